/*
 * Wraps the calendar_text_day layout, whose root is a CalendarDayRelativeLayout holding one
 * CalendarDayTextView. bind treats the root itself as calendarDayRl and searches only for
 * calendar_day_tv. If that view is absent, bind throws a NullPointerException with its resource
 * name, so every built binding holds both views.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.view.CalendarDayRelativeLayout;
import com.syririx.abrenewable.view.CalendarDayTextView;

public final class CalendarTextDayBinding implements ViewBinding {
  @NonNull
  private final CalendarDayRelativeLayout rootView;

  @NonNull
  public final CalendarDayRelativeLayout calendarDayRl;

  @NonNull
  public final CalendarDayTextView calendarDayTv;

  private CalendarTextDayBinding(@NonNull CalendarDayRelativeLayout rootView,
      @NonNull CalendarDayRelativeLayout calendarDayRl,
      @NonNull CalendarDayTextView calendarDayTv) {
    this.rootView = rootView;
    this.calendarDayRl = calendarDayRl;
    this.calendarDayTv = calendarDayTv;
  }

  @Override
  @NonNull
  public CalendarDayRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTextDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTextDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives this layout's root. It is added to parent
    // afterwards only on request.
    View root = inflater.inflate(R.layout.calendar_text_day, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTextDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so calendarDayRl and getRoot return the same
      // object. A root of another type fails here with a ClassCastException before any ID check.
      CalendarDayRelativeLayout calendarDayRl = (CalendarDayRelativeLayout) rootView;

      id = R.id.calendar_day_tv;
      CalendarDayTextView calendarDayTv = ViewBindings.findChildViewById(rootView, R.id.calendar_day_tv);
      if (calendarDayTv == null) {
        break missingId;
      }

      return new CalendarTextDayBinding((CalendarDayRelativeLayout) rootView, calendarDayRl,
          calendarDayTv);
    }
    // Reached only after a break, with id still holding R.id.calendar_day_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
