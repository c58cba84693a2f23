// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): only its on/off switch; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
