/*
 * Holds typed references to the root LinearLayout and twelve child views of the item_things_add
 * layout, so callers can reach them without repeated lookups. A caller either inflates the layout
 * through one of the inflate methods, which then calls bind, or passes an existing view straight
 * to bind. bind resolves every child by id and builds an instance only when all twelve are found;
 * otherwise it throws and names the first view it could not find.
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
 * Instances cannot change: every reference is final and set once by the private constructor, so
 * the only way to get one is through bind.
 */
public final class ItemThingsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView totalPriceTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout xiuGaiVg;

  /**
   * Receives views that bind has already found and null-checked, and does no checks of its own.
   */
  private ItemThingsAddBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull Button changeBtn, @NonNull RelativeLayout childrenCenterVg,
      @NonNull FrameLayout frameIg, @NonNull ImageView pinImg, @NonNull TextView receiptPriceName,
      @NonNull TextView receiptPriceValue, @NonNull TextView storagePriceName,
      @NonNull TextView storagePriceValue, @NonNull TextView totalPriceTv, @NonNull TextView tvContent,
      @NonNull LinearLayout xiuGaiVg) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.changeBtn = changeBtn;
    this.childrenCenterVg = childrenCenterVg;
    this.frameIg = frameIg;
    this.pinImg = pinImg;
    this.receiptPriceName = receiptPriceName;
    this.receiptPriceValue = receiptPriceValue;
    this.storagePriceName = storagePriceName;
    this.storagePriceValue = storagePriceValue;
    this.totalPriceTv = totalPriceTv;
    this.tvContent = tvContent;
    this.xiuGaiVg = xiuGaiVg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemThingsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so it returns the layout's own root rather than the
   * parent; a parent, when given, still supplies layout params. Attaching is then done by hand,
   * and this needs a non-null parent whenever attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static ItemThingsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_things_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThingsAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The lookups run in a fixed order, and the first null result breaks out of the block,
    // skipping the rest. For example, if pin_img is absent, the four earlier lookups succeed, id
    // is left at R.id.pin_img, and the exception names that resource.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.change_btn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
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

      id = R.id.xiuGai_Vg;
      LinearLayout xiuGaiVg = ViewBindings.findChildViewById(rootView, id);
      if (xiuGaiVg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root itself must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ItemThingsAddBinding((LinearLayout) rootView, categoryName, changeBtn,
          childrenCenterVg, frameIg, pinImg, receiptPriceName, receiptPriceValue, storagePriceName,
          storagePriceValue, totalPriceTv, tvContent, xiuGaiVg);
    }
    // Turns the numeric id into its resource name, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
