/*
 * Turns a finished group stage into a knockout cup. The winner and runner-up of each group go into
 * a new ChampsLeagueKockout through newCup. The first-round fixtures are then overwritten so that
 * each winner faces a runner-up from a shifted list, with the home side chosen at random. knockout
 * stays null until buildKnockout runs. getAllFixtures and isFinished handle that case, but
 * weeklyProcessing throws.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Knockout;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class ChampsLeagueKnockoutHandler implements Serializable {
    public ChampsLeagueKockout knockout = null;

    public ChampsLeagueKnockoutHandler(Context context) {

    }

    public void buildKnockout(ArrayList<ChampsLeagueGroup> groups) {
        knockout = buildKnockoutFromGroups(groups);
    }

    public void weeklyProcessing() {
        knockout.weeklyProcessing();
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        if( knockout != null ) {
            return knockout.getAllFixtures();
        }
        else {
            return new ArrayList<FixtureEntry>();
        }
    }

    /**
     * An unbuilt knockout reports not finished, so the competition cannot be treated as complete
     * before the draw.
     */
    public boolean isFinished() {
        if (knockout == null)
            return false;
        else
            return knockout.isFinished();
    }

    /**
     * Each group's standings must have at least two entries with the leader first, because get(0)
     * is taken as the winner and get(1) as the runner-up.
     */
    public ChampsLeagueKockout buildKnockoutFromGroups(ArrayList<ChampsLeagueGroup> groups) {
        // Build a knockout using the results from the group stage

        // Retrieve the top 2 from each group team
        ArrayList<Team> topTeamsFromGroups = new ArrayList<Team>();
        ArrayList<Team> runnerUpsFromGroups = new ArrayList<Team>();
        for (ChampsLeagueGroup group : groups)
        {
            ArrayList<LeagueEntry> entries = group.getLeagueStandings();
            topTeamsFromGroups.add(entries.get(0).getTeam());
            runnerUpsFromGroups.add(entries.get(1).getTeam());
        }

        ChampsLeagueKockout champsLeaguePlayOffCup = new ChampsLeagueKockout(LanguageHelper.get("CL_Name"), FixtureType.FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT);
        ArrayList<Team> allTeams = new ArrayList<Team>();
        allTeams.addAll(topTeamsFromGroups);
        allTeams.addAll(runnerUpsFromGroups);
        champsLeaguePlayOffCup.newCup(allTeams);

        // Shift the runner ups by a random non-zero offset so a winner doesn't meet the runner up of its own group
        int offset = HelperMaths.randomInt(1,runnerUpsFromGroups.size()-1);
        // The shifted list holds each runner-up exactly once. For example, with 8 runners-up and
        // offset 3, index 0 now holds group 4's runner-up, so group 1's winner meets it.
        runnerUpsFromGroups = offsetArray(runnerUpsFromGroups, offset);

        int i = 0;
        // Fixtures are paired with teams by position, so currentFixtures must not hold more
        // entries than there are groups, or the get(i) calls throw.
        for (FixtureEntry fixture : champsLeaguePlayOffCup.currentFixtures) {
            // Randomly pick which team plays at home
            if( HelperMaths.randomBoolean() ) {
                // Team UUIDs are stored as strings and parsed here, so a non-numeric UUID throws
                // NumberFormatException. The first argument is the side chosen to play at home.
                fixture.setHomeTeamUUID(Integer.parseInt(topTeamsFromGroups.get(i).uuid), Integer.parseInt(runnerUpsFromGroups.get(i).uuid));
            }
            else {
                fixture.setHomeTeamUUID(Integer.parseInt(runnerUpsFromGroups.get(i).uuid), Integer.parseInt(topTeamsFromGroups.get(i).uuid));
            }
            i++;
        }

        return champsLeaguePlayOffCup;
    }

    /**
     * Rotates left: position i takes target[(offset+i) % size], e.g. size 8 and offset 3 gives the
     * order 3,4,5,6,7,0,1,2. An empty list returns an empty list, and a negative offset would
     * produce a negative index.
     */
    public ArrayList<Team> offsetArray(ArrayList<Team>  target, int offset) {
        ArrayList<Team> newArray = new ArrayList<>();
        for(int i=0;i<target.size();i++) {
            newArray.add(target.get((offset+i) % target.size()));
        }
        return newArray;
    }
}
