package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galvitor.footballsuperstar2.FSApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Singleton over the SharedPreferences file that holds the saved game. The put methods only
 * write into the editor they are given; the caller commits it.
 */
public class FSDB {

    public static final String PREFS_NAME = "FSDB";
    /**
     * Joins list entries into one stored string (UserDefaultsImportExport splits on the same).
     */
    private static final String LIST_SEPARATOR = "‚‗‚";

    private static FSDB instance;

    private final SharedPreferences preferences;

    private FSDB(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static FSDB getInstance() {
        if (instance == null) {
            instance = new FSDB(FSApp.appContext);
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean objectExists(String key) {
        return preferences.contains(key);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public ArrayList<String> getListString(String key) {
        String joined = getString(key);
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split(LIST_SEPARATOR)));
    }

    public void putString(String key, String value, SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }

    public void putInt(String key, int value, SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }

    public void putFloat(String key, float value, SharedPreferences.Editor editor) {
        editor.putFloat(key, value);
    }

    public void putLong(String key, long value, SharedPreferences.Editor editor) {
        editor.putLong(key, value);
    }

    public void putBoolean(String key, boolean value, SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }

    public void putListString(String key, ArrayList<String> value, SharedPreferences.Editor editor) {
        editor.putString(key, TextUtils.join(LIST_SEPARATOR, value));
    }
}
