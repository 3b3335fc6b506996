/*
 * Asks the player, in week 42, how they view a contract that has 12 to 18 months left. Triggering
 * needs a team, no transfer listing, week 42, and a contract with more than 6 months completed and
 * 12 to 18 months remaining. The event is repeatable. buildEvent offers three stances, each
 * applying randomized relationship and ability changes.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventContractExpiring {

    public static boolean isEventTriggered() {
        if (!FSApp.userManager.userPlayer.hasTeam()) {
            return false;
        }
        if (FSApp.userManager.userPlayer.isXferListed()) {
            return false;
        }
        // The week is fixed at 42, and any other week returns false before the contract is read.
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() != 42) {
            return false;
        }
        // More than 6 months played and 12 to 18 months remaining
        int monthsCompleted = FSApp.userManager.userPlayer.currentContract.getMonthsCompleted();
        int monthsRemaining = FSApp.userManager.userPlayer.currentContract.getMonthsRemaining();
        // All three bounds must hold. With 8 months completed and 15 remaining, this returns true.
        // With exactly 6 completed, or with 19 remaining, it returns false.
        if ((monthsCompleted > 6 && monthsRemaining >= 12)
                && (monthsRemaining <= 18)) {
            return true;
        }
        return false;
    }

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static Event buildEvent(Context context, String name) {
        // Every randomInt here is evaluated when the event is built, not when a response is
        // chosen. The first stance raises fans, teammates and manager. The second may lower fans,
        // since its range starts at -1, and adds Determination. The third raises three abilities,
        // but its fan range runs from -4 to 0, so it can only hold or lower fan happiness.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0120"), new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(
                        FSApp.userManager.userPlayer.team.getLogoPath(),
                        LanguageHelper.get("Evt0120Resp01Pre"),
                        LanguageHelper.get("Evt0120Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, HelperMaths.randomInt(2, 4)),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, HelperMaths.randomInt(1, 3)),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, HelperMaths.randomInt(1, 3))))

                ),
                EventResponse.initResponse(
                        "EventUnknown",
                        LanguageHelper.get("Evt0120Resp02Pre"),
                        LanguageHelper.get("Evt0120Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, HelperMaths.randomInt(-1, 2)),
                                ResponseAction.initAbility("Determination", HelperMaths.randomInt(1, 2))))

                ),
                EventResponse.initResponse(
                        "EventExit",
                        LanguageHelper.get("Evt0120Resp03Pre"),
                        LanguageHelper.get("Evt0120Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAbility("Determination", HelperMaths.randomInt(1, 3)),
                                ResponseAction.initAbility("Bravery", HelperMaths.randomInt(1, 3)),
                                ResponseAction.initAbility("Confidence", HelperMaths.randomInt(1, 3)),
                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, HelperMaths.randomInt(-4, 0))))

                )

        )));
    }
}
