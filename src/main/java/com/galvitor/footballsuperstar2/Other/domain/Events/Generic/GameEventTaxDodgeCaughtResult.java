/*
 * Bills back a caught tax scheme through a single compulsory response. The message string holds
 * the earlier payout, which is charged in full, plus a quarter of it as a penalty. The trigger
 * check never fires; GameEventTaxDodge schedules this event with the payout as its message.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTaxDodgeCaughtResult {

    public static boolean isEventTriggered () {
        return false;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }

    public static Event buildEvent(Context context, String messageString) {

        // Integer.parseInt throws NumberFormatException on an empty or non-numeric message.
        // GameEventTaxDodge supplies the digits of taxHigh here.
        int originalTax = Integer.parseInt(messageString);
        // This is integer division: an original tax of 4936 gives 1234 before the rounding helper.
        // Both amounts are then formatted into Evt0019 in that order.
        int penalty = (int) Helper.roundDownToMostSignificantDigits(originalTax / 4, 2);
        String originalTaxStr = Helper.commasToMoney(originalTax);
        String penaltyStr = Helper.commasToMoney(penalty);

        ArrayList<EventResponse> responses = new ArrayList<>();
        responses.add(EventResponse.initResponse(
                "EventMoneyGive",
                LanguageHelper.get("Evt0019Resp01Pre"),
                LanguageHelper.get("Evt0019Resp01Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-originalTax),
                        ResponseAction.initMoney(-penalty))
                )));

        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0019", Arrays.asList(originalTaxStr, penaltyStr)),
                responses
        );
        return event;
    }

}
