/*
 * A bottom sheet for adding a category or editing one, at one of two levels chosen by src: the
 * first level edits only a name, the second also edits a unit and two prices. onStart fills the
 * fields from the item passed in (edit mode) or from defaults (add mode), then wires the
 * listeners. The confirm button builds or updates a CategoriesDataItem and posts it as JSON
 * through Retrofit. On a successful reply the callbacks copy server fields back, push the shared
 * first- or second-level list through ShouHuoViewModel LiveData so observers refresh, and dismiss.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.syririx.abrenewable.data.huishou.AddCategoryResultBean;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;
import com.syririx.abrenewable.data.huishou.Price;
import com.syririx.abrenewable.databinding.DialogAddCategoryContentBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;
import com.syririx.abrenewable.request.GetCategoriesInterface;
import com.syririx.abrenewable.utils.NumberUtil;
import com.syririx.abrenewable.utils.SoftKeyboardUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddCategoryContentDialog extends BottomSheetDialog {
    private DialogAddCategoryContentBinding binding = null;
    private ShouHuoViewModel viewModel;
    /**
     * Item being edited, or null in add mode; in edit mode the confirm handler and callbacks write
     * into this same object.
     */
    private CategoriesDataItem data;
    private Context context;
    /**
     * Compared against first and second below; the confirm handler, isVaild and the field setup
     * treat any value other than first as second level, while price and unit preloading run only
     * when it equals second.
     */
    private int src = 0;
    private boolean isCalDoing = false;
    /**
     * Stays -1 until a unit is loaded or tapped, and the confirm handler sends whatever value it
     * holds.
     */
    private int unit = -1;//1:公斤 2:个
    private int position;
    public static final int first = 0;
    public static final int second = 1;

    public AddCategoryContentDialog(@NonNull @NotNull Context context, int theme, CategoriesDataItem data, int src, ShouHuoViewModel viewModel) {
        super(context, theme);
        this.context = context;
        this.data = data;
        this.src = src;
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddCategoryContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (src == first){
            // First-level names are capped at 4 characters; second-level names at 11, and the unit
            // and price rows are shown only for that level.
            binding.thingsValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//限制输入
            binding.danWeiVg.setVisibility(View.GONE);
            binding.shouPriceVg.setVisibility(View.GONE);
            binding.chuPriceVg.setVisibility(View.GONE);
        }else {
            binding.thingsValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//限制输入
            binding.danWeiVg.setVisibility(View.VISIBLE);
            binding.shouPriceVg.setVisibility(View.VISIBLE);
            binding.chuPriceVg.setVisibility(View.VISIBLE);
        }
        // A non-null item means edit mode, with the button reading as confirm; null means add
        // mode, with the button reading as add.
        if (data != null){
            binding.thingsValue.setText(data.getName());
            binding.makeSure.setText("确定");
            // Green #07C160 marks the selected unit and #11131A the other; an item whose unit is
            // neither 1 nor 2 gets both shown green and unit reset to -1.
            if (src == second && data.getPrices() != null){
                if (data.getUnit() == 1){
                    unit = 1;
                    binding.danWeiGongjin.setTextColor(Color.parseColor("#07C160"));
                    binding.danWeiGe.setTextColor(Color.parseColor("#11131A"));
                }else if (data.getUnit() == 2){
                    unit = 2;
                    binding.danWeiGongjin.setTextColor(Color.parseColor("#11131A"));
                    binding.danWeiGe.setTextColor(Color.parseColor("#07C160"));
                }else {
                    unit = -1;
                    binding.danWeiGongjin.setTextColor(Color.parseColor("#07C160"));
                    binding.danWeiGe.setTextColor(Color.parseColor("#07C160"));
                }
                Price price = data.getPrices();
                // String.valueOf on a double always gives a decimal form, so a stored price of 3
                // shows as 3.0 and 2.5 as 2.5.
                binding.priceValue.setText(String.valueOf(price.getSiteReceiptPrice()));
                binding.chuValue.setText(String.valueOf(price.getOutboundPrice()));
            }
        }else {
            binding.makeSure.setText("添加");
            // A new second-level item starts with unit 1 selected, so a unit is sent even if the
            // user never taps one.
            if (src == second){
                unit = 1;
                binding.danWeiGongjin.setTextColor(Color.parseColor("#07C160"));
                binding.danWeiGe.setTextColor(Color.parseColor("#11131A"));
            }
        }
        binding.closeDialog.setOnClickListener(v -> {
            dismiss();
        });
        // Validation runs only through the enabled state set by the watchers below; nothing here
        // checks the fields again before sending.
        binding.makeSure.setOnClickListener(v -> {
            if (src == first){
                if (data == null){
                    CategoriesDataItem dataItem = new CategoriesDataItem();
                    // A pid of "0" puts the new category at the top level.
                    dataItem.setPid("0");
                    dataItem.setName(binding.thingsValue.getText().toString().trim());
                    sendAddCategory(dataItem);
                }else {
                    data.setName(binding.thingsValue.getText().toString().trim());
                    sendChangeCategory(data);
                }
            }else {
                if (data == null){
                    CategoriesDataItem dataItem = new CategoriesDataItem();
                    // Adding below a parent needs the selected first-level position and list; if
                    // either is null the tap is ignored without a message.
                    if (viewModel.getPosition().getValue() == null || viewModel.getFirstCategoriesDataItem().getValue() == null){
                        return;
                    }
                    int pos = viewModel.getPosition().getValue();
                    // The parent id is the id of the first-level entry at the selected position,
                    // e.g. position 2 gives list.get(2).getId().
                    String pid = viewModel.getFirstCategoriesDataItem().getValue().getList().get(pos).getId();
                    dataItem.setPid(pid);
                    dataItem.setName(binding.thingsValue.getText().toString().trim());
                    dataItem.setUnit(unit);
                    Price price = new Price();
                    price.setDisplay(1);
                    // Each price string goes through NumberUtil.getNumByHALFUP and is parsed back
                    // to a double; display is fixed at 1 and the door price at 0 for new items.
                    price.setSiteReceiptPrice(Double.parseDouble(NumberUtil.getNumByHALFUP(binding.priceValue.getText().toString().trim())));
                    price.setOutboundPrice(Double.parseDouble(NumberUtil.getNumByHALFUP(binding.chuValue.getText().toString().trim())));
                    price.setDoorReceiptPrice(0.0);
                    dataItem.setPrices(price);
                    sendAddCategory(dataItem);
                }else {
                    // Edit mode writes the new name and unit into data itself before the request
                    // is sent, so those changes stay on the object even if the request fails.
                    data.setName(binding.thingsValue.getText().toString().trim());
                    data.setUnit(unit);
                    Price price = data.getPrices();
                    // An empty price field or a missing Price object leaves that stored price as
                    // it was.
                    if (!TextUtils.isEmpty(binding.priceValue.getText()) && price != null){
                        price.setSiteReceiptPrice(Double.parseDouble(NumberUtil.getNumByHALFUP(binding.priceValue.getText().toString().trim())));
                    }
                    if (!TextUtils.isEmpty(binding.chuValue.getText()) && price != null){
                        price.setOutboundPrice(Double.parseDouble(NumberUtil.getNumByHALFUP(binding.chuValue.getText().toString().trim())));
                    }
                    sendChangeCategory(data);
                }
            }
        });
        // All three text watchers and both unit buttons call isVaild, so the confirm button's
        // enabled state always follows the latest input.
        binding.thingsValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isVaild()){
                    binding.makeSure.setEnabled(true);
                }else {
                    binding.makeSure.setEnabled(false);
                }
            }
        });
        binding.priceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isVaild()){
                    binding.makeSure.setEnabled(true);
                }else {
                    binding.makeSure.setEnabled(false);
                }
            }
        });
        binding.chuValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isVaild()){
                    binding.makeSure.setEnabled(true);
                }else {
                    binding.makeSure.setEnabled(false);
                }
            }
        });
        // isVaild does not look at unit, so tapping a unit only recolours the buttons and rechecks
        // the text fields.
        binding.danWeiGongjin.setOnClickListener(v -> {
            unit = 1;
            binding.danWeiGongjin.setTextColor(Color.parseColor("#07C160"));
            binding.danWeiGe.setTextColor(Color.parseColor("#11131A"));
            binding.makeSure.setEnabled(isVaild());
        });
        binding.danWeiGe.setOnClickListener(v -> {
            unit = 2;
            binding.danWeiGongjin.setTextColor(Color.parseColor("#11131A"));
            binding.danWeiGe.setTextColor(Color.parseColor("#07C160"));
            binding.makeSure.setEnabled(isVaild());
        });
    }

    /**
     * The check tests emptiness only, so a name of spaces passes here and is sent as an empty
     * string after trim.
     */
    private boolean isVaild() {
        if (src == first){
            return !TextUtils.isEmpty(binding.thingsValue.getText());
        }else {
            // Second level needs the name and both prices non-empty; e.g. a name and a receipt
            // price with an empty outbound field keeps the button disabled.
            return !TextUtils.isEmpty(binding.thingsValue.getText()) && !TextUtils.isEmpty(binding.priceValue.getText()) && !TextUtils.isEmpty(binding.chuValue.getText());
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 添加分类
     */
    private void sendAddCategory(CategoriesDataItem categoriesDataItem) {
        // Posts a new category and, on success, appends the server's copy to the matching LiveData
        // list.
        if (categoriesDataItem == null) {
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Builds a new client and Retrofit instance for each request, using the helper calls
        // buildClient and withClient.
        OkHttpClient okHttpClient = com.syririx.abrenewable.utils.HttpUtil.buildClient(builder);
        Retrofit retrofit = com.syririx.abrenewable.utils.HttpUtil.withClient(new Retrofit.Builder(), okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        GetCategoriesInterface categoriesInterface = retrofit.create(GetCategoriesInterface.class);
        Gson gson = new Gson();
        String requestJson = gson.toJson(categoriesDataItem);
        // The whole item is serialized with default Gson settings, which leave out null fields,
        // e.g. a first-level item has no prices object in the JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // enqueue runs the call in the background; Retrofit on Android delivers the callback on
        // the main thread, which LiveData.setValue and Toast need.
        categoriesInterface.postAddCategoryResultBean(requestBody)
                .enqueue(new Callback<AddCategoryResultBean>() {
                    @Override
                    public void onResponse(@NonNull Call<AddCategoryResultBean> call, @NonNull Response<AddCategoryResultBean> response) {
                        // A null body shows the generic failure message, a non-zero code shows the
                        // server's msg, and code 0 without data shows the failure message; in all
                        // three cases the sheet stays open.
                        if (response.body() != null) {
                            if (response.body().getCode() == 0) {
                                if (src == first){
                                    // 刷新一级分类列表
                                    if (response.body().getData() == null) {
                                        Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CategoriesDataItem item = response.body().getData();
                                    // Only id, name, type, pid and customer id are copied into a
                                    // fresh item, so the list holds a separate object from the
                                    // response.
                                    CategoriesDataItem data = new CategoriesDataItem();
                                    data.setCustomerId(item.getCustomerId());
                                    data.setId(item.getId());
                                    data.setName(item.getName());
                                    data.setType(item.getType());
                                    data.setPid(item.getPid());
                                    ShouHuoViewModel.FirstCategoryData firstCategoryData = viewModel.getFirstCategoriesDataItem().getValue();
                                    // With no list in the view model the method returns without
                                    // dismissing, leaving the sheet open.
                                    if (firstCategoryData == null) return;
                                    ArrayList<CategoriesDataItem> categoryData = firstCategoryData.getList();
                                    if (categoryData != null){
                                        categoryData.add(data);
                                        // The new entry becomes the selected one: a list of 3
                                        // grows to 4 and pos becomes 3.
                                        firstCategoryData.setPos(categoryData.size() - 1);
                                        // setValue with the same container object still notifies
                                        // observers, which is how the list view learns of the
                                        // append.
                                        viewModel.getFirstCategoriesDataItem().setValue(firstCategoryData);
                                        // Publishing the position too moves the shared selection
                                        // to the new category, which is what the second-level add
                                        // path reads as parent.
                                        viewModel.getPosition().setValue(firstCategoryData.getPos());
                                    }
                                    dismiss();
                                }else {
                                    // 刷新二级分类列表
                                    if (response.body().getData() == null){
                                        Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CategoriesDataItem item = response.body().getData();
                                    // The reply's prices are copied field by field into a new
                                    // Price, so the stored item does not share a Price object with
                                    // the response.
                                    CategoriesDataItem data = new CategoriesDataItem();
                                    data.setName(item.getName());
                                    data.setPid(item.getPid());
                                    data.setId(item.getId());
                                    data.setCustomerId(item.getCustomerId());
                                    Price price = new Price();
                                    data.setPrices(price);
                                    data.getPrices().setOutboundPrice(item.getPrices().getOutboundPrice());
                                    data.getPrices().setSiteReceiptPrice(item.getPrices().getSiteReceiptPrice());
                                    data.getPrices().setDisplay(item.getPrices().getDisplay());
                                    data.getPrices().setDoorReceiptPrice(item.getPrices().getDoorReceiptPrice());
                                    data.setUnit(item.getUnit());
                                    data.setType(item.getType());
                                    // The second-level list is held in the same FirstCategoryData
                                    // container type as the first level; the new item is appended
                                    // without changing pos.
                                    ShouHuoViewModel.FirstCategoryData firstCategoryData = viewModel.getSecondCategoriesDataItem().getValue();
                                    if (firstCategoryData == null) return;
                                    ArrayList<CategoriesDataItem> categoryData = firstCategoryData.getList();
                                    if (categoryData != null){
                                        categoryData.add(data);
                                        viewModel.getSecondCategoriesDataItem().setValue(firstCategoryData);
                                    }
                                    dismiss();
                                }
                            } else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddCategoryResultBean> call, @NonNull Throwable t) {
                        Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 修改分类
     */
    private void sendChangeCategory(CategoriesDataItem categoriesDataItem) {
        // Posts the edited item and, on success, copies the server's fields back into data and
        // re-publishes the list that holds it.
        if (categoriesDataItem == null) {
            return;
        }
        // Same per-call client and Retrofit setup as sendAddCategory, built through the HttpUtil
        // helpers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = com.syririx.abrenewable.utils.HttpUtil.buildClient(builder);
        Retrofit retrofit = com.syririx.abrenewable.utils.HttpUtil.withClient(new Retrofit.Builder(), okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        GetCategoriesInterface categoriesInterface = retrofit.create(GetCategoriesInterface.class);
        Gson gson = new Gson();
        String requestJson = gson.toJson(categoriesDataItem);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        categoriesInterface.postChangeCategoryResultBean(requestBody)
                .enqueue(new Callback<AddCategoryResultBean>() {
                    @Override
                    public void onResponse(@NonNull Call<AddCategoryResultBean> call, @NonNull Response<AddCategoryResultBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 0) {
                                if (src == first) {
                                    // 刷新一级分类列表
                                    if (response.body().getData() == null) {
                                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CategoriesDataItem item = response.body().getData();
                                    if (item == null) {
                                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The server reply overwrites the fields of data in place; the
                                    // list itself is not edited here, so observers see the change
                                    // only through the fields changed on data.
                                    data.setName(item.getName());
                                    data.setPid(item.getPid());
                                    data.setId(item.getId());
                                    data.setCustomerId(item.getCustomerId());
                                    ShouHuoViewModel.FirstCategoryData firstCategoryData = viewModel.getFirstCategoriesDataItem().getValue();
                                    if (firstCategoryData == null) return;
                                    ArrayList<CategoriesDataItem> categoryData = firstCategoryData.getList();
                                    if (categoryData == null) return;
                                    // Pos is reset to the current selection before re-publishing,
                                    // so observers keep the same first-level entry selected.
                                    firstCategoryData.setPos(viewModel.getPosition().getValue());
                                    viewModel.getFirstCategoriesDataItem().setValue(firstCategoryData);
                                    dismiss();
                                } else {
                                    // 刷新二级分类列表
                                    if (response.body().getData() == null) {
                                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CategoriesDataItem item = response.body().getData();
                                    // A second-level reply must carry prices, since every price
                                    // field below is read from it; without them the failure
                                    // message shows and data keeps the values set before sending.
                                    if (item == null || item.getPrices() == null){
                                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    data.setName(item.getName());
                                    data.setPid(item.getPid());
                                    data.setId(item.getId());
                                    data.setCustomerId(item.getCustomerId());
                                    // An edited item without prices takes a new prices object.
                                    if (data.getPrices() == null) data.setPrices(new Price());
                                    data.getPrices().setOutboundPrice(item.getPrices().getOutboundPrice());
                                    data.getPrices().setSiteReceiptPrice(item.getPrices().getSiteReceiptPrice());
                                    data.getPrices().setDoorReceiptPrice(item.getPrices().getDoorReceiptPrice());
                                    data.getPrices().setDisplay(item.getPrices().getDisplay());
                                    data.setUnit(item.getUnit());
                                    ShouHuoViewModel.FirstCategoryData firstCategoryData = viewModel.getSecondCategoriesDataItem().getValue();
                                    if (firstCategoryData == null) return;
                                    ArrayList<CategoriesDataItem> categoryData = firstCategoryData.getList();
                                    if (categoryData == null) return;
                                    // The container is published unchanged so observers redraw the
                                    // list with the updated fields of data.
                                    viewModel.getSecondCategoriesDataItem().setValue(firstCategoryData);
                                    dismiss();
                                }
                            } else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddCategoryResultBean> call, @NonNull Throwable t) {
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    public void dismiss() {
        ArrayList<View> list = new ArrayList<>();
        list.add(binding.getRoot());
        SoftKeyboardUtil.hideSoftKeyboard(getContext(), list);
        super.dismiss();
    }

}
