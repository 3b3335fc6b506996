/*
 * Names four kinds of statistic as enum constants, each overriding toString to return exactly its
 * declared name, which is the same text the default enum toString would give.
 */
package com.galvitor.footballsuperstar2.Other.enums;

public enum StatType {
    STAT_FOOTY {
        @Override
        public String toString() {
            return "STAT_FOOTY";
        }
    },
    STAT_TROPHY {
        @Override
        public String toString() {
            return "STAT_TROPHY";
        }
    },
    STAT_MONEY {
        @Override
        public String toString() {
            return "STAT_MONEY";
        }
    },
    STAT_GAME {
        @Override
        public String toString() {
            return "STAT_GAME";
        }
    }
}
