/*
 * Holds user preferences (real-time match speed, whether a custom file was loaded, and reward
 * auto-collect) and saves and loads them. The constructor applies the newGame defaults. Match
 * speed is stored as Gson JSON, and the booleans are stored directly.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchSpeed;
import com.galvitor.footballsuperstar2.Utils.FSDB;

public class UserSettings {

    // Constants
    public static final String PERSIST_MATCHSPEED_TAG = "UserSettings.matchSpeed";
    public static final String PERSIST_CUSTOM_FILE_LOADED_TAG = "UserSettings.customFileLoaded";
    public static final String PERSIST_REWARD_AUTO_COLLECT_TAG = "UserSettings.rewardAutoCollect";

    /**
     * Always returns true; nothing in this class depends on it.
     */
    public boolean supportsSecureCoding() {
        return true;
    }

    // Variables
    public RTMatchSpeed matchSpeed;
    public boolean customFileLoaded;
    public boolean rewardAutoCollect;

    public UserSettings() {
        newGame();
    }

    public void newGame() {
        customFileLoaded = false;
        matchSpeed = RTMatchSpeed.RT_MATCH_SPEED_1;
        rewardAutoCollect = false;
    }

    /**
     * Match speed is parsed from its JSON string. Auto-collect falls back to false when a save has
     * no key for it, so older saves still load.
     */
    public void load(FSDB db, Gson gson) {
        customFileLoaded = db.getBoolean(PERSIST_CUSTOM_FILE_LOADED_TAG);

        String matchSpeedJson = db.getString(PERSIST_MATCHSPEED_TAG);
        matchSpeed = gson.fromJson(matchSpeedJson, new TypeToken<RTMatchSpeed>(){}.getType());

        if (db.contains(PERSIST_REWARD_AUTO_COLLECT_TAG)) {
            rewardAutoCollect = db.getBoolean(PERSIST_REWARD_AUTO_COLLECT_TAG);
        } else {
            rewardAutoCollect = false;
        }
    }

    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor) {
        db.putBoolean(PERSIST_CUSTOM_FILE_LOADED_TAG, customFileLoaded, editor);

        db.putString(PERSIST_MATCHSPEED_TAG, gson.toJson(matchSpeed), editor);
        db.putBoolean(PERSIST_REWARD_AUTO_COLLECT_TAG, rewardAutoCollect, editor);
    }

    // Weekly processing.
    public void weeklyProcessing() {

    }

    // New Season
    public void newSeason() {

    }
}
