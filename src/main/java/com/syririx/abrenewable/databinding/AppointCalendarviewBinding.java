/*
 * Wraps the appoint_calendarview layout. inflate loads the layout and hands its root to bind,
 * which looks up five required child views by ID in a fixed order and stores them in final fields.
 * If any lookup fails, bind stops at the first missing view and throws a NullPointerException
 * naming its resource, so a binding is only built when all five views are present. getRoot returns
 * the LinearLayout root.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;

public final class AppointCalendarviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarRv;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final LinearLayout calendarWeekHeader;

  @NonNull
  public final RelativeLayout layoutCalendarGonext;

  @NonNull
  public final RelativeLayout layoutCalendarGoup;

  private AppointCalendarviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarRv, @NonNull TextView calendarTitle,
      @NonNull LinearLayout calendarWeekHeader, @NonNull RelativeLayout layoutCalendarGonext,
      @NonNull RelativeLayout layoutCalendarGoup) {
    this.rootView = rootView;
    this.calendarRv = calendarRv;
    this.calendarTitle = calendarTitle;
    this.calendarWeekHeader = calendarWeekHeader;
    this.layoutCalendarGonext = layoutCalendarGonext;
    this.layoutCalendarGoup = layoutCalendarGoup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointCalendarviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointCalendarviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout parameters
    // from parent without being added yet, and bind receives this layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.appoint_calendarview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointCalendarviewBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.calendar_rv;
      RecyclerView calendarRv = ViewBindings.findChildViewById(rootView, R.id.calendar_rv);
      if (calendarRv == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, R.id.calendar_title);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendar_week_header;
      LinearLayout calendarWeekHeader = ViewBindings.findChildViewById(rootView, R.id.calendar_week_header);
      if (calendarWeekHeader == null) {
        break missingId;
      }

      id = R.id.layout_calendar_gonext;
      RelativeLayout layoutCalendarGonext = ViewBindings.findChildViewById(rootView, R.id.layout_calendar_gonext);
      if (layoutCalendarGonext == null) {
        break missingId;
      }

      id = R.id.layout_calendar_goup;
      RelativeLayout layoutCalendarGoup = ViewBindings.findChildViewById(rootView, R.id.layout_calendar_goup);
      if (layoutCalendarGoup == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new AppointCalendarviewBinding((LinearLayout) rootView, calendarRv, calendarTitle,
          calendarWeekHeader, layoutCalendarGonext, layoutCalendarGoup);
    }
    // getResourceName turns the integer ID into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
