/*
 * A single World Cup finals group run as a league, which takes its icons from the game's world cup
 * object and keeps its fixtures between week 1 and GameGlobals.WEEKS_IN_MONTH; its start and
 * finish notifications do nothing.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Group;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class WorldCupFinalsGroup extends AbstractWorldCupGroup {

    public WorldCupFinalsGroup(String name, String promotion, String relegation, String teamUUIDs, int weeks, FixtureType fixtureType, ArrayList<FixtureEntry> fixtureEntries) {
        // The fixed class name "WorldCupFinalsGroup" is passed up in place of a caller-supplied
        // one.
        super("WorldCupFinalsGroup", name, promotion, relegation, teamUUIDs, weeks, fixtureType, fixtureEntries);
    }

    public String getIcon() {
        return FSApp.userManager.gameData.worldCup.getIcon();
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.worldCup.getIconPath();
    }

    @Override
    public int getFixtureStartWeek() {
        return 1;
    }

    @Override
    public int getFixtureEndWeek() {
        // Group play ends by the month's last week; the knockout's final is set three weeks after
        // this same value.
        return GameGlobals.WEEKS_IN_MONTH;
    }

    @Override
    public void notifyStarting(Context context) {

    }

    @Override
    public void notifyFinished(Context context) {

    }
}
