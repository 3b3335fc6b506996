/*
 * Ordered Europa League stages that EuropaLeagueHandler.weeklyProcessing steps through, from
 * waiting to finished.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague;

import java.io.Serializable;

public enum EuropaLeagueStage implements Serializable {
    EUROPA_LEAGUE_WAITING, EUROPA_LEAGUE_QUALIFYING, EUROPA_LEAGUE_GROUP, EUROPA_LEAGUE_KNOCKOUT, EUROPA_LEAGUE_FINISHED
}
