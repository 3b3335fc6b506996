/*
 * Builds the club event that fires for a user-player with little playing time, and supplies the
 * checks the event system asks about it. isEventTriggered reads the player and season state shared
 * through FSApp.userManager. buildEvent then assembles localized header and response texts, and
 * attaches the relationship and ability changes each response applies.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

// 0110

public class GameEventNotPlayedMuch {

    /**
     * Returns true only when every check passes: the player has a team and is not xfer-listed, has
     * at most 10 club appearances (10 qualifies, 11 does not), the season is at week 44 exactly,
     * and more than 6 months remain on the contract (7 qualifies, 6 does not).
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userPlayer.hasTeam() && !FSApp.userManager.userPlayer.isXferListed()) {
            if(FSApp.userManager.userPlayer.statAppsClub <= 10 && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 44 && FSApp.userManager.userPlayer.currentContract.getMonthsRemaining() > 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true, where PlayerAffair, RuleBreach and SellStoryGamble report false.
     */
    public static boolean isMultipleAllowed() { return true; }

    /**
     * All three responses use initResponse, so none depends on a condition. The first costs
     * manager relationship (-1) for Bravery +20. The second gives Concentration +20 alone. The
     * third pairs fan relationship +1 with Determination +20.
     */
    public static Event buildEvent(Context c, String growth) {
        String header = LanguageHelper.get("Evt0110");

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initResponse("TransferCenter",
                        LanguageHelper.get("Evt0110Resp01Pre"),
                        LanguageHelper.get("Evt0110Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -1),
                                ResponseAction.initAbility("Bravery", 20)
                        ))
                ),

                EventResponse.initResponse("EventUnknown",
                        LanguageHelper.get("Evt0110Resp02Pre"),
                        LanguageHelper.get("Evt0110Resp02Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initAbility("Concentration", 20)
                        ))
                ),

                EventResponse.initResponse("EventFootball",
                        LanguageHelper.get("Evt0110Resp03Pre"),
                        LanguageHelper.get("Evt0110Resp03Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 1),
                                ResponseAction.initAbility("Determination", 20)
                        ))
                )
        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

}
