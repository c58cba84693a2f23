// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): the slices and their colours
// (slice i takes colour i, cycling); the spacing, selection and value-line settings only style the real chart and are only stored.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    /**
     * All start at zero here; MPAndroidChart starts the selection shift at 18 and the value lines
     * at 75, 0.3, 0.4 and width 1.
     */
    private float sliceSpace, selectionShift, valueLinePart1OffsetPercentage, valueLinePart1Length, valueLinePart2Length, valueLineWidth;
    private int valueLineColor;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE, yValuePosition = ValuePosition.INSIDE_SLICE;

    /**
     * The label is ignored in this stub; MPAndroidChart stores it as the data set's label.
     */
    public PieDataSet(List<PieEntry> entries, String label) { this.entries = entries; }

    public List<PieEntry> getEntries() { return entries; }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public float getSliceSpace() { return sliceSpace; }
    public void setSliceSpace(float sliceSpace) { this.sliceSpace = sliceSpace; }
    public float getSelectionShift() { return selectionShift; }
    public void setSelectionShift(float selectionShift) { this.selectionShift = selectionShift; }
    public ValuePosition getXValuePosition() { return xValuePosition; }
    public void setXValuePosition(ValuePosition xValuePosition) { this.xValuePosition = xValuePosition; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setYValuePosition(ValuePosition yValuePosition) { this.yValuePosition = yValuePosition; }
    public float getValueLinePart1OffsetPercentage() { return valueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float p) { this.valueLinePart1OffsetPercentage = p; }
    public float getValueLinePart1Length() { return valueLinePart1Length; }
    public void setValueLinePart1Length(float length) { this.valueLinePart1Length = length; }
    public float getValueLinePart2Length() { return valueLinePart2Length; }
    public void setValueLinePart2Length(float length) { this.valueLinePart2Length = length; }
    public float getValueLineWidth() { return valueLineWidth; }
    public void setValueLineWidth(float width) { this.valueLineWidth = width; }
    public int getValueLineColor() { return valueLineColor; }
    public void setValueLineColor(int color) { this.valueLineColor = color; }
}
