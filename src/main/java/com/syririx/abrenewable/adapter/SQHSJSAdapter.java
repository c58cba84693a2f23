/*
 * Binds a RecyclerView of detail rows, each showing the second category name, an amount with its
 * unit, a unit price per unit and a total price. The row layout is inflated through its generated
 * binding class, and the views are then looked up by id in the ViewHolder. Rows come straight from
 * the list given to the constructor, read by position at bind time.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.databinding.SqhsListItemLayoutBinding;

import java.util.ArrayList;

public class SQHSJSAdapter extends RecyclerView.Adapter<SQHSJSAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DetailsData> data;
    public SQHSJSAdapter(Context context, ArrayList<DetailsData> data) {
        this.context = context;
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        RelativeLayout mChildrenVg;
        /**
         * priceBtn is a TextView that shows the row's total price.
         */
        TextView tvContent, storagePriceName, receiptPriceName, storagePriceValue, receiptPriceValue, priceBtn, categoryName;

        public ViewHolder(View view) {
            super(view);
            mChildrenVg = view.findViewById(R.id.children_center_vg);
            tvContent = view.findViewById(R.id.tv_content);
            storagePriceName = view.findViewById(R.id.storagePrice_name);
            receiptPriceName = view.findViewById(R.id.receiptPrice_name);
            storagePriceValue = view.findViewById(R.id.storagePrice_value);
            receiptPriceValue = view.findViewById(R.id.receiptPrice_value);
            priceBtn = view.findViewById(R.id.totalPrice_tv);
            img = view.findViewById(R.id.pin_img);
            categoryName = view.findViewById(R.id.category_name);

        }
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list must not be null.
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DetailsData currentItem = data.get(position);
        // A null entry shows placeholder texts and an empty category name.
        if (null == currentItem) {
            holder.categoryName.setText("");
            holder.tvContent.setText("没有数据");
            holder.storagePriceValue.setText("暂无推荐");
            holder.receiptPriceValue.setText("暂无推荐");
        } else {
            String units = "公斤";
            // Unit 2 shows "个", and unit 1 or any other value keeps "公斤".
            if (!(data.get(position).getUnit() == 1)) {
                if (data.get(position).getUnit() == 2) {
                    units="个";
                }
            }
            holder.categoryName.setText(currentItem.getSecondCategoryName());
            holder.tvContent.setText(currentItem.getSecondCategoryName());
            holder.storagePriceValue.setVisibility(View.VISIBLE);
            holder.storagePriceName.setVisibility(View.VISIBLE);
            // The view with id storagePrice_value shows the amount; for example, amount 3 with
            // unit 1 shows "3公斤".
            holder.storagePriceValue.setText(data.get(position).getAmount()+ units);
            holder.receiptPriceValue.setVisibility(View.VISIBLE);
            holder.receiptPriceName.setVisibility(View.VISIBLE);
            holder.receiptPriceValue.setVisibility(View.VISIBLE);
            // With unit 1, a unit price of 2 shows "2元/公斤", and a total price of 6 on the next
            // line shows "6元".
            holder.receiptPriceValue.setText(data.get(position).getUnitPrice() + "元/" + units);
            holder.priceBtn.setText(data.get(position).getPrice()+"元");

        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated against the parent without attaching, so the row gets the
        // parent's layout params and RecyclerView adds it itself.
        SqhsListItemLayoutBinding viewDataBinding = SqhsListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(viewDataBinding.getRoot());
    }
}
