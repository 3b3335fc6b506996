/*
 * Builds a random event in which a fee is offered for lending out the player's scooter.
 * isEventTriggered rolls a chance and requires the scooter to be owned. buildEvent reads the item
 * and its title from the lifestyle handler, derives the fee, rolls whether the item is kept by the
 * other party, and packs three responses into an Event.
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

public class GameEventLifeScooterLoan {
    public static LifestyleType getLifestyleItem() {
        return LifestyleType.LIFE_BIKE_SCOOTER;
    }

    public static boolean isEventTriggered() {
        // The roll comes first, so the ownership lookup runs only after a passing roll; the roll
        // itself is drawn on every call.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR  * 5) && FSApp.userManager.userPlayer.isLifestyleBought(getLifestyleItem());
    }

    public static Event buildEvent(Context context, String detailsString ) {
        LifestyleItem item = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(getLifestyleItem());
        String itemTitle = FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(getLifestyleItem()).toLowerCase(Locale.UK);

        // The fee starts as a tenth of the cost, e.g. cost 250000 gives 25000, then goes through
        // the helper with 2 and is cast to int.
        int fee = (int) Helper.roundDownToMostSignificantDigits(item.cost / 10, 2);
        // 100 - 20 evaluates to 80; this flag and its negation are handed to the two accept
        // responses below.
        boolean returnedToSeller = HelperMaths.oneInXChance(100 - 20);


        String eventStr = LanguageHelper.get("Evt0096", Arrays.asList(itemTitle, Helper.moneyToShorthand(fee)));

        // Declining carries no actions; both accept variants pay the positive fee, and only the
        // returnedToSeller one also removes item.key.
        EventResponse [] responses = {
                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0096Resp01Pre"), LanguageHelper.get("Evt0096Resp01Post"),  new ArrayList<ResponseAction>() ),
                EventResponse.initConditionalResponse(!returnedToSeller, item.icon, LanguageHelper.get("Evt0096Resp02Pre"), LanguageHelper.get("Evt0096Resp02Post"), new ArrayList<ResponseAction>( Arrays.asList( ResponseAction.initMoney(fee))) ),
                EventResponse.initConditionalResponse(returnedToSeller, item.icon, LanguageHelper.get("Evt0096Resp02Pre"), LanguageHelper.get("Evt0096Resp03Post"), new ArrayList<ResponseAction>( Arrays.asList( ResponseAction.initMoney(fee), ResponseAction.initLifeStyleRemove(item.key)))),
        };

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, eventStr, new ArrayList<EventResponse>( Arrays.asList(responses) ) ) ;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }
}
