/*
 * Keeps a user's career statistics in four lists of typed counters (footy, trophy, money, game), a
 * list of per-club history records, an optional national-team record and a map of champion lists
 * keyed by competition. Counters are found by their title string: the init methods create them,
 * and the set and inc methods change them. Every global lookup scans a freshly combined list of
 * the four groups. newGame clears everything and reseeds the counters through addEmpty. load
 * replaces every collection from compressed JSON in FSDB and then adds any counters the stored
 * data lacks, and save writes the same collections back under the PERSIST tags.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatChampion;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatClubHistory;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntry;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryCurrency;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryDouble;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryInt;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryPercent;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatNationalHistory;
import com.galvitor.footballsuperstar2.Other.enums.StatType;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The four counter lists hold the StatEntry objects themselves, so any entry returned by a lookup
 * can be changed in place and the change is what save writes. Titles are expected to be unique
 * across all four groups, because the untyped lookups return the first title match in the order
 * footy, trophy, money, game.
 */
public class UserStats {
    /**
     * Storage keys for the FSDB strings written by save and read by load. Renaming one makes load
     * read a key that older stored data does not contain.
     */
    public static final String PERSIST_STATS_FOOTY_TAG = "UserStats.footyStats";
    public static final String PERSIST_STATS_TROPHY_TAG = "UserStats.trophyStats";
    public static final String PERSIST_STATS_MONEY_TAG = "UserStats.moneyStats";
    public static final String PERSIST_STATS_GAME_TAG = "UserStats.gameStats";
    public static final String PERSIST_STATS_CLUB_HISTORY_DICT_TAG = "UserStats.clubHistory";
    public static final String PERSIST_STATS_NATIONAL_HISTORY_DICT_TAG = "UserStats.nationalHistory";
    public static final String PERSIST_STATS_CHAMION_HISTORY_TAG = "UserStats.championHistory";

    // Champions History Keys
    public static final String KEY_HISTORY_EL = "EL";
    /**
     * These prefixes start every championHistory key that toHistoryKey builds. Domestic keys also
     * get the zone and league appended, so changing a prefix makes existing saved lists
     * unreachable.
     */
    public static final String KEY_HISTORY_CL = "CL";
    public static final String KEY_HISTORY_WC = "WC";
    public static final String KEY_HISTORY_EUROS = "EUROS";
    public static final String KEY_HISTORY_DOMESTIC_LEAGUE = "DOM_LG";
    public static final String KEY_HISTORY_DOMESTIC_CUP = "DOM_CP";

    /**
     * Counter groups chosen by getArrayForType. load replaces these list objects, so a caller that
     * keeps a reference from getGroup sees stale data after a load.
     */
    ArrayList<StatEntry> footyStats = new ArrayList<>();
    ArrayList<StatEntry> trophyStats = new ArrayList<>();
    ArrayList<StatEntry> moneyStats = new ArrayList<>();
    ArrayList<StatEntry> gameStats = new ArrayList<>();
    /**
     * One record per club, in the order added. The inc methods always update the last record,
     * which is treated as the current club.
     */
    public ArrayList<StatClubHistory> clubHistoryStats = new ArrayList<>();
    /**
     * Maps a key built by toHistoryKey to its champions, kept in insertion order. Lists are
     * created on first add, so a key with no champions has no list at all.
     */
    HashMap<String, ArrayList<StatChampion>> championHistory = new HashMap<>();
    /**
     * Stays null until the first national appearance, goal or assist creates it, or until load
     * reads one from storage.
     */
    public StatNationalHistory nationalHistoryStats = null;

    /**
     * Resets every collection before reseeding. Without the clears, addEmpty would keep old
     * values, because the init methods never overwrite an entry that already exists.
     */
    public void newGame(){
        footyStats.clear();
        trophyStats.clear();
        moneyStats.clear();
        gameStats.clear();
        clubHistoryStats.clear();
        championHistory.clear();
        nationalHistoryStats = null;
        this.addEmpty();
    }

    /**
     * Returns the live list for the type, not a copy, so adding to or removing from it changes the
     * stored stats directly. For a type outside the four groups the result is null.
     */
    public ArrayList<StatEntry> getGroup(StatType pType){
        return getArrayForType(pType);
    }

