/*
 * Offers the player a date with their living partner, whichever relationship getPartner returns.
 * isEventTriggered needs a one-in-WEEKS_IN_YEAR roll, then a living partner. buildEvent draws the
 * outcome once per event: a partner-happy value (1 on a one-in-six roll, else 0) and a happiness
 * gain. All eight date options therefore share the same relationship effect and gain, and differ
 * in money cost; TV is free and gives half the gain. Three options are picked at random, and a
 * fixed fourth "no" response trades relationship for experience.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stateless; the partner is fetched from FSApp.userManager in each hook.
 */
public class GameEventNightOutPartner {

    //is event triggered
    public static boolean isEventTriggered() {

        // On a failed roll the method returns false before any relationship lookup.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR)) {
            //check partner exists
            RelationshipPerson partner = FSApp.userManager.userRelationships.getPartner();
            // The null check precedes alive, so a player with no partner returns false safely.
            if(partner != null && partner.alive){
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * context and desc are not read; the prompt is Evt0072 with the partner's title lowercased
     * using the UK locale.
     */
    public static Event buildEvent(Context context, String desc) {

        //get partner
        RelationshipPerson partner = FSApp.userManager.userRelationships.getPartner();

        // Guards a partner who was lost between trigger and build; the caller gets null instead of
        // an Event.
        if(partner == null || !partner.alive) {
            return null;
        }

        //shared outcome for every choice
        int areTheyHappy = HelperMaths.oneInXChance(6) ? 1 : 0;
        // Shared by every date option; the TV option uses integer division, so a gain of 7 gives
        // 3.
        int happinessGain = HelperMaths.randomInt(5, 16);

        //pick 3 out
        ArrayList<EventResponse> responses =  HelperMaths.pickRandomFromArray(new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventCinema", LanguageHelper.get("Evt0072Resp01Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-40), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventMeal", LanguageHelper.get("Evt0072Resp02Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-60), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventBeer", LanguageHelper.get("Evt0072Resp03Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-80), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventTv", LanguageHelper.get("Evt0072Resp04Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain/2)))),
                EventResponse.initResponse("EventShow", LanguageHelper.get("Evt0072Resp05Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-50), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventComedy", LanguageHelper.get("Evt0072Resp06Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-60), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventMusic", LanguageHelper.get("Evt0072Resp07Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-60), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain)))),
                EventResponse.initResponse("EventTheater", LanguageHelper.get("Evt0072Resp08Pre"), LanguageHelper.get("Evt0072Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-75), ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy), ResponseAction.initHappiness(happinessGain))))

                )
        ), 3);

        // Only the decline response uses this experience reward.
        int expGain = HelperMaths.randomInt(5, 13);

        //build standard res
        EventResponse standard = EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0072Resp09Pre"), LanguageHelper.get("Evt0072Resp02Post"), new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(partner.rType, areTheyHappy != 0 ? -1: 0), ResponseAction.initExp(expGain))));


        // responses holds three entries because three were requested from a list of eight; the
        // decline response always comes fourth. Declining gives -1 relationship happiness when
        // areTheyHappy is 1, otherwise 0. For example, a successful one-in-six roll makes the
        // dates pleasing and refusing costs 1.
        return new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0072", Arrays.asList(partner.getTitle().toLowerCase(Locale.UK))),
                new ArrayList<>(Arrays.asList(
                        responses.get(0),
                        responses.get(1),
                        responses.get(2),
                        standard
                )));
    }

    /**
     * Returns a constant true for this event.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
