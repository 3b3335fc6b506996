/*
 * Builds a car-accident event for players who have a team and reasonable reputation. buildEvent
 * prices the damage from reputation and offers to pay for the other car. It also offers two other
 * choices whose outcomes are fixed by flags drawn when the event is built. Chatting either ends
 * with no effect or costs fan and manager happiness. Accelerating away either ends with no effect
 * or brings a fine, happiness losses and a manager drop. Each of those two choices is built as a
 * pair of conditional responses with opposite conditions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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

public class GameEventMotorAccident 
{
	/**
	 * Needs a successful 1-in-(WEEKS_IN_YEAR*30) roll, a team, and reputation of at least 40. The
	 * roll is evaluated first and is drawn on every call.
	 */
	public static boolean isEventTriggered()
	{			
		//chance of trigger 
		if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*30)  &&
            FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.getReputation() >= 40)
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

		String eventTitle = LanguageHelper.get("Evt0109");

		ArrayList<EventResponse> eventResponses = new ArrayList<>();
	    
		//payments
		int amountCost = (int)HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 1000, 5000);
		amountCost = (int) Helper.roundDownToMostSignificantDigits(amountCost, 2);
		String amountCostStr = Helper.commasToMoney(amountCost);
		
		// Integer division, so the fine is half the cost rounded down; a cost of 3400 gives 1700.
		// The fine is negated when it is passed to initFine.
		int amountFine = amountCost/2;
		
		// pay for car
		String payCarStr = LanguageHelper.get("Evt0109Resp01Pre", Arrays.asList(new String[]{amountCostStr}));
		// The cost is negated so that initMoney takes the money away.
		ResponseAction payCarReaction = ResponseAction.initMoney(-amountCost);
		ArrayList<ResponseAction> payCarList = new ArrayList<>(Arrays.asList(payCarReaction));
		EventResponse payCarResp = EventResponse.initResponse("EventPedalBike", payCarStr, LanguageHelper.get("Evt0109Resp01Post"), payCarList);
		eventResponses.add(payCarResp);
		
		// Both flags are drawn once per built event, so which outcome of each pair applies is
		// settled before the player chooses.
		boolean musician = HelperMaths.percentChance(0.4f);
		boolean speedster = HelperMaths.percentChance(0.6f);
				
		// contd to chat
		EventResponse contChatMusResp = EventResponse.initConditionalResponse(musician, "EventChat", LanguageHelper.get("Evt0109Resp02Pre"), LanguageHelper.get("Evt0109Resp02Post"), new ArrayList<ResponseAction>());
		eventResponses.add(contChatMusResp);		
		// This is the !musician twin of the response above, so exactly one of the two has a true
		// condition. This outcome costs one point each of fan and manager happiness.
		EventResponse contChatFanResp = EventResponse.initConditionalResponse(!musician, "EventChat", LanguageHelper.get("Evt0109Resp03Pre"), LanguageHelper.get("Evt0109Resp03Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1),
                                                                                                                                                                                                                  ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1))));
		eventResponses.add(contChatFanResp);

		// continue to acceleration
		EventResponse contAccelSpeedResp = EventResponse.initConditionalResponse(speedster, "EventAccelerate", LanguageHelper.get("Evt0109Resp04Pre"), LanguageHelper.get("Evt0109Resp04Post"), new ArrayList<ResponseAction>());
		eventResponses.add(contAccelSpeedResp);		
		// This applies when speedster is false. It stacks the halved fine, fan -3, manager -2, and
		// initManagerDrop(1), while its twin above carries no actions.
		EventResponse contAccelLowResp = EventResponse.initConditionalResponse(!speedster, "EventAccelerate", LanguageHelper.get("Evt0109Resp05Pre"), LanguageHelper.get("Evt0109Resp05Post"), 
                                                                               new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initFine(-amountFine),
                                                                                                                                      ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -3),
                                                                                                                                      ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2), ResponseAction.initManagerDrop(1))));
		eventResponses.add(contAccelLowResp);
		
		// Make event
		Event event = new Event(eventCost, eventTitle, eventResponses);


		return event;
	}
}
