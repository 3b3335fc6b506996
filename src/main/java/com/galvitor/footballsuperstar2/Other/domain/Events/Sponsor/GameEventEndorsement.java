/*
 * Builds an event that offers the player three endorsement deals or a refusal. Whether it fires is
 * decided entirely by userEndorsements.offerEndorsement(), with no roll of its own here.
 * buildEvent asks the same object for three offers and formats each one's weekly money and its
 * remaining length in whole months. Each choice carries the runnable from giveEndorsementRunnable
 * for its own endorsement rather than any ResponseAction. The event is null when no offers come
 * back.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Endorse.UserEndorsementEntry;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventEndorsement {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        return FSApp.userManager.userEndorsements.offerEndorsement();
    }

    public static Event buildEvent(Context context, String uuid) {
        // Get three endorsement choices
        ArrayList<UserEndorsementEntry> offeredEndoresements = FSApp.userManager.userEndorsements.getOfferedEndorsements(3);
        // A null list means no offers, so no event is built. A non-null list must hold at least
        // three entries, because indexes 0 to 2 are read directly and get(2) would throw
        // IndexOutOfBoundsException.
        if (offeredEndoresements == null) {
            return null;
        }

        // The three entries are kept in list order, so the first offer becomes the first response
        // shown.
        UserEndorsementEntry endorsementA = offeredEndoresements.get(0);
        UserEndorsementEntry endorsementB = offeredEndoresements.get(1);
        UserEndorsementEntry endorsementC = offeredEndoresements.get(2);
        // The weekly money is shown in shorthand form and fills the second placeholder of each
        // deal's text.
        String moneyA = Helper.moneyToShorthand(endorsementA.moneyPerWeek);
        String moneyB = Helper.moneyToShorthand(endorsementB.moneyPerWeek);
        String moneyC = Helper.moneyToShorthand(endorsementC.moneyPerWeek);
        // This converts remaining weeks to months by integer division, so partial months are
        // dropped; a deal lasting one and a half months shows as 1.
        String weeksA = String.format("%d", (endorsementA.weeksRemaining/GameGlobals.WEEKS_IN_MONTH));
        String weeksB = String.format("%d", (endorsementB.weeksRemaining/GameGlobals.WEEKS_IN_MONTH));
        String weeksC = String.format("%d", (endorsementC.weeksRemaining/GameGlobals.WEEKS_IN_MONTH));

        // Create event description
        Event event = new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0002"),
                new ArrayList<EventResponse>(Arrays.asList(
                    EventResponse.initResponse(endorsementA.getEndorsement().icon, LanguageHelper.get("Evt0002Resp01a", Arrays.asList(endorsementA.getEndorsement().title, moneyA, weeksA)), LanguageHelper.get("Evt0002Resp01b"), new ArrayList<ResponseAction>(Arrays.asList()), FSApp.userManager.userEndorsements.giveEndorsementRunnable(endorsementA)),
                    EventResponse.initResponse(endorsementB.getEndorsement().icon, LanguageHelper.get("Evt0002Resp01a", Arrays.asList(endorsementB.getEndorsement().title, moneyB, weeksB)), LanguageHelper.get("Evt0002Resp01b"), new ArrayList<ResponseAction>(Arrays.asList()), FSApp.userManager.userEndorsements.giveEndorsementRunnable(endorsementB)),
                    EventResponse.initResponse(endorsementC.getEndorsement().icon, LanguageHelper.get("Evt0002Resp01a", Arrays.asList(endorsementC.getEndorsement().title, moneyC, weeksC)), LanguageHelper.get("Evt0002Resp01b"), new ArrayList<ResponseAction>(Arrays.asList()), FSApp.userManager.userEndorsements.giveEndorsementRunnable(endorsementC)),
                    EventResponse.initResponse("eventno", LanguageHelper.get("Evt0002Resp02a"), LanguageHelper.get("Evt0002Resp02b"), new ArrayList<ResponseAction>(Arrays.asList()))
                )));
        return event;
    }
}
