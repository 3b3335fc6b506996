/*
 * Builds a random offer event for high-reputation players, with three reward tiers priced from the
 * player's wage and an option to decline. isEventTriggered gates the event on reputation and a
 * random roll. buildEvent rolls three outcome flags once and derives three money amounts. It then
 * pairs each tier's success and failure responses on the same flag, so the roll made at build time
 * already fixes what each choice yields. Player state is only read here, and any payout goes
 * through the ResponseAction lists.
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

public class GameEventCpuGame {

    public static boolean isMultipleAllowed() {
        return false;
    }

    /**
     * Only players with a reputation of at least 80.0 can get this event, and below that no random
     * roll is made. Above it, the roll is oneInXChance with WEEKS_IN_YEAR * 10.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userPlayer.getReputation() >= 80.0f) {
            if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10)) {
                return true;
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String resp) {

        // The three flags are drawn before any response is built and decide the small, medium and
        // large tiers. Each is true when the random float falls below its threshold, so success
        // gets less likely as the tier grows: 0.9, then 0.6, then 0.33.
        boolean stat_win = HelperMaths.randomFloat0to1() < 0.9f;
        boolean stat_playtime = HelperMaths.randomFloat0to1() < 0.6f;
        boolean stat_footmob = HelperMaths.randomFloat0to1() < 0.33f;

        // The cast applies to the wage lookup before the multiplication, so the wage is truncated
        // to an int and then scaled by randomInt(3,7). Example: a looked-up wage of 1,200.7
        // becomes 1,200, and with a factor of 5 money is 6,000.
        int money = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation()) * HelperMaths.randomInt(3,7);
        // money / 2 is integer division before rounding. With money at 6,000 the three tiers start
        // from 3,000, 6,000 and 12,000, each passed to roundDownToMostSignificantDigits with 2,
        // and the rounded ints are both paid and formatted for display.
        int money_fifty = (int)Helper.roundDownToMostSignificantDigits(money / 2,2);
        int money_full = (int)Helper.roundDownToMostSignificantDigits(money,2);
        int money_double = (int)Helper.roundDownToMostSignificantDigits(money * 2,2);

        String money_str_fifty = Helper.commasToMoney(money_fifty);
        String money_str_full = Helper.commasToMoney(money_full);
        String money_str_double = Helper.commasToMoney(money_double);

        // Each tier appears twice, guarded by a flag and by its negation, and both copies share
        // the icon and the prompt quoting the amount. Only the Resp01Post branch carries a money
        // action; the other branch has the tier's own outcome text and an empty action list. The
        // final EventNo response is unconditional and has no actions.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0017"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initConditionalResponse(stat_win,
                                "TreasureChestSmall",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_fifty)),
                                LanguageHelper.get("Evt0017Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(money_fifty)))),
                        EventResponse.initConditionalResponse(!stat_win,
                                "TreasureChestSmall",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_fifty)),
                                LanguageHelper.get("Evt0017Resp02Post"),
                                new ArrayList<ResponseAction>()),
                        EventResponse.initConditionalResponse(stat_playtime,
                                "TreasureChestMedium",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_full)),
                                LanguageHelper.get("Evt0017Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(money_full)))),
                        EventResponse.initConditionalResponse(!stat_playtime,
                                "TreasureChestMedium",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_full)),
                                LanguageHelper.get("Evt0017Resp03Post"),
                                new ArrayList<ResponseAction>()),
                        EventResponse.initConditionalResponse(stat_footmob,
                                "TreasureChestLarge",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_double)),
                                LanguageHelper.get("Evt0017Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(money_double)))),
                        EventResponse.initConditionalResponse(!stat_footmob,
                                "TreasureChestLarge",
                                LanguageHelper.get("Evt0017Resp01Pre",Arrays.asList(money_str_double)),
                                LanguageHelper.get("Evt0017Resp04Post"),
                                new ArrayList<ResponseAction>()),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0017Resp04Pre"),
                                LanguageHelper.get("Evt0017Resp05Post"),
                                new ArrayList<ResponseAction>())
                ))
        );
        return event;
    }
}
