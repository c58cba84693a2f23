// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data): the one data set a pie chart draws;
// the value-text settings are only stored (the stand-in chart draws entry labels, not values).
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private boolean drawValues = true;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public PieDataSet getDataSet() { return dataSet; }
    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }
    public void setValueTextSize(float valueTextSize) { this.valueTextSize = valueTextSize; }
    public void setValueTextColor(int valueTextColor) { this.valueTextColor = valueTextColor; }
}
