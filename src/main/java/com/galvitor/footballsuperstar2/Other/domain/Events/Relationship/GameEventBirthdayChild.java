/*
 * Offers a birthday-gift choice in the week of a child's birthday, with the same four price bands,
 * reputation scaling and Evt0045 texts as the boyfriend birthday event. The trigger needs a living
 * child aged above 0 whose birthdayWeek matches the current week. buildEvent looks the child up
 * again and returns an Event with small, average, large and luxury gift responses at
 * EVENT_COST_ANY. None of its responses passes an incLeaveWeeks value, and the rolls feeding the
 * relationship actions use 0.4f and 0.9f in place of the boyfriend's 0.3f and 0.7f.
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

public class GameEventBirthdayChild {

    /**
     * The trigger, the builder and the large and luxury relationship actions all use this type to
     * find or target the child.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_CHILD;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * The checks run in order: a missing or dead child, then an age of 0 or below, so an age-0
     * child gets no birthday event, then the week match.
     */
    public static boolean isEventTriggered() {

        RelationshipPerson child = FSApp.userManager.userRelationships.getRelationship(getPerson());

        // ended or deceased?
        if (child == null || !child.alive) {
            return false;
        }

        // child too young?
        if (child.age <= 0) {
            return false;
        }

        // birthday this week?
        if (child.birthdayWeek != FSApp.userManager.userSeason.getCurrentWeekOfYearNo()) {
            return false;
        }

        return true;
    }

    /**
     * Relies on isEventTriggered for the age rule; here only a missing or dead child makes it
     * return null.
     */
    public static Event buildEvent(Context context, String eventID) {

        // find the child
        RelationshipPerson child = FSApp.userManager.userRelationships.getRelationship(getPerson());

        if (child == null || !child.alive) {
            return null;
        }

        // how much money do the user have?
        float playerReputation = FSApp.userManager.userPlayer.getReputation();
        long playerBalance = FSApp.userManager.userFinance.getBalance();

        // scale costs off reputation
        int costSmall = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5, 100);
        int costAverage = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150, 500);
        int costLarge = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750, 2500);
        int costLuxury = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000, 25000);

        // Trims each price to two leading digits, for example 1625 to 1600. The same trimmed value
        // appears in the prompt and in the negative money action.
        int actualCostSmall = (int) Helper.roundDownToMostSignificantDigits(costSmall, 2);
        int actualCostAverage = (int) Helper.roundDownToMostSignificantDigits(costAverage, 2);
        int actualCostLarge = (int) Helper.roundDownToMostSignificantDigits(costLarge, 2);
        int actualCostLuxury = (int) Helper.roundDownToMostSignificantDigits(costLuxury, 2);

        // what are the outcome chance?
        int procreateChance = HelperMaths.percentChance(0.4f) ? 1 : 0; // roll for a relationship boost on the large gift
        // Both values are fixed for the life of this Event. procreateChance is 0 or 1 for the
        // large gift; happyLarge is 0 unless extraHappy succeeds, otherwise a randomInt(1, 3)
        // value for the luxury gift.
        boolean extraHappy = HelperMaths.percentChance(0.9f); // roll to see if the luxury gift gains additional happiness
        int happyLarge = extraHappy ? HelperMaths.randomInt(1, 3) : 0;

        // Multiplies every happiness roll below. With a linear map onto 1..11 and truncation, the
        // top tenth of reputation yields 10 and only the exact maximum yields 11.
        int eventReputationScale = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1, 10+1);

        // event title
        String description = LanguageHelper.get("Evt0045",
                Arrays.asList(
                        child.getTitle().toLowerCase(Locale.UK),
                        Helper.commasToLongLongNumber(child.age),
                        Helper.moneyToShorthand(playerBalance)
                )
        );

        // now build the actual possible responses
        EventResponse responseSmall = EventResponse.initResponse(
                HelperMaths.randomBoolean() ? "EventGiftSmall1" : "EventGiftSmall2",
                LanguageHelper.get("Evt0045Resp01Pre", Arrays.asList(Helper.moneyToShorthand(actualCostSmall))),
                LanguageHelper.get("Evt0045Resp01Post"),
                new ArrayList<ResponseAction>(
                        Arrays.asList(
                                ResponseAction.initMoney(-actualCostSmall),
                                ResponseAction.initHappiness(HelperMaths.randomInt(1, 3) * eventReputationScale)
                        )
                )
        );

        // Charges actualCostAverage and multiplies a randomInt(2, 4) roll by the reputation scale.
        // Unlike the boyfriend version, no leave-weeks value is passed.
        EventResponse responseAverage = EventResponse.initResponse(
                HelperMaths.randomBoolean() ? "EventGiftAverage1" : "EventGiftAverage2",
                LanguageHelper.get("Evt0045Resp02Pre", Arrays.asList(Helper.moneyToShorthand(actualCostAverage))),
                LanguageHelper.get("Evt0045Resp02Post"),
                new ArrayList<ResponseAction>(
                        Arrays.asList(
                                ResponseAction.initMoney(-actualCostAverage),
                                ResponseAction.initHappiness(HelperMaths.randomInt(2, 4) * eventReputationScale)
                        )
                )
        );

        // Adds a relationship-happiness action for the child whose amount is procreateChance, so
        // the boost is 0 or 1.
        EventResponse responseLarge = EventResponse.initResponse(
                HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2",
                LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(actualCostLarge))),
                LanguageHelper.get("Evt0045Resp03Post"),
                new ArrayList<ResponseAction>(
                        Arrays.asList(
                                ResponseAction.initMoney(-actualCostLarge),
                                ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * eventReputationScale),
                                ResponseAction.initRelationshipHappy(getPerson(), procreateChance)
                        )
                )
        );

        // The most expensive tier. Its relationship-happiness amount is happyLarge, and its
        // happiness roll uses randomInt(5, 7) times the scale.
        EventResponse responseLuxury = EventResponse.initResponse(
                HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2",
                LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(actualCostLuxury))),
                LanguageHelper.get("Evt0045Resp04Post"),
                new ArrayList<ResponseAction>(
                        Arrays.asList(
                                ResponseAction.initMoney(-actualCostLuxury),
                                ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * eventReputationScale),
                                ResponseAction.initRelationshipHappy(getPerson(), happyLarge)
                        )
                )
        );

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        responseSmall,
                        responseAverage,
                        responseLarge,
                        responseLuxury
                )
        );

        // EVENT_COST_ANY here, as in the boyfriend birthday event, rather than the
        // EVENT_COST_AFFORD_ONLY used by the ask-out events.
        return new Event(
                GameGlobals.EVENT_COST_ANY,
                description,
                eventResponses
        );
    }
}
