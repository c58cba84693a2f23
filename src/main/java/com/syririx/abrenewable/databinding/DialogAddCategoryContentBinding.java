/*
 * Holds typed references to the views of the dialog_add_category_content layout, so callers can
 * reach them without doing their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind finds all fifteen child views by id in a fixed order and only then calls the
 * private constructor. An instance therefore exists only when every view was found; otherwise bind
 * throws, naming the first missing id. The root must be a NestedScrollView, since bind casts it to
 * that type.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class DialogAddCategoryContentBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, which returns it as its concrete
   * NestedScrollView type rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout chuPriceVg;

  @NonNull
  public final EditText chuValue;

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
  public final Button makeSure;

  @NonNull
  public final EditText priceValue;

  @NonNull
  public final TextView shouPrice;

  @NonNull
  public final RelativeLayout shouPriceVg;

  @NonNull
  public final TextView thingName;

  @NonNull
  public final RelativeLayout thingVg;

  @NonNull
  public final EditText thingsValue;

  @NonNull
  public final TextView totalPriceName;

  /**
   * Private, so bind is the only way to build an instance; bind has already checked each argument
   * for null, which is what backs the NonNull marks on the public fields.
   */
  private DialogAddCategoryContentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout chuPriceVg, @NonNull EditText chuValue,
      @NonNull ImageView closeDialog, @NonNull Button danWeiGe, @NonNull Button danWeiGongjin,
      @NonNull TextView danWeiName, @NonNull RelativeLayout danWeiVg, @NonNull Button makeSure,
      @NonNull EditText priceValue, @NonNull TextView shouPrice, @NonNull RelativeLayout shouPriceVg,
      @NonNull TextView thingName, @NonNull RelativeLayout thingVg, @NonNull EditText thingsValue,
      @NonNull TextView totalPriceName) {
    this.rootView = rootView;
    this.chuPriceVg = chuPriceVg;
    this.chuValue = chuValue;
    this.closeDialog = closeDialog;
    this.danWeiGe = danWeiGe;
    this.danWeiGongjin = danWeiGongjin;
    this.danWeiName = danWeiName;
    this.danWeiVg = danWeiVg;
    this.makeSure = makeSure;
    this.priceValue = priceValue;
    this.shouPrice = shouPrice;
    this.shouPriceVg = shouPriceVg;
    this.thingName = thingName;
    this.thingVg = thingVg;
    this.thingsValue = thingsValue;
    this.totalPriceName = totalPriceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters that match the parent's type,
    // while the false flag keeps the root detached. The root is attached just below, and only when
    // the caller asks. With attachToParent true the parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_add_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws from there in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static DialogAddCategoryContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break, id still names the view that
      // failed. Example: if chu_value is absent, id holds R.id.chu_value, and the chu_price_vg
      // found just before it is dropped with the rest of the block.
      id = R.id.chu_price_vg;
      RelativeLayout chuPriceVg = ViewBindings.findChildViewById(rootView, id);
      if (chuPriceVg == null) {
        break missingId;
      }

      id = R.id.chu_value;
      EditText chuValue = ViewBindings.findChildViewById(rootView, id);
      if (chuValue == null) {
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

      id = R.id.make_sure;
      Button makeSure = ViewBindings.findChildViewById(rootView, id);
      if (makeSure == null) {
        break missingId;
      }

      id = R.id.price_value;
      EditText priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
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

      id = R.id.thing_name;
      TextView thingName = ViewBindings.findChildViewById(rootView, id);
      if (thingName == null) {
        break missingId;
      }

      id = R.id.thing_vg;
      RelativeLayout thingVg = ViewBindings.findChildViewById(rootView, id);
      if (thingVg == null) {
        break missingId;
      }

      id = R.id.things_value;
      EditText thingsValue = ViewBindings.findChildViewById(rootView, id);
      if (thingsValue == null) {
        break missingId;
      }

      id = R.id.total_price_name;
      TextView totalPriceName = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast throws ClassCastException
      // if the layout's root is not a NestedScrollView.
      return new DialogAddCategoryContentBinding((NestedScrollView) rootView, chuPriceVg, chuValue,
          closeDialog, danWeiGe, danWeiGongjin, danWeiName, danWeiVg, makeSure, priceValue,
          shouPrice, shouPriceVg, thingName, thingVg, thingsValue, totalPriceName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned for a layout that lacks a required view; the caller gets this exception
    // instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
