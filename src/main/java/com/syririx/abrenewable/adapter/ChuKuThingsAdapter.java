/*
 * Fills a BaseAdapter-backed list with outbound item rows from a list of DetailsData, formatting
 * amount, unit price and total with NumberUtil.getNumForE. getView inflates chuku_list_item_layout
 * only when there is no view to recycle and stores a ViewHolder in the view's tag, so later calls
 * reuse the looked-up children. A null data list yields zero rows, and a null entry shows
 * placeholder text instead of prices.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.utils.NumberUtil;

import java.util.ArrayList;

public class ChuKuThingsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DetailsData> data;

    public ChuKuThingsAdapter(Context context, ArrayList<DetailsData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows instead of failing on
        // size().
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        if (data == null) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list view has no row to recycle; otherwise the holder
        // saved in its tag is reused, skipping the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chuku_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DetailsData model = data.get(position);
        // A null entry gets placeholder text and returns early, which leaves visibility and the
        // total text as the recycled view last had them.
        if (model == null) {
            holder.categoryName.setText("");
            holder.tvContent.setText("没有数据");
            holder.storagePriceValue.setText("暂无推荐");
            holder.receiptPriceValue.setText("暂无推荐");
            return convertView;
        }
        // Unit 2 is pieces; 1 and any other code map to kilograms.
        String unitName;
        if (data.get(position).getUnit() == 1) {
            unitName = "公斤";
        } else if (data.get(position).getUnit() == 2) {
            unitName = "个";
        } else {
            unitName = "公斤";
        }
        holder.categoryName.setText(model.getSecondCategoryName());
        holder.tvContent.setText(model.getSecondCategoryName());
        holder.storagePriceValue.setVisibility(View.VISIBLE);
        holder.storagePriceName.setVisibility(View.VISIBLE);
        // The amount label is fixed to 公斤 whatever the unit, while unitName is used only in the
        // unit price text below.
        holder.storagePriceValue.setText(NumberUtil.getNumForE(data.get(position).getAmount()) + "公斤");
        holder.receiptPriceValue.setVisibility(View.VISIBLE);
        holder.receiptPriceName.setVisibility(View.VISIBLE);
        holder.receiptPriceValue.setVisibility(View.VISIBLE);
        holder.receiptPriceValue.setText(NumberUtil.getNumForE(data.get(position).getUnitPrice()) + "元/" + unitName);
        holder.priceBtn.setText(NumberUtil.getNumForE(data.get(position).getPrice()) + "元");

        return convertView;
    }

    public static class ViewHolder {
        TextView tvContent;
        RelativeLayout mChildrenVg;
        TextView storagePriceName;
        TextView receiptPriceName;
        TextView storagePriceValue;
        TextView receiptPriceValue;
        TextView priceBtn;
        ImageView img;
        TextView categoryName;

        public ViewHolder(View view) {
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

}
