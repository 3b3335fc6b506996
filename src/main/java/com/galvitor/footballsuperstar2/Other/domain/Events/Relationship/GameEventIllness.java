/*
 * Creates a random illness event for the first eligible close relation, with four treatment tiers
 * whose outcomes are rolled when the event is built. isEventTriggered combines a random roll with
 * getSickPerson; buildEvent calls getSickPerson again, draws random costs and one success roll per
 * tier, then builds eight responses as four pairs. In each pair a recovery response is conditioned
 * on that tier's roll and a death response on its negation, so the tier the player picks decides
 * which pre-rolled outcome applies. Costs and rewards fall from tier to tier while the death
 * penalty grows.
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

public class GameEventIllness {

    public static boolean isEventTriggered() {

        // The random roll comes first, so && short-circuits and getSickPerson is only consulted
        // when oneInXChance succeeds.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10) && getSickPerson() != null;
    }

    public static Event buildEvent(Context context, String eventImagePath) {

        RelationshipPerson basePerson = getSickPerson();

        // Returns null when nobody qualifies, and also when the chosen person is not alive, since
        // the alive flag is checked here directly in addition to whatever isIllEligible tests.
        if (basePerson == null || !basePerson.alive) {

            return null;

        } else {

            RelationshipPerson sickPerson = basePerson;

            // With DEVELOPER_EVENTS_TEST on, the mum record replaces the person chosen above; the
            // null and alive checks were made only on the original choice.
            if (GameGlobals.DEVELOPER_EVENTS_TEST) {

                sickPerson = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);
            }

            // The three ranges do not overlap (60000 to 100000, 25000 to 50000, 5000 to 15000), so
            // before rounding each tier is dearer than the next.
            int highCost = HelperMaths.randomInt(60000, 100000);
            int mediumCost = HelperMaths.randomInt(25000, 50000);
            int lowCost = HelperMaths.randomInt(5000, 15000);

            // Each cost is rounded once and that same value is used both in the button text and in
            // the initMoney deduction, so the shown and charged amounts match.
            highCost = (int) Helper.roundDownToMostSignificantDigits(highCost, 1);
            mediumCost = (int) Helper.roundDownToMostSignificantDigits(mediumCost, 1);
            lowCost = (int) Helper.roundDownToMostSignificantDigits(lowCost, 1);

            // Each tier's outcome is rolled once here, before any response exists, with a higher
            // argument for dearer treatment: 0.95, 0.8, 0.6 and 0.5 from the expensive tier down
            // to no treatment. The rolls are independent, so a cheap tier can succeed while a
            // dearer one fails.
            boolean eventChanceOfSuccessLevel1 = HelperMaths.percentChance(0.95f);
            boolean eventChanceOfSuccessLevel2 = HelperMaths.percentChance(0.8f);
            boolean eventChanceOfSuccessLevel3 = HelperMaths.percentChance(0.6f);
            boolean eventChanceOfSuccessLevel4 = HelperMaths.percentChance(0.5f);

            boolean eventCostAffordOnly = GameGlobals.EVENT_COST_AFFORD_ONLY;

            // Lower-casing with Locale.UK keeps the relation word in the title the same on any
            // device locale.
            String title = LanguageHelper.get("Evt0049", Arrays.asList(sickPerson.getTitle().toLowerCase(Locale.UK)));
            String buttonText, resultText;
            List<ResponseAction> responseActions;
            List<EventResponse> eventResponses = new ArrayList<>();

            // Expensive treatment, recovers
            List<String> args = Arrays.asList(Helper.moneyToShorthand(highCost));
            buttonText = LanguageHelper.get("Evt0049Resp01Pre", args);
            resultText = LanguageHelper.get("Evt0049Resp01Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-highCost),
                    ResponseAction.initHappiness(60),
                    ResponseAction.initRelationshipHappy(sickPerson.rType, 5)
            );
            // This and the next response share button text, cost and image key EventHospital1 but
            // have opposite conditions, so for any roll exactly one is true. Success gives 60
            // happiness and +5 relationship; the matching tiers below give 50 and +4, 40 and +3,
            // 30 and +2.
            eventResponses.add(EventResponse.initConditionalResponse(eventChanceOfSuccessLevel1, "EventHospital1", buttonText, resultText, new ArrayList<>(responseActions )));

            // Expensive treatment, dies
            args = Arrays.asList(Helper.moneyToShorthand(highCost));
            buttonText = LanguageHelper.get("Evt0049Resp01Pre", args);
            resultText = LanguageHelper.get("Evt0049Resp02Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-highCost),
                    ResponseAction.initRelationshipDeath(sickPerson.rType),
                    ResponseAction.initHappiness(-50)
            );
            // Failure still deducts the full cost, applies initRelationshipDeath and happiness
            // -50; the cheaper tiers lose more, -60, -75 and -100 for no treatment.
            eventResponses.add(EventResponse.initConditionalResponse(!eventChanceOfSuccessLevel1, "EventHospital1", buttonText, resultText, new ArrayList<>(responseActions)));

            // Medium-cost treatment, recovers
            args = Arrays.asList(Helper.moneyToShorthand(mediumCost));
            buttonText = LanguageHelper.get("Evt0049Resp02Pre", args) ;
            resultText = LanguageHelper.get("Evt0049Resp01Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-mediumCost),
                    ResponseAction.initHappiness(50),
                    ResponseAction.initRelationshipHappy(sickPerson.rType, 4)
            );
            eventResponses.add(EventResponse.initConditionalResponse(eventChanceOfSuccessLevel2, "EventHospital2", buttonText, resultText, new ArrayList<>(responseActions)));

            // Medium-cost treatment, dies
            args = Arrays.asList(Helper.moneyToShorthand(mediumCost));
            buttonText = LanguageHelper.get("Evt0049Resp02Pre", args);
            resultText = LanguageHelper.get("Evt0049Resp02Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-mediumCost),
                    ResponseAction.initRelationshipDeath(sickPerson.rType),
                    ResponseAction.initHappiness(-60)
            );
            eventResponses.add(EventResponse.initConditionalResponse(!eventChanceOfSuccessLevel2, "EventHospital2", buttonText, resultText, new ArrayList<>(responseActions)));

            // Low-cost treatment, recovers
            args = Arrays.asList(Helper.moneyToShorthand(lowCost));
            buttonText = LanguageHelper.get("Evt0049Resp03Pre", args);
            resultText = LanguageHelper.get("Evt0049Resp01Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-lowCost),
                    ResponseAction.initHappiness(40),
                    ResponseAction.initRelationshipHappy(sickPerson.rType, 3)
            );
            eventResponses.add(EventResponse.initConditionalResponse(eventChanceOfSuccessLevel3, "EventHospital3", buttonText, resultText, new ArrayList<>(responseActions)));

            // Low-cost treatment, dies
            args = Arrays.asList(Helper.moneyToShorthand(lowCost));
            buttonText = LanguageHelper.get("Evt0049Resp03Pre", args);
            resultText = LanguageHelper.get("Evt0102Resp03Post");
            responseActions = Arrays.asList(
                    ResponseAction.initMoney(-lowCost),
                    ResponseAction.initRelationshipDeath(sickPerson.rType),
                    ResponseAction.initHappiness(-75)
            );
            eventResponses.add(EventResponse.initConditionalResponse(!eventChanceOfSuccessLevel3, "EventHospital3", buttonText, resultText, new ArrayList<>(responseActions)));

            // No treatment, recovers
            buttonText = LanguageHelper.get("Evt0049Resp04Pre");
            resultText = LanguageHelper.get("Evt0049Resp01Post");
            responseActions = Arrays.asList(
                    ResponseAction.initHappiness(30),
                    ResponseAction.initRelationshipHappy(sickPerson.rType, 2)
            );
            eventResponses.add(EventResponse.initConditionalResponse(eventChanceOfSuccessLevel4, "EventHospital4", buttonText, resultText, new ArrayList<>(responseActions)));

            // No treatment, dies
            buttonText = LanguageHelper.get("Evt0049Resp04Pre");
            resultText = LanguageHelper.get("Evt0049Resp02Post");
            responseActions = Arrays.asList(
                    ResponseAction.initRelationshipDeath(sickPerson.rType),
                    ResponseAction.initHappiness(-100)
            );
            eventResponses.add(EventResponse.initConditionalResponse(!eventChanceOfSuccessLevel4, "EventHospital4", buttonText, resultText, new ArrayList<>(responseActions)));

            return new Event(eventCostAffordOnly, title, new ArrayList<>(eventResponses));
        }
    }

    /**
     * Checks mum, dad, girlfriend, boyfriend, wife and husband in that order and returns the first
     * record that exists and passes isIllEligible, so at most one person is picked and a parent
     * always wins over a partner when both qualify. Returns null when none qualify.
     */
    public static RelationshipPerson getSickPerson() {

        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        person = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_HUSBAND);

        if (person != null && person.isIllEligible()) {

            return person;
        }

        return null;
    }

    public static boolean isMultipleAllowed() {
        // Fixed at true, unlike GameEventGraveClean, which returns false.
        return true;
    }
}
