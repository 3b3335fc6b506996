/*
 * Shows end-of-season rankings of goals and assists for the user's league, domestic cup, Europa
 * League and Champions League, and grants achievements when the user's player tops a ranking.
 * onCreate builds ten sorted lists once from FSApp.userManager data: team, league, cup and both
 * European competitions, each for goals and for assists. It keeps them in fields. Button clicks go
 * through refreshDate, which updates the button highlights and the title, hands one stored list to
 * the adapter and records the current modes. The Next button checks first place in every ranking,
 * records achievements and stats, opens TeamOfYearActivity and finishes this screen when that
 * returns.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.TopScorersAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

/**
 * The activity is its own View.OnClickListener so the six filter buttons share onClick, while the
 * Next button uses FSButton's custom listener instead.
 */
public class TopScorersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Any data mode other than DATA_MODE_GOALS is handled as assists by getValue, getDataForMode,
     * refreshDataModeButtons and getTitleForMode.
     */
    public static final int DATA_MODE_GOALS = 0;
    public static final int DATA_MODE_ASSISTS = 1;

    private TextView lblTitle;
    private FSSlideAnimView btnLeague, btnCup, btnEL, btnCL, btnGoals, btnAssists;
    private RecyclerView table;
    private TextView lblLeague, lblCup, lblEL, lblCL;
    private FSButton btnBack;

    /**
     * These lists are filled once in onCreate and never rebuilt. The two team lists hold every
     * squad member, while the other eight hold only players whose value is above zero.
     * getTopGoalCountForMode reads index 0 of these lists, so it relies on the sort putting the
     * highest value first.
     */
    ArrayList<FootyPlayer> teamScorers, teamAssists, leagueScorers, leagueAssists, cupScorers, cupAssists, elScorers, elAssists, clScorers, clAssists;
    /**
     * Starts as an empty list for the adapter; refreshDate later points it at one of the ten
     * stored lists by reference, without copying.
     */
    ArrayList<FootyPlayer> players = new ArrayList<FootyPlayer>();
    private TopScorersAdapter adapter;

    /**
     * The value -1 matches no mode, so the first refreshDate call always passes the early-return
     * guards in refreshButtons and refreshDataModeButtons and draws the initial highlights.
     */
    private int displayMode = -1;
    private int dataMode = -1;

    /**
     * Set on the first Next press and never cleared, so a double tap cannot run
     * handleAchievementsAndStats twice and increment the stats twice.
     */
    private boolean nextPressed = false;

    /**
     * Registered in onCreate, as the androidx result API requires registration before the activity
     * starts; the callback ignores the result and finishes this screen.
     */
    private ActivityResultLauncher<Intent> eofActivityResultLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is false, nothing below runs: no layout, views, lists, adapter or result
        // launcher are set up for this instance.
        if (!GameFactory.isOkToSave()) return;

        setContentView(R.layout.activity_top_scorers);

        lblTitle = findViewById(R.id.lblTitle);
        btnLeague = findViewById(R.id.btnLeague);
        btnCup = findViewById(R.id.btnCup);
        btnEL = findViewById(R.id.btnEL);
        btnCL = findViewById(R.id.btnCL);
        table = findViewById(R.id.table);
        lblLeague = findViewById(R.id.lblLeague);
        lblCup = findViewById(R.id.lblCup);
        lblEL = findViewById(R.id.lblEL);
        lblCL = findViewById(R.id.lblCL);
        btnBack = findViewById(R.id.btnBack);
        btnGoals = findViewById(R.id.btnGoals);
        btnAssists = findViewById(R.id.btnAssists);

        lblTitle.setText(LanguageHelper.get("Winners_Title"));
        btnBack.setText(LanguageHelper.get("GoalSummary_NextScreen"));
        // The "Winners_Title" text on lblLeague and lblCup is only temporary; setFilterButtons
        // replaces both with the league and cup names a few lines later.
        lblLeague.setText(LanguageHelper.get("Winners_Title"));
        lblCup.setText(LanguageHelper.get("Winners_Title"));
        lblEL.setText(LanguageHelper.get("EL_Name"));
        lblCL.setText(LanguageHelper.get("CL_Name"));

        btnLeague.setParam(10, 0);
        btnCup.setParam(10, 0);
        btnEL.setParam(10, 0);
        btnCL.setParam(10, 0);
        btnLeague.setOnClickListener(this);
        btnCup.setOnClickListener(this);
        btnEL.setOnClickListener(this);
        btnCL.setOnClickListener(this);
        btnGoals.setOnClickListener(this);
        btnAssists.setOnClickListener(this);
        btnBack.setCustomClickListener(v -> btnNextPressed());

        // These assignments must come before refreshDate, which reads the fields through
        // getDataForMode; the ranking work for all ten lists happens here, up front, not on each
        // click.
        teamScorers = getTeamScorers();
        leagueScorers = getLeagueScorers();
        cupScorers = getCupScorers();
        elScorers = getEuropaScorers();
        clScorers = getChampsScorers();
        teamAssists = getTeamAssists();
        leagueAssists = getLeagueAssists();
        cupAssists = getCupAssists();
        elAssists = getEuropaAssists();
        clAssists = getChampsAssists();

        setFilterButtons();
        // The adapter must exist before refreshDate calls adapter.setDataSet; swapping these two
        // calls would dereference a null adapter.
        initRecyclerView();
        // The screen opens on league goals; a fixed mode is passed here, not the -1 fields.
        refreshDate(DisplayMode.LEAGUE, DATA_MODE_GOALS, false);

        eofActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> finish() );
    }

    private void initRecyclerView() {
        // The adapter is built with the still-empty list and modes of -1; refreshDate replaces all
        // three right after this method returns.
        adapter = new TopScorersAdapter(players, displayMode, dataMode, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(layoutManager);
        table.setItemAnimator(new DefaultItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);
    }

    //EVENT HANDLERS
    private void btnNextPressed(){
        if (nextPressed) {
            return;
        }
        nextPressed = true;
        // Achievements that depend on top scorers
        handleAchievementsAndStats();

        // Show the team of the year
        Intent intent = new Intent(this, TeamOfYearActivity.class);
        // The achievements above are granted before the next screen is launched, and only on the
        // first press.
        eofActivityResultLauncher.launch(intent);
    }
    private void btnLeaguePressed(){
        SoundPoolPlayer.playBeep(this, 0);
        // Passes the current dataMode so switching competition keeps the goals or assists choice.
        refreshDate(DisplayMode.LEAGUE, dataMode, false);
    }
    private void btnCupPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        refreshDate(DisplayMode.CUP, dataMode, false);
    }
    private void btnEuropaPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        refreshDate(DisplayMode.EL, dataMode, false);
    }
    private void btnChampsPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        refreshDate(DisplayMode.CL, dataMode, false);
    }
    private void btnGoalsPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        // Keeps the current competition and changes only the goals/assists choice.
        refreshDate(displayMode, DATA_MODE_GOALS, true);
    }
    private void btnAssistsPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        refreshDate(displayMode, DATA_MODE_ASSISTS, true);
    }


    // DATA
    /**
     * Get a team's goal scorers.
     */
    private ArrayList<FootyPlayer> getTeamScorers() {
        // Unlike the competition lists, this one is not filtered through getEligiblePlayers, so
        // players with zero goals stay in it. It is sorted by domestic league goals, which matches
        // getValue's default branch for DisplayMode.TEAM.
        ArrayList<FootyPlayer> teamPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        return SortHelper.sortPlayersByDomesticLeagueGoals(teamPlayers);
    }
    /**
     * Get a league's goal scorers.
     */
    private ArrayList<FootyPlayer> getLeagueScorers() {
        ArrayList<Team> leagueTeams = FSApp.userManager.userPlayer.team.league.getTeams();
        ArrayList<FootyPlayer> players = getPlayersForTeams(leagueTeams, DisplayMode.LEAGUE, DATA_MODE_GOALS);
        return SortHelper.sortPlayersByDomesticLeagueGoals(players);
    }
    /**
     * Get a cup's goal scorers.
     */
    private ArrayList<FootyPlayer> getCupScorers() {
        // Cup candidates are all teams of the user's league region, not only the league's own
        // teams.
        ArrayList<Team> cupTeams = FSApp.userManager.userPlayer.team.league.getRegion().getAllTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(cupTeams, DisplayMode.CUP, DATA_MODE_GOALS);
        return SortHelper.sortPlayersByDomesticCupGoals(players);
    }
    /**
     * Get Europa League goal scorers.
     */
    private ArrayList<FootyPlayer> getEuropaScorers() {
        // Only teams that took part in the Europa League are scanned, and only players with at
        // least one Europa League goal survive the filter.
        ArrayList<Team> europaTeams = FSApp.userManager.gameData.europaLeague.getAllParticipatedTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(europaTeams, DisplayMode.EL, DATA_MODE_GOALS);
        return SortHelper.sortPlayersByEuropaLeagueGoals(players);
    }
    /**
     * Get Champs League goal scorers.
     */
    private ArrayList<FootyPlayer> getChampsScorers() {
        ArrayList<Team> champsTeams = FSApp.userManager.gameData.champsLeague.getAllParticipatedTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(champsTeams, DisplayMode.CL, DATA_MODE_GOALS);
        return SortHelper.sortPlayersByChampsLeagueGoals(players);
    }

    /**
     * Get a team's goal assists.
     */
    private ArrayList<FootyPlayer> getTeamAssists() {
        // Like getTeamScorers, this keeps the whole squad, including players with zero assists.
        ArrayList<FootyPlayer> players = FSApp.userManager.userPlayer.team.getPlayers();
        return SortHelper.sortPlayersByDomesticLeagueAssists(players);
    }
    /**
     * Get a league's goal assists.
     */
    private ArrayList<FootyPlayer> getLeagueAssists() {
        ArrayList<Team> leagueTeams = FSApp.userManager.userPlayer.team.league.getTeams();
        ArrayList<FootyPlayer> players = getPlayersForTeams(leagueTeams, DisplayMode.LEAGUE, DATA_MODE_ASSISTS);
        return SortHelper.sortPlayersByDomesticLeagueAssists(players);
    }
    /**
     * Get a cup's goal assists.
     */
    private ArrayList<FootyPlayer> getCupAssists() {
        ArrayList<Team> cupTeams = FSApp.userManager.userPlayer.team.league.getRegion().getAllTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(cupTeams, DisplayMode.CUP, DATA_MODE_ASSISTS);
        return SortHelper.sortPlayersByDomesticCupAssists(players);
    }
    /**
     * Get Europa League goal assists.
     */
    private ArrayList<FootyPlayer> getEuropaAssists() {
        ArrayList<Team> europaTeams = FSApp.userManager.gameData.europaLeague.getAllParticipatedTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(europaTeams, DisplayMode.EL, DATA_MODE_ASSISTS);
        return SortHelper.sortPlayersByEuropaLeagueAssists(players);
    }
    /**
     * Get Champs League goal assists.
     */
    private ArrayList<FootyPlayer> getChampsAssists() {
        ArrayList<Team> champsTeams = FSApp.userManager.gameData.champsLeague.getAllParticipatedTeams(false);
        ArrayList<FootyPlayer> players = getPlayersForTeams(champsTeams, DisplayMode.CL, DATA_MODE_ASSISTS);
        return SortHelper.sortPlayersByChampsLeagueAssists(players);
    }

    /**
     * Gets all eligible players for a collection of teams.
     */
    private ArrayList<FootyPlayer> getPlayersForTeams(ArrayList<Team> teams, int displayMode, int dataMode) {
        // Eligible players are concatenated in team order; sorting is left to the callers. An
        // empty team list yields an empty result, which getTopGoalCountForMode turns into a top
        // value of 0.
        ArrayList<FootyPlayer> players = new ArrayList<FootyPlayer>();
        for( Team team : teams ) {
            ArrayList<FootyPlayer> scorers = getEligiblePlayers(team.getPlayers(), displayMode, dataMode);
            players.addAll(scorers);
        }
        return players;
    }

    /**
     * From a set of players, returns collection of only the eligible scorers.
     */
    private ArrayList<FootyPlayer> getEligiblePlayers(ArrayList<FootyPlayer> allPlayers, int displayMode, int dataMode) {
        ArrayList<FootyPlayer> eligiblePlayers = new ArrayList<FootyPlayer>();
        // Only a strictly positive stat is kept: with league goals mode, a player on 3 goals is
        // added and a player on 0 is dropped. A table therefore never lists a player with nothing
        // in that category.
        for (FootyPlayer player : allPlayers)
            if (getValue(player, displayMode, dataMode) > 0)
                eligiblePlayers.add(player);
        return eligiblePlayers;
    }
    /**
     * TEAM has no filter button; it is used by the team lists, by achievement checks and by
     * getTitleForMode.
     */
    public class DisplayMode {
        public static final int TEAM = 0;
        public static final int LEAGUE = 1;
        public static final int CUP = 2;
        public static final int EL = 3;
        public static final int CL = 4;
    }
    /**
     * TEAM has no case of its own, so it falls to default and reads the domestic league stats. For
     * example, getValue(p, TEAM, DATA_MODE_GOALS) returns p.statGoalsDomesticLeague, the same stat
     * the team lists are sorted by.
     */
    public int getValue(FootyPlayer player, int displayMode, int dataMode) {
        if (dataMode == DATA_MODE_GOALS) {
            switch (displayMode) {
                case DisplayMode.LEAGUE:
                default:
                    return player.statGoalsDomesticLeague;
                case DisplayMode.CUP:
                    return player.statGoalsDomesticCup;
                case DisplayMode.EL:
                    return player.statGoalsEuropaLeague;
                case DisplayMode.CL:
                    return player.statGoalsChampsLeague;
            }
        }
        else {
            // assists
            switch (displayMode) {
                case DisplayMode.LEAGUE:
                default:
                    return player.statAssistsDomesticLeague;
                case DisplayMode.CUP:
                    return player.statAssistsDomesticCup;
                case DisplayMode.EL:
                    return player.statAssistsEuropaLeague;
                case DisplayMode.CL:
                    return player.statAssistsChampsLeague;
            }
        }
    }

    /**
     * A display mode outside the five constants, including -1, falls to the league lists.
     */
    private ArrayList<FootyPlayer> getDataForMode(int displayMode, int dataMode) {
        if (dataMode == DATA_MODE_GOALS) {
            switch (displayMode) {
                case DisplayMode.TEAM:
                    return teamScorers;
                case DisplayMode.LEAGUE:
                default:
                    return leagueScorers;
                case DisplayMode.CUP:
                    return cupScorers;
                case DisplayMode.EL:
                    return elScorers;
                case DisplayMode.CL:
                    return clScorers;
            }
        }
        else {
            // assists
            switch (displayMode) {
                case DisplayMode.TEAM:
                    return teamAssists;
                case DisplayMode.LEAGUE:
                default:
                    return leagueAssists;
                case DisplayMode.CUP:
                    return cupAssists;
                case DisplayMode.EL:
                    return elAssists;
                case DisplayMode.CL:
                    return clAssists;
            }
        }
    }

    /**
     * Refreshes table based on mode.
     */
    private void refreshDate(int displayMode, int dataMode, boolean changeDataMode) {
        // Refresh buttons
        refreshButtons(displayMode);
        // The guard inside compares against this.dataMode, which still holds the previous mode at
        // this point.
        refreshDataModeButtons(dataMode, changeDataMode);

        // Refresh title
        lblTitle.setText( getTitleForMode(displayMode, dataMode) );

        // Refresh data set
        players = getDataForMode(displayMode, dataMode);
        adapter.setDataSet(players, displayMode, dataMode);
        // Jumps back to the top on every switch, so a new ranking never opens scrolled partway
        // down the previous one's position.
        table.scrollToPosition(0);
        // The fields are updated last on purpose: refreshButtons and refreshDataModeButtons need
        // the old values to detect a change.
        this.displayMode = displayMode;
        this.dataMode = dataMode;
    }

    /**
     * Display the correct combination of buttons.
     */
    private void refreshButtons(int displayMode) {
        // Pressing the competition already shown skips the animations, but refreshDate still
        // reloads the list and title.
        if (displayMode == this.displayMode)
            return;

        // TEAM and any unknown mode highlight the League button, since there is no Team button.
        switch (displayMode){
            case DisplayMode.TEAM:
            case DisplayMode.LEAGUE:
            default:
                btnLeague.showAnimation();
                btnCup.hideAnimation();
                btnEL.hideAnimation();
                btnCL.hideAnimation();
                break;
            case DisplayMode.CUP:
                btnLeague.hideAnimation();
                btnCup.showAnimation();
                btnEL.hideAnimation();
                btnCL.hideAnimation();
                break;
            case DisplayMode.EL:
                btnLeague.hideAnimation();
                btnCup.hideAnimation();
                btnEL.showAnimation();
                btnCL.hideAnimation();
                break;
            case DisplayMode.CL:
                btnLeague.hideAnimation();
                btnCup.hideAnimation();
                btnEL.hideAnimation();
                btnCL.showAnimation();
                break;
        }
    }

    /**
     * Highlights the Goals or Assists button.
     */
    private void refreshDataModeButtons(int dataMode, boolean changeDataMode) {
        // Prevents replaying the show or hide animation when the same Goals or Assists button is
        // pressed again.
        if (dataMode == this.dataMode)
            return;

        if (dataMode == DATA_MODE_GOALS) {
            btnGoals.showAnimation();
            btnAssists.hideAnimation();
        }
        else {
            btnGoals.hideAnimation();
            btnAssists.showAnimation();
        }
    }

    /**
     * Gets title based on mode chosen.
     */
    private String getTitleForMode(int displayMode, int dataMode) {
        Team usr = FSApp.userManager.userPlayer.team;
        // The label key depends only on dataMode; any value other than DATA_MODE_GOALS gets the
        // assists label.
        String scorersLabel = LanguageHelper.get( dataMode == DATA_MODE_GOALS ? "MiscGoalScorers" : "MiscGoalAssists" );

        switch (displayMode){
            case DisplayMode.TEAM:
                // Each title is built as name, label and season date joined by single spaces; only
                // the name source changes between modes.
                return usr.teamName + " " + scorersLabel + " " + FSApp.userManager.userSeason.getSeasonDate();
            case DisplayMode.LEAGUE:
            default:
                return usr.league.name + " " + scorersLabel + " " + FSApp.userManager.userSeason.getSeasonDate();
            case DisplayMode.CUP:
                return usr.league.getRegion().cup.name + " " + scorersLabel + " " + FSApp.userManager.userSeason.getSeasonDate();
            case DisplayMode.EL:
                return LanguageHelper.get("EL_Name") + " " + scorersLabel + " " + FSApp.userManager.userSeason.getSeasonDate();
            case DisplayMode.CL:
                return LanguageHelper.get("CL_Name") + " " + scorersLabel + " " + FSApp.userManager.userSeason.getSeasonDate();
        }
    }

    /**
     * Sets the group button labels.
     */
    private void setFilterButtons() {
        Team usr = FSApp.userManager.userPlayer.team;
        // Only the league and cup labels need runtime names; the Europa and Champions labels keep
        // the localized text set in onCreate.
        lblLeague.setText( usr.league.name );
        lblCup.setText( usr.league.getRegion().cup.name );
    }

    /**
     * Register achievements and increment stats if you are first in a certain category.
     */
    private void handleAchievementsAndStats() {
        // Goals
        boolean topGoalTeam = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.TEAM, DATA_MODE_GOALS);
        // Each of the ten checks is independent, so one press can grant several achievements. Each
        // granted achievement also adds 1 to its matching stat counter. Only the user's own player
        // is tested.
        boolean topGoalLeague = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.LEAGUE, DATA_MODE_GOALS);
        boolean topGoalCup = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.CUP, DATA_MODE_GOALS);
        boolean topGoalEL = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.EL, DATA_MODE_GOALS);
        boolean topGoalCL = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.CL, DATA_MODE_GOALS);
        if (topGoalTeam) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORER_TEAM);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SCORER_TEAM, 1);
        }
        if (topGoalLeague) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORER_LEAGUE);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SCORER_LEAGUE, 1);
        }
        if (topGoalCup) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORER_CUP);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SCORER_CUP, 1);
        }
        if (topGoalEL) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORER_EURO);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SCORER_EUROPA, 1);
        }
        if (topGoalCL) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORER_CHAMPS);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SCORER_CHAMPS, 1);
        }

        // Assists
        boolean topAssistTeam = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.TEAM, DATA_MODE_ASSISTS);
        boolean topAssistLeague = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.LEAGUE, DATA_MODE_ASSISTS);
        boolean topAssistCup = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.CUP, DATA_MODE_ASSISTS);
        boolean topAssistEL = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.EL, DATA_MODE_ASSISTS);
        boolean topAssistCL = is1stPlace(FSApp.userManager.userPlayer, DisplayMode.CL, DATA_MODE_ASSISTS);
        if (topAssistTeam) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_TEAM);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSISTER_TEAM, 1);
        }
        if (topAssistLeague) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_LEAGUE);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSISTER_LEAGUE, 1);
        }
        if (topAssistCup) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_CUP);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSISTER_CUP, 1);
        }
        if (topAssistEL) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_EURO);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSISTER_EUROPA, 1);
        }
        if (topAssistCL) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_CHAMPS);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSISTER_CHAMPS, 1);
        }
    }

    /**
     * Is this player the top scorer?
     */
    public boolean is1stPlace(FootyPlayer player, int displayMode, int dataMode) {
        // The top value comes from the stored lists, so this gives correct answers only after
        // onCreate has filled them.
        int topGoals = getTopGoalCountForMode(displayMode, dataMode);
        // Ties count as first place, but a player with 0 in a category is never treated as first.
        int value = getValue(player, displayMode, dataMode);
        // For example, a league top of 12 goals and a user on 12 returns true even if another
        // player also has 12. An empty list and a user on 0 returns false, because of the value >
        // 0 check.
        return value > 0 && value == topGoals;
    }

    /**
     * Returns number of goals of top scorer for this mode.
     * @param displayMode - DisplayMode enum value
     * @param dataMode - DATA_MODE enum value
     */
    private int getTopGoalCountForMode(int displayMode, int dataMode) {
        ArrayList<FootyPlayer> players = getDataForMode(displayMode, dataMode);
        // An empty list, such as a competition where nobody scored, gives 0, which is never
        // matched because is1stPlace requires a positive value.
        return (players.isEmpty() ? 0 : getValue(players.get(0), displayMode, dataMode));
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored; the Next button never arrives here because it uses
        // FSButton's custom listener.
        switch( view.getId() ) {
            case R.id.btnLeague:
                btnLeaguePressed();
                break;
            case R.id.btnCup:
                btnCupPressed();
                break;
            case R.id.btnEL:
                btnEuropaPressed();
                break;
            case R.id.btnCL:
                btnChampsPressed();
                break;
            case R.id.btnGoals:
                btnGoalsPressed();
                break;
            case R.id.btnAssists:
                btnAssistsPressed();
                break;
        }
    }

    @Override
    public boolean isSaveOnBackground() {
        // Answers BaseActivity's background-save hook with false for this screen.
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        // Returns the opposite of GameFactory.isOkToSave(), the same check that makes onCreate
        // return early.
        return !GameFactory.isOkToSave();
    }

}
