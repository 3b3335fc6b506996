/*
 * A Euros qualifying group built on AbstractEurosGroup with fixed constructor arguments for the
 * base class. Its icon and icon path come from the game data's euros object. Its fixtures span the
 * weeks between the start and end values below. Its start and finish notifications do nothing.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Qualifying;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;

public class EurosQualifyGroup extends AbstractEurosGroup {
    public EurosQualifyGroup(String name, String teamUUIDs,  FixtureType fixtureType) {
        super("EurosQualifyGroup", name, "2", "0", teamUUIDs, 2,  fixtureType, new ArrayList<>());
    }

    public String getIcon() {
        return FSApp.userManager.gameData.euros.getIcon();
    }

    @Override
    public String getIconPath() {
        return FSApp.userManager.gameData.euros.getIconPath();
    }

    @Override
    public int getFixtureStartWeek() {
        return GameGlobals.WEEKS_IN_MONTH*3;
    }

    @Override
    public int getFixtureEndWeek() {
        // Both week bounds are multiples of WEEKS_IN_MONTH; with 4 weeks a month, play would run
        // from week 12 to week 42.
        return GameGlobals.WEEKS_IN_MONTH*10+2;
    }

    @Override
    public void notifyStarting(Context context) {
        //Nothing to do here
    }

    @Override
    public void notifyFinished(Context context) {
        //Nothing to do here
    }
}
