/*
 * A World Cup finals knockout cup that schedules its rounds backwards from a final three weeks
 * after the month's end. Each time a new round is drawn, it posts a message to the user: the
 * pairing in the final, the next opponent of the user's national team, or the team's exit. Fixture
 * generation and round advancing come from AbstractCup; this class supplies week numbers, icons
 * and messages.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Knockout;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class WorldCupFinalsKnockout extends AbstractCup {

    public WorldCupFinalsKnockout(String name, FixtureType type)
    {
        super("WorldCupFinalsKnockout", name, type);
    }

    public String getIcon() {
        return FSApp.userManager.gameData.worldCup.getIcon();
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.worldCup.getIconPath();
    }

    public int getFinishWeek()
    {
        // With WEEKS_IN_MONTH as W, the finish week is W + 3.
        return GameGlobals.WEEKS_IN_MONTH + 3;
    }

    @Override
    public int getRoundWeekNo(int roundNumber) {
        int finishWeek = getFinishWeek();

        // roundNumber 1 falls on the finish week, and each doubling of roundNumber moves the round
        // one week earlier. For example, with W = 4: 1 gives week 7, 2 gives 6, and 16 gives 3.
        // Any value other than the listed powers of two gets finishWeek - 8.
        switch (roundNumber)
        {
            case 1:
                return finishWeek;
            case 2:
                return finishWeek - 1;
            case 4:
                return finishWeek - 2;
            case 8:
                return finishWeek - 3;
            case 16:
                return finishWeek - 4;
            case 32:
                return finishWeek - 5;
            case 64:
                return finishWeek - 6;
            case 128:
                return finishWeek - 7;
            default:
                return finishWeek - 8;
        }
    }

    @Override
    public void notifyNewRound(ArrayList<FixtureEntry> previousFixtures) {
        // One fixture left means the final has been drawn; the message names both finalists
        // whether or not the user's team is in it.
        if(currentFixtures.size() == 1)
        {
            FixtureEntry finalFixture = currentFixtures.get(0);

            ArrayList<String> replacements = new ArrayList<>();
            replacements.add(finalFixture.getHomeTeam().teamName);
            replacements.add(finalFixture.getAwayTeam().teamName);

            FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("WC_FinalMsgDesc", replacements));
        }
        else
        {
            // Find teams
            Team userTeam = FSApp.userManager.userPlayer.getNationalTeam();
            // The team is looked up in both the new round and the round just finished, so the user
            // can be told whether it went through or went out.
            FixtureEntry currentFixture = FixtureEntry.getFixture(currentFixtures, userTeam);
            FixtureEntry previousFixture = FixtureEntry.getFixture(previousFixtures, userTeam);

            if (currentFixture != null) {
                // The opponent is whichever side of the fixture is not the user's team, compared
                // by UUID string.
                Team opposition = (currentFixture.getHomeTeam().uuid.equals(userTeam.uuid) ? currentFixture.getAwayTeam() : currentFixture.getHomeTeam());

                ArrayList<String> replacements = new ArrayList<>();
                replacements.add(userTeam.teamName);
                replacements.add(opposition.teamName);
                replacements.add(currentFixture.getFixtureTitle());

                FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("WC_KnockoutDrawDesc", replacements));

            }
            else if (previousFixture != null && previousFixture.getWinnerTeamUUID() != Integer.parseInt(userTeam.uuid))
            {
                // Reached when the team is missing from the new round, played in the previous one
                // and was not its winner; the winner is compared with the team's UUID parsed as an
                // int. A team in neither round gets no message.
                Team opposition = (previousFixture.getHomeTeam().uuid.equals(userTeam.uuid) ? previousFixture.getAwayTeam() : previousFixture.getHomeTeam());

                ArrayList<String> replacements = new ArrayList<>();
                replacements.add(userTeam.teamName);
                replacements.add(opposition.teamName);
                replacements.add(previousFixture.getFixtureTitle());

                FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("WC_KnockoutLossDesc", replacements));
            }
        }
    }
}
