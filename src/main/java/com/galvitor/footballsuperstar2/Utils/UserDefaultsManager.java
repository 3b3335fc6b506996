package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;

/**
 * Wipes the saved game (the whole FSDB store) before a new game or a reset.
 */
public class UserDefaultsManager {

    /**
     * Commits at once, so the Continue flag is already gone when this returns.
     */
    public static void clearData(Context context) {
        FSDB.getInstance().getEditor().clear().commit();
    }
}
