package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.AchievementActivity;
import com.galvitor.footballsuperstar2.Activities.ChampionsActivity;
import com.galvitor.footballsuperstar2.Activities.EndOfYearActivity;
import com.galvitor.footballsuperstar2.Activities.EquipmentActivity;
import com.galvitor.footballsuperstar2.Activities.EuropeMapActivity;
import com.galvitor.footballsuperstar2.Activities.FixturesActivity;
import com.galvitor.footballsuperstar2.Activities.GoalScorersActivity;
import com.galvitor.footballsuperstar2.Activities.LeagueActivity;
import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.StatsActivity;
import com.galvitor.footballsuperstar2.Activities.TeamActivity;
import com.galvitor.footballsuperstar2.Activities.TransferCenterActivity;
import com.galvitor.footballsuperstar2.Activities.WinnerSummaryActivity;
import com.galvitor.footballsuperstar2.Activities.WorldRankingsActivity;
import com.galvitor.footballsuperstar2.Activities.WorldsBestActivity;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchSimulator;
import com.galvitor.footballsuperstar2.Other.enums.StatType;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Jobs E1–E7: tables and groups, fixtures, scorers, past champions, squads, world's best and
 * rankings, and personal statistics, each reached from the hub's Footy tab of a new career.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompetJobsTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with no hub; footy()
     * creates one, and e2 and e5 set it themselves first.
     */
    private MessageActivity hub;

    /** A new career in the hub, on the Footy tab. */
    private MessageActivity footy() {
        // The career is created once per test. Later calls reuse it, so state changed by playing
        // on or signing carries over.
        if (hub == null) {
            hub = GameDriver.newGameToHub();
        }
        // Footy is tapped on every call, so the tab is the one showing even after another tab or
        // screen was used.
        GameDriver.click(hub, R.id.btnFooty);
        return hub;
    }

    /** Taps a Footy-tab button and starts the screen it asks for. */
    private <T extends Activity> T fromFooty(int button, Class<T> screen) {
        // The button lives on the hub, so the screen it starts is read from the hub's started
        // activities.
        GameDriver.click(footy(), button);
        return GameDriver.next(hub, screen);
    }

    /**
     * Plays the season on to {@code week} as the hub's loop does (each week's fixtures, then the
     * week's processing), without its screens: by play this takes a tap per message and week.
     */
    private static void playOnToWeek(int week) {
        UserManager um = FSApp.userManager;
        while (um.userSeason.getCurrentWeekOfYearNo() < week) {
            ArrayList<FixtureEntry> fixtures;
            // The week's fixtures are fetched again after each round of play, and the loop only
            // moves on once the call returns an empty list. If played fixtures kept being
            // returned, it would never end.
            while ((fixtures = um.gameData.getFixturesForWeekNo(um.userSeason.getCurrentWeekOfYearNo(), true, false)).size() > 0) {
                MatchSimulator.playFixtures(fixtures, true);
            }
            // The week moves on before it is processed, in that order; the check at the top then
            // sees the new week number.
            um.userSeason.incWeek();
            um.processWeek();
        }
    }

    /** Signs the player for {@code team}; by play this runs through the transfer centre (job H1). */
    private static void sign(Team team) {
        // This bypasses the negotiation and acceptance screens: the contract is made straight from
        // the team, with no agreed wage.
        FSApp.userManager.userPlayer.joinTeam(new ContractOffer(team));
    }

    /** Reads the hub's inbox as a player does: taps each message, answers questions with No. */
    private void readInbox() {
        GameDriver.click(hub, R.id.btnMessage);
        RecyclerView inbox = hub.findViewById(R.id.tblMessages);
        while (!FSApp.userManager.userMessages.isAllRead()) {
            // Without a measure and layout pass the list binds no view holders, and the lookup
            // below would find nothing.
            layout(hub);
            // Always the top row. Only isAllRead() ends the loop, so each tap has to leave fewer
            // unread messages.
            View cell = inbox.findViewHolderForAdapterPosition(0).itemView;
            // A question cell is told apart by its No button's frame being visible. Such cells are
            // answered No rather than opened.
            boolean question = cell.findViewById(R.id.fbtnCellQuestionNo).getVisibility() == View.VISIBLE;
            (question ? cell.findViewById(R.id.btnCellQuestionNo) : cell).performClick();
            // Gives the tap's follow-up (a dialog, the next message) time to run before the next
            // pass.
            GameDriver.idle(250);
        }
    }

    /**
     * A fixed 1080x1920 phone-sized pass with EXACTLY specs, so widths and ellipsis checks do not
     * depend on the content.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view {@code id} in row {@code pos} of list {@code rvId}, as drawn. */
    private static String row(Activity a, int rvId, int pos, int id) {
        RecyclerView rv = a.findViewById(rvId);
        rv.scrollToPosition(pos);
        layout(a);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The adapter's count includes rows never drawn, unlike holder lookups.
     */
    private static int rows(Activity a, int rvId) {
        return ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount();
    }

    /**
     * Only the latest dialog is read; an older dialog still open is ignored.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    /** Whether the refusal beep sounded since the last call. */
    private static boolean errorBeep() throws Exception {
        Field f = SoundPoolPlayer.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        SoundPool pool = (SoundPool) f.get(null);
        boolean played = shadowOf(pool).wasResourcePlayed(R.raw.error);
        shadowOf(pool).clearPlayed();
        return played;
    }

    @Test
    public void e1_tablesOfDivisionsAndEuropeanGroups() throws Exception {
        footy();
        // Eleven weeks give the tables played games and let the European groups be drawn, which
        // the region picker needs.
        playOnToWeek(11);
        LeagueActivity league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        // A player without a club sees his favourite team's division, with this season's results.
        Team fav = FSApp.userManager.userPlayer.getFavTeam();
        assertEquals(fav.league.name, text(league, R.id.tvTitle));
        assertEquals(fav.league.getTeams().size(), rows(league, R.id.rvLeagues));
        // P of the top row above zero shows this season's results are counted.
        assertTrue(Integer.parseInt(row(league, R.id.rvLeagues, 0, R.id.tvP)) > 0);
        // On a phone the team column has room: it shows a team of the division, cut no earlier than its fifth letter.
        TextView name = ((RecyclerView) league.findViewById(R.id.rvLeagues)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTeamName);
        // The ellipsis start is a character index, so above 3 means at least four letters stay:
        // "Abcdefgh" cut to "Abcd…" has start 4 and passes.
        assertTrue(name.getWidth() > 0 && (name.getLayout().getEllipsisCount(0) == 0 || name.getLayout().getEllipsisStart(0) > 3));
        assertTrue(fav.league.getTeams().stream().anyMatch(t -> t.teamName.equals(name.getText().toString())));
        AppStartTest.snapshot(league, "e1-league");

        // Up on the top division only beeps.
        errorBeep();
        // The test expects the favourite team to be in its region's top division, where Up has
        // nowhere to go.
        GameDriver.click(league, R.id.fmUp);
        assertTrue(errorBeep());
        assertEquals(fav.league.name, text(league, R.id.tvTitle));
        GameDriver.click(league, R.id.fmDown);
        String second = text(league, R.id.tvTitle);
        assertTrue(!second.equals(fav.league.name));
        // Down from the top division is a valid move and makes no refusal beep.
        assertTrue(!errorBeep());
        // Home does nothing without a club.
        GameDriver.click(league, R.id.fmHome);
        assertEquals(second, text(league, R.id.tvTitle));

        // The region picker offers the Champions League once its groups are drawn.
        GameDriver.click(league, R.id.fmSelectRegion);
        GameDriver.pick(league, EuropeMapActivity.class, map -> {
            assertEquals(LanguageHelper.get("CL_Name"), text(map, R.id.btn1));
            GameDriver.click(map, R.id.btn1);
        });
        // Picking the Champions League opens its first group.
        String groupA = text(league, R.id.tvTitle);
        assertEquals(FSApp.userManager.gameData.champsLeague.getGroup(0).name, groupA);
        AppStartTest.snapshot(league, "e1-cl-group");
        GameDriver.click(league, R.id.fmDown);
        assertEquals(FSApp.userManager.gameData.champsLeague.getGroup(1).name, text(league, R.id.tvTitle));
        // Two Ups from group B: the first returns to group A, the second has no group above, so it
        // beeps and stays.
        GameDriver.click(league, R.id.fmUp);
        GameDriver.click(league, R.id.fmUp);
        assertEquals(groupA, text(league, R.id.tvTitle));
        assertTrue(errorBeep());

        GameDriver.click(league, R.id.fmSelectRegion);
        GameDriver.pick(league, EuropeMapActivity.class, map -> {
            assertEquals(LanguageHelper.get("EL_Name"), text(map, R.id.btn2));
            GameDriver.click(map, R.id.btn2);
        });
        assertEquals(FSApp.userManager.gameData.europaLeague.getGroup(0).name, text(league, R.id.tvTitle));

        // A country's flag shows its top division; a row opens that team.
        GameDriver.click(league, R.id.fmSelectRegion);
        // Each country's flag on the map carries its region code as a view tag.
        GameDriver.pick(league, EuropeMapActivity.class,
                map -> map.getWindow().getDecorView().findViewWithTag("ENG").performClick());
        // A region's first league is its top division.
        String top = FSApp.userManager.gameData.getRegion("ENG").leagues.get(0).name;
        assertEquals(top, text(league, R.id.tvTitle));
        String first = row(league, R.id.rvLeagues, 0, R.id.tvTeamName);
        GameDriver.clickRow(league, R.id.rvLeagues, 0);
        TeamActivity team = GameDriver.next(league, TeamActivity.class);
        assertEquals(first, text(team, R.id.tvTeam));
    }

    @Test
    public void e2_fixturesAndResults() throws Exception {
        // A fresh career; the national side is reached from the hub before any weeks are played.
        hub = GameDriver.newGameToHub();
        // The national side has no fixtures outside a tournament: an empty list.
        GameDriver.click(hub, R.id.btnNatTeam);
        TeamActivity nation = GameDriver.next(hub, TeamActivity.class);
        GameDriver.click(nation, R.id.btnTeamFixtures);
        FixturesActivity none = GameDriver.next(nation, FixturesActivity.class);
        assertTrue(text(none, R.id.titleBar).startsWith(FSApp.userManager.userPlayer.getNationalTeam().teamName));
        assertEquals(0, rows(none, R.id.rvFixtures));

        footy();
        playOnToWeek(11);
        LeagueActivity league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        GameDriver.click(league, R.id.btnSeasonFixtures);
        FixturesActivity season = GameDriver.next(league, FixturesActivity.class);
        // The season label of a new career; the champions table writes the same season with spaces
        // ("2026 / 27").
        assertEquals(LanguageHelper.get("MiscSeasonFixtures") + " 2026/27", text(season, R.id.titleBar));
        // Played games show their score, later ones "v".
        assertTrue(row(season, R.id.rvFixtures, 0, R.id.scoreLbl).matches("\\d+ - \\d+"));
        assertEquals("v", row(season, R.id.rvFixtures, rows(season, R.id.rvFixtures) - 1, R.id.scoreLbl));
        AppStartTest.snapshot(season, "e2-fixtures");

        // The league screen stays usable after the fixtures screen was started from it.
        GameDriver.click(league, R.id.fmSelectRegion);
        GameDriver.pick(league, EuropeMapActivity.class, map -> GameDriver.click(map, R.id.btn1));
        GameDriver.click(league, R.id.btnSeasonFixtures);
        FixturesActivity group = GameDriver.next(league, FixturesActivity.class);
        assertTrue(text(group, R.id.titleBar).contains(FSApp.userManager.gameData.champsLeague.getGroup(0).name));
        assertTrue(rows(group, R.id.rvFixtures) > 0);
    }

    @Test
    public void e3_scorersAndAssistsWithFilters() throws Exception {
        footy();
        playOnToWeek(11);
        LeagueActivity league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        GameDriver.click(league, R.id.btnGoalScorers);
        GoalScorersActivity scorers = GameDriver.next(league, GoalScorersActivity.class);
        String leagueName = text(league, R.id.tvTitle);
        assertEquals(leagueName + " " + LanguageHelper.get("MiscGoalScorers") + " 2026/27", text(scorers, R.id.titleBar));
        int n = rows(scorers, R.id.rvGoalScorers);
        assertTrue(n > 0);
        // The list is ordered by goals, highest first, so the first row has at least as many as
        // the last.
        assertTrue(Integer.parseInt(row(scorers, R.id.rvGoalScorers, 0, R.id.goals1Lbl))
                >= Integer.parseInt(row(scorers, R.id.rvGoalScorers, n - 1, R.id.goals1Lbl)));
        AppStartTest.snapshot(scorers, "e3-scorers");

        GameDriver.click(scorers, R.id.btnAssists);
        assertTrue(text(scorers, R.id.titleBar).contains(LanguageHelper.get("MiscGoalAssists")));
        // No international goals yet: the empty notice.
        GameDriver.click(scorers, R.id.btnInternational);
        assertEquals(View.VISIBLE, scorers.findViewById(R.id.tvEmptyView).getVisibility());
        assertEquals(0, rows(scorers, R.id.rvGoalScorers));
        GameDriver.click(scorers, R.id.btnSortLeague);
        // Leaving the international filter hides the empty notice again.
        assertEquals(View.GONE, scorers.findViewById(R.id.tvEmptyView).getVisibility());

        // A team's own scorers.
        String first = row(league, R.id.rvLeagues, 0, R.id.tvTeamName);
        GameDriver.clickRow(league, R.id.rvLeagues, 0);
        TeamActivity team = GameDriver.next(league, TeamActivity.class);
        GameDriver.click(team, R.id.btnGoalScorers);
        GoalScorersActivity own = GameDriver.next(team, GoalScorersActivity.class);
        assertTrue(text(own, R.id.titleBar).startsWith(first));
        assertEquals(first, row(own, R.id.rvGoalScorers, 0, R.id.tvTeamName));
    }

    @Test
    public void e4_pastChampions() throws Exception {
        // The first season's history is checked before any week is played.
        LeagueActivity league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        // First season: no history yet.
        GameDriver.click(league, R.id.btnChampions);
        ChampionsActivity champions = GameDriver.next(league, ChampionsActivity.class);
        assertEquals(LanguageHelper.get("Champion_TitleNoData"), text(champions, R.id.lblNoData));
        assertEquals(View.VISIBLE, champions.findViewById(R.id.lblNoData).getVisibility());
        AppStartTest.snapshot(champions, "e4-none");

        // By week 47 the table is final; winner and runner-up are read off rows 0 and 1 before the
        // season ends.
        playOnToWeek(47);
        league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        String winner = row(league, R.id.rvLeagues, 0, R.id.tvTeamName);
        String second = row(league, R.id.rvLeagues, 1, R.id.tvTeamName);
        // Reading the inbox ends the season.
        readInbox();
        WinnerSummaryActivity summary = GameDriver.next(hub, WinnerSummaryActivity.class);
        GameDriver.click(summary, R.id.btnBack);
        GameDriver.pick(summary, EndOfYearActivity.class, end -> {
            // Lets the end-of-year screen finish its animation before Back is tapped.
            GameDriver.idle(600);
            GameDriver.click(end, R.id.btnBack);
        });

        league = fromFooty(R.id.btnLeagues, LeagueActivity.class);
        GameDriver.click(league, R.id.btnChampions);
        champions = GameDriver.next(league, ChampionsActivity.class);
        // After one season there is exactly one row of champions.
        assertEquals(1, rows(champions, R.id.table));
        assertEquals("2026 / 27", row(champions, R.id.table, 0, R.id.yearLbl));
        assertEquals(winner, row(champions, R.id.table, 0, R.id.champLbl));
        assertEquals(second, row(champions, R.id.table, 0, R.id.runnerUpLbl));
        AppStartTest.snapshot(champions, "e4-champions");
    }

    @Test
    public void e5_squadsOfNationClubAndAnyTeam() throws Exception {
        hub = GameDriver.newGameToHub();
        Team nation = FSApp.userManager.userPlayer.getNationalTeam();
        GameDriver.click(hub, R.id.btnNatTeam);
        TeamActivity natTeam = GameDriver.next(hub, TeamActivity.class);
        assertEquals(nation.teamName, text(natTeam, R.id.tvTeam));
        // One row more than the players: the squad list also holds the manager, as the club check
        // below shows.
        assertEquals(nation.getPlayers().size() + 1, rows(natTeam, R.id.rvTeams));
        // League on the national side outside a tournament: a notice.
        GameDriver.click(natTeam, R.id.btnLeague);
        assertEquals(LanguageHelper.get("Team_LeagueNotAv"), dialogText());

        // No club yet: no squad.
        GameDriver.click(footy(), R.id.btnSquad);
        assertEquals(LanguageHelper.get("Footy_NoSquad"), dialogText());

        Team club = FSApp.userManager.userPlayer.getFavTeam();
        sign(club);
        TeamActivity squad = fromFooty(R.id.btnSquad, TeamActivity.class);
        assertEquals(club.teamName, text(squad, R.id.tvTeam));
        int n = rows(squad, R.id.rvTeams);
        assertEquals(club.getPlayers().size() + 1, n);
        // The button reads the league and the club's place with a two-letter ordinal suffix, e.g.
        // "League (3rd)".
        assertTrue(text(squad, R.id.btnLeague).matches(LanguageHelper.get("MiscLeague") + " \\(\\d+\\w\\w\\)"));
        AppStartTest.snapshot(squad, "e5-squad");
        // The button label names the order now in use.
        GameDriver.click(squad, R.id.btnSort);
        assertEquals(LanguageHelper.get("Team_SortName"), text(squad, R.id.btnSort));
        ArrayList<FootyPlayer> all = club.getPlayers();
        // The manager is added to the players so the surname check covers every row.
        all.add(club.getManager());
        String least = Collections.min(all, Comparator.comparing((FootyPlayer p) -> p.surname)).surname;
        assertTrue(row(squad, R.id.rvTeams, 0, R.id.tvPlayerName).endsWith(least));

        GameDriver.click(squad, R.id.btnLeague);
        LeagueActivity league = GameDriver.next(squad, LeagueActivity.class);
        GameDriver.click(league, R.id.fmDown);
        // Home goes back to the club's division.
        GameDriver.click(league, R.id.fmHome);
        assertEquals(club.league.name, text(league, R.id.tvTitle));
    }

    private static int[] visible(Activity a, int rvId) {
        layout(a);
        LinearLayoutManager lm = (LinearLayoutManager) ((RecyclerView) a.findViewById(rvId)).getLayoutManager();
        return new int[] {lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
    }

    @Test
    public void e6_worldsBestAndRankings() throws Exception {
        WorldsBestActivity best = fromFooty(R.id.btnWorldBest, WorldsBestActivity.class);
        assertEquals(LanguageHelper.get("WorldsBest_WorldTitle"), text(best, R.id.lblTitle));
        int n = rows(best, R.id.rvTeams);
        // The world list has every player plus every manager.
        assertEquals(FSApp.userManager.gameData.getAllPlayers(true).size()
                + FSApp.userManager.gameData.getAllManagers().size(), n);
        GameDriver.click(best, R.id.btnNavTop);
        assertEquals(0, visible(best, R.id.rvTeams)[0]);
        // Top again while at the top: the list stays.
        GameDriver.click(best, R.id.btnNavTop);
        assertEquals(0, visible(best, R.id.rvTeams)[0]);
        GameDriver.click(best, R.id.btnNavDown);
        assertEquals(n - 1, visible(best, R.id.rvTeams)[1]);

        GameDriver.click(best, R.id.btnFilter);
        // The filter dialog's AT image keeps only that position; the first and last rows both
        // being AT shows the whole list was filtered.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgAT).performClick();
        GameDriver.idle(50);
        int at = rows(best, R.id.rvTeams);
        assertTrue(at > 0 && at < n);
        assertEquals("AT", row(best, R.id.rvTeams, 0, R.id.positionLbl));
        assertEquals("AT", row(best, R.id.rvTeams, at - 1, R.id.positionLbl));
        // League and club need a club.
        GameDriver.click(best, R.id.btnLeague);
        assertEquals(LanguageHelper.get("WorldsBest_LeagueError"), dialogText());
        Team club = FSApp.userManager.userPlayer.getFavTeam();
        // Signing while the screen is open: the Club button then works without reopening it.
        sign(club);
        GameDriver.click(best, R.id.btnClub);
        assertEquals(LanguageHelper.get("WorldsBest_ClubTitle", Arrays.asList(club.teamName)), text(best, R.id.lblTitle));
        assertEquals(club.teamName, row(best, R.id.rvTeams, 0, R.id.tameLbl));
        AppStartTest.snapshot(best, "e6-best");
        GameDriver.clickRow(best, R.id.rvTeams, 0);
        assertEquals(club.teamName, text(GameDriver.next(best, TeamActivity.class), R.id.tvTeam));

        WorldRankingsActivity ranks = fromFooty(R.id.btnWorldRanking, WorldRankingsActivity.class);
        int teams = rows(ranks, R.id.rvRankings);
        assertEquals(FSApp.userManager.gameData.allNationalTeams.size(), teams);
        GameDriver.click(ranks, R.id.btnNavBottom);
        assertEquals(teams - 1, visible(ranks, R.id.rvRankings)[1]);
        GameDriver.click(ranks, R.id.btnNavTop);
        assertEquals(0, visible(ranks, R.id.rvRankings)[0]);
        // Scrolls the list to the player's nation; the short idle lets the scroll settle before
        // the visible range is read.
        GameDriver.click(ranks, R.id.btnNavUser);
        GameDriver.idle(50);
        int[] shown = visible(ranks, R.id.rvRankings);
        String nation = FSApp.userManager.userPlayer.getNationalTeam().teamName;
        boolean seen = false;
        // The nation need only be somewhere in the visible range, not at a set row.
        for (int i = shown[0]; i <= shown[1]; i++) {
            seen |= nation.equals(row(ranks, R.id.rvRankings, i, R.id.teamLbl));
        }
        assertTrue(seen);
        // The reputation star, looked up by its drawable id, is drawn (in the row scrolled to last).
        RecyclerView rv = ranks.findViewById(R.id.rvRankings);
        assertNotNull(((ImageView) rv.findViewHolderForAdapterPosition(shown[1]).itemView.findViewById(R.id.repImg)).getDrawable());
        AppStartTest.snapshot(ranks, "e6-rankings");
    }

    @Test
    public void e7_personalStatistics() throws Exception {
        StatsActivity stats = fromFooty(R.id.btnStats, StatsActivity.class);
        int footyRows = FSApp.userManager.userStats.getGroup(StatType.STAT_FOOTY).size();
        assertEquals(LanguageHelper.get("Stats_HeaderFooty"), row(stats, R.id.rvStats, 0, R.id.lblHeader));
        // Week 0: every football figure is zero.
        for (int i = 1; i <= footyRows; i++) {
            assertEquals(0.0, Double.parseDouble(row(stats, R.id.rvStats, i, R.id.tvTotal)), 0.0);
        }
        assertEquals(LanguageHelper.get("Stats_HeaderGame"), row(stats, R.id.rvStats, footyRows + 1, R.id.lblHeader));

        // After signing for a club the career shows its club history.
        Team club = FSApp.userManager.userPlayer.getFavTeam();
        sign(club);
        // Reopened so the list is rebuilt with the new club. Club history then takes row footyRows
        // + 1, and its first entry follows it.
        stats = fromFooty(R.id.btnStats, StatsActivity.class);
        assertEquals(LanguageHelper.get("Stats_ClubHistory"), row(stats, R.id.rvStats, footyRows + 1, R.id.tvName));
        assertTrue(row(stats, R.id.rvStats, footyRows + 2, R.id.tvName).startsWith(club.teamName));
        AppStartTest.snapshot(stats, "e7-stats");

        // The tab's other buttons open their screens (jobs F2, H6, H1).
        int[] buttons = {R.id.btnAchievements, R.id.btnEquipment, R.id.btnTransferCenter};
        Class<?>[] screens = {AchievementActivity.class, EquipmentActivity.class, TransferCenterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            GameDriver.click(hub, buttons[i]);
            // Only the started intent is checked; the screens themselves are not built.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
