/*
 * A random event for players aged 22 or under, offered through a 1-in-(WEEKS_IN_YEAR × 5) roll. It
 * offers a sum of money with three kinds of reply: keep the money, take a signed picture with no
 * effect, or give it to charity. The charity reply comes in two versions built with opposite
 * conditions, so only one of them has its condition true. While fewer than four endorsement slots
 * are unlocked, the charity version also unlocks a slot. The amount shown in the text and the
 * amount actually applied are computed separately and can differ.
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

public class GameEventChampGift {
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.age <= 22 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 5);
    }

    public static Event buildEvent(Context context, String params) {
        // The displayed base amount is a random value from randomInt(5000, 10000), rounded down to
        // two significant digits; for example, 7845 becomes 7800.
        int charityAmount = (int) Helper.roundDownToMostSignificantDigits(HelperMaths.randomInt( 5000,  10000), 2);
        String charityAmountString = Helper.commasToMoney(charityAmount);
        // Shifts the base by oneToMinusOne() times one fifth of it, then rounds down to two
        // significant digits on the next line. For example, a base of 7800 with a factor of 0.5
        // gives 7800 + 1560 × 0.5 = 8580, which becomes 8500. The text shows charityAmountString,
        // but the kept-money and charity actions use donateAmount, so the credited sum can differ
        // from the quoted one.
        int donateAmount = (int) (charityAmount + (HelperMaths.oneToMinusOne() * ((float) charityAmount / 5f)));
        donateAmount = (int) Helper.roundDownToMostSignificantDigits(donateAmount, 2);
        // When true, the first charity version is the active one and adds initUnlockEndorseSlot;
        // the other version omits the slot unlock. The actions are also listed in a different
        // order in the two versions.
        boolean giveUpEndorse = FSApp.userManager.userEndorsements.slotsUnlocked < 4;
        return new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0028"),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventMoneyHold",
                                        LanguageHelper.get("Evt0028Resp01a", Arrays.asList(
                                                charityAmountString
                                        )),
                                        LanguageHelper.get("Evt0028Resp01b"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initMoney(donateAmount)
                                                )
                                        )
                                ),
                                EventResponse.initResponse(
                                        "EventSignedPicture",
                                        LanguageHelper.get("Evt0028Resp02a"),
                                        LanguageHelper.get("Evt0028Resp02b"),
                                        new ArrayList<ResponseAction>()
                                ),
                                EventResponse.initConditionalResponse(
                                        giveUpEndorse,
                                        "EventCharity",
                                        LanguageHelper.get("Evt0028Resp03a"),
                                        LanguageHelper.get("Evt0028Resp03c"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2),
                                                        ResponseAction.initUnlockEndorseSlot(),
                                                        ResponseAction.initCharity(donateAmount)
                                                )
                                        )
                                ),
                                EventResponse.initConditionalResponse(
                                        !giveUpEndorse,
                                        "EventCharity",
                                        LanguageHelper.get("Evt0028Resp03a"),
                                        LanguageHelper.get("Evt0028Resp03b"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initCharity(donateAmount),
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 2)
                                                )
                                        )
                                )
                        )
                )
        );
    }

    public static boolean isMultipleAllowed() {
        return false;
    }
}
