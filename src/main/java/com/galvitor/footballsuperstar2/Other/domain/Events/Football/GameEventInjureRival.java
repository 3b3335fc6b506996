/*
 * Tempts the user to injure the teammate picked by pickRivalTeammate for the user's role. The
 * response chosen decides how long that rival is out. isEventTriggered and buildEvent both call
 * pickRivalTeammate, which returns null when the pick is the user or an already injured player,
 * and either null result suppresses the event. Each injuring response carries a Runnable from
 * addInjuryWeeks, plus penalties to the user's relationships with teammates and the manager.
 * Several copies of this event may be allowed at once.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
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

public class GameEventInjureRival {

    public static boolean isEventTriggered() {
        // The order matters: hasTeam is tested before pickRivalTeammate, which reads
        // userPlayer.team. The user must also be fit, and the 1 in WEEKS_IN_YEAR * 6 roll comes
        // before the costlier rival lookup.
        return (FSApp.userManager.userPlayer.hasTeam() &&
                !FSApp.userManager.userPlayer.isInjured() &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 6) &&
                pickRivalTeammate() != null
                );
    }

    public static boolean isMultipleAllowed() { return true; }

    public static Event buildEvent(Context context, String playerName) {

        // The rival is picked again rather than passed in from the trigger. If the team has
        // changed in between, the result can differ or be null.
        FootyPlayer rivalTeammate = pickRivalTeammate();

        // A null return means no event is built, so the caller must accept a null Event. The first
        // response injures the rival for randomInt(3, 5) * WEEKS_IN_MONTH weeks, for example 4 *
        // WEEKS_IN_MONTH. The second uses randomInt(2, 5) directly as the week count. The third
        // injures no one and slightly improves both relationships.
        if (rivalTeammate == null) {
            return null;
        }

        // addInjuryWeeks(weeks, title) only returns a Runnable; the response runs it when it is
        // picked, so the rival is injured only by the response chosen.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0105", Arrays.asList(rivalTeammate.getName())),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventFaceEvil",
                                LanguageHelper.get("Evt0105Resp01Pre"),
                                LanguageHelper.get("Evt0105Resp01Post", Arrays.asList(rivalTeammate.surname)),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -3),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -3),
                                        ResponseAction.initManagerDrop(2))),
                                rivalTeammate.addInjuryWeeks(HelperMaths.randomInt(3, 5) * GameGlobals.WEEKS_IN_MONTH, "")),
                        EventResponse.initResponse("EventFaceAngry",
                                LanguageHelper.get("Evt0105Resp02Pre"),
                                LanguageHelper.get("Evt0105Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1))),
                                        rivalTeammate.addInjuryWeeks(HelperMaths.randomInt(2, 5), "")),
                        EventResponse.initResponse("EventFaceMad",
                                LanguageHelper.get("Evt0105Resp03Pre"),
                                LanguageHelper.get("Evt0105Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 1),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 1)))))
        ));
    }

    /**
     * Needs userPlayer.team to be set, and needs Helper.getPlayers to return at least one player
     * for the user's role, because get(0) is read without a size check.
     */
    public static FootyPlayer pickRivalTeammate() {

        // Only the first player returned for the user's role is considered. If that player fails
        // either check below, the result is null, and no other teammate is tried.
        FootyPlayer rivalTeammate = (FootyPlayer) Helper.getPlayers(FSApp.userManager.userPlayer.team.getPlayers(),
                FSApp.userManager.userPlayer.role).get(0);

        // The pick can be the user themself
        if (rivalTeammate.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
            return null;
        }

        // Shouldn't get more than 1 injury at a time
        if (rivalTeammate.injuryWeeks > 0) {
            return null;
        }

        return rivalTeammate;
    }
}
