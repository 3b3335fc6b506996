/*
 * Prices one investment by reputation. The constructor looks up a maximum cost in the shared grid
 * and derives a maximum weekly profit from it. The per-star methods then scale both for upgrade
 * levels 1 to 4: cost in tenths of maxCost and profit in quarters of maxProfit, each passed
 * through the helper's two-digit round-down before it is returned.
 */
package com.galvitor.footballsuperstar2.Other.domain.Investments;

import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

public class Investment {
    private static float PROFIT_MIN_PERCWNT = 0.50f;

    public int reputation;
    public String resourceTextId;
    public String icon;
    int maxCost;
    int maxProfit;

    public Investment(int rep, String title, String prefix) {
        this.reputation = rep;
        this.resourceTextId = title;

        this.icon = prefix;
        // maxCost must be set before calcMaxProfit runs, because that method reads the field; in
        // the other order profit would be derived from 0.
        this.maxCost = calcMaxCostForRep(rep);
        this.maxProfit = calcMaxProfit();
    }

    public int getUpgradeCostForStars(int star) {
        int roundedCost = (int)Helper.roundDownToMostSignificantDigits(starPercentCost(star), 2);
        return roundedCost;
    }

    public int getProfitForStars(int star) {
        // The float product is cast to long, which drops any fraction before rounding; for
        // example, maxProfit 1000 at star 3 gives 750.
        int profit = (int)Helper.roundDownToMostSignificantDigits((long)(maxProfit * starPercentProfit(star)), 2);
        return profit;
    }

    public void debug() {
        Log.d(getClass().getName(), "-------------------------------------");
        Log.d(getClass().getName(), "Rep:                " + reputation);
        Log.d(getClass().getName(), "Title:              " + resourceTextId);
        Log.d(getClass().getName(), "_maxCost:           " + maxCost);
        Log.d(getClass().getName(), "_maxProfit:         " + maxProfit);
        Log.d(getClass().getName(), "-------------------------------------");
    }

    public int calcMaxCostForRep(int rep) {
        // FSApp.userManager and its gridLookupManager must exist before any Investment is built.
        long maxCost = (long) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_INVESTMENT_COST, rep);
        int roundedCost = (int)Helper.roundDownToMostSignificantDigits(maxCost, 2);
        return roundedCost;
    }

    public int calcMaxProfit() {
        // Two and a half years of weeks; if WEEKS_IN_YEAR were 52, this would be 104 + 26 = 130.
        int numWeeks = (GameGlobals.WEEKS_IN_YEAR*2) + (GameGlobals.WEEKS_IN_YEAR / 2);
        // Integer division truncates before roundMoney sees the value.
        int maxProfit = Helper.roundMoney(maxCost / numWeeks);
        return maxProfit;
    }

    public int starPercentCost(int star) {
        // Stars 1 to 4 give 10% to 40% of maxCost; for example, maxCost 12345 gives 1234 per
        // tenth, so star 3 costs 3702. Any other star costs 0.
        int oneTenthCost = maxCost / 10;
        switch (star) {
            case 1:
                return oneTenthCost;
            case 2:
                return oneTenthCost * 2;
            case 3:
                return oneTenthCost * 3;
            case 4:
                return oneTenthCost * 4;
        }
        return 0;
    }

    public float starPercentProfit(int star) {
        // Each star adds a quarter of maxProfit; any other value gives 0.
        switch (star) {
            case 1:
                return 0.25f;
            case 2:
                return 0.5f;
            case 3:
                return 0.75f;
            case 4:
                return 1f;
        }
        return 0f;
    }
}
