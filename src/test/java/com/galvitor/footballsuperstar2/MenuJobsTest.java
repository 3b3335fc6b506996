/*
 * Drives the main menu screens under Robolectric, one test per menu job: options and language
 * cycling, the support e-mail, the About screen, a new game over a save, character creation,
 * continuing a save, career perks and the hall of fame. Each test reaches the menu through
 * GameDriver and taps views by id. It answers the latest yes/no dialog with answer, then checks
 * texts, started intents and process-wide state such as GameOptions, FSDB and FSApp.userManager.
 * cleanSave runs before and after every test, so shared singletons begin empty and in English.
 * trackActivities records every created activity, so a test can reach a screen that the app
 * recreated itself rather than started by intent.
 */
package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.AboutActivity;
import com.galvitor.footballsuperstar2.Activities.AbilitySelectActivity;
import com.galvitor.footballsuperstar2.Activities.CareerAbilityActivity;
import com.galvitor.footballsuperstar2.Activities.CreateCharacterActivity;
import com.galvitor.footballsuperstar2.Activities.EuropeMapActivity;
import com.galvitor.footballsuperstar2.Activities.HallOfFameActivity;
import com.galvitor.footballsuperstar2.Activities.IntroActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.RegionSelectActivity;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.UserDefaultsManager;

