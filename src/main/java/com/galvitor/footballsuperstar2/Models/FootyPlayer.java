/*
 * Extends the football person with a player's season stats: club appearances, clean sheets, and
 * goals and assists per competition. The constructor seeds appearances, clean sheets and goals
 * from its arguments, while assists start at zero. newSeason clears yellow cards through the
 * parent and then every stat. The total getters add the counters up in layers, domestic and
 * European into club, club plus international into overall, and getSeasonPerformancePercent weighs
 * them by role into a season score. Players compare equal when class and uuid match.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.io.Serializable;
import java.util.Objects;

public class FootyPlayer extends FootyPerson implements Serializable
{
    // stats
    public int statAppsClub;
    /**
     * Goalkeepers, defenders and midfielders turn this count into performance.
     */
    public int statCleanSheetsClub;
    public int statGoalsDomesticLeague;
    public int statGoalsDomesticCup;
    public int statGoalsChampsLeague;
    public int statGoalsEuropaLeague;
    public int statGoalsInternational;
    public int statAssistsDomesticLeague;
    public int statAssistsDomesticCup;
    public int statAssistsChampsLeague;
    public int statAssistsEuropaLeague;
    public int statAssistsInternational;

    public FootyPlayer(Person p,
                       float reputation,
                       int teamID,
                       FootyRole role,
                       int statAppsClub,
                       int statCleanSheetsClub,
                       int statGoalsDomesticLeague,
                       int statGoalsDomesticCup,
                       int statGoalsChampsLeague,
                       int statGoalsEuropaLeague,
                       int statGoalsInternational)
    {
        super(p, reputation, teamID, role);

        // Clears every stat first, so the stat arguments below are the ones that stay.
        this.clearStats();
        this.statAppsClub = statAppsClub;
        this.statCleanSheetsClub = statCleanSheetsClub;
        this.statGoalsDomesticLeague = statGoalsDomesticLeague;
        this.statGoalsDomesticCup = statGoalsDomesticCup;
        this.statGoalsChampsLeague = statGoalsChampsLeague;
        this.statGoalsEuropaLeague = statGoalsEuropaLeague;
        this.statGoalsInternational = statGoalsInternational;
        this.statAssistsDomesticLeague = 0;
        this.statAssistsDomesticCup = 0;
        this.statAssistsChampsLeague = 0;
        this.statAssistsEuropaLeague = 0;
        this.statAssistsInternational = 0;
    }

    // setup functions

    public void setStatAppsClub(int newStat) {
        // These two setters replace the stat outright; the other stats are set through the public
        // fields.
        this.statAppsClub =  newStat;
    }
    public void setStatGoalsDomesticLeague(int newStat) { this.statGoalsDomesticLeague =  newStat; }

    @Override
    public void newSeason() {
        super.newSeason();

        this.clearStats();
    }

    public void clearStats() {
        // Resets all twelve counters; the constructor relies on this before copying its arguments.
        this.statAppsClub = 0;
        this.statGoalsDomesticLeague = 0;
        this.statCleanSheetsClub = 0;
        this.statGoalsDomesticCup = 0;
        this.statGoalsChampsLeague = 0;
        this.statGoalsEuropaLeague = 0;
        this.statGoalsInternational = 0;
        this.statAssistsDomesticLeague = 0;
        this.statAssistsDomesticCup = 0;
        this.statAssistsChampsLeague = 0;
        this.statAssistsEuropaLeague = 0;
        this.statAssistsInternational = 0;
    }

    public int getTotalDomesticGoalsScored() {
        return this.statGoalsDomesticLeague + this.statGoalsDomesticCup;
    }

    public int getTotalEuropeanGoalsScored() {
        return this.statGoalsChampsLeague + this.statGoalsEuropaLeague;
    }

    public int getTotalClubGoalsScored() {
        // Club totals cover domestic league and cup plus the two European competitions, but not
        // international goals.
        return this.getTotalDomesticGoalsScored() + this.getTotalEuropeanGoalsScored();
    }

    public int getTotalGoalsScored() {
        // Example: 10 league, 2 cup, 3 Champions League, 1 Europa League and 4 international goals
        // give 20.
        return this.getTotalClubGoalsScored() + this.statGoalsInternational;
    }

    public int getTotalDomesticAssists() {
        return this.statAssistsDomesticLeague + this.statAssistsDomesticCup;
    }

    public int getTotalEuropeanAssists() {
        return this.statAssistsChampsLeague + this.statAssistsEuropaLeague;
    }

    public int getTotalClubAssists() {
        return this.getTotalDomesticAssists() + this.getTotalEuropeanAssists();
    }

    public int getTotalAssists() {
        return this.getTotalClubAssists() + this.statAssistsInternational;
    }

    public float getSeasonPerformancePercent() {
        // general season performance: player reputation (up to 0.4) + team reputation (up to 0.1)
        float generalPerformance = (HelperMaths.map(this.getReputation(), 0.0F, GameGlobals.MAX_REPUTATION_LEVEL, 0.0F, 0.4F) + HelperMaths.map(this.team.getReputation(), 0.0F, GameGlobals.MAX_REPUTATION_LEVEL, 0.0F, 0.1F));
        float lesserPerformance = 0.0f;

        // Each role maps its relevant counts from a role-specific range onto a weight, e.g. an
        // attacker's domestic goals from 0..36 onto 0..0.25; the weights add to 0.5 for defenders,
        // midfielders and attackers, and to 0.4 for goalkeepers.
        switch (this.role) {
            case GK:
                lesserPerformance += HelperMaths.map(this.statCleanSheetsClub, 0.0F, 50.0F, 0.0F, 0.4F);
                break;
            case DR: case DL: case DC:
                lesserPerformance += HelperMaths.map(this.statCleanSheetsClub, 0.0F, 50.0F, 0.0F, 0.3F);
                lesserPerformance += HelperMaths.map(this.getTotalDomesticAssists(), 0.0F, 5.0F, 0.0F, 0.05F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanAssists(), 0.0F, 2.0F, 0.0F, 0.05F);

                lesserPerformance += HelperMaths.map(this.getTotalDomesticGoalsScored(), 0.0F, 9.0F, 0.0F, 0.05F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanGoalsScored(), 0.0F, 3.0F, 0.0F, 0.05F);
                break;
            case ML: case MC: case MR:
                lesserPerformance += HelperMaths.map(this.getTotalDomesticAssists(), 0.0F, 15.0F, 0.0F, 0.2F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanAssists(), 0.0F, 5.0F, 0.0F, 0.1F);
                // Midfielders also draw on clean sheets, over a range half the size of the
                // defenders' 0..50.
                lesserPerformance += HelperMaths.map(this.statCleanSheetsClub, 0.0F, 25.0F, 0.0F, 0.05F);

                lesserPerformance += HelperMaths.map(this.getTotalDomesticGoalsScored(), 0.0F, 18.0F, 0.0F, 0.1F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanGoalsScored(), 0.0F, 6.0F, 0.0F, 0.05F);
                break;

            case AT:
                lesserPerformance += HelperMaths.map(this.getTotalDomesticGoalsScored(), 0.0F, 36.0F, 0.0F, 0.25F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanGoalsScored(), 0.0F, 9.0F, 0.0F, 0.1F);

                lesserPerformance += HelperMaths.map(this.getTotalDomesticAssists(), 0.0F, 10.0F, 0.0F, 0.1F);
                lesserPerformance += HelperMaths.map(this.getTotalEuropeanAssists(), 0.0F, 4.0F, 0.0F, 0.05F);
                break;

            default:
                // Roles not listed, such as MG, return 0 outright, dropping the general part too.
                return 0.0F;
        }

        return generalPerformance + lesserPerformance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FootyPlayer player = (FootyPlayer) o;
        // Identity rests on uuid alone with an exact class match, so a FootyPlayer never equals a
        // plain FootyPerson with the same uuid; hashCode uses the same field to stay consistent.
        return Objects.equals(uuid, player.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public boolean supportsSecureCoding() {
        return true;
    }
}
