/*
 * Reports a crypto purchase that paid out. It is built only from the entry GameEventBuyCrypto
 * schedules, and it unpacks that entry's "cost|payout" text. Both figures appear in the title, but
 * only the payout is credited.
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

public class GameEventBuyCryptoResult {

    public static boolean isEventTriggered() {
        // NEVER triggered directly, only scheduled
        return false;
    }

    public static Event buildEvent(Context context, String param) {
        // split takes a regular expression, so the pipe must be escaped; an unescaped "|" would
        // split between every character.
        String[] split = param.split("\\|");
        int costAmount = Integer.parseInt(split[0]);
        // Parsing assumes exactly the "cost|payout" form written by GameEventBuyCrypto. Data with
        // no pipe throws ArrayIndexOutOfBoundsException here, and non-numeric parts make
        // Integer.parseInt throw NumberFormatException.
        int resultAmount = Integer.parseInt(split[1]);
        // For data "5000|15000", the title shows both shorthand amounts and the response credits
        // 15000. The stake is shown but not refunded, so the net gain for that example is 10000.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0145", Arrays.asList(
                        Helper.moneyToShorthand(costAmount),
                        Helper.moneyToShorthand(resultAmount))),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyHold",
                                LanguageHelper.get("Evt0145Resp01Pre"),
                                LanguageHelper.get("Evt0145Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(resultAmount)
                                ))
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

}
