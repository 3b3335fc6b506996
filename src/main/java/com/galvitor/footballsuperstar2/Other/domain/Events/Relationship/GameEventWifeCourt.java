/*
 * A rare event for a high-reputation player who has a team and a wife. It names a randomly picked
 * teammate. Three responses pay 500000, 250000 or 100000 right away and raise the wife's happiness
 * by 5, 3 or 1. Each paying response also schedules GameEventWifeCourtResult after a random delay
 * of 8 to 11. The tag it passes is the teammate's uuid and the amount paid, joined by "|". The
 * result event parses that tag and sets its win odds from the amount, so those amounts must stay
 * in step across both files. The fourth response pays nothing and lowers the wife's happiness by
 * 5.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventWifeCourt {
    public static boolean isEventTriggered() {
        // Because of short-circuiting, the random one in (weeks in a year × 15) draw runs only
        // when the team, wife and reputation of 85 or more checks all pass. The team check also
        // guards pickTeammate, which reads userPlayer.team.
        return (
                FSApp.userManager.userPlayer.hasTeam() &&
                FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_WIFE, true) &&
                FSApp.userManager.userPlayer.getReputation() >= 85 &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*15)
        );
    }

    public static Event buildEvent(Context context, String tag) {
        // The teammate is chosen once and captured by all three scheduling lambdas. The later
        // result event therefore refers to the same player named in this text.
        FootyPlayer footyPlayer = pickTeammate();
        if(footyPlayer == null) {
            // A null event is returned when pickTeammate yields null, so callers must handle a
            // missing event.
            return null;
        }

        // The teammate's name fills the description. Each paying option formats its amount with
        // moneyToShorthand, using the same literal it later charges.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0122", Arrays.asList(footyPlayer.getName())),

                new ArrayList<>(Arrays.asList(

                        // OPTION 01
                        EventResponse.initResponse(
                                "EventLaw",
                                // Pre
                                LanguageHelper.get("Evt0122Resp01Pre", Arrays.asList(
                                        Helper.moneyToShorthand(500000)
                                )),
                                // Post Action
                                LanguageHelper.get("Evt0122Resp01Post"),

                                // Immediate Actions
                                new ArrayList<>(Arrays.asList(

                                        // Actions
                                        ResponseAction.initMoney(-500000),

                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 5)
                                )),

                                // Future Events
                                () -> {
                                    // Runs only when this response is chosen. The tag for a 500000
                                    // payment looks like "<uuid>|500000", and
                                    // GameEventWifeCourtResult splits it on "|" and maps 500000 to
                                    // its highest win chance.
                                    FSApp.userManager.userEvents.addEventScheduled(
                                            "GameEventWifeCourtResult",
                                            footyPlayer.uuid + "|" + 500000,
                                            HelperMaths.randomInt(8, 11)
                                    );
                                }
                        ),

                        // OPTION 02
                        EventResponse.initResponse(
                                "EventLaw",
                                // Pre
                                LanguageHelper.get("Evt0122Resp02Pre", Arrays.asList(
                                        Helper.moneyToShorthand(250000)
                                )),
                                // Post Action
                                LanguageHelper.get("Evt0122Resp01Post"),

                                // Immediate Actions
                                new ArrayList<>(Arrays.asList(

                                        // Actions
                                        ResponseAction.initMoney(-250000),

                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 3)
                                )),

                                // Future Events
                                () -> {
                                    // Same scheduling as the first option. The 250000 in the tag
                                    // selects the middle win chance in the result event.
                                    FSApp.userManager.userEvents.addEventScheduled(
                                            "GameEventWifeCourtResult",
                                            footyPlayer.uuid + "|" + 250000,
                                            HelperMaths.randomInt(8, 11)
                                    );
                                }
                        ),

                        // OPTION 03
                        EventResponse.initResponse(
                                "EventLaw",
                                // Pre
                                LanguageHelper.get("Evt0122Resp03Pre", Arrays.asList(
                                        Helper.moneyToShorthand(100000)
                                )),
                                // Post Action
                                LanguageHelper.get("Evt0122Resp01Post"),

                                // Immediate Actions
                                new ArrayList<>(Arrays.asList(

                                        // Actions
                                        ResponseAction.initMoney(-100000),

                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 1)
                                )),

                                // Future Events
                                () -> {
                                    // The 100000 in the tag falls into the result event's default
                                    // branch, which gives the lowest win chance.
                                    FSApp.userManager.userEvents.addEventScheduled(
                                            "GameEventWifeCourtResult",
                                            footyPlayer.uuid + "|" + 100000,
                                            HelperMaths.randomInt(8, 11)
                                    );
                                }
                        ),

                        // OPTION 04
                        EventResponse.initResponse(
                                "EventNo",
                                // Pre
                                LanguageHelper.get("Evt0122Resp04Pre"),
                                // Post Action
                                LanguageHelper.get("Evt0122Resp04Post"),

                                // Immediate Actions
                                new ArrayList<>(Arrays.asList(

                                        // Actions
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -5)
                                ))
                        )
                ))
        );
    }

    /**
     * Takes the team's player list, removes the user's own player from it through ContainChecker,
     * and returns one random remaining entry. The result is therefore someone other than the user.
     */
    public static FootyPlayer pickTeammate() {
        // Get Team
        ArrayList<FootyPlayer> players = FSApp.userManager.userPlayer.team.getPlayers();

        // Remove us from the teams
        ContainChecker.remove(players, FSApp.userManager.userPlayer);

        // Return Random
        return (FootyPlayer) HelperMaths.pickRandomFromArray(players, 1).get(0);
    }

    /**
     * Returning false keeps only one copy of this event at a time.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
