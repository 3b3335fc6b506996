/*
 * Builds the event for the user's dad having died, with two variants chosen by whether the mum is
 * still alive. isEventTriggered decides whether the event applies, and buildEvent then picks
 * buildWithMumEvent or buildNoMumEvent. Each builder draws a random money amount, puts it into the
 * body text, and offers several responses. Every response records the dad's death and costs 20
 * happiness; they differ in money, charity and relationship effects. Both builders read the dad
 * without a null check, so they depend on the trigger having found him.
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

public class GameEventDeathDad {

    /**
     * True only when a dad relationship exists and hasDied reports it.
     */
    public static boolean isEventTriggered() {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);
        if (person != null && person.hasDied()) {
            return true;
        }
        return false;
    }

    /**
     * The variant depends on the mum's alive field rather than hasDied. A missing mum (null) falls
     * through to the no-mum variant, as does one whose alive flag is false.
     */
    public static Event buildEvent(Context context, String category) {

        RelationshipPerson dad = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);
        RelationshipPerson mum = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);

        return (mum!= null && mum.alive == true) ? buildWithMumEvent(context, category, mum, dad) : buildNoMumEvent(context, category, dad);

    }

    /**
     * Cost flag EVENT_COST_ANY differs from the afford-only flag that the partner and child death
     * events use.
     */
    public static Event buildWithMumEvent(Context context, String category, RelationshipPerson mum, RelationshipPerson dad) {
        boolean canAfford = GameGlobals.EVENT_COST_ANY;

        // Randomly 30_000 or 40_000, with each case equally likely. The same amount feeds the body
        // text and every money action below.
        int money = 30_000;

        if (HelperMaths.randomBoolean()) {
            money = 40_000;
        }

        // Shorthand money text is inserted into the body alongside the dad's age, so the text
        // always matches the amount actually used.
        String moneyText = Helper.moneyToShorthand(money);

        String body = LanguageHelper.get("Evt0059", Arrays.asList(String.valueOf(dad.age), moneyText));

        String resp01Pre = LanguageHelper.get("Evt0059Resp01Pre");
        String resp01Post = LanguageHelper.get("Evt0059Resp01Post");
        // Response 1 pays the full amount, for example -30_000, and raises the mum's happiness by
        // 8, the largest mum gain of the four responses.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
                ResponseAction.initMoney(-money),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, 8)
        ));

        // Response 2 involves no money and raises the mum's happiness by 3.
        String resp02Pre = LanguageHelper.get("Evt0059Resp02Pre");
        String resp02Post = LanguageHelper.get("Evt0059Resp02Post");
        ArrayList<ResponseAction> resp02Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, 3)
        ));

        // Response 3 gains half the amount: 15_000 for 30_000, or 20_000 for 40_000.
        String resp03Pre = LanguageHelper.get("Evt0059Resp03Pre");
        String resp03Post = LanguageHelper.get("Evt0059Resp03Post");
        ArrayList<ResponseAction> resp03Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
                ResponseAction.initMoney(money / 2)
        ));

        String resp04Pre = LanguageHelper.get("Evt0059Resp04Pre");
        String resp04Post = LanguageHelper.get("Evt0059Resp04Post");
        // The integer division runs before the multiplication, so an amount not divisible by 4
        // would lose its remainder. For 30_000 the result is 7_500 * 3 = 22_500; for 40_000 it is
        // 10_000 * 3 = 30_000. This response also lowers the mum's happiness by 1.
        ArrayList<ResponseAction> resp04Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
                ResponseAction.initMoney(money / 4 * 3),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, -1)
        ));

        // The order of this list sets the order of the responses: give, coffin, then the two hold
        // options.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventMoneyGive", resp01Pre, resp01Post, resp01Actions),
                EventResponse.initResponse("EventCoffin", resp02Pre, resp02Post, resp02Actions),
                EventResponse.initResponse("EventMoneyHold", resp03Pre, resp03Post, resp03Actions),
                EventResponse.initResponse("EventMoneyHold", resp04Pre, resp04Post, resp04Actions)
        ));

        return new Event(canAfford, body, responses);
    }


    /**
     * Used when the mum is absent or not alive. The amount is far larger, and the response set is
     * charity-based rather than mum-based.
     */
    public static Event buildNoMumEvent(Context context, String category, RelationshipPerson dad) {
        boolean canAfford = GameGlobals.EVENT_COST_ANY;

        // Randomly 200_000 or 150_000; the base is lowered on true, the reverse of the with-mum
        // variant.
        int money = 200_000;

        if (HelperMaths.randomBoolean()) {
            money = 150_000;
        }

        String moneyText = Helper.moneyToShorthand(money);
        // The body uses Evt0060, but the responses below reuse the Evt0058 keys that the mum's
        // no-dad variant also uses.
        String body = LanguageHelper.get("Evt0060", Arrays.asList(String.valueOf(dad.age), moneyText));

        String resp01Pre = LanguageHelper.get("Evt0058Resp01Pre");
        String resp01Post = LanguageHelper.get("Evt0058Resp01Post");
        // Response 1 keeps the full amount.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
                ResponseAction.initMoney(money)
        ));

        String resp02Pre = LanguageHelper.get("Evt0058Resp02Pre");
        String resp02Post = LanguageHelper.get("Evt0058Resp02Post");

        // Response 2 splits the amount evenly between the user and charity: 100_000 each from
        // 200_000, or 75_000 each from 150_000. It raises fans by 2 and each partner type by 1 or
        // 3, with husband and wife getting 3.
        ArrayList<ResponseAction> resp02Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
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

        // Response 3 gives the whole amount to charity, doubles each relationship gain of response
        // 2, and adds an endorsement-slot unlock. Its charity action comes before the happiness
        // and death actions, unlike the other responses.
        ArrayList<ResponseAction> resp03Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initCharity(money),
                ResponseAction.initHappiness(-20),
                ResponseAction.initRelationshipDeath(RelationshipType.RELATION_DAD),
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
     * Returns false, like the mum event, whereas the partner and child death events return true.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
