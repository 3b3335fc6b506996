/*
 * Builds the follow-up for a spouse business that succeeds, offering the player a buyout of their
 * stake. isEventTriggered always returns false, so in the shown code this event appears only when
 * GameEventPartnerBusiness schedules it by name with the invested amount as extraData. Both
 * offers, and whether holding out pays, are drawn in buildEvent before any response is built.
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

public class GameEventPartnerBusinessResult1 {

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

		String eventText = partnerIsWife ? "Evt0116a" : "Evt0116b";
		// extraData must be a decimal integer string, as written by earnings+"" in
		// GameEventPartnerBusiness; any other value makes Integer.parseInt throw
		// NumberFormatException.
		int earningsResult = Integer.parseInt(extraData);
		// Example: with earningsResult 20000, offer1 is 20000 plus 10000..40000, say 35000, and
		// offer2 then adds 10000..20000 more, say 47000. Both are rounded only after offer2 has
		// been derived from the unrounded offer1. Because earnings are capped at 2500000, offer2
		// stays well below int overflow.
		int offer1 = earningsResult+HelperMaths.randomInt(earningsResult/2, earningsResult*2);
		// Decides whether holding out pays. Exactly one of the two EventMoneyHold responses gets a
		// true condition, and both show the same offer2 text, but only the keepResult one grants
		// offer2 and fans happiness.
		boolean keepResult = HelperMaths.randomBoolean();
		int offer2 = offer1+HelperMaths.randomInt(earningsResult/2, earningsResult);
		offer1 = (int) Helper.roundDownToMostSignificantDigits(offer1, 2);
		offer2 = (int) Helper.roundDownToMostSignificantDigits(offer2, 2);

		return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
				LanguageHelper.get(eventText,
						Arrays.asList(
								Helper.moneyToShorthand(earningsResult),
								Helper.moneyToShorthand(offer1))),
				new ArrayList<>(Arrays.asList(
						EventResponse.initResponse("EventYes",
								LanguageHelper.get("Evt0116Resp01Pre"),
								LanguageHelper.get("Evt0116Resp01Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initMoney(offer1),
										ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 4)))),
						EventResponse.initConditionalResponse(keepResult, "EventMoneyHold",
								LanguageHelper.get("Evt0116Resp02Pre", Arrays.asList(Helper.moneyToShorthand(offer2))),
								LanguageHelper.get("Evt0116Resp02Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initMoney(offer2),
										ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2)))),
						EventResponse.initConditionalResponse(!keepResult,
								"EventMoneyHold",
								LanguageHelper.get("Evt0116Resp02Pre", Arrays.asList(Helper.moneyToShorthand(offer2))),
								LanguageHelper.get("Evt0116Resp03Post"),
								new ArrayList<>()),
						EventResponse.initResponse("EventNo",
								LanguageHelper.get("Evt0116Resp04Pre"),
								LanguageHelper.get("Evt0116Resp04Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 10)))))));
	}
}
