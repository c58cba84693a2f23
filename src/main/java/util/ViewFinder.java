package util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the binding classes (every name hands on to ViewBindings.findChildViewById,
 * null when absent) and the data-binding text setter.
 */
public final class ViewFinder {
  public static <T extends View> T find(@IdRes int id, View root) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static <T extends View> T findChild(@IdRes int id, View root) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static <T extends View> T findChildView(@IdRes int id, View root) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static <T extends View> T findChildViewById(@IdRes int id, View root) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static <T extends View> T findView(@IdRes int id, View root) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static void setText(TextView view, String text) {
    TextViewBindingAdapter.setText(view, text);
  }
}
