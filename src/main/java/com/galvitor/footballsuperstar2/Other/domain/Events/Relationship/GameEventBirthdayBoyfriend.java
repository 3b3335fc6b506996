/*
 * Offers a birthday-gift choice in the week the player's boyfriend has his birthday.
 * isEventTriggered requires a living boyfriend whose birthdayWeek equals the current week of the
 * year. buildEvent looks him up again and scales four gift prices and happiness rewards by the
 * player's reputation. It returns an Event with small, average, large and luxury responses at
 * EVENT_COST_ANY. The average, large and luxury gifts also pass a value from incLeaveWeeks on the
 * person, and the top two carry a relationship-happiness action whose amount is rolled while
 * building.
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
import java.util.List;
import java.util.Locale;

public class GameEventBirthdayBoyfriend {

    /**
     * The trigger, the builder and the large and luxury relationship actions all resolve the
     * person through this type, so changing it retargets the whole event.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_BOYFRIEND;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * A null relationship or a dead boyfriend returns false before birthdayWeek is read, which
     * keeps that read off a null reference. Otherwise the event fires only in the one week that
     * equals birthdayWeek.
     */
    public static boolean isEventTriggered() {

        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(getPerson());

        // ended or deceased?
        if (boyfriend == null || !boyfriend.alive) {
            return false;
        }

        // birthday this week?
        if (boyfriend.birthdayWeek != FSApp.userManager.userSeason.getCurrentWeekOfYearNo()) {
            return false;
        }

        return true;
    }

    /**
     * Does its own lookup instead of reusing the trigger's result, so it repeats the null and
     * alive check and returns null when it fails; callers must handle a null Event.
     */
    public static Event buildEvent(Context context, String eventID) {

        // find the partner
        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(getPerson());

        if (boyfriend == null || !boyfriend.alive) {
            return null;
        }

        // how much money do the user have?
        float playerReputation = FSApp.userManager.userPlayer.getReputation();
        // The balance is only used to fill the description text; the gift prices themselves come
        // from reputation, not from what the player can afford.
        long playerBalance = FSApp.userManager.userFinance.getBalance();

        // scale costs off reputation
        int costSmall = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5, 100);
        int costAverage = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150, 500);
        int costLarge = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750, 2500);
        int costLuxury = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000, 25000);

        // Keeps two leading digits, so for example 1625 becomes 1600 and 325 becomes 320, while 52
        // and 15000 are unchanged. These trimmed values are both shown in the prompts and charged
        // by the money actions.
        int actualCostSmall = (int) Helper.roundDownToMostSignificantDigits(costSmall, 2);
        int actualCostAverage = (int) Helper.roundDownToMostSignificantDigits(costAverage, 2);
        int actualCostLarge = (int) Helper.roundDownToMostSignificantDigits(costLarge, 2);
        int actualCostLuxury = (int) Helper.roundDownToMostSignificantDigits(costLuxury, 2);

        // what are the outcome chance?
        int procreateChance = HelperMaths.percentChance(0.3f) ? 1 : 0; // roll for a relationship boost on the large gift
        // Both rolls happen once per build and are baked into the actions. procreateChance ends up
        // 0 or 1 for the large gift. happyLarge is 0 when extraHappy fails and a randomInt(1, 3)
        // value otherwise, and it feeds the luxury gift.
        boolean extraHappy = HelperMaths.percentChance(0.7f); // roll to see if the luxury gift gains additional happiness
        int happyLarge = extraHappy ? HelperMaths.randomInt(1, 3) : 0;

        // The upper bound 10+1 works with the truncating cast. With a linear map onto 1..11, the
        // lowest tenth of the reputation range gives 1, the highest tenth gives 10, and 11 appears
        // only at exactly MAX_REPUTATION_LEVEL. The result multiplies every gift's happiness roll;
        // for example, a scale of 4 turns a small-gift roll of 2 into 8.
        int eventReputationScale = (int) HelperMaths.map(playerReputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1, 10+1);

        // event title
        String description = LanguageHelper.get("Evt0045",
                Arrays.asList(
                        boyfriend.getTitle().toLowerCase(Locale.UK),
                        Helper.commasToLongLongNumber(boyfriend.age),
                        Helper.moneyToShorthand(playerBalance)
                )
        );

        // now build the actual possible responses
        String responseSId = HelperMaths.randomBoolean() ? "EventGiftSmall1" : "EventGiftSmall2";
        // The prompt embeds the trimmed price in shorthand form, and the id just above picks one
        // of two variants at random on each build.
        String responseSDescription = LanguageHelper.get("Evt0045Resp01Pre", Arrays.asList(Helper.moneyToShorthand(actualCostSmall)));
        String responseSDescriptionResult = LanguageHelper.get("Evt0045Resp01Post");
        // The money amount is negated so choosing the gift charges the player. Arrays.asList
        // returns a fixed-size list, so it is copied into an ArrayList before being handed to
        // initResponse.
        List<ResponseAction> responseSActions = Arrays.asList(
                ResponseAction.initMoney(-actualCostSmall),
                ResponseAction.initHappiness(HelperMaths.randomInt(1, 3) * eventReputationScale)
        );
        EventResponse responseSmall = EventResponse.initResponse(responseSId, responseSDescription, responseSDescriptionResult,
                new ArrayList<>(responseSActions));

        String responseAId = HelperMaths.randomBoolean() ? "EventGiftAverage1" : "EventGiftAverage2";
        String responseADescription = LanguageHelper.get("Evt0045Resp02Pre", Arrays.asList(Helper.moneyToShorthand(actualCostAverage)));
        String responseADescriptionResult = LanguageHelper.get("Evt0045Resp02Post");
        List<ResponseAction> responseAActions = Arrays.asList(
                ResponseAction.initMoney(-actualCostAverage),
                ResponseAction.initHappiness(HelperMaths.randomInt(2, 4) * eventReputationScale)
        );
        // incLeaveWeeks is called here, while the event is being built, with a weeks value from
        // randomInt(0, 5). Its return value is passed as the fifth argument to initResponse; the
        // large and luxury gifts do the same with wider ranges.
        EventResponse responseAverage = EventResponse.initResponse(responseAId, responseADescription, responseADescriptionResult,
                new ArrayList<>(responseAActions),
                boyfriend.incLeaveWeeks(HelperMaths.randomInt(0, 5), ""));

        String responseLId = HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2";
        String responseLDescription = LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(actualCostLarge)));
        String responseLDescriptionResult = LanguageHelper.get("Evt0045Resp03Post");
        // The large gift adds initRelationshipHappy for the boyfriend with procreateChance, so its
        // relationship boost is either 0 or 1.
        List<ResponseAction> responseLActions = Arrays.asList(
                ResponseAction.initMoney(-actualCostLarge),
                ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * eventReputationScale),
                ResponseAction.initRelationshipHappy(getPerson(), procreateChance)
        );
        EventResponse responseLarge = EventResponse.initResponse(responseLId, responseLDescription, responseLDescriptionResult,
                new ArrayList<>(responseLActions),
                boyfriend.incLeaveWeeks(HelperMaths.randomInt(5, 15), ""));

        String responseLuxId = HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2";
        String responseLuxDescription = LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(actualCostLuxury)));
        String responseLuxDescriptionResult = LanguageHelper.get("Evt0045Resp04Post");
        List<ResponseAction> responseLuxActions = Arrays.asList(
                ResponseAction.initMoney(-actualCostLuxury),
                ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * eventReputationScale),
                ResponseAction.initRelationshipHappy(getPerson(), happyLarge)
        );
        EventResponse responseLuxury = EventResponse.initResponse(responseLuxId, responseLuxDescription, responseLuxDescriptionResult,
                new ArrayList<>(responseLuxActions),
                boyfriend.incLeaveWeeks(HelperMaths.randomInt(15, 30), ""));


        // Responses are listed cheapest first: small, average, large, luxury.
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        responseSmall,
                        responseAverage,
                        responseLarge,
                        responseLuxury
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_ANY,
                description,
                eventResponses
        );
    }
}