    /**
     * Each typed getter searches all groups by title and then casts the result. If the first entry
     * with that title is of another subclass, a ClassCastException is thrown. A missing title
     * gives null.
     */
    public StatEntryInt getIntEntry(final String pKey){ StatEntryInt entry = (StatEntryInt) findEntry(pKey); return entry; }
    public StatEntryDouble getDoubleEntry(final String pKey){ StatEntryDouble entry = (StatEntryDouble) findEntry(pKey); return entry; }
    public StatEntryCurrency getCurrencyEntry(final String pKey){ StatEntryCurrency entry = (StatEntryCurrency) findEntry(pKey); return entry; }
    public StatEntryPercent getPercentEntry(final String pKey){ StatEntryPercent entry = (StatEntryPercent) findEntry(pKey); return entry; }

    /**
     * Precondition: the key must name an existing entry of the matching subclass. A missing key
     * makes entry null, and reading its value then throws a NullPointerException.
     */
    public int getInt(final String pKey){ StatEntryInt entry = getIntEntry(pKey); return entry.value.intValue(); }
    public double getDouble(final String pKey){ StatEntryDouble entry = getDoubleEntry(pKey); return entry.value.doubleValue(); }
    public long getCurrency(final String pKey){ StatEntryCurrency entry = getCurrencyEntry(pKey); return entry.value.longValue(); }
    public double getPercent(final String pKey){ StatEntryPercent entry = getPercentEntry(pKey); return entry.value.doubleValue(); }

    /**
     * A missing key is silently ignored. A key that belongs to another subclass still fails in the
     * cast, because findEntry does not check the class.
     */
    public void setIntEntry(final String pKey, final int pValue){ StatEntryInt entry = (StatEntryInt) findEntry(pKey); if (entry != null){ entry.value = pValue; } }
    public void setDoubleEntry(final String pKey, final double pValue){ StatEntryDouble entry = (StatEntryDouble) findEntry(pKey); if (entry != null){ entry.value = pValue; } }
    public void setCurrencyEntry(final String pKey, final long pValue){ StatEntryCurrency entry = (StatEntryCurrency) findEntry(pKey); if (entry != null){ entry.value = pValue; } }
    public void setPercentEntry(final String pKey, final double pValue){ StatEntryPercent entry = (StatEntryPercent) findEntry(pKey); if (entry != null){ entry.value = pValue; } }

    /*******************************************************************************************************************
     Entries
     *******************************************************************************************************************/

    public void incInt(final String pKey, final int pAmount){
        // Unlike the getters, this lookup checks the exact class as well as the title, so a key
        // held by a non-int entry is skipped and nothing changes. The combined list copies
        // references, so the increment lands on the stored entry. Example: a value of 3 with
        // pAmount 2 becomes 5.
        StatEntryInt entry = (StatEntryInt) findEntryOfType(getAllStats(), StatEntryInt.class, pKey);
        if (entry == null){ return; }
        entry.value = entry.value.intValue() + pAmount;
    }

    /**
     * Works like incInt for double entries. A negative amount decreases the value, and nothing
     * keeps it from going below zero.
     */
    public void incDbl(final String pKey, final double pAmount){
        StatEntryDouble entry = (StatEntryDouble) findEntryOfType(getAllStats(), StatEntryDouble.class, pKey);
        if (entry == null){ return; }
        entry.value = entry.value.doubleValue() + pAmount;
    }

    public void incCurrency(final String pKey, final long pAmount){
        StatEntryCurrency entry = (StatEntryCurrency) findEntryOfType(getAllStats(), StatEntryCurrency.class, pKey);
        // Only the currency increment logs a missing key. The other inc methods return without any
        // trace, so a mistyped key there goes unnoticed.
        if (entry == null){
            Log.d(getClass().getName(), "STAT NOT FOUND: " + pKey);
            return;
        }
        // The value is widened to long before the amount is added, and the result is stored back
        // into the same shared entry.
        entry.value = entry.value.longValue() + pAmount;
    }

    public void incPercent(final String pKey, final double pAmount){
        StatEntryPercent entry = (StatEntryPercent) findEntryOfType(getAllStats(), StatEntryPercent.class, pKey);
        if (entry == null){ return; }
        // Adds straight to the stored number; nothing here clamps the result to any percentage
        // range.
        entry.value = entry.value.doubleValue() + pAmount;
    }

    /*******************************************************************************************************************
     Special Entries
     *******************************************************************************************************************/

