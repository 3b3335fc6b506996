/*
 * Shows a title-less dialog with a message, an image, a yes button and an optional no button, and
 * reports the choice to an AlertResultHandler. The constructor stores the inputs. onCreate
 * inflates the layout, fills the text and image views, hides the no button and its spacer when
 * showNo is false, and fades the root in over 200 ms. onClick fades the root out, plays a beep,
 * calls onYes or onNo, and then dismisses the dialog.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.R;

public class FSImageQuestionDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private String message;
    private Drawable image;
    private AlertResultHandler handler;

    private RelativeLayout rootView;
    private boolean showNo;

    public FSImageQuestionDialog(Activity a, String message, Drawable image, boolean showNo, int popupStyle, AlertResultHandler resultHandler) {
        // popupStyle is passed to Dialog as its theme resource, so it decides how the dialog
        // window looks.
        super(a, popupStyle);
        this.c = a;
        this.image = image;
        this.handler = resultHandler;
        this.message = message;
        this.showNo = showNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because the framework throws once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_question_image_dialog);

        rootView = (RelativeLayout)findViewById(R.id.rootView);

        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        ((TextView)findViewById(R.id.text_dialog)).setText(message);
        ((ImageView)findViewById(R.id.iv_dialog)).setImageDrawable(image);

        // GONE, unlike INVISIBLE, takes the button and its spacer out of the layout, so the yes
        // button is laid out on its own.
        findViewById(R.id.btn_no).setVisibility(showNo ? View.VISIBLE : View.GONE);
        findViewById(R.id.buttonSpacer).setVisibility(showNo ? View.VISIBLE : View.GONE);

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

        // The handler is called without a null check before dismiss runs, so resultHandler must be
        // non-null. A click on a view with any other id still dismisses the dialog, but it sends
        // no callback.
        switch (v.getId()) {
            case R.id.btn_yes:
                SoundPoolPlayer.playBeep(c, 2);
                handler.onYes();
                break;
            case R.id.btn_no:
                SoundPoolPlayer.playBeep(c, 3);
                handler.onNo();
                break;
            default:
                break;
        }
        dismiss();
    }
}
