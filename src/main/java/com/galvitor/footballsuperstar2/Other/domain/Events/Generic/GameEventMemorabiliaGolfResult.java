/*
 * Builds the delayed payout event for the kept golf memorabilia, reached through the scheduling
 * done in GameEventMemorabilia. buildEvent draws one sale price, shows it in the title, and offers
 * either to take that money or to decline it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventMemorabiliaGolfResult 
{
	/**
	 * Always false, so the random trigger pass never selects this event by itself.
	 */
	public static boolean isEventTriggered()
	{			
		//triggered by wait condition
		return false;
	}
	
	public static boolean isMultipleAllowed()
	{
		return false;
	}

	public static Event buildEvent(Context c, String eventTag)
	{
		boolean eventCost = GameGlobals.EVENT_COST_ANY;

		ArrayList<EventResponse> eventResponses = new ArrayList<>();
	    
		//random sale value
		int amount = HelperMaths.randomInt(8, 11)*3000;
		
		String moneyStr = Helper.commasToMoney(amount);
		String newTitle = LanguageHelper.get("Evt0026", Arrays.asList(new String[]{moneyStr}));
		
		EventResponse soldItemsResp = EventResponse.initResponse("EventMoneyHold",
                                                                 LanguageHelper.get("Evt0026Resp01Pre"),
				                                                 LanguageHelper.get("Evt0026Resp01Post"),
                                                                 new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(amount))));
		eventResponses.add(soldItemsResp);
		
		// no
		EventResponse noResp = EventResponse.initResponse("EventNo",
                                                          LanguageHelper.get("Evt0026Resp02Pre"),
                                                          LanguageHelper.get("Evt0026Resp02Post"),
                                                          new ArrayList<ResponseAction>());
		
		eventResponses.add(noResp);

		// Make event
		Event event = new Event(eventCost, newTitle, eventResponses);
		return event;
	}
}
