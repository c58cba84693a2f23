/*
 * Gives typed access to the views of the main_fragment_item layout: two images and a name text
 * under a RelativeLayout root. inflate builds the tree, attaches it only on request and hands the
 * root to bind. bind resolves the children in a fixed order and throws NullPointerException naming
 * the first missing id. mainItemVg is not a looked-up child. It is the root view itself, so it and
 * getRoot return the same object.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class MainFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final RelativeLayout mainItemVg;

  @NonNull
  public final TextView name;

  private MainFragmentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgRightArrow, @NonNull RelativeLayout mainItemVg,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.img = img;
    this.imgRightArrow = imgRightArrow;
    this.mainItemVg = mainItemVg;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it still holds the id whose view
    // was missing.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      // No lookup is needed here: the root is cast and reused. A root that is not a RelativeLayout
      // throws ClassCastException before the name lookup runs.
      RelativeLayout mainItemVg = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new MainFragmentItemBinding((RelativeLayout) rootView, img, imgRightArrow, mainItemVg,
          name);
    }
    // The exception message is built from the resource name, for example "...:id/img_right_arrow"
    // when only that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so bind gets the
    // inflated root and not the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.main_fragment_item, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }
}
