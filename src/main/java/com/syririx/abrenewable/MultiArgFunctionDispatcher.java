package com.syririx.abrenewable;

import android.widget.ProgressBar;

import com.syririx.abrenewable.adapter.ArticalListAdapter;
import com.syririx.abrenewable.adapter.DataOneCategoryItemAdapter;
import com.syririx.abrenewable.adapter.DataSecondCategoryItemAdapter;
import com.syririx.abrenewable.adapter.RanKingListAdapter;
import com.syririx.abrenewable.data.articles.ArticlesResultData;
import com.syririx.abrenewable.fragment.ChuHuoDataFragment;
import com.syririx.abrenewable.fragment.KuCunDataFragment;
import com.syririx.abrenewable.fragment.ShouHuoDataFragment;
import com.syririx.abrenewable.livedata.LoginResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds two captured objects whose types depend on kind; kind 0 takes a ProgressBar and an
 * activity, kinds 1 to 8 an owner and its adapter.
 */
public final class MultiArgFunctionDispatcher implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiArgFunctionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // First is the ProgressBar and second the activity; swapping them fails the cast.
                return LoginActivity.handleLoginResult((ProgressBar) this.first, (LoginActivity) this.second, (LoginResult) value);
            case 1:
                // Value is unboxed to an Integer, so a null value throws here.
                return ArticalListAdapter.setDescriptionText((ArticalListAdapter.ViewHolder) this.first, (ArticlesResultData.Row) this.second, (Integer) value);
            case 2:
                return ChuHuoDataFragment.onFirstCategoryListChanged((ChuHuoDataFragment) this.first, (DataOneCategoryItemAdapter) this.second, (List) value);
            case 3:
                return ChuHuoDataFragment.onSecondCategoryListChanged((ChuHuoDataFragment) this.first, (DataSecondCategoryItemAdapter) this.second, (List) value);
            case 4:
                return KuCunDataFragment.onFirstCategoryListChanged((KuCunDataFragment) this.first, (DataOneCategoryItemAdapter) this.second, (List) value);
            case 5:
                return KuCunDataFragment.onSecondCategoryListChanged((KuCunDataFragment) this.first, (DataSecondCategoryItemAdapter) this.second, (List) value);
            case 6:
                return ShouHuoDataFragment.bindOneCategoryList((ShouHuoDataFragment) this.first, (DataOneCategoryItemAdapter) this.second, (List) value);
            case 7:
                return ShouHuoDataFragment.bindSecondCategoryList((ShouHuoDataFragment) this.first, (DataSecondCategoryItemAdapter) this.second, (List) value);
            // Every kind of 8 or more binds the ranking list, so first must be a
            // ShouHuoDataFragment and second a RanKingListAdapter.
            default:
                return ShouHuoDataFragment.bindRankingList((ShouHuoDataFragment) this.first, (RanKingListAdapter) this.second, (List) value);
        }
    }
}
