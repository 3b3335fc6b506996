/*
 * Draws the qualified national teams into eight World Cup finals groups and drives them week by
 * week. buildGroups must run before weeklyProcessing, getAllParticipatedTeams, getGroupForTeam or
 * isFinished, because those loop over groups without a null check. getGroupDrawTeams and
 * getAllFixtures return empty lists while groups is still null. The groups list is the handler's
 * only state, and each rebuild replaces it whole.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Group;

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

public class WorldCupFinalsGroupHandler implements Serializable {

    public ArrayList<WorldCupFinalsGroup> groups = null;

    public WorldCupFinalsGroupHandler(Context context) {

    }

    public void buildGroups(ArrayList<Team> qualified)
    {
        // The team count check runs only when developer validation is on; a mismatch logs both
        // counts and ends the process.
        if(GameGlobals.DEVELOPER_VALIDATE)
        {
            validate(qualified.size());
        }

        buildWorldCupGroups(qualified);
        // newSeason is called on each group only after groups holds the complete new list.
        for(WorldCupFinalsGroup group: groups)
        {
            group.newSeason();
        }
    }

    public void weeklyProcessing()
    {
        for(WorldCupFinalsGroup group: groups)
        {
            group.weeklyProcessing(FSApp.appContext);
        }
    }

    public ArrayList<Team> getAllParticipatedTeams()
    {
        ArrayList<Team> result = new ArrayList<>();

        for(WorldCupFinalsGroup group: groups)
        {
            result.addAll(group.getTeams());
        }

        return result;
    }

    public ArrayList<Team> getGroupDrawTeams()
    {
        ArrayList<Team> result = new ArrayList<>();

        if (groups != null) {
            // Group size is read from the first group's comma-joined UUID string, so every group
            // is expected to hold as many teams as the first.
            int groupSize = groups.get(0).teamUUIDs.split(",").length;

            // Pot order: the i-th team by reputation from each group in turn. With eight groups of
            // four, the result is every group's top seed, then every second seed, and so on, 32
            // teams in all.
            for (int i = 0; i < groupSize; i++) {
                for (WorldCupFinalsGroup group : groups) {

                    result.add(SortHelper.sortTeamsByReputation(group.getTeams()).get(i));

                }
            }
        }

        return result;
    }

    public WorldCupFinalsGroup getGroupForTeam(Team match)
    {
        for(WorldCupFinalsGroup group: groups)
        {
            if(group.containsTeam(match))
            {
                return group;
            }
        }

        // Null when no group contains the team.
        return null;
    }

    public ArrayList<FixtureEntry> getAllFixtures()
    {
        ArrayList<FixtureEntry> result = new ArrayList<>();

        if(groups != null) {
            for (WorldCupFinalsGroup group : groups) {
                result.addAll(group.getAllFixtures());
            }
        }

        return result;
    }

    public boolean isFinished()
    {
        for(WorldCupFinalsGroup group: groups)
        {
            // A group counts as finished when the last fixture in its list has been played, so
            // every group is expected to have at least one fixture.
            if(!group.getAllFixtures().get(group.getAllFixtures().size() - 1).isPlayed())
            {
                return false;
            }
        }

        return true;
    }

    public void buildWorldCupGroups(ArrayList<Team> teams)
    {
        // Sorting by reputation first means Helper.buildGroups receives the UUIDs strongest first.
        teams = SortHelper.sortTeamsByReputation(teams);

        // The result must hold at least eight lists, since the lines below read indices 0 to 7.
        ArrayList<ArrayList<String>> generatedGroups = Helper.buildGroups(FSApp.userManager.gameData.getUUIDsFromTeams(teams), 4);

        ArrayList<WorldCupFinalsGroup> newGroups = new ArrayList<>();

        String cupName = LanguageHelper.get("WC_Name") + " " + LanguageHelper.get("Misc_Group");

        // Each group gets promotion "2", which matches the knockout taking the top two of each
        // table, relegation "0" and 1 for weeks; names run from "<WC name> <Group> 1" to "... 8".
        newGroups.add(new WorldCupFinalsGroup(cupName + " 1", "2", "0", TextUtils.join(",", generatedGroups.get(0)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 2", "2", "0", TextUtils.join(",", generatedGroups.get(1)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 3", "2", "0", TextUtils.join(",", generatedGroups.get(2)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 4", "2", "0", TextUtils.join(",", generatedGroups.get(3)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 5", "2", "0", TextUtils.join(",", generatedGroups.get(4)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 6", "2", "0", TextUtils.join(",", generatedGroups.get(5)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 7", "2", "0", TextUtils.join(",", generatedGroups.get(6)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));
        newGroups.add(new WorldCupFinalsGroup(cupName + " 8", "2", "0", TextUtils.join(",", generatedGroups.get(7)), 1, FixtureType.FIXTURE_TYPE_WORLD_CUP_GROUPS, new ArrayList<FixtureEntry>()));

        // groups is replaced only once all eight groups are built.
        groups = newGroups;
    }

    public void validate(int teamCount)
    {
        int targetNo = FSApp.userManager.gameData.worldCup.getTeamCountForGroupStage();

        if(teamCount != targetNo)
        {
            Log.d(getClass().getName(), "===========================================");
            Log.d(getClass().getName(), "World Cup Finals Group error!");
            Log.d(getClass().getName(), "Needed [" + targetNo + "]  Qualified[" + teamCount + "]");
            Log.d(getClass().getName(), "===========================================");
            // Exiting here means a wrong team count never reaches group building.
            System.exit(-1);
        }
    }
}
