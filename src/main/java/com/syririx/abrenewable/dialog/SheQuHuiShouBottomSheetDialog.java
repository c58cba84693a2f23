/*
 * A bottom sheet for entering one recycling item of a given category: gross weight, an optional
 * tare and net weight, a unit price and a total. Four text watchers recompute the dependent fields
 * and cache them in fields. They share the isCalDoing flag, so text written by one watcher does
 * not start another. The confirm button is enabled only when the required fields are filled.
 * Pressing it copies the cached numbers into a DetailsData, hands it to the view model's details
 * holder, and hides the sheet. Call initSrc before the sheet is first shown, because onCreate
 * reads src, and call setViewModel before confirming.
 */
package com.syririx.abrenewable.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.R;
import com.syririx.abrenewable.SheQuHuiShouActivity;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.databinding.AddSqGoodsLayoutBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;
import com.syririx.abrenewable.utils.NumberUtil;
import com.syririx.abrenewable.utils.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SheQuHuiShouBottomSheetDialog extends BottomSheetDialog {
    private AddSqGoodsLayoutBinding binding = null;
    /**
     * Re-entrancy guard: setText inside a watcher fires the other watchers at once, and without
     * this flag they would recompute in the middle of a pass and could keep rewriting each other.
     */
    private boolean isCalDoing = false;
    private CategoriesDataItem data;
    private ShouHuoViewModel viewModel;
    private int position;
    /**
     * 0 shows the price suggestions and the truck switch; any other value hides both and makes
     * submitDetails send an outbound price of 0.
     */
    private int src = 0;
    /**
     * Set by the truck switch. When false, calPIWeight returns 0, so net equals gross and isVaild
     * does not require the tare and net fields.
     */
    private boolean isSecondweighModel = false;

    /**
     * Cached results of the last recompute (gross, tare, net, unit price, total). submitDetails
     * sends these values, not the current field text.
     */
    double liang = 0;
    double piWeight = 0;
    double netWeight = 0;
    double price = 0;
    double total = 0;
    private Context context;

    public void initSrc(int src) {
        this.src = src;
    }

    /**
     * data may be null; onCreate then wires only the close button and returns before attaching any
     * watcher or the confirm handler.
     */
    public SheQuHuiShouBottomSheetDialog(@NonNull @NotNull Context context, int theme, CategoriesDataItem data) {
        super(context, theme);
        this.context = context;
        this.data = data;
    }

    public void setBinding(AddSqGoodsLayoutBinding binding) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only from here on, so every helper that reads a field depends on
        // onCreate having run.
        binding = AddSqGoodsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden hide, so the soft keyboard is closed as well.
                hide();
            }
        });
        if (data == null) {
            return;
        }
        binding.childrenName.setText(data.getName());
        binding.liangName.setText("总重量");
        binding.storagePriceName.setText("预计出货价");
        binding.receiptPriceName.setText("建议收货价");
        binding.receiptPriceName.setVisibility(View.VISIBLE);
        binding.receiptPriceValue.setVisibility(View.VISIBLE);
        // Unit codes 1 and 2 get a label; any other code leaves it empty, so the suffix reads only
        // "元/".
        String unit = "";
        if (data.getUnit() == 1) {
            unit = "公斤";
        } else if (data.getUnit() == 2) {
            unit = "个";
        }
        if (src == 0) {
            binding.dialogDesc.setVisibility(View.VISIBLE);
            if (data.getPrices() != null) {
                // The outbound price is prefilled in its rounded form; submitDetails parses this
                // field back, unless it is blank.
                binding.storagePriceSet.setText(NumberUtil.getNumByHALFUP(data.getPrices().getOutboundPrice()));
                binding.storagePriceValue.setText("元/" + unit);
            } else {
                binding.storagePriceValue.setText("-暂无建议");
            }

            if (data.getPrices() != null) {
                binding.receiptPriceValue.setText(NumberUtil.getNumByHALFUP(data.getPrices().getSiteReceiptPrice()) + "元/" + unit);
                // The default unit price is the site receipt price when the host is
                // SheQuHuiShouActivity and the outbound price otherwise. No watcher is attached
                // yet, so the cached price stays 0 until a field is edited.
                if (context instanceof SheQuHuiShouActivity) {
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(data.getPrices().getSiteReceiptPrice()));
                } else  {
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(data.getPrices().getOutboundPrice()));
                }
            } else {
                binding.receiptPriceValue.setText("-暂无建议");
            }
        } else {
            binding.dialogDesc.setVisibility(View.GONE);
            binding.truckSwitch.setVisibility(View.GONE);
        }

        binding.danWeiVg.setVisibility(View.GONE);
        binding.liangVg.setVisibility(View.VISIBLE);
        binding.shouPriceVg.setVisibility(View.VISIBLE);

        // Gross-weight watcher: runs the chain gross → tare → net → unit price → total and never
        // writes back to the weight field being typed. Example in second-weigh mode: gross 10,
        // tare 2, price 3 gives net 8 and total 24.
        binding.liangValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCalDoing) {
                    return;
                }
                isCalDoing = true;
                double liangRes = calWeight();
                // Each field is rewritten only when its value changed, so unchanged fields keep
                // their text exactly as typed.
                if (liang != liangRes) {
                    liang = liangRes;
                }
                double piRes = calPIWeight();
                if (piWeight != piRes) {
                    piWeight = piRes;
                    binding.piValue.setText(NumberUtil.getNumByHALFUP(piWeight));
                }
                double jingZhong = calNetWeight();
                if (netWeight != jingZhong) {
                    netWeight = jingZhong;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }
                double unitPriceRes = calUnitPrice();
                if (price != unitPriceRes) {
                    price = unitPriceRes;
                    // calUnitPrice reads priceValue itself. This rewrite therefore happens only
                    // when the cached price is stale, for example after the prefill in onCreate,
                    // and it puts back the rounded form.
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(price));
                }
                double totalRes = calTotalPrice();
                if (total != totalRes) {
                    total = totalRes;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }
                updateMakeSureBtnUI();
                isCalDoing = false;
            }
        });

        // Unit-price watcher: the same chain, except that the price field being edited is only
        // cached and not rewritten.
        binding.priceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCalDoing) {
                    return;
                }
                isCalDoing = true;
                double liangRes = calWeight();
                if (liang != liangRes) {
                    liang = liangRes;
                    binding.liangValue.setText(NumberUtil.getNumByHALFUP(liang));
                }
                double piRes = calPIWeight();
                if (piWeight != piRes) {
                    piWeight = piRes;
                    binding.piValue.setText(NumberUtil.getNumByHALFUP(piWeight));
                }
                double jingZhong = calNetWeight();
                if (netWeight != jingZhong) {
                    netWeight = jingZhong;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }
                double unitPriceRes = calUnitPrice();
                if (price != unitPriceRes) {
                    price = unitPriceRes;
                }
                double totalRes = calTotalPrice();
                if (total != totalRes) {
                    total = totalRes;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }
                updateMakeSureBtnUI();
                isCalDoing = false;
            }
        });

        // Total watcher: the reverse direction. The typed total stays fixed and the unit price is
        // derived from it, e.g. total 24 over net 8 gives price 3.
        binding.realPayValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCalDoing) {
                    return;
                }
                isCalDoing = true;
                double totalRes = getTotalPrice();
                if (total != totalRes) {
                    total = totalRes;
                }
                double jingZhong = calNetWeight();
                if (netWeight != jingZhong) {
                    netWeight = jingZhong;
                }

                double unitPriceRes;
                // When net is 0 (gross empty, or tare equal to gross), the division is skipped and
                // the previous price is left as it is.
                if (netWeight != 0) {
                    //单价= 总价 / 净重
                    unitPriceRes = total / netWeight;
                    // The cache keeps the getNumForThree value while the field shows the
                    // getNumByHALFUP text. isCalDoing is still true, so this write does not fire
                    // the price watcher.
                    price = NumberUtil.getNumForThree(unitPriceRes);
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(unitPriceRes));
                }
                updateMakeSureBtnUI();
                isCalDoing = false;
            }
        });

        // Tare watcher: the same chain, without rewriting the tare field being typed.
        binding.piValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCalDoing) {
                    return;
                }
                isCalDoing = true;
                double liangRes = calWeight();
                if (liang != liangRes) {
                    liang = liangRes;
                    binding.liangValue.setText(NumberUtil.getNumByHALFUP(liang));
                }
                double piRes = calPIWeight();
                if (piWeight != piRes) {
                    piWeight = piRes;
                }
                double jingZhong = calNetWeight();
                if (netWeight != jingZhong) {
                    netWeight = jingZhong;
                    binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
                }
                double unitPriceRes = calUnitPrice();
                if (price != unitPriceRes) {
                    price = unitPriceRes;
                    binding.priceValue.setText(NumberUtil.getNumByHALFUP(price));
                }
                double totalRes = calTotalPrice();
                if (total != totalRes) {
                    total = totalRes;
                    binding.realPayValue.setText(NumberUtil.getNumByHALFUP(total));
                }
                updateMakeSureBtnUI();
                isCalDoing = false;
            }
        });

        binding.makeSure.setOnClickListener(view -> submitDetails(view));
        binding.makeDelete.setVisibility(View.GONE);
        // Starts in single-weigh mode, with the tare and net rows hidden to match
        // isSecondweighModel being false.
        updateTareDeduction(false);
        binding.truckSwitch.setOnClickListener(view -> onTruckSwitchToggle(view));
    }

    /**
     * Recomputed from the fields each time. It can be negative when tare exceeds gross (5 − 7 =
     * −2), and calTotalPrice then returns 0.
     */
    private double calNetWeight() {
        double res;
        double liang = calWeight();
        double pi = calPIWeight();
        res = liang - pi;
        return res;
    }

    /**
     * Tare counts only in second-weigh mode. When the mode is off, any text left in the field is
     * ignored, not cleared.
     */
    private double calPIWeight() {
        double res = 0;
        if (isSecondweighModel) {
            String piStr = binding.piValue.getText().toString().trim();
            // Empty text and a lone "." (a decimal being typed) are read as 0 instead of being
            // parsed.
            if (!TextUtils.isEmpty(piStr) && !".".equals(piStr)) {
                return Double.parseDouble(NumberUtil.getNumByHALFUP(piStr));
            }
        }
        return res;
    }

    /**
     * Example: net 8 × price 3.5 = 28, rounded by getNumForThree. If either factor is 0 or
     * negative, the result is 0.
     */
    private double calTotalPrice() {
        double res;
        double netWeight = calNetWeight();
        double unitPrice = calUnitPrice();
        if (netWeight <= 0 || unitPrice <= 0) {
            return 0;
        }
        res = netWeight * unitPrice;
        res = NumberUtil.getNumForThree(res);
        return res;
    }

    /**
     * Like calWeight and getTotalPrice, reads its own field, rounds the text through
     * getNumByHALFUP and parses it, with blank or "." giving 0.
     */
    private double calUnitPrice() {
        double res = 0;
        String unitPriceStr = binding.priceValue.getText().toString().trim();
        if (!TextUtils.isEmpty(unitPriceStr) && !".".equals(unitPriceStr)) {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(unitPriceStr));
        }
        return res;
    }

    private double calWeight() {
        double res = 0;
        String liangStr = binding.liangValue.getText().toString().trim();
        if (!TextUtils.isEmpty(liangStr) && !".".equals(liangStr)) {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(liangStr));
        }
        return res;
    }

    private double getTotalPrice() {
        double res = 0;
        String totalPriceStr = binding.realPayValue.getText().toString().trim();
        if (!TextUtils.isEmpty(totalPriceStr) && !".".equals(totalPriceStr)) {
            return Double.parseDouble(NumberUtil.getNumByHALFUP(totalPriceStr));
        }
        return res;
    }

    /**
     * 检查重量、单价、总价（二次称重时还有皮重、净重）是否都已填写
     *
     * @return 全部已填写时为 true
     */
    private boolean isVaild() {
        // Only emptiness is checked, so text such as "0" counts as filled.
        String liang = binding.liangValue.getText().toString();
        boolean liangEmpty = TextUtils.isEmpty(liang);
        String price = binding.priceValue.getText().toString();
        boolean priceEmpty = TextUtils.isEmpty(price);
        String realPay = binding.realPayValue.getText().toString();
        boolean realPayEmpty = TextUtils.isEmpty(realPay);
        if (isSecondweighModel) {
            boolean piValueEmpty = TextUtils.isEmpty(binding.piValue.getText().toString());
            // Second-weigh mode also requires the tare and the derived net weight.
            boolean jinzhongEmpty = TextUtils.isEmpty(binding.jingzhongValue.getText());
            return !liangEmpty && !priceEmpty && !realPayEmpty && !piValueEmpty && !jinzhongEmpty;
        }
        return !liangEmpty  && !priceEmpty && !realPayEmpty;
    }

    private void submitDetails(View view) {
        // Without a view model nothing is sent, and the sheet stays open because hide is skipped.
        if (viewModel == null) {
            return;
        } else {
            DetailsData detailsData = new DetailsData();
            detailsData.setSecondCategoryId(data.getId());
            detailsData.setFirstCategoryId(data.getPid());
            // amount is the net weight, firstAmount the gross and secondAmount the tare; the tare
            // is 0 in single-weigh mode.
            detailsData.setAmount(netWeight);
            detailsData.setFirstAmount(liang);
            detailsData.setSecondAmount(piWeight);
            detailsData.setUnitPrice(price);
            detailsData.setPrice(total);
            detailsData.setStatus(0);
            String name = data.getName();
            // A category without a name throws here, before anything is sent.
            Objects.requireNonNull(name);
            detailsData.setSecondCategoryName(name);
            detailsData.setUnit(data.getUnit());
            if (isSecondweighModel) {
                detailsData.setReweighting(1);
            } else {
                detailsData.setReweighting(0);
            }
            // Without category prices, neither the outbound price nor the site receipt price is
            // set on the item.
            if (data.getPrices() != null) {
                // When src is 0, a blank outbound field (or a lone ".") falls back to the category's
                // outbound price; otherwise the edited value is used. Any other src always sends 0.
                if (src == 0) {
                    if (TextUtils.isEmpty(binding.storagePriceSet.getText()) || ".".equals(binding.storagePriceSet.getText().toString().trim())) {
                        detailsData.setOutboundPrice(NumberUtil.getNumForThree(data.getPrices().getOutboundPrice()));
                    } else {
                        detailsData.setOutboundPrice(Double.parseDouble(NumberUtil.getNumByHALFUP(binding.storagePriceSet.getText().toString().trim())));
                    }
                } else {
                    detailsData.setOutboundPrice(0);
                }
                // The site receipt price is sent as the category holds it, without rounding.
                detailsData.setSiteReceiptPrice(data.getPrices().getSiteReceiptPrice());
            }
            // Runs on the click thread, the main thread, so the value can be set directly.
            viewModel.getDetailsData().setValue(detailsData);
        }
        hide();
    }


    @Override
    public void hide() {
        // The keyboard is closed using the root view before the window goes away. Dialog.hide only
        // hides the window, so a later show skips onCreate and the entered values remain.
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(binding.getRoot());
        SoftKeyboardUtil.hideSoftKeyboard(this.getContext(), viewList);
        super.hide();
    }

    /**
     * The branch follows the switch's current selected state: a selected switch turns second-weigh
     * mode off, and an unselected one turns it on.
     */
    private void onTruckSwitchToggle(View v) {
        if (binding.truckSwitch.isSelected()) {
            isSecondweighModel = false;
            v.setSelected(false);
            updateTareDeduction(false);
        } else {
            isSecondweighModel = true;
            v.setSelected(true);
            updateTareDeduction(true);
        }
        // The tare, net weight and total follow the new mode, and the confirm button its checks.
        piWeight = calPIWeight();
        netWeight = calNetWeight();
        binding.jingzhongValue.setText(NumberUtil.getNumByHALFUP(netWeight));
        double res = calTotalPrice();
        if (res != total) {
            total = res;
            binding.realPayValue.setText(NumberUtil.getNumByHALFUP(res));
        }
        updateMakeSureBtnUI();
    }

    /**
     * Green and enabled only while isVaild holds; gray and disabled otherwise.
     */
    private void updateMakeSureBtnUI() {
        if (isVaild()) {
            binding.makeSure.setEnabled(true);
            binding.makeSure.setBackgroundResource(R.drawable.green_rectange);
        } else {
            binding.makeSure.setEnabled(false);
            binding.makeSure.setBackgroundResource(R.drawable.gray_deeprectange);
        }
    }

    /**
     * Shows or hides the tare and net rows together.
     */
    private void updateTareDeduction(boolean visible) {
        if (visible) {
            binding.piVg.setVisibility(View.VISIBLE);
            binding.jingzhongVg.setVisibility(View.VISIBLE);
        } else {
            binding.piVg.setVisibility(View.GONE);
            binding.jingzhongVg.setVisibility(View.GONE);
        }
    }


    public void setViewModel(ShouHuoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void show() {
        super.show();
    }
}
