/*
 * Builds a one-off event around the LIFE_PC lifestyle item for a player who does not yet own it.
 * isEventTriggered and buildEvent both check that it is not owned. The event has three responses:
 * the first adds the item, the second pays a randomised money value instead, and the third has no
 * actions.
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

public class GameEventLifeDelivery {


    /**
     * The type that is checked for ownership, looked up for its icon and title, and added by the
     * first response.
     */
    public static LifestyleType getLifeStyleType() {
        return LifestyleType.LIFE_PC;
    }


    public static boolean isEventTriggered() {
       // The one-in-(10 × WEEKS_IN_YEAR) roll runs first; the not-owned check only follows a
       // successful roll.
       return HelperMaths.oneInXChance(10*GameGlobals.WEEKS_IN_YEAR) && !FSApp.userManager.userPlayer.isLifestyleBought(getLifeStyleType());
    }

    public static Event buildEvent(Context context, String eventID) {

        // Returns null when the item is already owned, so even a call that skips isEventTriggered
        // never adds a second copy through this event.
        if (FSApp.userManager.userPlayer.isLifestyleBought(getLifeStyleType())) return  null;

        LifestyleItem item = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(getLifeStyleType());
        String name = FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(item.key).toLowerCase(Locale.UK);

        // Takes 80% of the cost, truncated to int (800 for a cost of 1,000), and passes it to
        // roundDownToMostSignificantDigits with 2. This value only appears in the money response's
        // prompt text.
        int holdValue = (int)Helper.roundDownToMostSignificantDigits((int)(0.8f*item.cost),2);
        // The amount actually paid uses a random factor from randomFloat(0.7f, 0.9f); a cost of
        // 1,000 with a factor of 0.75 gives 750. It can therefore differ from the holdValue shown
        // in the prompt. It appears in the outcome text and in the money action.
        int sellValue = (int)Helper.roundDownToMostSignificantDigits((int)(item.cost*HelperMaths.randomFloat(0.7f,0.9f)),2);

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0113",Arrays.asList(name)),
                new ArrayList<>(Arrays.asList(

                        EventResponse.initResponse(item.icon, LanguageHelper.get("Evt0113Resp01Pre"), LanguageHelper.get("Evt0113Resp01Post"),
                                new ArrayList<>(Arrays.asList(ResponseAction.initLifeStyleAdd(GameEventLifeDelivery.getLifeStyleType())))),

                        EventResponse.initResponse("EventMoneyHold", LanguageHelper.get("Evt0113Resp02Pre",Arrays.asList(Helper.moneyToShorthand(holdValue))), LanguageHelper.get("Evt0113Resp02Post", Arrays.asList(Helper.moneyToShorthand(sellValue))),
                                new ArrayList<>(Arrays.asList(ResponseAction.initMoney(sellValue)))),

                        EventResponse.initResponse("EventDeliveryTruck", LanguageHelper.get("Evt0113Resp03Pre"), LanguageHelper.get("Evt0113Resp03Post"),
                                new ArrayList<>()))));
    }


    public static boolean isMultipleAllowed() {
        return false;
    }
}
