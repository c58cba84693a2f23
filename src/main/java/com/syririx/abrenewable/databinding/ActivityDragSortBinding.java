/*
 * Gives typed access to the activity_drag_sort layout: a back button, a RecyclerView, a title bar
 * and a title text. The LinearLayout root is exposed both through getRoot and as main. inflate
 * creates the layout and passes it to bind. bind fills each field by id lookup, or throws naming
 * the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityDragSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The same object as rootView; bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView sortRv;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  private ActivityDragSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout main, @NonNull RecyclerView sortRv, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.main = main;
    this.sortRv = sortRv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_drag_sort, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      // Sits between lookups. Because it is a cast, a root of another type throws
      // ClassCastException here, after back_btn is found but before sortRv is checked.
      LinearLayout main = (LinearLayout) rootView;

      // Reassigning id before each lookup makes the error name the view that was actually missing.
      id = R.id.sortRv;
      RecyclerView sortRv = ViewBindings.findChildViewById(rootView, R.id.sortRv);
      if (sortRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private root and once as main, so both fields refer
      // to the same view.
      return new ActivityDragSortBinding((LinearLayout) rootView, backBtn, main, sortRv, titleBar,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
