/*
 * Offers a user with a team and a reputation of at least 60 an optional surgery. The surgery
 * trades a short injury and skipped practice for gains in Pace, Acceleration and Agility.
 * buildEvent draws the injury length once and uses it for both the injury and the practice skip.
 * The size of the ability gain grows with reputation.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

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

public class GameEventInjuryOperation {

    public static boolean isEventTriggered() {
        // hasTeam is tested first, then a 1 in WEEKS_IN_YEAR * 10 roll, then the reputation floor
        // of 60. That floor is also the low end of the range that buildEvent maps.
        return (FSApp.userManager.userPlayer.hasTeam() &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10) &&
                FSApp.userManager.userPlayer.getReputation() >= 60.0f
                );
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // One draw feeds both initInjuryWeeks and initPractiseSkip, so the practice skipped always
        // equals the weeks injured.
        int injuryWeeksBonus = HelperMaths.randomInt(1, 3);

        // Increase speed bonus with player's reputation
        int abilityIncrease = (int)HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 60.0f, GameGlobals.MAX_REPUTATION_LEVEL, 1.0f, 6.0f)*10;

        // abilityIncrease comes from mapping reputation from the range 60..MAX_REPUTATION_LEVEL
        // onto 1..6. The cast to int applies before the * 10, so the fraction is dropped first.
        // For example, 3.5 becomes 3 and then 30, and a reputation of 60 gives 1 and then 10. The
        // result is always a multiple of 10, and each of the three speed abilities gets the same
        // amount. Choosing no applies nothing.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0125"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventSurgery",
                                LanguageHelper.get("Evt0125Resp01Pre"),
                                LanguageHelper.get("Evt0125Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initInjuryWeeks(injuryWeeksBonus),
                                        ResponseAction.initPractiseSkip(injuryWeeksBonus),
                                        ResponseAction.initAbility("Pace", abilityIncrease),
                                        ResponseAction.initAbility("Acceleration", abilityIncrease),
                                        ResponseAction.initAbility("Agility", abilityIncrease)
                                ))),
                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0125Resp02Pre"),
                                LanguageHelper.get("Evt0125Resp02Post"),
                                new ArrayList<ResponseAction>())
                ))
        );
    }
}
