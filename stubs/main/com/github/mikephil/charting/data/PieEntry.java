// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data), only what the app calls.
package com.github.mikephil.charting.data;

/**
 * One slice: its value (size relative to the other slices) and the label drawn on it.
 */
public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
