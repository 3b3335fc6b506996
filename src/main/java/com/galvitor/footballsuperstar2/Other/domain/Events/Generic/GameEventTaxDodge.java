/*
 * Offers a tax scheme priced from the player's reputation-based wage. Accepting charges half a
 * wage and pays back four wages in the same response. Afterwards a coin flip may schedule
 * GameEventTaxDodgeCaughtResult, passing the payout as its message so that event can bill it back
 * with a penalty. The trigger chance is one in WEEKS_IN_YEAR × 30, with no other condition.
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

public class GameEventTaxDodge {

    public static boolean isEventTriggered() {
        if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30)) {
            return true;
        }
        return false;
    }

    public static Event buildEvent(Context context, String messageString) {

        ArrayList<EventResponse> responses = new ArrayList<>();

//           the scheme costs (WAGE / 2) and pays back (WAGE * 4)
        double wage = FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The cast binds to wage before the division, so this is integer division. A wage of
        // 1234.7 gives 617 here and 4936 for taxHigh, before the rounding helper.
        int taxLow = (int) Helper.roundDownToMostSignificantDigits((int) wage / 2, 2);
        int taxHigh = (int) Helper.roundDownToMostSignificantDigits((int) wage * 4, 2);
        String taxLowStr = Helper.commasToMoney(taxLow);
        String taxHighStr = Helper.commasToMoney(taxHigh);

        responses.add(EventResponse.initResponse(
                "EventYes",
                LanguageHelper.get("Evt0018Resp01Pre"),
                LanguageHelper.get("Evt0018Resp01Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-taxLow),
                        ResponseAction.initMoney(taxHigh))),
                () -> {
                        // Half of the accepted schemes get caught. The payout travels as a decimal
                        // string because the scheduled event receives only a String message.
                        if (HelperMaths.randomBoolean()) {
                            String bonusStr = "" + taxHigh;
                            // The catch is scheduled between half a year and about a year later,
                            // using the bounds passed to randomInt.
                            int inWeek = HelperMaths.randomInt(GameGlobals.WEEKS_IN_YEAR / 2, GameGlobals.WEEKS_IN_YEAR + 1);
                            FSApp.userManager.userEvents.addEventScheduled("GameEventTaxDodgeCaughtResult", bonusStr, inWeek);
                        }
                }));

//        doesn't pay the cash
        responses.add(EventResponse.initResponse(
                "EventNo",
                LanguageHelper.get("Evt0018Resp02Pre"),
                LanguageHelper.get("Evt0018Resp02Post"),
                new ArrayList<>()
        ));
        // The argument order, cost first and payout second, must stay in step with the Evt0018
        // text.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0018", Arrays.asList(taxLowStr, taxHighStr)),
                responses
        );
        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }
}
