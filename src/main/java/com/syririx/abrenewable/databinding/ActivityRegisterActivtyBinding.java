/*
 * Inflates R.layout.activity_register_activty and binds its views to final, non-null fields in one
 * pass. inflate builds the view tree and can attach it to a parent, then calls bind. bind looks up
 * seven children by id in a fixed order and passes them to the private constructor only after
 * every lookup succeeds. The root serves as both getRoot() and main. A missing child makes bind
 * throw a NullPointerException naming that id, so no binding is ever returned with some views
 * absent.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityRegisterActivtyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final RelativeLayout username;

  @NonNull
  public final EditText usernameContent;

  @NonNull
  public final TextView usernameDesc;

  /**
   * Only bind calls this, after all lookups have returned non-null; rootView and main receive the
   * same object.
   */
  private ActivityRegisterActivtyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull EditText phoneNum, @NonNull RelativeLayout phoneRl,
      @NonNull Button registerBtn, @NonNull TextView registerTitle,
      @NonNull RelativeLayout username, @NonNull EditText usernameContent,
      @NonNull TextView usernameDesc) {
    this.rootView = rootView;
    this.main = main;
    this.phoneNum = phoneNum;
    this.phoneRl = phoneRl;
    this.registerBtn = registerBtn;
    this.registerTitle = registerTitle;
    this.username = username;
    this.usernameContent = usernameContent;
    this.usernameDesc = usernameDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_register_activty, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterActivtyBinding bind(@NonNull View rootView) {
    // findChildViewById only searches below the root, so the root itself becomes main by cast.
    // This runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing id is checked.
    ConstraintLayout main = (ConstraintLayout) rootView;

    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was not
    // found; only the first missing view in this order is reported.
    missingId: {
      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.phone_rl;
      RelativeLayout phoneRl = ViewBindings.findChildViewById(rootView, id);
      if (phoneRl == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.username;
      RelativeLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_content;
      EditText usernameContent = ViewBindings.findChildViewById(rootView, id);
      if (usernameContent == null) {
        break missingId;
      }

      id = R.id.username_desc;
      TextView usernameDesc = ViewBindings.findChildViewById(rootView, id);
      if (usernameDesc == null) {
        break missingId;
      }

      return new ActivityRegisterActivtyBinding((ConstraintLayout) rootView, main, phoneNum,
          phoneRl, registerBtn, registerTitle, username, usernameContent, usernameDesc);
    }
    // Example: if phone_num is found but phone_rl is not, id is still R.id.phone_rl here and the
    // message ends with its full resource name in package:id/phone_rl form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
