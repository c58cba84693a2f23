/*
 * Declares the data-binding type for the scecond_category_item layout. It holds the icon, the
 * ConstraintLayout main view and three text views, plus the CategorySummaryResultData.Data item
 * that the layout's expressions read. setData is abstract, so a concrete subclass decides how a
 * new item is stored and when the views refresh. The inflate and bind factories pass the layout id
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass.
 * The overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData;

public abstract class ScecondCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView proportionDesc;

  @NonNull
  public final TextView weightDesc;

  /**
   * mData is the last item passed to setData and may be null; getData returns it unchanged.
   */
  @Bindable
  protected CategorySummaryResultData.Data mData;

  /**
   * _localFieldCount is passed to ViewDataBinding; it gives the number of observable fields the
   * binding may track.
   */
  public ScecondCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout main, TextView name, TextView proportionDesc,
      TextView weightDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.main = main;
    this.name = name;
    this.proportionDesc = proportionDesc;
    this.weightDesc = weightDesc;
  }

  public abstract void setData(@Nullable CategorySummaryResultData.Data data);

  @Nullable
  public CategorySummaryResultData.Data getData() {
    return mData;
  }

  @NonNull
  public static ScecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers that pass no component get the same result
    // as calling the overload that takes one with getDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned binding's root is detached and has no
    // layout params taken from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scecond_category_item, null, false, component);
  }

  @NonNull
  public static ScecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding registered for R.layout.scecond_category_item, and the
    // result is returned as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scecond_category_item, root, attachToRoot, component);
  }

  public static ScecondCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScecondCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from scecond_category_item; a view from another
    // layout makes the lookup yield a different binding type or none.
    return (ScecondCategoryItemBinding)bind(component, view, R.layout.scecond_category_item);
  }
}
