/*
 * Exposes the views of the activity_privace layout. The layout is a RelativeLayout root with a
 * title bar, a back image, a title text, a WebView and a row holding two buttons. inflate builds
 * the view tree and hands its root to bind, which resolves seven children by id in order and
 * throws on the first one absent, so an instance always has every field set.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

/**
 * Instances only hold references; the views stay in the hierarchy under rootView, and the fields
 * can never be reassigned.
 */
public final class ActivityPrivaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button privacyBtnNo;

  @NonNull
  public final LinearLayout privacyBtnVg;

  @NonNull
  public final Button privacyBtnYes;

  @NonNull
  public final WebView privacyWebview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityPrivaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull Button privacyBtnNo, @NonNull LinearLayout privacyBtnVg,
      @NonNull Button privacyBtnYes, @NonNull WebView privacyWebview, @NonNull TextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.privacyBtnNo = privacyBtnNo;
    this.privacyBtnVg = privacyBtnVg;
    this.privacyBtnYes = privacyBtnYes;
    this.privacyWebview = privacyWebview;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is created detached, and its XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment comes
    // afterwards, so attachToParent true with a null parent throws NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.activity_privace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // privacy_btn_no and privacy_btn_yes are looked up on their own rather than through their
    // container privacy_btn_vg, so all three ids must be present for bind to succeed.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.privacy_btn_no;
      Button privacyBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnNo == null) {
        break missingId;
      }

      id = R.id.privacy_btn_vg;
      LinearLayout privacyBtnVg = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnVg == null) {
        break missingId;
      }

      id = R.id.privacy_btn_yes;
      Button privacyBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnYes == null) {
        break missingId;
      }

      id = R.id.privacy_webview;
      // This lookup must yield a WebView or a subclass; a view of another class under this id
      // throws ClassCastException on assignment.
      WebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. A layout that both lacks a
      // view and has the wrong root type therefore reports the missing view, not the cast.
      return new ActivityPrivaceBinding((RelativeLayout) rootView, backBtn, privacyBtnNo,
          privacyBtnVg, privacyBtnYes, privacyWebview, title, titleBar);
    }
    // id still holds the value that failed, and getResourceName converts it to its named form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
