/*
 * Shows the World Cup result: the final, the best player and the top scorers arrive as
 * serializable extras "wcFinal", "bestPlayer" and "topScorers" on the starting Intent. onCreate
 * reads them and binds views. Each onStart fades the panels in over three staggered stages and
 * opens closing after four seconds. Each onResume fills in winner and runner-up, the golden boot
 * names and the golden ball name. A tap on the background view, once closing is open, grants the
 * user player any achievements and trophies they earned, records the final in stats, and finishes.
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

public class WorldCupSummaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three values come from the starting Intent in onCreate, and every later method reads
     * them.
     */
    private FixtureEntry wcFinal;
    private FootyPlayer bestPlayer;
    private ArrayList<FootyPlayer> topScorers;

    private TextView lblTitle;

    private TextView lblWinnerTitle;
    private ImageView imgWinnerFlag;
    private TextView lblWinnerTeam;

    private TextView lblRunnerUpTitle;
    private ImageView imgRunnerUpFlag;
    private TextView lblRunnerUpTeam;

    private ImageView imgGoldenBoot;
    private TextView lblGoldenBootTitle;
    private TextView lblGoldenBootPlayer;

    private ImageView imgGoldenBall;
    private TextView lblGoldenBallTitle;
    private TextView lblGoldenBallPlayers;

    /**
     * Stays false until four seconds after animIn starts; taps on the background before then do
     * nothing.
     */
    boolean allowClose;

    public WorldCupSummaryActivity() {
        allowClose = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_cup_summary);
        // All three extras must be present, and topScorers must be non-empty, because
        // languageSetup reads its first entry.
        wcFinal = (FixtureEntry) getIntent().getSerializableExtra("wcFinal");
        bestPlayer = (FootyPlayer) getIntent().getSerializableExtra("bestPlayer");
        topScorers = (ArrayList<FootyPlayer>) getIntent().getSerializableExtra("topScorers");

        lblTitle = (TextView) findViewById(R.id.lblTitle);

        lblWinnerTitle = (TextView) findViewById(R.id.lblWinnerTitle);
        imgWinnerFlag = (ImageView) findViewById(R.id.imgWinnerFlag);
        lblWinnerTeam = (TextView) findViewById(R.id.lblWinnerTeam);

        lblRunnerUpTitle = (TextView) findViewById(R.id.lblRunnerUpTitle);
        imgRunnerUpFlag = (ImageView) findViewById(R.id.imgRunnerUpFlag);
        lblRunnerUpTeam = (TextView) findViewById(R.id.lblRunnerUpTeam);

        imgGoldenBoot = (ImageView) findViewById(R.id.imgGoldenBoot);
        lblGoldenBootTitle = (TextView) findViewById(R.id.lblGoldenBootTitle);
        lblGoldenBootPlayer = (TextView) findViewById(R.id.lblGoldenBootPlayer);

        imgGoldenBall = (ImageView) findViewById(R.id.imgGoldenBall);
        lblGoldenBallTitle = (TextView) findViewById(R.id.lblGoldenBallTitle);
        lblGoldenBallPlayers = (TextView) findViewById(R.id.lblGoldenBallPlayers);

        View bgView = findViewById(R.id.animation_view);
        // The background view is the only tap target; onClick routes it by id.
        bgView.setOnClickListener(this);

        languageSetup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-run on each resume from the same Intent values, so the text always matches what was
        // passed in.
        refreshTeams();
        refreshGoldenBoot();
        refreshGoldenBall();
    }

    private void languageSetup() {
        // Produces the WC_Name text, a space, then the season's current year as a decimal number.
        lblTitle.setText(String.format("%s %d", LanguageHelper.get("WC_Name"), FSApp.userManager.userSeason.getCurrentYear()));

        lblWinnerTitle.setText(LanguageHelper.get("TourneySummary_Winner"));
        lblRunnerUpTitle.setText(LanguageHelper.get("TourneySummary_RunnerUp"));

        // The goal count comes from the first top scorer only; with 6 goals this renders as the
        // GoldBoot text followed by "(6 " and the lowercased MiscGoals text and ")".
        lblGoldenBootTitle.setText(String.format("%s (%d %s)",
                LanguageHelper.get("TourneySummary_GoldBoot"),
                topScorers.get(0).statGoalsInternational,
                LanguageHelper.get("MiscGoals").toLowerCase()));

        lblGoldenBallTitle.setText(LanguageHelper.get("TourneySummary_GoldBall"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        animIn();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The World Cup award needs both a uuid match with the user's national team and the user
     * player being in that team; the golden ball uses equals on bestPlayer, and the golden boot
     * uses list membership, so a shared lead still counts.
     */
    private void handleAchievementsAndStats() {
        Team tourneyWinner = wcFinal.getWinnerTeam();
        if (tourneyWinner.uuid.equals(FSApp.userManager.userPlayer.getNationalTeam().uuid) &&
                tourneyWinner.containsPlayer(FSApp.userManager.userPlayer)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_WORLD_CUP);
            FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("WC_Name"));
        }
        if (bestPlayer.equals(FSApp.userManager.userPlayer)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GOLDEN_BALL);
            FSApp.userManager.userStats.wonTrophy(String.format(
                    "%s %s",
                    LanguageHelper.get("WC_Name"),
                    LanguageHelper.get("TourneySummary_GoldBall")));
        }
        if (topScorers.contains(FSApp.userManager.userPlayer)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GOLDEN_BOOT);
            FSApp.userManager.userStats.wonTrophy(String.format(
                    "%s %s",
                    LanguageHelper.get("WC_Name"),
                    LanguageHelper.get("TourneySummary_GoldBoot")));
        }

        // Stats
        FSApp.userManager.userStats.addChampionWC(new StatChampion(wcFinal.getWinnerTeamUUID(), wcFinal.getLoserTeamUUID()));
    }

    private void refreshTeams() {
        Team winningTeam = wcFinal.getWinnerTeam();
        Team runnersUpTeam = wcFinal.getLoserTeam();

        imgWinnerFlag.setImageDrawable(winningTeam.getLogo());
        lblWinnerTeam.setText(winningTeam.teamName);

        imgRunnerUpFlag.setImageDrawable(runnersUpTeam.getLogo());
        lblRunnerUpTeam.setText(runnersUpTeam.teamName);
    }

    private void refreshGoldenBoot() {
        // Names are ordered by surname and then joined by Helper.arrayToStringList with the flags
        // true and false.
        ArrayList<FootyPlayer> scorers = SortHelper.sortPlayerBySurname(topScorers);
        ArrayList<String> names = new ArrayList<>();

        for (FootyPlayer player: scorers) {
            names.add(player.getName());
        }

        lblGoldenBootPlayer.setText(Helper.arrayToStringList(names, true, false));
    }

    private void refreshGoldenBall() {
        lblGoldenBallPlayers.setText(bestPlayer.getName());
    }

    private void fadeIn(View view, float durationMS, float delayMS) {
        // Alpha is zeroed first so the view stays hidden during the start delay rather than
        // showing until the fade begins.
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .setDuration((long)durationMS)
                .setStartDelay((long)delayMS)
                .start();
    }

    /**
     * Stages: the winner and runner-up start at 1 s, the golden boot at 2 s and the golden ball at
     * 3 s, each fading for 1 s, so the last one ends at 4 s, when allowClose is set.
     */
    private void animIn() {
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

        // A no-argument Handler posts to the current thread's looper, so the flag is set on the
        // main thread.
        new Handler().postDelayed(() -> allowClose = true, 4000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.animation_view:
                // Stats and achievements are handled just before finishing, so they are recorded
                // only when the user dismisses the screen.
                if (allowClose) {
                    handleAchievementsAndStats();
                    finish();
                }
                break;
        }
    }
}
