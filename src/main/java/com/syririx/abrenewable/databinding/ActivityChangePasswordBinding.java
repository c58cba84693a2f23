/*
 * Gives typed access to the views of the activity_change_password layout. Either inflate overload
 * creates the layout and hands it to bind. bind looks up each child by id in a fixed order and
 * then builds the binding, or throws with the name of the first id it could not find. The root is
 * a ConstraintLayout that fills both rootView and main.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText passwordNum;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final TextView usernameDesc;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull EditText passwordNum,
      @NonNull RelativeLayout phoneRl, @NonNull Button registerBtn,
      @NonNull TextView registerTitle, @NonNull TextView usernameDesc) {
    this.rootView = rootView;
    this.main = main;
    this.passwordNum = passwordNum;
    this.phoneRl = phoneRl;
    this.registerBtn = registerBtn;
    this.registerTitle = registerTitle;
    this.usernameDesc = usernameDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root stays the
    // inflated layout itself and bind receives it rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // id is set before each lookup, so when that lookup returns null the handler below reports
      // this view and not an earlier one.
      id = R.id.password_num;
      EditText passwordNum = ViewBindings.findChildViewById(rootView, R.id.password_num);
      if (passwordNum == null) {
        break missingId;
      }

      id = R.id.phone_rl;
      RelativeLayout phoneRl = ViewBindings.findChildViewById(rootView, R.id.phone_rl);
      if (phoneRl == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, R.id.register_btn);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, R.id.register_title);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.username_desc;
      TextView usernameDesc = ViewBindings.findChildViewById(rootView, R.id.username_desc);
      if (usernameDesc == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, main, passwordNum,
          phoneRl, registerBtn, registerTitle, usernameDesc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
