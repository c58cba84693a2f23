/*
 * Shows a RecyclerView list of DetailsData rows, each with category name, amount, unit price and
 * total, where the labels for amount and price change with the src mode given at construction. The
 * adapter keeps the caller's list reference and reads it on every bind, so changes to that list
 * appear once the adapter is notified. Tapping a row's change button posts that row's position to
 * the view model's getPositionByChange value, so whoever observes it can pick the row to edit.
 * With a null view model the tap does nothing.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.databinding.ItemThingsAddBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class AddThingsRecycleViewAdapter extends RecyclerView.Adapter<AddThingsRecycleViewAdapter.ViewHolder> {
    private ArrayList<DetailsData> list;
    private Context context;
    private ShouHuoViewModel viewModel;
    /**
     * Chooses the label pair in onBindViewHolder: 0 gives the receipt labels, 1 to 3 the storage
     * labels, and any other value the selling labels.
     */
    private int src;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storagePriceName;
        TextView receiptPriceName;
        TextView storagePriceValue;
        TextView receiptPriceValue;
        TextView tvContent;
        TextView categoryName;
        TextView priceBtn;
        Button changBtn;
        ImageView img;

        public ViewHolder(ItemThingsAddBinding binding) {
            super(binding.getRoot());
            tvContent = binding.tvContent;
            img = binding.pinImg;
            storagePriceName = binding.storagePriceName;
            storagePriceValue = binding.storagePriceValue;
            receiptPriceName = binding.receiptPriceName;
            receiptPriceValue = binding.receiptPriceValue;
            priceBtn = binding.totalPriceTv;
            changBtn = binding.changeBtn;
            categoryName = binding.categoryName;
        }
    }

    public AddThingsRecycleViewAdapter(Context context, ArrayList<DetailsData> list, ShouHuoViewModel viewModel, int src) {
        this.list = list;
        this.context = context;
        this.viewModel = viewModel;
        this.src = src;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemThingsAddBinding binding = ItemThingsAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull AddThingsRecycleViewAdapter.ViewHolder holder, final int position) {
        DetailsData data = list.get(position);
        holder.categoryName.setText(data.getSecondCategoryName());
        holder.tvContent.setText(data.getSecondCategoryName());
        // Visibility is set explicitly on every bind, so these fields show whatever state a
        // recycled holder carried.
        holder.storagePriceName.setVisibility(View.VISIBLE);
        holder.storagePriceValue.setVisibility(View.VISIBLE);
        holder.receiptPriceName.setVisibility(View.VISIBLE);
        holder.receiptPriceValue.setVisibility(View.VISIBLE);
        holder.changBtn.setVisibility(View.VISIBLE);

        switch (src) {
            case 0:
                holder.storagePriceName.setText("收货总量");
                holder.receiptPriceName.setText("收货价");
                break;
            case 1:
            case 2:
            case 3:
                holder.storagePriceName.setText("入库总量");
                holder.receiptPriceName.setText("入库价");
                break;
            default:
                holder.storagePriceName.setText("卖出量");
                holder.receiptPriceName.setText("卖出单价");
                break;
        }

        // Unit 2 is counted in pieces; 1 and any other code fall back to kilograms, so an amount
        // of 5 with unit 7 reads "5公斤".
        if (data.getUnit() == 1) {
            holder.storagePriceValue.setText(data.getAmount() + "公斤");
        } else if (data.getUnit() == 2) {
            holder.storagePriceValue.setText(data.getAmount() + "个");
        } else {
            holder.storagePriceValue.setText(data.getAmount() + "公斤");
        }
        // The price suffix follows the same rule: only unit 2 gives 元/个, and every other code
        // gives 元/公斤.
        holder.receiptPriceValue.setText(data.getUnitPrice() + (data.getUnit() == 2 ? "元/个" : "元/公斤"));

        holder.priceBtn.setText(data.getPrice() + "元");

        // The posted value is the position captured when this holder was bound.
        holder.changBtn.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.getPositionByChange().setValue(position);
            }
        });

    }
}
