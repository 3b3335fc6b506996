/*
 * Checks whether the player's dog, cat or goldfish has died and, if so, builds a one-response
 * event that records the death and lowers happiness. isEventTriggered and buildEvent search in the
 * same order: dog, then cat, then goldfish. So when several pets have died, the dog is reported
 * first, then the cat. Both methods read the relationship store held on FSApp.userManager.
 * buildEvent expects isEventTriggered to have returned true, because it reads the title of the pet
 * it found.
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

public class GameEventDeathPet {
    public static boolean isEventTriggered(){
        // get cat, dog, goldfish and if they have died, trigger
        RelationshipPerson dog = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DOG);
        // The null check guards against an absent pet before hasDied is asked, and the first dead
        // pet found ends the check.
        if(dog != null && dog.hasDied()){
            return true;
        }

        RelationshipPerson cat = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CAT);
        if(cat != null && cat.hasDied()){
            return true;
        }

        RelationshipPerson goldfish = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GOLDFISH);
        if(goldfish != null && goldfish.hasDied()){
            return true;
        }

        return false;
    }
    public static boolean isMultipleAllowed(){
        return true;
    }

    public static Event buildEvent(Context context, String eventKey) {
        // get cat, dog, goldfish and if they have died, trigger
        int happinessHit = 0;
        // The happiness loss depends on the pet: dog -15, cat -10, goldfish -5. For example, a
        // dead cat with a living dog gives -10 and passes the cat's relationship type to the death
        // action.
        RelationshipPerson p = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DOG);
        if(p != null && p.hasDied()){
            happinessHit = -15;
        }
        else{
            p = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CAT);
            if(p != null && p.hasDied()){
                happinessHit = -10;
            }
            else{
                p = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GOLDFISH);
                if(p != null && p.hasDied()){
                    happinessHit = -5;
                }
                else{
                    // p is reset to null when the goldfish is absent or alive, which leaves
                    // happinessHit at 0.
                    p = null;
                }
            }
        }
        // Under the developer test flag the cat is used whether or not it has died, while
        // happinessHit keeps whatever the search set, possibly 0.
        if(GameGlobals.DEVELOPER_EVENTS_TEST){
            p = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CAT);
        }

        String petName = p.getTitle();
        // Lower-casing with Locale.UK keeps the case conversion independent of the device's
        // default locale before the name is handed to the Evt0061 text.
        String eventBody = LanguageHelper.get("Evt0061", Arrays.asList(petName.toLowerCase(Locale.UK)));
        Event current = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, eventBody, new ArrayList<>(Arrays.asList(new EventResponse[]{
                EventResponse.initResponse("RewardDeath", LanguageHelper.get("Evt0061Resp01Pre"), LanguageHelper.get("Evt0061Resp01Post"), new ArrayList<>(Arrays.asList(new ResponseAction[]{
                        ResponseAction.initRelationshipDeath(p.rType),
                        ResponseAction.initHappiness(happinessHit)
                        })))
        })));
        return current;
    }
}
