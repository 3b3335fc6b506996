/*
 * Shows the introduction event once, in the start year at week GameGlobals.INTRO_WEEK_COUNT. The
 * player can accept, gaining 5000, or decline with no effect. Both responses are unconditional and
 * nothing is drawn at random, so the outcome depends only on the choice.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static hooks with no fields; the trigger reads the season through FSApp.userManager.
 */
public class GameEventIntro {



    /**
     * True only when the year equals GameFactory.getStartYear() and the week number equals
     * INTRO_WEEK_COUNT exactly. Changing that constant moves the event rather than widening it.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear()
        && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.INTRO_WEEK_COUNT){
            return true;
        }

        return false;
    }

    /**
     * context and eventID are unused. The cost type here is EVENT_COST_ANY, where the other events
     * in this package use EVENT_COST_AFFORD_ONLY.
     */
    public static Event buildEvent(Context context, String eventID) {
        return new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0001"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0001Resp01a"),
                                LanguageHelper.get("Evt0001Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(5000)
                                ))
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0001Resp02a"),
                                LanguageHelper.get("Evt0001Resp02b"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    /**
     * Returns false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
