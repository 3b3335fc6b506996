/*
 * Builds a birthday event for the player's dad that offers four gifts of rising cost and reward.
 * isEventTriggered reports whether the dad exists, is alive and has a birthdayWeek equal to the
 * season's current week of the year. buildEvent repeats the existence check and returns null
 * instead of an event when it fails. Gift costs and the happiness multiplier are scaled from the
 * player's reputation. Random draws pick the response keys, the happiness amounts and the
 * relationship gain of the two dearest gifts, and all inputs are read from FSApp.userManager.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GameEventBirthdayDad {

    /**
     * The one place the relationship type is named; the trigger check, buildEvent and the
     * relationship actions of the gifts all read it, so changing it retargets the whole event.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_DAD;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * False for a missing or dead dad; otherwise true only in the week whose number equals his
     * birthdayWeek.
     */
    public static boolean isEventTriggered() {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        if (person == null
                || !person.alive) {
            return false;
        }

        return person.birthdayWeek == FSApp.userManager.userSeason.getCurrentWeekOfYearNo();
    }

    /**
     * Returns null for a missing or dead dad, so any caller must handle a null event.
     */
    public static Event buildEvent(Context context, String calledFromClass) {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        if (person == null
                || !person.alive) {
            return null;
        }

        //Adjust event based on reputation
        float reputation = FSApp.userManager.userPlayer.getReputation();
        // Each cost maps reputation from the range 0 to MAX_REPUTATION_LEVEL onto its own price
        // range, here 5 to 100, and the int cast drops any fraction, so a mapped 57.9 becomes 57.
        int costSmall = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5.0f, 100.0f);
        int costAverage = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150.0f, 500.0f);
        int costLarge = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750.0f, 2500.0f);
        int costLuxury = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000.0f, 25000.0f);

        // After truncation each cost goes through roundDownToMostSignificantDigits with 2 digits,
        // and the result is cast back to int for the money actions and cost texts below.
        costSmall = (int) Helper.roundDownToMostSignificantDigits(costSmall, 2);
        costAverage = (int) Helper.roundDownToMostSignificantDigits(costAverage, 2);
        costLarge = (int) Helper.roundDownToMostSignificantDigits(costLarge, 2);
        costLuxury = (int) Helper.roundDownToMostSignificantDigits(costLuxury, 2);

        //Init Event:
        boolean permanent = GameGlobals.EVENT_COST_ANY;
        // Evt0045 is filled with the lower-cased title, the age as formatted by
        // commasToLongLongNumber and the current balance in shorthand; Locale.UK keeps the
        // lower-casing independent of the device locale.
        String description = LanguageHelper.get("Evt0045", Arrays.asList(
                person.getTitle().toLowerCase(Locale.UK),
                Helper.commasToLongLongNumber(person.age),
                Helper.moneyToShorthand(FSApp.userManager.userFinance.getBalance())
        ));
        //Init response arraylist:
        ArrayList<EventResponse> responses = new ArrayList<>();

        // Relationship gain for the large gift: 0 unless the percentChance(0.4f) draw succeeds,
        // then exactly 1.
        int chanceRouteHappy = 0;
        if (HelperMaths.percentChance(0.4f))
            chanceRouteHappy = 1;

        // Relationship gain for the luxury gift: 0 unless the percentChance(0.9f) draw succeeds,
        // then a randomInt(1, 3) value, so it can exceed the large gift's gain.
        int chanceRouteWarm = 0;
        if (HelperMaths.percentChance(0.9f))
            chanceRouteWarm = HelperMaths.randomInt(1, 3);

        // Scales every happiness reward; reputation maps onto 1 to 11 and is truncated, so a
        // mapped 4.8 gives 4.
        int happinessMultiplier = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1.0f, 11.0f);

        // Each response gets one of two keys chosen by randomBoolean, a pre-text showing its cost,
        // a post-text and its actions; the small gift gives randomInt(1, 3) times the multiplier
        // in happiness, e.g. 2 × 4 = 8.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftSmall1" : "EventGiftSmall2"),
                LanguageHelper.get("Evt0045Resp01Pre", Arrays.asList(Helper.moneyToShorthand(costSmall))),
                LanguageHelper.get("Evt0045Resp01Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costSmall != 0 ? -costSmall : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(1, 3) * happinessMultiplier)
                ))
        ));

        // The average gift spends costAverage for a randomInt(2, 4) happiness base and carries no
        // relationship action.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftAverage1" : "EventGiftAverage2"),
                LanguageHelper.get("Evt0045Resp02Pre", Arrays.asList(Helper.moneyToShorthand(costAverage))),
                LanguageHelper.get("Evt0045Resp02Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costAverage != 0 ? -costAverage : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(2, 4) * happinessMultiplier)
                ))
        ));

        // The large gift adds a relationship action for the dad using chanceRouteHappy, which is 0
        // when its draw failed.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2"),
                LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(costLarge))),
                LanguageHelper.get("Evt0045Resp03Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costLarge != 0 ? -costLarge : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * happinessMultiplier),
                        ResponseAction.initRelationshipHappy(getPerson(), chanceRouteHappy)
                ))
        ));

        // Only the luxury gift uses chanceRouteWarm; each money action is the negated cost, and a
        // cost truncated to 0 stays 0.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2"),
                LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(costLuxury))),
                LanguageHelper.get("Evt0045Resp04Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costLuxury != 0 ? -costLuxury : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * happinessMultiplier),
                        ResponseAction.initRelationshipHappy(getPerson(), chanceRouteWarm)
                ))
        ));

        //Return Game Event object:
        return new Event(permanent, description, responses);

    }


}
