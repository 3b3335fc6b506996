/*
 * Models a club's contract offer to the user's player and drives its negotiation. The constructor
 * rolls interest, length, expiry year, fee and agent clauses from the global user state in
 * FSApp.userManager. weeklyProcessing counts down the offer's timers, and the wage and fee checks
 * decide whether a deal can go ahead. Renewals, meaning offers from the player's own club, skip
 * the fee; declining their wage puts the current contract into a cooldown. Agent clause amounts
 * are worked out from this offer's agreed wage and fee, so the displayed figures change once a
 * wage is agreed.
 */
package com.galvitor.footballsuperstar2.Other.domain.Contract;

import android.content.Context;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContractOffer implements Serializable
{
    /**
     * Sentinel stored in agreedWage. Zero means not yet answered, and any positive value means
     * agreed.
     */
    public static final int DECLINED = -1;

    public String teamUUID;
    public int interestLevel;
    public int agreedWage;
    public int agreedFee;
    public int weeksCompleted;
    public int expiryYear;
    public ArrayList<AgentContractClause> agentClauses;
    public int autoDeleteWeeks;
    public int renewalCoolDownWeeks;

    public ContractOffer(Team interestedTeam)
    {
        teamUUID = interestedTeam.uuid;

        agreedWage = 0;
        interestLevel = getInterest(FSApp.userManager.userPlayer, interestedTeam);
        weeksCompleted = 0;
        // The length is computed once and used for both the expiry year and the agent clauses, so
        // both cover the same term.
        int length = getLength(FSApp.userManager.userPlayer);
        expiryYear = FSApp.userManager.userSeason.getCurrentYear() + length;
        agreedFee = getFee(FSApp.userManager.userPlayer, interestedTeam);
        renewalCoolDownWeeks = 0;
        agentClauses = FSApp.userManager.userPlayer.userAgent.getForContract(interestedTeam, length);

        // The offer lapses after three to four months' worth of weeks, which weeklyProcessing
        // counts down.
        autoDeleteWeeks = HelperMaths.randomInt(3 * GameGlobals.WEEKS_IN_MONTH, 4 * GameGlobals.WEEKS_IN_MONTH);
    }

    public void weeklyProcessing()
    {
        // Both counters stop at zero rather than going negative, while weeksCompleted grows on
        // every call.
        if (renewalCoolDownWeeks > 0)
        {
            renewalCoolDownWeeks = renewalCoolDownWeeks - 1;
        }

        if (autoDeleteWeeks > 0)
        {
            autoDeleteWeeks = autoDeleteWeeks - 1;
        }

        weeksCompleted = weeksCompleted + 1;
    }

    public boolean isFeeAccepted()
    {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;

        // No fee applies to a free agent or to the player's own club.
        if (isFreeTransfer() || isRenewal())
        {
            return true;
        }

        int monthsRemaining = FSApp.userManager.userPlayer.currentContract.getMonthsRemaining();

        // When the current contract's renewal cooldown lasts at least as long as the weeks left on
        // it, any fee is accepted.
        if (FSApp.userManager.userPlayer.currentContract.renewalCoolDownWeeks >= monthsRemaining * GameGlobals.WEEKS_IN_MONTH)
        {
            return true;
        }

        int transferValue = getValueAdjustingForContractRemaining(userPlayer);

        if (userPlayer.isXferListed())
        {
            // A transfer-listed player's value drops by a tenth using integer division, so
            // 1,000,005 becomes 900,005.
            transferValue = transferValue - (transferValue / 10);
        }

        return agreedFee >= transferValue;
    }

    public boolean isFreeTransfer()
    {
        return FSApp.userManager.userPlayer.isFreeAgent();
    }

    public boolean isRenewal()
    {
        // Compares team uuids, so an offer from the player's current club counts as a renewal.
        return (! FSApp.userManager.userPlayer.isFreeAgent()) && (FSApp.userManager.userPlayer.team.uuid.equals(getInterestedTeam().uuid));
    }

    public void renewalGoInHuff()
    {
        int monthsRemaining = getMonthsRemaining();
        int weeksRemaining = monthsRemaining * GameGlobals.WEEKS_IN_MONTH;

        // With 10 months remaining, the cooldown is drawn between 5 and 20 months' worth of weeks.
        // With 1 month remaining it is between 3 and 6 months' worth, because the floors take
        // over.
        renewalCoolDownWeeks = HelperMaths.randomInt(Math.max(3 * GameGlobals.WEEKS_IN_MONTH, weeksRemaining / 2),
                Math.max(6 * GameGlobals.WEEKS_IN_MONTH, 2 * weeksRemaining));
    }

    public void renewalClearHuff()
    {
        renewalCoolDownWeeks = 0;
    }

    public Team getInterestedTeam()
    {
        // teamUUID is stored as text but looked up as an int, so it must hold a number or parseInt
        // throws.
        return FSApp.userManager.gameData.getTeamWithUUID(Integer.parseInt(teamUUID));
    }

    public void agreeWage(int amount)
    {
        agreedWage = amount;
    }

    public void declineWage()
    {
        // Declining a renewal puts the cooldown on the player's current contract, not on this
        // offer.
        agreedWage = DECLINED;

        if (isRenewal())
        {
            FSApp.userManager.userPlayer.currentContract.renewalGoInHuff();
        }
    }

    public boolean isWageDeclined()
    {
        return agreedWage == DECLINED;
    }

    public boolean isWageAgreed()
    {
        return agreedWage > 0;
    }

    public float getPercentCompleted()
    {
        int monthsCompleted = getMonthsCompleted();
        // Both terms are whole months; if both are zero, the float division gives NaN.
        return (float)monthsCompleted / (monthsCompleted + getMonthsRemaining());
    }

    public int getMonthsCompleted()
    {
        return weeksCompleted / GameGlobals.WEEKS_IN_MONTH;
    }

    public int getMonthsRemaining()
    {
        int currentYear = FSApp.userManager.userSeason.getCurrentYear();
        int currentWeek = FSApp.userManager.userSeason.getCurrentWeekOfYearNo();
        int yearsUntilExpiry = expiryYear - currentYear - 1;
        // Counts the weeks left in this year plus every full year before the expiry year. For an
        // expiry next year, yearsUntilExpiry is 0, so only this year's remaining weeks count.
        // Integer division drops any part month.
        int weeksUntilExpiry = yearsUntilExpiry * GameGlobals.WEEKS_IN_YEAR + (GameGlobals.WEEKS_IN_YEAR - currentWeek);
        return weeksUntilExpiry / GameGlobals.WEEKS_IN_MONTH;
    }

    public boolean isExpired()
    {
        // True only in week 0 of the expiry year, so it must be checked during that week.
        return (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 0) && (FSApp.userManager.userSeason.getCurrentYear() == expiryYear);
    }

    public void getAgentClauseAttributedString(Context context, TextView textView)
    {
        textView.setText("");

        ArrayList<AgentContractClause> clauses = SortHelper.sortAgentClausesByTitleName(agentClauses);

        if (clauses.size() == 0)
        {
            String noneStr = LanguageHelper.get("XferCenter_AgentNone");
            Helper.highlightWithAttribute(textView, noneStr, "",
                    context.getColor(R.color.COLOUR_TEXT_NORMAL_VERY_DULL), context.getColor(R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
        }
        else
        {
            for (AgentContractClause clause : clauses)
            {
                // Each line holds a bullet, the skill title and its bracketed amount. The text
                // between the brackets is pulled out so it can be highlighted on its own.
                String skillTitle = "\u2023 " + UserAgent.getTitle(clause.agentSkill) + clause.getValueString(ContractOffer.this) + "\n";
                String valueStr = Helper.getSubString(skillTitle, "(", ")", false);

                // Clauses with no displayed amount, such as wage bonuses before a wage is agreed,
                // are shown whole in the dull colour.
                if ((valueStr == null) || (valueStr.isEmpty()))
                {
                    Helper.appendHighlightWithAttribute(textView, skillTitle, "",
                            context.getColor(R.color.COLOUR_TEXT_NORMAL_DULL),
                            context.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
                }
                else
                {
                    Helper.appendHighlightWithAttribute(textView, skillTitle, valueStr,
                            context.getColor(R.color.COLOUR_TEXT_NORMAL_DULL), -1);
                }
            }
        }
    }

    public void removeAgentSkill(AgentClause skill)
    {
        AgentContractClause clauseToRemove;

        clauseToRemove = getAgentClause(skill);

        if (clauseToRemove != null)
        {
            // Removes only the first clause with that skill.
            agentClauses.remove(clauseToRemove);
        }
    }

    public boolean hasAgentSkill(AgentClause skill)
    {
        return getAgentClause(skill) != null;
    }

    public int getAgentValue(AgentClause skill)
    {
        AgentContractClause clause = getAgentClause(skill);

        if (clause == null)
        {
            return 0;
        }
        else
        {
            return clause.getValueAmt(this);
        }
    }

    public AgentContractClause getAgentClause(AgentClause skill)
    {
        for (AgentContractClause clause : agentClauses)
        {
            // Compares enum values by identity, and the first match wins.
            if (clause.agentSkill == skill)
            {
                return clause;
            }
        }

        return null;
    }

    public int getInterest(UserPlayer userPlayer, Team interestedTeam)
    {
        ArrayList<FootyPlayer> fakeTeamSet = new ArrayList<>();
        fakeTeamSet.addAll(interestedTeam.getPlayers());
        fakeTeamSet.add(userPlayer);
        List<FootyPlayer> fakeSorted = SortHelper.sortFootyPlayerByReputation(fakeTeamSet);
        // playerRank is the user's index in the reputation-sorted list of the team's players plus
        // the user.
        int playerRank = fakeSorted.indexOf(userPlayer);
        // The band size is a fifth of the comma-separated entries in the team's players string, by
        // integer division. For example, 22 entries give 4, so ranks 0 to 4 draw 8 to 10 and ranks
        // 5 to 8 draw 6 to 9. With fewer than 5 entries the size is 0, and only rank 0 escapes the
        // bottom band.
        int playerPercent = interestedTeam.players.split(",").length / 5;

        if (playerRank <= playerPercent)
        {
            return HelperMaths.randomInt(8, 10);
        }
        else if (playerRank <= playerPercent * 2)
        {
            return HelperMaths.randomInt(6, 9);
        }
        else if (playerRank <= playerPercent * 3)
        {
            return HelperMaths.randomInt(4, 7);
        }
        else if (playerRank <= playerPercent * 4)
        {
            return HelperMaths.randomInt(2, 5);
        }
        else
        {
            return HelperMaths.randomInt(0, 3);
        }
    }

    public int getLength(UserPlayer userPlayer)
    {
        int length = 0;
        int reputation = (int)userPlayer.getReputation();

        if (reputation < 25)
        {
            length = 1;
        }
        else if (reputation < 50)
        {
            length = HelperMaths.randomInt(1, 3);
        }
        else if (reputation < 80)
        {
            length = HelperMaths.randomInt(2, 4);
        }
        else if (reputation < 90)
        {
            length = HelperMaths.randomInt(3, 6);
        }
        else
        {
            length = HelperMaths.randomInt(3, 7);
        }

        // Players over 32 get shorter contracts.
        if ((userPlayer.age > 32) && (length > 4))
        {
            // At age 34, a rolled length of 6 becomes 4, a length of 3 or 4 loses one year, and 1
            // or 2 is kept.
            length = length - 2;
        }
        else if ((userPlayer.age > 32) && (length > 2))
        {
            length = length - 1;
        }

        // Keeps every contract at least one year long.
        length = Math.max(1, length);

        // One-year contracts get an extra year after month 3.
        int currentMonth = FSApp.userManager.userSeason.getCurrentMonthNo();

        if ((length == 1) && (currentMonth > 3))
        {
            length = length + 1;
        }

        return length;
    }

    public int getFee(UserPlayer userPlayer, Team interestedTeam)
    {
        // Free agents and same-club offers carry no fee, matching the shortcut in isFeeAccepted.
        if (userPlayer.isFreeAgent() || userPlayer.team.uuid.equals(interestedTeam.uuid))
        {
            return 0;
        }

        int transferValue = getValueAdjustingForContractRemaining(userPlayer);
        int valuationQuarter = transferValue / 4;
        // The fee is drawn between three and five quarters of the adjusted value, then passed to
        // Helper.roundDownToMostSignificantDigits with 2. A value of 1,000,000 gives a draw from
        // 750,000 to 1,250,000.
        return (int)Helper.roundDownToMostSignificantDigits(HelperMaths.randomInt(valuationQuarter * 3, valuationQuarter * 5), 2);
    }

    public int getValueAdjustingForContractRemaining(UserPlayer userPlayer)
    {
        int valuation = userPlayer.getValuation();
        // The months remaining come from the global user's current contract, not from the
        // userPlayer argument.
        int monthsRemaining = FSApp.userManager.userPlayer.currentContract.getMonthsRemaining();

        // With a year or less left, the value scales down towards a sixth.
        if (monthsRemaining <= 12)
        {
            // Maps 0 to 13 months onto the range from a sixth of the valuation up to the full
            // valuation. Above 12 months the valuation is used unchanged.
            valuation = (int)HelperMaths.map(monthsRemaining, 0.0F, 13.0F, valuation / 6, valuation);
        }

        return (int)Helper.roundDownToMostSignificantDigits(valuation, 2);
    }
}
