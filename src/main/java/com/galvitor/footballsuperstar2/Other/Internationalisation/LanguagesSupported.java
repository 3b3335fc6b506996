/*
 * Eleven language constants, each overriding toString to return exactly its own constant name, so
 * a value's printed form equals its name() and can be stored or matched as that string.
 */
package com.galvitor.footballsuperstar2.Other.Internationalisation;

public enum LanguagesSupported {
    LANG_ENG {
        // Each constant below repeats this body with its own name, so toString and name() agree
        // for all eleven.
        public String toString() {
            return "LANG_ENG";
        }
    }, LANG_FRA {
        public String toString() {
            return "LANG_FRA";
        }
    }, LANG_ESP {
        public String toString() {
            return "LANG_ESP";
        }
    }, LANG_POR {
        public String toString() {
            return "LANG_POR";
        }
    }, LANG_GER {
        public String toString() {
            return "LANG_GER";
        }
    }, LANG_RUS {
        public String toString() {
            return "LANG_RUS";
        }
    }, LANG_JPN {
        public String toString() {
            return "LANG_JPN";
        }
    }, LANG_TUR {
        public String toString() {
            return "LANG_TUR";
        }
    }, LANG_CHN {
        public String toString() {
            return "LANG_CHN";
        }
    }, LANG_ITA {
        public String toString() {
            return "LANG_ITA";
        }
    }, LANG_KOR {
        public String toString() {
            return "LANG_KOR";
        }
    }
}
