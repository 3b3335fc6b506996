package com.galvitor.footballsuperstar2;

import static com.galvitor.footballsuperstar2.GameDriver.click;
import static com.galvitor.footballsuperstar2.GameDriver.idle;
import static com.galvitor.footballsuperstar2.GameDriver.next;
import static com.galvitor.footballsuperstar2.GameDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.EditorMenuActivity;
import com.galvitor.footballsuperstar2.Activities.EditorTeamActivity;
import com.galvitor.footballsuperstar2.Activities.EditorTeamSelectActivity;
import com.galvitor.footballsuperstar2.Activities.HttpRenameActivity;
import com.galvitor.footballsuperstar2.Activities.LeagueActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.UserSeason;
import com.galvitor.footballsuperstar2.Utils.FSDownloadProgressBar;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Jobs K1 and K2 (data editor, rename packs) and the server-fed branches of A1 and C1, from a
 * career started as the program starts one, against the stand-in server (TestFSApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    /** A1: the config served by the stand-in turns every remote flag on at start. */
    @Test
    public void remoteConfigFromServerSetsFlags() {
        GameDriver.startToMenu();
        assertTrue(FSApp.remoteConfigFactory.allowLogoImport);
        assertTrue(FSApp.remoteConfigFactory.realNames);
        assertTrue(FSApp.remoteConfigFactory.reviewReward);
    }

    /** K1: rename the own club and a team-mate; empty text and the own player are refused; saved. */
    @Test
    public void k1RenameClubAndPlayer() {
        MessageActivity hub = GameDriver.newGameToHub();
        // A new player is a free agent; signing through offers and the transfer centre (job H1)
        // takes weeks of play, so the player joins a club directly.
        FSApp.userManager.userPlayer.joinTeam(new ContractOffer(FSApp.userManager.gameData.teams.get(0)));
        Team own = FSApp.userManager.userPlayer.team;
        EditorMenuActivity menu = openEditorMenu(hub);
        click(menu, R.id.btnManualEdit);
        EditorTeamSelectActivity select = next(menu, EditorTeamSelectActivity.class);
        List<Team> byName = SortHelper.sortTeamsByName(FSApp.userManager.gameData.teams);
        // Rows are listed by name, so the index comes from the same sort. indexOf gives -1 for a
        // missing team, and then tapRow finds no row.
        tapRow(select, indexOf(byName, own.uuid));
        EditorTeamActivity editor = next(select, EditorTeamActivity.class);

        click(editor, R.id.teamNameContainer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty text is refused and the dialog stays open.
        answer(dialog, "");
        assertTrue(dialog.isShowing());
        answer(dialog, "Renamed Town");
        assertFalse(dialog.isShowing());
        assertEquals("Renamed Town", ((TextView) editor.findViewById(R.id.teamName)).getText().toString());

        List<FootyPlayer> players = SortHelper.sortFootyPlayerByRole(own.getPlayers());
        // Rows are ordered by role, so the index comes from the same sort. Tapping the user's own
        // player opens no dialog, so the latest dialog is still the rename one.
        tapRow(editor, players.indexOf(FSApp.userManager.userPlayer));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Takes the first player who is not the user, which needs at least two players in the
        // team.
        FootyPlayer mate = players.get(players.get(0) == FSApp.userManager.userPlayer ? 1 : 0);
        tapRow(editor, players.indexOf(mate));
        answer(ShadowDialog.getLatestDialog(), "Joe Bloggs");
        // The typed full name is split; after the reload the surname is checked to be "Bloggs".
        assertEquals("Joe", mate.firstname);

        // Save & quit, then Continue: the names come back from the save.
        click(hub, R.id.btnSave);
        // Yes on the save prompt saves and quits.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // A fresh main menu stands for the next launch of the game.
        MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        click(again, R.id.btnContinue);
        next(again, MessageActivity.class);
        // Reads the team at the index given by its uuid, which expects a team's uuid to match its
        // place in the list.
        assertEquals("Renamed Town", FSApp.userManager.gameData.teams.get(Integer.parseInt(own.uuid)).teamName);
        assertEquals("Renamed Town", FSApp.userManager.userPlayer.team.teamName);
        for (FootyPlayer p : FSApp.userManager.gameData.players) {
            if (p.uuid.equals(mate.uuid)) {
                assertEquals("Joe Bloggs", p.firstname + " " + p.surname);
            }
        }
    }

    /** K2: the pack list comes from the stand-in; a pack downloads, extracts and its logo shows. */
    @Test
    public void k2DownloadRenamePack() {
        MessageActivity hub = GameDriver.newGameToHub();
        EditorMenuActivity menu = openEditorMenu(hub);
        click(menu, R.id.btnLoadFiles);
        HttpRenameActivity rename = next(menu, HttpRenameActivity.class);
        idle(1000);
        // The "no data" label disappears once the pack list has arrived.
        waitFor(() -> rename.findViewById(R.id.lblNoData).getVisibility() == View.GONE);
        RecyclerView table = rename.findViewById(R.id.table);
        assertEquals(1, table.getAdapter().getItemCount());

        tapRow(rename, 0);
        // The image dialog shows once the pack has been applied. The progress bar must also have
        // been shown along the way.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FSHorizontalImageDialog);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof FSDownloadProgressBar));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(FSApp.userManager.userSettings.customFileLoaded);
        // The Temp folder is expected to be empty after extraction.
        assertFalse(new File(FileHelper.getDownloadFolder(rename), "Temp").list().length > 0);

        Team team = null;
        for (Team t : FSApp.userManager.gameData.teams) {
            // No break, so the last team with this name is kept.
            if (t.teamName.equals("Ashbridge Wanderers")) {
                team = t;
            }
        }
        assertNotNull(team);
        // The pack's logo is a plain magenta square.
        assertEquals(0xFFC000C0, ((BitmapDrawable) team.getLogo()).getBitmap().getPixel(10, 10));
    }

    /**
     * C1: an unpaid game in week 0 of start year + 3 stops for the lock's minutes, timed by the
     * stand-in's clock; clearing the lock message again does not pass it.
     */
    @Test
    public void gameLockStopsUnpaidGameInFourthYear() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        // Three seasons of play are impractical here: the calendar is moved to week 0 of start + 3.
        Field weeks = UserSeason.class.getDeclaredField("weeksPlayed");
        weeks.setAccessible(true);
        // weeksPlayed is private, so it is set by reflection. 3 × 48 = 144 weeks, which the checks
        // below expect to read as week 0 of start year + 3.
        weeks.setInt(FSApp.userManager.userSeason, 3 * 48);
        // Read before the inbox is cleared, so the lock time can be checked against it within a
        // minute.
        long before = System.currentTimeMillis();
        // The lock only applies to an unpaid game.
        assertFalse(GameKeyFactory.isIApUnlocked(hub));

        // Clearing the inbox lets the week run, which is where the lock is set.
        clearInbox(hub);
        assertEquals(GameFactory.getStartYear() + 3, FSApp.userManager.userSeason.getCurrentYear());
        assertEquals(0, FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
        assertNotNull(FSApp.userManager.gameLock.lockTime);
        long lockTime = FSApp.userManager.gameLock.lockTime.getTime();
        assertTrue(Math.abs(lockTime - before) < 60_000);
        assertEquals(1, FSApp.userManager.userMessages.weeklyMessages.size());
        assertTrue(FSApp.userManager.userMessages.weeklyMessages.get(0).message.contains("every 6 hours; time left: "));

        clearInbox(hub);
        // Still 144: the lock stopped the week from advancing.
        assertEquals(3 * 48, weeks.getInt(FSApp.userManager.userSeason));
        // Clearing again leaves the first lock time in place rather than starting a new one.
        assertEquals(lockTime, FSApp.userManager.gameLock.lockTime.getTime());
        assertEquals(1, FSApp.userManager.userMessages.weeklyMessages.size());
    }

    /** Hub → Footy tab → Leagues → the league screen's data-editor button. */
    private static EditorMenuActivity openEditorMenu(MessageActivity hub) {
        click(hub, R.id.btnFooty);
        // Lets the Footy tab switch before Leagues is tapped.
        idle(50);
        click(hub, R.id.btnLeagues);
        LeagueActivity league = next(hub, LeagueActivity.class);
        click(league, R.id.btnDataEditor);
        return next(league, EditorMenuActivity.class);
    }

    /** Taps each message row until the inbox is empty, then lets the week loop run. */
    private static void clearInbox(MessageActivity hub) {
        // Taps the top row on every pass, so it ends only when tapping marks messages read.
        while (!FSApp.userManager.userMessages.isAllRead()) {
            idle(50);
            RecyclerView rv = hub.findViewById(R.id.tblMessages);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(50);
        }
        // A longer wait so the week loop can run after the last message.
        idle(300);
    }

    /** Types into the edit dialog and presses OK; returns what was typed. */
    private static String answer(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.text_dialog)).setText(text);
        dialog.findViewById(R.id.btn_yes).performClick();
        idle(50);
        return text;
    }

    /** Taps row {@code position} of the screen's "table" list, scrolled into view. */
    private static void tapRow(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.table);
        // RecyclerView binds only rows near the view, and findViewHolderForAdapterPosition gives
        // null for an unbound row, so it scrolls first.
        rv.scrollToPosition(position);
        idle(50);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
    }

    private static int indexOf(List<Team> teams, String uuid) {
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        return -1;
    }
}
