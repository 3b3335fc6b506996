/*
 * Tracks an ability's level, the experience gathered toward the next level, and a separate
 * practise counter. Experience per level comes from the banded table in getMaxExpForLevel, and
 * money cost comes from a grid lookup. The batch methods replay top-up-and-promote on a fresh
 * copy, so they leave this object untouched, while debugGetCostAndExp runs the same walk on this
 * object itself.
 */
package com.galvitor.footballsuperstar2.Other.domain.Abilities;

import android.content.Context;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.io.Serializable;

public class AbilityLevel implements Serializable {
    public int currentLevel;
    public int currentExp;
    public int practiseLevel;

    public AbilityLevel() {
        this.currentLevel = 0;
        this.currentExp = 0;
        this.practiseLevel = 0;
    }

    public boolean supportsSecureCoding() {
        return true;
    }

    public boolean isLevelMaxed() {
        // Only exact equality counts, so a level set above the maximum through setCurrentLevel is
        // not treated as maxed.
        if (this.currentLevel == GameGlobals.MAX_REPUTATION_LEVEL) {
            return true;
        }

        return false;
    }

    public boolean isPromotionAvailable() {
        if (this.isLevelMaxed()) {
            return false;
        }

        // Surplus is allowed; e.g. at level 12 the threshold is 8, so 9 exp makes promotion
        // available.
        if (this.currentExp >= this.getMaxExpForCurrentLevel()) {
            return true;
        }

        return false;
    }

    public int getPromoteCost() {
        return this.getPromoteCost(this.currentLevel);
    }

    public void promote() {

        if (this.isPromotionAvailable()) {
            // Carries the surplus into the new level: level 12 with 9 exp becomes level 13 with 1
            // exp, and only one level is gained per call.
            this.currentExp -= this.getMaxExpForCurrentLevel();
            this.currentLevel++;

            if (this.currentLevel == GameGlobals.MAX_REPUTATION_LEVEL) {
                // At the top level experience is pinned to the full threshold, so the bar reads
                // 100% and getExpRequiredForPromotion returns 0.
                this.currentExp = this.getMaxExpForCurrentLevel();
            }
        }
    }

    public void addExp(int exp) {
        this.currentExp += exp;
    }

    public int getMaxExpForCurrentLevel() {
        return this.getMaxExpForLevel(this.currentLevel);
    }

    public int getExpRequiredForPromotion() {
        return this.getMaxExpForCurrentLevel() - this.currentExp;
    }

    public float getExpAsPercentage(int exp) {
        // Clamped to 0..1; e.g. 6 exp at level 12 gives 6/8 = 0.75, and 10 exp still gives 1.
        return Math.max(0, Math.min(1, ((float) exp / (float) this.getMaxExpForCurrentLevel())));
    }

    public float getExpAsPercentage() {
        return this.getExpAsPercentage(this.currentExp);
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public int gatBatchPromoteCost(int targetLevel) {
        if (this.currentLevel >= targetLevel) {
            return 0;
        }

        AbilityLevel levelCopy = new AbilityLevel();
        levelCopy.setCurrentLevel(this.currentLevel);
        levelCopy.setCurrentExp(this.currentExp);

        int totalCost = 0;

        // Each pass adds the copy's current-level cost, fills its experience exactly to the
        // threshold and promotes one level.
        while (levelCopy.currentLevel != targetLevel) {
            totalCost += levelCopy.getPromoteCost();
            levelCopy.addExp(levelCopy.getExpRequiredForPromotion());
            levelCopy.promote();
        }

        return totalCost;
    }

    public int gatBatchExpCost(int targetLevel) {
        if (this.currentLevel >= targetLevel) {
            return 0;
        }

        AbilityLevel levelCopy = new AbilityLevel();
        levelCopy.setCurrentLevel(this.currentLevel);
        levelCopy.setCurrentExp(this.currentExp);

        int totalExp = 0;

        // Only the first level credits existing experience: from level 9 with 1 exp to target 11
        // this sums 3 at level 9 plus 8 at level 10, giving 11.
        while (levelCopy.currentLevel != targetLevel) {
            totalExp += levelCopy.getExpRequiredForPromotion();
            levelCopy.addExp(levelCopy.getExpRequiredForPromotion());
            levelCopy.promote();
        }

        return totalExp;
    }

    /**
     * provingTasksRemaining is spent as an experience budget alongside money, and each level is
     * paid in full or not at all.
     */
    public int getBatchMaxPromoteLevel(long money, int provingTasksRemaining) {

        if (this.isLevelMaxed()) {
            return this.currentLevel;
        }

        AbilityLevel levelCopy = new AbilityLevel();
        levelCopy.setCurrentLevel(this.currentLevel);
        levelCopy.setCurrentExp(this.currentExp);

        while (levelCopy.currentLevel != GameGlobals.MAX_REPUTATION_LEVEL) {
            money -= levelCopy.getPromoteCost();
            provingTasksRemaining -= levelCopy.getExpRequiredForPromotion();

            // E.g. from level 0 with 0 exp and an exp budget of 10, levels 0 and 1 take 4 each;
            // level 2 needs 4 but only 2 remain, so 2 is returned if money suffices.
            if (money < 0 || provingTasksRemaining < 0) { //when out of money or exp
                return levelCopy.currentLevel; //return the max level
            } else {
                levelCopy.addExp(levelCopy.getExpRequiredForPromotion());
                levelCopy.promote();
            }
        }

        return (int) GameGlobals.MAX_REPUTATION_LEVEL;
    }

    public void practisePromote() {
        this.practiseLevel++;
    }

    public void practiseReset() {
        this.practiseLevel = 0;
    }

    public boolean isPractiseMaxed() {
        // practisePromote has no upper stop, so the check uses >= rather than equality.
        if (this.practiseLevel >= GameGlobals.PRACTISE_STARS_MAX) {
            return true;
        } else {
            return false;
        }
    }

    public int getPromoteCost(int level) {
        // The grid value for the level is cast to int, then passed through the Helper rounding
        // call with 2 as its digit count.
        int multiplier = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_ABILITY_PROMOTE_COST, level);
        return (int) Helper.roundDownToMostSignificantDigits(multiplier, 2);
    }

    public void debug() {

    }

    public void debugGetCostAndExp(Context context) {
        // Overwrites this object's state: it starts from level 0 and ends at the maximum level
        // with full experience, logging the summed experience and cost.
        this.currentLevel = 0;
        this.currentExp = 0;


        int costTotal = 0;
        int expTotal = 0;
        while (!this.isLevelMaxed()) {
            int exp = this.getMaxExpForCurrentLevel();
            expTotal += exp;
            this.addExp(exp);
            costTotal += this.getPromoteCost();
            this.promote();
        }

        Log.d(this.getClass().getName(), "" + Helper.commasToLongLongNumber(expTotal));
        Log.d(this.getClass().getName(), "" + Helper.commasToMoney(costTotal));
    }

    public int getMaxExpForLevel(int level) {

        // Ten-level bands: e.g. level 45 falls under 50 and needs 30, level 90 or above needs 150,
        // and any negative level needs 4.
        if (level < 10) {
            return 4;
        }

        if (level < 20) {
            return 8;
        }
        if (level < 30) {
            return 12;
        }
        if (level < 40) {
            return 20;
        }
        if (level < 50) {
            return 30;
        }
        if (level < 60) {
            return 50;
        }
        if (level < 70) {
            return 75;
        }
        if (level < 80) {
            return 100;
        }
        if (level < 90) {
            return 125;
        }

        return 150;
    }
}
