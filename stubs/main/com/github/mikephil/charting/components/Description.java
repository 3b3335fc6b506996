// Stand-in for MPAndroidChart's chart Description (com.github.mikephil.charting.components), only what the app calls.
package com.github.mikephil.charting.components;

/**
 * Chart description text. This stand-in's PieChart draws no description, so enabling it has no
 * visible effect.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
