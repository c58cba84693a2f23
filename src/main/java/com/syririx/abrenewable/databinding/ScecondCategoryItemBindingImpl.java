/*
 * Concrete binding for scecond_category_item: it maps the layout's views into the fields of
 * ScecondCategoryItemBinding and writes a category item's values into them. The constructor
 * gathers the views into a six-slot array, then calls invalidateAll so the first pass writes every
 * view. setData stores the item, sets a dirty bit and asks for a rebind. executeBindings later
 * reads the bits, takes name, price and amount from the item and pushes them into three text
 * views. All flag reads and writes hold the instance lock, so a setData during a pass is seen by
 * the next one.
 */
package com.syririx.abrenewable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData;
import com.syririx.abrenewable.utils.BindingUtilsKt;

public class ScecondCategoryItemBindingImpl extends ScecondCategoryItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // mapBindings puts views listed here at these fixed slots; tagged views fill slots 0 to 3.
    // Slot 4 holds icon and slot 5 holds proportion_desc, neither of which receives a value in
    // executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.proportion_desc, 5);
  }
  // views
  @NonNull
  private final TextView mboundView2;
  /**
   * Bit 0x1 marks a new data item and bit 0x2 a full invalidate; -1 only lasts until the
   * constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ScecondCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ScecondCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indexes decide which view goes to which field: 0 is main, 3 is name, 5 is
    // proportionDesc and 1 is weightDesc; slot 2 is kept separately as mboundView2.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ConstraintLayout) bindings[0], 
        (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1]
        );
    // Tags used to locate bound views during mapping are cleared here, leaving the views' tags
    // free for other code.
    this.main.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.name.setTag(null);
    this.weightDesc.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any earlier bits are replaced; 0x2 alone is enough for
        // executeBindings to rewrite all views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted, and it routes to setData; any other id leaves the
    // binding unchanged and returns false.
    if (1 == variableId) {
      setData((CategorySummaryResultData.Data) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable CategorySummaryResultData.Data Data) {
    this.mData = Data;
    synchronized(this) {
      // For example, right after construction the flags are 0x2; setData makes them 0x3, and
      // executeBindings then sees a nonzero 0x3 mask and writes the views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no change of an observed field ever triggers a rebind; new values
    // arrive only through setData.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setData that runs during this pass sets
      // a fresh bit and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CategorySummaryResultData.Data data = mData;
    double dataPrice = 0.0;
    double dataAmount = 0.0;
    java.lang.String dataFirstCategoryName = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null item the defaults are written instead: null text for name and 0.0 for
            // the amount and price views.
            if (data != null) {
                // read data.firstCategoryName
                dataFirstCategoryName = data.getFirstCategoryName();
                // read data.price
                dataPrice = data.getPrice();
                // read data.amount
                dataAmount = data.getAmount();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Amount goes to mboundView2 and price goes to weightDesc, through the setAmount and
        // setPrice helpers in BindingUtilsKt.
        BindingUtilsKt.setAmount(this.mboundView2, dataAmount);
        TextViewBindingAdapter.setText(this.name, dataFirstCategoryName);
        BindingUtilsKt.setPrice(this.weightDesc, dataPrice);
    }
  }
}
