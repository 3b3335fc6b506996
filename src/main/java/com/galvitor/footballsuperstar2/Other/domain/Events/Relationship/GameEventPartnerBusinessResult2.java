/*
 * Builds the follow-up for a spouse business that fails, in which the player recovers part of the
 * investment. It is never triggered by its own check; the shown code reaches it only through
 * GameEventPartnerBusiness, which schedules it with the invested amount as extraData. Its single
 * response pays the recovered sum.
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

public class GameEventPartnerBusinessResult2 {

	public static boolean isEventTriggered() {
		return false;
	}

	public static boolean isMultipleAllowed() {
		return false;
	}

	public static Event buildEvent(Context context, String extraData) {
		boolean partnerIsWife = FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_WIFE, true);
		boolean partnerIsHusband = FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_HUSBAND, true);

		if (!partnerIsWife && !partnerIsHusband) { return null; }

		String eventText = partnerIsWife ? "Evt0117a" : "Evt0117b";
		int earningsResult = Integer.parseInt(extraData);
		// The recovery is drawn between a quarter and a half of the investment using integer
		// division, then rounded. For earningsResult 40000 the range is 10000..20000. The
		// investment is at least 1000, so both bounds stay positive.
		int earnings = (int) Helper.roundDownToMostSignificantDigits(HelperMaths.randomInt(earningsResult/4, earningsResult/2), 2);

		return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
				LanguageHelper.get(eventText,
						Arrays.asList(
								Helper.moneyToShorthand(earningsResult),
								Helper.moneyToShorthand(earnings))),
				new ArrayList<>(Arrays.asList(
						EventResponse.initResponse("EventMoneyHold",
								LanguageHelper.get("Evt0117Resp01Pre"),
								LanguageHelper.get("Evt0117Resp01Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initMoney(earnings)))))));
	}
}
