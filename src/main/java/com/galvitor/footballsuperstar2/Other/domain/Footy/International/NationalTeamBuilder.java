/*
 * Builds national teams from a bundled ranking file. On construction it loads country codes into a
 * map, and each code's position in the file becomes its rank. The rank is mapped to a reputation
 * running from 90 for the best-ranked country down to 20 for the worst. buildNationalTeam uses
 * that reputation to choose or generate a manager and to fill a fixed 23-player squad by role from
 * the country's fit players. When a role is short, it generates extra players. Generated players
 * and managers are registered with the shared game data in FSApp.userManager, so building a team
 * changes game state beyond the returned Team.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International;

import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.domain.People.PeopleBuilder;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NationalTeamBuilder {
    
    /**
     * Keyed by country code. A code repeated in the file overwrites its earlier entry, while the
     * rank counter still advances.
     */
    HashMap<String, NationalTeamLoadContainer> countryRankingDict;

    public NationalTeamBuilder() {
        // Every rank and reputation lookup reads this map, so it is filled before any other method
        // can run.
        countryRankingDict = loadRankings();
    }

    public HashMap<String, NationalTeamLoadContainer> getCountryRankingDict() {
        return countryRankingDict;
    }

    public Team buildNationalTeam(String countryCode, String teamUUID, List<FootyPlayer> allPlayers) {
        Country country = FSApp.userManager.countryFactory.getCountry(countryCode);
        NationalTeamLoadContainer natRankingContainer = countryRankingDict.get(countryCode);
        // Codes missing from the ranking file produce no team, so callers must handle a null
        // result.
        if (natRankingContainer == null) {
            Log.d("SB-DEBUG", "buildNationalTeam ignoring code:" + countryCode);
            return null;
        }
        // This reputation sets the manager search and the strength of any generated players;
        // pickSquad recomputes the same value for the squad.
        float countryReputation = getCountryFileReputation(countryCode);
        String stadiumName = String.format("%s %s", country.name, LanguageHelper.get("Misc_NationalStadium"));
        FootyManager manager = getManagerForCountry(countryCode, countryReputation);
        // Squad selection may add newly generated players to the game data as a side effect.
        ArrayList<String> squadUUIDs = pickSquad(countryCode, allPlayers);
        int budget = HelperMaths.randomInt(45000, 65000);
        String colourStr = natRankingContainer.colour;
        // The manager uuid is parsed with Integer.parseInt, so a non-numeric uuid throws
        // NumberFormatException here.
        return new Team(teamUUID,
                country.name,
                countryCode,
                FSApp.userManager.countryFactory.getCountry(countryCode).name,
                stadiumName,
                countryCode, Helper.roundMoney(budget), colourStr, String.join(",", squadUUIDs), Integer.parseInt(manager.uuid));
    }

    /**
     * Lets a squad be reselected without building a Team. UUIDs come back in squad order, grouped
     * by role as laid out in getSquadForCountry.
     */
    public ArrayList<String> pickSquad(String countryCode, List<FootyPlayer> allPlayers) {
        float countryReputation = getCountryFileReputation(countryCode);
        return FSApp.userManager.gameData.getUUIDsForPlayers(getSquadForCountry(countryCode, countryReputation, allPlayers));
    }

    private HashMap<String, NationalTeamLoadContainer> loadRankings() {
        HashMap<String, NationalTeamLoadContainer> ret = new HashMap<>();
        int i = 0;
        // File order defines rank: the first line that is not blank or a comment gets rank 0, the
        // best. Column 0 holds the code and column 2 the colour; column 1 is not read.
        for (String line : FileHelper.readFileFromBundleStringLines(FSApp.appContext, "nationalrankings.txt", GameGlobals.NEW_LINE)) {
            if (line.startsWith("//") || line.length() == 0) {
                continue;
            }
            CSVContainer csv = new CSVContainer(line);
            String code = csv.getString(0);
            ret.put(code, new NationalTeamLoadContainer(code, i++, csv.getString(2)));
        }
        return ret;
    }

    private int getCountryRanking(String countryCode) {
        // Default to bad
        int rank = countryRankingDict.keySet().size();
        NationalTeamLoadContainer container = countryRankingDict.get(countryCode);
        if (container != null) {
            rank = container.rank;
        }
        return rank;
    }

    public float getCountryFileReputation(String countryCode) {
        // Calc team avg based on world ranking
        float worstRep = 20f;
        float bestRep = 90f;
        // Rank 0 maps to bestRep (90), and a rank equal to the entry count, the default for
        // unknown codes, maps to worstRep (20).
        return HelperMaths.map(getCountryRanking(countryCode), 0, countryRankingDict.keySet().size(), bestRep, worstRep);
    }

    private ArrayList<FootyPlayer> getPlayersForCountry(List<FootyPlayer> allPlayers, String countryCode, boolean sort) {
        ArrayList<FootyPlayer> ret = new ArrayList<>();
        UserPlayer player = FSApp.userManager.userPlayer;
        // Add player if they're a free agent
        if (player.isFreeAgent() && player.countryCode.equals(countryCode) && player.injuryWeeks < 12 && player.suspendMatches < 10) {
            ret.add(player);
        }
        for (FootyPlayer fp : allPlayers) {
            // Players injured for 12 or more weeks, or suspended for 10 or more matches, are left
            // out of the national pool.
            if (fp.injuryWeeks >= 12 || fp.suspendMatches >= 10) {
                continue;
            }
            if (fp.countryCode.equals(countryCode)) {
                ret.add(fp);
            }
        }
        // Sorting by reputation puts the best first, which pickBestForPosition relies on when it
        // takes the first matches.
        return sort ? SortHelper.sortFootyPlayerByReputation(ret) : ret;
    }

    private ArrayList<FootyPlayer> pickBestForPosition(FootyRole role, int amt, ArrayList<FootyPlayer> players, float reputation, String countryCode) {
        ArrayList<FootyPlayer> ret = new ArrayList<>();
        // Takes the first amt players with this role in list order. The same pool is passed for
        // every role, and since each player has a single role, nobody is picked twice.
        for (FootyPlayer fp : players) {
            if (fp.role != role) {
                continue;
            }
            ret.add(fp);
            if (ret.size() == amt) {
                break;
            }
        }
        // If we don't have enough players to fill this position, generate players around
        // the country's reputation
        for (int i = ret.size(); i < amt; i++) {
            FootyPlayer fp = generatePlayer(role, reputation, countryCode);
            FSApp.userManager.gameData.addRegenPlayer(fp);
            ret.add(fp);
        }
        return ret;
    }

    private FootyPlayer generatePlayer(FootyRole role, float reputation, String countryCode) {
        // Add some variance to avg reputation
        float regenReputation = Math.max(4.0f, HelperMaths.randomFloat(reputation - 5, reputation + 3));
        if (regenReputation > GameGlobals.MAX_REPUTATION_LEVEL) {
            regenReputation = GameGlobals.MAX_REPUTATION_LEVEL;
        }
        // Generated players are aged between 19 and 33.
        return PeopleBuilder.generatePlayer(countryCode, HelperMaths.randomInt(19, 33), regenReputation, role);
    }

    private ArrayList<FootyManager> getManagersForCountry(String countryCode, boolean sort) {
        ArrayList<FootyManager> ret = new ArrayList<>();
        // The only candidates are managers currently attached to teams in the game data.
        for (Team team : FSApp.userManager.gameData.teams) {
            if (team.getManager().countryCode.equals(countryCode)) {
                ret.add(team.getManager());
            }
        }
        return sort ? SortHelper.sortFootyManagerByReputation(ret) : ret;
    }

    private FootyManager pickManager(ArrayList<FootyManager> managers, float reputation, String countryCode) {
        if (managers.isEmpty()) {
            // Generated managers get a symmetric spread of 5 either side of the reputation, wider
            // at the top than the spread used for generated players.
            float regenReputation = Math.max(4.0f, HelperMaths.randomFloat(reputation - 5, reputation + 5));
            if (regenReputation > GameGlobals.MAX_REPUTATION_LEVEL) {
                regenReputation = GameGlobals.MAX_REPUTATION_LEVEL;
            }
            FootyManager regenManager = PeopleBuilder.generateManager(countryCode, regenReputation);
            FSApp.userManager.gameData.addRegenManager(regenManager);
            return regenManager;
        }
        // Pick one of the top 8 managers
        int max = Math.min(8, managers.size());
        return managers.get(new Random().nextInt(max));
    }

    private FootyManager getManagerForCountry(String countryCode, float reputation) {
        return pickManager(getManagersForCountry(countryCode, true), reputation, countryCode);
    }

    private ArrayList<FootyPlayer> getSquadForCountry(String countryCode, float countryReputation, List<FootyPlayer> allPlayers) {
        // Get players list, already sorted with best players first
        ArrayList<FootyPlayer> allCountryPlayers = getPlayersForCountry(allPlayers, countryCode, true);
        ArrayList<FootyPlayer> squad = new ArrayList<>();
        // Squad format
        // GK x 3
        // DL  x 2
        // DC x 4
        // DR x 2
        // ML x 2
        // MC x 4
        // MR x 2
        // AT x 4
        squad.addAll(pickBestForPosition(FootyRole.GK, 3, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.DL, 2, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.DC, 4, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.DR, 2, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.ML, 2, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.MC, 4, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.MR, 2, allCountryPlayers, countryReputation, countryCode));
        squad.addAll(pickBestForPosition(FootyRole.AT, 4, allCountryPlayers, countryReputation, countryCode));
        return squad;
    }

    /**
     * Groups every player from every team's roster by country code. Each list keeps team order,
     * then roster order.
     */
    public Map<String, List<FootyPlayer>> getPlayersByCountry() {
        Map<String, List<FootyPlayer>> ret = new HashMap<>();
        for (Team team : FSApp.userManager.gameData.teams) {
            for (FootyPlayer fp : team.getPlayers()) {
                List<FootyPlayer> players = ret.get(fp.countryCode);
                // The first player seen from a country creates that country's list.
                if (players == null) {
                    ret.put(fp.countryCode, new ArrayList<FootyPlayer>());
                    players = ret.get(fp.countryCode);
                }
                players.add(fp);
            }
        }
        return ret;
    }

}
