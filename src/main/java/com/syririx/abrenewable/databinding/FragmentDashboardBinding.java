/*
 * Holds typed references to the twelve required views of the fragment_dashboard layout under a
 * ConstraintLayout root: four TextViews, a GridView, an EditText, a NumberKeyBoardView, a
 * RelativeLayout, two LinearLayouts and two Buttons. inflate builds the tree and hands it to bind.
 * bind resolves each id in a fixed order and, only when all are found, passes them to the private
 * constructor. The final fields keep the same view objects for the binding's lifetime, so a caller
 * can hold the binding instead of repeating lookups.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.view.NumberKeyBoardView;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final GridView gvName;

  @NonNull
  public final TextView moneyIcon;

  @NonNull
  public final EditText moneyValue;

  /**
   * Typed as the app's own NumberKeyBoardView, so the view under num_keyboard must be that class
   * or a subclass, else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberKeyBoardView numKeyboard;

  @NonNull
  public final RelativeLayout otherVg;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout remarkVg;

  @NonNull
  public final Button ruZhang;

  @NonNull
  public final LinearLayout thingsVg;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Button zhiChu;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeTv, @NonNull GridView gvName, @NonNull TextView moneyIcon,
      @NonNull EditText moneyValue, @NonNull NumberKeyBoardView numKeyboard,
      @NonNull RelativeLayout otherVg, @NonNull TextView remarkTv, @NonNull LinearLayout remarkVg,
      @NonNull Button ruZhang, @NonNull LinearLayout thingsVg, @NonNull TextView timeTv,
      @NonNull Button zhiChu) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.gvName = gvName;
    this.moneyIcon = moneyIcon;
    this.moneyValue = moneyValue;
    this.numKeyboard = numKeyboard;
    this.otherVg = otherVg;
    this.remarkTv = remarkTv;
    this.remarkVg = remarkVg;
    this.ruZhang = ruZhang;
    this.thingsVg = thingsVg;
    this.timeTv = timeTv;
    this.zhiChu = zhiChu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. Attaching is left to the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so if the view is absent the break leaves id
    // naming exactly that view. For example, if change_tv and gv_name resolve but money_icon does
    // not, the remaining nine lookups are skipped and the exception names money_icon.
    missingId: {
      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.gv_name;
      GridView gvName = ViewBindings.findChildViewById(rootView, id);
      if (gvName == null) {
        break missingId;
      }

      id = R.id.money_icon;
      TextView moneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = R.id.money_value;
      EditText moneyValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyValue == null) {
        break missingId;
      }

      id = R.id.num_keyboard;
      NumberKeyBoardView numKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboard == null) {
        break missingId;
      }

      id = R.id.other_vg;
      RelativeLayout otherVg = ViewBindings.findChildViewById(rootView, id);
      if (otherVg == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.remark_vg;
      LinearLayout remarkVg = ViewBindings.findChildViewById(rootView, id);
      if (remarkVg == null) {
        break missingId;
      }

      id = R.id.ru_zhang;
      Button ruZhang = ViewBindings.findChildViewById(rootView, id);
      if (ruZhang == null) {
        break missingId;
      }

      id = R.id.things_vg;
      LinearLayout thingsVg = ViewBindings.findChildViewById(rootView, id);
      if (thingsVg == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.zhi_chu;
      Button zhiChu = ViewBindings.findChildViewById(rootView, id);
      if (zhiChu == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast requires a
      // ConstraintLayout root.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, changeTv, gvName, moneyIcon,
          moneyValue, numKeyboard, otherVg, remarkTv, remarkVg, ruZhang, thingsVg, timeTv, zhiChu);
    }
    // Reports one id, the first missing in lookup order, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
