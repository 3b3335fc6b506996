/*
 * Shows the season's winners: the first current fixture of each continental knockout stage is
 * taken as its final, while every region supplies its top-tier league leader and its cup final
 * winner, all read from the shared FSApp.userManager game data in onCreate. When
 * GameFactory.isOkToSave() is false, onCreate returns before any layout or field is set up. The
 * first press of the button records champion stats for every domestic league, every cup and both
 * continental finals. It then launches TopScorersActivity if the user player has a team, or
 * EndOfYearActivity if not, and this activity finishes when that one returns a result. In
 * developer quick mode the same launch happens by itself after one second.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.WinnerSummaryAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatChampion;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;

/**
 * Displays the season's continental winners and the domestic league and cup winners of every region
 */
public class WinnerSummaryActivity extends BaseActivity {

    /**
     * Returns true exactly in the state where onCreate stopped early, so the two checks must stay
     * in step.
     */
    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    /**
     * Returns a constant false, so this screen never asks for a save when sent to the background.
     */
    @Override
    public boolean isSaveOnBackground() {
        return false;
    }

    private TextView clName;
    private RecyclerView table;
    private ImageView clLogo;
    private ImageView elLogo;

    private ImageView clWinnerLogo;
    private ImageView elWinnerLogo;

    private TextView clWinnerName;
    private TextView elName;
    private TextView elWinnerName;

    private WinnerSummaryAdapter adapter;

    /**
     * Both lists are replaced in onCreate by region-name-sorted lists, one winner per region, and
     * are handed to the adapter together with userRegion.
     */
    ArrayList<Team> leagueWinTeams = new ArrayList<>();
    ArrayList<Team> cupWinTeams = new ArrayList<>();

    /**
     * Stays null when the user player has no team; the adapter receives it as it is.
     */
    Region userRegion;

    Team clWinner;
    Team elWinner;

    private FSButton btnBack;

    /**
     * Set by the first button press and never cleared, so addStats runs at most once per instance
     * from the button.
     */
    private boolean nextPressed = false;

    /**
     * Both the button and autoSkip launch through this launcher, and its callback finishes the
     * activity whatever result comes back.
     */
    private ActivityResultLauncher<Intent> eofActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saving not allowed, nothing after super.onCreate runs, so no view, launcher or
        // winner field is set.
        if (!GameFactory.isOkToSave()) {
            return;
        }
        setContentView(R.layout.activity_winner_summary);
        btnBack = (FSButton) findViewById(R.id.btnBack);
        table = (RecyclerView) findViewById(R.id.table);

        clLogo = (ImageView) findViewById(R.id.clLogo);
        elLogo = (ImageView) findViewById(R.id.elLogo);
        clWinnerLogo = (ImageView) findViewById(R.id.clWinnerLogo);
        elWinnerLogo = (ImageView) findViewById(R.id.elWinnerLogo);

        clName = (TextView) findViewById(R.id.clName);
        clWinnerName = (TextView) findViewById(R.id.clWinnerName);
        elName = (TextView) findViewById(R.id.elName);
        elWinnerName = (TextView) findViewById(R.id.elWinnerName);

        TextView titleBar = (TextView) findViewById(R.id.titleBar);
        titleBar.setText(LanguageHelper.get("Winners_Title"));
        btnBack.setText(LanguageHelper.get("MiscBack"));

