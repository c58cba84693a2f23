/*
 * Wraps the item_expenses_things layout, a LinearLayout holding an icon image and a name text, in
 * typed fields. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both routes end in bind, which looks up each child by ID and
 * builds the holder.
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

public final class ItemExpensesThingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ItemExpensesThingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpensesThingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpensesThingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root gets layout params that fit that
        // parent. Attaching is done separately below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_expenses_things, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpensesThingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before checking the result, so breaking out leaves id
        // naming the first missing view. For example, if icon is found but name is not, the
        // message names R.id.name.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Needs rootView to be a LinearLayout; any other root type fails this cast.
            return new ItemExpensesThingsBinding((LinearLayout) rootView, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
