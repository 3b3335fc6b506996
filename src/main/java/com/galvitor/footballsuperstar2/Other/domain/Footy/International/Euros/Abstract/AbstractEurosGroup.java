package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract;

import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;

import java.util.ArrayList;

/**
 * Base for Euros group stage leagues; adds nothing to AbstractLeague and passes every argument
 * through unchanged.
 */
public abstract class AbstractEurosGroup extends AbstractLeague {

    /**
     * constructor
     *
     * @param id
     * @param name
     * @param winPoints
     * @param drawPoints
     * @param teamUUIDs
     * @param rounds
     * @param fixtureType
     * @param fixtures
     */
    public AbstractEurosGroup(String id, String name, String winPoints, String drawPoints, String teamUUIDs, int rounds, FixtureType fixtureType, ArrayList<FixtureEntry> fixtures) {
        // Points and team ids arrive as strings; teamUUIDs is a comma separated list of team ids.
        super(id, name, winPoints, drawPoints, teamUUIDs, rounds, fixtureType, fixtures);
    }
}
