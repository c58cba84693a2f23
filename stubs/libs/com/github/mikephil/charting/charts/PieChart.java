// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws its data set's entries as
// slices in the set's colours, starting at the top and going clockwise, with the hole, centre text and entry labels;
// a tap on a slice reports it (Highlight x = slice index), a tap elsewhere reports nothing selected.
// Settings that only style the real chart (percent values, extra offsets) are only stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Collections;
import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private float centerTextSize = 12, holeRadius = 50, entryLabelTextSize = 10;
    private int holeColor = 0xFFFFFFFF, entryLabelColor = 0xFFFFFFFF;
    private boolean drawHoleEnabled = true, drawCenterText = true, drawEntryLabels = true, usePercentValues;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() { return data; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; invalidate(); }
    public void setCenterTextSize(float sp) { centerTextSize = sp; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHoleEnabled = enabled; }
    public int getHoleColor() { return holeColor; }
    public void setHoleColor(int color) { holeColor = color; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float sp) { entryLabelTextSize = sp; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    private List<PieEntry> entries() { return data == null ? Collections.<PieEntry>emptyList() : data.getDataSet().getEntries(); }

    private float total() {
        float sum = 0;
        for (PieEntry e : entries()) sum += e.getY();
        return sum;
    }

    /**
     * Uses 35% of the view's smaller side as the radius. MPAndroidChart instead sizes the pie from
     * the chart's content area and its extra offsets, which this stub stores but never applies.
     */
    private float radius() { return Math.min(getWidth(), getHeight()) * 0.35f; }

    private float sp(float v) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics()); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no legend, description text, slice values or highlighted slice, even though
        // MPAndroidChart's PieChart draws each of these when it is enabled (the legend,
        // description and values are on by default there).
        float total = total(), cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (total <= 0) return;
        List<PieEntry> entries = entries();
        List<Integer> colors = data.getDataSet().getColors();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        textPaint.setColor(entryLabelColor);
        textPaint.setTextSize(sp(entryLabelTextSize));
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360;
            paint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            String label = entries.get(i).getLabel();
            if (drawEntryLabels && label != null) {
                double mid = Math.toRadians(start + sweep / 2);
                // Places labels just outside the ring at 1.1 times the radius. MPAndroidChart
                // draws entry labels inside their slices unless the data set is told otherwise.
                float lx = cx + (float) Math.cos(mid) * r * 1.1f, ly = cy + (float) Math.sin(mid) * r * 1.1f;
                textPaint.setTextAlign(lx < cx ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, lx, ly, textPaint);
            }
            start += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(sp(centerTextSize));
            int width = (int) (2 * r);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - r, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The index of the slice under (x, y), or -1 outside the ring. */
    private int sliceAt(float x, float y) {
        float total = total(), dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
        double dist = Math.hypot(dx, dy);
        if (total <= 0 || dist > r || (drawHoleEnabled && dist < r * holeRadius / 100)) return -1;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        float end = 0;
        List<PieEntry> entries = entries();
        for (int i = 0; i < entries.size(); i++) {
            end += entries.get(i).getY() / total * 360;
            if (angle < end) return i;
        }
        return entries.size() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Treats every ACTION_UP as a tap, even one that ends a drag, and a second tap on the same
        // slice reports it again. In MPAndroidChart a drag rotates the chart, and tapping the
        // already highlighted slice clears the selection through onNothingSelected.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int i = sliceAt(event.getX(), event.getY());
            if (i < 0) listener.onNothingSelected();
            else listener.onValueSelected(entries().get(i), new Highlight(i));
        }
        return true;
    }
}
