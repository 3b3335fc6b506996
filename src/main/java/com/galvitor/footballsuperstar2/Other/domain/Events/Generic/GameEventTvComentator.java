/*
 * Offers a TV commentary slot to a player with reputation above 85, after a one in WEEKS_IN_YEAR ×
 * 8 roll. Accepting pays half the reputation-based wage and skips one practice. Refusing grants
 * initExp(20), like the refusal in GameEventTrainWealthy.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTvComentator {

    public static boolean isEventTriggered () {
        // Reputation is tested first, so the random roll is made only for players above 85.
        return (FSApp.userManager.userPlayer.getReputation() > 85 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 8));
    }

    public static Event buildEvent(Context context, String messageString) {

        double wage = FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // This is integer division after the int cast: a wage of 2001.5 gives 1000 before the
        // rounding helper.
        int payment = (int) Helper.roundDownToMostSignificantDigits((int) wage / 2, 2);

        String paymentStr = Helper.commasToMoney(payment);

        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "EventTv",
                        LanguageHelper.get("Evt0030Resp01a"),
                        LanguageHelper.get("Evt0030Resp01b"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(payment),
                                ResponseAction.initPractiseSkip(1)
                        ))),

                EventResponse.initResponse(
                        "EventNo",
                        LanguageHelper.get("Evt0030Resp02a"),
                        LanguageHelper.get("Evt0030Resp02b"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initExp(20)
                        )))
        ));

        // The payment is formatted into the main Evt0030 text rather than the choice texts, unlike
        // GameEventTrainWealthy. The first choice pays that same amount.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0030", Arrays.asList(paymentStr)),
                responses
        );
        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }

}
