/*
 * Gives typed access to the twelve views of the sankeruku_right_list_item_layout layout under a
 * LinearLayout root: two images, a button, a RelativeLayout, a FrameLayout and seven text views.
 * inflate builds the tree from that layout, always detached, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up every child by id in a fixed order and returns
 * a binding only if all twelve are found. Otherwise it throws NullPointerException naming the
 * first id whose view is absent. Unlike some item bindings, no field here aliases the root;
 * getRoot is the only way to reach it.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Every public field is final and set once through the private constructor, which only bind calls,
 * so each reference stays the view found at bind time.
 */
public final class SankerukuRightListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final Button changeBtn;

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
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  private SankerukuRightListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtn, @NonNull TextView categoryName, @NonNull Button changeBtn,
      @NonNull RelativeLayout childrenCenterVg, @NonNull FrameLayout frameIg,
      @NonNull ImageView pinImg, @NonNull TextView receiptPriceName,
      @NonNull TextView receiptPriceValue, @NonNull TextView storagePriceName,
      @NonNull TextView storagePriceValue, @NonNull TextView tvContent, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.categoryName = categoryName;
    this.changeBtn = changeBtn;
    this.childrenCenterVg = childrenCenterVg;
    this.frameIg = frameIg;
    this.pinImg = pinImg;
    this.receiptPriceName = receiptPriceName;
    this.receiptPriceValue = receiptPriceValue;
    this.storagePriceName = storagePriceName;
    this.storagePriceValue = storagePriceValue;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SankerukuRightListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is reassigned
    // before each search so it always names the lookup that failed.
    missingId: {
      // The lookup order decides which id is reported: if add_btn and tv_right are both absent,
      // only add_btn appears in the message, because the block is left at the first null.
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.change_btn;
      // The view under change_btn is assigned to a Button, so the layout must declare a Button or
      // a subclass of it under that id.
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.children_center_vg;
      // The declared type must match the view in the layout; ViewBindings.findChildViewById is assigned straight
      // to RelativeLayout, so a different view type under this id would fail at the assignment.
      RelativeLayout childrenCenterVg = ViewBindings.findChildViewById(rootView, id);
      if (childrenCenterVg == null) {
        break missingId;
      }

      id = R.id.frame_ig;
      // frame_ig must be a FrameLayout in the layout, for the same assignment reason as the other
      // typed lookups.
      FrameLayout frameIg = ViewBindings.findChildViewById(rootView, id);
      if (frameIg == null) {
        break missingId;
      }

      id = R.id.pin_img;
      ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
      if (pinImg == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed, so a root of the
      // wrong type is reported as ClassCastException rather than as a missing view.
      return new SankerukuRightListItemLayoutBinding((LinearLayout) rootView, addBtn, categoryName,
          changeBtn, childrenCenterVg, frameIg, pinImg, receiptPriceName, receiptPriceValue,
          storagePriceName, storagePriceValue, tvContent, tvRight);
    }
    // getResourceName converts the failing id to its full package:type/name text, which identifies
    // the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SankerukuRightListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SankerukuRightListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when a parent is given: inflating attached would return
    // the parent, and bind would then search the parent rather than this item's root.
    View root = inflater.inflate(R.layout.sankeruku_right_list_item_layout, parent, false);
    if (attachToParent) {
      // This dereference needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
