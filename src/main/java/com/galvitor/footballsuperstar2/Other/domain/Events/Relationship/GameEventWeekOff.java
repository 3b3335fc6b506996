/*
 * A random week-off event for a player who is not injured. It offers either an experience gain or
 * a week spent with a close person. The experience amount grows with reputation. Each family or
 * partner option appears only when that relationship exists and the person is alive. Choosing one
 * of those raises that person's happiness by a random amount drawn once per event and skips one
 * practice. Unlike the other relationship events, this one may be queued more than once.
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
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventWeekOff {
    /**
     * Condition: player is not injured, random chance
     * Responses: gain experience, or spend the week with a living relative or partner
     */
    public static boolean isEventTriggered() {
        // The && short-circuits, so the random draw happens only for a player who is not injured.
        // The odds are one in twice the number of weeks in a year.
        return (
                !FSApp.userManager.userPlayer.isInjured() && 
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*2)
        );
    }

    public static Event buildEvent(Context context, String tag) {
        // Any of these lookups may return null when the player lacks that relationship. Every
        // conditional response below checks for null before reading alive or avatar, and it passes
        // an empty avatar when the relationship is null.
        RelationshipPerson momRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_MUM);
        RelationshipPerson dadRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_DAD);
        // Girlfriend, boyfriend, wife and husband are looked up separately. Each is offered on its
        // own, so any that exist and are alive show up together as separate options.
        RelationshipPerson girlfriendRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        RelationshipPerson boyfriendRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);
        RelationshipPerson wifeRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        RelationshipPerson husbandRelationship = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_HUSBAND);

        // Maps reputation linearly from 0 to MAX_REPUTATION_LEVEL onto 5 to 20 experience points.
        // The cast truncates: a reputation halfway to the maximum gives 12.5, which becomes 12.
        int defaultExpPoints = (int) HelperMaths.map(
                FSApp.userManager.userPlayer.getReputation(),
                0,
                GameGlobals.MAX_REPUTATION_LEVEL,
                5,
                20
        );

        // Drawn once and shared by all six relationship options, so the boost does not depend on
        // which person is chosen.
        int increasePoints = HelperMaths.randomInt(1, 3);

        // The experience option has no condition and is always offered, so the event never ends up
        // with no visible response even when no family or partner option qualifies.
        return new Event(
                GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0040"),

                new ArrayList<>(Arrays.asList(

                        // INCREASE EXP
                        EventResponse.initResponse(
                                "EventFootball",
                                LanguageHelper.get("Evt0040Resp01Pre"),
                                LanguageHelper.get("Evt0040Resp01Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initExp(defaultExpPoints)
                                ))
                        ),

                        // MUM
                        EventResponse.initConditionalResponse(
                                momRelationship != null && momRelationship.alive,
                                momRelationship == null ? "" : momRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp02Pre"),
                                LanguageHelper.get("Evt0040Resp02Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MUM, increasePoints),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),

                        // DAD
                        EventResponse.initConditionalResponse(
                                dadRelationship != null && dadRelationship.alive,
                                dadRelationship == null ? "" : dadRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp03Pre"),
                                LanguageHelper.get("Evt0040Resp03Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_DAD, increasePoints),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),

                        // GIRLFRIEND
                        EventResponse.initConditionalResponse(
                                girlfriendRelationship != null && girlfriendRelationship.alive,
                                girlfriendRelationship == null ? "" : girlfriendRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp04Pre"),
                                LanguageHelper.get("Evt0040Resp04Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_GIRLFRIEND, increasePoints),
                                        ResponseAction.initPractiseSkip(1)

                                ))
                        ),

                        // BOYFRIEND
                        EventResponse.initConditionalResponse(
                                boyfriendRelationship != null && boyfriendRelationship.alive,
                                boyfriendRelationship == null ? "" : boyfriendRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp05Pre"),
                                LanguageHelper.get("Evt0040Resp05Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_BOYFRIEND, increasePoints),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),

                        // WIFE
                        EventResponse.initConditionalResponse(
                                wifeRelationship != null && wifeRelationship.alive,
                                wifeRelationship == null ? "" : wifeRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp06Pre"),
                                LanguageHelper.get("Evt0040Resp06Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, increasePoints),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        ),

                        // HUSBAND
                        EventResponse.initConditionalResponse(
                                husbandRelationship != null && husbandRelationship.alive,
                                husbandRelationship == null ? "" : husbandRelationship.avatar,
                                LanguageHelper.get("Evt0040Resp07Pre"),
                                LanguageHelper.get("Evt0040Resp06Post"),

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, increasePoints),
                                        ResponseAction.initPractiseSkip(1)
                                ))
                        )

                ))
        );
    }

    /**
     * Returning true lets several week-off events exist at once.
     */
    public static boolean isMultipleAllowed() {return true;}
}
