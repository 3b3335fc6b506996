// Stand-in for MPAndroidChart's chart Legend (com.github.mikephil.charting.components), only what the app calls.
package com.github.mikephil.charting.components;

/**
 * Chart legend. This stand-in's PieChart draws no legend, so enabling it has no visible effect.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
