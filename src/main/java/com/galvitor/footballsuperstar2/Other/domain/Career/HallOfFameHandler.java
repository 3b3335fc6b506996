/*
 * Keeps the hall of fame list, newest first, as a lazily loaded singleton. The whole list is
 * serialized to JSON with Gson, compressed with StringCompressUtil and stored as a single string
 * in shared preferences; load reverses these steps. newEntry prepends an entry and trims the list,
 * and updateEntry replaces the newest entry. getEntries returns either the stored order or a
 * reputation ordering from SortHelper.
 */
package com.galvitor.footballsuperstar2.Other.domain.Career;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.Enums.GameMode;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;

public class HallOfFameHandler {
    /**
     * Same preferences file name as CareerAbilityHandler, so both handlers share one file and
     * differ only by key.
     */
    public static final String MY_PREFS_NAME = "Pref_Football_Superstar2";
    private static final int MAX_ENTRIES = 20;
    private static HallOfFameHandler single_instance = null;
    public static final String PERSIST_HALL_OF_FAME_TAG = "HallOfFameHandler.entries";
    //save/load this
    ArrayList<HallOfFameEntry> entries;

    public static synchronized HallOfFameHandler getInstance() {
        if (single_instance == null) {
            single_instance = new HallOfFameHandler();
            single_instance.load();
        }
        return single_instance;
    }

    public static void close(boolean deleteData) {
        if (single_instance != null) {

            if (deleteData) {
                single_instance.delete();
            }

            single_instance = null;

        }
    }

    /**
     * Mode 0 and any unknown mode return the field itself, so changes made by the caller alter the
     * handler's list.
     */
    public ArrayList<HallOfFameEntry> getEntries(int sortMode) {
        switch (sortMode) {
            default:
            case 0:
                return entries;
            case 1:
                return SortHelper.sortHallOfFameByRep(entries);
        }

    }

    /**
     * The new entry goes to index 0. Trimming only starts once the size passes 20 and then keeps
     * 21. For example, 20 entries plus one gives 21, which is kept whole; the next add makes 22,
     * which is cut back to 21. The sublist is copied so the field does not hold a view.
     */
    public void newEntry(String playerName, String countryCode, FootyRole posistion, String teamName, float reputation, GameMode gameMode) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        HallOfFameEntry entry = new HallOfFameEntry(playerName, countryCode, posistion, teamName, reputation, gameMode);
        entries.add(0, entry);

        //keep at most MAX_ENTRIES + 1
        if (entries.size() > MAX_ENTRIES) {
            entries = new ArrayList<>(entries.subList(0, MAX_ENTRIES + 1));
        }
        save();
    }

    /**
     * Prepends the new entry, then removes the previous newest entry, now at index 1. Trimming
     * happens first, so with 21 entries the add cuts back to 21 and the removal leaves 20. With an
     * empty list, nothing is removed. newEntry has already saved, so this second save stores the
     * list after the removal.
     */
    public void updateEntry(String playerName, String countryCode, FootyRole posistion, String teamName, float reputation, GameMode gameMode) {
        //remove the old and add a new
        newEntry(playerName, countryCode, posistion, teamName, reputation, gameMode);

        if(entries.size() > 1) {
            entries.remove(1);
        }

        save();
    }


    /**
     * A missing key means no saved data and gives an empty list. Otherwise the string is
     * decompressed before Gson parses it.
     */
    private void load() {
        Gson gson = new GsonBuilder().create();
        String jsonString = getStringOption(FSApp.appContext, PERSIST_HALL_OF_FAME_TAG);
        if (jsonString == null) {
            entries = new ArrayList<>();
        } else {
            jsonString = StringCompressUtil.decompressString(jsonString);
            entries = gson.fromJson(jsonString, new TypeToken<ArrayList<HallOfFameEntry>>() {
            }.getType());

        }
    }

    /**
     * Rewrites the entire list on every change.
     */
    private void save() {
        Gson gson = new GsonBuilder().create();
        String jsonString = gson.toJson(entries);

        jsonString = StringCompressUtil.compressString(jsonString);


        setStringOption(FSApp.appContext, PERSIST_HALL_OF_FAME_TAG, jsonString);


    }

    private static void setStringOption(Context context, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null when the key is absent, which load uses to detect a first run.
     */
    private static String getStringOption(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    private static void removeObjectForKey(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * Removes only the stored string; the in-memory list stays until close drops the instance.
     */
    private void delete() {

        removeObjectForKey(FSApp.appContext, PERSIST_HALL_OF_FAME_TAG);

    }


}
