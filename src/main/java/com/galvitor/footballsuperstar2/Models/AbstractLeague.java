/*
 * Holds a league's settings, its member teams and a season's fixtures, and derives standings,
 * form, positions and season start and end events from those fixtures. Team membership is one
 * comma-separated UUID string, split wherever a list is needed. newSeason() rebuilds the fixtures
 * from the fixture generator and sorts them by week. The standings, first-fixture and last-fixture
 * logic all rely on that order. Subclasses supply the start and finish notifications and the
 * fixture week range, and the shared game data in FSApp.userManager resolves teams, regions and
 * the current week.
 */
package com.galvitor.footballsuperstar2.Models;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Utils.FixtureGenerator;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class AbstractLeague  implements Serializable {
    public String countryCode;          // GB/US etc
    public String name;                 // league name
    public String highlightTopRows;     // rows highlighted at the top of the standings table
    public String highlightBottomRows;  // rows highlighted at the bottom of the standings table
    /**
     * Only this string records membership. containsTeam, getTeams, newSeason, the standings and
     * getReputation all split it on commas.
     */
    public String teamUUIDs;            // UUID list seperated by ','
    public int numTimesPlay;            // number of times the teams play each other
    public FixtureType fixtureType;     // passed into the Fixture Generator
    /**
     * Expected to be sorted by week number. getLeagueStandingsForWeekNo stops at the first later
     * week, and the start and finish checks read the first and last entries.
     */
    public ArrayList<FixtureEntry> leagueFixtures;

    public AbstractLeague(String countryCode, String name, String highlightTopRows,
                  String highlightBottomRows, String teamUUIDs, int numTimesPlay,
                  FixtureType fixtureType, ArrayList<FixtureEntry> leagueFixtures) {
        this.countryCode=countryCode;
        this.name=name;
        this.highlightBottomRows=highlightBottomRows;
        this.highlightTopRows=highlightTopRows;

        this.teamUUIDs=teamUUIDs;
        this.fixtureType=fixtureType;
        this.numTimesPlay=numTimesPlay;
        this.leagueFixtures=leagueFixtures;
    }


    public boolean containsTeam(Team team) {
        // Exact string match on the split parts, so "12" matches the list "3,12" but an entry with
        // a stray space would not.
        return Arrays.asList(teamUUIDs.split(",")).contains(team.uuid);
    }

    public abstract void notifyStarting(Context context);
    public abstract void notifyFinished(Context context);

    /**
     * The two checks are independent. A start notice is sent before a finish notice if both hold
     * in the same week.
     */
    public void weeklyProcessing(Context context) {
        // Handles notifications if there is Start of season/ end of season fixture activities
        if (isLeagueAboutToBegin()){
            // Notify League About to start
            notifyStarting(context);
        }
        if (isLeagueJustFinished()) {
            // Notify League Finished
            notifyFinished(context);
        }
    }



    /**
     * The fixture range comes from getFixtureStartWeek/getFixtureEndWeek, which return -1 here
     * unless a subclass overrides them.
     */
    public void newSeason() {
        // Do stuff to generate New Season
        // -Generate Fixture
        // Take existing TeamUUID List from existing lists,
        leagueFixtures = FixtureGenerator.generateSeasonFixtures(fixtureType,getFixtureStartWeek(),getFixtureEndWeek(),Arrays.asList(teamUUIDs.split(",")),numTimesPlay);
        // Sorting is needed because the standings loop breaks at the first fixture past the
        // requested week.
        leagueFixtures = SortHelper.sortFixtureEntryByWeekNo(leagueFixtures);

    }

    public ArrayList<Team> getTeams() {
        List<String> leagueTeamUuidList = Arrays.asList(teamUUIDs.split(",")); //convert , seperate teams id's into a list
        return FSApp.userManager.gameData.getTeamsFromUUIDs(leagueTeamUuidList);
    }

    /**
     * Builds a result string for the team's most recent played fixtures, oldest first, padded with
     * "-" to TEAM_MAX_FORM_COUNT characters.
     */
    public String getFormForTeam(Team team) {
        // generates a string for the most recent played games
        ArrayList<FixtureEntry> newFixtures = new ArrayList<>();
        for(FixtureEntry fe : leagueFixtures) {
            // Fixture team ids are ints, so the team's string uuid must parse as an integer.
            if(fe.isPlayed() && (fe.getHomeTeamUUID() == Integer.parseInt(team.uuid) || fe.getAwayTeamUUID() == Integer.parseInt(team.uuid))) {
                newFixtures.add(fe);
            }
        }

        // If the cap were 5 and the team had played 8 games, maxFormNo is 5, firstFormNo is 3, and
        // games at indexes 3 to 7 are kept.
        int maxFormNo = Math.min(GameGlobals.TEAM_MAX_FORM_COUNT, newFixtures.size());
        int firstFormNo = newFixtures.size()-maxFormNo;
        ArrayList<FixtureEntry> recentForm;
        if(newFixtures.size()==0) {
            recentForm = newFixtures;
        } else {
            recentForm = new ArrayList<FixtureEntry>(newFixtures.subList(firstFormNo, Math.min(newFixtures.size(),firstFormNo+maxFormNo)));
        }
        StringBuilder str = new StringBuilder("");


        for(FixtureEntry fe : recentForm) {
            int winnerTeamID = fe.getWinnerTeamUUID();
            // A negative winner id is read as a draw. Otherwise a win or a loss is decided by
            // comparing the id with this team's uuid.
            if(winnerTeamID < 0) {
                str.append("D");
            }else if(winnerTeamID == Integer.parseInt(team.uuid)) {
                str.append("W");
            }else {
                str.append("L");
            }
        }
        // With 2 played games and a cap of 5, a form of "WD" becomes "WD---".
        while(str.length()<GameGlobals.TEAM_MAX_FORM_COUNT) {
            str.append("-");
        }


        return str.toString();

    }

    public ArrayList<LeagueEntry> getLeagueStandings() {
        // Passes 5000 so that every fixture with a week number up to 5000 is counted.
        return getLeagueStandingsForWeekNo(5000);
    }

    /**
     * Starts every listed team at zero, then adds the result of each played fixture up to
     * weekNumber. Unplayed fixtures are skipped, and later weeks end the loop.
     */
    public ArrayList<LeagueEntry> getLeagueStandingsForWeekNo(int weekNumber) {
        ArrayList<LeagueEntry> teamEntries = new ArrayList<LeagueEntry>();

        // LEAGUE STANDINGS
        // -Iterate each game, and build the table

        // first setup entries for each team
        for(String teamUUID : teamUUIDs.split(",")) {
            teamEntries.add(new LeagueEntry(Integer.parseInt(teamUUID)));
        }

        // iterate all games
        for(FixtureEntry fix : leagueFixtures) {

            // only calculate up to this week
            if(fix.getWeekNo()>weekNumber) break;

            // get teams
            if(!fix.isPlayed()) continue;
            // Fixtures are expected to involve only teams listed in teamUUIDs. Otherwise the
            // lookup returns no entry for that side.
            LeagueEntry leagueEntryHome = getLeagueEntryForUUID(teamEntries,fix.getHomeTeamUUID());
            LeagueEntry leagueEntryAway = getLeagueEntryForUUID(teamEntries,fix.getAwayTeamUUID());


            // update totals for Home Side
            leagueEntryHome.played++;
            leagueEntryHome.goalsFor += fix.getHomeGoals();
            leagueEntryHome.goalsAgainst += fix.getAwayGoals();

            // update totals for Away Side
            leagueEntryAway.played++;
            leagueEntryAway.goalsFor += fix.getAwayGoals();
            leagueEntryAway.goalsAgainst += fix.getHomeGoals();

            // update all the real stats
            if(fix.getHomeGoals() > fix.getAwayGoals()) {
                // A home win adds a win and LEAGUE_POINTS_PER_WIN to the home side, and a loss and
                // LEAGUE_POINTS_PER_LOSS to the away side. The next branch mirrors this, and equal
                // goals give both sides a draw.
                leagueEntryHome.won++;
                leagueEntryAway.lost++;
                leagueEntryHome.points += GameGlobals.LEAGUE_POINTS_PER_WIN;
                leagueEntryAway.points += GameGlobals.LEAGUE_POINTS_PER_LOSS;
            }else if(fix.getHomeGoals() < fix.getAwayGoals()) {
                leagueEntryHome.lost++;
                leagueEntryAway.won++;
                leagueEntryHome.points += GameGlobals.LEAGUE_POINTS_PER_LOSS;
                leagueEntryAway.points += GameGlobals.LEAGUE_POINTS_PER_WIN;
            } else {
                leagueEntryHome.drawn++;
                leagueEntryAway.drawn++;
                leagueEntryHome.points += GameGlobals.LEAGUE_POINTS_PER_DRAW;
                leagueEntryAway.points += GameGlobals.LEAGUE_POINTS_PER_DRAW;
            }

        }


        // sort league results
        teamEntries = SortHelper.sortLeagueEntries(teamEntries);

        // The order comes from SortHelper.sortLeagueEntries, and list position is what the
        // position, champion and top/bottom helpers use.
        return teamEntries;

    }

    public float getReputation() {
        // Goes through all the teams in league.. and returns average reputation
        float totalRep = 0;
        for (Team team : getTeams()) {
            totalRep += team.getReputation();
        }
        // Divides by the number of UUIDs in the string rather than by the number of teams
        // returned, e.g. a total of 300 over 4 UUIDs gives 75.
        return totalRep / teamUUIDs.split(",").length;
    }

    // GETTER/ SETTERS ***************************
    public String getIconPath() {
        // Base defaults. The icon is null and both fixture weeks are -1 until a subclass overrides
        // them.
        return null;
    }

    public int getFixtureStartWeek() {
        return -1;
    }

    public int getFixtureEndWeek() {
        return -1;
    }

    public Region getRegion() { return FSApp.userManager.gameData.getRegionForLeague(this); }

    public ArrayList<FixtureEntry> getAllFixtures() {
        return leagueFixtures;
    }

    /////////////////////////////////////////////
    //      Functions for All Leagues          //
    ////////////////////////////////////////////
    public int getLeaguePositionForTeam(Team team, int weekNumber) {
        // This is the position which there was on a previous league date.
        int index=0;
        // Returns a zero-based index, so the leader is 0, and -1 when the team is not in the
        // table.
        for (LeagueEntry entry : getLeagueStandingsForWeekNo(weekNumber)) {
            if(entry.leagueTeamUUID==Integer.parseInt(team.uuid)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public int getLeaguePositionForTeam(Team team) {
        int index=0;
        for (LeagueEntry entry : getLeagueStandings()) {
            if(entry.leagueTeamUUID==Integer.parseInt(team.uuid)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public ArrayList<Team> getBottomXTeams(int x) {
        ArrayList<Team> retTeams = new ArrayList<Team>();
        if(x<=0) {
            return retTeams;
        }

        ArrayList<LeagueEntry> standings = getLeagueStandings();

        // With 20 teams and x=3, this takes indexes 17 to 19. x must not exceed the number of
        // teams.
        int startIndex = standings.size()-x;
        for(LeagueEntry entry :  new ArrayList<LeagueEntry>(standings.subList(startIndex, standings.size()))) {
            retTeams.add(entry.getTeam());
        }

        return retTeams;
    }

    /**
     * Linear search by team id that returns null when no entry matches.
     */
    public LeagueEntry getLeagueEntryForUUID(ArrayList<LeagueEntry> leagueEntries, int teamUUID) {
        for(LeagueEntry le : leagueEntries) {
            if(le.leagueTeamUUID == teamUUID) {
                return le;
            }
        }
        return null;
    }

    public Team getChampionTeam() {
        ArrayList<LeagueEntry> standings = getLeagueStandings();
        // The first sorted entry is the champion, so the league needs at least one team.
        return standings.get(0).getTeam();
    }

    public ArrayList<Team> getTopXTeams(int x) {
        ArrayList<Team> retTeams = new ArrayList<Team>();
        if(x<=0) {
            return retTeams;
        }
        ArrayList<LeagueEntry> standings = getLeagueStandings();

        // Takes the first x entries of the sorted standings. x must not exceed the number of
        // teams.
        for(LeagueEntry entry :  new ArrayList<LeagueEntry>(standings.subList(0, x))) {
            retTeams.add(entry.getTeam());
        }

        return retTeams;
    }

    // todo: Add some good checks here
    public boolean isLeagueJustFinished() {
        if(leagueFixtures==null) return false;
        // Reads the last fixture, so the list must be non-empty when it is not null.
        FixtureEntry lastFixture = leagueFixtures.get(leagueFixtures.size()-1);
        // True only in the week right after the final fixture's week, e.g. a final fixture in week
        // 43 reports finished when the current week is 44.
        if(lastFixture.isPlayed() && lastFixture.getWeekNo() == FSApp.userManager.userSeason.getCurrentWeekOfYearNo()-1) {
            return true;
        }
        return false;
    }

    public boolean isLeagueAboutToBegin() {
        // Returns true if 1st fixture is about to be played
        if(leagueFixtures==null) return false;
        FixtureEntry firstFixture = leagueFixtures.get(0);
        // True only when the first fixture is unplayed and falls in the current week.
        if(firstFixture.isPlayed() != true && firstFixture.getWeekNo() == FSApp.userManager.userSeason.getCurrentWeekOfYearNo()) {
            return true;
        }
        return false;
    }

    /////////////////////////////////////////////
    //              Overridden functions       //
    ////////////////////////////////////////////
    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o)
            return true;
        // null check
        if (o == null)
            return false;
        // type check and cast
        if (getClass() != o.getClass())
            return false;
        // teamUUIDs and fixtures are left out of the comparison, so a league stays equal to itself
        // after promotions or relegations change its membership.
        AbstractLeague league = (AbstractLeague) o;
        // field comparison
        return !(numTimesPlay != league.numTimesPlay
                || !name.equals(league.name)
                || !highlightTopRows.equals(league.highlightTopRows)
                || !highlightBottomRows.equals(league.highlightBottomRows)
                || fixtureType != league.fixtureType
                || !countryCode.equals(league.countryCode));
    }
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal leagues share a hash.
        return Objects.hash(name, highlightTopRows, highlightBottomRows, numTimesPlay, fixtureType, countryCode);
    }




}