    public void addClubHistory(final StatClubHistory pHistory){
        // Appends without any duplicate check. The new record becomes the one that the three inc
        // methods below update.
        clubHistoryStats.add(pHistory);
    }
    public void incClubHistoryApp(){
        // Precondition: at least one club record must exist. On an empty list, size() - 1 is -1
        // and get throws IndexOutOfBoundsException.
        clubHistoryStats.get(clubHistoryStats.size() - 1).addAppearance();
    }
    public void incClubHistoryGoals(final int pNum){
        // Adds pNum goals to the newest club record; the same empty-list precondition applies as
        // for appearances.
        clubHistoryStats.get(clubHistoryStats.size() - 1).addGoals(pNum);
    }
    public void incClubHistoryAssists(final int pNum){
        // Adds pNum assists to the newest club record; the same empty-list precondition applies as
        // for appearances.
        clubHistoryStats.get(clubHistoryStats.size() - 1).addAssists(pNum);
    }

    public void incNationalHistoryApp(){
        // Lazy creation: the first national appearance, goal or assist builds the record from the
        // user player's national team id, parsed as an int, and the current season year. A
        // non-numeric uuid throws NumberFormatException.
        if (nationalHistoryStats == null){
            nationalHistoryStats = new StatNationalHistory(Integer.parseInt(FSApp.userManager.userPlayer.getNationalTeam().uuid), FSApp.userManager.userSeason.getCurrentYear());
        }
        // Every later call only updates the existing record, so its team id and starting year stay
        // as they were when it was first created.
        nationalHistoryStats.addAppearance();
    }
    public void incNationalHistoryGoals(final int pNum){
        if (nationalHistoryStats == null){
            // Same lazy creation as for appearances, so whichever national stat comes first fixes
            // the team id and year.
            nationalHistoryStats = new StatNationalHistory(Integer.parseInt(FSApp.userManager.userPlayer.getNationalTeam().uuid), FSApp.userManager.userSeason.getCurrentYear());
        }
        nationalHistoryStats.addGoals(pNum);
    }
    public void incNationalHistoryAssists(final int pNum){
        if (nationalHistoryStats == null){
            // Same lazy creation, again taking the team and year from the global user manager at
            // the moment of the first call.
            nationalHistoryStats = new StatNationalHistory(Integer.parseInt(FSApp.userManager.userPlayer.getNationalTeam().uuid), FSApp.userManager.userSeason.getCurrentYear());
        }
        nationalHistoryStats.addAssists(pNum);
    }

    /*******************************************************************************************************************
     Trophies
     *******************************************************************************************************************/

    public void wonTrophy(final String pKey){
        // The lookup scans all groups, but the creation branch always adds to the trophy group.
        // The first win creates an int entry at 1 and later wins add 1 to it. Example: winning key
        // A twice and key B once leaves A=2 and B=1.
        StatEntryInt entry = (StatEntryInt) findEntryOfType(getAllStats(), StatEntryInt.class, pKey);
        if (entry == null){
            initIntEntry(StatType.STAT_TROPHY, pKey, 1);
        }else{
            // incInt repeats the same all-group, exact-class search, so this increments the entry
            // that was just found. If that entry lives outside the trophy group, the trophy group
            // is left unchanged.
            incInt(pKey, 1);
        }
    }

    public int getTrophyCount(){
        // Counts distinct trophy keys, not total wins. In the A=2, B=1 example this returns 2.
        return trophyStats.size();
    }

    /*******************************************************************************************************************
     Debug
     *******************************************************************************************************************/

    public void debug(){
        Log.d(getClass().getName(), "--------------------------");
        Log.d(getClass().getName(), "User Stats");
        Log.d(getClass().getName(), "--------------------------");
        Log.d(getClass().getName(), "Footy");
        Log.d(getClass().getName(), "------");
        // Each group is printed as title and formatted value, in list order, which is the order
        // the entries were initialised or loaded.
        for (StatEntry entry : getArrayForType(StatType.STAT_FOOTY)){
            Log.d(getClass().getName(), entry.title + "     " + entry.toValueString());
        }
        Log.d(getClass().getName(), "Awards");
        Log.d(getClass().getName(), "------");
        for (StatEntry entry : getArrayForType(StatType.STAT_TROPHY)){
            Log.d(getClass().getName(), entry.title + "     " + entry.toValueString());
        }
        Log.d(getClass().getName(), "Money");
        Log.d(getClass().getName(), "------");
        for (StatEntry entry : getArrayForType(StatType.STAT_MONEY)){
            Log.d(getClass().getName(), entry.title + "     " + entry.toValueString());
        }
        Log.d(getClass().getName(), "Game");
        Log.d(getClass().getName(), "------");
        for (StatEntry entry : getArrayForType(StatType.STAT_GAME)){
            Log.d(getClass().getName(), entry.title + "     " + entry.toValueString());
        }
    }

    /*******************************************************************************************************************
     Add / Remove
     *******************************************************************************************************************/

