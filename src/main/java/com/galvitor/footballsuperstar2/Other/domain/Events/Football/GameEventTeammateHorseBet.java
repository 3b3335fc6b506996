/*
 * Builds a horse-racing bet event in which a random teammate of the user's player proposes a
 * wager. buildEvent picks the teammate, rolls one of three odds tiers and whether the bet wins,
 * then derives three stake sizes from the wage looked up for the player's reputation. The result
 * is fixed before any choice is shown. Each stake gets a win response and a loss response, gated
 * by betWon, alongside a plain decline.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTeammateHorseBet {
    /**
     * The event can only fire while the player has a team, and then only on a one-in-(8 ×
     * WEEKS_IN_YEAR) roll.
     */
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(8 * GameGlobals.WEEKS_IN_YEAR);
    }

    public static Event buildEvent(Context ctx, String eventName) {
        // The balance is only formatted into the description text; it does not limit or scale the
        // stakes.
        FootyPlayer teammate = pickTeammate();
        long userBalance = FSApp.userManager.userFinance.getBalance();

        boolean betWon;
        int payoutMultiplier;
        String eventDescription = null;
        // Each tier sets the description key, the win roll and the multiplier range together. Case
        // 0 passes the smallest argument to percentChance and the highest multiplier bounds, and
        // case 2 the largest argument and the lowest bounds, so a likelier win pays less.
        int randomInt = HelperMaths.randomInt(0, 3);
        switch (randomInt) {
            case 0: {
                eventDescription = LanguageHelper.get("Evt0093a", Arrays.asList(teammate.getName(), Helper.commasToMoney(userBalance)));
                betWon = HelperMaths.percentChance(0.3f);
                payoutMultiplier = HelperMaths.randomInt(6, 11);
                break;
            }
            case 1: {
                eventDescription = LanguageHelper.get("Evt0093b", Arrays.asList(teammate.getName(), Helper.commasToMoney(userBalance)));
                betWon = HelperMaths.percentChance(0.5f);
                payoutMultiplier = HelperMaths.randomInt(4, 7);
                break;
            }
            case 2: {
                eventDescription = LanguageHelper.get("Evt0093c", Arrays.asList(teammate.getName(), Helper.commasToMoney(userBalance)));
                betWon = HelperMaths.percentChance(0.75f);
                payoutMultiplier = HelperMaths.randomInt(2, 5);
                break;
            }
            // If this branch runs, eventDescription stays null and payoutMultiplier is 0, so every
            // win response pays nothing.
            default: {
                betWon = false;
                payoutMultiplier = 0;
                break;
            }
        }

        // The wage grid is looked up by the player's reputation, and the result is truncated to
        // int before any rounding.
        int locakupGridValue = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // The division is integer division before roundMoney. For example, a grid value of 1001
        // gives roundMoney(500) for the small stake, roundMoney(1001) for wage and
        // roundMoney(2002) for wageDoubled.
        int eventCosts = Helper.roundMoney(locakupGridValue / 2);
        int wage = Helper.roundMoney(locakupGridValue);
        int wageDoubled = Helper.roundMoney(locakupGridValue * 2);

        // Payouts multiply the already rounded stake. With wage 1000 and multiplier 5, payoutFull
        // is 5000 and payoutDouble is 10000. The smallest stake's payout is computed inline as
        // eventCosts × payoutMultiplier.
        int payoutFull = wage * payoutMultiplier;
        int payoutDouble = wageDoubled * payoutMultiplier;

        boolean eventCostsAny = GameGlobals.EVENT_COST_AFFORD_ONLY;
        // The decline response comes first, then one win/loss pair for each stake: small, wage and
        // double wage. Both members of a pair show the same stake in their pre text. One carries
        // betWon and the other !betWon, so the outcome chosen above decides which member of each
        // pair applies.
        EventResponse[] eventResponseArray = {

                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0093Resp01Pre"), LanguageHelper.get("Evt0093Resp01Post"), new ArrayList<>()),

                EventResponse.initConditionalResponse(betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp02Pre", Arrays.asList(Helper.moneyToShorthand(eventCosts))), LanguageHelper.get("Evt0093Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(eventCosts * payoutMultiplier)
                        ))),

                EventResponse.initConditionalResponse(!betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp03Pre", Arrays.asList(Helper.moneyToShorthand(eventCosts))), LanguageHelper.get("Evt0093Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-eventCosts)
                        ))),

                EventResponse.initConditionalResponse(betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp02Pre", Arrays.asList(Helper.moneyToShorthand(wage))),  LanguageHelper.get("Evt0093Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(payoutFull)
                        ))),

                EventResponse.initConditionalResponse(!betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp03Pre", Arrays.asList(Helper.moneyToShorthand(wage))), LanguageHelper.get("Evt0093Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-wage)
                        ))),

                EventResponse.initConditionalResponse(betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp02Pre", Arrays.asList(Helper.moneyToShorthand(wageDoubled))), LanguageHelper.get("Evt0093Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(payoutDouble)
                        ))),

                EventResponse.initConditionalResponse(!betWon, "EventHorseRace", LanguageHelper.get("Evt0093Resp03Pre", Arrays.asList(Helper.moneyToShorthand(wageDoubled))), LanguageHelper.get("Evt0093Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(-wageDoubled)
                        ))),

        };

        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(eventResponseArray));
        return new Event(eventCostsAny, eventDescription, responses);
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * Removes the user's own player from the team list before drawing, so the bettor is always
     * someone else. The draw assumes at least one other player remains.
     */
    public static FootyPlayer pickTeammate() {
        ArrayList<FootyPlayer> teamPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(teamPlayers, FSApp.userManager.userPlayer);
        return HelperMaths.pickRandomFromArray(teamPlayers, 1).get(0);
    }
}
