/*
 * A Europa League knockout cup built on AbstractCup. The final is fixed at week WEEKS_IN_MONTH*11,
 * and earlier rounds are scheduled four weeks apart counting back from it. When a round is drawn
 * it posts a user message. For the final the message names both finalists. For other rounds a
 * message goes out only if the user's team is in a current fixture, naming the opponent and the
 * fixture title. The icon comes from the shared europaLeague game data.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Knockout;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class EuropaLeagueKockout extends AbstractCup implements Serializable
{
    public EuropaLeagueKockout(String name, FixtureType type)
    {
        super("EuropaLeagueKockout", name, type);
    }

    public String getIcon()
    {
        return FSApp.userManager.gameData.europaLeague.getIcon();
    }

    @Override
    public String getIconPath()
    {
        return FSApp.userManager.gameData.europaLeague.getIconPath();
    }

    public int getFinishWeek()
    {
        return GameGlobals.WEEKS_IN_MONTH * 11;
    }

    /**
     * Each doubling of the round value moves four weeks earlier; for example, round 4 is
     * finishWeek-8 and round 16 is finishWeek-16. Any unlisted value, such as 3 or 256, falls to
     * finishWeek-32.
     */
    @Override
    public int getRoundWeekNo(int round)
    {
        int finishWeek = getFinishWeek();
        switch(round)
        {
            case 1:     return finishWeek;
            case 2:     return finishWeek - 4;
            case 4:     return finishWeek - 8;
            case 8:     return finishWeek - 12;
            case 16:    return finishWeek - 16;
            case 32:    return finishWeek - 20;
            case 64:    return finishWeek - 24;
            case 128:   return finishWeek - 28;
            default:    return finishWeek - 32;
        }
    }

    @Override
    public void notifyNewRound(ArrayList<FixtureEntry> teams)
    {
        // A single current fixture is treated as the final, and its message is posted whether or
        // not the user's team plays in it.
        if(currentFixtures.size() == 1) // final
        {
            FixtureEntry fixture = currentFixtures.get(0);
            Team homeTeam = fixture.getHomeTeam();
            Team awayTeam = fixture.getAwayTeam();
            String messageBody = LanguageHelper.get("EL_FinalMsgDesc", Arrays.asList(homeTeam.teamName, awayTeam.teamName));
            FSApp.userManager.userMessages.addMessage(getIconPath(), messageBody);
        }
        else
        {
            Team userTeam = FSApp.userManager.userPlayer.team;
            // A null user team skips the lookup. A null result from getFixture also means no
            // message.
            FixtureEntry userTeamFixture = userTeam != null ? FixtureEntry.getFixture(currentFixtures, userTeam) : null;

            if(userTeamFixture != null)
            {
                // The home side is matched by uuid string equality, not by reference, to decide
                // which team is the opponent.
                Team opponent = userTeamFixture.getHomeTeam().uuid.equals(userTeam.uuid) ? userTeamFixture.getAwayTeam() : userTeamFixture.getHomeTeam();
                String messageBody = LanguageHelper.get("EL_KnockoutDrawDesc", Arrays.asList(opponent.teamName, userTeamFixture.getFixtureTitle()));
                FSApp.userManager.userMessages.addMessage(getIconPath(), messageBody);
            }
        }
    }
}
