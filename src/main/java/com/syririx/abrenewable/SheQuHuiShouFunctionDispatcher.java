package com.syririx.abrenewable;

import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Six observers of the activity; kinds 0 to 2 expect an Integer, 3 a DetailsData, the rest
 * FirstCategoryData.
 */
public final class SheQuHuiShouFunctionDispatcher implements Function1 {
    public final int kind;
    public final SheQuHuiShouActivity activity;

    public SheQuHuiShouFunctionDispatcher(SheQuHuiShouActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing a null value throws here.
                return SheQuHuiShouActivity.onFirstCategorySelected(this.activity, (Integer) value);
            case 1:
                return SheQuHuiShouActivity.onSiteSelected(this.activity, (Integer) value);
            case 2:
                return SheQuHuiShouActivity.onDetailItemSelected(this.activity, (Integer) value);
            case 3:
                return SheQuHuiShouActivity.onDetailDataChanged(this.activity, (DetailsData) value);
            case 4:
                return SheQuHuiShouActivity.onFirstCategoriesChanged(this.activity, (ShouHuoViewModel.FirstCategoryData) value);
            // Kinds 5 and up reuse FirstCategoryData for the second category update.
            default:
                return SheQuHuiShouActivity.onSecondCategoriesChanged(this.activity, (ShouHuoViewModel.FirstCategoryData) value);
        }
    }
}
