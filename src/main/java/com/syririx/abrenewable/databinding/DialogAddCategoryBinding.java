/*
 * Wraps dialog_add_category, a GridLayout root holding six required LinearLayout children. inflate
 * loads the layout and passes the root to bind, which searches for each child by ID in a fixed
 * order. bind stops at the first missing child and throws a NullPointerException naming its
 * resource. On success the six views are exposed as final public fields, and getRoot returns the
 * GridLayout.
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

public final class DialogAddCategoryBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * All six children are typed as LinearLayout, including those named as buttons.
   * findChildViewById's result is assigned to that type, so a differently typed view with the same
   * ID fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout addBtn;

  @NonNull
  public final LinearLayout alignToBottomLin;

  @NonNull
  public final LinearLayout alignToTopLin;

  @NonNull
  public final LinearLayout changeBtn;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final LinearLayout sortLin;

  private DialogAddCategoryBinding(@NonNull GridLayout rootView, @NonNull LinearLayout addBtn,
      @NonNull LinearLayout alignToBottomLin, @NonNull LinearLayout alignToTopLin,
      @NonNull LinearLayout changeBtn, @NonNull LinearLayout deleteBtn,
      @NonNull LinearLayout sortLin) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.alignToBottomLin = alignToBottomLin;
    this.alignToTopLin = alignToTopLin;
    this.changeBtn = changeBtn;
    this.deleteBtn = deleteBtn;
    this.sortLin = sortLin;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_category, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // reaching the error path with id still set to the missing view.
    missingId: {
      id = R.id.addBtn;
      LinearLayout addBtn = ViewBindings.findChildViewById(rootView, R.id.addBtn);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.alignToBottomLin;
      LinearLayout alignToBottomLin = ViewBindings.findChildViewById(rootView, R.id.alignToBottomLin);
      if (alignToBottomLin == null) {
        break missingId;
      }

      id = R.id.alignToTopLin;
      LinearLayout alignToTopLin = ViewBindings.findChildViewById(rootView, R.id.alignToTopLin);
      if (alignToTopLin == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      LinearLayout changeBtn = ViewBindings.findChildViewById(rootView, R.id.changeBtn);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, R.id.deleteBtn);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.sortLin;
      LinearLayout sortLin = ViewBindings.findChildViewById(rootView, R.id.sortLin);
      if (sortLin == null) {
        break missingId;
      }

      // Reached only with all six views found. The cast fails if the layout root is not a
      // GridLayout.
      return new DialogAddCategoryBinding((GridLayout) rootView, addBtn, alignToBottomLin,
          alignToTopLin, changeBtn, deleteBtn, sortLin);
    }
    // getResourceName converts the ID left by the failed lookup into its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
