package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;

import java.io.Serializable;

/**
 * A FootyPlayer that keeps its own win, draw and loss counts. It passes zeros for the player stat
 * arguments and clears its counters each new season.
 */
public class FootyManager extends FootyPlayer implements Serializable {
    public FootyManager(Person person, float atr, int shirtNumber, FootyRole footyRole, int statMatchWon,
                 int statMatchDrawn,  int statMatchLost) {
        // The seven zeros fill the parent's numeric stat parameters. The manager's own counts are
        // stored only in the fields below.
        super(person, atr, shirtNumber, footyRole, 0, 0, 0,
                0, 0, 0, 0);

        this.statMatchWon=statMatchWon;
        this.statMatchDrawn=statMatchDrawn;
        this.statMatchLost=statMatchLost;
    }

    int statMatchWon;
    int statMatchDrawn;
    int statMatchLost;

    // Methods
    @Override
    public void newSeason() {
        // Runs the parent's season update first, then zeroes this class's counters.
        super.newSeason();
        clearStats();
    }
    @Override
    public void clearStats() {
        statMatchWon=0;
        statMatchDrawn=0;
        statMatchLost=0;
    }
}
