/*
 * Builds a repeatable event in which two random teammates get into a fight and the player decides
 * how to react. pickTeammates chooses the pair from the player's club. A coin flip made at build
 * time decides whether ignoring the fight still leads to both being suspended. Responses change
 * leadership and relationships, and some attach callbacks that add match suspensions to the chosen
 * teammates.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventTeamBustUp {

    public static boolean isEventTriggered() {
        // Requires a club, since the teammates come from the player's team. The odds are one in
        // fifteen years' worth of weeks.
        return FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 15);
    }

    public static boolean isMultipleAllowed() {
        // This is the only event among these that allows more than one instance at a time.
        return true;
    }

    public static Event buildEvent(Context context, String id) {

        // The team must have at least two players besides the user, because indices 0 and 1 are
        // read straight from the picked list.
        ArrayList<FootyPlayer> teammates = pickTeammates();
        FootyPlayer firstPerson = teammates.get(0);
        FootyPlayer secondPerson = teammates.get(1);

        // This single flag drives both conditional "ignore" responses, so only the quiet outcome
        // or the suspension outcome applies, never both.
        boolean getSuspended = HelperMaths.randomBoolean();

        return new Event(

                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0138", Arrays.asList(firstPerson.getName(), secondPerson.getName())),
                new ArrayList<>(Arrays.asList(

                        EventResponse.initResponse("EventSeperate",
                                LanguageHelper.get("Evt0138Resp01Pre"),
                                LanguageHelper.get("Evt0138Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Leadership", 10),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2)
                                ))
                        ),
                        EventResponse.initResponse("EventAbuse",
                                LanguageHelper.get("Evt0138Resp02Pre"),
                                LanguageHelper.get("Evt0138Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1)
                                )),
                                () -> {
                                    // The callback suspends the same two FootyPlayer objects named
                                    // in the prompt, each for two matches, on top of the manager
                                    // relationship penalty.
                                    firstPerson.addSuspendMatches(2);
                                    secondPerson.addSuspendMatches(2);
                                }
                        ),
                        EventResponse.initConditionalResponse(!getSuspended, "EventNo",
                                LanguageHelper.get("Evt0138Resp03Pre"),
                                LanguageHelper.get("Evt0138Resp03Post"),
                                new ArrayList<ResponseAction>()
                        ),
                        EventResponse.initConditionalResponse(getSuspended, "EventNo",
                                LanguageHelper.get("Evt0138Resp03Pre"),
                                LanguageHelper.get("Evt0138Resp04Post"),
                                new ArrayList<ResponseAction>(),
                                () -> {
                                    firstPerson.addSuspendMatches(2);
                                    secondPerson.addSuspendMatches(2);
                                }
                        ),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0021Resp02a"),
                                LanguageHelper.get("Evt0021Resp02b"),
                                new ArrayList<ResponseAction>()
                        )
                ))
        );
    }

    /**
     * Takes the player's team roster, removes the user's own player so they cannot be picked, and
     * returns two players chosen at random from what is left.
     */
    public static ArrayList<FootyPlayer> pickTeammates() {
        ArrayList<FootyPlayer> players = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(players, FSApp.userManager.userPlayer);
        return HelperMaths.pickRandomFromArray(players, 2);
    }
}
