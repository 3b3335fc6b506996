/*
 * Builds a second blackmail variant with the same structure as the assault event. It reuses that
 * event's Evt0022 response texts under its own Evt0023 title, and rolls its hidden outcomes at
 * build time. It differs in two ways: the legal fine is based on a third of the wage instead of a
 * quarter, and the bad branches also lower happiness with partners. Girlfriend and boyfriend
 * relationships take larger drops than wife and husband. Payoff, upload and recording handling
 * otherwise match the assault event, so changes to one usually belong in both.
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

public class GameEventBlackmailIndecent {

    /**
     * Reputation is checked first, so players below 50 never reach the random draw. The odds
     * argument, 40 times WEEKS_IN_YEAR, matches the assault event.
     */
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.getReputation() >= 50 &&
                HelperMaths.oneInXChance(40 * GameGlobals.WEEKS_IN_YEAR);
    }

    /**
     * Rolls every random value before building the responses, so the returned Event already holds
     * the final outcomes. Changing a response's effects means editing the action lists, not the
     * flags.
     */
    public static Event buildEvent(Context context, String param) {
        // RANDOM EVENT RESULT
        int wage = (int)FSApp.userManager.gridLookupManager.lookupGrid(
                GameGlobals.GRID_LOOKUP_PLAYER_WAGE,
                FSApp.userManager.userPlayer.getReputation());
        // Worked example: a grid wage of 90000 gives a payoff starting from 45000 before the
        // two-digit rounding, the same as the assault event.
        int amount = (int)Helper.roundDownToMostSignificantDigits((int)(wage / 2f), 2);
        String amountText = Helper.commasToMoney(amount);
        // With the same wage this starts from 30000 rather than the assault event's 22500, so the
        // legal route costs more here relative to the payoff.
        int fineAmount = (int)Helper.roundDownToMostSignificantDigits((int)(wage / 3f), 2);
        String fineAmountText = Helper.commasToMoney(fineAmount);
        // Fixed at +1 or -1 for fans before the player picks the upload option.
        int fanUploadEffect = HelperMaths.randomBoolean() ? -1 : 1;
        // INTERNAL PRE-SOLVE
        boolean internalSolveBlackMail = HelperMaths.randomBoolean();
        // When false, the "EventNo" branch that applies carries the heavier penalties. These are
        // fans -2, a suspension from randomInt(3, 5), -3 for girlfriend and boyfriend, and -1 for
        // wife and husband. The same partner penalties appear as -2 and -1 in the failed legal
        // branch. Relationship types the player does not have are still listed, and the code here
        // does not filter them out.
        boolean internalRecordingExists = HelperMaths.oneInXChance(3);
        // RETURN
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0023"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyGive",
                                LanguageHelper.get("Evt0022Resp01Pre", Arrays.asList(amountText)),
                                LanguageHelper.get("Evt0022Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-amount)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                internalSolveBlackMail,
                                "EventLaw",
                                LanguageHelper.get("Evt0022Resp02Pre", Arrays.asList(fineAmountText)),
                                LanguageHelper.get("Evt0022Resp02PostA"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-fineAmount)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !internalSolveBlackMail,
                                "EventLaw",
                                LanguageHelper.get("Evt0022Resp02Pre", Arrays.asList(fineAmountText)),
                                LanguageHelper.get("Evt0022Resp02PostB"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-fineAmount),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -1),
                                        ResponseAction.initSuspendMatches(HelperMaths.randomInt(2, 4)),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, -2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, -2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, -1)
                                ))
                        ),
                        EventResponse.initResponse(
                                "EventUpload",
                                LanguageHelper.get("Evt0022Resp03Pre"),
                                LanguageHelper.get("Evt0022Resp03Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, fanUploadEffect)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                internalRecordingExists,
                                "EventNo",
                                LanguageHelper.get("Evt0022Resp04Pre"),
                                LanguageHelper.get("Evt0022Resp04Post"),
                                new ArrayList<>(Arrays.asList(
                                        // NONE NEEDED
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !internalRecordingExists,
                                "EventNo",
                                LanguageHelper.get("Evt0022Resp04Pre"),
                                LanguageHelper.get("Evt0022Resp05Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2),
                                        ResponseAction.initSuspendMatches(HelperMaths.randomInt(3, 5)),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, -3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, -3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, -1)
                                ))
                        )
                ))
        );
    }

    /**
     * Returns a constant false, matching the assault event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
