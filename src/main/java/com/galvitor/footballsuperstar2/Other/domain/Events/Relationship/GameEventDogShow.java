/*
 * Offers a dog-show event to dog owners, who can decline, enter as is, or pay a grooming fee
 * first. The show result is drawn once for a plain entry and once for a groomed entry before the
 * event is built. Each draw gates one matching response among its four variants, so the texts and
 * payouts are fixed when the event is created.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventDogShow {
    public static boolean isEventTriggered(){
        // As in the attack event, the one-in-(WEEKS_IN_YEAR × 12) roll runs before the dog lookup.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 12) && FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DOG, true);
    }
    public static boolean isMultipleAllowed(){
        return true;
    }

    public static Event buildEvent(Context context, String eventKey) {
        // Returns null, with no event, when no dog is held.
        if(!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_DOG, true)){
            // need dog
            return null;
        }

        // All payouts share one random base: partial is half and failure a quarter, each from
        // integer division before rounding. For example, a base of 2000 gives 1000 and 500.
        int baseEarnings = Helper.roundMoney(HelperMaths.randomInt(800, 3000));
        int baseEarningsPartial = Helper.roundMoney(baseEarnings/2);
        int baseEarningsFail = Helper.roundMoney(baseEarnings/4);

        // The grooming fee is drawn separately, from 100 to 350, and is charged in every groomed
        // outcome, including when the dog does not attend.
        int groomCost = Helper.roundMoney(HelperMaths.randomInt(100, 350));

        // Outcome codes are 1 for full success, 2 for partial, 3 for failure and 0 for not
        // attending, weighted 20%, 15%, 10% and 55%. Since the codes differ, at most one flag
        // below is true.
        int outcome = HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3, 0})),new ArrayList<>(Arrays.asList(new Float[]{0.20f, 0.15f, 0.10f, 0.55f})));
        boolean fullSuccess = outcome == 1;
        boolean partialSuccess = outcome == 2;
        boolean fail = outcome == 3;
        boolean noAttend = outcome == 0;

        // Grooming reweights the same codes to 25%, 20%, 20% and 35%, so the chance of placing in
        // some way rises from 45% to 65%.
        int outcomeGroomed = HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3, 0})),new ArrayList<>(Arrays.asList(new Float[]{0.25f, 0.20f, 0.20f, 0.35f})));
        boolean groomCostFullSuccess = outcomeGroomed == 1;
        boolean groomCostPartialSuccess = outcomeGroomed == 2;
        boolean groomCostFail = outcomeGroomed == 3;
        boolean groomCostNoAttend = outcomeGroomed == 0;

        // The body shows the base earnings, and the decline answer is always present. The four
        // plain answers are gated by the first draw and the four groom answers by the second. Each
        // groom answer applies the fee and the winnings as two separate money actions.
        Event current = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0102", Arrays.asList(Helper.commasToMoney(baseEarnings))), new ArrayList<>(Arrays.asList(new EventResponse[]{
                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0102Resp01Pre"), LanguageHelper.get("Evt0102Resp01Post"), new ArrayList<>()),
                EventResponse.initConditionalResponse(fullSuccess,"EventYes", LanguageHelper.get("Evt0102Resp02Pre"), LanguageHelper.get("Evt0102Resp02Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(baseEarnings)}))),
                EventResponse.initConditionalResponse(partialSuccess,"EventYes", LanguageHelper.get("Evt0102Resp02Pre"), LanguageHelper.get("Evt0102Resp03Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(baseEarningsPartial)}))),
                EventResponse.initConditionalResponse(fail,"EventYes", LanguageHelper.get("Evt0102Resp02Pre"), LanguageHelper.get("Evt0102Resp04Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(baseEarningsFail)}))),
                EventResponse.initConditionalResponse(noAttend,"EventYes", LanguageHelper.get("Evt0102Resp02Pre"), LanguageHelper.get("Evt0102Resp05Post"), new ArrayList<>()),

                EventResponse.initConditionalResponse(groomCostFullSuccess,"EventPetGroom", LanguageHelper.get("Evt0102Resp06Pre", Arrays.asList(Helper.moneyToShorthand(groomCost))), LanguageHelper.get("Evt0102Resp02Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-groomCost), ResponseAction.initMoney(baseEarnings)}))),
                EventResponse.initConditionalResponse(groomCostPartialSuccess,"EventPetGroom", LanguageHelper.get("Evt0102Resp06Pre", Arrays.asList(Helper.moneyToShorthand(groomCost))), LanguageHelper.get("Evt0102Resp03Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-groomCost), ResponseAction.initMoney(baseEarningsPartial)}))),
                EventResponse.initConditionalResponse(groomCostFail,"EventPetGroom", LanguageHelper.get("Evt0102Resp06Pre", Arrays.asList(Helper.moneyToShorthand(groomCost))), LanguageHelper.get("Evt0102Resp04Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-groomCost), ResponseAction.initMoney(baseEarningsFail)}))),
                EventResponse.initConditionalResponse(groomCostNoAttend,"EventPetGroom", LanguageHelper.get("Evt0102Resp06Pre", Arrays.asList(Helper.moneyToShorthand(groomCost))), LanguageHelper.get("Evt0102Resp05Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-groomCost)}))),
        })));
        return current;
    }
}
