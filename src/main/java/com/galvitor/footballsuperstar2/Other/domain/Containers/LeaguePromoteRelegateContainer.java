/*
 * Bundles one league's season outcome, the champion team and the lists of promoted and relegated
 * teams, so they can be passed around as one value.
 */
package com.galvitor.footballsuperstar2.Other.domain.Containers;

import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.Team;

import java.util.ArrayList;

public class LeaguePromoteRelegateContainer
{
    public DomesticLeague league;
    public Team champions;
    public ArrayList<Team> promotions;
    public ArrayList<Team> relegations;

    public LeaguePromoteRelegateContainer(DomesticLeague league, Team champions, ArrayList<Team> promotions, ArrayList<Team> relegations)
    {
        this.league = league;
        this.champions = champions;
        // Stores the passed lists themselves, so later changes the caller makes to them show here.
        this.promotions = promotions;
        this.relegations = relegations;
    }
}
