package com.syririx.abrenewable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Day number of a CalendarView cell (calendar_day_tv in calendar_text_day).
 */
public class CalendarDayTextView extends TextView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public CalendarDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
