/*
 * Builds the follow-up to a teammate night out, where the player may start a relationship with
 * someone met that evening. Two people are drawn from four generated candidates, and one shared
 * roll decides whether any approach succeeds. Each person gets a success response and a failure
 * response gated by that roll, and a decline option is added. isEventTriggered always returns
 * false, so this event never fires by chance on its own; the schedule entry added in
 * GameEventTeammateNightOut is how this document reaches it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTeammateNightOutResult {
    public static Event buildEvent(Context ctx, String eventName) {

        // Two candidates from buildGirlfreind and two from buildBoyfriend, so the pair drawn below
        // can be two of one kind or one of each.
        ArrayList<RelationshipPerson> pregnancyPossibles = new ArrayList<>(Arrays.asList(
                RelationshipPerson.buildGirlfreind(),
                RelationshipPerson.buildGirlfreind(),
                RelationshipPerson.buildBoyfriend(),
                RelationshipPerson.buildBoyfriend()
        ));

        // Reading indices 0 and 1 below relies on this draw returning two people.
        pregnancyPossibles = HelperMaths.pickRandomFromArray(pregnancyPossibles, 2);

        RelationshipPerson pp1 = pregnancyPossibles.get(0);
        RelationshipPerson pp2 = pregnancyPossibles.get(1);

        // One roll covers both people, so either both approaches can succeed or neither can. The
        // player's choice only decides who is approached.
        boolean success = HelperMaths.percentChance(0.66f);

        // Build the event
        String eventDescription = LanguageHelper.get("Evt0065");

        // For each person, the success response adds them as a relationship and rolls its own
        // happiness gain between 10 and 21. The two success responses can therefore give different
        // amounts. The failure response uses the same pre text with Evt0065Resp02Post and carries
        // no actions. Pre text is chosen by isMale(). The closing decline option gives experience
        // between the bounds 2 and 11.
        ArrayList<EventResponse> eventResponses = new ArrayList<>(Arrays.asList(
                EventResponse.initConditionalResponse(success, pp1.avatar, pp1.isMale() ? LanguageHelper.get("Evt0065Resp01Pre") : LanguageHelper.get("Evt0065Resp02Pre"), LanguageHelper.get("Evt0065Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initRelationshipAdd(pp1),
                        ResponseAction.initHappiness(HelperMaths.randomInt(10,21))
                ))),
                EventResponse.initConditionalResponse(!success, pp1.avatar, pp1.isMale() ? LanguageHelper.get("Evt0065Resp01Pre") : LanguageHelper.get("Evt0065Resp02Pre"), LanguageHelper.get("Evt0065Resp02Post"), new ArrayList<>(Arrays.asList(

                )))
        , EventResponse.initConditionalResponse(success, pp2.avatar, pp2.isMale() ? LanguageHelper.get("Evt0065Resp01Pre") : LanguageHelper.get("Evt0065Resp02Pre"), LanguageHelper.get("Evt0065Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initRelationshipAdd(pp2),
                        ResponseAction.initHappiness(HelperMaths.randomInt(10,21))
                ))),
                EventResponse.initConditionalResponse(!success, pp2.avatar, pp2.isMale() ? LanguageHelper.get("Evt0065Resp01Pre") : LanguageHelper.get("Evt0065Resp02Pre"), LanguageHelper.get("Evt0065Resp02Post"), new ArrayList<>(Arrays.asList(

                ))),
                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0065Resp03Pre"), LanguageHelper.get("Evt0065Resp03Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initExp(HelperMaths.randomInt(2, 11))
                )))
        ));

        // Built with GameGlobals.EVENT_COST_AFFORD_ONLY. None of these responses carries a money
        // action.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, eventDescription, eventResponses);
    }

    public static boolean isEventTriggered() {
        return false;
    }

    /**
     * Returns false, so only one instance of this event is allowed, unlike the night-out event
     * that schedules it.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
