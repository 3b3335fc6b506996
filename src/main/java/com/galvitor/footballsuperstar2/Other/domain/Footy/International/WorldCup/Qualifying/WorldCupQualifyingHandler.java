/*
 * Builds and runs the World Cup qualifying stage. buildGroups ranks nations within four continent
 * pools, keeps a top tier of each pool and draws the rest at random from the next tier, and forces
 * the user's country into its pool. It then cuts each pool into groups of six and resets each
 * group with newSeason. Once built, weeklyProcessing advances every group, and the query methods
 * join teams, fixtures and qualifiers across groups. groups stays null until buildGroups runs, so
 * every other public method depends on that call coming first.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Qualifying;

import android.content.Context;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.Continents;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.NationalTeamLoadContainer;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorldCupQualifyingHandler implements Serializable {

  /**
   * Null until buildGroups; every loop over it throws NullPointerException before then.
   */
  public ArrayList<WorldCupQualifyGroup> groups = null;

  /**
   * The context is ignored; construction leaves groups unset.
   */
  public WorldCupQualifyingHandler(Context ctx) {

  }

  public void buildGroups() {
    this.groups = generateGroups(getWorldCupQualifyingGroups());

    // *** test the data ***
    if (GameGlobals.DEVELOPER_VALIDATE) {
      // validate ends the whole process when the team count does not match the World Cup's
      // expected total.
      validate(groups);
    }

    for (WorldCupQualifyGroup group : groups) {
      // Each group is reset for a new season only after all groups exist and have passed
      // validation.
      group.newSeason();
    }
  }

  public void weeklyProcessing() {
    for (WorldCupQualifyGroup group : groups) {
      group.weeklyProcessing(FSApp.appContext);
    }
  }

  public ArrayList<Team> getAllParticipatedTeams() {
    ArrayList<Team> allTeams = new ArrayList<>();
    for (WorldCupQualifyGroup group : groups) {
      allTeams.addAll(group.getTeams());
    }

    return allTeams;
  }

  public ArrayList<Team> getQualifiers() {
    ArrayList<Team> qualifiers = new ArrayList<>();
    for (WorldCupQualifyGroup group : groups) {
      // highlightTopRows is stored as a string and parsed on every call; each group adds its top
      // that many teams, in group order.
      qualifiers.addAll(group.getTopXTeams(Integer.parseInt(group.highlightTopRows)));
    }

    return qualifiers;
  }

  public ArrayList<FixtureEntry> getAllFixtures() {
    ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
    for (WorldCupQualifyGroup group : groups) {
      allFixtures.addAll(group.getAllFixtures());
    }

    return allFixtures;
  }

  /**
   * Returns the first group that contains the team, or null when none does.
   */
  public WorldCupQualifyGroup getGroupForTeam(Team team) {
    for (WorldCupQualifyGroup group : groups) {
      if (group.containsTeam(team)) {
        return group;
      }
    }

    return null;
  }

  public boolean isFinished() {
    // Only the first group is checked, and its last listed fixture stands for the end of the whole
    // stage; this throws if there are no groups or that group has no fixtures.
    ArrayList<FixtureEntry> fixtures = this.groups.get(0).getAllFixtures();
    FixtureEntry lastFixture = fixtures.get(fixtures.size() - 1);
    return lastFixture.isPlayed();
  }

  public boolean isAboutToBegin() {
    // True only when the first group's first fixture is unplayed and falls in the current week of
    // the year.
    FixtureEntry aFixture = this.groups.get(0).getAllFixtures().get(0);
    if (!aFixture.isPlayed()) {
      if (aFixture.getWeekNo() == FSApp.userManager.userSeason.getCurrentWeekOfYearNo()) {
        return true;
      }
    }

    return false;
  }

  private void validate(ArrayList<WorldCupQualifyGroup> groups) {
    int numTeamsNeeded = FSApp.userManager.gameData.worldCup.getTotalQualifyingTeamCount();
    // teamUUIDs is a comma-joined string, so the teams are counted by splitting it.
    int teamsPerGroup = groups.get(0).teamUUIDs.split(",").length;
    // Only the first group is measured, so this assumes every group has the same size: 16 groups
    // of 6 give 96, which is then compared with the World Cup's qualifying team count.
    int totalTeamsQualified = teamsPerGroup * groups.size();

    // give error if the amount of teams qualifying doesnt match now
    if (totalTeamsQualified != numTeamsNeeded) {
      Log.d(this.getClass().getName(), "===========================================");
      Log.d(this.getClass().getName(), "World Cup Qualifier error!");
      Log.d(this.getClass().getName(), "Needed [" + numTeamsNeeded + "]  Qualified[" + totalTeamsQualified + "]");
      Log.d(this.getClass().getName(), "===========================================");

      // A non-zero exit code ends the app on a mismatch.
      System.exit(-1);
    }
  }

  private ArrayList<ArrayList<String>> getWorldCupQualifyingGroups() {
    // get a rank order list of countries, from each continent
    ArrayList<String> europe_westernAsia_rankList = getRankedCountryCodes(Continents.EUROPE, Continents.WESTERN_ASIA);
    ArrayList<String> oceania_easternAsia_rankList = getRankedCountryCodes(Continents.OCEANIA, Continents.EASTERN_ASIA);
    ArrayList<String> africa_rankList = getRankedCountryCodes(Continents.AFRICA, Continents.AFRICA);
    ArrayList<String> americas_rankList = getRankedCountryCodes(Continents.NORTH_AMERICA, Continents.SOUTH_AMERICA);

    // Group counts per pool times six teams: 8 gives 48 countries, 2 gives 12, 2 gives 12 and 4
    // gives 24, so 96 countries in 16 groups.
    ArrayList<String> europe_westernAsia_countries = pickCountries(europe_westernAsia_rankList, 8, 6);
    ArrayList<String> oceania_easternAsia_countries = pickCountries(oceania_easternAsia_rankList, 2, 6);
    ArrayList<String> africa_countries = pickCountries(africa_rankList, 2, 6);
    ArrayList<String> americas_countries = pickCountries(americas_rankList, 4, 6);

    // A continent outside the four pools matches no case, and the user's country is then not
    // forced in.
    Country playerCountry = FSApp.userManager.countryFactory.getCountry(FSApp.userManager.userPlayer.countryCode);

    // add in players country if they dont already have the country in their group
    switch (playerCountry.continent) {
      case EUROPE:
      case WESTERN_ASIA:
        addUserCountryIfNeeded(europe_westernAsia_countries, playerCountry.code);
        break;
      case OCEANIA:
      case EASTERN_ASIA:
        addUserCountryIfNeeded(oceania_easternAsia_countries, playerCountry.code);
        break;
      case AFRICA:
        addUserCountryIfNeeded(africa_countries, playerCountry.code);
        break;
      case NORTH_AMERICA:
      case SOUTH_AMERICA:
        addUserCountryIfNeeded(americas_countries, playerCountry.code);
        break;
    }

    // group countries together
    ArrayList<ArrayList<String>> groupedCountries = new ArrayList<>();
    // Each pool is grouped on its own, so a group never mixes countries from different pools.
    groupedCountries.addAll(Helper.buildGroups(europe_westernAsia_countries, 6));
    groupedCountries.addAll(Helper.buildGroups(oceania_easternAsia_countries, 6));
    groupedCountries.addAll(Helper.buildGroups(africa_countries, 6));
    groupedCountries.addAll(Helper.buildGroups(americas_countries, 6));

    return groupedCountries;
  }

  /**
   * Walks every national team container in rank order and keeps codes whose country is on either
   * continent; passing the same continent twice, as for Africa, selects just that one. Codes the
   * country factory cannot resolve are skipped.
   */
  private ArrayList<String> getRankedCountryCodes(Continents cont1, Continents cont2) {
    ArrayList<String> orderedList = new ArrayList<>();

    // get containers
    ArrayList<NationalTeamLoadContainer> natTeamContainers = SortHelper.sortNationalTeamContainerByRank(new ArrayList(FSApp.userManager.nationalTeamBuilder.getCountryRankingDict().values()));
    for (NationalTeamLoadContainer container : natTeamContainers) {
      Country country = FSApp.userManager.countryFactory.getCountry(container.countryCode);
      if (country != null && (country.continent == cont1 || country.continent == cont2)) {
        orderedList.add(container.countryCode);
      }
    }

    return orderedList;
  }

  /**
   * Overwrites the last entry rather than appending, so the pool size and group count stay the
   * same. The replaced country is one of the randomly drawn contenders, since those are added
   * last. An empty list throws here.
   */
  private void addUserCountryIfNeeded(ArrayList<String> qualifiers, String playerCountryCode) {
    if (!qualifiers.contains(playerCountryCode)) {
      qualifiers.set(qualifiers.size() - 1, playerCountryCode);
    }
  }

  /**
   * Takes the first three quarters of the needed countries straight from the ranking, then draws
   * one quarter at random from the next half-sized tier. For numToPick 8 and teamsPerGroup 6 there
   * are 48 slots, so 36 are taken as serious, a pool of 24 contenders is formed and 12 of those
   * are drawn, giving 48. Integer division only adds up exactly when numToPick×teamsPerGroup is
   * divisible by 4: 1×6 gives 3+1 = 4.
   */
  private ArrayList<String> pickCountries(ArrayList<String> rankedList, int numToPick, int teamsPerGroup) {
    ArrayList<String> selected = new ArrayList<>();

    // subList below throws if the ranked list holds fewer than this many countries.
    int serious = 3 * (numToPick * teamsPerGroup / 4);
    int contenders = 2 * (numToPick * teamsPerGroup / 4);

    // get serious first
    List<String> seriousPick = rankedList.subList(0, serious);

    // get contenders
    int lengthRemaining = rankedList.size() - seriousPick.size();
    // The contender pool is capped by what remains after the serious tier and copied into its own
    // list.
    ArrayList<String> contendersPick = new ArrayList<>(rankedList.subList(seriousPick.size(), seriousPick.size() + Math.min(lengthRemaining, contenders)));

    // add the serious and picked
    selected.addAll(seriousPick);
    selected.addAll(HelperMaths.pickRandomFromArray(contendersPick, numToPick * teamsPerGroup / 4));

    // return the selected
    return selected;
  }

  /**
   * Turns each list of country codes into a qualifying group of those countries' national teams.
   * Groups are numbered from 1 after a localized name made of the World Cup, qualifying and group
   * labels.
   */
  private ArrayList<WorldCupQualifyGroup> generateGroups(ArrayList<ArrayList<String>> groupedCountries) {
    // get name for the group first
    String qualifyName = LanguageHelper.get("WC_Name") + " " + LanguageHelper.get("Misc_Qualifying") + " " + LanguageHelper.get("Misc_Group");

    // group instances
    ArrayList<WorldCupQualifyGroup> qualifyGroups = new ArrayList<>();

    // go through each group, put all the geographical countries together
    int i = 1;
    for (ArrayList<String> group : groupedCountries) {
      // get the nat team for each country code
      ArrayList<Team> natTeams = new ArrayList<>();
      for (String countryCode : group) {
        natTeams.add(FSApp.userManager.gameData.getNationalTeamForCountryCode(countryCode));
      }

      // initialise group
      WorldCupQualifyGroup qualifyingGroup = new WorldCupQualifyGroup(qualifyName + " " + i++, String.join(",", new LinkedList(FSApp.userManager.gameData.getUUIDsFromTeams(natTeams))), FixtureType.FIXTURE_TYPE_WORLD_CUP_QUALIFY);
      qualifyGroups.add(qualifyingGroup);
    }

    return qualifyGroups;
  }

}
