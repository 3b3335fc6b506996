/*
 * Builds the event for the user's child having died. The trigger check and the builder both read
 * the child from the shared FSApp.userManager relationships. The builder returns an Event with a
 * single response, so call it only after isEventTriggered returns true.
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

public class GameEventDeathChild {

    public static RelationshipType getPerson() {
        return RelationshipType.RELATION_CHILD;
    }

    /**
     * True only when a child relationship exists and hasDied reports it. A missing child gives
     * false, not an error.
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

        // Lower-casing with Locale.UK keeps the title independent of the device locale. If the
        // child is absent, person is null and this line throws NullPointerException.
        String body = LanguageHelper.get("Evt0062", Arrays.asList(person.getTitle().toLowerCase(Locale.UK)));

        // The response reuses the Evt0061 text keys shared with the partner death events, with
        // post variant 06.
        String resp01Pre = LanguageHelper.get("Evt0061Resp01Pre");
        String resp01Post = LanguageHelper.get("Evt0061Resp06Post");

        // The single response records the death for person.rType and takes 100 happiness, the
        // largest loss among these death events.
        ArrayList<ResponseAction> resp01Actions = new ArrayList<>(Arrays.asList(
                ResponseAction.initRelationshipDeath(person.rType),
                ResponseAction.initHappiness(-100)
        ));
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("RewardDeath", resp01Pre, resp01Post, resp01Actions)
        ));

        return new Event(canAfford, body, responses);
    }

    /**
     * Returns true, whereas the parent death events return false.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
