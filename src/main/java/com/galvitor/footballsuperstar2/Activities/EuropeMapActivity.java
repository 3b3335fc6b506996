/*
 * Lets the player pick a European competition from up to three buttons and hands the choice back
 * to the calling screen as a string. Three boolean intent extras decide which buttons show.
 * refreshButtons fills the slots in a fixed order and tags each button with its competition code
 * (0, 1 or 2). A click turns that tag into a region-select constant, returns it under the "result"
 * extra with RESULT_OK, and closes the screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.Arrays;
import java.util.List;

public class EuropeMapActivity extends BaseActivity implements
FSButton.CustomOnClickListener {

	private FSButton btn1, btn2, btn3;
	/**
	 * Each of these flags defaults to false and is overwritten from the launching intent in
	 * onCreate.
	 */
	private boolean allowChampionsLeague = false;
	private boolean allowEuropaLeague = false;
	private boolean allowInternational = false;
	private HorizontalScrollView hScrollView;
	private ScrollView vScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_europe_map);

		// If the caller omits an extra, its flag stays false and that competition gets no button.
		allowChampionsLeague = getIntent().getBooleanExtra("allowChampionsLeague", false);
		allowEuropaLeague = getIntent().getBooleanExtra("allowEuropaLeague", false);
		allowInternational = getIntent().getBooleanExtra("allowInternational", false);

		vScrollView = (ScrollView) findViewById(R.id.vScrollView);
		hScrollView = (HorizontalScrollView) findViewById(R.id.hScrollView);
		btn1 = (FSButton) findViewById(R.id.btn1);
		btn2 = (FSButton) findViewById(R.id.btn2);
		btn3 = (FSButton) findViewById(R.id.btn3);

		// This must run after the three buttons are looked up, because refreshButtons reads the
		// btn fields.
		refreshButtons();

		btn1.setCustomClickListener(this);
		btn2.setCustomClickListener(this);
		btn3.setCustomClickListener(this);

		// Posting delays the scroll until after the first layout pass, when the scroll view has
		// content to move over.
		vScrollView.post(new Runnable() {
			@Override
			public void run() {
				vScrollView.scrollTo(900, 400);
			}
		});
	}

	/**
	 * All three buttons are hidden first, then the allowed competitions fill the slots from btn1
	 * onward, skipping none. For example, if only Europa League and International are allowed,
	 * btn1 gets tag 1, btn2 gets tag 2, and btn3 stays GONE. The tag holds the competition code,
	 * not the slot position.
	 */
	private void refreshButtons(){
		List<FSButton> list = Arrays.asList(btn1, btn2, btn3);
		for (FSButton b : list){
			b.setVisibility(View.GONE);
		}

		int buttonCount = 0;
		if (allowChampionsLeague){
			FSButton b = list.get(buttonCount++);
			b.setVisibility(View.VISIBLE);
			b.setTag(0);
			b.setText(LanguageHelper.get("CL_Name"));
			b.setIcon(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.champsLeague.getIcon()));
		}
		if (allowEuropaLeague){
			FSButton b = list.get(buttonCount++);
			b.setVisibility(View.VISIBLE);
			b.setTag(1);
			b.setText(LanguageHelper.get("EL_Name"));
			b.setIcon(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.europaLeague.getIcon()));
		}
		if (allowInternational){
			FSButton b = list.get(buttonCount++);
			b.setVisibility(View.VISIBLE);
			b.setTag(2);
			b.setText(LanguageHelper.get("Misc_International"));
			b.setIcon(ResourceUtil.getDrawable(this, "WorldFlag"));
		}
	}

	/**
	 * Reverses the tag codes set in refreshButtons; any other value gives null.
	 */
	private String getIdFromBtnTag(int btnId){
		switch (btnId){
			case 0:
				return GameGlobals.REGION_SELECT_CHAMPS_LEAGUE;
			case 1:
				return GameGlobals.REGION_SELECT_EUROPA_LEAGUE;
			case 2:
				return GameGlobals.REGION_SELECT_INTERNATIONAL;
		}
		return null;
	}

	/**
	 * Returns the view's tag as text, whatever type the tag is, and plays a beep before closing.
	 */
	public void onSelect(View view) {

		String countryId = view.getTag().toString();
		SoundPoolPlayer.playBeep(this, 0);
		
		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", countryId);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	private void btnSpecialPressed(int btnId){
		// The result can be null if the tag is outside 0 to 2.
		String result = getIdFromBtnTag(btnId);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", result);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void onCustomClick(View view) {
		switch (view.getId()){
			case R.id.btn1:
			case R.id.btn2:
			case R.id.btn3:
				// The cast relies on refreshButtons having stored an Integer tag on every visible
				// button.
				btnSpecialPressed((Integer)view.getTag());
				break;
		}
	}
}
