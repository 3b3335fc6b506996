/*
 * Keeps the career token count and eight ability levels as a lazily loaded singleton, stored in
 * shared preferences under one int key each. Tokens are earned, then spent through promote, which
 * raises one ability by one level. Each getter turns an ability's level into a value from that
 * ability's fixed table in getValuesForIndex. Every mutator writes the whole state back through
 * save. close drops the instance and can optionally erase the stored keys, so the next getInstance
 * reloads from preferences. The reputation needed for the next token is derived from the total
 * number of tokens earned so far.
 */
package com.galvitor.footballsuperstar2.Other.domain.Career;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;

public class CareerAbilityHandler {
    public static final String MY_PREFS_NAME = "Pref_Football_Superstar2";
    private static CareerAbilityHandler single_instance = null;
    private final String PERSIST_TOKENS_TAG = "CareerAbilityHandler.tokens";
    private final String PERSIST_ABILITY_1_TAG = "CareerAbilityHandler.ability1";
    private final String PERSIST_ABILITY_2_TAG = "CareerAbilityHandler.ability2";
    private final String PERSIST_ABILITY_3_TAG = "CareerAbilityHandler.ability3";
    private final String PERSIST_ABILITY_4_TAG = "CareerAbilityHandler.ability4";
    private final String PERSIST_ABILITY_5_TAG = "CareerAbilityHandler.ability5";
    private final String PERSIST_ABILITY_6_TAG = "CareerAbilityHandler.ability6";
    private final String PERSIST_ABILITY_7_TAG = "CareerAbilityHandler.ability7";
    private final String PERSIST_ABILITY_8_TAG = "CareerAbilityHandler.ability8";
    /**
     * Unspent tokens only; tokens already spent live on as ability levels.
     */
    public int tokens;

    /**
     * One level per ability, in the order of the INDX constants. Each level is an index into that
     * ability's table, so it must stay between 0 and the table length minus one (0..4 for the
     * current tables).
     */
    public ArrayList<Integer> careerAbilities;

    /**
     * These positions select both the slot in careerAbilities and the case in getValuesForIndex.
     */
    private final int INDX_MONEY = 0;
    private final int INDX_PRACTISE_STARS = 1;
    private final int INDX_EXP = 2;
    private final int INDX_ENDORSE_SLOTS = 3;
    private final int INDX_MIN_REP = 4;
    private final int INDX_1V1 = 5;
    private final int INDX_HAPPY_LVL = 6;
    private final int INDX_PROPERTY = 7;

    /**
     * Synchronized so concurrent first calls create one instance. load runs only once, when the
     * instance is created.
     */
    public static synchronized CareerAbilityHandler getInstance() {
        if (single_instance == null) {
            single_instance = new CareerAbilityHandler();
            single_instance.load();
        }
        return single_instance;
    }

    /**
     * After this, getInstance builds a fresh instance and reloads it. With deleteData the keys are
     * removed first, so that reload starts everything at 0.
     */
    public static void close(boolean deleteData) {
        if (single_instance != null) {

            if (deleteData) {
                single_instance.delete();
            }

            single_instance = null;

        }
    }

    /**
     * Does not read storage; getInstance calls load after construction.
     */
    public CareerAbilityHandler() {
        tokens = 0;
        careerAbilities = buildAbilities();
    }

    /**
     * Passes the total token count to HelperMaths.map with source range 0..maxTokens and target
     * range 60..MAX_REPUTATION_LEVEL, then truncates the result to int. With eight 5-entry tables,
     * maxTokens is 31, so a count of 0 is given as the bottom of the 0..31 range.
     */
    public int getRepNeededForToken() {
        int tokenCount = getTotalTokenCount();

        int maxTokens = getMaxTokenCount() - 1;
        int startRep = 60;
        int endRep = (int) GameGlobals.MAX_REPUTATION_LEVEL;

        float result = 1.0f * tokenCount;
        result = HelperMaths.map(result, 0, maxTokens, startRep, endRep);

        return (int) result;

    }

