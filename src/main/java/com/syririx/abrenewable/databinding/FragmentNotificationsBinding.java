/*
 * Holds typed references to the twelve views of the fragment_notifications layout, so callers do
 * not need to look them up again. A caller gets an instance from inflate, which builds the layout
 * and then delegates to bind, or from bind on a view that is already inflated. The private
 * constructor is reached only from bind. bind resolves each child ID in a fixed order and stops at
 * the first absent one, so an instance exists only when all eleven child views and a LinearLayout
 * root were found.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.syririx.abrenewable.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It stays private and is exposed through getRoot, which
   * returns the LinearLayout type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mingXiDesc;

  @NonNull
  public final TextView ruZhangTitle;

  @NonNull
  public final TextView ruZhangValue;

  @NonNull
  public final PieChart ruzhangChart;

  @NonNull
  public final RecyclerView ruzhangListview;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final LinearLayout textHomeVg;

  @NonNull
  public final TextView zhiChuTitle;

  @NonNull
  public final TextView zhiChuValue;

  @NonNull
  public final PieChart zhichuChart;

  @NonNull
  public final RecyclerView zhichuListview;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null. The constructor only stores the references.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mingXiDesc, @NonNull TextView ruZhangTitle,
      @NonNull TextView ruZhangValue, @NonNull PieChart ruzhangChart,
      @NonNull RecyclerView ruzhangListview, @NonNull TextView textHome,
      @NonNull LinearLayout textHomeVg, @NonNull TextView zhiChuTitle,
      @NonNull TextView zhiChuValue, @NonNull PieChart zhichuChart,
      @NonNull RecyclerView zhichuListview) {
    this.rootView = rootView;
    this.mingXiDesc = mingXiDesc;
    this.ruZhangTitle = ruZhangTitle;
    this.ruZhangValue = ruZhangValue;
    this.ruzhangChart = ruzhangChart;
    this.ruzhangListview = ruzhangListview;
    this.textHome = textHome;
    this.textHomeVg = textHomeVg;
    this.zhiChuTitle = zhiChuTitle;
    this.zhiChuValue = zhiChuValue;
    this.zhichuChart = zhichuChart;
    this.zhichuListview = zhichuListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater build matching layout
    // params. Attaching happens separately below, so this method returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after any break it holds
    // the ID that was not found.
    int id;
    // Each break skips the return and falls through to the error path. Lookups run in field order,
    // so if both ruzhang_chart and zhichu_chart are absent, only ruzhang_chart is reported.
    missingId: {
      id = R.id.ming_xi_desc;
      LinearLayout mingXiDesc = ViewBindings.findChildViewById(rootView, id);
      if (mingXiDesc == null) {
        break missingId;
      }

      // The resource IDs mix spellings, such as ruZhang_title, ru_zhang_value and ruzhang_chart.
      // The field names follow each ID as written, so renaming an ID in the layout changes the
      // matching field name.
      id = R.id.ruZhang_title;
      TextView ruZhangTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruZhangTitle == null) {
        break missingId;
      }

      id = R.id.ru_zhang_value;
      TextView ruZhangValue = ViewBindings.findChildViewById(rootView, id);
      if (ruZhangValue == null) {
        break missingId;
      }

      id = R.id.ruzhang_chart;
      PieChart ruzhangChart = ViewBindings.findChildViewById(rootView, id);
      if (ruzhangChart == null) {
        break missingId;
      }

      id = R.id.ruzhang_listview;
      RecyclerView ruzhangListview = ViewBindings.findChildViewById(rootView, id);
      if (ruzhangListview == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_home_vg;
      LinearLayout textHomeVg = ViewBindings.findChildViewById(rootView, id);
      if (textHomeVg == null) {
        break missingId;
      }

      id = R.id.zhiChu_title;
      TextView zhiChuTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhiChuTitle == null) {
        break missingId;
      }

      id = R.id.zhi_chu_value;
      TextView zhiChuValue = ViewBindings.findChildViewById(rootView, id);
      if (zhiChuValue == null) {
        break missingId;
      }

      id = R.id.zhichu_chart;
      PieChart zhichuChart = ViewBindings.findChildViewById(rootView, id);
      if (zhichuChart == null) {
        break missingId;
      }

      id = R.id.zhichu_listview;
      RecyclerView zhichuListview = ViewBindings.findChildViewById(rootView, id);
      if (zhichuListview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of another type throws
      // ClassCastException here even when every child was found.
      return new FragmentNotificationsBinding((LinearLayout) rootView, mingXiDesc, ruZhangTitle,
          ruZhangValue, ruzhangChart, ruzhangListview, textHome, textHomeVg, zhiChuTitle,
          zhiChuValue, zhichuChart, zhichuListview);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message names the
    // absent view by its full resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
