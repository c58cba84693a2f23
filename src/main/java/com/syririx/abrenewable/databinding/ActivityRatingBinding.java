/*
 * Collects the views of the activity_rating layout behind typed fields. The layout is a
 * ConstraintLayout root with a title bar, an AppCompatRatingBar with its texts, an EditText, a
 * GridView with upload image views and a button. inflate creates the tree and passes its root to
 * bind, which looks up fifteen children by id in a fixed order and throws as soon as one is
 * missing. No field is optional, so a layout lacking any of these ids cannot be bound at all.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout goodsVg;

  @NonNull
  public final GridView gvPic;

  @NonNull
  public final EditText markEt;

  /**
   * Typed as AppCompatRatingBar, so the view with this id must be that class or a subclass. The
   * lookup in bind casts its result to this type when assigning it.
   */
  @NonNull
  public final AppCompatRatingBar orderRatingNumbers;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final TextView ratingDesc;

  @NonNull
  public final TextView ratingStatus;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final RelativeLayout ratingVg;

  @NonNull
  public final Button summitButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final ImageView uploadImgBtn;

  @NonNull
  public final RelativeLayout uploadImgBtnVg;

  /**
   * Reachable only from bind, which supplies each argument only after a non-null lookup.
   */
  private ActivityRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout goodsVg, @NonNull GridView gvPic, @NonNull EditText markEt,
      @NonNull AppCompatRatingBar orderRatingNumbers, @NonNull TextView picTitle,
      @NonNull TextView ratingDesc, @NonNull TextView ratingStatus, @NonNull TextView ratingTitle,
      @NonNull RelativeLayout ratingVg, @NonNull Button summitButton,
      @NonNull RelativeLayout titleBar, @NonNull TextView topTitle, @NonNull ImageView uploadImgBtn,
      @NonNull RelativeLayout uploadImgBtnVg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.goodsVg = goodsVg;
    this.gvPic = gvPic;
    this.markEt = markEt;
    this.orderRatingNumbers = orderRatingNumbers;
    this.picTitle = picTitle;
    this.ratingDesc = ratingDesc;
    this.ratingStatus = ratingStatus;
    this.ratingTitle = ratingTitle;
    this.ratingVg = ratingVg;
    this.summitButton = summitButton;
    this.titleBar = titleBar;
    this.topTitle = topTitle;
    this.uploadImgBtn = uploadImgBtn;
    this.uploadImgBtnVg = uploadImgBtnVg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is returned detached, and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the optional addView below does that, and it
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is overwritten before every lookup and read only after a break, so it names the lookup
    // that failed. If rating_status and title_bar were both absent, the message would name
    // rating_status because it is checked earlier.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.goods_vg;
      LinearLayout goodsVg = ViewBindings.findChildViewById(rootView, id);
      if (goodsVg == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      // findChildViewById returns its generic type by unchecked cast, so a view with this id but
      // of another class fails with ClassCastException here instead of reaching the missing-view
      // message.
      GridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.mark_et;
      EditText markEt = ViewBindings.findChildViewById(rootView, id);
      if (markEt == null) {
        break missingId;
      }

      id = R.id.order_rating_numbers;
      AppCompatRatingBar orderRatingNumbers = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingNumbers == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.rating_desc;
      TextView ratingDesc = ViewBindings.findChildViewById(rootView, id);
      if (ratingDesc == null) {
        break missingId;
      }

      id = R.id.rating_status;
      TextView ratingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ratingStatus == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.rating_vg;
      RelativeLayout ratingVg = ViewBindings.findChildViewById(rootView, id);
      if (ratingVg == null) {
        break missingId;
      }

      id = R.id.summit_button;
      Button summitButton = ViewBindings.findChildViewById(rootView, id);
      if (summitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.upload_img_btn;
      ImageView uploadImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      id = R.id.upload_img_btn_vg;
      RelativeLayout uploadImgBtnVg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgBtnVg == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new ActivityRatingBinding((ConstraintLayout) rootView, backBtn, goodsVg, gvPic, markEt,
          orderRatingNumbers, picTitle, ratingDesc, ratingStatus, ratingTitle, ratingVg, summitButton,
          titleBar, topTitle, uploadImgBtn, uploadImgBtnVg);
    }
    // A NullPointerException carrying the id's resource name is thrown instead of returning null,
    // so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
