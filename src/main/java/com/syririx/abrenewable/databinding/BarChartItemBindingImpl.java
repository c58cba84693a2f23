/*
 * Keeps the two text views of bar_chart_item in step with the bound ReceiptDailyResultData.Data.
 * setDate and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock; if either bit is set, it writes the item's
 * daily value into nameDesc and passes the whole item to BindingUtilsKt.setDialyItemAmount for
 * weightDesc. No observable fields are tracked, so onFieldChange always returns false.
 */
package com.syririx.abrenewable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData;
import com.syririx.abrenewable.utils.BindingUtilsKt;

public class BarChartItemBindingImpl extends BarChartItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an ID but no binding expression get fixed slots 3 and 4 in the bindings
        // array. Slots 0 to 2 hold the root and the two text views read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.bar_char, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BarChartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 5-slot array, one slot per view
        // this binding references.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BarChartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The tags on the captured views are cleared, and setRootTag then tags the root so it can
        // be mapped back to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameDesc.setTag(null);
        this.weightDesc.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both text views even before
        // setDate is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all, separate from 0x1, which setDate uses. This
                // assignment replaces the flags rather than ORing into them.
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
        // 2 is the variable ID this class maps to date. Any other ID is rejected by returning
        // false.
        if (2 == variableId) {
            setDate((ReceiptDailyResultData.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable ReceiptDailyResultData.Data Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) alerts observers of the date property, and requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setDate that runs during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptDailyResultData.Data Date = mDate;
        java.lang.String dateDaily = null;

        // Mask 0x3 covers both the date bit and the invalidate-all bit. For example, flags of 0x2
        // after construction and 0x1 after setDate both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, nameDesc gets null text, while the null item is still handed
                // to setDialyItemAmount.
                if (Date != null) {
                    dateDaily = Date.getDaily();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameDesc, dateDaily);
            BindingUtilsKt.setDialyItemAmount(this.weightDesc, Date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
