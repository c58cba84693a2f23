/*
 * Binds the activity_main2 layout by finding its tab strip and pager by id and exposing them as
 * final fields next to the RelativeLayout root. Both inflate overloads end in bind, so the same id
 * checks run whether the view was just inflated or built elsewhere.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syririx.abrenewable.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final ViewPager mainViewpager;

  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull TabLayout mainTab,
      @NonNull ViewPager mainViewpager) {
    this.rootView = rootView;
    this.mainTab = mainTab;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here, because attaching happens below, so
    // attachToParent true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is reassigned before each lookup, so a break reports exactly the view that was missing.
    // The root is cast only after both views are found, and a root that is not a RelativeLayout
    // throws ClassCastException.
    missingId: {
      id = R.id.main_tab;
      TabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      return new ActivityMain2Binding((RelativeLayout) rootView, mainTab, mainViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
