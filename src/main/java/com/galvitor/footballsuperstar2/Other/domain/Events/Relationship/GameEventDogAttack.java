/*
 * Rolls a rare dog-attack event for players who own a dog and offers three answers: pay
 * compensation scaled by reputation, talk it over, or refuse. The talk and refuse answers may
 * schedule GameEventDogAttackResult as a follow-up, and refusing is more likely to do so.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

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

public class GameEventDogAttack {
    public static boolean isEventTriggered(){
        // The chance roll is evaluated first, so the relationship lookup runs only after a
        // successful one-in-(WEEKS_IN_YEAR × 15) roll.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 15) && FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DOG, true);
    }
    public static boolean isMultipleAllowed(){
        return false;
    }

    public static Event buildEvent(Context context, String eventKey) {
        // The dog is checked again here, and null is returned in place of an event when no dog is
        // held.
        if(!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DOG, true)){
            // need dog
            return null;
        }

        float rep = FSApp.userManager.userPlayer.getReputation();
        // Reputation is mapped from the span 20 to MAX_REPUTATION_LEVEL onto 500 to 20000,
        // truncated to int, then rounded down to two significant digits, so a higher reputation
        // asks for more money.
        int costToPay = (int)Helper.roundDownToMostSignificantDigits((int)HelperMaths.map(rep, 20, GameGlobals.MAX_REPUTATION_LEVEL, 500, 20000), 2);

        Event current = new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0106"), new ArrayList<>(Arrays.asList(new EventResponse[]{
                EventResponse.initResponse("EventMoneyGive", LanguageHelper.get("Evt0106Resp01Pre", Arrays.asList(Helper.commasToMoney(costToPay))), LanguageHelper.get("Evt0106Resp01Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-costToPay)}))),
                EventResponse.initResponse("EventChat", LanguageHelper.get("Evt0106Resp02Pre"), LanguageHelper.get("Evt0106Resp02Post"), new ArrayList<>(), () -> {
                    // 33% chance of dog biting you one more time
                    if(HelperMaths.percentChance(0.33f)){
                        // The schedule key matches the GameEventDogAttackResult class name. That
                        // class's own trigger never fires, so this call and the one in the refuse
                        // answer are the shown routes to it.
                        FSApp.userManager.userEvents.addEventScheduled("GameEventDogAttackResult", "", 1);
                    }
                }),
                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0106Resp03Pre"), LanguageHelper.get("Evt0106Resp03Post"), new ArrayList<>(), () -> {
                    // 75% chance of dog biting you one more time
                    if(HelperMaths.percentChance(0.75f)){
                        FSApp.userManager.userEvents.addEventScheduled("GameEventDogAttackResult", "", 1);
                    }
                })

        })));
        return current;
    }
}
