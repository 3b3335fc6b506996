/*
 * Builds the follow-up to a dog attack, reached through the schedule calls in GameEventDogAttack
 * because isEventTriggered always returns false. It prices compensation and a fine from reputation
 * and rolls whether the dog is retained or lost. Those rolls then decide which payment and refusal
 * answers are gated on.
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

public class GameEventDogAttackResult {
    public static boolean isEventTriggered(){
        return false;
    }
    public static boolean isMultipleAllowed(){
        return false;
    }

    public static Event buildEvent(Context context, String eventKey) {
        float rep = FSApp.userManager.userPlayer.getReputation();
        // Unlike the attack event, the mapping starts at reputation 0. The mapped amount is
        // multiplied by randomInt(2,5) before rounding, so the total scales with both reputation
        // and chance.
        int costToPayTotal = (int)Helper.roundDownToMostSignificantDigits((int)HelperMaths.map(rep, 0, GameGlobals.MAX_REPUTATION_LEVEL, 500, 20000) * HelperMaths.randomInt(2,5), 2);
        // Integer division halves the already rounded total before it is rounded again; for
        // example, a total of 7,500 gives 3,750 before the second rounding.
        int costToPayPartial = (int)Helper.roundDownToMostSignificantDigits(costToPayTotal/2, 2);
        // The fine uses the narrower 500 to 2500 range and has no random factor.
        int costToPayFine = (int)Helper.roundDownToMostSignificantDigits((int)HelperMaths.map(rep, 0, GameGlobals.MAX_REPUTATION_LEVEL, 500, 2500), 2);

        boolean dogRetained = HelperMaths.oneInXChance(2);
        // The two rolls are independent: dogRetained is a one-in-2 roll and dogLost a one-in-4
        // roll. Each gates a pair of responses below, one using the flag and one its negation.
        boolean dogLost = HelperMaths.oneInXChance(4);

        // The fine is passed negative in the dog-retained answer and in the refusal answers,
        // so these answers all get the same sign.
        Event current = new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0107"), new ArrayList<>(Arrays.asList(new EventResponse[]{
                EventResponse.initResponse("EventMoneyGive", LanguageHelper.get("Evt0107Resp01Pre", Arrays.asList(Helper.commasToMoney(costToPayTotal))), LanguageHelper.get("Evt0107Resp01Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-costToPayTotal)}))),
                EventResponse.initConditionalResponse(!dogRetained, "EventMoneyGive", LanguageHelper.get("Evt0107Resp02Pre", Arrays.asList(Helper.commasToMoney(costToPayPartial))), LanguageHelper.get("Evt0107Resp02Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-costToPayPartial)}))),
                EventResponse.initConditionalResponse(dogRetained, "EventMoneyGive", LanguageHelper.get("Evt0107Resp02Pre", Arrays.asList(Helper.commasToMoney(costToPayPartial))), LanguageHelper.get("Evt0107Resp05Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initMoney(-costToPayPartial), ResponseAction.initFine(-costToPayFine)}))),
                EventResponse.initConditionalResponse(dogLost, "EventNo", LanguageHelper.get("Evt0107Resp03Pre"), LanguageHelper.get("Evt0107Resp04Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initFine(-costToPayFine), ResponseAction.initRelationshipRemove(RelationshipType.RELATION_DOG) }))),
                EventResponse.initConditionalResponse(!dogLost, "EventNo", LanguageHelper.get("Evt0107Resp03Pre"), LanguageHelper.get("Evt0107Resp03Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{ResponseAction.initFine(-costToPayFine)})))
        })));
        // The event always carries the full-payment answer. In the partial-payment pair, the
        // dog-retained variant adds the fine. In the refusal pair, the dog-lost variant also
        // removes the dog relationship.
        return current;
    }
}
