/*
 * Introduces social media once the career has run at least three years past the start year and the
 * player has no social media relationship. buildEvent creates and stores that relationship before
 * any response is chosen, so it exists whichever option the player picks. Once the relationship
 * exists, isEventTriggered turns false, which makes the event one-time. Each of the four responses
 * calls initSocialMediaUpgrade with its own index, 0 to 3. The order of the responses therefore
 * fixes which index goes with which platform title.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventSocialMediaIntro {
    public static boolean isEventTriggered() {
        // The year check is inclusive: with a start year of 2020, the event can first fire in
        // 2023. The relationship check keeps it from firing again after buildEvent has added the
        // relationship.
        return (FSApp.userManager.userSeason.getCurrentYear() >= GameFactory.getStartYear() + 3 &&
                !FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_SOCIAL_MEDIA, true));
    }

    public static Event buildEvent(Context context, String tag) {
        // Re-checking here stops a second social media relationship from being added if buildEvent
        // runs while one already exists, for example when it is built without passing the trigger
        // check first.
        if(!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_SOCIAL_MEDIA, true)) {
            RelationshipPerson socialMedia = RelationshipPerson.buildSocialMedia();
            // The relationship is stored as a side effect of building the event, not of answering
            // it. Building the event alone therefore makes the trigger above return false from
            // then on.
            FSApp.userManager.userRelationships.addRelationship(socialMedia);
        }

        // Each pre text describes its option. The post texts are what the player sees after
        // choosing.
        String description = LanguageHelper.get("Evt0147");

        String response01Title = "SocialFacebook";
        String response01Pre = LanguageHelper.get("Evt0147Resp01Pre");
        String response01Post = LanguageHelper.get("Evt0147Resp01Post");
        String response02Title = "SocialInstagram";
        String response02Pre = LanguageHelper.get("Evt0147Resp02Pre");
        String response02Post = LanguageHelper.get("Evt0147Resp01Post");
        String response03Title = "SocialTikTok";
        String response03Pre = LanguageHelper.get("Evt0147Resp03Pre");
        String response03Post = LanguageHelper.get("Evt0147Resp01Post");
        String response04Title = "SocialTwitter";
        String response04Pre = LanguageHelper.get("Evt0147Resp04Pre");
        String response04Post = LanguageHelper.get("Evt0147Resp01Post");

        // The index passed to initSocialMediaUpgrade follows the list position: Facebook 0,
        // Instagram 1, TikTok 2, Twitter 3. Reordering the responses without also changing these
        // arguments would give a platform the wrong index.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,

                new ArrayList<>(Arrays.asList(

                        // FACEBOOK
                        EventResponse.initResponse(
                                response01Title,
                                response01Pre,
                                response01Post,

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initSocialMediaUpgrade(0)
                                ))
                        ),

                        // INSTAGRAM
                        EventResponse.initResponse(
                                response02Title,
                                response02Pre,
                                response02Post,

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initSocialMediaUpgrade(1)
                                ))
                        ),

                        // TIKTOK
                        EventResponse.initResponse(
                                response03Title,
                                response03Pre,
                                response03Post,

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initSocialMediaUpgrade(2)
                                ))
                        ),

                        // TWITTER
                        EventResponse.initResponse(
                                response04Title,
                                response04Pre,
                                response04Post,

                                // Actions
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initSocialMediaUpgrade(3)
                                ))
                        )
                ))
        );
    }

    /**
     * Returning false keeps at most one copy of this event, which matches its single-use trigger.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
