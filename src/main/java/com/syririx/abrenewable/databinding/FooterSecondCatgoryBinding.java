/*
 * Binds an inflated footer_second_catgory layout that has a LinearLayout root and no looked-up
 * children. Callers either use inflate, which creates the tree and defers to bind, or call bind on
 * an existing view. That view must be a LinearLayout or the cast fails.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syririx.abrenewable.R;

public final class FooterSecondCatgoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterSecondCatgoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSecondCatgoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSecondCatgoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_second_catgory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSecondCatgoryBinding bind(@NonNull View rootView) {
    // Catches a null passed despite the annotation and fails with the parameter name instead of
    // failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterSecondCatgoryBinding((LinearLayout) rootView);
  }
}
