/*
 * Builds the event for the user's mum having died, mirroring the dad event with the two parents
 * swapped. isEventTriggered decides whether the event applies, and buildEvent then chooses a
 * variant by whether the dad is alive. Each builder draws a random amount for the body text and
 * offers several responses. Every response records the mum's death and costs 20 happiness; they
 * differ in money, charity and dad or partner effects. The builders read the mum without a null
 * check, so they depend on the trigger having found her.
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

public class GameEventDeathMum {

    public static boolean isEventTriggered() {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);

        // The null check must come first; otherwise hasDied would be called on a missing
        // relationship.
        return (person != null && person.hasDied());
    }

    public static Event buildEvent(Context context, String category) {

        RelationshipPerson dad = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);
        RelationshipPerson mum = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);

        // Only a non-null dad whose alive field is true selects the with-dad variant; any other
        // case uses buildNoDadEvent. The choice reads alive directly, while the trigger relies on
        // hasDied.
        return (dad != null && dad.alive == true) ? buildWithDadEvent(context, category, mum, dad) : buildNoDadEvent(context,category, mum);

    }

    /**
     * Cost flag EVENT_COST_ANY matches the dad event and differs from the afford-only flag of the
     * partner and child events.
     */
    public static Event buildWithDadEvent(Context context, String category, RelationshipPerson mum, RelationshipPerson dad) {
        boolean canAfford = GameGlobals.EVENT_COST_ANY;
        // Randomly 30_000 or 40_000, each with even odds, and shared by the body text and all
        // money actions.
        int money = 30_000;

        if (HelperMaths.randomBoolean()) {
            money = 40_000;
        }

        String moneyText = Helper.moneyToShorthand(money);
        // Inserts the mum's age and the shorthand amount, so the displayed figure matches the
        // money actions.
        String body = LanguageHelper.get("Evt0057", Arrays.asList(String.valueOf(mum.age), moneyText));

        String resp01Pre = LanguageHelper.get("Evt0057Resp01Pre");
        String resp01Post = LanguageHelper.get("Evt0057Resp01Post");
        // Response 1 pays the full amount and gives the dad +8 happiness.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initMoney(-money),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, 8)
        ));

        String resp02Pre = LanguageHelper.get("Evt0057Resp02Pre");
        String resp02Post = LanguageHelper.get("Evt0057Resp02Post");
        // Response 2 has no money effect and gives the dad +3.
        ArrayList<ResponseAction> resp02Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, 3)
        ));

        String resp03Pre = LanguageHelper.get("Evt0057Resp03Pre");
        String resp03Post = LanguageHelper.get("Evt0057Resp03Post");
        // Response 3 gains half the amount, 15_000 or 20_000.
        ArrayList<ResponseAction> resp03Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initMoney(money / 2)
        ));

        String resp04Pre = LanguageHelper.get("Evt0057Resp04Pre");
        String resp04Post = LanguageHelper.get("Evt0057Resp04Post");
        // Because money / 4 is truncated before multiplying by 3, the result is exact only for
        // amounts divisible by 4. Here that gives 22_500 from 30_000 and 30_000 from 40_000. This
        // response also costs the dad 1 happiness.
        ArrayList<ResponseAction> resp04Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initMoney(money / 4 * 3),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, -1)
        ));

        // The response order is give, coffin, hold, hold, the same as in the dad event.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventMoneyGive", resp01Pre, resp01Post, resp01Actions),
                EventResponse.initResponse("EventCoffin", resp02Pre, resp02Post, resp02Actions),
                EventResponse.initResponse("EventMoneyHold", resp03Pre, resp03Post, resp03Actions),
                EventResponse.initResponse("EventMoneyHold", resp04Pre, resp04Post, resp04Actions)
        ));

        return new Event(canAfford, body, responses);
    }

    /**
     * Taken when the dad is missing or not alive; this variant offers a larger sum and charity
     * choices instead of dad effects.
     */
    public static Event buildNoDadEvent(Context context, String category, RelationshipPerson mum) {
        boolean canAfford = GameGlobals.EVENT_COST_ANY;

        // Randomly 200_000 or 150_000; true lowers the base here, whereas it raises the base in
        // the with-dad variant.
        int money = 200_000;

        if (HelperMaths.randomBoolean()) {
            money = 150_000;
        }

        String moneyText = Helper.moneyToShorthand(money);
        String body = LanguageHelper.get("Evt0058", Arrays.asList(String.valueOf(mum.age), moneyText));

        String resp01Pre = LanguageHelper.get("Evt0058Resp01Pre");
        String resp01Post = LanguageHelper.get("Evt0058Resp01Post");
        // Response 1 keeps the whole amount.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initMoney(money)
        ));

        String resp02Pre = LanguageHelper.get("Evt0058Resp02Pre");
        String resp02Post = LanguageHelper.get("Evt0058Resp02Post");
        // Response 2 halves the amount between the user and charity, 100_000 and 100_000 or 75_000
        // and 75_000. It adds +2 for fans, +1 for boyfriend and girlfriend, and +3 for husband and
        // wife.
        ArrayList<ResponseAction> resp02Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initMoney(money / 2),
                ResponseAction.initCharity(money / 2),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, 1),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 3),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 1),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 3)
        ));

        String resp03Pre = LanguageHelper.get("Evt0058Resp03Pre");
        String resp03Post = LanguageHelper.get("Evt0058Resp03Post");

        // Response 3 sends the whole amount to charity, doubles every relationship gain of
        // response 2, and unlocks an endorsement slot.
        ArrayList<ResponseAction> resp03Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initCharity(money),
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_MUM),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 4),
                ResponseAction.initUnlockEndorseSlot(),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, 2),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 6),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 2),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 6)
        ));

        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventMoneyHold", resp01Pre, resp01Post, resp01Actions),
                EventResponse.initResponse("EventCharity", resp02Pre, resp02Post, resp02Actions),
                EventResponse.initResponse("EventCharity", resp03Pre, resp03Post, resp03Actions)
        ));

        return new Event(canAfford, body, responses);
    }

    /**
     * Returns false, matching the dad event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
