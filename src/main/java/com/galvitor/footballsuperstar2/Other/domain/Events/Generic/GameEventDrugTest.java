/*
 * Builds a drug-test event whose result depends on how many weeks a drug has been in the player's
 * system. The player can take the test, refuse it or offer money. isEventTriggered limits the
 * event to unsuspended players with a team and a reputation of at least 15, and makes it likelier
 * as reputation grows. buildEvent reads the drug weeks and the wage once and derives every fine,
 * suspension and fan loss from them.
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

public class GameEventDrugTest {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        if(!FSApp.userManager.userPlayer.hasTeam()) return false;
        int rep = (int)FSApp.userManager.userPlayer.getReputation();
        // Reputation is truncated to an int and mapped from 0..MAX_REPUTATION_LEVEL onto a value
        // that falls as reputation rises. With W weeks per year, it runs from 5 * W at reputation
        // 0 down to W - W / 3 (integer division) at the maximum. This value is the X passed to
        // oneInXChance.
        int chance = (int)HelperMaths.map(rep,0,GameGlobals.MAX_REPUTATION_LEVEL,GameGlobals.WEEKS_IN_YEAR * 5,GameGlobals.WEEKS_IN_YEAR - (GameGlobals.WEEKS_IN_YEAR / 3));
        if(rep >= 15) {
            // A player already serving a suspension is skipped, and the random roll is made only
            // after both checks pass.
            if (FSApp.userManager.userPlayer.isSuspended() == false && HelperMaths.oneInXChance(chance)) {
                return true;
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String initialResp) {

        int weeks = FSApp.userManager.userPlayer.getDrugInSystemWeeks();
        int baseMoney = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The fine and the fan loss both scale with weeks, mapped from the range 1..5. The fine
        // runs from twice to eight times the wage and is then rounded to two significant digits;
        // the fan loss runs from 1 to 5. Both are computed for every result, because the refusal
        // and failed-payment responses use fineValue even when the test would pass.
        int fineValue = (int)Helper.roundDownToMostSignificantDigits((int)HelperMaths.map(weeks,1,5,baseMoney * 2, baseMoney * 8),2);
        int fanLoss = (int)HelperMaths.map(weeks,1,5,1,5);
        String text = null;
        boolean passed = false;
        int suspend = 0;

        // Zero or one week counts as a pass, each with its own text. Two weeks suspends for 4
        // matches and three weeks for 6. Every other value, including four or more and any
        // negative count, falls to the last branch with 8. Example: weeks 3 gives passed false,
        // the PostD text and suspend 6.
        if(weeks == 0) { passed = true;     text = LanguageHelper.get("Evt0036Resp01PostA"); }
        else if(weeks == 1) { passed = true;text =LanguageHelper.get("Evt0036Resp01PostB"); }
        else if(weeks == 2) {               text =LanguageHelper.get("Evt0036Resp01PostC"); suspend = 4; }
        else if(weeks == 3) {               text =LanguageHelper.get("Evt0036Resp01PostD"); suspend = 6; }
        else {                              text =LanguageHelper.get("Evt0036Resp01PostE"); suspend = 8; }

        // Whether the offered payment works is fixed here: it works when randomInt(0,10) returns
        // below 6. The payment is half the wage by integer division, then rounded to two
        // significant digits.
        boolean stat_give_money = HelperMaths.randomInt(0,10) < 6;
        int moneyAmount = (int)Helper.roundDownToMostSignificantDigits(baseMoney / 2, 2);
        String money_str = Helper.moneyToShorthand(moneyAmount);

        // The test branch is a pair guarded by passed and !passed that share icon, prompt and
        // text. Only the failing branch carries the negated fine, the suspension and the fan loss.
        // Refusing costs half the fine, a randomInt(4,9) suspension and 2 fan happiness. A failed
        // payment costs the full fine, a randomInt(4,13) suspension and 3 fan happiness.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0036"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initConditionalResponse(passed,
                                "EventDrugTest",
                                LanguageHelper.get("Evt0036Resp01Pre"),
                                text,
                                new ArrayList<ResponseAction>(),
                        () -> {
                            // This counter update is attached to the passing branch; the failing
                            // branch below increments STATS_GAME_DRUG_TEST_FAILED instead.
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_DRUG_TEST_PASSED,1);
                        }),
                        EventResponse.initConditionalResponse(!passed,
                                "EventDrugTest",
                                LanguageHelper.get("Evt0036Resp01Pre"),
                                text,
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initFine(-fineValue),
                                        ResponseAction.initSuspendMatches(suspend),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,-fanLoss)
                                )),
                        () -> {
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_DRUG_TEST_FAILED,1);
                        }
                        ),
                        EventResponse.initResponse("EventNo",
                            LanguageHelper.get("Evt0036Resp02Pre"),
                            LanguageHelper.get("Evt0036Resp02Post"),
                            new ArrayList<ResponseAction>(Arrays.asList(
                                    ResponseAction.initFine(-(fineValue / 2)),
                                    ResponseAction.initSuspendMatches(HelperMaths.randomInt(4,9)),
                                    ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,-2)
                            )
                        )),
                        EventResponse.initConditionalResponse(stat_give_money,
                                "EventMoneyGive",
                                LanguageHelper.get("Evt0036Resp03Pre", Arrays.asList(money_str)),
                                LanguageHelper.get("Evt0036Resp03PostA"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-moneyAmount)
                                ))),
                        EventResponse.initConditionalResponse(!stat_give_money,
                                "EventMoneyGive",
                                LanguageHelper.get("Evt0036Resp03Pre", Arrays.asList(money_str)),
                                LanguageHelper.get("Evt0036Resp03PostB"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initFine(-fineValue),
                                        ResponseAction.initSuspendMatches(HelperMaths.randomInt(4,13)),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS,-3)
                                )))
                ))
        );

        return event;
    }
}
