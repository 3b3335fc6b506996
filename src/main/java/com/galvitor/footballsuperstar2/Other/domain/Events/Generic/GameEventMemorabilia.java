/*
 * Builds a one-off memorabilia offer for low-reputation players and sets up its later payouts.
 * isEventTriggered rolls a random chance that is gated on reputation. buildEvent returns four
 * responses: sell both items now, sell only the golf item, sell only the football item, or sell
 * nothing. Each partial or refused sale carries a callback that schedules
 * GameEventMemorabiliaFootballResult and/or GameEventMemorabiliaGolfResult some years ahead
 * through userEvents, so a kept item pays out later. The displayed prices and the ResponseAction
 * amounts are separate literals and must be changed together.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventMemorabilia
{
	/**
	 * Returns true only when a 1-in-(WEEKS_IN_YEAR*6) roll succeeds and reputation is below 45.
	 * The roll is evaluated first, so it is drawn on every call, even for players who then fail
	 * the reputation test.
	 */
	public static boolean isEventTriggered()
	{
		//chance of trigger
		if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*6)  &&
            FSApp.userManager.userPlayer.getReputation() < 45)
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isMultipleAllowed()
	{
		return false;
	}

	/**
	 * Neither the context nor the tag is read. The responses appear in the event in the order they
	 * are added below.
	 */
	public static Event buildEvent(Context c, String eventTag)
	{
		// Event specifics
		boolean eventCost = GameGlobals.EVENT_COST_ANY;
		String eventTitle = LanguageHelper.get("Evt0025");

		ArrayList<EventResponse> eventResponses = new ArrayList<>();
		
		// sell everything now
        String golfPrizeFormatted = Helper.commasToMoney(3000);
        String footballPrizeFormatted = Helper.commasToMoney(2000);
        // 4800 is the price for both items together, below the 3000 plus 2000 (5000) of the single
        // sales. It must stay equal to the initMoney(4800) below so the offer text matches the
        // payout.
        String price = Helper.commasToMoney(4800);
        // This choice schedules nothing, so no result event can follow it.
        EventResponse holdOutResp = EventResponse.initResponse("EventMoneyHold",
                                                               LanguageHelper.get("Evt0025Resp01Pre", Arrays.asList(new String[]{price})),
                                                               LanguageHelper.get("Evt0025Resp01Post"),
                                                               new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(4800))));
        eventResponses.add(holdOutResp);
		
		// golf sold, football kept and pays out later
		EventResponse golfSaleResp = EventResponse.initResponse("EventGolf",
                                                                LanguageHelper.get("Evt0025Resp02Pre", Arrays.asList(new String[]{golfPrizeFormatted})),
                                                                LanguageHelper.get("Evt0025Resp02Post"),
                                                                new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(3000))),
                                                                () -> {
                                                                
                                                                // The delay is a whole number of years counted in
                                                                // weeks; a draw of 5, for example, gives
                                                                // 5*WEEKS_IN_YEAR weeks. The football result is
                                                                // scheduled here because the football item was the
                                                                // one kept.
                                                                int numOfWeeks = HelperMaths.randomInt(3, 8) * GameGlobals.WEEKS_IN_YEAR; //windfall between 3 and 8 years later

                                                                FSApp.userManager.userEvents.addEventScheduled("GameEventMemorabiliaFootballResult", "", numOfWeeks);
                                                            });
		
		eventResponses.add(golfSaleResp);
		
		// football sold, golf kept and pays out later
		EventResponse footballSaleResp = EventResponse.initResponse("EventFootball",
                                                                    LanguageHelper.get("Evt0025Resp03Pre", Arrays.asList(new String[]{footballPrizeFormatted})),
                                                                    LanguageHelper.get("Evt0025Resp03Post"),
                                                                    new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(2000))),
                                                                    () -> {
                                                                
                                                                    // This mirrors the golf branch: the golf item is
                                                                    // kept, so only its result event is scheduled.
                                                                    int numOfWeeks = HelperMaths.randomInt(3, 8) * GameGlobals.WEEKS_IN_YEAR; //windfall between 3 and 8 years later

                                                                    FSApp.userManager.userEvents.addEventScheduled("GameEventMemorabiliaGolfResult", "", numOfWeeks);
                                                                });
		        eventResponses.add(footballSaleResp);
		
		// no
		EventResponse noResp = EventResponse.initResponse("EventNo",
                                                          LanguageHelper.get("Evt0025Resp04Pre"),
		                                                  LanguageHelper.get("Evt0025Resp04Post"),
                                                          new ArrayList<ResponseAction>(),
                                                          () -> {
                                                                // The two draws are independent, so the football and
                                                                // golf payouts can land in different weeks. Both
                                                                // result events are scheduled because nothing was
                                                                // sold.
                                                                int fbNumOfWeeks = HelperMaths.randomInt(3, 8) * GameGlobals.WEEKS_IN_YEAR; //windfall between 3 and 8 years later
                                                                int golfNumOfWeeks = HelperMaths.randomInt(3, 8) * GameGlobals.WEEKS_IN_YEAR; //windfall between 3 and 8 years later

                                                                FSApp.userManager.userEvents.addEventScheduled("GameEventMemorabiliaFootballResult", "", fbNumOfWeeks);
                                                                FSApp.userManager.userEvents.addEventScheduled("GameEventMemorabiliaGolfResult", "", golfNumOfWeeks);
                                                            });
		
		eventResponses.add(noResp);
		
		// Make event
		Event event = new Event(eventCost, eventTitle, eventResponses);


		return event;
	}
	
	
	
}
