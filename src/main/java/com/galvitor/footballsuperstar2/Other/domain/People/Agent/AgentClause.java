/*
 * Lists agent contract clauses, each paired with a fixed integer code exposed through getIntValue,
 * so the code does not depend on the constant's position.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.Agent;

import java.io.Serializable;

/**
 * Defines what type of clause should be included
 */
public enum AgentClause implements Serializable {
    AGENT_SKILL_SPONSOR_SPEED(0),
    AGENT_SKILL_NEG_ESTIMATE(1),
    AGENT_SKILL_NEG_TIME_BONUS(2),
    AGENT_SKILL_SIGN_ON_BONUS(3),
    AGENT_SKILL_SELL_ON_BONUS(4),
    AGENT_SKILL_CAPTAIN_BONUS(5),
    AGENT_SKILL_MOTM_BONUS(6),
    AGENT_SKILL_WIN_BONUS(7),
    AGENT_SKILL_APPEAR_CLUB_BONUS(8),
    AGENT_SKILL_GOAL_DOMESTIC_BONUS(9),
    AGENT_SKILL_GOAL_EUROPE_BONUS(10),
    AGENT_SKILL_CLEAN_SHEET_BONUS(11),
    AGENT_SKILL_LOYALTY_BONUS(12),
    AGENT_SKILL_WAGE_RISE(13),
    AGENT_SKILL_ASSIST_BONUS(14),
    AGENT_SKILL_APPEAR_NAT_BONUS(15);

    /**
     * As written, each value equals the constant's position, running from 0 to 15 without gaps, so
     * a new constant needs the next number.
     */
    private final int intValue;

    AgentClause(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return this.intValue;
    }
}
