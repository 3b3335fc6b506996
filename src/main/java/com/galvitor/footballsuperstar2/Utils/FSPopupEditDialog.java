/*
 * Shows a title-less dialog with an editable field, prefilled with message and capped at 40
 * characters for typing, plus a yes button and an optional no button. onCreate installs the length
 * filter, hides the no button when showNo is false, and fades the root in. On yes, the field's
 * text goes to AlertEditResultHandler.onYes only when it is non-empty. On no, onNo is called. Both
 * of these paths fade out and dismiss.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitor.footballsuperstar2.Interfaces.AlertEditResultHandler;
import com.galvitor.footballsuperstar2.R;

public class FSPopupEditDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private String message;
    private AlertEditResultHandler handler;

    private RelativeLayout rootView;
    private boolean showNo;

    public FSPopupEditDialog(Activity a, String message, boolean showNo, int popupStyle, AlertEditResultHandler resultHandler) {
        super(a, popupStyle);
        this.c = a;
        this.handler = resultHandler;
        this.message = message;
        this.showNo = showNo;
    }

    /**
     * Field initialisers run in textual order, so maxLength is already 40 when the filter below is
     * built from it.
     */
    private int maxLength = 40;
    private InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range is taken out:
            int keep = maxLength - (dest.length() - (dend - dstart));
            // Example with 38 characters in the field and "xyz" typed with nothing selected: keep
            // = 40 - (38 - 0) = 2, so only "xy" goes in. With 40 characters, keep is 0 and the
            // input is dropped. If a 5-character selection in a full field is replaced, keep is 5,
            // so up to 5 new characters pass unchanged.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                // Characters within range:
                return null;
            } else {
                // Adjust the length of characters entered:
                return source.subSequence(start, start + keep);
            }
        }
    }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_edit_dialog);

        rootView = (RelativeLayout)findViewById(R.id.rootView);

        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        ((EditText)findViewById(R.id.text_dialog)).setText(message);
        ((EditText)findViewById(R.id.text_dialog)).setFilters(filterArray);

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

        switch (v.getId()) {
            case R.id.btn_yes:

                // Only the length is checked, so text made only of spaces still counts as an
                // answer.
                if (((EditText)findViewById(R.id.text_dialog)).getText().toString().length() > 0) {
                    SoundPoolPlayer.playBeep(c, 2);
                    handler.onYes(((EditText)findViewById(R.id.text_dialog)).getText().toString());

                    // Fade out rootView (before dismiss):
                    ObjectAnimator fadeInObjectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f);
                    fadeInObjectAnimator.setDuration(120);
                    fadeInObjectAnimator.start();

                    dismiss();
                } else {
                    // Empty input plays a different beep and sends no callback. The dialog stays
                    // open.
                    SoundPoolPlayer.playBeep(c, 1);
                }

                break;
            case R.id.btn_no:
                SoundPoolPlayer.playBeep(c, 3);
                handler.onNo();

                // Fade out rootView (before dismiss):
                ObjectAnimator fadeInObjectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f);
                fadeInObjectAnimator.setDuration(120);
                fadeInObjectAnimator.start();

                dismiss();
                break;
            // A click from any other view does nothing here and, unlike both branches above, does
            // not dismiss the dialog.
            default:
                break;
        }
    }
}
