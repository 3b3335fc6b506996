/*
 * Accumulates national-team appearances, goals and assists, keyed by team UUID and debut year.
 * Counters start at zero and change only through the add methods; debug writes the fields to the
 * Android log.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

import android.util.Log;

public class StatNationalHistory {
    public int teamUUID;
    public int debutYear;
    public int apps;
    public int goals;
    public int assists;

    public StatNationalHistory(int teamUUID, int debutYear){
        this.teamUUID = teamUUID;
        this.debutYear = debutYear;
        this.apps = 0;
        this.goals = 0;
        this.assists = 0;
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
        Log.d(this.getClass().getName(), "TeamUUID:"+this.teamUUID+", Debut:"+this.debutYear
                +", Apps:"+this.apps+",  Goals:%"+this.goals
                +",  Assists:%"+this.assists);
    }
}
