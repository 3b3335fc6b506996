/*
 * Runs the second award event, one year after GameEventGrantAward2's, in week 8 of start year + 2.
 * There is no local level any more. The unconditional response is now the regional one, paying
 * 80000 at a 100% label, followed by country and international pairs. As in the earlier award,
 * buildEvent draws both outcomes before building the responses, and each pair has opposite
 * conditions, so exactly one entry per pair is flagged true.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stateless static hooks that read the global season and player data through FSApp.userManager.
 */
public class GameEventGrantAward3 {

    /**
     * True only when the year is exactly start year + 2 and the week number is 8. Every other week
     * of that year, and every other year, returns false.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() + 2
                && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 8){
            return true;
        }

        return false;
    }

    /**
     * context and eventID are unused. The country pair is labelled with the player's country code,
     * so that field is read when the event is built.
     */
    public static Event buildEvent(Context context, String eventID) {
        // Payout for a failed attempt: 40000, or 50000 on a coin flip. Both failure responses use
        // this one value, which stays below the 80000 guaranteed by the regional response.
        int money = 40000;
        if(HelperMaths.randomBoolean()) {
            money = 50000;
        }
        // Outcomes are fixed before the player picks. Their 0.80 and 0.60 chances are repeated as
        // the "80%" and "60%" strings in the prompts, and the two must be kept in step by hand.
        boolean countrySucceeds = HelperMaths.percentChance(0.80f);
        boolean internationalSucceeds = HelperMaths.percentChance(0.60f);

        // Success payouts rise with risk: 80000 guaranteed, then 100000 for country and 120000 for
        // international.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0063c"),
                new ArrayList<>(Arrays.asList(
                        // Regional
                        EventResponse.initResponse(
                                "EventRegional",
                                LanguageHelper.get("Evt0063Resp02Pre", Arrays.asList("100%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(80000)
                                ))
                        ),
                        // Country
                        EventResponse.initConditionalResponse(
                                countrySucceeds,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("80%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(100000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !countrySucceeds,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("80%")),
                                LanguageHelper.get("Evt0063Resp02Post"), // fail
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))
                        ),
                        // International
                        EventResponse.initConditionalResponse(
                                internationalSucceeds,
                                "EventInternational",
                                LanguageHelper.get("Evt0063Resp04Pre", Arrays.asList("60%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(120000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !internationalSucceeds,
                                "EventInternational",
                                LanguageHelper.get("Evt0063Resp04Pre", Arrays.asList("60%")),
                                LanguageHelper.get("Evt0063Resp02Post"), // fail
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))
                        )

                ))
        );
    }

    /**
     * Returns false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
