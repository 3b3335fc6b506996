/*
 * Offers a bond purchase event: a rare random trigger that also checks reputation and the season
 * week, then three stake sizes and a decline option. Choosing a stake deducts the money through a
 * ResponseAction. Its Runnable then schedules a follow-up entry keyed "GameEventBankBondResult",
 * the class that parses the repayment back out of the entry's text data and credits it. Each stake
 * and repayment figure is a literal written three times, in the display text, the money action and
 * the scheduled data, so all three must be changed together.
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

public class GameEventBankBond {

    /**
     * The random draw comes first in the && chain, so it runs on every check, even when reputation
     * below 40 or a week number of 2 or less would reject the event anyway.
     */
    public static boolean isEventTriggered() {
        return HelperMaths.oneInXChance(15 * GameGlobals.WEEKS_IN_YEAR) &&
                FSApp.userManager.userPlayer.getReputation() >= 40 &&
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo() > 2;
    }

    /**
     * Every stake returns 10% over its cost: 25000 pays back 27500, 50000 pays 55000 and 100000
     * pays 110000. The decline response carries an empty action list, so it changes nothing.
     */
    public static Event buildEvent(Context context, String param) {
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0095"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0095Resp01Pre"),
                                LanguageHelper.get("Evt0095Resp01Post"),
                                new ArrayList<>()
                        ),
                        EventResponse.initResponse(
                                "TreasureChestSmall",
                                LanguageHelper.get("Evt0095Resp02Pre", Arrays.asList(Helper.moneyToShorthand(25000))),
                                LanguageHelper.get("Evt0095Resp02Post", Arrays.asList(Helper.commasToMoney(27500))),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-25000)
                                )),
                                () -> {
                                    // The repayment is stored as a plain decimal string because
                                    // GameEventBankBondResult reads it back with Integer.parseInt.
                                    String data = 27500 + "";
                                    // WEEKS_IN_YEAR is the scheduling argument for every tier, so
                                    // all three stakes mature on the same schedule.
                                    FSApp.userManager.userEvents.addEventScheduled("GameEventBankBondResult", data, GameGlobals.WEEKS_IN_YEAR);
                                }
                        ),
                        EventResponse.initResponse(
                                "TreasureChestMedium",
                                LanguageHelper.get("Evt0095Resp02Pre", Arrays.asList(Helper.moneyToShorthand(50000))),
                                LanguageHelper.get("Evt0095Resp02Post", Arrays.asList(Helper.commasToMoney(55000))),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-50000)
                                )),
                                () -> {
                                    String data = 55000 + "";
                                    FSApp.userManager.userEvents.addEventScheduled("GameEventBankBondResult", data, GameGlobals.WEEKS_IN_YEAR);
                                }
                        ),
                        EventResponse.initResponse(
                                "TreasureChestLarge",
                                LanguageHelper.get("Evt0095Resp02Pre", Arrays.asList(Helper.moneyToShorthand(100000))),
                                LanguageHelper.get("Evt0095Resp02Post", Arrays.asList(Helper.commasToMoney(110000))),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-100000)
                                )),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same data and scheduling as the two smaller tiers; only
                                        // the syntax differs, an anonymous Runnable in place of a
                                        // lambda.
                                        String data = 110000 + "";
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventBankBondResult", data, GameGlobals.WEEKS_IN_YEAR);
                                    }
                                }
                        )
                ))
        );
    }

    /**
     * Returns a constant false, the same value every other event in this package reports.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
