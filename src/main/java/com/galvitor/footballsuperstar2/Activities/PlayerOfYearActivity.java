/*
 * Shows three player-of-the-year rankings, for the user's team, their league and a world-wide
 * pool, and lets the user switch between them before moving on to the end-of-year screen. Each
 * ranking comes from performVoting, which shortlists the top season performers, weights them by
 * rank and performance, and casts simulated random votes. onResume builds all three lists, and
 * setMode pushes the chosen list into the adapter and updates the button highlights and the title.
 * Pressing next awards achievements and stats for any list the user tops, then launches
 * EndOfYearActivity; when that returns, this activity finishes. If isResetOnForeground reports
 * unusable game state, onCreate and onResume return before doing any setup.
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

import com.galvitor.footballsuperstar2.Adapters.PlayerOfYearAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.ChampsLeagueHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerOfYearActivity extends BaseActivity
{
    // CONSTANTS
    private final float INTRO_ANIM_DURATION = 2.0f;

    /**
     * Mode values are stored in the mode field, passed to the adapter, and used to choose the vote
     * total in getTotalVotesForMode.
     */
    public static final int SHOWING_TEAM = 0;
    public static final int SHOWING_LEAGUE = 1;
    public static final int SHOWING_WORLD = 2;

    // VARS
    int mode;

    // UI
    private FSButton btnTeam;
    private FSButton btnWorld;
    private FSButton btnLeague;
    private FSButton btnBack;
    private TextView lblTitle;
    private RecyclerView rvPlayers;
    private PlayerOfYearAdapter adapter;

    /**
     * Set on the first next press so that repeated taps cannot award achievements twice or launch
     * the next screen twice.
     */
    private boolean nextPressed = false;

    /**
     * Any result from the end-of-year screen, including a cancelled one, finishes this activity.
     */
    private ActivityResultLauncher<Intent> eofActivityResultLauncher;

    /**
     * Each SBPair holds a player and that player's vote count as a decimal string in left; index 0
     * of a built list is treated as the winner.
     */
    private ArrayList<SBPair> teamPOTY;
    private ArrayList<SBPair> leaguePOTY;
    private ArrayList<SBPair> worldPOTY;

    @Override
    public boolean isSaveOnBackground() {
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        // Returns true when saving is not allowed, the user has no team, or the Champions League
        // groups are null, because the tables below read all of these.
        if (!GameFactory.isOkToSave()) {
            return true;
        }

        // No team, or the Champions League groups aren't set up
        if (!FSApp.userManager.userPlayer.hasTeam() || FSApp.userManager.gameData.champsLeague.groupStage.groups == null){
            return true;
        }

        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Returning before setContentView leaves every view field null, so onResume must check the
        // same condition before it touches them.
        if (isResetOnForeground()) {
            return;
        }

        setContentView(R.layout.activity_player_of_year);
        btnTeam = (FSButton)findViewById(R.id.btnTeam);
        btnWorld = (FSButton)findViewById(R.id.btnWorld);
        btnLeague = (FSButton)findViewById(R.id.btnLeague);
        btnBack = (FSButton)findViewById(R.id.btnBack);
        lblTitle = (TextView)findViewById(R.id.lblTitle);
        rvPlayers = (RecyclerView)findViewById(R.id.rvPlayers);

        btnBack.setText(LanguageHelper.get("POTY_NextScreen"));

        btnTeam.setCustomClickListener(view -> btnTeamPressed());
        btnWorld.setCustomClickListener(view -> btnWorldPressed());
        btnLeague.setCustomClickListener(view -> btnLeaguePressed());
        btnBack.setCustomClickListener(view -> btnBackPressed());

        initRecyclerView();

        // androidx requires registerForActivityResult to be called before the activity is started,
        // which is why it is registered here and not in the button handler.
        eofActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    finish();
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (isResetOnForeground()) {
            return;
        }

        // All three tables are built once, on the first resume, so returning to this
        // screen keeps the same winners.
        if (teamPOTY == null) {
            teamPOTY = buildTeamPOTY();
            leaguePOTY = buildLeaguePOTY();
            worldPOTY = buildWorldPOTY();
        }

        btnTeam.setIcon(FSApp.userManager.userPlayer.team.getLogo());

        // Every resume reopens the world view, even if the user was looking at another table
        // before leaving.
        setMode(SHOWING_WORLD);
    }

    private void initRecyclerView() {
        ArrayList<SBPair> dummy = new ArrayList<>();

        // Starts with an empty placeholder list; the real data arrives through setMode once
        // onResume has built the tables.
        adapter = new PlayerOfYearAdapter(dummy, SHOWING_WORLD, this);

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvPlayers.setLayoutManager(llm);
        rvPlayers.setItemAnimator(new DefaultItemAnimator());
        rvPlayers.setHasFixedSize(true);
        rvPlayers.setAdapter(adapter);
    }

    private void btnTeamPressed()
    {
        setMode(SHOWING_TEAM);
    }

    private void btnLeaguePressed()
    {
        setMode(SHOWING_LEAGUE);
    }

    private void btnWorldPressed()
    {
        setMode(SHOWING_WORLD);

    }

    private void btnBackPressed()
    {
        if (nextPressed) {
            return;
        }
        nextPressed = true;
        // Award achievements and stats before moving on
        this.handleAchievementsAndStats();

        // Launched through the result launcher so that the callback registered in onCreate can
        // close this screen when the end-of-year screen returns.
        Intent i = new Intent(PlayerOfYearActivity.this, EndOfYearActivity.class);
        eofActivityResultLauncher.launch(i);
    }

    private ArrayList<SBPair> buildTeamPOTY() {
        ArrayList<FootyPlayer> allPlayers = FSApp.userManager.userPlayer.team.getPlayers();

        // Because the finalist count equals the squad size, every squad member is shortlisted, and
        // with merge false, players with no votes are still listed.
        int maxVotes = allPlayers.size();

        int numVotes = this.getTotalVotesForMode(SHOWING_TEAM);

        ArrayList<SBPair> poty = performVoting(allPlayers, false, maxVotes, numVotes);

        return poty;
    }

    private ArrayList<SBPair> buildLeaguePOTY() {
        ArrayList<Team> teams = FSApp.userManager.userPlayer.team.league.getTeams();
        ArrayList<FootyPlayer> allPlayers = pickFromTeams(teams);

        int numVotes = this.getTotalVotesForMode(SHOWING_LEAGUE);

        // League-wide, only the 30 best season performers compete, and anyone who gets no votes is
        // dropped.
        ArrayList<SBPair> poty = performVoting(allPlayers, true, 30, numVotes);

        return poty;
    }

    private int getTotalVotesForMode(int mode) {
        int numVotes = 0;
        switch (mode) {
            // LEAGUE POTY
            case SHOWING_LEAGUE:
                // The league vote always uses a fixed total of 500 votes.
                numVotes = 500;
                break;

            // WORLD POTY
            case SHOWING_WORLD:
                // The world vote draws a fresh random total on every build.
                numVotes = HelperMaths.randomInt(5250, 5500);
                break;

            // TEAM POTY
            case SHOWING_TEAM:
            default:
                // Calculate number of votes
                numVotes = (int) (FSApp.userManager.userPlayer.team.stadiumCapacity * HelperMaths.randomFloat(0.8f, 1.6f));
                break;
        }

        return numVotes;
    }

    private ArrayList<SBPair> buildWorldPOTY() {
        ArrayList<Team> allTeams = new ArrayList<>();
        // The world pool is every Champions League and Europa League group-stage team, plus the
        // qualifying places of each region's first league.
        allTeams.addAll(FSApp.userManager.gameData.champsLeague.groupStage.getAllParticipatedTeams());
        allTeams.addAll(FSApp.userManager.gameData.europaLeague.groupStage.getAllParticipatedTeams());

        ArrayList<Region> regions = FSApp.userManager.gameData.getRegions();

        for (Region c : regions) {
            // Reads standings entries 0 to qualifiers-1, so it expects the standings to hold at
            // least that many entries.
            ArrayList<LeagueEntry> standings = c.leagues.get(0).getLeagueStandings();

            final int qualifiers = ChampsLeagueHandler.getQualifierCountForRegion(c.countryCode);
            for (int i = 0; i < qualifiers; i++) {
                LeagueEntry entry = standings.get(i);

                // Make sure it's not already in the list
                final boolean alreadyContains = ContainChecker.checkTeam(allTeams, entry.getTeam());
                if (alreadyContains) {
                    continue;
                }

                allTeams.add(entry.getTeam());
            }
        }

        ArrayList<FootyPlayer> allPlayers = pickFromTeams(allTeams);
        int numVotes = this.getTotalVotesForMode(SHOWING_WORLD);

        ArrayList<SBPair> poty = performVoting(allPlayers, true, 30, numVotes);

        return poty;
    }

    private ArrayList<SBPair> performVoting(ArrayList<FootyPlayer> allContestants, boolean merge, int finalists, int votes) {
        // Reduce to the finalists
        int finalsSize = Math.min(allContestants.size(), finalists);

        List<FootyPlayer> shortlist = SortHelper.sortPlayersBySeasonPerformance(allContestants).subList(0, finalsSize);

        // Build the consistency
        ArrayList<Float> consistencies = new ArrayList<>();
        for (FootyPlayer p : shortlist) {
            // Calculate consistency weighting
            // Higher-ranked players get a larger consistency weighting
            float consistency = HelperMaths.map(consistencies.size(), 0.0f, finalsSize, 1.0f, 0.05f);

            // Add weighting for how good the performance actually was
            float performance = p.getSeasonPerformancePercent();

            // The weight list is built in shortlist order, matching the contestant list built
            // next, so index i in both lists refers to the same player.
            float finalWeight = consistency*performance;
            consistencies.add(finalWeight);
        }

        // Add votes here
        ArrayList<SBPair> shortlistContestants = new ArrayList<>();
        for (FootyPlayer p : shortlist) {
            shortlistContestants.add(new SBPair("0", p));
        }

        // Throw the votes in
        for (int i = 0; i < votes; i++) {
            // Each vote picks one contestant with probability weighted by the parallel
            // consistencies list, so the two lists must stay the same length and order.
            SBPair randomWinner = HelperMaths.pickWeightedRandom(shortlistContestants, consistencies);

            // Vote counts live as strings, so each vote parses the count, adds one and formats it
            // back.
            randomWinner.left = String.format("%d", Integer.parseInt(randomWinner.left)+1);
        }

        // Drop anyone who received no votes
        if (merge) {
            ArrayList<SBPair> toRemove = new ArrayList<>();

            for (SBPair sb : shortlistContestants) {
                // A contestant whose count is still the string "0" received none of the votes.
                if (sb.left.equals("0")) {
                    toRemove.add(sb);
                    continue;
                }
            }

            shortlistContestants.removeAll(toRemove);
        }

        // If votes are equal, randomly choose a winner and lower the other winner
        ArrayList<SBPair> poty = SortHelper.sortPlayerOfSeasonByVotes(shortlistContestants);
        // Compares the vote strings of the top two entries, so this step expects at least two
        // entries to remain after merging.
        if (poty.get(0).left.equals(poty.get(1).left)) {
            // Pick a winner
            boolean randomWinner = HelperMaths.randomBoolean();

            // Breaks a tie by moving one vote between the two, which keeps the total unchanged:
            // for example, 120 and 120 become 121 and 119 if the coin is true, or 119 and 121 if
            // it is false.
            if (randomWinner) {
                // Boost winner up
                poty.get(0).left = String.format("%d", Integer.parseInt(poty.get(0).left) + 1);

                // Drop loser
                poty.get(1).left = String.format("%d", Integer.parseInt(poty.get(1).left) - 1);
            } else {
                // Drop winner
                poty.get(0).left = String.format("%d", Integer.parseInt(poty.get(0).left) - 1);

                // Boost loser
                poty.get(1).left = String.format("%d", Integer.parseInt(poty.get(1).left) + 1);
            }

            // Re-sort
            poty = SortHelper.sortPlayerOfSeasonByVotes(shortlistContestants);
        }

        return poty;
    }

    private ArrayList<FootyPlayer> pickFromTeams(ArrayList<Team> oneOfEachTeam) {
        ArrayList<FootyPlayer> allPlays = new ArrayList<>();
        for (Team t : oneOfEachTeam) {
            // Players are concatenated in team order; performVoting sorts them afterwards, so this
            // order does not matter.
            ArrayList<FootyPlayer> playerSeasons = t.getPlayerPerformances();
            allPlays.addAll(playerSeasons);
        }

        return allPlays;
    }

    private ArrayList<SBPair> getDateForMode(int mode) {
        switch (mode) {
            case SHOWING_TEAM:
                return teamPOTY;
            case SHOWING_LEAGUE:
                return leaguePOTY;
            case SHOWING_WORLD:
                return worldPOTY;
        }

        // Shouldn't be possible to reach here
        return teamPOTY;
    }

    private void setMode(int mode)
    {
        // The field must be set first, because refreshButtons and refreshTitle read it and not the
        // parameter.
        this.mode = mode;
        this.refreshButtons();
        this.refreshTitle();

        adapter.setDataSet(getDateForMode(mode), mode);
        // Returns to the top of the list so that each newly selected table starts at its winner.
        rvPlayers.smoothScrollToPosition(0);
    }

    private void refreshButtons()
    {
        // Fade out all buttons
        btnTeam.getIcon().setAlpha(51);
        btnLeague.getIcon().setAlpha(51);
        btnWorld.getIcon().setAlpha(51);

        // Push up whichever is selected
        switch (mode)
        {
            case SHOWING_LEAGUE:
                btnLeague.getIcon().setAlpha(255);
                break;

            case SHOWING_WORLD:
                btnWorld.getIcon().setAlpha(255);
                break;

            case SHOWING_TEAM:
            default:
                btnTeam.getIcon().setAlpha(255);
                break;
        }
    }

    private void refreshTitle()
    {
        switch (mode)
        {
            case SHOWING_LEAGUE:
                // The league name is substituted into the localized title template; the team title
                // below does the same with the team name.
                lblTitle.setText(LanguageHelper.get("POTY_TitleWriter", Arrays.asList(FSApp.userManager.userPlayer.team.league.name)));
                break;

            case SHOWING_WORLD:
                lblTitle.setText(LanguageHelper.get("POTY_Ballondor"));
                break;

            case SHOWING_TEAM:
            default:
                lblTitle.setText(LanguageHelper.get("POTY_TitleFans", Arrays.asList(FSApp.userManager.userPlayer.team.teamName)));
                break;
        }
    }

    private void handleAchievementsAndStats() {
        // Compares the first entry of each table with the user's player by uuid; the three checks
        // are independent, so one season can earn all three awards.
        boolean singleTeamPOTY = teamPOTY.get(0).player.uuid.equals(FSApp.userManager.userPlayer.uuid);
        boolean singleLeaguePOTY = leaguePOTY.get(0).player.uuid.equals(FSApp.userManager.userPlayer.uuid);
        boolean singleWorldPOTY = worldPOTY.get(0).player.uuid.equals(FSApp.userManager.userPlayer.uuid);

        if (singleTeamPOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_POTY_TEAM);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_POTY_TEAM, 1);
        }

        if (singleLeaguePOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_POTY_LEAGUE);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_POTY_LEAGUE, 1);
        }

        if (singleWorldPOTY) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_POTY_WORLD);
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_POTY_WORLD, 1);
        }
    }
}
