package com.galvitor.footballsuperstar2.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added items slide in from the left over their own width in place of the default fade in
 * (counterpart of RightSlideItemAnimator).
 */
public class SlideInItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(getAddDuration());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached on cancel, so a recycled view never stays shifted.
                view.setTranslationX(0F);
                dispatchAddFinished(holder);
                animator.removeAllListeners();
            }
        });
        animator.start();
        return true;
    }
}
