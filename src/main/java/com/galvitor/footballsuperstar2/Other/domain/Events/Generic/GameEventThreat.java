/*
 * Presents a threat against a player with reputation of at least 50, after a one in WEEKS_IN_YEAR
 * × 30 roll, with four ways to respond. Each response applies its fixed actions and then runs a
 * callback. That callback may schedule GameEventThreatResult with an empty message two to five
 * weeks later, at a chance set per response. Installing cameras costs 10000 and has the smallest
 * follow-up chance, while binning the threat raises Confidence but has the largest.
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

public class GameEventThreat {

    public static boolean isEventTriggered () {
        // Both conditions are evaluated on each call; the random roll comes first.
        return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30) && FSApp.userManager.userPlayer.getReputation() >= 50);
    }

    public static Event buildEvent(Context context, String messageString) {

//       calculate followers first
        int followers = HelperMaths.randomInt(5000, 20000);

        // The follower count is drawn before this list is built, so the value baked into the
        // social-media response is fixed once the event exists. The camera choice raises both the
        // wife and husband relationships by 4.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "EventCCTV",
                        LanguageHelper.get("Evt0142Resp01Pre", Arrays.asList(Helper.moneyToShorthand(10000))),
                        LanguageHelper.get("Evt0142Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-10000),
                                ResponseAction.initHappiness(20),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 4),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 4)
//                             small chance of the threat result event being scheduled
                        )), () -> {
                                // Follow-up chances rise in this order: cameras 0.05, social media
                                // 0.10, police 0.20 and binning 0.25. All four use the same
                                // percentChance helper.
                                if (HelperMaths.percentChance(0.05f)) {
                                    // The empty message is enough, because
                                    // GameEventThreatResult.buildEvent never reads its message
                                    // string.
                                    FSApp.userManager.userEvents.addEventScheduled("GameEventThreatResult", "",  HelperMaths.randomInt(2, 5));
                                }
                         }),
                EventResponse.initResponse(
                        "EventPolice",
                        LanguageHelper.get("Evt0142Resp02Pre"),
                        LanguageHelper.get("Evt0142Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initHappiness(-10)
                        )), () -> {
                                // Reporting to the police lowers happiness by 10 and still carries
                                // four times the camera option's follow-up chance.
                                if (HelperMaths.percentChance(0.20f)) {
                                    FSApp.userManager.userEvents.addEventScheduled("GameEventThreatResult", "",  HelperMaths.randomInt(2, 5));
                                }
                        }),
                EventResponse.initResponse(
                        "EventSocialMedia",
                        LanguageHelper.get("Evt0142Resp03Pre"),
                        LanguageHelper.get("Evt0142Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 4),
                                ResponseAction.initHappiness(25),
                                ResponseAction.initSocialMediaFollowers(followers)
                                )), () -> {
                                    // The social-media choice gives the most happiness (25) and
                                    // followers, at twice the camera option's follow-up chance.
                                    if (HelperMaths.percentChance(0.10f)) {
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventThreatResult", "",  HelperMaths.randomInt(2, 5));
                                    }
                                }
                ),
                EventResponse.initResponse(
                        "EventBin",
                        LanguageHelper.get("Evt0142Resp04Pre"),
                        LanguageHelper.get("Evt0142Resp04Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAbility("Confidence", 5)
                        )), () -> {
                                // Binning the threat costs nothing and grants 5 Confidence, but it
                                // carries the highest follow-up chance of the four.
                                if (HelperMaths.percentChance(0.25f)) {
                                    FSApp.userManager.userEvents.addEventScheduled("GameEventThreatResult", "",  HelperMaths.randomInt(2, 5));
                                }
                        }
                )


        ));

        // EVENT_COST_AFFORD_ONLY goes with the 10000 camera cost. That cost appears both in the
        // Evt0142Resp01Pre text and in initMoney as separate literals, which must match.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0142"),
                responses);

        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }
}
