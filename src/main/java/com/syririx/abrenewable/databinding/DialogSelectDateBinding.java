/*
 * Collects the views of the dialog_select_date layout under a LinearLayout root, including a
 * CalendarView from the app's own view package. Instances come only from bind, reached directly or
 * through the inflate methods once the layout is inflated. bind resolves the seven children in a
 * fixed order and keeps the id of the current lookup, so a failure can be reported by name. It
 * builds the binding only once every child is present, and getRoot then returns the root typed as
 * a LinearLayout.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.view.CalendarView;

public final class DialogSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final FrameLayout layoutLine;

  @NonNull
  public final RelativeLayout startToEndVg;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvStartime;

  /**
   * Private; bind passes in views that have each already passed a null check.
   */
  private DialogSelectDateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull CalendarView calendarview, @NonNull FrameLayout layoutLine,
      @NonNull RelativeLayout startToEndVg, @NonNull TextView tvEndtime,
      @NonNull TextView tvStartime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.calendarview = calendarview;
    this.layoutLine = layoutLine;
    this.startToEndVg = startToEndVg;
    this.tvEndtime = tvEndtime;
    this.tvStartime = tvStartime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout parameters; the root is added to the parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for reporting: btn_cancel is checked first, so if it and tv_endtime are both
      // missing, the exception names btn_cancel.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.calendarview;
      // The id must belong to com.syririx.abrenewable.view.CalendarView in the layout, or the
      // typed lookup cannot match.
      CalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarview == null) {
        break missingId;
      }

      // layout_line is bound as a FrameLayout; the typed assignment fails with ClassCastException
      // if the view with this id is of another type.
      id = R.id.layout_line;
      FrameLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.start_to_end_vg;
      RelativeLayout startToEndVg = ViewBindings.findChildViewById(rootView, id);
      if (startToEndVg == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_startime;
      TextView tvStartime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new DialogSelectDateBinding((LinearLayout) rootView, btnCancel, btnOk, calendarview,
          layoutLine, startToEndVg, tvEndtime, tvStartime);
    }
    // Reached only by a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
