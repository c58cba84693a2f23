/*
 * Gives typed access to the dialog_normal_layout views under a FrameLayout root: a content
 * container, title and message texts, and two text views named positive and negative. Callers get
 * an instance from inflate, which inflates and then binds, or from bind on an existing root. bind
 * checks the five ids one after another and constructs the binding only after every lookup
 * returned a view, so no field is ever left null. A gap ends in a NullPointerException naming the
 * missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class DialogNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, with each view already resolved.
   */
  private DialogNormalLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView message, @NonNull TextView negativeTextView,
      @NonNull TextView positiveTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached below when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root FrameLayout is not itself a field here, so content must be a descendant of the
      // root that carries this id.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeTextView;
      TextView negativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (negativeTextView == null) {
        break missingId;
      }

      id = R.id.positiveTextView;
      TextView positiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (positiveTextView == null) {
        break missingId;
      }

      // title is checked last, so the error names it only when the four earlier views were all
      // present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogNormalLayoutBinding((FrameLayout) rootView, content, message,
          negativeTextView, positiveTextView, title);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
