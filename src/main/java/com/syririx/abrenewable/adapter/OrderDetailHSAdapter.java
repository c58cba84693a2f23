/*
 * Lists recycling order details as RecyclerView rows followed by one footer row that acts as an
 * add button. getItemCount adds one slot for the footer and getItemViewType marks the last slot as
 * TYPE_FOOT, so positions 0 to size-1 map directly onto data. Rows report clicks through
 * OnItemClickListener with type 0, and the footer with type 1. A row reports only when its own
 * isOpenEditStatus is 1. The footer is visible only when the first row is editable and
 * setShowFooterView was given true.
 */
package com.syririx.abrenewable.adapter;

import android.annotation.SuppressLint;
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
import com.syririx.abrenewable.databinding.FooterDetailAdapterBinding;
import com.syririx.abrenewable.databinding.ItemSqhsListOrderBinding;
import com.syririx.abrenewable.utils.NumberUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 订单明细 回收下单
 */
public class OrderDetailHSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DetailsData> data;
    private Context context;

    public final static int TYPE_ITEM = 0;
    /**
     * The footer type always belongs to the last position, and every other position is TYPE_ITEM.
     */
    public final static int TYPE_FOOT = 1;

    private OnItemClickListener listener = null;

    /**
     * Off by default, so the footer stays hidden until setShowFooterView(true) is called and the
     * footer is bound again.
     */
    private boolean isShowFooterView = false;


    public interface OnItemClickListener {
        void ItemClickListener(int position, int type);//0明细  1新增
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public FooterViewHolder(FooterDetailAdapterBinding binding) {
            super(binding.getRoot());
            tv = binding.footerDetailItem;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mChildrenVg;
        TextView categoryName;
        TextView storagePriceName;
        TextView receiptPriceName;
        TextView storagePriceValue;
        TextView receiptPriceValue;
        TextView tvContent;
        TextView priceBtn;
        ImageView img;

        ItemSqhsListOrderBinding binding;

        public ViewHolder(ItemSqhsListOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mChildrenVg = binding.childrenCenterVg;
            categoryName = binding.categoryName;
            tvContent = binding.tvContent;
            storagePriceName = binding.storagePriceName;
            receiptPriceName = binding.receiptPriceName;
            storagePriceValue = binding.storagePriceValue;
            receiptPriceValue = binding.receiptPriceValue;
            priceBtn = binding.totalPriceTv;
            img = binding.pinImg;
        }
    }

    public OrderDetailHSAdapter(Context context, ArrayList<DetailsData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, not even a footer. An empty list gives one row, the footer
        // alone, and three details give four rows.
        return data != null ? data.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list the count is 0, so no position ever reaches this check.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return new FooterViewHolder(FooterDetailAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ViewHolder(ItemSqhsListOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (getItemViewType(position) == TYPE_FOOT) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // Reads the first item's edit flag; an empty list hides the footer.
            if (!data.isEmpty() && data.get(0).isOpenEditStatus == 1 && isShowFooterView) {
                holder.tv.setVisibility(View.VISIBLE);
            } else {
                holder.tv.setVisibility(View.GONE);
            }
            // The footer reports its own position, which equals data.size().
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.ItemClickListener(position,1);
                    }
                }
            });
            return;
        }

        ViewHolder holder = (ViewHolder) viewHolder;

        // Item positions run from 0 to size-1 because the footer holds the last slot, so the
        // position indexes data directly.
        DetailsData model = data.get(position);

        holder.categoryName.setText(model.getSecondCategoryName());
        holder.tvContent.setText(model.getSecondCategoryName());
        holder.storagePriceValue.setVisibility(View.VISIBLE);
        holder.storagePriceName.setVisibility(View.VISIBLE);
        // Unit 2 gives pieces for both amount and price; 1 and any other code give kilograms.
        if (model.getUnit() == 1) {
            holder.storagePriceValue.setText(model.getAmount() + "公斤");
            holder.receiptPriceValue.setText(model.getUnitPrice() + "元/公斤");
        } else if (model.getUnit() == 2) {
            holder.storagePriceValue.setText(model.getAmount() + "个");
            holder.receiptPriceValue.setText(model.getUnitPrice() + "元/个");
        } else {
            holder.storagePriceValue.setText(model.getAmount() + "公斤");
            holder.receiptPriceValue.setText(model.getUnitPrice() + "元/公斤");
        }

        // The total is rounded by getNumByHALFUP, passed through subZeroAndDot, and then gets 元
        // appended.
        holder.priceBtn.setText(NumberUtil.subZeroAndDot(NumberUtil.getNumByHALFUP(model.getPrice())) + "元");
        if (model.isOpenEditStatus == 1) {  //可编辑的才显示编辑图标
            holder.priceBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit2, 0);
        } else {
            // Clearing with nulls matters for recycled holders that last showed the edit icon for
            // an editable row.
            holder.priceBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The whole row is clickable, but the click reaches the listener only for editable rows,
        // with type 0 and the bound position.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null && model.isOpenEditStatus == 1) {
                listener.ItemClickListener(position, 0);
            }
        });

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; the footer reads it the next time it is bound, so the adapter has to
     * be notified for the change to show.
     */
    public void setShowFooterView(boolean showFooterView) {
        isShowFooterView = showFooterView;
    }
}
