/*
 * Binds the layout_sqhs_main layout: a LinearLayout root with 15 child views, including two
 * ListViews, buttons, text views and image views. Both inflate overloads inflate the tree and then
 * call bind, which resolves each id in a fixed order and hands the views to the private
 * constructor. The first id that is not found stops the lookup and raises a NullPointerException
 * carrying that id's resource name. The ids back_btn and cal_btn are the same constants that
 * LayoutOrderDetailBinding looks up. Each search is limited to its own root, so both layouts can
 * use them.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LayoutSqhsMainBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDownIv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button calBtn;

  @NonNull
  public final LinearLayout calBtnLin;

  /**
   * Bound from R.id.cal_totalPrice, which mixes an underscore with camel case.
   */
  @NonNull
  public final TextView calTotalPrice;

  @NonNull
  public final ImageView carIcon;

  /**
   * A Button bound from R.id.choose_red_value.
   */
  @NonNull
  public final Button chooseRedValue;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final ListView lvLeft;

  /**
   * Bound from R.id.lv_Right with a capital R, unlike lv_left. The lookup must match that spelling
   * exactly.
   */
  @NonNull
  public final ListView lvRight;

  /**
   * Bound from R.id.save_btn, not the R.id.saveBtn used in LayoutOrderDetailBinding.
   */
  @NonNull
  public final Button saveBtn;

  @NonNull
  public final LinearLayout sitesVg;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout totalPriceRl;

  /**
   * Private, so instances come only from bind, with all 15 views already checked non-null.
   */
  private LayoutSqhsMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDownIv,
      @NonNull ImageView backBtn, @NonNull Button calBtn, @NonNull LinearLayout calBtnLin,
      @NonNull TextView calTotalPrice, @NonNull ImageView carIcon, @NonNull Button chooseRedValue,
      @NonNull ImageView locationIv, @NonNull TextView locationNameTv, @NonNull ListView lvLeft,
      @NonNull ListView lvRight, @NonNull Button saveBtn, @NonNull LinearLayout sitesVg,
      @NonNull TextView titleName, @NonNull RelativeLayout totalPriceRl) {
    this.rootView = rootView;
    this.arrowDownIv = arrowDownIv;
    this.backBtn = backBtn;
    this.calBtn = calBtn;
    this.calBtnLin = calBtnLin;
    this.calTotalPrice = calTotalPrice;
    this.carIcon = carIcon;
    this.chooseRedValue = chooseRedValue;
    this.locationIv = locationIv;
    this.locationNameTv = locationNameTv;
    this.lvLeft = lvLeft;
    this.lvRight = lvRight;
    this.saveBtn = saveBtn;
    this.sitesVg = sitesVg;
    this.titleName = titleName;
    this.totalPriceRl = totalPriceRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSqhsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root element's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSqhsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.layout_sqhs_main, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSqhsMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the failed lookup.
    int id;
    // A break out of this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.arrow_down_iv;
      ImageView arrowDownIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIv == null) {
        break missingId;
      }

      // The same R.id.back_btn constant that LayoutOrderDetailBinding looks up, searched here only
      // under this rootView.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cal_btn;
      Button calBtn = ViewBindings.findChildViewById(rootView, id);
      if (calBtn == null) {
        break missingId;
      }

      id = R.id.cal_btn_lin;
      LinearLayout calBtnLin = ViewBindings.findChildViewById(rootView, id);
      if (calBtnLin == null) {
        break missingId;
      }

      id = R.id.cal_totalPrice;
      TextView calTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (calTotalPrice == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.choose_red_value;
      Button chooseRedValue = ViewBindings.findChildViewById(rootView, id);
      if (chooseRedValue == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_name_tv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.lv_left;
      ListView lvLeft = ViewBindings.findChildViewById(rootView, id);
      if (lvLeft == null) {
        break missingId;
      }

      id = R.id.lv_Right;
      ListView lvRight = ViewBindings.findChildViewById(rootView, id);
      if (lvRight == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sites_vg;
      LinearLayout sitesVg = ViewBindings.findChildViewById(rootView, id);
      if (sitesVg == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.total_price_rl;
      RelativeLayout totalPriceRl = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceRl == null) {
        break missingId;
      }

      // All 15 locals are non-null here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutSqhsMainBinding((LinearLayout) rootView, arrowDownIv, backBtn, calBtn,
          calBtnLin, calTotalPrice, carIcon, chooseRedValue, locationIv, locationNameTv, lvLeft,
          lvRight, saveBtn, sitesVg, titleName, totalPriceRl);
    }
    // Worked case: if lv_Right is the first id not found, id equals R.id.lv_Right, and the message
    // ends with a name of the form package:id/lv_Right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
