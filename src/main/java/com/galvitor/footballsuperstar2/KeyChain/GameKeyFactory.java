/*
 * Persists unlock state, a lockout flag and a packed game summary in one private SharedPreferences
 * file, through generic int and string helpers that write synchronously with commit. The unlock
 * and lockout readers seed a missing key with 0 before returning it, so later reads never see the
 * absent state. The summary is a 16-character hex string of fixed-width fields. setEmailGameData,
 * addEmailGameDataIapCash and newGameEmailGameData each rebuild the whole string from the fields
 * they change and the fields they read back. removeAll deletes all three keys, after which every
 * reader falls back to 0.
 */
package com.galvitor.footballsuperstar2.KeyChain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.DeviceUuidFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

public class GameKeyFactory
{
    public static String IAP_GAME_UNLOCKED = "FootySuperstar2_IAP_Unlocked";
    public static String GAME_HACK_LOCKOUT = "FootySuperstar2_GameHackLockout";
    public static String EMAIL_GAME_DATA   = "FootySuperstar2_EmailGameDataV1";


    private static String MY_PREFS_NAME = "Pref_Football_Superstar";
    /**
     * Sentinel default that tells an absent key apart from a stored 0; it only works while no
     * caller stores -96 under these keys.
     */
    private static int NOT_FOUND = -96;


