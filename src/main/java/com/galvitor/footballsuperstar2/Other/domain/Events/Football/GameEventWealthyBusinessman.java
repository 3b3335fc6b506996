/*
 * Builds a one-off offer of money from a wealthy backer to high-reputation players who have a
 * team. The amount is mapped from reputation, rounded, and shown in shorthand in the Evt0127 text.
 * Either of two accepting responses pays it; they share one prompt and differ by a random flag.
 * The response built with negativeOutcome as its flag also calls initManagerDrop(2) and lowers
 * manager and fan happiness, while the one built with its inverse only pays. Declining gives 10
 * Determination. isMultipleAllowed returns false.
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

/**
 * Event class for an Event, which describes all the details of the event, and functions to build the event.
 */
public class GameEventWealthyBusinessman {
    /**
     * The random roll runs before the reputation test, so every player with a team takes the roll.
     * The 85.0F bound is inclusive.
     */
    public static boolean isEventTriggered(){
        return (FSApp.userManager.userPlayer.hasTeam() &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*6) &&
                //Must have a high reputation
                (FSApp.userManager.userPlayer.getReputation() >= 85.0F));

    }

    public static boolean isMultipleAllowed(){
        return false;
    }


    public static Event buildEvent(Context context, String title){
        //Choose some random stuff

        //Calculate the amount of money involved in the event
        int roughAmount = (int) HelperMaths.map((int) FSApp.userManager.userPlayer.getReputation(),
                80.0F,
                GameGlobals.MAX_REPUTATION_LEVEL,
                250000.0F,
                1E06F);
        // Reputation is cast to int before being mapped from the 80 to MAX_REPUTATION_LEVEL range
        // onto 250000 to 1E06, so 87.9 is mapped as 87. Because the trigger needs at least 85,
        // inputs start above the 80 lower bound. The mapped amount then goes through roundMoney,
        // and this rounded figure is both displayed and paid.
        roughAmount = Helper.roundMoney(roughAmount);
        String salaryFormatted = Helper.moneyToShorthand(roughAmount);

        // One coin flip decides which of the two accepting responses gets a true flag. They are
        // built with opposite flags, so exactly one does.
        boolean negativeOutcome = HelperMaths.randomBoolean();

        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0127",
                        Arrays.asList(salaryFormatted)),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initConditionalResponse(negativeOutcome, "EventYes",
                                LanguageHelper.get("Evt0127Resp01a"),
                                LanguageHelper.get("Evt0127Resp01c"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(roughAmount),
                                        ResponseAction.initManagerDrop(2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1)
                                )

                                )),
                        EventResponse.initConditionalResponse(!negativeOutcome, "EventYes",
                                LanguageHelper.get("Evt0127Resp01a"),
                                LanguageHelper.get("Evt0127Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(roughAmount)
                                ))),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0127Resp02a"),
                                LanguageHelper.get("Evt0127Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Determination", 10)
                                )
                        )))));

        return randomEvent;

    }

}
