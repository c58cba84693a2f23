/*
 * Binds the item_dingdan layout, whose LinearLayout root holds fifteen required child views. These
 * are nine TextViews, three LinearLayout groups, an ImageView, an AppCompatRatingBar and a nested
 * RecyclerView. inflate builds the tree and passes it to bind. bind looks up the fifteen IDs one
 * after another, keeping the current one in id, and throws on the first absent one. Only after
 * every lookup succeeds does the private constructor store the views, so each public field of a
 * returned instance is set.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemDingdanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * beiZhuVg, priceVg and ratingVg are exposed as LinearLayout, so a caller works with each group
   * as one ViewGroup as well as with the views inside it.
   */
  @NonNull
  public final LinearLayout beiZhuVg;

  /**
   * Typed as TextView, as is moreBtn. If the layout puts another widget type under either ID, bind
   * throws ClassCastException at that lookup.
   */
  @NonNull
  public final TextView carNumberRv;

  @NonNull
  public final TextView goodSizeView;

  @NonNull
  public final TextView moneyDesc;

  @NonNull
  public final TextView moreBtn;

  /**
   * A RecyclerView inside this item. Like any RecyclerView, it lays out nothing until a caller
   * sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView orderListItemRecycleView;

  @NonNull
  public final TextView orderMainType;

  @NonNull
  public final TextView orderNumber;

  /**
   * Exposed as AppCompatRatingBar, so its rating is read and set through the RatingBar methods it
   * inherits.
   */
  @NonNull
  public final AppCompatRatingBar orderRatingNumbers;

  @NonNull
  public final ImageView peopleIcon;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout priceVg;

  @NonNull
  public final LinearLayout ratingVg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind, once all fifteen lookups have returned non-null views.
   */
  private ItemDingdanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout beiZhuVg,
      @NonNull TextView carNumberRv, @NonNull TextView goodSizeView, @NonNull TextView moneyDesc,
      @NonNull TextView moreBtn, @NonNull RecyclerView orderListItemRecycleView,
      @NonNull TextView orderMainType, @NonNull TextView orderNumber,
      @NonNull AppCompatRatingBar orderRatingNumbers, @NonNull ImageView peopleIcon,
      @NonNull TextView priceValue, @NonNull LinearLayout priceVg, @NonNull LinearLayout ratingVg,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.beiZhuVg = beiZhuVg;
    this.carNumberRv = carNumberRv;
    this.goodSizeView = goodSizeView;
    this.moneyDesc = moneyDesc;
    this.moreBtn = moreBtn;
    this.orderListItemRecycleView = orderListItemRecycleView;
    this.orderMainType = orderMainType;
    this.orderNumber = orderNumber;
    this.orderRatingNumbers = orderRatingNumbers;
    this.peopleIcon = peopleIcon;
    this.priceValue = priceValue;
    this.priceVg = priceVg;
    this.ratingVg = ratingVg;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDingdanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so the root's layout_* attributes are ignored until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDingdanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The optional addView below keeps the return
    // value the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_dingdan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDingdanBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the block it still names the view that was
    // not found.
    int id;
    // Lookups follow the order of the fields. For example, if both money_desc and title are
    // absent, money_desc is reported because it is checked earlier, and no later lookup runs.
    missingId: {
      id = R.id.beiZhu_vg;
      LinearLayout beiZhuVg = ViewBindings.findChildViewById(rootView, id);
      if (beiZhuVg == null) {
        break missingId;
      }

      id = R.id.carNumber_rv;
      TextView carNumberRv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberRv == null) {
        break missingId;
      }

      id = R.id.goodSizeView;
      TextView goodSizeView = ViewBindings.findChildViewById(rootView, id);
      if (goodSizeView == null) {
        break missingId;
      }

      id = R.id.money_desc;
      TextView moneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (moneyDesc == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.orderListItemRecycleView;
      // The nested list is looked up in this item's subtree like the other views. Its own children
      // are not part of this binding.
      RecyclerView orderListItemRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (orderListItemRecycleView == null) {
        break missingId;
      }

      id = R.id.order_mainType;
      TextView orderMainType = ViewBindings.findChildViewById(rootView, id);
      if (orderMainType == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_rating_numbers;
      AppCompatRatingBar orderRatingNumbers = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingNumbers == null) {
        break missingId;
      }

      id = R.id.people_icon;
      ImageView peopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (peopleIcon == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.price_vg;
      LinearLayout priceVg = ViewBindings.findChildViewById(rootView, id);
      if (priceVg == null) {
        break missingId;
      }

      id = R.id.rating_vg;
      LinearLayout ratingVg = ViewBindings.findChildViewById(rootView, id);
      if (ratingVg == null) {
        break missingId;
      }

      // The time ID also appears in ItemDetailExpenseBinding. Because the search is limited to
      // rootView's subtree, each binding finds only its own view.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout, or it throws ClassCastException even
      // though all fifteen children were found.
      return new ItemDingdanBinding((LinearLayout) rootView, beiZhuVg, carNumberRv, goodSizeView,
          moneyDesc, moreBtn, orderListItemRecycleView, orderMainType, orderNumber,
          orderRatingNumbers, peopleIcon, priceValue, priceVg, ratingVg, time, title);
    }
    // getResourceName gives the failing ID's full package:type/entry name, so the
    // NullPointerException message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
