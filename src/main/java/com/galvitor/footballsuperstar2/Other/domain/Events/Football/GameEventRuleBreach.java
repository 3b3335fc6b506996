/*
 * Builds a rare random event for players with reputation of at least 25, whose outcome is fixed by
 * random picks made while the event is built. buildEvent sizes a full and a half money amount from
 * the wage grid. It draws choice to enable one of four EventBlackmail variants that share one
 * prompt, and uses a chance roll plus a randomly picked lifestyle item to pick between two
 * EventChat variants. It returns null, so no event, when the lifestyle item query finds nothing.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

//0087

public class GameEventRuleBreach {

    public static boolean isEventTriggered() {
        // The WEEKS_IN_YEAR*40 roll comes before the reputation test, and a reputation of exactly
        // 25 passes.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*40) && FSApp.userManager.userPlayer.getReputation() >= 25) {
            return true;
        }
        return false;
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context c, String growth) {
        // The cast again binds to the lookup only, before multiplying by randomInt(6, 11). Unlike
        // PlayerAffair, no 1000 floor is applied.
        int moneyDemand = (int) FSApp.userManager.gridLookupManager.lookupGrid(
                GameGlobals.GRID_LOOKUP_PLAYER_WAGE,FSApp.userManager.userPlayer.getReputation())*HelperMaths.randomInt(6, 11);

        moneyDemand = (int) Helper.roundDownToMostSignificantDigits(moneyDemand, 1);

        String moneyDemandToDisplay = Helper.moneyToShorthand(moneyDemand);

        // Integer division of the already rounded demand, e.g. 30000 gives 15000. This half amount
        // goes only with the choice==1 response.
        int moneyDemandHalf = (int) Helper.roundDownToMostSignificantDigits(moneyDemand/2, 1);
        String moneyDemandHalfToDisplay = Helper.moneyToShorthand(moneyDemandHalf);

        // Each value from 0 to 3 enables exactly one of the four EventBlackmail responses below.
        // Any other value randomInt returns enables none of them, leaving only the chat and
        // refusal responses.
        int choice = HelperMaths.randomInt(0, 4);

        // The cost bound rises with reputation, mapped from 0..MAX_REPUTATION_LEVEL onto
        // 1000..100000, and it limits the lifestyle item query on the next line.
        int minCostItem = (int) HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 1000, 100000);
        ArrayList<LifestyleItem> cheapItems = FSApp.userManager.userPlayer.getLifeStyleItemsMinCost(0, minCostItem, true, false);

        // Guarding here matters because pickRandomFromArray is then asked for one element and
        // indexed at 0. A null or empty list ends the build with no event.
        if(cheapItems == null || cheapItems.size() == 0) {
            return null;
        }
        LifestyleItem item = (LifestyleItem) HelperMaths.pickRandomFromArray(cheapItems, 1).get(0);
        // percentYou and !percentYou gate the two EventChat variants, so exactly one of them is
        // live. Resp05Post goes with false and Resp07Post with true.
        boolean percentYou = HelperMaths.percentChance(0.75f);

        // A null pick forces the Resp05Post chat variant, whatever the roll gave.
        if(item == null) {
            percentYou = false;
        }

        String header = LanguageHelper.get("Evt0087");

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initConditionalResponse(choice==0, "EventBlackmail",
                        LanguageHelper.get("Evt0087Resp01Pre"),
                        LanguageHelper.get("Evt0087Resp01Post"),
                        new ArrayList<>()
                ),

                EventResponse.initConditionalResponse(choice==1, "EventBlackmail",
                        LanguageHelper.get("Evt0087Resp01Pre"),
                        LanguageHelper.get("Evt0087Resp02Post", Arrays.asList(moneyDemandHalfToDisplay)),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(moneyDemandHalf)))
                ),

                EventResponse.initConditionalResponse(choice==2, "EventBlackmail",
                        LanguageHelper.get("Evt0087Resp01Pre"),
                        LanguageHelper.get("Evt0087Resp03Post", Arrays.asList(moneyDemandToDisplay)),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(moneyDemand)))
                ),

                EventResponse.initConditionalResponse(choice==3, "EventBlackmail",
                        LanguageHelper.get("Evt0087Resp01Pre"),
                        LanguageHelper.get("Evt0087Resp04Post"),
                        new ArrayList<>()
                ),

                EventResponse.initConditionalResponse(!percentYou, "EventChat",
                        LanguageHelper.get("Evt0087Resp05Pre"),
                        LanguageHelper.get("Evt0087Resp05Post"),
                        new ArrayList<>()
                ),

                EventResponse.initConditionalResponse(percentYou, "EventChat",
                        LanguageHelper.get("Evt0087Resp05Pre"),
                        LanguageHelper.get("Evt0087Resp07Post"),
                        new ArrayList<>()
                ),

                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0087Resp06Pre"),
                        LanguageHelper.get("Evt0087Resp06Post"),
                        new ArrayList<>()
                )

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

}
