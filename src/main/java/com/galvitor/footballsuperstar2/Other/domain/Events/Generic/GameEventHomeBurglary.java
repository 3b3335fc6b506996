/*
 * Runs a rare home burglary event for older players with high reputation. The player chooses to
 * surrender, hand over a wallet, or fight back with a crowbar. buildEvent computes a minor and a
 * major loss from reputation, caps both at the current balance, and draws one shared risk outcome.
 * That outcome decides both the wallet pair and the crowbar pair, so the two risky choices succeed
 * or fail together within one event.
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

/**
 * Static hooks only; all inputs come from FSApp.userManager.
 */
public class GameEventHomeBurglary {

    /**
     * The conditions are joined with short-circuit &&, so the random draw happens only when age is
     * above 23. Reputation is checked last, after the draw. The chance is one in WEEKS_IN_YEAR *
     * 40 per call.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userPlayer.age > 23
                && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 40)
                && FSApp.userManager.userPlayer.getReputation() >= 75f){
            return true;
        }

        return false;
    }

    /**
     * context and eventID are not read; the loss amounts come from the balance and reputation.
     */
    public static Event buildEvent(Context context, String eventID) {

        // One draw serves both risky options. A success means the wallet choice costs only
        // minorSteal and the crowbar choice costs nothing. A failure adds 1 injury week to the
        // wallet loss, or 2 injury weeks with no money lost for the crowbar.
        boolean riskyChoiceSucceeds = HelperMaths.percentChance(0.60f);
        // The balance is cast to int, which drops any fraction before it is compared with the loss
        // amounts.
        int wallet = (int) FSApp.userManager.userFinance.getBalance();
        float reputation = FSApp.userManager.userPlayer.getReputation();
        // minor stolen amount scales with reputation
        int minorSteal = (int) HelperMaths.map(reputation,
                0, GameGlobals.MAX_REPUTATION_LEVEL,
                25, 10000);
        // major stolen amount scales with reputation
        int majorSteal = (int) HelperMaths.map(reputation,
                0, GameGlobals.MAX_REPUTATION_LEVEL,
                250, 100000);
        // Rounding happens before the cap below. That order guarantees the final amounts never
        // exceed wallet, whatever roundMoney returns.
        minorSteal = Helper.roundMoney(minorSteal);
        majorSteal = Helper.roundMoney(majorSteal);

        // cap the stolen amounts at the current balance
        minorSteal = Math.min(wallet, minorSteal);
        // Example: wallet 3000 and a rounded majorSteal of 40000 give a loss of 3000, so
        // surrendering takes the whole balance.
        majorSteal = Math.min(wallet, majorSteal);


        // The surrender response is unconditional and always loses majorSteal. The wallet and
        // crowbar options each appear as a success/failure pair with different prompt texts.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0099"),
                new ArrayList<>(Arrays.asList(
                        // surrender
                        EventResponse.initResponse(
                                "EventSurrender",
                                LanguageHelper.get("Evt0099Resp01Pre"),
                                LanguageHelper.get("Evt0099Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-majorSteal)
                                ))
                        ),
                        // wallet
                        EventResponse.initConditionalResponse(
                                riskyChoiceSucceeds,
                                "EventWallet",
                                LanguageHelper.get("Evt0099Resp02Pre"),
                                LanguageHelper.get("Evt0099Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-minorSteal)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !riskyChoiceSucceeds,
                                "EventWallet",
                                LanguageHelper.get("Evt0099Resp03Pre"),
                                LanguageHelper.get("Evt0099Resp03Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-minorSteal),
                                        ResponseAction.initInjuryWeeks(1)
                                ))
                        ),
                        // crowbar
                        EventResponse.initConditionalResponse(
                                riskyChoiceSucceeds,
                                "EventCrowbar",
                                LanguageHelper.get("Evt0099Resp04Pre"),
                                LanguageHelper.get("Evt0099Resp04Post"),
                                new ArrayList<>()
                        ),
                        EventResponse.initConditionalResponse(
                                !riskyChoiceSucceeds,
                                "EventCrowbar",
                                LanguageHelper.get("Evt0099Resp05Pre"),
                                LanguageHelper.get("Evt0099Resp05Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initInjuryWeeks(2)
                                ))
                        )

                ))
        );
    }

    /**
     * Returns false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
