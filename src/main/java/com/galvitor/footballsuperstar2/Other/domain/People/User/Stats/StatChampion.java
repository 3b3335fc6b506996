/*
 * Stores a winner and runner-up as team UUIDs and resolves each to a Team through the user's game
 * data on every call, so no Team object is held here.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;

public class StatChampion {
    public int winnerUUID;
    public int runnerUpUUID;

    public StatChampion(int winner, int runnerUp){
        this.winnerUUID = winner;
        this.runnerUpUUID = runnerUp;
    }

    public Team getWinner(){
        return FSApp.userManager.gameData.getTeamWithUUID(this.winnerUUID);
    }

    public Team getRunnerUp(){
        return FSApp.userManager.gameData.getTeamWithUUID(this.runnerUpUUID);
    }
}
