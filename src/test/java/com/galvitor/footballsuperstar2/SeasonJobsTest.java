/*
 * Plays a career across the end of a season, claims an achievement and reaches retirement, under
 * Robolectric. f1 drives the season review by hand. open starts each screen that the one below
 * requested for a result and pushes it and its request onto two stacks. closeAll unwinds those
 * stacks, passing each result down to the hub. Buttons are pressed with tap, a real touch that a
 * disabled button ignores, and inbox messages are read with readFirstMessage until the wanted
 * screen or message appears. Career state lives in FSApp.userManager and is changed directly
 * wherever real play would take too long.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galvitor.footballsuperstar2.GameDriver.lifecycle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitor.footballsuperstar2.Activities.AchievementActivity;
import com.galvitor.footballsuperstar2.Activities.EndOfYearActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.PlayerOfYearActivity;
import com.galvitor.footballsuperstar2.Activities.TeamOfYearActivity;
import com.galvitor.footballsuperstar2.Activities.TopScorersActivity;
import com.galvitor.footballsuperstar2.Activities.WinnerSummaryActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Achievements.Achievement;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Messages.Message;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

/** Jobs F1–F3: the season review into a new season, achievements, retirement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeasonJobsTest {

    /** Screens opened on top of the hub, newest first, with the requests that opened them. */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Kept parallel to screens: open pushes one entry per screen above the hub, and closeAll pops
     * both stacks together.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();

    @Test
    public void f1SeasonReviewToNewSeason() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // Age before the season, for the one-year rise checked after the review.
        int age = FSApp.userManager.userPlayer.age;
        // A new player starts without a club; the loop brings a first offer by week 6. Signing runs
        // through the transfer centre and a wage talk (jobs H1–H2): here the offer is
        // agreed and signed as those screens do, so the review shows every screen of a club player.
        GameDriver.advanceToWeek(hub, 7);
        // The first offer stands in for whichever offer the transfer screens would sign.
        ContractOffer offer = FSApp.userManager.userTransferCentre.transferOffers.get(0);
        // agreeWage, joinTeam and then clearing all offers copy what signing does, so the review
        // sees a club player with no pending offers.
        offer.agreeWage(1000);
        FSApp.userManager.userPlayer.joinTeam(offer);
        FSApp.userManager.userTransferCentre.removeAllOffers(true);
        // Stops one week before the year ends, so the standings read next are the final tables
        // before the review moves teams.
        GameDriver.advanceToWeek(hub, GameGlobals.WEEKS_IN_YEAR - 1);
        // Takes the first region with at least two leagues: its top league's last team must drop,
        // and the second league's leader must rise.
        Region region = FSApp.userManager.gameData.getRegions().stream().filter(r -> r.leagues.size() > 1).findFirst().get();
        ArrayList<LeagueEntry> top = region.leagues.get(0).getLeagueStandings();
        Team relegated = top.get(top.size() - 1).getTeam();
        Team promoted = region.leagues.get(1).getLeagueStandings().get(0).getTeam();

        // The last week's messages read, the loop opens the season review.
        screens.push(hub);
        // Messages are read until the hub asks for a screen for a result, which is the first
        // review screen.
        while (shadowOf(hub).peekNextStartedActivityForResult() == null) {
            readFirstMessage(hub);
        }
        WinnerSummaryActivity winners = open(WinnerSummaryActivity.class);
        // The winners table has one row per region.
        assertEquals(FSApp.userManager.gameData.getRegions().size(),
                ((RecyclerView) winners.findViewById(R.id.table)).getAdapter().getItemCount());
        assertFalse(text(winners, R.id.clWinnerName).isEmpty());
        AppStartTest.snapshot(winners, "season-f1-1-winners");
        // A quick second tap on Next opens no second screen (open checks there is one request).
        tap(winners, R.id.btnBack);
        tap(winners, R.id.btnBack);

        // The scorers title starts with the league name and the goals label; the Cup and Assists
        // buttons switch both halves.
        TopScorersActivity scorers = open(TopScorersActivity.class);
        assertTrue(text(scorers, R.id.lblTitle).startsWith(
                FSApp.userManager.userPlayer.team.league.name + " " + LanguageHelper.get("MiscGoalScorers")));
        GameDriver.click(scorers, R.id.btnCup);
        GameDriver.click(scorers, R.id.btnAssists);
        assertTrue(text(scorers, R.id.lblTitle).startsWith(
                FSApp.userManager.userPlayer.team.league.getRegion().cup.name + " " + LanguageHelper.get("MiscGoalAssists")));
        AppStartTest.snapshot(scorers, "season-f1-2-top-scorers");
        tap(scorers, R.id.btnBack);
        tap(scorers, R.id.btnBack);

        // Team of the year starts on the world view, and the League button switches the title to
        // the player's league.
        TeamOfYearActivity toty = open(TeamOfYearActivity.class);
        assertEquals(LanguageHelper.get("TOTY_World") + " " + LanguageHelper.get("TOTY_TOTY"), text(toty, R.id.lblTitle));
        GameDriver.click(toty, R.id.btnLeague);
        assertEquals(FSApp.userManager.userPlayer.team.league.name + " " + LanguageHelper.get("TOTY_TOTY"), text(toty, R.id.lblTitle));
        AppStartTest.snapshot(toty, "season-f1-3-team-of-year");
        tap(toty, R.id.btnBack);
        tap(toty, R.id.btnBack);

        // Player of the year starts on the main award, and the Team button switches to the fans'
        // award for the player's club.
        PlayerOfYearActivity poty = open(PlayerOfYearActivity.class);
        assertEquals(LanguageHelper.get("POTY_Ballondor"), text(poty, R.id.lblTitle));
        GameDriver.click(poty, R.id.btnTeam);
        assertEquals(LanguageHelper.get("POTY_TitleFans", Arrays.asList(FSApp.userManager.userPlayer.team.teamName)),
                text(poty, R.id.lblTitle));
        AppStartTest.snapshot(poty, "season-f1-4-player-of-year");
        tap(poty, R.id.btnBack);
        tap(poty, R.id.btnBack);

        // Harmless mistakes: a tap while Next is still held back, then a double tap; the new season runs once.
        EndOfYearActivity endOfYear = open(EndOfYearActivity.class);
        // The first tap comes while Next is still held back, so the screen must stay open; the
        // idle that follows lets it enable.
        tap(endOfYear, R.id.btnBack);
        assertFalse(endOfYear.isFinishing());
        GameDriver.idle(600);
        // Drawn twice: the rows first laid out at phone size fill their bars in 200 ms.
        AppStartTest.snapshot(endOfYear, "season-f1-5-end-of-year");
        GameDriver.idle(400);
        AppStartTest.snapshot(endOfYear, "season-f1-5-end-of-year");
        // The double tap must run the season step only once: the age rises by exactly one and a
        // full year of weeks is counted.
        tap(endOfYear, R.id.btnBack);
        tap(endOfYear, R.id.btnBack);
        assertEquals(age + 1, FSApp.userManager.userPlayer.age);
        assertEquals(GameGlobals.WEEKS_IN_YEAR, GameDriver.weeksPlayed());
        // Promotion and relegation swap the two teams' leagues, and every entry in the new
        // top-league table starts with zero games played.
        assertEquals(region.leagues.get(1), relegated.league);
        assertEquals(region.leagues.get(0), promoted.league);
        for (LeagueEntry entry : region.leagues.get(0).getLeagueStandings()) {
            assertEquals(0, entry.played);
        }

        // Each screen closes as the next one returns, down to the hub in week 0 of the next year.
        closeAll();
        // On resuming, the hub's date label matches the new season's date string.
        assertEquals(FSApp.userManager.userSeason.getGameDateString(hub), text(hub, R.id.tvDate));
        // The year after the start year shows that exactly one season passed.
        assertEquals(GameFactory.getStartYear() + 1, FSApp.userManager.userSeason.getCurrentYear());
        AppStartTest.snapshot(hub, "season-f1-6-new-season");

        // The new season was saved: Continue from a new process starts there.
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnContinue);
        MessageActivity loaded = GameDriver.next(menu, MessageActivity.class);
        assertEquals(age + 1, FSApp.userManager.userPlayer.age);
        assertEquals(GameGlobals.WEEKS_IN_YEAR, GameDriver.weeksPlayed());
        assertEquals(FSApp.userManager.userSeason.getGameDateString(loaded), text(loaded, R.id.tvDate));
        // The relegated team is found again by uuid in the reloaded data, so its new league
        // survived the save.
        assertEquals(region.leagues.get(1).name,
                FSApp.userManager.gameData.getTeamWithUUID(Integer.parseInt(relegated.uuid)).league.name);
    }

    @Test
    public void f2ClaimAchievement() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // Money a player earns over seasons; given directly. The week's finance check earns "100K".
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, 100000);
        GameDriver.advanceWeek(hub);
        Achievement earned = FSApp.userManager.userAchievements.getFromType(AchievementType.ACHIEVE_EARN_100K);
        assertTrue(earned.earned);

        // btnFooty raises a dialog that closeDialog dismisses, after which the achievement badge
        // is visible on the hub.
        GameDriver.click(hub, R.id.btnFooty);
        closeDialog();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvAchieve).getVisibility());
        GameDriver.click(hub, R.id.btnAchievements);
        AchievementActivity screen = GameDriver.next(hub, AchievementActivity.class);
        // The achievements screen opens with a dialog, which is dismissed before the grid is used.
        closeDialog();
        RecyclerView grid = screen.findViewById(R.id.rvAchievements);
        int shown = grid.getAdapter().getItemCount();
        assertEquals(FSApp.userManager.userAchievements.achievements.size(), shown);
        long cash = FSApp.userManager.userFinance.getBalance();
        ArrayList<Achievement> all = FSApp.userManager.userAchievements.achievements;
        int claimable = all.indexOf(earned);
        // Any achievement other than the earned one serves as the locked one: index 1 when the
        // earned one is first, else 0.
        int locked = claimable == 0 ? 1 : 0;

        // Harmless mistake: a locked achievement only shows what it asks for.
        row(grid, locked).performClick();
        GameDriver.idle(300);
        // A locked achievement's tap shows its description and pays nothing.
        assertEquals(all.get(locked).getDesc(), closeDialog());
        assertEquals(cash, FSApp.userManager.userFinance.getBalance());

        // "Find claim" brings the earned one into view from the end of the list.
        grid.scrollToPosition(shown - 1);
        assertNull(row(grid, claimable));
        GameDriver.click(screen, R.id.btnFindClaim);
        assertNotNull(row(grid, claimable));
        AppStartTest.snapshot(screen, "season-f2-achievements");

        // Claiming pays its money, marks it claimed and removes it from the grid. The title then
        // counts (1, total) and the Find Claim icon dims to 0.3.
        row(grid, claimable).performClick();
        GameDriver.idle(300);
        assertEquals(cash + earned.money, FSApp.userManager.userFinance.getBalance());
        assertTrue(earned.claimed);
        assertEquals(shown - 1, grid.getAdapter().getItemCount());
        assertTrue(text(screen, R.id.lblTitle).endsWith("(1, " + shown + ")"));
        assertEquals(0.3f, screen.findViewById(R.id.imgFindClaim).getAlpha(), 0.01f);
    }

    @Test
    public void f3Retirement() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // Age rises by one each season: the retirement age is 18 seasons away, so it is set here
        // (the card shows it from the next resume).
        FSApp.userManager.userPlayer.setAge(GameGlobals.PLAYER_BASE_RETIREMENT_AGE);
        // setAge shows on the card only from the next resume, so the hub is paused and resumed.
        lifecycle(hub).pause().resume();
        int weeks = GameDriver.weeksPlayed();
        // Reading messages alone must not advance the week, as the count check after the loop
        // shows.
        while (retireMessage() < 0) {
            readFirstMessage(hub);
        }
        assertEquals(weeks, GameDriver.weeksPlayed());
        AppStartTest.snapshot(hub, "season-f3-1-retired");

        // Harmless mistake: the message dismissed comes back, and the week stands still.
        row(hub.findViewById(R.id.tblMessages), retireMessage()).performClick();
        GameDriver.idle(500);
        assertTrue(retireMessage() >= 0);
        assertEquals(weeks, GameDriver.weeksPlayed());
        // Its Go button leads to the store.
        row(hub.findViewById(R.id.tblMessages), retireMessage()).findViewById(R.id.btnCellNavigate).performClick();
        GameDriver.idle(500);
        // The Go button switches the hub pager to page 7.
        assertEquals(7, ((ViewPager2) hub.findViewById(R.id.viewpager)).getCurrentItem());

        // A retirement-age upgrade lets play go on. Its price is a career's earnings; given directly.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, 10000000);
        GameDriver.click(hub, R.id.btnAbility);
        closeDialog();
        GameDriver.click(hub, R.id.btnRetirement);
        GameUpgradeActivity upgrades = GameDriver.next(hub, GameUpgradeActivity.class);
        closeDialog();
        // Upgrade cells follow display-name order, so the retirement-age cell's row is its index
        // in the sorted key list.
        int cell = FSApp.userManager.gameUpgrades.getKeysSortedByDisplayName().indexOf(GameGlobals.GAME_UPGRADE_RETIREMENT_AGE);
        row(upgrades.findViewById(R.id.collUpgrades), cell).performClick();
        GameDriver.idle(300);
        // Confirms the purchase in the dialog the cell tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        GameDriver.idle(300);
        // The purchase raises the retirement age by one year above the base.
        assertEquals(GameGlobals.PLAYER_BASE_RETIREMENT_AGE + 1, FSApp.userManager.gameUpgrades.getRetirementAge());
        GameDriver.click(upgrades, R.id.btnBack);
        assertTrue(upgrades.isFinishing());

        // With the higher age limit, the week advances again.
        GameDriver.advanceWeek(hub);
        assertEquals(weeks + 1, GameDriver.weeksPlayed());
    }

    // ---- helpers ----

    /** Index of the retirement message in the inbox, or -1. */
    private static int retireMessage() {
        // Scans this week's messages for the retire icon; the first match wins.
        ArrayList<Message> inbox = FSApp.userManager.userMessages.weeklyMessages;
        for (int i = 0; i < inbox.size(); i++) {
            if ("msg_retire".equals(inbox.get(i).icon)) return i;
        }
        return -1;
    }

    /** The bound view of row {@code pos}, laid out as on a phone. */
    private static View row(RecyclerView rv, int pos) {
        // Measures and lays out at 1080 by 1920 on every call, so the RecyclerView binds the rows
        // in that window. A position outside it has no holder, and null is returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** Text of the dialog on screen, which is then closed; null when none shows. */
    private static String closeDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is missing or already dismissed, so a call with
        // nothing on screen does nothing.
        if (d == null || !d.isShowing()) return null;
        String text = ((TextView) d.findViewById(R.id.text_dialog)).getText().toString();
        d.dismiss();
        GameDriver.idle(100);
        return text;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger tap (touch down and up), which a disabled button ignores. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // Touch down and up at (2, 2) inside the view form a click. A disabled view takes the
        // touch without clicking, whereas performClick would call the listener anyway.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        GameDriver.idle(100);
    }

    /** Starts the screen that the top screen asked for, stopping the one under it. */
    private <T extends Activity> T open(Class<T> type) {
        Activity under = screens.peek();
        ShadowActivity.IntentForResult request = shadowOf(under).getNextStartedActivityForResult();
        // The request must name the expected class and be the only one pending; a double tap that
        // opened two screens fails here.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        assertNull(shadowOf(under).peekNextStartedActivityForResult());
        // Pause before the new screen is built and stop after it, as an activity switch does. The
        // screen is built from the request's own intent, so it sees the same extras.
        lifecycle(under).pause();
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        lifecycle(under).stop();
        screens.push(screen);
        requests.push(request);
        return screen;
    }

    /** Hands each finished screen's result to the one under it, down to the first screen, which resumes. */
    private void closeAll() {
        // Unwinds from the newest screen. Each must have finished itself; the one beneath restarts
        // and gets the result when the screen was started for one (requestCode >= 0). It then
        // resumes, and only after that is the top stopped and destroyed.
        while (requests.size() > 0) {
            Activity top = screens.pop();
            ShadowActivity.IntentForResult request = requests.pop();
            assertTrue(top.getClass().getSimpleName() + " is still open", top.isFinishing());
            Activity under = screens.peek();
            lifecycle(top).pause();
            lifecycle(under).restart();
            if (request.requestCode >= 0) {
                shadowOf(under).receiveResult(request.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            lifecycle(under).resume();
            lifecycle(top).stop().destroy();
            GameDriver.idle(100);
        }
    }

    /** Taps the first message of the inbox, or its No button when it asks yes or no. */
    private static void readFirstMessage(MessageActivity hub) {
        RecyclerView rv = hub.findViewById(R.id.tblMessages);
        View row = row(rv, 0);
        // Question rows are answered with their No button; other rows are dismissed by tapping the
        // row itself.
        boolean question = row.findViewById(R.id.fbtnCellQuestionNo).getVisibility() == View.VISIBLE;
        (question ? row.findViewById(R.id.btnCellQuestionNo) : row).performClick();
        GameDriver.idle(300);
    }
}
