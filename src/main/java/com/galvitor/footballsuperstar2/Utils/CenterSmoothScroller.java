/*
 * Makes a RecyclerView smooth scroll stop with the target item centred in the visible area, rather
 * than aligned to an edge.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Returns the distance from the view's centre to the box's centre and ignores
        // snapPreference. With a box from 0 to 1000 (centre 500) and a view from 100 to 300
        // (centre 200), the result is 300.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

}
