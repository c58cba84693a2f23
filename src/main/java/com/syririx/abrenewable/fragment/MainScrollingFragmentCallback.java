package com.syririx.abrenewable.fragment;

import androidx.activity.result.ActivityResultCallback;

import com.syririx.abrenewable.adapter.MainRecyclerViewAdapter;

import java.util.Map;

/**
 * Serves both as the list item click listener and as the permission request result callback for
 * the same fragment.
 */
public final class MainScrollingFragmentCallback implements MainRecyclerViewAdapter.OnItemClickListener, ActivityResultCallback {
    public final MainScrollingFragment fragment;

    public MainScrollingFragmentCallback(MainScrollingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast assumes the result is a Map; any other result type throws ClassCastException.
        MainScrollingFragment.onPermissionsResult(fragment, (Map) result);
    }

    @Override
    public void onClick(int position) {
        MainScrollingFragment.onItemClicked(fragment, position);
    }
}
