/*
 * Delivers the consequence of a threat through one compulsory response that adds two injury weeks
 * and cuts happiness by 10. Its trigger check never fires. GameEventThreat's response callbacks
 * schedule it with an empty message, which buildEvent ignores along with the context.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventThreatResult {

    public static boolean isEventTriggered () {
        return false;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }

    public static Event buildEvent(Context context, String messageString) {

        // A single response gives the player no way to avoid the injury and the loss of happiness.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "EventPolice",
                        LanguageHelper.get("Evt0143Resp01Pre"),
                        LanguageHelper.get("Evt0143Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initInjuryWeeks(2),
                                ResponseAction.initHappiness(-10)
                        )))
        ));

        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0143"),
                responses);

        return event;
    }

}
