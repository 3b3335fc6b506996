/*
 * Builds a payment-or-refuse event whose amount is half of the player's wage, where the wage is
 * read from the wage grid at the player's current reputation. isEventTriggered always returns
 * false, so the random trigger check never raises this event. The first response deducts the
 * computed amount. The second response costs nothing and adds 10 happiness.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventReporterBlackmailResult {
    public static boolean isEventTriggered() {
        return false;
    }

    public static Event buildEvent(Context context, String tag) {
        // The grid result is cast to int, which drops any fraction before the halving below.
        int currentWage = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // Integer division drops an odd remainder: a wage of 12345 gives 6172 before rounding.
        int moneyNeeded = currentWage / 2;
        moneyNeeded = (int) Helper.roundDownToMostSignificantDigits(moneyNeeded, 2);

        String description = LanguageHelper.get("Evt0053");

        String response01Title = "EventMoneyGive";
        // The same moneyNeeded value is formatted into this text and later charged by initMoney,
        // so the amount shown to the player matches the amount deducted.
        String response01Pre = LanguageHelper.get("Evt0053Resp01Pre", Arrays.asList(Helper.moneyToShorthand(moneyNeeded)));
        String response01Post = LanguageHelper.get("Evt0053Resp01Post");

        String response02Title = "EventMiddleFinger";
        String response02Pre = LanguageHelper.get("Evt0053Resp02Pre");
        String response02Post = LanguageHelper.get("Evt0053Resp02Post");


        // Responses keep their list order. The first pays with a negative money action, and the
        // second gives a flat happiness gain with no money change.
        Event event = new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,

                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                response01Title,
                                response01Pre,
                                response01Post,
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-moneyNeeded)
                                ))
                        ),

                        EventResponse.initResponse(
                                response02Title,
                                response02Pre,
                                response02Post,
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(10)
                                ))
                        )
                ))
        );

        return event;
    }

    /**
     * Returning false limits this event to a single copy at a time, as far as the caller uses this
     * flag.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
