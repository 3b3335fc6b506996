/*
 * Builds the event in which a living girlfriend has left the player. isEventTriggered requires the
 * girlfriend relationship to exist, be alive and report hasLeftYou. buildEvent does its own lookup
 * and returns null if she is missing or dead. The four responses are: accept, two "EventThink"
 * talk responses whose result is rolled at build time, and an "EventAbuse" response. Every
 * response except a successful talk removes the girlfriend relationship.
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

public class GameEventLeaveGirlfriend {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered()
    {
        // The && chain short-circuits, so alive and hasLeftYou are only read on a non-null
        // relationship.
        RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);

        return (girlfriend != null && girlfriend.alive && girlfriend.hasLeftYou());
    }

    public static Event buildEvent(Context context, String languageKey)
    {
        RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);

        // The talk outcome is rolled before the null check, so a roll is spent even when null is
        // returned. It picks which of the two EventThink responses carries a true condition.
        boolean condition = HelperMaths.percentChance(.25f);

        // The new lookup is checked again for null and alive; hasLeftYou is checked only in
        // isEventTriggered.
        if (girlfriend == null || !girlfriend.alive)
        {
            return null;
        }

        // This uses the same Evt0066 text keys as the boyfriend event, with only the relationship
        // type changed. Accepting removes her and adds happiness from randomInt(0,6), drawn at
        // build time. A successful talk adds 10 happiness and runs reconsideredLeaving(false) on
        // the captured girlfriend, which works in the lambda because the variable is assigned
        // once. A failed talk removes her and takes 5 happiness; the abuse response removes her
        // and takes 10.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,LanguageHelper.get("Evt0066", Arrays.asList(new String[]{girlfriend.getTitle().toLowerCase(Locale.UK)})),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventHeartbreak",
                                LanguageHelper.get("Evt0066Resp01Pre"),
                                LanguageHelper.get("Evt0066Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                        ResponseAction.initHappiness(HelperMaths.randomInt(0,6))
                                ))),

                        EventResponse.initConditionalResponse(condition,"EventThink",
                                LanguageHelper.get("Evt0066Resp02Pre"),
                                LanguageHelper.get("Evt0066Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(10))),
                                () -> girlfriend.reconsideredLeaving(false)),

                        EventResponse.initConditionalResponse(!condition,"EventThink",
                                LanguageHelper.get("Evt0066Resp03Pre"),
                                LanguageHelper.get("Evt0066Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                        ResponseAction.initHappiness(-5)))),

                        EventResponse.initResponse("EventAbuse",
                                LanguageHelper.get("Evt0066Resp04Pre"),
                                LanguageHelper.get("Evt0066Resp04Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                        ResponseAction.initHappiness(-10)))))));
    }
}
