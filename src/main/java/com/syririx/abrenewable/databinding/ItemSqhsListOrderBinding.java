/*
 * Binds the item_sqhs_list_order row, a LinearLayout root holding a category text, a pin image, a
 * FrameLayout and a RelativeLayout. It also holds name and value texts for receiptPrice and
 * storagePrice, plus a totalPrice text and a content text. inflate builds the tree from
 * R.layout.item_sqhs_list_order and forwards it to bind, which looks up all ten children by ID and
 * hands them to the private constructor. A holder therefore exists only when every child was
 * found, and all eleven fields stay fixed for its life.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemSqhsListOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final RelativeLayout childrenCenterVg;

    /**
     * Here frame_ig is a child found by ID, unlike the order row above, where the root FrameLayout
     * itself is used for frameIg.
     */
    @NonNull
    public final FrameLayout frameIg;

    @NonNull
    public final ImageView pinImg;

    @NonNull
    public final TextView receiptPriceName;

    @NonNull
    public final TextView receiptPriceValue;

    @NonNull
    public final TextView storagePriceName;

    @NonNull
    public final TextView storagePriceValue;

    @NonNull
    public final TextView totalPriceTv;

    @NonNull
    public final TextView tvContent;

    /**
     * Parameters follow the lookup order in bind, which is alphabetical by ID. bind must pass them
     * in exactly this order, because many of them share the TextView type.
     */
    private ItemSqhsListOrderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView categoryName, @NonNull RelativeLayout childrenCenterVg,
            @NonNull FrameLayout frameIg, @NonNull ImageView pinImg,
            @NonNull TextView receiptPriceName, @NonNull TextView receiptPriceValue,
            @NonNull TextView storagePriceName, @NonNull TextView storagePriceValue,
            @NonNull TextView totalPriceTv, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.childrenCenterVg = childrenCenterVg;
        this.frameIg = frameIg;
        this.pinImg = pinImg;
        this.receiptPriceName = receiptPriceName;
        this.receiptPriceValue = receiptPriceValue;
        this.storagePriceName = storagePriceName;
        this.storagePriceValue = storagePriceValue;
        this.totalPriceTv = totalPriceTv;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSqhsListOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSqhsListOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false here, even when attaching, so that inflate returns this item's root rather
        // than the parent. The addView below then does the attach.
        View root = inflater.inflate(R.layout.item_sqhs_list_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSqhsListOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before testing the result, so after a break id holds the
        // first missing ID. For example, with pin_img absent the message names pin_img, and the
        // price views after it are never searched.
        missingId: {
            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.children_center_vg;
            // The lookup's result type comes from the assignment. A view with this ID that is not
            // a RelativeLayout therefore fails here with ClassCastException, not with the
            // missing-view exception.
            RelativeLayout childrenCenterVg = ViewBindings.findChildViewById(rootView, id);
            if (childrenCenterVg == null) {
                break missingId;
            }

            id = R.id.frame_ig;
            FrameLayout frameIg = ViewBindings.findChildViewById(rootView, id);
            if (frameIg == null) {
                break missingId;
            }

            id = R.id.pin_img;
            ImageView pinImg = ViewBindings.findChildViewById(rootView, id);
            if (pinImg == null) {
                break missingId;
            }

            id = R.id.receiptPrice_name;
            TextView receiptPriceName = ViewBindings.findChildViewById(rootView, id);
            if (receiptPriceName == null) {
                break missingId;
            }

            id = R.id.receiptPrice_value;
            TextView receiptPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (receiptPriceValue == null) {
                break missingId;
            }

            id = R.id.storagePrice_name;
            TextView storagePriceName = ViewBindings.findChildViewById(rootView, id);
            if (storagePriceName == null) {
                break missingId;
            }

            id = R.id.storagePrice_value;
            TextView storagePriceValue = ViewBindings.findChildViewById(rootView, id);
            if (storagePriceValue == null) {
                break missingId;
            }

            id = R.id.totalPrice_tv;
            TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceTv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // This cast requires a LinearLayout root and runs only after all ten lookups succeed.
            return new ItemSqhsListOrderBinding((LinearLayout) rootView, categoryName,
                    childrenCenterVg, frameIg, pinImg, receiptPriceName, receiptPriceValue,
                    storagePriceName, storagePriceValue, totalPriceTv, tvContent);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
