/*
 * Stores the player's game settings and counters in one shared-preferences file named by
 * MY_PREFS_NAME, through static accessors. Each public setter or getter pairs a fixed key with a
 * typed private helper that opens the file and, for writes, commits at once. Getters pass a
 * fallback that is returned when the key was never written. Shown help popups differ: their codes
 * are kept as a string list through FSDB's list methods instead of the typed helpers. The class
 * holds no mutable fields, so values live only in storage.
 */
package com.galvitor.footballsuperstar2.Other.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.enums.CurrencySupported;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.ArrayList;
import java.util.Collections;

public class GameOptions {
    private static final String TAG = "GameOptions";
    /**
     * Public so other code can open the same preferences file; changing the name would leave
     * settings saved under the old name unread.
     */
    public static final String MY_PREFS_NAME = "Pref_Football_Superstar2";
    private static final String PERSIST_GAME_OPTIONS_MUSIC = "GameOptions.Music";
    private static final String PERSIST_GAME_OPTIONS_SOUND = "GameOptions.Sound";
    private static final String PERSIST_GAME_OPTIONS_REVIEWED = "GameOptions.Reviewed";
    private static final String PERSIST_GAME_OPTIONS_PREFERRED_LOCALE = "GameOptions.PreferredLocale";
    private static final String PERSIST_GAME_OPTIONS_CURRENCY = "GameOptions.Currency";
    private static final String PERSIST_GAME_OPTIONS_SHOWN_HELP_POPUPS = "GameOptions.HelpPopups";
    private static final String PERSIST_GAME_OPTIONS_REDEEM_CODE = "GameOptions.RedeemCode";
    private static final String PERSIST_GAME_OPTIONS_STARTED_WITH_REAL_NAMES = "GameOptions.RealNames";
    private static final String PERSIST_GAME_START_YEAR = "GameOptions.StartYear";
    private static final String PERSIST_GAME_CAREER_COUNT = "GameOptions.CareerCount";

