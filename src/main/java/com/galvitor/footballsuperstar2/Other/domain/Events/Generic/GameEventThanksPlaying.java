/*
 * Gives a one-time thank-you reward at the start of the player's second season, and the player
 * picks either 25000 money or experience. Nothing here is random: the year and the week alone
 * decide the trigger, and buildEvent ignores its parameters.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventThanksPlaying {

    public static boolean isEventTriggered () {
        // Both conditions must hold, so the event fires only in week 1 of the year right after the
        // start year.
        return FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() + 1 && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 1;
    }

    /**
     * Both choices are fixed. The 25000 shown in the money text and the amount paid are separate
     * literals, and they must match.
     */
    public static Event buildEvent(Context context, String messageString) {


        // initExp scales by EXP_DIFF_ADJUSTER (4), so initExp(20) grants the 80 experience the text
        // shows.
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        "Money",
                        LanguageHelper.get("Evt0012Resp01Pre", Arrays.asList(Helper.moneyToShorthand(25000))),
                        LanguageHelper.get("Evt0012Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initMoney(25000)
                        ))),
                EventResponse.initResponse(
                        "RewardExp",
                        LanguageHelper.get("Evt0012Resp02Pre", Arrays.asList(Helper.commasToLongLongNumber(80))),
                        LanguageHelper.get("Evt0012Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initExp(20)
                        )))
        ));

        // EVENT_COST_ANY is used here; neither choice spends money.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0012"),
                responses);

        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }

}
