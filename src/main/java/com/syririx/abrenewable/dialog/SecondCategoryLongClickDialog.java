/*
 * Second-level version of the category long-press menu. It fixes src to the second level and uses
 * a layout with only add, change and delete, wired through the parent's bindEditButtons.
 */
package com.syririx.abrenewable.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syririx.abrenewable.databinding.DialogSecondCategoryBinding;
import com.syririx.abrenewable.livedata.ShouHuoViewModel;

/**
 * Long-press menu of a second-level category: add, change, delete (src 1).
 */
public class SecondCategoryLongClickDialog extends FirstCategoryLongClickDialog {

    public SecondCategoryLongClickDialog(@NonNull Context context, ShouHuoViewModel viewModel, int pos) {
        super(context, viewModel, pos, AddCategoryContentDialog.second);
    }

    /**
     * This replaces the parent's layout, so no sort or alignment buttons are bound and the
     * listener is never called.
     */
    @Override
    protected void bindButtons() {
        DialogSecondCategoryBinding binding = DialogSecondCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindEditButtons(binding.addBtn, binding.changeBtn, binding.deleteBtn);
    }
}
