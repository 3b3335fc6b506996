/*
 * Runs a one-off award event in week 8 of the year after the start year. The player enters at a
 * local, regional, country or international level, and the riskier levels pay more.
 * isEventTriggered picks the timing from the season calendar. buildEvent draws every success
 * outcome up front and puts each one into its responses. Each risky level is a pair of conditional
 * responses that share an icon and a prompt but have opposite conditions, so exactly one of each
 * pair carries a true flag.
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
 * Holds only static hooks and no fields, so every call reads the shared FSApp.userManager state
 * directly.
 */
public class GameEventGrantAward2 {

    /**
     * Matches one calendar point, not a range: with start year Y, only week 8 of year Y+1 returns
     * true.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() + 1
                && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 8){
            return true;
        }

        return false;
    }

    /**
     * context and eventID are not read here. The result depends only on the random draws below and
     * on the player's country code, which labels the country-level pair.
     */
    public static Event buildEvent(Context context, String eventID) {
        // Payout for any failed level: 25000, or 30000 on a coin flip. All three failure responses
        // share this one value, so failing at regional, country or international pays the same
        // amount.
        int money = 25000;
        if(HelperMaths.randomBoolean()) {
            money = 30000;
        }
        // All three outcomes are decided here, before the player chooses. The chances match the
        // 90%, 70% and 50% labels passed into the prompt texts, so changing a probability means
        // changing its label too.
        boolean localSucceeds = HelperMaths.percentChance(0.90f);
        boolean regionalSucceeds = HelperMaths.percentChance(0.70f);
        boolean internationalSucceeds = HelperMaths.percentChance(0.50f);

        // List order is response order. The unconditional local entry comes first and pays 50000
        // at a 100% label. The success/failure pairs follow with success payouts of 60000, 80000
        // and 100000.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0063b"),
                new ArrayList<>(Arrays.asList(
                        // Local respnses
                        EventResponse.initResponse(
                                "EventLocal",
                                LanguageHelper.get("Evt0063Resp01Pre", Arrays.asList("100%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(50000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                localSucceeds,
                                "EventRegional",
                                LanguageHelper.get("Evt0063Resp02Pre", Arrays.asList("90%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(60000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !localSucceeds,
                                "EventRegional",
                                LanguageHelper.get("Evt0063Resp02Pre", Arrays.asList("90%")),
                                LanguageHelper.get("Evt0063Resp02Post"), // fail
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))
                        ),
                        // Country respnses
                        EventResponse.initConditionalResponse(
                                regionalSucceeds,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("70%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(80000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !regionalSucceeds,
                                FSApp.userManager.userPlayer.countryCode,
                                LanguageHelper.get("Evt0063Resp03Pre", Arrays.asList("70%")),
                                LanguageHelper.get("Evt0063Resp02Post"), // fail
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))
                        ),
                        // International
                        EventResponse.initConditionalResponse(
                                internationalSucceeds,
                                "EventInternational",
                                LanguageHelper.get("Evt0063Resp04Pre", Arrays.asList("50%")),
                                LanguageHelper.get("Evt0063Resp01Post"), // success
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(100000)
                                ))
                        ),
                        EventResponse.initConditionalResponse(
                                !internationalSucceeds,
                                "EventInternational",
                                LanguageHelper.get("Evt0063Resp04Pre", Arrays.asList("50%")),
                                LanguageHelper.get("Evt0063Resp02Post"), // fail
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(money)
                                ))
                        )
                ))
        );
    }

    /**
     * Returns false, while the injury treatment event's version returns true.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
