/*
 * Wraps an inflated footer_detail_adapter layout: a LinearLayout root plus one required TextView,
 * footerDetailItem. Both inflate overloads end in bind, which looks the TextView up by id. It
 * either builds the binding or throws, naming the absent id.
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

public final class FooterDetailAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in bind and never null afterwards, since bind throws rather than construct without
   * it.
   */
  @NonNull
  public final TextView footerDetailItem;

  private FooterDetailAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerDetailItem) {
    this.rootView = rootView;
    this.footerDetailItem = footerDetailItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDetailAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDetailAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDetailAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the id that failed to resolve.
    missingId: {
      id = R.id.footer_detail_item;
      TextView footerDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (footerDetailItem == null) {
        break missingId;
      }

      return new FooterDetailAdapterBinding((LinearLayout) rootView, footerDetailItem);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a named id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
