/*
 * Asks the player to fund a business for their husband or wife and queues a follow-up event with
 * the outcome. isEventTriggered gates the offer, and buildEvent prices the investment from the
 * player-wage grid and builds three responses. Only the paying response has a callback, which
 * schedules GameEventPartnerBusinessResult1 or GameEventPartnerBusinessResult2 and passes the
 * invested amount as the extra data string those events parse.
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

public class GameEventPartnerBusiness {

	/**
	 * Three conditions must hold: a passing oneInXChance roll, reputation of at least 80, and a
	 * husband or wife. The roll is evaluated first on every check, so the relationship lookups run
	 * only after both the roll and the reputation test pass.
	 */
	public static boolean isEventTriggered() {
		return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*15) &&
				FSApp.userManager.userPlayer.getReputation() >= 80.0f &&
				(FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_HUSBAND, true) ||
						FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_WIFE, true) ));
	}

	public static boolean isMultipleAllowed() {
		return false;
	}

	public static Event buildEvent(Context context, String extraData) {
		boolean partnerIsWife = FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_WIFE, true);
		boolean partnerIsHusband = FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_HUSBAND, true);

		// The partner is checked again at build time, and null is returned when neither relation
		// is found; if both are found, the wife branch below wins.
		if (!partnerIsWife && !partnerIsHusband) { return null; }

		String eventText = partnerIsWife ? "Evt0115a" : "Evt0115b";
		// Example for the amount computed next: a looked-up wage of 150 times a factor of 4 gives
		// 600, which Math.max raises to 1000. The wage is cast to int before the multiply.
		RelationshipType relationType = partnerIsWife ? RelationshipType.RELATION_WIFE : RelationshipType.RELATION_HUSBAND;

		// Investment is a multiple of the wage for the player's reputation, clamped to 1000..2500000
		int earnings = (int) Helper.roundDownToMostSignificantDigits(Math.min(2500000,
				Math.max(1000,
						(int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation())*HelperMaths.randomInt(4, 13))), 2);

		return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
				LanguageHelper.get(eventText,
						Arrays.asList(
								Helper.moneyToShorthand(earnings))),
				new ArrayList<>(Arrays.asList(
						EventResponse.initResponse("EventMoneyGive",
								LanguageHelper.get("Evt0115Resp01Pre"),
								LanguageHelper.get("Evt0115Resp01Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initMoney(-earnings),
										ResponseAction.initRelationshipHappy(relationType, 4))),
								() -> {
									// The outcome is drawn only when this response is chosen.
									// Either result event gets earnings as a decimal string and a
									// delay of WEEKS_IN_MONTH times randomInt(6, 13).
									if (HelperMaths.percentChance(0.6f)) {
										FSApp.userManager.userEvents.addEventScheduled("GameEventPartnerBusinessResult1", earnings+"", GameGlobals.WEEKS_IN_MONTH*HelperMaths.randomInt(6, 13));
									} else {
										FSApp.userManager.userEvents.addEventScheduled("GameEventPartnerBusinessResult2", earnings+"", GameGlobals.WEEKS_IN_MONTH*HelperMaths.randomInt(6, 13));
									}
								}),
						EventResponse.initResponse("EventNo",
								LanguageHelper.get("Evt0115Resp02Pre"),
								LanguageHelper.get("Evt0115Resp02Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initRelationshipHappy(relationType, -3))
								)),
						EventResponse.initResponse("EventNo",
								LanguageHelper.get("Evt0115Resp03Pre"),
								LanguageHelper.get("Evt0115Resp03Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initRelationshipHappy(relationType, -4)))))));
	}
}
