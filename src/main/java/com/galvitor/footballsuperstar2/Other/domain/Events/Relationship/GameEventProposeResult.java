/*
 * Builds the wedding event that follows an accepted proposal and lets the player choose how much
 * to spend. Random triggering never selects it, so it appears only when scheduled, as
 * GameEventPropose does. buildEvent requires hasRelationship to report a boyfriend or a
 * girlfriend. It derives four prices from one reputation reading, calls userRelationships.marry(),
 * and offers four tiers whose cost, happiness and relationship gains fall together. The player's
 * current balance goes into the event text so it can be compared with each tier's price.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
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

public class GameEventProposeResult {

    /**
     * Always false, so the random event pass never selects this event.
     */
    public static boolean isEventTriggered() {
        return false;
    }

    /**
     * Returns null when hasRelationship reports neither a boyfriend nor a girlfriend.
     */
    public static Event buildEvent(Context context, String nextEventGuid) {
        if (
            FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_BOYFRIEND, true) ||
            FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_GIRLFRIEND, true)
        ) {
            // Read once and reused for all four price mappings, so every tier uses the same
            // reputation.
            float reputation = FSApp.userManager.userPlayer.getReputation();
            // The balance is only displayed in the event text and does not cap any tier's price.
            long availableMoney = FSApp.userManager.userFinance.getBalance();
            // Tier 1, the most expensive wedding: the arguments pair reputation 0 to
            // MAX_REPUTATION_LEVEL with 100,000 to 1,000,000.
            int maxAmount1 = (int) HelperMaths.map(
                    reputation,
                    0,
                    GameGlobals.MAX_REPUTATION_LEVEL,
                    100000.0F,
                    1E06F
            );

            // Tier 2 spans 25,000 to 250,000 over the same reputation range, a quarter of tier 1's
            // ends.
            int maxAmount2 = (int) HelperMaths.map(
                    reputation,
                    0,
                    GameGlobals.MAX_REPUTATION_LEVEL,
                    25000.0F,
                    250000.0F
            );

            // Tier 3 spans 5,000 to 50,000, a fifth of tier 2's ends.
            int maxAmount3 = (int) HelperMaths.map(
                    reputation,
                    0,
                    GameGlobals.MAX_REPUTATION_LEVEL,
                    5000.0F,
                    50000.0F
            );

            // Tier 4 spans 1,000 to 10,000, a fifth of tier 3's ends; in every tier the top end is
            // ten times the bottom.
            int maxAmount4 = (int) HelperMaths.map(
                    reputation,
                    0,
                    GameGlobals.MAX_REPUTATION_LEVEL,
                    1000.0F,
                    10000.0F
            );

            // Each price is rounded to one significant digit, so the shorthand text and the money
            // deducted use the same figure; the four calls differ only in which amount they round.
            maxAmount1 = (int) Helper.roundDownToMostSignificantDigits(
                    maxAmount1,
                    1
            );

            maxAmount2 = (int) Helper.roundDownToMostSignificantDigits(
                    maxAmount2,
                    1
            );

            maxAmount3 = (int) Helper.roundDownToMostSignificantDigits(
                    maxAmount3,
                    1
            );

            maxAmount4 = (int) Helper.roundDownToMostSignificantDigits(
                    maxAmount4,
                    1
            );

            // Marriage is applied here while the event is built, before the player picks a tier,
            // and each response also carries initRelationshipMarry.
            FSApp.userManager.userRelationships.marry();

            // Tiers 1 to 4 raise happiness by 200, 100, 50 or 25 and relationship happiness by 20,
            // 10, 5 or 2. Both RELATION_HUSBAND and RELATION_WIFE get the bonus, since the partner
            // may have been a boyfriend or a girlfriend.
            return new Event(
                    GameGlobals.EVENT_COST_ANY,
                    LanguageHelper.get(
                            "Evt0069",
                            Arrays.asList(
                                    Helper.moneyToShorthand(
                                            availableMoney
                                    )
                            )
                    ),
                    new ArrayList<>(Arrays.asList(
                            EventResponse.initResponse(
                                    "EventMarry1",
                                    LanguageHelper.get(
                                            "Evt0069Resp01Pre",
                                            Arrays.asList(
                                                    Helper.moneyToShorthand(maxAmount1)
                                            )
                                    ),
                                    LanguageHelper.get("Evt0069Resp01Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxAmount1),
                                            ResponseAction.initHappiness(200),
                                            ResponseAction.initRelationshipMarry(),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 20),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 20)
                                    ))
                            ),
                            EventResponse.initResponse(
                                    "EventMarry2",
                                    LanguageHelper.get(
                                            "Evt0069Resp02Pre",
                                            Arrays.asList(
                                                    Helper.moneyToShorthand(maxAmount2)
                                            )
                                    ),
                                    LanguageHelper.get("Evt0069Resp02Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxAmount2),
                                            ResponseAction.initHappiness(100),
                                            ResponseAction.initRelationshipMarry(),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 10),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 10)
                                    ))
                            ),
                            EventResponse.initResponse(
                                    "EventMarry3",
                                    LanguageHelper.get(
                                            "Evt0069Resp03Pre",
                                            Arrays.asList(
                                                    Helper.moneyToShorthand(maxAmount3)
                                            )
                                    ),
                                    LanguageHelper.get("Evt0069Resp03Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxAmount3),
                                            ResponseAction.initHappiness(50),
                                            ResponseAction.initRelationshipMarry(),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 5),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 5)
                                    ))
                            ),
                            EventResponse.initResponse(
                                    "EventMarry4",
                                    LanguageHelper.get(
                                            "Evt0069Resp04Pre",
                                            Arrays.asList(
                                                    Helper.moneyToShorthand(maxAmount4)
                                            )
                                    ),
                                    LanguageHelper.get("Evt0069Resp04Post"),
                                    new ArrayList<ResponseAction>(Arrays.asList(
                                            ResponseAction.initMoney(-maxAmount4),
                                            ResponseAction.initHappiness(25),
                                            ResponseAction.initRelationshipMarry(),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_HUSBAND, 2),
                                            ResponseAction.initRelationshipHappy(RelationshipType.RELATION_WIFE, 2)
                                    ))
                            )
                    ))
            );
        }

        // Reached when neither partner type is reported.
        return null;
    }

    /**
     * Returns false, unlike the proposal event, so multiple instances are not allowed.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