        // These four placeholder texts are replaced by refreshChampsLeaguePanel and
        // refreshEuropaLeaguePanel later in onCreate.
        clName.setText(LanguageHelper.get("Winners_League"));
        clWinnerName.setText(LanguageHelper.get("Winners_League"));
        elName.setText(LanguageHelper.get("Winners_League"));
        elWinnerName.setText(LanguageHelper.get("Winners_League"));
        TextView region = (TextView) findViewById(R.id.lblWinRegion);
        region.setText(LanguageHelper.get("Winners_Region"));
        TextView cup = (TextView) findViewById(R.id.lblWinCup);
        cup.setText(LanguageHelper.get("Winners_Cup"));
        TextView league = (TextView) findViewById(R.id.lblWinLeague);
        league.setText(LanguageHelper.get("Winners_League"));
        // Stats are recorded before moving on, and only on the first press. A second press
        // before this activity finishes is ignored.
        btnBack.setCustomClickListener(view -> {
            if (nextPressed) {
                return;
            }
            nextPressed = true;
            addStats();
            if (FSApp.userManager.userPlayer.hasTeam()) {
                Intent intent = new Intent(this, TopScorersActivity.class);
                eofActivityResultLauncher.launch(intent);
            } else {
                Intent intent = new Intent(this, EndOfYearActivity.class);
                eofActivityResultLauncher.launch(intent);
            }
        });
        // The click lambda reads this field only when pressed, after onCreate has assigned it; the
        // Activity Result API requires registration before the activity is started, which is why
        // it happens here.
        eofActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    finish();
                }
        );

        // Order matters: userRegion and both winner lists must be set before initRecyclerView
        // passes them to the adapter, and clWinner and elWinner before the panel refreshes read
        // them.
        userRegion = getUserRegion();
        clWinner = getCLWinner();
        elWinner = getELWinner();
        leagueWinTeams = getLeagueWinners();
        cupWinTeams = getCupWinners();
        initRecyclerView();
        refreshChampsLeaguePanel();
        refreshEuropaLeaguePanel();
        refreshNextButton();
        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE) {
            Handler handler = new Handler();
            handler.postDelayed(this::autoSkip, 1000);
        }
    }

    /**
     * Uses the same branching as the button but neither calls addStats nor sets nextPressed.
     */
    private void autoSkip() {
        if (FSApp.userManager.userPlayer.hasTeam()) {
            Intent intent = new Intent(this, TopScorersActivity.class);
            eofActivityResultLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this, EndOfYearActivity.class);
            eofActivityResultLauncher.launch(intent);
        }
    }

    /**
     * The final is taken as the first entry of currentFixtures; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private Team getCLWinner() {
        FixtureEntry finalFixture = FSApp.userManager.gameData.champsLeague.knockoutStage.knockout.currentFixtures.get(0);
        return finalFixture.getWinnerTeam();
    }

    private Team getELWinner() {
        FixtureEntry finalFixture = FSApp.userManager.gameData.europaLeague.knockoutStage.knockout.currentFixtures.get(0);
        return finalFixture.getWinnerTeam();
    }

    private void refreshChampsLeaguePanel() {
        clLogo.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.champsLeague.getIcon()));
        clName.setText(LanguageHelper.get("CL_Name"));
        clWinnerLogo.setImageDrawable(clWinner.getLogo());
        clWinnerName.setText(clWinner.teamName);
    }

    private void refreshEuropaLeaguePanel() {
        elLogo.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.europaLeague.getIcon()));
        elName.setText(LanguageHelper.get("EL_Name"));
        elWinnerLogo.setImageDrawable(elWinner.getLogo());
        elWinnerName.setText(elWinner.teamName);
    }

    private void initRecyclerView() {
        adapter = new WinnerSummaryAdapter(leagueWinTeams, cupWinTeams, userRegion, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(mLayoutManager);
        table.setItemAnimator(new DefaultItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);
    }

    /**
     * Takes entry 0 of each top-tier league's standings, so the standings must have the leader
     * first; with two regions the result holds two teams, then is sorted by region name.
     */
    private ArrayList<Team> getLeagueWinners() {
        ArrayList<Team> leagueWinners = new ArrayList<>();
        for (Region region : FSApp.userManager.gameData.getRegions()) {
            Team leagueWinner = region.getTopTierLeague().getLeagueStandings().get(0).getTeam();
            leagueWinners.add(leagueWinner);
        }
        return SortHelper.sortTeamsByRegionName(leagueWinners);
    }

    private ArrayList<Team> getCupWinners() {
        ArrayList<Team> cupWinners = new ArrayList<>();
        for (Region region : FSApp.userManager.gameData.getRegions()) {
            FixtureEntry cupFinal = region.cup.currentFixtures.get(0);
            // Helper.sbDrawHack is applied to each cup final before its winner is read, and
            // addStats later reads these same fixtures.
            Helper.sbDrawHack(cupFinal);
            cupWinners.add(cupFinal.getWinnerTeam());
        }
        return SortHelper.sortTeamsByRegionName(cupWinners);
    }

    /**
     * The label names the screen that the button will open, following the same hasTeam test as the
     * click listener.
     */
    private void refreshNextButton() {
        if (FSApp.userManager.userPlayer.hasTeam()) {
            btnBack.setText(LanguageHelper.get("Winners_NextScreen"));
        } else {
            btnBack.setText(LanguageHelper.get("POTY_NextScreen"));
        }
    }

    /**
     * Without a team there is no league to take a region from, so null is returned.
     */
    private Region getUserRegion() {
        if (!FSApp.userManager.userPlayer.hasTeam()) {
            return null;
        }
        return FSApp.userManager.userPlayer.team.league.getRegion();
    }

    private void addStats() {
        // Champions
        for (Region region : FSApp.userManager.gameData.getRegions()) {
            // Unlike getLeagueWinners, this covers every league in the region, not just the top
            // tier; each league needs at least two standings entries or get(1) throws.
            for (DomesticLeague league : region.leagues) {
                ArrayList<LeagueEntry> standings = league.getLeagueStandings();
                int champion = standings.get(0).leagueTeamUUID;
                int runnerUp = standings.get(1).leagueTeamUUID;
                FSApp.userManager.userStats.addChampionDomesticLeague(new StatChampion(champion, runnerUp), region.countryCode, league.name);
            }
        }
        // getCupWinners has already passed each of these finals through Helper.sbDrawHack in
        // onCreate before this runs.
        for (Region region : FSApp.userManager.gameData.getRegions()) {
            FixtureEntry finalFixture = region.cup.currentFixtures.get(0);
            FSApp.userManager.userStats.addChampionDomesticCup(new StatChampion(finalFixture.getWinnerTeamUUID(), finalFixture.getLoserTeamUUID()), region.countryCode);
        }
        // The CL and EL finals are read the same way as in getCLWinner and getELWinner, as the
        // first current fixture.
        FixtureEntry clFinal = FSApp.userManager.gameData.champsLeague.knockoutStage.knockout.currentFixtures.get(0);
        FSApp.userManager.userStats.addChampionCL(new StatChampion(clFinal.getWinnerTeamUUID(), clFinal.getLoserTeamUUID()));
        FixtureEntry elFinal = FSApp.userManager.gameData.europaLeague.knockoutStage.knockout.currentFixtures.get(0);
        FSApp.userManager.userStats.addChampionEL(new StatChampion(elFinal.getWinnerTeamUUID(), elFinal.getLoserTeamUUID()));
    }
}
