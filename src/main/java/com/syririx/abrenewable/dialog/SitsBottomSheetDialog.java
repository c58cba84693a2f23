/*
 * A bottom-sheet dialog shows a non-cyclic wheel of site names and reports the picked index to a
 * view model when the user confirms. initData has to supply the list before onCreate runs, because
 * onCreate reads it only once to build the wheel. The wheel's listener stores each selected index.
 * The confirm button passes that index to setSitePost and then dismisses, while the close button
 * dismisses without reporting anything.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.data.huishou.SitesData;
import com.syririx.abrenewable.databinding.SiteswheelDialogLayoutBinding;
import com.syririx.abrenewable.livedata.ISiteViewModel;

import java.util.ArrayList;
import java.util.List;

import adapter.StringWheelAdapter;

public class SitsBottomSheetDialog extends BottomSheetDialog {
   private SiteswheelDialogLayoutBinding binding = null;
    private WheelView wheelView = null;
    private List<SitesData> mSitesData = null;
    /**
     * This is the index last reported by the wheel. It stays 0 if the user confirms without
     * scrolling, so the first site is posted.
     */
    private int choosePosition = 0;
   private ISiteViewModel viewModel;
   public SitsBottomSheetDialog(Context context, int theme, ISiteViewModel viewModel) {
        super(context, theme);
        this.viewModel = viewModel;
    }

    public void initData(List<SitesData> itemData) {
        // Null or empty input is ignored, so any list set earlier is kept.
        if (itemData != null && itemData.size() > 0) {
            mSitesData = itemData;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SiteswheelDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        wheelView = binding.wheelview;

        wheelView.setCyclic(false);
        wheelView.setTextColorCenter(Color.parseColor("#11131A"));
        wheelView.setTextColorOut(Color.parseColor("#5C6272"));
        wheelView.setItemsVisibleCount(4);
        wheelView.setLineSpacingMultiplier(3);

        // Names are copied in list order, so wheel index i matches mSitesData index i, which
        // choosePosition relies on.
        if (mSitesData != null && mSitesData.size() > 0) {
            List<String> names = new ArrayList<>();
            for (SitesData sitesData : mSitesData) {
                names.add(sitesData.getName());
            }
            StringWheelAdapter adapter = new StringWheelAdapter();
            adapter.items = names;
            wheelView.setAdapter(adapter);

            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    choosePosition = index;
                }
            });
        }

       binding.closeDialog.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismiss();
           }
       });


        binding.makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If viewModel is null, the dialog closes without reporting the choice.
                if(viewModel != null){
                    viewModel.setSitePost(choosePosition);
                }
                dismiss();
            }
        });
    }
}
