/*
 * Holds the game world in memory: club teams, base managers and players, regions with their
 * leagues and cups, the continental and international competition handlers, national teams, and
 * the players and managers generated during play. newGame or loadCache fills the base lists from
 * bundled data. load then lays saved regions, competitions, player stats and renames from
 * compressed JSON in FSDB over them, and save writes the same keys back. Numeric uuids double as
 * list indexes, with national teams and generated people at fixed offsets, so each lookup picks
 * its list by range. newSeason and weeklyProcessing step every region, competition handler, base
 * manager and base player in a fixed order.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPerson;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.ChampsLeagueHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.Domestic.DomesticCup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.EuropaLeagueHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.EurosHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.WorldCupHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata.GameDataLoader;
import com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata.LoadedGameData;
import com.galvitor.footballsuperstar2.Other.domain.Footy.SuperCup.SuperCupHandler;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GameData {
    /**
     * Keys under which save writes and load reads each part of the game; every value is Gson JSON
     * passed through StringCompressUtil.compressString.
     */
    public static final String PERSIST_GAME_ALL_PLAYERS = "GameData.allPlayers";
    public static final String PERSIST_GAME_PLAYER_CHANGES = "GameData.playerChanges";
    public static final String PERSIST_GAME_TEAM_CHANGES = "GameData.teamChanges";
    public static final String PERSIST_GAME_ALL_REGIONS = "GameData.allRegions";
    public static final String PERSIST_GAME_EUROPA_LEAGUE = "GameData.europaLeague";
    public static final String PERSIST_GAME_CHAMPS_LEAGUE = "GameData.champsLeague";
    public static final String PERSIST_GAME_SUPER_CUP = "GameData.superCup";
    public static final String PERSIST_GAME_WORLD_CUP = "GameData.worldCup";
    public static final String PERSIST_GAME_EUROS = "GameData.euros";

    /**
     * Rebuilt by rebuildNationalSquads, sorted by name, so the national team with uuid U sits at
     * index U minus UUID_NATIONAL_TEAM_OFFSET.
     */
    public ArrayList<Team> allNationalTeams = new ArrayList<>();

    public ArrayList<FootyManager> managers = new ArrayList<>();
    public ArrayList<FootyPlayer> players = new ArrayList<>();
    public ArrayList<Region> regions = new ArrayList<>();
    public ArrayList<Team> teams = new ArrayList<>();
    /**
     * Maps a club team uuid to a replacement team name; load applies it to teamName after the base
     * data is in place.
     */
    public Map<String, String> teamChanges = new HashMap<>();
    public Map<String, String> playerChanges = new HashMap<>();

    public EuropaLeagueHandler europaLeague;
    public ChampsLeagueHandler champsLeague;
    public SuperCupHandler superCup;
    /**
     * World Cup and Euros start as fresh handlers, while the three club competitions stay null
     * until newSeason or load sets them.
     */
    public WorldCupHandler worldCup = new WorldCupHandler();
    public EurosHandler euros = new EurosHandler();

    /**
     * Indexed by uuid minus the regen offset; addRegenPlayer and addRegenManager assign uuids so
     * that position and uuid always agree.
     */
    public ArrayList<FootyPlayer> allGeneratedPlayers = new ArrayList<>();
    public ArrayList<FootyManager> allGeneratedManagers = new ArrayList<>();

    /**
     * The club competition handlers are replaced outright each season, so their previous state is
     * dropped here rather than carried over.
     */
    public void newSeason() {
        this.champsLeague = new ChampsLeagueHandler(FSApp.appContext);
        this.champsLeague.newSeason();
        this.europaLeague = new EuropaLeagueHandler(FSApp.appContext);
        this.europaLeague.newSeason();
        this.superCup = new SuperCupHandler(FSApp.appContext);
        this.superCup.newSeason();

        // National squads are rebuilt before the World Cup and Euros start their season, so those
        // handlers see this season's national teams.
        this.rebuildNationalSquads();
        this.worldCup.newSeason();
        this.euros.newSeason();
        // Only the base managers and players lists are stepped here; entries in the generated
        // lists are not visited.
        for (Region r : this.regions) {
            r.newSeason();
        }
        for (FootyPerson m : this.managers) {
            m.newSeason();
        }
        for (FootyPlayer p : this.players) {
            p.newSeason();
        }
    }

    /**
     * A linear scan by string uuid over club teams only; national teams in allNationalTeams are
     * not searched, unlike getTeamWithUUID.
     */
    public Team getTeamByUuid(String uuid) {
        // Returns the first team with the given uuid, or null.
        List<Team> matches = this.teams.stream().filter(o -> o.uuid.equals(uuid)).collect(Collectors.toCollection(ArrayList::new));
        return matches.size() > 0 ? matches.get(0) : null;
    }

    /**
     * Picks the list by range: a uuid at or above the national offset is rebased to an index into
     * allNationalTeams, and anything lower is used directly as an index into teams. The index must
     * be in range, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public Team getTeamWithUUID(int uuid) {
        if (uuid >= GameGlobals.UUID_NATIONAL_TEAM_OFFSET) {
            return this.allNationalTeams.get(uuid - GameGlobals.UUID_NATIONAL_TEAM_OFFSET);
        } else {
            return this.teams.get(uuid);
        }
    }

    /**
     * Times the rebuild with wall-clock milliseconds and logs the duration at debug level under
     * the "SB-DEBUG" tag.
     */
    public void rebuildNationalSquads() {
        long startMillis = System.currentTimeMillis();
        this.allNationalTeams = this.buildAllNationalTeams();
        long endMillis = System.currentTimeMillis();
        long timeTaken = endMillis - startMillis;

        Log.d("SB-DEBUG", "rebuildNationalSquads: " + timeTaken);
    }

    private ArrayList<Team> buildAllNationalTeams() {
        // empty lists
        this.allGeneratedPlayers.clear();
        this.allGeneratedManagers.clear();

        Map<String, List<FootyPlayer>> allCountries = FSApp.userManager.nationalTeamBuilder.getPlayersByCountry();
        ArrayList<Team> countries = new ArrayList<>();

        // Every country known to the country factory is tried; a country with no players gets an
        // empty list rather than null, and a null result from the builder means that country gets
        // no team.
        for (String countryCode : FSApp.userManager.countryFactory.countries.keySet()) {
            List<FootyPlayer> countryPlayers = allCountries.get(countryCode);
            if (countryPlayers == null) {
                countryPlayers = new ArrayList<>();
            }
            Team country = FSApp.userManager.nationalTeamBuilder.buildNationalTeam(countryCode, "", countryPlayers);
            if (country != null) {
                countries.add(country);
            }
        }

        // Uuids are handed out after sorting by name, so list position and uuid match: with offset
        // O, the third team alphabetically is at index 2 and gets uuid O+2, which is what
        // getTeamWithUUID relies on.
        int uuidCounter = GameGlobals.UUID_NATIONAL_TEAM_OFFSET;
        countries = SortHelper.sortTeamsByName(countries);
        for (Team country : countries) {
            country.setUuid(String.valueOf(uuidCounter));
            uuidCounter++;
        }

        return countries;
    }

    /**
     * Same range rule as getTeamWithUUID: uuids at or above the regen manager offset index
     * allGeneratedManagers after subtracting the offset, and lower values index managers directly.
     */
    public FootyManager getFootyManagerWithUUID(int uuid) {
        if (uuid >= GameGlobals.UUID_REGEN_MANAGERS) {
            return this.allGeneratedManagers.get(uuid - GameGlobals.UUID_REGEN_MANAGERS);
        } else {
            return this.managers.get(uuid);
        }
    }

    /**
     * The exact user-player uuid is tested first, so it resolves to the user's player even if it
     * lies in the regen range. Then the regen offset splits allGeneratedPlayers from players. A
     * non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    public FootyPlayer getFootyPlayerWithUUID(String playerId) {
        if (Integer.parseInt(playerId) == GameGlobals.UUID_USER_PLAYER) {
            return FSApp.userManager.userPlayer;
        } else if (Integer.parseInt(playerId) >= GameGlobals.UUID_REGEN_PLAYERS) {
            return this.allGeneratedPlayers.get(Integer.parseInt(playerId) - GameGlobals.UUID_REGEN_PLAYERS);
        } else {
            return this.players.get(Integer.parseInt(playerId));
        }
    }

    public ArrayList<String> getUUIDsForPlayers(ArrayList<FootyPlayer> players) {
        ArrayList<String> playerUUIDs = new ArrayList<>();
        for (FootyPlayer p : players) {
            playerUUIDs.add(p.uuid);
        }
        return playerUUIDs;
    }

    /**
     * Resolves each id in turn through getFootyPlayerWithUUID, keeping the input order and one
     * entry per id, duplicates included.
     */
    public ArrayList<FootyPlayer> getFootyPlayersWithUUIDs(String[] uuids) {
        ArrayList<FootyPlayer> res = new ArrayList<>();
        for(String en : uuids) {
            res.add(this.getFootyPlayerWithUUID(en));
        }
        return res;
    }

    public ArrayList<Region> getRegions() {
        // Returns whatever SortHelper gives back, ordered by country code; the stored regions list
        // keeps its own order.
        return SortHelper.sortRegionsByCountryCode(this.regions);
    }

    /**
     * Restores the back-references from players and managers to their team, and from teams to
     * their league. These are derived from the lists and league uuid strings, so they must be
     * rerun after the lists are replaced.
     */
    public void refreshCachedData() {
        // managers and players need a team
        for (Team t : this.teams) {
            for (FootyPlayer p : t.getPlayers()) {
                p.setTeam(t);
            }
            // Every team is expected to have a manager here; getManager() returning null would end
            // the loop with NullPointerException.
            t.getManager().setTeam(t);
        }

        // regions have leagues and leagues have team uuids
        // teams have uuids
        for (Region r : this.regions) {
            for (DomesticLeague l : r.leagues) {
                // League membership is stored as a comma-separated string of team uuids, each used
                // directly as an index into teams. For "0,4,7", teams 0, 4 and 7 get this league.
                // An empty string splits to one empty entry, which Integer.parseInt rejects.
                String[] teamIDs = l.teamUUIDs.split(",");

                for (String teamUUID : teamIDs) {
                    int teamUUIDInt = Integer.parseInt(teamUUID);
                    Team t = this.teams.get(teamUUIDInt);
                    t.setLeague(l);
                }
            }
        }
    }

    public void newGame() {
        // Loads the bundled world with the current real-names setting and records that choice, so
        // loadCache later rebuilds the same names for this save.
        LoadedGameData loadedData = GameDataLoader.loadFromFileSystem(FSApp.remoteConfigFactory.realNames);

        this.teams = loadedData.allTeams;
        this.managers = loadedData.allManagers;
        this.regions = new ArrayList<>(loadedData.allRegions.values());
        this.players = loadedData.allPlayers;
        // Renames, World Cup and Euros are reset for the new game; the three club competitions are
        // left for newSeason to create.
        this.teamChanges = new HashMap<>();
        this.playerChanges = new HashMap<>();
        this.worldCup = new WorldCupHandler();
        this.euros = new EurosHandler();
        GameOptions.setStartedWithRealNames(FSApp.remoteConfigFactory.realNames);
    }

    /**
     * Rebuilds only teams, managers and players from bundled data, using real names if the save
     * began with them or the remote setting is now on. Regions and competitions come from load,
     * which also applies saved stats and renames to these lists, so this must run first.
     */
    public void loadCache() {
        LoadedGameData loadedData = GameDataLoader.loadFromFileSystem(GameOptions.isStartedWithRealNames() || FSApp.remoteConfigFactory.realNames);

        this.teams = loadedData.allTeams;
        this.managers = loadedData.allManagers;
        this.players = loadedData.allPlayers;
    }

    /**
     * Leagues in a region are ordered top tier first, so index 0 has no league above it and null
     * is returned. Otherwise the league one index lower is the promotion target. The league must
     * belong to a region in regions, or region is null.
     */
    public DomesticLeague getPromoteLeagueForLeague(DomesticLeague league) {
        Region region = this.getRegionForLeague(league);
        // Matching uses equals, so the league must be the same object as, or equal to, an entry in
        // the region.
        if (league.equals(region.leagues.get(0))) {
            return null;
        } else {

            int leagueIndex = -1;
            for (int i = 0; i < region.leagues.size(); i++) {
                if (region.leagues.get(i).equals(league)) {
                    leagueIndex = i;
                    break;
                }
            }


            return region.leagues.get(leagueIndex-1);
        }
    }

    /**
     * Each id is parsed as an int and routed through getTeamWithUUID, so club and national team
     * ids can be mixed in one list.
     */
    public ArrayList<Team> getTeamsFromUUIDs(List<String> teamIds) {
        ArrayList<Team> res = new ArrayList<>();
        for(String id : teamIds) {
            res.add(this.getTeamWithUUID(Integer.parseInt(id)));
        }
        return res;
    }

    /**
     * Gathers teams league by league in tier order; with sort set, the result is replaced by the
     * name-sorted list from SortHelper.
     */
    public ArrayList<Team> getTeamsInRegion(Region region, boolean sort) {
        ArrayList<Team> res = new ArrayList<>();
        for (AbstractLeague l : region.leagues) {
            res.addAll(l.getTeams());
        }

        if (sort) {
            res = SortHelper.sortTeamsByName(res);
        }

        return res;
    }

    /**
     * Mirror of getPromoteLeagueForLeague: the last league is the lowest tier and returns null,
     * otherwise the league one index higher is returned.
     */
    public DomesticLeague getRelegateLeagueForLeague(DomesticLeague league) {
        Region region = this.getRegionForLeague(league);
        if (league.equals(region.leagues.get(region.leagues.size() - 1))) {
            return null;
        } else {
            int leagueIndex = -1;
            for (int i = 0; i < region.leagues.size(); i++) {
                if (region.leagues.get(i).equals(league)) {
                    leagueIndex = i;
                    break;
                }
            }

            return region.leagues.get(leagueIndex+1);
        }
    }

    /**
     * Linear search with equals over every league of every region; returns null when no region
     * holds the league.
     */
    public Region getRegionForLeague(AbstractLeague league) {
        for (Region r : this.regions) {
            for (DomesticLeague l : r.leagues) {
                if (l.equals(league)) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * The club competitions contribute only the fixtures their handlers tie to this league. With
     * international set, the full World Cup and Euros fixture lists are added unfiltered.
     */
    public ArrayList<FixtureEntry> getFixturesForDomesticLeague(DomesticLeague league, boolean domesticCup, boolean championsLeague, boolean europaLeague, boolean superCup, boolean international) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        fixtures.addAll(league.getAllFixtures());
        if (domesticCup) {
            fixtures.addAll(league.getRegion().cup.getAllFixtures());
        }
        if (championsLeague) {
            fixtures.addAll(this.champsLeague.getFixturesForDomesticLeague(league));
        }
        if (europaLeague) {
            fixtures.addAll(this.europaLeague.getFixturesForDomesticLeague(league));
        }
        if (superCup) {
            fixtures.addAll(this.superCup.getFixturesForDomesticLeague(league));
        }
        if (international) {
            fixtures.addAll(this.worldCup.getAllFixtures());
            fixtures.addAll(this.euros.getAllFixtures());
        }
        return fixtures;
    }

    /**
     * Collects a week's fixtures in stages: league, then domestic cup, then continental and
     * international competitions. When unplayedOnly is false, the first stage that finds anything
     * ends the search. A week with league games then returns only those, and cup fixtures for that
     * week are left out. When unplayedOnly is true, every stage is always gathered.
     */
    public ArrayList<FixtureEntry> getFixturesForWeekNo(int week, boolean international, boolean unplayedOnly) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();

        // check the leagues first
        for (Region r : this.regions) {
            for (DomesticLeague l : r.leagues) {
                fixtures.addAll(FixtureEntry.getFixtures(l.getAllFixtures(), week, international, unplayedOnly));
            }
        }
        if (!unplayedOnly && fixtures.size() > 0) {
            return fixtures;
        }

        // cups
        for (Region r : this.regions) {
            fixtures.addAll(FixtureEntry.getFixtures(r.cup.getAllFixtures(), week, international, unplayedOnly));
        }
        if (!unplayedOnly && fixtures.size() > 0) {
            return fixtures;
        }

        // This last stage has no early return, so each remaining handler is asked for the week's
        // fixtures every time the earlier stages came back empty or unplayedOnly is set.
        fixtures.addAll(this.champsLeague.getFixturesForWeekNo(week, international, unplayedOnly));
        fixtures.addAll(this.europaLeague.getFixturesForWeekNo(week, international, unplayedOnly));
        fixtures.addAll(this.superCup.getFixturesForWeekNo(week, international, unplayedOnly));
        fixtures.addAll(this.worldCup.getFixturesForWeekNo(week, international, unplayedOnly));
        fixtures.addAll(this.euros.getFixturesForWeekNo(week, international, unplayedOnly));

        return fixtures;

    }

    /**
     * True only when the handler is not waiting and the year is either a qualifying year or a
     * finals year; isEurosYear applies the same test to the Euros handler.
     */
    public boolean isWorldCupYear() {
        return (!this.worldCup.isWaiting() && (this.worldCup.isQualifyingYear() || this.worldCup.isFinalsYear()));
    }

    public boolean isEurosYear() {
        return (!this.euros.isWaiting() && (this.euros.isQualifyingYear() || this.euros.isFinalsYear()));
    }

    /**
     * Steps regions first, then the five competition handlers, then base managers, then base
     * players; the three club handlers must already be set by newSeason or load.
     */
    public void weeklyProcessing() {
        for (Region r : this.regions) {
            r.weeklyProcessing();
        }
        this.champsLeague.weeklyProcessing();
        this.europaLeague.weeklyProcessing();
        this.superCup.weeklyProcessing();
        this.worldCup.weeklyProcessing();
        this.euros.weeklyProcessing();
        for (FootyPerson m : this.managers) {
            m.weeklyProcessing();
        }
        for (FootyPlayer p : this.players) {
            p.weeklyProcessing();
        }
    }

    /**
     * The region must exist, since getRegion returns null for an unknown code; names are compared
     * with String.equals, so case and spacing must match exactly.
     */
    public Team findTeamInRegion(String regionCode, String teamName) {
        for (DomesticLeague l : this.getRegion(regionCode).leagues) {
            for (Team t : l.getTeams()) {
                if (t.teamName.equals(teamName)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the region's countryCode and returns the first hit, or null if none matches.
     */
    public Region getRegion(String regionCode) {
        for(Region r : this.regions) {
            if(r.countryCode.equals(regionCode)) {
                return r;
            }
        }
        return null;
    }

    public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        // League and domestic cup fixtures are looked up only when the team has a league; every
        // competition handler is asked for the team regardless.
        if (team.league != null) {
            fixtures.addAll(FixtureEntry.getFixtures(team.league.getAllFixtures(), team));
            fixtures.addAll(FixtureEntry.getFixtures(team.league.getRegion().cup.getAllFixtures(), team));
        }
        fixtures.addAll(this.champsLeague.getFixturesForTeam(team));
        fixtures.addAll(this.europaLeague.getFixturesForTeam(team));
        fixtures.addAll(this.superCup.getFixturesForTeam(team));
        fixtures.addAll(this.worldCup.getFixturesForTeam(team));
        fixtures.addAll(this.euros.getFixturesForTeam(team));
        return fixtures;
    }

    /**
     * Returns a new list, so callers may change it freely; the user's player, when asked for, is
     * appended after all base players.
     */
    public ArrayList<FootyPlayer> getAllPlayers(boolean includeUserPlayer) {
        ArrayList<FootyPlayer> res = new ArrayList<>();
        res.addAll(this.players);
        if (includeUserPlayer) {
            res.add(FSApp.userManager.userPlayer);
        }
        return res;
    }

    public ArrayList<FootyPlayer> getAllPlayersInLeague(AbstractLeague league) {
        ArrayList<FootyPlayer> res = new ArrayList<>();
        for (Team t : league.getTeams()) {
            res.addAll(t.getPlayers());
        }
        return res;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller change the game's
     * manager list.
     */
    public ArrayList<FootyManager> getAllManagers() {
        return this.managers;
    }

    public ArrayList<FootyManager> getAllManagersInLeague(AbstractLeague league) {
        ArrayList<FootyManager> res = new ArrayList<>();
        for (Team t : league.getTeams()) {
            res.add(t.getManager());
        }
        return res;
    }

    /**
     * Finds a national team by comparing its name with the country's name from the factory, not by
     * uuid; returns null if no name matches.
     */
    public Team getNationalTeamForCountryCode(String countryCode) {
        Country c = FSApp.userManager.countryFactory.getCountry(countryCode);
        for (Team t : this.allNationalTeams) {
            if (t.getTeamName().equals(c.name)) {
                return t;
            }
        }
        return null;
    }

    /**
     * The new uuid is the current list size plus the regen offset, taken before the add. With
     * three generated managers already present, the next one gets offset+3 and lands at index 3,
     * as getFootyManagerWithUUID expects.
     */
    public void addRegenManager(FootyManager regenManager) {
        if (this.allGeneratedManagers == null) {
            this.allGeneratedManagers = new ArrayList<>();
        }
        regenManager.setUuid(this.allGeneratedManagers.size() + GameGlobals.UUID_REGEN_MANAGERS);
        this.allGeneratedManagers.add(regenManager);
    }

    /**
     * Same scheme as addRegenManager, using the player regen offset and allGeneratedPlayers.
     */
    public void addRegenPlayer(FootyPlayer regenPlayer) {
        if (this.allGeneratedPlayers == null) {
            this.allGeneratedPlayers = new ArrayList<>();
        }
        regenPlayer.setUuid(this.allGeneratedPlayers.size() + GameGlobals.UUID_REGEN_PLAYERS);
        this.allGeneratedPlayers.add(regenPlayer);
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> res = new ArrayList<>();
        for (Region r : this.regions) {
            for (AbstractLeague l : r.leagues) {
                res.addAll(l.getAllFixtures());
            }
        }
        res.addAll(this.champsLeague.getAllFixtures());
        res.addAll(this.europaLeague.getAllFixtures());
        res.addAll(this.superCup.getAllFixtures());
        res.addAll(this.worldCup.getAllFixtures());
        res.addAll(this.euros.getAllFixtures());

        return res;
    }

    /**
     * Unlike getFixturesForDomesticLeague, the continental and super cup fixtures added here are
     * the handlers' full lists, not filtered to this region.
     */
    public ArrayList<FixtureEntry> getFixturesForRegion(Region region, boolean domesticCup, boolean championsLeague, boolean europaLeague, boolean superCup, boolean international) {
        ArrayList<FixtureEntry> res = new ArrayList<>();
        for (AbstractLeague l : region.leagues) {
            res.addAll(l.getAllFixtures());
        }
        if(domesticCup) {
            res.addAll(region.cup.getAllFixtures());
        }
        if(championsLeague) {
            res.addAll(this.champsLeague.getAllFixtures());
        }
        if(europaLeague) {
            res.addAll(this.europaLeague.getAllFixtures());
        }
        if(superCup) {
            res.addAll(this.superCup.getAllFixtures());
        }
        if(international) {
            res.addAll(this.worldCup.getAllFixtures());
            res.addAll(this.euros.getAllFixtures());
        }

        return res;
    }

    public Region getRegionForCup(DomesticCup cup) {
        for (Region r : this.regions) {
            if (r.cup.equals(cup)) {
                return r;
            }
        }
        return null;
    }

    public ArrayList<String> getUUIDsFromTeams(ArrayList<Team> teams) {
        ArrayList<String> res = new ArrayList<>();

        for(Team t : teams) {
            res.add(t.uuid);
        }

        return res;
    }

    /**
     * Each part is read from FSDB, decompressed and parsed with Gson. The base lists must already
     * be filled by newGame or loadCache, because saved stats and renames are applied to
     * this.players and this.teams.
     */
    public void load(FSDB preferenceDatabase, Gson gson) {
        String playerChangesJsonCompressed = preferenceDatabase.getString(PERSIST_GAME_PLAYER_CHANGES);
        String playerChangesJson = StringCompressUtil.decompressString(playerChangesJsonCompressed);
        Type playerChangesType = new TypeToken<HashMap<String, String>>(){}.getType();
        playerChanges = gson.fromJson(playerChangesJson, playerChangesType);

        String teamChangesJsonCompressed = preferenceDatabase.getString(PERSIST_GAME_TEAM_CHANGES);
        String teamChangesJson = StringCompressUtil.decompressString(teamChangesJsonCompressed);
        Type teamChangesType = new TypeToken<HashMap<String, String>>(){}.getType();
        teamChanges = gson.fromJson(teamChangesJson, teamChangesType);

        // Gson yields null for missing or empty JSON, so both rename maps fall back to empty maps
        // before they are read below.
        if (playerChanges == null ) {
            playerChanges = new HashMap<String, String>();
        }
        if (teamChanges == null ) {
            teamChanges = new HashMap<String, String>();
        }

        String regionJsonCompressed = preferenceDatabase.getString(PERSIST_GAME_ALL_REGIONS);
        String regionJson = StringCompressUtil.decompressString(regionJsonCompressed);
        Type regionsType = new TypeToken<ArrayList<Region>>(){}.getType();
        regions = gson.fromJson(regionJson, regionsType);


        String allPlayersJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_ALL_PLAYERS);
        String allPlayersJson = StringCompressUtil.decompressString(allPlayersJsonCompressed);
        // Player stats are stored as a map from player uuid to one pipe-separated record, not as
        // full player objects.
        Type allPlayersType = new TypeToken<HashMap<String, String>>(){}.getType();
        Map<String, String> savedPlayerStats = (HashMap<String, String>)gson.fromJson(allPlayersJson, allPlayersType);
        for (FootyPlayer p : this.players) {
            // Players with no saved record get an empty string and keep the stats they already
            // have; save leaves out players whose stats are all zero.
            String playerStats = savedPlayerStats.getOrDefault(p.uuid, "");
            boolean saveGameUpdatedEmptyStats = false;
            if(! playerStats.isEmpty()) {
                // String.split takes a regex, and "|" alone is alternation, so the pipe must be
                // escaped to split on it literally.
                String[] statSplit = playerStats.split("\\|");
                // older saves have no assist stats
                if (statSplit.length < 10) {
                    saveGameUpdatedEmptyStats = true;
                }
                // Field positions follow the order save writes them: apps, clean sheets, five goal
                // counters, then assists for league, cup, Europa League, Champions League and
                // international.
                p.statAppsClub = Integer.parseInt(statSplit[0]);
                p.statCleanSheetsClub = Integer.parseInt(statSplit[1]);
                p.statGoalsDomesticLeague = Integer.parseInt(statSplit[2]);
                p.statGoalsDomesticCup = Integer.parseInt(statSplit[3]);
                p.statGoalsChampsLeague = Integer.parseInt(statSplit[4]);
                p.statGoalsEuropaLeague = Integer.parseInt(statSplit[5]);
                p.statGoalsInternational = Integer.parseInt(statSplit[6]);
                p.statAssistsDomesticLeague = saveGameUpdatedEmptyStats ? 0 : Integer.parseInt(statSplit[7]);
                p.statAssistsDomesticCup = saveGameUpdatedEmptyStats ? 0 : Integer.parseInt(statSplit[8]);
                p.statAssistsEuropaLeague = saveGameUpdatedEmptyStats ? 0 : Integer.parseInt(statSplit[9]);
                p.statAssistsChampsLeague = saveGameUpdatedEmptyStats ? 0 : Integer.parseInt(statSplit[10]);
                p.statAssistsInternational = saveGameUpdatedEmptyStats ? 0 : Integer.parseInt(statSplit[11]);
            }
            if (this.playerChanges.containsKey(p.uuid)) {
                p.firstname = this.playerChanges.get(p.uuid).split("@@@")[0];
                p.surname = this.playerChanges.get(p.uuid).split("@@@")[1];
            }
        }
        // Team renames are looked up by uuid and replace teamName directly.
        for (Team t : this.teams) {
            if (this.teamChanges.containsKey(t.uuid)) {
                t.teamName = this.teamChanges.get(t.uuid);
            }
        }

        String champsLeagueJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_CHAMPS_LEAGUE);
        String champsLeagueJson = StringCompressUtil.decompressString(champsLeagueJsonCompressed);
        // The three club competition handlers are read unconditionally; only the World Cup and
        // Euros fall back to fresh handlers when their key is absent.
        champsLeague = gson.fromJson(champsLeagueJson, ChampsLeagueHandler.class);

        String europaLeagueJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_EUROPA_LEAGUE);
        String europaLeagueJson = StringCompressUtil.decompressString(europaLeagueJsonCompressed);
        europaLeague = gson.fromJson(europaLeagueJson, EuropaLeagueHandler.class);

        String superCupJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_SUPER_CUP);
        String superCupJson = StringCompressUtil.decompressString(superCupJsonCompressed);
        superCup = gson.fromJson(superCupJson, SuperCupHandler.class);

        // Saves without a World Cup or Euros key start those tournaments from a new handler rather
        // than failing.
        if(preferenceDatabase.contains(GameData.PERSIST_GAME_WORLD_CUP)) {
            String worldCupJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_WORLD_CUP);
            String worldCupJson = StringCompressUtil.decompressString(worldCupJsonCompressed);
            worldCup = gson.fromJson(worldCupJson, WorldCupHandler.class);
        } else {
            worldCup = new WorldCupHandler();
        }
        if(preferenceDatabase.contains(GameData.PERSIST_GAME_EUROS)) {
            String eurosJsonCompressed = preferenceDatabase.getString(GameData.PERSIST_GAME_EUROS);
            String eurosJson = StringCompressUtil.decompressString(eurosJsonCompressed);
            this.euros = gson.fromJson(eurosJson, EurosHandler.class);
        } else {
            this.euros = new EurosHandler();
        }
    }

    /**
     * Every part is serialised with Gson, compressed and written through the given editor, using
     * the same keys load reads.
     */
    public void save(FSDB preferenceDatabase, Gson gson, SharedPreferences.Editor editor) {
        String compressedRegions = StringCompressUtil.compressString(gson.toJson(regions));
        preferenceDatabase.putString(GameData.PERSIST_GAME_ALL_REGIONS, compressedRegions, editor);

        String compressedChampsLeague = StringCompressUtil.compressString(gson.toJson(champsLeague));
        preferenceDatabase.putString(GameData.PERSIST_GAME_CHAMPS_LEAGUE, compressedChampsLeague, editor);

        String compressedEuropaLeague = StringCompressUtil.compressString(gson.toJson(europaLeague));
        preferenceDatabase.putString(GameData.PERSIST_GAME_EUROPA_LEAGUE, compressedEuropaLeague, editor);

        String compressedSuperCup = StringCompressUtil.compressString(gson.toJson(this.superCup));
        preferenceDatabase.putString(GameData.PERSIST_GAME_SUPER_CUP, compressedSuperCup, editor);

        // save only the stats of players that have any
        Map<String, String> savedPlayerStats = new HashMap<>();
        for (FootyPlayer p : this.players) {
            if (p.statAppsClub + p.statCleanSheetsClub + p.statGoalsDomesticLeague +
                p.statGoalsDomesticCup + p.statGoalsChampsLeague + p.statGoalsEuropaLeague + p.statGoalsInternational +
                p.statAssistsDomesticLeague + p.statAssistsDomesticCup + p.statAssistsEuropaLeague + p.statAssistsChampsLeague +
                p.statAssistsInternational == 0) {
                continue;
            }
            // The append order here fixes the field positions that load reads back by index, so
            // both must change together.
            StringBuilder sb = new StringBuilder();
            sb.append(p.statAppsClub);
            sb.append("|");
            sb.append(p.statCleanSheetsClub);
            sb.append("|");
            sb.append(p.statGoalsDomesticLeague);
            sb.append("|");
            sb.append(p.statGoalsDomesticCup);
            sb.append("|");
            sb.append(p.statGoalsChampsLeague);
            sb.append("|");
            sb.append(p.statGoalsEuropaLeague);
            sb.append("|");
            sb.append(p.statGoalsInternational);
            sb.append("|");
            sb.append(p.statAssistsDomesticLeague);
            sb.append("|");
            sb.append(p.statAssistsDomesticCup);
            sb.append("|");
            sb.append(p.statAssistsEuropaLeague);
            sb.append("|");
            sb.append(p.statAssistsChampsLeague);
            sb.append("|");
            sb.append(p.statAssistsInternational);

            savedPlayerStats.put(p.uuid, sb.toString());
        }


        // Despite the variable name, this is the per-player stats map built above, stored under
        // the all-players key.
        String compressedGeneratedPlayers = StringCompressUtil.compressString(gson.toJson(savedPlayerStats));
        preferenceDatabase.putString(GameData.PERSIST_GAME_ALL_PLAYERS, compressedGeneratedPlayers, editor);

        String compressedTeamChanges = StringCompressUtil.compressString(gson.toJson(teamChanges));
        preferenceDatabase.putString(GameData.PERSIST_GAME_TEAM_CHANGES, compressedTeamChanges, editor);

        String compressedPlayerChanges = StringCompressUtil.compressString(gson.toJson(playerChanges));
        preferenceDatabase.putString(GameData.PERSIST_GAME_PLAYER_CHANGES, compressedPlayerChanges, editor);

        // World Cup and Euros are always written, so load takes its fresh-handler path only for
        // saves that lack these keys.
        String compressedWorldCup = StringCompressUtil.compressString(gson.toJson(worldCup));
        preferenceDatabase.putString(GameData.PERSIST_GAME_WORLD_CUP, compressedWorldCup, editor);

        String compressedEuros = StringCompressUtil.compressString(gson.toJson(euros));
        preferenceDatabase.putString(GameData.PERSIST_GAME_EUROS, compressedEuros, editor);

    }
}
