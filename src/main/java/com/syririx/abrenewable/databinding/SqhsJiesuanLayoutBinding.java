/*
 * Gives typed access to the seventeen named children of sqhs_jiesuan_layout under a FrameLayout
 * root, including two RecyclerViews, a GridView, a KeyboardView and several TextViews and
 * ImageViews. Callers either use an inflate overload or pass an existing root to bind, and both
 * paths end in bind. bind looks up every child in a fixed order and builds the object only when
 * all of them are present. A missing child aborts with a NullPointerException naming that id's
 * resource, so no instance holds a null view field.
 */
package com.syririx.abrenewable.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

/**
 * A view binding for the {@link android.view.View} in the layout named sqhs_jiesuan_layout
 */
public final class SqhsJiesuanLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button calBtn;

  @NonNull
  public final TextView calTotalPrice;

  @NonNull
  public final TextView carIcon;

  @NonNull
  public final RecyclerView carNumberRv;

  @NonNull
  public final LinearLayout carNumberVg;

  @NonNull
  public final TextView dismissKeyboard;

  @NonNull
  public final GridView gvPic;

  /**
   * This is the platform android.inputmethodservice KeyboardView, so the layout element must be
   * that class or a subclass.
   */
  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final TextView markBtn;

  @NonNull
  public final LinearLayout sitesVg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout totalPriceRl;

  @NonNull
  public final ImageView uploadImgBtn;

  /**
   * Only bind calls this private constructor, passing each view after its null check, so fields
   * are stored without further checks.
   */
  private SqhsJiesuanLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn,
      @NonNull Button calBtn, @NonNull TextView calTotalPrice, @NonNull TextView carIcon,
      @NonNull RecyclerView carNumberRv, @NonNull LinearLayout carNumberVg,
      @NonNull TextView dismissKeyboard, @NonNull GridView gvPic,
      @NonNull KeyboardView keyboardView, @NonNull RecyclerView listview,
      @NonNull ImageView locationIv, @NonNull TextView locationNameTv, @NonNull TextView markBtn,
      @NonNull LinearLayout sitesVg, @NonNull TextView titleTv,
      @NonNull RelativeLayout totalPriceRl, @NonNull ImageView uploadImgBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.calBtn = calBtn;
    this.calTotalPrice = calTotalPrice;
    this.carIcon = carIcon;
    this.carNumberRv = carNumberRv;
    this.carNumberVg = carNumberVg;
    this.dismissKeyboard = dismissKeyboard;
    this.gvPic = gvPic;
    this.keyboardView = keyboardView;
    this.listview = listview;
    this.locationIv = locationIv;
    this.locationNameTv = locationNameTv;
    this.markBtn = markBtn;
    this.sitesVg = sitesVg;
    this.titleTv = titleTv;
    this.totalPriceRl = totalPriceRl;
    this.uploadImgBtn = uploadImgBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SqhsJiesuanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SqhsJiesuanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the layout's own root rather than the parent.
    // addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sqhs_jiesuan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SqhsJiesuanLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step updates id before its lookup. When a view is missing, the labelled block is left
      // early and id still holds that view's id for the error message.
      id = R.id.back_btn;
      // findChildViewById searches below the root. The result is cast to the declared type, so a
      // layout element of another class fails with ClassCastException instead of a missing-view
      // error.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cal_btn;
      Button calBtn = ViewBindings.findChildViewById(rootView, id);
      if (calBtn == null) {
        break missingId;
      }

      id = R.id.cal_totalPrice;
      TextView calTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (calTotalPrice == null) {
        break missingId;
      }

      id = R.id.car_icon;
      TextView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      // The ids mix camel case and snake case (carNumber_rv, car_number_vg), and each must match
      // the layout's id exactly or bind reports it missing.
      id = R.id.carNumber_rv;
      RecyclerView carNumberRv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberRv == null) {
        break missingId;
      }

      id = R.id.car_number_vg;
      LinearLayout carNumberVg = ViewBindings.findChildViewById(rootView, id);
      if (carNumberVg == null) {
        break missingId;
      }

      id = R.id.dismiss_keyboard;
      TextView dismissKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (dismissKeyboard == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      GridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.mark_btn;
      // markBtn is looked up as a TextView, so the layout element may be a TextView or any
      // subclass of it, such as a Button.
      TextView markBtn = ViewBindings.findChildViewById(rootView, id);
      if (markBtn == null) {
        break missingId;
      }

      id = R.id.sites_vg;
      LinearLayout sitesVg = ViewBindings.findChildViewById(rootView, id);
      if (sitesVg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_price_rl;
      RelativeLayout totalPriceRl = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceRl == null) {
        break missingId;
      }

      id = R.id.upload_img_btn;
      ImageView uploadImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the layout's root
      // element is another type.
      return new SqhsJiesuanLayoutBinding((FrameLayout) rootView, backBtn, calBtn, calTotalPrice,
          carIcon, carNumberRv, carNumberVg, dismissKeyboard, gvPic, keyboardView, listview,
          locationIv, locationNameTv, markBtn, sitesVg, titleTv, totalPriceRl, uploadImgBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so when gv_pic is absent the message ends in id/gv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
