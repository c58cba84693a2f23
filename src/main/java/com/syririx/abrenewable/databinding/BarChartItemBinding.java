/*
 * Declares the data-binding holder for bar_chart_item: four child views as final fields and one
 * bindable ReceiptDailyResultData.Data variable, mDate, whose setter is abstract. Every static
 * inflate and bind method routes through ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the bar_chart_item layout, and the result is returned cast to this type. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData;

public abstract class BarChartItemBinding extends ViewDataBinding {
  @NonNull
  public final View barChar;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nameDesc;

  @NonNull
  public final TextView weightDesc;

  /**
   * Written by the implementation of setDate. getDate returns it unchanged, so it is null until
   * setDate is first called.
   */
  @Bindable
  protected ReceiptDailyResultData.Data mDate;

  /**
   * _localFieldCount is the number of observable fields the concrete class tracks, and it is
   * passed through to ViewDataBinding as is.
   */
  public BarChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barChar, View line, TextView nameDesc, TextView weightDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChar = barChar;
    this.line = line;
    this.nameDesc = nameDesc;
    this.weightDesc = weightDesc;
  }

  /**
   * The implementation stores the value in mDate, marks it dirty and schedules a rebind so the
   * bound views reflect it.
   */
  public abstract void setDate(@Nullable ReceiptDailyResultData.Data date);

  @Nullable
  public ReceiptDailyResultData.Data getDate() {
    return mDate;
  }

  @NonNull
  public static BarChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BarChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded as is to inflateInternal; the non-deprecated overloads
   * pass the default component here.
   */
  @Deprecated
  @NonNull
  public static BarChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bar_chart_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BarChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bar_chart_item, null, false, component);
  }

  /**
   * The view must come from the bar_chart_item layout, because ViewDataBinding.bind is keyed on
   * R.layout.bar_chart_item.
   */
  public static BarChartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BarChartItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BarChartItemBinding) ViewDataBinding.bind(component, view, R.layout.bar_chart_item);
  }
}
