/*
 * Offers a pregnancy event for a living girlfriend and, on either keep response, schedules
 * GameEventPregnantBirthResult nine months of weeks later. isEventTriggered gates on age,
 * relationship length, a random roll, and the absence of a child or a pending birth. buildEvent
 * rolls which abortion variant applies and prices the cost from reputation. The pending scheduled
 * birth is what stops a second pregnancy from triggering before the first resolves.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GameEventPregnantGirlfriend {

	public static boolean isEventTriggered() {
		if (FSApp.userManager.userPlayer.age < 21) { return false; }

		// A birth already waiting in the schedule blocks the trigger, so pregnancies cannot
		// overlap even though isMultipleAllowed returns true.
		if (FSApp.userManager.userEvents.isEventScheduled("GameEventPregnantBirthResult")) { return false; }

		RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);

		// Needs a living girlfriend whose relationship has reached 8 total weeks; a null or dead
		// girlfriend returns false before any chance is rolled.
		if (girlfriend == null || !girlfriend.alive || girlfriend.totalWeeks < 8) { return false; }

		return (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*10) &&
				!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CHILD, true));
	}

	public static boolean isMultipleAllowed() {
		return true;
	}

	public static Event buildEvent(Context context, String extraData) {
		RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
		// Rolled once per build, and exactly one of the two EventAbortion responses gets a true
		// condition. When it is false, the girlfriend is removed with a 40 happiness loss; when
		// true, she stays, with smaller losses of 20 happiness and 8 relationship.
		boolean abortionCost = HelperMaths.percentChance(0.2f);

		if (girlfriend != null && girlfriend.alive) {
			// The cost scales with reputation through HelperMaths.map between 5000 and 100000 and
			// is then passed to roundDownToMostSignificantDigits with 1. Both keep responses
			// charge it, whatever the player's reaction.
			int moneyCost = (int) Helper.roundDownToMostSignificantDigits((int) HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0.0f, GameGlobals.MAX_REPUTATION_LEVEL,
					5000.0f, 100000.0f), 1);
			// The same delay is used by both keep responses when scheduling the birth.
			int pregnantWeeks = GameGlobals.WEEKS_IN_MONTH*9;
			return new Event(GameGlobals.EVENT_COST_ANY,
					LanguageHelper.get("Evt0070",
							Arrays.asList(
									girlfriend.getTitle().toLowerCase(Locale.UK),
									Helper.moneyToShorthand(moneyCost))),
					new ArrayList<>(Arrays.asList(
							EventResponse.initResponse("EventHappy",
									LanguageHelper.get("Evt0070Resp01Pre"),
									LanguageHelper.get("Evt0070Resp01Post"),
									new ArrayList<>(Arrays.asList(
											ResponseAction.initMoney(-moneyCost),
											ResponseAction.initHappiness(50),
											ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 10))),
									() -> {
										// The callback captures girlfriend at build time, so it
										// acts on the person found then, even if the relationship
										// changes before the response is chosen.
										girlfriend.pregnant();
										FSApp.userManager.userEvents.addEventScheduled("GameEventPregnantBirthResult", "", pregnantWeeks);
									}),
							EventResponse.initResponse("EventAngry",
									LanguageHelper.get("Evt0070Resp02Pre"),
									LanguageHelper.get("Evt0070Resp02Post"),
									new ArrayList<>(Arrays.asList(
											ResponseAction.initMoney(-moneyCost),
											ResponseAction.initHappiness(-25),
											ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, -6))),
									() -> {
										girlfriend.pregnant();
										FSApp.userManager.userEvents.addEventScheduled("GameEventPregnantBirthResult", "", pregnantWeeks);
									}),
							EventResponse.initConditionalResponse(!abortionCost,
									"EventAbortion",
									LanguageHelper.get("Evt0070Resp03Pre"),
									LanguageHelper.get("Evt0070Resp03Post"),
									new ArrayList<>(Arrays.asList(
											ResponseAction.initHappiness(-40),
											ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND)))),
							EventResponse.initConditionalResponse(abortionCost,
									"EventAbortion",
									LanguageHelper.get("Evt0070Resp04Pre"),
									LanguageHelper.get("Evt0070Resp04Post"),
									new ArrayList<>(Arrays.asList(
											ResponseAction.initHappiness(-20),
											ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, -8)))),
							EventResponse.initResponse("EventHeartbreak",
									LanguageHelper.get("Evt0070Resp05Pre"),
									LanguageHelper.get("Evt0070Resp05Post"),
									new ArrayList<>(Arrays.asList(
											ResponseAction.initHappiness(-40),
											ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND)))))));
		}

		return null;
	}
}
