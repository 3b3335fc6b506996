// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), only what the app calls.
package com.github.mikephil.charting.data;

/**
 * The data of a PieChart: one data set.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
