/*
 * Lists the competition's stages in the order ChampsLeagueHandler moves through them, ending with
 * finished.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague;

import java.io.Serializable;

public enum ChampsLeagueStage implements Serializable {
    CHAMPS_LEAGUE_QUALIFYING,
    CHAMPS_LEAGUE_GROUP,
    CHAMPS_LEAGUE_KNOCKOUT,
    CHAMPS_LEAGUE_FINISHED
}
