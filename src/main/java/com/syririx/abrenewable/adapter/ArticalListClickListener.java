package com.syririx.abrenewable.adapter;

import android.view.View;

import com.syririx.abrenewable.data.articles.ArticlesResultData;

/**
 * Routes row clicks in the article list. The row object is captured at creation instead of a
 * position.
 */
public final class ArticalListClickListener implements View.OnClickListener{
    public final int type;
    public final ArticalListAdapter adapter;
    public final ArticlesResultData.Row row;

    public ArticalListClickListener(ArticalListAdapter adapter,ArticlesResultData.Row row,int type){
        this.type = type;
        this.adapter = adapter;
        this.row = row;
    }
    @Override
    public final void  onClick(View v){
        // Type 0 opens the link handler. Any other value goes to the phone handler.
        switch (this.type){
            case 0:
                ArticalListAdapter.onLinkClick(adapter,row,v);
                return;
            default:
                ArticalListAdapter.onPhoneClick(adapter,row,v);
                return;
        }
    }

}
