/*
 * Turns the death of the player's boyfriend into an event. getPerson supplies the relationship
 * type to both isEventTriggered and buildEvent. isEventTriggered fires only when that person
 * exists and hasDied reports true, with no random roll. buildEvent looks the person up again and
 * dereferences it without a null check, so it must be called only after isEventTriggered has
 * returned true.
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

public class GameEventDeathBoyfriend {

    /**
     * Shared by the trigger and the builder, so both always look up the same relationship type.
     */
    public static RelationshipType getPerson() { return RelationshipType.RELATION_BOYFRIEND; }

    public static boolean isEventTriggered() {
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        // The null test runs first, so hasDied is never called when there is no boyfriend.
        return (person != null && person.hasDied());
    }

    public static Event buildEvent(Context context, String eventId) {
        // boyfriend death
        RelationshipPerson person = FSApp.userManager.userRelationships.getRelationship(getPerson());
        // The title is lowercased with Locale.UK rather than the device default, so the inserted
        // word does not vary with the phone's language settings.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0061",Arrays.asList(person.getTitle().toLowerCase(Locale.UK))),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("RewardDeath",LanguageHelper.get("Evt0061Resp01Pre"), LanguageHelper.get("Evt0061Resp02Post"),new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initRelationshipDeath(person.rType), ResponseAction.initHappiness(-10))))
                )));
    }

    /**
     * Fixed true, unlike the one-off child and coming-out events.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
