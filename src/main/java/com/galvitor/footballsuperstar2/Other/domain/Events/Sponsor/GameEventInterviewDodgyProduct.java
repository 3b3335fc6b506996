/*
 * Builds a rare event, never more than one at once, offering a player with reputation of at least
 * 75 money to promote a product. The payment scales from the wage grid value at the player's
 * reputation. buildEvent rolls once, at build time, whether accepting brings a backlash. That roll
 * is passed to two conditional accept responses with opposite conditions. One only pays, and the
 * other also lowers happiness and the fans relationship. A decline response with no actions
 * completes the choices.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventInterviewDodgyProduct {

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static boolean isEventTriggered() {
        // Conditionals
        if (!HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*15)) {
            return false;
        }
        // A reputation of exactly 75 passes; only values below it stop the event.
        if (FSApp.userManager.userPlayer.getReputation() < 75.0f) {
            return false;
        }

        return true;
    }

    public static Event buildEvent(Context context, String uuid) {
        // Work out the payment offered, based on the player's wage
        int baseReward = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The base is multiplied by randomInt(3, 9) and rounded with one significant digit; e.g. a
        // base of 1200 times 5 gives 6000 before rounding.
        int newReward = (int) Helper.roundDownToMostSignificantDigits(baseReward * HelperMaths.randomInt(3, 9), 1);
        String rewardStr = Helper.moneyToShorthand(newReward);
        
        float percentage = 0.55f; // chance of taking the money without any backlash
        // The outcome is fixed here, not when the player answers. Both conditional responses read
        // this one value, so exactly one of isMoney and !isMoney holds.
        boolean isMoney = HelperMaths.percentChance(percentage);

        // Create event description
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0086", Arrays.asList(rewardStr)),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initConditionalResponse(isMoney, "EventMoneyHold", 
                                LanguageHelper.get("Evt0086Resp01Pre"), 
                                LanguageHelper.get("Evt0086Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(newReward))
                        )),
                        EventResponse.initConditionalResponse(!isMoney, "EventMoneyHold", 
                                LanguageHelper.get("Evt0086Resp01Pre"), 
                                LanguageHelper.get("Evt0086Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(newReward),
                                        ResponseAction.initHappiness(-30),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1))
                        )),EventResponse.initResponse("EventNo", 
                                LanguageHelper.get("Evt0086Resp03Pre"), 
                                LanguageHelper.get("Evt0086Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )));
        return event;
    }
}
