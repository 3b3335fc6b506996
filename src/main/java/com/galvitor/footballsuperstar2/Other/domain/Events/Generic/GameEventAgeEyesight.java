/*
 * Offers a player aged 32 or more an expensive or a cheap eyesight fix, or the option to decline.
 * Both fixes raise the same three randomly chosen abilities. buildEvent shuffles the ability list
 * once, so both paid responses share one draw, and it formats the two prices into the response
 * text.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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
import java.util.Collections;
import java.util.List;

public class GameEventAgeEyesight
{
    public static boolean isEventTriggered()
    {
        // The age gate comes first, so the random roll is skipped for younger players.
        return FSApp.userManager.userPlayer.age >= 32 && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10);
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        // These shorthand strings are display text only. The matching initMoney amounts below are
        // separate literals, so a price change must update both.
        String buy = Helper.moneyToShorthand(10000);
        String glasses = Helper.moneyToShorthand(200);

        // Labels passed as ability names to initAbility. Shuffling in place and then taking
        // indexes 0 to 2 yields three distinct picks, so the list must keep at least three
        // entries.
        List<String> abilities = new ArrayList<>(Arrays.asList("Confidence", "Consistency", "Passing - Short", "Passing - Long", "Shooting - Short", "Shooting - Long", "Creativity"));
        Collections.shuffle(abilities);

        // Laser surgery costs 10000 for gains of 40, 20 and 10 on the shuffled picks, in that
        // order. Contact lenses cost 200 for gains of 5, 3 and 1, and declining does nothing.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0020"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventLaserEye", LanguageHelper.get("Evt0020Resp01Pre", Arrays.asList(buy)), LanguageHelper.get("Evt0020Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-10000),
                                        ResponseAction.initAbility(abilities.get(0), 40),
                                        ResponseAction.initAbility(abilities.get(1), 20),
                                        ResponseAction.initAbility(abilities.get(2), 10)
                                ))
                        ),
                        EventResponse.initResponse("EventContactLens", LanguageHelper.get("Evt0020Resp02Pre", Arrays.asList(glasses)), LanguageHelper.get("Evt0020Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-200),
                                        ResponseAction.initAbility(abilities.get(0), 5),
                                        ResponseAction.initAbility(abilities.get(1), 3),
                                        ResponseAction.initAbility(abilities.get(2), 1)
                                ))
                        ),
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0020Resp03Pre"), LanguageHelper.get("Evt0020Resp03Post"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return false;
    }
}
