/*
 * Plays back an already simulated match report minute by minute and lets the user's own chances be
 * decided in one-on-one duels. onCreate builds per-player view containers from the report, turns
 * the user's goals and misses into duel events, and sorts all events into a pending queue. A
 * Handler tick loop then calls processMin, which either fires the head event when its minute
 * matches the clock or advances the clock, pausing for goal flashes, duels and half time. Duel
 * results come back through an activity result launcher, which rewrites the event into a goal or a
 * miss before the loop resumes. At full time the container goal totals overwrite the fixture
 * score, ratings and man of the match are recomputed, and the next speed-button tap opens the
 * reward or scores screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.MatchAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.MatchResult;
import com.galvitor.footballsuperstar2.Interfaces.RTEngineHandler;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.RTMatchViewContainerPair;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Drugs.DrugPill;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventGenerator;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchRating;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchSimulator;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchEngine;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchSpeed;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchState;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchViewContainer;
import com.galvitor.footballsuperstar2.Other.domain.onevone.OneVOneContainer;
import com.galvitor.footballsuperstar2.Other.domain.onevone.OneVOneHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.RightSlideItemAnimator;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.UserSeason;

import java.util.ArrayList;

public class MatchActivity extends BaseActivity {

    /**
     * Driven by GameFactory.isOkToSave, the same check that makes onCreate abort before any view
     * is built.
     */
    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    public boolean isSaveOnBackground() {
        return false;
    }

    /**
     * Experience bonus passed to the reward screen as motmPercent, only when the user's container
     * is flagged man of the match.
     */
    public float MOTM_EXP_PERCENT               = 1.0f;

    public float ANIM_PLAYER_RATING_DURATION    = 0.75f;

    /**
     * List of rows, each pairing a home container with the away container at the same index.
     */
    private RecyclerView table;
    private TextView lblAwayScore;
    private TextView lblAwayTeam;
    private TextView lblHomeScore;
    private TextView lblHomeTeam;
    private LinearLayout viewAwayTeam;
    private LinearLayout viewHomeTeam;

    private ImageView imgHomeLogo;
    private ImageView imgAwayLogo;

    private TextView lblHeaderDate;
    private TextView lblHeaderCompetition;
    private TextView lblHeaderStadium;

    /**
     * Report being played, read from UserSeason.report; its events, squads, ratings and fixture
     * are changed in place as the match plays out.
     */
    public MatchReport report;
    /**
     * Kept so toNextScreen can put the week's reports back into UserSeason.matchReports before
     * leaving.
     */
    public ArrayList<MatchReport> weeklyReports;

    private FSSlideAnimView btnMatchSpeed1;
    private FSSlideAnimView btnMatchSpeed2;
    private FSSlideAnimView btnMatchSpeed3;
    private FSSlideAnimView btnMatchSpeed4;
    private FSSlideAnimView btnMatchSpeedAuto;

    private TextView lblEventDesc;

    /**
     * Match clock in minutes. processMin advances it one step per tick, and halfFinished moves it
     * back to one minute before each new period.
     */
    int currentMin;
    /**
     * Regulation end minutes of each period. They are used to format stoppage time as "45+2" and
     * to choose where the clock restarts after a break.
     */
    private int MAX_MINS_1ST_HALF   = 45;
    private int MAX_MINS_2ND_HALF   = 90;
    private int MAX_MINS_EAT_1ST_HALF = 105;
    private int MAX_MINS_EAT_2ND_HALF = 120;

    /**
     * Actual end minutes including random stoppage, fixed once by setHalfEndTimes and compared for
     * equality in isHalfFinished.
     */
    int mins1stHalfEnd;
    int mins2ndHalfEnd;
    int minsEt1HalfEnd;
    int minsEt2HalfEnd;

    RTMatchState matchState;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so ticks
     * and UI updates run on that thread.
     */
    private Handler mainTimer = new Handler();
    /**
     * Each tick reschedules itself only while processMin returns true, so a false return stops the
     * loop. Everything that restarts it calls removeCallbacks before post, so at most one tick is
     * pending.
     */
    private Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            if (processMin())
                mainTimer.postDelayed(this, matchEngine.getDurationForMinsSpeed());
        }
    };

    private MatchAdapter adapter;
    private RTMatchEngine matchEngine;

    public ArrayList<RTMatchViewContainerPair> squad;
    public ArrayList<RTMatchViewContainer> homeSquad;
    public ArrayList<RTMatchViewContainer> awaySquad;

    private OneVOneHandler oneVOneHandler;

    /**
     * Pending events sorted by time; processMin always looks at index 0 and removes it once fired.
     */
    private ArrayList<MatchEvent> wipEvents;

    private ActivityResultLauncher<Intent> matchRewardActivityResultLauncher;
    private ActivityResultLauncher<Intent> player1v1ActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When saving is not allowed, setup stops right after super.onCreate, and no layout,
        // launcher or tick loop is created.
        if(!GameFactory.isOkToSave())
            return;

        setContentView(R.layout.activity_match);

        table = findViewById(R.id.table);
        lblEventDesc = findViewById(R.id.lblEventDesc);

        imgHomeLogo = findViewById(R.id.imgHomeLogo);
        imgAwayLogo = findViewById(R.id.imgAwayLogo);
        lblHomeTeam = findViewById(R.id.lblHomeTeam);
        lblHomeScore = findViewById(R.id.lblHomeScore);
        lblAwayScore = findViewById(R.id.lblAwayScore);
        lblAwayTeam = findViewById(R.id.lblAwayTeam);
        viewHomeTeam = findViewById(R.id.viewHomeTeam);
        viewAwayTeam = findViewById(R.id.viewAwayTeam);

        lblHeaderDate = findViewById(R.id.lblHeaderDate);
        lblHeaderCompetition = findViewById(R.id.lblHeaderCompetition);
        lblHeaderStadium = findViewById(R.id.lblHeaderStadium);

        btnMatchSpeed1 = findViewById(R.id.btnMatchSpeed1);
        btnMatchSpeed2 = findViewById(R.id.btnMatchSpeed2);
        btnMatchSpeed3 = findViewById(R.id.btnMatchSpeed3);
        btnMatchSpeed4 = findViewById(R.id.btnMatchSpeed4);
        btnMatchSpeedAuto = findViewById(R.id.btnMatchSpeedAuto);

        // All speed buttons start with their selection animation hidden; refreshSpeedButtons later
        // highlights the chosen one.
        btnMatchSpeed1.setParam(View.GONE, 0);
        btnMatchSpeed2.setParam(View.GONE, 0);
        btnMatchSpeed3.setParam(View.GONE, 0);
        btnMatchSpeed4.setParam(View.GONE, 0);
        btnMatchSpeedAuto.setParam(View.GONE, 0);

        btnMatchSpeed1.setOnClickListener(view -> btnGameSpeed1Pressed());
        btnMatchSpeed2.setOnClickListener(view -> btnGameSpeed2Pressed());
        btnMatchSpeed3.setOnClickListener(view -> btnGameSpeed3Pressed());
        btnMatchSpeed4.setOnClickListener(view -> btnGameSpeed4Pressed());
        btnMatchSpeedAuto.setOnClickListener(view -> btnGameSpeedAutoPressed());

        // auto speed is hidden during the first season of the first career
        boolean auto = GameOptions.isFirstCareer() && FSApp.userManager.userSeason.getCurrentYear() <= GameFactory.getStartYear();
        btnMatchSpeedAuto.setVisibility(auto ? View.GONE : View.VISIBLE);

        // The report and weekly list are taken from static UserSeason fields, so they must be set
        // before this activity starts.
        report = UserSeason.report;
        weeklyReports = UserSeason.matchReports;

        // Any exception while building containers shows the fixture error dialog and stops setup.
        // This includes a captain that is in neither squad, because setting the captain flag on a
        // null container throws.
        try {
            buildViewContainers();
        } catch (Exception e) {
            errorDialog("ERROR: fixture error.", true);
            return;
        }

        deselectAllSpeedButtons();

        // Built before injectOneVOnes, which changes event types afterwards. processMin reads each
        // type only when the event fires, so the changed types apply.
        wipEvents = buildWipEvents();
        if (!GameGlobals.DEVELOPER_MODE_SKIP_1V1S)
            injectOneVOnes();

        currentMin = 0;

        // Every match starts in the first half at minute 0, with stoppage lengths drawn once here
        // and not redrawn later.
        matchState = RTMatchState.RT_MATCH_STATE_1ST_HALF;
        matchEngine = new RTMatchEngine(this);

        setHalfEndTimes();

        updateEventDesc(LanguageHelper.get("Match_KickOff"));

        initRecyclerView();
        refreshHeader();
        refreshTeamHeader();
        refreshScore(0);

        // With auto speed saved, the loop starts at once instead of waiting for a tap. post only
        // queues the tick, so it runs after onCreate has finished, including the launcher
        // registrations below.
        if (FSApp.userManager.userSettings.matchSpeed == RTMatchSpeed.RT_MATCH_SPEED_AUTO)
            autoStartWithUserSpeed();

        // Used for both the reward and the scores screen; whatever that screen returns, this
        // activity then finishes.
        matchRewardActivityResultLauncher=
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            finish();
                        }
                );

        // Fills the table only after adapter creation in initRecyclerView, because refreshData
        // hands the rows to the adapter.
        refreshData();

        // The callback reads the container and matchEvent fields stored by show1v1, because the
        // duel screen returns long after show1v1 has finished.
        player1v1ActivityResultLauncher=
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {

                            // Only an OK result carries a winner id. For any other result code,
                            // nothing here calls oneVOneComplete or reposts the tick.
                            if (result.getResultCode() == RESULT_OK) {
                                Intent intent1 = result.getData();
                                String winner = intent1.getStringExtra("winner");

                                oneVOneComplete(container, matchEvent, winner);
                            }
                        }
                );

        // Quick mode taps the fastest speed, which both selects it and starts the tick loop.
        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE)
            findViewById(R.id.btnMatchSpeed4).performClick();

    }

    /**
     * The adapter is built from the squad field, which buildViewContainers has already created.
     * Because rows are replaced in place, a fixed-size table is declared.
     */
    private void initRecyclerView() {
        adapter = new MatchAdapter(squad, this);

        LinearLayoutManager manager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        table.setLayoutManager(manager);

        RightSlideItemAnimator animator = new RightSlideItemAnimator();
        table.setItemAnimator(animator);

        table.setHasFixedSize(true);
        table.setAdapter(adapter);
    }

    /**
     * Merges both teams' events into one list ordered by minute, so the head of the list is always
     * the next event due.
     */
    private ArrayList<MatchEvent> buildWipEvents() {

        ArrayList<MatchEvent> events = new ArrayList<>();
        events.addAll(report.homeEvents);
        events.addAll(report.awayEvents);
        return SortHelper.sortMatchEventsByTime(events);

    }

    // ************************************************************************//
    // BUTTON PRESSES
    // ************************************************************************//

    private void btnGameSpeed1Pressed() {
        // Each speed handler works the same way. Once the match has finished, a tap moves on to
        // the next screen instead of changing speed. Otherwise it saves the speed and restarts the
        // loop, removing any pending tick first so two loops never run at once.
        SoundPoolPlayer.playBeep(this, 0);
        if (isMatchFinished()) {
            toNextScreen();
            return;
        }

        FSApp.userManager.userSettings.matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_1;

        refreshSpeedButtons();

        mainTimer.removeCallbacks(mainRunnable);
        mainTimer.post(mainRunnable);

    }

    private void btnGameSpeed2Pressed() {
        SoundPoolPlayer.playBeep(this, 0);
        if (isMatchFinished()) {
            toNextScreen();
            return;
        }

        FSApp.userManager.userSettings.matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_2;

        refreshSpeedButtons();

        mainTimer.removeCallbacks(mainRunnable);
        mainTimer.post(mainRunnable);

    }

    private void btnGameSpeed3Pressed() {
        SoundPoolPlayer.playBeep(this, 0);
        if (isMatchFinished()) {
            toNextScreen();
            return;
        }

        FSApp.userManager.userSettings.matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_3;

        refreshSpeedButtons();

        mainTimer.removeCallbacks(mainRunnable);
        mainTimer.post(mainRunnable);

    }

    private void btnGameSpeed4Pressed() {
        SoundPoolPlayer.playBeep(this, 0);
        if (isMatchFinished()) {
            toNextScreen();
            return;
        }

        FSApp.userManager.userSettings.matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_4;

        refreshSpeedButtons();


        mainTimer.removeCallbacks(mainRunnable);
        mainTimer.post(mainRunnable);

    }

    private void btnGameSpeedAutoPressed() {
        SoundPoolPlayer.playBeep(this, 0);
        if (isMatchFinished()) {
            toNextScreen();
            return;
        }

        FSApp.userManager.userSettings.matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_AUTO;

        refreshSpeedButtons();

        mainTimer.removeCallbacks(mainRunnable);
        mainTimer.post(mainRunnable);

    }

    // ************************************************************************//

    public boolean processMin() {

        // An empty queue yields null, and the clock then simply advances.
        MatchEvent event = wipEvents.size() == 0 ? null : wipEvents.get(0);

        // Events fire only when their minute equals the clock exactly. The clock is not advanced
        // on this path, so several events at one minute fire on successive ticks.
        if (event != null && event.time == currentMin) {

            // EVENT/S HAVE BEEN TRIGGERED
            ContainChecker.remove(wipEvents, event);

            // A duel opens the popup and stops the loop; oneVOneComplete restarts it once the
            // result returns.
            if (is1v1Event(event.type)) {
                show1v1(event.type, event);
                return false;
            } else {

                updatePlayerWithEvent(event);
                refreshScore(currentMin);
                refreshData();
                // During the goal flash the loop stops. The animation's completion callback restarts
                // it; a speed tap during the flash restarts it sooner, so the callback replaces that
                // pending tick rather than adding a second one.
                if (isGoalAnimNeeded(event)) {
                    // The scoring team is found by whether the event is in the report's home list;
                    // anything else counts as away.
                    Team whichTeam = null;
                    if (ContainChecker.check(report.homeEvents, event))
                        whichTeam = report.fixture.getHomeTeam();
                    else
                        whichTeam = report.fixture.getAwayTeam();

                    animGoal(whichTeam.getForeColor(), whichTeam.getBackColour(), 0, () -> { mainTimer.removeCallbacks(mainRunnable); mainTimer.post(mainRunnable); });
                    return false;
                }
                // Returning true without advancing lets the next tick check for another event at
                // this same minute.
                return true;
            }

        } else {

            // NO EVENTS BEING TRIGGERED
            if (!GameGlobals.DEVELOPER_MODE_SKIP_1V1S && oneVOneHandler.userMvc.isPlayerOnPitch()) {
                // On a tick with no event due, and while the user is on the pitch, there is a
                // one-in-110 chance of a random duel with no event attached.
                if (HelperMaths.oneInXChance(110)) {
                    show1v1(MatchEventType.EVENT_1V1_MISC, null);
                    return false;
                }
            }
        }
        // JUST ADD NEXT MIN
        currentMin += 1;
        // The end check runs after the increment. For example, with mins1stHalfEnd 47, the tick
        // that raises the clock from 46 to 47 ends the half, and the loop stops.
        if (isHalfFinished()) {
            halfFinished();
            if (isMatchFinished()) {
                matchFinished();
            }
            return false;
        }

        // Picks the regulation end of the current period to split the clock into normal and added
        // time for display.
        int maxRegTime = 0;

        switch (matchState) {
            case RT_MATCH_STATE_2ND_HALF:
                maxRegTime = MAX_MINS_2ND_HALF;
                break;
            case RT_MATCH_STATE_1ST_HALF:
                maxRegTime = MAX_MINS_1ST_HALF;
                break;
            case RT_MATCH_STATE_1ST_EAT:
                maxRegTime = MAX_MINS_EAT_1ST_HALF;
                break;
            case RT_MATCH_STATE_2ND_EAT:
                maxRegTime = MAX_MINS_EAT_2ND_HALF;
                break;
            default:
                break;
        }

        // For example, in the second half at clock 92 with a regulation end of 90, addedTime is 2
        // and the label reads "90+2 mins"; at clock 60 it reads "60 mins".
        int addedTime = 0;
        if (currentMin > maxRegTime)
            addedTime = currentMin - maxRegTime;

        if (addedTime > 0)
            updateEventDesc(maxRegTime + "+" + addedTime + " mins");
        else
            updateEventDesc(currentMin + " mins");

        return true;
    }

    public void refreshHeader() {
        lblHeaderDate.setText(FSApp.userManager.userSeason.getGameDateString(this));
        lblHeaderCompetition.setText(report.fixture.getFixtureTitle());
        // A neutral-ground fixture shows a localized label instead of the home stadium.
        String stadium = report.fixture.isNeutralGround() ? LanguageHelper.get("Match_NeutralGround") : report.fixture.getHomeTeam().stadium;
        lblHeaderStadium.setText(stadium);
    }

    public void refreshTeamHeader() {

        // Each team bar uses the team's fore colour as background and its back colour as text, the
        // same pairing animGoal starts with.
        Team hTeam = report.fixture.getHomeTeam();
        Team aTeam = report.fixture.getAwayTeam();

        viewHomeTeam.setBackgroundColor(hTeam.getForeColor());
        viewAwayTeam.setBackgroundColor(aTeam.getForeColor());
        lblHomeTeam.setText(hTeam.teamName);
        lblAwayTeam.setText(aTeam.teamName);
        lblHomeTeam.setTextColor(hTeam.getBackColour());
        lblAwayTeam.setTextColor(aTeam.getBackColour());
        imgHomeLogo.setImageDrawable(hTeam.getLogo());
        imgAwayLogo.setImageDrawable(aTeam.getLogo());

    }

    /**
     * The score is summed from container goal counts, not read from the fixture. For example, home
     * goals of 2 and 1 across two players show 3.
     */
    public void refreshScore(int min) {

        int homeScore = getScoreFromContainers(homeSquad);
        int awayScore = getScoreFromContainers(awaySquad);

        lblHomeScore.setText("" + homeScore);
        lblAwayScore.setText("" + awayScore);
    }

    /**
     * Containers are built from each report squad's starters, subs and formation. The duel handler
     * is given the user's container, so the user must be found in one of the squads.
     */
    public void buildViewContainers() {

        squad = new ArrayList<>();

        homeSquad = RTMatchViewContainer.toMatchViewContainer(this, report.fixture.getHomeTeam(),
                report.homeSquad.startingPlayers, report.homeSquad.subPlayers, report.homeSquad.formation);

        awaySquad = RTMatchViewContainer.toMatchViewContainer(this, report.fixture.getAwayTeam(),
                report.awaySquad.startingPlayers, report.awaySquad.subPlayers, report.awaySquad.formation);

        RTMatchViewContainer hc = getContinerForPlayer(report.homeSquad.captain);
        RTMatchViewContainer ac = getContinerForPlayer(report.awaySquad.captain);
        hc.captain = true;
        ac.captain = true;

        RTMatchViewContainer userView = getContinerForPlayer(FSApp.userManager.userPlayer);
        oneVOneHandler = new OneVOneHandler(report, userView);

    }

    /**
     * Rebuilds every row from the current containers and passes the finished flag so the adapter
     * can change its display. It pairs by home index, so awaySquad must have at least as many
     * containers as homeSquad; extra away entries are not shown.
     */
    private void refreshData() {
        squad.clear();

        for (int count = 0; count < homeSquad.size(); count++) {
            RTMatchViewContainerPair vcp = new RTMatchViewContainerPair(homeSquad.get(count), awaySquad.get(count));
            squad.add(vcp);
        }

        adapter.setDataSet(squad, isMatchFinished());

    }

    /**
     * Applies an event to the scorer's container and, for goals, to the assist's container. These
     * counts are the source of the displayed and final score.
     */
    public void updatePlayerWithEvent(MatchEvent event) {

        RTMatchViewContainer view = getContinerForPlayer(event.player);
        RTMatchViewContainer assistView = event.assist == null ? null : getContinerForPlayer(event.assist);

        FootyPlayer p = view.person instanceof FootyPlayer ? (FootyPlayer) view.person : null;

        switch (event.type) {

            case EVENT_GOAL:
            case EVENT_GOAL_FREE_KICK:
            case EVENT_GOAL_PEN:
                view.goals++;
                if (assistView != null)
                    assistView.assists++;
                break;

            case EVENT_RED_CARD:
                view.redCard = true;
                break;

            case EVENT_INJURY:
                view.injured = true;
                break;

            case EVENT_YELLOW_CARD:
                view.yellowCard = true;
                break;

            case EVENT_SUBBIE_ON:
                view.subOn = true;
                // A player coming on takes the role of the underlying FootyPlayer as his playing
                // position; other person types keep the existing position.
                view.playingPos = p == null ? view.playingPos : p.role;
                break;

            case EVENT_SUBBIE_OFF:
                view.subOff = true;
                break;
        }

    }

    /**
     * Finds a container by reference identity with the person, checking home then away. It returns
     * null when the player is in neither squad.
     */
    public RTMatchViewContainer getContinerForPlayer(FootyPlayer player) {

        for (RTMatchViewContainer vc : homeSquad) {
            if (vc.person == player)
                return vc;
        }

        for (RTMatchViewContainer vc : awaySquad) {
            if (vc.person == player)
                return vc;
        }

        return null;
    }

    /**
     * Compares by reference with the fixture's home team; any other team, including null, gets the
     * away containers.
     */
    public ArrayList<RTMatchViewContainer> getTeamContainers(Team team) {
        return team == report.fixture.getHomeTeam() ? homeSquad : awaySquad;
    }

    /**
     * Matches the opponent by uuid against the home team uuid turned into a string. It returns
     * null when the fixture has no user opponent.
     */
    public ArrayList<RTMatchViewContainer> getOpponentSquad() {
        Team opponentTeam = report.fixture.getUserOpponent();
        if (opponentTeam == null)
            return null;

        return opponentTeam.uuid.equals(report.fixture.getHomeTeamUUID() + "") ? homeSquad : awaySquad;
    }

    /**
     * Same uuid test as getOpponentSquad, for the user's own team, and null when the fixture has
     * none.
     */
    public ArrayList<RTMatchViewContainer> getUserSquad() {
        Team userTeam = report.fixture.getUserTeam();
        if (userTeam == null)
            return null;

        return userTeam.uuid.equals(report.fixture.getHomeTeamUUID() + "") ? homeSquad : awaySquad;
    }

    /**
     * Moves to the next period and sets the clock one minute before that period's regulation
     * start. The increment on the next tick then lands on 45, 90 or 105. A second beep is played
     * for each case except the second extra-time half.
     */
    private void halfFinished() {

        SoundPoolPlayer.playBeep(this, 12);

        deselectAllSpeedButtons();

        switch (matchState) {
            case RT_MATCH_STATE_1ST_HALF:
                SoundPoolPlayer.playBeep(this, 12);

                matchState = RTMatchState.RT_MATCH_STATE_2ND_HALF;
                currentMin = MAX_MINS_1ST_HALF - 1;
                break;

            case RT_MATCH_STATE_2ND_HALF:
                SoundPoolPlayer.playBeep(this, 13);

                // Extra time is played only when the fixture needs a winner and the container
                // scores are level; otherwise the second half ends the match.
                matchState = isExtraTimeNeeded() ? RTMatchState.RT_MATCH_STATE_1ST_EAT : RTMatchState.RT_MATCH_STATE_FINISHED;
                currentMin = MAX_MINS_2ND_HALF - 1;

                if (matchState == RTMatchState.RT_MATCH_STATE_1ST_EAT) {
                    report.extraTimeNeeded = true;
                    // Extra time replaces all remaining events with one generated goal.
                    // report.extraTimeNeeded records which path was taken.
                    addEatMatchEvents();
                }else
                    report.extraTimeNeeded = false;

                break;

            case RT_MATCH_STATE_1ST_EAT:

                SoundPoolPlayer.playBeep(this, 12);

                matchState = RTMatchState.RT_MATCH_STATE_2ND_EAT;
                currentMin = MAX_MINS_EAT_1ST_HALF - 1;
                break;

            case RT_MATCH_STATE_2ND_EAT:

                SoundPoolPlayer.playBeep(this, 13);

                matchState = RTMatchState.RT_MATCH_STATE_FINISHED;
                break;
        }

        // The full-time label shows both at the real end and before extra time. Only half-time
        // breaks reach the explicit removeCallbacks, and all breaks stop the loop because
        // processMin returns false afterwards.
        if (matchState == RTMatchState.RT_MATCH_STATE_1ST_EAT || matchState == RTMatchState.RT_MATCH_STATE_FINISHED)
            updateEventDesc(LanguageHelper.get("Match_FullTime"));
        else {
            updateEventDesc(LanguageHelper.get("Match_HalfTime"));
            mainTimer.removeCallbacks(mainRunnable);

            if (GameGlobals.DEVELOPER_MODE_QUICK_MODE)
                findViewById(R.id.btnMatchSpeed4).performClick();
        }

        // With auto speed, play resumes straight after each break; only a finished match is not
        // restarted.
        if (FSApp.userManager.userSettings.matchSpeed == RTMatchSpeed.RT_MATCH_SPEED_AUTO && matchState != RTMatchState.RT_MATCH_STATE_FINISHED)
            autoStartWithUserSpeed();
    }

    public void matchFinished() {

        Log.d(getClass().getName(), "Old Score: " + report.fixture.getHomeGoals() + " - " + report.fixture.getAwayGoals());

        int hs = getScoreFromContainers(homeSquad);
        int aw = getScoreFromContainers(awaySquad);

        // The container totals replace the simulated score, because duels and the extra-time goal
        // can change the outcome.
        report.fixture.setResult(hs, aw);

        Log.d(getClass().getName(), "New Score: " + report.fixture.getHomeGoals() + " - " + report.fixture.getAwayGoals());

        // Only when the user played is the duel total added to the user's rating. For example, 7.5
        // plus an adjuster of 3.0 gives 10.5, which is cut to 10.0; 2.0 minus 1.5 gives 0.5, which
        // is raised to 1.0.
        if (report.didPlayerParticipate(FSApp.userManager.userPlayer)) {

            MatchRating oldRating = report.getUserRating();
            Log.d(getClass().getName(), "Rating before: " + String.format("%.1f", oldRating.rating));

            oldRating.rating += oneVOneHandler.ratingAdjuster;

            // LIMIT MAX or MIN?
            oldRating.rating = Math.min(oldRating.rating, 10.0f);
            oldRating.rating = Math.max(oldRating.rating, 1.0f);
            Log.d(getClass().getName(), "Rating after: " + String.format("%.1f", oldRating.rating));

        }

        // Copies the final ratings onto containers so the finished table can show them. Every
        // rated player must have a container.
        for (MatchRating rating : report.homeRatings) {
            RTMatchViewContainer vc = getContinerForPlayer(rating.player);
            vc.rating = rating.rating;
        }

        for (MatchRating rating : report.awayRatings) {
            RTMatchViewContainer vc = getContinerForPlayer(rating.player);
            vc.rating = rating.rating;
        }

        Log.d(getClass().getName(), "Motm before: " + report.motm.player.getName());
        // Man of the match is recomputed from the final ratings, since the user's rating may have
        // changed above.
        report.motm = report.getManOfTheMatch(report.homeRatings, report.awayRatings);
        Log.d(getClass().getName(), "Motm after: " + report.motm.player.getName());

        RTMatchViewContainer vc = getContinerForPlayer(report.motm.player);
        vc.motm = true;

        MatchSimulator.performPostProcessing(report);

        refreshData();

        // Stops any pending tick; from now on speed-button taps call toNextScreen instead.
        mainTimer.removeCallbacks(mainRunnable);

        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE)
            findViewById(R.id.btnMatchSpeed4).performClick();
    }

    /**
     * A match without the user goes straight to the scores screen. Otherwise the reward screen
     * receives the rating, the result and each experience bonus as extras. Both routes restore
     * UserSeason.matchReports first.
     */
    public void toNextScreen() {

        if (!report.didPlayerParticipate(FSApp.userManager.userPlayer)) {
            Intent intent = new Intent(this, MatchScoresActivity.class);

            UserSeason.matchReports = weeklyReports;
            matchRewardActivityResultLauncher.launch(intent);

            return;
        }

        RTMatchViewContainer user = getContinerForPlayer(FSApp.userManager.userPlayer);

        float matchRating = user.rating;
        MatchResult res = MatchResult.MATCH_RESULT_DRAW;
        if (report.fixture.isDraw()) {
            res = MatchResult.MATCH_RESULT_DRAW;
        } else {
            // Win or loss is decided by comparing the winning team's uuid with the user's team
            // uuid; a draw is checked first, so getWinnerTeam is only called when there is a
            // winner.
            boolean winner = report.fixture.getWinnerTeam().uuid.equals(report.fixture.getUserTeam().uuid);
            if (winner)
                res = MatchResult.MATCH_RESULT_WIN;
            else
                res = MatchResult.MATCH_RESULT_LOST;
        }

        // The boot bonus stays 0 when no boot is equipped; otherwise it is the boot's percent for
        // this result.
        float bootPercent = 0.0f;
        if (FSApp.userManager.userEquipment.hasBoot()) {
            switch (res) {
                case MATCH_RESULT_DRAW:
                    bootPercent = FSApp.userManager.userEquipment.userBoot.drawExpPercent;
                    break;
                case MATCH_RESULT_WIN:
                    bootPercent = FSApp.userManager.userEquipment.userBoot.winExpPercent;
                    break;
                case MATCH_RESULT_LOST:
                    bootPercent = FSApp.userManager.userEquipment.userBoot.lossExpPercent;
                    break;
            }
        }

        Team opponent = report.fixture.getUserOpponent();
        String competition = report.fixture.getLogo();

        // With no drug pill, the image extra is null and its percent is 0.
        DrugPill pill = FSApp.userManager.userPlayer.drug;
        String pillImage = pill == null ? null : pill.image;
        float pillPercent = pill == null ? 0.0f : pill.getMatchExpPercent();

        float motmPercent = !user.motm ? 0.0f : MOTM_EXP_PERCENT;

        Intent intent = new Intent(this, MatchRewardActivity.class);

        intent.putExtra("matchRating", matchRating);
        intent.putExtra("matchResult", res);
        intent.putExtra("opponentPercent", report.fixture.getMatchRewardOpponent());
        intent.putExtra("competitionPercent", report.fixture.getMatchRewardCompetition());
        intent.putExtra("competitionImg", competition);
        intent.putExtra("bootPercent", bootPercent);
        intent.putExtra("bootImg", FSApp.userManager.userEquipment.getUserBootImageName());
        intent.putExtra("opponentImg", opponent.getLogoPath());
        intent.putExtra("pillPercent", pillPercent);
        intent.putExtra("motmPercent", motmPercent);
        intent.putExtra("pillImg", pillImage);

        UserSeason.matchReports = weeklyReports;
        matchRewardActivityResultLauncher.launch(intent);

    }

    // ************************************************************************//
    // ANIMATION
    // ************************************************************************//

    private void updateEventDesc(String txt) {
        // Sets the banner back to dark gray with white text on every update, which undoes the
        // colours left by animGoal.
        lblEventDesc.setBackgroundColor(getColor(R.color.darkGray));
        lblEventDesc.setTextColor(getColor(R.color.white));
        lblEventDesc.setText(txt);
    }

    private boolean isGoalAnimNeeded(MatchEvent event) {
        switch (event.type) {
            case EVENT_GOAL_PEN:
            case EVENT_GOAL:
            case EVENT_GOAL_FREE_KICK:
                return true;
        }
        return false;
    }

    /**
     * Exactly one button shows its selection animation, the one for the saved speed.
     */
    private void refreshSpeedButtons() {

        switch (FSApp.userManager.userSettings.matchSpeed) {
            case RT_MATCH_SPEED_1:
                btnMatchSpeed1.showAnimation();
                btnMatchSpeed2.hideAnimation();
                btnMatchSpeed3.hideAnimation();
                btnMatchSpeed4.hideAnimation();
                btnMatchSpeedAuto.hideAnimation();
                break;

            case RT_MATCH_SPEED_2:
                btnMatchSpeed1.hideAnimation();
                btnMatchSpeed2.showAnimation();
                btnMatchSpeed3.hideAnimation();
                btnMatchSpeed4.hideAnimation();
                btnMatchSpeedAuto.hideAnimation();
                break;

            case RT_MATCH_SPEED_3:
                btnMatchSpeed1.hideAnimation();
                btnMatchSpeed2.hideAnimation();
                btnMatchSpeed3.showAnimation();
                btnMatchSpeed4.hideAnimation();
                btnMatchSpeedAuto.hideAnimation();
                break;

            case RT_MATCH_SPEED_4:
                btnMatchSpeed1.hideAnimation();
                btnMatchSpeed2.hideAnimation();
                btnMatchSpeed3.hideAnimation();
                btnMatchSpeed4.showAnimation();
                btnMatchSpeedAuto.hideAnimation();
                break;

            case RT_MATCH_SPEED_AUTO:
                btnMatchSpeed1.hideAnimation();
                btnMatchSpeed2.hideAnimation();
                btnMatchSpeed3.hideAnimation();
                btnMatchSpeed4.hideAnimation();
                btnMatchSpeedAuto.showAnimation();
                break;
        }
    }

    private void deselectAllSpeedButtons() {

        btnMatchSpeed1.hideAnimation();
        btnMatchSpeed2.hideAnimation();
        btnMatchSpeed3.hideAnimation();
        btnMatchSpeed4.hideAnimation();
        btnMatchSpeedAuto.hideAnimation();

    }

    /**
     * Each call draws one frame and schedules the next through a new Handler. Frames run for count
     * 0 to 9, then the completion handler runs once. Even frames use the fore colour as background
     * and odd frames swap the colours.
     */
    private void animGoal(int foreColor, int backColour, int count, RTEngineHandler handler) {
        // flash the goal banner 10 times, swapping colours each step
        if (count == 10) {
            if (handler != null)
                handler.onAnimationCompletion();
            return;
        }

        // The speed is read on every frame, so a speed change during the flash changes the
        // remaining delays. The delays are 200 ms at speed 1, 100 at speed 2, 40 at speed 3 and 20
        // at speed 4 or auto. For example, the whole flash takes about 2000 ms at speed 1 and 200
        // ms at speed 4.
        int delay = 200;
        switch (FSApp.userManager.userSettings.matchSpeed) {
            case RT_MATCH_SPEED_1:
                break;
            case RT_MATCH_SPEED_2:
                delay = delay/2;
                break;
            case RT_MATCH_SPEED_3:
                delay = delay/5;
                break;
            case RT_MATCH_SPEED_4:
            case RT_MATCH_SPEED_AUTO:
                delay = delay/10;
                break;
        }

        if (count % 2 == 0) {
            lblEventDesc.setBackgroundColor(foreColor);
            lblEventDesc.setTextColor(backColour);
        } else {
            lblEventDesc.setBackgroundColor(backColour);
            lblEventDesc.setTextColor(foreColor);
        }

        lblEventDesc.setText(LanguageHelper.get("Match_Goal"));

        new Handler().postDelayed(() -> {
            animGoal(foreColor, backColour, count + 1, handler);
        }, delay);

    }

    // ************************************************************************//
    // HELPER
    // ************************************************************************//

    private void setHalfEndTimes() {
        // Only the second half's end comes from the report; the other periods get random stoppage
        // added to their regulation minute.
        mins1stHalfEnd = MAX_MINS_1ST_HALF + HelperMaths.randomInt(0, 4);
        mins2ndHalfEnd = report.minNormalTimeEnd;
        minsEt1HalfEnd = MAX_MINS_EAT_1ST_HALF + HelperMaths.randomInt(0, 2);
        minsEt2HalfEnd = MAX_MINS_EAT_2ND_HALF + HelperMaths.randomInt(0, 2);
    }

    /**
     * Any state outside the four periods counts as finished.
     */
    private boolean isHalfFinished() {
        switch (matchState) {
            case RT_MATCH_STATE_1ST_HALF:
                return currentMin == mins1stHalfEnd;
            case RT_MATCH_STATE_2ND_HALF:
                return currentMin == mins2ndHalfEnd;
            case RT_MATCH_STATE_1ST_EAT:
                return currentMin == minsEt1HalfEnd;
            case RT_MATCH_STATE_2ND_EAT:
                return currentMin == minsEt2HalfEnd;
        }
        return true;
    }

    private boolean isMatchFinished() {
        return matchState == RTMatchState.RT_MATCH_STATE_FINISHED;
    }

    /**
     * Uses the person's own role, not the playing position. The squad list must not be null.
     */
    private boolean isOppositionGKOnField(ArrayList<RTMatchViewContainer> opponentSquad) {
        for (RTMatchViewContainer vc : opponentSquad) {
            if (vc.person.role == FootyRole.GK && vc.isPlayerOnPitch())
                return true;
        }

        return false;
    }

    // ************************************************************************//
    // 1V1
    // ************************************************************************//


    private OneVOneContainer container;

    /**
     * Event for the duel in progress, or null for a random duel; read back by the launcher
     * callback.
     */
    private MatchEvent matchEvent;

    /**
     * Prepares a duel and opens the popup. Free kicks and penalties become open-play chances when
     * the opposing keeper is off the pitch, and the event's type is changed too, so the outcome
     * later maps to an open-play goal or miss.
     */
    private void show1v1(MatchEventType type, MatchEvent event) {

        MatchEventType copyType = type;
        boolean gkAvailable = isOppositionGKOnField(getOpponentSquad());
        if (!gkAvailable && (type == MatchEventType.EVENT_1V1_CHANCE_FREE_KICK || type == MatchEventType.EVENT_1V1_CHANCE_PEN)) {
            Log.d("", "Since GK off swapping to EVENT_1V1_CHANCE!!!");
            copyType = MatchEventType.EVENT_1V1_CHANCE;

            if (event != null)
                event.type = copyType;
        }

        OneVOneContainer container = oneVOneHandler.getScenarioForEventType(copyType, getOpponentSquad(), getUserSquad(), gkAvailable);
        Log.d("SB-DEBUG", "Event: " + container.event.uuid + "    gkAvailable:" + gkAvailable);

        Team userTeam = report.fixture.getUserTeam();
        // The left side is always the home team, so the user appears on the left only when the
        // user's team is at home.
        FootyPlayer pLeft = userTeam.uuid.equals(report.fixture.getHomeTeam().uuid) ? container.userPlayer : container.cpuPlayer;
        FootyPlayer pRight = pLeft == container.userPlayer ? container.cpuPlayer : container.userPlayer;

        RTMatchViewContainer vLeft = getContinerForPlayer(pLeft);
        RTMatchViewContainer vRight = getContinerForPlayer(pRight);

        // Abilities and selected ability keys are matched to each side by uuid, so they follow the
        // players whichever side the user is on.
        UserAbilities aLeft = pLeft.uuid.equals(container.userPlayer.uuid) ? container.userAbilities : container.cpuAbilities;
        UserAbilities aRight = pRight.uuid.equals(container.userPlayer.uuid) ? container.userAbilities : container.cpuAbilities;

        ArrayList<String> leftSelectedAbilites = pLeft.uuid.equals(container.userPlayer.uuid) ? container.event.userAbilityKeys : container.event.cpuAbilityKeys;
        ArrayList<String> rightSelectedAbilites = pRight.uuid.equals(container.userPlayer.uuid) ? container.event.userAbilityKeys : container.event.cpuAbilityKeys;

        String eventDesc = container.event.getEventDesc(this, FSApp.userManager.userPlayer, container.cpuPlayer,
                container.teammate, report.fixture.getUserTeam(), report.fixture.getUserOpponent());

        boolean autoProgress = FSApp.userManager.userSettings.matchSpeed == RTMatchSpeed.RT_MATCH_SPEED_AUTO;

        // Stored in fields because the result arrives asynchronously in the launcher callback.
        this.container = container;
        this.matchEvent = event;

        Intent intent = new Intent(this, Player1V1PopupActivity.class);
        intent.putExtra("eventDesc", eventDesc);
        intent.putExtra("selectedAbilitiesLeft", leftSelectedAbilites);
        intent.putExtra("selectedAbilitiesRight", rightSelectedAbilites);
        intent.putExtra("isLeftMe", pLeft.uuid.equals(FSApp.userManager.userPlayer.uuid));
        intent.putExtra("isRightMe", pRight.uuid.equals(FSApp.userManager.userPlayer.uuid));
        // Player objects are only sent for the non-user side; the isLeftMe and isRightMe flags
        // mark the user's side.
        if (!pLeft.uuid.equals(FSApp.userManager.userPlayer.uuid))
            intent.putExtra("playerLeft", pLeft);
        if (!pRight.uuid.equals(FSApp.userManager.userPlayer.uuid))
            intent.putExtra("playerRight", pRight);
        intent.putExtra("playerPosLeft", vLeft.playingPos);
        intent.putExtra("playerPosRight", vRight.playingPos);
        intent.putExtra("abilitiesLeft", aLeft);
        intent.putExtra("abilitiesRight", aRight);
        // With auto speed, the popup is told to progress without waiting for input.
        intent.putExtra("autoProgress", autoProgress);

        player1v1ActivityResultLauncher.launch(intent);
    }

    /**
     * The user wins when the returned winner id equals the user's uuid; any other id counts as a
     * loss.
     */
    private void oneVOneComplete(OneVOneContainer container, MatchEvent event, String winner){

        if (winner.equals(FSApp.userManager.userPlayer.uuid)) {
            // USER WINS

            oneVOneHandler.ratingAdjuster += container.event.ratingSuccess;

            Log.d(getClass().getName(), "ratingAdjuster : " + String.format("%.1f", oneVOneHandler.ratingAdjuster));

            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_1V1_WON, 1);
            handle1v1Achievement();

            // A random duel has no event, so winning it changes only rating and stats, and play
            // resumes at once.
            if (event == null) {
                mainTimer.removeCallbacks(mainRunnable);
                mainTimer.post(mainRunnable);
                return;
            }

            // The duel event becomes a real goal of the matching kind, then it is applied to the
            // containers and flashed like any goal. The loop restarts from the animation callback.
            if (event.type == MatchEventType.EVENT_1V1_CHANCE)
                oneVOneGoal(event, false, false);
            else if (event.type == MatchEventType.EVENT_1V1_CHANCE_PEN)
                oneVOneGoal(event, true, false);
            else if (event.type == MatchEventType.EVENT_1V1_CHANCE_FREE_KICK)
                oneVOneGoal(event, false, true);

            updatePlayerWithEvent(event);
            refreshScore(currentMin);
            refreshData();

            Team userTeam = report.fixture.getUserTeam();

            animGoal(userTeam.getForeColor(), userTeam.getBackColour(), 0, () -> { mainTimer.removeCallbacks(mainRunnable); mainTimer.post(mainRunnable); });
        } else {

            oneVOneHandler.ratingAdjuster -= container.event.ratingFail;

            Log.d(getClass().getName(), "ratingAdjuster : " + String.format("%.1f", oneVOneHandler.ratingAdjuster));

            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_1V1_LOST, 1);

            // A lost duel is turned into the matching miss type, which updatePlayerWithEvent
            // ignores, so the score does not change.
            if (event != null) {
                if (event.type == MatchEventType.EVENT_1V1_CHANCE)
                    oneVOneMiss(event, false, false);
                else if (event.type == MatchEventType.EVENT_1V1_CHANCE_PEN)
                    oneVOneMiss(event, true, false);
                else if (event.type == MatchEventType.EVENT_1V1_CHANCE_FREE_KICK)
                    oneVOneMiss(event, false, true);
            }

            mainTimer.removeCallbacks(mainRunnable);
            mainTimer.post(mainRunnable);
        }

    }

    /**
     * Only an open-play goal may get an assist; penalty and free-kick goals never do.
     */
    private void oneVOneGoal(MatchEvent oldEvent, boolean isPen, boolean isFreeKick) {

        if (isPen)
            oldEvent.type = MatchEventType.EVENT_GOAL_PEN;
        else if (isFreeKick)
            oldEvent.type = MatchEventType.EVENT_GOAL_FREE_KICK;
        else {
            oldEvent.type = MatchEventType.EVENT_GOAL;
            FootyPlayer assistPlayer = get1v1AssistPlayer();
            if (assistPlayer != null)
                oldEvent.setAssist(assistPlayer);
        }

    }

    /**
     * Rewrites the duel event as the miss of the same kind.
     */
    private void oneVOneMiss(MatchEvent oldEvent, boolean isPen, boolean isFreeKick) {

        if (isPen)
            oldEvent.type = MatchEventType.EVENT_CHANCE_MISS_PEN;
        else if (isFreeKick)
            oldEvent.type = MatchEventType.EVENT_CHANCE_MISS_FREE_KICK;
        else
            oldEvent.type = MatchEventType.EVENT_CHANCE_MISS;

    }

    /**
     * Assists are rolled with GOAL_ASSIST_PERCENT. On success, a random on-pitch teammate is
     * picked from a random general position. If nobody plays there, the search shifts once (AT to
     * DC, MC to AT, DC to MC, GK to DC) and returns null if that also finds nobody.
     */
    private FootyPlayer get1v1AssistPlayer() {

        if (!HelperMaths.percentChance(GameGlobals.GOAL_ASSIST_PERCENT))
            return null;

        FootyRole assistLocationId = MatchEventGenerator.getRandomAssistGeneralPosition();

        ArrayList<RTMatchViewContainer> searchList = getPotentialAssistsForTeam(report.fixture.getUserTeam(), assistLocationId);
        if (searchList.isEmpty()) {
            // SHIFT DOWN A ROW
            switch (assistLocationId) {
                case AT:
                    assistLocationId = FootyRole.DC;
                    break;
                case MC:
                    assistLocationId = FootyRole.AT;
                    break;
                case DC:
                    assistLocationId = FootyRole.MC;
                    break;
                case GK:
                    assistLocationId = FootyRole.DC;
                    break;
            }

            searchList = getPotentialAssistsForTeam(report.fixture.getUserTeam(), assistLocationId);
        }

        if (searchList.isEmpty()) {
            return null; // SOMEHOW DIDNT FIND ONE! EVEN AFTER SHIFTING!!!!
        }

        return HelperMaths.getRandomElement(searchList).asPlayer();
    }

    /**
     * Filters by current playing position, so substitutes count in the role they came on in. MC
     * covers ML, MR and MC, and DC covers DL, DR and DC. The user is always left out.
     */
    private ArrayList<RTMatchViewContainer> getPotentialAssistsForTeam(Team team, FootyRole assistLocationId) {

        ArrayList<RTMatchViewContainer> containers = new ArrayList<>();
        ArrayList<RTMatchViewContainer> squad = getTeamContainers(team);

        for (RTMatchViewContainer mvc : squad) {
            if (!mvc.isPlayerOnPitch())
                continue;
            if (mvc.asPlayer() == FSApp.userManager.userPlayer)
                continue;

            switch (assistLocationId) {
                case AT:
                    if (mvc.playingPos == FootyRole.AT) {
                        containers.add(mvc);
                    }
                    break;

                case MC:
                    if (mvc.playingPos == FootyRole.ML || mvc.playingPos == FootyRole.MR || mvc.playingPos == FootyRole.MC)
                        containers.add(mvc);
                    break;

                case DC:
                    if (mvc.playingPos == FootyRole.DL || mvc.playingPos == FootyRole.DR || mvc.playingPos == FootyRole.DC)
                        containers.add(mvc);
                    break;

                case GK:
                    if (mvc.playingPos == FootyRole.GK)
                        containers.add(mvc);
                    break;
            }

        }

        return containers;
    }

    /**
     * Every threshold reached is passed to achievementGained on each win. For example, a total of
     * 120 passes both the 50 and the 100 achievement.
     */
    private void handle1v1Achievement() {
        int total = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_1V1_WON);

        if (total >= 50)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_50_1V1S);
        if (total >= 100)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_100_1V1S);
        if (total >= 250)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_250_1V1S);
        if (total >= 500)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_500_1V1S);
        if (total >= 1000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_1000_1V1S);
        if (total >= 2000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_2000_1V1S);
        if (total >= 5000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_5000_1V1S);
    }

    /**
     * Uses live container scores, so duels and earlier goals decide whether extra time is needed.
     */
    private boolean isExtraTimeNeeded() {
        return report.fixture.needWinner() && getScoreFromContainers(homeSquad) == getScoreFromContainers(awaySquad);
    }

    /**
     * Sums the goals field of every container in the list; an empty list gives 0.
     */
    private int getScoreFromContainers(ArrayList<RTMatchViewContainer> containers) {

        int count = 0;
        for (RTMatchViewContainer vc : containers)
            count += vc.goals;

        return count;
    }

    /**
     * These four types pause playback for a duel instead of being applied straight away.
     */
    private boolean is1v1Event(MatchEventType type) {
        return type == MatchEventType.EVENT_1V1_CHANCE ||
                type == MatchEventType.EVENT_1V1_MISC ||
                type == MatchEventType.EVENT_1V1_CHANCE_PEN ||
                type == MatchEventType.EVENT_1V1_CHANCE_FREE_KICK;
    }

    /**
     * The user's simulated goals and misses of each kind become the same duel type, so the
     * simulated outcome is discarded and the duel decides it. This also changes the report's own
     * events.
     */
    private void injectOneVOnes() {

        ArrayList<MatchEvent> pens = report.getEventsOfType(MatchEventType.EVENT_GOAL_PEN, FSApp.userManager.userPlayer);
        ArrayList<MatchEvent> pensMiss = report.getEventsOfType(MatchEventType.EVENT_CHANCE_MISS_PEN, FSApp.userManager.userPlayer);
        ArrayList<MatchEvent> chances = report.getEventsOfType(MatchEventType.EVENT_GOAL, FSApp.userManager.userPlayer);
        ArrayList<MatchEvent> chanceMiss = report.getEventsOfType(MatchEventType.EVENT_CHANCE_MISS, FSApp.userManager.userPlayer);
        ArrayList<MatchEvent> freeKicks = report.getEventsOfType(MatchEventType.EVENT_GOAL_FREE_KICK, FSApp.userManager.userPlayer);
        ArrayList<MatchEvent> fkMiss = report.getEventsOfType(MatchEventType.EVENT_CHANCE_MISS_FREE_KICK, FSApp.userManager.userPlayer);

        for (MatchEvent me : pens)
            me.type = MatchEventType.EVENT_1V1_CHANCE_PEN;

        for (MatchEvent me : pensMiss)
            me.type = MatchEventType.EVENT_1V1_CHANCE_PEN;

        for (MatchEvent me : chances)
            me.type = MatchEventType.EVENT_1V1_CHANCE;

        for (MatchEvent me : chanceMiss)
            me.type = MatchEventType.EVENT_1V1_CHANCE;

        for (MatchEvent me : freeKicks)
            me.type = MatchEventType.EVENT_1V1_CHANCE_FREE_KICK;

        for (MatchEvent me : fkMiss)
            me.type = MatchEventType.EVENT_1V1_CHANCE_FREE_KICK;
    }

    /**
     * Drops every event still pending and adds one goal for the user's team or the opponent at
     * even odds. The goal falls at a random minute from randomInt(90, 120), is queued, and is
     * added to the team's event list in the report.
     */
    private void addEatMatchEvents() {

        wipEvents.clear();

        Team featuredTeam = report.fixture.getUserTeam();
        Team otherTeam = report.fixture.getUserOpponent();

        featuredTeam = HelperMaths.randomBoolean() ? featuredTeam : otherTeam;

        FootyPlayer scorer = getWinningScorer(featuredTeam);
        int minTime = HelperMaths.randomInt(MAX_MINS_2ND_HALF, MAX_MINS_EAT_2ND_HALF);

        MatchEvent event = new MatchEvent(MatchEventType.EVENT_GOAL, scorer, minTime);
        wipEvents.add(event);

        if (featuredTeam == report.fixture.getHomeTeam())
            report.homeEvents.add(event);
        else
            report.awayEvents.add(event);

        Log.d(getClass().getName(), "EAT: addEatMatchEvents = " + minTime + " " + scorer.getName());
    }

    /**
     * Picks the extra-time scorer from on-pitch players other than the user. Keepers are never
     * picked, attackers always qualify, and defenders and midfielders qualify only if their
     * percentChance roll succeeds. If nobody qualifies, any on-pitch outfield player may be picked.
     */
    private FootyPlayer getWinningScorer(Team featuredTeam) {

        ArrayList<RTMatchViewContainer> squad = getTeamContainers(featuredTeam);
        ArrayList<FootyPlayer> players = new ArrayList<>();
        ArrayList<FootyPlayer> outfield = new ArrayList<>();
        // Outfield players are collected separately as the fallback pool, using each player's own
        // role rather than the playing position.
        for (RTMatchViewContainer mvc : squad) {
            if (!mvc.isPlayerOnPitch())
                continue;
            FootyPlayer footyPlayer = mvc.asPlayer();
            if (footyPlayer == FSApp.userManager.userPlayer)
                continue;
            if (footyPlayer.role != FootyRole.GK)
                outfield.add(footyPlayer);
            switch (footyPlayer.role) {
                case GK:
                    break;

                case DL:
                case DC:
                case DR:
                    if (HelperMaths.percentChance(0.3f))
                        players.add(footyPlayer);
                    break;

                case ML:
                case MC:
                case MR:
                    if (HelperMaths.percentChance(0.8f))
                        players.add(footyPlayer);
                    break;

                case AT:
                    players.add(footyPlayer);
                    break;
            }
        }

        ArrayList<FootyPlayer> scorers = HelperMaths.pickRandomFromArray(players.isEmpty() ? outfield : players, 1);
        return scorers.get(0);

    }

    /**
     * Both callers here invoke this only when the saved speed is auto, so in practice it presses
     * the auto button, which starts the loop.
     */
    private void autoStartWithUserSpeed() {
        switch (FSApp.userManager.userSettings.matchSpeed) {
            case RT_MATCH_SPEED_1:
                btnGameSpeed1Pressed();
                break;
            case RT_MATCH_SPEED_2:
                btnGameSpeed2Pressed();
                break;
            case RT_MATCH_SPEED_3:
                btnGameSpeed3Pressed();
                break;
            case RT_MATCH_SPEED_4:
                btnGameSpeed4Pressed();
                break;
            case RT_MATCH_SPEED_AUTO:
                btnGameSpeedAutoPressed();
                break;
        }
    }
}
