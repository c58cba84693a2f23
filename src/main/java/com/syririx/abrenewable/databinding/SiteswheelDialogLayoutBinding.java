/*
 * Holds typed references to the closeDialog, makeSure and wheelview children of
 * siteswheel_dialog_layout. An instance comes from inflating that layout or from binding a root
 * that was inflated elsewhere. bind looks up each child by id and fails with the missing id's
 * resource name rather than returning a partial object.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

/**
 * A view binding for the {@link android.view.View} in the layout named siteswheel_dialog_layout
 */
public final class SiteswheelDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final com.contrarywind.view.WheelView wheelview;

  @NonNull
  public final Button makeSure;

  private SiteswheelDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialog, @NonNull Button makeSure,
      @NonNull com.contrarywind.view.WheelView wheelview) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.wheelview = wheelview;
    this.makeSure = makeSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteswheelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteswheelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root as the inflated
    // layout itself, because inflate with attach set to true returns the parent instead. parent is
    // still passed so its layout params apply. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.siteswheel_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteswheelDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child not found.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.make_sure;
      Button makeSure = ViewBindings.findChildViewById(rootView, id);
      if (makeSure == null) {
        break missingId;
      }

      id = R.id.wheelview;
      com.contrarywind.view.WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new SiteswheelDialogLayoutBinding((LinearLayout) rootView, closeDialog, makeSure,
          wheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
