/*
 * Builds a random event for players with reputation of 40 or more, where a price scaled by
 * reputation drives every choice. buildEvent computes and rounds the price once, shows it in the
 * header, and reuses it in both money and charity actions. A chance roll decides whether the
 * charity choice carries extra rewards, and a refusal response always closes the list.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

//0075

public class GameEventSellMedal {

    public static boolean isEventTriggered() {
        // The WEEKS_IN_YEAR*20 roll is checked first, and the threshold of 40 is inclusive. 40 is
        // also the lower end of the input range that buildEvent maps.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*20) && FSApp.userManager.userPlayer.getReputation() >= 40) {
            return true;
        }
        return false;
    }

    /**
     * Reports true, so repeats are permitted for this event.
     */
    public static boolean isMultipleAllowed() { return true; }

    public static Event buildEvent(Context c, String growth) {
        // Reputation in the 40..MAX_REPUTATION_LEVEL band is mapped onto 10000..200000, so the
        // lowest reputation that can trigger the event sits at the 10000 end. The rounded result
        // is used unchanged by initMoney and both initCharity actions.
        int medalPrice = (int) HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 40, GameGlobals.MAX_REPUTATION_LEVEL, 10000, 200000);
        medalPrice = (int) Helper.roundDownToMostSignificantDigits(medalPrice, 1);
        String medalPriceToDisplay = Helper.moneyToShorthand(medalPrice);

        // Decides which EventCharity variant is live. When true, the charity gift also brings the
        // sponsor-speed agent upgrade, fan relationship +3 and an endorsement slot unlock. When
        // false, only initCharity runs.
        boolean percentYou = HelperMaths.percentChance(0.75f);

        // Unlike the other headers in this package except Evt0088, this one is formatted with an
        // argument, here the price.
        String header = LanguageHelper.get("Evt0075", Arrays.asList(medalPriceToDisplay));

        ArrayList<EventResponse> responses = new ArrayList<EventResponse>(Arrays.asList(

                EventResponse.initResponse("EventMoneyHold",
                        LanguageHelper.get("Evt0075Resp01Pre"),
                        LanguageHelper.get("Evt0075Resp01Post"),
                        new ArrayList<>(Arrays.asList(ResponseAction.initMoney(medalPrice)
                        ))
                ),

                EventResponse.initConditionalResponse(percentYou, "EventCharity",
                        LanguageHelper.get("Evt0075Resp02Pre"),
                        LanguageHelper.get("Evt0075Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initCharity(medalPrice),
                                ResponseAction.initAgentUpgrade(AgentClause.AGENT_SKILL_SPONSOR_SPEED),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 3),
                                ResponseAction.initUnlockEndorseSlot()
                        ))
                ),

                EventResponse.initConditionalResponse(!percentYou, "EventCharity",
                        LanguageHelper.get("Evt0075Resp02Pre"),
                        LanguageHelper.get("Evt0075Resp04Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initCharity(medalPrice)
                        ))
                ),

                EventResponse.initResponse("EventNo",
                        LanguageHelper.get("Evt0075Resp03Pre"),
                        LanguageHelper.get("Evt0075Resp03Post"),
                        new ArrayList<>()
                )

        ));

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, header, responses);
    }

}
