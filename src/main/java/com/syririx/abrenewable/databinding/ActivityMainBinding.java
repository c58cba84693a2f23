/*
 * Gives typed access to the views of the activity_main layout. Those views are two EditTexts, two
 * CheckBoxes, a Button, a ProgressBar, an ImageView, several TextViews and their wrapping layouts.
 * inflate builds the view tree and passes its root to bind, which looks up sixteen child views by
 * id in a fixed order and stops at the first one that is absent. The ConstraintLayout root is
 * exposed twice, through getRoot and as the container field, because bind takes that field from
 * the root itself rather than from a lookup.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor, and it returns the same object that container
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckbox;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView kefuBtn;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final EditText password;

  @NonNull
  public final RelativeLayout passwordBg;

  @NonNull
  public final CheckBox passwordEye;

  @NonNull
  public final TextView privacyBtn;

  @NonNull
  public final LinearLayout privacyVg;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView userInfoBtn;

  @NonNull
  public final EditText username;

  @NonNull
  public final RelativeLayout usernameBg;

  @NonNull
  public final ImageView usernameClear;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind passes
   * each argument only after its lookup returned non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCheckbox,
      @NonNull ConstraintLayout container, @NonNull TextView kefuBtn,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull TextView loginLogo,
      @NonNull TextView loginMessage, @NonNull EditText password,
      @NonNull RelativeLayout passwordBg, @NonNull CheckBox passwordEye,
      @NonNull TextView privacyBtn, @NonNull LinearLayout privacyVg, @NonNull TextView registerBtn,
      @NonNull TextView userInfoBtn, @NonNull EditText username, @NonNull RelativeLayout usernameBg,
      @NonNull ImageView usernameClear) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.container = container;
    this.kefuBtn = kefuBtn;
    this.loading = loading;
    this.login = login;
    this.loginLogo = loginLogo;
    this.loginMessage = loginMessage;
    this.password = password;
    this.passwordBg = passwordBg;
    this.passwordEye = passwordEye;
    this.privacyBtn = privacyBtn;
    this.privacyVg = privacyVg;
    this.registerBtn = registerBtn;
    this.userInfoBtn = userInfoBtn;
    this.username = username;
    this.usernameBg = usernameBg;
    this.usernameClear = usernameClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params have no container to be resolved against,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView. attachToParent true with a
    // null parent therefore throws NullPointerException there, while a non-null parent with false
    // only lends its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so when several views are
    // absent the exception names the first in this order. For example, if both login and password
    // were missing, the message would carry the login id.
    missingId: {
      id = R.id.agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root is taken by
      // a cast rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.kefu_btn;
      TextView kefuBtn = ViewBindings.findChildViewById(rootView, id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_message;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_bg;
      RelativeLayout passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.password_eye;
      CheckBox passwordEye = ViewBindings.findChildViewById(rootView, id);
      if (passwordEye == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      TextView privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.privacy_vg;
      LinearLayout privacyVg = ViewBindings.findChildViewById(rootView, id);
      if (privacyVg == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.userInfoBtn;
      TextView userInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBtn == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_bg;
      RelativeLayout usernameBg = ViewBindings.findChildViewById(rootView, id);
      if (usernameBg == null) {
        break missingId;
      }

      id = R.id.username_clear;
      ImageView usernameClear = ViewBindings.findChildViewById(rootView, id);
      if (usernameClear == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, agreeCheckbox, container,
          kefuBtn, loading, login, loginLogo, loginMessage, password, passwordBg, passwordEye,
          privacyBtn, privacyVg, registerBtn, userInfoBtn, username, usernameBg, usernameClear);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. The failure is thrown as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
