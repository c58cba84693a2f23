/*
 * Implements the binding for layout_data_shouhuo. It maps the inflated view tree into an array,
 * hands the views to the parent constructor, and keeps five text views in step with five
 * observable string fields of the view model. Changes are tracked as bits in mDirtyFlags:
 * setViewModel, invalidateAll and the field-change callbacks only set bits and request a rebind,
 * and executeBindings later reads and clears the bits and updates only the views whose bits are
 * set. Every access to the flags is synchronized on the instance, so setting bits and the
 * read-and-clear in executeBindings do not interleave.
 */
package com.syririx.abrenewable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syririx.abrenewable.R;

public class LayoutDataShouhuoBindingImpl extends LayoutDataShouhuoBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slots 6 to 35 come
        // from here, slot 0 holds the root, and slots 1 to 5 hold the five text views this class
        // updates, which have no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerFrameLayout, 6);
        sViewsWithIds.put(R.id.zhandian_view, 7);
        sViewsWithIds.put(R.id.dianWei_name, 8);
        sViewsWithIds.put(R.id.arrow_zhandian, 9);
        sViewsWithIds.put(R.id.time_vg, 10);
        sViewsWithIds.put(R.id.right_arrow_time, 11);
        sViewsWithIds.put(R.id.zhandian_time_choose, 12);
        sViewsWithIds.put(R.id.amount_desc, 13);
        sViewsWithIds.put(R.id.danShu_vg, 14);
        sViewsWithIds.put(R.id.order_desc, 15);
        sViewsWithIds.put(R.id.second_vg, 16);
        sViewsWithIds.put(R.id.price_desc, 17);
        sViewsWithIds.put(R.id.zhandian_oms_vg, 18);
        sViewsWithIds.put(R.id.vg_ranking, 19);
        sViewsWithIds.put(R.id.bar_chart_desc2, 20);
        sViewsWithIds.put(R.id.rl_ranking1, 21);
        sViewsWithIds.put(R.id.ranking_icon, 22);
        sViewsWithIds.put(R.id.name, 23);
        sViewsWithIds.put(R.id.ranking_desc, 24);
        sViewsWithIds.put(R.id.rv_rankinglist, 25);
        sViewsWithIds.put(R.id.zhandian_paihang_desc, 26);
        sViewsWithIds.put(R.id.first_chart, 27);
        sViewsWithIds.put(R.id.first_chart_listview, 28);
        sViewsWithIds.put(R.id.zhandian_paihang_er_desc, 29);
        sViewsWithIds.put(R.id.second_chart, 30);
        sViewsWithIds.put(R.id.second_chart_listview, 31);
        sViewsWithIds.put(R.id.bar_chart_desc, 32);
        sViewsWithIds.put(R.id.dialy_desc, 33);
        sViewsWithIds.put(R.id.bar_chart_rv, 34);
        sViewsWithIds.put(R.id.ding_lin, 35);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.receiptOrderCount
        flag 1 (0x2L): viewModel.siteName
        flag 2 (0x4L): viewModel.receiptProfitCount
        flag 3 (0x8L): viewModel.receiptAmount
        flag 4 (0x10L): viewModel.receiptPriceCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    private long mDirtyFlags;
    /**
     * The root of the layout, taken from slot 0; the parent class has no public field for it, so
     * it is kept here.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Builds a 36-slot array, with one slot for the root and one for each of the 35 views the
     * parent class exposes, and forwards it to the private constructor.
     */
    public LayoutDataShouhuoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private LayoutDataShouhuoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed as the local field count matches the five observable fields this class
        // registers, ids 0 to 4 in executeBindings and onFieldChange. Each later argument is cast
        // from its slot, in the same order as the parent constructor's parameters.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (com.github.mikephil.charting.charts.PieChart) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.github.mikephil.charting.charts.PieChart) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.LinearLayout) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Starts with every bit set so the binding counts as pending right away; invalidateAll,
        // called just below, replaces this with the single full-refresh bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root and the five bound text views are the slots with no entry in sViewsWithIds;
        // their tags are cleared once the array has been built.
        this.mboundView0.setTag(null);
        this.profitCount.setTag(null);
        this.zhandianCityValue.setTag(null);
        this.zhandianDingdanNum.setTag(null);
        this.zhandianOrderPrice.setTag(null);
        this.zhandianTotal.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass, which fills all five text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x40 on its own falls inside every mask that
                // executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70), so this one bit re-reads
                // and redraws all five fields, and any bits set earlier are covered by it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by field changes since the last pass; the
            // lock keeps this read consistent with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the view model's, so a caller can tell that this
        // layout has no such variable. The cast in the matching branch throws ClassCastException
        // if the object passed is not a DataViewModel.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.syririx.abrenewable.livedata.DataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syririx.abrenewable.livedata.DataViewModel ViewModel) {
        // The field is written before the bit is set. Bit 0x20 falls inside all five masks, so
        // replacing the model re-reads every field and moves each registration from the old
        // model's fields to the new one's.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that the viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, from 0 for
        // receiptOrderCount to 4 for receiptPriceCount. Returning true asks the base class to
        // schedule a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiptOrderCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSiteName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReceiptProfitCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReceiptAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiptPriceCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReceiptOrderCount(androidx.databinding.ObservableField<java.lang.String> ViewModelReceiptOrderCount, int fieldId) {
        // Only a change reported with field id 0, which is how ObservableField.set notifies, sets
        // bit 0x1; any other id is ignored and returns false. The four handlers below follow the
        // same rule with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSiteName(androidx.databinding.ObservableField<java.lang.String> ViewModelSiteName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptProfitCount(androidx.databinding.ObservableField<java.lang.String> ViewModelReceiptProfitCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelReceiptAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptPriceCount(androidx.databinding.ObservableField<java.lang.String> ViewModelReceiptPriceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReceiptOrderCountGet = null;
        java.lang.String viewModelSiteNameGet = null;
        // Read once into a local, so the whole pass works from the same model even if setViewModel
        // runs meanwhile.
        com.syririx.abrenewable.livedata.DataViewModel viewModel = mViewModel;
        java.lang.String viewModelReceiptProfitCountGet = null;
        java.lang.String viewModelReceiptAmountGet = null;
        java.lang.String viewModelReceiptPriceCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReceiptOrderCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSiteName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReceiptProfitCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReceiptAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReceiptPriceCount = null;

        // 0x7f is the union of all seven bits; each block below tests its own field bit together
        // with 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after only siteName changed, dirtyFlags is 0x2, so 0x2 & 0x61 is 0 and this
            // block is skipped, while the 0x62 block runs and only zhandianCityValue is updated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiptOrderCount
                        viewModelReceiptOrderCount = viewModel.getReceiptOrderCount();
                    }
                    // Called even when the field is null, so a missing or replaced model drops the
                    // old listener instead of leaving it attached.
                    updateRegistration(0, viewModelReceiptOrderCount);


                    // If the model or its field is null, the string stays null, and that null is
                    // what the matching setText call below receives.
                    if (viewModelReceiptOrderCount != null) {
                        // read viewModel.receiptOrderCount.get()
                        viewModelReceiptOrderCountGet = viewModelReceiptOrderCount.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.siteName
                        viewModelSiteName = viewModel.getSiteName();
                    }
                    updateRegistration(1, viewModelSiteName);


                    if (viewModelSiteName != null) {
                        // read viewModel.siteName.get()
                        viewModelSiteNameGet = viewModelSiteName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiptProfitCount
                        viewModelReceiptProfitCount = viewModel.getReceiptProfitCount();
                    }
                    updateRegistration(2, viewModelReceiptProfitCount);


                    if (viewModelReceiptProfitCount != null) {
                        // read viewModel.receiptProfitCount.get()
                        viewModelReceiptProfitCountGet = viewModelReceiptProfitCount.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiptAmount
                        viewModelReceiptAmount = viewModel.getReceiptAmount();
                    }
                    updateRegistration(3, viewModelReceiptAmount);


                    if (viewModelReceiptAmount != null) {
                        // read viewModel.receiptAmount.get()
                        viewModelReceiptAmountGet = viewModelReceiptAmount.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiptPriceCount
                        viewModelReceiptPriceCount = viewModel.getReceiptPriceCount();
                    }
                    updateRegistration(4, viewModelReceiptPriceCount);


                    if (viewModelReceiptPriceCount != null) {
                        // read viewModel.receiptPriceCount.get()
                        viewModelReceiptPriceCountGet = viewModelReceiptPriceCount.get();
                    }
            }
        }
        // Each view is written only under the same mask that was used to read its value above, so
        // a view is never set from a string that was not read in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.profitCount, viewModelReceiptProfitCountGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.zhandianCityValue, viewModelSiteNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.zhandianDingdanNum, viewModelReceiptOrderCountGet);
        }
        // receiptPriceCount goes to zhandianOrderPrice, and receiptAmount below goes to
        // zhandianTotal. The view names do not follow the field names, so check this mapping
        // before moving either.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.zhandianOrderPrice, viewModelReceiptPriceCountGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.zhandianTotal, viewModelReceiptAmountGet);
        }
    }
}
