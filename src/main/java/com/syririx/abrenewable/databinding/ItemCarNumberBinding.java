/*
 * Wraps the item_car_number layout: a LinearLayout root and one TextView, tvCarNumber. Callers
 * either inflate it, optionally into a parent, or pass an existing view to bind. bind verifies
 * that the TextView exists before building the instance.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemCarNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarNumber;

  private ItemCarNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCarNumber) {
    this.rootView = rootView;
    this.tvCarNumber = tvCarNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only resolves the root's layout params. The actual attach is the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_car_number;
      // The search covers only rootView's subtree, so a tv_car_number in another part of the
      // screen cannot satisfy it.
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ItemCarNumberBinding((LinearLayout) rootView, tvCarNumber);
    }
    // When the TextView is absent, the message carries its full resource name, ending in
    // id/tv_car_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
