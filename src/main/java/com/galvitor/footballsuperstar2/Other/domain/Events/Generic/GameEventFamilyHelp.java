/*
 * Builds a rare family-support event in which the player can give a full sum, half of it, or
 * nothing. Fan happiness and social media followers follow the choice. The sum scales with
 * reputation and is quoted in the prompt. The follower change is drawn once and split between the
 * options.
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

public class GameEventFamilyHelp {

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static boolean isEventTriggered() {
        // The roll uses WEEKS_IN_YEAR * 30 and checks no player condition, so the event does not
        // depend on team, injury or reputation.
        if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30)) {
            return true;
        }
        return false;
    }

    public static Event buildEvent(Context context, String resp) {

        // Reputation is truncated and mapped from 0..MAX_REPUTATION_LEVEL onto 500..50,000 before
        // roundMoney. The half is integer division of the rounded sum and is not rounded again.
        // Example: a rounded sum of 50,000 gives 25,000, and 3,001 would give 1,500.
        int moneyMax = Helper.roundMoney((int)HelperMaths.map((int) FSApp.userManager.userPlayer.getReputation(), 0,GameGlobals.MAX_REPUTATION_LEVEL,500,50000));
        int moneyFifty = moneyMax / 2;
        int followerBoost = HelperMaths.randomInt(5000,20000);

        // Giving everything adds 2 fan happiness and followerBoost followers, and giving half adds
        // 1 and half the boost. Refusing costs 1 fan happiness and half the boost. Each half is
        // integer division of the same drawn value.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0016", Arrays.asList(Helper.commasToMoney(moneyMax))),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventMoneyGive",
                                LanguageHelper.get("Evt0016Resp01a"),
                                LanguageHelper.get("Evt0016Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-moneyMax),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,2),
                                        ResponseAction.initSocialMediaFollowers(followerBoost)
                                ))),
                        EventResponse.initResponse("EventMoneyGive",
                                LanguageHelper.get("Evt0016Resp02a"),
                                LanguageHelper.get("Evt0016Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-moneyFifty),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,1),
                                        ResponseAction.initSocialMediaFollowers(followerBoost / 2)
                                ))),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0016Resp03a"),
                                LanguageHelper.get("Evt0016Resp03b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,-1),
                                        ResponseAction.initSocialMediaFollowers(-(followerBoost / 2))
                                )))
                ))
        );

        return event;
    }
}
