/*
 * Shows the scores of the round just played, one competition or country at a time, as a scrolling
 * list. Reports come from UserSeason.matchReports and are filtered by a region code or a special
 * competition code. buildTableArray flattens the filtered reports into SBPair rows: one header or
 * match row per report, then one info row per line of goal and red-card events. refreshReports
 * sets the title and flag, rebuilds rows, pushes them to the adapter and centres the user's match.
 * The Home button and the region picker change the code and call refreshReports again.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.MatchScoresAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.SpeedyLinearLayoutManager;
import com.galvitor.footballsuperstar2.Utils.UserSeason;

import java.util.ArrayList;

public class MatchScoresActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextView tvTitle;
    /**
     * Shared with every filter method; these are the reports of the current round, not a copy.
     */
    ArrayList<MatchReport> matchReports;

    private ImageView imgFlag;

    private MatchScoresAdapter adapter;
    private SpeedyLinearLayoutManager layoutManager;

    /**
     * Row kinds stored in SBPair.left so the adapter and getUserTeamIndex can tell header, match
     * and event rows apart.
     */
    private String ROW_ID_MATCH_HEADER = "ROW_ID_MATCH_HEADER";
    private String ROW_ID_MATCH = "ROW_ID_MATCH";
    private String ROW_ID_INFO = "ROW_ID_INFO";

    private int TAG_VIEW_BACK = 100;
    private int TAG_HOME_NAME_LBL = 101;
    private int TAG_HOME_LOGO_IMG = 102;
    private int TAG_SCORE_LBL = 103;
    private int TAG_AET_LBL = 104;
    private int TAG_AWAY_LOGO_IMG = 105;
    private int TAG_AWAY_NAME_LBL = 106;


    private int TAG_HEADER_LBL = 110;

    @Override
    public boolean isSaveOnBackground() {
        // Returns false, so the base activity does not save this screen when the app goes to the
        // background.
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        // Reset on return to the foreground whenever the game is in a state where it cannot be
        // saved.
        return !GameFactory.isOkToSave();
    }

    /**
     * This performs the necessary resource retrieval and Object initialisation based on savegame state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if we cannot save the game for some reason - return
        if (!GameFactory.isOkToSave()) {
            // Returns before setContentView, so no layout or data is set up in this state.
            return;
        }

        setContentView(R.layout.activity_match_scores);

        // widgets
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.fmHome).setOnClickListener(this);
        findViewById(R.id.fmSelectRegion).setOnClickListener(this);

        ((TextView) findViewById(R.id.btnNext)).setText(LanguageHelper.get("MiscNext"));

        mRecyclerView = (RecyclerView) findViewById(R.id.rvScores);

        imgFlag = (ImageView) findViewById(R.id.imgFlag);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Game data
        matchReports = UserSeason.matchReports;

        // recycler view
        adapter = new MatchScoresAdapter(rows, this);
        layoutManager = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // regionFilter is still null here, so the filter is derived from the user's match or the
        // first report.
        refreshReports(getDefaultRegionFilter(), true);

        adapter.setItemClickListener((view, position) -> {

        });

        // Clears the filter so later calls to getDefaultRegionFilter derive the competition from
        // the reports again.
        regionFilter = null;

        // help popup
        displayHelpPanel(GameGlobals.HELP_POPUP_SCORES);

        // in quick developer mode, close the screen automatically after a short delay
        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE) {

            // Closes the screen one second after it opens.
            new Handler().postDelayed(this::finish, 1000);
        }
    }

    /**
     * Scans reports in list order and returns the first one involving the user's club or national
     * team, or null if the user played neither.
     */
    private MatchReport getUserReport() {
        Team userTeam = FSApp.userManager.userPlayer.team;
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();

        for (MatchReport report : matchReports) {
            // Each report is checked against the club first, then the national team; a null team
            // is skipped.
            if (userTeam != null && report.fixture.involvesTeam(userTeam)) {
                return report;
            } else if (nationalTeam != null && report.fixture.involvesTeam(nationalTeam)) {
                return report;
            }
        }
        return null;
    }

    private MatchReport getDefaultReport() {
        MatchReport userReport = getUserReport();
        if (userReport != null)
            return userReport;
        // default to first match in fixture list
        MatchReport defaultReport = matchReports.get(0);
        return defaultReport;
    }

    /**
     * Default view is the competition of the user's match, or of the first match if the user didn't play
     */
    private String getDefaultRegionFilter() {
        // A chosen filter wins over the derived default.
        if (regionFilter != null)
            return regionFilter;
        // Tests run in order: Champions League, Europa League, then World Cup or Euros, which
        // share one international code; any other fixture uses the country code of the home team's
        // league region.
        MatchReport defaultReport = getDefaultReport();
        if (Helper.isChampsLeagueFixture(defaultReport.fixture.fixtureType))
            return GameGlobals.REGION_SELECT_CHAMPS_LEAGUE;
        if (Helper.isEuropaLeagueFixture(defaultReport.fixture.fixtureType))
            return GameGlobals.REGION_SELECT_EUROPA_LEAGUE;
        if (Helper.isWorldCupFixture(defaultReport.fixture.fixtureType) || Helper.isEurosFixture(defaultReport.fixture.fixtureType))
            return GameGlobals.REGION_SELECT_INTERNATIONAL;
        return defaultReport.fixture.getHomeTeam().league.getRegion().countryCode;
    }

    String regionFilter;
    ArrayList<SBPair> rows = new ArrayList<SBPair>();

    /**
     * regionCode is either one of the three special select codes or a country code; anything else
     * is looked up as a region through gameData.
     */
    private void refreshReports(String regionCode, boolean scrollToUserTeam) {
        if (regionCode.equals(GameGlobals.REGION_SELECT_CHAMPS_LEAGUE)) {
            tvTitle.setText(LanguageHelper.get("CL_Name") + " " + LanguageHelper.get("MiscResults"));
            imgFlag.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.champsLeague.getIcon()));
            rows = buildTableArray(getFilteredFixtures(null, true, false, false));
        } else if (regionCode.equals(GameGlobals.REGION_SELECT_EUROPA_LEAGUE)) {
            tvTitle.setText(LanguageHelper.get("EL_Name") + " " + LanguageHelper.get("MiscResults"));
            imgFlag.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.europaLeague.getIcon()));
            rows = buildTableArray(getFilteredFixtures(null, false, true, false));
        } else if (regionCode.equals(GameGlobals.REGION_SELECT_INTERNATIONAL)) {
            ArrayList<MatchReport> fixtures = getFilteredFixtures(null, false, false, true);
            // The first international report decides between World Cup and Euros styling; with no
            // reports the World Cup title and icon are shown.
            boolean world = fixtures.size() > 0 ? Helper.isWorldCupFixture(fixtures.get(0).fixture.fixtureType) : true;
            if (world) {
                tvTitle.setText(LanguageHelper.get("WC_Name") + " " + LanguageHelper.get("MiscResults"));
                imgFlag.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.worldCup.getIcon()));
            } else {
                tvTitle.setText(LanguageHelper.get("Euros_Name") + " " + LanguageHelper.get("MiscResults"));
                imgFlag.setImageDrawable(ResourceUtil.getDrawable(this, FSApp.userManager.gameData.euros.getIcon()));
            }
            rows = buildTableArray(fixtures);
        } else {
            Region region = FSApp.userManager.gameData.getRegion(regionCode);
            tvTitle.setText(region.countryName + " " + LanguageHelper.get("MiscResults"));
            imgFlag.setImageDrawable(ResourceUtil.getDrawable(this, region.getIcon()));
            rows = buildTableArray(getFilteredFixtures(region, false, false, false));
        }

        // The adapter gets the new list and is told to redraw everything, since rows is replaced
        // rather than edited.
        adapter.setDataSet(rows);
        adapter.notifyDataSetChanged();
        if (scrollToUserTeam)
            scrollToUserTeam(true);
    }

    /**
     * Only the first true flag counts; region is read only when all three flags are false. Each
     * type list is already in play order before the competition lists are re-sorted by fixture
     * title, so reports sharing a title stay together. International reports are not re-sorted:
     * all World Cup types come first, then all Euros types.
     */
    private ArrayList<MatchReport> getFilteredFixtures(Region region, boolean adjustForChampsLeague, boolean adjustForEuropaLeague, boolean adjustForInternational) {
        ArrayList<MatchReport> filteredFixtures = new ArrayList<MatchReport>();
        if (adjustForChampsLeague) {
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT));
            filteredFixtures = SortHelper.sortMatchReportsByFixtureTitle(filteredFixtures);
        } else if (adjustForEuropaLeague) {
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT));
            filteredFixtures = SortHelper.sortMatchReportsByFixtureTitle(filteredFixtures);
        } else if (adjustForInternational) {
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_WORLD_CUP_QUALIFY));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_WORLD_CUP_KNOCKOUT));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROS_QUALIFY));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROS_GROUPS));
            filteredFixtures.addAll(getReportsForType(FixtureType.FIXTURE_TYPE_EUROS_KNOCKOUT));
        } else {
            // Domestic view: each league's reports in the region's league order, then the region's
            // cup reports at the end.
            for (AbstractLeague league : region.leagues) {
                filteredFixtures.addAll(getReportsForLeague(league));
            }
            filteredFixtures.addAll(getReportsForCup(region));
        }
        return filteredFixtures;
    }

    /**
     * Collects domestic cup reports whose home team's league belongs to this region, matched by
     * reference, then sorts them into play order.
     */
    public ArrayList<MatchReport> getReportsForCup(Region region) {
        ArrayList<MatchReport> matchedReports = new ArrayList<MatchReport>();
        for (MatchReport report : matchReports) {
            if (report.fixture.fixtureType == FixtureType.FIXTURE_TYPE_DOMESTIC_CUP) {
                if (report.fixture.getHomeTeam().league.getRegion() == region) {
                    matchedReports.add(report);
                }
            }
        }
        matchedReports = SortHelper.sortMatchReportsByPlayOrder(matchedReports);
        return matchedReports;
    }

    /**
     * Collects domestic league reports whose home team plays in this league, then sorts them into
     * play order.
     */
    private ArrayList<MatchReport> getReportsForLeague(AbstractLeague league) {
        ArrayList<MatchReport> matchedReports = new ArrayList<MatchReport>();
        for (MatchReport report : matchReports) {
            if (report.fixture.fixtureType == FixtureType.FIXTURE_TYPE_DOMESTIC_LEAGUE) {
                if (report.fixture.getHomeTeam().league.equals(league)) {
                    matchedReports.add(report);
                }
            }
        }
        matchedReports = SortHelper.sortMatchReportsByPlayOrder(matchedReports);
        return matchedReports;
    }

    /**
     * Collects every report of one fixture type, in play order.
     */
    private ArrayList<MatchReport> getReportsForType(FixtureType type) {
        ArrayList<MatchReport> matchedReports = new ArrayList<MatchReport>();
        for (MatchReport report : matchReports) {
            if (report.fixture.fixtureType == type) {
                matchedReports.add(report);
            }
        }
        matchedReports = SortHelper.sortMatchReportsByPlayOrder(matchedReports);
        return matchedReports;
    }

    private void scrollToUserTeam(boolean animate) {
        // Nothing to scroll to when the filter produced no rows.
        if (rows.size() == 0)
            return;
        int userTeamIndex = getUserTeamIndex();
        scrollToRow(userTeamIndex, animate);
    }

    /**
     * Returns the index of the first header or match row whose fixture involves the user's club or
     * national team, or 0 when none does, so the list stays at the top.
     */
    private int getUserTeamIndex() {
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();
        for (int x = 0; x < rows.size(); x++) {
            SBPair pair = rows.get(x);
            MatchReport row = pair.matchReport;
            // Only header and match rows are checked, because info rows carry a CSVContainer
            // instead of a report.
            if (pair.left.equals(ROW_ID_MATCH_HEADER) || pair.left.equals(ROW_ID_MATCH)) {
                if (FSApp.userManager.userPlayer.team != null) {
                    if (row.fixture.involvesTeam(FSApp.userManager.userPlayer.team))
                        return x;
                }
                if (nationalTeam != null) {
                    if (row.fixture.involvesTeam(nationalTeam))
                        return x;
                }
            }
        }
        return 0;
    }

    private void scrollToRow(final int index, boolean animate) {
        // Posted so it runs after layout, when getHeight is known; an offset of half the height
        // puts the row near the middle of the screen.
        mRecyclerView.post(() -> layoutManager.scrollToPositionWithOffset(index, mRecyclerView.getHeight() / 2));
    }

    /**
     * Produces, for each report, one header or match row and then max(home, away) info rows. For
     * example, home events goal A, goal A, red card B and away events goal C give two info rows: A
     * with both goal times beside C, then B's red card beside a blank.
     */
    private ArrayList<SBPair> buildTableArray(ArrayList<MatchReport> filteredReports) {
        ArrayList<SBPair> rtnList = new ArrayList<SBPair>();

        MatchReport lastMatchReport = null;
        for (MatchReport report : filteredReports) {
            // Compares each report with the previous one to decide whether a new competition or
            // round heading is needed.
            if (isHeaderRequired(report, lastMatchReport))
                rtnList.add(new SBPair(ROW_ID_MATCH_HEADER, report));
            else
                rtnList.add(new SBPair(ROW_ID_MATCH, report));

            // add rows for all events
            ArrayList<MatchEvent> homeEvents = report.getDisplayHomeEvents(true);
            ArrayList<MatchEvent> awayEvents = report.getDisplayAwayEvents(true);

            // condense events to eliminate waste space
            ArrayList<MatchEvent> reducedHomeEvents = getTrimmedMatchEvents(homeEvents);
            ArrayList<MatchEvent> reducedAwayEvents = getTrimmedMatchEvents(awayEvents);

            for (int eventCtr = 0; eventCtr < Math.max(reducedHomeEvents.size(), reducedAwayEvents.size()); eventCtr++) {
                // When one side has fewer events, that side is blank: text " " and type number 0.
                MatchEvent homeEvent = eventCtr >= reducedHomeEvents.size() ? null : reducedHomeEvents.get(eventCtr);
                MatchEvent awayEvent = eventCtr >= reducedAwayEvents.size() ? null : reducedAwayEvents.get(eventCtr);
                String col3 = homeEvent == null ? " " : toEventString(homeEvent, homeEvents);
                String col6 = awayEvent == null ? " " : toEventString(awayEvent, awayEvents);

                int col4 = homeEvent == null ? 0: MatchScoresAdapter.getMatchEventTypeNum(homeEvent.type);
                int col5 = awayEvent == null ? 0: MatchScoresAdapter.getMatchEventTypeNum(awayEvent.type);

                // Fields are home type, home text, away type, away text, joined by "|"; the
                // separator is passed as a backslash-escaped pipe.
                CSVContainer csv = new CSVContainer("\\" + "|", col4 + "|" + col3 + "|" + col5 + "|" + col6);
                rtnList.add(new SBPair(ROW_ID_INFO, csv));
            }

            lastMatchReport = report;
        }
        return rtnList;
    }

    /**
     * Keeps only the first goal event of each player, since that row will list all of that
     * player's goal times; every non-goal event is kept in order. Example: goals by A, B, A give
     * the events for A and B only.
     */
    private ArrayList<MatchEvent> getTrimmedMatchEvents(ArrayList<MatchEvent> allEvents) {
        ArrayList<FootyPlayer> scoredPlayers = new ArrayList<FootyPlayer>();
        ArrayList<MatchEvent> trimmedEvents = new ArrayList<MatchEvent>();


        for (MatchEvent event : allEvents) {
            if ((event.type == MatchEventType.EVENT_GOAL) ||
                    (event.type == MatchEventType.EVENT_GOAL_PEN) ||
                    (event.type == MatchEventType.EVENT_GOAL_FREE_KICK)
            ) {
                // contains uses the player's equals to spot repeat scorers.
                if (!scoredPlayers.contains(event.player)) {
                    trimmedEvents.add(event);
                    scoredPlayers.add(event.player);
                }
            } else {
                trimmedEvents.add(event);
            }
        }

        return trimmedEvents;
    }

    /**
     * Joins the times of every goal, penalty and free-kick event by this player into one string
     * separated by ", ", in event order; players are matched by reference.
     */
    private String getGoalString(ArrayList<MatchEvent> allEvents, FootyPlayer player) {
        String goalStr = "";

        boolean first = true;
        for (MatchEvent event : allEvents) {
            if (event.player == player) {
                if ((event.type == MatchEventType.EVENT_GOAL) ||
                        (event.type == MatchEventType.EVENT_GOAL_PEN) ||
                        (event.type == MatchEventType.EVENT_GOAL_FREE_KICK)
                ) {
                    goalStr = goalStr + (first ? "" : ", ") + event.getTimeString();
                    first = false;
                }
            }
        }
        return goalStr;
    }

    /**
     * Goals show the player's initial and surname followed by all of that player's goal times; red
     * cards show the name and one time. Any other event type gives an empty string, though its row
     * still carries the type number.
     */
    private String toEventString(MatchEvent event, ArrayList<MatchEvent> allEvents) {

        if (event == null) return " ";

        String desc = "";
        if ((event.type == MatchEventType.EVENT_GOAL) ||
                (event.type == MatchEventType.EVENT_GOAL_PEN) ||
                (event.type == MatchEventType.EVENT_GOAL_FREE_KICK)
        ) {
            desc = event.player.getInitialAndSurname(true) + " " + getGoalString(allEvents, event.player);
        } else if (event.type == MatchEventType.EVENT_RED_CARD) {
            desc = event.player.getInitialAndSurname(true) + " " + event.getTimeString();
        }

        return desc;
    }

    /**
     * The first report always gets a header. Consecutive domestic cup reports, and consecutive
     * European or international reports with the same fixture title, share one header. Otherwise a
     * new header starts when the home team's league, the batch number or the fixture type changes
     * from the previous report.
     */
    private boolean isHeaderRequired(MatchReport report, MatchReport lastMatchReport) {
        if (lastMatchReport == null)
            return true;
        if (report.fixture.fixtureType == FixtureType.FIXTURE_TYPE_DOMESTIC_CUP &&
                lastMatchReport.fixture.fixtureType == FixtureType.FIXTURE_TYPE_DOMESTIC_CUP)
            return false;
        if (Helper.isChampsLeagueFixture(report.fixture.fixtureType) && report.fixture.getFixtureTitle().equals(lastMatchReport.fixture.getFixtureTitle()))
            return false;
        if (Helper.isEuropaLeagueFixture(report.fixture.fixtureType) && report.fixture.getFixtureTitle().equals(lastMatchReport.fixture.getFixtureTitle()))
            return false;
        if (Helper.isWorldCupFixture(report.fixture.fixtureType) && report.fixture.getFixtureTitle().equals(lastMatchReport.fixture.getFixtureTitle()))
            return false;
        if (Helper.isEurosFixture(report.fixture.fixtureType) && report.fixture.getFixtureTitle().equals(lastMatchReport.fixture.getFixtureTitle()))
            return false;

        // Leagues are compared by reference here, unlike the equals check in getReportsForLeague.
        if (report.fixture.getHomeTeam().league != lastMatchReport.fixture.getHomeTeam().league)
            return true;
        if (report.fixture.getBatchNo() != lastMatchReport.fixture.getBatchNo())
            return true;
        if (report.fixture.fixtureType != lastMatchReport.fixture.fixtureType)
            return true;
        return false;
    }

    /**
     * This method performs body click logic.
     */
    @Override
    public void onClick(View v) {
        // Play a click sound
        SoundPoolPlayer.playBeep(this, 0);

        // if the NEXT button has been clicked
        if (v.getId() == R.id.btnNext) {
            // Closes the screen.
            finish();
        } else if (v.getId() == R.id.fmHome) {
            // Home clears any picked region and returns to the default view of the user's match.
            regionFilter = null;
            refreshReports(getDefaultRegionFilter(), true);
        } else if (v.getId() == R.id.fmSelectRegion) {
            // This plays the beep a second time, after the one at the top of onClick.
            SoundPoolPlayer.playBeep(MatchScoresActivity.this, 0);

            Intent nextScreen = new Intent(MatchScoresActivity.this, EuropeMapActivity.class);
            // Lets the map offer the Champions League, Europa League and international views as
            // well as countries.
            nextScreen.putExtra("allowChampionsLeague", true);
            nextScreen.putExtra("allowEuropaLeague", true);
            nextScreen.putExtra("allowInternational", true);
            regionResultListener.launch(nextScreen);
        }
    }

    /**
     * Registered as a field initializer so registration happens while the activity is being
     * created, before it starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> regionResultListener = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            // The "result" extra holds the chosen region or competition code; it is kept in
            // regionFilter, so getDefaultRegionFilter returns it until Home clears it.
            regionFilter = result.getData().getStringExtra("result");
            refreshReports(regionFilter, true);
        }
    });
}
