/*
 * Keeps one country's leagues, with index 0 returned as the top tier, and its domestic cup, built
 * from the country code and cup name. newSeason runs the season turn in a fixed order: promotions
 * and relegations, skipped in the initial season, then each league's newSeason, then a fresh cup
 * drawn from every league's current teams. weeklyProcessing passes the week to each league and
 * then to the cup. Regions compare equal by country name and code.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Other.domain.Containers.LeaguePromoteRelegateContainer;
import com.galvitor.footballsuperstar2.Other.domain.Footy.Domestic.DomesticCup;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 Groups Teams and Leagues by country, hence the Region name; one per country
 */
public class Region {
    public String countryName;
    public String countryCode;
    public DomesticCup cup;
    public ArrayList<DomesticLeague> leagues;

    public Region(String countryName,
                  String countryCode,
                  ArrayList<DomesticLeague> leagues,
                  String cupName)
    {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.leagues = leagues;
        this.cup = new DomesticCup(countryCode, cupName, FixtureType.FIXTURE_TYPE_DOMESTIC_CUP);
    }

    // mark: setup functions

    public void newSeason() {
        if (!FSApp.userManager.userSeason.isInitialSeason()) {
            this.doLeaguePromotionAndRelegations();
        }

        // Fixtures come after the moves so each league plans its season with its new teams; the
        // cup comes last for the same reason.
        this.generateLeagueFixtures();
        this.generateCupFixtures();
    }

    public DomesticLeague getTopTierLeague() {
        // Throws if leagues is empty.
        return this.leagues.get(0);
    }

    private void doLeaguePromotionAndRelegations() {
        // gather champions, promotion and relegation teams of every league before changing any league
        ArrayList<LeaguePromoteRelegateContainer> leagueStore = new ArrayList<>();

        // Collecting every league's lists first means a move applied to one league cannot change
        // what a later league reports as its champion, promotion or relegation teams.
        for (DomesticLeague league : this.leagues) {
            LeaguePromoteRelegateContainer container = new LeaguePromoteRelegateContainer(league, league.getChampionTeam(), league.getPromotionTeams(),  league.getRelegationTeams());
            leagueStore.add(container);
        }

        // then apply the promotions and relegations
        for (LeaguePromoteRelegateContainer container : leagueStore) {
            container.league.performPromotionsAndRelegations(container.champions, container.promotions, container.relegations);
        }
    }

    // computed variables

    public String getIcon() { return "r" + this.countryCode; }

    // mark: setup functions

    public void generateLeagueFixtures() {
        for (DomesticLeague league : this.leagues) {
            league.newSeason();
        }
    }

    // mark: protocol functions

    public void weeklyProcessing() {
        for (DomesticLeague league: this.leagues) {
            // Leagues get the app context from FSApp; the cup's weekly step runs after all
            // leagues.
            league.weeklyProcessing(FSApp.appContext);
        }

        this.cup.weeklyProcessing();
    }

    public void generateCupFixtures() {
        // this is called after league promotions + relegations occur

        // load all teams in to this, we want an up-to-date store i.e. after promotions and relegations occur
        ArrayList<Team> allTeamsForLeagues = new ArrayList<>();

        for (DomesticLeague league : this.leagues) {
            allTeamsForLeagues.addAll(league.getTeams());
        }

        this.cup.newCup(allTeamsForLeagues);
    }

    public ArrayList<Team> getAllTeams(boolean sorted) {
        ArrayList<Team> allTeams = new ArrayList<>();

        for (DomesticLeague league : this.leagues) {
            allTeams.addAll(league.getTeams());
        }

        if (sorted) {
            // SortHelper returns the list to use, which replaces the unsorted one.
            allTeams = SortHelper.sortTeamsByName(allTeams);
        }

        return allTeams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Region container = (Region) o;
        // countryName and countryCode must be non-null here; hashCode hashes the same two fields,
        // so equal regions share a hash.
        return countryName.equals(container.countryName) && countryCode.equals(container.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(countryName, countryCode);
    }
}
