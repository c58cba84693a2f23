/*
 * Gives typed access to the views of the layout_things_add layout: a name text, a close icon and a
 * RecyclerView, all under a LinearLayout root. Both inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up each required child by id and throws as soon as
 * one is absent, so a returned binding never holds a null view.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class LayoutThingsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childrenName;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutThingsAddBinding(@NonNull LinearLayout rootView, @NonNull TextView childrenName,
      @NonNull ImageView closeDialog, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.childrenName = childrenName;
    this.closeDialog = closeDialog;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThingsAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // first view that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.children_name;
      TextView childrenName = ViewBindings.findChildViewById(rootView, id);
      if (childrenName == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type fails here
      // with ClassCastException.
      return new LayoutThingsAddBinding((LinearLayout) rootView, childrenName, closeDialog,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // like "...:id/close_dialog" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutThingsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThingsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, because inflating with
    // attachToRoot true returns the parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_things_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
