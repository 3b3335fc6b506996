/*
 * Builds a rare event for a player who has a team and a reputation of at least 86. The player can
 * take either of two paid responses or decline. isEventTriggered is the random gate, and
 * buildEvent assembles the Event from localized text. Both paid responses pay the same
 * wage-derived amount and skip one practice. On selection, the first schedules
 * GameEventMusicVideoResult1 and the second schedules GameEventMusicVideoResult2, each with 4 as
 * the last argument. Those follow-ups return false from their own triggers, so they rely on this
 * scheduling.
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

public class GameEventMusicVideo {
    public static boolean isEventTriggered() {
        // All three conditions must hold. Because && short-circuits, the one-in-(WEEKS_IN_YEAR*6)
        // roll is made only for a player with a team. The reputation check runs only after the
        // roll succeeds.
        return FSApp.userManager.userPlayer.hasTeam()
                &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*6) &&
                FSApp.userManager.userPlayer.getReputation()>=86.f;
    }

    public static Event buildEvent(Context con, String key) {

        int baseMoney = 0;

        // Wage from the player-wage grid at the current reputation, truncated to int.
        baseMoney = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The wage is halved with integer division, rounded to two significant digits, then raised
        // to at least 1000. For example, a wage of 1500 halves to 750, and any result below 1000
        // is lifted to 1000.
        baseMoney = Math.max(1000, (int) Helper.roundDownToMostSignificantDigits(baseMoney/2, 2));

        // The same figure is formatted with commas into the prompt and paid by both accepting
        // responses. Declining pays nothing and grants 50 experience instead.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0013", Arrays.asList(new String[] {
                        Helper.commasToMoney(baseMoney)
                })),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventBaby",
                                LanguageHelper.get("Evt0013Resp01a"),
                                LanguageHelper.get("Evt0013Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(baseMoney),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                                ,() -> FSApp.userManager.userEvents.addEventScheduled("GameEventMusicVideoResult1", "", 4)
                        ),
                        EventResponse.initResponse(
                                "EventVideo",
                                LanguageHelper.get("Evt0013Resp02a"),
                                LanguageHelper.get("Evt0013Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(baseMoney),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                                ,() -> FSApp.userManager.userEvents.addEventScheduled("GameEventMusicVideoResult2", "", 4)
                        )
                        ,EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0013Resp03a"),
                                LanguageHelper.get("Evt0013Resp03b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initExp(50)
                                ))
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
