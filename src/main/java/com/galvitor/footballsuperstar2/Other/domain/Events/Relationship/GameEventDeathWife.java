/*
 * Raises a death event when the wife relationship exists and is marked dead, offering a single
 * response that records the death and applies a fixed -25 happiness change. getPerson supplies the
 * relationship type to both the trigger check and the builder, so changing it retargets the whole
 * event.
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

public class GameEventDeathWife {
    public static RelationshipType getPerson(){
        return RelationshipType.RELATION_WIFE;
    }

    public static boolean isEventTriggered(){
        // trigger if the wife has died
        RelationshipPerson p = FSApp.userManager.userRelationships.getRelationship(getPerson());
        if(p != null && p.hasDied()){
            return true;
        }
        return false;
    }
    public static boolean isMultipleAllowed(){
        return true;
    }

    public static Event buildEvent(Context context, String eventKey) {
        // Expects isEventTriggered to have confirmed a dead wife, because the person's title and
        // type are read with no null check.
        RelationshipPerson p = FSApp.userManager.userRelationships.getRelationship(getPerson());
        int happinessHit = -25;

        String personName = p.getTitle();
        // The body reuses the Evt0061 text and the Resp01Pre label of the pet death event. Only
        // the closing text, Evt0061Resp04Post, and the larger happiness hit differ.
        String eventBody = LanguageHelper.get("Evt0061", Arrays.asList(personName.toLowerCase(Locale.UK)));
        Event current = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, eventBody, new ArrayList<>(Arrays.asList(new EventResponse[]{
                EventResponse.initResponse("RewardDeath", LanguageHelper.get("Evt0061Resp01Pre"), LanguageHelper.get("Evt0061Resp04Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{
                        ResponseAction.initRelationshipDeath(p.rType),
                        ResponseAction.initHappiness(happinessHit)
                        })))
        })));
        return current;
    }
}
