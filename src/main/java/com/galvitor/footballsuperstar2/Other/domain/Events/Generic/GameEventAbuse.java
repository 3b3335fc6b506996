/*
 * Defines an event for a player with reputation of at least 25 that offers two responses, neither
 * with any actions, so choosing either only shows its text.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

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

public class GameEventAbuse
{
    public static boolean isEventTriggered()
    {
        // The random roll comes first, and reputation is read only when the roll passes. The
        // argument is a hundred times WEEKS_IN_YEAR, ten times what the YouTube and eyesight
        // events pass.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 100) && FSApp.userManager.userPlayer.getReputation() >= 25f;
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        // Both action lists are empty, so the two outcomes differ only in their localized text
        // keys.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0090"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventOpenLetter", LanguageHelper.get("Evt0090Resp01Pre"), LanguageHelper.get("Evt0090Resp01Post"),
                                new ArrayList<>()
                        ),
                        EventResponse.initResponse("EventBin", LanguageHelper.get("Evt0090Resp02Pre"), LanguageHelper.get("Evt0090Resp02Post"),
                                new ArrayList<>()
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return false;
    }
}
