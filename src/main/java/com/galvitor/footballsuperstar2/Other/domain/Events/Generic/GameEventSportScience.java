/*
 * Offers a paid mental-training session. The trigger needs a one in WEEKS_IN_YEAR × 6 roll and a
 * balance of at least 4000. buildEvent then draws a point value and shuffles the mental ability
 * keys. Accepting costs 5000 and spreads points across the first three shuffled keys in a 5:3:1
 * ratio, while declining applies no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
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

public class GameEventSportScience {

    public static boolean isEventTriggered () {
        // The random roll is evaluated first, and the balance is read only when it passes, because
        // && short-circuits.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 6) && FSApp.userManager.userFinance.getBalance() >= 4000L;
    }

    public static Event buildEvent(Context context, String messageString) {

        // Example: a draw of 4 gives 20, 12 and 4 points to the first, second and third shuffled
        // keys.
        int mindsetPoints = HelperMaths.randomInt(2,6);

        //randomly pick mindset categories
        ArrayList<String> mindsetKeys = UserAbilities.listOfMentalAbilityKeys(false);
        // The shuffle decides which abilities get the large, middle and small share. The list must
        // hold at least three keys, or get(2) throws.
        Collections.shuffle(mindsetKeys);
        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
            EventResponse.initResponse(
                    "EventYes",
                    LanguageHelper.get("Evt0021Resp01a"),
                    LanguageHelper.get("Evt0021Resp01b"),
                    new ArrayList<>(Arrays.asList(
                            ResponseAction.initMoney(-5000),
                            ResponseAction.initAbility(mindsetKeys.get(0), mindsetPoints*5),
                            ResponseAction.initAbility(mindsetKeys.get(1), mindsetPoints*3),
                            ResponseAction.initAbility(mindsetKeys.get(2), mindsetPoints*1)
                    ))),

            EventResponse.initResponse(
                    "EventNo",
                    LanguageHelper.get("Evt0021Resp02a"),
                    LanguageHelper.get("Evt0021Resp02b"),
                    new ArrayList<>())
        ));

        // EVENT_COST_AFFORD_ONLY goes with the 5000 cost. The same 5000 is also a separate literal
        // formatted into the Evt0021 text, so the two must change together.
        Event event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0021", Arrays.asList(Helper.commasToMoney(5000))),
                responses);

        return event;
    }

    public static boolean isMultipleAllowed () {
        return false;
    }
}
