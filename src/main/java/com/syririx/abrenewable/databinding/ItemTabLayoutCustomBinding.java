/*
 * Wraps the item_tab_layout_custom layout, a LinearLayout with a menu image and a menu text, in
 * typed fields. Both inflate overloads end in bind. bind finds tv_menu_img and then tv_menu_item,
 * and throws on the first one that is missing.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemTabLayoutCustomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tvMenuImg;

    @NonNull
    public final TextView tvMenuItem;

    private ItemTabLayoutCustomBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView tvMenuImg, @NonNull TextView tvMenuItem) {
        this.rootView = rootView;
        this.tvMenuImg = tvMenuImg;
        this.tvMenuItem = tvMenuItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params for that parent, while
        // false keeps the item root as the return value. Attaching happens next, only on request,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_layout_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabLayoutCustomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the image is missing, the text is never searched and the message names
            // tv_menu_img.
            id = R.id.tv_menu_img;
            ImageView tvMenuImg = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuImg == null) {
                break missingId;
            }

            id = R.id.tv_menu_item;
            TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuItem == null) {
                break missingId;
            }

            // The holder is built only once both children exist. A root that is not a LinearLayout
            // fails at this cast.
            return new ItemTabLayoutCustomBinding((LinearLayout) rootView, tvMenuImg, tvMenuItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
