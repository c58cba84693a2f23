/*
 * Binds the item_expense_mingxi layout: a ConstraintLayout root with an ImageView, icon, and the
 * TextViews name and price. inflate builds the layout and defers to bind. bind looks up the three
 * IDs in that order and throws a NullPointerException naming the first absent one. It uses the
 * same IDs as the first three views of ItemDetailExpenseBinding, but has no remark or time.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ItemExpenseMingxiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Private and reached only from bind, after all three lookups returned views.
   */
  private ItemExpenseMingxiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseMingxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which gives a detached root with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseMingxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. attachToParent decides the separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expense_mingxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseMingxiBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the layout lacks price, icon and name are found first and the break leaves
    // id at R.id.price, which the message below then names.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemExpenseMingxiBinding((ConstraintLayout) rootView, icon, name, price);
    }
    // getResourceName turns the int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
