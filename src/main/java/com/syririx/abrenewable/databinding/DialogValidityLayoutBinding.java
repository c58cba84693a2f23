/*
 * Holds typed references to the dialog_validity_layout views beneath a ConstraintLayout root,
 * among them a Space and a RelativeLayout as well as text, image and button views. Both inflate
 * overloads inflate this layout and pass the root to bind, which looks up the seven children one
 * at a time. Only when all are found does bind call the private constructor, so each public field
 * is set and never null. If a child is missing, bind instead throws a NullPointerException naming
 * the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class DialogValidityLayoutBinding implements ViewBinding {
  /**
   * Typed as the AndroidX ConstraintLayout, and getRoot returns it as that type, so callers can
   * use its constraint APIs without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardContent;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final Button goBug;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final Space spaceLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout youHui;

  /**
   * Private; bind is the only caller, and it calls this only after every view was found.
   */
  private DialogValidityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardContent, @NonNull ImageView closeDialog, @NonNull Button goBug,
      @NonNull TextView priceDesc, @NonNull Space spaceLine, @NonNull TextView title,
      @NonNull LinearLayout youHui) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.closeDialog = closeDialog;
    this.goBug = goBug;
    this.priceDesc = priceDesc;
    this.spaceLine = spaceLine;
    this.title = title;
    this.youHui = youHui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the explicit addView below runs when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_validity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_content;
      RelativeLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.go_bug;
      Button goBug = ViewBindings.findChildViewById(rootView, id);
      if (goBug == null) {
        break missingId;
      }

      id = R.id.price_desc;
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      // A Space draws nothing, but it still has to be present with this id, or bind fails just as
      // it would for any other view.
      id = R.id.space_line;
      Space spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      // The title and close_dialog ids are also used in other bindings, but each lookup only
      // searches this root's descendants, so a view with the same id elsewhere cannot be picked
      // up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.you_hui;
      LinearLayout youHui = ViewBindings.findChildViewById(rootView, id);
      if (youHui == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DialogValidityLayoutBinding((ConstraintLayout) rootView, cardContent, closeDialog,
          goBug, priceDesc, spaceLine, title, youHui);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
