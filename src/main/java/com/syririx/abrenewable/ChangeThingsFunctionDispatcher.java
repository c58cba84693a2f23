package com.syririx.abrenewable;

import com.syririx.abrenewable.data.huishou.DetailsData;

import kotlin.jvm.functions.Function1;

/**
 * One listener class serves three callbacks of the activity; kind picks which, so the value passed
 * to invoke must match that case's cast or a ClassCastException is thrown.
 */
public final class ChangeThingsFunctionDispatcher implements Function1 {
    public final int kind;
    public final ChangeThingsActivity activity;

    public ChangeThingsFunctionDispatcher(ChangeThingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ChangeThingsActivity.onCategoryPositionChanged(this.activity, (Integer) value);
            case 1:
                return ChangeThingsActivity.showSheQuHuiDialog(this.activity, (Integer) value);
            default:
                // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as a
                // DetailsData callback.
                return ChangeThingsActivity.onDetailsChanged(this.activity, (DetailsData) value);
        }
    }
}
