/*
 * Holds references to the four children of the dialog_mark layout (two buttons, an edit field and
 * a text view) under a LinearLayout root. The inflate methods inflate the layout and hand off to
 * bind. bind looks the children up in declaration order and builds the binding only when all four
 * were found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class DialogMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button makeDelete;

  @NonNull
  public final Button makeSure;

  @NonNull
  public final EditText markEt;

  @NonNull
  public final TextView textCount;

  /**
   * Reachable only from bind, after every argument has been found and checked for null.
   */
  private DialogMarkBinding(@NonNull LinearLayout rootView, @NonNull Button makeDelete,
      @NonNull Button makeSure, @NonNull EditText markEt, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.makeDelete = makeDelete;
    this.makeSure = makeSure;
    this.markEt = markEt;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error names the
      // earliest one. Example: with both make_delete and mark_et missing, the message cites
      // make_delete.
      id = R.id.make_delete;
      Button makeDelete = ViewBindings.findChildViewById(rootView, id);
      if (makeDelete == null) {
        break missingId;
      }

      id = R.id.make_sure;
      Button makeSure = ViewBindings.findChildViewById(rootView, id);
      if (makeSure == null) {
        break missingId;
      }

      id = R.id.mark_et;
      EditText markEt = ViewBindings.findChildViewById(rootView, id);
      if (markEt == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after all children were found.
      return new DialogMarkBinding((LinearLayout) rootView, makeDelete, makeSure, markEt,
          textCount);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
