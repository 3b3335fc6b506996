/*
 * Lists the three currencies a player can choose; each constant's toString returns exactly its
 * declared name, so the stored string works with valueOf.
 */
package com.galvitor.footballsuperstar2.Other.enums;

public enum CurrencySupported {
    CURRENCY_POUND {
        @Override
        public String toString() {
            return "CURRENCY_POUND";
        }
    },
    CURRENCY_DOLLAR {
        @Override
        public String toString() {
            return "CURRENCY_DOLLAR";
        }
    },
    CURRENCY_EURO {
        @Override
        public String toString() {
            return "CURRENCY_EURO";
        }
    }
}
