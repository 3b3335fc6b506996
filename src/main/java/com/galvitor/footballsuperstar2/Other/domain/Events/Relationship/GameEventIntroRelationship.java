/*
 * Fires in the start year's first week after the intro weeks, asking the player to phone either
 * their mum or their dad. isEventTriggered compares the season's current year and week, and
 * buildEvent returns a fixed two-choice event with no random parts. Each choice raises
 * relationship happiness with the parent who was phoned by 1.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventIntroRelationship {

    /**
     * Returns false, unlike the pet illness and leave events, which return true.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

    public static boolean isEventTriggered()
    {


        // Both parts must match: the year must be the game's start year, and the week must equal
        // INTRO_WEEK_COUNT + 1 exactly. The same week in a later year does not fire it.
        if (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.INTRO_WEEK_COUNT + 1 )
        {
            return true;
        }

        return false;
    }

    public static Event buildEvent(Context context, String languageKey)
    {



        // Never returns null, and uses neither the context nor the languageKey parameter.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,LanguageHelper.get("Evt0046"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventPhone",
                                LanguageHelper.get("Evt0046Resp01Pre"),
                                LanguageHelper.get("Evt0046Resp01Post"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM,1)))),

                                EventResponse.initResponse("EventPhone",
                                        LanguageHelper.get("Evt0046Resp02Pre"),
                                        LanguageHelper.get("Evt0046Resp02Post"),
                                        new ArrayList<ResponseAction>(Arrays.asList(
                                                ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD,1))))




                )));
    }
}
