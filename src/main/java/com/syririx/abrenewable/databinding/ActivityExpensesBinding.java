/*
 * Gives typed access to the activity_expenses layout: a back button, a Material
 * BottomNavigationView and a title bar. The RelativeLayout root is exposed both through getRoot
 * and as container. inflate creates the layout and hands it to bind. bind fills the fields by id
 * lookup in order, or throws naming the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syririx.abrenewable.R;

public final class ActivityExpensesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityExpensesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout container, @NonNull BottomNavigationView navView,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.navView = navView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_expenses, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpensesBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      // As a cast, this throws ClassCastException for a non-RelativeLayout root, after back_btn is
      // found and before nav_view is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // If both nav_view and title_bar are missing, the error names nav_view, because the first
      // null ends the block.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The same root is passed as both rootView and container.
      return new ActivityExpensesBinding((RelativeLayout) rootView, backBtn, container, navView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
