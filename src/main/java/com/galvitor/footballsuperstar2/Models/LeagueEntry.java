/*
 * Holds one team's league-table counters, played, won, drawn, lost, goals for and against, and
 * points, and looks the team up by UUID in the global game data on each getTeam call.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.FSApp;

public class LeagueEntry {

    public int leagueTeamUUID;
    public int played;
    public int won;
    public int drawn;
    public int lost;
    public int goalsFor;
    public int goalsAgainst;
    public int points;

    public LeagueEntry(int teamUUID) {
        this.leagueTeamUUID = teamUUID;
        this.reset();
    }

    public void reset() {
        this.played = 0;
        this.won = 0;
        this.drawn = 0;
        this.lost = 0;

        this.goalsFor = 0;
        this.goalsAgainst = 0;
        this.points = 0;
    }

    public Team getTeam() {
        return FSApp.userManager.gameData.getTeamWithUUID(this.leagueTeamUUID);
    }
}
