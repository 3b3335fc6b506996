/*
 * A rare random event that offers the player two sizes of gold purchase or a refusal, and pays out
 * years later. isEventTriggered combines a 1-in-(WEEKS_IN_YEAR × 20) roll with a reputation floor
 * and a balance floor. buildEvent returns three responses. Each buying response deducts its price
 * and, in its callback, schedules "GameEventBuyGoldResult" with that price as the string
 * parameter. GameEventBuyGoldResult parses that parameter back into the payout.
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

public class GameEventBuyGold {

    public static boolean isEventTriggered() {
        // The random roll comes first in the && chain, so the reputation and balance reads run
        // only when it succeeds. The 20000 balance floor equals the cheaper purchase price but not
        // the 100000 one.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20) && FSApp.userManager.userPlayer.getReputation() >= 20.0f && FSApp.userManager.userFinance.getBalance() >= 20000L;
    }

    public static Event buildEvent(Context context, String params) {
        // In each buying response, the figure shown in the text, the money deducted and the string
        // passed to addEventScheduled are all the same literal. Change all three together, because
        // the result event computes its payout from the scheduled string. The delay is
        // WEEKS_IN_YEAR × randomInt(5, 11) weeks, so a roll of 7 schedules the result seven years'
        // worth of weeks ahead. The refusal response has no actions and no callback.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0118"),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventGoldBars",
                                        LanguageHelper.get("Evt0118Resp01Pre", Arrays.asList(
                                                Helper.moneyToShorthand(100000)
                                        )),
                                        LanguageHelper.get("Evt0118Resp01Post"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(-100000)
                                                )
                                        ),
                                        () -> FSApp.userManager.userEvents.addEventScheduled("GameEventBuyGoldResult", "" + 100000, GameGlobals.WEEKS_IN_YEAR * HelperMaths.randomInt( 5,  11))
                                ),
                                EventResponse.initResponse(
                                        "EventGoldBar",
                                        LanguageHelper.get("Evt0118Resp02Pre", Arrays.asList(
                                                Helper.moneyToShorthand(20000)
                                        )),
                                        LanguageHelper.get("Evt0118Resp02Post"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(-20000)
                                                )
                                        ),
                                        () -> FSApp.userManager.userEvents.addEventScheduled("GameEventBuyGoldResult", "" + 20000, GameGlobals.WEEKS_IN_YEAR * HelperMaths.randomInt( 5,  11))
                                ),
                                EventResponse.initResponse(
                                        "EventNo",
                                        LanguageHelper.get("Evt0118Resp03Pre"),
                                        LanguageHelper.get("Evt0118Resp03Post"),
                                        new ArrayList<ResponseAction>(
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Returns false for this event type. GameEventBuyGoldResult and GameEventCompanyStartup return
     * the same value.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
