/*
 * Builds a pill event, rolled at one in WEEKS_IN_YEAR*10, whose outcome is fixed when the event is
 * built. A single roll decides whether accepting boosts five random abilities or injures the
 * player for two weeks. The player may also decline with no effect. The two accepting responses
 * share the same icon and pre-text, and their condition flags are set to opposite values of the
 * roll.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GameEventPowerPill {
    public static boolean isEventTriggered() {
        return  HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*10);
    }

    public static Event buildEvent(Context con, String key) {
        // A one-in-three chance that the pills harm the player. It is decided here, before the
        // player chooses.
        boolean punishment = HelperMaths.oneInXChance(3);
        // Shuffling gives the boosts below random abilities. The list must hold at least five
        // keys, because indexes 0 to 4 are read.
        ArrayList<String> abilityKeys = FSApp.userManager.userPlayer.abilities.listOfAbilityKeys(false);
        Collections.shuffle(abilityKeys);

        // Accepting without punishment adds 20, 10, 5, 3 and 1 to the first five shuffled
        // abilities. The punishing variant differs only in its post-text and applies two injury
        // weeks.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0033"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initConditionalResponse(
                                !punishment,
                                "EventPills",
                                LanguageHelper.get("Evt0033Resp01Pre"),
                                LanguageHelper.get("Evt0033Resp01PostA"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(abilityKeys.get(0),20),
                                        ResponseAction.initAbility(abilityKeys.get(1),10),
                                        ResponseAction.initAbility(abilityKeys.get(2),5),
                                        ResponseAction.initAbility(abilityKeys.get(3),3),
                                        ResponseAction.initAbility(abilityKeys.get(4),1)
                                )
                        ))
                        ,EventResponse.initConditionalResponse(
                                punishment,
                                "EventPills",
                                LanguageHelper.get("Evt0033Resp01Pre"),
                                LanguageHelper.get("Evt0033Resp01PostB"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initInjuryWeeks(2)
                                ))
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0033Resp02Pre"),
                                LanguageHelper.get("Evt0033Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList()))
                ))
        );
        // Declining carries an empty action list, so only the text is shown.
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
