/*
 * Holds the champions-league group stage as a list of ChampsLeagueGroup objects. buildGroups must
 * run first: it seeds the qualified teams by reputation, splits them into eight groups, stores
 * them in groups and starts a season in each. Weekly processing, team lookups, the seeded draw
 * list and the finished check then iterate over groups, and all of these throw a
 * NullPointerException if called before a build. Only getAllFixtures checks for null.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group;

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

public class ChampsLeagueGroupHandler implements Serializable {
    /**
     * Stays null until buildChampionsLeagueGroups assigns a complete new list; each build replaces
     * the previous one as a whole.
     */
    public ArrayList<ChampsLeagueGroup> groups = null;

    public ChampsLeagueGroupHandler(Context context) {

    }

    /**
     * The team-count check runs only when the developer flag is set, and on a mismatch it ends the
     * process. newSeason must follow the build because it works on the groups just assigned.
     */
    public void buildGroups(ArrayList<Team> qualifiedTeams) {
        // Check for developers
        // verify the number of qualified teams
        if (GameGlobals.DEVELOPER_VALIDATE)
            validate(qualifiedTeams.size());

        buildChampionsLeagueGroups(qualifiedTeams);
        for (ChampsLeagueGroup leagueGroup : groups)
            leagueGroup.newSeason();
    }

    /**
     * Each group does its own weekly work using the application-wide context.
     */
    public void weeklyProcessing() {
        // Process each group
        for( ChampsLeagueGroup champsLeagueGroup : groups ) {
            champsLeagueGroup.weeklyProcessing(FSApp.appContext);
        }
    }

    /**
     * Teams are appended group by group, so the result keeps group order.
     */
    public ArrayList<Team> getAllParticipatedTeams() {
        ArrayList<Team> allTeams = new ArrayList<>();
        for( ChampsLeagueGroup champsLeagueGroup : groups ) {
            allTeams.addAll(champsLeagueGroup.getTeams());
        }
        return allTeams;
    }

    public ArrayList<Team> getGroupDrawTeams() {
        ArrayList<Team> allTeamsInSeeded = new ArrayList<Team>();
        // The per-group size is read from the first group's comma-separated UUID string, so every
        // group must hold at least that many teams or get(i) throws.
        int numInGroupStage = groups.get(0).teamUUIDs.split(",").length;
        // The result is ordered by rank, not by group. With 8 groups of 4 it has 32 entries: the
        // first 8 are each group's highest-reputation team, the next 8 the second-highest, and so
        // on. Each group is re-sorted on every pass.
        for (int i = 0; i < numInGroupStage; i++) {
            // Add one team from each group
            for (ChampsLeagueGroup leagueGroup : groups) {
                ArrayList<Team> allSortedTeams = SortHelper.sortTeamsByReputation(leagueGroup.getTeams());
                allTeamsInSeeded.add(allSortedTeams.get(i));
            }
        }
        return allTeamsInSeeded;
    }

    /**
     * Returns the first group that contains the team, or null when no group does.
     */
    public ChampsLeagueGroup getGroupForTeam(Team team) {
        for(ChampsLeagueGroup champsLeagueGroup : groups)
            if (champsLeagueGroup.containsTeam(team))
                return champsLeagueGroup;
        return null;
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        // Skipping a null list lets callers ask for fixtures before the group stage exists and get
        // an empty list.
        if (groups != null)
            for (ChampsLeagueGroup champsLeagueGroup : groups)
                fixtures.addAll(champsLeagueGroup.getAllFixtures());
        return fixtures;
    }

    public boolean isFinished() {
        for (ChampsLeagueGroup champsLeagueCup : groups) {
            // A group counts as finished when the last entry of its fixture list is played, so the
            // list must be in playing order. An empty fixture list throws
            // IndexOutOfBoundsException here.
            if (!champsLeagueCup.getAllFixtures().get(champsLeagueCup.getAllFixtures().size()-1).isPlayed())
                return false;
        }
        return true;
    }

    public void buildChampionsLeagueGroups(ArrayList<Team> allTeams) {
        // 8 groups of 4
        // set up the seeding by reputation
        ArrayList<Team> sortedSeededTeams = SortHelper.sortTeamsByReputation(allTeams);
        // Setup the 8 groups
        ArrayList<ArrayList<String>> groupsUUIDs = Helper.buildGroups(FSApp.userManager.gameData.getUUIDsFromTeams(sortedSeededTeams), 4);
        ArrayList<ChampsLeagueGroup> newGroups = new ArrayList<>();
        String groupPrefix = LanguageHelper.get("CL_Name") + " " +
                LanguageHelper.get("Misc_Group");
        // Add the 8 groups
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 1", "2", "0", TextUtils.join(",", groupsUUIDs.get(0)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 2", "2", "0", TextUtils.join(",", groupsUUIDs.get(1)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 3", "2", "0", TextUtils.join(",", groupsUUIDs.get(2)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 4", "2", "0", TextUtils.join(",", groupsUUIDs.get(3)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 5", "2", "0", TextUtils.join(",", groupsUUIDs.get(4)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 6", "2", "0", TextUtils.join(",", groupsUUIDs.get(5)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 7", "2", "0", TextUtils.join(",", groupsUUIDs.get(6)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new ChampsLeagueGroup("ChampsLeagueGroup", groupPrefix + " 8", "2", "0", TextUtils.join(",", groupsUUIDs.get(7)), 2, FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));
        // groups is assigned only after all eight groups are built, so a failure partway leaves
        // the earlier list unchanged.
        groups = newGroups;
    }

    /**
     * The required count comes from the champions-league data. On a mismatch the details are
     * logged and System.exit(-1) ends the whole process.
     */
    public void validate(int qualifiedTeams) {
        int required = FSApp.userManager.gameData.champsLeague.getTeamCountForGroupStage();
        if (qualifiedTeams != required)
        {
            Log.d(getClass().getName(),"===========================================");
            Log.d(getClass().getName(),"Champs League Qualifier error!" );
            Log.d(getClass().getName(),"Needed ["+required+"]  Qualified["+qualifiedTeams+"]");
            Log.d(getClass().getName(),"===========================================");
            System.exit(-1);
        }
    }
}
