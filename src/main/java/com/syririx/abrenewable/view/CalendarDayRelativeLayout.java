package com.syririx.abrenewable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Day cell of CalendarView (root of calendar_text_day): as tall as it is wide.
 */
public class CalendarDayRelativeLayout extends RelativeLayout {

    public CalendarDayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height too, so each cell is square; a 1080 px grid gives
        // cells of about 154 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
