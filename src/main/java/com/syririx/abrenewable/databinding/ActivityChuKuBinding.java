/*
 * Gives typed access to the twelve views of the activity_chu_ku layout, whose root is a
 * RelativeLayout. inflate creates the layout and passes it to bind, which finds each view by id in
 * a fixed order and stores it in a final field. The first id that finds nothing ends the lookups
 * and becomes a NullPointerException naming that id. Callers use getRoot for the whole tree and
 * the public fields for single views.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityChuKuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addNameTv;

  @NonNull
  public final LinearLayout addSomeTings;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button calBtn;

  @NonNull
  public final TextView calTotalPrice;

  @NonNull
  public final TextView cangkuValue;

  /**
   * companyValue and remarkValue are EditTexts, while cangkuValue is a TextView, so by default
   * only the first two accept typed input.
   */
  @NonNull
  public final EditText companyValue;

  /**
   * Typed as ListView, so it takes a ListAdapter, not a RecyclerView adapter.
   */
  @NonNull
  public final ListView recycleView;

  @NonNull
  public final EditText remarkValue;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout totalPriceRl;

  private ActivityChuKuBinding(@NonNull RelativeLayout rootView, @NonNull TextView addNameTv,
      @NonNull LinearLayout addSomeTings, @NonNull ImageView backBtn, @NonNull Button calBtn,
      @NonNull TextView calTotalPrice, @NonNull TextView cangkuValue,
      @NonNull EditText companyValue, @NonNull ListView recycleView, @NonNull EditText remarkValue,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleTv,
      @NonNull RelativeLayout totalPriceRl) {
    // Each field is assigned once here and is final, so a binding always refers to the views found
    // by the bind call that created it.
    this.rootView = rootView;
    this.addNameTv = addNameTv;
    this.addSomeTings = addSomeTings;
    this.backBtn = backBtn;
    this.calBtn = calBtn;
    this.calTotalPrice = calTotalPrice;
    this.cangkuValue = cangkuValue;
    this.companyValue = companyValue;
    this.recycleView = recycleView;
    this.remarkValue = remarkValue;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.totalPriceRl = totalPriceRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChuKuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChuKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so root is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_chu_ku, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChuKuBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. For example, if both
      // add_name_tv and cal_btn are absent, the message names add_name_tv, and cal_btn is never
      // tried.
      id = R.id.add_name_tv;
      TextView addNameTv = ViewBindings.findChildViewById(rootView, R.id.add_name_tv);
      if (addNameTv == null) {
        break missingId;
      }

      id = R.id.add_someTings;
      LinearLayout addSomeTings = ViewBindings.findChildViewById(rootView, R.id.add_someTings);
      if (addSomeTings == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cal_btn;
      Button calBtn = ViewBindings.findChildViewById(rootView, R.id.cal_btn);
      if (calBtn == null) {
        break missingId;
      }

      id = R.id.cal_totalPrice;
      TextView calTotalPrice = ViewBindings.findChildViewById(rootView, R.id.cal_totalPrice);
      if (calTotalPrice == null) {
        break missingId;
      }

      id = R.id.cangku_value;
      TextView cangkuValue = ViewBindings.findChildViewById(rootView, R.id.cangku_value);
      if (cangkuValue == null) {
        break missingId;
      }

      id = R.id.company_value;
      EditText companyValue = ViewBindings.findChildViewById(rootView, R.id.company_value);
      if (companyValue == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      ListView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.remark_value;
      EditText remarkValue = ViewBindings.findChildViewById(rootView, R.id.remark_value);
      if (remarkValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_price_rl;
      RelativeLayout totalPriceRl = ViewBindings.findChildViewById(rootView, R.id.total_price_rl);
      if (totalPriceRl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast here, so a layout whose
      // root is not a RelativeLayout throws ClassCastException only after every view has been
      // found.
      return new ActivityChuKuBinding((RelativeLayout) rootView, addNameTv, addSomeTings, backBtn,
          calBtn, calTotalPrice, cangkuValue, companyValue, recycleView, remarkValue, titleBar,
          titleTv, totalPriceRl);
    }
    // Only a break reaches this point; the numeric id is turned into its resource name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
