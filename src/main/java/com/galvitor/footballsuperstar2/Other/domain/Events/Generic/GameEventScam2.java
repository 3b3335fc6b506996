/*
 * Builds a second scam event with the same trigger odds and wage-based cost as GameEventScam1, but
 * with three responses that each cost money. The player can pay the full cost, refuse for a flat
 * 60, or choose a virus-scan option for a flat 40. Only the scan option carries a callback, which
 * on selection may schedule GameEventScam2Result.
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

public class GameEventScam2 {
    public static boolean isEventTriggered() {
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*30);
    }

    public static Event buildEvent(Context con, String key) {
        String repalcementText = FSApp.userManager.userPlayer.getName();
        // The cost is the wage for the current reputation, truncated to int.
        int baseMoney = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // Rounded with Helper.roundMoney so the cost in the prompt equals the amount deducted.
        baseMoney = Helper.roundMoney(baseMoney);

        String costStr = Helper.commasToMoney(baseMoney);

        // Unlike the first scam, refusing here is not free: every response deducts money.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0004", Arrays.asList(new String[] {
                        repalcementText, costStr
                })),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0004Resp01a"),
                                LanguageHelper.get("Evt0004Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-baseMoney)
                                ))
                        )
                        ,EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0004Resp02a"),
                                LanguageHelper.get("Evt0004Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-60)
                                ))
                        )
                        ,EventResponse.initResponse("EventVirusScan",
                                LanguageHelper.get("Evt0004Resp03a"),
                                LanguageHelper.get("Evt0004Resp03b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-40)
                                ))
                                //0.25 chance for result event
                                ,() -> {
                                    // The one-in-four roll is made each time the callback runs,
                                    // not when the event is built. Building the event therefore
                                    // never decides whether the follow-up occurs.
                                    if(HelperMaths.oneInXChance(4)) {
                                        // Scheduled with an empty second argument and 3 as the
                                        // last, whereas the music-video follow-ups use 4.
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventScam2Result", "", 3);
                                    }
                                }
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
