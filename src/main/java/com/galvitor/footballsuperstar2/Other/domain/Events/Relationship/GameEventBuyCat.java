/*
 * Offers the player a cat. isEventTriggered passes on a one in WEEKS_IN_YEAR * 6 roll, and only
 * when hasRelationship(RELATION_CAT, true) is false. buildEvent then generates three cat
 * candidates with distinct avatars, each with its own random price, plus a decline option.
 * Choosing a cat charges its price and adds that candidate as a relationship. The other candidates
 * are not kept anywhere. No state is shared between the two methods.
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

public class GameEventBuyCat {

    /**
     * Returns a constant true, which marks this event type as repeatable.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        // The random roll is evaluated first. If the event is checked once a week, that works out
        // to about once in six game years, and the relationship lookup happens only when the roll
        // passes.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 6) && !FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CAT, true);
    }

    /**
     * Builds the event unconditionally and never returns null, unlike the birthday events.
     */
    public static Event buildEvent(Context context, String details) {

        // Random prices
        int catPrice1 = HelperMaths.randomInt(150, 1000);
        // The three prices are drawn independently, so two candidates can end up with the same
        // price after rounding.
        int catPrice2 = HelperMaths.randomInt(150, 1000);
        int catPrice3 = HelperMaths.randomInt(150, 1000);

        // Round prices to two significant digits
        catPrice1 = (int) Helper.roundDownToMostSignificantDigits(catPrice1, 2);
        // These rounded values are used both in the text and in the money actions.
        catPrice2 = (int) Helper.roundDownToMostSignificantDigits(catPrice2, 2);
        catPrice3 = (int) Helper.roundDownToMostSignificantDigits(catPrice3, 2);

        // Create a list of people with unique avatars
        ArrayList<RelationshipPerson> relationshipPeople = RelationshipPerson.buildWithUniqueAvatars(RelationshipType.RELATION_CAT, 3);

        // buildWithUniqueAvatars must return at least three people, or these gets throw
        // IndexOutOfBoundsException.
        RelationshipPerson one = relationshipPeople.get(0);
        RelationshipPerson two = relationshipPeople.get(1);
        RelationshipPerson three = relationshipPeople.get(2);

        // Each purchase option uses its candidate's avatar as the image key. All three share the
        // Evt0056Resp01 text keys, so only the price, formatted in full with commasToMoney, tells
        // them apart. Declining grants 10 experience and costs nothing.
        EventResponse responses[] = new EventResponse[]{
                EventResponse.initResponse(
                        one.avatar,
                        LanguageHelper.get("Evt0056Resp01Pre", Arrays.asList(Helper.commasToMoney(catPrice1))),
                        LanguageHelper.get("Evt0056Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-catPrice1),
                                ResponseAction.initRelationshipAdd(one))
                        )
                ),
                EventResponse.initResponse(
                        two.avatar,
                        LanguageHelper.get("Evt0056Resp01Pre", Arrays.asList(Helper.commasToMoney(catPrice2))),
                        LanguageHelper.get("Evt0056Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-catPrice2),
                                ResponseAction.initRelationshipAdd(two))
                        )
                ),
                EventResponse.initResponse(
                        three.avatar,
                        LanguageHelper.get("Evt0056Resp01Pre", Arrays.asList(Helper.commasToMoney(catPrice3))),
                        LanguageHelper.get("Evt0056Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-catPrice3),
                                ResponseAction.initRelationshipAdd(three))
                        )
                ),
                EventResponse.initResponse(
                        "EventNo",
                        LanguageHelper.get("Evt0056Resp04Pre"),
                        LanguageHelper.get("Evt0056Resp04Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initExp(10))
                        )
                )
        };

        // Uses EVENT_COST_AFFORD_ONLY, where the birthday events use EVENT_COST_ANY.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0056"), new ArrayList<>(Arrays.asList(responses)));

    }
}
