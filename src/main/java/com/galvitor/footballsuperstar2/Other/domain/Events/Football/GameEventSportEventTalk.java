/*
 * Builds a rare invitation for a highly reputable player to give a paid talk at a sporting event.
 * The player can choose one of two speaking options or decline. Both accepting responses pay the
 * same fixed fee and use up one practice session, but they grant different ability gains.
 * Declining has no effect.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventSportEventTalk {

    public static boolean isEventTriggered() {
        // The reputation threshold of 90 limits this to top players, and the event is rolled at
        // one in eight years' worth of weeks.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 8) && FSApp.userManager.userPlayer.getReputation() >= 90;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static Event buildEvent(Context context, String id) {
        // Choose the fee for the talk

        int srcSolo = 50000;

        int offerSolo = srcSolo;
        // The fee is fixed at 50,000, and since that is already a single significant digit, the
        // rounding leaves it unchanged. The step only matters if srcSolo is changed to a less
        // round number.
        offerSolo = (int)Helper.roundDownToMostSignificantDigits(offerSolo, 1);

        // Build the response strings
        String offerSoloStr = Helper.moneyToShorthand(offerSolo);

        // The first accepting response gives the larger rewards (Confidence 50, Leadership 20 and
        // Bravery 40). The second gives Confidence 25 and Leadership 15 and no Bravery. Both add
        // the same fee and skip one practice.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0124", Arrays.asList(offerSoloStr)),
                new ArrayList<>(Arrays.asList(

                        EventResponse.initResponse("EventYes",
                                LanguageHelper.get("Evt0124Resp01Pre"),
                                LanguageHelper.get("Evt0124Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 50),
                                        ResponseAction.initAbility("Leadership", 20),
                                        ResponseAction.initAbility("Bravery", 40),
                                        ResponseAction.initPractiseSkip(1),
                                        ResponseAction.initMoney(offerSolo)
                                ))
                        ),
                        EventResponse.initResponse("EventYes",
                                LanguageHelper.get("Evt0124Resp02Pre"),
                                LanguageHelper.get("Evt0124Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 25),
                                        ResponseAction.initAbility("Leadership", 15),
                                        ResponseAction.initPractiseSkip(1),
                                        ResponseAction.initMoney(offerSolo)
                                ))
                        ),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0124Resp03Pre"),
                                LanguageHelper.get("Evt0124Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                ))
        );
    }
}
