/*
 * Gives typed access to the views of the sankeruku_left_list_item layout: an image, a button and a
 * text, under a LinearLayout root. inflate builds the tree from that layout, attaches it only when
 * asked and passes the root to bind. bind finds the children in order and stops at the first
 * missing one, throwing NullPointerException with that id's resource name. llBc is the root
 * itself, so it and getRoot refer to one view.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class SankerukuLeftListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barGreen;

  @NonNull
  public final Button leftRedPointValue;

  @NonNull
  public final LinearLayout llBc;

  @NonNull
  public final TextView tvLeft;

  private SankerukuLeftListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barGreen, @NonNull Button leftRedPointValue, @NonNull LinearLayout llBc,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.barGreen = barGreen;
    this.leftRedPointValue = leftRedPointValue;
    this.llBc = llBc;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SankerukuLeftListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search; a break therefore reports the first view missing
    // in lookup order, even if later ones are also absent.
    missingId: {
      id = R.id.bar_green;
      ImageView barGreen = ViewBindings.findChildViewById(rootView, id);
      if (barGreen == null) {
        break missingId;
      }

      // The view found under this id is assigned to a Button, so the layout must declare a Button
      // or a subclass of it here.
      id = R.id.left_redPoint_value;
      Button leftRedPointValue = ViewBindings.findChildViewById(rootView, id);
      if (leftRedPointValue == null) {
        break missingId;
      }

      // llBc is taken from the root by cast rather than by lookup, so it can never be missing;
      // only a non-LinearLayout root fails, with ClassCastException.
      LinearLayout llBc = (LinearLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new SankerukuLeftListItemBinding((LinearLayout) rootView, barGreen, leftRedPointValue,
          llBc, tvLeft);
    }
    // For example, if tv_left is the only view absent, id still holds R.id.tv_left and the message
    // ends with "id/tv_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SankerukuLeftListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SankerukuLeftListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the item's LinearLayout,
    // which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.sankeruku_left_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
