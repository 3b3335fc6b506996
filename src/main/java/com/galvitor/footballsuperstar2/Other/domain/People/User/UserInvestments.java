/*
 * Tracks which investments the player owns and at how many stars, storing each as an entry that
 * holds the investment's position in the data manager's investment list rather than the investment
 * itself. Buying or upgrading charges the player's finances, and weeklyProcessing credits the
 * combined weekly profit with the game-upgrade bonus applied. newGame resets ownership, then
 * grants the career-unlocked stars on the first catalogue investment. The owned list is kept as
 * compressed JSON under a single key through load and save.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Investments.Investment;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Invest.UserInvestmentEntry;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;

/**
 * whenever your player has managed to save up some cash they might want to invest it
 */

public class UserInvestments {

    public static final String PERSIST_BOUGHT_INVESTMENTS_TAG = "UserInvestments.boughtInvestments";

    /**
     * Entries are matched to catalogue investments only by indexNo, so the catalogue's order must
     * stay the same between saving and loading.
     */
    public ArrayList<UserInvestmentEntry> boughtInvestments = new ArrayList<>();

    public void newGame() {
        boughtInvestments.clear();
        // Clearing must come first, because setCareerUnlocks appends a new entry for index 0 and
        // would otherwise add a second one.
        setCareerUnlocks(CareerAbilityHandler.getInstance().getPropertyStars());
    }

    public void newSeason() {

    }

    public void weeklyProcessing() {
        processWeeklyInvestments();
    }

    public UserInvestmentEntry getEntry(Investment entry) {
        // Converts the investment to its catalogue position; a null result below means the player
        // owns none of it, which callers treat as zero stars.
        int listIndex = FSApp.dataManager.getInvestmentHandler().investments.indexOf(entry);
        for (UserInvestmentEntry boughtEntry : boughtInvestments) {
            if (boughtEntry.indexNo == listIndex)
                return boughtEntry;
        }

        return null;
    }

    /**
     * Returns true as soon as one investment within the reputation has an affordable next star.
     * For example, an owned entry at 2 stars is tested against the price for star 3, while an
     * unowned one is tested against the one-star price.
     */
    public boolean isInvestmentAvailableForRep(int reputation, long money) {
        ArrayList<Investment> investments = FSApp.dataManager.getInvestmentHandler().investments;
        for (Investment investment : investments) {
            if (investment.reputation > reputation)
                continue;

            UserInvestmentEntry entry = getEntry(investment);

            int currentStarCount = (entry == null) ? 0 : entry.stars;

            //check if we have maxxed out
            if (currentStarCount == GameGlobals.MAX_INVEST_STARS)
                continue;

            ++currentStarCount;
            if (investment.getUpgradeCostForStars(currentStarCount) <= money)
                return true;
        }

        return false;
    }

    public void buy(Investment entry) {
        //check if player already has a matching entry
        UserInvestmentEntry boughtEntry = getEntry(entry);

        // On a first purchase the price for one star is charged and a new entry is stored under
        // the catalogue position.
        if (boughtEntry == null) {
            //bought entry from list
            int listIndex = FSApp.dataManager.getInvestmentHandler().investments.indexOf(entry);

            //create bought entry
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_INVEST_PURCHASE, -entry.getUpgradeCostForStars(1));

            boughtInvestments.add(new UserInvestmentEntry(listIndex));
        } else {
            // Upgrading before charging means boughtEntry.stars already holds the new count, so
            // the charge is the price of the star just gained.
            boughtEntry.upgrade();  //upgrade with standard tier increase
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_INVEST_PURCHASE, -entry.getUpgradeCostForStars(boughtEntry.stars));
        }
    }

    public long getTotalIncomePerWeek() {
        float bonusAmountPercentage = FSApp.userManager.gameUpgrades.getInvestBonus();
        long totalMoney = 0;
        for (UserInvestmentEntry entry : boughtInvestments) {
            float weeklyProfit = entry.getWeeklyProfit();
            // The bonus is applied and truncated per entry before summing. For example, a profit
            // of 100.6 with a bonus of 0.25 gives 125.75, which adds 125.
            totalMoney += (int)(weeklyProfit + weeklyProfit * bonusAmountPercentage);   //cast to int to round off decimal digits
        }

        return totalMoney;
    }

    public int getTotalStarCount() {
        int numStars = 0;
        for (UserInvestmentEntry entry : boughtInvestments) {
            numStars += entry.stars;
        }

        return numStars;
    }

    public float getAsPercentComplete() {
       int totalPossibleStarCount = FSApp.dataManager.getInvestmentHandler().getTotalMaxStarCount();

        // The ratio of owned stars to the catalogue's maximum, e.g. 6 of 24 gives 0.25.
        return (float)getTotalStarCount() / (float)totalPossibleStarCount;
    }

    public void debug() {
        Log.d(getClass().getName(), "Investments Purchased:" + boughtInvestments.toString());
    }

    public void processWeeklyInvestments() {
        long weeklyProfit = getTotalIncomePerWeek();
        // Only a positive total posts the finance entry and the earnings stat, so a week with no
        // investments leaves both untouched.
        if (weeklyProfit > 0) {
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_INVEST_INCOME, weeklyProfit);
            //stats
            FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_INVESTMENT_EARNINGS, weeklyProfit);
        }
    }

    /**
     * investmentCount is used as a star count. Zero grants nothing; otherwise the first catalogue
     * investment is added and upgraded investmentCount-1 times, e.g. 3 gives the new entry plus
     * two upgrades, with no charge to finances.
     */
    public void setCareerUnlocks(int investmentCount) {
        if (investmentCount == 0)
            return;
        
        //add first entry
        boughtInvestments.add(new UserInvestmentEntry(0));
        UserInvestmentEntry boughtEntry = getEntry(FSApp.dataManager.getInvestmentHandler().investments.get(0));

        //upgrade until it has the unlocked star count
        for (int i = 1; i < investmentCount; ++i) {
            boughtEntry.upgrade();
        }
    }

    public void load(FSDB db, Gson gson) {
        // Replaces the whole list with the decoded one instead of merging it.
        boughtInvestments = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_BOUGHT_INVESTMENTS_TAG)), new TypeToken<ArrayList<UserInvestmentEntry>>() {}.getType());
    }

    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor) {
        db.putString(PERSIST_BOUGHT_INVESTMENTS_TAG, StringCompressUtil.compressString(gson.toJson(boughtInvestments)), editor);
    }
}
