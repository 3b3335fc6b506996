/*
 * Offers a crypto buy event at a fixed 5000 stake with three options and a decline. When the event
 * is built, each option's eventual payout is pre-drawn and may come out as zero. Picking an option
 * deducts 5000 and schedules one of two follow-up entries. "GameEventBuyCryptoResult" is scheduled
 * with the stake and the payout packed as "cost|payout", and "GameEventBuyCryptoBustResult" is
 * scheduled when the payout is zero. The delay is drawn once per event and shared by all options,
 * so the chosen option changes only the payout, never the timing.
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

public class GameEventBuyCrypto {

    /**
     * Requires reputation of at least 10 and a balance of at least 5000, which matches the fixed
     * stake that every buy option deducts.
     */
    public static boolean isEventTriggered() {
        return HelperMaths.oneInXChance(15 * GameGlobals.WEEKS_IN_YEAR) &&
                FSApp.userManager.userPlayer.getReputation() >= 10 &&
                FSApp.userManager.userFinance.getBalance() >= 5000;
    }

    /**
     * The first response shown uses lowAmount, the second midAmount and the third highAmount. Only
     * the Pre text key differs between them.
     */
    public static Event buildEvent(Context context, String param) {
        // Each tier uses its own percentChance argument and randomInt range. A failed chance
        // leaves that tier at 0, which later selects the bust result. For example, a high-tier
        // draw of 63417 enters rounding as 63417, while a failed chance stays 0.
        int amount1 = HelperMaths.percentChance(0.4f) ? HelperMaths.randomInt(40000, 80000) : 0;
        int amount2 = HelperMaths.percentChance(0.6f) ? HelperMaths.randomInt(20000, 40000) : 0;
        int amount3 = HelperMaths.percentChance(0.8f) ? HelperMaths.randomInt(10000, 20000) : 0;
        // ROUND AMOUNTS
        int highAmount = (int)Helper.roundDownToMostSignificantDigits(amount1, 2);
        // These rounded values, not the raw draws, are what the Runnables both test against zero
        // and store in the scheduled data.
        int midAmount = (int)Helper.roundDownToMostSignificantDigits(amount2, 2);
        int lowAmount = (int)Helper.roundDownToMostSignificantDigits(amount3, 2);
        // GET WEEK
        int weekNo = HelperMaths.randomInt(
                GameGlobals.WEEKS_IN_YEAR,
                GameGlobals.WEEKS_IN_YEAR * 2);
        // RETURN
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0111", Arrays.asList(Helper.commasToMoney(5000))),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventCrypto",
                                LanguageHelper.get("Evt0111Resp03Pre"),
                                LanguageHelper.get("Evt0111Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-5000)
                                )),
                                () -> {
                                    // A zero payout schedules the bust event, which reads no
                                    // amount. Any other value schedules the result event, which
                                    // credits it.
                                    String event = lowAmount == 0 ? "GameEventBuyCryptoBustResult" : "GameEventBuyCryptoResult";
                                    // Pipe-separated so GameEventBuyCryptoResult can split it back
                                    // apart, for example "5000|15000". The stake figure here must
                                    // stay in step with the -5000 action above it.
                                    String data = 5000 + "|" + lowAmount;
                                    // weekNo was drawn once between WEEKS_IN_YEAR and
                                    // WEEKS_IN_YEAR * 2, so whichever option is picked uses the
                                    // same scheduling value.
                                    FSApp.userManager.userEvents.addEventScheduled(event, data, weekNo);
                                }
                        ),
                        EventResponse.initResponse(
                                "EventCrypto",
                                LanguageHelper.get("Evt0111Resp02Pre"),
                                LanguageHelper.get("Evt0111Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-5000)
                                )),
                                () -> {
                                    // Same logic as the first option, applied to the mid tier.
                                    String event = midAmount == 0 ? "GameEventBuyCryptoBustResult" : "GameEventBuyCryptoResult";
                                    String data = 5000 + "|" + midAmount;
                                    FSApp.userManager.userEvents.addEventScheduled(event, data, weekNo);
                                }
                        ),
                        EventResponse.initResponse(
                                "EventCrypto",
                                LanguageHelper.get("Evt0111Resp01Pre"),
                                LanguageHelper.get("Evt0111Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-5000)
                                )),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same logic as the other options, written as an anonymous
                                        // Runnable and applied to the high tier.
                                        String event = highAmount == 0 ? "GameEventBuyCryptoBustResult" : "GameEventBuyCryptoResult";
                                        String data = 5000 + "|" + highAmount;
                                        FSApp.userManager.userEvents.addEventScheduled(event, data, weekNo);
                                    }
                                }
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0111Resp04Pre"),
                                LanguageHelper.get("Evt0111Resp04Post"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    /**
     * Returns a constant false.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