import org.junit.After;
import org.junit.Before;
import java.util.Set;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs A2–A4 and B1–B5 from the main menu: options, support e-mail, About, the new-game intro,
 * character creation's checks and pickers, continuing a save, career perks and the hall of fame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {

    /**
     * Every activity created during a test, in creation order, filled by the callback from
     * trackActivities. The last entry is the newest, which is how a menu recreated by a language
     * change is found.
     */
    private final List<Activity> created = new ArrayList<>();

    @Before
    @After
    public void cleanSave() {
        // The save store, the texts and the career singletons are process-wide; a test starts
        // and ends without a save, in English.
        UserDefaultsManager.clearData(ApplicationProvider.getApplicationContext());
        // Reloads the English text table, which label checks such as "Sound: On" depend on; a test
        // that switches language would otherwise leave its texts loaded for later tests.
        LanguageHelper.readLanguageFile(ApplicationProvider.getApplicationContext(), R.raw.localizable_eng);
        // Resets the perk and hall-of-fame singletons, so tokens and rows from one test never show
        // up in another.
        CareerAbilityHandler.close(false);
        HallOfFameHandler.close(false);
        GameGlobals.IS_QUIT_AND_EXIT = false;
    }

    /**
     * Registers a listener on the shared Application before each test; only onActivityCreated
     * records anything, and the other callbacks are required by the interface.
     */
    @Before
    public void trackActivities() {
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // Records activities built by recreation too, which never pass through an
                    // intent the test could read from shadowOf.
                    public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
                    public void onActivityStarted(Activity a) { }
                    public void onActivityResumed(Activity a) { }
                    public void onActivityPaused(Activity a) { }
                    public void onActivityStopped(Activity a) { }
                    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                    public void onActivityDestroyed(Activity a) { }
                });
    }

    @Test
    public void soundMusicAndLanguage() throws Exception {
        // Sound and music start on; one tap on each button flips both its label and the stored
        // option.
        MainMenuActivity menu = GameDriver.startToMenu();
        assertEquals("Sound: On", text(menu, R.id.btnSound));
        GameDriver.click(menu, R.id.btnSound);
        GameDriver.click(menu, R.id.btnMusic);
        assertEquals("Sound: Off", text(menu, R.id.btnSound));
        assertEquals("Music: Off", text(menu, R.id.btnMusic));
        assertFalse(GameOptions.isSound());
        assertFalse(GameOptions.isMusic());

        // English is language 0, French 1: one tap recreates the menu in French.
        GameDriver.click(menu, R.id.btnLanguage);
        // The preferred locale is stored as the language index in text form, so one tap from
        // English (0) gives "1".
        assertEquals("1", GameOptions.getPreferredLocale());
        // The language tap recreates the menu instead of starting one by intent, so the new
        // instance is taken as the last created activity.
        MainMenuActivity french = (MainMenuActivity) created.get(created.size() - 1);
        assertTrue(french != menu);
        assertEquals("Nouvelle partie", text(french, R.id.btnNewGame));
        assertEquals("Son : non", text(french, R.id.btnSound));
        AppStartTest.snapshot(french, "menu-french");

        // Each of the other languages shows texts of its own; the eleventh tap is English.
        Set<String> labels = new HashSet<>();
        menu = french;
        // Each pass records the current label, taps once and checks the new index. Tracing it:
        // pass 2 stores the French label and moves to 2, and so on; pass 11 stores language 10's
        // label and, since 11 % 11 is 0, lands back on English. The set therefore ends with the
        // ten non-English labels.
        for (int language = 2; language <= 11; language++) {
            labels.add(text(menu, R.id.btnNewGame));
            GameDriver.click(menu, R.id.btnLanguage);
            menu = (MainMenuActivity) created.get(created.size() - 1);
            // A label still starting with its key prefix would mean the new language's table has
            // no entry for that key.
            assertFalse(text(menu, R.id.btnNewGame).startsWith("MainMenu_"));
            assertEquals(String.valueOf(language % 11), GameOptions.getPreferredLocale());
        }
        assertEquals("New Game", text(menu, R.id.btnNewGame));
        // Ten distinct labels shows that no two non-English languages share the New Game text.
        assertEquals(10, labels.size());
        assertFalse(labels.contains("New Game"));
    }

    @Test
    public void contactMailsTheExportedSave() throws Exception {
        // Stands for a saved career in the store, which the export copies.
        FSDB.getInstance().getEditor().putString("UserPlayer.firstname", "Sam").commit();
        MainMenuActivity menu = GameDriver.startToMenu();
        // The export the Yes answer writes; its presence tells the two answers apart.
        File export = new File(menu.getFilesDir(), "exportFile.dtd");

        // No: a plain e-mail, the file is attached but not written first.
        GameDriver.click(menu, R.id.btnContact);
        answer(false);
        // chosen checks that the mail went through a chooser and unwraps the intent inside it.
        Intent mail = chosen(menu);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertFalse(export.exists());

        GameDriver.click(menu, R.id.btnContact);
        // Yes writes the export first and sends it as a multi-attachment mail to the support
        // address.
        answer(true);
        mail = chosen(menu);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals(GameGlobals.LAZY_EMAIL_ADDRESS, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("[1.0.45]"));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The attachment is a content URI from the app's file provider rather than a file path.
        assertEquals("content://com.galvitor.footballsuperstar2.provider/files/exportFile.dtd", files.get(0).toString());
        // The firstname stored at the start of the test must appear as a quoted key/value pair in
        // the written export.
        assertTrue(new String(java.nio.file.Files.readAllBytes(export.toPath())).contains("\"UserPlayer.firstname\":\"Sam\""));
    }

    @Test
    public void aboutShowsGamesPrivacyInfoAndResets() throws Exception {
        // A finished new game leaves a saved career, which the Info, Reset and Continue checks
        // below rely on.
        GameDriver.newGameToHub();
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnMoreGames);
        AboutActivity about = GameDriver.next(menu, AboutActivity.class);
        assertTrue(text(about, R.id.lblVersion).endsWith(" - Version 1.0.45"));
        // Nine other games are listed; row 3 is one with no store link, as the tap below shows.
        assertEquals(9, ((RecyclerView) about.findViewById(R.id.rvOtherGames)).getAdapter().getItemCount());
        AppStartTest.snapshot(about, "about");

        GameDriver.clickRow(about, R.id.rvOtherGames, 0);
        // Row 0 opens its store page as an ACTION_VIEW intent. The queue is then cleared, so the
        // next check sees only what row 3 started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        shadowOf(about).clearNextStartedActivities();
        GameDriver.clickRow(about, R.id.rvOtherGames, 3);    // no store link: nothing opens
        assertNull(shadowOf(about).getNextStartedActivity());
        GameDriver.click(about, R.id.btnPrivacy);
        assertEquals(Uri.parse(GameGlobals.PRIVACY_POLICY), shadowOf(about).getNextStartedActivity().getData());

        // Info: no backup on this device, so only the thank-you dialog.
        GameDriver.click(about, R.id.btnInfo);
        assertEquals("Thanks for playing! Your game is saved automatically as you play.", dialogText());
        answer(true);

        // The first Reset is answered No and the save marker stays "1". The second, answered Yes,
        // clears the career count.
        GameDriver.click(about, R.id.btnReset);
        answer(false);
        assertEquals("1", FSDB.getInstance().getString("PERSIST_USER_PLAYER_SAVE"));
        GameDriver.click(about, R.id.btnReset);
        answer(true);
        assertEquals(0, GameOptions.getCareerCount());
        // A new menu instance is taken, so Continue reflects the store after the reset.
        MainMenuActivity after = GameDriver.startToMenu();
        assertFalse(after.findViewById(R.id.btnContinue).isEnabled());
    }

    @Test
    public void newGameOverASaveAsksAndIntroBuildsTheWorld() throws Exception {
        GameDriver.newGameToHub();
        MainMenuActivity menu = GameDriver.startToMenu();
        // Drops intents started while reaching the menu, so the null check after No sees only what
        // this tap started.
        shadowOf(menu).clearNextStartedActivities();
        GameDriver.click(menu, R.id.btnNewGame);
        answer(false);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.findViewById(R.id.btnContinue).isEnabled());

        GameDriver.click(menu, R.id.btnNewGame);
        answer(true);
        IntroActivity intro = GameDriver.next(menu, IntroActivity.class);
        // Answering Yes clears the save marker before the intro opens.
        assertEquals("", FSDB.getInstance().getString("PERSIST_USER_PLAYER_SAVE"));
        AppStartTest.snapshot(intro, "intro");
        // Back finishes the intro and leaves the same menu instance to tap again.
        GameDriver.click(intro, R.id.btnBack);
        assertTrue(intro.isFinishing());

        // No save is left now, so New Game opens the intro directly; no dialog is answered here.
        GameDriver.click(menu, R.id.btnNewGame);
        intro = GameDriver.next(menu, IntroActivity.class);
        GameDriver.click(intro, R.id.btnNext);
        GameDriver.next(intro, CreateCharacterActivity.class);
        // Leaving the intro builds the world, which sets the season year read through the user
        // manager.
        assertEquals(2026, FSApp.userManager.userSeason.getCurrentYear());
    }

    @Test
    public void createCharacterChecksFieldsAndPickers() throws Exception {
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnNewGame);
        IntroActivity intro = GameDriver.next(menu, IntroActivity.class);
        GameDriver.click(intro, R.id.btnNext);
        CreateCharacterActivity create = GameDriver.next(intro, CreateCharacterActivity.class);

        // Empty surname: its field blinks and creation stops.
        ((EditText) create.findViewById(R.id.etFirstname)).setText("Sam");
        // Frames are held back, so the surname field's blink is caught part-way: its alpha is
        // above zero while the filled firstname field's stays zero.
        blinking(() -> create.findViewById(R.id.btnNext).performClick());
        assertTrue(create.findViewById(R.id.eSurname).getAlpha() > 0f);
        assertEquals(0f, create.findViewById(R.id.eFirstname).getAlpha(), 0f);
        // Waits past the blink and confirms that no next screen was started.
        GameDriver.idle(2100);
        assertNull(shadowOf(create).getNextStartedActivity());

        // The favourite team from another country, switched on the Europe map.
        GameDriver.click(create, R.id.btnFavTeam);
        // The lambda receives the region screen the tap opened. It starts on England, and its
        // country is switched through the nested map picker.
        GameDriver.pick(create, RegionSelectActivity.class, region -> {
            assertEquals("England", text(region, R.id.tvTitle));
            region.findViewById(R.id.fmSelectRegion).performClick();
            GameDriver.pick(region, EuropeMapActivity.class, map -> {
                assertEquals(View.GONE, map.findViewById(R.id.btn1).getVisibility());
                snapshotQuietly(map, "europe-map");
                // Countries on the map are found by their code tag; tapping ESP brings Spain back
                // to the region screen.
                map.getWindow().getDecorView().findViewWithTag("ESP").performClick();
            });
            assertEquals("Spain", text(region, R.id.tvTitle));
            snapshotQuietly(region, "region-spain");
            GameDriver.clickRow(region, R.id.rvTeams, 0);
        });
        // The first team the game data lists for Spain's region is what row 0 showed, so it must
        // now be the favourite team's label.
        String spanish = FSApp.userManager.gameData.getTeamsInRegion(
                FSApp.userManager.gameData.getRegion("ESP"), true).get(0).teamName;
        assertEquals(spanish, text(create, R.id.btnFavTeam));

        // Abilities: exactly the practise stars (5 for a first career); a sixth is refused and
        // Next waits until five are chosen.
        GameDriver.click(create, R.id.btnAbility);
        GameDriver.pick(create, AbilitySelectActivity.class, a -> {
            // After four picks, Next must leave the screen open, because fewer than five are
            // chosen.
            for (int i = 0; i < 4; i++) {
                GameDriver.clickRow(a, R.id.rvAblity, i);
            }
            GameDriver.click(a, R.id.btnNext);
            assertFalse(a.isFinishing());
            // Rows 4 and 5 are both tapped, yet the counter reads 5 / 5, so the sixth pick was
            // refused rather than counted.
            GameDriver.clickRow(a, R.id.rvAblity, 4);
            GameDriver.clickRow(a, R.id.rvAblity, 5);
            assertEquals("5 / 5", text(a, R.id.selectedCounter));
            snapshotQuietly(a, "ability-select");
            GameDriver.click(a, R.id.btnNext);
        });
        // The chosen abilities appear comma-separated on the button: five items.
        assertEquals(5, text(create, R.id.btnAbility).split(", ").length);
        AppStartTest.snapshot(create, "create-character");
    }

    @Test
    public void continueLoadsTheSaveAndRefusesABrokenOne() throws Exception {
        // The hub reached by a new game holds the player "Sam" that the load check below expects.
        MessageActivity hub = GameDriver.newGameToHub();
        // Two weeks on, set directly: playing weeks is the hub's job and slow.
        FSApp.userManager.userSeason.incWeek();
        FSApp.userManager.userSeason.incWeek();
        // Saving with Yes finishes the hub, with the two extra weeks in the stored season.
        GameDriver.click(hub, R.id.btnSave);
        answer(true);
        assertTrue(hub.isFinishing());

        // A new process: nothing of the career left in memory, only the stored save.
        FSApp.userManager = new com.galvitor.footballsuperstar2.Utils.UserManager();
        FSApp.dataManager = new com.galvitor.footballsuperstar2.Managers.DataManager();
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnContinue);
        GameDriver.next(menu, MessageActivity.class);
        assertEquals("Sam", FSApp.userManager.userPlayer.firstname);
        // Week 2 comes from the two incWeek calls before the save.
        assertEquals(2, FSApp.userManager.userSeason.getCurrentWeekOfYearNo());

        // A save naming no known country cannot be loaded (a broken save can't be made by play).
        FSDB.getInstance().getEditor().putString("UserPlayer.countryCode", "XXX").commit();
        menu = GameDriver.startToMenu();
        shadowOf(menu).clearNextStartedActivities();
        GameDriver.click(menu, R.id.btnContinue);
        // A failed load starts no screen, shows the error dialog and leaves Continue enabled for
        // another try.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("Sorry, your saved game could not be loaded.", dialogText());
        assertTrue(menu.findViewById(R.id.btnContinue).isEnabled());
    }

    @Test
    public void careerPerkSpendsATokenAndRefusesWithout() throws Exception {
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnCareer);
        CareerAbilityActivity empty = GameDriver.next(menu, CareerAbilityActivity.class);
        // The latest dialog before the tap; an identity comparison afterwards shows that no new
        // dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        // With no tokens, tapping perk row 1 is refused; blinking catches the flashing token
        // counter below full alpha.
        blinking(() -> GameDriver.clickRow(empty, R.id.rvCareerAbility, 1));
        // Refused: no confirmation, the token counter flashes.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(empty.findViewById(R.id.tokenView).getAlpha() < 1f);

        // Tokens are earned at reputation 60 and more, years into a career.
        CareerAbilityHandler.getInstance().earnToken();
        menu = GameDriver.startToMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.badgeCareer).getVisibility());
        GameDriver.click(menu, R.id.btnCareer);
        CareerAbilityActivity perks = GameDriver.next(menu, CareerAbilityActivity.class);
        assertEquals("1", text(perks, R.id.lblTokensAv));
        GameDriver.clickRow(perks, R.id.rvCareerAbility, 1);
        // No keeps the token. Yes then spends it, the counter drops to 0 and practise stars rise
        // from the first-career 5 to 6.
        answer(false);
        assertEquals(1, CareerAbilityHandler.getInstance().tokens);
        GameDriver.clickRow(perks, R.id.rvCareerAbility, 1);
        answer(true);
        assertEquals("0", text(perks, R.id.lblTokensAv));
        assertEquals(6, CareerAbilityHandler.getInstance().getPractiseStars());
        AppStartTest.snapshot(perks, "career-perks");
    }

    @Test
    public void hallOfFameListsTheCareers() throws Exception {
        MainMenuActivity menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnHallOfFame);
        HallOfFameActivity hall = GameDriver.next(menu, HallOfFameActivity.class);
        // Before any career the table is empty; after one new game it has exactly one row.
        assertEquals(0, ((RecyclerView) hall.findViewById(R.id.rvTable)).getAdapter().getItemCount());

        GameDriver.newGameToHub();
        menu = GameDriver.startToMenu();
        GameDriver.click(menu, R.id.btnHallOfFame);
        hall = GameDriver.next(menu, HallOfFameActivity.class);
        assertEquals(1, ((RecyclerView) hall.findViewById(R.id.rvTable)).getAdapter().getItemCount());
        GameDriver.clickRow(hall, R.id.rvTable, 0);    // lays the rows out; a tap does nothing
        // The holder exists only because the row tap above forced a layout.
        View row = ((RecyclerView) hall.findViewById(R.id.rvTable)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sam Striker", ((TextView) row.findViewById(R.id.playerNameLbl)).getText().toString());
        // A player who has not signed for a club shows as Unattached.
        assertEquals("Unattached", ((TextView) row.findViewById(R.id.teamNameLbl)).getText().toString());
        AppStartTest.snapshot(hall, "hall-of-fame");
    }

    /** Runs the action with frames held back, so a started fade is caught half-way. */
    private static void blinking(Runnable action) {
        // With the Choreographer paused, frames are not run on their own. The two short idles move
        // a started fade only a few frames on, leaving its alpha between its ends. Frames are
        // released afterwards so later steps animate normally.
        ShadowChoreographer.setPaused(true);
        action.run();
        GameDriver.idle(20);
        GameDriver.idle(20);
        ShadowChoreographer.setPaused(false);
    }

    private static void answer(boolean yes) {
        // Clicks Yes or No on the latest dialog by button id, then idles 50 ms so the click
        // handler and the dismissal run.
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
        GameDriver.idle(50);
    }

    private static String dialogText() {
        // Reads the message of the latest dialog, whether or not it is still showing.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    /** The intent inside the chooser the activity opened last. */
    private static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Fails unless the last started intent is a chooser; the mail intent it wraps is in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Turns snapshot's checked exception into an unchecked one, so it can be called inside the
     * pick lambdas.
     */
    private static void snapshotQuietly(Activity a, String name) {
        try {
            AppStartTest.snapshot(a, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Buttons are TextViews too, so this reads both labels and button texts.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
