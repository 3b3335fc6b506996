/*
 * Builds a reporter's blackmail demand that can appear while a drug is in the player's system,
 * then offers choices to pay in full, pay half, defy or ignore. isEventTriggered rolls only when
 * the player is not suspended and getDrugInSystemWeeks is exactly 2. buildEvent prices the demand
 * from the wage grid and rolls four flags once. Each flag and its negation decide which version of
 * a choice is offered, so the same choice can end quietly or at a cost. Paying in the costly
 * version schedules "GameEventReporterBlackmailResult" between half a year and two years later.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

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

public class GameEventReporterBlackmail {

    public static boolean isEventTriggered() {
        // A suspended player is skipped, so this event never fires while a suspension is in place.
        if (FSApp.userManager.userPlayer.isSuspended()) {
            return false;
        }

        // Equality with 2, rather than at least 2, limits the roll to calls where the count is
        // exactly 2.
        return (
                FSApp.userManager.userPlayer.getDrugInSystemWeeks() == 2 &&
                HelperMaths.percentChance(0.15F)
        );
    }

    /**
     * Unlike the relationship events, this build has no precondition and never returns null.
     */
    public static Event buildEvent(Context context, String nextEventGuid) {
        // Looks up the wage for the current reputation from the shared grid table; the result is
        // truncated to int.
        int wage = (int) FSApp.userManager.gridLookupManager.lookupGrid(
                GameGlobals.GRID_LOOKUP_PLAYER_WAGE,
                FSApp.userManager.userPlayer.getReputation()
        );

        // Full demand is three weeks' wages
        int amount1 = wage * 3;

        // Rounds to two significant digits; amount1 is the figure both shown and charged by the
        // full-payment responses.
        amount1 = (int) Helper.roundDownToMostSignificantDigits(
                amount1,
                2
        );

        // The half demand uses integer division on the already rounded full amount, so 3,700 / 2
        // gives 1,850, which is then rounded again to two significant digits. The same value is
        // reused as the fine in the punished responses.
        int amount2 = (int) Helper.roundDownToMostSignificantDigits(
                amount1 / 2,
                2
        );

        // Each flag is rolled once per build. A true value gates in the response with no
        // follow-up, and a false value gates in the costly variant with the same label.
        boolean giveFullChance            = HelperMaths.percentChance(0.9F);
        // Same kind of roll, with argument 0.7, for the half-payment pair.
        boolean giveHalfChance            = HelperMaths.percentChance(0.7F);
        // Governs the defy pair: true gives a happiness gain of 50, while false gives a fan
        // relationship drop of 2, a four-match suspension and a fine of amount2.
        boolean middleFingerOfAbuseChance = HelperMaths.percentChance(0.4F);
        // Governs the ignore pair in the same way, with a happiness gain of 10 on true and the
        // same penalties as defiance on false.
        boolean neutralActionChance       = HelperMaths.percentChance(0.4F);

        // Delay before the follow-up result, drawn between half a year and two years of weeks.
        // Because it is rolled once, both payment variants use the same delay.
        int weeksWait = HelperMaths.randomInt(
                GameGlobals.WEEKS_IN_YEAR / 2,
                GameGlobals.WEEKS_IN_YEAR * 2
        );

        // Eight responses in four pairs. Each pair uses a flag and its negation, so in every build
        // one response of each pair gets a true condition and the other false.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0052"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initConditionalResponse(
                                giveFullChance,
                                "EventMoneyGive",
                                LanguageHelper.get(
                                        "Evt0052Resp01Pre",
                                        Arrays.asList(
                                            Helper.moneyToShorthand(
                                                amount1
                                            )
                                        )
                                ),
                                LanguageHelper.get("Evt0052Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                    ResponseAction.initMoney(
                                        -amount1
                                    )
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !giveFullChance,
                                "EventMoneyGive",
                                LanguageHelper.get(
                                    "Evt0052Resp02Pre",
                                    Arrays.asList(
                                        Helper.moneyToShorthand(
                                            amount1
                                        )
                                )),
                                LanguageHelper.get("Evt0052Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                    ResponseAction.initMoney(
                                        -amount1
                                    )
                                )),
                                () -> {
                                    // In this variant, paying the full amount still leads to the
                                    // result event after weeksWait.
                                    FSApp.userManager.userEvents.addEventScheduled(
                                            "GameEventReporterBlackmailResult",
                                            "",
                                            weeksWait
                                    );
                                }
                        ),
                        EventResponse.initConditionalResponse(
                                giveHalfChance,
                                "EventMoneyGive",
                                LanguageHelper.get(
                                    "Evt0052Resp01Pre",
                                    Arrays.asList(
                                        Helper.moneyToShorthand(
                                            amount2
                                        )
                                )),
                                LanguageHelper.get("Evt0052Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                    ResponseAction.initMoney(
                                            -amount2
                                    )
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !giveHalfChance,
                                "EventMoneyGive",
                                LanguageHelper.get(
                                    "Evt0052Resp02Pre",
                                    Arrays.asList(
                                        Helper.moneyToShorthand(
                                                amount2
                                        )
                                )),
                                LanguageHelper.get("Evt0052Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                    ResponseAction.initMoney(
                                            -amount2
                                    )
                                )),
                                () -> {
                                    // Half payment in the costly variant schedules the same result
                                    // with the same delay.
                                    FSApp.userManager.userEvents.addEventScheduled(
                                            "GameEventReporterBlackmailResult",
                                            "",
                                            weeksWait
                                    );
                                }
                        ),
                        EventResponse.initConditionalResponse(
                                middleFingerOfAbuseChance,
                                "EventMiddleFinger",
                                LanguageHelper.get("Evt0052Resp03Pre"),
                                LanguageHelper.get("Evt0052Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(
                                                50
                                        )
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !middleFingerOfAbuseChance,
                                "EventMiddleFinger",
                                LanguageHelper.get("Evt0052Resp04Pre"),
                                LanguageHelper.get("Evt0052Resp04Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(
                                                RelationshipType.RELATION_FANS,
                                                -2
                                        ),
                                        ResponseAction.initSuspendMatches(
                                                4
                                        ),
                                        ResponseAction.initFine(
                                                -amount2
                                        )
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                neutralActionChance,
                                "EventNo",
                                LanguageHelper.get("Evt0052Resp05Pre"),
                                LanguageHelper.get("Evt0052Resp05Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initHappiness(
                                                10
                                        )
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !neutralActionChance,
                                "EventNo",
                                LanguageHelper.get("Evt0052Resp06Pre"),
                                LanguageHelper.get("Evt0052Resp06Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(
                                                RelationshipType.RELATION_FANS,
                                                -2
                                        ),
                                        ResponseAction.initSuspendMatches(
                                                4
                                        ),
                                        ResponseAction.initFine(
                                                -amount2
                                        )
                                ))
                        )
                ))
        );
    }

    /**
     * Returns false, so multiple instances of this event are not allowed.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
