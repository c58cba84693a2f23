/*
 * Binds the dialog_second_category layout: a GridLayout root holding three LinearLayout children
 * that are looked up by id. inflate hands off to bind, which stops at the first absent child and
 * otherwise constructs the binding with all three. getRoot returns the root typed as a GridLayout.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class DialogSecondCategoryBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final LinearLayout addBtn;

  @NonNull
  public final LinearLayout changeBtn;

  @NonNull
  public final LinearLayout deleteBtn;

  /**
   * Private, so a binding can only come from bind with all three children already found.
   */
  private DialogSecondCategoryBinding(@NonNull GridLayout rootView, @NonNull LinearLayout addBtn,
      @NonNull LinearLayout changeBtn, @NonNull LinearLayout deleteBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.changeBtn = changeBtn;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; it must be non-null if attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_second_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All three children are assigned as LinearLayout. A view that carries one of these ids but
      // has another type fails the typed assignment with ClassCastException, rather than being
      // reported as missing.
      id = R.id.addBtn;
      LinearLayout addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      LinearLayout changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GridLayout.
      return new DialogSecondCategoryBinding((GridLayout) rootView, addBtn, changeBtn, deleteBtn);
    }
    // id names whichever of the three lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
