/*
 * Builds a relationship crisis event for a player who has a boyfriend, where the outcome of each
 * reply depends on a hidden coin flip. isEventTriggered first applies a random roll, then requires
 * a boyfriend relationship. buildEvent checks that relationship again and returns null if it is
 * missing. The flag agreed selects which of two complementary sets of conditional responses apply,
 * alongside one unconditional silent reply.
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
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventCheatBoyfriend {

    public static boolean isEventTriggered() {
        // Returning early on a failed roll skips the relationship lookup for most calls.
        if (!HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*20)) { return false; }
        return (FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_BOYFRIEND, true));
    }

    public static Event buildEvent(Context context, String eventId) {
        // With the developer test flag on, a boyfriend is added before the check below, so the
        // builder can run in testing even when the player has none.
        if (GameGlobals.DEVELOPER_EVENTS_TEST) {
            FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildBoyfriend()); }
        // Callers must be ready for a null Event here, since this method does not rely on
        // isEventTriggered having run.
        if (!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_BOYFRIEND, true)) { return null; }

        // agreed is passed as the condition to the second and fifth responses, and !agreed to the
        // third and fourth. Either way, the player sees the silent reply plus one hug reply and
        // one heartbroken reply.
        boolean agreed = HelperMaths.randomBoolean();

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0101"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventSilence", LanguageHelper.get("Evt0101Resp01Pre"), LanguageHelper.get("Evt0101Resp01Post"), new ArrayList<ResponseAction>()),
                        EventResponse.initConditionalResponse((agreed), "EventHeartHug",LanguageHelper.get("Evt0101Resp02Pre"), LanguageHelper.get("Evt0101Resp02Post"), new ArrayList<ResponseAction>()),
                        EventResponse.initConditionalResponse((!agreed), "EventHeartHug",LanguageHelper.get("Evt0101Resp03Pre"), LanguageHelper.get("Evt0101Resp03Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND), ResponseAction.initHappiness(-20)))),
                        EventResponse.initConditionalResponse((!agreed), "EventHeartBroken", LanguageHelper.get("Evt0101Resp04Pre"), LanguageHelper.get("Evt0101Resp04Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND), ResponseAction.initHappiness(-10)))),
                        EventResponse.initConditionalResponse((agreed), "EventHeartBroken", LanguageHelper.get("Evt0101Resp04Pre"), LanguageHelper.get("Evt0101Resp05Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND), ResponseAction.initHappiness(-30)))))));
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

}
