/*
 * Keeps the player's purchasable game upgrades in a map keyed by upgrade id, where each row is a
 * CSVContainer whose column 0 holds the current level. Per-level tables turn a level into a bonus
 * fraction or a retirement age, and the current-value getters read the stored level and pass it to
 * those tables. newGame rebuilds every row at level 0, load replaces the whole map with the
 * compressed JSON written by save, and weeklyProcessing may post a reminder message.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_HAPPY_EXP;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_HAPPY_MONEY;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_INTEREST_RATE;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_INVEST_BONUS;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_RETIREMENT_AGE;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.GAME_UPGRADE_REWARD_MONEY_BONUS;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.MAX_PERCENTAGE;
import static com.galvitor.footballsuperstar2.Utils.GameGlobals.PLAYER_BASE_RETIREMENT_AGE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GameUpgrades {
    /**
     * Upper bound of an upgrade level, used by isUpgradeMaxed, getGameUpgradeTotalMaxLevel and
     * getAsPercentComplete.
     */
    private final int MAX_STAR_LEVEL = 5;

    /**
     * Upgrade id to its CSV row. newGame and load replace the map as a whole, while
     * setUpgradeLevel edits column 0 of one row in place.
     */
    private HashMap<String, CSVContainer> upgrades;

    public GameUpgrades() {
        this.newGame();
    }

    public void newGame() {
        this.upgrades = buildAll();
    }

    public void newSeason() {

    }

    public void weeklyProcessing() {
        this.msgReminder();
    }

    public void debug() {
        for (String key : upgrades.keySet()) {
            Log.d(this.getClass().getName(), this.getUpgradeLevel(key) + " - " + this.getTitle(key) + " " + getDesc(key) + " " + getIcon(key));
        }
    }

    /**
     * Returns the language key from column 1, not display text, so callers pass it through
     * LanguageHelper.get. An id missing from the map makes get return null and this call throw.
     */
    public String getTitle(String upgradeId) {
        return upgrades.get(upgradeId).getString(1);
    }

    public String getDesc(String upgradeId) {
        return upgrades.get(upgradeId).getString(2);
    }

    /**
     * Formats the bonus that a given level would give, which lets the UI show both the current and
     * the next level. Fractions are multiplied by MAX_PERCENTAGE and cast to int, so any decimals
     * are cut off. shortDesc picks a "%" or short year suffix over the localized word.
     */
    public String getValueString(String upgradeId, int currUpgradeLevel, boolean shortDesc) {
        if (upgradeId.equals(GAME_UPGRADE_HAPPY_MONEY)) {
            return (shortDesc) ? ((int) (getHappyMoneyBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + "%" : ((int) (getHappyMoneyBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + " " + LanguageHelper.get("MiscPercent");
        } else if (upgradeId.equals(GAME_UPGRADE_HAPPY_EXP)) {
            return (shortDesc) ? ((int) (getHappyExpBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + "%" : ((int) (getHappyExpBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + " " + LanguageHelper.get("MiscPercent");
        } else if (upgradeId.equals(GAME_UPGRADE_INTEREST_RATE)) {
            return (shortDesc) ? ((int) (getInterestRateForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + "%" : ((int) (getInterestRateForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + " " + LanguageHelper.get("MiscPercent");
        } else if (upgradeId.equals(GAME_UPGRADE_REWARD_MONEY_BONUS)) {
            return (shortDesc) ? ((int) (getRewardMoneyBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + "%" : ((int) (getRewardMoneyBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + " " + LanguageHelper.get("MiscPercent");
        } else if (upgradeId.equals(GAME_UPGRADE_RETIREMENT_AGE)) {
            return (shortDesc) ? getRetirementAgeForLevel(currUpgradeLevel) + " " + LanguageHelper.get("MiscYearOldShort") : getRetirementAgeForLevel(currUpgradeLevel) + " " + LanguageHelper.get("MiscYearOld").toLowerCase(Locale.UK);
        } else if (upgradeId.equals(GAME_UPGRADE_INVEST_BONUS)) {
            return (shortDesc) ? ((int) (getInvestBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + "%" : ((int) (getInvestBonusForLevel(currUpgradeLevel) * MAX_PERCENTAGE)) + " " + LanguageHelper.get("MiscPercent");
        }
        // Reached for any id without a branch above, so callers get null rather than a string.
        return null;
    }

    public String getIcon(String upgradeId) {
        return upgrades.get(upgradeId).getString(3);
    }

    /**
     * Price of buying the next level from currentLevel, taken from the base cost in column 4.
     * Lower levels are cheaper: for example, interest rate at 500000 costs 500000/40 = 12500 at
     * level 0 and 500000/2 = 250000 at level 4. Any other level, including 5, falls through with
     * the full base cost.
     */
    public int getUpgradeCost(String upgradeId, int currentLevel) {
        int baseCost = upgrades.get(upgradeId).getInt(4);
        switch (currentLevel) {
            case 0:
                baseCost = baseCost / 40;
                break;
            case 1:
                baseCost = baseCost / 20;
                break;
            case 2:
                baseCost = baseCost / 10;
                break;
            case 3:
                baseCost = baseCost / 5;
                break;
            case 4:
                baseCost = baseCost / 2;
                break;
        }
        // The divided cost is rounded down with Helper.roundDownToMostSignificantDigits at 2
        // before it is returned.
        baseCost = (int) Helper.roundDownToMostSignificantDigits(baseCost, 2);
        return baseCost;
    }

    /**
     * Uses FSApp.appContext, so the application must be set up before this is called.
     */
    public ArrayList<String> getKeysSortedByDisplayName() {
        return (this.sortUpgradeTitlesByDisplayName(FSApp.appContext, new ArrayList<String>(upgrades.keySet())));
    }

    /**
     * The level is stored as given, with no check against 0 or MAX_STAR_LEVEL.
     */
    public void setUpgradeLevel(String upgradeId, int upgradeLevel) {
        upgrades.get(upgradeId).setInt(0, upgradeLevel);
    }

    public int getUpgradeLevel(String upgradeId) {
        return upgrades.get(upgradeId).getInt(0);
    }

    /**
     * Checks for equality, so a stored level above MAX_STAR_LEVEL does not count as maxed.
     */
    public boolean isUpgradeMaxed(String upgradeId) {
        return (this.getUpgradeLevel(upgradeId) == MAX_STAR_LEVEL);
    }

    public int getGameUpgradeTotalCurrentLevel() {
        int totalStars = 0;
        for (String key : upgrades.keySet()) {
            totalStars += getUpgradeLevel(key);
        }
        return (totalStars);
    }

    public int getGameUpgradeTotalMaxLevel() {
        return (upgrades.keySet().size() * MAX_STAR_LEVEL);
    }

    /**
     * Returns a fraction from 0 to 1, not a percentage. With three upgrades at levels 5, 2 and 0
     * it gives 7/15 ≈ 0.467.
     */
    public float getAsPercentComplete() {
        int completed = 0;
        int max = (upgrades.keySet().size() * MAX_STAR_LEVEL);
        for (String key : upgrades.keySet()) {
            completed += getUpgradeLevel(key);
        }

        // Float division, so an empty map gives 0f/0f, which is NaN, instead of throwing.
        return ((float)completed / (float)max);
    }

    public float getHappyMoneyBonus() {
        return this.getHappyMoneyBonusForLevel(getUpgradeLevel(GAME_UPGRADE_HAPPY_MONEY));
    }

    public float getHappyExpBonus() {
        return this.getHappyExpBonusForLevel(getUpgradeLevel(GAME_UPGRADE_HAPPY_EXP));
    }

    public float getInterestRate() {
        return this.getInterestRateForLevel(getUpgradeLevel(GAME_UPGRADE_INTEREST_RATE));
    }

    public float getRewardMoneyBonus() {
        return this.getRewardMoneyBonusForLevel(getUpgradeLevel(GAME_UPGRADE_REWARD_MONEY_BONUS));
    }

    public int getRetirementAge() {
        return this.getRetirementAgeForLevel(getUpgradeLevel(GAME_UPGRADE_RETIREMENT_AGE));
    }

    public float getInvestBonus() {
        return this.getInvestBonusForLevel(getUpgradeLevel(GAME_UPGRADE_INVEST_BONUS));
    }

    /**
     * Each level adds one year to PLAYER_BASE_RETIREMENT_AGE, so level 3 gives base + 3. Level 0
     * and any value outside 1–5 give the base age.
     */
    public int getRetirementAgeForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return PLAYER_BASE_RETIREMENT_AGE + 1;
            case 2: return PLAYER_BASE_RETIREMENT_AGE + 2;
            case 3: return PLAYER_BASE_RETIREMENT_AGE + 3;
            case 4: return PLAYER_BASE_RETIREMENT_AGE + 4;
            case 5: return PLAYER_BASE_RETIREMENT_AGE + 5;
        }
        return PLAYER_BASE_RETIREMENT_AGE;
    }

    /**
     * Each table in this group is linear in the level, and any level outside 1–5 returns 0.
     * Investing adds 5% per level, so level 3 gives 0.15.
     */
    public float getInvestBonusForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return 0.05F;
            case 2: return 0.1F;
            case 3: return 0.15F;
            case 4: return 0.2F;
            case 5: return 0.25F;
        }
        return 0F;
    }


    public float getRewardMoneyBonusForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return 0.1F;
            case 2: return 0.2F;
            case 3: return 0.3F;
            case 4: return 0.4F;
            case 5: return 0.5F;
        }
        return 0F;
    }

    public float getInterestRateForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return 0.02F;
            case 2: return 0.04F;
            case 3: return 0.06F;
            case 4: return 0.08F;
            case 5: return 0.1F;
        }
        return 0F;
    }

    public float getHappyExpBonusForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return 0.1F;
            case 2: return 0.2F;
            case 3: return 0.3F;
            case 4: return 0.4F;
            case 5: return 0.5F;
        }
        return 0F;
    }

    public float getHappyMoneyBonusForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1: return 0.1F;
            case 2: return 0.2F;
            case 3: return 0.3F;
            case 4: return 0.4F;
            case 5: return 0.5F;
        }
        return 0F;
    }



    /**
     * Builds fresh rows at level 0 with their base costs. The constructor and newGame use it, and
     * load overwrites its result.
     */
    public HashMap<String, CSVContainer> buildAll() {
        HashMap<String, CSVContainer> temp = new HashMap<String, CSVContainer>();

        // level, title key, description key, icon, base cost
        temp.put(GameGlobals.GAME_UPGRADE_HAPPY_MONEY, new CSVContainer("0,GameUpgrade_Title2,GameUpgrade_Desc2,HappyMoney,1000000"));
        temp.put(GAME_UPGRADE_INTEREST_RATE, new CSVContainer("0,GameUpgrade_Title3,GameUpgrade_Desc3,Percent,500000"));
        temp.put(GAME_UPGRADE_REWARD_MONEY_BONUS, new CSVContainer("0,GameUpgrade_Title4,GameUpgrade_Desc4,GiftMoney,500000"));
        temp.put(GAME_UPGRADE_RETIREMENT_AGE, new CSVContainer("0,GameUpgrade_Title5,GameUpgrade_Desc5,HourGlass,10000000"));
        temp.put(GAME_UPGRADE_HAPPY_EXP, new CSVContainer("0,GameUpgrade_Title6,GameUpgrade_Desc6,HappyExp,1000000"));
        temp.put(GAME_UPGRADE_INVEST_BONUS, new CSVContainer("0,GameUpgrade_Title7,GameUpgrade_Desc7,InvestmentMoney,1500000"));

        return temp;
    }

    public ArrayList<String> sortUpgradeTitlesByDisplayName(Context context, ArrayList<String> ids) {
        ArrayList<String> result = new ArrayList<String>(ids);

        //sort using a lambda function
        result.sort((o1, o2) -> {
            String s1 = getTitle(o1);
            String s2 = getTitle(o2);
            return LanguageHelper.get(s1).compareTo(LanguageHelper.get(s2));
        });

        return result;
    }

    public void msgReminder() {
        // Sends the reminder only after the first game year, in week 2, and only while no upgrade
        // has been bought. Because weeklyProcessing runs every week, this sends at most one
        // message a year.
        if ((FSApp.userManager.userSeason.getCurrentYear() > GameFactory.getStartYear()) && (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 2) && getGameUpgradeTotalCurrentLevel() == 0) {
            FSApp.userManager.userMessages.addResponseMessage("gameupgrade", LanguageHelper.get("Message_GameUpgReminderDesc"), ResponseMsgId.MSG_RESP_NAV_GAME_UPGRADES);
        }
    }

    public void load(FSDB dp, Gson gson) {

        // Reads the same key that save writes and decompresses it before parsing. The map then
        // holds only what was saved, so a row added to buildAll later is absent from older saves.
        String json = StringCompressUtil.decompressString(dp.getString(PERSIST_UPGRADES));
        Type type = new TypeToken<HashMap<String, CSVContainer>>(){}.getType();
        // The TypeToken keeps the HashMap's generic types, so Gson rebuilds CSVContainer values
        // instead of generic maps.
        upgrades = gson.fromJson(json, type);


    }

    public void save(FSDB dp, Gson gson, SharedPreferences.Editor spe) {

        // The JSON is compressed before storage and goes through the caller's editor, so the
        // caller commits or applies the change.
        dp.putString(PERSIST_UPGRADES, StringCompressUtil.compressString(gson.toJson(upgrades)), spe);
    }


    /**
     * Preference key shared by load and save; changing it leaves existing saves unreadable by
     * load.
     */
    public static final String PERSIST_UPGRADES = "GameUpgrades.upgrades";
}
