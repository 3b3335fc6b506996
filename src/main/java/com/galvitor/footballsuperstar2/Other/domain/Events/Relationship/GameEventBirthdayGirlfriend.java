/*
 * Builds a birthday event for the player's girlfriend with four gifts whose cost, happiness and
 * relationship gain rise together. isEventTriggered checks that she exists, is alive and that her
 * birthdayWeek matches the season's current week of the year. buildEvent repeats the existence
 * check, scales costs and the happiness multiplier from reputation, and draws random values for
 * the keys, rewards and relationship gains. The average, large and luxury responses also receive
 * the value of person.incLeaveWeeks, called with a random number of weeks while the event is being
 * built.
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

public class GameEventBirthdayGirlfriend {

    /**
     * Read by the trigger, buildEvent and the relationship actions, so changing it moves the whole
     * event to another relationship.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_GIRLFRIEND;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * False when there is no girlfriend or she is not alive; otherwise true only in the week equal
     * to her birthdayWeek.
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
     * Returns null when the girlfriend is missing or dead, so the caller must not assume an event
     * comes back.
     */
    public static Event buildEvent(Context context, String calledFromClass) {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        if (person == null
                || !person.alive) {
            return null;
        }

        //Adjust event based on reputation
        float reputation = FSApp.userManager.userPlayer.getReputation();
        // Reputation 0 to MAX_REPUTATION_LEVEL is mapped onto each price range (small 5 to 100,
        // luxury 5000 to 25000) and truncated by the int cast.
        int costSmall = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5.0f, 100.0f);
        int costAverage = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150.0f, 500.0f);
        int costLarge = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750.0f, 2500.0f);
        int costLuxury = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000.0f, 25000.0f);

        // Each truncated cost is rounded with roundDownToMostSignificantDigits to 2 digits, and
        // the result is cast to int again.
        costSmall = (int) Helper.roundDownToMostSignificantDigits(costSmall, 2);
        costAverage = (int) Helper.roundDownToMostSignificantDigits(costAverage, 2);
        costLarge = (int) Helper.roundDownToMostSignificantDigits(costLarge, 2);
        costLuxury = (int) Helper.roundDownToMostSignificantDigits(costLuxury, 2);

        //Init Event:
        boolean permanent = GameGlobals.EVENT_COST_ANY;
        // Evt0045 takes the title lower-cased with Locale.UK, the age formatted by
        // commasToLongLongNumber and the balance in shorthand.
        String description = LanguageHelper.get("Evt0045", Arrays.asList(
                person.getTitle().toLowerCase(Locale.UK),
                Helper.commasToLongLongNumber(person.age),
                Helper.moneyToShorthand(FSApp.userManager.userFinance.getBalance())
        ));
        //Init response arraylist:
        ArrayList<EventResponse> responses = new ArrayList<>();

        // Gain for the large gift: 1 when the percentChance(0.3f) draw succeeds, else 0.
        int chanceRouteWarm = 0;
        if (HelperMaths.percentChance(0.3f))
            chanceRouteWarm = 1;

        // Gain for the luxury gift: randomInt(1, 3) when the percentChance(0.7f) draw succeeds,
        // else 0.
        int chanceRouteHot = 0;
        if (HelperMaths.percentChance(0.7f))
            chanceRouteHot = HelperMaths.randomInt(1, 3);

        // Multiplies every happiness base; a mapped 6.3 is truncated to 6, so a base of 3 yields
        // 18.
        int happinessMultiplier = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1.0f, 11.0f);

        // The small gift charges costSmall and has no leave-weeks argument, unlike the three gifts
        // after it.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftSmall1" : "EventGiftSmall2"),
                LanguageHelper.get("Evt0045Resp01Pre", Arrays.asList(Helper.moneyToShorthand(costSmall))),
                LanguageHelper.get("Evt0045Resp01Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costSmall != 0 ? -costSmall : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(1, 3) * happinessMultiplier)
                ))
        ));

        // incLeaveWeeks runs here as an argument, during the build and not on choosing this
        // response, with randomInt(0, 5) weeks and an empty string; its return value is passed to
        // initResponse.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftAverage1" : "EventGiftAverage2"),
                LanguageHelper.get("Evt0045Resp02Pre", Arrays.asList(Helper.moneyToShorthand(costAverage))),
                LanguageHelper.get("Evt0045Resp02Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costAverage != 0 ? -costAverage : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(2, 4) * happinessMultiplier)
                )),
                person.incLeaveWeeks(
                        HelperMaths.randomInt(0, 5),
                        ""
                )
        ));

        // The large gift adds a relationship action using chanceRouteWarm and calls incLeaveWeeks
        // with randomInt(5, 15).
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2"),
                LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(costLarge))),
                LanguageHelper.get("Evt0045Resp03Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costLarge != 0 ? -costLarge : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * happinessMultiplier),
                        ResponseAction.initRelationshipHappy(getPerson(), chanceRouteWarm)
                )),
                person.incLeaveWeeks(
                        HelperMaths.randomInt(5, 15),
                        ""
                )
        ));

        // The luxury gift pairs chanceRouteHot with randomInt(15, 30) for incLeaveWeeks; its cost
        // becomes a negative money change, and a 0 cost stays 0.
        responses.add(EventResponse.initResponse(
                (HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2"),
                LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(costLuxury))),
                LanguageHelper.get("Evt0045Resp04Post"),
                new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(costLuxury != 0 ? -costLuxury : 0),
                        ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * happinessMultiplier),
                        ResponseAction.initRelationshipHappy(getPerson(), chanceRouteHot)
                )),
                person.incLeaveWeeks(
                        HelperMaths.randomInt(15, 30),
                        ""
                )
        ));

        //Return Game Event object:
        return new Event(permanent, description, responses);

    }


}
