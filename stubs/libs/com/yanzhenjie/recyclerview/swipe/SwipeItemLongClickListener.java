// Stand-in for SwipeRecyclerView's SwipeItemLongClickListener (com.yanzhenjie.recyclerview.swipe): told which item was long-pressed.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemLongClickListener {
    void onItemLongClick(View itemView, int position);
}
