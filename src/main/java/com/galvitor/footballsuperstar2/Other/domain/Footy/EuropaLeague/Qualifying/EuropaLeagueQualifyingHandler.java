/*
 * Picks the clubs for a Europa League qualifying round, draws its ties at random, and later
 * returns the clubs that reach the group stage. getAutoQualifiers fills autoQualifyTeamUUIDs from
 * each top domestic league, using reputation order at game start and final standings otherwise.
 * buildQualifying merges those clubs with the ones passed in, keeps enough to fill every group
 * place not taken by a qualifying winner, and pairs the rest. After the ties are played,
 * getGroupTeams joins the kept clubs with the winners, and getLosingTeams returns the beaten
 * clubs; both read fixtures, so buildQualifying must run first.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Qualifying;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.ChampsLeagueHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.EuropaLeagueHandler;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.DataUtil;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class EuropaLeagueQualifyingHandler implements Serializable {
    public EuropaLeagueQualifyingHandler(Context context) { }

    /**
     * Holds the clubs that go straight to the group stage; buildQualifierFixtures overwrites the
     * list that getAutoQualifiers filled, keeping only the clubs not sent into the draw.
     */
    public ArrayList<String> autoQualifyTeamUUIDs;
    /**
     * Stays null until buildQualifying runs; getGroupTeams and getLosingTeams loop over it without
     * a null check.
     */
    public ArrayList<FixtureEntry> fixtures = null;

    public void weeklyProcessing() {

    }

    public void getAutoQualifiers(boolean atGameStart) {
        ArrayList<Team> europaTeams;
        if (atGameStart) {
            europaTeams = this.getEuropaLeagueTeamsGameStart();
        } else {
            europaTeams = this.getEuropaLeagueTeams();
        }
        this.autoQualifyTeamUUIDs = FSApp.userManager.gameData.getUUIDsFromTeams(europaTeams);
    }

    /**
     * getAutoQualifiers must have set autoQualifyTeamUUIDs first, because it is read here and then
     * replaced inside buildQualifierFixtures.
     */
    public void buildQualifying(ArrayList<Team> intlQualifiers, int currentWeekNo) {
        this.fixtures = this.buildQualifierFixtures(FSApp.userManager.gameData.getTeamsFromUUIDs(this.autoQualifyTeamUUIDs), intlQualifiers, currentWeekNo);
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        return this.fixtures;
    }

    public ArrayList<Team> getGroupTeams() {
        ArrayList <Team> groupedTeams = new ArrayList <> ();
        groupedTeams.addAll(FSApp.userManager.gameData.getTeamsFromUUIDs(this.autoQualifyTeamUUIDs));
        for (FixtureEntry fe: this.getAllFixtures()) {
            // sbDrawHack runs on each tie before its winner is read, the same step the cup code
            // takes before reading winners.
            Helper.sbDrawHack(fe);
            groupedTeams.add(fe.getWinnerTeam());
        }
        // A LinkedHashSet drops any club listed twice and keeps first-seen order, so direct
        // entrants stay ahead of winners; null entries are stripped afterwards.
        LinkedHashSet< Team > hashSet = new LinkedHashSet< > ( groupedTeams );
        ArrayList<Team> listWithoutDuplicates = new ArrayList < > ( hashSet );
        DataUtil.removeNullElements(listWithoutDuplicates);
        return listWithoutDuplicates;
    }

    public ArrayList<Team> getLosingTeams() {
        ArrayList <Team> losingTeams = new ArrayList <> ();
        for (FixtureEntry fe: this.getAllFixtures()) {
            // One entry is added per tie, in fixture order.
            losingTeams.add(fe.getLoserTeam());
        }
        return losingTeams;
    }

    public boolean isFinished() {
        // With no ties at all, qualifying counts as finished; otherwise every tie has the same
        // week number, so the first tie stands for all of them.
        if (this.fixtures == null || this.fixtures.size() == 0) {
            return true;
        }
        return this.fixtures.get(0).isPlayed();
    }

    public ArrayList <Team> getEuropaLeagueTeams() {
        ArrayList <Team> autoQualTeams = new ArrayList <> ();
        for (Region region: FSApp.userManager.gameData.getRegions()) {
            for (DomesticLeague dl: region.leagues) {
                if (dl.isTopLeague()) {
                    // Each top league sends the clubs ranked just below its Champions League
                    // places, and both place counts come from the region's country code.
                    int clPlaces = ChampsLeagueHandler.getQualifierCountForRegion(dl.getRegion().countryCode);
                    int elPlaces = EuropaLeagueHandler.getQualifierCountForRegion(dl.getRegion().countryCode);

                    // Standings are taken as zero-based indexes, so the Champions League places
                    // come first and the next elPlaces entries are taken. For example, 4 CL
                    // places and 2 EL places give positions 4 and 5, the fifth and sixth placed
                    // teams. This throws if the standings are shorter than clPlaces +
                    // elPlaces.
                    List <LeagueEntry> plqualifiers = dl.getLeagueStandings().subList(clPlaces, clPlaces + elPlaces);
                    for (LeagueEntry le: plqualifiers) {
                        autoQualTeams.add(le.getTeam());
                    }
                }
            }
        }
        return autoQualTeams;
    }

    public ArrayList<Team> getEuropaLeagueTeamsGameStart() {
        ArrayList <Team> autoQualTeams = new ArrayList <> ();
        for (Region region: FSApp.userManager.gameData.getRegions()) {
            for (DomesticLeague dl: region.leagues) {
                if (dl.isTopLeague()) {
                    // At game start the same slice is cut from the league's reputation order
                    // instead of its standings, and it throws if the league has fewer than
                    // clPlaces + elPlaces teams.
                    ArrayList<Team> teamsList = SortHelper.sortTeamsByReputation(dl.getTeams());
                    int clPlaces = ChampsLeagueHandler.getQualifierCountForRegion(dl.getRegion().countryCode);
                    int elPlaces = EuropaLeagueHandler.getQualifierCountForRegion(dl.getRegion().countryCode);

                    autoQualTeams.addAll(teamsList.subList(clPlaces, clPlaces + elPlaces));

                }
            }
        }
        return autoQualTeams;
    }

    public ArrayList <FixtureEntry> buildQualifierFixtures(ArrayList <Team> teams, ArrayList<Team> additionalTeams, int forWeekNo) {
        ArrayList <Team> teamsInOrder = new ArrayList<> ();
        teamsInOrder.addAll(teams);
        teamsInOrder.addAll(additionalTeams);
        // Sorting the combined pool decides which clubs skip qualifying: those left at the front
        // once the tail is cut off.
        teamsInOrder = SortHelper.sortTeamsByReputation(teamsInOrder);

        int top_teams_needed = FSApp.userManager.gameData.europaLeague.getTeamCountForGroupStage();
        // Each qualifying winner fills one group place, so twice the surplus must play. For
        // example, 40 clubs and 32 group places give (40 - 32) * 2 = 16 clubs in 8 ties, which
        // leaves 24 direct entrants plus 8 winners. The pool must hold between the group count and
        // twice that number, or subList throws.
        int lowest_level_teams_needed = (teamsInOrder.size() - top_teams_needed) * 2;

        ArrayList<Team> drawTeams = new ArrayList<>(teamsInOrder.subList(teamsInOrder.size()-lowest_level_teams_needed, teamsInOrder.size()));
        // Removing the draw clubs leaves only the direct entrants, which are saved below in place
        // of the earlier auto qualifier list.
        ContainChecker.remove(teamsInOrder, drawTeams);

        this.autoQualifyTeamUUIDs = FSApp.userManager.gameData.getUUIDsFromTeams(teamsInOrder);

        // shuffle the draw, so teams are not paired with their nearest neighbour by reputation
        Collections.shuffle(drawTeams);

        ArrayList <FixtureEntry> qualifyingGames = new ArrayList <> ();
        // The draw list is twice the surplus, so its length is even and stepping by two never
        // reads past its end.
        for (int i = 0; i < drawTeams.size(); i=i+2) {
            Team homeTeam = drawTeams.get(i);
            Team awayTeam = drawTeams.get(i+1);

            // Every tie gets the same forWeekNo, which isFinished relies on; team uuids must parse
            // as integers or this throws NumberFormatException.
            FixtureEntry elqGame = new FixtureEntry(FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY, forWeekNo, 0, Integer.parseInt(homeTeam.uuid), Integer.parseInt(awayTeam.uuid));
            qualifyingGames.add(elqGame);
        }
        return qualifyingGames;
    }
}
