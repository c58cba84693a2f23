// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): x is the index of the tapped slice.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    /**
     * The real Highlight also takes y and a data-set index.
     */
    public Highlight(float x) { this.x = x; }

    public float getX() { return x; }
}
