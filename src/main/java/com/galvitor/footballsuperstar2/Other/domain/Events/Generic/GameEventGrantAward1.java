/*
 * Builds a one-time grant event at a fixed week of the first season. It offers local, regional and
 * national grants of rising value with falling odds of success. isEventTriggered has no random
 * element. buildEvent rolls the two uncertain outcomes when the event is built, so the player's
 * choice only selects among results already decided.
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

public class GameEventGrantAward1 {

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static boolean isEventTriggered() {
        // The event fires only when the current year equals GameFactory.getStartYear() and the
        // week of the year is 8. No random roll is involved.
        if (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 8) {
            return true;
        }
        return false;
    }

    public static Event buildEvent(Context context, String resp) {

        // One fallback prize, 20,000 or 15,000 chosen by a random boolean, is shared by both
        // failure branches below.
        int basePrize = HelperMaths.randomBoolean() ? 20000 : 15000;

        // percentChance takes the fractions 0.8f and 0.6f here. The "80%" and "60%" shown in the
        // prompts are fixed strings that do not follow these arguments, so both must be changed
        // together.
        boolean boolChance80 = HelperMaths.percentChance(0.8f);
        boolean boolChance60 = HelperMaths.percentChance(0.6f);

        // The local grant always pays 30,000. The regional and national grants each appear as a
        // pair guarded by a roll and its negation, with the same prompt. Success pays 40,000 or
        // 60,000 with the Resp01Post text, and failure pays basePrize with Resp02Post. The
        // national pair uses the player's countryCode where the other responses use a fixed name.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0063a"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventLocal",
                                LanguageHelper.get("Evt0063Resp01Pre", Arrays.asList("100%")),
                                LanguageHelper.get("Evt0063Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(30000)
                                ))),
                        EventResponse.initConditionalResponse(boolChance80,
                                "EventRegional",
                                LanguageHelper.get("Evt0063Resp02Pre", Arrays.asList("80%")),
                                LanguageHelper.get("Evt0063Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(40000)
                                ))),
                        EventResponse.initConditionalResponse(!boolChance80,
                                "EventRegional",
                                LanguageHelper.get("Evt0063Resp02Pre", Arrays.asList("80%")),
                                LanguageHelper.get("Evt0063Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(basePrize)
                                ))),
                        EventResponse.initConditionalResponse(boolChance60,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("60%")),
                                LanguageHelper.get("Evt0063Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(60000)
                                ))),
                        EventResponse.initConditionalResponse(!boolChance60,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("60%")),
                                LanguageHelper.get("Evt0063Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(basePrize)
                                ))))
                )
        );

        return event;
    }
}
