/*
 * Builds an event for an uninjured player with reputation of at least 80 that offers one of two
 * "yes" deals, picked at random, plus a refusal. buildEvent draws the deal choice and the follower
 * count once per build, and isMultipleAllowed returns false.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventYouTubeSkills
{
    public static boolean isEventTriggered()
    {
        // Evaluated left to right with short-circuiting: the random roll happens only for an
        // uninjured player, and the reputation floor of 80 is read last.
        return !FSApp.userManager.userPlayer.isInjured() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 10) && FSApp.userManager.userPlayer.getReputation() >= 80f;
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        // Decides between the two conditional responses below; they use firstOption and
        // !firstOption, so exactly one of their conditions is true.
        boolean firstOption = HelperMaths.randomBoolean();

        // Shared by both yes deals; the second deal grants half of it with integer division, e.g.
        // 175001 followers becomes 87500.
        int followers = HelperMaths.randomInt(100000, 250000);

        // The first yes deal adds an endorsement slot and the full follower count, and the second
        // has no slot and half the followers. Both skip one practice and add 10 fan happiness,
        // while the refusal has no actions.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0136"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initConditionalResponse(firstOption, "EventYes", LanguageHelper.get("Evt0136Resp01Pre"), LanguageHelper.get("Evt0136Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initPractiseSkip(1),
                                        ResponseAction.initUnlockEndorseSlot(),
                                        ResponseAction.initSocialMediaFollowers(followers),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 10)
                                ))
                        ),
                        EventResponse.initConditionalResponse(!firstOption, "EventYes", LanguageHelper.get("Evt0136Resp02Pre"), LanguageHelper.get("Evt0136Resp02Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initPractiseSkip(1),
                                        ResponseAction.initSocialMediaFollowers(followers / 2),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 10)
                                ))
                        ),
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0136Resp03Pre"), LanguageHelper.get("Evt0136Resp03Post"),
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
