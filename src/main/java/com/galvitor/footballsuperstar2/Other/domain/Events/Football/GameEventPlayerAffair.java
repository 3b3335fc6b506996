/*
 * Builds a rare random event for user-players older than 25, with money amounts that scale with
 * the wage grid at the player's reputation. isEventTriggered combines a random roll with an age
 * gate. buildEvent derives a main demand and a quarter-size magazine amount, and flips a coin to
 * decide which of two variants of the first choice is live. It then adds three fixed responses,
 * and money and happiness actions carry the results.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

// 0089

public class GameEventPlayerAffair {

    public static boolean isEventTriggered() {
        // The oneInXChance roll with WEEKS_IN_YEAR*30 is evaluated first, so the age check only
        // runs after it passes. Age 25 itself does not qualify.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*30) && FSApp.userManager.userPlayer.age > 25;
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context c, String growth) {
        // The (int) cast binds to the grid lookup alone, so the wage is truncated before it is
        // multiplied by randomInt(6, 13). Math.max then sets a floor of 1000 before rounding.
        // Example: a looked-up wage of 2300.7 becomes 2300, and times 7 gives 16100, which passes
        // the floor unchanged.
        int moneyDemand = (int)Helper.roundDownToMostSignificantDigits(Math.max(1000, (int) FSApp.userManager.gridLookupManager.lookupGrid(
                GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation()) * HelperMaths.randomInt(6, 13)), 1);
        String moneyDemandToDisplay = Helper.moneyToShorthand(moneyDemand);
        // moneyDemand/4 is integer division, so 16100 gives 4025 before rounding. This smaller sum
        // belongs only to the EventMagazine response.
        int magazineMoneyDemand = (int) Helper.roundDownToMostSignificantDigits(moneyDemand/4, 1);
        String magazineMoneyDemandToDisplay = Helper.moneyToShorthand(magazineMoneyDemand);

        // Drawn once per build. The two EventMoneyGive responses take coinflip and !coinflip, so
        // exactly one of their conditions is true. Both share the Resp01Pre text but differ in
        // outcome: one carries a money action of moneyDemand with happiness -10, the other fan
        // relationship -2 with happiness -50.
        boolean coinflip = HelperMaths.randomBoolean();

        String header = LanguageHelper.get("Evt0089");

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initConditionalResponse(coinflip, "EventMoneyGive",
                        LanguageHelper.get("Evt0089Resp01Pre"),
                        LanguageHelper.get("Evt0089Resp01Post", Arrays.asList(moneyDemandToDisplay)),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(moneyDemand),
                                ResponseAction.initHappiness(-10)
                        ))
                ),

                EventResponse.initConditionalResponse(!coinflip, "EventMoneyGive",
                        LanguageHelper.get("Evt0089Resp01Pre"),
                        LanguageHelper.get("Evt0089Resp02Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2),
                                ResponseAction.initHappiness(-50)
                        ))
                ),

                EventResponse.initResponse("EventMagazine",
                        LanguageHelper.get("Evt0089Resp03Pre"),
                        LanguageHelper.get("Evt0089Resp03Post", Arrays.asList(magazineMoneyDemandToDisplay)),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(magazineMoneyDemand),
                                ResponseAction.initHappiness(-10)
                        ))
                ),

                EventResponse.initResponse("EventChat",
                        LanguageHelper.get("Evt0089Resp04Pre"),
                        LanguageHelper.get("Evt0089Resp04Post"),
                        new ArrayList<>()
                ),

                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0089Resp05Pre"),
                        LanguageHelper.get("Evt0089Resp05Post"),
                        new ArrayList<>()
                )

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

}