    ///////////////////////
    // MUSIC
    //////////////////////
    public static void setMusic(boolean _music) {
        setBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_MUSIC, _music);
    }

    public static boolean isMusic() {
        // Music is on until the player first turns it off.
        return getBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_MUSIC, true);
    }

    ///////////////////////
    // SOUND
    //////////////////////
    public static void setSound(boolean _sound) {
        setBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_SOUND, _sound);
    }

    public static boolean isSound() {
        // Sound is on until the player first turns it off.
        return getBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_SOUND, true);
    }

    ///////////////////////
    // PREFERRED LOCALE
    //////////////////////
    public static void setPreferredLocale(String _name) {
        setStringOption(FSApp.appContext, PERSIST_GAME_OPTIONS_PREFERRED_LOCALE, _name);
    }

    public static String getPreferredLocale() {
        // Returns the string "0" if no locale was ever stored.
        return getStringOption(FSApp.appContext, PERSIST_GAME_OPTIONS_PREFERRED_LOCALE, "0");
    }

    ///////////////////////
    // REVIEWED
    //////////////////////
    public static void setReviewed(boolean _reviewed) {
        setBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_REVIEWED, _reviewed);
    }

    public static boolean isReviewed() {
        // False until setReviewed(true) has been stored.
        return getBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_REVIEWED, false);
    }

    ///////////////////////
    // CURRENCY
    //////////////////////
    public static void setCurrency(CurrencySupported _currency) {
        // Stores the constant's name, which is what valueOf in getCurrency parses back; a null
        // argument throws NullPointerException here.
        setStringOption(FSApp.appContext, PERSIST_GAME_OPTIONS_CURRENCY, _currency.toString());
    }

    public static CurrencySupported getCurrency() {
        // With nothing stored, the default currency's name is the fallback, so a fresh install
        // yields pound; a stored string that is not a constant name would make valueOf throw
        // IllegalArgumentException.
        return CurrencySupported.valueOf(getStringOption(FSApp.appContext,
                PERSIST_GAME_OPTIONS_CURRENCY, getDefaultCurrency().toString()));
    }

    public static String getCurrencySymbol() {
        CurrencySupported currencySupported = getCurrency();
        // Only pound and euro have cases; dollar has none and reaches the dollar sign after the
        // switch.
        switch (currencySupported) {
            case CURRENCY_POUND:
                return "£";

            case CURRENCY_EURO:
                return "€";
        }

        return "$";
    }

    public static CurrencySupported getDefaultCurrency() {
        return CurrencySupported.CURRENCY_POUND;
    }

    ///////////////////////
    // HELP POPUPS
    //////////////////////
    public static boolean hasShowHelp(String _code) {
        // The ignore flag is checked first, so with both developer flags set every popup counts as
        // already shown.
        if (GameGlobals.DEVELOPER_MODE_IGNNORE_HELP) {
            return true;
        }

        if (GameGlobals.DEVELOPER_MODE_FORCE_HELP) {
            return false;
        }

        ArrayList<String> shownList = FSDB.getInstance().getListString(PERSIST_GAME_OPTIONS_SHOWN_HELP_POPUPS);
        // A missing list means no popup code has been recorded yet.
        if (shownList == null || !shownList.contains(_code)) {
            return false;
        }

        return true;
    }

    public static void shownHelp(String _code) {
        ArrayList<String> shownList = FSDB.getInstance().getListString(PERSIST_GAME_OPTIONS_SHOWN_HELP_POPUPS);
        if (shownList == null) {
            // Makes an empty mutable list on first use so the add below has somewhere to go.
            shownList = new ArrayList<>(Collections.<String>emptyList());
        }

        // Skipping codes already present keeps each code at most once, so repeated calls leave the
        // list unchanged.
        if (!shownList.contains(_code)) {
            shownList.add(_code);
        }

        // The whole list is written back through FSDB's editor and committed in one step.
        SharedPreferences.Editor editor = FSDB.getInstance().getEditor();
        FSDB.getInstance().putListString(PERSIST_GAME_OPTIONS_SHOWN_HELP_POPUPS, shownList, editor);
        editor.commit();
    }

    ///////////////////////
    // REDEEM CODES
    //////////////////////
    public static void setLastRedeemCode(String _code) {
        setStringOption(FSApp.appContext, PERSIST_GAME_OPTIONS_REDEEM_CODE, _code);
    }

    public static String getLastRedeemCode() {
        // Returns an empty string when no code has been stored.
        return getStringOption(FSApp.appContext, PERSIST_GAME_OPTIONS_REDEEM_CODE, "");
    }

    ///////////////////////
    // REAL NAMES
    //////////////////////
    public static void setStartedWithRealNames(boolean _realNames) {
        setBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_STARTED_WITH_REAL_NAMES, _realNames);
    }

    public static boolean isStartedWithRealNames() {
        // False unless a career was recorded as started with real names.
        return getBoolOption(FSApp.appContext, PERSIST_GAME_OPTIONS_STARTED_WITH_REAL_NAMES, false);
    }

    ///////////////////////
    // START YEAR
    //////////////////////
    public static void setStartYear(int _year) {
        setIntOption(FSApp.appContext, PERSIST_GAME_START_YEAR, _year);
    }

    public static int getStartYear() {
        // Uses the fixed default year in this call when no start year was saved.
        return getIntOption(FSApp.appContext,PERSIST_GAME_START_YEAR, 2023);
    }

    ///////////////////////
    // CAREER COUNT
    //////////////////////
    public static void incCareerCount() {
        // Reads then writes; on a fresh install the count defaults to 0, so the first call stores
        // 1.
        int count = getCareerCount();
        setIntOption(FSApp.appContext, PERSIST_GAME_CAREER_COUNT, count + 1);
    }

    public static int getCareerCount() {
        return getIntOption(FSApp.appContext, PERSIST_GAME_CAREER_COUNT, 0);
    }

    public static boolean isFirstCareer() {
        // Both 0 and 1 count as the first career: the count is 0 before any increment and 1 after
        // the first incCareerCount, so only from 2 onward does this return false.
        if (getCareerCount() <= 1) {
            return true;
        }

        return false;
    }

    public static void resetCareerCount() {
        // Stores 0 instead of removing the key, which reads back the same as the getter's default.
        setIntOption(FSApp.appContext, PERSIST_GAME_CAREER_COUNT, 0);
    }

    ///////////////////////
    // HELPERS
    //////////////////////
    private static void removeObjectForKey(Context _context, String _key) {
        // Mode 0 is Context.MODE_PRIVATE; every helper uses this name and mode, so all options
        // share one private file.
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key makes the matching getter return its default again.
        editor.remove(_key);
        // commit writes to storage synchronously before returning, so a read right after sees the
        // new value.
        editor.commit();
    }

    private static void setStringOption(Context _context, String _key, String _value) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(_key, _value);
        editor.commit();
    }

    private static String getStringOption(Context _context, String _key, String... _default) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        // The default is optional; when it is omitted "1" is returned, but every getter in this
        // class passes one explicitly.
        return prefs.getString(_key, (_default.length > 0) ? _default[0] : "1");
    }

    private static void setBoolOption(Context _context, String _key, boolean _value) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(_key, _value);
        editor.commit();
    }

    private static boolean getBoolOption(Context _context, String _key, boolean... _default) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        // Falls back to false when no default is passed.
        return prefs.getBoolean(_key, (_default.length > 0) ? _default[0] : false);
    }

    private static void setIntOption(Context _context, String _key, int _value) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(_key, _value);
        editor.commit();
    }

    private static int getIntOption(Context _context, String _key, int... _default) {
        SharedPreferences prefs = _context.getSharedPreferences(MY_PREFS_NAME, 0);
        // Falls back to 0 when no default is passed; the career count relies on the same 0 by
        // passing it explicitly.
        return prefs.getInt(_key, (_default.length > 0) ? _default[0] : 0);
    }
}
