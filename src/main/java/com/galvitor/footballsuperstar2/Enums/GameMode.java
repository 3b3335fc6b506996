package com.galvitor.footballsuperstar2.Enums;

/**
 * Game mode of a hall-of-fame entry. Stored by name in saved JSON, so names must not change.
 */
public enum GameMode {
    /**
     * Renaming this breaks loading of saved hall-of-fame entries.
     */
    GAME_MODE_TRADITIONAL
}
