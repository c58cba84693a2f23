/*
 * Inflates R.layout.activty_my_socail and binds its LinearLayout root and three child views (an
 * ImageView, a FragmentContainerView and a RelativeLayout) to final fields. inflate builds the
 * tree and can attach it to a parent; bind checks each child by id in order and builds the
 * instance only when all are found. The root is returned by getRoot() and is also stored as main.
 * An absent child makes bind throw NullPointerException naming the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivtyMySocailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FragmentContainerView myFragmentContainer;

  @NonNull
  public final RelativeLayout topBar;

  private ActivtyMySocailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout main, @NonNull FragmentContainerView myFragmentContainer,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.main = main;
    this.myFragmentContainer = myFragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyMySocailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyMySocailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind requires;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activty_my_socail, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyMySocailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below
      // rootView; a missing back_btn is reported before a wrong root type would raise
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.my_fragment_container;
      FragmentContainerView myFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFragmentContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivtyMySocailBinding((LinearLayout) rootView, backBtn, main, myFragmentContainer,
          topBar);
    }
    // Example: with back_btn found but my_fragment_container absent, id is
    // R.id.my_fragment_container here, topBar is never looked up, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
