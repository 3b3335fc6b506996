/*
 * Shows the end-of-Euros summary: the winner and runner-up from the final fixture, the top scorers
 * for the golden boot and the best player for the golden ball. All of it comes from serialized
 * intent extras. onCreate binds the views and sets the fixed labels, onResume fills in teams and
 * players, and onStart fades everything in, one group at a time. The allowClose flag gates
 * closing: 4 seconds after the fade starts, a tap on the animation view records achievements and
 * stats, then finishes the screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatChampion;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;

public class EurosSummaryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The final match; its winner and loser fill the two team rows and the champion stat.
	 */
	private FixtureEntry wcFinal;
	private FootyPlayer bestPlayer;
	/**
	 * There can be several entries when players tie. The golden boot title takes its goal count
	 * from the first entry, so the list must not be empty.
	 */
	private ArrayList<FootyPlayer> topScorers;

	private TextView lblTitle, lblWinnerTitle, lblWinnerTeam, lblRunnerUpTitle, lblRunnerUpTeam, lblGoldenBootTitle, lblGoldenBootPlayer, lblGoldenBallTitle, lblGoldenBallPlayers;
	private ImageView imgWinnerFlag, imgRunnerUpFlag, imgGoldenBoot, imgGoldenBall;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_euros_summary);

		wcFinal = (FixtureEntry) getIntent().getSerializableExtra("wcFinal");
		bestPlayer = (FootyPlayer) getIntent().getSerializableExtra("bestPlayer");
		// This is an unchecked cast; the extra has to be an ArrayList of FootyPlayer.
		topScorers = (ArrayList<FootyPlayer>) getIntent().getSerializableExtra("topScorers");

		lblTitle = findViewById(R.id.lblTitle);
		lblWinnerTitle = findViewById(R.id.lblWinnerTitle);
		imgWinnerFlag = findViewById(R.id.imgWinnerFlag);
		lblWinnerTeam = findViewById(R.id.lblWinnerTeam);
		lblRunnerUpTitle = findViewById(R.id.lblRunnerUpTitle);
		imgRunnerUpFlag = findViewById(R.id.imgRunnerUpFlag);
		lblRunnerUpTeam = findViewById(R.id.lblRunnerUpTeam);
		imgGoldenBoot = findViewById(R.id.imgGoldenBoot);
		lblGoldenBootTitle = findViewById(R.id.lblGoldenBootTitle);
		lblGoldenBootPlayer = findViewById(R.id.lblGoldenBootPlayer);
		imgGoldenBall = findViewById(R.id.imgGoldenBall);
		lblGoldenBallTitle = findViewById(R.id.lblGoldenBallTitle);
		lblGoldenBallPlayers = findViewById(R.id.lblGoldenBallPlayers);

		View animView = findViewById(R.id.animation_view);
		animView.setOnClickListener(this);

		languageSetup();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// These run on every resume, so the labels are rebuilt from the extras each time the
		// screen comes back.
		refreshTeams();
		refreshGoldenBoot();
		refreshGoldenBall();
	}

	private void languageSetup(){
		lblTitle.setText(String.format("%s %d", LanguageHelper.get("Euros_Name"), FSApp.userManager.userSeason.getCurrentYear()));
		lblWinnerTitle.setText(LanguageHelper.get("TourneySummary_Winner"));
		lblRunnerUpTitle.setText(LanguageHelper.get("TourneySummary_RunnerUp"));
		// Builds the title as the golden boot label followed by the goal count and the lowercased
		// goals word in brackets. For example, a first scorer with 7 international goals gives
		// "<label> (7 <goals>)".
		lblGoldenBootTitle.setText(String.format("%s (%d %s)",
				LanguageHelper.get("TourneySummary_GoldBoot"), topScorers.get(0).statGoalsInternational, LanguageHelper.get("MiscGoals").toLowerCase()));
		lblGoldenBallTitle.setText(LanguageHelper.get("TourneySummary_GoldBall"));
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Called from onStart, so the fade sequence replays whenever the screen becomes visible
		// again.
		animIn();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only called when the player closes the screen, so each visit records the result once. The
	 * Euros trophy needs two things: the winner must be the user's national team, and the user
	 * must be in its squad. Every tied top scorer gets the golden boot, because contains checks
	 * the whole list. The champion record (winner and loser UUIDs) is always added.
	 */
	private void handleAchievementsAndStats(){
		Team winnerTeam = wcFinal.getWinnerTeam();

		if (winnerTeam.uuid.equals(FSApp.userManager.userPlayer.getNationalTeam().uuid)){
			if (winnerTeam.containsPlayer(FSApp.userManager.userPlayer)) {
				//won the Euros while in team
				FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_EUROS);
				FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("Euros_Name"));
			}
		}

		if (bestPlayer.equals(FSApp.userManager.userPlayer)){
			FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GOLDEN_BALL);
			FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("Euros_Name") + " " + LanguageHelper.get("TourneySummary_GoldBall"));
		}

		if (topScorers.contains(FSApp.userManager.userPlayer)){
			FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GOLDEN_BOOT);
			FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("Euros_Name") + " " + LanguageHelper.get("TourneySummary_GoldBoot"));
		}

		FSApp.userManager.userStats.addChampionEuros(new StatChampion(wcFinal.getWinnerTeamUUID(), wcFinal.getLoserTeamUUID()));
	}

	private void refreshTeams(){
		Team winner = wcFinal.getWinnerTeam();
		Team runnerUp = wcFinal.getLoserTeam();

		imgWinnerFlag.setImageDrawable(winner.getLogo());
		lblWinnerTeam.setText(winner.teamName);
		imgRunnerUpFlag.setImageDrawable(runnerUp.getLogo());
		lblRunnerUpTeam.setText(runnerUp.teamName);
	}

	private void refreshGoldenBoot(){
		ArrayList<String> surnameList = new ArrayList<>();
		// The names are listed in the order the surname sort returns.
		for (FootyPlayer p : SortHelper.sortPlayerBySurname(topScorers)){
			surnameList.add(p.getName());
		}
		String formattedList = Helper.arrayToStringList(surnameList, true, false);
		lblGoldenBootPlayer.setText(formattedList);
	}

	private void refreshGoldenBall(){
		lblGoldenBallPlayers.setText(bestPlayer.getName());
	}

	private void fadeIn(View view, float animLength, float startDelay){
		// Alpha is set to 0 right away, so each view stays hidden during its start delay rather
		// than flashing visible.
		view.setAlpha(0);
		view.animate().alpha(1).setDuration((long)animLength).setStartDelay((long)startDelay).start();
	}

	private void animIn() {
		//STEP 1: winner title
		fadeIn(lblWinnerTitle, 1000, 1000);
		fadeIn(imgWinnerFlag, 1000, 1000);
		fadeIn(lblWinnerTeam, 1000, 1000);

		fadeIn(lblRunnerUpTitle, 1000, 1000);
		fadeIn(imgRunnerUpFlag, 1000, 1000);
		fadeIn(lblRunnerUpTeam, 1000, 1000);

		fadeIn(imgGoldenBoot, 1000, 2000);
		fadeIn(lblGoldenBootTitle, 1000, 2000);
		fadeIn(lblGoldenBootPlayer, 1000, 2000);

		fadeIn(imgGoldenBall, 1000, 3000);
		fadeIn(lblGoldenBallTitle, 1000, 3000);
		fadeIn(lblGoldenBallPlayers, 1000, 3000);

		// This 4000 ms delay matches the end of the last fade, so closing is only allowed once
		// everything is visible.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				allowClose = true;
			}
		}, 4000);
	}

	/**
	 * Stays false until the delayed runnable sets it. Once it is true it is never reset, even when
	 * onStart runs again.
	 */
	boolean allowClose = false;
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.animation_view:
				// Taps before the reveal ends are ignored, and nothing is recorded.
				if (allowClose){
					handleAchievementsAndStats();
					finish();
				}
				break;
		}
	}
}
