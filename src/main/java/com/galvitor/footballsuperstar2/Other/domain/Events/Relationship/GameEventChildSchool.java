/*
 * Fires a school choice event in one exact week, when the child relationship is aged exactly 5,
 * with no random roll. buildEvent offers three tiers. Each paid tier charges money and raises
 * happiness for the girlfriend, wife and child relationship types together. isMultipleAllowed
 * returns false.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventChildSchool {

    public static boolean isEventTriggered() {
        RelationshipPerson child = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_CHILD);
        if (child == null) { return false; }
        // Both are exact equality tests. A child aged 6, or week 33 or 35, never matches, so the
        // event is tied to one week of the year the child is 5.
        return (child.age==5 && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 34);

    }

    public static Event buildEvent(Context context, String eventId) {
        // child school
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0091"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventSchoolPublic",LanguageHelper.get("Evt0091Resp01Pre", Arrays.asList(Helper.moneyToShorthand(0))),LanguageHelper.get("Evt0091Resp01Post"), new ArrayList<ResponseAction>()),
                        EventResponse.initResponse("EventSchoolPrivate",LanguageHelper.get("Evt0091Resp02Pre", Arrays.asList(Helper.moneyToShorthand(40000))),LanguageHelper.get("Evt0091Resp02Post"),new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-40000), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 2), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 2),ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, 2)))),
                        EventResponse.initResponse("EventSchoolElite",LanguageHelper.get("Evt0091Resp03Pre", Arrays.asList(Helper.moneyToShorthand(200000))),LanguageHelper.get("Evt0091Resp03Post"), new ArrayList<ResponseAction>(Arrays.asList(ResponseAction.initMoney(-200000),ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, 10),ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 10), ResponseAction.initRelationshipHappy(RelationshipType.RELATION_CHILD, 10))))
                )));
    }


    /**
     * Fixed false for this event.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }

}
