/*
 * Mirrors the boyfriend event for girlfriends: on a rare roll it offers to keep the current
 * girlfriend or swap her for a generated one. isEventTriggered needs a one-in-(4 × WEEKS_IN_YEAR)
 * roll, then a living girlfriend with totalWeeks above 12. buildEvent generates gf2 with an avatar
 * different from gf1's and labels each with "+happiness" per week. The isNewBetter flag chooses
 * whether the plain swap or the swap that also removes a lifestyle item is flagged, and it is
 * forced false when pickLifeToDestroy finds nothing.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * No fields; each hook reads the current girlfriend from FSApp.userManager when it is called.
 */
public class GameEventNewGirlfriend {

    public static boolean isEventTriggered() {

        // Returns false straight away on a failed roll, so the relationship lookup only runs on a
        // successful roll.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 4)) {
            RelationshipPerson gf1 = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
            // Qualifies from 13 weeks; a girlfriend at exactly 12 weeks does not.
            if(gf1 != null && gf1.alive && gf1.totalWeeks > 12){
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Precondition: a girlfriend exists, since gf1.avatar and gf1.happiness are read directly; the
     * trigger check guarantees this when the event fires.
     */
    public static Event buildEvent(Context context, String desc) {
        RelationshipPerson gf1 = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        RelationshipPerson gf2 = getNew(gf1);

        // For example, happiness 6 yields "+6 " plus the localized per-week suffix, which is
        // inserted into Evt0084Resp01Pre.
        String desc1 = "+" + gf1.happiness + " " + LanguageHelper.get("MiscPerWeekShort");
        String desc2 = "+" + gf2.happiness + " " + LanguageHelper.get("MiscPerWeekShort");

        // This is the initial roll for the "better" variant; the lifestyle check below can turn it
        // off.
        boolean isNewBetter = HelperMaths.percentChance(0.33f);
        LifestyleItem lifestyleItemDestroyed = pickLifeToDestroy();
        // Passed to initRelationshipHappy in the keep response and set to 0 or 1 on a coin flip.
        int path = HelperMaths.randomBoolean() ? 1: 0;

        // Forcing false when there is no item means the second (plain swap) response is flagged
        // and the third is not.
        if(lifestyleItemDestroyed == null) {
            isNewBetter = false;
        }

        // Responses two and three carry complementary flags. The ternary picks the third
        // response's actions so that initLifeStyleRemove is only built when lifestyleItemDestroyed
        // is non-null.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0084"),
                new ArrayList<>(Arrays.asList(
                                EventResponse.initResponse(gf1.avatar, LanguageHelper.get("Evt0084Resp01Pre", Arrays.asList(desc1)),
                                        LanguageHelper.get("Evt0084Resp01Post"), new ArrayList<>(
                                                Arrays.asList(
                                                        ResponseAction.initHappiness(20),
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, path)))),
                                EventResponse.initConditionalResponse(!isNewBetter,gf2.avatar,  LanguageHelper.get("Evt0084Resp02Pre", Arrays.asList(desc2)),
                            LanguageHelper.get("Evt0084Resp02Post")
                                , new ArrayList<>(
                                Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                        ResponseAction.initRelationshipAdd(gf2)))),
                                lifestyleItemDestroyed == null ?
                        EventResponse.initConditionalResponse(isNewBetter,gf2.avatar,  LanguageHelper.get("Evt0084Resp03Pre", Arrays.asList(desc2)),
                                LanguageHelper.get("Evt0084Resp03Post")
                                , new ArrayList<>(
                                        Arrays.asList(
                                                ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                                ResponseAction.initRelationshipAdd(gf2))))
                                        :
                        EventResponse.initConditionalResponse(isNewBetter,gf2.avatar,  LanguageHelper.get("Evt0084Resp03Pre", Arrays.asList(desc2)),
                                    LanguageHelper.get("Evt0084Resp03Post"), new ArrayList<>(
                                            Arrays.asList(
                                                    ResponseAction.initRelationshipRemove(RelationshipType.RELATION_GIRLFRIEND),
                                                    ResponseAction.initRelationshipAdd(gf2),
                                                    ResponseAction.initLifeStyleRemove(lifestyleItemDestroyed.key))))

                        )));
    }

    /**
     * Regenerates with buildGirlfreind until the avatar differs from the current girlfriend's; the
     * loop exits only on such a result, and currentPartner must not be null.
     */
    public static RelationshipPerson getNew(RelationshipPerson currentPartner) {
        RelationshipPerson newGf;

        while(true) {
            //generate
            newGf = RelationshipPerson.buildGirlfreind();

            //check differs
            if(!currentPartner.avatar.equals(newGf.avatar)){
                break;
            }
        }

        return newGf;
    }

    /**
     * Chooses one item at random from getLifeStyleItemsMinCost(0, 1000, false, true), or returns
     * null when that list is null or empty.
     */
    public static LifestyleItem pickLifeToDestroy() {
        //get list
        ArrayList<LifestyleItem> lifestyles = FSApp.userManager.userPlayer.getLifeStyleItemsMinCost(0,1000, false, true);
        if(lifestyles == null || lifestyles.size() == 0)
            return null;
        else
            return HelperMaths.pickRandomFromArray(lifestyles, 1).get(0);
    }

    /**
     * Returns a constant true for this event.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

}
