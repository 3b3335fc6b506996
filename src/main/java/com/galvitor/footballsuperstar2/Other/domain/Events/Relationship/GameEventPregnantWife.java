/*
 * Decides at random whether a living wife announces a pregnancy and, if so, builds the choice the
 * player faces about it. isEventTriggered checks the player's age, that no
 * "GameEventPregnantBirthResult" is scheduled, that the wife is alive and that there is no child,
 * and only then rolls the odds. buildEvent reads the wife again, prices the paid responses from
 * reputation, and attaches callbacks that mark her pregnant and schedule the birth result nine
 * months on. That scheduled name is the same one isEventTriggered checks, so while it is scheduled
 * the event is refused. All shared state is read from and written to FSApp.userManager.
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
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GameEventPregnantWife {

    public static boolean isEventTriggered() {
        // Players under 23 never get this event.
        if (FSApp.userManager.userPlayer.age < 23) {
            return false;
        }

        // A pregnancy in progress has its birth result scheduled, so refusing here stops a second
        // announcement on top of it.
        if (FSApp.userManager.userEvents.isEventScheduled("GameEventPregnantBirthResult")) {
            return false;
        }

        RelationshipPerson wife = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        // Both checks come before the random roll, so no roll is made without a living wife.
        if (wife != null && wife.alive) {
            // The odds are one in four years' worth of weeks, with GameGlobals.WEEKS_IN_YEAR as
            // the unit.
            if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 4)) {
                // Even after a successful roll, the event is refused when hasRelationship, asked
                // with true as its second argument, reports a child.
                return !FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CHILD, true);
            }
        }

        return false;
    }

    public static Event buildEvent(Context context, String nextEventGuid) {
        // The wife is looked up again rather than passed in from isEventTriggered, so buildEvent
        // repeats the null and alive check itself.
        RelationshipPerson wife = FSApp.userManager.userRelationships.getRelationship(RelationshipType.RELATION_WIFE);
        // Rolled once per build; this value and its negation gate the last two responses, so for
        // any roll one of them gets true and the other false.
        boolean carriedChild = HelperMaths.percentChance(0.1F);

        if (wife != null && wife.alive) {
            // The cost of each paid response scales with reputation: the arguments pair the
            // reputation range 0 to MAX_REPUTATION_LEVEL with 5,000 to 100,000, and the float
            // result is truncated to int.
            int maxModifier = (int) HelperMaths.map(
                    FSApp.userManager.userPlayer.getReputation(),
                    0,
                    GameGlobals.MAX_REPUTATION_LEVEL,
                    5000.0F,
                    100000.0F
            );

            // Rounds the cost to one significant digit, so the figure shown through
            // moneyToShorthand equals the amount charged by initMoney(-maxModifier).
            maxModifier = (int) Helper.roundDownToMostSignificantDigits(
                    maxModifier,
                    1
            );

            // Nine months until the birth
            int pregnantDuration = GameGlobals.WEEKS_IN_MONTH * 9;

            // Four responses are listed in order: the first two are always built, and the last two
            // depend on carriedChild. Each response's ResponseAction list carries the money,
            // happiness and wife relationship changes, while the optional lambda runs the further
            // state changes.
            return new Event(
                    GameGlobals.EVENT_COST_ANY,
                    LanguageHelper.get(
                            "Evt0070",
                            Arrays.asList(
                                    wife.getTitle().toLowerCase(Locale.UK),
                                    Helper.moneyToShorthand(maxModifier)
                            )
                    ),
                    new ArrayList<>(Arrays.asList(
                            EventResponse.initResponse(
                                    "EventHappy",
                                    LanguageHelper.get("Evt0070Resp01Pre"),
                                    LanguageHelper.get("Evt0070Resp01Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxModifier),
                                            ResponseAction.initHappiness(50),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 10)
                                    )),
                                    () -> {
                                        // The lambda captures wife and pregnantDuration from
                                        // buildEvent, so the pregnancy applies to the wife read
                                        // when the event was built.
                                        wife.pregnant();
                                        // Scheduling under this exact name is what makes
                                        // isEventTriggered refuse while the birth is pending;
                                        // pregnantDuration is passed as the delay.
                                        FSApp.userManager.userEvents.addEventScheduled(
                                                "GameEventPregnantBirthResult",
                                                "",
                                                pregnantDuration
                                        );
                                    }
                            ),
                            EventResponse.initResponse(
                                    "EventAngry",
                                    LanguageHelper.get("Evt0070Resp02Pre"),
                                    LanguageHelper.get("Evt0070Resp02Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxModifier),
                                            ResponseAction.initHappiness(-25),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -6)
                                    )),
                                    () -> {
                                        wife.pregnant();
                                        // Same scheduling as in the happy response, so either of
                                        // the first two responses leads to the same birth result.
                                        FSApp.userManager.userEvents.addEventScheduled(
                                                "GameEventPregnantBirthResult",
                                                "",
                                                pregnantDuration
                                        );
                                    }
                            ),
                            EventResponse.initConditionalResponse(
                                    !carriedChild,
                                    "EventAbortion",
                                    LanguageHelper.get("Evt0070Resp03Pre"),
                                    LanguageHelper.get("Evt0070Resp06Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxModifier),
                                            ResponseAction.initHappiness(-40),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -15)
                                    )),
                                    () -> {
                                        wife.pregnant();
                                        FSApp.userManager.userEvents.addEventScheduled(
                                                "GameEventPregnantBirthResult",
                                                "",
                                                pregnantDuration
                                        );
                                    }
                            ),
                            EventResponse.initConditionalResponse(
                                    carriedChild,
                                    "EventAbortion",
                                    LanguageHelper.get("Evt0070Resp04Pre"),
                                    LanguageHelper.get("Evt0070Resp04Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initHappiness(-20),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, -8)
                                    ))
                            )
                    ))
            );
        }

        // Reached when the wife record is missing or she is not alive.
        return null;
    }

    /**
     * Returns true, so the event is not limited to a single occurrence.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
