/*
 * Builds an event for a squad member who ranks low in the team's reputation order early in a
 * contract. isEventTriggered chains the cheap checks first (has a team, week 12 of the year, fewer
 * than six contract months completed) and only then calls isPlayerNotGoodEnough to rank the squad.
 * buildEvent names the player's team in the Evt0134 text and offers four responses. Each trades
 * Confidence and Determination gains against manager, teammate and fan happiness.
 * isMultipleAllowed returns true.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Event class for an Event, which describes all the details of the event, and functions to build the event.
 */
public class GameEventUserNotGoodEnough {
    /**
     * The && chain short-circuits, so currentContract and the squad ranking are only read once
     * hasTeam() is true. The week must equal 12 exactly, and months completed must be below 6, so
     * a player at exactly 6 months no longer qualifies.
     */
    public static boolean isEventTriggered(){
        return (FSApp.userManager.userPlayer.hasTeam() &&
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 12 &&
                FSApp.userManager.userPlayer.currentContract.getMonthsCompleted() < 6 &&
                //Player ranks low in the squad by reputation
                isPlayerNotGoodEnough());

    }

    public static boolean isPlayerNotGoodEnough() {
        boolean isNotGoodEnough = false;

        // The squad is sorted by reputation and the user player's index in that list is looked up.
        // A result of -1 means the player was not found, which leaves the result false.
        int pos = ContainChecker.getPlayerIndex(SortHelper.sortFootyPlayerByReputation(FSApp.userManager.userPlayer.team.getPlayers()),
                FSApp.userManager.userPlayer);
        if (pos != -1){
            // Index 20 or later counts, so the 21st entry onward qualifies. In a squad of 20 or
            // fewer the highest index is 19 and this is never true. In a squad of 25, indexes 20
            // to 24 qualify.
            isNotGoodEnough = pos >= 20;
        }

        return isNotGoodEnough;
    }


    public static boolean isMultipleAllowed(){
        return true;
    }


    public static Event buildEvent(Context context, String title){
        // team.teamName is read directly, so this needs the player to have a team, which
        // isEventTriggered checks first.
        Team team = FSApp.userManager.userPlayer.team;

        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0134",
                        Arrays.asList(team.teamName)),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initResponse("EventPlayerBest",
                                LanguageHelper.get("Evt0134Resp01a"),
                                LanguageHelper.get("Evt0134Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 6),
                                        ResponseAction.initAbility("Determination", 3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2)
                                ))),
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0134Resp02a"),
                                LanguageHelper.get("Evt0134Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 2),
                                        ResponseAction.initAbility("Determination", 3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, +1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1)

                                ))),
                        EventResponse.initResponse("EventDoubt",
                                LanguageHelper.get("Evt0134Resp03a"),
                                LanguageHelper.get("Evt0134Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Determination", 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, +2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, +1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1)
                                ))),
                        EventResponse.initResponse("EventPlayerDevelop",
                                LanguageHelper.get("Evt0134Resp04a"),
                                LanguageHelper.get("Evt0134Resp04b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 1),
                                        ResponseAction.initAbility("Determination", 4),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, +1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, +2)

                                )

                        )))));

        // Per-response trade-offs: EventPlayerBest gives the most Confidence (6) but costs 2 fan
        // happiness. EventDoubt gives the largest manager gain (+2) and is the only response that
        // touches teammates. EventPlayerDevelop gives the most Determination (4) along with +2
        // fans.
        return randomEvent;

    }

}
