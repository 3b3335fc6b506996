/*
 * Builds an event about a stronger teammate that fires only when the user's reputation puts them
 * in the second half of the squad. isEventTriggered chains three checks: the team check, a one in
 * WEEKS_IN_YEAR times 20 roll, and isUserWeak. buildEvent picks the teammate from the first half
 * of the reputation-sorted teammates and offers five responses. One random flag splits the chat
 * choice into two responses with opposite conditions that share one prompt but have different
 * outcomes.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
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

public class GameEventTeammateComment {

    public static boolean isEventTriggered(){
        if(FSApp.userManager.userPlayer.hasTeam()){
            if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20)){
                // isUserWeak runs only after the team check and the roll have passed, so the squad
                // is sorted only in the rare weeks the event can fire.
                if(isUserWeak()){
                    return true;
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

        Team team;
        team = FSApp.userManager.userPlayer.team;
        FootyPlayer footyPlayer = pickTeammate();

        // One coin flip decides both EventChat variants. eventResponse3 is built with flag and
        // eventResponse4 with !flag, so exactly one of the pair carries a true condition.
        boolean flag = HelperMaths.randomBoolean();

        eventResponse1 = EventResponse.initResponse("EventPunch", LanguageHelper.get("Evt0139Resp01Pre"), LanguageHelper.get("Evt0139Resp01Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -2),
                        ResponseAction.initAbility("Leadership", 2),
                        ResponseAction.initAbility("Confidence", 10))
                ));
        // Besides its actions, this response carries a callback that adds two injury weeks to the
        // chosen teammate. The lambda captures footyPlayer, so that local must stay effectively
        // final.
        eventResponse2 = EventResponse.initResponse("EventInjury", LanguageHelper.get("Evt0139Resp02Pre"), LanguageHelper.get("Evt0139Resp02Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -1),
                        ResponseAction.initAbility("Confidence", 4))
                ), () -> footyPlayer.addInjuryWeeks(2));
        eventResponse3 = EventResponse.initConditionalResponse(flag, "EventChat", LanguageHelper.get("Evt0139Resp03Pre"), LanguageHelper.get("Evt0139Resp03Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -2)
                )));
        // This response reuses the Evt0139Resp03Pre prompt from eventResponse3 but pairs it with
        // the Resp05 outcome. That outcome gives large Leadership and Composure gains instead of a
        // teammate penalty.
        eventResponse4 = EventResponse.initConditionalResponse(!flag, "EventChat", LanguageHelper.get("Evt0139Resp03Pre"), LanguageHelper.get("Evt0139Resp05Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 3),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2),
                        ResponseAction.initAbility("Leadership", 10),
                        ResponseAction.initAbility("Composure", 20)
                )));
        EventResponse eventResponse5 = EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0139Resp04Pre"), LanguageHelper.get("Evt0139Resp04Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initAbility("Composure", 5)
                )));

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(Arrays.asList(eventResponse1, eventResponse2, eventResponse3, eventResponse4, eventResponse5));
        // The Evt0139 text takes two placeholders: first the teammate's name, then the team name.
        String description = LanguageHelper.get("Evt0139", Arrays.asList(footyPlayer.getName(), team.teamName));
        event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses);
        return event;
    }

    public static boolean isUserWeak(){
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ArrayList<FootyPlayer> sortedFootyPlayers = SortHelper.sortFootyPlayerByReputation(footyPlayers);
        // The whole squad is sorted by reputation with the user included, and the user's index is
        // looked up in that order.
        int position = ContainChecker.getPlayerIndex(sortedFootyPlayers, FSApp.userManager.userPlayer);

        // If the user is missing from the sorted list, the index is -1 and the user counts as not
        // weak.
        if(position == -1){
            // No position
            return false;
        }

        // An index at or past the midpoint counts as weak. With 20 players, size/2 is 10, so
        // positions 10 to 19 return true and positions 0 to 9 return false.
        if(position >= sortedFootyPlayers.size()/2){
            // Not the best player

            return true;
        }
        return false;
    }

    public static FootyPlayer pickTeammate(){
        // Pick random teammate
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(footyPlayers, FSApp.userManager.userPlayer);
        // Only the first size/2 sorted teammates are kept, which is the half that isUserWeak
        // treats as ahead of the user. With 11 teammates the offset is 5 and five candidates
        // remain, while a single teammate gives offset 0 and an empty list.
        ArrayList<FootyPlayer> sortedFootyPlayers = SortHelper.sortFootyPlayerByReputation(footyPlayers);
        int offset = (sortedFootyPlayers.size()/2);
        sortedFootyPlayers = new ArrayList<>(sortedFootyPlayers.subList(0, offset));

        return (FootyPlayer) HelperMaths.pickRandomFromArray(sortedFootyPlayers, 1).get(0);
    }

    public static boolean isMultipleAllowed(){
        return true;
    }
}
