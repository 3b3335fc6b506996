/*
 * Turns finished Europa League groups into the knockout cup. It takes each group's first- and
 * second-placed teams and lets the cup build its first round from them. It then overwrites every
 * first-round fixture so that a group winner meets a rotated runner-up, with the home side picked
 * at random. The knockout field is null until buildKnockout runs. weeklyProcessing and isFinished
 * use it without a check, while getAllFixtures returns an empty list before then.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Knockout;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class EuropaLeagueKnockoutHandler implements Serializable
{
    public EuropaLeagueKockout knockout = null;

    public EuropaLeagueKnockoutHandler(Context context)
    {
    }

    public void buildKnockout(ArrayList<EuropaLeagueGroup> inputGroups)
    {
        knockout = buildKnockoutFromGroups(inputGroups);
    }

    public void weeklyProcessing()
    {
        knockout.weeklyProcessing();
    }

    public ArrayList<FixtureEntry> getAllFixtures()
    {
        if(knockout != null)
            return knockout.getAllFixtures();
        else
            return new ArrayList<>();
    }

    public boolean isFinished()
    {
        return knockout.isFinished();
    }

    /**
     * Standings entries 0 and 1 are taken as winner and runner-up, so each group needs at least
     * two entries.
     */
    public EuropaLeagueKockout buildKnockoutFromGroups(ArrayList<EuropaLeagueGroup> inputGroups)
    {
        ArrayList<Team> winners = new ArrayList<>();
        ArrayList<Team> runners = new ArrayList<>();
        for(EuropaLeagueGroup group : inputGroups)
        {
            ArrayList<LeagueEntry> standings = group.getLeagueStandings();
            winners.add(standings.get(0).getTeam());
            runners.add(standings.get(1).getTeam());
        }

        final EuropaLeagueKockout knockout = new EuropaLeagueKockout(LanguageHelper.get("EL_Name"), FixtureType.FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT);
        ArrayList<Team> matchups = new ArrayList<>();
        matchups.addAll(winners);
        matchups.addAll(runners);
        knockout.newCup(matchups);

        // The offset is never 0, so every runner-up moves to a different slot. Example: with 8
        // runners and offset 3, the order becomes 3,4,5,6,7,0,1,2.
        runners = offsetArray(runners, HelperMaths.randomInt(1, runners.size() - 1));

        // Fix the drawn teams
        int i = 0;
        // Index i walks winners and runners in step, so the first round must have no more fixtures
        // than there are groups. Team uuids are parsed as ints here.
        for(FixtureEntry fixture: knockout.currentFixtures)
        {
            if(HelperMaths.randomBoolean())
                fixture.setHomeTeamUUID(Integer.parseInt(winners.get(i).uuid), Integer.parseInt(runners.get(i).uuid));
            else
                fixture.setHomeTeamUUID(Integer.parseInt(runners.get(i).uuid), Integer.parseInt(winners.get(i).uuid));
            i++;
        }

        return knockout;
    }

    /**
     * Rotates left: output element k is input[(offset + k) mod size]. The input list is not
     * modified.
     */
    public ArrayList<Team> offsetArray(ArrayList<Team> input, int offset)
    {
        ArrayList<Team> output = new ArrayList<>();
        for(int i = 0; i < input.size(); i++)
            output.add(input.get((offset + i) % input.size()));

        return output;
    }

}
