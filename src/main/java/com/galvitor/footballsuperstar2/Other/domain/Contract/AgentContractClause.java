/*
 * Represents one agent-negotiated contract clause: its skill, and a value rolled once at creation.
 * getValue picks the raw roll from the skill's ordinal. getValueAmt turns that roll into the
 * figure that applies to a given ContractOffer, often a share of the agreed wage or fee with a
 * floor. getValueString formats that figure for display.
 */
package com.galvitor.footballsuperstar2.Other.domain.Contract;

import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class AgentContractClause implements Serializable
{
    public AgentClause agentSkill;
    public int value;

    public AgentContractClause(AgentClause agentSkill)
    {
        this.agentSkill = agentSkill;
        // The value is random, so two clauses built for the same skill can differ. It stays fixed
        // after construction and is serialized with the object.
        this.value = getValue(agentSkill);
    }

    public String getValueString(ContractOffer offer)
    {
        // Stays empty for skills with no display value, and for wage-based bonuses while the wage
        // is not yet agreed.
        String str = "";

        switch (agentSkill)
        {
            case AGENT_SKILL_NEG_TIME_BONUS:
                return " (+" + getValueAmt(offer) + "s)";

            case AGENT_SKILL_SIGN_ON_BONUS:
            case AGENT_SKILL_CAPTAIN_BONUS:
            case AGENT_SKILL_MOTM_BONUS:
            case AGENT_SKILL_WIN_BONUS:
            case AGENT_SKILL_APPEAR_CLUB_BONUS:
            case AGENT_SKILL_GOAL_DOMESTIC_BONUS:
            case AGENT_SKILL_GOAL_EUROPE_BONUS:
            case AGENT_SKILL_CLEAN_SHEET_BONUS:
            case AGENT_SKILL_ASSIST_BONUS:
            case AGENT_SKILL_APPEAR_NAT_BONUS:
                // These amounts are a share of agreedWage, which is 0 or DECLINED before
                // agreement, so nothing is shown until isWageAgreed is true.
                if (offer.isWageAgreed())
                {
                    return " (" + Helper.moneyToShorthand(getValueAmt(offer)) + ")";
                }

                break;

            case AGENT_SKILL_LOYALTY_BONUS:
                // Based on agreedFee, so it is shown whether or not the wage is agreed.
                return " (" + Helper.moneyToShorthand(getValueAmt(offer)) + ")";

            case AGENT_SKILL_SELL_ON_BONUS:
            case AGENT_SKILL_WAGE_RISE:
                return " (" + getValueAmt(offer) + "%)";

            default:
                break;
        }

        return str;
    }

    public int getValueAmt(ContractOffer offer)
    {
        // Shares pass through getPercentOfAmt with a floor. A win bonus never drops below 10 and a
        // loyalty bonus never below 1000, even when the agreed wage or fee is zero.
        switch (agentSkill)
        {
            case AGENT_SKILL_SPONSOR_SPEED:
            case AGENT_SKILL_NEG_ESTIMATE:
                return 0;

            case AGENT_SKILL_NEG_TIME_BONUS:
                return value;

            case AGENT_SKILL_SIGN_ON_BONUS:
            case AGENT_SKILL_GOAL_EUROPE_BONUS:
            case AGENT_SKILL_APPEAR_NAT_BONUS:
                return getPercentOfAmt(offer.agreedWage, value, 200);

            case AGENT_SKILL_CAPTAIN_BONUS:
            case AGENT_SKILL_MOTM_BONUS:
            case AGENT_SKILL_WIN_BONUS:
            case AGENT_SKILL_APPEAR_CLUB_BONUS:
            case AGENT_SKILL_GOAL_DOMESTIC_BONUS:
            case AGENT_SKILL_CLEAN_SHEET_BONUS:
            case AGENT_SKILL_ASSIST_BONUS:
                return getPercentOfAmt(offer.agreedWage, value, 10);

            case AGENT_SKILL_LOYALTY_BONUS:
                return getPercentOfAmt(offer.agreedFee, value, 1000);

            case AGENT_SKILL_SELL_ON_BONUS:
                return value;

            case AGENT_SKILL_WAGE_RISE:
                return value;

            default:
                break;
        }

        // Skills not listed above get 1.
        return 1;
    }

    public int getValue(AgentClause agentSkill)
    {
        // Picks the clause value by the skill's position in AgentClause.
        switch (agentSkill.ordinal())
        {
            // Each case returns a number for the skill at that ordinal. Ordinals without a case,
            // including 0 and 1, give 0.
            case 2:
                return HelperMaths.randomInt(1, 19);

            case 3:
                return HelperMaths.randomInt(300, 1200);

            case 4:
                // Picks one of the Integer candidates, which pair one-to-one with the float list.
                // Here 2 pairs with 30 and 15 with 10, so larger candidates carry smaller numbers.
                // Each float list in this method sums to 100.
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(2, 5, 7, 10, 15)),
                        new ArrayList<>(Arrays.asList(30F, 25F, 20F, 15F, 10F)));

            case 5:
            case 8:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(5, 7, 10, 12, 15)),
                        new ArrayList<>(Arrays.asList(30F, 25F, 20F, 15F, 10F)));

            case 6:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(10, 15, 20, 25)),
                        new ArrayList<>(Arrays.asList(40F, 30F, 20F, 10F)));

            case 7:
            case 9:
            case 11:
            case 14:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(5, 7, 10, 12, 15, 17, 20)),
                        new ArrayList<>(Arrays.asList(25F, 20F, 15F, 15F, 10F, 10F, 5F)));

            case 10:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(15, 20, 25, 30, 35)),
                        new ArrayList<>(Arrays.asList(30F, 25F, 20F, 15F, 10F)));

            case 12:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(5, 10, 15, 20)),
                        new ArrayList<>(Arrays.asList(40F, 30F, 20F, 10F)));

            case 13:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(5, 7, 10, 15, 20)),
                        new ArrayList<>(Arrays.asList(30F, 25F, 20F, 15F, 10F)));

            case 15:
                return (Integer)HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(10, 15, 20, 25, 30)),
                        new ArrayList<>(Arrays.asList(30F, 25F, 20F, 15F, 10F)));

            default:
                break;
        }

        return 0;
    }

    public int getPercentOfAmt(int amount, float percent, int lowerLimit)
    {
        // The share is amount times percent over GameGlobals.MAX_PERCENTAGE, computed in float and
        // truncated to long. It is raised to lowerLimit when smaller, then passed to
        // Helper.roundDownToMostSignificantDigits with 1. For example, amount 0 with lowerLimit
        // 200 gives 200 before rounding.
        return (int)Helper.roundDownToMostSignificantDigits((long)Math.max(lowerLimit, amount * (percent / GameGlobals.MAX_PERCENTAGE)), 1);
    }
}
