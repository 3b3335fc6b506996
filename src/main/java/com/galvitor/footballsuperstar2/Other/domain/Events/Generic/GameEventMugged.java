/*
 * Builds a mugging event for players who own the motor-car lifestyle. The loss is priced from
 * reputation. Three fight-back choices each come as a pair of conditional responses with opposite
 * conditions, and their chances are drawn once when the event is built. Handing over the wallet is
 * always offered and always costs the priced amount.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleType;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameEventMugged
{
	/**
	 * Needs a successful 1-in-(WEEKS_IN_YEAR*30) roll and a bought LIFE_MOTOR_CAR lifestyle. The
	 * roll is evaluated first, so it is drawn on every call.
	 */
	public static boolean isEventTriggered()
	{			
		//chance of trigger
		if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*30) &&
            FSApp.userManager.userPlayer.isLifestyleBought(LifestyleType.LIFE_MOTOR_CAR))
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isMultipleAllowed()
	{
		return false;
	}

	public static Event buildEvent(Context c, String eventTag)
	{
		boolean eventCost = GameGlobals.EVENT_COST_ANY;

		String eventTitle = LanguageHelper.get("Evt0011");

		ArrayList<EventResponse> eventResponses = new ArrayList<>();
	    
		//payments
		int amountCost = (int) HelperMaths.map((int) FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 100, 2000);

		amountCost = Helper.roundMoney(amountCost);
				
		String amountCostStr = Helper.commasToMoney(amountCost);
		

		// well some chances then
		boolean first = HelperMaths.oneInXChance(3);
		boolean second = HelperMaths.oneInXChance(4);
		boolean third = HelperMaths.oneInXChance(6);
		
		// knife
		String knifeNoStr = LanguageHelper.get("Evt0011Resp01a");
		String knifeYesStr = LanguageHelper.get("Evt0011Resp01b");			
		// Both knife responses share the prompt Evt0011Resp01a. This one applies when first is
		// false and ends with Evt0011Resp01b and no actions.
		EventResponse knifeNoResp = EventResponse.initConditionalResponse(!first, "EventKnife", knifeNoStr, knifeYesStr, new ArrayList<ResponseAction>());
		eventResponses.add(knifeNoResp);

		String knifeYesPre = LanguageHelper.get("Evt0011Resp01a");
		String knifeYesPost = LanguageHelper.get("Evt0011Resp01c");			
		List<ResponseAction> knifeResponses = Arrays.asList(ResponseAction.initInjuryWeeks(1));
		// When first is true, the same prompt ends with Evt0011Resp01c and a one-week injury.
		EventResponse knifeYesResp = EventResponse.initConditionalResponse(first, "EventKnife", knifeYesPre, knifeYesPost, new ArrayList<ResponseAction>(knifeResponses));
		eventResponses.add(knifeYesResp);		
		
		// punch
		String punchNoPre = LanguageHelper.get("Evt0011Resp02a");
		String punchLooseStr = LanguageHelper.get("Evt0011Resp02b");			
		EventResponse punchResp1 = EventResponse.initConditionalResponse(!second, "EventPunch", punchNoPre, punchLooseStr, new ArrayList<ResponseAction>());
		eventResponses.add(punchResp1);

		// loose
		String punchYesPre = LanguageHelper.get("Evt0011Resp02a");
		String punchYesPost = LanguageHelper.get("Evt0011Resp02c");			
		List<ResponseAction> punchResponses = Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1));
		// A lost punch costs one point of fan happiness and causes no injury.
		EventResponse punchResp2 = EventResponse.initConditionalResponse(second, "EventPunch", punchYesPre, punchYesPost, new ArrayList<ResponseAction>(punchResponses));
		eventResponses.add(punchResp2);
		
		// run away
		String runNoPre = LanguageHelper.get("Evt0011Resp03a");
		String runLooseStr = LanguageHelper.get("Evt0011Resp03b");			
		EventResponse runResp1 = EventResponse.initConditionalResponse(!third, "EventRun", runNoPre, runLooseStr, new ArrayList<ResponseAction>());
		eventResponses.add(runResp1);

		// loose
		String runYesPre = LanguageHelper.get("Evt0011Resp03a");
		String runYesPost = LanguageHelper.get("Evt0011Resp03c");			
		List<ResponseAction> runResponses = Arrays.asList(ResponseAction.initInjuryWeeks(1));
		// A failed run gives the same one-week injury as the knife outcome.
		EventResponse runResp2 = EventResponse.initConditionalResponse(third, "EventRun", runYesPre, runYesPost, new ArrayList<ResponseAction>(runResponses));
		eventResponses.add(runResp2);

		// wallet
        String camaroPre = LanguageHelper.get("Evt0011Resp04a", Arrays.asList(new String[]{amountCostStr}));
		String camaroPost = LanguageHelper.get("Evt0011Resp04b");
		List<ResponseAction> camaroResponses = Arrays.asList(ResponseAction.initMoney(-amountCost));
		// Offered whatever the draws. The positive cost is negated so that initMoney takes the
		// money away.
		EventResponse camaroResp = EventResponse.initResponse("EventWallet", camaroPre, camaroPost, new ArrayList<ResponseAction>(camaroResponses));
		eventResponses.add(camaroResp);
		
		// Make event
		Event event = new Event(eventCost, eventTitle, eventResponses);


		return event;
	}
}
