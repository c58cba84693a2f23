/*
 * Maps the item_socail layout to seven typed child views under a LinearLayout root: five texts and
 * two images. Callers get a holder from inflate, which builds the tree from R.layout.item_socail
 * and forwards it to bind, or call bind directly on a view inflated elsewhere. bind looks the
 * children up in alphabetical ID order and returns only when all seven exist, so every public
 * field is non-null on any returned holder.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ItemSocailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final ImageView communicationIv;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView link;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    private ItemSocailBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
            @NonNull ImageView communicationIv, @NonNull TextView desc, @NonNull ImageView icon,
            @NonNull TextView link, @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.communicationIv = communicationIv;
        this.desc = desc;
        this.icon = icon;
        this.link = link;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent says. This makes the inflater return
        // the layout root itself rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.item_socail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocailBinding bind(@NonNull View rootView) {
        int id;
        // Fails fast: the first null lookup skips every later one. With desc and time both absent,
        // the message reports desc only.
        missingId: {
            id = R.id.address_tv;
            TextView addressTv = ViewBindings.findChildViewById(rootView, id);
            if (addressTv == null) {
                break missingId;
            }

            id = R.id.communication_iv;
            ImageView communicationIv = ViewBindings.findChildViewById(rootView, id);
            if (communicationIv == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.link;
            TextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several arguments are
            // TextViews, so swapping two would still compile but bind the wrong views.
            return new ItemSocailBinding((LinearLayout) rootView, addressTv, communicationIv, desc,
                    icon, link, name, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
