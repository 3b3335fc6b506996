/*
 * Settles a bet placed through GameEventBetMatch. isEventTriggered returns false, so this event
 * appears only when scheduled with a payload. buildEvent parses the payload and looks for the
 * fixture among last week's games. It then builds a title and two conditional responses, one gated
 * on win and the other on !win. A win credits twice the stake. A loss adds nothing, because the
 * stake was already deducted when the bet was placed.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventBetMatchResult {

    public static boolean isEventTriggered() {
        return false;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static Event buildEvent(Context context, String pipedInput) {
        // Bet team, bet amount, fixture home team and fixture away team
        String[] split = pipedInput.split("\\|");
        // The field order must match the string built in GameEventBetMatch. For example,
        // "12|5000|12|30" is a 5000 bet on home team 12 against team 30. Fewer than four parts
        // throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        int betTeamUUID = Integer.parseInt(split[0]);
        int betAmount = Integer.parseInt(split[1]);

        int fixtureHomeTeamUUID = Integer.parseInt(split[2]);
        int fixtureAwayTeamUUID = Integer.parseInt(split[3]);

        // Lookup the fixture
        FixtureEntry fixture = getFixture(fixtureHomeTeamUUID, fixtureAwayTeamUUID);
        // When the fixture is not found, each team is fetched by UUID so the title can still name
        // both sides.
        final Team homeTeam = fixture != null ? fixture.getHomeTeam()
                : FSApp.userManager.gameData.getTeamWithUUID(fixtureHomeTeamUUID);
        final Team awayTeam = fixture != null ? fixture.getAwayTeam()
                : FSApp.userManager.gameData.getTeamWithUUID(fixtureAwayTeamUUID);

        // Any bet UUID other than the home team's is treated as a bet on the away team.
        Team favTeam = fixtureHomeTeamUUID == betTeamUUID ? homeTeam : awayTeam;
        Team otherTeam = fixtureHomeTeamUUID == betTeamUUID ? awayTeam : homeTeam;

        // A draw, missing winner or missing fixture counts as a loss here.
        boolean win = fixture != null && fixture.getWinnerTeamUUID() == betTeamUUID;
        // With a stake of 5000 already deducted, a win pays 10000, a net gain of 5000.
        int winningAmount = betAmount * 2;

        // Evt0137a is used for a win and Evt0137b otherwise. Both take the bet team's name first,
        // then the other team's.
        String title =
                win ?
                        LanguageHelper.get("Evt0137a", Arrays.asList(favTeam.teamName, otherTeam.teamName))
                        :
                        LanguageHelper.get("Evt0137b", Arrays.asList(favTeam.teamName, otherTeam.teamName));

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                title,
                new ArrayList<EventResponse>(Arrays.asList
                        (
                        EventResponse.initConditionalResponse(win,
                                "EventMoneyHold",
                                LanguageHelper.get("Evt0137Resp01Pre"),
                                LanguageHelper.get("Evt0137Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(winningAmount)))
                        ),
                        EventResponse.initConditionalResponse(!win,
                                "EventMoneyLoss",
                                LanguageHelper.get("Evt0137Resp02Pre"),
                                LanguageHelper.get("Evt0137Resp02Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        ));
    }

    /**
     * Searches last week's fixtures in the home team's league, matching the event scheduled one
     * week ahead. Returns null if none match, which buildEvent settles as a loss.
     */
    private static FixtureEntry getFixture(int homeTeamUUID, int awayTeamUUID) {
        // Searches the fixtures of the home team's league, with the week number set to one before
        // the current week.
        Team team = FSApp.userManager.gameData.getTeamWithUUID(homeTeamUUID);
        ArrayList<FixtureEntry> allFixtures = FixtureEntry.getFixtures(
                team.league.getAllFixtures(),
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo() - 1,
                false,
                true);

        // A fixture must match both the home and the away UUID. The first match is returned.
        for (FixtureEntry f : allFixtures) {
            if (f.getHomeTeamUUID() == homeTeamUUID && f.getAwayTeamUUID() == awayTeamUUID) {
                return f;
            }
        }
        return null;
    }
}
