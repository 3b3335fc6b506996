/*
 * Replaces RecyclerView's remove animation with a linear slide of the item to the right by its own
 * width over 120 ms. Add, move and change animations stay with DefaultItemAnimator.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class RightSlideItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(getRemoveDuration());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Tells RecyclerView the removal has begun, pairing with dispatchRemoveFinished in
                // onAnimationEnd.
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Android calls onAnimationEnd after a cancel, so the finish dispatch still
                // happens there.
                view.setTranslationX(0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Resets the offset before the holder is recycled, so a reused view does not
                // appear shifted.
                view.setTranslationX(0F);
                dispatchRemoveFinished(holder);
                // remove all listeners
                animator.removeAllListeners();
            }

        });
        animator.start();
        return true;
    }

    @Override
    public long getRemoveDuration() {
        return 120;
    }
}
