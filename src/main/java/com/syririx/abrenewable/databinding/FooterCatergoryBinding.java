/*
 * Wraps an inflated footer_catergory layout whose root is a LinearLayout, with no child views
 * looked up. Both inflate overloads build the view tree and pass it to bind, so every instance is
 * created through bind's null check and cast.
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

public final class FooterCatergoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterCatergoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCatergoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCatergoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching. Attaching is done
    // below only on request, so a null parent needs attachToParent false.
    View root = inflater.inflate(R.layout.footer_catergory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCatergoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterCatergoryBinding((LinearLayout) rootView);
  }
}
