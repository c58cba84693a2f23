package com.syririx.abrenewable;

import com.syririx.abrenewable.fragment.ShouHuoDataFragment;

import kotlin.jvm.functions.Function0;

/**
 * Shared zero-argument factory; kind selects which static supplier runs, and no instance state is
 * captured.
 */
public final class NoArgFunctionDispatcher implements Function0 {
    public final int kind;

    public NoArgFunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChangeThingsActivity.createReceiptData();
            case 1:
                return SheQuHuiShouActivity.createReceiptData();
            default:
                // Any kind other than 0 and 1 falls through to this call.
                return ShouHuoDataFragment.loadLoginRoles();
        }
    }
}
