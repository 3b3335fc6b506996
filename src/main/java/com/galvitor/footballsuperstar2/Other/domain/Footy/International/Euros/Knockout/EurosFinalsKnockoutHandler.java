package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Knockout;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Group.EurosFinalsGroup;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Owns the Euros knockout; knockout stays null until buildKnockout runs.
 */
public class EurosFinalsKnockoutHandler implements Serializable {

    // euro finals knockout
    public EurosFinalsKnockout knockout = null;

    /**
     * constructor
     *
     * @param context
     */
    public EurosFinalsKnockoutHandler(Context context) {
    }

    /**
     * start the Euros knockout
     *
     * @param groups
     */
    public void buildKnockout(ArrayList<EurosFinalsGroup> groups) {

        // pick group winners to go to knockout
        knockout = buildKnockoutFromGroups(groups);
    }

    /**
     * weekly process
     */
    public void weeklyProcessing() {

        // process knockout
        knockout.weeklyProcessing();
    }

    /**
     * @return - final 4 teams
     */
    public ArrayList<Team> getSemiFinalists() {
        ArrayList<Team> teams = new ArrayList<>();

        // get list of previous fixtures
        int fixtureIndex = knockout.prevFixtures.size();

        // get semis
        FixtureEntry semiFixtureOne = knockout.prevFixtures.get(fixtureIndex - 2);
        FixtureEntry semiFixtureTwo = knockout.prevFixtures.get(fixtureIndex - 1);

        teams.add(semiFixtureOne.getHomeTeam());
        teams.add(semiFixtureOne.getAwayTeam());
        teams.add(semiFixtureTwo.getHomeTeam());
        teams.add(semiFixtureTwo.getAwayTeam());

        return teams;
    }

    /**
     * @return - all knockout fixtures
     */
    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();

        // validate
        if (knockout != null) {
            fixtures = knockout.getAllFixtures();
        }

        return fixtures;
    }

    /**
     * @return - true or false
     */
    public boolean isFinished() {
        // A knockout that is not built yet never counts as finished.
        boolean isFinished = false;

        // is it finished
        isFinished = (knockout == null ? false : knockout.isFinished());

        return isFinished;
    }

    /**
     * @param finalistGroups
     * @return - knockout built from the top two of each group
     */
    public EurosFinalsKnockout buildKnockoutFromGroups(ArrayList<EurosFinalsGroup> finalistGroups) {
        ArrayList<Team> finalWinners = new ArrayList<>();
        ArrayList<Team> finalSecond = new ArrayList<>();

        // loop over each groups
        for (EurosFinalsGroup group : finalistGroups) {
            ArrayList<LeagueEntry> leagueStandings = group.getLeagueStandings();
            // Each group must have at least two standings entries or this throws.
            finalWinners.add(leagueStandings.get(0).getTeam());
            finalSecond.add(leagueStandings.get(1).getTeam());
        }

        // new finals
        EurosFinalsKnockout cup = new EurosFinalsKnockout(LanguageHelper.get("Euros_Name"), FixtureType.FIXTURE_TYPE_EUROS_KNOCKOUT);

        // participants
        ArrayList<Team> clubs = new ArrayList<>();
        // Winners go first and runners up after; newCup pairs them its own way, and the loop below
        // then overwrites every pairing.
        clubs.addAll(finalWinners);
        clubs.addAll(finalSecond);

        // set up the cup with the participants
        cup.newCup(clubs);

        // shift second position teams by random amount
        ArrayList<Team> secondPosition = offsetArray(finalSecond, HelperMaths.randomInt(1, finalSecond.size() - 1));

        // pair each group winner with a second placed team
        int matchIndex = 0;
        // Assumes newCup made exactly one fixture per group; more fixtures than groups would index
        // past the lists.
        for (FixtureEntry fixture : cup.currentFixtures) {
            boolean isHomeMatch = HelperMaths.randomBoolean();
            if (isHomeMatch) {
                fixture.setHomeTeamUUID(Integer.parseInt(finalWinners.get(matchIndex).uuid), Integer.parseInt(secondPosition.get(matchIndex).uuid));
            } else {
                fixture.setHomeTeamUUID(Integer.parseInt(secondPosition.get(matchIndex).uuid), Integer.parseInt(finalWinners.get(matchIndex).uuid));
            }
            matchIndex++;
        }

        return cup;
    }

    /**
     * @param secondPosition - array of teams to offset at position
     * @param offset         - index to add
     * @return - new array of teams with new order
     */
    public ArrayList<Team> offsetArray(ArrayList<Team> secondPosition, int offset) {
        ArrayList<Team> teams = new ArrayList<>();

        // build new array
        for (int teamIndex = 0; teamIndex < secondPosition.size(); teamIndex++) {

            // add at offset array
            teams.add(secondPosition.get((offset + teamIndex) % secondPosition.size()));
        }

        return teams;
    }
}
