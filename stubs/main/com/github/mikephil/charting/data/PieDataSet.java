// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The slices of a pie and their colours; slice i takes colour i (colours repeat when fewer).
 */
public class PieDataSet {

    private final List<PieEntry> entries;
    private int[] colors = {Color.GRAY};

    /**
     * Ignores the label; MPAndroidChart shows it in the legend.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * This stand-in never draws slice values, only the entry labels.
     */
    public void setDrawValues(boolean enabled) {
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
