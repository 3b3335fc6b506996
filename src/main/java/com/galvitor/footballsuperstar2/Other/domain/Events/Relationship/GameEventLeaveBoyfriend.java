/*
 * Builds the event in which a living boyfriend has left the player. isEventTriggered requires the
 * boyfriend relationship to exist, be alive and report hasLeftYou. buildEvent does its own lookup
 * and returns null if the boyfriend is missing or dead. It offers four responses: accept the
 * break-up, two "EventThink" talk responses whose result is rolled at build time, and an
 * "EventAbuse" response. Every response except a successful talk removes the boyfriend
 * relationship.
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

public class GameEventLeaveBoyfriend {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered()
    {
        // The && chain short-circuits, so alive and hasLeftYou are only read on a non-null
        // relationship.
        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);

        return (boyfriend != null && boyfriend.alive && boyfriend.hasLeftYou());
    }

    public static Event buildEvent(Context context, String languageKey)
    {
        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);

        // The talk outcome is rolled before the null check, so a roll is spent even when the
        // method then returns null. The flag decides which of the two EventThink responses gets a
        // true condition.
        boolean condition = HelperMaths.percentChance(.25f);

        // This re-checks null and alive on the new lookup; hasLeftYou is not checked again here,
        // only in isEventTriggered.
        if (boyfriend == null || !boyfriend.alive)
        {
            return null;
        }

        // Accepting the break-up removes the boyfriend and adds happiness drawn by randomInt(0,6)
        // while the event is built, fixed before the player picks. A successful talk adds 10
        // happiness and runs reconsideredLeaving(false) on the captured boyfriend, which the
        // lambda can use because the variable is assigned only once. A failed talk removes him and
        // takes 5 happiness; the abuse response removes him and takes 10. The Evt0066 text keys
        // are shared with the girlfriend event.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,LanguageHelper.get("Evt0066", Arrays.asList(new String[]{boyfriend.getTitle().toLowerCase(Locale.UK)})),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventHeartbreak",
                                LanguageHelper.get("Evt0066Resp01Pre"),
                                LanguageHelper.get("Evt0066Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                        ResponseAction.initHappiness(HelperMaths.randomInt(0,6))
                                        ))),

                        EventResponse.initConditionalResponse(condition,"EventThink",
                                LanguageHelper.get("Evt0066Resp02Pre"),
                                LanguageHelper.get("Evt0066Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(10))),
                                () -> boyfriend.reconsideredLeaving(false)),

                        EventResponse.initConditionalResponse(!condition,"EventThink",
                                LanguageHelper.get("Evt0066Resp03Pre"),
                                LanguageHelper.get("Evt0066Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                        ResponseAction.initHappiness(-5)))),

                        EventResponse.initResponse("EventAbuse",
                                LanguageHelper.get("Evt0066Resp04Pre"),
                                LanguageHelper.get("Evt0066Resp04Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                        ResponseAction.initHappiness(-10)))))));
    }
}
