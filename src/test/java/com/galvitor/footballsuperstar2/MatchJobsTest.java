/*
 * Robolectric tests that play a new career through match day: a live match at each clock speed,
 * the reward screen that credits exp, the weekly scores by region, and the penalty competition
 * bet. Each test starts from newCareer or signedToClub, then awaitScreen plays weeks on until the
 * game asks for the wanted screen. The open and back helpers stand in for Android's
 * start-for-result cycle, keeping each screen's parent and request in the static screens and
 * requests maps. Screens must be opened only after the game has asked for them, and handed back
 * only once they have finished. runAt, playToFullTime and duel drive the match clock and play
 * every 1v1 it opens, counting duels in a static field that newCareer resets.
 */
package com.galvitor.footballsuperstar2;

import static com.galvitor.footballsuperstar2.GameDriver.advanceToWeek;
import static com.galvitor.footballsuperstar2.GameDriver.click;
import static com.galvitor.footballsuperstar2.GameDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galvitor.footballsuperstar2.GameDriver.lifecycle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.EuropeMapActivity;
import com.galvitor.footballsuperstar2.Activities.MatchActivity;
import com.galvitor.footballsuperstar2.Activities.MatchRewardActivity;
import com.galvitor.footballsuperstar2.Activities.MatchScoresActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.PenaltyCompActivity;
import com.galvitor.footballsuperstar2.Activities.Player1V1PopupActivity;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchSpeed;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchState;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.UserSeason;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Jobs D1–D4: match day from a new career, once the player has signed for a club. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchJobsTest {

    /**
     * Runs after every test because the switch is a static flag that newCareer turns on; left on,
     * it would carry into whatever test runs next in the same process.
     */
    @After
    public void eventsBackOn() {
        GameGlobals.DEVELOPER_MODE_SKIP_EVENTS = false;
    }

    /** D1: speeds 1–4 run the clock minute by minute, a duel decides a chance, full time writes the result back. */
    @Test
    public void liveMatchRunsAtEachSpeed() throws Exception {
        MessageActivity hub = signedToClub();
        UserPlayer user = FSApp.userManager.userPlayer;
        // The game has asked for the match screen but has not built it yet, so the report can
        // still be edited here before the screen reads it.
        MatchReport report = awaitOwnMatch(hub);
        // Chances fall to the player at random, and a club in this small world plays two or three
        // times a season: one missed chance, as the simulator writes them, is added to the
        // pre-played match while the player is on the pitch, so that a duel is sure to come.
        ArrayList<MatchEvent> on = report.getEventsOfType(MatchEventType.EVENT_SUBBIE_ON, user);
        // A player who started the match has no sub-on event, so the chance goes at minute 46, in
        // the second half; a substitute gets it at the minute he came on, for example 70 if he
        // came on at 70.
        MatchEvent chance = new MatchEvent(MatchEventType.EVENT_CHANCE_MISS, user, on.isEmpty() ? 46 : on.get(0).time);
        // The side is taken from the squad selection, so the added chance lands in the player's
        // own team's event list and the goal in the other team's.
        boolean home = report.homeSquad.isPlayerInSelection(user);
        (home ? report.homeEvents : report.awayEvents).add(chance);
        // An opponent's goal at minute 12 is added too, so that a goal's flash is sure to come.
        (home ? report.awayEvents : report.homeEvents).add(new MatchEvent(MatchEventType.EVENT_GOAL,
                (home ? report.awaySquad : report.homeSquad).startingPlayers.get(0), 12));
        // Totals are read before the match so that the full-time write-back can be checked as a
        // difference rather than as an absolute value.
        int apps = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_APPS_TOTAL);
        int goals = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_GOALS_TOTAL);

        // open consumes the pending request that awaitOwnMatch left in place.
        MatchActivity match = open(hub, MatchActivity.class);
        assertEquals(LanguageHelper.get("Match_KickOff"), text(match, R.id.lblEventDesc));
        assertEquals(report.fixture.getHomeTeam().teamName, text(match, R.id.lblHomeTeam));
        assertEquals(View.GONE, match.findViewById(R.id.btnMatchSpeedAuto).getVisibility());
        AppStartTest.snapshot(match, "match-1-kickoff");
        // Six ticks' worth of time at speed 1, taking a tick there as 750 ms, the same step the
        // loop below uses.
        runAt(match, R.id.btnMatchSpeed1, 750 * 6);
        int minute = ReflectionHelpers.getField(match, "currentMin");
        // the running speed pressed again: no change, the clock runs on from where it was
        runAt(match, R.id.btnMatchSpeed1, 0);
        // Steps 750 ms at a time until the minute passes the recorded one; twenty steps without
        // that means the repeated tap stopped the clock.
        for (int ticks = 0; (int) ReflectionHelpers.getField(match, "currentMin") <= minute; ticks++) {
            assertTrue("the clock stands still", ticks < 20);
            runAt(match, 0, 750);
        }
        // The chosen speed is stored in the user's settings, not only on the screen.
        assertEquals(RTMatchSpeed.RT_MATCH_SPEED_1, FSApp.userManager.userSettings.matchSpeed);
        // A tap on the running speed during a goal's flash restarts the clock, and the flash's end
        // takes that tick over: one tick runs on, so 2 s at speed 2 (200 ms a minute) move the
        // clock about 10 minutes, not the 20 of two ticks.
        runAt(match, R.id.btnMatchSpeed2, 0);
        // The handler and runnable are read by reflection so the loop can tell whether a tick is
        // queued.
        Handler clock = ReflectionHelpers.getField(match, "mainTimer");
        Runnable tick = ReflectionHelpers.getField(match, "mainRunnable");
        // Waits in 20 ms steps, up to 10 s, for the goal flash: no tick queued, no duel waiting to
        // open, and the label showing the goal text.
        for (int steps = 0; clock.hasCallbacks(tick) || shadowOf(match).peekNextStartedActivityForResult() != null
                || !text(match, R.id.lblEventDesc).equals(LanguageHelper.get("Match_Goal")); steps++) {
            assertTrue("no goal flash", steps < 500);
            runAt(match, 0, 20);
        }
        // The speed 2 tap falls inside the flash; the 1100 ms that follow let the flash end and
        // the clock restart.
        runAt(match, R.id.btnMatchSpeed2, 1100);
        minute = ReflectionHelpers.getField(match, "currentMin");
        idle(2000);
        int moved = (int) ReflectionHelpers.getField(match, "currentMin") - minute;
        // At 200 ms a minute, 2 s give 10 minutes; one more is allowed for a tick that lands on
        // the edge of the window.
        assertTrue("2 s moved the clock " + moved + " minutes", moved <= 11);
        // Five ticks at speed 2 (200 ms each) and then five at speed 3 (60 ms each), so the speed
        // 3 setting is stored before the snapshot.
        runAt(match, R.id.btnMatchSpeed2, 200 * 5);
        runAt(match, R.id.btnMatchSpeed3, 60 * 5);
        assertEquals(RTMatchSpeed.RT_MATCH_SPEED_3, FSApp.userManager.userSettings.matchSpeed);
        AppStartTest.snapshot(match, "match-2-running");
        playToFullTime(match, R.id.btnMatchSpeed4);
        // At least one duel must have been played; the chance added at the start is what makes
        // sure of this.
        assertTrue(duels > 0);
        AppStartTest.snapshot(match, "match-3-fulltime");

        assertEquals(LanguageHelper.get("Match_FullTime"), text(match, R.id.lblEventDesc));
        // The score labels must match the fixture, which the match wrote its result into.
        assertEquals(report.fixture.getHomeGoals() + "", text(match, R.id.lblHomeScore));
        assertEquals(report.fixture.getAwayGoals() + "", text(match, R.id.lblAwayScore));
        // Exactly one appearance is added, whatever the match held.
        assertEquals(apps + 1, FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_APPS_TOTAL));
        int scored = 0;
        // Goals in open play, from penalties and from free kicks all count towards the total.
        for (MatchEventType type : new MatchEventType[] {MatchEventType.EVENT_GOAL,
                MatchEventType.EVENT_GOAL_PEN, MatchEventType.EVENT_GOAL_FREE_KICK}) {
            scored += report.getEventsOfType(type, user).size();
        }
        assertEquals(goals + scored, FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_GOALS_TOTAL));
        // after full time a speed button moves on to the reward
        click(match, R.id.btnMatchSpeed2);
        assertEquals(MatchRewardActivity.class.getName(),
                shadowOf(match).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** D2: the reward panels show one per tap (a double tap shows one), then Messages credits the exp and unwinds. */
    @Test
    public void matchRewardCreditsTheExp() throws Exception {
        MessageActivity hub = signedToClub();
        MatchRewardActivity reward = playToReward(hub);
        // screens maps each screen to the one under it, so the match screen that opened the reward
        // is found there.
        MatchActivity match = (MatchActivity) screens.get(reward);
        assertEquals(LanguageHelper.get("MatchReward_OpponentTitle"), text(reward, R.id.lblRewardTitle));
        // two taps at once: the second comes before the next panel may show and is ignored
        reward.findViewById(R.id.rootView).performClick();
        reward.findViewById(R.id.rootView).performClick();
        idle(300);
        assertEquals(LanguageHelper.get("MatchReward_CompetitionTitle"), text(reward, R.id.lblRewardTitle));
        // Messages shows only with the last panel, so it must still be hidden here.
        assertTrue(reward.findViewById(R.id.btnMessages).getVisibility() != View.VISIBLE);
        revealAll(reward);
        AppStartTest.snapshot(reward, "match-5-reward");
        // The rating is formatted with one decimal in the UK locale, so a rating of 6.84 must read
        // 6.8 whatever the machine's locale is.
        assertEquals(String.format(Locale.UK, "%.1f", match.report.getUserRating().rating), text(reward, R.id.tvMatchRating));
        assertEquals(LanguageHelper.get("MatchReward_ExpTitle"), text(reward, R.id.lblRewardTitle));
        // The number is taken as the value label's text up to its first space.
        float shown = Float.parseFloat(text(reward, R.id.lblRewardValue).split(" ")[0]);
        float exp = FSApp.userManager.userPlayer.exp;
        int week = GameDriver.weeksPlayed();

        click(reward, R.id.btnMessages);
        click(reward, R.id.btnMessages); // a double tap credits once
        // The second tap must not credit again: the gain equals the shown value once, within 0.05
        // for float rounding.
        assertEquals(exp + shown, FSApp.userManager.userPlayer.exp, 0.05f);
        back(match, reward);
        back(hub, match);
        // The hub's pending screens may already close the week; if they do not, one advance
        // follows, and either way exactly one week must pass.
        GameDriver.runScreens(hub);
        if (GameDriver.weeksPlayed() == week) {
            GameDriver.advanceWeek(hub);
        }
        assertEquals(week + 1, GameDriver.weeksPlayed());
    }

    /** D3: Results shows the region's scores with the club's game; the picker switches, the same pick changes nothing, Home returns. */
    @Test
    public void weeklyScoresByRegion() throws Exception {
        MessageActivity hub = signedToClub();
        Team club = FSApp.userManager.userPlayer.team;
        Region region = club.league.getRegion();
        // The leading space is part of the suffix, because titles are built as the name followed
        // by it.
        String results = " " + LanguageHelper.get("MiscResults");
        MatchRewardActivity reward = playToReward(hub);
        revealAll(reward);
        click(reward, R.id.btnResults);
        MatchScoresActivity scores = open(reward, MatchScoresActivity.class);
        assertEquals(region.countryName + results, text(scores, R.id.tvTitle));
        assertTrue(shows(scores.findViewById(R.id.rvScores), club.teamName));
        AppStartTest.snapshot(scores, "match-6-scores");
        // The row count is kept so that picking the same region again can be shown to leave the
        // list as it was.
        int rows = ((RecyclerView) scores.findViewById(R.id.rvScores)).getAdapter().getItemCount();

        // The map marks each country view with its country code as the tag, so the club's own
        // region is picked again.
        pickRegion(scores, map -> map.getWindow().getDecorView().findViewWithTag(region.countryCode).performClick());
        assertEquals(region.countryName + results, text(scores, R.id.tvTitle));
        assertEquals(rows, ((RecyclerView) scores.findViewById(R.id.rvScores)).getAdapter().getItemCount());
        // The three map buttons switch to the two European club competitions and then to the
        // international one.
        pickRegion(scores, map -> click(map, R.id.btn1));
        assertEquals(LanguageHelper.get("CL_Name") + results, text(scores, R.id.tvTitle));
        pickRegion(scores, map -> click(map, R.id.btn2));
        assertEquals(LanguageHelper.get("EL_Name") + results, text(scores, R.id.tvTitle));
        pickRegion(scores, map -> click(map, R.id.btn3));
        String international = text(scores, R.id.tvTitle);
        // Which international tournament is shown depends on the season, so either name is
        // accepted.
        assertTrue(international, international.equals(LanguageHelper.get("WC_Name") + results)
                || international.equals(LanguageHelper.get("Euros_Name") + results));
        // Home goes back to the club's own region without the map being opened.
        click(scores, R.id.fmHome);
        assertEquals(region.countryName + results, text(scores, R.id.tvTitle));

        click(scores, R.id.btnNext);
        // The match screen is looked up before back removes the reward from the map.
        Activity match = screens.get(reward);
        back(reward, scores);
        back(match, reward);
        // Next unwinds the whole chain: scores finish, the reward finishes under them, and the
        // match finishes once the result reaches it.
        assertTrue(match.isFinishing());
    }

    /** D4: the competition waits for a club; Large needs the unlock, Medium while short shows no funds, Small runs the kicks. */
    @Test
    public void penaltyCompetitionBet() throws Exception {
        // No club yet: the competition is checked to wait for signing.
        MessageActivity hub = newCareer();
        UserPlayer user = FSApp.userManager.userPlayer;
        // The countdown to the competition runs one to two years; it is run down here, in week 0:
        // no competition comes while a free agent, then one comes 4 to 8 weeks after signing.
        user.penCompDuration = 0;
        // Week 7 is reached as a free agent with the countdown at zero, and no competition may
        // open during those weeks.
        advanceToWeek(hub, 7);
        user.joinTeam(FSApp.userManager.userTransferCentre.transferOffers.get(0));
        // Signing restarts the countdown at four weeks or more.
        assertTrue(user.penCompDuration >= 4);
        awaitScreen(hub, PenaltyCompActivity.class);
        PenaltyCompActivity comp = open(hub, PenaltyCompActivity.class);
        // The betting panel stays hidden until the screen button is tapped and its 2 s have
        // passed.
        assertEquals(View.GONE, comp.findViewById(R.id.llBetParentView).getVisibility());
        idle(300);
        click(comp, R.id.btnScreenButton);
        idle(2000);
        assertEquals(View.VISIBLE, comp.findViewById(R.id.llBetParentView).getVisibility());
        AppStartTest.snapshot(comp, "match-7-pencomp-bet");
        // The wage comes from the reputation grid; the stakes below are derived from it.
        int wage = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, user.getReputation());
        // Integer halving comes first, so a wage of 1501 gives 750 before rounding.
        long small = Helper.roundMoney(wage / 2);
        // what is left after spending, set as if spent: the small stake and no more
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, small - FSApp.userManager.userFinance.getBalance());

        click(comp, R.id.btnBetLarge);
        // dialogText also closes the dialog, so the next tap reaches the screen.
        assertEquals(LanguageHelper.get("Misc_GameUnlockReq"), dialogText());
        click(comp, R.id.btnBetMedium);
        // The medium stake is the rounded whole wage, more than the balance, so the no-funds
        // message names that amount.
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(Helper.roundMoney(wage)))), dialogText());
        // A refused bet must leave the balance and the betting panel as they were.
        assertEquals(small, FSApp.userManager.userFinance.getBalance());
        assertEquals(View.VISIBLE, comp.findViewById(R.id.llBetParentView).getVisibility());

        click(comp, R.id.btnBetSmall);
        // The small stake takes the whole balance, leaving exactly 0.
        assertEquals(0, FSApp.userManager.userFinance.getBalance());
        ArrayList<FootyPlayer> players = ReflectionHelpers.getField(comp, "players");
        // The pot is one small stake for each player in the competition.
        long pot = small * players.size();
        idle(1100);
        assertEquals(Helper.commasToMoney(pot), text(comp, R.id.lblPotMoney));
        int ownKicks = 0;
        // Runs kick by kick until the screen finishes the competition, giving up after 300 kicks.
        for (int kicks = 0; !comp.isFinished(); kicks++) {
            assertTrue(kicks < 300);
            RecyclerView.ViewHolder row = row(comp.findViewById(R.id.table), comp.currentTaker);
            // The list is read from the screen again on each pass, so the check uses the list the
            // screen holds for this kick.
            players = ReflectionHelpers.getField(comp, "players");
            // Compared by identity: the user's own entry in the list is the UserPlayer object
            // itself.
            if (players.get(comp.currentTaker) == user) {
                // The user's own kick goes through the 1v1 popup, which is played with a tap and
                // handed back.
                row.itemView.findViewById(R.id.btnCell1v1).performClick();
                Player1V1PopupActivity popup = open(comp, Player1V1PopupActivity.class);
                idle(1000);
                if (ownKicks++ == 0) {
                    AppStartTest.snapshot(popup, "match-8-pencomp-kick");
                }
                click(popup, R.id.viewShadower);
                idle(2500);
                back(comp, popup);
            } else {
                // Other players' kicks are fast-forwarded from their row.
                row.itemView.findViewById(R.id.btnCellFastForward).performClick();
                idle(50);
            }
        }
        assertTrue(ownKicks > 0);
        idle(1000);
        assertTrue(text(comp, R.id.lblTitle).contains(comp.getWinner().getName()));
        click(comp, R.id.btnScreenButton);
        // Winning pays the whole pot onto a balance of 0; losing leaves it at 0.
        assertEquals(comp.getWinner() == user ? pot : 0, FSApp.userManager.userFinance.getBalance());
        back(hub, comp);
    }

    // ---- helpers ----

    /**
     * A new career, random events off (the game's own developer switch): one can keep the player
     * out of the club's few games for months, and one in the week of the penalty competition
     * would bring it up inside GameDriver.runScreens, which declines it.
     */
    private static MessageActivity newCareer() {
        // duels is static, so it is reset for each new career to count only the current test's
        // duels.
        duels = 0;
        MessageActivity hub = GameDriver.newGameToHub();
        // Set only after the new game is built; eventsBackOn turns it off again after the test.
        GameGlobals.DEVELOPER_MODE_SKIP_EVENTS = true;
        return hub;
    }

    /** A new career that has taken the first club offer that came by play. */
    private static MessageActivity signedToClub() {
        MessageActivity hub = newCareer();
        // Week 7 is past week 6, when the first offer arrives, so the offer list is never empty
        // here.
        advanceToWeek(hub, 7);
        // Signing through the transfer centre (and its timed hand-drag negotiation) is job H1's;
        // the offer that came in week 6 is taken here directly.
        UserPlayer user = FSApp.userManager.userPlayer;
        user.joinTeam(FSApp.userManager.userTransferCentre.transferOffers.get(0));
        // Selection goes by reputation: the club's attackers may stay a point above a new signing
        // (Team.ensurePlayerPlays), and a place is earned by months of training (job G1). They are
        // set just below him here, so that he plays the club's next game.
        for (FootyPlayer rival : user.team.getPlayers()) {
            if (rival != user && rival.isAttacker() && rival.getReputation() >= user.getReputation()) {
                // Only attackers at or above the player are lowered, each to half a point below
                // him; other positions and weaker attackers keep their values.
                rival.setReputation(user.getReputation() - 0.5f);
            }
        }
        return hub;
    }

    /** Plays on until the game is about to open a match the player takes part in (other matches run through); its report. */
    private static MatchReport awaitOwnMatch(MessageActivity hub) {
        // There is no cap here; awaitScreen fails by itself if no match is requested within its
        // steps.
        while (true) {
            awaitScreen(hub, MatchActivity.class);
            // UserSeason.report is the report of the match the game is about to open.
            if (UserSeason.report.didPlayerParticipate(FSApp.userManager.userPlayer)) {
                return UserSeason.report;
            }
            // A match without the player is run through so that play moves on to the next one.
            GameDriver.runScreens(hub);
        }
    }

    /** The player's next match, played at speed 4 to its reward screen. */
    private static MatchRewardActivity playToReward(MessageActivity hub) throws Exception {
        awaitOwnMatch(hub);
        MatchActivity match = open(hub, MatchActivity.class);
        playToFullTime(match, R.id.btnMatchSpeed4);
        // After full time the speed button requests the reward screen, which open then builds.
        click(match, R.id.btnMatchSpeed4);
        return open(match, MatchRewardActivity.class);
    }

    /** Taps the reward screen until its last panel (the exp) and the Results and Messages buttons show. */
    private static void revealAll(MatchRewardActivity reward) {
        // A tap every 600 ms until Messages shows; the panels are few, so ten taps are enough.
        for (int taps = 0; reward.findViewById(R.id.btnMessages).getVisibility() != View.VISIBLE; taps++) {
            assertTrue(taps < 10);
            idle(600);
            click(reward, R.id.rootView);
        }
        // The last panel gets time to settle before its values are read.
        idle(600);
    }

    /** Opens the region picker from the scores screen, picks there, and hands the pick back. */
    private static void pickRegion(MatchScoresActivity scores, GameDriver.PickAction<EuropeMapActivity> action) {
        click(scores, R.id.fmSelectRegion);
        EuropeMapActivity map = open(scores, EuropeMapActivity.class);
        // The action must make the map finish itself, otherwise back fails its assertion.
        action.pick(map);
        back(scores, map);
    }

    /**
     * Plays on from the hub as GameDriver.advanceWeek does (messages read, other screens run
     * through) until the game asks for a {@code type} screen; open it with {@link #open}.
     */
    private static void awaitScreen(MessageActivity hub, Class<? extends Activity> type) {
        // At most 400 steps of 300 ms, about two minutes of game time, before failing.
        for (int steps = 0; steps < 400; steps++) {
            idle(300);
            // The request is peeked, not taken, so that open can still consume it.
            ShadowActivity.IntentForResult request = shadowOf(hub).peekNextStartedActivityForResult();
            if (request != null && request.intent.getComponent().getClassName().equals(type.getName())) {
                return;
            }
            // If nothing is pending or runScreens cannot handle it, the inbox is read to move play
            // on.
            if (request == null || !GameDriver.runScreens(hub)) {
                readFirstMessage(hub);
            }
        }
        throw new AssertionError(type.getSimpleName() + " never opened; week " + GameDriver.weeksPlayed());
    }

    /** Taps the first message of the inbox, or its No button when it asks yes or no. */
    private static void readFirstMessage(MessageActivity hub) {
        RecyclerView.ViewHolder row = row(hub.findViewById(R.id.tblMessages), 0);
        // A question message shows its No button; declining keeps the career on its default path.
        boolean question = row.itemView.findViewById(R.id.fbtnCellQuestionNo).getVisibility() == View.VISIBLE;
        (question ? row.itemView.findViewById(R.id.btnCellQuestionNo) : row.itemView).performClick();
        // The tap gets time to take effect before the next check.
        idle(300);
    }

    /** Duels played in the current test's matches. */
    private static int duels;

    /** Presses a speed button, if any, once any duel the match has opened is played, and lets the clock run. */
    private static void runAt(MatchActivity match, int speedButton, long millis) throws Exception {
        // Every pending request during a match is a duel, and each is played before the clock is
        // touched.
        while (shadowOf(match).peekNextStartedActivityForResult() != null) {
            duel(match);
        }
        // 0 means no button: the clock only runs on.
        if (speedButton != 0) {
            click(match, speedButton);
        }
        idle(millis);
    }

    /** Runs the clock with the given speed button until full time, restarting it after each half and duel. */
    private static void playToFullTime(MatchActivity match, int speedButton) throws Exception {
        // The state field is compared by identity with the enum constant, which holds for enums.
        for (int steps = 0; ReflectionHelpers.getField(match, "matchState") != RTMatchState.RT_MATCH_STATE_FINISHED; steps++) {
            assertTrue("the match stands still", steps < 3000);
            String desc = text(match, R.id.lblEventDesc);
            // A pending duel, or a half-time, full-time or kick-off label, means the clock has
            // stopped and needs the speed button; otherwise it only runs.
            if (shadowOf(match).peekNextStartedActivityForResult() != null || desc.equals(LanguageHelper.get("Match_HalfTime"))
                    || desc.equals(LanguageHelper.get("Match_FullTime")) || desc.equals(LanguageHelper.get("Match_KickOff"))) {
                runAt(match, speedButton, 200);
            } else {
                idle(200);
            }
        }
    }

    /**
     * Plays the 1v1 the match has opened with a tap, and checks that a won duel on a chance adds a
     * goal to the player's side and a lost one (or a duel outside a chance) does not.
     */
    private static void duel(MatchActivity match) throws Exception {
        // The score label for the user's side is taken by comparing the user's team with the home
        // team.
        int scoreId = match.report.fixture.getUserTeam() == match.report.fixture.getHomeTeam()
                ? R.id.lblHomeScore : R.id.lblAwayScore;
        int before = Integer.parseInt(text(match, scoreId));
        // The field is null when the duel does not come from a chance, and then no goal may
        // follow.
        MatchEvent chance = ReflectionHelpers.getField(match, "matchEvent");
        Player1V1PopupActivity popup = open(match, Player1V1PopupActivity.class);
        idle(1000);
        // Only the first duel of the test is saved as a snapshot.
        if (duels++ == 0) {
            AppStartTest.snapshot(popup, "match-4-duel");
        }
        click(popup, R.id.viewShadower);
        idle(2500);
        // The popup returns the winner's uuid; the duel is won when it equals the user's.
        boolean won = FSApp.userManager.userPlayer.uuid.equals(shadowOf(popup).getResultIntent().getStringExtra("winner"));
        back(match, popup);
        // With a score of 1 before a won chance, the label must read 2; any other outcome leaves
        // it at 1.
        assertEquals(before + (won && chance != null ? 1 : 0), Integer.parseInt(text(match, scoreId)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the dialog on top, which is then closed with its button. */
    private static String dialogText() {
        // The dialog shown last is the one the screen just raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
        // Its button is tapped so that the screen can take the next click.
        dialog.findViewById(R.id.btn_yes).performClick();
        idle(50);
        return text;
    }

    /** Row {@code position} of a list laid out on a phone-sized screen. */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // The width is exactly 1080 and the height at most 1920, so only rows that fit get view
        // holders; a row further down fails the null check.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Whether a row of the laid-out list shows the text. */
    private static boolean shows(RecyclerView rv, String text) {
        // The first row is asked for only to lay the list out; it also fails early if the list is
        // empty.
        row(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches a view whose text contains the string, ignoring case.
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // ---- screens opened for a result, with the lifecycle Android gives them ----

    /** Each open screen, with the screen under it and the request that opened it. */
    private static final Map<Activity, Activity> screens = new HashMap<>();
    /**
     * The request kept for each open screen, so back knows whether to return a result and with
     * which intent.
     */
    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    /** Starts the {@code type} screen that {@code from} asked for; {@code from} is paused and stopped under it. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The request is taken, not peeked, so that each one opens a single screen, and it must
        // name the expected type.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // The same start is also taken off the application's queue so that it does not linger
        // there.
        shadowOf(from.getApplication()).getNextStartedActivity();
        // As on a device, the screen underneath is paused before the new one is built and stopped
        // after the new one has resumed.
        lifecycle(from).pause();
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        lifecycle(from).stop();
        screens.put(screen, from);
        requests.put(screen, request);
        // The new screen gets time to run its first posted work before the test uses it.
        idle(100);
        return screen;
    }

    /** Once {@code screen} has finished itself, hands its result back to {@code under} and resumes it (the clock stands still). */
    private static void back(Activity under, Activity screen) {
        // Only a screen that has finished itself may be handed back.
        assertTrue(screen.getClass().getSimpleName() + " is still open", screen.isFinishing());
        screens.remove(screen);
        ShadowActivity.IntentForResult request = requests.remove(screen);
        lifecycle(screen).pause();
        lifecycle(under).restart();
        // A screen started without a request for a result has a negative request code and hands
        // nothing back.
        if (request.requestCode >= 0) {
            // The result is delivered before the resume, the same order Android uses.
            shadowOf(under).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        lifecycle(under).resume();
        // The finished screen is stopped and destroyed only after the one under it has resumed.
        lifecycle(screen).stop().destroy();
    }
}
