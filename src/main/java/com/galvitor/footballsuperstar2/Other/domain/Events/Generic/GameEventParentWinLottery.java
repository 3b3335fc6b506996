/*
 * Builds a very rare windfall event for a player whose mum and dad relationships both pass
 * hasRelationship with true. It offers a choice between a cash sum scaled by reputation and a
 * lifestyle item priced near that sum. buildEvent derives the cash figure first and uses it to
 * bound the lifestyle search. It returns null when no item falls in that band, so callers must
 * accept a null event. The money choice adds 10 happiness and the item choice adds 15.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventParentWinLottery {
    public static boolean isEventTriggered() {

        // The one-in-(WEEKS_IN_YEAR*100) roll runs first, so the two relationship lookups happen
        // only when it succeeds.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*100) &&
                FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_MUM, true) &&
            FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DAD, true)) {
            return true;

        }

        return false;
    }

    public static Event buildEvent(Context con, String key) {

        // Reputation is mapped from the range 0..MAX_REPUTATION_LEVEL onto 10000..250000 to set
        // the cash sum.
        int maxAmount = (int) HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0,
                GameGlobals.MAX_REPUTATION_LEVEL, 10000, 250000);
        // The sum is rounded to two significant digits before it is used for both the item band
        // and the payout, so the shown, searched and paid figures agree.
        maxAmount = (int) Helper.roundDownToMostSignificantDigits(maxAmount, 2);

        // The item price band runs from three quarters of the cash sum up to twice it. For
        // example, 120000 gives a band of 120000 - 30000 = 90000 up to 240000, using integer
        // division for the quarter.
        int lifeStyleItemCheckMax = maxAmount*2;
        int lifeStyleItemCheckMin = maxAmount - maxAmount/4;

        // Candidate rewards are the player's lifestyle items priced within the band.
        ArrayList<LifestyleItem> lifestyleRewards =
                FSApp.userManager.userPlayer.getLifeStyleItemsMinCost(lifeStyleItemCheckMin, lifeStyleItemCheckMax, true, false);

        // With no candidate, the whole event is dropped by returning null rather than offering
        // only the money choice.
        if(lifestyleRewards==null || lifestyleRewards.size()==0)
            return null;
        // Asks for one random candidate and takes the first entry; the size check above guarantees
        // at least one exists.
        LifestyleItem rewardItem = (LifestyleItem) HelperMaths.pickRandomFromArray(lifestyleRewards, 1).get(0);


        // EVENT_COST_AFFORD_ONLY is passed here, whereas the other events in these files use
        // EVENT_COST_ANY. The item response uses the item's icon and its lifestyle title in the
        // prompt.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0043"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "RewardMoney",
                                LanguageHelper.get("Evt0043Resp01Pre", Arrays.asList(new String[]{
                                        Helper.moneyToShorthand(maxAmount)
                                })),
                                LanguageHelper.get("Evt0043Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(maxAmount)
                                        ,ResponseAction.initHappiness(10)
                                ))
                        )
                       , EventResponse.initResponse(
                                rewardItem.icon,
                                LanguageHelper.get("Evt0043Resp02Pre", Arrays.asList(new String[]{
                                        FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(rewardItem.key)
                                })),
                                LanguageHelper.get("Evt0043Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initLifeStyleAdd(
                                                rewardItem.key
                                        )
                                        ,ResponseAction.initHappiness(15)
                                ))
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