    public void initIntEntry(final StatType pType, final String pKey, final int pValue){
        // Checks only the chosen group and only entries of the exact class. An existing matching
        // entry keeps its value and pValue is ignored, so repeated calls are harmless. An unknown
        // pType gives a null array, and the loop in findEntryOfType then throws.
        ArrayList<StatEntry> array = getArrayForType(pType);
        StatEntryInt entry = (StatEntryInt) findEntryOfType(array, StatEntryInt.class, pKey);
        if (entry == null) {
            // The entry is built with 0 and then given pValue, so the constructor's second
            // argument is not what ends up stored.
            entry = new StatEntryInt(pKey, 0);
            entry.value = pValue;
            array.add(entry);
        }
    }

    public void initDoubleEntry(final StatType pType, final String pKey, final double pValue){
        // Same add-if-absent rule for doubles. A same-titled entry of another class in this group
        // does not block the add, so two entries could share one title.
        ArrayList<StatEntry> array = getArrayForType(pType);
        StatEntryDouble entry = (StatEntryDouble) findEntryOfType(array, StatEntryDouble.class, pKey);
        if (entry == null) {
            entry = new StatEntryDouble(pKey, 0);
            entry.value = pValue;
            array.add(entry);
        }
    }

    public void initCurrencyEntry(final StatType pType, final String pKey, final long pValue){
        // Same add-if-absent rule for long currency values. Only the given group is searched, so a
        // same-titled entry in another group is not detected.
        ArrayList<StatEntry> array = getArrayForType(pType);
        StatEntryCurrency entry = (StatEntryCurrency) findEntryOfType(array, StatEntryCurrency.class, pKey);
        if (entry == null) {
            entry = new StatEntryCurrency(pKey, 0);
            entry.value = pValue;
            array.add(entry);
        }
    }

    public void initPercentEntry(final StatType pType, final String pKey, final double pValue){
        // Same add-if-absent rule for percent values, with the starting value set after
        // construction.
        ArrayList<StatEntry> array = getArrayForType(pType);
        StatEntryPercent entry = (StatEntryPercent) findEntryOfType(array, StatEntryPercent.class, pKey);
        if (entry == null) {
            entry = new StatEntryPercent(pKey, 0);
            entry.value = pValue;
            array.add(entry);
        }
    }

    /*******************************************************************************************************************
     Find / Return
     *******************************************************************************************************************/

    public ArrayList<StatEntry> getArrayForType(final StatType pType){
        // The comparison uses reference equality, which is reliable for enum constants. Any type
        // other than these four falls through to null.
        if (pType == StatType.STAT_FOOTY){ return footyStats; }
        else if (pType == StatType.STAT_TROPHY){ return trophyStats; }
        else if (pType == StatType.STAT_MONEY){ return moneyStats; }
        else if (pType == StatType.STAT_GAME){ return gameStats; }
        return null;
    }

    public ArrayList<StatEntry> getAllStats(){
        // Builds a new list on every call, so each title lookup is linear in the total entry
        // count. The order footy, trophy, money, game decides which entry wins when titles repeat.
        ArrayList<StatEntry> array = new ArrayList<>();
        array.addAll(footyStats);
        array.addAll(trophyStats);
        array.addAll(moneyStats);
        array.addAll(gameStats);
        return array;
    }

    public StatEntry findEntry(final String pKey){
        // Matches on title alone, ignoring the subclass. Each entry's title must be non-null, or
        // equals would throw on it.
        for (StatEntry entry : getAllStats()){
            if (entry.title.equals(pKey)){ return entry; }
        }
        return null;
    }

    /**
     * Exact-class comparison with ==, so an instance of a subclass of pCorrectClass never matches.
     * pArray must not be null.
     */
    public StatEntry findEntryOfType(final ArrayList<StatEntry> pArray, final Class pCorrectClass, final String pKey){
        for (StatEntry entry : pArray){
            if (entry.getClass() == pCorrectClass && entry.title.equals(pKey)) {
                return entry;
            }
        }
        return null;
    }

    /*******************************************************************************************************************
     Champion History
     *******************************************************************************************************************/

