/*
 * Builds a random event in which a teammate offers the player a lifestyle item at haggled prices.
 * isEventTriggered requires a team and a chance roll. buildEvent takes the user player's next
 * available item, picks a teammate through pickTeammate, derives three offer prices from the
 * item's cost and rolls whether the middle and low offers succeed. The result is an Event with six
 * responses, one of them a plain decline with no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GameEventLifeSell {

    public static boolean isEventTriggered() {
        // hasTeam is checked first, so the roll is drawn only when a team exists; pickTeammate
        // later reads that same team.
        return  FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10);
    }

    public static Event buildEvent(Context context, String detailsString ) {
        LifestyleItem item = FSApp.userManager.userPlayer.getNextAvailbaleLifestyleItem();
        // With no item to offer there is no event, so the caller gets null and must check for it
        // before using the result.
        if (item == null)   return null;

        FootyPlayer teammate = pickTeammate();
        String itemTitle = FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(item.key).toLowerCase(Locale.UK);

        // Offers are 75%, 50% and 30% of the cost, each truncated to int before the helper rounds
        // it; e.g. cost 200000 gives 150000, 100000 and 60000 before rounding.
        int highValue =  (int) Helper.roundDownToMostSignificantDigits((int)(item.cost * 0.75f),2);
        int midValue =(int) Helper.roundDownToMostSignificantDigits( (int)(item.cost * 0.5f),2);
        // The middle and low offers each get their own roll, drawn once here so the paired
        // responses below share it.
        boolean midSuccess = HelperMaths.percentChance(0.60f);
        int lowValue = (int)Helper.roundDownToMostSignificantDigits( (int)(item.cost * 0.3f),2);
        boolean lowSuccess = HelperMaths.percentChance(0.30f);

        // The event text quotes the full item.cost, while the responses quote the offer prices.
        String eventStr = LanguageHelper.get("Evt0112", Arrays.asList(teammate.getName(), itemTitle, Helper.moneyToShorthand(item.cost)));
        // The high offer is unconditional; the middle and low offers each appear twice with
        // opposite flags. Only the success variant charges the negated price and adds item.key,
        // and the low success also passes -1 for teammate relationship happiness.
        EventResponse [] responses = {
                EventResponse.initResponse(item.icon, LanguageHelper.get("Evt0112Resp01Pre", Arrays.asList( Helper.moneyToShorthand(highValue ))), LanguageHelper.get("Evt0112Resp01Post"), new ArrayList<ResponseAction>( Arrays.asList( ResponseAction.initMoney(-highValue) , ResponseAction.initLifeStyleAdd(item.key)))),
                EventResponse.initConditionalResponse(midSuccess, item.icon, LanguageHelper.get("Evt0112Resp02Pre", Arrays.asList( Helper.moneyToShorthand(midValue ))), LanguageHelper.get("Evt0112Resp02Post"), new ArrayList<ResponseAction>( Arrays.asList( ResponseAction.initMoney(-midValue) , ResponseAction.initLifeStyleAdd(item.key)))),
                EventResponse.initConditionalResponse(!midSuccess, item.icon, LanguageHelper.get("Evt0112Resp02Pre", Arrays.asList( Helper.moneyToShorthand(midValue ))), LanguageHelper.get("Evt0112Resp03Post"), new ArrayList<ResponseAction>()),
                EventResponse.initConditionalResponse(lowSuccess, item.icon, LanguageHelper.get("Evt0112Resp04Pre", Arrays.asList( Helper.moneyToShorthand(lowValue ))), LanguageHelper.get("Evt0112Resp04Post"), new ArrayList<ResponseAction>( Arrays.asList( ResponseAction.initMoney( -lowValue) , ResponseAction.initLifeStyleAdd(item.key), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES,-1)))),
                EventResponse.initConditionalResponse(!lowSuccess, item.icon, LanguageHelper.get("Evt0112Resp04Pre", Arrays.asList( Helper.moneyToShorthand(lowValue ))), LanguageHelper.get("Evt0112Resp05Post"), new ArrayList<ResponseAction>()),
                EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0112Resp06Pre"), LanguageHelper.get("Evt0112Resp06Post"), new ArrayList<ResponseAction>() )
        };

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, eventStr, new ArrayList<EventResponse>( Arrays.asList(responses) ) ) ;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static FootyPlayer pickTeammate() {
        // Candidates are the team's players with the user player removed, so the user is never
        // picked as the seller.
        ArrayList<FootyPlayer> choices = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(choices, FSApp.userManager.userPlayer);

        // get(0) needs the returned list to be non-empty, which depends on the team holding a
        // player besides the user.
        List<?> selected = HelperMaths.pickRandomFromArray(choices, 1);
        return (FootyPlayer) selected.get(0);
    }
}
