/*
 * Draws the Europa League group stage and runs it through a season. buildGroups sorts the
 * qualified teams by reputation, splits their UUIDs with Helper.buildGroups(uuids, 4), wraps eight
 * of the resulting lists as EuropaLeagueGroup objects and starts each one's fixtures. The groups
 * list is null until then. weeklyProcessing, getAllParticipatedTeams, getGroupForTeam and
 * isFinished iterate it without a null check, so they need buildGroups to have run.
 * getGroupDrawTeams and getAllFixtures return empty lists before that. Because the handler is
 * Serializable, the groups list is part of its serialized state.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group;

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

public class EuropaLeagueGroupHandler implements Serializable
{
    /**
     * Null until buildEuropaLeagueGroups assigns the eight groups; methods that skip the null
     * check fail before that point.
     */
    public ArrayList<EuropaLeagueGroup> groups = null;

    public EuropaLeagueGroupHandler(Context context)
    {
    }

    /**
     * Order matters: the groups must exist before newSeason is called on each one. When validation
     * is enabled, a wrong team count ends the process before any group is built.
     */
    public void buildGroups(ArrayList<Team> europaLeagueTeams)
    {
        // validate first
        if(GameGlobals.DEVELOPER_VALIDATE)
            validate(europaLeagueTeams.size());

        // Get proposed groups
        buildEuropaLeagueGroups(europaLeagueTeams);

        // Init fixtures
        for(EuropaLeagueGroup group : groups)
            group.newSeason();
    }

    public void weeklyProcessing()
    {
        for(EuropaLeagueGroup group : groups)
            group.weeklyProcessing(FSApp.appContext);
    }

    public ArrayList<Team> getAllParticipatedTeams()
    {
        ArrayList<Team> teams = new ArrayList<>();
        for(EuropaLeagueGroup group : groups)
            teams.addAll(group.getTeams());

        return teams;
    }

    /**
     * Orders teams pot by pot: the highest-reputation team of every group, then each group's
     * second, and so on. With 8 groups of 4, indices 0–7 are the top team of groups 1–8 and
     * indices 8–15 are the second of each. The row count comes from the first group's
     * comma-separated UUID list, so every group needs at least that many teams or get(i) throws.
     */
    public ArrayList<Team> getGroupDrawTeams()
    {
        ArrayList<Team> drawTeams = new ArrayList<>();
        if(groups != null)
        {
            for(int i = 0; i < groups.get(0).teamUUIDs.split(",").length; i++)
            {
                for(EuropaLeagueGroup group : groups)
                    drawTeams.add(SortHelper.sortTeamsByReputation(group.getTeams()).get(i));
            }
        }

        return drawTeams;
    }

    /**
     * Returns the first group containing the team, or null when none does.
     */
    public EuropaLeagueGroup getGroupForTeam(Team team)
    {
        for(EuropaLeagueGroup group : groups)
        {
            if(group.containsTeam(team))
                return group;
        }

        return null;
    }

    public ArrayList<FixtureEntry> getAllFixtures()
    {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if(groups != null)
        {
            for (EuropaLeagueGroup group : groups)
                fixtures.addAll(group.getAllFixtures());
        }

        return fixtures;
    }

    /**
     * Checks only the last entry of each group's fixture list, treating it as that group's final
     * fixture.
     */
    public boolean isFinished()
    {
        for(EuropaLeagueGroup group : groups)
        {
            // if final fixture isn't played, tournament is not finished
            FixtureEntry finalFixture = group.getAllFixtures().get(group.getAllFixtures().size() - 1);
            if(!finalFixture.isPlayed())
                return false;
        }

        return true;
    }

    /**
     * Sorting first means Helper.buildGroups receives UUIDs strongest first. Exactly eight lists
     * are read, so groupUuids must hold at least eight. Every group shares the league ID
     * "EuropaLeagueGroup", promotion spots 2 and promo strings "2" and "0"; only the numbered name
     * differs.
     */
    public void buildEuropaLeagueGroups(ArrayList<Team> europaLeagueTeams)
    {
        europaLeagueTeams = SortHelper.sortTeamsByReputation(europaLeagueTeams);
        ArrayList<String> uuids = FSApp.userManager.gameData.getUUIDsFromTeams(europaLeagueTeams);
        ArrayList<ArrayList<String>> groupUuids = Helper.buildGroups(uuids, 4);
        ArrayList<EuropaLeagueGroup> theGroups = new ArrayList<>();

        // Localized prefix shared by every group name; the group number 1 to 8 is appended below.
        String nameGroupID = LanguageHelper.get("EL_Name") + " " + LanguageHelper.get("Misc_Group");

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 1", "2", "0", TextUtils.join(",", groupUuids.get(0)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 2", "2", "0", TextUtils.join(",", groupUuids.get(1)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 3", "2", "0", TextUtils.join(",", groupUuids.get(2)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 4", "2", "0", TextUtils.join(",", groupUuids.get(3)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 5", "2", "0", TextUtils.join(",", groupUuids.get(4)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 6", "2", "0", TextUtils.join(",", groupUuids.get(5)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 7", "2", "0", TextUtils.join(",", groupUuids.get(6)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        theGroups.add(new EuropaLeagueGroup("EuropaLeagueGroup", nameGroupID + " 8", "2", "0", TextUtils.join(",", groupUuids.get(7)),
                2, FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS, new ArrayList<FixtureEntry>()));

        groups = theGroups;
    }

    /**
     * Compares the count with the group-stage team count from the Europa League data. On a
     * mismatch it logs both numbers and ends the process with status -1.
     */
    public void validate(int numTeams)
    {
        int europaLeagueTeams = FSApp.userManager.gameData.europaLeague.getTeamCountForGroupStage();
        if(numTeams != europaLeagueTeams)
        {
            Log.d(getClass().getName(), "===========================================");
            Log.d(getClass().getName(), "Europa League Qualifier error!");
            Log.d(getClass().getName(), "Needed [" + europaLeagueTeams + "] " + " Qualified[" + numTeams + "]");
            Log.d(getClass().getName(), "===========================================");
            System.exit(-1);
        }
    }
}
