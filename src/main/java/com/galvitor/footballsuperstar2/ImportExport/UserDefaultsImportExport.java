/*
 * Moves the whole FSDB key-value store in and out of a single JSON object. Export serialises every
 * entry from getAll to a private app file. Import reads the same JSON either from a fixed URL or
 * from an asset with the same file name, parses it into an untyped map, and writes each known key
 * back with the type that key expects. All of those writes go through one editor that is committed
 * at the end. Keys not listed in the switch are logged and skipped, and the convert helpers bridge
 * the types Gson produces to the int, long, float and boolean setters.
 */
package com.galvitor.footballsuperstar2.ImportExport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserDefaultsImportExport {

    /**
     * Used both as the private file name on export and as the asset name on import.
     */
    private static final String FILENAME = "exportFile.dtd";
    private static final String FILE_URL = "https://downloads.example/Temp/exportFile.dtd";

    public static void exportData(Context context) {
        Gson gson = new Gson();
        // getAll returns every stored key, so the export carries all persisted state, including
        // keys the import switch does not recognise.
        Map<String, ?> data = FSDB.getInstance().getAll();

        // Serialise the object to string (JSON)
        String jsonData = gson.toJson(data);

        // Save as file in the app's private storage
        try (FileOutputStream fileoutput = context.openFileOutput(FILENAME, Context.MODE_PRIVATE)) {
            // getBytes uses the platform default charset, and the import readers also use the
            // default charset, so the two match on the same device.
            fileoutput.write(jsonData.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void importDataFromURL(Context context) {
        // When there is no connection, readFileAtURL returns null, Gson turns that into a null
        // map, and importData leaves the store untouched.
        importData(context, readFileAtURL(context, FILE_URL));
    }

    public static void importDataFromAssets(Context context) {
        importData(context, readFileAsAsset(context, FILENAME));
    }

    private static void importData(Context context, String fileContent) {
        // Gson parses into an untyped map, so JSON numbers arrive as Double, strings as String and
        // booleans as Boolean; the convert helpers rely on this. A null or empty input yields
        // null.
        HashMap<String, ?> jsonData = toGson(fileContent);
        if (jsonData == null) {
            return;
        }

        // Write each entry into user defaults according to its type
        SharedPreferences.Editor editor = FSDB.getInstance().getEditor();

        // One editor collects every write and is committed once after the loop, so none of the
        // imported values are visible until the whole map has been processed.
        for (HashMap.Entry<String, ?> entry : jsonData.entrySet()){
            switch (entry.getKey()) {
                /* Int values */
                case "UserPlayer.age":
                // From Gson these arrive as Double, and convertInt truncates them: 12.0 becomes 12
                // and 3.9 becomes 3.
                case "UserPlayer.1v1Bonus":
                case "UserPlayer.teamID":
                case "UserPlayer.injuryWeeks":
                case "UserPlayer.suspendMatches":
                case "UserPlayer.yellowCards":
                case "UserPlayer.drugCooldown":
                case "UserPlayer.penCompDuration":
                case "UserPlayer.mgrDropMatches":
                case "UserPlayer.skipPractise":
                case "UserPlayer.statGoalsDomesticLeague":
                case "UserPlayer.statGoalsDomesticCup":
                case "UserPlayer.statGoalsChampsLeague":
                case "UserPlayer.statGoalsEuropaLeague":
                case "UserPlayer.statGoalsInternational":
                case "UserPlayer.statAssistsDomesticLeague":
                case "UserPlayer.statAssistsDomesticCup":
                case "UserPlayer.statAssistsChampsLeague":
                case "UserPlayer.statAssistsEuropaLeague":
                case "UserPlayer.statAssistsInternational":
                case "UserPlayer.statAppsClub":
                case "UserPlayer.statCleanSheetsClub":
                case "UserPlayer.lastPrizeWheelYear":
                case "UserRelationships.happyCurrent":
                case "UserRelationships.happyLevel":
                case "UserSocialMedia.earnings":
                case "UserSocialMedia.followers":
                case "UserSocialMedia.facebook":
                case "UserSocialMedia.twitter":
                case "UserSocialMedia.instagram":
                case "UserSocialMedia.youtube":
                case "UserSocialMedia.tiktok":
                case "UserGamble.betAmtIndx":
                case "UserSeason.weeksPlayed":
                case "UserEndorsements.slotsUnlocked":
                    FSDB.getInstance().putInt(entry.getKey(), convertInt(entry.getValue()), editor);
                    break;

                /* String values */
                case "GameData.playerChanges":
                // Values are cast straight to String, so these keys must hold JSON strings; a
                // number or object here throws ClassCastException.
                case "GameData.europaLeague":
                case "GameData.teamChanges":
                case "GameData.champsLeague":
                case "GameData.superCup":
                case "GameData.euros":
                case "UserRelationships.currentRelationships":
                case "UserStats.moneyStats":
                case "UserStats.gameStats":
                case "UserStats.footyStats":
                case "UserStats.clubHistory":
                case "UserStats.championHistory":
                case "UserStats.trophyStats":
                case "UserTransferCentre.transferOffers":
                case "UserEndorsements.currentEndorsements":
                case "UserEquipment.padsAvailable":
                case "UserFinance.moneyDict":
                case "UserEquipment.userPad":
                case "UserEquipment.userBoot":
                case "UserEquipment.equipmentAvailable":
                case "UserGamble.fixtures":
                case "UserInvestments.boughtInvestments":
                case "UserPlayer.boughtLifestyleItems":
                case "UserEvents.weeklyEvents":
                case "UserEvents.scheduledEvents":
                case "UserEvents.completedEvents":
                case "UserPlayer.userAgent":
                case "UserPlayer.role":
                case "UserPlayer.team":
                case "UserPlayer.contract":
                case "UserPlayer.abilities":
                case "UserPlayer.abilitiesSnapshot":
                case "UserPlayer.avatar":
                case "UserPlayer.drug":
                case "UserPlayer.firstname":
                case "UserPlayer.surname":
                case "GameUpgrades.upgrades":
                case "GameData.allPlayers":
                case "GameData.allRegions":
                case "GameData.worldCup":
                case "UserAchievements.achievements":
                case "UserMessages.weeklyMessages":
                case "UserPlayer.countryCode":
                case "UserSettings.matchSpeed":
                case "PERSIST_USER_PLAYER_SAVE":
                    FSDB.getInstance().putString(entry.getKey(),(String)entry.getValue(),editor);
                    break;

                /* Boolean values */
                case "UserSettings.rewardAutoCollect":
                case "UserSettings.customFileLoaded":
                case "UserPlayer.xferListed":
                    FSDB.getInstance().putBoolean(entry.getKey(),convertBoolean(entry.getValue()),editor);
                    break;

                /* List values */
                case "UserRelationships.claimedRewards":
                case "UserPlayer.favTeamsUUIDs":
                    // The single string is split on the separator literal into a list. split
                    // treats its argument as a regular expression and drops trailing empty pieces.
                    ArrayList<String> decoded = new ArrayList<>(Arrays.asList(((String)entry.getValue()).split("‚‗‚")));
                    FSDB.getInstance().putListString(entry.getKey(),decoded,editor);
                    break;

                /* Float */
                case "UserPlayer.reputation":
                // convertFloat narrows Double to float, so 0.75 stays 0.75 but 1234.5678 loses
                // precision beyond about seven significant digits.
                case "UserPlayer.exp":
                    FSDB.getInstance().putFloat(entry.getKey(), convertFloat(entry.getValue()), editor);
                    break;

                /* Long */
                case "UserFinance.prevWeekBalance":
                // lockTime matches GameLock.PERSIST_LOCK_TIME and holds epoch milliseconds. An
                // incoming -1.0 becomes -1, so GameLock still reads it as unset.
                case "lockTime":
                    FSDB.getInstance().putLong(entry.getKey(), convertLong(entry.getValue()), editor);
                    break;

                default:
                    // Keys not listed above are logged with their Gson value type and not written,
                    // so any new persisted key needs a matching case here.
                    Log.d("SB-DEBUG", "ERROR - Missing:" + entry.getKey() + " - " + entry.getValue().getClass().toString());
            }
        }

        // commit writes synchronously, unlike apply, so the data is stored before the method
        // returns.
        editor.commit();

        Log.d("SB-DEBUG","Imported!");
    }

    /* Primitive type helpers */
    private static int convertInt(Object object) {
        // Types are checked in the order Integer, Double, Float, String. Anything else, including
        // null, gives 0.
        if (object instanceof Integer) {
            return (int) object;
        } else if (object instanceof Double) {
            return ((Double) object).intValue();
        } else if (object instanceof Float) {
            return ((Float) object).intValue();
        } else if (object instanceof String) {
            // A string is parsed as a decimal integer: "42" gives 42, and non-numeric text throws
            // NumberFormatException.
            return new Integer((String)object);
        } else {
            return 0; // TODO Handle this case?
        }
    }

    private static long convertLong(Object object) {
        if (object instanceof Integer) {
            return ((Integer) object).longValue();
        } else if (object instanceof Double) {
            // This is the usual branch for Gson input: 1.6E12 becomes 1600000000000, with any
            // fraction truncated.
            return ((Double) object).longValue();
        } else if (object instanceof Float) {
            return ((Float) object).longValue();
        } else if (object instanceof String) {
            return new Long((String)object);
        } else {
            return 0; // TODO Handle this case?
        }
    }

    private static float convertFloat(Object object) {
        if (object instanceof Integer) {
            return ((Integer) object).floatValue();
        } else if (object instanceof Double) {
            return ((Double) object).floatValue();
        } else if (object instanceof Float) {
            return (Float) object;
        } else if (object instanceof String) {
            return new Integer((String)object).floatValue();
        } else {
            return 0; // TODO Handle this case?
        }
    }

    private static boolean convertBoolean(Object object) {
        if (object instanceof Boolean) {
            return (Boolean) object;
        } else if (object instanceof Integer) {
            return ((Integer) object) == 0;
        } else if (object instanceof Double) {
            return ((Double) object).intValue() == 0;
        } else if (object instanceof Float) {
            return ((Float) object).intValue() == 0;
        } else if (object instanceof String) {
            return new Integer((String)object) == 0;
        } else {
            return false; // TODO Handle this case?
        }
    }

    private static HashMap<String, ?> toGson(String string) {
        Gson gson = new Gson();
        // HashMap.class yields raw types, so nested JSON objects become LinkedTreeMap values and
        // arrays become lists rather than typed objects.
        return gson.fromJson(string, HashMap.class);
    }

    private static String readFileAtURL(Context context, String url) {
        // When offline, null is returned and no request is made.
        if (!Helper.isInternetConnectionAvailable(context)) {
            return null;
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);

            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            // readLine strips line breaks and they are not re-added, so multi-line JSON is joined
            // without newlines. Parsing is unaffected because whitespace between tokens is
            // optional.
            while ((line = br.readLine()) != null)
                stringBuilder.append(line);

            br.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // On any exception, the text gathered so far is returned, which may be empty.
        return stringBuilder.toString();
    }

    private static String readFileAsAsset(Context context, String filename) {

        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try {
            // Reads from the app's assets. A missing asset is caught and yields an empty string,
            // which Gson parses to null.
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));

            while ((line = br.readLine()) != null)
                stringBuilder.append(line);

            br.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
