/*
 * Shows a titleless modal dialog with a message, an image and a yes button, plus a no button when
 * requested. Constructor values are stored and applied in onCreate once the layout exists. A
 * button tap fades the root, plays a button-specific beep, calls the matching AlertResultHandler
 * method, and dismisses.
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

public class FSHorizontalImageDialog extends Dialog implements
		View.OnClickListener {

	public Activity c;
	private AlertResultHandler handler;
	private RelativeLayout rootView;
	private String message;
	private Drawable image;
	private boolean showNo;

	/**
	 * The theme id goes straight to Dialog; message and image are shown only once onCreate runs.
	 */
	public FSHorizontalImageDialog(Activity a, String message, Drawable image, boolean showNo, int theme, AlertResultHandler handler) {
		super(a, theme);
		this.c = a;
		this.image = image;
		this.handler = handler;
		this.message = message;
		this.showNo = showNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_horizon_image_dialog);

		rootView = (RelativeLayout) findViewById(R.id.rootView);
		// Both buttons are wired even when btn_no is hidden; a hidden button cannot be tapped.
		findViewById(R.id.btn_yes).setOnClickListener(this);
		findViewById(R.id.btn_no).setOnClickListener(this);
		((TextView) findViewById(R.id.text_dialog)).setText(message);
		((ImageView) findViewById(R.id.iv_dialog)).setImageDrawable(image);
		// GONE removes the no button and its spacer from the layout rather than leaving empty
		// space, so with showNo false only the yes button remains.
		findViewById(R.id.btn_no).setVisibility(this.showNo ? View.VISIBLE : View.GONE);
		findViewById(R.id.buttonSpacer).setVisibility(this.showNo ? View.VISIBLE : View.GONE);
		
		// The root fades from transparent to opaque over 200 ms each time the dialog is created.
		ObjectAnimator.ofFloat(rootView, "alpha", 0, 1).setDuration(200)
				.start();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	public void onClick(View v) {
		ObjectAnimator.ofFloat(rootView, "alpha", 0).setDuration(120).start();
		switch (v.getId()) {
		case R.id.btn_yes:
			SoundPoolPlayer.playBeep(c, 2);
			// The handler runs while the dialog is still showing, since dismiss comes after the
			// switch.
			this.handler.onYes();
			break;
		case R.id.btn_no:
			SoundPoolPlayer.playBeep(c, 3);
			this.handler.onNo();
			break;
		default:
			break;
		}
		// The dialog closes on every click, whichever button was tapped.
		dismiss();
	}

}
