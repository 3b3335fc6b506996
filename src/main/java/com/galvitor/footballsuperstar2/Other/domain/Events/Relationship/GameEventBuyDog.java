/*
 * Offers the player a dog. It is built the same way as the cat event, but with dog candidates, a
 * 300-2000 price range and the Evt0055 text keys. isEventTriggered passes on a one in
 * WEEKS_IN_YEAR * 6 roll when hasRelationship(RELATION_DOG, true) is false. buildEvent then makes
 * three differently avatared dogs with independent prices, plus a decline option. A chosen dog is
 * charged and added through initRelationshipAdd, and the unchosen candidates are dropped.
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

public class GameEventBuyDog {

    /**
     * Returns a constant true, which marks this event type as repeatable.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        // The chance is checked before the relationship lookup. With one check per week, it
        // averages about once in six game years.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 6) && !FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DOG, true);
    }

    /**
     * Always returns an Event, never null.
     */
    public static Event buildEvent(Context context, String details) {

        // Random prices
        int dogPrice1 = HelperMaths.randomInt(300, 2000);
        // Each price is an independent draw, so rounding can leave two dogs at the same price.
        int dogPrice2 = HelperMaths.randomInt(300, 2000);
        int dogPrice3 = HelperMaths.randomInt(300, 2000);

        // Round prices to two significant digits
        dogPrice1 = (int) Helper.roundDownToMostSignificantDigits(dogPrice1, 2);
        // The rounded prices feed both the displayed text and the money deduction, so the two
        // always match.
        dogPrice2 = (int) Helper.roundDownToMostSignificantDigits(dogPrice2, 2);
        dogPrice3 = (int) Helper.roundDownToMostSignificantDigits(dogPrice3, 2);

        // Create a list of people with unique avatars
        ArrayList<RelationshipPerson> relationshipPeople = RelationshipPerson.buildWithUniqueAvatars(RelationshipType.RELATION_DOG, 3);

        // buildWithUniqueAvatars has to supply at least three dogs. Fewer makes these gets throw
        // IndexOutOfBoundsException.
        RelationshipPerson one = relationshipPeople.get(0);
        RelationshipPerson two = relationshipPeople.get(1);
        RelationshipPerson three = relationshipPeople.get(2);

        // All three purchase options share the Evt0055Resp01 keys and differ only by avatar and by
        // the price shown through commasToMoney. The decline option gives 10 experience.
        EventResponse responses[] = new EventResponse[]{
                EventResponse.initResponse(
                        one.avatar,
                        LanguageHelper.get("Evt0055Resp01Pre", Arrays.asList(Helper.commasToMoney(dogPrice1))),
                        LanguageHelper.get("Evt0055Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-dogPrice1),
                                ResponseAction.initRelationshipAdd(one))
                        )
                ),
                EventResponse.initResponse(
                        two.avatar,
                        LanguageHelper.get("Evt0055Resp01Pre", Arrays.asList(Helper.commasToMoney(dogPrice2))),
                        LanguageHelper.get("Evt0055Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-dogPrice2),
                                ResponseAction.initRelationshipAdd(two))
                        )
                ),
                EventResponse.initResponse(
                        three.avatar,
                        LanguageHelper.get("Evt0055Resp01Pre", Arrays.asList(Helper.commasToMoney(dogPrice3))),
                        LanguageHelper.get("Evt0055Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-dogPrice3),
                                ResponseAction.initRelationshipAdd(three))
                        )
                ),
                EventResponse.initResponse(
                        "EventNo",
                        LanguageHelper.get("Evt0055Resp04Pre"),
                        LanguageHelper.get("Evt0055Resp04Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initExp(10))
                        )
                )
        };

        // Created with EVENT_COST_AFFORD_ONLY, the same cost mode as the cat purchase.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0055"), new ArrayList<>(Arrays.asList(responses)));

    }
}
