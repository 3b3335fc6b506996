/*
 * Builds a rare charity shirt auction for well-known players. The player may bid at one of three
 * tiers or pass. Bid amounts and win outcomes are settled at build time. Each tier is offered as a
 * pair of conditional responses driven by opposite values of one flag, so a tier either takes the
 * bid and schedules a follow-up result event, or costs nothing. The player's current balance goes
 * into the prompt, and the event is limited to players who can afford it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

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

public class GameEventShirtAuction {

    // Random chance of triggering, only for well known players
    public static boolean isEventTriggered() {
        // Unlike the other club events here, this one does not require the player to be at a team.
        // It needs only the chance roll and a reputation of at least 60.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20) && FSApp.userManager.userPlayer.getReputation() >= 60;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    /**
     * Each tier has a floor (max*), a ceiling (ceil*) and a listed value (src*). The real bid is
     * drawn between floor and ceiling, so the low tier lands between 18,750 and 25,000, the mid
     * tier between 50,000 and 100,000, and the high tier between 125,000 and 250,000. The src*
     * values are shown to the player as each tier's reference figure.
     */
    public static Event buildEvent(Context context, String id) {
        // Choose prices

        int maxLow = 18750;
        int maxMid = 50000;
        int maxHigh = 125000;

        int srcLow = 25000;
        int srcMid = 100000;
        int srcHigh = 250000;

        int ceilLow = 25000;
        int ceilMid = 100000;
        int ceilHigh = 250000;

        int priceLow = HelperMaths.randomInt(maxLow, ceilLow+1);
        int priceMid = HelperMaths.randomInt(maxMid, ceilMid+1);
        int priceHigh = HelperMaths.randomInt(maxHigh, ceilHigh+1);

        // Rounding down to two significant digits turns a draw such as 23,487 into 23,000, so the
        // shown prices stay tidy and never exceed the draw.
        priceLow = (int)Helper.roundDownToMostSignificantDigits(priceLow, 2);
        priceMid = (int)Helper.roundDownToMostSignificantDigits(priceMid, 2);
        priceHigh = (int)Helper.roundDownToMostSignificantDigits(priceHigh, 2);

        // Determine the chance of winning
        boolean winsLow = HelperMaths.percentChance(0.2f);
        boolean winsMid = HelperMaths.percentChance(0.5f);
        boolean winsHigh = HelperMaths.percentChance(0.9f);

        // Find out user's balance
        long balance = FSApp.userManager.userFinance.getBalance();
        // The delay is computed once, so every winning tier schedules the result the same number
        // of whole years ahead: between 8 and 17 years' worth of weeks, depending on randomInt's
        // bounds.
        int resultWeeks = GameGlobals.WEEKS_IN_YEAR * HelperMaths.randomInt(8, 17);

        return new Event(
            // User needs enough money to be able to trigger this
            GameGlobals.EVENT_COST_AFFORD_ONLY,
            LanguageHelper.get("Evt0073", Arrays.asList(Helper.commasToMoney(balance))),
            new ArrayList<>(Arrays.asList(

                // Low tier bid
                EventResponse.initConditionalResponse(winsLow, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcLow))),
                    LanguageHelper.get("Evt0073Resp01Post", Arrays.asList(Helper.moneyToShorthand(priceLow))),
                    new ArrayList<>(Arrays.asList(
                        // Take the money that was bid
                        ResponseAction.initMoney(-priceLow)
                    )),
                    () -> {
                        // Schedules the follow-up event by the name GameEventShirtAuctionResult
                        // with an empty id. That class's own trigger always returns false, so this
                        // call is what brings it up after a won bid.
                        FSApp.userManager.userEvents.addEventScheduled("GameEventShirtAuctionResult", "", resultWeeks);
                    }

                ),
                EventResponse.initConditionalResponse(!winsLow, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcLow))),
                    LanguageHelper.get("Evt0073Resp02Post", Arrays.asList(Helper.moneyToShorthand(priceLow))),
                    new ArrayList<ResponseAction>()
                ),

                // Mid tier bid
                EventResponse.initConditionalResponse(winsMid, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcMid))),
                    LanguageHelper.get("Evt0073Resp01Post", Arrays.asList(Helper.moneyToShorthand(priceMid))),
                    new ArrayList<>(Arrays.asList(
                        // Take the money that was bid
                        ResponseAction.initMoney(-priceMid)
                    )),
                    () -> {
                        FSApp.userManager.userEvents.addEventScheduled("GameEventShirtAuctionResult", "", resultWeeks);
                    }

                ),
                EventResponse.initConditionalResponse(!winsMid, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcMid))),
                    LanguageHelper.get("Evt0073Resp02Post", Arrays.asList(Helper.moneyToShorthand(priceMid))),
                    new ArrayList<ResponseAction>()
                ),

                // High tier bid
                EventResponse.initConditionalResponse(winsHigh, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcHigh))),
                    LanguageHelper.get("Evt0073Resp01Post", Arrays.asList(Helper.moneyToShorthand(priceHigh))),
                    new ArrayList<>(Arrays.asList(
                        // Take the money that was bid
                        ResponseAction.initMoney(-priceHigh)
                    )),
                    () -> {
                        FSApp.userManager.userEvents.addEventScheduled("GameEventShirtAuctionResult", "", resultWeeks);
                    }

                ),
                EventResponse.initConditionalResponse(!winsHigh, "EventAuctionBid",
                    LanguageHelper.get("Evt0073Resp01Pre", Arrays.asList(Helper.moneyToShorthand(srcHigh))),
                    LanguageHelper.get("Evt0073Resp02Post", Arrays.asList(Helper.moneyToShorthand(priceHigh))),
                    new ArrayList<ResponseAction>()
                ),

                // Don't bid at all
                EventResponse.initResponse("EventNo",
                    LanguageHelper.get("Evt0073Resp03Pre"),
                    LanguageHelper.get("Evt0073Resp03Post"),
                    new ArrayList<ResponseAction>()
                )
            ))
        );
    }
}
