/*
 * Gives typed access to the ten named children of sqhs_list_item_layout under a LinearLayout root.
 * These are name and value text pairs for receiptPrice and storagePrice, a total price text, a
 * category name, content text, an ImageView, a FrameLayout and a RelativeLayout. The inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind checks each child in a fixed order and throws a
 * NullPointerException with the first missing id's resource name, so a returned binding never
 * holds a null view.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

/**
 * A view binding for the {@link android.view.View} in the layout named sqhs_list_item_layout
 */
public final class SqhsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RelativeLayout childrenCenterVg;

  @NonNull
  public final FrameLayout frameIg;

  @NonNull
  public final ImageView pinImg;

  @NonNull
  public final TextView receiptPriceName;

  @NonNull
  public final TextView receiptPriceValue;

  @NonNull
  public final TextView storagePriceName;

  @NonNull
  public final TextView storagePriceValue;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this private constructor, after every view has passed its null check.
   */
  private SqhsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull RelativeLayout childrenCenterVg,
      @NonNull FrameLayout frameIg, @NonNull ImageView pinImg,
      @NonNull TextView receiptPriceName, @NonNull TextView receiptPriceValue,
      @NonNull TextView storagePriceName, @NonNull TextView storagePriceValue,
      @NonNull TextView totalPriceTv, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.childrenCenterVg = childrenCenterVg;
    this.frameIg = frameIg;
    this.pinImg = pinImg;
    this.receiptPriceName = receiptPriceName;
    this.receiptPriceValue = receiptPriceValue;
    this.storagePriceName = storagePriceName;
    this.storagePriceValue = storagePriceValue;
    this.totalPriceTv = totalPriceTv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SqhsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SqhsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the item layout itself rather than the
    // parent, which bind needs. attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.sqhs_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SqhsListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving the labelled block early keeps the id of
    // the first missing view. If several views are absent, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.children_center_vg;
      RelativeLayout childrenCenterVg = ViewBindings.findChildViewById(rootView, id);
      if (childrenCenterVg == null) {
        break missingId;
      }

      id = R.id.frame_ig;
      FrameLayout frameIg = ViewBindings.findChildViewById(rootView, id);
      if (frameIg == null) {
        break missingId;
      }

      id = R.id.pin_img;
      ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
      if (pinImg == null) {
        break missingId;
      }

      // Each name and value of a price pair is a separate lookup, so a layout that lacks only one
      // of the two still fails the whole bind.
      id = R.id.receiptPrice_name;
      TextView receiptPriceName = ViewBindings.findChildViewById(rootView, id);
      if (receiptPriceName == null) {
        break missingId;
      }

      id = R.id.receiptPrice_value;
      TextView receiptPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (receiptPriceValue == null) {
        break missingId;
      }

      id = R.id.storagePrice_name;
      TextView storagePriceName = ViewBindings.findChildViewById(rootView, id);
      if (storagePriceName == null) {
        break missingId;
      }

      id = R.id.storagePrice_value;
      TextView storagePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (storagePriceValue == null) {
        break missingId;
      }

      id = R.id.totalPrice_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
      // element is another type.
      return new SqhsListItemLayoutBinding((LinearLayout) rootView, categoryName, childrenCenterVg,
          frameIg, pinImg, receiptPriceName, receiptPriceValue, storagePriceName, storagePriceValue,
          totalPriceTv, tvContent);
    }
    // getResourceName gives the package:type/name form of the missing id, for example one ending
    // in id/tv_content when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
