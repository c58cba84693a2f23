/*
 * Wraps the layout_order_detail layout, whose root is a RelativeLayout, in an object holding
 * final, typed references to that root and to 33 child views found by resource id. Both inflate
 * overloads build the view tree and then call bind, and bind can also be used on a tree that was
 * inflated elsewhere. bind looks up every id in a fixed order and passes the views to the private
 * constructor, which only stores them. The instance keeps no other state, so each inflated tree
 * needs its own binding. If any id is absent, no binding is returned and a NullPointerException
 * names the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 订单详情
 */
public final class LayoutOrderDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView OrderStatusDesc;

  /**
   * Bound from R.id.OrderStatus_Lin. The field name drops the underscore, so search for the id's
   * own spelling when matching this field to the layout.
   */
  @NonNull
  public final LinearLayout OrderStatusLin;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button calBtn;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView carNumberRv;

  @NonNull
  public final LinearLayout carNumberVg;

  @NonNull
  public final Button changeBtn;

  /**
   * Typed as TextView, so only TextView and View methods are available, even though the name
   * suggests an action.
   */
  @NonNull
  public final TextView dismissKeyboard;

  @NonNull
  public final LinearLayout goodsVg;

  @NonNull
  public final GridView gvAttach;

  @NonNull
  public final GridView gvPic;

  @NonNull
  public final RelativeLayout huiShouVg;

  /**
   * This is the platform KeyboardView from android.inputmethodservice. A layout element of any
   * other view type under keyboard_view would fail the typed assignment in bind.
   */
  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final TextView kuNameDesc;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final LinearLayout locationDescVg;

  /**
   * Declared as a TextView despite the Btn suffix. Code that treats it as a Button will not
   * compile.
   */
  @NonNull
  public final TextView markBtn;

  /**
   * Bound from R.id.mark_Vg, which mixes case in the id. Renaming the id in the layout requires
   * editing the matching lookup in bind.
   */
  @NonNull
  public final LinearLayout markVg;

  @NonNull
  public final TextView naviRatePage;

  @NonNull
  public final TextView orderIDName;

  @NonNull
  public final TextView orderIDNameValue;

  @NonNull
  public final TextView orderIDTime;

  @NonNull
  public final TextView orderIDTimeValue;

  @NonNull
  public final TextView orderIDTitle;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout pingVg;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Bound from R.id.saveBtn. LayoutSqhsMainBinding binds its own saveBtn from R.id.save_btn, and
   * these are two distinct ids.
   */
  @NonNull
  public final Button saveBtn;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final ImageView uploadImgBtn;

  @NonNull
  public final Button wxBtn;

  /**
   * Private, so the only way to get an instance is bind, after every argument has been checked
   * non-null. Each argument goes unchanged into the field with the same name.
   */
  private LayoutOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView OrderStatusDesc, @NonNull LinearLayout OrderStatusLin,
      @NonNull ImageView backBtn, @NonNull Button calBtn, @NonNull Button cancelButton,
      @NonNull RecyclerView carNumberRv, @NonNull LinearLayout carNumberVg,
      @NonNull Button changeBtn, @NonNull TextView dismissKeyboard, @NonNull LinearLayout goodsVg,
      @NonNull GridView gvAttach, @NonNull GridView gvPic, @NonNull RelativeLayout huiShouVg,
      @NonNull KeyboardView keyboardView, @NonNull TextView kuNameDesc,
      @NonNull TextView locationDesc, @NonNull LinearLayout locationDescVg,
      @NonNull TextView markBtn, @NonNull LinearLayout markVg, @NonNull TextView naviRatePage,
      @NonNull TextView orderIDName, @NonNull TextView orderIDNameValue,
      @NonNull TextView orderIDTime, @NonNull TextView orderIDTimeValue,
      @NonNull TextView orderIDTitle, @NonNull TextView orderNumber,
      @NonNull LinearLayout pingVg, @NonNull RecyclerView recycleView, @NonNull Button saveBtn,
      @NonNull RelativeLayout topBar, @NonNull TextView totalPrice,
      @NonNull ImageView uploadImgBtn, @NonNull Button wxBtn) {
    this.rootView = rootView;
    this.OrderStatusDesc = OrderStatusDesc;
    this.OrderStatusLin = OrderStatusLin;
    this.backBtn = backBtn;
    this.calBtn = calBtn;
    this.cancelButton = cancelButton;
    this.carNumberRv = carNumberRv;
    this.carNumberVg = carNumberVg;
    this.changeBtn = changeBtn;
    this.dismissKeyboard = dismissKeyboard;
    this.goodsVg = goodsVg;
    this.gvAttach = gvAttach;
    this.gvPic = gvPic;
    this.huiShouVg = huiShouVg;
    this.keyboardView = keyboardView;
    this.kuNameDesc = kuNameDesc;
    this.locationDesc = locationDesc;
    this.locationDescVg = locationDescVg;
    this.markBtn = markBtn;
    this.markVg = markVg;
    this.naviRatePage = naviRatePage;
    this.orderIDName = orderIDName;
    this.orderIDNameValue = orderIDNameValue;
    this.orderIDTime = orderIDTime;
    this.orderIDTimeValue = orderIDTimeValue;
    this.orderIDTitle = orderIDTitle;
    this.orderNumber = orderNumber;
    this.pingVg = pingVg;
    this.recycleView = recycleView;
    this.saveBtn = saveBtn;
    this.topBar = topBar;
    this.totalPrice = totalPrice;
    this.uploadImgBtn = uploadImgBtn;
    this.wxBtn = wxBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call. Every bound field is a descendant of this
    // view.
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout params on the layout's root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_order_detail, parent, false);
    if (attachToParent) {
      // Adding the view after inflation has the same effect as attachToRoot true, while bind still
      // receives the layout root.
      parent.addView(root);
    }
    // Inflation alone does not check the ids. bind does that and throws if the layout lacks any
    // required view.
    return bind(root);
  }

  /**
   * bind reports only one missing view, the first one in this order. If cal_btn and wxBtn were
   * both missing, only cal_btn would be named.
   */
  @NonNull
  public static LayoutOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any break skips the return and lands on the error code after the block. The label and the
    // later String share the name missingId, which Java allows because labels and variables are in
    // separate namespaces.
    missingId: {
      id = R.id.OrderStatusDesc;
      // The search covers views below rootView. If a view has the id but a different class, the
      // cast on assignment throws ClassCastException before the null check runs.
      TextView OrderStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (OrderStatusDesc == null) {
        break missingId;
      }

      id = R.id.OrderStatus_Lin;
      LinearLayout OrderStatusLin = ViewBindings.findChildViewById(rootView, id);
      if (OrderStatusLin == null) {
        break missingId;
      }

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

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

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

      id = R.id.changeBtn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.dismiss_keyboard;
      TextView dismissKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (dismissKeyboard == null) {
        break missingId;
      }

      id = R.id.goods_vg;
      LinearLayout goodsVg = ViewBindings.findChildViewById(rootView, id);
      if (goodsVg == null) {
        break missingId;
      }

      id = R.id.gv_attach;
      GridView gvAttach = ViewBindings.findChildViewById(rootView, id);
      if (gvAttach == null) {
        break missingId;
      }

      // Worked case: if every earlier id resolves but gv_pic is absent, the break leaves id ==
      // R.id.gv_pic, and the message ends with a name of the form package:id/gv_pic.
      id = R.id.gv_pic;
      GridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.hui_shou_vg;
      RelativeLayout huiShouVg = ViewBindings.findChildViewById(rootView, id);
      if (huiShouVg == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.ku_name_desc;
      TextView kuNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (kuNameDesc == null) {
        break missingId;
      }

      id = R.id.location_desc;
      TextView locationDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.location_desc_vg;
      LinearLayout locationDescVg = ViewBindings.findChildViewById(rootView, id);
      if (locationDescVg == null) {
        break missingId;
      }

      id = R.id.mark_btn;
      TextView markBtn = ViewBindings.findChildViewById(rootView, id);
      if (markBtn == null) {
        break missingId;
      }

      id = R.id.mark_Vg;
      LinearLayout markVg = ViewBindings.findChildViewById(rootView, id);
      if (markVg == null) {
        break missingId;
      }

      id = R.id.navi_rate_page;
      TextView naviRatePage = ViewBindings.findChildViewById(rootView, id);
      if (naviRatePage == null) {
        break missingId;
      }

      id = R.id.orderID_name;
      TextView orderIDName = ViewBindings.findChildViewById(rootView, id);
      if (orderIDName == null) {
        break missingId;
      }

      id = R.id.orderID_name_value;
      TextView orderIDNameValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIDNameValue == null) {
        break missingId;
      }

      id = R.id.orderID_time;
      TextView orderIDTime = ViewBindings.findChildViewById(rootView, id);
      if (orderIDTime == null) {
        break missingId;
      }

      id = R.id.orderID_time_value;
      TextView orderIDTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIDTimeValue == null) {
        break missingId;
      }

      id = R.id.orderID_title;
      TextView orderIDTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIDTitle == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.ping_vg;
      LinearLayout pingVg = ViewBindings.findChildViewById(rootView, id);
      if (pingVg == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.upload_img_btn;
      ImageView uploadImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      id = R.id.wxBtn;
      Button wxBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxBtn == null) {
        break missingId;
      }

      // Reached only when all 33 lookups are non-null. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LayoutOrderDetailBinding((RelativeLayout) rootView, OrderStatusDesc,
          OrderStatusLin, backBtn, calBtn, cancelButton, carNumberRv, carNumberVg, changeBtn,
          dismissKeyboard, goodsVg, gvAttach, gvPic, huiShouVg, keyboardView, kuNameDesc,
          locationDesc, locationDescVg, markBtn, markVg, naviRatePage, orderIDName, orderIDNameValue,
          orderIDTime, orderIDTimeValue, orderIDTitle, orderNumber, pingVg, recycleView, saveBtn,
          topBar, totalPrice, uploadImgBtn, wxBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
