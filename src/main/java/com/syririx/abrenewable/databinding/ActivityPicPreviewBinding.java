/*
 * Gives typed access to the activity_pic_preview layout. The layout is a LinearLayout root holding
 * a title bar with two image views, a title text and a ViewPager2. inflate creates the tree and
 * delegates to bind, which finds five children by id and throws on the first one absent, so every
 * returned instance has all fields set. The root is also exposed as the main field.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syririx.abrenewable.R;

public final class ActivityPicPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView deletePic;

  @NonNull
  public final ViewPager2 guideViewPage2;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  private ActivityPicPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView deletePic, @NonNull ViewPager2 guideViewPage2,
      @NonNull LinearLayout main, @NonNull RelativeLayout titleBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deletePic = deletePic;
    this.guideViewPage2 = guideViewPage2;
    this.main = main;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // The checks run in the order back_btn, delete_pic, guideViewPage2, title_bar, title_tv. The
    // message names the first of these that findChildViewById cannot reach.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delete_pic;
      ImageView deletePic = ViewBindings.findChildViewById(rootView, id);
      if (deletePic == null) {
        break missingId;
      }

      id = R.id.guideViewPage2;
      ViewPager2 guideViewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPage2 == null) {
        break missingId;
      }

      // Taken by a cast because findChildViewById only searches children and never matches the
      // root. A root that is not a LinearLayout throws ClassCastException here, before title_bar
      // is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The same root reference fills both rootView and main.
      return new ActivityPicPreviewBinding((LinearLayout) rootView, backBtn, deletePic,
          guideViewPage2, main, titleBar, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
