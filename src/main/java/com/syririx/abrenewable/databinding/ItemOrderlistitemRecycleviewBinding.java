/*
 * Binds the item_orderlistitem_recycleview layout, whose root is a FrameLayout, to fields for a
 * category text, a pin image and the frame itself. inflate creates the tree and passes it to bind.
 * bind finds category_name and pin_img by ID and reuses the root view for frameIg, so frameIg and
 * getRoot() return the same object.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemOrderlistitemRecycleviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView categoryName;

    /**
     * Same object as rootView; see bind.
     */
    @NonNull
    public final FrameLayout frameIg;

    @NonNull
    public final ImageView pinImg;

    private ItemOrderlistitemRecycleviewBinding(@NonNull FrameLayout rootView,
            @NonNull TextView categoryName, @NonNull FrameLayout frameIg,
            @NonNull ImageView pinImg) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.frameIg = frameIg;
        this.pinImg = pinImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderlistitemRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderlistitemRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_orderlistitem_recycleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderlistitemRecycleviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // category_name is checked first, so if both children are missing the message names
            // category_name.
            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // The root view itself is the frame_ig layout
            FrameLayout frameIg = (FrameLayout) rootView;

            // If the root is not a FrameLayout, the cast just above throws ClassCastException
            // before pin_img is ever searched.
            id = R.id.pin_img;
            ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
            if (pinImg == null) {
                break missingId;
            }

            return new ItemOrderlistitemRecycleviewBinding((FrameLayout) rootView, categoryName, frameIg, pinImg);
        }
        // Reached only through a break, with id holding the ID whose lookup returned null. The ID
        // is resolved through rootView's resources so the message shows a resource name rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
