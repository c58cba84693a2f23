package com.syririx.abrenewable.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * One object serves as refresh, load-more, item click and long-click listener for the same
 * fragment.
 */
public final class SocialCircleFragmentListener implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, SwipeItemClickListener, SwipeItemLongClickListener {
    public final SocialCircleFragment fragment;

    public SocialCircleFragmentListener(SocialCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        SocialCircleFragment.openArticle(fragment, view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press opens the delete dialog for that position instead of the article.
        SocialCircleFragment.showDeleteDialogAt(fragment, view, position);
    }

    @Override
    public void onLoadMore() {
        SocialCircleFragment.triggerLoadMore(fragment);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging and reloads instead of appending.
        SocialCircleFragment.resetPageAndReload(fragment);
    }
}
