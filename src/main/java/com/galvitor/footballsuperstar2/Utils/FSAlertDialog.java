/*
 * A custom themed yes/no dialog that shows a message and reports the user's choice to an
 * AlertResultHandler. The constructor only stores the message, the showNo flag and the handler.
 * onCreate then inflates the layout, wires both buttons, hides the No button when asked and fades
 * the content in. A click plays a beep, calls the matching handler method and dismisses the
 * dialog.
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

public class FSAlertDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private AlertResultHandler handler;
    private RelativeLayout rootView;
    private String message;
    private boolean showNo;

    public FSAlertDialog(Activity a, String message, boolean showNo, int themeResId, AlertResultHandler handler) {
        super(a, themeResId);
        this.c = a;
        this.handler = handler;
        this.message = message;
        this.showNo = showNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window does not accept feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        rootView = findViewById(R.id.rootView);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        TextView label = (TextView) findViewById(R.id.text_dialog);
        label.setText(message);

        // When showNo is false, both the No button and its spacer are removed from the layout, so
        // the Yes button stands alone.
        findViewById(R.id.btn_no).setVisibility(showNo ? View.VISIBLE : View.GONE);
        findViewById(R.id.buttonSpacer).setVisibility(showNo ? View.VISIBLE : View.GONE);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        fadeIn.setDuration(200);
        fadeIn.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Animates from the current alpha down to 0 over 120 ms. The dismiss() call at the end of
        // this method still runs straight after the switch.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, "alpha", 0f);
        fadeOut.setDuration(120);
        fadeOut.start();

        switch (v.getId()) {
            case R.id.btn_yes:
                // The beep plays before the handler is called, and the handler must not be null
                // for either button.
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
