/*
 * Offers paid work to a player with reputation above 40, priced from the reputation-based wage. A
 * long deal pays 10 to 16 wages for four skipped practices, and a short deal pays two wages for
 * one skipped practice. Refusing grants initExp(20) instead. Both money amounts go through the
 * rounding helper and are formatted into their choice texts.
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

public class GameEventTrainWealthy {

    public static boolean isEventTriggered () {
        // Reputation is checked first, so the random roll is made only for players above 40.
        return (FSApp.userManager.userPlayer.getReputation() > 40 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20));
    }

    public static Event buildEvent(Context context, String messageString) {

        double wage = FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The multiplier is drawn once per event, so the amount shown in the text matches the
        // amount paid.
        int multiplier = HelperMaths.randomInt(10, 16);
        // The cast applies to wage before the multiplication, and the product is int arithmetic. A
        // wage of 1500.9 with a multiplier of 12 gives 18000 before rounding.
        int payment = (int) Helper.roundDownToMostSignificantDigits((int) wage * multiplier, 2);

        // With the same 1500 wage this gives 3000 before rounding. It is applied once through
        // initMoney in the second response.
        int bonusPerWeek = (int) Helper.roundDownToMostSignificantDigits((int) wage * 2, 2);
        String paymentStr = Helper.commasToMoney(payment);
        String bonusStr = Helper.commasToMoney(bonusPerWeek);


        // The choices trade practice time for money: four skipped practices for the larger payment
        // and one for the smaller.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "EventYes",
                        LanguageHelper.get("Evt0029Resp01Pre", Arrays.asList(paymentStr)),
                        LanguageHelper.get("Evt0029Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(payment),
                                ResponseAction.initPractiseSkip(4)
                        ))),
                EventResponse.initResponse(
                        "EventYes",
                        LanguageHelper.get("Evt0029Resp02Pre", Arrays.asList(bonusStr)),
                        LanguageHelper.get("Evt0029Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(bonusPerWeek),
                                ResponseAction.initPractiseSkip(1)
                        )))
                ,

                EventResponse.initResponse(
                        "EventNo",
                        LanguageHelper.get("Evt0029Resp03Pre"),
                        LanguageHelper.get("Evt0029Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initExp(20)
                        )))
        ));

        // EVENT_COST_ANY is used here; every choice gains either money or experience.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0029"),
                responses);

        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }
}