    /**
     * Unspent tokens plus all levels. promote turns one token into one level, which leaves this
     * sum unchanged, so the sum counts the tokens earned.
     */
    private int getTotalTokenCount() {
        int tokenCount = tokens;
        for (int val : careerAbilities) {
            tokenCount += val;
        }

        return tokenCount;
    }

    /**
     * Counts the number of levels each ability can still gain: eight tables of five values give 8
     * × 4 = 32. careerAbilities.size() must not exceed the eight cases in getValuesForIndex,
     * because any other index returns null.
     */
    private int getMaxTokenCount() {
        int total = 0;
        for (int i = 0; i < careerAbilities.size(); ++i) {
            int[] array = getValuesForIndex(i);
            total += array.length - 1;
        }


        return total;
    }

    /**
     * True once the earned total reaches 32, whether those tokens are spent or unspent.
     */
    public boolean isTokensMaxed() {
        int totalTokens = getTotalTokenCount();
        int maxRequired = getMaxTokenCount();

        if (totalTokens < maxRequired) {
            return false;
        }

        return true;
    }

    public boolean isTokenAvailable() {
        return tokens > 0;
    }

    public void earnToken() {
        tokens++;

        save();
    }

    /**
     * Replaces the unspent count outright and persists it.
     */
    void setTokens(int tokens) {
        this.tokens = tokens;

        save();
    }

    /**
     * Does nothing when no token is available. It does not check isMaxed, so callers must check it
     * first. A level past the last table index would make the matching getter read beyond the
     * array.
     */
    public void promote(int index) {//0 - 7
        if (isTokenAvailable()) {
            tokens--;

            int currentVal = careerAbilities.get(index);
            careerAbilities.set(index, currentVal + 1);

            save();
        }

    }


    /**
     * With five values, level 4 is the last index and counts as maxed.
     */
    public boolean isMaxed(int index) {
        int val = careerAbilities.get(index);
        int[] vals = getValuesForIndex(index);
        if (val >= vals.length - 1) {
            return true;
        }
        return false;
    }


    /**
     * Zeroes the unspent tokens and all levels, which also brings the token reputation requirement
     * back to its starting point.
     */
    public void reset() {
        tokens = 0;
        careerAbilities = buildAbilities();
        save();
    }

    /**
     * Each table holds one value per level, 0..4. A new array is built on every call, and indexes
     * outside 0..7 return null.
     */
    public int[] getValuesForIndex(int index) {

        switch (index) {
            case INDX_MONEY:
                return new int[]{10000, 15000, 20000, 25000, 30000};
            case INDX_PRACTISE_STARS:
                return new int[]{5, 6, 7, 8, 9};
            case INDX_EXP:
                return new int[]{100, 150, 200, 250, 300};
            case INDX_ENDORSE_SLOTS:
                return new int[]{1, 2, 3, 4, 5};
            case INDX_MIN_REP:
                return new int[]{3, 4, 5, 6, 7};
            case INDX_1V1:
                return new int[]{2, 4, 6, 8, 10};
            case INDX_HAPPY_LVL:
                return new int[]{0, 1, 2, 3, 4};
            case INDX_PROPERTY:
                return new int[]{0, 1, 2, 3, 4};

        }

        return null;
    }


    /**
     * The developer flag bypasses the table. Otherwise the level selects the value, e.g. level 2
     * gives 20000.
     */
    public int getMoney() {
        if (GameGlobals.DEVELOPER_MODE_MEGA_MONEY) {
            return 1000000000;
        }

        int index = careerAbilities.get(INDX_MONEY);
        int val = getValuesForIndex(INDX_MONEY)[index];
        return val;
    }

    public int getPractiseStars() {
        int index = careerAbilities.get(INDX_PRACTISE_STARS);
        int val = getValuesForIndex(INDX_PRACTISE_STARS)[index];
        return val;
    }

    public int getExp() {
        if (GameGlobals.DEVELOPER_MODE_MEGA_MONEY) {
            return 99999;
        }

        int index = careerAbilities.get(INDX_EXP);
        int val = getValuesForIndex(INDX_EXP)[index];
        return val;
    }

