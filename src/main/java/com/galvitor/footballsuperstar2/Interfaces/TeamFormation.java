/*
 * Three team formation constants, each overriding toString with a literal equal to its name.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum TeamFormation implements Serializable{

    /**
     * The digits follow the usual defenders-midfielders-attackers count, so 442 reads as four,
     * four and two.
     */
    FORMATION_442()
    {
        @Override
        public String toString() {
            return "FORMATION_442";
        }
    },
    FORMATION_433()
    {
        @Override
        public String toString() {
            return "FORMATION_433";
        }
    },
    FORMATION_532()
    {
        @Override
        public String toString() {
            return "FORMATION_532";
        }
    },
}
