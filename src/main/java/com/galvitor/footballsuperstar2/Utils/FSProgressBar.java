/*
 * A FrameLayout that inflates a layout holding a ProgressBar, animates that bar toward 1000 over a
 * given time, then runs a completion callback. startAnimation starts a decelerating progress
 * animation and separately posts the callback after the same delay. The callback's timing
 * therefore does not depend on the animation actually finishing.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galvitor.footballsuperstar2.Interfaces.FSProgressCompletionHandler;
import com.galvitor.footballsuperstar2.R;

public class FSProgressBar extends FrameLayout {

    private ProgressBar progressBar;

    public FSProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSProgressBar(Context context) {
        super(context);
        initView();
    }

    private void setProgressAnimate(ProgressBar progressBar, int progressTo, int milliSec)
    {
        // The animation starts from the bar's current progress, so a second call continues from
        // wherever the bar has reached.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progressTo);
        animation.setDuration(milliSec);
        // With auto-cancel on, a new progress animation on the same bar cancels the running one
        // instead of both fighting over the value.
        animation.setAutoCancel(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_fsprogressbar, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    public void startAnimation(final int totalMilliSeconds, final FSProgressCompletionHandler completionHandler) {

        setProgressAnimate(progressBar, 1000, totalMilliSeconds);

        // new Handler() binds to the calling thread's Looper, so startAnimation must be called
        // from a thread that has one, normally the UI thread.
        new Handler().postDelayed(() -> completionHandler.onCompletion(), totalMilliSeconds);

    }

}
