/*
 * Shows a list of DetailsData entries in a bottom sheet, with a title picked from a source code.
 * The owner builds it with a ShouHuoViewModel and then calls initSrc and setDataList before the
 * first show. This order matters because onCreate reads src and dataList once to build the
 * adapter, so values set later never reach that adapter.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.adapter.AddThingsRecycleViewAdapter;
import com.syririx.abrenewable.adapter.SpacesItemDecoration;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.databinding.LayoutThingsAddBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;
import com.syririx.abrenewable.utils.ScreenUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ADDThingBottomDialog extends BottomSheetDialog {

    private LayoutThingsAddBinding binding = null;
    private ShouHuoViewModel viewModel;
    private ArrayList<DetailsData> dataList = null;
    private int src = 0;

    public ADDThingBottomDialog(@NonNull @NotNull Context context, int theme, ShouHuoViewModel viewModel) {
        super(context, theme);
        this.viewModel = viewModel;
    }

    public void initSrc(int src) {
        this.src = src;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutThingsAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置Item之间间隔样式
        int spacingInPixels = ScreenUtil.dip2px(10);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels, 0, 0));
        // The adapter gets the same view model and src as the title logic below, so rows and title
        // follow the same source code.
        binding.recyclerView.setAdapter(new AddThingsRecycleViewAdapter(getContext(), dataList, viewModel, src));
        binding.closeDialog.setOnClickListener(v -> {
            // hide only makes the sheet invisible without dismissing it, so dismiss listeners
            // don't run and the built views stay in place.
            this.hide();
        });
        // A src of 0 gives the recycle-items title, 1 to 3 give the stock-in title, and any other
        // value, negative ones included, gives the stock-out title.
        if (src == 0){
            binding.childrenName.setText("回收物品");
        }else if (src == 1 || src == 2 || src == 3){
            binding.childrenName.setText("入库物品");
        }else {
            binding.childrenName.setText("出库物品");
        }
    }

    public void setDataList(ArrayList<DetailsData> dataList) {
        this.dataList = dataList;
    }
}
