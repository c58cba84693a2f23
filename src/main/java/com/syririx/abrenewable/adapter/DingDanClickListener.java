package com.syririx.abrenewable.adapter;

import android.view.View;

/**
 * Routes the three action buttons of an order row. position is fixed when the listener is created.
 */
public final class DingDanClickListener implements View.OnClickListener{
    public final int type;
    public final DingDanBaseAapter adapter;
    public final int position;

    public DingDanClickListener(DingDanBaseAapter adapter,int position,int type){
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void  onClick(View v){

        // Types 0 and 1 pick the first and second buttons. Every other value is treated as the
        // third.
        switch (this.type){
            case 0:
                DingDanBaseAapter.onFirstButtonClick(adapter, position, v);
                return;
            case 1:
                DingDanBaseAapter.onSecondButtonClick(adapter, position, v);
                return;
            default:
                DingDanBaseAapter.onThirdButtonClick(adapter, position, v);
                return;
        }
    }

}
