/*
 * Builds the mum's birthday event. isEventTriggered fires in the week of the year that matches a
 * living mum's birthdayWeek. buildEvent then offers four gifts whose prices and happiness rewards
 * scale with the player's reputation. Neither method keeps any state: both read the mum through
 * FSApp.userManager on every call, and buildEvent checks again that she is present and alive.
 * Every random roll is made once inside buildEvent and fixed into the response actions before the
 * player chooses.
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

public class GameEventBirthdayMum {

    /**
     * Returns a constant true, which marks this event type as repeatable.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * The single place that sets which relationship this event uses. The lookups and the
     * relationship-happy actions both read it, so changing it points the whole event at a
     * different person.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_MUM;
    }

    /**
     * True only when a mum exists, is alive, and her birthdayWeek equals the season's current
     * week-of-year number. A null or dead mum short-circuits to false before the week is read.
     */
    public static boolean isEventTriggered() {
        RelationshipPerson relationshipPerson = FSApp.userManager.userRelationships.getRelationship(getPerson());
        return (relationshipPerson != null && relationshipPerson.alive && relationshipPerson.birthdayWeek == FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
    }

    /**
     * Looks the relationship up again instead of relying on the trigger check, and returns null if
     * the mum is absent or not alive, so callers must handle a null Event.
     */
    public static Event buildEvent(Context context, String details) {

        RelationshipPerson relationshipPerson = FSApp.userManager.userRelationships.getRelationship(getPerson());

        if (relationshipPerson != null && relationshipPerson.alive) {

            // Get the reputation level to help scale how much extra the player can afford
            float reputation = FSApp.userManager.userPlayer.getReputation();
            // The balance appears only in the event text. It plays no part in setting the gift
            // prices.
            long balance = FSApp.userManager.userFinance.getBalance();

            // Base our present prices on reputation
            int smallGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5, 100);
            // Each tier places the reputation, read against 0..MAX_REPUTATION_LEVEL, into its own
            // band: 5-100, 150-500, 750-2500 and 5000-25000. The int cast drops any fraction
            // before the rounding below.
            int averageGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150, 500);
            int largeGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750, 2500);
            int luxuryGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000, 25000);

            // Creat short pretty number prices
            smallGiftPrice = (int) Helper.roundDownToMostSignificantDigits(smallGiftPrice, 2);
            // The rounded value is used both for the displayed shorthand and for the money action,
            // so what the player is shown and what they are charged always agree.
            averageGiftPrice = (int) Helper.roundDownToMostSignificantDigits(averageGiftPrice, 2);
            largeGiftPrice = (int) Helper.roundDownToMostSignificantDigits(largeGiftPrice, 2);
            luxuryGiftPrice = (int) Helper.roundDownToMostSignificantDigits(luxuryGiftPrice, 2);

            // Large gift might make them happy
            int relationChangeLargeGift = 0;
            // The roll happens once per built event. The large gift's relationship change is
            // therefore fixed at 1 or 0 before any choice is made, and a 0 is still passed to
            // initRelationshipHappy.
            if (HelperMaths.percentChance(0.4f)) {
                relationChangeLargeGift = 1;
            }
            // Luxury might make them happy
            int relationChangeLuxuryGift = 0;
            // When its 0.9f chance passes, the luxury bonus is a randomInt(1, 3) amount; otherwise
            // it stays 0.
            if (HelperMaths.percentChance(0.9f)) {
                relationChangeLuxuryGift = HelperMaths.randomInt(1, 3);
            }

            // Based on reputation, this scales the happiness gain
            int happinessGain = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1, 11);

            // The responses come in rising price order. Each one charges its price as negative
            // money and grants happiness equal to a randomInt multiplier times happinessGain; for
            // example, a multiplier of 2 with happinessGain 11 gives 22. The multiplier ranges
            // climb with the gift, and only the large and luxury options add a relationship
            // change. Each image key is picked at random from two variants.
            EventResponse responses[] = new EventResponse[]{

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftSmall1" : "EventGiftSmall2"),
                            LanguageHelper.get("Evt0045Resp01Pre", Arrays.asList(Helper.moneyToShorthand(smallGiftPrice))),
                            LanguageHelper.get("Evt0045Resp01Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-smallGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(1, 3) * happinessGain))
                            )
                    ),

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftAverage1" : "EventGiftAverage2"),
                            LanguageHelper.get("Evt0045Resp02Pre", Arrays.asList(Helper.moneyToShorthand(averageGiftPrice))),
                            LanguageHelper.get("Evt0045Resp02Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-averageGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(2, 4) * happinessGain))
                            )
                    ),

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2"),
                            LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(largeGiftPrice))),
                            LanguageHelper.get("Evt0045Resp03Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-largeGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * happinessGain),
                                    ResponseAction.initRelationshipHappy(getPerson(), relationChangeLargeGift))
                            )
                    ),

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2"),
                            LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(luxuryGiftPrice))),
                            LanguageHelper.get("Evt0045Resp04Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-luxuryGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * happinessGain),
                                    ResponseAction.initRelationshipHappy(getPerson(), relationChangeLuxuryGift))
                            )
                    )
            };

            // The Evt0045 text gets three values: the title lowercased with Locale.UK, so the
            // result does not depend on the device locale; the age via commasToLongLongNumber; and
            // the balance in shorthand. This event uses EVENT_COST_ANY, while the pet purchases
            // use EVENT_COST_AFFORD_ONLY.
            return new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0045", Arrays.asList(relationshipPerson.getTitle().toLowerCase(Locale.UK), Helper.commasToLongLongNumber(relationshipPerson.age), Helper.moneyToShorthand(balance))), new ArrayList<>(Arrays.asList(responses)));
        }
        // Reached when, at build time, the mum is missing or no longer alive.
        return null;
    }
}
