package com.syririx.abrenewable.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One click listener shared by three adapters. type picks the handler, and adapter must be of the
 * class that type expects.
 */
public final class MultiAdapterClickListener implements View.OnClickListener{
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public MultiAdapterClickListener(RecyclerView.Adapter adapter,int position,int type){
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void  onClick(View v){
        // A mismatched adapter fails with ClassCastException only when clicked. The position was
        // fixed when the listener was created.
        switch (this.type){
            case 0:
                AddThingsRecycleViewAdapter.invokeChangeClick((AddThingsRecycleViewAdapter)this.adapter,this.position,v);
                return;
            case 1:
                DataOneCategoryItemAdapter.ViewHold.onItemClick((DataOneCategoryItemAdapter)this.adapter,this.position,v);
                return;
            // Every type other than 0 and 1 goes to the order list handler.
            default:
                OrderListItemRecycleViewAdapter.dispatchItemClick((OrderListItemRecycleViewAdapter)this.adapter,this.position,v);
                return;
        }
    }

}
