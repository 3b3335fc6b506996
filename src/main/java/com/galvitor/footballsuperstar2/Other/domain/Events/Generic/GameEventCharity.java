/*
 * A repeatable charity request for players with reputation of at least 20, offered through a
 * 1-in-(WEEKS_IN_YEAR × 10) roll. The larger donation is scaled from the player-wage grid value at
 * the current reputation, and the smaller one is derived from it. Each giving response deducts the
 * money, records the same amount as charity, and grants social-media followers. Fan happiness is
 * +2 for the larger gift and randomly 0 or 1 for the smaller gift. The third response keeps the
 * money and has no actions.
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

public class GameEventCharity {

    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.getReputation() >= 20 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10);
    }

    public static Event buildEvent(Context context, String params) {
        // Truncates the grid value to int, rounds it down to two significant digits, and never
        // goes below 50. For example, a lookup of 12345.6 becomes 12345 and then 12000. Any lookup
        // that rounds below 50 yields 50.
        int largerDonation = Math.max(
                50,
                (int) Helper.roundDownToMostSignificantDigits((int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation()), 2)
        );
        // The smaller option: about half of the larger gift, passed through roundMoney.
        int smallerDonation = Helper.roundMoney(largerDonation / 2);
        // The balance is used only to fill the prompt text. No response checks it against the
        // donation amounts.
        long userBalance = FSApp.userManager.userFinance.getBalance();
        // repMulti is 0 or 1. It sets both the fan-happiness gain of the smaller gift and which
        // post-text key is shown, so the message and the effect stay in step.
        int repMulti = HelperMaths.randomBoolean()  ? 1 : 0;
        // The larger gift grants this many followers. The smaller gift grants half of it by
        // integer division, so a roll of 13001 gives 6500.
        int socialMediaMulti = HelperMaths.randomInt( 5000,  20000);
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0008", Arrays.asList(
                        Helper.commasToMoney(userBalance)
                )),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventMoneyGive",
                                        LanguageHelper.get("Evt0008Resp01a", Arrays.asList(
                                                Helper.commasToMoney(largerDonation)
                                        )),
                                        LanguageHelper.get("Evt0008Resp01b"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                                                        ResponseAction.initMoney( - largerDonation),
                                                        ResponseAction.initCharity( largerDonation),
                                                        ResponseAction.initSocialMediaFollowers( socialMediaMulti)
                                                )
                                        )
                                ),
                                EventResponse.initResponse(
                                        "EventMoneyGive",
                                        LanguageHelper.get("Evt0008Resp02a", Arrays.asList(
                                                Helper.commasToMoney(smallerDonation)
                                        )),
                                        LanguageHelper.get(repMulti == 0 ? "Evt0008Resp02b" : "Evt0008Resp02c"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, repMulti),
                                                        ResponseAction.initMoney( - smallerDonation),
                                                        ResponseAction.initCharity( smallerDonation),
                                                        ResponseAction.initSocialMediaFollowers( socialMediaMulti / 2)
                                                )
                                        )
                                ),
                                EventResponse.initResponse(
                                        "EventMoneyHold",
                                        LanguageHelper.get("Evt0008Resp03a"),
                                        LanguageHelper.get("Evt0008Resp03b"),
                                        new ArrayList<ResponseAction>(
                                        )
                                )
                        )
                )
        );
    }

    public static boolean isMultipleAllowed() {
        return true;
    }
}
