package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Utils.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs B1 and B2: a new game from the main menu, through the intro and character creation, to the
 * hub; the intro builds the world from the extracted 2026 data set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {

    @Test
    public void newCareerReachesTheHub() throws Exception {
        // Runs the whole new-game flow; every assert after it reads the process-wide
        // FSApp.userManager that this flow leaves filled.
        MessageActivity hub = GameDriver.newGameToHub();
        assertEquals("Sam", FSApp.userManager.userPlayer.firstname);
        AppStartTest.snapshot(hub, "hub");

        // The world of the 2026 set: every region with its leagues and a season of fixtures, the
        // European qualifiers drawn and national teams for the ranked countries.
        GameData world = FSApp.userManager.gameData;
        assertEquals(27, world.regions.size());
        for (Region region : world.regions) {
            for (DomesticLeague league : region.leagues) {
                // The message names the country and league, so a failure points at the one left
                // without fixtures.
                assertFalse(region.countryName + " " + league.name, league.leagueFixtures.isEmpty());
            }
        }
        assertFalse(world.champsLeague.qualifyingStage.getAllFixtures().isEmpty());
        // FRA must resolve once the world is built.
        assertNotNull(FSApp.userManager.countryFactory.getCountry("FRA"));
        assertFalse(world.allNationalTeams.isEmpty());
    }
}
