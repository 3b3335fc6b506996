package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue 14: the main menu's Language button shows each of the eleven languages in its own texts. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    @Test
    public void languageButtonCyclesThroughElevenLanguages() {
        List<Activity> created = new ArrayList<>();
        ((Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
                    public void onActivityStarted(Activity a) { }
                    public void onActivityResumed(Activity a) { }
                    public void onActivityPaused(Activity a) { }
                    public void onActivityStopped(Activity a) { }
                    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                    public void onActivityDestroyed(Activity a) { }
                });
        MainMenuActivity menu = GameDriver.startToMenu();
        Set<String> labels = new HashSet<>();
        for (int language = 1; language <= 11; language++) {
            GameDriver.click(menu, R.id.btnLanguage);
            menu = (MainMenuActivity) created.get(created.size() - 1);
            String newGame = ((TextView) menu.findViewById(R.id.btnNewGame)).getText().toString();
            String sound = ((TextView) menu.findViewById(R.id.btnSound)).getText().toString();
            assertFalse(newGame.startsWith("MainMenu_") || sound.startsWith("MainMenu_"));
            labels.add(newGame);
            assertEquals(String.valueOf(language % 11), GameOptions.getPreferredLocale());
        }
        // Eleven taps come back to English, after ten other languages with texts of their own.
        assertEquals("New Game", ((TextView) menu.findViewById(R.id.btnNewGame)).getText().toString());
        assertEquals(11, labels.size());
    }
}
