/*
 * Shared base for World Cup group-stage leagues: it adds no behaviour and passes every league
 * setting, including the class name, straight to AbstractLeague, so World Cup groups form their
 * own type.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;

import java.util.ArrayList;

public abstract class AbstractWorldCupGroup extends AbstractLeague {

    public AbstractWorldCupGroup(String className, String name, String promotion, String relegation, String teamUUIDs, int weeks, FixtureType fixtureType, ArrayList<FixtureEntry> fixtureEntries) {
        super(className, name, promotion, relegation, teamUUIDs, weeks, fixtureType, fixtureEntries);
    }
}
