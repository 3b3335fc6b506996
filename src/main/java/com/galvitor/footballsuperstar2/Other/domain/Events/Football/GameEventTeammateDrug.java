/*
 * Builds an event about a teammate picked from the tail of the reputation-sorted squad. It is open
 * only to users whose reputation is from 25 to 80 inclusive, after the team check and a one in
 * WEEKS_IN_YEAR times 30 roll. buildEvent sizes a money amount from the wage grid and shows it in
 * shorthand in one outcome. It offers four responses, the first of which also involves a six-match
 * suspension call on the teammate. isMultipleAllowed returns false here.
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

public class GameEventTeammateDrug {

    public static boolean isEventTriggered(){
        if(FSApp.userManager.userPlayer.hasTeam()){
            if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30)){
                // Both bounds are inclusive, so reputations of 25 and 80 pass while 24 and 81
                // fail.
                if(FSApp.userManager.userPlayer.getReputation() >= 25 && FSApp.userManager.userPlayer.getReputation() <= 80){
                    return true;
                }
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String source){
        FootyPlayer footyPlayer = pickTeamMateDrugPlayer();

        int lookupValue = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The floor keeps the amount at 1,000 or more: a grid value of 400 becomes 1,000, while
        // 2,500 is kept as is before the significant-digit rounding.
        int amount = Math.max(1000, lookupValue);
        // Round to 1sf
        amount = (int) Helper.roundDownToMostSignificantDigits(amount, 1);

        // The shorthand text only appears inside the Resp02 outcome text. The action itself uses
        // the numeric amount.
        String amountText = Helper.moneyToShorthand(amount);

        EventResponse eventResponse1 = EventResponse.initResponse("Relate_Manager01",
                LanguageHelper.get("Evt0131Resp01a"),
                LanguageHelper.get("Evt0131Resp01b"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initAbility("Leadership", 5),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 4),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -1)
                )),
                footyPlayer.addSuspendMatches(6, ""));

        EventResponse eventResponse2 = EventResponse.initResponse("EventMoneyGive",
                LanguageHelper.get("Evt0131Resp02a"),
                LanguageHelper.get("Evt0131Resp02b", Arrays.asList(amountText)),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initMoney(amount)
                )));

        // Talking with the teammate gives the largest Leadership gain in this event, 10, and
        // raises teammate happiness by 4.
        EventResponse eventResponse3 = EventResponse.initResponse("EventChat",
                LanguageHelper.get("Evt0131Resp03a"),
                LanguageHelper.get("Evt0131Resp03b"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initAbility("Leadership", 10),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 4)
                )));

        // Saying nothing carries no actions at all.
        EventResponse eventResponse4 = EventResponse.initResponse("EventSayNothing",
                LanguageHelper.get("Evt0131Resp04a"),
                LanguageHelper.get("Evt0131Resp04b"),
                new ArrayList<ResponseAction>());

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(Arrays.asList(
                eventResponse1, eventResponse2, eventResponse3, eventResponse4
        ));

        // Only the teammate's name fills the description; the amount appears only in the second
        // response.
        String description = LanguageHelper.get("Evt0131",
                Arrays.asList(footyPlayer.getName()));
        return new Event(GameGlobals.EVENT_COST_ANY,
                description,
                eventResponses);
    }

    public static FootyPlayer pickTeamMateDrugPlayer(){
        // Pick random teammate
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(footyPlayers,FSApp.userManager.userPlayer);

        // Get the bottom 25%
        ArrayList<FootyPlayer> sortedFootyPlayers = SortHelper.sortFootyPlayerByReputation(footyPlayers);
        // This is the same tail slice as the debt event. With 8 teammates, 8/4 is 2 and the offset
        // is 6, leaving two candidates at indices 6 and 7. With three or fewer teammates, all of
        // them are kept.
        int offset = (sortedFootyPlayers.size()/4)*3;
        int newSize = sortedFootyPlayers.size()-offset;
        sortedFootyPlayers = new ArrayList<>(sortedFootyPlayers.subList(offset, offset+newSize));

        return (FootyPlayer) HelperMaths.pickRandomFromArray(sortedFootyPlayers, 1).get(0);
    }

    public static boolean isMultipleAllowed(){
        return false;
    }
}
