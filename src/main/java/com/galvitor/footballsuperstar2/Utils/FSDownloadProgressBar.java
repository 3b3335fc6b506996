/*
 * Shows a titleless modal dialog with a progress bar and a localized downloading label. The dialog
 * fades in on creation. Callers push progress values through updateProgress, and a button tap
 * plays a sound, reports to the AlertResultHandler, and dismisses the dialog.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.R;

public class FSDownloadProgressBar extends Dialog implements
        View.OnClickListener {

	public Activity c;
	private AlertResultHandler handler;
	private RelativeLayout rootView;
	private String message;
    private boolean showNo;


	/**
	 * The theme id goes straight to Dialog; the handler receives onYes or onNo from onClick.
	 */
	public FSDownloadProgressBar(Activity a, String message, boolean showNo, int theme, AlertResultHandler handler) {
		super(a, theme);
		this.c = a;
		this.handler = handler;
		this.message = message;
        this.showNo = showNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_download_progress_dialog);

		rootView = (RelativeLayout) findViewById(R.id.rootView);
        TextView lblProgress = findViewById(R.id.lblProgress);
        // The label always comes from the MicsDownloading language key, not from the message
        // passed in.
        lblProgress.setText(LanguageHelper.get("MicsDownloading"));
        // Of the two buttons, only btn_no gets a listener here.
        findViewById(R.id.btn_no).setOnClickListener(this);

		ObjectAnimator.ofFloat(rootView, "alpha", 0, 1).setDuration(200)
				.start();
	}

	/**
	 * This works only after onCreate has set the content view, otherwise findViewById finds no
	 * bar; the value is animated toward i within the bar's range set in the layout.
	 */
	public void updateProgress(int i) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(i, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
	public void onClick(View v) {
		// The fade-out runs in the background while dismiss is called right after the switch, so
		// the dialog can close before the 120 ms fade finishes.
		ObjectAnimator.ofFloat(rootView, "alpha", 0).setDuration(120).start();
		switch (v.getId()) {
		case R.id.btn_yes:
			SoundPoolPlayer.playBeep(c, 2);
			this.handler.onYes();
			break;
		case R.id.btn_no:
			SoundPoolPlayer.playBeep(c, 3);
			this.handler.onNo();
			break;
		default:
			break;
		}
		// Any click reaching this method closes the dialog, even one whose id matches neither
		// case.
		dismiss();
	}

}
