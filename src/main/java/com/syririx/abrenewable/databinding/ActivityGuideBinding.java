/*
 * Gives typed access to the activity_guide layout: a Button and a ViewPager2 inside a
 * ConstraintLayout root, which is also exposed as main. inflate creates the layout and hands it to
 * bind. bind looks up the two ids in order and either builds the binding or throws naming the
 * first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syririx.abrenewable.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finishGuideBtn;

  @NonNull
  public final ViewPager2 guideViewPage2;

  @NonNull
  public final ConstraintLayout main;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button finishGuideBtn,
      @NonNull ViewPager2 guideViewPage2, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.finishGuideBtn = finishGuideBtn;
    this.guideViewPage2 = guideViewPage2;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // finishGuideBtn is checked first, so if both ids are absent, the error names
      // finishGuideBtn.
      id = R.id.finishGuideBtn;
      Button finishGuideBtn = ViewBindings.findChildViewById(rootView, R.id.finishGuideBtn);
      if (finishGuideBtn == null) {
        break missingId;
      }

      id = R.id.guideViewPage2;
      ViewPager2 guideViewPage2 = ViewBindings.findChildViewById(rootView, R.id.guideViewPage2);
      if (guideViewPage2 == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type fails with
      // ClassCastException only once both views have been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityGuideBinding((ConstraintLayout) rootView, finishGuideBtn, guideViewPage2,
          main);
    }
    // Only a break reaches this point; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
