/*
 * A knockout cup for the Euros finals stage, built on the parent cup with the fixed id
 * "EurosFinalsKnockout". When a round is drawn, notifyNewRound adds at most one message to the
 * user's inbox: the pairing for the final, the new tie for the user's national team, or that
 * team's defeat. Icons come from the shared euros game data. getRoundWeekNo counts every round
 * back from getFinishWeek, so changing the finish week moves all rounds together.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Knockout;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class EurosFinalsKnockout extends AbstractCup {

    /**
     * constructor
     *
     * @param name
     * @param fixtureType
     */
    public EurosFinalsKnockout(String name, FixtureType fixtureType) {
        super("EurosFinalsKnockout",
                name,
                fixtureType);
    }

    /**
     * Picks a message key and arguments, and sends a message only if a key was set; if the user's
     * team appears in neither fixture list, nothing is sent.
     */
    @Override
    public void notifyNewRound(ArrayList<FixtureEntry> newFixtures) {

        // define list
        String descMatchKey = null;
        ArrayList<String> descArgs = null;
        Team homeTeam = null;
        Team awayTeam = null;

        // final game
        if (currentFixtures.size() == 1) {

            // get fixture
            FixtureEntry finalFixture = currentFixtures.get(0);
            // A single current fixture is taken to be the final, so both finalists are named
            // whether or not the user's team is one of them.
            homeTeam = finalFixture.getHomeTeam();
            awayTeam = finalFixture.getAwayTeam();

            // final match description
            descMatchKey = "Euros_FinalMsgDesc";

            // arguments
            descArgs = new ArrayList<>(Arrays.asList(homeTeam.teamName, awayTeam.teamName));
        } else {

            // get team
            Team team = FSApp.userManager.userPlayer.getNationalTeam();

            // find fixture
            FixtureEntry homeFixture = FixtureEntry.getFixture(currentFixtures, team);
            // The user's team is looked up in both lists; the draw message takes priority, so the
            // loss message is only built when the team is absent from the current fixtures.
            FixtureEntry nextFixture = FixtureEntry.getFixture(newFixtures, team);

            // user team has been drawn
            if (homeFixture != null) {
                // The opponent is whichever side does not have the user team's uuid, compared as
                // strings.
                Team opposition = (homeFixture.getHomeTeam().uuid.equals(team.uuid) == true ? homeFixture.getAwayTeam() : homeFixture.getHomeTeam());

                // draw against team
                descMatchKey = "Euros_KnockoutDrawDesc";

                // arguments
                descArgs = new ArrayList<>(Arrays.asList(team.teamName, opposition.teamName, homeFixture.getFixtureTitle()));

            } // user team lost the fixture
            else if (nextFixture != null && nextFixture.getWinnerTeamUUID() != Integer.parseInt(team.uuid)) {
                // The winner is an int, so the team uuid must parse as an integer or parseInt
                // throws; any winner other than the user's team counts as a loss.
                Team opposition = (nextFixture.getHomeTeam().uuid.equals(team.uuid) == true ? nextFixture.getAwayTeam() : nextFixture.getHomeTeam());

                // loss against team
                descMatchKey = "Euros_KnockoutLossDesc";

                // arguments
                descArgs = new ArrayList<>(Arrays.asList(team.teamName, opposition.teamName, nextFixture.getFixtureTitle()));
            }
        }

        // new round message
        if (descMatchKey != null) {

            // send message
            FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get(descMatchKey, descArgs));
        }
    }

    /**
     * @return - icon
     */
    public String getIcon() {
        return FSApp.userManager.gameData.euros.getIcon();
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.euros.getIconPath();
    }

    /**
     * @return - week in which the knockout finishes
     */
    public int getFinishWeek() {
        // The final is played three weeks after the group stage's last week, WEEKS_IN_MONTH.
        return GameGlobals.WEEKS_IN_MONTH + 3;
    }

    @Override
    public int getRoundWeekNo(int roundsTo) {
        // Each halving of roundsTo moves the round one week later, e.g. 4 gives WEEKS_IN_MONTH +
        // 1, 2 gives WEEKS_IN_MONTH + 2 and 1 gives the finish week.
        switch (roundsTo) {
            case 128:
                return getFinishWeek() - 7;
            case 64:
                return getFinishWeek() - 6;
            case 32:
                return getFinishWeek() - 5;
            case 16:
                return getFinishWeek() - 4;
            case 8:
                return getFinishWeek() - 3;
            case 4:
                return getFinishWeek() - 2;
            case 2:
                return getFinishWeek() - 1;
            case 1:
                return getFinishWeek();
        }

        // Any value not listed, such as 3 or 256, falls back to eight weeks before the finish.
        return getFinishWeek() - 8;
    }
}
