package com.galvitor.footballsuperstar2;

import static com.galvitor.footballsuperstar2.GameDriver.advanceToScreen;
import static com.galvitor.footballsuperstar2.GameDriver.advanceToWeek;
import static com.galvitor.footballsuperstar2.GameDriver.advanceWeek;
import static com.galvitor.footballsuperstar2.GameDriver.click;
import static com.galvitor.footballsuperstar2.GameDriver.idle;
import static com.galvitor.footballsuperstar2.GameDriver.lifecycle;
import static com.galvitor.footballsuperstar2.GameDriver.next;
import static com.galvitor.footballsuperstar2.GameDriver.runScreens;
import static com.galvitor.footballsuperstar2.GameDriver.weeksPlayed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitor.footballsuperstar2.Activities.*;
import com.galvitor.footballsuperstar2.CustomViews.FSGroupDrawView;
import com.galvitor.footballsuperstar2.Interfaces.Continents;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Messages.Message;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.Utils.*;

import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Jobs A5 and C1–C7: the season hub, its calendar and the screens it opens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubJobsTest {

    /**
     * Set only by newGame, so they can be brought back later; they stay null when the hub came
     * from newGameToHub.
     */
    private MainMenuActivity menu;
    private IntroActivity intro;

    /** A5: Save & quit (No first keeps the hub), then back at the menu with Continue enabled. */
    @Test
    public void saveAndQuitReturnsToTheMenu() throws Exception {
        MessageActivity hub = newGame(null);
        advanceWeek(hub);
        click(hub, R.id.btnSave);
        answer(false);
        assertFalse(hub.isFinishing());
        // No keeps the stored count at 0, although a week has been played; only Yes writes 1.
        assertEquals(0, FSDB.getInstance().getInt(UserSeason.PERSIST_WEEKS_PLAYED));

        click(hub, R.id.btnSave);
        answer(true);
        assertTrue(hub.isFinishing());
        assertEquals(1, FSDB.getInstance().getInt(UserSeason.PERSIST_WEEKS_PLAYED));
        // the intro under the hub closes itself, and the menu comes back
        lifecycle(intro).restart().resume();
        assertTrue(intro.isFinishing());
        lifecycle(menu).restart().resume();
        assertTrue(menu.findViewById(R.id.btnContinue).isEnabled());
        assertFalse(GameGlobals.IS_QUIT_AND_EXIT);
    }

    /** C1: the week moves on only when the last message is read; date and week markers follow. */
    @Test
    public void readingTheInboxAdvancesTheWeek() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        TextView date = hub.findViewById(R.id.tvDate);
        assertEquals("July 2026", date.getText().toString());
        // The first week opens with three messages. The week moves on only when the third has been
        // read.
        assertEquals(3, inbox().size());
        tapMessage(hub, 0, 0);
        tapMessage(hub, 0, 0);
        assertEquals(0, weeksPlayed());
        tapMessage(hub, 0, 0);
        assertEquals(1, weeksPlayed());
        assertEquals(LanguageHelper.get("Messages_WelcomeDesc4"), inbox().get(0).message);
        assertEquals(0.9f, hub.findViewById(R.id.stk3).getAlpha(), 0.01f);
        assertEquals(0.2f, hub.findViewById(R.id.stk2).getAlpha(), 0.01f);

        advanceToWeek(hub, 4);
        assertEquals("August 2026", date.getText().toString());
        assertEquals(0.2f, hub.findViewById(R.id.stk3).getAlpha(), 0.01f);
        AppStartTest.snapshot(hub, "hub-week4");
    }

    /** C2: a message's button opens its tab or screen and the message stays; No on a question only removes it. */
    @Test
    public void messageShortcutsOpenTheirTabOrScreen() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        advanceToWeek(hub, 2);
        int ability = find(LanguageHelper.get("Messages_WelcomeDesc7"));
        tapMessage(hub, ability, R.id.btnCellNavigate);
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.viewpager)).getCurrentItem());
        // The same position afterwards shows the message stayed.
        assertEquals(ability, find(LanguageHelper.get("Messages_WelcomeDesc7")));

        tapMessage(hub, untilMessage(hub, freeOffer()), R.id.btnCellNavigate);
        assertEquals(TransferCenterActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The rate-the-game question comes only in week 2 of the third season (the third-season test
        // meets it by play); here it is posted as the game posts it, and shows when the hub comes back.
        FSApp.userManager.userMessages.addResponseMessage("msg_rategame",
                LanguageHelper.get("Messages_RateGame1Desc"), ResponseMsgId.MSG_RESP_QUESTION_REVIEW_GAME);
        lifecycle(hub).pause().resume();
        int count = inbox().size();
        // The posted question is the last row.
        tapMessage(hub, count - 1, R.id.btnCellQuestionNo);
        assertEquals(count - 1, inbox().size());
        // No starts nothing and leaves the reviewed flag unset.
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertFalse(GameOptions.isReviewed());
    }

    /** C3: Team while unattached shows the no-squad notice; national side and, once signed, the club open their squads. */
    @Test
    public void teamButtonsOpenTheSquads() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // Clears earlier starts, so the null check below sees only what the Team tap started.
        shadowOf(hub.getApplication()).clearNextStartedActivities();
        click(hub, R.id.btnTeam);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(LanguageHelper.get("Footy_NoSquad"),
                ((TextView) notice.findViewById(R.id.text_dialog)).getText().toString());
        notice.findViewById(R.id.btn_yes).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());

        click(hub, R.id.btnNatTeam);
        TeamActivity national = next(hub, TeamActivity.class);
        assertEquals(FSApp.userManager.userPlayer.getNationalTeam().teamName,
                ((TextView) national.findViewById(R.id.tvTeam)).getText().toString());

        untilMessage(hub, freeOffer());
        // Signing through the transfer centre is job H1's; the offer that came is taken here directly.
        FSApp.userManager.userPlayer.joinTeam(FSApp.userManager.userTransferCentre.transferOffers.get(0));
        click(hub, R.id.btnTeam);
        TeamActivity club = next(hub, TeamActivity.class);
        // The club screen gets its Team as the serializable "team" extra; the uuid ties it to the
        // signed club.
        Team team = (Team) club.getIntent().getSerializableExtra("team");
        assertEquals(FSApp.userManager.userPlayer.team.uuid, team.uuid);
        assertEquals(team.teamName, ((TextView) club.findViewById(R.id.tvTeam)).getText().toString());
        AppStartTest.snapshot(club, "hub-team");
    }

    /** C5: an event opens; an unaffordable answer shows the no-funds notice, another one is applied. */
    @Test
    public void eventResponsesApplyTheirActions() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        advanceToWeek(hub, 5);
        // Random events cannot be chosen by play: the blackmail follow-up is queued as the game
        // queues it, and the balance emptied as if spent.
        FSApp.userManager.userEvents.addEventScheduled("GameEventReporterBlackmailResult", "", 0);
        // An entry of minus the balance brings it to 0. For example, a balance of 1200 plus an
        // entry of -1200 gives 0.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS,
                -FSApp.userManager.userFinance.getBalance());
        EventActivity event = advanceToScreen(hub, EventActivity.class);
        assertEquals(LanguageHelper.get("Evt0053"), ((TextView) event.findViewById(R.id.viewDesc)).getText().toString());
        AppStartTest.snapshot(event, "hub-event");

        // With nothing to spend, the first response brings up the no-funds notice. The overlay
        // stays hidden, so nothing was applied.
        click(event, R.id.btnResp1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_yes).performClick();
        idle(2500);
        assertEquals(View.GONE, event.findViewById(R.id.vOverlay).getVisibility());

        // happyCurrent is private, so it is read by reflection, before and after Yes, for the +10
        // check.
        int happiness = ReflectionHelpers.getField(FSApp.userManager.userRelationships, "happyCurrent");
        click(event, R.id.btnResp2);
        idle(2500);
        click(event, R.id.vOverlay);
        assertTrue(event.isFinishing());
        assertEquals(happiness + 10, (int) ReflectionHelpers.getField(FSApp.userManager.userRelationships, "happyCurrent"));
        // The response taken leaves the balance at 0, so it cost nothing.
        assertEquals(0, FSApp.userManager.userFinance.getBalance());
        // Takes the finished event off the tracked stack and brings the hub back.
        runScreens(hub);
    }

    /** C6: the Champions League draw message opens the draw; each tap places a team, and a tap after the last closes it. */
    @Test
    public void championsLeagueDrawRevealsTheGroups() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        tapMessage(hub, untilMessage(hub, LanguageHelper.get("CL_GroupStartDesc")), R.id.btnCellNavigate);
        GroupDrawActivity draw = next(hub, GroupDrawActivity.class);
        revealDraw(draw, 32, R.id.group8);
        AppStartTest.snapshot(draw, "hub-cl-draw");
    }

    /**
     * C4, C6 (Euros draw), C7 (Euros summary), and C1's autosave and mistake: a European career
     * played from its first week to the Euros finals of its third season.
     */
    @Test
    public void thirdSeasonReviewEurosDrawAndSummary() throws Exception {
        MessageActivity hub = newGame("ENG");
        assertEquals(Continents.EUROPE, FSApp.userManager.countryFactory
                .getCountry(FSApp.userManager.userPlayer.countryCode).continent);
        advanceToWeek(hub, 24);
        // In the first season, weeks played equals the week number, so this shows the count was
        // saved in this very week.
        assertEquals(24, FSDB.getInstance().getInt(UserSeason.PERSIST_WEEKS_PLAYED));
        advanceToWeek(hub, 46);
        assertEquals(46, FSDB.getInstance().getInt(UserSeason.PERSIST_WEEKS_PLAYED));
        // No backup exists at week 46; playing the next week creates one.
        assertFalse(SharedPreferencesBackup.doesRestoreExist(hub));
        advanceWeek(hub);
        assertTrue(SharedPreferencesBackup.doesRestoreExist(hub));

        // Season three: the Euros draw message comes at its start
        tapMessage(hub, untilMessage(hub, LanguageHelper.get("Euros_GroupStartDesc")), R.id.btnCellNavigate);
        GroupDraw4Activity draw = next(hub, GroupDraw4Activity.class);
        revealDraw(draw, 16, R.id.group6);
        AppStartTest.snapshot(draw, "hub-euros-draw");

        advanceToWeek(hub, 2);
        // the stand-in's remote config turns the review reward on
        String rate = LanguageHelper.get("Messages_RateGameDesc",
                Arrays.asList(Helper.moneyToShorthand(GameGlobals.GAME_REVIEW_BONUS_MONEY)));
        int question = find(rate);
        // The static pool is read by reflection and cleared, so only the sound of this tap counts.
        SoundPool sounds = ReflectionHelpers.getStaticField(SoundPoolPlayer.class, "soundPool");
        shadowOf(sounds).clearPlayed();
        // A plain tap on a question plays the error sound and leaves the message in place; only
        // Yes removes it.
        tapMessage(hub, question, 0);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.error));
        assertEquals(question, find(rate));
        tapMessage(hub, question, R.id.btnCellQuestionYes);
        assertTrue(find(rate) < 0);
        // Gives the in-app flow time to fail and write its log.
        idle(1000);
        // without the Play Store the review flow fails, which the game only logs
        assertTrue(ShadowLog.getLogsForTag("inAppReview").get(0).msg.contains("Failed"));
        assertFalse(GameOptions.isReviewed());

        EurosSummaryActivity summary = advanceToScreen(hub, EurosSummaryActivity.class);
        idle(4100);
        AppStartTest.snapshot(summary, "hub-euros-summary");
        Intent intent = summary.getIntent();
        // The label must show the winner of the final passed in the "wcFinal" extra.
        assertEquals(text(summary, R.id.lblWinnerTeam), ((com.galvitor.footballsuperstar2.Models.FixtureEntry)
                intent.getSerializableExtra("wcFinal")).getWinnerTeam().teamName);
        assertTrue(text(summary, R.id.lblGoldenBallPlayers).length() > 0);
        assertTrue(text(summary, R.id.lblGoldenBootPlayer).length() > 0);
        // This closing tap finishes the summary; runScreens then takes it off the stack and
        // returns to the hub.
        click(summary, R.id.animation_view);
        assertTrue(summary.isFinishing());
        runScreens(hub);
    }

    /**
     * Main menu → New Game → intro → a character (of {@code country} if given; the Euros are played
     * only by Europeans) → the hub, each screen stopped as the next one opens.
     */
    private MessageActivity newGame(String country) {
        menu = GameDriver.startToMenu();
        click(menu, R.id.btnNewGame);
        intro = next(menu, IntroActivity.class);
        // Each screen is stopped once the next one opens, as on a device, so that A5 can restart
        // it.
        lifecycle(menu).pause().stop();
        click(intro, R.id.btnNext);
        CreateCharacterActivity create = next(intro, CreateCharacterActivity.class);
        lifecycle(intro).pause().stop();
        GameDriver.fillCharacter(create);
        if (country != null) {
            click(create, R.id.btnNation);
            GameDriver.pick(create, NationalitySelectActivity.class, a -> {
                int row = 0;
                // Linear search of the flags. A code missing from the list ends in an
                // IndexOutOfBoundsException.
                while (!a.getCountryModels(true).get(row).getmFlag().equals(country)) {
                    row++;
                }
                ((RecyclerView) a.findViewById(R.id.rvNationality)).scrollToPosition(row);
                GameDriver.clickRow(a, R.id.rvNationality, row);
            });
        }
        click(create, R.id.btnNext);
        idle(2100);
        return next(create, MessageActivity.class);
    }

    /** Taps the draw once per team, checks the last group is full, then taps once more to close. */
    private static void revealDraw(Activity draw, int teams, int lastGroup) {
        for (int i = 0; i < teams; i++) {
            click(draw, R.id.rootView);
            idle(800);
        }
        FSGroupDrawView group = draw.findViewById(lastGroup);
        for (TextView name : group.names) {
            assertTrue(name.getText().length() > 0);
        }
        // The closing taps come after the fill check, so the check sees the draw complete before
        // it closes.
        click(draw, R.id.rootView);
        click(draw, R.id.rootView);
        idle(1100);
        assertTrue(draw.isFinishing());
    }

    /** Answers the latest yes/no dialog. */
    private static void answer(boolean yes) {
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
        idle(50);
    }

    private static java.util.List<Message> inbox() {
        return FSApp.userManager.userMessages.weeklyMessages;
    }

    /** Plays week by week (for at most two seasons) until a message containing {@code text} is in the inbox; its position. */
    private static int untilMessage(MessageActivity hub, String text) {
        // Gives up once two seasons of weeks have passed beyond the count at the start.
        int end = weeksPlayed() + 2 * GameGlobals.WEEKS_IN_YEAR;
        while (find(text) < 0) {
            assertTrue("no message \"" + text + "\"", weeksPlayed() < end);
            advanceWeek(hub);
        }
        return find(text);
    }

    /** The text of a free-transfer offer message, without the club's name. */
    private static String freeOffer() {
        return LanguageHelper.get("Message_FreeOfferDesc", Arrays.asList(""));
    }

    /** Position of the first message containing {@code text}, or -1. */
    private static int find(String text) {
        for (int i = 0; i < inbox().size(); i++) {
            // contains rather than equals, so formatted messages still match; the first match
            // wins.
            if (inbox().get(i).message.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a button of an inbox row (0: the row itself), scrolled into view. */
    private static void tapMessage(MessageActivity hub, int position, int button) {
        RecyclerView rv = hub.findViewById(R.id.tblMessages);
        rv.scrollToPosition(position);
        idle(100);
        // Null, and a throw, if the row is not bound after the scroll.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (button == 0 ? row : row.findViewById(button)).performClick();
        idle(300);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
