/*
 * Offers the player a chance to buy one of three goldfish at random prices, or to decline for a
 * small experience reward. isEventTriggered gates the event on a random roll and on the player not
 * already having a goldfish relationship. buildEvent then draws three costs, rounds them, creates
 * three goldfish people and turns each into a purchase response. Each purchase both charges the
 * rounded cost and adds that fish as a relationship.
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

public class GameEventBuyFish {

    public static boolean isEventTriggered() {
        // The random roll is evaluated first, so the relationship lookup runs only when the roll
        // succeeds; the event fires only if no goldfish relationship is found.
        return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*6) && !FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_GOLDFISH, true));
    }

    public static Event buildEvent(Context context, String eventId) {
        // Must stay in step with the three fixed get() calls below: if the builder returns fewer
        // than 3 entries, ArrayList.get(2) throws IndexOutOfBoundsException.
        int numAnimals = 3;
        int cost1 = HelperMaths.randomInt(50,500);
        int cost2 = HelperMaths.randomInt(50,500);
        int cost3 = HelperMaths.randomInt(50,500);
        // Each cost is drawn independently and then rounded before use, so the amount shown
        // through commasToMoney and the amount charged by initMoney are always the same value.
        cost1 = (int)Helper.roundDownToMostSignificantDigits(cost1,2);
        cost2 = (int)Helper.roundDownToMostSignificantDigits(cost2,2);
        cost3 = (int)Helper.roundDownToMostSignificantDigits(cost3,2);

        ArrayList<RelationshipPerson> fish = RelationshipPerson.buildWithUniqueAvatars(RelationshipType.RELATION_GOLDFISH, numAnimals);

        RelationshipPerson p1 = fish.get(0);
        RelationshipPerson p2 = fish.get(1);
        RelationshipPerson p3 = fish.get(2);

        // The first three responses follow one pattern per fish: the fish's avatar, its formatted
        // price in the text, a negative money action for that price, and an action adding that
        // fish. The fourth response uses the fixed "EventNo" image and only grants 10 experience.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0148"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(p1.avatar, LanguageHelper.get("Evt0148Resp01Pre", Arrays.asList(Helper.commasToMoney(cost1))), LanguageHelper.get("Evt0148Resp01Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-cost1),ResponseAction.initRelationshipAdd(p1)))),
                        EventResponse.initResponse(p2.avatar, LanguageHelper.get("Evt0148Resp01Pre", Arrays.asList(Helper.commasToMoney(cost2))), LanguageHelper.get("Evt0148Resp01Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-cost2),ResponseAction.initRelationshipAdd(p2)))),
                        EventResponse.initResponse(p3.avatar, LanguageHelper.get("Evt0148Resp01Pre", Arrays.asList(Helper.commasToMoney(cost3))), LanguageHelper.get("Evt0148Resp01Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-cost3),ResponseAction.initRelationshipAdd(p3)))),
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0148Resp02Pre"), LanguageHelper.get("Evt0148Resp02Post") , new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initExp(10)))))));
    }

    /**
     * Fixed true; GameEventChildBraces and the other one-off events in this package return false
     * here.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
