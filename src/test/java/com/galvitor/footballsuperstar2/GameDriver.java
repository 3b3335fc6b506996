/*
 * Drives the app through Robolectric the way a player would, from the launcher to a new career's
 * hub, and then week by week through the game loop. Activities are built with
 * `Robolectric.buildActivity(...).setup()` from the intents that the previous screen recorded.
 * Time moves only when `idle` advances the paused main looper, so every tap is followed by an
 * idle. The week loop keeps static shared state: a stack of open screens with the hub at the
 * bottom, and a parallel stack of the requests that opened them. `track` must set up these stacks
 * before `run` pushes newly started screens, pops finished ones with their results, and otherwise
 * takes one step out of the top screen through `leaveStep`.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.CreateCharacterActivity;
import com.galvitor.footballsuperstar2.Activities.IntroActivity;
import com.galvitor.footballsuperstar2.Activities.LoadActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a player would, from the launcher: splash, main menu, new game, intro,
 * character creation with its pickers, and on to the season hub.
 */
public class GameDriver {

    /**
     * Advances the main looper's clock by `millis` and runs every task due within that span, with
     * no real time passing; handlers that a tap posts run only after a call like this.
     */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Background work (server reads, downloads) runs in real time: wait, letting the UI run. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // Each pass costs 50 ms of real sleep plus 50 ms of looper time, so the wait gives up
        // after 200 passes, about 10 s of real time; the `assertTrue` below then fails the test if
        // the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that callers need no `throws` clause.
                throw new RuntimeException(e);
            }
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity that the given one started last, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the oldest recorded start off the shadow's queue, so each started activity is
        // returned once; if nothing was started, `intent` is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // `setup()` runs create, start, post-create, resume and visible, so the activity comes
        // back resumed with its views inflated.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * `findViewById` gives null for an id that is not in the current layout, which ends the test
     * with a `NullPointerException`; the idle lets the work posted by the click handler run.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    /** Taps row {@code position} of a RecyclerView. */
    public static void clickRow(Activity activity, int recyclerId, int position) {
        // Goes through `row` so that the row is laid out and its view holder exists before the
        // tap.
        row(activity, recyclerId, position).performClick();
        idle(50);
    }

    /** Lays out a RecyclerView at a phone's width and returns row {@code position}. */
    public static View row(Activity activity, int recyclerId, int position) {
        // A `RecyclerView` creates view holders only during a layout pass, so one is forced here
        // at 1080 px wide and up to 1920 px high.
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // `scrollToPosition` only records the target; the second measure-and-layout pass below
        // puts the row on screen.
        rv.scrollToPosition(position);
        // layout() at the same size does nothing unless measure() came first, so the scroll needs it
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Null when the position still has no holder, for example one past the adapter's count;
        // `.itemView` then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs a picker started for a result by {@code caller}: picks, then hands its result back. */
    public static <T extends Activity> void pick(Activity caller, Class<T> picker, PickAction<T> action) {
        // Takes the caller's latest `startActivityForResult` and checks that it targets the
        // expected picker class.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(picker, request.intent).setup().get();
        action.pick(activity);
        // Hands the picker's result code and intent to the caller's `onActivityResult`, as the
        // system would once the picker finishes; `action` is what must set that result.
        shadowOf(caller).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        idle(50);
    }

    /**
     * Runs on the resumed picker and should leave a result set on it, usually by tapping a row.
     */
    public interface PickAction<T> {
        void pick(T activity);
    }

    /**
     * Robolectric keeps static fields from one test to the next in the same JVM, while each test
     * gets a fresh install (empty preferences): the app's singletons are dropped here, as a new
     * process would start without them.
     */
    public static void freshProcess() {
        // Each pair names a class and one of its static fields, and setting the field to null
        // leaves the singleton to be rebuilt on next use; a renamed class or field fails the test
        // through the `AssertionError` below.
        try {
            for (String[] field : new String[][] {
                    {"com.galvitor.footballsuperstar2.Utils.FSDB", "instance"},
                    {"com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler", "single_instance"},
                    {"com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler", "single_instance"}}) {
                java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // `GameFactory`'s start year is reset here as well, because `weeksPlayed` measures from
        // it.
        com.galvitor.footballsuperstar2.Utils.GameFactory.resetStartYear();
    }

    /** Launcher intent to the main menu, as a fresh install in a new process. */
    public static MainMenuActivity startToMenu() {
        freshProcess();
        Context app = ApplicationProvider.getApplicationContext();
        // The package manager's launcher intent makes the test start from the same activity a
        // home-screen tap would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        // Robolectric's clock runs the 2 s splash without real time passing: the config read that
        // a device online finishes during the splash (every flag on at the stand-in) is waited for.
        if (com.galvitor.footballsuperstar2.Utils.Helper.isInternetConnectionAvailable(app)) {
            // The supplier is read again on each poll, so the flags are seen as soon as the
            // background read sets them.
            waitFor(() -> FSApp.remoteConfigFactory.reviewReward && FSApp.remoteConfigFactory.realNames
                    && FSApp.remoteConfigFactory.allowLogoImport);
        }
        // Moves 100 ms past the 2 s splash, so the splash's delayed start of the main menu has
        // been recorded before `next` reads it.
        idle(2100);
        MainMenuActivity menu = next(splash, MainMenuActivity.class);
        // Lets the work that the menu posts while resuming run before the caller taps anything.
        idle(500);
        return menu;
    }

    /** Main menu → New Game → intro → a created character (an attacker) → the hub. */
    public static MessageActivity newGameToHub() {
        MainMenuActivity menu = startToMenu();
        // Each `click` records a start that the following `next` consumes, so the order of clicks
        // and `next` calls must match the order of screens.
        click(menu, R.id.btnNewGame);
        IntroActivity intro = next(menu, IntroActivity.class);
        click(intro, R.id.btnNext);
        CreateCharacterActivity create = next(intro, CreateCharacterActivity.class);
        fillCharacter(create);
        click(create, R.id.btnNext);
        // Gives 2.1 s of looper time for the start of the hub that follows `btnNext`, before
        // `next` looks for it.
        idle(2100);
        return next(create, MessageActivity.class);
    }

    /** Fills every field of the character form, through its own pickers and dialog. */
    public static void fillCharacter(CreateCharacterActivity create) {
        ((EditText) create.findViewById(R.id.etFirstname)).setText("Sam");
        ((EditText) create.findViewById(R.id.etSurname)).setText("Striker");
        // The nation button starts a picker for a result; `pick` consumes that request straight
        // after it.
        click(create, R.id.btnNation);
        pick(create, com.galvitor.footballsuperstar2.Activities.NationalitySelectActivity.class,
                a -> clickRow(a, R.id.rvNationality, 0));
        click(create, R.id.btnPosition);
        // The position choice is a dialog rather than an activity, so the dialog shown last is
        // taken from `ShadowDialog`.
        Dialog positions = ShadowDialog.getLatestDialog();
        positions.findViewById(R.id.imgAT).performClick();
        idle(50);
        click(create, R.id.btnFavTeam);
        pick(create, com.galvitor.footballsuperstar2.Activities.RegionSelectActivity.class,
                a -> clickRow(a, R.id.rvTeams, 0));
        click(create, R.id.btnAbility);
        pick(create, com.galvitor.footballsuperstar2.Activities.AbilitySelectActivity.class, a -> {
            // Taps rows until the counter "n / max" is full; taps past the limit are refused.
            RecyclerView rv = a.findViewById(R.id.rvAblity);
            // At most 10 taps, or fewer when the list has fewer rows; the picker's own counter
            // refuses any taps past its limit.
            for (int i = 0; i < Math.min(10, rv.getAdapter().getItemCount()); i++) {
                clickRow(a, R.id.rvAblity, i);
            }
            // `btnNext` is what hands the chosen abilities back to the character form.
            click(a, R.id.btnNext);
        });
    }

    // ---- Week by week through the hub's own loop (types named in full to leave the imports as they are) ----

    /** Screens open over the hub (the hub last) and the requests that opened them. */
    private static final java.util.Deque<Activity> screens = new java.util.ArrayDeque<>();
    /**
     * `push` adds at the head, so `peek` gives the top screen and `peekLast` gives the hub;
     * `requests.peek()` is always the request that opened `screens.peek()`, and the hub has no
     * request. Both stacks are static and outlive a test until `track` sees a different hub.
     */
    private static final java.util.Deque<ShadowActivity.IntentForResult> requests = new java.util.ArrayDeque<>();

    /**
     * Plays one week from the hub as a player would: reads each message on the Messages tab (a tap
     * on the row; yes/no questions answered No) and goes through every screen the game loop opens
     * (events, penalty competition, match, scores, summaries, season review) with that screen's
     * own controls, until the calendar has moved on one week and the hub is on top again.
     */
    public static void advanceWeek(MessageActivity hub) {
        // The target is one week past the current count, and a null `stopAt` means `play` returns
        // only once that week is reached.
        play(hub, weeksPlayed() + 1, null);
    }

    /** Advances week by week until the week of the year is {@code week} (into the next season if it has passed). */
    public static void advanceToWeek(MessageActivity hub, int week) {
        // Compares only the week of the year, not the year, so a hub that is already at `week`
        // returns at once without playing.
        while (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() != week) {
            advanceWeek(hub);
        }
    }

    /**
     * Plays on as advanceWeek does (for at most a season) until the game opens a screen of the
     * given type, and returns it, on top and resumed. Leave it through its own controls, then
     * carry on with runScreens, advanceWeek or this.
     */
    public static <T extends Activity> T advanceToScreen(MessageActivity hub, Class<T> type) {
        // Allows one year's worth of weeks; `play` returns null if the screen never opened in that
        // span, and the assertion below reports this.
        Activity screen = play(hub, weeksPlayed() + com.galvitor.footballsuperstar2.Utils.GameGlobals.WEEKS_IN_YEAR, type);
        org.junit.Assert.assertNotNull(type.getSimpleName() + " did not open within a season", screen);
        return type.cast(screen);
    }

    /** Weeks played since the career started. */
    public static int weeksPlayed() {
        com.galvitor.footballsuperstar2.Utils.UserSeason season = FSApp.userManager.userSeason;
        // For example, one year after the start year at week 3, this gives `WEEKS_IN_YEAR + 3`.
        return (season.getCurrentYear() - com.galvitor.footballsuperstar2.Utils.GameFactory.getStartYear())
                * com.galvitor.footballsuperstar2.Utils.GameGlobals.WEEKS_IN_YEAR + season.getCurrentWeekOfYearNo();
    }

    /**
     * Goes through the screens open over the hub (results handed back to the screens that asked
     * for them), leaving each by its own controls, until the hub is on top again and resumed;
     * false if none was open.
     */
    public static boolean runScreens(MessageActivity hub) {
        track(hub);
        // The idle lets pending starts be recorded before the check;
        // `peekNextStartedActivityForResult` looks without consuming, so `run` still sees the
        // request.
        idle(300);
        boolean open = screens.size() > 1 || shadowOf(hub).peekNextStartedActivityForResult() != null;
        run(hub, null);
        return open;
    }

    /** Reads messages and runs screens until {@code weeks} weeks are played or a {@code stopAt} screen opens. */
    private static Activity play(MessageActivity hub, int weeks, Class<?> stopAt) {
        track(hub);
        // Only the hub is tracked, so any starts still recorded are ones the test made itself, and
        // these are dropped rather than run.
        if (screens.size() == 1) {
            // screens the test opened from the hub itself are its own business
            shadowOf(hub.getApplication()).clearNextStartedActivities();
        }
        for (int steps = 0; ; steps++) {
            // The budget is 100 steps for each remaining week plus 100; with one week to go, the
            // test fails on the 200th step. It is recomputed every pass, so it shrinks as weeks go
            // by.
            org.junit.Assert.assertTrue("week " + weeksPlayed() + " does not move on", steps < 100 * (weeks - weeksPlayed()) + 100);
            // Screens are run before the week check so that anything the last message opened is
            // closed first, and a `stopAt` screen is returned as soon as it opens.
            Activity stop = run(hub, stopAt);
            if (stop != null || weeksPlayed() >= weeks) {
                return stop;
            }
            // Reading a message is what moves the calendar, so each pass reads one and lets the
            // loop run whatever that opens.
            readFirstMessage(hub);
        }
    }

    /** Starts tracking the screens over this hub, unless it is tracked already. */
    private static void track(MessageActivity hub) {
        // media files play as on a device (the match reward screen's music)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        // `peekLast` is the bottom of the stack; a different hub object, such as one from a new
        // test or a Continue, empties both stacks and starts again from that hub.
        if (screens.peekLast() != hub) {
            screens.clear();
            requests.clear();
            screens.push(hub);
            // Drops starts recorded before tracking began, so that they are not taken for screens
            // opened by the game loop.
            shadowOf(hub.getApplication()).clearNextStartedActivities();
        }
    }

    /** Taps the first message on the Messages tab, or its No button when it asks yes or no. */
    private static void readFirstMessage(MessageActivity hub) {
        // The Messages tab is opened first, because another tab may be showing.
        hub.findViewById(R.id.btnMessage).performClick();
        idle(100);
        RecyclerView rv = hub.findViewById(R.id.tblMessages);
        // Scrolls to the top and idles so that the first row is laid out before its holder is
        // looked up.
        rv.scrollToPosition(0);
        idle(100);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        // A null holder means the inbox has no first row, and without a message to read the week
        // cannot move.
        org.junit.Assert.assertNotNull("the inbox is empty and the week stands still", row);
        org.junit.Assert.assertNotEquals("the game lock (week 0 from the fourth season) needs the server time",
                com.galvitor.footballsuperstar2.Utils.LanguageHelper.get("Message_ServerIssueDesc"),
                FSApp.userManager.userMessages.weeklyMessages.get(0).message);
        // The row counts as a yes/no question when its `fbtnCellQuestionNo` view is visible; it is
        // then answered through `btnCellQuestionNo`, and any other row is tapped as a whole.
        boolean question = row.itemView.findViewById(R.id.fbtnCellQuestionNo).getVisibility() == View.VISIBLE;
        (question ? row.itemView.findViewById(R.id.btnCellQuestionNo) : row.itemView).performClick();
        idle(300);
    }

    /** Runs the tracked screens until the hub is on top (null) or a {@code stopAt} screen opens (returned). */
    private static Activity run(MessageActivity hub, Class<?> stopAt) {
        idle(300);
        for (int steps = 0; ; steps++) {
            // Every pass either opens, closes or steps one screen, so 500 passes without the hub
            // coming back on top means the loop is stuck.
            org.junit.Assert.assertTrue("stuck on " + screens.peek().getClass().getSimpleName(), steps < 500);
            Activity top = screens.peek();
            ShadowActivity.IntentForResult request = shadowOf(top).getNextStartedActivityForResult();
            if (request != null) {
                // The start is taken off the application's list as the screen opens here, so that
                // later `next` or `getNextStartedActivity` calls do not find it again.
                shadowOf(top.getApplication()).getNextStartedActivity();
                // The order follows Android's: the old screen pauses, the new one is created and
                // resumed, then the old one stops.
                lifecycle(top).pause();
                Class<? extends Activity> type;
                try {
                    type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                Activity screen = Robolectric.buildActivity(type, request.intent).setup().get();
                screens.push(screen);
                requests.push(request);
                lifecycle(top).stop();
                idle(100);
                // The stop check comes after the push, so the screen returned stays tracked and a
                // later `run` can carry on from it.
                if (stopAt != null && stopAt.isInstance(screen)) {
                    return screen;
                }
            } else if (top == hub) {
                return null;
            } else if (top.isFinishing()) {
                screens.pop();
                request = requests.pop();
                Activity under = screens.peek();
                lifecycle(top).pause();
                lifecycle(under).restart();
                // A negative request code marks a start that asked for no result, so nothing is
                // handed back.
                if (request.requestCode >= 0) {
                    shadowOf(under).receiveResult(request.intent, shadowOf(top).getResultCode(),
                            shadowOf(top).getResultIntent());
                }
                lifecycle(under).resume();
                lifecycle(top).stop().destroy();
                idle(100);
            } else {
                // The screen is neither starting anything nor finishing, so one step is taken out
                // of it and the loop looks at it again on the next pass.
                leaveStep(top);
            }
        }
    }

    /** One step towards leaving a screen the game loop opened, through that screen's own controls. */
    private static void leaveStep(Activity screen) {
        if (screen instanceof com.galvitor.footballsuperstar2.Activities.EventActivity) {
            answerEvent(screen);
        } else if (screen instanceof com.galvitor.footballsuperstar2.Activities.PenaltyCompActivity) {
            // Declines the penalty bet.
            click(screen, R.id.btnBetNone);
        } else if (screen instanceof com.galvitor.footballsuperstar2.Activities.MatchActivity) {
            // Speed 4 runs the clock (again after half time or a 1v1); after full time it moves on.
            click(screen, R.id.btnMatchSpeed4);
            idle(3000);
        } else if (screen instanceof com.galvitor.footballsuperstar2.Activities.Player1V1PopupActivity) {
            // Waits for the popup's delayed setup, taps `viewShadower`, then gives it 2.5 s to
            // play out.
            idle(1000);
            click(screen, R.id.viewShadower);
            idle(2500);
        } else if (screen instanceof com.galvitor.footballsuperstar2.Activities.MatchRewardActivity) {
            View messages = screen.findViewById(R.id.btnMessages);
            // Goes through `btnMessages` when it shows; otherwise a tap anywhere on `rootView`
            // leaves the screen.
            click(screen, messages.getVisibility() == View.VISIBLE ? R.id.btnMessages : R.id.rootView);
            idle(1500);
        } else if (screen instanceof com.galvitor.footballsuperstar2.Activities.WorldCupSummaryActivity
                || screen instanceof com.galvitor.footballsuperstar2.Activities.EurosSummaryActivity) {
            // 4.1 s of looper time passes before the animation view is tapped.
            idle(4100);
            click(screen, R.id.animation_view);
        } else if (screen.findViewById(R.id.btnNext) != null) {
            // scores screen
            click(screen, R.id.btnNext);
        } else if (screen.findViewById(R.id.btnBack) != null) {
            // the season review chain: winners, top scorers, team and player of the year, end of year
            idle(600);
            click(screen, R.id.btnBack);
        } else {
            // An unknown screen stops the test here rather than being left open for the step
            // budget to catch.
            throw new AssertionError("no known way to leave " + screen.getClass().getSimpleName());
        }
    }

    /** Picks the first response the player can afford (closing the no-funds notice), then taps the result away. */
    private static void answerEvent(Activity event) {
        int[] responses = {R.id.btnResp1, R.id.btnResp2, R.id.btnResp3, R.id.btnResp4};
        for (int id : responses) {
            if (event.findViewById(id).getVisibility() != View.VISIBLE) {
                continue;
            }
            // The dialog shown last is recorded before the click, so that a notice opened by the
            // click can be told apart from an older one.
            Dialog before = ShadowDialog.getLatestDialog();
            click(event, id);
            Dialog notice = ShadowDialog.getLatestDialog();
            // If no new dialog is showing, the response was accepted and the remaining responses
            // are left alone.
            if (notice == null || notice == before || !notice.isShowing()) {
                break;
            }
            // The notice is closed with its yes button, and the loop moves on to the next
            // response.
            notice.findViewById(R.id.btn_yes).performClick();
            idle(50);
        }
        idle(2500);
        // The overlay shows only after a response has been taken, so a hidden overlay means every
        // visible response was refused.
        org.junit.Assert.assertEquals("no response could be chosen", View.VISIBLE, event.findViewById(R.id.vOverlay).getVisibility());
        click(event, R.id.vOverlay);
    }

    /** A lifecycle controller for an activity that is already running. */
    @SuppressWarnings("unchecked")
    public static org.robolectric.android.controller.ActivityController<Activity> lifecycle(Activity activity) {
        // `ActivityController`'s constructor is called through reflection on the running activity
        // and its intent, so that lifecycle steps can be driven on screens built elsewhere.
        return org.robolectric.util.ReflectionHelpers.callConstructor(
                org.robolectric.android.controller.ActivityController.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Activity.class, activity),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, activity.getIntent()));
    }
}