    public void addChampionCL(final StatChampion pEntry){
        // Continental and world competitions use the bare prefix as the key, so all their
        // champions share a single list.
        addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_CL, null, null));
    }
    public void addChampionEL(final StatChampion pEntry){
        addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_EL, null, null));
    }
    public void addChampionWC(final StatChampion pEntry){
        addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_WC, null, null));
    }
    public void addChampionEuros(final StatChampion pEntry){ addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_EUROS, null, null)); }
    /**
     * Cup winners are kept per zone. Example: zone "ZoneA" gives the key "DOM_CP|ZoneA".
     */
    public void addChampionDomesticCup(final StatChampion pEntry, final String pZone){ addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_DOMESTIC_CUP, pZone, null)); }
    /**
     * League winners are kept per zone and league. Example: "ZoneA" and "Div1" give
     * "DOM_LG|ZoneA|Div1".
     */
    public void addChampionDomesticLeague(final StatChampion pEntry, final String pZone, final String pLeagueName){ addHistoryEntry(pEntry, toHistoryKey(KEY_HISTORY_DOMESTIC_LEAGUE, pZone, pLeagueName)); }

    public ArrayList<StatChampion> getChampions(final LeagueType pLeagueType, final String pZone, final String pLeague, boolean pIsCup, boolean pMostRecentFirst){
        switch (pLeagueType){
            case LEAGUE_TYPE_DOMESTIC:
                // For domestic requests pIsCup picks the cup key, which leaves out pLeague, or the
                // league key, which includes it, matching how the add methods built them.
                return (pIsCup ? getHistoryEntries(toHistoryKey(KEY_HISTORY_DOMESTIC_CUP, pZone, null), pMostRecentFirst) : getHistoryEntries(toHistoryKey(KEY_HISTORY_DOMESTIC_LEAGUE, pZone, pLeague), pMostRecentFirst));
            case LEAGUE_TYPE_CHAMPS_LEAGUE:
                return getHistoryEntries(toHistoryKey(KEY_HISTORY_CL, null, null), pMostRecentFirst);
            case LEAGUE_TYPE_EUROPA_LEAGUE:
                return getHistoryEntries(toHistoryKey(KEY_HISTORY_EL, null, null), pMostRecentFirst);
            case LEAGUE_TYPE_INTERNATIONAL:
                // Which international list is returned depends on the current game year, not on
                // any argument. A world cup year is checked before a Euros year.
                if (FSApp.userManager.gameData.isWorldCupYear()){
                    return getHistoryEntries(toHistoryKey(KEY_HISTORY_WC, null, null), pMostRecentFirst);
                }else if (FSApp.userManager.gameData.isEurosYear()){
                    return getHistoryEntries(toHistoryKey(KEY_HISTORY_EUROS, null, null), pMostRecentFirst);
                }
                // In a year that is neither, the international case returns null, while the
                // default case returns an empty list; callers must handle both.
                return null;
            default:
                return new ArrayList<>();
        }
    }

    public void addHistoryEntry(final StatChampion pEntry, final String pKey){
        // computeIfAbsent makes sure a list exists before the add. The second get then finds it,
        // and duplicate entries are appended as they come.
        championHistory.computeIfAbsent(pKey, k -> new ArrayList<>());
        championHistory.get(pKey).add(pEntry);
    }

    public ArrayList<StatChampion> getHistoryEntries(final String pKey, boolean pMostRecentFirst){
        // Without reversal this returns the stored list itself, so changes to the result change
        // the history, and a key never added yields null. Reversal is delegated to
        // Helper.reverseArray.
        return (pMostRecentFirst ? Helper.reverseArray(championHistory.get(pKey)) : championHistory.get(pKey));
    }

    public String toHistoryKey(final String pKey, final String pZone, final String pLeague){
        // Null or empty zone and league parts are left out. Example: ("CL", null, null) gives
        // "CL", and ("DOM_LG", "", "Div1") gives "DOM_LG|Div1".
        String ret = pKey + "";
        if (pZone != null && pZone.length() > 0){
            ret += "|" + pZone;
        }
        if (pLeague != null && pLeague.length() > 0){
            ret += "|" + pLeague;
        }
        return ret;
    }

    /*******************************************************************************************************************
     Saving / Season / Loading
     *******************************************************************************************************************/

    public void newSeason(){

    }

    public void weeklyProcessing(){

    }

    /**
     * Seeds the default counters through the add-if-absent init methods, so calling it on
     * populated stats keeps all current values. The call order sets each group's list order, which
     * debug and any screen that walks the groups follow.
     */
    public void addEmpty(){
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_HOURLY_REWARDS, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_HOURLY_REWARDS, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_DRUG_TEST_PASSED, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_DRUG_TEST_FAILED, 0);
        initDoubleEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_EXP_COLLECTED, 0);
        initDoubleEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_EXP_USED, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_PRACTISE_STARS, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_UPGRADE_STARS, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_HAPPY_COLLECT, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_NEGS_SUCCESS, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_NEGS_FAIL, 0);
        initPercentEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_NEGS_PERCENT, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_EQUIP_BOOTS_BOUGHT, 0);
        initIntEntry(StatType.STAT_GAME, GameGlobals.STATS_GAME_SOCIAL_MEDIA_STARS, 0);

        // Money counters hold long values through the currency entries.
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_BASIC_WAGES, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_INVESTMENT_EARNINGS, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_ENDORSEMENT_EARNINGS, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_HOURLY_REWARDS, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_DONATE_CHARITY, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_GAMBLE, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_SOCIAL_MEDIA, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_TOTAL_MONEY_IN, 0);
        initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_TOTAL_MONEY_OUT, 0);

        // Football counters are mostly int counts, with the average rating held as a double.
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_TOTAL, 0);
        initDoubleEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_AVG_RATING, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MOTM_AWARDS, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MATCH_MISSED_INJURY, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SUB_OFF, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_RED_CARDS, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_YELLOW_CARDS, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_TOTAL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MATCHES_WON, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MATCHES_DRAWN, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MATCHES_LOST, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_FIRST_TEAM, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SUB_ON, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_MATCH_MISSED_SUSPEND, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_CAPTAIN, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_CUP, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_EL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_CL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_SC, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_APPS_INT, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_CUP, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_EL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_CL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_SC, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_GOALS_INT, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_TOTY_TEAM, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_TOTY_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_TOTY_WORLD, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_POTY_TEAM, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_POTY_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_POTY_WORLD, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SCORER_TEAM, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SCORER_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SCORER_CUP, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SCORER_EUROPA, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_SCORER_CHAMPS, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_1V1_WON, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_1V1_LOST, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_TOTAL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_CUP, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_EL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_CL, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_INT, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_TEAM, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_LEAGUE, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_CUP, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_EUROPA, 0);
        initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_CHAMPS, 0);
    }

    /*******************************************************************************************************************
     Saving / Season / Loading
     *******************************************************************************************************************/

    public void load(FSDB db){
        // The hierarchy adapter for StatEntry means every element declared as the abstract
        // StatEntry goes through GenericGroupDeserializer, the only route here for rebuilding the
        // concrete subclasses from JSON.
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(StatEntry.class, new GenericGroupDeserializer()).create();

        // Each group is read as a stored string, decompressed and parsed into a new list that
        // replaces the current one. Decompression must reverse the compression used in save
        // exactly.
        footyStats = (ArrayList<StatEntry>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_FOOTY_TAG)), new TypeToken<ArrayList<StatEntry>>() {}.getType());
        trophyStats = (ArrayList<StatEntry>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_TROPHY_TAG)), new TypeToken<ArrayList<StatEntry>>() {}.getType());
        moneyStats = (ArrayList<StatEntry>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_MONEY_TAG)), new TypeToken<ArrayList<StatEntry>>() {}.getType());
        gameStats = (ArrayList<StatEntry>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_GAME_TAG)), new TypeToken<ArrayList<StatEntry>>() {}.getType());
        clubHistoryStats = (ArrayList<StatClubHistory>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_CLUB_HISTORY_DICT_TAG)), new TypeToken<ArrayList<StatClubHistory>>() {}.getType());

        // The whole champion map is replaced, including its keys, which must match what
        // toHistoryKey builds now.
        championHistory = (HashMap<String, ArrayList<StatChampion>>) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_CHAMION_HISTORY_TAG)), new TypeToken<HashMap<String, ArrayList<StatChampion>>>() {}.getType());

        // The national record is read only when its key is present. Otherwise it is cleared, so no
        // national stats carry over from an earlier session.
        if (db.contains(PERSIST_STATS_NATIONAL_HISTORY_DICT_TAG)){
            nationalHistoryStats = (StatNationalHistory) gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_STATS_NATIONAL_HISTORY_DICT_TAG)), new TypeToken<StatNationalHistory>() {}.getType());
        }else{
            nationalHistoryStats = null;
        }

        // Stored data without the money-in counter gets both the money-in and money-out counters
        // added at zero. Later incCurrency calls on them then find an entry instead of only
        // logging.
        StatEntry entry = ((StatEntryCurrency) findEntryOfType(getGroup(StatType.STAT_MONEY), StatEntryCurrency.class, GameGlobals.STATS_FINANCE_TOTAL_MONEY_IN));
        if (entry == null){
            Log.d("SB-DEBUG", "Adding new stats to money...");
            initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_TOTAL_MONEY_IN, 0);
            initCurrencyEntry(StatType.STAT_MONEY, GameGlobals.STATS_FINANCE_TOTAL_MONEY_OUT, 0);
        }
        // The total-assists counter acts as the marker for the whole assist group: if it is
        // missing, every assist counter is added at zero. If it is present, none are checked.
        entry = findEntry(GameGlobals.STATS_FOOTY_ASSIST_TOTAL);
        if (entry == null){
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_TOTAL, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_LEAGUE, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_CUP, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_EL, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_CL, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSIST_INT, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_TEAM, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_LEAGUE, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_CUP, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_EUROPA, 0);
            initIntEntry(StatType.STAT_FOOTY, GameGlobals.STATS_FOOTY_ASSISTER_CHAMPS, 0);
        }
    }

    public void save(FSDB db, SharedPreferences.Editor prefEd){
        // Serialises with the same Gson setup as load, so each collection is written in the form
        // load expects to read back.
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(StatEntry.class, new GenericGroupDeserializer()).create();
        // Each collection is turned into JSON, compressed and written under its tag. The editor is
        // handed to every put, and nothing in this method commits or applies it.
        db.putString(PERSIST_STATS_FOOTY_TAG, StringCompressUtil.compressString(gson.toJson(footyStats)), prefEd);
        db.putString(PERSIST_STATS_TROPHY_TAG, StringCompressUtil.compressString(gson.toJson(trophyStats)), prefEd);
        db.putString(PERSIST_STATS_MONEY_TAG, StringCompressUtil.compressString(gson.toJson(moneyStats)), prefEd);
        db.putString(PERSIST_STATS_GAME_TAG, StringCompressUtil.compressString(gson.toJson(gameStats)), prefEd);
        db.putString(PERSIST_STATS_CLUB_HISTORY_DICT_TAG, StringCompressUtil.compressString(gson.toJson(clubHistoryStats)), prefEd);
        db.putString(PERSIST_STATS_CHAMION_HISTORY_TAG, StringCompressUtil.compressString(gson.toJson(championHistory)), prefEd);
        // Unlike load, this writes the national key even when the record is null, so after any
        // save the contains check in load is true.
        db.putString(PERSIST_STATS_NATIONAL_HISTORY_DICT_TAG, StringCompressUtil.compressString(gson.toJson(nationalHistoryStats)), prefEd);
    }

    /**
     * Maps known titles to localised names, checking them in a fixed order with the first match
     * winning. Titles not listed here, such as trophy keys added by wonTrophy, are returned
     * unchanged.
     */
    public static String getStatEntryDisplayName(final StatEntry pEntry){
        /*************** GAME STATS */
        if (pEntry.title.equals(GameGlobals.STATS_GAME_HOURLY_REWARDS)){ return LanguageHelper.get("StatKey_Game01"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_DRUG_TEST_PASSED)){ return LanguageHelper.get("StatKey_Game02"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_DRUG_TEST_FAILED)){ return LanguageHelper.get("StatKey_Game03"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_EXP_COLLECTED)){ return LanguageHelper.get("StatKey_Game04"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_EXP_USED)){ return LanguageHelper.get("StatKey_Game05"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_PRACTISE_STARS)){ return LanguageHelper.get("StatKey_Game06"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_UPGRADE_STARS)){ return LanguageHelper.get("StatKey_Game07"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_HAPPY_COLLECT)){ return LanguageHelper.get("StatKey_Game08"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_EQUIP_BOOTS_BOUGHT)){ return LanguageHelper.get("StatKey_Game09"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_NEGS_SUCCESS)){ return LanguageHelper.get("StatKey_Game10"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_NEGS_FAIL)){ return LanguageHelper.get("StatKey_Game11"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_NEGS_PERCENT)){ return LanguageHelper.get("StatKey_Game12"); }
        if (pEntry.title.equals(GameGlobals.STATS_GAME_SOCIAL_MEDIA_STARS)){ return LanguageHelper.get("StatKey_Game13"); }
        /*************** MONEY STATS */
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_INVESTMENT_EARNINGS)){ return LanguageHelper.get("StatKey_Money01"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_ENDORSEMENT_EARNINGS)){ return LanguageHelper.get("StatKey_Money02"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_HOURLY_REWARDS)){ return LanguageHelper.get("StatKey_Money03"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_DONATE_CHARITY)){ return LanguageHelper.get("StatKey_Money04"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_GAMBLE)){ return LanguageHelper.get("StatKey_Money05"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_BASIC_WAGES)){ return LanguageHelper.get("StatKey_Money06"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_SOCIAL_MEDIA)){ return LanguageHelper.get("StatKey_Money07"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_TOTAL_MONEY_IN)){ return LanguageHelper.get("StatKey_Money08"); }
        if (pEntry.title.equals(GameGlobals.STATS_FINANCE_TOTAL_MONEY_OUT)){ return LanguageHelper.get("StatKey_Money09"); }
        /*************** FOOT STATS */
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_TOTAL)){ return LanguageHelper.get("StatKey_Footy01"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_AVG_RATING)){ return LanguageHelper.get("StatKey_Footy02"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MOTM_AWARDS)){ return LanguageHelper.get("StatKey_Footy03"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MATCH_MISSED_INJURY)){ return LanguageHelper.get("StatKey_Footy04"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SUB_OFF)){ return LanguageHelper.get("StatKey_Footy05"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_RED_CARDS)){ return LanguageHelper.get("StatKey_Footy06"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_YELLOW_CARDS)){ return LanguageHelper.get("StatKey_Footy07"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_TOTAL)){ return LanguageHelper.get("StatKey_Footy08"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MATCHES_WON)){ return LanguageHelper.get("StatKey_Footy09"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MATCHES_DRAWN)){ return LanguageHelper.get("StatKey_Footy10"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MATCHES_LOST)){ return LanguageHelper.get("StatKey_Footy11"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_FIRST_TEAM)){ return LanguageHelper.get("StatKey_Footy12"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SUB_ON)){ return LanguageHelper.get("StatKey_Footy13"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_MATCH_MISSED_SUSPEND)){ return LanguageHelper.get("StatKey_Footy14"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_CAPTAIN)){ return LanguageHelper.get("StatKey_Footy15"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_LEAGUE)){ return LanguageHelper.get("StatKey_Footy16"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_CUP)){ return LanguageHelper.get("StatKey_Footy17"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_EL)){ return LanguageHelper.get("StatKey_Footy18"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_CL)){ return LanguageHelper.get("StatKey_Footy19"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_INT)){ return LanguageHelper.get("StatKey_Footy20"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_LEAGUE)){ return LanguageHelper.get("StatKey_Footy21"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_CUP)){ return LanguageHelper.get("StatKey_Footy22"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_EL)){ return LanguageHelper.get("StatKey_Footy23"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_CL)){ return LanguageHelper.get("StatKey_Footy24"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_INT)){ return LanguageHelper.get("StatKey_Footy25"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_TOTY_TEAM)){ return LanguageHelper.get("StatKey_Footy26"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_TOTY_LEAGUE)){ return LanguageHelper.get("StatKey_Footy27"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_TOTY_WORLD)){ return LanguageHelper.get("StatKey_Footy28"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_POTY_TEAM)){ return LanguageHelper.get("StatKey_Footy29"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_POTY_LEAGUE)){ return LanguageHelper.get("StatKey_Footy30"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_POTY_WORLD)){ return LanguageHelper.get("StatKey_Footy31"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SCORER_TEAM)){ return LanguageHelper.get("StatKey_Footy32"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SCORER_LEAGUE)){ return LanguageHelper.get("StatKey_Footy33"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SCORER_CUP)){ return LanguageHelper.get("StatKey_Footy34"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SCORER_EUROPA)){ return LanguageHelper.get("StatKey_Footy35"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_SCORER_CHAMPS)){ return LanguageHelper.get("StatKey_Footy36"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_APPS_SC)){ return LanguageHelper.get("StatKey_Footy37"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_GOALS_SC)){ return LanguageHelper.get("StatKey_Footy38"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_1V1_WON)){ return LanguageHelper.get("StatKey_Footy39"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_1V1_LOST)){ return LanguageHelper.get("StatKey_Footy40"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_TOTAL)){ return LanguageHelper.get("StatKey_Footy41"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_LEAGUE)){ return LanguageHelper.get("StatKey_Footy42"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_CUP)){ return LanguageHelper.get("StatKey_Footy43"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_EL)){ return LanguageHelper.get("StatKey_Footy44"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_CL)){ return LanguageHelper.get("StatKey_Footy45"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSIST_INT)){ return LanguageHelper.get("StatKey_Footy46"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSISTER_TEAM)){ return LanguageHelper.get("StatKey_Footy47"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSISTER_LEAGUE)){ return LanguageHelper.get("StatKey_Footy48"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSISTER_CUP)){ return LanguageHelper.get("StatKey_Footy49"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSISTER_EUROPA)){ return LanguageHelper.get("StatKey_Footy50"); }
        if (pEntry.title.equals(GameGlobals.STATS_FOOTY_ASSISTER_CHAMPS)){ return LanguageHelper.get("StatKey_Footy51"); }

        /*************** OTHER STATS */
        return pEntry.title;
    }

}
