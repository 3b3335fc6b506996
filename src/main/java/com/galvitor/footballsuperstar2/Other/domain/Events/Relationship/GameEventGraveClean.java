/*
 * Offers the player a paid chance to clean or repair a dead parent's grave once that parent's age
 * has moved ten past their death age. isEventTriggered tests both parent records from
 * FSApp.userManager, and buildEvent reads them again, picks which parent the event is about, and
 * passes fixed costs into mumPassedEvent or dadPassedEvent. Those two builders mirror each other:
 * each makes three choices (clean, repair, decline) in two variants, one for when the other parent
 * is alive and one for when not, and wraps them in an Event with its own title.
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
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameEventGraveClean {

    /**
     * True when either parent record exists, is not alive and has age at least deathAge + 10; for
     * example a mum with deathAge 70 triggers at age 80 but not at 79. A missing record never
     * triggers, and the parents are tested independently, so either one alone is enough.
     */
    public static boolean isEventTriggered() {

        RelationshipPerson mum = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);
        RelationshipPerson dad = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);

        if (mum != null) {
            if (!mum.alive && mum.age >= mum.deathAge + 10) {
                return true;
            }
        }

        if (dad != null) {
            if (!dad.alive && dad.age >= dad.deathAge + 10) {
                return true;
            }
        }

        return false;
    }

    /**
     * Mum is checked first, so when both parents qualify the mum version is built. As in
     * isEventTriggered, a missing mum or dad record is skipped, and a missing other parent is
     * treated as not alive.
     */
    public static Event buildEvent(Context context, String eventImagePath) {

        RelationshipPerson mum = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);
        RelationshipPerson dad = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);

        Event event;

       // Same test isEventTriggered uses for mum. The else branch does not re-test dad, so any
       // case where mum fails builds the dad version; dad may be null here because dadPassedEvent
       // never reads its person argument.
       if (mum != null && !mum.alive && mum.age >= mum.deathAge + 10) {
            // 8000 is the cleaning cost and 750 the repair cost; the boolean decides which variant
            // of each paired response gets a true condition.
            event = mumPassedEvent(context, mum, 8000, 750, dad != null && dad.alive);
        } else {
           event = dadPassedEvent(context, dad, 8000, 750, mum != null && mum.alive);
       }

        return event;
    }

    /**
     * Builds six responses as three pairs; within each pair the first has condition !dadAlive and
     * the second dadAlive, so for either value exactly one of the two has a true condition. Both
     * members of a pair share button text, image key and money cost, and differ only in result
     * text and an extra dad relationship change of +3, +1 or -1.
     */
    public static Event mumPassedEvent(Context context, RelationshipPerson relationshipPerson, int mumGraveCost, int repairCost, boolean dadAlive) {

        String title = LanguageHelper.get("Evt0047");
        boolean eventCostAffordOnly = GameGlobals.EVENT_COST_AFFORD_ONLY;
        List<ResponseAction> responseActions;
        List<EventResponse> eventResponses = new ArrayList<>();

        // Clean the grave
        List<String> args = Arrays.asList(Helper.moneyToShorthand(mumGraveCost));
        // The cost is formatted by Helper.moneyToShorthand and passed as the only template
        // argument, so the button shows the same amount that initMoney deducts.
        String buttonText = LanguageHelper.get("Evt0047Resp01Pre", args);
        String resultText = LanguageHelper.get("Evt0047Resp01Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-mumGraveCost),
                ResponseAction.initHappiness(60)
        );
        // Copying into a new ArrayList gives each response a resizable list of its own rather than
        // the fixed-size view Arrays.asList returns.
        eventResponses.add(EventResponse.initConditionalResponse(!dadAlive, "Grave1", buttonText, resultText, new ArrayList<>(responseActions)));

        // Dad comes along
        args = Arrays.asList(Helper.moneyToShorthand(mumGraveCost));
        buttonText = LanguageHelper.get("Evt0047Resp01Pre", args);
        resultText = LanguageHelper.get("Evt0047Resp02Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-mumGraveCost),
                ResponseAction.initHappiness(60),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, 3)
        );
        eventResponses.add(EventResponse.initConditionalResponse(dadAlive, "Grave1", buttonText, resultText, new ArrayList<>(responseActions )));

        // Buy and repair
        args = Arrays.asList(Helper.moneyToShorthand(repairCost));
        // With buildEvent's costs, repairing is far cheaper than cleaning (750 against 8000) but
        // gives only 10 happiness instead of 60.
        buttonText = LanguageHelper.get("Evt0047Resp03Pre", args);
        resultText = LanguageHelper.get("Evt0047Resp03Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-repairCost),
                ResponseAction.initHappiness(10)
        );
        eventResponses.add(EventResponse.initConditionalResponse(!dadAlive, "EventStoneRepair", buttonText, resultText, new ArrayList<>(responseActions)));

        // Dad comes along
        args = Arrays.asList(Helper.moneyToShorthand(repairCost));
        buttonText = LanguageHelper.get("Evt0047Resp03Pre", args);
        resultText = LanguageHelper.get("Evt0047Resp04Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-repairCost),
                ResponseAction.initHappiness(10),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, 1)
        );
        eventResponses.add(EventResponse.initConditionalResponse(dadAlive, "EventStoneRepair", buttonText, resultText, new ArrayList<>(responseActions)));

        // No thanks
        buttonText = LanguageHelper.get("Evt0047Resp05Pre");
        resultText = LanguageHelper.get("Evt0047Resp05Post");
        // Declining has no actions at all when dad is dead; in the paired variant below its only
        // effect is a dad relationship change of -1.
        responseActions = Arrays.asList();
        eventResponses.add(EventResponse.initConditionalResponse(!dadAlive, "EventNo", buttonText, resultText, new ArrayList<>(responseActions)));

        // Dad comes along
        buttonText = LanguageHelper.get("Evt0047Resp05Pre");
        resultText = LanguageHelper.get("Evt0047Resp06Post");
        responseActions = Arrays.asList(
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, -1)
        );
        eventResponses.add(EventResponse.initConditionalResponse(dadAlive, "EventNo", buttonText, resultText, new ArrayList<>(responseActions)));

        return new Event(eventCostAffordOnly, title, new ArrayList<>(eventResponses));
    }

    /**
     * Mirror of mumPassedEvent with the parents swapped: conditions test mumAlive, the companion
     * variants change the mum relationship by +3, +1 and -1, and the title and companion result
     * texts come from Evt0048 keys. Button texts and the solo repair and decline result texts
     * reuse the Evt0047 keys, so both versions show the same buttons.
     */
    public static Event dadPassedEvent(Context context, RelationshipPerson relationshipPerson, int dadGraveCost, int repairCost, boolean mumAlive) {

        String title = LanguageHelper.get("Evt0048");
        boolean eventCostAffordOnly = GameGlobals.EVENT_COST_AFFORD_ONLY;
        List<ResponseAction> responseActions;
        List<EventResponse> eventResponses = new ArrayList<>();

        // Clean the grave
        List<String> args = Arrays.asList(Helper.moneyToShorthand(dadGraveCost));
        String buttonText = LanguageHelper.get("Evt0047Resp01Pre", args);
        String resultText = LanguageHelper.get("Evt0048Resp01Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-dadGraveCost),
                ResponseAction.initHappiness(60)
        );
        // Image key Grave2 here where the mum version uses Grave1; the repair and decline
        // responses use the same image keys in both versions.
        eventResponses.add(EventResponse.initConditionalResponse(!mumAlive, "Grave2", buttonText, resultText, new ArrayList<>(responseActions)));

        // Mum comes along
        args = Arrays.asList(Helper.moneyToShorthand(dadGraveCost));
        buttonText = LanguageHelper.get("Evt0047Resp01Pre", args);
        resultText = LanguageHelper.get("Evt0048Resp02Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-dadGraveCost),
                ResponseAction.initHappiness(60),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, 3)
        );
        eventResponses.add(EventResponse.initConditionalResponse(mumAlive, "Grave2", buttonText, resultText, new ArrayList<>(responseActions )));

        // Buy and repair
        args = Arrays.asList(Helper.moneyToShorthand(repairCost));
        buttonText = LanguageHelper.get("Evt0047Resp03Pre", args);
        resultText = LanguageHelper.get("Evt0047Resp03Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-repairCost),
                ResponseAction.initHappiness(10)
        );
        eventResponses.add(EventResponse.initConditionalResponse(!mumAlive, "EventStoneRepair", buttonText, resultText, new ArrayList<>(responseActions)));

        // Mum comes along
        args = Arrays.asList(Helper.moneyToShorthand(repairCost));
        buttonText = LanguageHelper.get("Evt0047Resp03Pre", args);
        resultText = LanguageHelper.get("Evt0048Resp04Post");
        responseActions = Arrays.asList(
                ResponseAction.initMoney(-repairCost),
                ResponseAction.initHappiness(10),
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, 1)
        );
        eventResponses.add(EventResponse.initConditionalResponse(mumAlive, "EventStoneRepair", buttonText, resultText, new ArrayList<>(responseActions)));

        // No thanks
        buttonText = LanguageHelper.get("Evt0047Resp05Pre");
        resultText = LanguageHelper.get("Evt0047Resp05Post");
        responseActions = Arrays.asList();
        eventResponses.add(EventResponse.initConditionalResponse(!mumAlive, "EventNo", buttonText, resultText, new ArrayList<>(responseActions)));

        // Mum comes along
        buttonText = LanguageHelper.get("Evt0047Resp05Pre");
        resultText = LanguageHelper.get("Evt0048Resp06Post");
        responseActions = Arrays.asList(
                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, -1)
        );
        eventResponses.add(EventResponse.initConditionalResponse(mumAlive, "EventNo", buttonText, resultText, new ArrayList<>(responseActions)));

        return new Event(eventCostAffordOnly, title, new ArrayList<>(eventResponses));
    }

    /**
     * Fixed at false, unlike GameEventIllness, which returns true.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
