/*
 * Builds a rare vet event for a pet cat or dog that is eligible to fall ill. isEventTriggered
 * first rolls a small chance and only then asks getSickPet for a candidate. buildEvent does its
 * own getSickPet lookup and returns null if no living pet is found. Otherwise it offers four
 * treatment options at falling prices. Whether each option succeeds is rolled while the event is
 * built, so every outcome is fixed before the player chooses; a failed option still charges its
 * cost, kills the pet and lowers happiness.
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

public class GameEventIllnessPet {

    /**
     * Returns true, whereas the intro relationship event returns false.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered()
    {
        // The && short-circuits, so the cat and dog lookups run only when the
        // one-in-(WEEKS_IN_YEAR * 10) roll succeeds, and a pet must also be eligible for the event
        // to fire.
        return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10) && getSickPet() != null);
    }

    public static Event buildEvent(Context context, String languageKey)
    {
        RelationshipPerson sickPet = getSickPet();

        // getSickPet tests only isIllEligible, not whether the pet is alive, so this alive test is
        // what keeps a dead pet out of the event; returning null means no event was built.
        if (sickPet == null || !sickPet.alive)
        {
            return null;
        }

        // With the developer test flag on, the dog relationship replaces the chosen pet after the
        // null and alive checks. The event then names the dog even when the cat was picked, and
        // the dog lookup is not checked again.
        if (GameGlobals.DEVELOPER_EVENTS_TEST)
        {
            sickPet = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DOG);
        }


        // Each cost comes from its own range: large 6000 to 10000, medium 2500 to 5000, small 500
        // to 1500. The ranges do not overlap before rounding. All three are drawn even though the
        // fourth option charges nothing.
        int costLarge = HelperMaths.randomInt(6000,10000);
        int costMedium = HelperMaths.randomInt(2500,5000);
        int costSmall = HelperMaths.randomInt(500,1500);

        // Each cost goes through roundDownToMostSignificantDigits with 1 and is cast back to int.
        // The rounded value is used both in the option text (via moneyToShorthand) and in the
        // negative money action, so the shown price and the charge match.
        costLarge = (int)Helper.roundDownToMostSignificantDigits(costLarge,1);
        costMedium = (int)Helper.roundDownToMostSignificantDigits(costMedium,1);
        costSmall = (int)Helper.roundDownToMostSignificantDigits(costSmall,1);

        // Each flag is rolled once per build and decides which half of its response pair carries a
        // true condition; the two halves share an icon key and Pre text but differ in Post text
        // and actions. condOption1 governs the costLarge option. On true it pays, adds 30
        // happiness and 2 pet relationship happiness. On false it still pays, kills the pet and
        // takes 20 happiness.
        boolean condOption1 = HelperMaths.percentChance(.85f);
        // condOption2 governs the costMedium option. True pays, adds 25 happiness and 1 pet
        // relationship happiness. False pays, kills the pet and takes 30 happiness.
        boolean condOption2 = HelperMaths.percentChance(.7f);
        // condOption3 governs the costSmall option. True pays, adds 20 happiness and 1 pet
        // relationship happiness. False pays, kills the pet and takes 40 happiness.
        boolean condOption3 = HelperMaths.percentChance(.5f);
        // condOption4 governs the free option, which has no money action. True adds 15 happiness
        // only, and false kills the pet and takes 50. Across the four options the value passed to
        // percentChance, and the reward for success, fall as the price falls.
        boolean condOption4 = HelperMaths.percentChance(.4f);

        // The pet's title is lower-cased with Locale.UK, so the case mapping does not depend on
        // the device locale, and is then put into the Evt0050 text. Responses are listed in option
        // order, each success response directly before its failure twin.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,LanguageHelper.get("Evt0050", Arrays.asList(new String[]{sickPet.getTitle().toLowerCase(Locale.UK)})),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initConditionalResponse(condOption1,"EventVet1",
                                LanguageHelper.get("Evt0050Resp01Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costLarge)})),
                                LanguageHelper.get("Evt0050Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costLarge),
                                        ResponseAction.initHappiness(30),
                                        ResponseAction.initRelationshipHappy(sickPet.rType, 2)))),

                        EventResponse.initConditionalResponse(!condOption1,"EventVet1",
                                LanguageHelper.get("Evt0050Resp01Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costLarge)})),
                                LanguageHelper.get("Evt0050Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costLarge),
                                        ResponseAction.initRelationshipDeath(sickPet.rType),
                                        ResponseAction.initHappiness(-20)))),

                        EventResponse.initConditionalResponse(condOption2,"EventVet2",
                                LanguageHelper.get("Evt0050Resp02Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costMedium)})),
                                LanguageHelper.get("Evt0050Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costMedium),
                                        ResponseAction.initHappiness(25),
                                        ResponseAction.initRelationshipHappy(sickPet.rType, 1)))),

                        EventResponse.initConditionalResponse(!condOption2,"EventVet2",
                                LanguageHelper.get("Evt0050Resp02Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costMedium)})),
                                LanguageHelper.get("Evt0050Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costMedium),
                                        ResponseAction.initRelationshipDeath(sickPet.rType),
                                        ResponseAction.initHappiness(-30)))),

                        EventResponse.initConditionalResponse(condOption3,"EventVet3",
                                LanguageHelper.get("Evt0050Resp03Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costSmall)})),
                                LanguageHelper.get("Evt0050Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costSmall),
                                        ResponseAction.initHappiness(20),
                                        ResponseAction.initRelationshipHappy(sickPet.rType, 1)))),

                        EventResponse.initConditionalResponse(!condOption3,"EventVet3",
                                LanguageHelper.get("Evt0050Resp03Pre", Arrays.asList(new String[]{Helper.moneyToShorthand(costSmall)})),
                                LanguageHelper.get("Evt0050Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-costSmall),
                                        ResponseAction.initRelationshipDeath(sickPet.rType),
                                        ResponseAction.initHappiness(-40)))),

                        EventResponse.initConditionalResponse(condOption4,"EventVet4",
                                LanguageHelper.get("Evt0050Resp04Pre"),
                                LanguageHelper.get("Evt0050Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(15)))),

                        EventResponse.initConditionalResponse(!condOption4,"EventVet4",
                                LanguageHelper.get("Evt0050Resp04Pre"),
                                LanguageHelper.get("Evt0050Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipDeath(sickPet.rType),
                                        ResponseAction.initHappiness(-50))))

                ))
        );
    }



    /**
     * Checks the cat before the dog, so when both are eligible the cat is returned; null means
     * neither relationship exists or is eligible. Only isIllEligible is tested here, so callers
     * must check alive themselves.
     */
    public static RelationshipPerson getSickPet()
    {
        RelationshipPerson currentPet = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CAT);

        if (currentPet != null && currentPet.isIllEligible())
        {
            return currentPet;
        }

        // Reached only when there is no cat relationship or the cat is not eligible.
        currentPet = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DOG);

        if (currentPet != null && currentPet.isIllEligible())
        {
            return currentPet;
        }

        return null;
    }
}
