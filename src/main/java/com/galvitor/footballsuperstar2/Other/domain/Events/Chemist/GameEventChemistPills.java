/*
 * Builds a repeatable event that offers three drug pills at tiered prices, plus a way to decline.
 * Both isEventTriggered and isMultipleAllowed return true with no checks. getRepCost turns the
 * wage grid value for the player's current reputation into a full price. buildEvent then derives
 * three-quarter and half prices from that full price. Each paid response pairs a money deduction
 * with a take-drugs action for its pill, and shows the pill's image.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Chemist;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Drugs.DrugPill;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventChemistPills {

    /**
     * No condition is checked here, so the event counts as triggered on every call.
     */
    public static boolean isEventTriggered() {
        return true;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static Event buildEvent(Context context, String name) {
        // Draws three values from the list 1 to 5. Each value becomes the first argument of one
        // pill build, so the three offers vary between events.
        ArrayList<Integer> picks = HelperMaths.pickRandomIntFromArray(new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4, 5)), 3);
        DrugPill pill1 = DrugPill.buildPill(picks.get(0), 8, 3.0f, 6);
        DrugPill pill2 = DrugPill.buildPill(picks.get(1), 6, 1.5f, 5);
        DrugPill pill3 = DrugPill.buildPill(picks.get(2), 4, 0.7f, 4);
        int cost = getRepCost();
        // The quarter is taken before cost is rounded, so the lower prices come from the unrounded
        // base. For example, a cost of 1000 gives quarterCost 250, so smallerCost is rounded from
        // 750 and smallCost from 500.
        int quarterCost = (cost / 4);
        // The full price is rounded again after getRepCost doubled it. Each shown price and its
        // money deduction read the same variable, so the text and the charge always agree.
        cost = (int) Helper.roundDownToMostSignificantDigits(cost, 2);
        int smallerCost = (int) Helper.roundDownToMostSignificantDigits((quarterCost * 3), 2);
        int smallCost = (int) Helper.roundDownToMostSignificantDigits((quarterCost * 2), 2);

        // The responses are pill1 at the full price, pill2 at three-quarters and pill3 at half,
        // then a decline with no actions. All three paid responses reuse the Evt0034Resp01aPost
        // text.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(pill1.image,
                        LanguageHelper.get("Evt0034Resp01aPre", Arrays.asList(Helper.moneyToShorthand(cost))),
                        LanguageHelper.get("Evt0034Resp01aPost"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-cost),
                                ResponseAction.initTakeDrugs(pill1)))

                ),
                EventResponse.initResponse(pill2.image,
                        LanguageHelper.get("Evt0034Resp02aPre", Arrays.asList(Helper.moneyToShorthand(smallerCost))),
                        LanguageHelper.get("Evt0034Resp01aPost"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-smallerCost),
                                ResponseAction.initTakeDrugs(pill2)))

                ),
                EventResponse.initResponse(pill3.image,
                        LanguageHelper.get("Evt0034Resp03aPre", Arrays.asList(Helper.moneyToShorthand(smallCost))),
                        LanguageHelper.get("Evt0034Resp01aPost"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-smallCost),
                                ResponseAction.initTakeDrugs(pill3)))

                ),
                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0034Resp04aPre"),
                        LanguageHelper.get("Evt0034Resp04aPost"),
                        new ArrayList<ResponseAction>())

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0034"), responses);
    }

    public static int getRepCost() {
        // Looks up the wage grid value for the player's reputation. The cast to int drops any
        // fraction.
        int lookupValue = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE,
                FSApp.userManager.userPlayer.getReputation());
        // Half the wage for this reputation, kept between 20 and 200000
        int costNum = Math.min(200000, Math.max(20, (lookupValue / 2)));
        // The 200000 cap applies to the half-wage before doubling, not to the returned price. A
        // lookup of 10 halves to 5 and is clamped up to 20 before rounding.
        int cost = (int) Helper.roundDownToMostSignificantDigits(costNum, 2);
        cost *= 2;
        return cost;
    }
}
