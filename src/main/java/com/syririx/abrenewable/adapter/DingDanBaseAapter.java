package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syririx.abrenewable.RatingActivity;
import com.syririx.abrenewable.data.OrderTabEnum;
import com.syririx.abrenewable.data.orderList.OrdersRows;
import com.syririx.abrenewable.databinding.ItemDingdanBinding;
import com.syririx.abrenewable.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order list (DingDanFragment). tab is an OrderTabEnum ordinal: outbound rows show the
 * warehouse, the others the site and plate. Item ids are positions, as the fragment's item click
 * reads list.get(id). 详情 opens OrderDetailActivity through that click. For receipts, the rating group
 * opens RatingActivity through the fragment's launcher, so its result code reaches it.
 */
public class DingDanBaseAapter extends BaseAdapter {
    private final Context context;
    private final List<OrdersRows> list;
    private final int tab;
    private final ActivityResultLauncher<Intent> launcher;

    public DingDanBaseAapter(Context context, List<OrdersRows> list, int tab, ActivityResultLauncher<Intent> launcher) {
        this.context = context;
        this.list = list;
        this.tab = tab;
        this.launcher = launcher;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id must stay the position: the fragment's click reads list.get(id).
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDingdanBinding binding;
        // Rows are recycled. The binding travels on the root's tag, and the one-time setup runs
        // only when a row is inflated.
        if (convertView == null) {
            binding = ItemDingdanBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.orderListItemRecycleView.setLayoutManager(new LinearLayoutManager(context));
            // A focusable child would keep the list from reporting taps on the row.
            binding.orderListItemRecycleView.setFocusable(false);
            // Indicator mode makes the stars display-only; a rating is changed through
            // RatingActivity.
            binding.orderRatingNumbers.setIsIndicator(true);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemDingdanBinding) convertView.getTag();
        }
        OrdersRows row = list.get(position);
        // Every tab other than OUTPUT shows the site in the title.
        boolean outbound = tab == OrderTabEnum.OUTPUT.ordinal();
        binding.orderNumber.setText("订单号：" + row.getId());
        binding.time.setText(row.getCreateAt());
        // A missing user, warehouse or site shows as empty text instead of throwing.
        binding.orderMainType.setText(row.getUser() == null ? "" : row.getUser().getName());
        if (outbound) {
            binding.title.setText(row.getWarehouse() == null ? "" : row.getWarehouse().getName());
        } else {
            binding.title.setText(row.getSite() == null ? "" : row.getSite().getName());
        }
        binding.carNumberRv.setText(row.getNumberplate());
        // Hidden when the plate is null or empty. It is set on every bind because a recycled row
        // keeps its last visibility.
        binding.carNumberRv.setVisibility(TextUtils.isEmpty(row.getNumberplate()) ? View.GONE : View.VISIBLE);
        binding.priceValue.setText(NumberUtil.getNumByHALFUPForTWO(row.getPrice()));
        // A new goods adapter on every bind; null goods become an empty list, which shows 共0件.
        OrderListItemRecycleViewAdapter goods = new OrderListItemRecycleViewAdapter(row.getGoods() == null ? new ArrayList<>() : row.getGoods());
        // 详情 and the goods rows open the detail through the fragment's own row click.
        View.OnClickListener detail = v -> ((AdapterView<?>) parent).performItemClick(binding.getRoot(), position, position);
        // The tapped goods position is ignored; any goods tap opens this order's detail.
        goods.setListener(pos -> detail.onClick(null));
        binding.orderListItemRecycleView.setAdapter(goods);
        binding.goodSizeView.setText("共" + goods.getItemCount() + "件");
        binding.moreBtn.setOnClickListener(detail);
        // tab is fixed for each adapter, so every row of the receipts tab shows the group and
        // other tabs show none.
        binding.ratingVg.setVisibility(tab == OrderTabEnum.RECEIPTS.ordinal() ? View.VISIBLE : View.GONE);
        binding.orderRatingNumbers.setRating(row.getQuality());
        binding.ratingVg.setOnClickListener(v -> openRating(row));
        return binding.getRoot();
    }

    /**
     * Type 2 is the star rating with comment; the order's stored photos come as goodsAttachs.
     */
    private void openRating(OrdersRows row) {
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("orderId", row.getId());
        intent.putExtra("type", 2);
        intent.putExtra("quality", row.getQuality());
        intent.putExtra("attachDesc", row.getAttachDesc());
        // When there are no attachments the extra is left out, so RatingActivity finds no
        // goodsAttachs key.
        if (row.getGoodsAttachs() != null) {
            intent.putParcelableArrayListExtra("goodsAttachs", row.getGoodsAttachs());
        }
        // Launched through the fragment's launcher so that RatingActivity's result comes back to
        // that fragment.
        launcher.launch(intent);
    }
}
