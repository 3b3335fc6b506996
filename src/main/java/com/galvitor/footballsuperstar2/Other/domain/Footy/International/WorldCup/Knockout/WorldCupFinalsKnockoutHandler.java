/*
 * Builds the World Cup knockout stage from the finished group tables, then forwards weekly
 * processing and status queries to it. buildKnockout must run before weeklyProcessing or
 * getSemiFinalists, which use knockout without a null check. getAllFixtures and isFinished handle
 * a missing knockout.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Knockout;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Group.WorldCupFinalsGroup;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class WorldCupFinalsKnockoutHandler implements Serializable {

    public WorldCupFinalsKnockout knockout = null;

    public WorldCupFinalsKnockoutHandler(Context context) {

    }

    public void buildKnockout(ArrayList<WorldCupFinalsGroup> groups) {
        knockout = buildKnockoutFromGroups(groups);
    }

    public void weeklyProcessing() {
        knockout.weeklyProcessing();
    }

    public ArrayList<Team> getSemiFinalists() {
        // Relies on prevFixtures ending with the two semi-final fixtures, with no later round
        // after them.
        int size = knockout.prevFixtures.size();

        FixtureEntry semi1 = knockout.prevFixtures.get(size - 2);
        FixtureEntry semi2 = knockout.prevFixtures.get(size - 1);

        ArrayList<Team> result = new ArrayList<>();
        result.add(semi1.getHomeTeam());
        result.add(semi1.getAwayTeam());
        result.add(semi2.getHomeTeam());
        result.add(semi2.getAwayTeam());

        return result;
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        if (knockout != null) {
            return knockout.getAllFixtures();
        }

        return new ArrayList<>();
    }

    public boolean isFinished() {
        if (knockout == null) {
            // A knockout that has not been built yet counts as not finished.
            return false;
        }

        return knockout.isFinished();
    }

    public WorldCupFinalsKnockout buildKnockoutFromGroups(ArrayList<WorldCupFinalsGroup> groups)
    {
        // Find winner and runners up
        ArrayList<Team> winners = new ArrayList<>();
        ArrayList<Team> runners = new ArrayList<>();

        for (WorldCupFinalsGroup group: groups) {
            ArrayList<LeagueEntry> entries = group.getLeagueStandings();

            // Standings index 0 is the group winner and index 1 the runner-up, so each group needs
            // at least two teams.
            winners.add(entries.get(0).getTeam());
            runners.add(entries.get(1).getTeam());
        }

        WorldCupFinalsKnockout knockout = new WorldCupFinalsKnockout(LanguageHelper.get("WC_Name"), FixtureType.FIXTURE_TYPE_WORLD_CUP_KNOCKOUT);

        // Winners first, then runners-up
        ArrayList<Team> allTeams = new ArrayList<>();
        allTeams.addAll(winners);
        allTeams.addAll(runners);

        // Generate the first round fixtures
        knockout.newCup(allTeams);

        // Make winners vs runners up
        ArrayList<Team> offsetRunners = offsetArray(runners, HelperMaths.randomInt(1, runners.size() - 1));

        // The runners-up list is rotated by a random offset, so winner i meets runner (offset + i)
        // mod n. With 8 groups and offset 3, winner 0 meets runner 3. Any offset from 1 to n-1
        // keeps each winner away from its own group's runner-up. The fixtures newCup drew are then
        // rewritten with these pairings, so currentFixtures must not hold more entries than there
        // are groups.
        int counter = 0;
        for (FixtureEntry knockoutFix: knockout.currentFixtures) {
            // A coin flip decides which side's UUID goes first in each fixture.
            if (HelperMaths.randomBoolean()) {
                knockoutFix.setHomeTeamUUID(Integer.parseInt(winners.get(counter).uuid), Integer.parseInt(offsetRunners.get(counter).uuid));
            } else {
                knockoutFix.setHomeTeamUUID(Integer.parseInt(offsetRunners.get(counter).uuid), Integer.parseInt(winners.get(counter).uuid));
            }

            counter += 1;
        }

        return knockout;
    }

    /**
     * Returns a rotated copy in which element i is arr[(offset + i) mod length], for example
     * [A,B,C,D] with offset 1 gives [B,C,D,A]. The input list itself is not reordered, and an
     * empty list gives an empty result.
     */
    public ArrayList<Team> offsetArray(ArrayList<Team> arr, int offset) {
        ArrayList<Team> rearrangedArray = new ArrayList<>();
        int length = arr.size();

        for (int i = 0; i < length; i++) {
            rearrangedArray.add(arr.get((offset + i) % length));
        }

        return rearrangedArray;
    }
}
