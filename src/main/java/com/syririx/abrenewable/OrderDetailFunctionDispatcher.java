package com.syririx.abrenewable;

import com.syririx.abrenewable.data.huishou.CarNumber;
import com.syririx.abrenewable.data.huishou.DetailsData;

import kotlin.jvm.functions.Function1;

/**
 * Two observers of the order detail activity; kind 0 expects a CarNumber array, any other kind a
 * DetailsData.
 */
public final class OrderDetailFunctionDispatcher implements Function1 {
    public final int kind;
    public final OrderDetailActivity activity;

    public OrderDetailFunctionDispatcher(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return OrderDetailActivity.onCarNumbersChanged(this.activity, (CarNumber[]) value);
            default:
                // Every kind except 0 is handled as DetailsData.
                return OrderDetailActivity.handleDetailsData(this.activity, (DetailsData) value);
        }
    }
}
