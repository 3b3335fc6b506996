/*
 * Sets up and drives Euros qualifying. buildGroups takes the European national teams in ranking
 * order and keeps the top band. It then adds a random pick from the next band and puts the user's
 * European country in if it is missing. Finally it splits the countries into groups, wraps them as
 * EurosQualifyGroup objects and starts each group's season. The per-week, query and status methods
 * loop over the same groups list, which stays null until buildGroups runs, so buildGroups must be
 * called first.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Qualifying;

import android.content.Context;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.Continents;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.NationalTeamLoadContainer;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EurosQualifyingHandler implements Serializable {

    public ArrayList<EurosQualifyGroup> groups = null;

    /**
     * The context is ignored; no groups exist until buildGroups is called.
     */
    public EurosQualifyingHandler(Context context) {
    }

    public void buildGroups() {
        ArrayList<ArrayList<String>> groupings = getEurosQualifyingGroups();

        groups = generateGroups(groupings);
        // The team-count check runs only in developer builds and ends the process on a mismatch.
        if (GameGlobals.DEVELOPER_VALIDATE) {
            validate(groups);
        }
        // Each group's season is started only after all groups are built and checked.
        for (EurosQualifyGroup group : groups) {
            group.newSeason();
        }
    }

    public void weeklyProcessing() {
        for (EurosQualifyGroup group : groups) {
            group.weeklyProcessing(FSApp.appContext);
        }
    }

    public ArrayList<Team> getAllParticipatedTeams() {
        ArrayList<Team> teams = new ArrayList<>();

        for (EurosQualifyGroup group : groups) {
            teams.addAll(group.getTeams());
        }
        return teams;
    }

    public ArrayList<Team> getQualifiers() {
        ArrayList<Team> teams = new ArrayList<>();

        for (EurosQualifyGroup group : groups) {
            // Each group's highlightTopRows string is parsed to get how many of its top teams
            // qualify, so it must hold an integer.
            teams.addAll(group.getTopXTeams( Integer.parseInt(group.highlightTopRows)));
        }
        return teams;
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();

        for (EurosQualifyGroup group : groups) {
            fixtures.addAll(group.getAllFixtures());
        }
        return fixtures;
    }

    /**
     * Returns null when the team is in no group.
     */
    public EurosQualifyGroup getGroupForTeam(Team team) {
        for (EurosQualifyGroup group : groups) {
            if (group.containsTeam(team)) {
                return group;
            }
        }
        return null;
    }

    public boolean isFinished() {
        // Completion is judged only by the final fixture in the first group's list; an empty list
        // would throw.
        ArrayList<FixtureEntry> allFixtures = groups.get(0).getAllFixtures();
        FixtureEntry lastFixture = allFixtures.get(allFixtures.size()-1);
        return lastFixture.isPlayed();
    }

    public boolean isAboutToBegin() {
        // True only during the week of the first group's first fixture, and only while that
        // fixture is unplayed.
        FixtureEntry firstFixture = (groups.get(0).getAllFixtures().get(0));
        int currentWeek = FSApp.userManager.userSeason.getCurrentWeekOfYearNo();
        return !firstFixture.isPlayed() &&  firstFixture.getWeekNo() == currentWeek;
    }

    //* Internal functions *******************************************
    private void validate(ArrayList<EurosQualifyGroup> groups){

        //Validate we have complete teams numbers
        int expectedQualifiers = FSApp.userManager.gameData.euros.getTotalQualifyingTeamCount();

        // This is the number of UUIDs in the first group's comma-joined string, and the total
        // is compared against the expected total; a mismatch exits the process.
        int teamsPerGroup = groups.get(0).teamUUIDs.split(",").length;
        // With the 8 groups of 6 built below, this gives 48, which must equal the euros total
        // qualifying count.
        int totalQualifiers = teamsPerGroup * groups.size();
        if (totalQualifiers != expectedQualifiers) {
            Log.d(this.getClass().getName(), "===========================================");
            Log.d(this.getClass().getName(), "Euros Cup Qualifier error!");
            Log.d(this.getClass().getName(), "Needed ["+expectedQualifiers+"]  Qualified["+totalQualifiers+"]");
            Log.d(this.getClass().getName(), "===========================================");
            System.exit(-1);
        }
    }

    private ArrayList<ArrayList<String>> getEurosQualifyingGroups() {
        // 8 groups of 6 means 48 countries are needed.
        int groupCount = 8;
        int teamsPerGroup = 6;


        ArrayList<ArrayList<String>> qualifyingGroups = new ArrayList<>();

        ArrayList<String> eligibleTeams = getEligibleTeams(Continents.EUROPE);
        eligibleTeams = pickPlayingCountries(eligibleTeams, groupCount, teamsPerGroup);
        // This runs after the pick so that the 48-entry list size is kept.
        eligibleTeams = addExtraUserCountryIfNeeded(eligibleTeams, FSApp.userManager.userPlayer.countryCode);

        // Each inner list returned here becomes one qualifying group in generateGroups.
        qualifyingGroups = Helper.buildGroups(eligibleTeams, teamsPerGroup);
        return qualifyingGroups;
    }

    private  ArrayList<String> getEligibleTeams(Continents continent) {
        ArrayList<String> eligibleTeams = new ArrayList<>();

        //We need to pick teams from a mixture of quality. Here we get the list
        ArrayList<NationalTeamLoadContainer> allRankedSortedCountries = SortHelper.sortNationalTeamContainerByRank(new ArrayList<>(FSApp.userManager.nationalTeamBuilder.getCountryRankingDict().values()));

        // Ranking order is kept, and countries the factory does not know are skipped.
        for (NationalTeamLoadContainer nationalTeamLoadContainer : allRankedSortedCountries) {
            Country ctry = FSApp.userManager.countryFactory.getCountry(nationalTeamLoadContainer.countryCode);
            if (ctry != null && ctry.continent == continent) {
                eligibleTeams.add(nationalTeamLoadContainer.countryCode);
            }
        }

        return eligibleTeams;
    }

    private  ArrayList<String> pickPlayingCountries(ArrayList<String> eligibleTeams, int totalQualifyingCountries, int teamsPerGroup){
        ArrayList<String> playingCountries = new ArrayList<>();

        //Number of teams picked randomly from the next pool
        int promotedTotal = ((totalQualifyingCountries * teamsPerGroup) / 4);

        //Top teams auto get promoted
        int promoted = promotedTotal*3;
        // With 8 groups of 6, promotedTotal is (8*6)/4 = 12, so the top 36 ranked countries go
        // straight in. subList throws if fewer than 36 are eligible.
        List<String> top = eligibleTeams.subList(0,promoted);
        playingCountries.addAll(top);

        //Rest teams we pick randomly
        int remainingPoolCount = promotedTotal*2;
        int remainingEligibleCount = eligibleTeams.size()-promoted;
        // The random pool is the next 24 countries, capped by what remains; with 50 eligible, only
        // 14 are left.
        remainingPoolCount = (remainingEligibleCount<remainingPoolCount?remainingEligibleCount:remainingPoolCount);

        ArrayList<String> remainingPool = new ArrayList<>(eligibleTeams.subList(promoted,promoted+remainingPoolCount));
        // Picks 12 from the pool, bringing the list to 36 + 12 = 48.
        ArrayList<String> randomPromoted = HelperMaths.pickRandomFromArray(remainingPool, promotedTotal);
        playingCountries.addAll(randomPromoted);

        return playingCountries;

    }

    private ArrayList<String> addExtraUserCountryIfNeeded(ArrayList<String> playingCountries, String userCountryCode) {
        Country userCountry = FSApp.userManager.countryFactory.getCountry(userCountryCode);

        // Only a user from a European country can change the list; any other continent leaves it
        // as is.
        switch (userCountry.continent) {
            case EUROPE:
                if (!playingCountries.contains(userCountry.code)) {
                    //Add user to final team list (understanding it is not included)
                    playingCountries.set(playingCountries.size() - 1, userCountry.code);
                }
        }
        return playingCountries;
    }

    private ArrayList<EurosQualifyGroup> generateGroups(ArrayList<ArrayList<String>> qualifyingTeams) {
        ArrayList<EurosQualifyGroup> qGroups = new ArrayList<>();

        // The base name is built once, and each group gets its 1-based position appended.
        String groupName = LanguageHelper.get("Euros_Name") + " "+ LanguageHelper.get("Misc_Qualifying") + " " + LanguageHelper.get("Misc_Group");
        int count = 1;
        for (ArrayList<String> qualifyingGroup : qualifyingTeams) {
            ArrayList<Team> nationalTeams = new ArrayList<>();
            for (String countryCode : qualifyingGroup) {
                nationalTeams.add(FSApp.userManager.gameData.getNationalTeamForCountryCode(countryCode));
            }
            // The team UUIDs are joined with commas into the group's team string, which validate
            // later splits on commas to count teams.
            LinkedList<String> singleUUIDs =  new LinkedList<>(FSApp.userManager.gameData.getUUIDsFromTeams(nationalTeams));
            EurosQualifyGroup group = new EurosQualifyGroup(groupName + " " + count, String.join(",", singleUUIDs), FixtureType.FIXTURE_TYPE_EUROS_QUALIFY);

            qGroups.add(group);
            count++;
        }
        return qGroups;
    }
}
