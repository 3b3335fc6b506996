/*
 * One group of the group stage, built on AbstractLeague, which receives every constructor argument
 * unchanged. Both icon lookups are passed on to the champions-league object in the game data, so
 * every group shows the same icon. The start and finish notifications do nothing. The fixture
 * window is fixed in weeks, derived from the month length in GameGlobals.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class ChampsLeagueGroup extends AbstractLeague {
    public ChampsLeagueGroup(String description, String leagueName, String numTeamsPromotedStr, String numTeamsRelegatedStr, String teamUUIDs, int leagueVersion, FixtureType fixtureType, ArrayList<FixtureEntry> allFixtures) {
        super(description, leagueName, numTeamsPromotedStr, numTeamsRelegatedStr, teamUUIDs, leagueVersion, fixtureType, allFixtures);
    }

    public String getIcon() {
        return FSApp.userManager.gameData.champsLeague.getIcon();
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.champsLeague.getIconPath();
    }

    @Override
    public void notifyFinished(Context context) {

    }

    @Override
    public void notifyStarting(Context context) {

    }

    @Override
    public int getFixtureStartWeek() {
        // The first playable week is two months plus three weeks in; with WEEKS_IN_MONTH = 4 this
        // is 4*2+3 = 11.
        return (GameGlobals.WEEKS_IN_MONTH * 2) + 3;
    }

    @Override
    public int getFixtureEndWeek() {
        // The group fixtures must end by the close of month six; with WEEKS_IN_MONTH = 4 this is
        // week 24.
        return (GameGlobals.WEEKS_IN_MONTH) * 6;
    }
}
