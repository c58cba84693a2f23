/*
 * A bottom sheet dialog edits one DetailsData record. It fills gross weight, tare, net weight,
 * unit price and total from the record, keeps them consistent while the user types, and sends the
 * record back through the view model as confirmed (status 1) or deleted (status 2). onCreate seeds
 * the views and the cached doubles liang, piWeight, netWeight, price and total, and only then
 * attaches the text watchers, so seeding triggers no recalculation. Each watcher re-reads texts
 * through the cal* helpers and writes results into the other fields, with the isCalDoing flag
 * making the watchers fired by those writes return at once. setViewModel must be called before
 * confirm or delete do anything.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.databinding.AddSqGoodsLayoutBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;
import com.syririx.abrenewable.utils.NumberUtil;
import com.syririx.abrenewable.utils.SoftKeyboardUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SheQuHuiShouBottomSheetDialog2 extends BottomSheetDialog {

    private AddSqGoodsLayoutBinding binding = null;

    private ShouHuoViewModel viewModel;

    private Context context;
    private DetailsData data;
    /**
     * 0, the default from the shorter constructor, shows the outbound price input, the description
     * and the two-weighing switch; any other value hides the switch and stores an outbound price
     * of 0.0 on confirm.
     */
    private int src;

    // 是否正在计算
    private boolean isCalDoing = false;

    // 是否两次过磅模式
    private boolean isSecondweighModel = false;
    private int position;

    public SheQuHuiShouBottomSheetDialog2(@NonNull @NotNull Context context, int theme, DetailsData data) {
        super(context, theme);
        this.context = context;
        this.data = data;
        this.src = 0;
    }

    public SheQuHuiShouBottomSheetDialog2(@NonNull @NotNull Context context,
                                          int theme, DetailsData data, int src) {
        super(context, theme);
        this.context = context;
        this.data = data;
        this.src = src;
    }

    /**
     * Confirm and delete both return without effect while this is still null.
     */
    public void setViewModel(ShouHuoViewModel viewModel){
        this.viewModel = viewModel;
    }

    /**
     * Cached values that confirm writes back to the record; they track the text fields only as far
     * as the watchers update them, so the record gets these numbers rather than a fresh read of
     * the views.
     */
    double liang = 0;
    double piWeight = 0;
    double netWeight = 0;
    double price = 0;
    double total = 0;


    @Override
    public void dismiss() {
        // Relies on binding having been inflated in onCreate; the soft keyboard is hidden for the
        // content view before the dialog closes.
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.getRoot());
        SoftKeyboardUtil.hideSoftKeyboard(getContext(), views);
        super.dismiss();
    }

    @Override
    public void hide() {
        // Same keyboard hiding as dismiss, applied before hide.
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.getRoot());
        SoftKeyboardUtil.hideSoftKeyboard(getContext(), views);
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddSqGoodsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The close button is wired before the null check, so a dialog without a record can still
        // be closed.
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no record, no field is filled and no watcher or button listener besides close is
        // attached.
        if (data == null){
            return;
        }

        binding.childrenName.setText(this.data.getSecondCategoryName());

        binding.liangName.setText("总重量");
        binding.storagePriceName.setText("预计出货价");
        binding.receiptPriceName.setText("建议收货价");
        binding.receiptPriceName.setVisibility(View.VISIBLE);
        binding.receiptPriceValue.setVisibility(View.VISIBLE);
        String unitName = "";
        // Unit 1 gives 公斤, 2 gives 个, and any other code leaves the unit empty after 元/.
        if (this.data.getUnit() == 1){
            unitName = "公斤";
        }else if (this.data.getUnit() == 2){
            unitName = "个";
        }

        if (src == 0){
            binding.dialogDesc.setVisibility(View.VISIBLE);
            binding.storagePriceSet.setText(NumberUtil.getNumByHALFUP(data.getOutboundPrice()));
            binding.storagePriceValue.setText("元/" + unitName);
            // A negative site receipt price is treated as unset, so the unit price is shown as the
            // suggested receipt price instead.
            if (this.data.getSiteReceiptPrice() < 0){
                binding.receiptPriceValue.setText(NumberUtil.getNumByHALFUP(this.data.getUnitPrice()) + "元/" + unitName);
            }else {
                binding.receiptPriceValue.setText(NumberUtil.getNumByHALFUP(this.data.getSiteReceiptPrice())+ "元/" +unitName);
            }
            // Reweighting 1 restores two-weighing mode: gross shows firstAmount, tare secondAmount
            // and net amount; otherwise amount serves as both gross and net with zero tare.
            if (this.data.getReweighting() == 1){
                isSecondweighModel = true;
                updateTareDeduction(true);
                binding.truckSwitch.setSelected(true);
                binding.liangValue.setText(NumberUtil.getNumByHALFUP(this.data.getFirstAmount()));
                liang = this.data.getFirstAmount();
                binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(this.data.getAmount()));
                netWeight = this.data.getAmount();
                binding.piValue.setText(NumberUtil.getNumByHALFUP(this.data.getSecondAmount()));
                piWeight = this.data.getSecondAmount();
            }else {
                isSecondweighModel = false;
                binding.truckSwitch.setSelected(false);
                updateTareDeduction(false);
                binding.liangValue.setText(NumberUtil.getNumByHALFUP(this.data.getAmount()));
                liang = this.data.getAmount();
                netWeight = this.data.getAmount();
                piWeight = 0;
            }
        }else{
            // For any other src only single weighing applies, so the switch is hidden and amount
            // fills both gross and net.
            binding.liangValue.setText(NumberUtil.getNumByHALFUP(this.data.getAmount()));
            liang = this.data.getAmount();
            netWeight = this.data.getAmount();
            binding.dialogDesc.setVisibility(View.GONE);
            binding.truckSwitch.setVisibility(View.GONE);
            updateTareDeduction(false);
        }

        // These setText calls, like the ones above, run before any watcher is registered, so they
        // only seed the fields.
        binding.priceValue.setText(NumberUtil.getNumByHALFUP(this.data.getUnitPrice()));
        price = this.data.getUnitPrice();
        binding.realPayValue.setText(NumberUtil.getNumByHALFUP(this.data.getPrice()));
        total = this.data.getPrice();
        binding.danWeiVg.setVisibility(View.GONE);
        binding.liangVg.setVisibility(View.VISIBLE);
        binding.shouPriceVg.setVisibility(View.VISIBLE);
        // 总重量
        binding.liangValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText calls made by another watcher fire this one synchronously; returning
                // while a calculation is running stops the fields from recomputing each other in a
                // loop.
                if (isCalDoing){
                    return;
                }
                isCalDoing = true;
                // liangValue is the field being edited, so only its cache is updated; rewriting
                // its text would replace what the user is typing.
                double temp = calWeight();
                if (liang != temp){
                    liang = temp;
                }

                temp = calPIWeight();
                if (piWeight != temp){
                    piWeight = temp;
                    binding.piValue.setText(NumberUtil.getNumByHALFUP(piWeight));
                }
                // Steps run gross, tare, net, price, total because each later helper reads texts
                // the earlier steps may have just written; gross 50, tare 8 and price 2 give net
                // 42 and total 84.
                temp = calNetWeight();
                if (netWeight != temp){
                    netWeight = temp;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }

                temp = calUnitPrice();
                if (price != temp){
                    price = temp;
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(price));
                }

                temp = calTotalPrice();
                if (total != temp){
                    total = temp;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }

                // Re-checks which required fields are empty and enables or greys the confirm
                // button.
                updateMakeSureBtn();

                isCalDoing = false;
            }
        });

        // 折净单价
        binding.priceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isCalDoing){
                    return;
                }
                isCalDoing = true;
                // Gross and tare are re-read from their texts too, so the caches match the views
                // before the total is recomputed as net weight times the new unit price.
                double temp = calWeight();
                if (liang != temp){
                    liang = temp;
                    binding.liangValue.setText(NumberUtil.getNumByHALFUP(liang));
                }

                temp = calPIWeight();
                if (piWeight != temp){
                    piWeight = temp;
                    binding.piValue.setText(NumberUtil.getNumByHALFUP(piWeight));
                }
                temp = calNetWeight();
                if (netWeight != temp){
                    netWeight = temp;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }

                temp = calUnitPrice();
                if (price != temp){
                    price = temp;
                }

                temp = calTotalPrice();
                if (total != temp){
                    total = temp;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }

                updateMakeSureBtn();

                isCalDoing = false;
            }
        });
        // 实付总价
        binding.realPayValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isCalDoing){
                    return;
                }
                isCalDoing = true;

                // Here the typed total drives the unit price in reverse, price = total /
                // netWeight, instead of the total following the price.
                double  temp = getTotalPrice();
                if (total != temp){
                    total = temp;
                }
                temp = calNetWeight();
                if (netWeight != temp){
                    netWeight = temp;
                }
                // 单价
                if (netWeight != 0){
                    temp = total / netWeight;
                    price = NumberUtil.getNumForThree(temp);
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(temp));
                }
                updateMakeSureBtn();

                isCalDoing = false;
            }
        });

        // 皮重
        binding.piValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isCalDoing){
                    return;
                }
                isCalDoing = true;

                // Editing tare changes net weight and so the total, while the unit price stays;
                // gross 50 with tare moving from 8 to 10 at price 2 moves the total from 84 to 80.
                double temp = calWeight();
                if (liang != temp){
                    liang = temp;
                    binding.liangValue.setText(NumberUtil.getNumByHALFUP(liang));
                }

                temp = calPIWeight();
                if (piWeight != temp){
                    piWeight = temp;
                }

                temp = calNetWeight();
                if (netWeight != temp){
                    netWeight = temp;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }

                temp = calUnitPrice();
                if (price != temp){
                    price = temp;
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(price));
                }

                temp = calTotalPrice();
                if (total != temp){
                    total = temp;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }
                updateMakeSureBtn();

                isCalDoing = false;
            }
        });

        // 确定
        binding.makeSure.setOnClickListener(this::onMakeSureClick);

        // 删除
        binding.makeDelete.setVisibility(View.VISIBLE);
        binding.makeDelete.setOnClickListener(this::onMakeDeleteClick);

        // 预计出货价
        binding.storagePriceSet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the button state is refreshed; no weight or price is derived from the
                // outbound price field.
                updateMakeSureBtn();
            }
        });
        // 切换为两次过磅模式
        binding.truckSwitch.setOnClickListener(this::onTruckSwitchClick);
    }

    private void onMakeSureClick(View view){
        if (viewModel == null){
            return;
        }
        // The same record object given to the constructor is changed in place before it is posted.
        DetailsData detailsData = data;
        // The cached doubles are written here, not the current texts of the views.
        detailsData.setAmount(netWeight);
        detailsData.setFirstAmount(liang);
        detailsData.setSecondAmount(piWeight);
        detailsData.setUnitPrice(price);
        detailsData.setPrice(total);
        detailsData.setStatus(1);

        // Reweighting 1 lets a reopened dialog restore gross and tare from firstAmount and
        // secondAmount.
        if (isSecondweighModel){
            detailsData.setReweighting(1);
        }else {
            detailsData.setReweighting(0);
        }

        // When the expected outbound price is empty (or a lone "."), only a toast is shown; the old
        // outbound price stays on the record and it is still sent below.
        if (src == 0){
            if (TextUtils.isEmpty(binding.storagePriceSet.getText()) || ".".equals(binding.storagePriceSet.getText().toString().trim())){
                Toast.makeText(context, "预估出货价为空", Toast.LENGTH_SHORT).show();
            }else {
                // The trimmed text is formatted through getNumByHALFUP and parsed back into a
                // double.
                detailsData.setOutboundPrice(Double.parseDouble(
                        NumberUtil.getNumByHALFUP(binding.storagePriceSet.getText().toString().trim())));
            }

        }else {
            detailsData.setOutboundPrice(0.0);
        }

        // The record is published with status 1 before the dialog closes.
        viewModel.getDetailsData().setValue(detailsData);
        dismiss();
    }

    private void onMakeDeleteClick(View view){
        if (viewModel == null){
            return;
        }
        // Closes first, then publishes the record with status 2; none of this dialog's edits are
        // written to it.
        dismiss();
        // 删除
        data.setStatus(2);
        viewModel.getDetailsData().setValue(data);
    }


    private void updateMakeSureBtn(){
        // Enabled with the green background when isVaild passes, otherwise disabled with the grey
        // one.
        if (isVaild()){
            binding.makeSure.setEnabled(true);
            binding.makeSure.setBackgroundResource(R.drawable.green_rectange);
        }else {
            binding.makeSure.setEnabled(false);
            binding.makeSure.setBackgroundResource(R.drawable.gray_deeprectange);
        }
    }

    /**
     * Only emptiness is checked, so a lone "." or a 0 still counts as filled; tare and net are
     * required only in two-weighing mode, where their rows are visible.
     */
    private boolean isVaild(){
        boolean liangValueIsEmpty = TextUtils.isEmpty(binding.liangValue.getText().toString());
        boolean priceValueIsEmpty = TextUtils.isEmpty(binding.priceValue.getText().toString());
        boolean realPayValueIsEmpty = TextUtils.isEmpty(binding.realPayValue.getText().toString());

        if (isSecondweighModel){
            boolean piValueIsEmpty = TextUtils.isEmpty(binding.piValue.getText().toString());
            boolean jingzhongIsEmpty = TextUtils.isEmpty(binding.jingzhongValue.getText());
            return !liangValueIsEmpty && !priceValueIsEmpty && !realPayValueIsEmpty && !piValueIsEmpty && !jingzhongIsEmpty;
        }
        return !liangValueIsEmpty && !priceValueIsEmpty && !realPayValueIsEmpty;
    }

    /**
     * Shows or hides the tare and net weight rows together whenever the weighing mode is set.
     */
    private void updateTareDeduction(boolean visible){
        if (visible){
            binding.piVg.setVisibility(View.VISIBLE);
            binding.jingzhongVg.setVisibility(View.VISIBLE);
        }else {
            binding.piVg.setVisibility(View.GONE);
            binding.jingzhongVg.setVisibility(View.GONE);
        }
    }


    /**
     * Empty text and a lone "." give 0 because Double.parseDouble throws on both; any other text
     * passes through getNumByHALFUP before parsing.
     */
    private double calWeight(){
        String string = binding.liangValue.getText().toString().trim();
        if (TextUtils.isEmpty(string) || ".".equals(string)){
            return 0;
        }else {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(string));
        }
    }

    /**
     * Tare counts only in two-weighing mode; in single mode it is 0 whatever the hidden field
     * holds, so net equals gross.
     */
    private double calPIWeight(){
        if (isSecondweighModel){
            String string = binding.piValue.getText().toString().trim();
            if (TextUtils.isEmpty(string) || ".".equals(string)){
                return 0;
            }else {
                return Double.parseDouble(NumberUtil.getNumByHALFUP(string));
            }
        }
        return 0;
    }

    /**
     * Goes negative when tare exceeds gross, e.g. 5 - 8 = -3, and calTotalPrice then returns 0.
     */
    private double calNetWeight(){
        double weight = calWeight();
        double pi = calPIWeight();
        return weight - pi;
    }
    private double calUnitPrice(){
        String string = binding.priceValue.getText().toString().trim();
        if (TextUtils.isEmpty(string) || ".".equals(string)){
            return 0;
        }else {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(string));
        }
    }
    /**
     * A net weight or unit price of zero or less yields a total of 0; otherwise the product goes
     * through getNumForThree, e.g. 42 × 2.5 = 105.
     */
    private double calTotalPrice(){
        double jingzhong = calNetWeight();
        double price = calUnitPrice();
        if (jingzhong <= 0 || price <= 0){
            return 0;
        }else {
            return NumberUtil.getNumForThree(jingzhong * price);
        }
    }

    /**
     * Reads the total typed into realPayValue, with the same empty and "." handling as calWeight.
     */
    private double getTotalPrice(){
        String string = binding.realPayValue.getText().toString().trim();
        if (TextUtils.isEmpty(string) || ".".equals(string)){
            return 0;
        }else {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(string));
        }
    }

    /**
     * Flips the mode based on the switch's current selected state and shows or hides the tare rows
     * to match.
     */
    private void onTruckSwitchClick(View view){
        if (binding.truckSwitch.isSelected()){
            isSecondweighModel = false;
            view.setSelected(false);
            updateTareDeduction(false);
        }else {
            isSecondweighModel = true;
            view.setSelected(true);
            updateTareDeduction(true);
        }
        // Only the total is recomputed here, and because calPIWeight reads the new mode, switching
        // two-weighing on with gross 50, tare 8 and price 2 moves it from 100 to 84. The flag is
        // clear, so setting realPayValue fires its watcher, which then refreshes netWeight and the
        // unit price from that total.
        double temp = calTotalPrice();
        if (temp != total){
            total = temp;
            binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
        }
    }
}
