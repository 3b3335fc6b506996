/*
 * Builds a random offer to appear in a TV advert, open only to players with reputation 90 or more.
 * The fee is the player's wage-grid value plus a random extra; it is shown in the Evt0024 text and
 * paid by the accepting response, which also calls initPractiseSkip(2). Refusing grants 40
 * experience instead. isMultipleAllowed returns false.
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

/**
 * Event class for an Event, which describes all the details of the event, and functions to build the event.
 */
public class GameEventTvAd {
    /**
     * Reputation is tested before the one in five-times-WEEKS_IN_YEAR roll, so players below 90
     * never take the roll.
     */
    public static boolean isEventTriggered(){
        return (FSApp.userManager.userPlayer.getReputation() >= 90 &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*5));
    }

    public static boolean isMultipleAllowed(){
        return false;
    }


    public static Event buildEvent(Context context, String title){
        //Choose some random stuff

        //Calculate the amount of money involved in the event
        int salary = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The fee is the grid wage plus a random amount bounded by half and double the wage, then
        // rounded with two as the digit count. For a wage of 10000 the bounds are 5000 and 20000,
        // so the sum lies roughly between 15000 and 30000 before rounding. Integer division means
        // a wage of 1 gives a lower bound of 0.
        int perWeekPay = (int) Helper.roundDownToMostSignificantDigits(salary + HelperMaths.randomInt(salary/2, salary * 2), 2);
        // The same fee value is formatted for the prompt and paid through initMoney, so the shown
        // and paid amounts match.
        String salaryFormatted = Helper.commasToMoney(perWeekPay);

        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0024",
                        Arrays.asList(salaryFormatted)),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventTvAd",
                                LanguageHelper.get("Evt0024Resp01Pre"),
                                LanguageHelper.get("Evt0024Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(perWeekPay),
                                        ResponseAction.initPractiseSkip(2)
                                ))),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0024Resp02Pre"),
                                LanguageHelper.get("Evt0024Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initExp(40)
                                )
                        )))));

        return randomEvent;

    }

}
