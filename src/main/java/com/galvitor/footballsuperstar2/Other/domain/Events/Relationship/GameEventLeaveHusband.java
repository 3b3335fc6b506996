/*
 * Builds the event in which a living husband has left the player. isEventTriggered requires the
 * husband relationship to exist, be alive and report hasLeftYou. buildEvent does its own lookup
 * and returns null if he is missing or dead. The structure matches the boyfriend and girlfriend
 * events: accept, a talk pair rolled at build time, and an abuse response. The husband event has
 * its own Evt0067 text and larger happiness swings.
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

public class GameEventLeaveHusband {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered()
    {
        // The && chain short-circuits, so alive and hasLeftYou are only read on a non-null
        // relationship.
        RelationshipPerson husband = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_HUSBAND);

        return (husband != null && husband.alive && husband.hasLeftYou());
    }

    public static Event buildEvent(Context context, String languageKey)
    {
        RelationshipPerson husband = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_HUSBAND);

        // The talk outcome is rolled before the null check, so a roll happens even when null is
        // returned. It chooses which EventThink response has a true condition.
        boolean condition = HelperMaths.percentChance(.25f);

        // The new lookup is re-checked for null and alive only; hasLeftYou is left to
        // isEventTriggered.
        if (husband == null || !husband.alive)
        {
            return null;
        }

        // Accepting removes the husband and adds happiness from randomInt(3,9), drawn at build
        // time; the partner events use 0 to 6. A successful talk adds 20 happiness and calls
        // reconsideredLeaving(true) on the captured husband, where the boyfriend and girlfriend
        // events pass false. A failed talk removes him and takes 15 happiness; the abuse response
        // removes him and takes 30.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,LanguageHelper.get("Evt0067", Arrays.asList(new String[]{husband.getTitle().toLowerCase(Locale.UK)})),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventHeartbreak",
                                LanguageHelper.get("Evt0067Resp01Pre"),
                                LanguageHelper.get("Evt0067Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_HUSBAND),
                                        ResponseAction.initHappiness(HelperMaths.randomInt(3,9))
                                ))),

                        EventResponse.initConditionalResponse(condition,"EventThink",
                                LanguageHelper.get("Evt0067Resp02Pre"),
                                LanguageHelper.get("Evt0067Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(20))),
                                () -> husband.reconsideredLeaving(true)),

                        EventResponse.initConditionalResponse(!condition,"EventThink",
                                LanguageHelper.get("Evt0067Resp03Pre"),
                                LanguageHelper.get("Evt0067Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_HUSBAND),
                                        ResponseAction.initHappiness(-15)))),

                        EventResponse.initResponse("EventAbuse",
                                LanguageHelper.get("Evt0067Resp04Pre"),
                                LanguageHelper.get("Evt0067Resp04Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_HUSBAND),
                                        ResponseAction.initHappiness(-30)))))));
    }
}
