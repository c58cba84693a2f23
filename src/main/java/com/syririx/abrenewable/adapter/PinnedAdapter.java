/*
 * Fills a list with category rows that show the item's name and two recommended prices per unit,
 * and opens a bottom-sheet dialog for that row's item when its add button is tapped. Inflated rows
 * are reused through a ViewHolder stored in each view's tag, so every bind must reset any state it
 * changes. An item passed to setLeftData labels the first row only. The view model and src value
 * given to the constructor go unchanged to every dialog the adapter opens.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;
import com.syririx.abrenewable.dialog.SheQuHuiShouBottomSheetDialog;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;

import java.util.ArrayList;
import java.util.List;

public class PinnedAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CategoriesDataItem> data;

    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    private int leftPostion = 0;
    /**
     * Shown as the label on row 0 only; setLeftData just stores it, so the label changes the next
     * time getView runs for that row.
     */
    private CategoriesDataItem mLeftData = null;
    private ShouHuoViewModel viewModel;
    /**
     * Passed to each dialog through initSrc; the three-argument constructor leaves it at 0.
     */
    private int src = 0;



    public PinnedAdapter(Context context, ArrayList<CategoriesDataItem> data, ShouHuoViewModel viewModel, int src) {
        this.context = context;
        this.data = data;
        this.viewModel = viewModel;
        this.src = src;
    }
    public PinnedAdapter(Context context, ArrayList<CategoriesDataItem> data, ShouHuoViewModel viewModel) {
        this.context = context;
        this.data = data;
        this.viewModel = viewModel;
        this.src = 0;
    }

    @Override public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return null == data ? 0 : data.size();
    }

    @Override public Object getItem(int position) {
        return null == data ? null : data.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    public CategoriesDataItem getLeftData() {
        return mLeftData;
    }

    /**
     * Reuses convertView and its tagged holder when one is given, and inflates a new row only when
     * there is none to recycle.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.sankeruku_right_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CategoriesDataItem currentItem = data.get(position);
        // A null entry in the list gets placeholder texts instead of item data.
        if (null == currentItem) {
            viewHolder.categoryName.setText("");
            viewHolder.tvContent.setText("没有数据");
            viewHolder.storagePriceValue.setText("暂无推荐");
            viewHolder.receiptPriceValue.setText("暂无推荐");
        } else {
            viewHolder.categoryName.setText(currentItem.getName());
            viewHolder.tvContent.setText(currentItem.getName());
            viewHolder.addBtn.setVisibility(View.VISIBLE);
            viewHolder.changBtn.setVisibility(View.GONE);

            viewHolder.receiptPriceName.setVisibility(View.VISIBLE);
            viewHolder.receiptPriceValue.setVisibility(View.VISIBLE);
            viewHolder.storagePriceValue.setVisibility(View.VISIBLE);
            viewHolder.storagePriceName.setVisibility(View.VISIBLE);
            viewHolder.storagePriceName.setText("预计出货价");
            viewHolder.receiptPriceName.setText("建议收货价");
            String units = "公斤";
            // Unit 2 shows "个", and unit 1 or any other value keeps "公斤"; for example, unit 3
            // gives "公斤".
            if (!(currentItem.getUnit() == 1)) {
                if (currentItem.getUnit() == 2) {
                    units="个";
                }
            }
            // Without prices, the two value views show no price. For example, outbound price 1.5
            // with unit 2 shows "1.5元/个".
            if (currentItem.getPrices()!=null) {
                viewHolder.storagePriceValue.setText(currentItem.getPrices().getOutboundPrice() + "元/" + units);
                viewHolder.receiptPriceValue.setText(currentItem.getPrices().getSiteReceiptPrice() + "元/" + units);
            } else {
                viewHolder.storagePriceValue.setText("暂无推荐");
                viewHolder.receiptPriceValue.setText("暂无推荐");
            }

        }
        // The label appears only on position 0, and only when a left item with a non-empty name is
        // set.
        if (position == 0 && null != mLeftData && !TextUtils.isEmpty(mLeftData.getName()) ) {
            viewHolder.tvRight.setVisibility(View.VISIBLE);
            viewHolder.tvRight.setText(mLeftData.getName());


        } else {
            // A recycled view may have been row 0 and still show its label, so every other row
            // must hide it.
            viewHolder.tvRight.setVisibility(View.GONE);

        }
        // A new listener is attached on each bind, replacing the one from the view's earlier
        // position, so a tap always opens the item now shown in the row.
        viewHolder.addBtn.setOnClickListener(new AddOnClickListener(data,position));

        return convertView;
    }

    public void setLeftData(CategoriesDataItem leftData){
        mLeftData = leftData;
    }

    public static class ViewHolder {
        ImageView img;
        TextView tvRight;
        RelativeLayout mChildrenVg;
        TextView tvContent, storagePriceName, receiptPriceName, storagePriceValue, receiptPriceValue,categoryName;
        ImageView addBtn;
        Button changBtn;

        public ViewHolder(View view) {
            tvRight = view.findViewById(R.id.tv_right);
            mChildrenVg = view.findViewById(R.id.children_center_vg);
            tvContent = view.findViewById(R.id.tv_content);
            storagePriceName = view.findViewById(R.id.storagePrice_name);
            receiptPriceName = view.findViewById(R.id.receiptPrice_name);
            storagePriceValue = view.findViewById(R.id.storagePrice_value);
            receiptPriceValue = view.findViewById(R.id.receiptPrice_value);
            addBtn = view.findViewById(R.id.add_btn);
            changBtn = view.findViewById(R.id.change_btn);
            img = view.findViewById(R.id.pin_img);
            categoryName = view.findViewById(R.id.category_name);

        }
    }


    /**
     * Keeps the position from bind time; onClick looks the item up again in the adapter's own list
     * through showSheQuHuiShouBottomSheetDialog.
     */
    public class AddOnClickListener implements View.OnClickListener{
        private List<CategoriesDataItem> data;
        int position;
        public AddOnClickListener(List<CategoriesDataItem> data,int position){
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showSheQuHuiShouBottomSheetDialog(position);
        }
    }
    /**
     * Builds the dialog for the item at position and hands it src and the view model before
     * showing it; position must be valid in the current list.
     */
    public void showSheQuHuiShouBottomSheetDialog(int position) {
        SheQuHuiShouBottomSheetDialog bottomSheetDialog = new SheQuHuiShouBottomSheetDialog(context, R.style.BottomSheetEdit,data.get(position));
        bottomSheetDialog.initSrc(src);

        // Clearing the window's decor padding lets the sheet content reach the window edges.
        bottomSheetDialog.getWindow().getDecorView().setPadding(0,0,0,0);
        bottomSheetDialog.setViewModel(viewModel);
        // Neither a touch outside nor the back key dismisses the dialog.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

}
