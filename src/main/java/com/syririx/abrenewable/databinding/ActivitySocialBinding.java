/*
 * Inflates R.layout.activity_social and binds its views to final fields, as twelve children looked
 * up by id plus the root. inflate only builds the tree and optionally attaches it; bind then does
 * every lookup in a fixed order and calls the private constructor once all have succeeded. main
 * and getRoot() are the same LinearLayout. If any child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivitySocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEv;

  @NonNull
  public final TextView back;

  @NonNull
  public final EditText des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText linkEv;

  /**
   * Typed LinearLayout, so the view with id lofNestedScrollView must be a LinearLayout or a
   * subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout lofNestedScrollView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ImageView squareX;

  @NonNull
  public final ImageView squareXBg;

  @NonNull
  public final RelativeLayout takePhotoRl;

  @NonNull
  public final ImageView uploadImgBtn;

  /**
   * Called only from bind, after all twelve lookups returned non-null; rootView and main get the
   * same object.
   */
  private ActivitySocialBinding(@NonNull LinearLayout rootView, @NonNull EditText addressEv,
      @NonNull TextView back, @NonNull EditText des, @NonNull ImageView icon,
      @NonNull EditText linkEv, @NonNull LinearLayout lofNestedScrollView,
      @NonNull LinearLayout main, @NonNull EditText phoneNumEt, @NonNull TextView sendButton,
      @NonNull ImageView squareX, @NonNull ImageView squareXBg,
      @NonNull RelativeLayout takePhotoRl, @NonNull ImageView uploadImgBtn) {
    this.rootView = rootView;
    this.addressEv = addressEv;
    this.back = back;
    this.des = des;
    this.icon = icon;
    this.linkEv = linkEv;
    this.lofNestedScrollView = lofNestedScrollView;
    this.main = main;
    this.phoneNumEt = phoneNumEt;
    this.sendButton = sendButton;
    this.squareX = squareX;
    this.squareXBg = squareXBg;
    this.takePhotoRl = takePhotoRl;
    this.uploadImgBtn = uploadImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root and not the parent,
    // which bind needs as its argument; parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break exits this block it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.address_ev;
      EditText addressEv = ViewBindings.findChildViewById(rootView, id);
      if (addressEv == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.des;
      EditText des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link_ev;
      EditText linkEv = ViewBindings.findChildViewById(rootView, id);
      if (linkEv == null) {
        break missingId;
      }

      id = R.id.lofNestedScrollView;
      LinearLayout lofNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lofNestedScrollView == null) {
        break missingId;
      }

      // The root is main and is taken by cast, because findChildViewById only searches below
      // rootView. The cast comes after six lookups, so a missing view among address_ev through
      // lofNestedScrollView is reported before a wrong root type can raise ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone_num_et;
      EditText phoneNumEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.square_x;
      ImageView squareX = ViewBindings.findChildViewById(rootView, id);
      if (squareX == null) {
        break missingId;
      }

      id = R.id.square_x_bg;
      ImageView squareXBg = ViewBindings.findChildViewById(rootView, id);
      if (squareXBg == null) {
        break missingId;
      }

      id = R.id.take_photo_rl;
      RelativeLayout takePhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoRl == null) {
        break missingId;
      }

      id = R.id.upload_img_btn;
      ImageView uploadImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      return new ActivitySocialBinding((LinearLayout) rootView, addressEv, back, des, icon, linkEv,
          lofNestedScrollView, main, phoneNumEt, sendButton, squareX, squareXBg, takePhotoRl,
          uploadImgBtn);
    }
    // Example: with address_ev through link_ev present but lofNestedScrollView absent, id equals
    // R.id.lofNestedScrollView here, the later lookups never run, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
