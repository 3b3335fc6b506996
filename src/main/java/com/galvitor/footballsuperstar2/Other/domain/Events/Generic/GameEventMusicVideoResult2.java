/*
 * Builds the follow-up event scheduled by the second paid response of GameEventMusicVideo. It has
 * one response that raises fan happiness by 1. Its trigger returns false, so it is reached through
 * scheduling rather than the random check.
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

public class GameEventMusicVideoResult2 {
    public static boolean isEventTriggered() {
        return false;
    }

    public static Event buildEvent(Context con, String key) {

        // No random values or player state are read here, so the built event is the same on every
        // call apart from the localized text.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0015"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0015Resp01a"),
                                LanguageHelper.get("Evt0015Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1)
                                ))
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
