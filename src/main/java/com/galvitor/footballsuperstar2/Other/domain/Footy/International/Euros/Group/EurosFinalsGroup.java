/*
 * A league group for the Euros finals stage with the fixed id "EurosFinalsGroup", passing every
 * other setting unchanged to the parent league. Its start and finish notifications do nothing, its
 * icons come from the shared euros game data, and its fixtures fall between week 1 and week
 * WEEKS_IN_MONTH.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Group;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class EurosFinalsGroup extends AbstractEurosGroup {

    /**
     * constructor
     *
     * @param name
     * @param winPoints
     * @param drawPoints
     * @param teamUUIDs
     * @param rounds
     * @param fixtureType
     * @param fixtures
     */
    public EurosFinalsGroup(String name, String winPoints, String drawPoints, String teamUUIDs, int rounds, FixtureType fixtureType, ArrayList<FixtureEntry> fixtures) {
        // Every group gets the same id, so only the name passed in tells the groups apart.
        super("EurosFinalsGroup",
                name,
                winPoints,
                drawPoints,
                teamUUIDs,
                rounds,
                fixtureType,
                fixtures);
    }

    /**
     * Left empty, so no message is sent when a group starts or finishes.
     */
    @Override
    public void notifyStarting(Context context) {
    }

    @Override
    public void notifyFinished(Context context) {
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

    @Override
    public int getFixtureStartWeek() {
        // Group fixtures run from week 1 to WEEKS_IN_MONTH, the weeks before the knockout's finish
        // week of WEEKS_IN_MONTH + 3.
        return 1;
    }

    @Override
    public int getFixtureEndWeek() {
        return GameGlobals.WEEKS_IN_MONTH;
    }
}
