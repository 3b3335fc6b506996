/*
 * Offers the player a night out with teammates and, now and then, schedules a follow-up event.
 * buildEvent rolls the shared rewards once. It builds thirteen activity responses that differ only
 * in icon, text and money cost, keeps three of them at random, and appends a decline option. Any
 * activity response, when chosen, can add a "GameEventTeammateNightOutResult" entry to userEvents.
 * isEventTriggered checks for that entry, so a second one is not stacked while one is pending.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTeammateNightOut {
    /**
     * Needs a team, a one-in-WEEKS_IN_YEAR roll, and no "GameEventTeammateNightOutResult" already
     * scheduled. The last check stops a new night out while the previous result is still waiting.
     */
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR) &&
                !FSApp.userManager.userEvents.isEventScheduled("GameEventTeammateNightOutResult");
    }

    public static Event buildEvent(Context ctx, String eventName) {
        // Two independent percentChance(0.5f) rolls each add one, so the teammate relationship
        // gain is 0, 1 or 2. The same value is used by every activity.
        int happyTeammatesIncrease = 0;
        if(HelperMaths.percentChance(0.5f)) happyTeammatesIncrease++;
        if(HelperMaths.percentChance(0.5f)) happyTeammatesIncrease++;

        // Rolled once, so every offered activity gives the same happiness bonus. Only the money
        // cost differs between them.
        int happinessIncrease = HelperMaths.randomInt(5,16);

        // Evaluated at build time, not when the response is picked. It requires age of at least
        // 17, a one-in-six roll, and userRelationships.isSingle(). The lambdas capture this value,
        // which is why it is a final local.
        boolean pregnancyPossible = FSApp.userManager.userPlayer.age >= 17 && HelperMaths.oneInXChance(6) && FSApp.userManager.userRelationships.isSingle();

        // There are thirteen activities, all using the same post text key Evt0064Resp01Post. Costs
        // range from 10 for darts to 200 for the horse race. Each uses the same callback, which
        // schedules the result event with an empty string and 0 only when pregnancyPossible is
        // true.
        ArrayList<EventResponse> eventResponses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventPool", LanguageHelper.get("Evt0064Resp01Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-30),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    // The callback runs only for the response actually chosen, so choosing an
                    // activity is what schedules the follow-up. If pregnancyPossible was false,
                    // choosing one does nothing beyond its listed actions.
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventSnooker", LanguageHelper.get("Evt0064Resp02Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-30),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventDarts", LanguageHelper.get("Evt0064Resp03Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-10),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventBeer", LanguageHelper.get("Evt0064Resp04Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-80),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventKarting", LanguageHelper.get("Evt0064Resp05Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-60),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventPaintball", LanguageHelper.get("Evt0064Resp06Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-60),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventRestaurant", LanguageHelper.get("Evt0064Resp07Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-100),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventFootball", LanguageHelper.get("Evt0064Resp08Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-60),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventMusic", LanguageHelper.get("Evt0064Resp09Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-120),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventHorseRace", LanguageHelper.get("Evt0064Resp10Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-200),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventCinema", LanguageHelper.get("Evt0064Resp11Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-30),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventGolf", LanguageHelper.get("Evt0064Resp12Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-80),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                }),

                EventResponse.initResponse("EventClubbing", LanguageHelper.get("Evt0064Resp13Pre"), LanguageHelper.get("Evt0064Resp01Post"), new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-70),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, happyTeammatesIncrease),
                        ResponseAction.initHappiness(happinessIncrease)
                )), () -> {
                    if(pregnancyPossible) FSApp.userManager.userEvents.addEventScheduled("GameEventTeammateNightOutResult", "", 0);
                })
        ));

        // Cuts the thirteen activities down to three random ones. The decline option is added
        // afterwards so it is offered on every build and is never dropped by this draw.
        eventResponses = HelperMaths.pickRandomFromArray(eventResponses, 3);

        // Don't go out
        int expIncrease = 0;
        // Declining gives experience only on a one-in-four roll, between the bounds 5 and 16.
        // Otherwise it gives 0, which also picks the other post text below.
        if(HelperMaths.oneInXChance(4)) expIncrease = HelperMaths.randomInt(5, 16);

        // The post text key follows the experience roll: Evt0064Resp03Post when experience was
        // gained, Evt0064Resp02Post when expIncrease is 0. The teammate relationship drops by 1 or
        // stays the same on a coin flip.
        eventResponses.add(EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0064Resp14Pre"), LanguageHelper.get(expIncrease > 0 ? "Evt0064Resp03Post" : "Evt0064Resp02Post"), new ArrayList<>(Arrays.asList(
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomBoolean() ? -1 : 0),
                ResponseAction.initExp(expIncrease)
        ))));

        // Built with GameGlobals.EVENT_COST_ANY, unlike the result event, which uses
        // EVENT_COST_AFFORD_ONLY.
        return new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0064"), eventResponses);
    }

    /**
     * Returns true, so more than one instance of this event is allowed, while the trigger check
     * still prevents a second pending result.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
