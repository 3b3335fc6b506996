/*
 * Tells a user who was left out of the national squad, but came close, that they missed out. The
 * event fires in week 2, like GameEventNationalCallUp, but only for users outside the squad.
 * justMissedOut compares the user's reputation with the lowest reputation among national squad
 * players in the user's position group. Each response then gives 20 points to a single mental
 * ability.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventNationalMissed {

    public static boolean isEventTriggered() {
        // !isInNationalSquad is tested before justMissedOut, and && stops on a miss, so the squad
        // lookup runs only for users who were not picked.
        return (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 2 &&
                !FSApp.userManager.gameData.worldCup.isWaiting() &&
                !FSApp.userManager.userPlayer.isInNationalSquad() &&
                justMissedOut()
                );
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // Must be non-null, because its name is shown in the message.
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();

        // The three responses differ only in which ability gets the 20 points: Confidence,
        // Composure or Determination.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0141", Arrays.asList(nationalTeam.getTeamName())),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0141Resp01Pre"),
                                LanguageHelper.get("Evt0141Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 20)
                                ))),
                        EventResponse.initResponse("Clock",
                                LanguageHelper.get("Evt0141Resp02Pre"),
                                LanguageHelper.get("Evt0141Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Composure", 20)
                                ))),
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0141Resp03Pre"),
                                LanguageHelper.get("Evt0141Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Determination", 20)
                                )))
        )));
    }

    /**
     * Reads the national team's list of players in the user's position group. The user's roles are
     * grouped as follows: every midfield role counts as midfielder, and every defensive role
     * counts as defender.
     */
    public static boolean justMissedOut() {
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();

        // Stays null for any role that no case handles. The sort and get below need a non-empty
        // list.
        ArrayList<FootyPlayer> thisPositionNatPlayers = null;
        switch (FSApp.userManager.userPlayer.role) {
            case GK:
                thisPositionNatPlayers = nationalTeam.getGoalKeepers();
                break;
            case AT:
                thisPositionNatPlayers = nationalTeam.getAttackers();
                break;
            case MC:
            case ML:
            case MR:
                thisPositionNatPlayers = nationalTeam.getMidfielders();
                break;
            case DC:
            case DL:
            case DR:
                thisPositionNatPlayers = nationalTeam.getDefenders();
                break;
        }

        // Sort by highest reputation
        thisPositionNatPlayers = SortHelper.sortFootyPlayerByReputation(thisPositionNatPlayers);
        // The last entry of the sorted list holds the lowest reputation. The user counts as having
        // just missed out at up to 8 below it. For example, if the lowest is 70, a user at 62
        // gives 70 >= 70, which is true, but a user at 61 gives 69, which is false. A user above
        // the lowest also passes.
        float lowestNatReputation = thisPositionNatPlayers.get(thisPositionNatPlayers.size()-1).getReputation();

        // If my reputation is within 8 of being picked
        return (FSApp.userManager.userPlayer.getReputation() + 8) >= lowestNatReputation;
    }
}
