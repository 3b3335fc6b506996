/*
 * Shows a title-less message dialog that closes when its content area is tapped, and reports the
 * tap through AlertResultHandler.onYes. onCreate sets the message, makes rlContent the only click
 * target and fades the root in over 200 ms. onClick fades the root out, beeps, calls onYes and
 * dismisses.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.R;

public class FSInfoDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private String message;
    private AlertResultHandler handler;

    private RelativeLayout rlContent;
    private RelativeLayout rootView;

    public FSInfoDialog(Activity a, String message, int popupStyle, AlertResultHandler resultHandler) {
        super(a, popupStyle);
        this.c = a;
        this.handler = resultHandler;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_info_dialog);

        rootView = (RelativeLayout)findViewById(R.id.rootView);

        rlContent = (RelativeLayout)findViewById(R.id.rlContent);
        // The whole content panel acts as the button. There is no no option, so this dialog never
        // calls onNo.
        rlContent.setOnClickListener(this);

        ((TextView)findViewById(R.id.text_dialog)).setText(message);

        ObjectAnimator fadeInObjectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        fadeInObjectAnimator.setDuration(200);
        fadeInObjectAnimator.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

        // Fade out rootView (before dismiss):
        ObjectAnimator fadeInObjectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f);
        fadeInObjectAnimator.setDuration(120);
        fadeInObjectAnimator.start();

        // An id other than rlContent skips the beep and the callback, but the dialog is still
        // dismissed.
        switch (v.getId()) {
            case R.id.rlContent:
                SoundPoolPlayer.playBeep(c, 0);
                handler.onYes();
                break;
            default:
                break;
        }
        dismiss();
    }
}
