/*
 * Holds a piecewise table of lines and turns a key into a value; each line is a float[4] of key
 * min, key max, value min and value max. The constructor sorts the lines in place by key min,
 * highest first, so the caller's list is reordered too. getValue then picks the first line whose
 * min does not exceed the key and maps the key across that line's two ranges.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;

/**
 Container for a GridLookup table/item
 */
public class GridLookup {

    public static int KEY_MIN = 0;
    public static int KEY_MAX = 1;
    public static int VALUE_MIN = 2;
    public static int VALUE_MAX = 3;

    public ArrayList<float[]> gridLines;

    public GridLookup(ArrayList<float[]> gridLines)
    {
        this.gridLines = gridLines;
        this.sortByMinValue(gridLines);
    }

    public float getValue(float key) {
        for (float[] line : this.gridLines) {
            float keyMin = line[KEY_MIN];
            if (key >= keyMin) {
                float keyMax = line[KEY_MAX];
                float valueMin = line[VALUE_MIN];
                float valueMax = line[VALUE_MAX];

                return HelperMaths.map(key, keyMin, keyMax, valueMin, valueMax);
            }
        }

        // Keys below every line's min fall back to the value min of the lowest line; an empty
        // table throws here.
        return gridLines.get(gridLines.size() -1)[VALUE_MIN];
    }

    @Override
    public String toString() {
        StringBuilder retGridLines = new StringBuilder();
        for (float[] pos : this.gridLines) {
            float start = pos[0];
            float end = pos[1];

            float startValue = pos[2];
            float endValue = pos[3];

            retGridLines.append(GameGlobals.NEW_LINE).append(start).append("   ").append(end).append("   ").append(startValue).append("   ").append(endValue);
        }

        return retGridLines.toString();
    }

    // sorts lines by their minimum key, highest first
    private void sortByMinValue(ArrayList<float[]> gridLines) {
        gridLines.sort((t1, t2) -> Float.compare(t2[KEY_MIN], t1[KEY_MIN]));
    }
}
