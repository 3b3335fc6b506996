/*
 * Builds a random event in which a teammate clashes with the user's player, and offers three
 * responses. isEventTriggered requires the user to have a team and then a one in WEEKS_IN_YEAR
 * times 25 roll to succeed. buildEvent calls pickTeammate to choose any teammate other than the
 * user and puts that teammate's name in the localized description. Each response bundles
 * ResponseActions that shift manager and teammate happiness and raise abilities by fixed amounts.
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

public class GameEventTeammateBustUp {

    /**
     * The team check comes first, so the roll is only made when the user belongs to a team. The
     * method returns true only when both checks pass.
     */
    public static boolean isEventTriggered(){
        if(FSApp.userManager.userPlayer.hasTeam()){
            if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 25)){
                return true;
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String source){
        Event event;
        EventResponse eventResponse1;
        EventResponse eventResponse2;
        EventResponse eventResponse3;

        FootyPlayer footyPlayer = pickTeammate();

        // EventPunch is the only response here with a manager drop. It pairs the drop with a
        // manager happiness fall of 2, a teammate gain of 1 and four ability gains of 5.
        eventResponse1 = EventResponse.initResponse("EventPunch", LanguageHelper.get("Evt0130Resp01a"), LanguageHelper.get("Evt0130Resp01b"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initManagerDrop(1),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -2),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 1),
                        ResponseAction.initAbility("Leadership", 5),
                        ResponseAction.initAbility("Confidence", 5),
                        ResponseAction.initAbility("Determination", 5),
                        ResponseAction.initAbility("Bravery", 5))
                ));
        // The injury response costs only 1 manager happiness and gives two of the ability gains
        // from the punch response.
        eventResponse2 = EventResponse.initResponse("EventInjury", LanguageHelper.get("Evt0130Resp02a"), LanguageHelper.get("Evt0130Resp02b"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1),
                        ResponseAction.initAbility("Confidence", 5),
                        ResponseAction.initAbility("Determination", 5))
                ));
        // Backing down raises manager happiness by 2 instead of lowering it, but the only ability
        // gain is Determination 2.
        eventResponse3 = EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0130Resp03a"), LanguageHelper.get("Evt0130Resp03b"),
                new ArrayList<ResponseAction>(Arrays.asList(
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 2),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 1),
                        ResponseAction.initAbility("Determination", 2))
                ));

        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(Arrays.asList(eventResponse1, eventResponse2, eventResponse3));
        // The teammate's name fills the single placeholder of the Evt0130 text.
        String description = LanguageHelper.get("Evt0130", Arrays.asList(footyPlayer.getName()));
        event = new Event(GameGlobals.EVENT_COST_ANY,
                description,
                eventResponses);
        return event;
    }

    public static FootyPlayer pickTeammate(){
        // Pick random teammate
        ArrayList<FootyPlayer> footyPlayers = FSApp.userManager.userPlayer.team.getPlayers();
        // Removing the user before the pick means the event cannot name the user's own player. If
        // the team holds no one else, the list handed to pickRandomFromArray is empty.
        ContainChecker.remove(footyPlayers, FSApp.userManager.userPlayer);
        return (FootyPlayer) HelperMaths.pickRandomFromArray(footyPlayers, 1).get(0);
    }

    public static boolean isMultipleAllowed(){
        return true;
    }
}
