/*
 * Shows three "team of the year" elevens, for the user's own club, the user's league and a wider
 * pool of clubs, and credits the user when their player appears in any of them. onResume rebuilds
 * all three lists from the current game data and opens on the world view. The three mode buttons
 * switch which list the shared adapter shows, dimming the other icons. The next button records
 * achievements and stats once, guarded by nextPressed, then launches PlayerOfYearActivity; this
 * screen finishes when that one returns. Building the lists needs a user team and existing
 * Champions League groups, which are the conditions isResetOnForeground checks.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.TeamOfYearAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Match.TeamSelection;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TeamOfYearActivity extends BaseActivity {

    private FSButton btnTeam;
    private FSButton btnLeague;
    private FSButton btnWorld;
    private FSButton btnBack;
    private TextView lblTitle;
    private RecyclerView rvTeam;
    /**
     * Mode values are stored in mode and read by getDateForMode, refreshButtons and refreshTitle.
     */
    private static final int SHOWING_TEAM = 0;
    private static final int SHOWING_LEAGUE = 1;
    private static final int SHOWING_WORLD = 2;
    int mode;
    private TeamOfYearAdapter adapter;
    private ArrayList<FootyPlayer> teamTOTY;
    private ArrayList<FootyPlayer> leagueTOTY;
    private ArrayList<FootyPlayer> worldTOTY;
    /**
     * Set on the first next tap and never cleared, so achievements and stats are counted at most
     * once for each instance, even after repeated taps.
     */
    private boolean nextPressed = false;

    private ActivityResultLauncher<Intent> eofActivityResultLauncher;

    @Override
    public boolean isSaveOnBackground() {
        // This screen is never saved on background.
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        // Each condition guards data that the build methods dereference: the save state, the
        // user's team, and the Champions League group stage groups.
        return !GameFactory.isOkToSave() || !FSApp.userManager.userPlayer.hasTeam() || FSApp.userManager.gameData.champsLeague.groupStage.groups == null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipping the layout leaves every view null; onResume makes the same check before it
        // touches any view.
        if(isResetOnForeground())
            return;

        setContentView(R.layout.activity_team_of_year);

        btnTeam = findViewById(R.id.btnTeam);
        btnWorld = findViewById(R.id.btnWorld);
        btnLeague = findViewById(R.id.btnLeague);
        btnBack = findViewById(R.id.btnBack);
        lblTitle = findViewById(R.id.lblTitle);
        rvTeam = findViewById(R.id.rvTeam);

        btnBack.setText(LanguageHelper.get("TOTY_NextScreen"));

        btnTeam.setCustomClickListener(v -> btnTeamPressed());
        btnWorld.setCustomClickListener(v -> btnWorldPressed());
        btnLeague.setCustomClickListener(v -> btnLeaguePressed());
        btnBack.setCustomClickListener(v -> btnBackPressed());

        initRecyclerView();
        // Registration happens during onCreate, as AndroidX requires before the activity starts,
        // and the callback finishes this screen whatever result comes back.
        eofActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // close this screen once the next one returns
                    finish();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isResetOnForeground())
            return;

        // All three lists are rebuilt on every resume, so they reflect the game data at that
        // moment.
        teamTOTY = buildTeamTOTY();
        leagueTOTY = buildLeagueTOTY();
        worldTOTY = buildWorldTOTY();

        btnTeam.setIcon(FSApp.userManager.userPlayer.team.getLogo());
        // Every resume opens on the world view, whatever mode was shown before.
        setMode(SHOWING_WORLD);
    }

    private void initRecyclerView() {
        // The adapter starts with an empty data set; setMode supplies the real list.
        adapter = new TeamOfYearAdapter(new ArrayList<>(), new ArrayList<>(Arrays.asList(0, 1, 2, 3)), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvTeam.setLayoutManager(mLayoutManager);
        rvTeam.setItemAnimator(new DefaultItemAnimator());
        rvTeam.setHasFixedSize(true);
        rvTeam.setAdapter(adapter);
    }

    private void btnTeamPressed() {
        setMode(SHOWING_TEAM);
    }

    private void btnLeaguePressed() {
        setMode(SHOWING_LEAGUE);
    }

    private void btnWorldPressed() {
        setMode(SHOWING_WORLD);
    }

    /**
     * Despite its name, this acts as the next button, as its TOTY_NextScreen label shows.
     */
    private void btnBackPressed() {
        if (nextPressed) {
            return;
        }
        nextPressed = true;
        handleAchievementsAndStats();
        Intent intent = new Intent(TeamOfYearActivity.this, PlayerOfYearActivity.class);
        eofActivityResultLauncher.launch(intent);
    }

    /**
     * Asks the user's team for 3 attackers, 3 midfielders from ML/MC/MR, 1 DL, 2 DC, 1 DR and 1
     * GK, 11 requested in total and added in that order.
     */
    private ArrayList<FootyPlayer> buildTeamTOTY() {
        ArrayList<FootyPlayer> toty = new ArrayList<>();

        // get your team's best attackers, midfielders, defenders and GK
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.AT), 3));
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.ML, FootyRole.MC, FootyRole.MR), 3));
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DL), 1));
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DC), 2));
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DR), 1));
        toty.addAll(FSApp.userManager.userPlayer.team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.GK), 1));

        // fall back to the default starting eleven when the positions can't be filled
        if(toty.size()!=GameGlobals.SQUAD_SELECTED) {
            TeamSelection teamSelection = new TeamSelection(FSApp.userManager.userPlayer.team, TeamFormation.FORMATION_433, false);
            ArrayList<FootyPlayer> startingPlayers = new ArrayList<>(teamSelection.startingPlayers);
            Collections.reverse(startingPlayers);
            toty = startingPlayers;
        }

        return toty;
    }

    private ArrayList<FootyPlayer> buildLeagueTOTY() {
        // The league eleven is drawn from every team in the user's league.
        return pickFromTeams(FSApp.userManager.userPlayer.team.league.getTeams());
    }

    /**
     * The pool is the Champions League and Europa League group participants, plus the top quarter
     * of each region's first league table; only the league additions are checked for duplicates.
     */
    private ArrayList<FootyPlayer> buildWorldTOTY() {
        ArrayList<Team> allTeams = new ArrayList<>();

        // include all teams in the CL and EL
        allTeams.addAll(FSApp.userManager.gameData.champsLeague.groupStage.getAllParticipatedTeams());
        allTeams.addAll(FSApp.userManager.gameData.europaLeague.groupStage.getAllParticipatedTeams());

        // get the top quarter of each region's first league
        for(Region region : FSApp.userManager.gameData.getRegions()) {
            DomesticLeague league = region.leagues.get(0);
            ArrayList<LeagueEntry> leagueEntries = league.getLeagueStandings();
            // Integer quarter of the comma-separated team ids, so 20 ids gives 5 teams and 18
            // gives 4; standings must have at least that many entries.
            int portionToInclude = league.teamUUIDs.split(",").length/4;
            for(int i = 0; i<portionToInclude; i++) {
                LeagueEntry leagueEntry = leagueEntries.get(i);
                if(!ContainChecker.checkTeam(allTeams, leagueEntry.getTeam()))
                    allTeams.add(leagueEntry.getTeam());
            }
        }

        return pickFromTeams(allTeams);
    }

    /**
     * Each team adds its best players per role to six pools, and each pool is then sorted by
     * season performance, giving an eleven ordered as attackers, midfielders, left back, centre
     * backs, right back and goalkeeper.
     */
    private ArrayList<FootyPlayer> pickFromTeams(ArrayList<Team> teams) {
        ArrayList<FootyPlayer> goalkeepers = new ArrayList<>();
        ArrayList<FootyPlayer> leftBacks = new ArrayList<>();
        ArrayList<FootyPlayer> rightBacks = new ArrayList<>();
        ArrayList<FootyPlayer> centrebacks = new ArrayList<>();
        ArrayList<FootyPlayer> midfielders = new ArrayList<>();
        ArrayList<FootyPlayer> attackers = new ArrayList<>();

        // get each team's best attackers, midfielders, defenders and GK
        for(Team team : teams) {
            attackers.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.AT), 3));
            midfielders.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.ML, FootyRole.MC, FootyRole.MR), 3));
            leftBacks.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DL), 1));
            centrebacks.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DC), 2));
            rightBacks.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.DR), 1));
            goalkeepers.addAll(team.getPlayerPerformancesForRoles(Arrays.asList(FootyRole.GK), 1));
        }

        ArrayList<FootyPlayer> toty = new ArrayList<>();

        // take the best season performers of each group
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(attackers).subList(0, 3));
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(midfielders).subList(0, 3));
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(leftBacks).subList(0, 1));
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(centrebacks).subList(0, 2));
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(rightBacks).subList(0, 1));
        toty.addAll(SortHelper.sortPlayersBySeasonPerformance(goalkeepers).subList(0, 1));

        return toty;
    }

    /**
     * An unknown mode falls back to the team list.
     */
    private ArrayList<FootyPlayer> getDateForMode(int mode) {
        switch(mode) {
            case SHOWING_TEAM:
                return teamTOTY;
            case SHOWING_LEAGUE:
                return leagueTOTY;
            case SHOWING_WORLD:
                return worldTOTY;
        }

        return teamTOTY;
    }

    private void setMode(int mode) {
        // mode must be stored first because refreshButtons and refreshTitle read the field rather
        // than the parameter.
        this.mode = mode;

        refreshButtons();
        refreshTitle();

        adapter.setDataSet(getDateForMode(mode));
        // Scrolls back to the top so each newly selected list starts at its first player.
        rvTeam.smoothScrollToPosition(0);
    }

    private void refreshButtons() {
        // Alpha 51 of 255 is about 20% opacity; all three icons are dimmed, then the selected one
        // is restored to 255.
        btnTeam.getIcon().setAlpha(51);
        btnLeague.getIcon().setAlpha(51);
        btnWorld.getIcon().setAlpha(51);

        switch(mode) {
            case SHOWING_LEAGUE:
                btnLeague.getIcon().setAlpha(255);
                break;
            case SHOWING_WORLD:
                btnWorld.getIcon().setAlpha(255);
                break;
            default:
                btnTeam.getIcon().setAlpha(255);
                break;
        }
    }

    private void refreshTitle() {
        switch(mode) {
            case SHOWING_LEAGUE:
                // The league title uses the name of the league the user's team plays in.
                lblTitle.setText(FSApp.userManager.userPlayer.team.league.name+" "+ LanguageHelper.get("TOTY_TOTY"));
                break;
            case SHOWING_WORLD:
                lblTitle.setText(LanguageHelper.get("TOTY_World")+" "+ LanguageHelper.get("TOTY_TOTY"));
                break;
            default:
                lblTitle.setText(FSApp.userManager.userPlayer.team.teamName+" "+ LanguageHelper.get("TOTY_TOTY"));
                break;
        }
    }

    /**
     * The three checks are independent, so a player in all three elevens gains all three
     * achievements and each stat rises by 1.
     */
    private void handleAchievementsAndStats() {
        boolean inTeamTOTY = ContainChecker.checkPlayer(teamTOTY, FSApp.userManager.userPlayer);
        boolean inLeagueTOTY = ContainChecker.checkPlayer(leagueTOTY, FSApp.userManager.userPlayer);
        boolean inWorldTOTY = ContainChecker.checkPlayer(worldTOTY, FSApp.userManager.userPlayer);

        if(inTeamTOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_TOTY_TEAM);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_TOTY_TEAM, 1);
        }
        if(inLeagueTOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_TOTY_LEAGUE);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_TOTY_LEAGUE, 1);
        }
        if(inWorldTOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_TOTY_WORLD);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_TOTY_WORLD, 1);
        }
    }
}
