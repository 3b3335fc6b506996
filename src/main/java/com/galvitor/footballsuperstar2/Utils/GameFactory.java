/*
 * Loads, validates, saves and tears down the game state held in FSApp's static userManager and
 * dataManager, and caches the start year. loadAll returns only when the loaded state passes
 * isLoadValid, saveAll goes through isOkToSave, and closeFactory tidies up each manager in turn.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.util.Log;

import com.galvitor.footballsuperstar2.Exceptions.SBException1;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;

public class GameFactory {

    /**
     * Cached start year. A value of 0 or below means it has not been read yet.
     */
    private static int __startYear = 0;

    public static void loadAll() {

        final String _LOGTAG = "SB-DEBUG";

        try {
            Log.d(_LOGTAG, "loading via preferences...");
            FSApp.userManager.load();

            if (isLoadValid())
                return;

        } catch (Exception e) {
            Log.d(_LOGTAG, "normal preferences load failed!");
        }


        // Reached both when load throws and when a load that completes fails isLoadValid.
        throw new SBException1();
    }

    public static boolean isOkToSave() {
        // Saving is refused while userManager or its player is null, or while the player's role is
        // GK.
        if (FSApp.userManager != null && FSApp.userManager.userPlayer != null && FSApp.userManager.userPlayer.role != FootyRole.GK)
            return true;
        else return false;

    }

    public static void saveAll() {

        if (!isOkToSave()) {
            return;
        }

        FSApp.userManager.save();
    }

    public static void resetStartYear() {
        __startYear = 0;
    }

    /**
     * After resetStartYear, the next call re-reads GameOptions. Until then, any positive value is
     * kept.
     */
    public static int getStartYear() {
        if (__startYear <= 0)
            __startYear = GameOptions.getStartYear();

        return __startYear;
    }

    public static void closeFactory() {
        FSApp.userManager.tidyUp();
        FSApp.userManager.gridLookupManager.tidyUp();
        FSApp.dataManager.tidyUp();
    }

    private static boolean isLoadValid() {
        // The load is valid only when the player, role, country code, abilities, the resolved
        // Country with code and name, the three cup competitions and the lifestyle all exist.
        if (FSApp.userManager == null || FSApp.userManager.userPlayer == null || FSApp.userManager.userPlayer.role == null
                || FSApp.userManager.userPlayer.countryCode == null || FSApp.userManager.userPlayer.abilities == null) return false;

        Country c = FSApp.userManager.countryFactory.getCountry(FSApp.userManager.userPlayer.countryCode);
        if (c == null || c.code == null || c.name == null) return false;
        else if (FSApp.userManager.gameData.champsLeague == null || FSApp.userManager.gameData.europaLeague == null
                || FSApp.userManager.gameData.superCup == null) return false;
        else if (FSApp.dataManager.getLifestyleHandler().lifestyle == null) return false;

        Log.d("SB-DEBUG", "validateLoad COMPLETE");

        return true;
    }
}
