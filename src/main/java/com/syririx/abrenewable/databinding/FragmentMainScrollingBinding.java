/*
 * Binds the fragment_main_scrolling layout to its LinearLayout root, a RecyclerView and an
 * ImageView named qun. inflate builds the view tree and delegates to bind. bind looks up both ids
 * and returns a binding only when both are found; otherwise it throws with the first missing
 * resource name.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class FragmentMainScrollingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecycleView;

  /**
   * Final and non-null once bind returns, so callers can use it without checking.
   */
  @NonNull
  public final ImageView qun;

  private FragmentMainScrollingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainRecycleView, @NonNull ImageView qun) {
    this.rootView = rootView;
    this.mainRecycleView = mainRecycleView;
    this.qun = qun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is attached only through the explicit addView, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_main_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScrollingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_recycle_view;
      RecyclerView mainRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycleView == null) {
        break missingId;
      }

      // Only reached if main_recycle_view was found; a missing recycler view means qun is never
      // looked up.
      id = R.id.qun;
      ImageView qun = ViewBindings.findChildViewById(rootView, id);
      if (qun == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, or it throws ClassCastException.
      return new FragmentMainScrollingBinding((LinearLayout) rootView, mainRecycleView, qun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
