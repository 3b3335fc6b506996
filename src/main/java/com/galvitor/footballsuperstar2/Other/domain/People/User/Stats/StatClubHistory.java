/*
 * Accumulates appearances, goals and assists for one team and year, with the fee fixed at
 * creation. Counters start at zero and change only through the add methods; debug writes the
 * fields to the Android log.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

import android.util.Log;

public class StatClubHistory {
    public int teamUUID;
    public int year;
    public int apps;
    public int goals;
    public int assists;
    public int fee;

    public StatClubHistory(int teamUUID, int year, int fee){
        this.teamUUID = teamUUID;
        this.year = year;
        this.apps = 0;
        this.goals = 0;
        this.assists = 0;
        this.fee = fee;
    }

    public void addAppearance(){
        this.apps++;
    }

    /**
     * Adds the count exactly as given, so a negative argument lowers the total.
     */
    public void addGoals(int goals){
        this.goals += goals;
    }

    public void addAssists(int assists){
        this.assists += assists;
    }

    public void debug(){
        Log.d(this.getClass().getName(), "TeamUUID:"+this.teamUUID+", Year:"+this.year
                +", Apps:"+this.apps+",  Goals:%"+this.goals+",  Fee:"+this.fee);
    }
}
