/*
 * Builds an event for a player who leads the squad's reputation ranking at a team that is not a
 * top team, once settled into a contract. isEventTriggered checks, in order, that the player has a
 * team, that it is week 8, that more than six contract months are done, isTopTeam and
 * isPlayerTooGood. buildEvent names the team in the Evt0133 text and offers three responses. They
 * range from pushing to move up, which loses happiness for small ability gains, to staying
 * content, which gains happiness only. isMultipleAllowed returns true.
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
public class GameEventUserTooGood {
    /**
     * Short-circuiting keeps the contract, team reputation and squad reads behind hasTeam().
     * Months must exceed 6, so exactly 6 fails here, just as it fails the below-6 test in
     * GameEventUserNotGoodEnough. That event also requires week 12 rather than 8.
     */
    public static boolean isEventTriggered(){
        return (FSApp.userManager.userPlayer.hasTeam() &&
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 8 &&
                FSApp.userManager.userPlayer.currentContract.getMonthsCompleted() > 6 &&
                //Team is not one of the top teams
                !isTopTeam() &&
                isPlayerTooGood());

    }

    public static boolean isPlayerTooGood() {
        boolean isTooGood = false;

        int pos = ContainChecker.getPlayerIndex(SortHelper.sortFootyPlayerByReputation(FSApp.userManager.userPlayer.team.getPlayers()),
                FSApp.userManager.userPlayer);
        if (pos != -1){
            // Only the first two entries of the reputation-sorted squad count, index 0 or 1. A
            // player not found (-1) stays false.
            isTooGood = (pos == 0 || pos == 1);
        }

        return isTooGood;
    }

    public static boolean isTopTeam() {
        // Only a team strictly above 91.0F counts as top, so a team at exactly 91 can still
        // trigger the event.
        return (FSApp.userManager.userPlayer.team.getReputation() > 91.0F);
    }



    public static boolean isMultipleAllowed(){
        return true;
    }


    public static Event buildEvent(Context context, String title){
        // team.teamName is read directly, so the player must have a team, which isEventTriggered
        // checks first.
        Team team = FSApp.userManager.userPlayer.team;

        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0133",
                        Arrays.asList(team.teamName)),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initResponse("EventMoveUp",
                                LanguageHelper.get("Evt0133Resp01a"),
                                LanguageHelper.get("Evt0133Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -4),
                                        ResponseAction.initAbility("Confidence", 1),
                                        ResponseAction.initAbility("Bravery", 2),
                                        ResponseAction.initAbility("Determination", 1)
                                ))),
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0133Resp02a"),
                                LanguageHelper.get("Evt0133Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1),
                                        ResponseAction.initAbility("Confidence", 1),
                                        ResponseAction.initAbility("Determination", 1)

                                ))),
                        EventResponse.initResponse("EventHappy",
                                LanguageHelper.get("Evt0133Resp03a"),
                                LanguageHelper.get("Evt0133Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, +1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, +1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2)
                                )

                        )))));

        // Worked totals: EventMoveUp sums to -7 happiness (manager -2, teammates -1, fans -4) for
        // 4 ability points. EventFootball sums to -1 happiness for 2 points. EventHappy sums to +4
        // happiness with no ability gain.
        return randomEvent;

    }

}
