/*
 * Binds the item_sort layout and its tv_left text; the root LinearLayout also serves as ll_bc.
 * inflate creates the tree and passes it to bind, which needs only tv_left to be present. llBc and
 * getRoot() return the same object.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; see bind.
     */
    @NonNull
    public final LinearLayout llBc;

    @NonNull
    public final TextView tvLeft;

    private ItemSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBc,
            @NonNull TextView tvLeft) {
        this.rootView = rootView;
        this.llBc = llBc;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the step below so that the inflater returns the item root rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the ll_bc layout
            LinearLayout llBc = (LinearLayout) rootView;

            // This is the only lookup that can fail, so any missing-view exception from this bind
            // names tv_left. A root that is not a LinearLayout fails earlier, at the cast above.
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            return new ItemSortBinding((LinearLayout) rootView, llBc, tvLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
