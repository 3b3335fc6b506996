/*
 * Announces the user's call-up to the national squad in week 2. This is the counterpart of
 * GameEventNationalMissed, which needs the user to be out of the squad in the same week, so at
 * most one of the two can fire. buildEvent puts the national team's name into the message and
 * offers three responses. Each response splits the rewards between Confidence, Determination,
 * happiness and family relationships in a different way.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventNationalCallUp {

    public static boolean isEventTriggered() {
        // Fires only in week 2, and only when worldCup.isWaiting() is false. Multiple copies are
        // not allowed, so it comes up at most once in that week.
        return (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 2 &&
                !FSApp.userManager.gameData.worldCup.isWaiting() &&
                FSApp.userManager.userPlayer.isInNationalSquad()
                );
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // getNationalTeam() must return a team here, because its name is read for the message.
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();

        // Clock leans on Confidence 25, and Football mirrors it with Determination 25, both with
        // happiness 10. EventHappy gives smaller ability gains but happiness 50, plus boosts to
        // every family and partner relationship type.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0140", Arrays.asList(nationalTeam.getTeamName())),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("Clock",
                                LanguageHelper.get("Evt0140Resp01Pre"),
                                LanguageHelper.get("Evt0140Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 25),
                                        ResponseAction.initAbility("Determination", 10),
                                        ResponseAction.initHappiness(10)))),
                        EventResponse.initResponse("EventHappy",
                                LanguageHelper.get("Evt0140Resp02Pre"),
                                LanguageHelper.get("Evt0140Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, 8),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, 8),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, 3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 5),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 5),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, 3),
                                        ResponseAction.initAbility("Confidence", 5),
                                        ResponseAction.initAbility("Determination", 2),
                                        ResponseAction.initHappiness(50)
                                ))),
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0140Resp03Pre"),
                                LanguageHelper.get("Evt0140Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 10),
                                        ResponseAction.initAbility("Determination", 25),
                                        ResponseAction.initHappiness(10)))))
        ));
    }
}
