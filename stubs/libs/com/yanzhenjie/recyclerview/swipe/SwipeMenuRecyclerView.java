// Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe), without swipe menus:
// a RecyclerView that reports item taps and long presses with the item's adapter position, and, once
// useDefaultLoadMore is on, asks for more when scrolled to the end while the last loadMoreFinish said there is more.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public interface LoadMoreListener {
        void onLoadMore();
    }

    private SwipeItemClickListener clickListener;
    private SwipeItemLongClickListener longClickListener;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreOn, loading, hasMore;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (clickListener != null && child != null && getChildAdapterPosition(child) != NO_POSITION)
                    clickListener.onItemClick(child, getChildAdapterPosition(child));
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (longClickListener != null && child != null && getChildAdapterPosition(child) != NO_POSITION)
                    longClickListener.onItemLongClick(child, getChildAdapterPosition(child));
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (loadMoreOn && hasMore && !loading && loadMoreListener != null && !canScrollVertically(1)) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) { clickListener = listener; }
    public void setSwipeItemLongClickListener(SwipeItemLongClickListener listener) { longClickListener = listener; }
    public void setLoadMoreListener(LoadMoreListener listener) { loadMoreListener = listener; }
    /**
     * Only sets a flag here; the real method also adds the library's default load-more footer
     * view.
     */
    public void useDefaultLoadMore() { loadMoreOn = true; }

    /** Ends a load; hasMore says whether reaching the end again should ask for more. */
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // dataEmpty is ignored in this stub; the real one passes it, with hasMore, on to the
        // load-more footer view.
        loading = false;
        this.hasMore = hasMore;
    }
}
