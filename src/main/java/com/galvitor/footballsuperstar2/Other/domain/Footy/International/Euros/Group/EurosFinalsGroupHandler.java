package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Group;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Owns the Euros group stage; groups stays null until buildGroups or buildEurosGroups runs, and
 * most methods here then throw on a null list.
 */
public class EurosFinalsGroupHandler implements Serializable {

    // a list of finals groups
    public ArrayList<EurosFinalsGroup> groups = null;

    /**
     * constructor
     *
     * @param context
     */
    public EurosFinalsGroupHandler(Context context) {
    }

    /**
     * builds Euro finals groups
     *
     * @param participants
     */
    public void buildGroups(ArrayList<Team> participants) {

        // validate developer settings
        if (GameGlobals.DEVELOPER_VALIDATE) {
            // On a count mismatch this exits the whole process instead of building uneven groups.
            validate(participants.size());
        }

        // build the groups
        buildEurosGroups(participants);

        // setup each league
        for (EurosFinalsGroup group : groups) {
            // Groups must exist before newSeason is called on each, so this has to follow the
            // build.
            group.newSeason();
        }
    }

    /**
     * weekly processing
     */
    public void weeklyProcessing() {

        // process each group
        for (EurosFinalsGroup group : groups) {
            group.weeklyProcessing(FSApp.appContext);
        }
    }

    /**
     * @return - all teams in groups
     */
    public ArrayList<Team> getAllParticipatedTeams() {
        ArrayList<Team> teams = new ArrayList<>();

        // add all teams of group
        for (EurosFinalsGroup group : groups) {
            teams.addAll(group.getTeams());
        }

        return teams;
    }

    /**
     * @return - sorted list of all teams to draw based on positions
     */
    public ArrayList<Team> getGroupDrawTeams() {
        ArrayList<Team> teams = new ArrayList<>();

        // make sure groups are initialized
        if (groups != null) {

            // loop over groups and add teams by group position
            for (int teamIndex = 0; teamIndex < groups.get(0).teamUUIDs.split(",").length; teamIndex++) {
                for (EurosFinalsGroup group : groups) {
                    ArrayList<Team> groupTeams = group.getTeams();
                    // Sorting is by reputation, not by league standing, so the order does not
                    // depend on results.
                    groupTeams = SortHelper.sortTeamsByReputation(groupTeams);
                    teams.add(groupTeams.get(teamIndex));
                }
            }
        }

        return teams;
    }

    /**
     * @param team to find in sorted groups
     * @return - EurosFinalsGroup or null if not found
     */
    public EurosFinalsGroup getGroupForTeam(Team team) {

        // check each group
        for (EurosFinalsGroup group : groups) {

            // test if group contains team
            if (group.containsTeam(team)) {
                return group;
            }
        }

        return null;
    }

    /**
     * @return - all fixtures for all groups
     */
    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();

        // validate
        if (groups != null) {

            // loop over all group fixtures and add
            for (EurosFinalsGroup group : groups) {
                ArrayList<FixtureEntry> groupFixtures = group.getAllFixtures();
                fixtures.addAll(groupFixtures);
            }
        }

        return fixtures;
    }

    /**
     * @return - true or false
     */
    public boolean isFinished() {
        // Starts true, so an empty groups list counts as finished.
        boolean isFinished = true;

        // check each group
        for (EurosFinalsGroup group : groups) {
            ArrayList<FixtureEntry> groupFixtures = group.getAllFixtures();

            // get the last fixture
            FixtureEntry lastFixture = groupFixtures.get(groupFixtures.size() - 1);

            // is it played
            if (lastFixture.isPlayed() == false) {
                isFinished = false;
            }
        }

        return isFinished;
    }

    /**
     * builds four groups from the participants
     *
     * @param participants
     */
    public void buildEurosGroups(ArrayList<Team> participants) {

        // get the participants sorted by reputation
        participants = SortHelper.sortTeamsByReputation(participants);

        // get participants split into groups
        ArrayList<ArrayList<String>> groupTeams = Helper.buildGroups(FSApp.userManager.gameData.getUUIDsFromTeams(participants), 4);

        // new groups
        ArrayList<EurosFinalsGroup> newGroups = new ArrayList<>();

        // build group name
        String groupName = LanguageHelper.get("Euros_Name") + " " + LanguageHelper.get("Misc_Group");

        // add group 1
        EurosFinalsGroup newGroup1 = new EurosFinalsGroup(groupName + " 1", "2", "0", TextUtils.join(",", groupTeams.get(0)), 1, FixtureType.FIXTURE_TYPE_EUROS_GROUPS, new ArrayList<FixtureEntry>());
        newGroups.add(newGroup1);

        // add group 2
        EurosFinalsGroup newGroup2 = new EurosFinalsGroup(groupName + " 2", "2", "0", TextUtils.join(",", groupTeams.get(1)), 1, FixtureType.FIXTURE_TYPE_EUROS_GROUPS, new ArrayList<FixtureEntry>());
        newGroups.add(newGroup2);

        // add group 3
        EurosFinalsGroup newGroup3 = new EurosFinalsGroup(groupName + " 3", "2", "0", TextUtils.join(",", groupTeams.get(2)), 1, FixtureType.FIXTURE_TYPE_EUROS_GROUPS, new ArrayList<FixtureEntry>());
        newGroups.add(newGroup3);

        // add group 4
        EurosFinalsGroup newGroup4 = new EurosFinalsGroup(groupName + " 4", "2", "0", TextUtils.join(",", groupTeams.get(3)), 1, FixtureType.FIXTURE_TYPE_EUROS_GROUPS, new ArrayList<FixtureEntry>());
        newGroups.add(newGroup4);

        // Assigned only after all four groups are built, so a failure above leaves the old groups
        // in place.
        groups = newGroups;
    }

    /**
     * validate Euros groups
     *
     * @param participantCount
     */
    public void validate(int participantCount) {

        // variables
        int countNeeded = FSApp.userManager.gameData.euros.getTeamCountForGroupStage();

        // check if number of participants equals to needed qualified
        if (participantCount != countNeeded) {
            Log.d(getClass().getName(), "===========================================");
            Log.d(getClass().getName(), "Euro Finals Group error!");
            Log.d(getClass().getName(), "Needed [" + countNeeded + "]  Qualified[" + participantCount + "]");
            Log.d(getClass().getName(), "===========================================");
            System.exit(-1);
        }
    }
}
