/*
 * Builds the follow-up event that GameEventSellStoryGamble schedules. Random triggering never
 * picks it, since isEventTriggered always returns false. buildEvent resolves the teammate from the
 * uuid passed as its string argument, injures that teammate, and offers three responses with
 * teammate relationship and happiness changes.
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
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

//0104

public class GameEventSellStoryGambleResult {

    public static boolean isEventTriggered() {
        return false;
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context c, String teammateUuid) {
        // If the teammate is no longer in the user's team, or the uuid is null, no event is built
        // and no injury is applied.
        FootyPlayer teammate = getTeammate(teammateUuid);
        if(teammate == null) {
            return null;
        }
        // The injury is applied while building, before any response is chosen, so it stands
        // whatever the player picks. Its length is WEEKS_IN_MONTH*3 weeks.
        teammate.addInjuryWeeks(GameGlobals.WEEKS_IN_MONTH*3);

        // The header is filled with both getName() and surname of the injured teammate.
        String header = LanguageHelper.get("Evt0104",Arrays.asList(teammate.getName(), teammate.surname));

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initResponse("EventHospital1",
                        LanguageHelper.get("Evt0104Resp01Pre"),
                        LanguageHelper.get("Evt0104Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2),
                                ResponseAction.initHappiness(-50)
                        ))
                ),

                EventResponse.initResponse("EventGetWellCard",
                        LanguageHelper.get("Evt0104Resp02Pre"),
                        LanguageHelper.get("Evt0104Resp02Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 1),
                                ResponseAction.initHappiness(-20)
                        ))
                ),

                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0104Resp03Pre"),
                        LanguageHelper.get("Evt0104Resp03Post"),
                        new ArrayList<>()
                )

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

    /**
     * Scans the current team in order and returns the first player whose uuid equals the argument.
     * A null argument matches nothing, because String.equals(null) is false.
     */
    public static FootyPlayer getTeammate(String teammateUuid) {
        for(FootyPlayer p : FSApp.userManager.userPlayer.team.getPlayers()) {
            if(p.uuid.equals(teammateUuid)) {
                return p;
            }
        }

        return null;
    }

}
