package com.syririx.abrenewable.adapter;

import android.view.View;

/**
 * Routes the two row actions in the goods square list for a fixed position.
 */
public final class GoodsSquareClickListener implements View.OnClickListener{
    public final int type;
    public final GoodsSquareAdapter adapter;
    public final int position;

    public GoodsSquareClickListener(GoodsSquareAdapter adapter,int position,int type){
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void  onClick(View v){
        // Type 0 is remove. Any other value is delete.
        switch (this.type){
            case 0:
                GoodsSquareAdapter.onRemoveButtonClick(adapter, position, v);
                return;
            default:
                GoodsSquareAdapter.onDeleteButtonClick(adapter, position, v);
                return;
        }
    }

}
