/*
 * Static helpers that start one-off view animations: an endless spin, a horizontal expand, alpha
 * fades, a centred scale and a single blink. Each method builds its animator from the arguments,
 * starts it at once and returns without keeping a reference, so callers cannot cancel it through
 * this class. Some methods use the older View Animation API, which changes only how the view is
 * drawn. Others use property animators, which change the view's real alpha or scale values.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {

    public static void rotateView(View v, boolean clockWise) {
        // Pivots at half the view's own width and height, so the view turns about its centre. Each
        // cycle covers 180 degrees in 5000 ms and restarts from 0; the linear interpolator keeps
        // the speed constant, and INFINITE repeat means it runs until the view's animation is
        // cleared.
        RotateAnimation rotate = new RotateAnimation(0, clockWise ? -180 : 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        v.startAnimation(rotate);
    }

    /**
     * Sets the start values before animating so the view does not draw one frame at its old size.
     * Y stays at 1 both ways, so only the width grows, from 10% to full, speeding up as it goes.
     * The listener is attached to the X animator only, so it gets that animator's start and end
     * callbacks.
     */
    public static void expandView(View v, int durationMs, Animator.AnimatorListener listener) {
        v.setAlpha(1);
        v.setScaleX(0.1f);
        v.setScaleY(1);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 1f);
        scaleX.addListener(listener);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setInterpolator(new AccelerateInterpolator());
        scaleSet.setDuration(durationMs);
        scaleSet.start();
    }

    public static void fadeOut(View v, int durationMs) {
        // Starts from the view's current alpha, so a view that is already half faded keeps fading
        // from there without a jump; fadeIn below always restarts at 0.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", v.getAlpha(), 0);
        fadeOut.setDuration(durationMs);
        fadeOut.start();
    }

    public static void fadeIn(View v, int durationMs) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        fadeIn.setDuration(durationMs);
        fadeIn.start();
    }

    public static void changeAlpha(View v, int durationMs, int delayMs, float startAlpha, float endAlpha) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha);
        alpha.setDuration(durationMs);
        alpha.setStartDelay(delayMs);
        alpha.start();
    }

    /**
     * The pivot comes from the current size, so the view must already be laid out; a view with 0
     * width and height scales about its top-left corner. For a 200x100 view the pivot is (100,
     * 50). setFillAfter keeps the final scale drawn after the animation ends.
     */
    public static void scaleByCenter(View v, int durationMs, float scale) {
        float xPivot = (float) v.getWidth() / 2;
        float yPivot = (float) v.getHeight() / 2;

        ScaleAnimation anim = new ScaleAnimation(1f, scale, 1f, scale, xPivot, yPivot);
        anim.setDuration(durationMs);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Runs two halves in sequence: the first animator fades in from 0 to 1, and when it ends a
     * second one fades back out to 0. Each half takes durationMs / 2 with integer division, so 301
     * ms gives two 150 ms halves.
     */
    public static void blinkView(View v, int durationMs) {
        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        visToInvis.setDuration(durationMs / 2);
        visToInvis.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator invisToVis = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
                invisToVis.setDuration(durationMs / 2);
                invisToVis.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        visToInvis.start();
    }

}
