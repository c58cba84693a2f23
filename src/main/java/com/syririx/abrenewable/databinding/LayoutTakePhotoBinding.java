/*
 * Binds the layout_take_photo layout: a LinearLayout root with three TextViews looked up by id.
 * Each inflate overload inflates the tree and then calls bind, which checks the three ids in order
 * and builds the binding through the private constructor. If any id is missing, bind throws a
 * NullPointerException with that id's resource name instead of returning.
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

public final class LayoutTakePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are TextViews, so click handling goes through View listeners rather than a
   * Button type.
   */
  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextView takePic;

  private LayoutTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissBtn,
      @NonNull TextView takePhoto, @NonNull TextView takePic) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.takePhoto = takePhoto;
    this.takePic = takePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root for bind. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is dismiss_btn, take_photo, then take_pic. The earliest missing id is the one
      // reported.
      id = R.id.dismiss_btn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_pic;
      TextView takePic = ViewBindings.findChildViewById(rootView, id);
      if (takePic == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new LayoutTakePhotoBinding((LinearLayout) rootView, dismissBtn, takePhoto, takePic);
    }
    // Converts the failed numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
