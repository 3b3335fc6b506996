package com.galvitor.footballsuperstar2.Other.domain.Gamble;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;

import java.util.ArrayList;

/**
 * Holds a bet on one of a team's fixtures (league, cup or European). The week, batch and home team
 * identify the fixture, so it can be found again when the reference is null.
 */
public class GambleFixture {
    public FixtureEntry fixture;

    public int weekNo;
    public int batchNo;
    public int homeTeamUUID;

    public boolean completed;
    public boolean hWin; //false means away win
    public int betAmt;

    public GambleFixture(FixtureEntry f) {
        this.weekNo = f.getWeekNo();
        this.batchNo = f.getBatchNo();
        this.homeTeamUUID = f.getHomeTeamUUID(); //UUID, used later to look up the actual fixture
        this.fixture = f;
        this.completed = false;
        // A new entry starts with no bet, betAmt 0 and hWin false.
        removeBet();
    }

    public FixtureEntry getFixture() {
        if(fixture == null) { fixture = findFixture(); }
        return fixture;
    }

    public boolean isBetPlaced() {
        // A bet counts only when its amount is positive; a zero-amount placeBet leaves it
        // unplaced.
        return betAmt > 0;
    }

    public void placeBet(boolean homeWin, int betAmt) {
        this.hWin = homeWin;
        this.betAmt = betAmt;
    }

    public void removeBet() {
        this.hWin = false;
        this.betAmt = 0;
    }

    public boolean didWin() {
        if(!isBetPlaced()) { return false; }
        FixtureEntry fixture = getFixture();
        // A draw or any other winner id matches neither side, so the bet loses.
        return ((fixture.getWinnerTeamUUID() == fixture.getHomeTeamUUID()) && hWin) || ((fixture.getWinnerTeamUUID() == fixture.getAwayTeamUUID()) && !hWin);
    }

    /**
     * Builds a probe fixture with away team 0 and matches it against the home team's fixtures
     * (the list the bookie picked it from) through isSame; returns null when none match.
     */
    public FixtureEntry findFixture() {
        Team homeTeam = FSApp.userManager.gameData.getTeamWithUUID(this.homeTeamUUID);
        ArrayList<FixtureEntry> allFixtures = FSApp.userManager.gameData.getFixturesForTeam(homeTeam);
        FixtureEntry fixture = new FixtureEntry(FixtureType.FIXTURE_TYPE_DOMESTIC_LEAGUE, this.weekNo, this.batchNo, this.homeTeamUUID, 0);
        for(FixtureEntry entry : allFixtures) {
            if(FixtureEntry.isSame(fixture, entry)) {
                return entry;
            }
        }
        return null;
    }
}
