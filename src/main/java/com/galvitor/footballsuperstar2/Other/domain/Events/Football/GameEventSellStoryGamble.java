/*
 * Builds a random event for players in a team with reputation from 30 up to but not including 90,
 * offering one response that can lead to a later follow-up event. buildEvent first needs
 * pickTeammate to find a teammate. It then sizes a demand from reputation and a portion between a
 * quarter and a half of it, and rolls once whether the follow-up will happen. The EventNewspaper
 * response carries a callback that, when that roll passed, schedules
 * GameEventSellStoryGambleResult with the teammate's uuid, which that class receives as its
 * buildEvent string.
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
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

// 0088

public class GameEventSellStoryGamble {

    public static boolean isEventTriggered() {
        if(FSApp.userManager.userPlayer.hasTeam()) {
            // Reputations 30 through 89 qualify, and 90 does not. Because of the nesting, the
            // random roll is only made for players who pass the team and reputation tests.
            if(FSApp.userManager.userPlayer.getReputation() >= 30 && FSApp.userManager.userPlayer.getReputation() < 90) {
                if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*40)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context c, String growth) {
        FootyPlayer teammate = pickTeammate();
        // pickTeammate gives null when the squad is too small, so the event is dropped.
        if(teammate == null) {
            return null;
        }
        // Reputation over 0..MAX_REPUTATION_LEVEL is mapped onto 5000..100000, then passed through
        // roundMoney and roundDownToMostSignificantDigits in that order.
        int moneyDemand = (int) HelperMaths.map((int) FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 5000, 100000);
        moneyDemand = Helper.roundMoney(moneyDemand);
        moneyDemand = (int) Helper.roundDownToMostSignificantDigits(moneyDemand, 1);
        String moneyDemandToDisplay = Helper.moneyToShorthand(moneyDemand);

        // The bounds use integer division, so a demand of 40000 gives a range of 10000 to 20000
        // before rounding.
        int takePortion = HelperMaths.randomInt(moneyDemand/4, moneyDemand/2);
        takePortion = (int) Helper.roundDownToMostSignificantDigits(takePortion, 1);
        String takePortionToDisplay = Helper.moneyToShorthand(takePortion);

        // Rolled at build time, not when the response is chosen. It and teammate are effectively
        // final, which lets the lambda below capture them.
        boolean percentHeadWall = HelperMaths.oneInXChance(4);

        String header = LanguageHelper.get("Evt0088", Arrays.asList(teammate.getName()));

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initResponse("EventNewspaper",
                        LanguageHelper.get("Evt0088Resp01Pre", Arrays.asList(moneyDemandToDisplay)),
                        LanguageHelper.get("Evt0088Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(moneyDemand),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -4),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -4)
                        )), () -> {
                    // sometimes schedules the follow-up event for this teammate
                    if(percentHeadWall) {
                        // Schedules with the teammate's uuid and 1.
                        // GameEventSellStoryGambleResult.buildEvent looks that uuid up in the
                        // team, so a teammate who has left by then makes it return null.
                        FSApp.userManager.userEvents.addEventScheduled("GameEventSellStoryGambleResult",
                                teammate.uuid, 1);
                    }
                }
                ),

                EventResponse.initResponse("EventMoneyGive",
                        LanguageHelper.get("Evt0088Resp02Pre", Arrays.asList(takePortionToDisplay)),
                        LanguageHelper.get("Evt0088Resp02Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(-takePortion),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 4)
                        ))
                ),

                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0088Resp03Pre"),
                        LanguageHelper.get("Evt0088Resp03Post"),
                        new ArrayList<>()
                )

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

    /**
     * Picks one of the five players at the end of the reputation-sorted squad, with the user
     * player excluded, or returns null if fewer than 10 other players remain.
     */
    public static FootyPlayer pickTeammate() {
        ArrayList<FootyPlayer> sortedPlayers = SortHelper.sortFootyPlayerByReputation(
                FSApp.userManager.userPlayer.team.getPlayers());
        // The user player must come out before the size check and slice, or they could be counted
        // or picked as their own teammate.
        ContainChecker.remove(sortedPlayers, FSApp.userManager.userPlayer);

        // With 9 or fewer other players the event is skipped, which also guarantees the
        // five-element slice below is valid.
        if(sortedPlayers.size() < 10) {
            return null;
        }
        // Keeps the last five entries of the sorted order. With 21 other players this is
        // subList(16, 21), copied into its own list so it no longer views the larger one.
        sortedPlayers = new ArrayList<>(sortedPlayers.subList(sortedPlayers.size()-5, sortedPlayers.size()));

        return (FootyPlayer) HelperMaths.pickRandomFromArray(sortedPlayers, 1).get(0);
    }

}
