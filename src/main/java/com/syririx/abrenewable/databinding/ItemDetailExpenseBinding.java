/*
 * Binds the item_detail_expense layout: a ConstraintLayout root with an ImageView, icon, and four
 * TextViews, name, price, remark and time. bind checks the five IDs in that order and throws on
 * the first absent one, and inflate creates the layout and delegates to bind.
 * ItemExpenseMingxiBinding uses the same icon, name and price IDs. This works because each lookup
 * searches only the given root's subtree.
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

public final class ItemDetailExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView time;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ItemDetailExpenseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView remark,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.price = price;
    this.remark = remark;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned binding's root is the item view, not the
    // parent.
    View root = inflater.inflate(R.layout.item_detail_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailExpenseBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the first of icon, name, price, remark and time that was not found. For
    // example, a layout lacking both remark and time reports remark.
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
      // Each lookup result is assigned to a concrete type. If the view under this ID is not a
      // TextView, this line throws ClassCastException rather than breaking.
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemDetailExpenseBinding((ConstraintLayout) rootView, icon, name, price, remark,
          time);
    }
    // Turns the failing int ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
