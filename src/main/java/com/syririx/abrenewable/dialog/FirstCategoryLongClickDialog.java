/*
 * Bottom-sheet menu for the category at one position. onCreate calls bindButtons, which a subclass
 * overrides to swap the layout while reusing bindEditButtons. Add and change hand off to
 * AddCategoryContentDialog. Delete calls the server and, on success, removes the item from the
 * LiveData list chosen by src and sets that list again. Sort and the two alignment actions only
 * close the sheet and forward to the listener.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.ResultData;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;
import com.syririx.abrenewable.databinding.DialogAddCategoryBinding;
import com.syririx.abrenewable.inter.CategoryInterface;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;
import com.syririx.abrenewable.request.GetCategoriesInterface;
import com.syririx.abrenewable.utils.HttpUtil;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Long-press menu of a first-level category (src 0): add, change, delete, sort, move to top or
 * bottom. SecondCategoryLongClickDialog reuses it for the second level (src 1) with its own
 * layout. Changes reach the screen through the view model's category LiveData, as after
 * AddCategoryContentDialog.
 */
public class FirstCategoryLongClickDialog extends BottomSheetDialog {
    /**
     * This view model is both where the item is read and where a deletion is published.
     */
    private final ShouHuoViewModel viewModel;
    /**
     * The position as it was when the sheet opened; item() checks it against the current list
     * before each use.
     */
    private final int pos;
    /**
     * Either AddCategoryContentDialog.first or .second; it picks the list that item() and deletion
     * work on.
     */
    private final int src;
    /**
     * This may stay null, and then sort and the alignment buttons only close the sheet.
     */
    private CategoryInterface listener;

    public FirstCategoryLongClickDialog(@NonNull Context context, ShouHuoViewModel viewModel, int pos) {
        this(context, viewModel, pos, AddCategoryContentDialog.first);
    }

    /**
     * Protected, so only subclasses choose the level; other callers get the first level through
     * the public constructor.
     */
    protected FirstCategoryLongClickDialog(@NonNull Context context, ShouHuoViewModel viewModel, int pos, int src) {
        super(context, R.style.BottomSheetEdit);
        this.viewModel = viewModel;
        this.pos = pos;
        this.src = src;
    }

    public void setListener(CategoryInterface listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindButtons can be overridden, so this one call sets the layout for either level.
        bindButtons();
    }

    protected void bindButtons() {
        DialogAddCategoryBinding binding = DialogAddCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindEditButtons(binding.addBtn, binding.changeBtn, binding.deleteBtn);
        binding.sortLin.setOnClickListener(v -> {
            // Each action dismisses the sheet first and then notifies, so the listener runs with
            // the sheet already closing.
            dismiss();
            if (listener != null) listener.sort();
        });
        binding.alignToTopLin.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.alignToTop();
        });
        binding.alignToBottomLin.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.alignToBottom();
        });
    }

    protected void bindEditButtons(View addBtn, View changeBtn, View deleteBtn) {
        // Add passes no item. Change and delete need the item at pos and do nothing if it is gone.
        addBtn.setOnClickListener(v -> showContentDialog(null));
        changeBtn.setOnClickListener(v -> {
            CategoriesDataItem item = item();
            if (item != null) showContentDialog(item);
        });
        deleteBtn.setOnClickListener(v -> {
            CategoriesDataItem item = item();
            if (item != null) deleteCategory(item);
        });
    }

    private MutableLiveData<ShouHuoViewModel.FirstCategoryData> categories() {
        // Only src equal to first selects the first-level list; any other value selects the
        // second-level one.
        return src == AddCategoryContentDialog.first ? viewModel.getFirstCategoriesDataItem() : viewModel.getSecondCategoriesDataItem();
    }

    private CategoriesDataItem item() {
        ShouHuoViewModel.FirstCategoryData data = categories().getValue();
        // This returns null when the list is unset or has shrunk below pos, for example pos 3 with
        // two items left, so change and delete quietly do nothing.
        if (data == null || data.getList() == null || pos >= data.getList().size()) return null;
        return data.getList().get(pos);
    }

    private void showContentDialog(CategoriesDataItem item) {
        // The menu closes before the content dialog opens, so only one sheet is on screen.
        dismiss();
        AddCategoryContentDialog dialog = new AddCategoryContentDialog(getContext(), R.style.BottomSheetEdit, item, src, viewModel);
        // The content dialog fills the width with no padding and can be closed only by its own
        // controls.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void deleteCategory(CategoriesDataItem item) {
        // Each deletion builds a new client and Retrofit instance through HttpUtil.
        OkHttpClient client = HttpUtil.buildClient(new OkHttpClient.Builder());
        GetCategoriesInterface categoriesInterface = HttpUtil.withClient(new Retrofit.Builder(), client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetCategoriesInterface.class);
        // The item keeps its id as a string, which must be numeric or parseInt throws before any
        // request is sent.
        categoriesInterface.deleteCategory(Integer.parseInt(item.getId())).enqueue(new Callback<ResultData>() {
            @Override
            public void onResponse(@NonNull Call<ResultData> call, @NonNull Response<ResultData> response) {
                ResultData body = response.body();
                // A missing body, as on an HTTP error, or a nonzero code leaves the list
                // unchanged. The server's msg is shown, or 删除失败 when there is no body.
                if (body == null || body.getCode() != 0) {
                    Toast.makeText(getContext(), body == null ? "删除失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                ShouHuoViewModel.FirstCategoryData data = categories().getValue();
                if (data != null && data.getList() != null) {
                    // This removes the object read when delete was tapped. The position is then
                    // reset to 0 and the same data object is set again so its observers run.
                    data.getList().remove(item);
                    data.setPos(0);
                    categories().setValue(data);
                    // A deleted first-level category moves the selection to the first one,
                    // which reloads its second-level list.
                    if (src == AddCategoryContentDialog.first) viewModel.getPosition().setValue(0);
                }
                // The sheet is dismissed only on success; after a failure it stays open so delete
                // can be tried again.
                dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResultData> call, @NonNull Throwable t) {
                // A network failure shows only a toast, and the list and the sheet stay as they
                // were.
                Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
