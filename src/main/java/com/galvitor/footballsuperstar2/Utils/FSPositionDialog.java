/*
 * Lets the user pick a player position by tapping images, and reports the pick to a
 * PositionResultHandler as a localised label plus a FootyRole. The constructor flags decide
 * whether the none, GK and MG options are shown. onCreate wires every image to this listener,
 * hides the unwanted options and fades the root in. onClick fades out, beeps, maps the tapped
 * image id to its role and label key, calls the handler and dismisses.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.PositionResultHandler;
import com.galvitor.footballsuperstar2.R;

public class FSPositionDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private PositionResultHandler handler;

    private RelativeLayout rootView;
    private boolean showNone;
    private boolean showGK;
    private boolean showMG;

    public FSPositionDialog(Activity a, boolean showNone, boolean showGK, boolean showMG, int popupStyle, PositionResultHandler resultHandler) {
        super(a, popupStyle);
        this.c = a;
        this.showNone = showNone;
        this.showGK = showGK;
        this.showMG = showMG;
        this.handler = resultHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.position_dialog);

        rootView = (RelativeLayout)findViewById(R.id.rootView);

        findViewById(R.id.imgGK).setOnClickListener(this);
        findViewById(R.id.imgDL).setOnClickListener(this);
        findViewById(R.id.imgDC).setOnClickListener(this);
        findViewById(R.id.imgDR).setOnClickListener(this);
        findViewById(R.id.imgML).setOnClickListener(this);
        findViewById(R.id.imgMC).setOnClickListener(this);
        findViewById(R.id.imgMR).setOnClickListener(this);
        findViewById(R.id.imgAT).setOnClickListener(this);

        findViewById(R.id.imgMG).setOnClickListener(this);
        // Hidden options still get the listener, but a GONE view receives no taps, so the
        // visibility flags below are what limit the choices.
        findViewById(R.id.imgNone).setOnClickListener(this);

        findViewById(R.id.imgNone).setVisibility(showNone ? View.VISIBLE : View.GONE);
        findViewById(R.id.imgGK).setVisibility(showGK ? View.VISIBLE : View.GONE);
        // This code never hides DL, DC, DR, ML, MC, MR or AT, so those stay selectable in every
        // mode.
        findViewById(R.id.imgMG).setVisibility(showMG ? View.VISIBLE : View.GONE);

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

        // The same beep plays for every tapped option, before the handler runs.
        SoundPoolPlayer.playBeep(c, 0);

        switch (v.getId()) {
            case R.id.imgGK:
                // Each language key is MiscPlrPosLrg followed by the role name. Adding a position
                // needs a listener in onCreate, a new case here and a matching language entry.
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgGK"), FootyRole.GK);
                break;
            case R.id.imgDL:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgDL"), FootyRole.DL);
                break;
            case R.id.imgDC:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgDC"), FootyRole.DC);
                break;
            case R.id.imgDR:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgDR"), FootyRole.DR);
                break;
            case R.id.imgML:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgML"), FootyRole.ML);
                break;
            case R.id.imgMC:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgMC"), FootyRole.MC);
                break;
            case R.id.imgMR:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgMR"), FootyRole.MR);
                break;
            case R.id.imgAT:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgAT"), FootyRole.AT);
                break;
            case R.id.imgMG:
                handler.onPositionSelected(LanguageHelper.get("MiscPlrPosLrgMG"), FootyRole.MG);
                break;
            case R.id.imgNone:
                // Choosing none sends an empty label and a null role, so handlers must accept a
                // null FootyRole.
                handler.onPositionSelected("", null);
                break;
            // An unmatched id still dismisses the dialog but sends no callback.
            default:
                break;
        }
        dismiss();
    }
}
