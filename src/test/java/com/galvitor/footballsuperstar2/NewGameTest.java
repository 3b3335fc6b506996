package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;

import com.galvitor.footballsuperstar2.Activities.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs B1 and B2: a new game from the main menu, through the intro and character creation, to the hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {

    @Test
    public void newCareerReachesTheHub() throws Exception {
        MessageActivity hub = GameDriver.newGameToHub();
        assertEquals("Sam", FSApp.userManager.userPlayer.firstname);
        AppStartTest.snapshot(hub, "hub");
    }
}
