/*
 * Gives every RecyclerView item the four offsets from the constructor, except that adapter
 * position 0 gets no top offset and, unless setLeftZero was called, no left offset.
 */
package com.syririx.abrenewable.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int l,t,r,b;
    public boolean isZeroForLeft = true;
    public SpacesItemDecoration(int l,int t,int r, int b) {
        this.l=l;
        this.t=t;
        this.r=r;
        this.b=b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = l;
        outRect.top = t;
        outRect.right = r;
        outRect.bottom = b;

        // A view with no adapter position, such as one being removed, gets -1 here and keeps the
        // full offsets.
        int position = parent.getChildAdapterPosition(view);
        //第一项不留上边距，并可选不留左边距
        if (position == 0 ) {
            outRect.top = 0;
            if (isZeroForLeft) {
                outRect.left = 0;
            }
        }
    }

    /**
     * After this call the first item keeps its left offset.
     */
    public void setLeftZero(){
        isZeroForLeft = false;
    }
}
