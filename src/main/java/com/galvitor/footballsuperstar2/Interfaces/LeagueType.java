/*
 * Four competition categories: domestic, the two European club leagues, and international.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum LeagueType implements Serializable {
    /**
     * As with the other enums here, toString returns a literal equal to the constant name, so the
     * two drift apart only if one is renamed without the other.
     */
    LEAGUE_TYPE_DOMESTIC()
    {
        @Override
        public String toString() {
            return "LEAGUE_TYPE_DOMESTIC";
        }
    },
    LEAGUE_TYPE_CHAMPS_LEAGUE()
    {
        @Override
        public String toString() {
            return "LEAGUE_TYPE_CHAMPS_LEAGUE";
        }
    },
    LEAGUE_TYPE_EUROPA_LEAGUE()
    {
        @Override
        public String toString() {
            return "LEAGUE_TYPE_EUROPA_LEAGUE";
        }
    },
    LEAGUE_TYPE_INTERNATIONAL()
    {
        @Override
        public String toString() {
            return "LEAGUE_TYPE_INTERNATIONAL";
        }
    },
}
