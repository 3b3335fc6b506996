/*
 * Settles the case set up by GameEventWifeCourt and is raised only from that schedule, since
 * isEventTriggered always returns false. It splits the "uuid|amount" tag, looks up the teammate,
 * and rolls a win chance that depends on how much was paid. Of its two responses, exactly one is
 * shown: a win refunds the payment plus a prize and pleases the wife, while a loss lowers the
 * wife's happiness.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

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

public class GameEventWifeCourtResult {
    public static boolean isEventTriggered() {
        return false;
    }

    public static Event buildEvent(Context context, String tag) {
        // Unpack States
        String tagArray[] = tag.split("\\|");
        // The tag must contain at least two "|"-separated parts. The first is the teammate's uuid.
        String playerUUID = tagArray[0];
        // The second part must be a plain integer, or parseInt throws NumberFormatException.
        int costWorkedOut = Integer.parseInt(tagArray[1]);

        // Unpack Variable States
        FootyPlayer footyPlayer = FSApp.userManager.gameData.getFootyPlayerWithUUID(playerUUID);
        // No event is built when the teammate can no longer be found in the game data.
        if(footyPlayer == null) {
            return null;
        }

        // A win pays back the amount spent plus 2500000: paying 250000 and winning credits
        // 2750000. The post text shows only the 2500000 part.
        int prizeMoney = costWorkedOut + 2500000;
        boolean won;
        // Only the exact amounts 500000 and 250000 get the 0.75 and 0.50 odds. Any other amount,
        // 100000 included, falls through to 0.25.
        if(costWorkedOut == 500000) {
            won = HelperMaths.percentChance(0.75f);
        } else if(costWorkedOut == 250000) {
            won = HelperMaths.percentChance(0.50f);
        } else {
            won = HelperMaths.percentChance(0.25f);
        }

        // The two responses are conditioned on won and !won, so exactly one of them is shown for
        // any roll.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0123", Arrays.asList(footyPlayer.getName())),

                new ArrayList<>(Arrays.asList(
                        // WON
                        EventResponse.initConditionalResponse(
                                won,
                                "EventJury",
                                // Pre
                                LanguageHelper.get("Evt0123Resp01Pre"),
                                // Post Action
                                LanguageHelper.get("Evt0123Resp01Post", Arrays.asList(
                                        Helper.moneyToShorthand(2500000)
                                )),

                                // Immediate Actions
                                new ArrayList<>(Arrays.asList(

                                        // Actions
                                        ResponseAction.initMoney(prizeMoney),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 5)
                                ))
                        ),

                        // LOST
                        EventResponse.initConditionalResponse(
                                !won,
                                "EventJury",
                                // Pre
                                LanguageHelper.get("Evt0123Resp02Pre"),
                                // Post Action
                                LanguageHelper.get("Evt0123Resp02Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -5)
                                ))
                        )
                ))
        );
    }

    /**
     * Returning false keeps only one copy of this event at a time.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
