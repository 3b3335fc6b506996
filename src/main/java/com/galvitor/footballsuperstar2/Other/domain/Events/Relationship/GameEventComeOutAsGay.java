/*
 * Offers a married player with high reputation the choice to come out publicly. isEventTriggered
 * combines a random roll, a husband relationship check and a reputation threshold. buildEvent
 * draws a fan reaction value once and embeds it in the "yes" reply, while the "no" reply carries
 * no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventComeOutAsGay {

    public static boolean isEventTriggered() {
        // The checks are evaluated left to right and stop at the first failure, so the roll comes
        // first. The reputation bound is inclusive: 85 passes, 84 fails.
        return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*10) && FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_HUSBAND,true) && FSApp.userManager.userPlayer.getReputation()>=85);
    }

    public static Event buildEvent(Context context, String eventId) {
        // The draw happens when the event is built, not when the player answers, so the fan change
        // is fixed before the reply is shown.
        int fans = HelperMaths.randomInt(-2,3);
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0032"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventYes",LanguageHelper.get("Evt0032Resp01Pre"), LanguageHelper.get("Evt0032Resp01Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initHappiness(50),ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 6), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, fans), ResponseAction.initAbility("Bravery", 100)))),
                        EventResponse.initResponse("EventNo",LanguageHelper.get("Evt0032Resp02Pre"), LanguageHelper.get("Evt0032Resp02Post") ,  new ArrayList<ResponseAction>())
                )));
    }


    /**
     * Fixed false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
