/*
 * Builds a paid movie-cameo offer for top-reputation players. The fee comes from
 * GetCurrentQuoteAmount, which looks up a wage for the current reputation and multiplies it by a
 * random factor; the result is then rounded and shown in the title. The first acceptance always
 * pays the fee, shifts fan, manager and teammate happiness by random amounts, and skips practice.
 * A second acceptance is decided by a coin flip: it either pays the fee or carries nothing.
 * Declining trains four randomly chosen abilities instead.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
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
import java.util.Collections;

public class GameEventMovieCameo
{
	/**
	 * Reputation is tested before the 1-in-(WEEKS_IN_YEAR*5) roll, so the random draw happens only
	 * for players at 96 or above.
	 */
	public static boolean isEventTriggered()
	{			
		//chance of trigger
		if (FSApp.userManager.userPlayer.getReputation() >= 96 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*5))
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
		boolean eventCost = GameGlobals.EVENT_COST_AFFORD_ONLY;

		ArrayList<EventResponse> eventResponses = new ArrayList<>();
		
		
		/////////////////////////////
		// payment
		int baseAmount = GetCurrentQuoteAmount();
		// For example, a looked-up wage of 12345 times a multiplier of 5 gives 61725, and keeping
		// one leading digit turns that into 60000.
		int amount = (int)Helper.roundDownToMostSignificantDigits(baseAmount, 1);
		boolean funny = HelperMaths.randomBoolean();
		// True for a goalkeeper role. It is passed as the second argument to
		// listOfFootyAbilityKeys, so the key list can differ by role.
		boolean player = (FSApp.userManager.userPlayer.role == FootyRole.GK)?true:false;


		// make list
    	ArrayList<String> abilityKeys = new ArrayList<>();
    	abilityKeys.addAll(UserAbilities.listOfFootyAbilityKeys(false, player)); 
    	abilityKeys.addAll(UserAbilities.listOfPhysicalAbilityKeys(false));

		// shuffle the deck of options!
		Collections.shuffle(abilityKeys);

		String amountStr = Helper.commasToMoney(amount);
		String eventDescr = LanguageHelper.get("Evt0121", Arrays.asList(new String[]{amountStr}));
		// The title is the description with the fee inserted, so the fee is visible before any
		// choice.
		String eventTitle = eventDescr;		
		
		// The random happiness deltas are drawn here, at build time, so they are fixed for this
		// event. This acceptance has no condition and carries initPractiseSkip(2).
		EventResponse yesLikeResp = EventResponse.initResponse("EventMovieCamera",
				                                               LanguageHelper.get("Evt0121Resp01Pre"),
                                                               LanguageHelper.get("Evt0121Resp01Post"),
                                                               new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(amount),
                                                                                                                      ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, HelperMaths.randomInt(-2, 1)),
                                                                                                                      ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, HelperMaths.randomInt(-1, 1)),
                                                                                                                      ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomInt(-1, 1)), ResponseAction.initPractiseSkip(2))));
		eventResponses.add(yesLikeResp);
		
		// Present when funny is true. It has the same fee and the same kind of random deltas as
		// the response above, but initPractiseSkip(1).
		EventResponse yesFunnyResp = EventResponse.initConditionalResponse(funny, "EventMovieCamera",
                                                                           LanguageHelper.get("Evt0121Resp02Pre"),
                                                                           LanguageHelper.get("Evt0121Resp02Post"),
                                                                           new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(amount),
                                                                                                                          ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, HelperMaths.randomInt(-2, 1)),
                                                                                                                          ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, HelperMaths.randomInt(-1, 1)),
                                                                                                                          ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomInt(-1, 1)), ResponseAction.initPractiseSkip(1))));
		eventResponses.add(yesFunnyResp);
		
		
		// This is the !funny twin of the response above. It carries no actions, so that outcome
		// pays nothing and changes nothing.
		EventResponse noFunnyResp = EventResponse.initConditionalResponse(!funny, "EventMovieCamera",
                                                                          LanguageHelper.get("Evt0121Resp03Pre"),
                                                                          LanguageHelper.get("Evt0121Resp03Post"),
                                                                          new ArrayList<ResponseAction>());
		eventResponses.add(noFunnyResp);
		
		// no: train instead
		EventResponse noResp = EventResponse.initResponse("EventNo",
                                                          LanguageHelper.get("Evt0121Resp04Pre"),
				                                          LanguageHelper.get("Evt0121Resp04Post"),
                                                          new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initAbility(abilityKeys.get(0), 6),
                                                                                                                 ResponseAction.initAbility(abilityKeys.get(1), 4),
                                                                                                                 ResponseAction.initAbility(abilityKeys.get(2), 2),
                                                                                                                 ResponseAction.initAbility(abilityKeys.get(3), 1))));
		eventResponses.add(noResp);

		/////////////////////////////
		// Make event
		Event event = new Event(eventCost, eventTitle, eventResponses);

		return event;
	}
	
	/**
	 * Looks up GRID_LOOKUP_PLAYER_WAGE at the current reputation, truncates it to int, and
	 * multiplies it by randomInt(4, 7). The caller does the rounding.
	 */
	private static int GetCurrentQuoteAmount()
	{
		float baseValue1 = FSApp.userManager.userPlayer.getReputation(); 
		int baseValue2 = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, baseValue1);

		int mult = HelperMaths.randomInt(4, 7);

		baseValue2 *= mult;
		
		return baseValue2;
	}

}
