/*
 * Asks the player how to pay for braces for a child aged 10 to 13, trading money against the
 * child's happiness. isEventTriggered reads the child relationship, checks the age window and then
 * applies a random roll. buildEvent returns three fixed-price tiers. isMultipleAllowed returns
 * false.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventChildBraces {

    public static boolean isEventTriggered() {
        // A null result means there is no child, and the event cannot fire.
        RelationshipPerson child = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CHILD);
        if (child == null) { return false; }
        // Both age bounds are inclusive: age 10 and age 13 pass, while 9 and 14 fail. The random
        // roll is evaluated only when the age is in range.
        return ((child.age >= 10 && child.age <= 13) && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*12));
    }

    public static Event buildEvent(Context context, String eventId) {
        // child braces
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0092"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventBraces0",LanguageHelper.get("Evt0092Resp01Pre", Arrays.asList(Helper.moneyToShorthand(0))),LanguageHelper.get("Evt0092Resp01Post"),new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, -2)))),
                        EventResponse.initResponse("EventBraces1",LanguageHelper.get("Evt0092Resp02Pre", Arrays.asList(Helper.moneyToShorthand(2000))),LanguageHelper.get("Evt0092Resp02Post"),new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-2000), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, 1)))),
                        EventResponse.initResponse("EventBraces2",LanguageHelper.get("Evt0092Resp03Pre", Arrays.asList(Helper.moneyToShorthand(7000))),LanguageHelper.get("Evt0092Resp03Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-7000), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, 4))))
                )));
    }

    /**
     * Fixed false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
