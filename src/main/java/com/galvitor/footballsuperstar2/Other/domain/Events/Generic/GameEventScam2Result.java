/*
 * Builds a fixed three-choice event whose text comes from the Evt0005 language keys, and it
 * refuses multiple copies. The first choice costs 6000 money and one skipped practice and gives a
 * one-step rise with fans. The other two choices cost no money but lower fans, teammates and
 * manager, by one step and by two steps respectively. buildEvent ignores both of its parameters,
 * so every call returns an equal event.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventScam2Result {

    /**
     * Always false, so the random trigger pass alone never starts this event.
     */
    public static boolean isEventTriggered () {
        return false;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }

    public static Event buildEvent(Context context, String messageString) {
        // The ArrayList keeps the response order. Each EventResponse pairs a key string and two
        // language strings with the list of actions that choice applies.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "EventClinic",
                        LanguageHelper.get("Evt0005Resp01a"),
                        LanguageHelper.get("Evt0005Resp01b"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-6000),
                                ResponseAction.initPractiseSkip(1),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1)
                                ))),
                EventResponse.initResponse(
                        "EventHacker",
                        LanguageHelper.get("Evt0005Resp02a"),
                        LanguageHelper.get("Evt0005Resp02b"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -1),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1)
                                ))),
                EventResponse.initResponse(
                        "EventNoPc",
                        LanguageHelper.get("Evt0005Resp03a"),
                        LanguageHelper.get("Evt0005Resp03b"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -2),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2)
                        )))
        ));



        // Built with GameGlobals.EVENT_COST_ANY, unlike the money-gated GameEventSportScience,
        // which uses EVENT_COST_AFFORD_ONLY for its 5000 cost.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0005"),
                responses);
        return event;
    }



}
