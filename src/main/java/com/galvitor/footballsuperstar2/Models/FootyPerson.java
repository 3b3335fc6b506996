/*
 * Holds the football state shared by people in the game on top of a Person: reputation, team,
 * role, a yellow-card count, and counters of suspended matches and injury weeks. A suspension or
 * injury is active while its counter is above zero, and isAvailableForSelection needs both to be
 * clear. newSeason resets the yellow cards and weeklyProcessing counts an injury down by one week,
 * so the caller drives these per season and per week. Market value comes from grid lookups in the
 * global user manager, chosen by role, and national-squad checks go through the global game data.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;

/**
 Footy Person class that is specialised by subclasses
 */
public class FootyPerson extends Person implements Serializable
{
    public float reputation;
    /**
     * Null means free agent; isFreeAgent and isWithTeam read only this field, not teamID.
     */
    public Team team;
    public int suspendMatches = 0;
    public int injuryWeeks = 0;
    public int teamID;
    public FootyRole role;

    public int yellowCards;

    public FootyPerson(Person p,
                       float reputation,
                       int teamID,
                       FootyRole role)
    {
        super(p.uuid, p.firstname, p.surname, p.age, p.countryCode);

        // player attributes
        this.reputation = reputation;

        this.teamID = teamID;
        this.role = role;

        clearSuspension();
        clearInjury();
        clearYellows();
    }

    public boolean isInNationalSquad() {
        // Needs a national team to exist for countryCode; contains then tests this person's equals
        // against the squad, which for FootyPlayer matches by uuid.
        Team nationalTeam = this.getNationalTeam();

        // Checks whether this person is in the squad for their own country.
        return nationalTeam.getPlayers().contains(this);
    }

    public Team getNationalTeam() {
        return FSApp.userManager.gameData.getNationalTeamForCountryCode(this.countryCode);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void newSeason()
    {
        this.clearYellows();
    }

    public void clearYellows() {
        this.yellowCards = 0;
    }

    public void addYellowCard() {
        this.yellowCards = this.yellowCards + 1;
    }

    public boolean isYellowLimitReached() {
        // A count of five or more reaches the limit; in this class only clearYellows, also called
        // by the constructor and newSeason, brings the count back down.
        return this.yellowCards >= 5;
    }

    public void clearTeam()
    {
        this.team = null;
    }

    public boolean isFreeAgent()
    {
        return this.team == null;
    }

    public boolean isWithTeam() {
        return !isFreeAgent();
    }

    // computed variables

    public float getReputation() {
        return reputation;
    }

    public void setFootyRole(FootyRole newFootyRole) {
        this.role = newFootyRole;
    }

    public void setReputation(float newRep)
    {
        // Values above MAX_REPUTATION_LEVEL are stored as the cap; there is no lower bound, so a
        // negative reputation is kept as given.
        float newReputation = java.lang.Math.min(GameGlobals.MAX_REPUTATION_LEVEL, newRep);
        this.reputation = newReputation;
    }

    public int getValuation() {
        return getValuationForRep(getReputation(), this.age);
    }

    // computed variables

    public boolean isAvailableForSelection() {
        return !this.isInjured() && !this.isSuspended();
    }

    public void addSuspendMatches(int suspendMatches) {
        int newSuspendMatches = this.suspendMatches + suspendMatches;

        // A total at or below zero clears the suspension, so a negative argument can shorten it
        // without going under zero: 2 matches plus -3 gives 0, not -1.
        if (newSuspendMatches <= 0) {
            this.clearSuspension();
        } else {
            this.suspendMatches = newSuspendMatches;
        }
    }

    public Runnable addSuspendMatches(int suspendMatches, String msg) {
        // Nothing changes until the returned Runnable is run; each run adds the same delta again,
        // with the same clamp at zero.
        return () -> {
            int newSuspendMatches = this.suspendMatches + suspendMatches;

            if (newSuspendMatches <= 0) {
                this.clearSuspension();
            } else {
                this.suspendMatches = newSuspendMatches;
            }
        };
    }

    public boolean isSuspended() {
        return this.suspendMatches > 0;
    }

    public void clearSuspension() {
        this.suspendMatches = 0;
    }

    public String getSuspensionDuration() {
        return !this.isSuspended() ? LanguageHelper.get("MiscNone") : suspendMatches + " " + LanguageHelper.get("MiscMatches");
    }

    public void addInjuryWeeks(int injuryWeeks) {
        int newInjuryWeeks = this.injuryWeeks + injuryWeeks;

        // Same clamp as suspensions: 1 week plus -1 clears the injury to 0.
        if (newInjuryWeeks <= 0) {
            this.clearInjury();
        } else {
            this.injuryWeeks = newInjuryWeeks;
        }
    }

    public Runnable addInjuryWeeks(int injuryWeeks, String title) {
        return () -> {
            int newInjuryWeeks = this.injuryWeeks + injuryWeeks;

            if (newInjuryWeeks <= 0) {
                this.clearInjury();
            } else {
                this.injuryWeeks = newInjuryWeeks;
            }
        };
    }

    public boolean isInjured() {
        return this.injuryWeeks > 0;
    }

    public void clearInjury() {
        this.injuryWeeks = 0;
    }

    public String getInjuryDuration() {
        return !this.isInjured() ? LanguageHelper.get("MiscNone") : injuryWeeks + " " + LanguageHelper.get("MiscWeeks");
    }

    public int getValuationForRep(float rep, int age) {
        long valuation;

        // Goalkeepers use their own reputation and age grids; MG uses the outfield reputation grid
        // divided by 8 with no age factor; every other role uses the outfield grids. rep is
        // truncated to an int key, so 7.9 looks up 7.
        if (this.role == FootyRole.GK) {
            // The product of the reputation and age grid values is truncated to long before
            // roundLongLongMoney rounds it.
            long baseValuation = (long) (FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_GK_VALUATION, (int) rep) * FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_GK_VALUATION_AGE_ADJ, age));
            valuation = Helper.roundLongLongMoney(baseValuation);
        } else {
            if (this.role == FootyRole.MG){
                valuation = Helper.roundLongLongMoney((long) (FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION, (int) rep) / 8.0));
            } else {
                long baseValuation = (long) (FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION, (int) rep) * FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION_AGE_ADJ, age));
                valuation = Helper.roundLongLongMoney(baseValuation);
            }
        }

        return (int) valuation;
    }

    public void weeklyProcessing() {
        // Each call removes one injury week, and addInjuryWeeks clears the injury at zero;
        // suspensions are not counted down here.
        if (this.isInjured()) {
            this.addInjuryWeeks(-1);
        }
    }

    /**
     @return true if role == GK, otherwise false.
     */
    public boolean isGoalKeeper() {
        return this.role == FootyRole.GK;
    }

    /**
     @return true if role == DL, DC, or DR, otherwise false.
     */
    public boolean isDefender() {
        return this.role == FootyRole.DL || this.role == FootyRole.DC || this.role == FootyRole.DR;
    }

    /**
     @return true if role == ML, MC, or MR, otherwise false.
     */
    public boolean isMidfielder() {
        return this.role == FootyRole.ML || this.role == FootyRole.MC || this.role == FootyRole.MR;
    }

    /**
     @return true if role == AT, otherwise false.
     */
    public boolean isAttacker() {
        return this.role == FootyRole.AT;
    }

    /**
     @return always false.
     */
    public boolean isRetired() { return false; }
}
