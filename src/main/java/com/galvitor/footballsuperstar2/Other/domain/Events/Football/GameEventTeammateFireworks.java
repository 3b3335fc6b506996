/*
 * Builds an event about a teammate from the second half of the reputation-sorted squad. The event
 * requires a team, a one in WEEKS_IN_YEAR times 30 roll, a reputation of at least 50, and week 20
 * of the year or later. buildEvent offers four responses. Pointing at the teammate suspends them
 * for four matches through a callback. A coin flip decides which of two chat outcomes has a true
 * condition. Saying nothing carries a one-match suspension action. isMultipleAllowed returns
 * false.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTeammateFireworks {

    public static boolean isEventTriggered(){
        if(FSApp.userManager.userPlayer.hasTeam()){
            if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30)){
                if(FSApp.userManager.userPlayer.getReputation() >= 50){
                    // The week number is checked last, after reputation: week 19 fails and week 20
                    // passes.
                    if(FSApp.userManager.userSeason.getCurrentWeekOfYearNo() >= 20) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String source){
        Event event;
        EventResponse eventResponse1;
        EventResponse eventResponse2;
        EventResponse eventResponse3;
        EventResponse eventResponse4;

        FootyPlayer footyPlayer = pickTeammate();

        boolean flag = HelperMaths.randomBoolean();

        eventResponse1 = EventResponse.initResponse("EventFingerPoint",
                LanguageHelper.get("Evt0135Resp01Pre", Arrays.asList(footyPlayer.surname)),
                LanguageHelper.get("Evt0135Resp01Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 2),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -2))),
                () -> footyPlayer.addSuspendMatches(4));

        // eventResponse2 is built with flag and eventResponse3 with !flag, so exactly one of them
        // has a true condition. The flag variant costs 2 manager and 4 fan happiness for a
        // teammate gain of 1, while the other variant only adds 1 teammate happiness.
        eventResponse2 = EventResponse.initConditionalResponse(flag, "EventChat",
                LanguageHelper.get("Evt0135Resp02Pre"),
                LanguageHelper.get("Evt0135Resp02Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,-4),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES,1))));

        eventResponse3 = EventResponse.initConditionalResponse(!flag, "EventChat",
                LanguageHelper.get("Evt0135Resp03Pre"),
                LanguageHelper.get("Evt0135Resp03Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES,1))));

        eventResponse4 = EventResponse.initResponse("EventSayNothing",
                LanguageHelper.get("Evt0135Resp04Pre"),
                LanguageHelper.get("Evt0135Resp04Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES,2),
                        ResponseAction.initSuspendMatches(1))));

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(Arrays.asList(eventResponse1, eventResponse2, eventResponse3, eventResponse4));
        // Only the teammate's full name fills the Evt0135 description.
        String description = LanguageHelper.get("Evt0135", Arrays.asList(footyPlayer.getName()));
        event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses);
        return event;
    }

    public static FootyPlayer pickTeammate(){
        // Pick random teammate
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(footyPlayers, FSApp.userManager.userPlayer);

        // Get the bottom 50%
        ArrayList<FootyPlayer> sortedFootyPlayers = SortHelper.sortFootyPlayerByReputation(footyPlayers);
        // The offset is size/2 and the slice runs from there to the end. For example, 11 teammates
        // give offset 5 and six candidates at indices 5 to 10, while a single teammate gives
        // offset 0 and keeps that teammate.
        int offset = (sortedFootyPlayers.size()/2);
        int newSize = sortedFootyPlayers.size()-offset;
        sortedFootyPlayers = new ArrayList<>(sortedFootyPlayers.subList(offset, offset+newSize));

        return (FootyPlayer) HelperMaths.pickRandomFromArray(sortedFootyPlayers, 1).get(0);
    }

    public static boolean isMultipleAllowed(){
        return false;
    }
}
