/*
 * Declares the data-binding type for the second_category_item layout. It holds an icon and four
 * text views, plus the SecondCategorySummaryResultData.Data item that the layout's expressions
 * read. setData is abstract, so a subclass decides how a new item is recorded and when the views
 * are refreshed. The inflate and bind factories pass R.layout.second_category_item to
 * ViewDataBinding, which builds the concrete binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData;

public abstract class SecondCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView proportionDesc;

  @NonNull
  public final TextView weightDesc;

  /**
   * mData holds the item last passed to setData and may be null; getData returns it as is.
   */
  @Bindable
  protected SecondCategorySummaryResultData.Data mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding may track; the
   * view arguments become final fields.
   */
  public SecondCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name, TextView priceDesc, TextView proportionDesc,
      TextView weightDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.priceDesc = priceDesc;
    this.proportionDesc = proportionDesc;
    this.weightDesc = weightDesc;
  }

  public abstract void setData(@Nullable SecondCategorySummaryResultData.Data data);

  @Nullable
  public SecondCategorySummaryResultData.Data getData() {
    return mData;
  }

  @NonNull
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result matches calling the two-argument
    // overload with getDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and not attached, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.second_category_item, null, false, component);
  }

  @NonNull
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be a non-null ViewGroup to receive the inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.second_category_item, root, attachToRoot, component);
  }

  public static SecondCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from second_category_item; a view from another layout
    // makes ViewDataBinding.bind produce a different binding type or none.
    return (SecondCategoryItemBinding)bind(component, view, R.layout.second_category_item);
  }
}
