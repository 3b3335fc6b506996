/*
 * Builds an event in which a teammate from the tail of the reputation-sorted squad asks the user
 * for money. isEventTriggered needs a team and a one in WEEKS_IN_YEAR times 30 roll. buildEvent
 * reads the user's balance and derives a sum from the wage grid at the user's reputation. It then
 * offers three responses: refuse, pay half the sum, or pay all of it. Both the sum and the balance
 * are formatted into the description.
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

public class GameEventTeammateDebt {

    public static boolean isEventTriggered(){
        if(FSApp.userManager.userPlayer.hasTeam()){
            if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 30)){
                return true;
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String source){
        long balance;
        // The balance is only used in the description text; none of the responses use it.
        balance = FSApp.userManager.userFinance.getBalance();

        Event event;
        EventResponse eventResponse1;
        EventResponse eventResponse2;
        EventResponse eventResponse3;

        FootyPlayer footyPlayer = pickTeamMate();

        // Random amount between half and double the wage, then halved
        int wage = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // randomInt is given half and double the grid wage, so a wage of 1,000 gives bounds of 500
        // and 2,000.
        int outgoings = HelperMaths.randomInt(wage/2, wage*2);
        // Halving happens after rounding and uses integer division. For example, rounded outgoings
        // of 1,500 give an amount of 750.
        int amount = Helper.roundMoney(outgoings)/2;

        // Set responses
        eventResponse1 = EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0094Resp01Pre"), LanguageHelper.get("Evt0094Resp01Post"),
                new ArrayList<ResponseAction>());
        // Refusing has an empty action list, while both paying responses deduct money through
        // negative initMoney values.
        eventResponse2 = EventResponse.initResponse("EventMoneyGive", LanguageHelper.get("Evt0094Resp02Pre"), LanguageHelper.get("Evt0094Resp02Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initMoney(-(amount/2)),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomInt(1,3)),
                        ResponseAction.initAbility("Leadership", 5)
                        )));
        eventResponse3 = EventResponse.initResponse("EventMoneyGive", LanguageHelper.get("Evt0094Resp03Pre"), LanguageHelper.get("Evt0094Resp03Post"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initMoney(-amount),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomInt(3,6)),
                        ResponseAction.initAbility("Leadership", 20)
                        )));

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(Arrays.asList(eventResponse1, eventResponse2, eventResponse3));
        String description = LanguageHelper.get("Evt0094", Arrays.asList(footyPlayer.getName(), Helper.commasToMoney(amount), Helper.commasToMoney(balance)));
        event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses);
        return event;
    }

    public static FootyPlayer pickTeamMate(){
        // Pick random teammate
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(footyPlayers,FSApp.userManager.userPlayer);
        // Get the bottom 25%
        ArrayList<FootyPlayer> sortedFootyPlayers = SortHelper.sortFootyPlayerByReputation(footyPlayers);
        // With 11 teammates, 11/4 is 2 and the offset is 6, so subList(6, 11) leaves five
        // candidates. With three or fewer teammates the offset is 0 and every teammate stays in
        // the pool.
        int offset = (sortedFootyPlayers.size()/4)*3;
        // newSize is size minus offset, so offset+newSize always equals size and the slice runs to
        // the end of the list.
        int newSize = sortedFootyPlayers.size()-offset;
        sortedFootyPlayers = new ArrayList<>(sortedFootyPlayers.subList(offset, offset+newSize));

        return (FootyPlayer) HelperMaths.pickRandomFromArray(sortedFootyPlayers, 1).get(0);
    }

    public static boolean isMultipleAllowed(){
        return true;
    }
}
