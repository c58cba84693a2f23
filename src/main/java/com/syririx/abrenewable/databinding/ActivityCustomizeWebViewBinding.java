/*
 * Gives typed access to the back button, WebView, title text and title bar of the
 * activity_customize_web_view layout, whose root is a LinearLayout. inflate creates the layout and
 * hands it to bind. bind checks the four ids in order and either builds the binding or throws with
 * the first missing id.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class ActivityCustomizeWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WebView customizeWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityCustomizeWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull WebView customizeWebView, @NonNull TextView title,
      @NonNull RelativeLayout titleBar) {
    // Fields are final and set only here, so the binding keeps the exact views found by bind for
    // its whole life.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.customizeWebView = customizeWebView;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root, then adds it to
    // parent only on request.
    View root = inflater.inflate(R.layout.activity_customize_web_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // back_btn is checked first, so if the layout lacks both it and title, the error names
      // back_btn.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.customize_webView;
      WebView customizeWebView = ViewBindings.findChildViewById(rootView, R.id.customize_webView);
      if (customizeWebView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed; a root of another type
      // then throws ClassCastException.
      return new ActivityCustomizeWebViewBinding((LinearLayout) rootView, backBtn, customizeWebView,
          title, titleBar);
    }
    // Only a break reaches this point; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
