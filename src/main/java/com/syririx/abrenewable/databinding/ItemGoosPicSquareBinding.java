/*
 * Holds typed references to the three image views of the item_goos_pic_square layout under a
 * LinearLayout root. inflate creates the view tree and hands it to bind. bind resolves icon,
 * square_x and square_x_bg in that order and returns a holder only when all three are present;
 * otherwise it throws.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemGoosPicSquareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView squareX;

    @NonNull
    public final ImageView squareXBg;

    private ItemGoosPicSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView squareX, @NonNull ImageView squareXBg) {
        this.rootView = rootView;
        this.icon = icon;
        this.squareX = squareX;
        this.squareXBg = squareXBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root is returned detached and without
     * parent-specific layout params.
     */
    @NonNull
    public static ItemGoosPicSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoosPicSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_goos_pic_square, parent, false);
        // The inflater call above never attaches, so adding here is the only attach step. A null
        // parent with attachToParent true fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoosPicSquareBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first absent child. With icon and square_x present but square_x_bg
        // missing, id ends as R.id.square_x_bg and the exception quotes its resource name.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.square_x;
            ImageView squareX = ViewBindings.findChildViewById(rootView, id);
            if (squareX == null) {
                break missingId;
            }

            id = R.id.square_x_bg;
            ImageView squareXBg = ViewBindings.findChildViewById(rootView, id);
            if (squareXBg == null) {
                break missingId;
            }

            return new ItemGoosPicSquareBinding((LinearLayout) rootView, icon, squareX, squareXBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
