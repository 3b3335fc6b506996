/*
 * Defines a rare event tied to one of the player's current endorsements. isEventTriggered passes
 * only on a one in WEEKS_IN_YEAR*5 roll and when at least one endorsement is held. buildEvent then
 * picks one endorsement at random, derives a payment from its weekly money, and offers two
 * responses: decline, or accept for that payment plus one skipped practice.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Endorse.UserEndorsementEntry;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventEndorseEvent {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        // Conditionals
        if (!HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*5)) {
            return false;
        }
        if (FSApp.userManager.userEndorsements.currentEndorsements.size() == 0) {
            // If there are no endorements, we dont want to fire this event
            return false;
        }

        // Add this event
        return true;
    }

    public static Event buildEvent(Context context, String uuid) {
        // If there are no endorements, dont build this event
        if (FSApp.userManager.userEndorsements.currentEndorsements.size() == 0) {
            return null;
        }

        UserEndorsementEntry endorsement = (UserEndorsementEntry) HelperMaths.pickRandomFromArray(FSApp.userManager.userEndorsements.currentEndorsements, 1).get(0);
        // The payment is the weekly money times a random multiplier from randomInt(4, 13), then
        // passed through roundDownToMostSignificantDigits with 2; e.g. 350 per week times 7 gives
        // 2450 before rounding.
        int newReward = (int) Helper.roundDownToMostSignificantDigits((endorsement.moneyPerWeek * HelperMaths.randomInt(4, 13)), 2);
        // This floors the payment at 200, so a small or zero weekly amount still gives a usable
        // reward.
        newReward = Math.max(200, newReward);

        // Create event description
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0097",
                        Arrays.asList(endorsement.getEndorsement().title, Helper.moneyToShorthand(newReward))),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0097Resp01Pre"), LanguageHelper.get("Evt0097Resp01Post"), new ArrayList<ResponseAction>()),
                        EventResponse.initResponse(endorsement.getEndorsement().icon, LanguageHelper.get("Evt0097Resp02Pre"), LanguageHelper.get("Evt0097Resp02Post"), 
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(newReward),
                                        ResponseAction.initPractiseSkip(1))))
                )));
        return event;
    }
}
