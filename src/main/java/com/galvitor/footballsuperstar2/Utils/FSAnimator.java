/*
 * Helpers that animate numbers in TextViews and ProgressBars. Each count method runs a float
 * ValueAnimator from start to end and reformats the label on every frame with Helper or
 * LanguageHelper. An end listener then writes the exact end value, so the last frame's float
 * rounding never stays on screen. With no interpolator set, the count eases in and out. Some
 * labels also read shared state from FSApp.userManager on every frame.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.R;

public class FSAnimator {

    /**
     * The value is passed to Helper.setPercentAttributedString together with a normal and a dull
     * text colour. The end listener repeats the call with end, which is widened from long to
     * float.
     */
    public static void countPercentLabel(final TextView tv, long start, final long end, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            float value = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            Helper.setPercentAttributedString(tv, value, tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Helper.setPercentAttributedString(tv, end, tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    public static void countCurrencyLabel(final TextView tv, long start, final long end, int durationMs) {
        // Longs become floats here and lose precision above 16,777,216. For example, 16,777,217 is
        // animated as 16,777,216, which is one reason the end listener sets the exact value.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            // The cast to long truncates toward zero, so a frame value of 1234.9 shows as 1234.
            String value = Helper.commasToMoney((long) Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
            tv.setText(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv.setText(Helper.commasToMoney(end));
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    /**
     * Takes float bounds; both each frame's value and the final end value are truncated to long
     * before Helper.commasToLongLongNumber formats them.
     */
    public static void countCommasLongLabel(final TextView tv, float start, final float end, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            String value = Helper.commasToLongLongNumber((long) Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
            tv.setText(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv.setText(Helper.commasToLongLongNumber((long) end));
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    public static void countPlusPrefixLabel(final TextView tv, float start, final float end, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            // The cast to int drops the fraction, so a frame value of 7.8 shows as "+7".
            String value = "+" + (int) Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            tv.setText(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv.setText("+" + (int) end);
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    /**
     * Each frame builds "label: amount per-week" and highlights only the amount part. Its colour
     * comes from Helper.getColourForMoneyVal for the current value, so the colour can change
     * partway through the count.
     */
    public static void countInvestmentLabel(final TextView tv, long start, final long end, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            long val = (long) Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            String attributedText = Helper.commasToMoney(val) + " " + LanguageHelper.get("MiscPerWeekShort");
            Helper.highlightWithAttribute(tv, LanguageHelper.get("Invest_TotalPw") + ": " + attributedText, attributedText, tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), Helper.getColourForMoneyVal(tv.getContext(), val));
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String attributedText = Helper.commasToMoney(end) + " " + LanguageHelper.get("MiscPerWeekShort");
                Helper.highlightWithAttribute(tv, LanguageHelper.get("Invest_TotalPw") + ": " + attributedText, attributedText, tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), Helper.getColourForMoneyVal(tv.getContext(), end));
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    /**
     * Starts from the bar's current progress. setAutoCancel(true) cancels any running
     * ObjectAnimator on the same bar and property, so quick repeated calls do not fight over the
     * value.
     */
    public static void setProgressAnimate(ProgressBar pb, int progressTo, int durationMs) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(durationMs);
        animation.setAutoCancel(true);
        animation.start();
    }

    /**
     * The capacity is read from FSApp.userManager on every frame and again at the end, so that
     * shared state must be set up before this runs.
     */
    public static void countHappyCapacity(TextView tv, long start, final long end, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            float value = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            // The value is formatted as a float here, while the end listener below formats the
            // long end value. The " / capacity" suffix is passed as the part to style with the
            // second colour and font size.
            String str = value + " / " + FSApp.userManager.userRelationships.getHappinessCapacity();
            Helper.highlightWithFontSizeAttribute(tv, str, " / " + FSApp.userManager.userRelationships.getHappinessCapacity(),
                    tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL),
                    R.font.avenir_regular, R.font.avenir_regular, 38, 35);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String str = end + " / " + FSApp.userManager.userRelationships.getHappinessCapacity();
                Helper.highlightWithFontSizeAttribute(tv, str, " / " + FSApp.userManager.userRelationships.getHappinessCapacity(),
                        tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL),
                        R.font.avenir_regular, R.font.avenir_regular, 38, 35);
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

    /**
     * starsInt is a fixed denominator. Each frame shows the truncated count followed by "/" and
     * starsInt, for example "3/5", with the "/5" suffix styled separately.
     */
    public static void countStars(TextView tv, long start, final long end, long starsInt, int durationMs) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(i -> {
            String str = (long) Float.parseFloat(valueAnimator.getAnimatedValue().toString()) + "/" + starsInt;
            Helper.highlightWithFontSizeAttribute(tv, str, "/" + starsInt,
                    tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL),
                    R.font.avenir_regular, R.font.avenir_regular, 40, 37);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String str = end + "/" + starsInt;
                Helper.highlightWithFontSizeAttribute(tv, str, "/" + starsInt,
                        tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL), tv.getContext().getColor(R.color.COLOUR_TEXT_NORMAL_DULL),
                        R.font.avenir_regular, R.font.avenir_regular, 40, 37);
            }
        });
        valueAnimator.setDuration(durationMs);
        valueAnimator.start();
    }

}
