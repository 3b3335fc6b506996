/*
 * Builds in-memory regions, teams, managers and players from the game data files. For each region
 * it loads the leagues top-down and each team in them, trims squads larger than 20, and assigns
 * sequential UUIDs. It then creates Team and DomesticLeague models that refer to players and teams
 * by comma-joined UUID strings. load clears all four collections first, so each call rebuilds
 * rather than appends. Its counters start at 0 and run across every region, so UUIDs are unique
 * within one load.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LoadedGameData {
    /**
     * Keyed by region name; a later region with the same name replaces the earlier entry.
     */
    public Map<String, Region> allRegions;
    public ArrayList<Team> allTeams;
    public ArrayList<FootyManager> allManagers;
    public ArrayList<FootyPlayer> allPlayers;

    public LoadedGameData() {
        allRegions = new HashMap<>();
        allTeams = new ArrayList<>();
        allManagers = new ArrayList<>();
        allPlayers = new ArrayList<>();
    }

    // -------------------------------------------------------------------------------------
    // load the game data from filesystem into in memory objects
    // -------------------------------------------------------------------------------------
    public void load(boolean randomise) {
        // Clearing first lets load be called again without duplicating data.
        allRegions.clear();
        allTeams.clear();
        allManagers.clear();
        allPlayers.clear();

        // uuids
        int managerUUID_ctr = 0;
        // These counters are not reset per region or league, so for example the first team of the
        // second region continues from where the first region stopped.
        int playerUUID_ctr = 0;
        int teamUUID_ctr = 0;

        for (String regionName : GameDataLoader.getRegionNames()) {
            // Only the last path segment is passed on as the region name.
            RegionLoader region = GameDataLoader.getRegion(regionName.split("/")[regionName.split("/").length - 1]);
            Country country = FSApp.userManager.countryFactory.getCountryByName(region.name);
            // A region whose name matches no known country ends the process.
            if (country == null) {
                System.exit(0);
            }

            // Only German teams get mixUp, after their UUIDs are assigned.
            boolean isGermany = country.code.equals("GER");

            // go through each league
            ArrayList<LeagueLoader> leagues = GameDataLoader.getLeaguesByPriority(regionName);
            // Leagues arrive top-down, so the region's league list keeps that order.
            ArrayList<DomesticLeague> loadedLeagues = new ArrayList<>();
            for (LeagueLoader leagueLoader : leagues) {
                ArrayList<String> leagueTeamUUIDs = new ArrayList<>();

                for (String teamName : leagueLoader.teamFilenames) {
                    TeamLoader team = GameDataLoader.getTeam(teamName, randomise);

                    // workaround for teams with more than 20 players, rip out bottom
                    ArrayList<FootyPlayer> underperformingPlayers = getPoorPlayersForTeam(team.players);
                    // Trimmed players are removed by reference before any UUIDs are handed out, so
                    // they never receive one.
                    if (underperformingPlayers != null && underperformingPlayers.size() > 0) {
                        for (FootyPlayer footyPlayer : underperformingPlayers) {
                            ContainChecker.removeByRef(team.players, footyPlayer);
                        }
                    }

                    // The manager gets the current counter value, so the first team's manager is
                    // 0.
                    team.manager.setUuid(managerUUID_ctr);
                    allManagers.add(team.manager);
                    managerUUID_ctr++;

                    ArrayList<String> playerUUIDs = new ArrayList<>();
                    for (FootyPlayer player : team.players) {
                        // replace GBR with a random home nation
                        if (player.countryCode.equals("GBR")) {
                            // Each GBR player is reassigned one of the three home nations
                            // independently at random.
                            ArrayList<String> countryCodes = new ArrayList<>(Arrays.asList("SCO", "ENG", "WAL"));
                            player.setCountryCode(HelperMaths.pickRandomFromArray(countryCodes));
                        }

                        // Post-increment gives the first player UUID 0; uuid is read back as a
                        // string just below.
                        player.setUuid(playerUUID_ctr++);
                        allPlayers.add(player);
                        playerUUIDs.add(player.uuid);
                    }

                    if (isGermany) {
                        team.mixUp(randomise);
                    }

                    Country teamCountry = FSApp.userManager.countryFactory.getCountry(team.countryCode);
                    // The team UUID is the counter as a string, the squad is stored as
                    // comma-joined player UUIDs, and the manager's string UUID is parsed back to
                    // an int.
                    Team teamModel = new Team(teamUUID_ctr + "", team.name, team.countryCode, teamCountry.name, team.stadium, team.logoPath, team.stadiumCapacity, team.foreColour, String.join(",", new LinkedList(playerUUIDs)), Integer.parseInt(team.manager.uuid));

                    // increment team no
                    teamUUID_ctr++;

                    // The league refers to its teams only through these UUIDs.
                    leagueTeamUUIDs.add(teamModel.uuid);

                    // add team to global
                    allTeams.add(teamModel);
                }

                // add league to domestic league list
                DomesticLeague domesticLeague = new DomesticLeague(country.code,
                        leagueLoader.name,
                        leagueLoader.promoteCount + "",
                        leagueLoader.relegateCount + "",
                        String.join(",", new LinkedList(leagueTeamUUIDs)),
                        leagueLoader.numTimesPlay,
                        FixtureType.FIXTURE_TYPE_DOMESTIC_LEAGUE,
                        new ArrayList<>()
                );
                loadedLeagues.add(domesticLeague);
            }
            // The region model keeps the country code, the ordered league list and the region's
            // cup name.
            Region modelRegion = new Region(region.name, country.code, loadedLeagues, region.getCupName());
            this.allRegions.put(region.name, modelRegion);

            // -------------------------------------------------------------------------------------------
            // end order league processing
            // -------------------------------------------------------------------------------------------
        }
    }

    /**
     * Returns the bench players to drop from squads of more than 20; smaller squads get an empty
     * list. The ideal set keeps up to the best 3 GK, 3 DL, 5 DC, 3 DR, 3 ML, 5 MC, 3 MR and 5 AT,
     * which is at most 30 players. Every other player is dropped when their reputation is at or
     * below the cut-off and under 85. The number dropped is not capped, so a squad can end below
     * 20.
     */
    public ArrayList<FootyPlayer> getPoorPlayersForTeam(ArrayList<FootyPlayer> teamPlayers) {
        ArrayList<FootyPlayer> outersPlayer = new ArrayList<>();

        if (teamPlayers.size() <= 20) {
            return outersPlayer;
        }

        // best players for each role
        ArrayList<FootyPlayer> ideal = new ArrayList<>();
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.GK, true), 3));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.DL, true), 3));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.DC, true), 5));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.DR, true), 3));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.ML, true), 3));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.MC, true), 5));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.MR, true), 3));
        ideal.addAll(Helper.getFirstXItemsFromArray(getPlayers(teamPlayers, FootyRole.AT, true), 5));

        // bench
        ArrayList<FootyPlayer> remaining = new ArrayList<>();
        remaining.addAll(teamPlayers);

        // remove the ideal players, leaving the rest
        for (FootyPlayer idealPlayer : ideal) {
            // Removing by reference keeps a player who is equal to an ideal player but not the
            // same object.
            ContainChecker.removeByRef(remaining, idealPlayer);
        }

        // get min rating to have any chance at a spot
        int cutOff = (int) (.75f * Helper.getAveragePlayerRep(ideal));

        for (FootyPlayer footyPlayer : remaining) {
            // players with a reputation of 85 or more are always kept
            if (footyPlayer.getReputation() <= cutOff && footyPlayer.getReputation() < 85) {
                outersPlayer.add(footyPlayer);
            }
        }

        return outersPlayer;
    }

    /**
     * Filters players to one role, keeping input order. When highToLow is set, the result is
     * passed through SortHelper.sortFootyPlayerByReputation, which getPoorPlayersForTeam relies on
     * when it takes the first few per role.
     */
    public ArrayList<FootyPlayer> getPlayers(ArrayList<FootyPlayer> players, FootyRole role, boolean highToLow) {
        ArrayList<FootyPlayer> roleResults = new ArrayList<>();
        for (FootyPlayer player : players) {
            if (player.role == role) {
                roleResults.add(player);
            }
        }

        if (highToLow) {
            return SortHelper.sortFootyPlayerByReputation(roleResults);
        } else {
            return roleResults;
        }
    }
}
