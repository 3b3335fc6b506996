/*
 * Builds the follow-up to a won shirt auction, in which the player is offered between one and two
 * and a half million for the shirt. isEventTriggered always returns false, so the event only
 * appears when scheduled by the auction event. Its two responses either sell the shirt, adding the
 * rounded price to the balance, or keep it with no effect.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventShirtAuctionResult {

    public static boolean isEventTriggered() {
        return false;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static Event buildEvent(Context context, String id) {
        // Choose price

        int maxLow = 1000000;
        int maxHigh = 2500000;

        // The offer is drawn between 1,000,000 and 2,500,000, then cut to two significant digits,
        // so a draw of 1,874,312 becomes 1,800,000.
        int priceLow = HelperMaths.randomInt(maxLow, maxHigh+1);
        priceLow = (int)Helper.roundDownToMostSignificantDigits(priceLow, 2);

        // Build the response string
        String result = Helper.moneyToShorthand(priceLow);

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0074", Arrays.asList(result)),
                new ArrayList<>(Arrays.asList(

                        EventResponse.initResponse("EventMoneyHold",
                                LanguageHelper.get("Evt0074Resp01Pre"),
                                LanguageHelper.get("Evt0074Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(priceLow)
                                ))
                        ),

                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0074Resp02Pre"),
                                LanguageHelper.get("Evt0074Resp02Post"),
                                new ArrayList<ResponseAction>()

                        )
                ))
        );
    }
}
