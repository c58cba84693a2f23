package com.syririx.abrenewable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syririx.abrenewable.adapter.CarNumberAdapter;
import com.syririx.abrenewable.adapter.OrderDetailHSAdapter;
import com.syririx.abrenewable.dialog.MarkDialog;

/**
 * One object implements four callback interfaces so a single instance can be registered with the
 * adapters, the mark dialog and the result launcher of the same activity.
 */
public final class OrderDetailCallbackDispatcher implements CarNumberAdapter.OnItemClickListener, MarkDialog.MarkListener, OrderDetailHSAdapter.OnItemClickListener, ActivityResultCallback {
    public final OrderDetailActivity activity;

    public OrderDetailCallbackDispatcher(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ItemClickListener(int position, int subPosition) {
        OrderDetailActivity.onHsItemClick(this.activity, position, subPosition);
    }

    @Override
    public void markContent(String content, boolean checked) {
        OrderDetailActivity.onMarkResult(this.activity, content, checked);
    }

    /**
     * The result arrives untyped; it must be an ActivityResult or the cast throws.
     */
    @Override
    public void onActivityResult(Object result) {
        OrderDetailActivity.handleResult(this.activity, (ActivityResult) result);
    }

    @Override
    public void onClickItem(int position) {
        OrderDetailActivity.onCarNumberSelected(this.activity, position);
    }
}
