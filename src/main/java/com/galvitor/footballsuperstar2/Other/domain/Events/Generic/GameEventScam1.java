/*
 * Builds a scam event, rolled at one in WEEKS_IN_YEAR*30, whose prompt carries the player's name
 * and a cost equal to the player's grid wage. Paying deducts that cost as negative money, and
 * refusing has no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventScam1 {
    public static boolean isEventTriggered() {
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*30);
    }

    public static Event buildEvent(Context con, String key) {
        // The player's name is the first value filled into the prompt, ahead of the cost string.
        String repalcementText = FSApp.userManager.userPlayer.getName();
        // The cost is the wage for the current reputation, truncated to int.
        int baseMoney = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // Rounded once here, so the amount shown in the prompt equals the amount charged.
        baseMoney = Helper.roundMoney(baseMoney);

        String costStr = Helper.commasToMoney(baseMoney);

        // initMoney with the negated cost removes money when the player pays. The refusal response
        // has an empty action list.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0003", Arrays.asList(new String[] {
                        repalcementText, costStr
                })),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0003Resp01a"),
                                LanguageHelper.get("Evt0003Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-baseMoney)
                                ))
                        )
                        ,EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0003Resp02a"),
                                LanguageHelper.get("Evt0003Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                )))
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
