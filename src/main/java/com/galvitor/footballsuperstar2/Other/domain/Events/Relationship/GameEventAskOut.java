/*
 * Builds a random ask-out event for a single player. isEventTriggered gates it on age, a random
 * roll and having no partner. buildEvent then rolls one success flag and picks one of seven
 * scenario builders, each given a freshly built prospective partner. Each builder assembles a
 * localized description and a list of responses, where accepting can raise happiness and add that
 * person as a relationship, and wraps them in an Event at EVENT_COST_AFFORD_ONLY. The class keeps
 * no state of its own; player data is read through FSApp.userManager.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Relationship;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

// triggered when the user is single; offers a chance to start a relationship.
public class GameEventAskOut {

    /**
     * Returns true only when the player is at least 17, the oneInXChance roll with WEEKS_IN_YEAR*2
     * succeeds, and getPartner() returns null. The || chain short-circuits left to right. An
     * under-17 player never draws a random number, and the partner lookup only runs once the roll
     * has succeeded. Reordering the terms would change how often the random source is consumed,
     * but not which players qualify.
     */
    public static boolean isEventTriggered() {

        // The boundary is inclusive of 17: a 17-year-old passes this check and a 16-year-old is
        // rejected before any roll.
        if (FSApp.userManager.userPlayer.age < 17 ||
                !HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*2) ||
                FSApp.userManager.userRelationships.getPartner() != null) {
            return false;
        }

        return true;
    }

    /**
     * Always true; this class places no limit on how many times the event can be offered.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }

    /**
     * Rolls isMet once and hands that same flag to whichever scenario is chosen, so the success or
     * failure of accepting is fixed before the player sees the event. The context and eventID
     * arguments are forwarded unchanged to the builder.
     */
    public static Event buildEvent(Context context, String eventID) {

        // decides whether saying yes succeeds.
        boolean isMet = HelperMaths.randomBoolean();
        // Every branch of the switch assigns a new Event, including the default, so the returned
        // value is never null.
        Event event = null;

        // Case 0 shares its label with default, so a roll outside 1..6 falls back to girl1 rather
        // than leaving event unassigned. Cases 0 to 4 are the girl scenarios and cases 5 and 6 the
        // boy scenarios.
        switch (HelperMaths.randomInt(0, 7)) {
            // A person is built inside each case, so only the branch actually taken creates one;
            // girl cases use buildGirlfreind.
            case 0 : default : event = girl1(context, eventID, isMet, RelationshipPerson.buildGirlfreind()); break;
            case 1 : event = girl2(context, eventID, isMet, RelationshipPerson.buildGirlfreind()); break;
            case 2 : event = girl3(context, eventID, isMet, RelationshipPerson.buildGirlfreind()); break;
            case 3 : event = girl4(context, eventID, isMet, RelationshipPerson.buildGirlfreind()); break;
            case 4 : event = girl5(context, eventID, isMet, RelationshipPerson.buildGirlfreind()); break;
            // The two boy cases switch the person builder to buildBoyfriend but receive the same
            // isMet flag as the girl cases.
            case 5 : event = boy1(context, eventID, isMet, RelationshipPerson.buildBoyfriend()); break;
            case 6 : event = boy2(context, eventID, isMet, RelationshipPerson.buildBoyfriend()); break;
        }

        return event;
    }

    /**
     * Three responses: two yes entries sharing the id "EventYes" and the same prompt text but
     * built with opposite conditions (isMet and !isMet), then one no entry with an empty action
     * list. The isMet entry carries a happiness gain from randomInt(10, 21) plus
     * initRelationshipAdd for the date. The !isMet entry only carries a happiness change of -2 and
     * adds nobody. The happiness gain is rolled now, while building, so it is already fixed when
     * the player answers.
     */
    public static Event girl1(Context context, String eventID, boolean isMet, RelationshipPerson date) {
        // dating event - girl
        String description = LanguageHelper.get("Evt0077");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initConditionalResponse(
                                isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0077Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initConditionalResponse(
                                !isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0077Resp02Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(-2)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0077Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        // Every scenario in this class returns its Event with EVENT_COST_AFFORD_ONLY, whereas the
        // birthday gift events use EVENT_COST_ANY.
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }

    /**
     * Same three-response layout and action values as girl1, with its own description and yes
     * result texts. The yes prompt and the whole no response reuse Evt0077 keys, so editing those
     * strings also changes what girl1 shows.
     */
    public static Event girl2(Context context, String eventID, boolean isMet, RelationshipPerson date) {
        // dating event - girl
        String description = LanguageHelper.get("Evt0079");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initConditionalResponse(
                                isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0079Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initConditionalResponse(
                                !isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0079Resp02Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(-2)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0077Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }



    /**
     * Same conditional yes pair and no response as girl1. Only the yes and no prompts reuse
     * Evt0077 keys; the description and all three result texts come from Evt0080 keys.
     */
    public static Event girl3(Context context, String eventID, boolean isMet, RelationshipPerson date) {

        // dating event - girl
        String description = LanguageHelper.get("Evt0080");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initConditionalResponse(
                                isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0080Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initConditionalResponse(
                                !isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0080Resp02Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(-2)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0080Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }

    /**
     * Ignores isMet. Its yes response is built with initResponse rather than the conditional form,
     * so accepting always carries the happiness roll and the relationship add, and there is no
     * failure outcome. The no response reuses girl1's prompt with its own result text and has no
     * actions.
     */
    public static Event girl4(Context context, String eventID, boolean isMet, RelationshipPerson date) {

        // dating event - girl
        String description = LanguageHelper.get("Evt0081");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0081Resp01Pre"),
                                LanguageHelper.get("Evt0081Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0081Resp02Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }

    /**
     * Same layout and action values as girl1, with Evt0083 keys for the description and all three
     * result texts. The yes and no prompts are shared with girl1 through Evt0077 keys.
     */
    public static Event girl5(Context context, String eventID, boolean isMet, RelationshipPerson date) {
        // dating event - girl
        String description = LanguageHelper.get("Evt0083");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initConditionalResponse(
                                isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0083Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initConditionalResponse(
                                !isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0077Resp01Pre"),
                                LanguageHelper.get("Evt0083Resp02Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(-2)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0083Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }

    /**
     * Also ignores isMet. It has one unconditional yes response carrying the happiness roll and
     * the relationship add. It is followed by two separate responses that both use the id
     * "EventNo", each with different prompt and result texts and an empty action list.
     */
    public static Event boy1(Context context, String eventID, boolean isMet, RelationshipPerson date) {
        // dating event - boy
        String description = LanguageHelper.get("Evt0078");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initResponse(
                                "EventYes",
                                LanguageHelper.get("Evt0078Resp01Pre"),
                                LanguageHelper.get("Evt0078Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0078Resp02Pre"),
                                LanguageHelper.get("Evt0078Resp02Post"),
                                new ArrayList<ResponseAction>()
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0078Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }

    /**
     * Uses isMet like girl1, but the conditional yes pair has its own Evt0082 prompts. It adds a
     * fourth response, "EventChat", with no actions, between the yes pair and a no response. That
     * no response reuses girl1's Evt0077Resp03 prompt and result texts.
     */
    public static Event boy2(Context context, String eventID, boolean isMet, RelationshipPerson date) {

        // dating event - boy
        String description = LanguageHelper.get("Evt0082");

        // define some generic responses
        ArrayList<EventResponse> eventResponses = new ArrayList<EventResponse>(
                Arrays.asList(
                        EventResponse.initConditionalResponse(
                                isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0082Resp01Pre"),
                                LanguageHelper.get("Evt0082Resp01Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(HelperMaths.randomInt(10, 21)),
                                                ResponseAction.initRelationshipAdd(date)
                                        )
                                )
                        ),
                        EventResponse.initConditionalResponse(
                                !isMet,
                                "EventYes",
                                LanguageHelper.get("Evt0082Resp02Pre"),
                                LanguageHelper.get("Evt0082Resp02Post"),
                                new ArrayList<ResponseAction>(
                                        Arrays.asList(
                                                ResponseAction.initHappiness(-2)
                                        )
                                )
                        ),
                        EventResponse.initResponse(
                                "EventChat",
                                LanguageHelper.get("Evt0082Resp03Pre"),
                                LanguageHelper.get("Evt0082Resp03Post"),
                                new ArrayList<ResponseAction>()
                        ),
                        EventResponse.initResponse(
                                "EventNo",
                                LanguageHelper.get("Evt0077Resp03Pre"),
                                LanguageHelper.get("Evt0077Resp03Post"),
                                new ArrayList<ResponseAction>()
                        )
                )
        );

        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                description,
                eventResponses
        );
    }
}
