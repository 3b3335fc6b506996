package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import com.galvitor.footballsuperstar2.R;

/**
 * Full-screen "please wait" overlay: no text, no buttons, cannot be cancelled; the waiting view
 * spins until the dialog is dismissed.
 */
public class FSProgressIndicator extends Dialog {

    private ObjectAnimator spinAnimator;

    public FSProgressIndicator(Context context, int popupStyle) {
        super(context, popupStyle);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_progress_indicator);

        spinAnimator = ObjectAnimator.ofFloat(findViewById(R.id.waiting), "rotation", 0f, 360f);
        spinAnimator.setDuration(1000);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        spinAnimator.cancel();
    }
}