    /**
     * Each helper opens the same preferences file; commit writes to disk before returning, and its
     * boolean result is ignored.
     */
    public static void setIntValue(Context c, String key, int value)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getIntValue(Context c, String key, int _default)
    {
        SharedPreferences preferences= c.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, _default);
    }

    public static void setValue(Context c, String key, String value)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getValue(Context c, String key, String _default)
    {
        SharedPreferences preferences= c.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, _default);
    }
    public static void removeValue(Context c, String key)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }


    public static void setIApUnlocked(Context c, int unlockValue)
    {
        setIntValue(c, IAP_GAME_UNLOCKED, unlockValue);
    }

    /**
     * Stored values: 0 locked, 1 basic unlock, 2 bonus unlock. The developer flag short-circuits
     * to 1 without reading or seeding storage.
     */
    public static int getIApUnlocked(Context c)
    {
        if(GameGlobals.DEVELOPER_UNLOCK_GAME)
        {
            return 1;
        }
        else
        {
            int val = getIntValue(c, IAP_GAME_UNLOCKED, NOT_FOUND);
            if(val == NOT_FOUND)
            {
                // First read on a fresh install writes 0 and reads it back, so this returns 0
                // rather than the sentinel.
                setIntValue(c, IAP_GAME_UNLOCKED, 0);
                val = getIntValue(c, IAP_GAME_UNLOCKED, NOT_FOUND);
            }

            return val;
        }
    }

    public static void setHackLockout(Context c, boolean v)
    {
        setIntValue(c, GAME_HACK_LOCKOUT, v ? 1 : 0);
    }
    /**
     * Seeds a missing key with 0 as getIApUnlocked does; only an exact stored 1 counts as locked
     * out, so any other value reads as false.
     */
    public static boolean isHackLockout(Context c)
    {
        int v = getIntValue(c, GAME_HACK_LOCKOUT, NOT_FOUND);

        if(v == NOT_FOUND)
        {
            setIntValue(c, GAME_HACK_LOCKOUT, 0);
            v = getIntValue(c, GAME_HACK_LOCKOUT, NOT_FOUND);
        }


        if(v == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Calls getIApUnlocked twice, reading preferences twice; the developer flag makes this true
     * through the basic check.
     */
    public static boolean isIApUnlocked(Context c)
    {
        return isIApUnlockedBasic(c) || isIApUnlockedBonus(c);
    }

    public static boolean isIApUnlockedBasic(Context c)
    {
        return (getIApUnlocked(c) == 1);
    }

    public static boolean isIApUnlockedBonus(Context c)
    {
        return (getIApUnlocked(c) == 2);
    }

    /**
     * Builds a new DeviceUuidFactory on every call and returns the UUID in its standard hyphenated
     * text form.
     */
    public static String getGameUUID(Context c)
    {
        DeviceUuidFactory ida = new DeviceUuidFactory(c);
        String mUUID = ida.getDeviceUuid().toString();
        return mUUID;
    }

    /**
     * Replaces year, age and rep while carrying both cash fields over from the stored string; with
     * no stored data they start at 0.
     */
    public static void setEmailGameData(Context c, int curYear, int playerAge, int playerRep)
    {
        String mEmailGameData = buildAdditionalEmailDataString(curYear, playerAge, getAdditionalEmailIapCashCurrent(c), getAdditionalEmailIapCashTotal(c), playerRep);
        setValue(c, EMAIL_GAME_DATA, mEmailGameData);
    }

    /**
     * Amount v is divided by GameGlobals.MILLION with long integer division, so any remainder is
     * dropped; the same whole amount is added to both the current and the total cash fields, and
     * the other three fields are read back unchanged.
     */
    public static void addEmailGameDataIapCash(Context c, long v)
    {
        int cashCurrent = getAdditionalEmailIapCashCurrent(c);
        int cashTotal = getAdditionalEmailIapCashTotal(c);

        String mEmailGameData = buildAdditionalEmailDataString(getAdditionalEmailCurrentYear(c), getAdditionalEmailPlayerAge(c), (cashCurrent + (v/GameGlobals.MILLION)), (cashTotal + (v/GameGlobals.MILLION)), getAdditionalEmailPlayerRep(c));
        setValue(c, EMAIL_GAME_DATA, mEmailGameData);
    }

    /**
     * Resets every field to 0 except the cumulative cash total, which survives a new game.
     */
    public static void newGameEmailGameData(Context c)
    {
        String mEmailGameData = buildAdditionalEmailDataString(0, 0, 0, getAdditionalEmailIapCashTotal(c), 0);
        setValue(c, EMAIL_GAME_DATA, mEmailGameData);
    }

    /**
     * Empty default makes every field reader below return 0 when nothing is stored.
     */
    public static String getEmailGameData(Context c)
    {
        return getValue(c, EMAIL_GAME_DATA, "");
    }

    /**
     * Reads through the static application context rather than a passed Context, so it needs
     * FSApp.appContext to be set first.
     */
    public static void emailDataToLog()
    {
        Log.d("SB-DEBUG", "cur year:" + getAdditionalEmailCurrentYear(FSApp.appContext));
        Log.d("SB-DEBUG", "age     :" + getAdditionalEmailPlayerAge(FSApp.appContext));
        Log.d("SB-DEBUG", "iap curr:" + getAdditionalEmailIapCashCurrent(FSApp.appContext));
        Log.d("SB-DEBUG", "iap tot :" + getAdditionalEmailIapCashTotal(FSApp.appContext));
        Log.d("SB-DEBUG", "rep     :" + getAdditionalEmailPlayerRep(FSApp.appContext));
    }

    /**
     * Field offsets: year 0-3, age 4-5, current cash 6-9, total cash 10-13, rep 14-15.
     */
    private static int getAdditionalEmailCurrentYear(Context c)
    {
        return getAdditionalEmailValue(c, 0, 4);
    }

    private static int getAdditionalEmailPlayerAge(Context c)
    {
        return getAdditionalEmailValue(c, 4, 2);
    }

    private static int getAdditionalEmailIapCashCurrent(Context c)
    {
        return getAdditionalEmailValue(c, 6, 4);
    }

    private static int getAdditionalEmailIapCashTotal(Context c)
    {
        return getAdditionalEmailValue(c, 10, 4);
    }

    private static int getAdditionalEmailPlayerRep(Context c)
    {
        return getAdditionalEmailValue(c, 14, 2);
    }

    /**
     * Slices a field and parses it as base 16, so "001a" gives 26. A string too short for the
     * field gives 0, while non-hex characters throw NumberFormatException.
     */
    private static int getAdditionalEmailValue(Context c, int start, int len)
    {
        String check = getEmailGameData(c);
        if(check != null)
        {
            if(check.length() >= start+len)
            {
                String sub = check.substring(start, start+len);
                return Integer.parseInt(sub, 16);
            }
        }

        return 0;
    }

    // Fixed-width hex fields: year(4), age(2), iap cash current(4), iap cash total(4), rep(2)
    private static String buildAdditionalEmailDataString(int curYear, int playerAge, long iapCashCurrent, long iapCashTotal, int playerRep)
    {
        // Negative inputs are clamped to 0 because the %x conversion would otherwise print
        // two's-complement digits, for example ffffffff for an int -1.
        if(curYear < 0)
        {
            curYear = 0;
        }

        if(playerAge < 0)
        {
            playerAge = 0;
        }

        if(iapCashCurrent < 0)
        {
            iapCashCurrent = 0;
        }

        if(iapCashTotal < 0)
        {
            iapCashTotal = 0;
        }

        if(playerRep < 0)
        {
            playerRep = 0;
        }


        // Example: year 10, age 20, cash 3, total 5, rep 50 gives "000a" "14" "0003" "0005" "32",
        // which is 000a140003000532. The widths are minimums, so the fixed reader offsets line up
        // only while 4-digit fields stay at or below 65535 and 2-digit fields at or below 255.
        return String.format("%04x%02x%04x%04x%02x", curYear, playerAge, iapCashCurrent, iapCashTotal, playerRep);
    }

    /**
     * After this, the unlock and lockout readers reseed 0 on their next call and the summary
     * fields all read as 0.
     */
    public static void removeAll(Context c)
    {
        removeValue(c, GAME_HACK_LOCKOUT);
        removeValue(c, IAP_GAME_UNLOCKED);
        removeValue(c, EMAIL_GAME_DATA);
    }
}
