/*
 * Offers a player with reputation of at least 25 an autograph request whose money value grows with
 * reputation. The responses are to sell, donate, sign for free or refuse. buildEvent computes one
 * cost shared by the sell and donate responses. isMultipleAllowed returns true, unlike every other
 * event in these files.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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

public class GameEventAutograph
{
    public static boolean isEventTriggered()
    {
        // The roll comes first; the reputation floor of 25 is checked only when the roll passes.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 6) && FSApp.userManager.userPlayer.getReputation() >= 25f;
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        int rep = (int)FSApp.userManager.userPlayer.getReputation();
        // Reputation is truncated to int and mapped from the 0 to MAX_REPUTATION_LEVEL range onto
        // a count of 1 to 25 and a unit price of 500 to 10000, each truncated again. cost is their
        // product, e.g. a value of 10 and a price of 4000 give 40000.
        int value = (int)HelperMaths.map(rep, 0f, GameGlobals.MAX_REPUTATION_LEVEL, 1f, 25f);
        int price = (int)HelperMaths.map(rep, 0f, GameGlobals.MAX_REPUTATION_LEVEL, 500f, 10000f);
        int cost = price * value;

        // Only the donate text shows this rounded shorthand; the sell and donate actions use cost
        // directly.
        String charity = Helper.moneyToShorthand(Helper.roundMoney(cost));

        int happiness = 0;

        // A coin flip for the refusal: happiness stays 0 or becomes -1. finalHappiness also picks
        // the text key, Evt0009Resp04b for 0 and Evt0009Resp04c for -1.
        if (HelperMaths.randomBoolean())
            happiness = -1;

        int finalHappiness = happiness;
        // Selling pays cost, donating records cost as charity and adds 2 fan happiness, and
        // signing adds 2 fan happiness. All three skip one practice.
        return new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0009"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventAutographSell", LanguageHelper.get("Evt0009Resp01a"), LanguageHelper.get("Evt0009Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(cost),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),
                        EventResponse.initResponse("EventAutographDonate", LanguageHelper.get("Evt0009Resp02a"), LanguageHelper.get("Evt0009Resp02b", Arrays.asList(charity)),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                                        ResponseAction.initPractiseSkip(1),
                                        ResponseAction.initCharity(cost)
                                ))
                        ),
                        EventResponse.initResponse("EventAutograph", LanguageHelper.get("Evt0009Resp03a"), LanguageHelper.get("Evt0009Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0009Resp04a"), LanguageHelper.get(finalHappiness == 0 ? "Evt0009Resp04b" : "Evt0009Resp04c"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, finalHappiness)
                                ))
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return true;
    }
}
