/*
 * Wraps chuku_list_item_layout, a LinearLayout root holding ten required views: seven TextViews
 * and one each of RelativeLayout, FrameLayout and ImageView. inflate loads the layout and passes
 * its root to bind, which looks the views up one by one in a fixed order. The first absent view
 * stops the search, and its resource name goes into a NullPointerException, so callers receive
 * either a fully populated binding or an exception. The public fields are final and are set only
 * by the constructor.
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

public final class ChukuListItemLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout the layout was inflated into. It is private and reached only through getRoot.
   */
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
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ChukuListItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ChukuListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChukuListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is this layout's root. The optional addView
    // below attaches it, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.chuku_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChukuListItemLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it on the missing view. For example,
    // if pin_img is absent, the first three lookups succeed, id ends at R.id.pin_img, and the
    // message names it.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, R.id.category_name);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.children_center_vg;
      RelativeLayout childrenCenterVg = ViewBindings.findChildViewById(rootView, R.id.children_center_vg);
      if (childrenCenterVg == null) {
        break missingId;
      }

      id = R.id.frame_ig;
      FrameLayout frameIg = ViewBindings.findChildViewById(rootView, R.id.frame_ig);
      if (frameIg == null) {
        break missingId;
      }

      id = R.id.pin_img;
      ImageView pinImg = ViewBindings.findChildViewById(rootView, R.id.pin_img);
      if (pinImg == null) {
        break missingId;
      }

      id = R.id.receiptPrice_name;
      TextView receiptPriceName = ViewBindings.findChildViewById(rootView, R.id.receiptPrice_name);
      if (receiptPriceName == null) {
        break missingId;
      }

      id = R.id.receiptPrice_value;
      TextView receiptPriceValue = ViewBindings.findChildViewById(rootView, R.id.receiptPrice_value);
      if (receiptPriceValue == null) {
        break missingId;
      }

      id = R.id.storagePrice_name;
      TextView storagePriceName = ViewBindings.findChildViewById(rootView, R.id.storagePrice_name);
      if (storagePriceName == null) {
        break missingId;
      }

      id = R.id.storagePrice_value;
      TextView storagePriceValue = ViewBindings.findChildViewById(rootView, R.id.storagePrice_value);
      if (storagePriceValue == null) {
        break missingId;
      }

      id = R.id.totalPrice_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, R.id.totalPrice_tv);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast requires the layout's
      // top element to be a LinearLayout.
      return new ChukuListItemLayoutBinding((LinearLayout) rootView, categoryName,
          childrenCenterVg, frameIg, pinImg, receiptPriceName, receiptPriceValue,
          storagePriceName, storagePriceValue, totalPriceTv, tvContent);
    }
    // Runs only after a break from the labeled block. getResourceName turns the numeric ID into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
