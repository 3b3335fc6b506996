/*
 * Now and then offers the player a choice between keeping their current boyfriend and switching to
 * a freshly generated one. isEventTriggered rolls a one-in-(4 × WEEKS_IN_YEAR) chance first, and
 * only then checks for a living boyfriend of more than 12 weeks. buildEvent reads that boyfriend,
 * makes a rival with a different avatar through getNew, and shows each one's weekly happiness as
 * "+N" text. A random flag chooses which switch response is flagged: the plain swap, or a swap
 * that also removes one cheap lifestyle item from pickLifeToDestroy. When there is no such item,
 * the plain swap is always the flagged one.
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
 * Static hooks only; no fields, so every call reads fresh state from FSApp.userManager.
 */
public class GameEventNewBoyfriend {

    public static boolean isEventTriggered() {

        // The random roll comes before the relationship lookup, so most calls return false without
        // touching userRelationships.
        if(HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 4)) {
            RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);
            // The test is a strict greater-than: a 12-week relationship does not qualify, a
            // 13-week one does.
            if(boyfriend != null && boyfriend.alive && boyfriend.totalWeeks > 12){
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Assumes a boyfriend relationship exists, because its avatar and happiness are read directly;
     * isEventTriggered checks for one before the event is built.
     */
    public static Event buildEvent(Context context, String desc) {
        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);
        RelationshipPerson boyfriend2 = getNew(boyfriend);

        // Example: happiness 4 becomes "+4 " followed by the localized MiscPerWeekShort text, and
        // this is passed as the argument of the Resp01Pre string.
        String desc1 = "+" + boyfriend.happiness + " " + LanguageHelper.get("MiscPerWeekShort");
        String desc2 = "+" + boyfriend2.happiness + " " + LanguageHelper.get("MiscPerWeekShort");

        // Draws the initial "new one is better" flag with percentChance(0.33f); the flag can still
        // be overridden below.
        boolean isNewBetter = HelperMaths.percentChance(0.33f);
        LifestyleItem lifestyleItemDestroyed = pickLifeToDestroy();
        // Either 0 or 1 with equal odds; it is passed as the second argument of
        // initRelationshipHappy in the keep response.
        int path = HelperMaths.randomBoolean() ? 1: 0;

        // With nothing to destroy, the flag is forced false. For example, a true roll with an
        // empty lifestyle list still ends up false, so the second response is flagged and the
        // third is not.
        if(lifestyleItemDestroyed == null) {
            isNewBetter = false;
        }

        // The second and third responses take opposite flags from isNewBetter. The ternary only
        // picks the action list for the third response: when an item exists, that swap also
        // removes lifestyleItemDestroyed by key, which avoids reading .key on null.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0085"),
                new ArrayList<>(Arrays.asList(
                                EventResponse.initResponse(boyfriend.avatar, LanguageHelper.get("Evt0085Resp01Pre", Arrays.asList(desc1)),
                                        LanguageHelper.get("Evt0085Resp01Post"), new ArrayList<>(
                                                Arrays.asList(
                                                        ResponseAction.initHappiness(20),
                                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, path)))),
                                EventResponse.initConditionalResponse(!isNewBetter,boyfriend2.avatar,  LanguageHelper.get("Evt0085Resp02Pre", Arrays.asList(desc2)),
                            LanguageHelper.get("Evt0085Resp02Post")
                                , new ArrayList<>(
                                Arrays.asList(
                                        ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                        ResponseAction.initRelationshipAdd(boyfriend2)))),
                                lifestyleItemDestroyed == null ?
                        EventResponse.initConditionalResponse(isNewBetter,boyfriend2.avatar,  LanguageHelper.get("Evt0085Resp03Pre", Arrays.asList(desc2)),
                                LanguageHelper.get("Evt0085Resp03Post")
                                , new ArrayList<>(
                                        Arrays.asList(
                                                ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                                ResponseAction.initRelationshipAdd(boyfriend2))))
                                        :
                        EventResponse.initConditionalResponse(isNewBetter,boyfriend2.avatar,  LanguageHelper.get("Evt0085Resp03Pre", Arrays.asList(desc2)),
                                    LanguageHelper.get("Evt0085Resp03Post"), new ArrayList<>(
                                            Arrays.asList(
                                                    ResponseAction.initRelationshipRemove(RelationshipType.RELATION_BOYFRIEND),
                                                    ResponseAction.initRelationshipAdd(boyfriend2),
                                                    ResponseAction.initLifeStyleRemove(lifestyleItemDestroyed.key))))

                        )));
    }

    /**
     * Keeps calling RelationshipPerson.buildBoyfriend until the avatar differs from
     * currentPartner's, so both choices show distinct pictures; currentPartner must be non-null.
     */
    public static RelationshipPerson getNew(RelationshipPerson currentPartner) {
        RelationshipPerson newBf;

        while(true) {
            //generate
            newBf = RelationshipPerson.buildBoyfriend();

            //check differs
            if(!currentPartner.avatar.equals(newBf.avatar)){
                break;
            }
        }

        return newBf;
    }

    /**
     * Picks one random item from getLifeStyleItemsMinCost(0, 1000, false, true). Returns null for
     * a null or empty list, which makes buildEvent force isNewBetter false.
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
