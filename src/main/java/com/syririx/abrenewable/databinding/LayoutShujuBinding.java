/*
 * Binds the layout_shuju layout: a LinearLayout root holding a FragmentContainerView and a
 * material TabLayout. Both inflate overloads inflate the layout and then call bind, which looks up
 * the two ids and passes the views to the private constructor. The two views are resolved together
 * or not at all, since a missing id raises a NullPointerException that names it.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.syririx.abrenewable.R;

public final class LayoutShujuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final TabLayout shujuTab;

  private LayoutShujuBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull TabLayout shujuTab) {
    this.rootView = rootView;
    this.container = container;
    this.shujuTab = shujuTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShujuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShujuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. Attaching, if requested, happens after
    // inflation and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_shuju, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShujuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // container is checked before shuju_tab, so if both are missing the message names container.
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shuju_tab;
      TabLayout shujuTab = ViewBindings.findChildViewById(rootView, id);
      if (shujuTab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutShujuBinding((LinearLayout) rootView, container, shujuTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
