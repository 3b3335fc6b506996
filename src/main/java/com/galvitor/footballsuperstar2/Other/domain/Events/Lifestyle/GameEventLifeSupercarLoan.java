/*
 * Builds a random lifestyle event for players who own the supercar. The trigger check rolls a
 * long-odds chance and then requires the supercar to have been bought. The builder offers a repair
 * loan of about a tenth of the car's cost. Whether the car was crashed is rolled once while the
 * event is built, before the player answers, and it decides which of two loan responses gets a
 * true condition; the crashed one also takes the car away.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GameEventLifeSupercarLoan {
    public static LifestyleType getLifestyleItem() {
        return LifestyleType.LIFE_MOTOR_SUPERCAR;
    }

    public static boolean isEventTriggered() {
        // The odds scale with GameGlobals.WEEKS_IN_YEAR, so the roll succeeds once in five years'
        // worth of weeks.
        final int eventChance = 5 * GameGlobals.WEEKS_IN_YEAR;
        boolean result = HelperMaths.oneInXChance(eventChance);
        // Ownership is only looked up after the roll succeeds, so a player without the car can
        // pass the roll and still get false.
        if (result) {
            result = FSApp.userManager.userPlayer.isLifestyleBought(getLifestyleItem());
        }
        return result;
    }

    public static Event buildEvent(final Context context, final String pageKey) {
        // Both the item and its display title are looked up through the same supercar key that the
        // trigger check tested.
        final LifestyleItem supercar = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(getLifestyleItem());
        final String supercarTitle = FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(getLifestyleItem());

        // The loan starts from a tenth of the cost and is rounded down to two significant digits;
        // for example, a cost of 250000 gives 25000 before rounding.
        final int repairLoan = (int)Helper.roundDownToMostSignificantDigits(supercar.cost/10, 2);

        // The crash is rolled at one in 80 here, not when a response is picked. The two loan
        // responses below get opposite flags from it.
        final boolean supercarCrashed = HelperMaths.oneInXChance(80);

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get(
                        "Evt0096", Arrays.asList(
                                supercarTitle.toLowerCase(Locale.UK),
                                Helper.moneyToShorthand(repairLoan))),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0096Resp01Pre"),
                                LanguageHelper.get("Evt0096Resp01Post"),
                                new ArrayList<ResponseAction>()),

                        EventResponse.initConditionalResponse(
                                !supercarCrashed,
                                supercar.icon,
                                LanguageHelper.get("Evt0096Resp02Pre"),
                                LanguageHelper.get("Evt0096Resp02Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(repairLoan)))),

                        EventResponse.initConditionalResponse(
                                supercarCrashed,
                                supercar.icon,
                                LanguageHelper.get("Evt0096Resp02Pre"),
                                LanguageHelper.get("Evt0096Resp03Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(repairLoan),
                                        ResponseAction.initLifeStyleRemove(supercar.key)))))));
    }

    /**
     * Returning false stops this event from being built more than once.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
