/*
 * Reports a crypto purchase that paid nothing. It is built only from the entry GameEventBuyCrypto
 * schedules when the chosen tier rounded to zero. Its single response carries no actions, because
 * the 5000 stake was already deducted when the purchase was made.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventBuyCryptoBustResult {

    public static boolean isEventTriggered() {
        // NEVER triggered directly, only scheduled
        return false;
    }

    /**
     * Ignores param, so the "5000|0" data scheduled with it has no effect on the text or on money.
     */
    public static Event buildEvent(Context context, String param) {
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0146"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyLoss",
                                LanguageHelper.get("Evt0146Resp01Pre"),
                                LanguageHelper.get("Evt0146Resp01Post"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

}
