/*
 * Binds the fragment_ding_dan layout: a LinearLayout root, a TabLayout, two LinearLayout
 * containers and a PullToRefreshListView. inflate builds the tree and hands it to bind. bind
 * resolves the four ids in order and constructs the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syririx.abrenewable.R;

public final class FragmentDingDanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout dingDanTab;

  @NonNull
  public final LinearLayout dingLin;

  @NonNull
  public final LinearLayout orderListItemRecycleViewVg;

  /**
   * The view under pull_refresh_list must be a PullToRefreshListView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  private FragmentDingDanBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout dingDanTab, @NonNull LinearLayout dingLin,
      @NonNull LinearLayout orderListItemRecycleViewVg,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.dingDanTab = dingDanTab;
    this.dingLin = dingLin;
    this.orderListItemRecycleViewVg = orderListItemRecycleViewVg;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDingDanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDingDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params. Attaching happens
    // through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ding_dan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDingDanBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return, carrying the failed id out in id. If
    // ding_dan_tab is missing, for instance, no other id is tried and the message names
    // ding_dan_tab.
    missingId: {
      id = R.id.ding_dan_tab;
      TabLayout dingDanTab = ViewBindings.findChildViewById(rootView, id);
      if (dingDanTab == null) {
        break missingId;
      }

      id = R.id.ding_lin;
      LinearLayout dingLin = ViewBindings.findChildViewById(rootView, id);
      if (dingLin == null) {
        break missingId;
      }

      id = R.id.orderListItemRecycleView_vg;
      LinearLayout orderListItemRecycleViewVg = ViewBindings.findChildViewById(rootView, id);
      if (orderListItemRecycleViewVg == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // All four views resolved. The root cast requires the layout's top view to be a
      // LinearLayout, or it throws ClassCastException.
      return new FragmentDingDanBinding((LinearLayout) rootView, dingDanTab, dingLin,
          orderListItemRecycleViewVg, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
