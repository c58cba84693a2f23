/*
 * Binds one list row to a SecondCategorySummaryResultData.Data value. setData stores the value and
 * raises a dirty bit, and executeBindings later reads its price and amount and writes them into
 * priceDesc and weightDesc through the BindingUtilsKt helpers. The icon, proportion_desc and name
 * views are located but never written here. A long of dirty bits, guarded by synchronizing on the
 * instance, carries state from the setters to the rebind pass, and the constructor's call to
 * invalidateAll forces the first pass.
 */
package com.syririx.abrenewable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syririx.abrenewable.R;

public class SecondCategoryItemBindingImpl extends SecondCategoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to binding slots 3 to 5. Slots 0 to 2 are not in this map: the
        // constructor takes the root from slot 0 and priceDesc and weightDesc from slots 2 and 1,
        // giving the 6 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.proportion_desc, 4);
        sViewsWithIds.put(R.id.name, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SecondCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SecondCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, and setRootTag links the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        this.priceDesc.setTag(null);
        this.weightDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate-all. Assigning the value instead of OR-ing it replaces
                // the all-ones start value, so afterwards only bits 0x1 and 0x2 are set.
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
        // Only variable id 1 is accepted, and any other id returns false. The cast throws
        // ClassCastException if an object of another type is passed under id 1.
        if (1 == variableId) {
            setData((com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 0x1 so the next executeBindings pass rereads price and amount.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Flags are copied and cleared under the lock, so a setData that arrives during the
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData.Data data = mData;
        double amount = 0.0;
        double price = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data both values stay 0.0 and are still written. For example, clearing
                // data after a price of 12.5 writes 0.0 to priceDesc.
                if (data != null) {
                    // read data.price
                    price = data.getPrice();
                    // read data.amount
                    amount = data.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.syririx.abrenewable.utils.BindingUtilsKt.setPrice(this.priceDesc, price);
            com.syririx.abrenewable.utils.BindingUtilsKt.setAmount(this.weightDesc, amount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
