/*
 * Saves every entry of the FSDB preferences store to a private app file with Java serialization,
 * and can later write that file back over the store. saveToBackup and restoreFromBackup share only
 * the file name, and doesRestoreExist tells whether a file is there to restore. Both I/O methods
 * log a failure and return normally, so callers never see an exception. A restore rebuilds each
 * entry with the editor method that matches its runtime type.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a copy of the FSDB store (every key with its type) in a private file and writes it back
 * on request.
 */
public class SharedPreferencesBackup {

    private static final String BACKUP_FILENAME = "FSDB.backup";

    public static void saveToBackup(Context context) {
        // The entries are copied into a HashMap, which is Serializable, so writeObject can write
        // the whole map as one object.
        HashMap<String, Object> entries = new HashMap<>(FSDB.getInstance().getAll());
        // MODE_PRIVATE replaces any earlier backup with this snapshot.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(BACKUP_FILENAME, Context.MODE_PRIVATE))) {
            out.writeObject(entries);
        } catch (Exception e) {
            Log.d("SB-DEBUG", "saveToBackup failed: " + e.getMessage());
        }
    }

    public static boolean doesRestoreExist(Context context) {
        return new File(context.getFilesDir(), BACKUP_FILENAME).exists();
    }

    /**
     * Replaces the whole store with the backup and commits.
     */
    @SuppressWarnings("unchecked")
    public static void restoreFromBackup(Context context) {
        Map<String, ?> entries;
        // Any failure here, such as a missing file or an unreadable or foreign object, lands in
        // the catch below.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(BACKUP_FILENAME))) {
            entries = (Map<String, ?>) in.readObject();
        } catch (Exception e) {
            Log.d("SB-DEBUG", "restoreFromBackup failed: " + e.getMessage());
            // Returning before the editor is touched leaves the current store exactly as it was
            // when the backup cannot be read.
            return;
        }

        SharedPreferences.Editor editor = FSDB.getInstance().getEditor();
        // Clearing first means keys absent from the backup are dropped, so the store ends up equal
        // to the backup rather than merged with it.
        editor.clear();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Set) {
                // The cast is unchecked, and any value of another type falls through every branch
                // and is left out of the restored store.
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            }
        }
        // commit writes synchronously, so the restored values are on disk when the method returns.
        editor.commit();
    }
}
