/*
 * Enumerates the kinds of fixture: domestic league and cup, the two European club competitions,
 * the super cup, and the World Cup and Euros international tournaments. Each competition except
 * the domestic ones and the super cup is split into qualify, groups and knockout stages. Every
 * constant overrides toString with a literal that matches its own constant name.
 */
package com.galvitor.footballsuperstar2.Interfaces;

import java.io.Serializable;

public enum FixtureType implements Serializable {
    /**
     * The literal returned here is independent of the constant name, so renaming a constant does
     * not change its toString text; any stored or compared strings keep the old value until this
     * literal is edited too.
     */
    FIXTURE_TYPE_DOMESTIC_LEAGUE()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_DOMESTIC_LEAGUE";
        }
    },
    FIXTURE_TYPE_DOMESTIC_CUP()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_DOMESTIC_CUP";
        }
    },

    /**
     * Champions League stages in play order: qualify, groups, knockout; the Europa League, World
     * Cup and Euros blocks below follow the same three-stage order.
     */
    FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY";
        }
    },
    FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS";
        }
    },
    FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT";
        }
    },

    FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY";
        }
    },
    FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS";
        }
    },
    FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT";
        }
    },

    /**
     * Super cup has a single constant with no stage split.
     */
    FIXTURE_TYPE_SUPER_CUP()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_SUPER_CUP";
        }
    },


    FIXTURE_TYPE_WORLD_CUP_QUALIFY()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_WORLD_CUP_QUALIFY";
        }
    },
    FIXTURE_TYPE_WORLD_CUP_GROUPS()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_WORLD_CUP_GROUPS";
        }
    },
    FIXTURE_TYPE_WORLD_CUP_KNOCKOUT()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_WORLD_CUP_KNOCKOUT";
        }
    },

    FIXTURE_TYPE_EUROS_QUALIFY()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROS_QUALIFY";
        }
    },
    FIXTURE_TYPE_EUROS_GROUPS()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROS_GROUPS";
        }
    },
    FIXTURE_TYPE_EUROS_KNOCKOUT()
    {
        @Override
        public String toString() {
            return "FIXTURE_TYPE_EUROS_KNOCKOUT";
        }
    },
}
