/*
 * Gives typed access to the popwindow_delete_layout layout, whose only required child is the
 * deleteBtn text under a LinearLayout root. inflate builds the tree, attaches it to a parent only
 * if asked, and then calls bind. bind throws NullPointerException with the resource name when
 * deleteBtn is absent.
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

public final class PopwindowDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteBtn;

  private PopwindowDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break out of this block always means deleteBtn was missing, and id
    // still holds its value for the message.
    missingId: {
      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new PopwindowDeleteLayoutBinding((LinearLayout) rootView, deleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopwindowDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind sees the layout's own root; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.popwindow_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
