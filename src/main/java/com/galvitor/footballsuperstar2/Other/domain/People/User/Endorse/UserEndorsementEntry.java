/*
 * Tracks one endorsement deal held by the user: an index into the endorsement handler's list, the
 * weeks left and the weekly payment. Each weeklyProcessing call books one week's money to finance
 * and stats before counting down.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Endorse;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Endorse.Endorsement;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

public class UserEndorsementEntry {
    public int indexNo;
    public int weeksRemaining;
    public int moneyPerWeek;

    public UserEndorsementEntry(int index, int remaining, int money){
        this.indexNo = index;
        this.weeksRemaining = remaining;
        this.moneyPerWeek = money;
    }

    public void weeklyProcessing(){
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ENDORSEMENT_INCOME, this.moneyPerWeek);
        FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_ENDORSEMENT_EARNINGS, this.moneyPerWeek);
        // The count drops after paying, so a deal created with 4 weeks pays on four calls before
        // hasExpired returns true.
        this.weeksRemaining--;
    }

    public Endorsement getEndorsement(){
        return FSApp.dataManager.getEndorsementHandler().endorsements.get(indexNo);
    }

    public boolean hasMonthRemaining(){
        return this.weeksRemaining == GameGlobals.WEEKS_IN_MONTH;
    }

    public boolean hasExpired(){
        return this.weeksRemaining <= 0;
    }
}
