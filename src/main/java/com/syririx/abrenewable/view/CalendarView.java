/*
 * Keeps the shown month in a Calendar pinned to its first day, expands it into the days list with
 * leading nulls for the weekday offset, and lets the inner DayAdapter draw that list in the grid.
 * Taps go from the adapter to onDayClick, which updates the shared start and end fields, asks the
 * adapter to redraw and then reports to the three optional listeners. Both showMonth and
 * onDayClick rely on the adapter set in the constructor before the first showMonth.
 */
package com.syririx.abrenewable.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.databinding.AppointCalendarviewBinding;
import com.syririx.abrenewable.databinding.CalendarTextDayBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar of the date dialogs (dialog_select_date). One month is shown at a time, its
 * days in a seven-column grid; the up/next buttons change the month. In model 1 a tap picks one
 * day as both start and end; otherwise the first tap picks the start and the second the end
 * (a tap before the start, or after a finished range, starts again).
 */
public class CalendarView extends LinearLayout {

    public interface CalendarSTimeSelListener {
        void onSTimeSelect(Date date);
    }

    /**
     * onETimeSelect is called with null while a range is still open, with start chosen and no end
     * yet.
     */
    public interface CalendarETimeSelListener {
        void onETimeSelect(Date date);
    }

    /**
     * selectStatus reports true once both ends of the selection are set.
     */
    public interface CalendaSelListener {
        void selectStatus(boolean isEnd);
    }

    private final AppointCalendarviewBinding binding;
    /** First day of the month shown, at 00:00. */
    private final Calendar month = Calendar.getInstance();
    /** Cells of the month shown; null for the blanks before day 1. */
    private final List<Date> days = new ArrayList<>();
    /**
     * Count of leading empty cells, also used to turn a grid position into a day number.
     */
    private int blanks;
    private Date start;
    private Date end;
    /**
     * 1 selects single days; any other value, including the default 0, selects ranges.
     */
    private int model = 0;
    private CalendarSTimeSelListener sTimeSelListener;
    private CalendarETimeSelListener eTimeSelListener;
    private CalendaSelListener calendaSelListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = AppointCalendarviewBinding.inflate(LayoutInflater.from(context), this, true);
        // The header begins on Sunday to match the blank count, which is measured from
        // Calendar.SUNDAY.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            binding.calendarWeekHeader.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        binding.calendarRv.setLayoutManager(new GridLayoutManager(context, 7));
        binding.calendarRv.setAdapter(new DayAdapter());
        binding.layoutCalendarGoup.setOnClickListener(v -> showMonth(-1));
        binding.layoutCalendarGonext.setOnClickListener(v -> showMonth(1));
        // Pinning the month to day 1 at midnight makes DAY_OF_WEEK give the weekday of the 1st,
        // keeps month steps from skipping short months, and gives every cell a midnight Date, so
        // before and after compare whole days.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        showMonth(0);
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setSTimeSelListener(CalendarSTimeSelListener listener) {
        this.sTimeSelListener = listener;
    }

    public void setETimeSelListener(CalendarETimeSelListener listener) {
        this.eTimeSelListener = listener;
    }

    public void setCalendaSelListener(CalendaSelListener listener) {
        this.calendaSelListener = listener;
    }

    private void showMonth(int step) {
        month.add(Calendar.MONTH, step);
        binding.calendarTitle.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
        days.clear();
        // For example, a month whose 1st is a Wednesday (DAY_OF_WEEK 4) gets 4 - 1 = 3 blanks.
        blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            days.add(null);
        }
        Calendar day = (Calendar) month.clone();
        // Walks a copy forward until the month changes, so a 28-day February yields 28 day cells
        // after the blanks.
        while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        binding.calendarRv.getAdapter().notifyDataSetChanged();
    }

    private void onDayClick(Date date) {
        if (model == 1) {
            start = date;
            end = date;
        } else if (start == null || end != null || date.before(start)) {
            start = date;
            end = null;
        } else {
            end = date;
        }
        binding.calendarRv.getAdapter().notifyDataSetChanged();
        // The listeners are called on every tap, even when a value did not change.
        if (sTimeSelListener != null) {
            sTimeSelListener.onSTimeSelect(start);
        }
        if (eTimeSelListener != null) {
            eTimeSelListener.onETimeSelect(end);
        }
        if (calendaSelListener != null) {
            calendaSelListener.selectStatus(end != null);
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final CalendarTextDayBinding day;

            Holder(CalendarTextDayBinding day) {
                super(day.getRoot());
                this.day = day;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(CalendarTextDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Date date = days.get(position);
            // Cells from start through end inclusive are highlighted, or only the start cell while
            // end is null; start and end may lie in other months, so the highlight follows when
            // paging.
            boolean chosen = date != null && start != null
                    && !date.before(start) && !date.after(end == null ? start : end);
            // With 3 blanks, position 3 shows 1 and position 9 shows 7.
            holder.day.calendarDayTv.setText(date == null ? "" : String.valueOf(position - blanks + 1));
            holder.day.calendarDayRl.setBackgroundColor(chosen ? ContextCompat.getColor(getContext(), R.color.green_dark) : Color.TRANSPARENT);
            holder.day.calendarDayTv.setTextColor(chosen ? Color.WHITE : Color.BLACK);
            // Setting null clears a listener left on a recycled holder, so blank cells never react
            // to taps.
            holder.day.calendarDayRl.setOnClickListener(date == null ? null : v -> onDayClick(date));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
