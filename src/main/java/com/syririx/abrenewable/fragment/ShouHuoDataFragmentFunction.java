package com.syririx.abrenewable.fragment;

import com.syririx.abrenewable.data.TimeData;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 adapter whose kind chooses which ShouHuoDataFragment callback receives the
 * value.
 */
public final class ShouHuoDataFragmentFunction implements Function1 {
    public final ShouHuoDataFragment fragment;
    public final int kind;

    public ShouHuoDataFragmentFunction(ShouHuoDataFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {

            case 0: {
                // Unboxing throws NullPointerException on a null value and ClassCastException on a
                // non-Integer.
                int intValue = (Integer) value;
                return ShouHuoDataFragment.onFirstCategoryClicked(fragment, intValue);
            }
            case 1:
                return ShouHuoDataFragment.onTimeDataChanged(fragment, (TimeData) value);
            case 2:
                return ShouHuoDataFragment.onSiteSelectionChanged(fragment, (Integer) value);
            default:
                // Kind 3 and any other unlisted value land here and expect an Integer.
                return ShouHuoDataFragment.onCategoryListChanged(fragment, (Integer) value);
        }
    }

}
