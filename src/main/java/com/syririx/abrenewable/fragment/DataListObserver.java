package com.syririx.abrenewable.fragment;

import androidx.lifecycle.Observer;

import com.syririx.abrenewable.adapter.DataPaiHangBarChartAdapter;

import java.util.List;

/**
 * Shared LiveData observer. The type value chooses which fragment's chart or list handler receives
 * the changed list.
 */
public final class DataListObserver implements Observer {

    public final int type;
    public final DataPaiHangBarChartAdapter adapter;

    public DataListObserver(DataPaiHangBarChartAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 goes to the output bar chart, 1 to the stock bar chart, and any other value to the
        // receipts daily list.
        switch(type) {
            case 0: {
                ChuHuoDataFragment.onBarChartListChanged(this.adapter, (List) p0);
                break;
            }
            case 1: {
                KuCunDataFragment.onBarChartListChanged(this.adapter,(List) p0);
                break;
            }
            default:
                ShouHuoDataFragment.bindDailyList(this.adapter, (List) p0);
        }
    }
}
