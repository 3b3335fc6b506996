/*
 * Builds the Champions League qualifying round and reports its outcome. buildQualifying picks each
 * top league's qualifiers. At game start it picks them by reputation, and in later seasons by
 * league standings. It puts the lowest-reputation surplus into a shuffled single-fixture draw and
 * stores the other qualifiers as automatic entrants by UUID. After the fixtures are played,
 * getGroupTeams merges those automatic entrants with the fixture winners, and getLosingTeams
 * returns the losers, which EuropaLeagueHandler uses to seed its own qualifying. buildQualifying
 * must run before either list is read, because fixtures starts as null.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Qualifying;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.ChampsLeagueHandler;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.DataUtil;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChampsLeagueQualifyingHandler implements Serializable {
    /**
     * Null until buildQualifying runs. isFinished treats null or empty as finished, but
     * getGroupTeams and getLosingTeams iterate it directly and need it built first.
     */
    ArrayList<FixtureEntry> fixtures = null;
    /**
     * Filled by buildQualifierFixtures from the qualified teams that remain once the draw teams
     * are taken out.
     */
    List<String> autoQualifyTeamUUIDs; // don't participate in qualifying

    public ChampsLeagueQualifyingHandler(Context context) {
    }

    /**
     * Every qualifying fixture is scheduled in this one week, twice WEEKS_IN_MONTH.
     */
    public int getFixtureWeekNo() {
        return GameGlobals.WEEKS_IN_MONTH * 2;
    }

    // ****************************************************************
    //          PUBLIC FUNCTIONS
    // ****************************************************************

    public void weeklyProcessing() {
    }

    public void buildQualifying(boolean initialSeason) {
        fixtures = buildQualifierFixtures(initialSeason);
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        return fixtures;
    }

    public ArrayList<Team> getGroupTeams() {
        ArrayList<Team> combinedTeams = new ArrayList<>();

        // add auto qualified teams
        combinedTeams.addAll(FSApp.userManager.gameData.getTeamsFromUUIDs(autoQualifyTeamUUIDs));

        // add draw results
        ArrayList<Team> winningTeams = new ArrayList<>();
        // This local shadows the field of the same name but holds the same list, read through
        // getAllFixtures.
        ArrayList<FixtureEntry> fixtures = getAllFixtures();
        for (FixtureEntry fixture : fixtures) {
            Helper.sbDrawHack(fixture);
            winningTeams.add(fixture.getWinnerTeam());
        }
        combinedTeams.addAll(winningTeams);

        // no duplicates
        Set<Team> rHSet = new LinkedHashSet<>(combinedTeams);
        ArrayList<Team> finalTeams = new ArrayList<>(rHSet);

        // remove empty items
        DataUtil.removeNullElements(finalTeams);
        return finalTeams;
    }

    public ArrayList<Team> getLosingTeams() {
        ArrayList<Team> qualifierLoserTeams = new ArrayList<>();
        ArrayList<FixtureEntry> fixtures = getAllFixtures();
        for (FixtureEntry fixture : fixtures) {
            qualifierLoserTeams.add(fixture.getLoserTeam());
        }
        return qualifierLoserTeams;
    }

    public boolean isFinished() {
        // no fixtures counts as finished
        if (fixtures != null && fixtures.size() != 0 && !fixtures.get(0).isPlayed()) {
            return false;
        } else {
            return true;
        }
    }

    // ****************************************************************
    //          HELPERS
    // ****************************************************************
    public ArrayList<Team> getChampLeagueTeams() {
        ArrayList<Team> topTeams = new ArrayList<>();
        List<Region> regions = FSApp.userManager.gameData.getRegions();
        for (Region region : regions) {
            for (DomesticLeague league : region.leagues) {
                if (league.isTopLeague()) {
                    // Each league's count comes from ChampsLeagueHandler. The standings must hold
                    // at least that many entries, or subList throws IndexOutOfBoundsException.
                    int champLeagueCount = ChampsLeagueHandler.getQualifierCountForRegion(league.getRegion().countryCode);
                    ArrayList<LeagueEntry> standings = league.getLeagueStandings();
                    // subList returns a view, so it is copied into a new list before iterating.
                    standings = new ArrayList<>(standings.subList(0, champLeagueCount));
                    for (LeagueEntry entry : standings) {
                        topTeams.add(entry.getTeam());
                    }
                }
            }
        }
        return topTeams;
    }

    public ArrayList<Team> getChampLeagueTeamsGameStart() {
        ArrayList<Team> topTeams = new ArrayList<>();
        List<Region> regions = FSApp.userManager.gameData.getRegions();
        for (Region region : regions) {
            for (DomesticLeague league : region.leagues) {
                if (league.isTopLeague()) {
                    // Before any standings are used, the pick follows reputation order. The first
                    // champLeagueCount teams of the sorted list are taken, and the league needs at
                    // least that many teams.
                    List<Team> teams = SortHelper.sortTeamsByReputation(league.getTeams());
                    int champLeagueCount = ChampsLeagueHandler.getQualifierCountForRegion(league.getRegion().countryCode);
                    topTeams.addAll(new ArrayList<>(teams.subList(0, champLeagueCount)));
                }
            }
        }
       return topTeams;
    }

    // *******************  Champions League Fixture List Helper *******************
    public ArrayList<FixtureEntry> buildQualifierFixtures(boolean initialSeason) {
        // GET DRAW TEAMS ***************************
        // calculate number of draw teams needed for qualifying
        int drawTeamQty = ChampsLeagueHandler.getQualifierCountForAllRegions() - FSApp.userManager.gameData.champsLeague.getTeamCountForGroupStage();
        drawTeamQty *= 2; // each qualifier fixture knocks out one team, so twice the surplus teams play

        // calculate qualified teams based on initial season count or new season count
        ArrayList<Team> qualifiedTeams = initialSeason ? getChampLeagueTeamsGameStart() : getChampLeagueTeams();

        // the lowest reputation teams go into the draw
        qualifiedTeams = SortHelper.sortTeamsByReputation(qualifiedTeams);
        // Takes the last drawTeamQty entries of the reputation-sorted list. drawTeamQty must lie
        // between 0 and the list size, or subList throws.
        ArrayList<Team> drawTeams = new ArrayList<>(qualifiedTeams.subList(qualifiedTeams.size() - drawTeamQty, qualifiedTeams.size()));

        //***************************** AUTO QUALIFY ************************
        // Qualify teams that don't participate in qualifiers
        ContainChecker.remove(qualifiedTeams, drawTeams);
        autoQualifyTeamUUIDs = FSApp.userManager.gameData.getUUIDsFromTeams(qualifiedTeams);

        // CREATE DRAW
        Collections.shuffle(drawTeams);

        // Create fixture list
        ArrayList<FixtureEntry> fixtureList = new ArrayList<>();
        // Pairs neighbours after the shuffle, 0 with 1 and 2 with 3. Doubling drawTeamQty keeps
        // the size even, so i+1 stays in range.
        for (int i = 0; i < drawTeams.size(); i += 2) {
            Team homeTeam = drawTeams.get(i);
            Team awayTeam = drawTeams.get(i+1);

            // Team UUIDs are parsed as integers here, so each must be a numeric string or parseInt
            // throws NumberFormatException.
            FixtureEntry fixture = new FixtureEntry(FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY, getFixtureWeekNo(), 0, Integer.parseInt(homeTeam.uuid), Integer.parseInt(awayTeam.uuid));
            fixtureList.add(fixture);
        }

        return fixtureList;
    }
}
