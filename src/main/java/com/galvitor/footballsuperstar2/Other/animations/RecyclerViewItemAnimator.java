/*
 * Lifts a moving row above its neighbours: any move toward a smaller y gets translationZ 1 during
 * the animation. Every finished animation drops the view back to 0 before the default cleanup
 * runs.
 */
package com.galvitor.footballsuperstar2.Other.animations;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean result = super.animateMove(holder, fromX, fromY, toX, toY);
        if (fromY > toY) {
            holder.itemView.setTranslationZ(1);
        }
        return result;
    }

    @Override
    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setTranslationZ(0);
        super.onAnimationFinished(viewHolder);
    }
}
