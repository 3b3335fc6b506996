/*
 * A repeatable illness event for an uninjured player who has a team, offered through a
 * 1-in-(WEEKS_IN_YEAR × 8) roll. buildEvent picks a random group of teammates and rolls
 * percentChance(0.7f). Accepting the illness gives the player injury weeks and skipped practice.
 * Declining has two versions with opposite conditions. When the roll succeeds, the refusal text
 * names the picked teammates and its callback injures each of them. When the roll fails, the
 * refusal has no effect.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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

public class GameEventCovid {

    public static boolean isEventTriggered() {
        return !FSApp.userManager.userPlayer.isInjured() && FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 8);
    }

    public static Event buildEvent(Context context, String params) {
        // Teammates are picked once, at build time, and the same list is captured by the callback.
        // The names shown in the text are therefore exactly the players who get injured.
        ArrayList<FootyPlayer> teammates = pickTeammates(HelperMaths.randomInt(3, 7));
        // One value drives the player's injury weeks, the practice-skip length and each teammate's
        // added injury weeks; changing it changes all three together.
        int injuryWeeks = 2;

        ArrayList<String> playerArray = new ArrayList<>();
        for (FootyPlayer player : teammates) {
            playerArray.add(player.getName());
        }
        String playerList = Helper.arrayToStringList(playerArray, true, true);

        // Decides which of the two refusal responses is active. The teammate list and the callback
        // belong only to the version whose condition is bothPass.
        boolean bothPass = HelperMaths.percentChance(0.7f);

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0108"),
                new ArrayList<EventResponse>(
                        Arrays.asList(
                                EventResponse.initResponse(
                                        "EventVirus",
                                        LanguageHelper.get("Evt0108Resp01Pre"),
                                        LanguageHelper.get("Evt0108Resp01Post"),
                                        new ArrayList<ResponseAction>(
                                                Arrays.asList(
                                                        ResponseAction.initInjuryWeeks(injuryWeeks),
                                                        ResponseAction.initPractiseSkip(injuryWeeks)
                                                )

                                        )
                                ),
                                EventResponse.initConditionalResponse(
                                        bothPass,
                                        "EventNo",
                                        LanguageHelper.get("Evt0108Resp02Pre"),
                                        LanguageHelper.get("Evt0108Resp02Post", Arrays.asList(
                                                playerList
                                        )),
                                        new ArrayList<ResponseAction>(
                                        ),
                                        () -> {
                                            // Mutates the picked FootyPlayer objects directly
                                            // rather than going through a ResponseAction, adding
                                            // two weeks to each teammate.
                                            for (FootyPlayer player : teammates) {
                                                player.addInjuryWeeks(injuryWeeks);
                                            }
                                        }
                                ),
                                EventResponse.initConditionalResponse(
                                        !bothPass,
                                        "EventNo",
                                        LanguageHelper.get("Evt0108Resp02Pre"),
                                        LanguageHelper.get("Evt0108Resp03Post"),
                                        new ArrayList<ResponseAction>(

                                        )
                                )
                        )
                )
        );
    }

    /**
     * Starts from the player's team list and removes the user's own player so they cannot be
     * picked. It then returns count random entries from what remains.
     */
    public static ArrayList<FootyPlayer> pickTeammates(int count) {
        ArrayList<FootyPlayer> teamWithoutPlayer = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(teamWithoutPlayer, FSApp.userManager.userPlayer);
        return HelperMaths.pickRandomFromArray(teamWithoutPlayer, count);
    }

    /**
     * Returns true, the same as GameEventCharity, while the other event types here return false.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
