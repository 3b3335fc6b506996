/*
 * Offers the player a marriage proposal to a living boyfriend or girlfriend who is willing to
 * marry, and carries out the chosen answer. isEventTriggered checks the player's age and each
 * partner's willMarry. buildEvent picks the partner, boyfriend first, rolls acceptance once and
 * builds four responses. An accepted proposal marks the partner engaged and schedules
 * "GameEventProposeResult", which holds the wedding. Putting it off, or being rejected, calls
 * reconsideredMarrage, and refusing schedules a break-up event chosen by the partner's type.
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
import java.util.Locale;

public class GameEventPropose {

    public static boolean isEventTriggered() {
        // Same minimum age of 23 as the pregnancy event.
        if (FSApp.userManager.userPlayer.age < 23) {
            return false;
        }

        RelationshipPerson boyfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);
        // The boyfriend is checked first and returns at once, so the girlfriend is only inspected
        // when no boyfriend qualifies.
        if (boyfriend != null && boyfriend.alive && boyfriend.willMarry()) {
            return true;
        }

        RelationshipPerson girlfriend = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        if (girlfriend != null && girlfriend.alive && girlfriend.willMarry()) {
            return true;
        }

        // Reached when neither partner exists, is alive and has willMarry return true.
        return false;
    }

    public static Event buildEvent(Context context, String nextEventGuid) {
        // The boyfriend takes priority, matching the order used in isEventTriggered.
        RelationshipPerson partner = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_BOYFRIEND);

        // The fallback to the girlfriend happens only when getRelationship returns null for the
        // boyfriend.
        if (partner == null) {
            partner = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        }

        // The existing comment's effect comes from the argument: 0.8 is used instead of 0.66 when
        // a child is reported.
        if (partner != null && partner.alive) {
            // Having a child together makes acceptance more likely
            boolean accepted = HelperMaths.percentChance(
                    FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CHILD, true) ?
                            0.8F :
                            0.66F
            );

            // The copy is needed because partner is reassigned above, and Java lambdas may only
            // capture effectively final locals.
            RelationshipPerson finalPartner = partner;
            // accepted and its negation gate the first two responses, so they always get opposite
            // conditions; the chat and refusal responses are always present.
            return new Event(
                    GameGlobals.EVENT_COST_AFFORD_ONLY,
                    LanguageHelper.get(
                            "Evt0068",
                            Arrays.asList(
                                    partner.getTitle().toLowerCase(Locale.UK)
                            )
                    ),
                    new ArrayList<>(Arrays.asList(
                            EventResponse.initConditionalResponse(
                                    accepted,
                                    "EventProposal",
                                    LanguageHelper.get("Evt0068Resp01Pre"),
                                    LanguageHelper.get("Evt0068Resp01Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initHappiness(50),
                                            ResponseAction.initRelationshipHappy(partner.rType, 10)
                                    )),
                                    () -> {
                                        // engaged() runs before the result is scheduled; when the
                                        // scheduled event builds, it checks again for a boyfriend
                                        // or girlfriend.
                                        finalPartner.engaged();
                                        // Delay before the wedding event: a random count from
                                        // randomInt(2, 4) times WEEKS_IN_MONTH, so a draw of 3
                                        // gives three months' worth of weeks.
                                        int weeks = HelperMaths.randomInt(
                                                2,
                                                4
                                        ) * GameGlobals.WEEKS_IN_MONTH;
                                        // The name matches the class GameEventProposeResult, whose
                                        // isEventTriggered always returns false, so it relies on
                                        // being scheduled like this.
                                        FSApp.userManager.userEvents.addEventScheduled(
                                                "GameEventProposeResult",
                                                "",
                                                weeks
                                        );
                                    }
                            ),
                            EventResponse.initConditionalResponse(
                                    !accepted,
                                    "EventProposal",
                                    LanguageHelper.get("Evt0068Resp02Pre"),
                                    LanguageHelper.get("Evt0068Resp02Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initHappiness(-25)
                                    )),
                                    () -> {
                                        // A rejected proposal keeps the relationship and only
                                        // calls reconsideredMarrage on the partner.
                                        finalPartner.reconsideredMarrage();
                                    }
                            ),
                            EventResponse.initResponse(
                                    "EventChat",
                                    LanguageHelper.get("Evt0068Resp03Pre"),
                                    LanguageHelper.get("Evt0068Resp03Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initRelationshipHappy(partner.rType, -2)
                                    )),
                                    () -> {
                                        // Putting it off costs 2 relationship happiness and also
                                        // calls reconsideredMarrage, just as a rejection does.
                                        finalPartner.reconsideredMarrage();
                                    }
                            ),
                            EventResponse.initResponse(
                                    "EventNo",
                                    LanguageHelper.get("Evt0068Resp04Pre"),
                                    LanguageHelper.get("Evt0068Resp04Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initRelationshipHappy(partner.rType, -5)
                                    )),
                                    () -> {
                                        // Refusing schedules a break-up after randomInt(2, 7)
                                        // weeks, with no month scaling, unlike the acceptance
                                        // delay.
                                        int randWeeks = HelperMaths.randomInt(
                                                2,
                                                7
                                        );

                                        // The partner's own rType picks which leave event is
                                        // scheduled; any type other than girlfriend gets the
                                        // boyfriend version.
                                        if (finalPartner.rType == RelationshipType.RELATION_GIRLFRIEND) {
                                            FSApp.userManager.userEvents.addEventScheduled(
                                                    "GameEventLeaveGirlfriend",
                                                    "",
                                                    randWeeks
                                            );
                                        } else {
                                            FSApp.userManager.userEvents.addEventScheduled(
                                                    "GameEventLeaveBoyfriend",
                                                    "",
                                                    randWeeks
                                            );
                                        }
                                    }
                            )
                    ))
            );
        }

        // Reached when no partner record is found or the partner is not alive.
        return null;
    }

    /**
     * Returns true, allowing the proposal to occur more than once.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
