package com.galvitor.footballsuperstar2.Enums;

/**
 * A player's standing in his club squad, as worked out by Team.getSquadStatusForPlayer.
 */
public enum SquadStatus {
    /**
     * Result values of Team.getSquadStatusForPlayer; callers branch on each one.
     */
    SQUAD_STATUS_ESSENTIAL, SQUAD_STATUS_FIRST_TEAM, SQUAD_STATUS_SQUAD, SQUAD_STATUS_BACKUP
}
