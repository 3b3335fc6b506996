/*
 * Builds the event for the user's girlfriend having died. A trigger check looks the girlfriend up
 * in the shared FSApp.userManager relationships. The builder turns that same person into an Event
 * with one response, so it relies on the trigger having found her.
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

public class GameEventDeathGirlfriend {

    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_GIRLFRIEND;
    }

    /**
     * True only when a girlfriend relationship exists and hasDied reports it. A missing girlfriend
     * gives false, not an error.
     */
    public static boolean isEventTriggered() {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        if (person != null && person.hasDied()) {
            return true;
        }
        return false;
    }

    public static Event buildEvent(Context context, String category) {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());

        boolean canAfford = GameGlobals.EVENT_COST_AFFORD_ONLY;

        // The body shares Evt0061 with the husband event and inserts the person's title,
        // lower-cased with Locale.UK so the result does not depend on the device locale. If the
        // person is null, this line throws NullPointerException.
        String body = LanguageHelper.get("Evt0061", Arrays.asList(person.getTitle().toLowerCase(Locale.UK)));

        String resp01Pre = LanguageHelper.get("Evt0061Resp01Pre");
        // Post variant 02 distinguishes this text from the husband's 03 and the child's 06.
        String resp01Post = LanguageHelper.get("Evt0061Resp02Post");

        // The only response records the death for person.rType and costs 10 happiness, the
        // smallest loss among these death events.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initRelationshipDeath(person.rType),
                ResponseAction.initHappiness(-10)
        ));
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("RewardDeath", resp01Pre, resp01Post, resp01Actions)
        ));

        return new Event(canAfford, body, responses);
    }

    /**
     * Returns true, unlike the parent death events.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
