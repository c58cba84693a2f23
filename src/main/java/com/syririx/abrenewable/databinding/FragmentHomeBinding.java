/*
 * Binds the fragment_home layout: a ConstraintLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, two LinearLayouts and a TextView. Both inflate forms funnel into bind. bind
 * finds the five views by id in declaration order and returns the binding only if every one
 * exists, so the public fields are never null. A layout that drops any of these ids makes bind
 * throw a NullPointerException naming it.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final SwipeRefreshLayout detailsSFL;

  /**
   * ding_lin is also looked up by FragmentDingDanBinding, but each binding resolves it only under
   * its own root.
   */
  @NonNull
  public final LinearLayout dingLin;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final LinearLayout textHomeVg;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailsRv, @NonNull SwipeRefreshLayout detailsSFL,
      @NonNull LinearLayout dingLin, @NonNull TextView textHome,
      @NonNull LinearLayout textHomeVg) {
    this.rootView = rootView;
    this.detailsRv = detailsRv;
    this.detailsSFL = detailsSFL;
    this.dingLin = dingLin;
    this.textHome = textHome;
    this.textHomeVg = textHomeVg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error, since the first id found missing is the one reported. For
    // example, if detailsRv exists but detailsSFL does not, the message names detailsSFL and the
    // last three ids are never searched.
    missingId: {
      id = R.id.detailsRv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.detailsSFL;
      SwipeRefreshLayout detailsSFL = ViewBindings.findChildViewById(rootView, id);
      if (detailsSFL == null) {
        break missingId;
      }

      id = R.id.ding_lin;
      LinearLayout dingLin = ViewBindings.findChildViewById(rootView, id);
      if (dingLin == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_home_vg;
      LinearLayout textHomeVg = ViewBindings.findChildViewById(rootView, id);
      if (textHomeVg == null) {
        break missingId;
      }

      // All five views resolved. The cast requires a ConstraintLayout root, or it throws
      // ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, detailsRv, detailsSFL, dingLin,
          textHome, textHomeVg);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
