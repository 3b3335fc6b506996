/*
 * Decides when the player's wife walks out and builds the event that lets the player react.
 * isEventTriggered has no random gate: it fires whenever a living wife reports hasLeftYou.
 * buildEvent looks up the same wife again and returns null if she is missing or dead. One random
 * roll, fixed per build, gives opposite flags to two "think" responses: in one she reconsiders
 * (+20 happiness and reconsideredLeaving(true)), in the other she still goes. The other two
 * responses also remove the wife relationship, one with a small random happiness gain and one with
 * a large loss.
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
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stateless holder of static event hooks; all player state is read through FSApp.userManager at
 * call time.
 */
public class GameEventLeaveWife {

    //is event triggered
    public static boolean isEventTriggered() {

        //check wife exists
        RelationshipPerson wife = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        // All three checks must pass; the null check comes first, so a player with no wife
        // short-circuits before alive or hasLeftYou is read.
        if(wife != null && wife.alive && wife.hasLeftYou()) {
            return true;
        }

        return false;
    }

    /**
     * Neither context nor desc is read here; the prompt text is built from the Evt0067 key, with
     * the wife's title lowercased using the UK locale.
     */
    public static Event buildEvent(Context context, String desc) {

        //get wife + randomly decide if will reconsider
        RelationshipPerson wife = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        // The roll happens before the null guard, so it is used up even when null is returned;
        // because it is fixed for this event, exactly one of the two conditional responses below
        // gets a true flag.
        boolean willBackoff = HelperMaths.percentChance(0.25f);

        // Covers a wife who died or was removed between the trigger check and this build; the
        // caller receives null instead of an Event.
        if(wife == null || !wife.alive) {
            return null;
        }

        // The responses are built in this order: heartbreak, reconsider (willBackoff), leave
        // anyway (!willBackoff), abuse. The cost mode is EVENT_COST_AFFORD_ONLY, unlike the
        // night-out event's EVENT_COST_ANY.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0067", Arrays.asList(wife.getTitle().toLowerCase(Locale.UK))),
                new ArrayList<>(Arrays.asList(
                        
                        EventResponse.initResponse("EventHeartbreak", LanguageHelper.get("Evt0067Resp01Pre"), LanguageHelper.get("Evt0067Resp01Post"),
                                new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipRemove(RelationshipType.RELATION_WIFE),
                                        ResponseAction.initHappiness(HelperMaths.randomInt(3,9))))),


                        EventResponse.initConditionalResponse(willBackoff, "EventThink", LanguageHelper.get("Evt0067Resp02Pre"),
                                LanguageHelper.get("Evt0067Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initHappiness(20))), () -> {
                            // This callback captures the wife object read above, so it updates
                            // that instance directly rather than looking the relationship up
                            // again.
                            wife.reconsideredLeaving(true);
                                        }),

                        EventResponse.initConditionalResponse(!willBackoff, "EventThink", LanguageHelper.get("Evt0067Resp03Pre"),
                                LanguageHelper.get("Evt0067Resp03Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_WIFE),
                                        ResponseAction.initHappiness(-15)))),

                        EventResponse.initResponse("EventAbuse", LanguageHelper.get("Evt0067Resp04Pre"), LanguageHelper.get("Evt0067Resp04Post"),
                                new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipRemove(RelationshipType.RELATION_WIFE),
                                        ResponseAction.initHappiness(-30))))

                )));
    }

    /**
     * Returns a constant true for this event.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
