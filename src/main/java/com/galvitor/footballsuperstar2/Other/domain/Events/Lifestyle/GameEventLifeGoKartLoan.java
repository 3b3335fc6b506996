/*
 * Builds a one-off event that offers to lend out the player's LIFE_KART lifestyle item for a fee
 * derived from its cost. The trigger needs a random roll plus ownership. buildEvent computes the
 * fee, rolls a one-in-80 loss, and returns a refuse response and two lend responses with opposite
 * condition flags. Both lend responses pay the fee; the flagged loss response also removes the
 * item by its key.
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

public class GameEventLifeGoKartLoan {

    /**
     * Single place naming the lifestyle type. The trigger, the item and title lookups, and
     * therefore the removal through item.key all depend on it.
     */
    public static LifestyleType getLifestyleItem() {
        return LifestyleType.LIFE_KART;
    }

    public static boolean isEventTriggered() {
        // With && short-circuiting, isLifestyleBought is only called when the one-in-(5 ×
        // WEEKS_IN_YEAR) roll succeeds.
        return HelperMaths.oneInXChance(5*GameGlobals.WEEKS_IN_YEAR) && FSApp.userManager.userPlayer.isLifestyleBought(getLifestyleItem());
    }

    public static Event buildEvent(Context context,String eventID) {

        Event event;

        LifestyleItem item = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(GameEventLifeGoKartLoan.getLifestyleItem());
        // Lowercasing with Locale.UK keeps the title text independent of the device's default
        // locale.
        String name = FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(GameEventLifeGoKartLoan.getLifestyleItem()).toLowerCase(Locale.UK);
        // The fee starts as cost / 10 and goes to roundDownToMostSignificantDigits with 2. A cost
        // of 40,000 yields an input of 4,000. The same int is shown in the event text and credited
        // by both lend responses.
        int loan = (int)Helper.roundDownToMostSignificantDigits((item.cost/10),2);

        // Exactly one lend response is flagged true: the loss variant receives loanChance and the
        // plain lend receives its negation. Both show the Resp02Pre prompt.
        boolean loanChance = HelperMaths.oneInXChance(80);

        event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0096", Arrays.asList(name, Helper.moneyToShorthand(loan))),
                new ArrayList<>(Arrays.asList(

                        // No
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0096Resp01Pre"), LanguageHelper.get("Evt0096Resp01Post"),
                                new ArrayList<>()),

                        // Yes, lend it out
                        EventResponse.initConditionalResponse(!loanChance, item.icon, LanguageHelper.get("Evt0096Resp02Pre"), LanguageHelper.get("Evt0096Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(loan)
                                ))),

                        // Yes, lend it out, but it is lost
                        EventResponse.initConditionalResponse(loanChance, item.icon, LanguageHelper.get("Evt0096Resp02Pre"), LanguageHelper.get("Evt0096Resp03Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(loan),
                                        ResponseAction.initLifeStyleRemove(item.key)
                                )))


                )));

        return event;
    }


    public static boolean isMultipleAllowed() {
        return false;
    }

}
