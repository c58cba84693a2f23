/*
 * Wraps the guide_item layout, whose RelativeLayout root holds one ImageView, guideItemImage.
 * inflate creates the view tree and passes it to bind. bind checks that the single child ID is
 * present and then casts the root, and it throws if either step fails.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideItemImage;

  private GuideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideItemImage) {
    this.rootView = rootView;
    this.guideItemImage = guideItemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned. When attachToParent is true, a
    // non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideItemImage;
      // This is the only lookup, so any NullPointerException from bind names guideItemImage.
      ImageView guideItemImage = ViewBindings.findChildViewById(rootView, id);
      if (guideItemImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new GuideItemBinding((RelativeLayout) rootView, guideItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
