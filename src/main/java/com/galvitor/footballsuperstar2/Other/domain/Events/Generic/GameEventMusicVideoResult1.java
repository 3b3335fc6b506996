/*
 * Builds the follow-up event scheduled by the first paid response of GameEventMusicVideo. It has a
 * single response that pays a random sum and lowers the happiness of fans, teammates and manager
 * by random amounts. isEventTriggered returns false, so the random trigger never starts this event
 * and it is reached by being scheduled under its name.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventMusicVideoResult1 {
    public static boolean isEventTriggered() {
        return false;
    }

    public static Event buildEvent(Context con, String key) {

        // A random amount drawn between 150000 and 500000, then passed through Helper.roundMoney
        // before it is paid.
        int baseMoney = Helper.roundMoney(HelperMaths.randomInt(150000, 500000));
        // Each penalty is negated in the actions below, so it lowers happiness. Fans start at 1,
        // while the manager and teammate rolls start at 0 and can leave those relationships
        // unchanged.
        int fansUpset = HelperMaths.randomInt(1,3);
        int managerUpset = HelperMaths.randomInt(0,2);
        int teamUpset = HelperMaths.randomInt(0,3);

        // With only one response, the player cannot take the money without its relationship cost.
        Event e =
        new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0014"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyGive",
                                LanguageHelper.get("Evt0014Resp01a"),
                                LanguageHelper.get("Evt0014Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initMoney(baseMoney),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, -fansUpset),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -teamUpset),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, -managerUpset)
                                ))
                        )
                ))
        );
        return e;
    }

    public static boolean isMultipleAllowed() {return false;}
}
