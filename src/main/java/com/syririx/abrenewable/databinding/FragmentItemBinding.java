/*
 * Binds the fragment_item layout, whose root is a NestedScrollView, to fourteen required child
 * views: seven TextViews, five LinearLayouts and two RelativeLayouts. inflate creates the tree and
 * passes it to bind. bind resolves each id in declaration order and builds the binding only when
 * every view is present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id. The final fields keep the same view objects for the life of the binding.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class FragmentItemBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return the concrete root type; bind casts the passed
   * view to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout agreeSi;

  @NonNull
  public final LinearLayout cancelLogin;

  @NonNull
  public final LinearLayout changePassword;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyValue;

  @NonNull
  public final LinearLayout logoff;

  @NonNull
  public final LinearLayout mySendVg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView reiXian;

  @NonNull
  public final TextView reiXian2;

  @NonNull
  public final LinearLayout testVg;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final RelativeLayout yinSi;

  /**
   * Reached only from bind after all fourteen lookups succeed. Adding a view means adding a field,
   * a parameter here and a lookup in bind, with the call at the end of bind matching this
   * parameter order.
   */
  private FragmentItemBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout agreeSi, @NonNull LinearLayout cancelLogin,
      @NonNull LinearLayout changePassword, @NonNull TextView companyAddress,
      @NonNull TextView companyValue, @NonNull LinearLayout logoff,
      @NonNull LinearLayout mySendVg, @NonNull TextView name, @NonNull TextView phoneNum,
      @NonNull TextView reiXian, @NonNull TextView reiXian2, @NonNull LinearLayout testVg,
      @NonNull TextView versionName, @NonNull RelativeLayout yinSi) {
    this.rootView = rootView;
    this.agreeSi = agreeSi;
    this.cancelLogin = cancelLogin;
    this.changePassword = changePassword;
    this.companyAddress = companyAddress;
    this.companyValue = companyValue;
    this.logoff = logoff;
    this.mySendVg = mySendVg;
    this.name = name;
    this.phoneNum = phoneNum;
    this.reiXian = reiXian;
    this.reiXian2 = reiXian2;
    this.testVg = testVg;
    this.versionName = versionName;
    this.yinSi = yinSi;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so the break leaves id at the failing view. For
    // example, if agree_si through my_send_vg are present but name is not, lookups stop at name
    // and the message names that id.
    missingId: {
      id = R.id.agree_si;
      RelativeLayout agreeSi = ViewBindings.findChildViewById(rootView, id);
      if (agreeSi == null) {
        break missingId;
      }

      // R.id names are case sensitive, so the view must carry cancel_Login with a capital L.
      id = R.id.cancel_Login;
      LinearLayout cancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogin == null) {
        break missingId;
      }

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_value;
      TextView companyValue = ViewBindings.findChildViewById(rootView, id);
      if (companyValue == null) {
        break missingId;
      }

      id = R.id.logoff;
      LinearLayout logoff = ViewBindings.findChildViewById(rootView, id);
      if (logoff == null) {
        break missingId;
      }

      id = R.id.my_send_vg;
      LinearLayout mySendVg = ViewBindings.findChildViewById(rootView, id);
      if (mySendVg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      // rei_xian and rei_xian2 are distinct ids checked separately; either one missing stops the
      // bind.
      id = R.id.rei_xian;
      TextView reiXian = ViewBindings.findChildViewById(rootView, id);
      if (reiXian == null) {
        break missingId;
      }

      id = R.id.rei_xian2;
      TextView reiXian2 = ViewBindings.findChildViewById(rootView, id);
      if (reiXian2 == null) {
        break missingId;
      }

      id = R.id.test_vg;
      LinearLayout testVg = ViewBindings.findChildViewById(rootView, id);
      if (testVg == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.yin_si;
      RelativeLayout yinSi = ViewBindings.findChildViewById(rootView, id);
      if (yinSi == null) {
        break missingId;
      }

      // All fourteen views found. The cast requires the root view itself to be a NestedScrollView.
      return new FragmentItemBinding((NestedScrollView) rootView, agreeSi, cancelLogin,
          changePassword, companyAddress, companyValue, logoff, mySendVg, name, phoneNum, reiXian,
          reiXian2, testVg, versionName, yinSi);
    }
    // Only one id is ever reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
