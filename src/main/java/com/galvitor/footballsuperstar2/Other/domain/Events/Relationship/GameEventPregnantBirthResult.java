/*
 * Resolves a scheduled pregnancy into a birth by adding a new child relationship.
 * GameEventPregnantGirlfriend schedules this event with empty extraData, which is ignored here,
 * and isEventTriggered always returns false.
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
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GameEventPregnantBirthResult {

	public static boolean isEventTriggered() {
		return false;
	}
	public static boolean isMultipleAllowed() {
		return false;
	}

	public static Event buildEvent(Context context, String extraData) {
		RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
		// When no girlfriend is recorded, the mother is looked up as the wife instead.
		if (girlfriend == null) {
			girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
		}
		if (girlfriend != null && girlfriend.alive) {
			// The birth is skipped, returning null, when a child relationship already exists; this
			// matches the trigger check in GameEventPregnantGirlfriend.
			if (FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CHILD, true)) {
				return null;
			}
			RelationshipPerson child = RelationshipPerson.buildChild();
			// The title is lowercased with a fixed Locale.UK so its casing does not vary with the
			// device locale. The happiness bonus goes to whichever relation type was found,
			// girlfriend or wife, and the child is added only when the single response is taken.
			return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
				LanguageHelper.get("Evt0071",
						Arrays.asList(
								girlfriend.getTitle().toLowerCase(Locale.UK))),
				new ArrayList<>(Arrays.asList(
						EventResponse.initResponse("Relate_Child01",
								LanguageHelper.get("Evt0071Resp01Pre"),
								LanguageHelper.get("Evt0071Resp01Post"),
								new ArrayList<>(Arrays.asList(
										ResponseAction.initHappiness(200),
										ResponseAction.initRelationshipHappy(girlfriend.rType, 20),
										ResponseAction.initRelationshipAdd(child)))))));
		}
		return null;
	}
}
