/*
 * Maps the nine playing roles between three forms: the enum constant, its two-letter name, and an
 * integer code from 0 to 8 that follows declaration order. toString and roleEnumFromString convert
 * between constants and names, while getRoleInt and getRole convert between constants and their
 * integer codes, with the code passed as a String. Unknown input in either direction falls back to
 * GK.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum FootyRole implements Serializable {
    GK()
    {
        @Override
        public String toString() {
            return "GK";
        }
    },
    DL()
    {
        @Override
        public String toString() {
            return "DL";
        }
    },
    DC()
    {
        @Override
        public String toString() {
            return "DC";
        }
    },
    DR()
    {
        @Override
        public String toString() {
            return "DR";
        }
    },
    ML()
    {
        @Override
        public String toString() {
            return "ML";
        }
    },
    MC()
    {
        @Override
        public String toString() {
            return "MC";
        }
    },
    MR()
    {
        @Override
        public String toString() {
            return "MR";
        }
    },
    AT()
    {
        @Override
        public String toString() {
            return "AT";
        }
    },
    MG()
    {
        @Override
        public String toString() {
            return "MG";
        }
    };

    /**
     * Inverse of toString for every constant; the switch throws NullPointerException on a null
     * string, and any unmatched text, including lowercase "gk", returns GK.
     */
    public static FootyRole roleEnumFromString(String roleString)
    {
        switch (roleString)
        {
            case "GK"  : return GK;
            case "DL"  : return DL;
            case "DC"  : return DC;
            case "DR"  : return DR;
            case "ML"  : return ML;
            case "MC"  : return MC;
            case "MR"  : return MR;
            case "AT"  : return AT;
            case "MG"  : return MG;
            default    : return GK;
        }
    }

    /**
     * Codes match ordinal order, so getRoleInt(MC) gives 5; a null argument throws
     * NullPointerException when the switch runs.
     */
    public static int getRoleInt(FootyRole pos)
    {
        switch(pos)
        {
            case GK : return 0;
            case DL : return 1;
            case DC : return 2;
            case DR : return 3;
            case ML : return 4;
            case MC : return 5;
            case MR : return 6;
            case AT : return 7;
            case MG : return 8;
        }

        // Needed only so the method compiles; every current constant returns inside the switch.
        return 0;
    }

    /**
     * Inverse of getRoleInt for decimal text: getRole(String.valueOf(getRoleInt(AT))) passes "7"
     * and returns AT; a null argument throws NullPointerException.
     */
    public static FootyRole getRole(String pos)
    {
        switch(pos)
        {
            case "0" : return GK;
            case "1" : return DL;
            case "2" : return DC;
            case "3" : return DR;
            case "4" : return ML;
            case "5" : return MC;
            case "6" : return MR;
            case "7" : return AT;
            case "8" : return MG;
        }

        // Any text other than "0" to "8", such as "9" or " 1", falls back to GK.
        return GK;
    }

}
