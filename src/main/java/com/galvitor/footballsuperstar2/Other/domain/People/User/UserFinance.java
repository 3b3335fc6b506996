/*
 * Keeps the player's money as a ledger that maps each income or expense category title to a
 * running total, so the balance is the sum of all totals, capped at GameGlobals.PLAYER_MAX_MONEY.
 * Each weekly run first adds any month-end interest, then compares last week's stored balance with
 * the new one to post one-off messages when a threshold is first crossed. It also grants money
 * achievements. Each new season folds every category into a single carried-forward entry. The
 * ledger and the last weekly balance are saved as compressed JSON and a long, and load restores
 * both.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Finance.MoneyEntry;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UserFinance {
    /**
     * Keyed by category title; an entry is created the first time a non-zero amount is posted
     * under that title.
     */
    HashMap<String, MoneyEntry> moneyDict = new HashMap<>();
    /**
     * Balance recorded at the end of the last weekly run; the message handlers only fire when the
     * balance moves across a threshold relative to this value.
     */
    long prevWeekBalance = 0;

    public static final String PERSIST_FINANCE_DICT_TAG = "UserFinance.moneyDict";
    public static final String PERSIST_TAG_PREV_BAL = "UserFinance.prevWeekBalance";

    /**
     * Hands out the live map itself, so any change a caller makes alters the ledger.
     */
    public HashMap<String, MoneyEntry> getTest() {
        return moneyDict;
    }


    public void newGame() {
        moneyDict.clear();
        // If the starting cash is zero, addEntry ignores it and the ledger stays empty.
        addEntry(GameGlobals.FINANCE_STARTING_CASH, getStartingCash());

        // Seeding this here means the first weekly run compares against the starting cash rather
        // than zero, so a large starting amount cannot trigger the shop or investment messages
        // that week.
        prevWeekBalance = getBalance();
    }

    public void weeklyProcessing() {
        // Interest runs first so that the balance read next, and every threshold check after it,
        // already includes this month's interest.
        handleMonthlyInterest();

        long newBalance = getBalance();

        handleInDebtMsg(prevWeekBalance, newBalance);
        handleShopMsg(prevWeekBalance, newBalance);
        handleAchievements(newBalance);
        handleInvestmentAvailableMsg(prevWeekBalance, newBalance);
        handleTrainingStarAvailableMsg(prevWeekBalance, newBalance);

        // Re-read rather than reusing newBalance so that anything the handlers above post to the
        // ledger is counted in next week's comparison.
        prevWeekBalance = getBalance();
    }

    public void newSeason() {
        //reset balance to 1 value, to give an opening balance for the season
        consolodate();
    }

    /**
     * Either branch returns a new list, so sorting or editing it leaves the map untouched.
     */
    public ArrayList<String> getEntryKeys(boolean sort) {
        if (sort) {
            return SortHelper.sortStringsAlphabetically(new ArrayList<String>(moneyDict.keySet()));
        }
        else {
            return new ArrayList<String>(moneyDict.keySet());
        }
    }

    public void addEntry(String title, long incBy) {
        // Zero amounts are dropped so they never create an empty category or touch the stats.
        if (incBy == 0) {
            return;
        }

        MoneyEntry me = moneyDict.get(title);
        if (me == null) {
            me = new MoneyEntry();
            moneyDict.put(title, me);
        }

        me.amount += incBy;

        //update user stats
        if (!title.equals(GameGlobals.FINANCE_PREV_BALANCE_CF)) {
            if (incBy > 0) {
                FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_TOTAL_MONEY_IN, incBy);
            }
            else if (incBy < 0) {
                // The negative amount is passed unchanged, so the money-out stat receives negative
                // increments.
                FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_TOTAL_MONEY_OUT, incBy);
            }
        }

        //log to game data
        if (title.equals(GameGlobals.FINANCE_IAP)) {
            // In-app purchase cash is also reported to the game-key data alongside the ledger
            // update.
            GameKeyFactory.addEmailGameDataIapCash(FSApp.appContext, incBy);
        }
    }

    public MoneyEntry getEntry(String title) {
        return moneyDict.get(title);
    }


    /**
     * Because getBalance is capped, the carried-forward entry holds the capped value. A zero
     * balance is not re-added by addEntry, so the map ends up empty. Example: entries of 300000
     * and -120000 become one carried-forward entry of 180000.
     */
    public void consolodate() {
        //save off current balance
        long currentBalance = getBalance();

        //clear current map entries
        moneyDict.clear();

        //re-add carried forward balance
        addEntry(GameGlobals.FINANCE_PREV_BALANCE_CF, currentBalance);
    }

    /**
     * Only the upper end is capped; a negative total is returned as it is.
     */
    public long getBalance() {
        long balance = 0;
        for (MoneyEntry me : moneyDict.values()) {
            balance += me.amount;
        }

        return Math.min(GameGlobals.PLAYER_MAX_MONEY, balance);
    }

    /**
     * Sign is judged per category, not per posting. A category that received +500 and -200 has a
     * total of +300, so it adds 300 here and nothing to getOutgoing.
     */
    public long getIncome() {
        long income = 0;
        for (MoneyEntry me : moneyDict.values()) {
            if (me.amount > 0) {
                income += me.amount;
            }
        }

        return income;
    }
    /**
     * Returns zero or a negative sum.
     */
    public long getOutgoing() {
        long outgoing = 0;
        for (MoneyEntry me : moneyDict.values()) {
            if (me.amount < 0) {
                outgoing += me.amount;
            }
        }

        return outgoing;
    }

    /**
     * Maps a category title to its localized label. Titles that match no branch return null, so
     * callers must handle null for unknown categories.
     */
    public String getEntryDisplayName(String title) {
        if (title.equals(GameGlobals.FINANCE_IAP)) {
            return LanguageHelper.get("FinanceKey01");
        }
        else if (title.equals(GameGlobals.FINANCE_STARTING_CASH)) {
            return LanguageHelper.get("FinanceKey02");
        }
        else if (title.equals(GameGlobals.FINANCE_PREV_BALANCE_CF)) {
            return LanguageHelper.get("FinanceKey03");
        }
        else if (title.equals(GameGlobals.FINANCE_HOURLY_REWARDS)) {
            return LanguageHelper.get("FinanceKey04");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_WEEKLY_WAGE)) {
            return LanguageHelper.get("FinanceKey05");
        }
        else if (title.equals(GameGlobals.FINANCE_INTEREST)) {
            return LanguageHelper.get("FinanceKey06");
        }
        else if (title.equals(GameGlobals.FINANCE_REVIEW_BONUS)) {
            return LanguageHelper.get("FinanceKey07");
        }
        else if (title.equals(GameGlobals.FINANCE_GAME_EVENTS)) {
            return LanguageHelper.get("FinanceKey08");
        }
        else if (title.equals(GameGlobals.FINANCE_ENDORSEMENT_INCOME)) {
            return LanguageHelper.get("FinanceKey09");
        }
        else if (title.equals(GameGlobals.FINANCE_INVEST_PURCHASE)) {
            return LanguageHelper.get("FinanceKey10");
        }
        else if (title.equals(GameGlobals.FINANCE_INVEST_INCOME)) {
            return LanguageHelper.get("FinanceKey11");
        }
        else if (title.equals(GameGlobals.FINANCE_ENDORSMENT_ROW_UNLOCK)) {
            return LanguageHelper.get("FinanceKey12");
        }
        else if (title.equals(GameGlobals.FINANCE_LIFESTYLE_PURCHASE)) {
            return LanguageHelper.get("FinanceKey13");
        }
        else if (title.equals(GameGlobals.FINANCE_AGENT_UPG)) {
            return LanguageHelper.get("FinanceKey14");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_SIGN_ON_BONUS)) {
            return LanguageHelper.get("FinanceKey15");
        }
        else if (title.equals(GameGlobals.FINANCE_EQUIPMENT_UPGRADE)) {
            return LanguageHelper.get("FinanceKey16");
        }
        else if (title.equals(GameGlobals.FINANCE_ABILITY_UPGRADE)) {
            return LanguageHelper.get("FinanceKey17");
        }
        else if (title.equals(GameGlobals.FINANCE_SHOP_MISC)) {
            return LanguageHelper.get("FinanceKey18");
        }
        else if (title.equals(GameGlobals.FINANCE_GAMBLE_BETS)) {
            return LanguageHelper.get("FinanceKey19");
        }
        else if (title.equals(GameGlobals.FINANCE_FINES)) {
            return LanguageHelper.get("FinanceKey20");
        }
        else if (title.equals(GameGlobals.FINANCE_PRACTISE_PROMOTE)) {
            return LanguageHelper.get("FinanceKey21");
        }
        else if (title.equals(GameGlobals.FINANCE_ACHIEVEMENT)) {
            return LanguageHelper.get("FinanceKey22");
        }
        else if (title.equals(GameGlobals.FINANCE_GAME_UPGRADE)) {
            return LanguageHelper.get("FinanceKey23");
        }
        else if (title.equals(GameGlobals.FINANCE_EXP_PURCHASE)) {
            return LanguageHelper.get("FinanceKey24");
        }
        else if (title.equals(GameGlobals.FINANCE_HAPPY_REWARD)) {
            return LanguageHelper.get("FinanceKey25");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_SELL_ON_BONUS)) {
            return LanguageHelper.get("FinanceKey26");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_CAPTAIN_BONUS)) {
            return LanguageHelper.get("FinanceKey27");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_MOTM_BONUS)) {
            return LanguageHelper.get("FinanceKey28");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_WIN_BONUS)) {
            return LanguageHelper.get("FinanceKey29");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_APP_CLUB_BONUS)) {
            return LanguageHelper.get("FinanceKey30");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_DOMESTIC_GOAL_BONUS)) {
            return LanguageHelper.get("FinanceKey31");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_CLEAN_SHEET_BONUS)) {
            return LanguageHelper.get("FinanceKey32");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_EUROPE_GOAL_BONUS)) {
            return LanguageHelper.get("FinanceKey34");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_LOYALTY_BONUS)) {
            return LanguageHelper.get("FinanceKey35");
        }
        else if (title.equals(GameGlobals.FINANCE_EQUIP_PURCHASE)) {
            return LanguageHelper.get("FinanceKey36");
        }
        else if (title.equals(GameGlobals.FINANCE_GAMBLE_UPGRADE)) {
            return LanguageHelper.get("FinanceKey37");
        }
        else if (title.equals(GameGlobals.FINANCE_SOCIAL_MEDIA_UPGRADE)) {
            return LanguageHelper.get("FinanceKey38");
        }
        else if (title.equals(GameGlobals.FINANCE_SOCIAL_MEDIA_REVENUE)) {
            return LanguageHelper.get("FinanceKey39");
        }
        else if (title.equals(GameGlobals.FINANCE_EXP_SELL)) {
            // This category has no dedicated key and is built from two existing strings joined by
            // a space.
            return LanguageHelper.get("MiscExpShort") + " " + LanguageHelper.get("GameShop_SellExpTitle");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_ASSIST_BONUS)) {
            return LanguageHelper.get("FinanceKey40");
        }
        else if (title.equals(GameGlobals.FINANCE_CONTRACT_APP_NAT_BONUS)) {
            return LanguageHelper.get("FinanceKey33");
        }


        return null;
    }


    /**
     * Every threshold the balance meets is passed to achievementGained on each call, so a balance
     * of 12 million passes the 100K, 500K, 1M and 10M achievements together.
     */
    public void handleAchievements(long balance) {
        //was a millionaire previously?
        boolean millionBefore = FSApp.userManager.userAchievements.hasEarned(AchievementType.ACHIEVE_EARN_1M);

        if (balance >= 100000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_100K);
        }
        if (balance >= 500000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_500K);
        }
        if (balance >= 1000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_1M);
        }
        if (balance >= 10000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_10M);
        }
        if (balance >= 50000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_50M);
        }
        if (balance >= 100000000) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_EARN_100M);
        }

        //millionaire now
        boolean millionNow = FSApp.userManager.userAchievements.hasEarned(AchievementType.ACHIEVE_EARN_1M);
        if (!millionBefore && millionNow) {
            FSApp.userManager.userMessages.addMessage("msg_moneybag", LanguageHelper.get("Finance_MillionDesc"));
        }
    }

    /**
     * Pays only on weeks whose number is a whole multiple of WEEKS_IN_MONTH, and that includes
     * week 0. It requires the interest upgrade and a positive balance.
     */
    public void handleMonthlyInterest() {
        //given at the end of each month

        //not the end of a month?
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() % GameGlobals.WEEKS_IN_MONTH > 0) {
            return;
        }

        //have interest upgrade?
        if (FSApp.userManager.gameUpgrades.getUpgradeLevel(GameGlobals.GAME_UPGRADE_INTEREST_RATE) == 0) {
            return;
        }

        long balance = getBalance();
        if (balance <= 0) {
            return;
        }

        //get monthly interest amount
        int monthlyInterest = (int)Math.ceil(balance
                * (FSApp.userManager.gameUpgrades.getInterestRate() / GameGlobals.MONTHS_IN_YEAR));

        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_INTEREST, monthlyInterest);
    }


    /**
     * Fires only on the week the balance goes from zero or above to below zero; staying in debt
     * does not repeat the message.
     */
    public void handleInDebtMsg(long prevWeekBalance, long newBalance) {
        //was out of debt last week?
        if (prevWeekBalance < 0) {
            return;
        }

        //now in debt?
        if (newBalance < 0) {
            FSApp.userManager.userMessages.addMessage("msg_debt", LanguageHelper.get("Finance_DebtDesc"));
        }
    }

    /**
     * Fires only when the balance first reaches 250000, and then only when the oneInXChance(4)
     * roll succeeds. If the roll fails, the balance is already at or above the threshold by the
     * next week, so the message is not retried unless the balance drops below it again.
     */
    public void handleShopMsg(long prevWeekBalance, long newBalance) {
        //had enough last week to buy something in the shop?
        long lowestPrice = 250000;
        if (prevWeekBalance >= lowestPrice) {
            return;
        }

        //now got enough to buy something in the shop?
        if (newBalance < lowestPrice) {
            return;
        }

        //do show msg?
        if (!HelperMaths.oneInXChance(4)) {
            return;
        }

        //show msg
        FSApp.userManager.userMessages.addResponseMessage("msg_shop", LanguageHelper.get("Finance_ShopDesc"),
                ResponseMsgId.MSG_RESP_NAV_STORE);
    }

    public void handleInvestmentAvailableMsg(long prevWeekBalance, long newBalance) {
        // Reputation is truncated to an int before it is used to look up which investments are
        // available.
        int repLevel = (int)FSApp.userManager.userPlayer.getReputation();

        //had enough last week for at least 1 investment option?
        boolean hadBefore = FSApp.userManager.userInvestments.isInvestmentAvailableForRep(repLevel, prevWeekBalance);
        if (hadBefore) {
            return;
        }

        //have enough to purchase at least 1 investment option now?
        boolean hasNow = FSApp.userManager.userInvestments.isInvestmentAvailableForRep(repLevel, newBalance);
        if (!hasNow) {
            return;
        }

        //show a message to the player
        FSApp.userManager.userMessages.addResponseMessage("headinvest", LanguageHelper.get("Invest_InvestAvDesc"),
                ResponseMsgId.MSG_RESP_NAV_INVESTMENTS);
    }

    public void handleTrainingStarAvailableMsg(long prevWeekBalance, long newBalance) {
        // The lowest practise star level is treated as the next star to buy; its cost is looked up
        // from PRACTISE_COSTS.
        int nextTrainStarLevel = (int)FSApp.userManager.userPlayer.abilities.getLowestPractiseStarLevel();
        // The index is clamped to the last slot so that this lookup stays in range even when every
        // star is filled; that case is then rejected just below.
        int trainCost = GameGlobals.PRACTISE_COSTS.get(Math.min(nextTrainStarLevel, GameGlobals.PRACTISE_STARS_MAX - 1));

        //if no more star slots left then dont show msg
        if (nextTrainStarLevel >= GameGlobals.PRACTISE_STARS_MAX) {
            return;
        }

        //did not have enough last week?
        if (prevWeekBalance >= trainCost) {
            return;
        }

        //have enough now?
        if (newBalance < trainCost) {
            return;
        }

        //show a message
        FSApp.userManager.userMessages.addResponseMessage("trainingstar", LanguageHelper.get("Message_TrainingAv"),
                ResponseMsgId.MSG_RESP_NAV_ABILITY);
    }



    public long getStartingCash() {
        return CareerAbilityHandler.getInstance().getMoney();
    }


    /**
     * Replaces the whole ledger with the decompressed JSON map and restores the stored weekly
     * balance, so the next weekly comparison continues from the saved state.
     */
    public void load(FSDB fsdb, Gson gson) {
        String str = fsdb.getString(PERSIST_FINANCE_DICT_TAG);
        str = StringCompressUtil.decompressString(str);
        moneyDict = gson.fromJson(str, new TypeToken<HashMap<String, MoneyEntry>>()
        {}.getType());

        prevWeekBalance = fsdb.getLong(PERSIST_TAG_PREV_BAL);
    }

    /**
     * Mirrors load: the ledger is written as compressed JSON and the weekly balance as a long
     * under the two tags. Both writes go to the caller's editor, which the caller is responsible
     * for committing.
     */
    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        String str = gson.toJson(moneyDict);
        str = StringCompressUtil.compressString(str);

        fsdb.putString(PERSIST_FINANCE_DICT_TAG, str, editor);
        fsdb.putLong(PERSIST_TAG_PREV_BAL, prevWeekBalance, editor);
    }
}
