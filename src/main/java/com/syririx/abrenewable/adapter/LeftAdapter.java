/*
 * Drives a category side list in which each row shows a CategoriesDataItem name, a red badge with
 * its count, and a highlight when it is the selected position. mSelect starts at 0, so the first
 * row is highlighted before any call to changeSelected. changeSelected updates the selection and
 * redraws the list only when the position actually changes. getItem returns null and getItemId
 * returns 0 for every position, and the list itself is exposed through getData.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;

import java.util.ArrayList;

public class LeftAdapter extends BaseAdapter {
    private ArrayList<CategoriesDataItem> data;
    private int mSelect; //选中项
    private Context context;

    public LeftAdapter(Context context, ArrayList<CategoriesDataItem> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Reselecting the current row is a no-op, so there is no full redraw. Any other value, even
     * one out of range, is stored and triggers notifyDataSetChanged.
     */
    public void changeSelected(int position) { //刷新方法
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public ArrayList<CategoriesDataItem> getData() {
        return data;
    }

    public int getSelect() {
        return mSelect;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sankeruku_left_list_item, null);
            holder = new ViewHolder(convertView);
            // This tag records the position only when the row is first inflated and is not
            // refreshed when the view is recycled.
            holder.tvLeft.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvLeft.setText(data.get(position).getName());

        //选中项高亮显示
        if (mSelect == position) {
            // Both branches set every styled property, so a recycled row never keeps the highlight
            // of the row it showed before.
            holder.llBc.setBackgroundResource(R.color.white);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tvLeft.setTypeface(null, Typeface.BOLD);
            holder.bar.setVisibility(View.VISIBLE);
        } else {
            holder.llBc.setBackgroundResource(R.color.green_dark);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvLeft.setTypeface(null, Typeface.NORMAL);
            holder.bar.setVisibility(View.INVISIBLE);
        }
        // Zero or negative counts hide the badge with GONE so it takes no space; a count of 3
        // shows "3".
        if (data.get(position).getRedNum() <= 0) {
            holder.redNumBtn.setVisibility(View.GONE);
        } else {
            holder.redNumBtn.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text; passing the int directly to setText
            // would treat it as a string resource id.
            holder.redNumBtn.setText("" + data.get(position).getRedNum());
        }

        return convertView;
    }

    public static class ViewHolder {
        LinearLayout llBc;
        TextView tvLeft;
        ImageView bar;
        Button redNumBtn;

        public ViewHolder(View view) {
            llBc = view.findViewById(R.id.ll_bc);
            tvLeft = view.findViewById(R.id.tv_left);
            redNumBtn = view.findViewById(R.id.left_redPoint_value);
            bar = view.findViewById(R.id.bar_green);
        }
    }

}
