/*
 * Offers the user a paid upgrade of the agent's sponsor-speed clause for half of that clause's
 * promotion cost. isEventTriggered gates the offer on a random roll, a clause that is not yet
 * maxed and a reputation of at least 80. buildEvent works out the price once and uses that single
 * value in the event text and in the money action of the yes response, so the price shown is the
 * price charged. The no response carries no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventDesignLogo {

    public static boolean isEventTriggered() {
        // The random roll is tested first, and && stops on a miss, so the agent and reputation are
        // only read when it hits. The chance is 1 in WEEKS_IN_YEAR * 5 per check, which works out
        // to about one hit per five game years if it is checked once a week. The isMaxed test
        // stops the offer once the clause cannot be upgraded further.
        return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 5) &&
                !FSApp.userManager.userPlayer.userAgent.isMaxed(AgentClause.AGENT_SKILL_SPONSOR_SPEED) &&
                FSApp.userManager.userPlayer.getReputation() >= 80.0f
                );
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // Halves the sponsor-speed promotion cost before it is rounded and cast to int, so a
        // promotion cost of 50000 reaches the helper as 25000. The yes response charges this same
        // value as -upgradeCost.
        int upgradeCost = (int) Helper.roundDownToMostSignificantDigits(FSApp.userManager.userPlayer.userAgent.getPromotionCost(AgentClause.AGENT_SKILL_SPONSOR_SPEED) / 2, 2);

        // The shorthand form is only used in the message. The money action below uses the exact
        // int.
        String upgradeCostString =  Helper.moneyToShorthand(upgradeCost);


        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0129", Arrays.asList(upgradeCostString)),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventYes",
                                LanguageHelper.get("Evt0129Resp01a"),
                                LanguageHelper.get("Evt0129Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-upgradeCost),
                                        ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_SPONSOR_SPEED)))),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0129Resp02a"),
                                LanguageHelper.get("Evt0129Resp02b"),
                                new ArrayList<ResponseAction>())
                        ))
        );
    }
}
