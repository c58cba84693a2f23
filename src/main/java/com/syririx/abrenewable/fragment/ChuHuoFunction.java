package com.syririx.abrenewable.fragment;

import com.syririx.abrenewable.data.TimeData;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class for several output-fragment callbacks. The type value chooses the handler,
 * and the argument is cast to what that handler expects.
 */
public final class ChuHuoFunction implements Function1 {

    public final int type;

    public final ChuHuoDataFragment fragment;

    public ChuHuoFunction(ChuHuoDataFragment fragment,int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch(type) {
            case 0: {
                // This cast unboxes, so a null argument throws, while cases 2 and default pass the
                // Integer on as it is.
                return ChuHuoDataFragment.selectFirstCategory(fragment, (int) p0);
            }
            case 1: {
                return ChuHuoDataFragment.onTimeDataChanged(fragment, (TimeData) p0);
            }
            case 2: {
                return ChuHuoDataFragment.onSitePosChanged(fragment, (Integer) p0);
            }
            default:
                return ChuHuoDataFragment.onFirstCategoryPosChanged(fragment, (Integer) p0);
        }
    }
}
