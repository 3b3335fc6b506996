/*
 * Builds the wife's birthday event. It mirrors the mum's event, using the same Evt0045 text keys,
 * price bands and happiness scaling, but the wife is looked up instead. The three dearer gifts
 * also carry a leave-weeks value from incLeaveWeeks. isEventTriggered fires when a living wife's
 * birthdayWeek equals the current week of the year. buildEvent reads her again, returns null if
 * she is missing or dead, and otherwise fixes every random roll into the four responses before the
 * player chooses. Neither method holds state of its own; all data comes from FSApp.userManager.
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

public class GameEventBirthdayWife {

    /**
     * Returns a constant true, which marks this event type as repeatable.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * The only place that binds this event to the wife. It drives both the lookups and the
     * relationship-happy actions.
     */
    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_WIFE;
    }

    /**
     * Requires a non-null wife who is alive and whose birthdayWeek matches the season's current
     * week-of-year number. A missing wife yields false without reading the week.
     */
    public static boolean isEventTriggered() {
        RelationshipPerson relationshipPerson = FSApp.userManager.userRelationships.getRelationship(getPerson());
        return (relationshipPerson != null && relationshipPerson.alive && relationshipPerson.birthdayWeek == FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
    }

    /**
     * Checks presence and alive again at build time and returns null if either check fails, so
     * callers must handle a null Event.
     */
    public static Event buildEvent(Context context, String details) {

        RelationshipPerson relationshipPerson = FSApp.userManager.userRelationships.getRelationship(getPerson());

        if (relationshipPerson != null && relationshipPerson.alive) {

            // Get the reputation level to help scale how much extra the player can afford
            float reputation = FSApp.userManager.userPlayer.getReputation();
            // Used only in the event text, in shorthand. The prices do not depend on it.
            long balance = FSApp.userManager.userFinance.getBalance();

            // Base our present prices on reputation
            int smallGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5, 100);
            // The four tiers place the reputation, read against 0..MAX_REPUTATION_LEVEL, into the
            // bands 5-100, 150-500, 750-2500 and 5000-25000. Casting to int drops the fraction.
            int averageGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 150, 500);
            int largeGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 750, 2500);
            int luxuryGiftPrice = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000, 25000);

            // Creat short pretty number prices
            smallGiftPrice = (int) Helper.roundDownToMostSignificantDigits(smallGiftPrice, 2);
            // Rounding happens before the responses are built, so the shown price and the money
            // deducted share one value.
            averageGiftPrice = (int) Helper.roundDownToMostSignificantDigits(averageGiftPrice, 2);
            largeGiftPrice = (int) Helper.roundDownToMostSignificantDigits(largeGiftPrice, 2);
            luxuryGiftPrice = (int) Helper.roundDownToMostSignificantDigits(luxuryGiftPrice, 2);

            // Large gift might make them happy
            int relationChangeLargeGift = 0;
            // Rolled once per event. The large gift's relationship change is either 1 or 0, and 0
            // is still passed on to initRelationshipHappy.
            if (HelperMaths.percentChance(0.4f)) {
                relationChangeLargeGift = 1;
            }
            // Luxury might make them happy
            int relationChangeLuxuryGift = 0;
            // The luxury change is a randomInt(1, 3) amount when the 0.9f chance passes, and 0
            // when it fails.
            if (HelperMaths.percentChance(0.9f)) {
                relationChangeLuxuryGift = HelperMaths.randomInt(1, 3);
            }

            // Based on reputation, this scales the happiness gain
            int happinessGain = (int) HelperMaths.map(reputation, 0, GameGlobals.MAX_REPUTATION_LEVEL, 1, 11);

            // Responses are ordered from cheapest to dearest, each charging negative money and
            // granting a randomInt multiplier times happinessGain in happiness. The average, large
            // and luxury options also get a fifth argument from relationshipPerson.incLeaveWeeks.
            // These calls run right here, while the array is built, with randomInt(0, 5), (5, 15)
            // and (15, 30) weeks respectively. The small option gets none.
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
                            ),
                            relationshipPerson.incLeaveWeeks(HelperMaths.randomInt(0, 5), "")
                    ),

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftLarge1" : "EventGiftLarge2"),
                            LanguageHelper.get("Evt0045Resp03Pre", Arrays.asList(Helper.moneyToShorthand(largeGiftPrice))),
                            LanguageHelper.get("Evt0045Resp03Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-largeGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(3, 6) * happinessGain),
                                    ResponseAction.initRelationshipHappy(getPerson(), relationChangeLargeGift))
                            ),
                            relationshipPerson.incLeaveWeeks(HelperMaths.randomInt(5, 15), "")
                    ),

                    EventResponse.initResponse(
                            (HelperMaths.randomBoolean() ? "EventGiftLuxury1" : "EventGiftLuxury2"),
                            LanguageHelper.get("Evt0045Resp04Pre", Arrays.asList(Helper.moneyToShorthand(luxuryGiftPrice))),
                            LanguageHelper.get("Evt0045Resp04Post"),
                            new ArrayList<>(Arrays.asList(
                                    ResponseAction.initMoney(-luxuryGiftPrice),
                                    ResponseAction.initHappiness(HelperMaths.randomInt(5, 7) * happinessGain),
                                    ResponseAction.initRelationshipHappy(getPerson(), relationChangeLuxuryGift))
                            ),
                            relationshipPerson.incLeaveWeeks(HelperMaths.randomInt(15, 30), "")
                    )
            };

            // The body text is filled with the Locale.UK lowercased title, the age via
            // commasToLongLongNumber and the shorthand balance. The event is created with
            // EVENT_COST_ANY.
            return new Event(
                    GameGlobals.EVENT_COST_ANY,
                    LanguageHelper.get("Evt0045", Arrays.asList(relationshipPerson.getTitle().toLowerCase(Locale.UK), Helper.commasToLongLongNumber(relationshipPerson.age), Helper.moneyToShorthand(balance))),
                    new ArrayList<>(Arrays.asList(responses))
            );
        }
        // Returned when the wife is absent or not alive at build time.
        return null;
    }
}
