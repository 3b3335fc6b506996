/*
 * Records one investment the user owns as an index into the investment handler's list plus a star
 * level that starts at 1 and rises by one per upgrade. Weekly profit is looked up from that
 * investment for the current stars.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Invest;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Investments.Investment;

public class UserInvestmentEntry {
    public int indexNo;
    public int stars;

    public UserInvestmentEntry(int index){
        this.indexNo = index;
        this.stars = 1;
    }

    public void upgrade(){
        this.stars++;
    }

    public Investment getInvestment(){
        return FSApp.dataManager.getInvestmentHandler().investments.get(indexNo);
    }

    public int getWeeklyProfit(){
        return this.getInvestment().getProfitForStars(this.stars);
    }
}
