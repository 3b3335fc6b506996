/*
 * Builds an event for a player with a reputation of at least 50 that offers three responses. The
 * player can report the matter for fan goodwill and an unlocked endorsement slot, take a
 * wage-scaled sum of money, or do nothing. The money is computed from the player-wage grid before
 * the Event is constructed, so the same figure appears in the response text and is paid by the
 * money action.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventRivalDrugTake {
    public static boolean isEventTriggered() {
        // Reputation is checked first, so the one-in-(WEEKS_IN_YEAR*25) roll happens only for
        // qualifying players.
        return FSApp.userManager.userPlayer.getReputation()>=50.f &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*25);
    }

    public static Event buildEvent(Context con, String key) {

        // Wage from the grid at the current reputation, truncated to int.
        int baseMoney = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // A random value between two and seven times the wage. For example, a wage of 10000 gives
        // a value in 20000..70000.
        baseMoney = HelperMaths.randomInt(baseMoney*2, baseMoney*7);
        // Rounding to two significant digits happens after the random pick, so the text and the
        // payout both use the rounded value.
        baseMoney = (int) Helper.roundDownToMostSignificantDigits(baseMoney, 2);

        // Formatted once with commas and inserted only into the money response's post-text.
        String baseMoneyStr = Helper.commasToMoney(baseMoney);


        // Reporting gives +2 fan happiness and unlocks an endorsement slot but no money. Taking
        // the money pays baseMoney, and doing nothing has no actions.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0035"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventPolice",
                                LanguageHelper.get("Evt0035Resp01Pre"),
                                LanguageHelper.get("Evt0035Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                                        ResponseAction.initUnlockEndorseSlot()
                                ))
                        ),
                        EventResponse.initResponse(
                                "EventMoneyHold",
                            LanguageHelper.get("Evt0035Resp02Pre"),
                            LanguageHelper.get("Evt0035Resp02Post",
                                    Arrays.asList(new String[]{baseMoneyStr})),
                            new ArrayList<ResponseAction>(Arrays.asList(
                                ResponseAction.initMoney(baseMoney)
                            ))
                        ),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0035Resp03Pre"),
                                LanguageHelper.get("Evt0035Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                ))
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
