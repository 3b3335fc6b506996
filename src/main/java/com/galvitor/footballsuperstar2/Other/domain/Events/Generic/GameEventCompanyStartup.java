/*
 * A one-off investment offer for players whose truncated reputation lies between 25 and 80. It is
 * not offered while a "GameEventCompanyStartupResult" is already scheduled. buildEvent returns
 * null when the balance is below the smaller stake. Otherwise it offers a 150000 stake, a 75000
 * stake, or a refusal. Each stake deducts its amount and, in its callback, schedules the result
 * event one WEEKS_IN_YEAR later with the stake as its parameter. GameEventCompanyStartupResult
 * then pays out a gain or a partial return.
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

public class GameEventCompanyStartup {
    public static boolean isEventTriggered() {
        // The cast drops the fraction before the range check, so a reputation of 80.9 counts as 80
        // and still qualifies.
        int rep = (int) FSApp.userManager.userPlayer.getReputation();
        // The pending-result check keeps a second offer from stacking on an unresolved investment.
        // Because the random roll sits before it in the && chain, the schedule lookup happens only
        // after the roll succeeds.
        return rep >= 25 && rep <= 80 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 12) && !FSApp.userManager.userEvents.isEventScheduled("GameEventCompanyStartupResult");
    }

    public static Event buildEvent(Context context, String params) {
        long userBalance = FSApp.userManager.userFinance.getBalance();
        int initialInvestment = 150000;
        int secondaryInvestment = 75000;
        // A balance below 75000 yields no Event at all, and buildEvent hands null back to its
        // caller. A balance between 75000 and 150000 still builds the list, including the 150000
        // option.
        if (userBalance < secondaryInvestment) {
            return null;
        }
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0006", Arrays.asList(
                        Helper.commasToMoney(userBalance)
                )),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventMoneyGive",
                                        LanguageHelper.get("Evt0006Resp01a", Arrays.asList(
                                                Helper.commasToMoney(initialInvestment)
                                        )),
                                        LanguageHelper.get("Evt0006Resp01b"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(-initialInvestment)
                                                )
                                        ),
                                        () -> {
                                            // Copies the effectively-final stake, and "" + offset
                                            // turns it into the decimal string that
                                            // GameEventCompanyStartupResult reads with
                                            // Integer.parseInt.
                                            int offset = initialInvestment;
                                            // The delay is exactly WEEKS_IN_YEAR, which is one
                                            // year of weeks with no randomness, unlike the gold
                                            // result.
                                            FSApp.userManager.userEvents.addEventScheduled("GameEventCompanyStartupResult", "" + offset, GameGlobals.WEEKS_IN_YEAR);
                                        }
                                ),
                                EventResponse.initResponse(
                                        "EventMoneyGive",
                                        LanguageHelper.get("Evt0006Resp02a", Arrays.asList(
                                                Helper.commasToMoney(secondaryInvestment)
                                        )),
                                        LanguageHelper.get("Evt0006Resp02b"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(-secondaryInvestment)
                                                )
                                        ),
                                        () -> {
                                            // Same scheduling as the larger stake, but it passes
                                            // 75000 so the result is computed on the smaller
                                            // investment.
                                            int offset = secondaryInvestment;
                                            FSApp.userManager.userEvents.addEventScheduled("GameEventCompanyStartupResult", "" + offset, GameGlobals.WEEKS_IN_YEAR);
                                        }
                                ),
                                EventResponse.initResponse(
                                        "EventMoneyHold",
                                        LanguageHelper.get("Evt0006Resp03a"),
                                        LanguageHelper.get("Evt0006Resp03b"),
                                        new ArrayList<ResponseAction>(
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
