// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): shows its adapter's items in rows with the
// current item in the middle row (centre colour, between two lines) and the others in the outer colour.
// Tapping a row above or below, or dragging by whole rows, moves the current item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int colorCenter = 0xFF000000, colorOut = 0xFFAAAAAA, visibleCount = 5, current;
    private float lineSpacing = 1.6f, dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                getParent().requestDisallowInterceptTouchEvent(true);
                dragged = 0;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                moveBy(Math.round((e.getY() - getHeight() / 2f) / rowHeight()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragged += distanceY;
                int rows = (int) (dragged / rowHeight());
                dragged -= rows * rowHeight();
                // Steps by whole rows while the finger drags and reports each step to the listener
                // at once, whereas Android-PickerView's wheel scrolls smoothly, keeps flinging
                // after release and reports the item only once the scroll settles.
                moveBy(rows);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) { this.adapter = adapter; current = 0; invalidate(); }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setTextColorCenter(int color) { colorCenter = color; }
    public void setTextColorOut(int color) { colorOut = color; }
    public void setItemsVisibleCount(int count) { visibleCount = count; requestLayout(); }
    public void setLineSpacingMultiplier(float multiplier) { lineSpacing = multiplier; requestLayout(); }

    private float rowHeight() { return paint.getTextSize() * lineSpacing; }

    /** The item index shown at the given row offset from the current one, or -1 past either end when not cyclic. */
    private int indexAt(int offset) {
        int n = adapter == null ? 0 : adapter.getItemsCount(), i = current + offset;
        if (n == 0) return -1;
        return cyclic ? (i % n + n) % n : (i >= 0 && i < n ? i : -1);
    }

    private void moveBy(int rows) {
        if (rows == 0 || adapter == null || adapter.getItemsCount() == 0) return;
        int n = adapter.getItemsCount(), next = cyclic ? ((current + rows) % n + n) % n : Math.max(0, Math.min(n - 1, current + rows));
        if (next == current) return;
        current = next;
        invalidate();
        if (listener != null) listener.onItemSelected(current);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (visibleCount * rowHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, row = rowHeight(), baseline = -(paint.ascent() + paint.descent()) / 2;
        int half = visibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int i = indexAt(k);
            if (i < 0) continue;
            paint.setColor(k == 0 ? colorCenter : colorOut);
            // Draws every row flat and upright, whereas the library's wheel draws its rows as if
            // curved around a drum.
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, cy + k * row + baseline, paint);
        }
        paint.setColor(colorOut);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
