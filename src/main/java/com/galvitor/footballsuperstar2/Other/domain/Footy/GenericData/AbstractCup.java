/*
 * Runs a single-elimination cup from a list of clubs to its final, one round at a time. newCup
 * sorts the clubs by reputation and calls generateFixturesAnyByes, which gives byes to the first
 * entries of that order so the following round reaches a power of two, then pairs the rest at
 * random. weeklyProcessing builds the next round once the current one is played and then calls the
 * starting and finished hooks. Played rounds move into prevFixtures, the current round sits in
 * currentFixtures and bye clubs wait in byesUUIDs; newCup must run before anything reads these
 * lists. Cups compare equal by name and country code.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Objects;

public class AbstractCup {
    public String countryCode;
    public String name;
    public int totalRounds;
    public FixtureType fixtureType;
    /**
     * Clubs sitting out the current round; buildNewRoundIfNeeded adds them to the winners before
     * drawing the next round.
     */
    public ArrayList<String> byesUUIDs;
    /**
     * Every earlier round's fixtures; newCup sets this to an empty list, and chekcForFirstRound
     * uses that emptiness to spot the first round.
     */
    public ArrayList <FixtureEntry> prevFixtures;
    public ArrayList<FixtureEntry> currentFixtures;

    public AbstractCup(String countryCode, String name, FixtureType fixtureType) {
        this.countryCode = countryCode;
        this.name = name;
        this.fixtureType = fixtureType;
        this.byesUUIDs = null;
        this.prevFixtures = null;
        this.currentFixtures = null;
        this.totalRounds = 0;
    }

    public int getFixtureEndWeek() {
        return -1;
    }

    public void newCup(ArrayList <Team> teams) {
        // Clearing currentFixtures first stops generateFixturesAnyByes from copying an old cup's
        // round into the fresh prevFixtures.
        this.currentFixtures = null;
        this.byesUUIDs = null;
        this.prevFixtures = new ArrayList <> ();
        this.totalRounds = this.getTotalRounds(teams.size());
        ArrayList <Team> teamsByRating = SortHelper.sortTeamsByReputation(teams);
        ArrayList <String> uuids = FSApp.userManager.gameData.getUUIDsFromTeams(teamsByRating);
        this.generateFixturesAnyByes(uuids);
    }

    /**
     * Order matters: a played round is replaced before the start check reads the first fixture,
     * and buildNewRoundIfNeeded stops at a played final so isCupJustFinished can still see it.
     */
    public void weeklyProcessing() {
        this.buildNewRoundIfNeeded();
        this.chekcForFirstRound();
        if (this.isCupJustFinished()) this.notifyFinished();
    }

    public ArrayList <FixtureEntry> getAllFixtures() {
        // Throws if called before newCup, because both lists start as null.
        ArrayList <FixtureEntry> allFixtures = new ArrayList <> ();
        allFixtures.addAll(this.prevFixtures);
        allFixtures.addAll(this.currentFixtures);
        return allFixtures;
    }

    public ArrayList <Team> getAllParticipatedTeams() {
        ArrayList <Team> teams = new ArrayList <> ();
        for (FixtureEntry fe: this.getAllFixtures()) {
            Team homeTeam = fe.getHomeTeam();
            // contains relies on Team.equals and keeps first-appearance order, so a club that
            // played several rounds is listed only once.
            if (!teams.contains(homeTeam)) teams.add(homeTeam);
            Team awayTeam = fe.getAwayTeam();
            if (!teams.contains(awayTeam)) teams.add(awayTeam);
        }
        return teams;
    }

    public boolean isFinal() {
        if (this.currentFixtures == null) return false;
        // A single remaining fixture is treated as the final; a null list means no cup has been
        // drawn yet.
        return this.currentFixtures.size() == 1;
    }

    public boolean isFinished() {
        // currentFixtures is null before newCup runs, which counts as not finished.
        if (this.currentFixtures != null && this.currentFixtures.size() == 1) {
            FixtureEntry fe = this.currentFixtures.get(0);
            return fe.isPlayed();
        }
        return false;
    }

    public ArrayList < String > saveTeamUUIDs(ArrayList <Team> teams) {
        ArrayList <String> teamUUIDs = new ArrayList <String> ();
        for (Team team: teams) {
            teamUUIDs.add(team.uuid);
        }
        return teamUUIDs;
    }

    public ArrayList <Team> loadTeamUUIDs(ArrayList <String> teamUUIDs) {
        ArrayList <Team> teams = new ArrayList <> ();
        for (String t: teamUUIDs) {
            // Stored uuids are parsed as integers for the lookup, so a non-numeric entry throws
            // NumberFormatException.
            int uuid = Integer.parseInt(t);
            Team team = FSApp.userManager.gameData.getTeamWithUUID(uuid);
            teams.add(team);
        }
        return teams;
    }

    public int getByesRequiredTeams(int bracketSize, int numTeams) {
        // Twice the fixture slots minus the clubs present; for 20 clubs and 16 slots, 32 - 20 = 12
        // clubs get byes.
        return (bracketSize * 2) - numTeams;
    }

    public void generateFixturesAnyByes(ArrayList <String> teams) {
        // For 20 clubs this gives 16: 12 byes plus 8 clubs playing 4 ties, so the next round holds
        // 4 winners and 12 byes, 16 clubs in all.
        int bracketSize = this.getRoundFixtureCount(teams.size());
        int byes = this.getByesRequiredTeams(bracketSize, teams.size());
        ArrayList <String> fixtureTeams = new ArrayList <> ();
        // Byes go to the first entries of the list, which callers pass in reputation order; the
        // later entries are drawn.
        fixtureTeams.addAll(teams.subList(byes, teams.size()));
        ArrayList <String> byeClubs = new ArrayList <> ();
        byeClubs.addAll(teams.subList(0, byes));

        ArrayList <FixtureEntry> fixtures = new ArrayList<>();
        int weekNo =  this.getRoundWeekNo(bracketSize);
        int seasonNo = teams.size();

        // generate remaining fixtures
        for (int i = 0; i < bracketSize - byeClubs.size(); i++) {
            // Each club is picked at a random index and removed by value before the next pick, so
            // a club is never paired with itself.
            String homeTeam = fixtureTeams.get(HelperMaths.randomInt(0, fixtureTeams.size()-1));
            fixtureTeams.remove(homeTeam);
            String awayTeam = fixtureTeams.get(HelperMaths.randomInt(0, fixtureTeams.size()-1));
            fixtureTeams.remove(awayTeam);

            // add to this round
            FixtureEntry fe = new FixtureEntry(this.fixtureType, weekNo, seasonNo, Integer.parseInt(homeTeam), Integer.parseInt(awayTeam));
            fixtures.add(fe);
        }

        // save current round games as prev games
        if (this.currentFixtures != null) {
            // prevFixtures must be non-null here; newCup makes sure of that before the first round
            // is drawn.
            this.prevFixtures.addAll(this.currentFixtures);
        }
        // replace current game with these current fixtures
        this.currentFixtures = fixtures;
        // reset byes teams
        this.byesUUIDs = byeClubs;
    }

    public int getRoundFixtureCount(int teamCount) {
        int bracketSize = 2;
        while (teamCount / bracketSize > 1) bracketSize = bracketSize * 2;

        // An exact power of two needs no byes, so the count halves: 16 clubs give 8 ties and 0
        // byes.
        if (teamCount % bracketSize <= 0) {
            return bracketSize/2;
        }
        return bracketSize;
    }

    public int getTotalRounds(int teamCount) {
        // Rounds log base 2 of the club count up and subtracts one; 20 clubs give ceil(4.32) - 1 =
        // 4.
        return (int) Math.ceil(Math.log(teamCount) / Math.log(2)) - 1;
    }

    public String getIconPath() {
        return null;
    }

    /**
     * Inform user that the cup has finished
     */
    public void notifyFinished() {

    }

    /**
     * Inform user that next round of cup competition has started
     * @param fixtures the fixtures of the round just completed
     */
    public void notifyNewRound(ArrayList < FixtureEntry > fixtures) {

    }

    public void chekcForFirstRound() {
        // An undrawn or empty cup has no first round to announce.
        if (this.currentFixtures == null || this.currentFixtures.size() == 0) return;
        FixtureEntry fixture = this.currentFixtures.get(0);
        // A round counts as the first only while no earlier round exists; the start notice fires
        // in the week that round is scheduled, before it is played.
        if (this.prevFixtures.size() == 0 && !fixture.isPlayed() && fixture.getWeekNo() == FSApp.userManager.userSeason.getCurrentWeekOfYearNo()) {
            this.notifyStarting();
        }
    }

    /**
     * Inform user that cup is starting!
     */
    public void notifyStarting() {

    }

    public int getRoundWeekNo(int bracketSize) {
        return -1;
    }

    public void buildNewRoundIfNeeded() {
        // check if current fixtures are valid
        if (this.currentFixtures == null || this.currentFixtures.size() == 0) return;
        // check if we need to build a fixture
        if (this.isFinished() == true) return;
        // perform additional checks
        if (this.currentFixtures.get(0).isPlayed() == false) return;

        // get winners & add byes to this list
        ArrayList <String> winners = new ArrayList <> ();
        for (FixtureEntry fe: this.currentFixtures) {
            // sbDrawHack runs on each fixture before its winner uuid is read.
            Helper.sbDrawHack(fe);
            winners.add("" + fe.getWinnerTeamUUID());
        }
        // Bye clubs join the winners to form the next round's entrants.
        winners.addAll(this.byesUUIDs);

        // generate games
        ArrayList <Team> teams = FSApp.userManager.gameData.getTeamsFromUUIDs(winners);
        // Sorting the survivors by reputation again decides who gets byes if the next round is
        // still not a power of two.
        ArrayList <Team> teamsByRating = SortHelper.sortTeamsByReputation(teams);
        ArrayList <String> uuids = FSApp.userManager.gameData.getUUIDsFromTeams(teamsByRating);
        // A copy of the finished round is taken before generateFixturesAnyByes swaps in the new
        // fixtures, and notifyNewRound receives it.
        ArrayList <FixtureEntry> prevFixtures = new ArrayList <> (this.currentFixtures);
        this.generateFixturesAnyByes(uuids);

        // notify of the cup round
        this.notifyNewRound(prevFixtures);
    }

    public boolean isCupJustFinished() {
        // Returns true only in the week right after the final's week, so the finished notice fires
        // in that single week.
        if (!this.isFinished()) return false;
        FixtureEntry finalFE = this.currentFixtures.get(0);
        if (finalFE.isPlayed()) {
            if (finalFE.getWeekNo() == FSApp.userManager.userSeason.getCurrentWeekOfYearNo() - 1) {
                return true;
            }
        }
        return false;
    }

    public boolean supportsSecureCoding() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractCup abstractCup = (AbstractCup) o;
        // Equality uses only name and country code, and hashCode hashes the same two fields so the
        // two stay consistent.
        if (!this.name.equals(abstractCup.name)) return false;
        return this.countryCode.equals(abstractCup.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, countryCode);
    }
}