    public int getEndorseSlots() {
        int index = careerAbilities.get(INDX_ENDORSE_SLOTS);
        int val = getValuesForIndex(INDX_ENDORSE_SLOTS)[index];
        return val;
    }

    public int getMinReputation() {
        int index = careerAbilities.get(INDX_MIN_REP);
        int val = getValuesForIndex(INDX_MIN_REP)[index];
        return val;
    }

    /**
     * Same pattern as the other getters: level 3 gives 8.
     */
    public int get1v1() {
        int index = careerAbilities.get(INDX_1V1);
        int val = getValuesForIndex(INDX_1V1)[index];
        return val;
    }

    public int getHappyLevel() {
        int index = careerAbilities.get(INDX_HAPPY_LVL);
        int val = getValuesForIndex(INDX_HAPPY_LVL)[index];
        return val;
    }

    public int getPropertyStars() {
        int index = careerAbilities.get(INDX_PROPERTY);
        int val = getValuesForIndex(INDX_PROPERTY)[index];
        return val;
    }

    /**
     * Writes nine keys, each with its own commit. The list must hold at least eight entries.
     */
    private void save() {
        setIntOption(FSApp.appContext, PERSIST_TOKENS_TAG, tokens);
        setIntOption(FSApp.appContext, PERSIST_ABILITY_1_TAG, careerAbilities.get(0));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_2_TAG, careerAbilities.get(1));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_3_TAG, careerAbilities.get(2));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_4_TAG, careerAbilities.get(3));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_5_TAG, careerAbilities.get(4));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_6_TAG, careerAbilities.get(5));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_7_TAG, careerAbilities.get(6));
        setIntOption(FSApp.appContext, PERSIST_ABILITY_8_TAG, careerAbilities.get(7));
    }

    /**
     * buildAbilities runs first so each set has a slot to replace. Missing keys default to 0, so a
     * fresh install has no tokens and every ability at level 0. Stored levels are not
     * range-checked.
     */
    private void load() {
        careerAbilities = buildAbilities();

        tokens = getIntOption(FSApp.appContext, PERSIST_TOKENS_TAG,0);
        careerAbilities.set(0, getIntOption(FSApp.appContext, PERSIST_ABILITY_1_TAG, 0));
        careerAbilities.set(1, getIntOption(FSApp.appContext, PERSIST_ABILITY_2_TAG, 0));
        careerAbilities.set(2, getIntOption(FSApp.appContext, PERSIST_ABILITY_3_TAG, 0));
        careerAbilities.set(3, getIntOption(FSApp.appContext, PERSIST_ABILITY_4_TAG, 0));
        careerAbilities.set(4, getIntOption(FSApp.appContext, PERSIST_ABILITY_5_TAG, 0));
        careerAbilities.set(5, getIntOption(FSApp.appContext, PERSIST_ABILITY_6_TAG, 0));
        careerAbilities.set(6, getIntOption(FSApp.appContext, PERSIST_ABILITY_7_TAG, 0));
        careerAbilities.set(7, getIntOption(FSApp.appContext, PERSIST_ABILITY_8_TAG, 0));

    }

    /**
     * Removes the stored keys only; the in-memory fields keep their values until close drops the
     * instance.
     */
    private void delete() {
        removeObjectForKey(FSApp.appContext, PERSIST_TOKENS_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_1_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_2_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_3_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_4_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_5_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_6_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_7_TAG);
        removeObjectForKey(FSApp.appContext, PERSIST_ABILITY_8_TAG);

    }

    /**
     * Eight zero levels, one per INDX constant.
     */
    private ArrayList<Integer> buildAbilities() {
        ArrayList<Integer> abilities = new ArrayList<Integer>();
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        abilities.add(0);
        return abilities;
    }


    private static boolean contains(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        return sharedPref.contains(key);
    }

    private static void removeObjectForKey(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * commit writes synchronously before returning, so every save blocks once per key.
     */
    private static void setIntOption(Context context, String key, int value) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The varargs default falls back to 0 when no default is passed.
     */
    private static int getIntOption(Context context, String key, int... defaultValue) {
        int def = defaultValue.length > 0 ? defaultValue[0] : 0;

        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPref.getInt(key, def);

    }


}
