/*
 * Inflates R.layout.add_sq_goods_layout, whose root is a NestedScrollView, and binds twenty-nine
 * descendant views to final fields. There is no main field here, so the root is reachable only
 * through getRoot(). inflate builds the tree and may attach it; bind looks up every child by id in
 * a fixed order and passes all of them to the private constructor at once. Many fields share an id
 * prefix: a TextView ending in Name, a value view and a RelativeLayout ending in Vg. Any missing
 * child makes bind throw NullPointerException naming the first absent id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class AddSqGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView childrenName;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final Button danWeiGe;

  @NonNull
  public final Button danWeiGongjin;

  @NonNull
  public final TextView danWeiName;

  @NonNull
  public final RelativeLayout danWeiVg;

  @NonNull
  public final LinearLayout dialogDesc;

  @NonNull
  public final TextView jingzhongName;

  /**
   * This value is typed TextView, while liangValue and piValue are EditText; only the EditText
   * fields accept typed input by default.
   */
  @NonNull
  public final TextView jingzhongValue;

  @NonNull
  public final RelativeLayout jingzhongVg;

  @NonNull
  public final TextView liangName;

  /**
   * EditText, so getText() returns the user's current entry; nothing in this binding checks or
   * converts its contents.
   */
  @NonNull
  public final EditText liangValue;

  @NonNull
  public final RelativeLayout liangVg;

  @NonNull
  public final Button makeDelete;

  @NonNull
  public final Button makeSure;

  @NonNull
  public final TextView piName;

  @NonNull
  public final EditText piValue;

  @NonNull
  public final RelativeLayout piVg;

  /**
   * priceValue has no matching Name or Vg field, unlike the prefixed groups around it.
   */
  @NonNull
  public final EditText priceValue;

  @NonNull
  public final EditText realPayValue;

  @NonNull
  public final TextView receiptPriceName;

  @NonNull
  public final TextView receiptPriceValue;

  @NonNull
  public final TextView shouPrice;

  @NonNull
  public final RelativeLayout shouPriceVg;

  @NonNull
  public final TextView storagePriceName;

  /**
   * storagePrice has both an EditText (storagePriceSet) and a TextView (storagePriceValue); they
   * are separate views and nothing here keeps their text in step.
   */
  @NonNull
  public final EditText storagePriceSet;

  @NonNull
  public final TextView storagePriceValue;

  @NonNull
  public final TextView totalPriceName;

  /**
   * Typed TextView, so whatever view has id truck_switch is bound as a TextView and exposes no
   * checked state through this field.
   */
  @NonNull
  public final TextView truckSwitch;

  /**
   * Only bind calls this, after all twenty-nine lookups have returned non-null, so every field is
   * set and never null.
   */
  private AddSqGoodsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView childrenName, @NonNull ImageView closeDialog, @NonNull Button danWeiGe,
      @NonNull Button danWeiGongjin, @NonNull TextView danWeiName, @NonNull RelativeLayout danWeiVg,
      @NonNull LinearLayout dialogDesc, @NonNull TextView jingzhongName,
      @NonNull TextView jingzhongValue, @NonNull RelativeLayout jingzhongVg,
      @NonNull TextView liangName, @NonNull EditText liangValue, @NonNull RelativeLayout liangVg,
      @NonNull Button makeDelete, @NonNull Button makeSure, @NonNull TextView piName,
      @NonNull EditText piValue, @NonNull RelativeLayout piVg, @NonNull EditText priceValue,
      @NonNull EditText realPayValue, @NonNull TextView receiptPriceName,
      @NonNull TextView receiptPriceValue, @NonNull TextView shouPrice,
      @NonNull RelativeLayout shouPriceVg, @NonNull TextView storagePriceName,
      @NonNull EditText storagePriceSet, @NonNull TextView storagePriceValue,
      @NonNull TextView totalPriceName, @NonNull TextView truckSwitch) {
    this.rootView = rootView;
    this.childrenName = childrenName;
    this.closeDialog = closeDialog;
    this.danWeiGe = danWeiGe;
    this.danWeiGongjin = danWeiGongjin;
    this.danWeiName = danWeiName;
    this.danWeiVg = danWeiVg;
    this.dialogDesc = dialogDesc;
    this.jingzhongName = jingzhongName;
    this.jingzhongValue = jingzhongValue;
    this.jingzhongVg = jingzhongVg;
    this.liangName = liangName;
    this.liangValue = liangValue;
    this.liangVg = liangVg;
    this.makeDelete = makeDelete;
    this.makeSure = makeSure;
    this.piName = piName;
    this.piValue = piValue;
    this.piVg = piVg;
    this.priceValue = priceValue;
    this.realPayValue = realPayValue;
    this.receiptPriceName = receiptPriceName;
    this.receiptPriceValue = receiptPriceValue;
    this.shouPrice = shouPrice;
    this.shouPriceVg = shouPriceVg;
    this.storagePriceName = storagePriceName;
    this.storagePriceSet = storagePriceSet;
    this.storagePriceValue = storagePriceValue;
    this.totalPriceName = totalPriceName;
    this.truckSwitch = truckSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root NestedScrollView is not looked up like the other views; it is the view passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static AddSqGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSqGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the NestedScrollView root rather than the
    // parent; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.add_sq_goods_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSqGoodsLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found;
    // only the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches the descendants below rootView, child by child; if two views
      // share an id, the first one found in that order is bound. The root is not cast until the
      // constructor call, so every missing child is detected before a non-NestedScrollView root
      // can raise ClassCastException.
      id = R.id.children_name;
      TextView childrenName = ViewBindings.findChildViewById(rootView, id);
      if (childrenName == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.danWei_ge;
      Button danWeiGe = ViewBindings.findChildViewById(rootView, id);
      if (danWeiGe == null) {
        break missingId;
      }

      id = R.id.danWei_gongjin;
      Button danWeiGongjin = ViewBindings.findChildViewById(rootView, id);
      if (danWeiGongjin == null) {
        break missingId;
      }

      id = R.id.danWei_name;
      TextView danWeiName = ViewBindings.findChildViewById(rootView, id);
      if (danWeiName == null) {
        break missingId;
      }

      id = R.id.danWei_vg;
      RelativeLayout danWeiVg = ViewBindings.findChildViewById(rootView, id);
      if (danWeiVg == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      LinearLayout dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.jingzhong_name;
      TextView jingzhongName = ViewBindings.findChildViewById(rootView, id);
      if (jingzhongName == null) {
        break missingId;
      }

      id = R.id.jingzhong_value;
      TextView jingzhongValue = ViewBindings.findChildViewById(rootView, id);
      if (jingzhongValue == null) {
        break missingId;
      }

      id = R.id.jingzhong_vg;
      RelativeLayout jingzhongVg = ViewBindings.findChildViewById(rootView, id);
      if (jingzhongVg == null) {
        break missingId;
      }

      id = R.id.liang_name;
      TextView liangName = ViewBindings.findChildViewById(rootView, id);
      if (liangName == null) {
        break missingId;
      }

      id = R.id.liang_value;
      EditText liangValue = ViewBindings.findChildViewById(rootView, id);
      if (liangValue == null) {
        break missingId;
      }

      id = R.id.liang_vg;
      RelativeLayout liangVg = ViewBindings.findChildViewById(rootView, id);
      if (liangVg == null) {
        break missingId;
      }

      id = R.id.make_delete;
      Button makeDelete = ViewBindings.findChildViewById(rootView, id);
      if (makeDelete == null) {
        break missingId;
      }

      id = R.id.make_sure;
      Button makeSure = ViewBindings.findChildViewById(rootView, id);
      if (makeSure == null) {
        break missingId;
      }

      id = R.id.pi_name;
      TextView piName = ViewBindings.findChildViewById(rootView, id);
      if (piName == null) {
        break missingId;
      }

      id = R.id.pi_value;
      EditText piValue = ViewBindings.findChildViewById(rootView, id);
      if (piValue == null) {
        break missingId;
      }

      id = R.id.pi_vg;
      RelativeLayout piVg = ViewBindings.findChildViewById(rootView, id);
      if (piVg == null) {
        break missingId;
      }

      id = R.id.price_value;
      EditText priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.realPay_value;
      EditText realPayValue = ViewBindings.findChildViewById(rootView, id);
      if (realPayValue == null) {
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

      id = R.id.shou_price;
      TextView shouPrice = ViewBindings.findChildViewById(rootView, id);
      if (shouPrice == null) {
        break missingId;
      }

      id = R.id.shou_price_vg;
      RelativeLayout shouPriceVg = ViewBindings.findChildViewById(rootView, id);
      if (shouPriceVg == null) {
        break missingId;
      }

      id = R.id.storagePrice_name;
      TextView storagePriceName = ViewBindings.findChildViewById(rootView, id);
      if (storagePriceName == null) {
        break missingId;
      }

      id = R.id.storagePrice_set;
      EditText storagePriceSet = ViewBindings.findChildViewById(rootView, id);
      if (storagePriceSet == null) {
        break missingId;
      }

      id = R.id.storagePrice_value;
      TextView storagePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (storagePriceValue == null) {
        break missingId;
      }

      id = R.id.total_price_name;
      TextView totalPriceName = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceName == null) {
        break missingId;
      }

      id = R.id.truck_switch;
      TextView truckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (truckSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; this cast is the first point at which the
      // root's type is checked.
      return new AddSqGoodsLayoutBinding((NestedScrollView) rootView, childrenName, closeDialog,
          danWeiGe, danWeiGongjin, danWeiName, danWeiVg, dialogDesc, jingzhongName, jingzhongValue,
          jingzhongVg, liangName, liangValue, liangVg, makeDelete, makeSure, piName, piValue, piVg,
          priceValue, realPayValue, receiptPriceName, receiptPriceValue, shouPrice, shouPriceVg,
          storagePriceName, storagePriceSet, storagePriceValue, totalPriceName, truckSwitch);
    }
    // Example: if children_name through pi_name are found but pi_value is missing, the break
    // leaves id = R.id.pi_value, the lookups from pi_vg through truck_switch never run, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
