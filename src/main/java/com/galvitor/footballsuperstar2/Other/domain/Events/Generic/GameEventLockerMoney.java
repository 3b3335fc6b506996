/*
 * Runs a rare event in which the player finds money in a locker. The sum grows with reputation and
 * is rounded for display. isEventTriggered gives a one in WEEKS_IN_YEAR * 15 chance per call, with
 * no other condition. buildEvent computes the amount once and uses it both in the prompt text and
 * in the money response. The other choices add 200 happiness or do nothing.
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
 * Stateless static hooks; only the reputation value is read from FSApp.userManager.
 */
public class GameEventLockerMoney {
    public static boolean isEventTriggered() {
        // Depends on nothing but the random draw, so any player at any point can receive it.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 15)){
            return true;
        }
        return false;
    }

    /**
     * context and eventID are not read.
     */
    public static Event buildEvent(Context context, String eventID) {

        // Reputation is cast to int before mapping, so fractional reputation is dropped.
        // Reputation 0 maps to 1000 and MAX_REPUTATION_LEVEL maps to 50000.
        int money = (int) HelperMaths.map((int) FSApp.userManager.userPlayer.getReputation(),
                0, GameGlobals.MAX_REPUTATION_LEVEL,
                1000, 50000);
        // roundMoney is applied first, then roundDownToMostSignificantDigits with a digit count of
        // 2. The result is cast back to int.
        money = (int) Helper.roundDownToMostSignificantDigits(Helper.roundMoney(money), 2);
        // Formatted from the final value, so the amount quoted in the prompt equals the amount the
        // first response pays out.
        String moneyString = Helper.commasToMoney(money);

        // Three unconditional responses: keep the money, chat for 200 happiness, or decline with
        // an empty action list.
        return new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0039", Arrays.asList(moneyString)),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyHold",
                                LanguageHelper.get("Evt0039Resp01Pre"),
                                LanguageHelper.get("Evt0039Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))),
                        EventResponse.initResponse(
                                "EventChat",
                                LanguageHelper.get("Evt0039Resp02Pre"),
                                LanguageHelper.get("Evt0039Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initHappiness(200)
                                ))
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0039Resp03Pre"),
                                LanguageHelper.get("Evt0039Resp03Post"),
                                new ArrayList<>()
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
