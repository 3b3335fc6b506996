/*
 * Builds a one-off event offering a fee to players with reputation above 75. The fee is mapped
 * from reputation, rounded twice and shown in the Evt0054 text. All four responses pay it, so the
 * choice only changes fan, manager, Confidence and Bravery effects. One random flag decides
 * whether the manager reacts.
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
public class GameEventWomensFooty {
    /**
     * The one in ten-times-WEEKS_IN_YEAR roll comes first, so it is taken for every player.
     * Reputation must then be strictly above 75.
     */
    public static boolean isEventTriggered(){
        return (//User is good enough
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*10) &&
                        FSApp.userManager.userPlayer.getReputation() > 75);

    }

    public static boolean isMultipleAllowed(){
        return false;
    }


    public static Event buildEvent(Context context, String title){
        //Choose some random stuff

        //Calculate the amount of money involved in the event
        int salary = (int) HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL,
                500.0F, 50000.0F);
        // Reputation is mapped from the 0 to MAX_REPUTATION_LEVEL range onto 500 to 50000 without
        // first being cast to int. The result then goes through roundMoney and is rounded with one
        // as the digit count.
        salary = (int) Helper.roundDownToMostSignificantDigits(Helper.roundMoney(salary), 1);
        // This final value is both formatted for the prompt and passed to initMoney in every
        // response, so the shown and paid amounts match.
        String salaryFormatted = Helper.commasToMoney(salary);
        //Random manager reaction
        boolean fanBonus = HelperMaths.randomBoolean();


        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0054",
                        Arrays.asList(salaryFormatted)),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initResponse("EventYes",
                                LanguageHelper.get("Evt0054Resp01a"),
                                LanguageHelper.get("Evt0054Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                                ResponseAction.initMoney(salary),
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1),
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, (fanBonus) ? 1 : 0)
                                        )

                                )

                        ),

                        EventResponse.initResponse("EventPopular",
                                LanguageHelper.get("Evt0054Resp02a"),
                                LanguageHelper.get("Evt0054Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                                ResponseAction.initMoney(salary),
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1),
                                                ResponseAction.initAbility("Confidence", 5),
                                                ResponseAction.initAbility("Bravery", 5)
                                        )

                                )

                        ),

                        EventResponse.initResponse("EventSayNothing",
                                LanguageHelper.get("Evt0054Resp03a"),
                                LanguageHelper.get("Evt0054Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                                ResponseAction.initMoney(salary)
                                        )

                                )

                        ),

                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0054Resp04a"),
                                LanguageHelper.get("Evt0054Resp04b"),
                                new ArrayList<>(Arrays.asList(
                                                ResponseAction.initMoney(salary),
                                                ResponseAction.initAbility("Confidence", 6),
                                                ResponseAction.initAbility("Bravery", 6),
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1),
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -((fanBonus) ? 1 : 0))
                                        )

                                )

                        )

                        ))
        );

        // Worked effect of fanBonus: when true, EventYes adds 1 manager happiness and EventNo
        // subtracts 1. When false, both pass 0, so the manager action is still present but carries
        // no change. EventNo still pays the fee and gives the largest Confidence and Bravery gains
        // (6 each), at the cost of 1 fan happiness.
        return randomEvent;

    }

}
