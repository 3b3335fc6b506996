/*
 * A league-table competition for one Europa League group, built on AbstractLeague. It plays its
 * fixtures between week WEEKS_IN_MONTH*3 and week WEEKS_IN_MONTH*6+2, and it sends no message when
 * the group starts or ends. Its icon and icon path come from the shared europaLeague entry in the
 * game data.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class EuropaLeagueGroup extends AbstractLeague
{
    public EuropaLeagueGroup(String leagueID, String leagueName, String winPromo, String losePromo, String teamUUIDs, int promotionSpots, FixtureType fixtureType, ArrayList<FixtureEntry> fixtures)
    {
        super(leagueID, leagueName, winPromo, losePromo, teamUUIDs, promotionSpots, fixtureType, fixtures);
    }

    @Override
    public int getFixtureStartWeek()
    {
        return GameGlobals.WEEKS_IN_MONTH * 3;
    }

    @Override
    public int getFixtureEndWeek()
    {
        // The end is two weeks past six months, so the window runs three months plus two weeks
        // from the start week.
        return (GameGlobals.WEEKS_IN_MONTH * 6) + 2;
    }

    @Override
    public void notifyFinished(Context activity)
    {

    }

    @Override
    public void notifyStarting(Context activity)
    {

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
}
