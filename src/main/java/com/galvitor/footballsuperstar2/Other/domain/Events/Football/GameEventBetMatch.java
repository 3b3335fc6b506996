/*
 * Offers the player a bet on a top-tier fixture from their team's region in the current week, and
 * schedules the follow-up event that settles it. isEventTriggered needs all four of these: a team,
 * a one-in-(2 × WEEKS_IN_YEAR) roll, no pending GameEventBetMatchResult, and at least one fixture
 * this week. Choosing a side deducts the stake at once. A callback then schedules
 * GameEventBetMatchResult with a pipe-joined string that its buildEvent parses back in the same
 * order.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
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

public class GameEventBetMatch {

    public static boolean isEventTriggered() {
        if (!FSApp.userManager.userPlayer.hasTeam()) {
            return false;
        }
        // The roll comes before the scheduled-event and fixture checks. The scheduled-event check
        // matches by name, so it keeps a second bet from being offered while one result is still
        // pending.
        if (!HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 2)) {
            return false;
        }
        if (FSApp.userManager.userEvents.isEventScheduled("GameEventBetMatchResult")) {
            return false;
        }

        // pickFixture chooses at random, so this only proves the week has fixtures. buildEvent
        // picks again, may get a different fixture, and checks for null again.
        if (pickFixture() == null) {
            return false;
        }
        return true;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static Event buildEvent(Context context, String name) {
        // The teammate appears only in the title text. The pick happens before the fixture check,
        // so it runs even when buildEvent then returns null.
        final FootyPlayer teammate = pickTeammate();
        FixtureEntry fixture = pickFixture();
        if (fixture == null) {
            return null;
        }

        final Team homeTeam = fixture.getHomeTeam();
        final Team awayTeam = fixture.getAwayTeam();
        // 50% to 200% of wage
        int agreedWageNo = FSApp.userManager.userPlayer.currentContract.agreedWage;
        // With an agreed wage of 1000, the random bet lies between 500 and 2000 before rounding.
        // The same betAmount feeds the deduction, the shown text and the scheduled payload, so the
        // payout is based on what was actually paid.
        int randomBet = HelperMaths.randomInt(agreedWageNo / 2, agreedWageNo * 2);
        final int betAmount = (int) Helper.roundDownToMostSignificantDigits(randomBet, 2);
        String betAmountDisplay = Helper.commasToMoney(betAmount);

        // The payload is the bet team UUID, the amount, the home UUID and the away UUID, joined by
        // pipes. The result event looks in the previous week's fixtures, so the scheduling
        // argument 1 and that week offset must stay in step. The decline response has no actions
        // and no callback.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0076", Arrays.asList(teammate.getName(), homeTeam.teamName, awayTeam.teamName)),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(homeTeam.getLogoPath(),
                                LanguageHelper.get("Evt0076Resp01Pre", Arrays.asList(betAmountDisplay, homeTeam.teamName)),
                                LanguageHelper.get("Evt0076Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-betAmount))),
                                // Schedule event to find out about bet result
                                () -> FSApp.userManager.userEvents.addEventScheduled("GameEventBetMatchResult",
                                        homeTeam.uuid + "|" + betAmount + "|" + homeTeam.uuid + "|" + awayTeam.uuid, 1)
                        ),
                        EventResponse.initResponse(awayTeam.getLogoPath(),
                                LanguageHelper.get("Evt0076Resp01Pre", Arrays.asList(betAmountDisplay, awayTeam.teamName)),
                                LanguageHelper.get("Evt0076Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-betAmount))),
                                // Schedule event to find out about bet result
                                () -> FSApp.userManager.userEvents.addEventScheduled("GameEventBetMatchResult",
                                        awayTeam.uuid + "|" + betAmount + "|" + homeTeam.uuid + "|" + awayTeam.uuid, 1)
                        ),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0076Resp03Pre"),
                                LanguageHelper.get("Evt0076Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                ))
        );
    }

    private static FixtureEntry pickFixture() {
        // Fixtures come from the top-tier league of the team's region, not necessarily the league
        // of the player's own team.
        ArrayList<FixtureEntry> allFixtures =  FSApp.userManager.userPlayer.team.league.getRegion().getTopTierLeague().getAllFixtures();
        // Find fixtures for this week
        ArrayList<FixtureEntry> weekFixtures = FixtureEntry.getFixtures(allFixtures, FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), true, true);
        // Pick 1
        if (weekFixtures.size() > 0) {
            // Exactly one fixture is chosen at random from this week's list. An empty week yields
            // null.
            return HelperMaths.pickRandomFromArray(weekFixtures, 1).get(0);
        }
        return null;
    }

    private static FootyPlayer pickTeammate() {
        final ArrayList<FootyPlayer> players = FSApp.userManager.userPlayer.team.getPlayers();
        // The user's own player is removed from the candidates, so the title names someone else.
        ContainChecker.remove(players, FSApp.userManager.userPlayer);
        return HelperMaths.pickRandomFromArray(players, 1).get(0);
    }

}
