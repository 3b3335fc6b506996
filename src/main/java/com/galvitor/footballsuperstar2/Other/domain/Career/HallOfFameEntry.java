/*
 * One finished career's hall of fame record, held in plain public fields. HallOfFameHandler
 * serializes these fields with Gson by field name, so renaming a field changes the stored JSON and
 * how existing saves are read.
 */
package com.galvitor.footballsuperstar2.Other.domain.Career;

import com.galvitor.footballsuperstar2.Enums.GameMode;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;

public class HallOfFameEntry {


    public String playerName;
    public String countryCode;
    public FootyRole position;
    public String teamName;
    public float reputation;
    public GameMode gameMode;

    public HallOfFameEntry(String playerName, String countryCode, FootyRole posistion, String teamName, float reputation, GameMode gameMode) {
        this.playerName = playerName;
        this.countryCode = countryCode;
        this.position = posistion;
        this.teamName = teamName;
        this.reputation = reputation;
        this.gameMode = gameMode;

    }

}
