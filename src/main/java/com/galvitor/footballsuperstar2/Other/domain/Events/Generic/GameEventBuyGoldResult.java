/*
 * The delayed payout for GameEventBuyGold. The params string is the price that was paid.
 * buildEvent turns it into a single acknowledgement response that credits a larger sum.
 * isEventTriggered always returns false, so this event never fires from its own random check.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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

public class GameEventBuyGoldResult {

    public static boolean isEventTriggered() {
        return false;
    }

    public static Event buildEvent(Context context, String params) {
        // params must be a plain decimal integer string, such as the "" + 100000 built by
        // GameEventBuyGold; anything else makes Integer.parseInt throw NumberFormatException.
        int orderCost = Integer.parseInt(params);
        // Adds a random gain from half the cost up to the cost, then rounds down to two
        // significant digits. For example, an order of 20000 with a roll of 13456 gives 33456,
        // which becomes 33000.
        int receiveAmount = (int) Helper.roundDownToMostSignificantDigits(orderCost + HelperMaths.randomInt( orderCost / 2,  orderCost), 2);
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0119", Arrays.asList(
                        Helper.moneyToShorthand(orderCost),
                        Helper.moneyToShorthand(receiveAmount)
                )),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventMoneyHold",
                                        LanguageHelper.get("Evt0119Resp01Pre"),
                                        LanguageHelper.get("Evt0119Resp01Post"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(receiveAmount)
                                                )
                                        )
                                )
                        )
                )
        );
    }

    public static boolean isMultipleAllowed() {
        return false;
    }
}
