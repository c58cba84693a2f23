/*
 * Gives typed access to the item_rankinglist row under a LinearLayout root: a name text, a weight
 * description text and a nested LinearLayout vg_green. Both inflate overloads finish in bind. bind
 * resolves name, vg_green and weight_desc in that order and builds the holder only when every one
 * is found.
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

public final class ItemRankinglistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    /**
     * Looked up by ID among the root's children, so this is a separate LinearLayout from rootView.
     */
    @NonNull
    public final LinearLayout vgGreen;

    @NonNull
    public final TextView weightDesc;

    private ItemRankinglistBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull LinearLayout vgGreen, @NonNull TextView weightDesc) {
        this.rootView = rootView;
        this.name = name;
        this.vgGreen = vgGreen;
        this.weightDesc = weightDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankinglistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params suited to the parent
        // without adding it. The attach, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.item_rankinglist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankinglistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.vg_green;
            // The lookup's result type comes from this assignment. A vg_green view that is not a
            // LinearLayout therefore fails here with ClassCastException rather than with the
            // missing-view exception.
            LinearLayout vgGreen = ViewBindings.findChildViewById(rootView, id);
            if (vgGreen == null) {
                break missingId;
            }

            id = R.id.weight_desc;
            TextView weightDesc = ViewBindings.findChildViewById(rootView, id);
            if (weightDesc == null) {
                break missingId;
            }

            return new ItemRankinglistBinding((LinearLayout) rootView, name, vgGreen, weightDesc);
        }
        // Only reached via a break; id then names the first missing view. For example, it is
        // R.id.weight_desc when name and vg_green were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
