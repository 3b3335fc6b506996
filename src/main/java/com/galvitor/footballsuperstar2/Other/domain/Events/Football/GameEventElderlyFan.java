/*
 * Builds a three-choice event for a user with a team and a reputation of at least 70. Each choice
 * rewards the user with a different mix of relationship and ability changes. isEventTriggered
 * makes the random roll, and buildEvent reads the user's team for the message and a shuffled list
 * of football ability keys for the third choice. Multiple copies of this event are not allowed.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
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

public class GameEventElderlyFan {

    public static boolean isEventTriggered() {
        // hasTeam is tested first, and && stops on a miss, so buildEvent can rely on
        // userPlayer.team when it runs after a successful trigger. The 1 in WEEKS_IN_YEAR * 20
        // roll makes this the rarest roll among the events here.
        return (FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20) &&
                FSApp.userManager.userPlayer.getReputation() >= 70.0f
                );
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // Must be non-null, because team.teamName is read for the message text.
        Team team = FSApp.userManager.userPlayer.team;
        // The second argument is true only for goalkeepers, so the ability keys match the user's
        // role.
        ArrayList<String> skillKeys = UserAbilities.listOfFootyAbilityKeys(false,
                FSApp.userManager.userPlayer.role == FootyRole.GK);
        // The shuffled list replaces the original. The list must hold at least one key, because
        // the football response reads get(0).
        skillKeys = Helper.shuffleNSArray(skillKeys);


        // Flowers costs 150 money and gives the largest fan boost (8) plus Leadership 2. Yes costs
        // nothing, halves the fan boost to 4 and gives Leadership 4 and Determination 8. Football
        // gives no relationship changes and adds three ability actions of 1 each on the first
        // shuffled key.
        return new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0132", Arrays.asList(team.teamName)),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventFlowers",
                                LanguageHelper.get("Evt0132Resp01Pre"),
                                LanguageHelper.get("Evt0132Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(-150),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 8),
                                        ResponseAction.initAbility("Leadership", 2)))),
                        EventResponse.initResponse("EventYes",
                                LanguageHelper.get("Evt0132Resp02Pre"),
                                LanguageHelper.get("Evt0132Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 4),
                                        ResponseAction.initAbility("Leadership", 4),
                                        ResponseAction.initAbility("Determination", 8)))),
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0132Resp03Pre"),
                                LanguageHelper.get("Evt0132Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(skillKeys.get(0), 1),
                                        ResponseAction.initAbility(skillKeys.get(0), 1),
                                        ResponseAction.initAbility(skillKeys.get(0), 1))))
                ))
        );
    }
}
