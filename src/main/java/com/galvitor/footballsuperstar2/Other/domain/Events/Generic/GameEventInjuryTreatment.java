/*
 * Offers a long-injured player a paid treatment that may shorten the injury. isEventTriggered
 * fires only for injuries of at least 8 weeks. buildEvent draws whether the treatment works, how
 * many weeks it would save, and the doctor's gender. It then prices the treatment from the
 * player-wage grid. Accepting always charges the cost; only the successful branch also removes
 * injury weeks. Declining has no effect.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static hooks; the player's injury, reputation and the wage grid are all read from
 * FSApp.userManager.
 */
public class GameEventInjuryTreatment {

    /**
     * Needs injuryWeeks of at least 8, then a one-in-10 draw. The draw is skipped for shorter
     * injuries.
     */
    public static boolean isEventTriggered() {
        if(FSApp.userManager.userPlayer.injuryWeeks >= 8f
                && HelperMaths.oneInXChance(10)) {
            return true;
        }
        return false;
    }

    /**
     * context and eventID are unused. The male flag chooses both the doctor name in the text and
     * the icon, so the two always agree.
     */
    public static Event buildEvent(Context context, String eventID) {
        boolean male = HelperMaths.randomBoolean();
        boolean treatmentWorks = HelperMaths.randomBoolean();
        // Example: 10 injury weeks with a factor of 0.5 gives Math.round(5.0) = 5 weeks saved.
        // This amount applies only in the working-treatment branch.
        int injuryWeeksSaved = Math.round(FSApp.userManager.userPlayer.injuryWeeks * HelperMaths.randomFloat(0.25f, 0.75f));
        // The cast binds to the grid lookup before the integer division by 2. The result is
        // clamped to 1000..100000 and then rounded. A lookup of 1500 gives 750 and is raised to
        // 1000; a lookup of 300000 gives 150000 and is cut to 100000.
        int cost = Helper.roundMoney(Math.min(100000,
                Math.max(1000,
                        (int) FSApp.userManager.gridLookupManager.lookupGrid(
                                GameGlobals.GRID_LOOKUP_PLAYER_WAGE,
                                FSApp.userManager.userPlayer.getReputation()) / 2)));
        String name = male ? "Riviera" : "Jones";

        // The cost is shown through commasToMoney in the prompt and charged in both accept
        // branches, so the displayed price matches the deduction.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0038", Arrays.asList(name, Helper.commasToMoney(cost))),
                new ArrayList<>(Arrays.asList(
                        // yes with outcome
                        EventResponse.initConditionalResponse(
                                treatmentWorks,
                                male ? "EventDoctorMale" : "EventDoctorFemale",
                                LanguageHelper.get("Evt0038Resp01a"),
                                LanguageHelper.get("Evt0038Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-cost),
                                        ResponseAction.initInjuryWeeks(-injuryWeeksSaved)
                                ))
                        ),
                        // yes without outcome
                        EventResponse.initConditionalResponse(
                                !treatmentWorks,
                                male ? "EventDoctorMale" : "EventDoctorFemale",
                                LanguageHelper.get("Evt0038Resp01a"),
                                LanguageHelper.get("Evt0038Resp01c"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-cost)
                                ))
                        ),
                        // no just pass
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0038Resp02a"),
                                LanguageHelper.get("Evt0038Resp02b"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    /**
     * Returns true, unlike the other events here, which return false.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
