/*
 * Gives every RecyclerView item the same left and right pixel offset, so two neighbouring items
 * end up twice the spacing apart.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    // Spacing is read from a dimension resource
    public HorizontalSpaceItemDecoration(Context context, int spacingResId) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Apply horizontal spacing
        outRect.left = spacing;
        // Top and bottom offsets are not set here.
        outRect.right = spacing;
    }
}
