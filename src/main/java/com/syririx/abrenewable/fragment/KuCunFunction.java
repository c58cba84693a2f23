package com.syririx.abrenewable.fragment;

import com.syririx.abrenewable.data.TimeData;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches stock-fragment callbacks by type. The case order differs from ChuHuoFunction, so the
 * type numbers do not carry over between the two.
 */
public final class KuCunFunction implements Function1 {

    public final int type;
    public final KuCunDataFragment fragment;

    public KuCunFunction(KuCunDataFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch(type) {
            case 0: {
                return KuCunDataFragment.onTimeDataChanged(this.fragment, (TimeData) p0);
            }
            case 1: {
                return KuCunDataFragment.onSitePosChanged(this.fragment, (Integer) p0);
            }
            case 2: {
                return KuCunDataFragment.onFirstCategoryPosChanged(this.fragment, (Integer) p0);
            }
            default:
                // An unboxing cast, so a null argument throws here, unlike cases 1 and 2.
                return KuCunDataFragment.selectFirstCategory(this.fragment, (int) p0);
        }
    }
}
