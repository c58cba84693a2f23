// Stand-in for SwipeRecyclerView's SwipeItemClickListener (com.yanzhenjie.recyclerview.swipe): told which item was tapped.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
