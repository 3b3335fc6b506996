/*
 * Builds a blackmail event whose outcomes are rolled when the event is built, not when the player
 * answers. Costs come from the player's wage, looked up on a grid by reputation: the payoff is
 * based on half the wage and the legal fine on a quarter, each passed through
 * roundDownToMostSignificantDigits with 2. Two hidden random flags decide which of each pair of
 * conditional responses carries the heavier consequence. The text the player sees is the same in
 * both branches of a pair, while the attached actions differ.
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

public class GameEventBlackmailAssault {

    /**
     * Reputation is checked before the random draw, so the draw is skipped entirely for players
     * below 50.
     */
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.getReputation() >= 50 &&
                HelperMaths.oneInXChance(40 * GameGlobals.WEEKS_IN_YEAR);
    }

    public static Event buildEvent(Context context, String param) {
        // RANDOM EVENT RESULT
        int wage = (int)FSApp.userManager.gridLookupManager.lookupGrid(
                GameGlobals.GRID_LOOKUP_PLAYER_WAGE,
                FSApp.userManager.userPlayer.getReputation());
        // Worked example: a grid wage of 90000 gives 90000 / 2f = 45000 before the two-digit
        // rounding. The lookup result is cast to int first, so any fraction is dropped.
        int amount = (int)Helper.roundDownToMostSignificantDigits((int)(wage / 2f), 2);
        String amountText = Helper.commasToMoney(amount);
        // With the same 90000 wage this starts from 22500, so the legal route's fine starts from
        // half the payoff figure. Both law responses charge this same fine.
        int fineAmount = (int)Helper.roundDownToMostSignificantDigits((int)(wage / 4f), 2);
        String fineAmountText = Helper.commasToMoney(fineAmount);
        // Drawn once here, so the upload option moves fan happiness by exactly +1 or -1 for this
        // event. Which one it is stays fixed before the player chooses.
        int fanUploadEffect = HelperMaths.randomBoolean() ? -1 : 1;
        // INTERNAL PRE-SOLVE
        boolean internalSolveBlackMail = HelperMaths.randomBoolean();
        // Decides which of the two "EventNo" responses gets the penalty branch. The suspension
        // lengths from randomInt are also evaluated while the list is built, so every random
        // element of the outcome is already set when the Event is returned.
        boolean internalRecordingExists = HelperMaths.oneInXChance(3);
        // RETURN
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0022"),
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
                                        ResponseAction.initSuspendMatches(HelperMaths.randomInt(2, 4))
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
                                        // ONLY 1 RELATIONSHIPS UPDATE
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -2),
                                        ResponseAction.initSuspendMatches(HelperMaths.randomInt(3, 5))
                                ))
                        )
                ))
        );
    }

    /**
     * Returns a constant false, like the other events here.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
