/*
 * Builds a one-off event about a randomly chosen teammate and the player's 4x4 lifestyle item.
 * isEventTriggered decides whether the event fires. buildEvent looks up the item, picks a teammate
 * with pickTeammate, rolls two random values and returns an event with six responses. The rolls
 * decide which of the conditional responses get a true flag. After a punch, teammate happiness
 * rises by 4. After running, it falls by 3. The run-and-lose and car-lost responses also remove
 * the 4x4.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleType;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventLife4x4Steal {

    /**
     * Single source of the lifestyle type. The ownership check, the item lookup and both remove
     * actions all use it, so changing it here retargets the whole event.
     */
    public static LifestyleType getLifestyleItem() {
        return LifestyleType.LIFE_MOTOR_4X4;
    }

    /**
     * All four conditions must hold: the player has a team, owns the 4x4 and has a reputation of
     * at least 85. The one-in-(10 × WEEKS_IN_YEAR) roll comes last, and because && short-circuits
     * it is only rolled once the other checks pass. The team check also protects pickTeammate,
     * which reads the team's players.
     */
    public static boolean isEventTriggered() {
        return FSApp.userManager.userPlayer.hasTeam() && FSApp.userManager.userPlayer.isLifestyleBought(getLifestyleItem()) && FSApp.userManager.userPlayer.getReputation() >= 85 && HelperMaths.oneInXChance(10 * GameGlobals.WEEKS_IN_YEAR);
    }

    public static Event buildEvent(Context context, String eventID) {
        // Returns null instead of an event when the lifestyle handler has no item for this type.
        // The item's icon is needed by the last response.
        LifestyleItem item = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(GameEventLife4x4Steal.getLifestyleItem());
        if (item == null) return null;

        Event event;

        FootyPlayer steal = pickTeammate();

        // Each punch response is tied to one value of outcome: 0 for the plain punch, 1 for the
        // teammate-injured variant, and 2 for the player-injured variant, which adds two injury
        // weeks for the player.
        int outcome = HelperMaths.randomInt(0, 3);
        // escapeChance goes to the plain run response and its negation to the run-and-lose
        // response, so exactly one of the two carries a true flag.
        boolean escapeChance = HelperMaths.randomBoolean();

        // The chosen teammate's name and surname are passed into the event text. Several response
        // texts also take the surname, so the same player is referred to throughout.
        event = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY, LanguageHelper.get("Evt0114", Arrays.asList(steal.getName(), steal.surname)),
                new ArrayList<>(Arrays.asList(

                        // Punch
                        EventResponse.initConditionalResponse(outcome == 0, "EventPunch", LanguageHelper.get("Evt0114Resp01Pre"), LanguageHelper.get("Evt0114Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 4)
                                ))),
                        // Punch, teammate injured
                        EventResponse.initConditionalResponse(outcome == 1, "EventPunch", LanguageHelper.get("Evt0114Resp02Pre"), LanguageHelper.get("Evt0114Resp02Post", Arrays.asList(steal.surname)),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 4)
                                )), steal.addInjuryWeeks(2, "")),

                        // Punch, player injured
                        EventResponse.initConditionalResponse(outcome == 2, "EventPunch", LanguageHelper.get("Evt0114Resp03Pre"), LanguageHelper.get("Evt0114Resp03Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 4),
                                        ResponseAction.initInjuryWeeks(2)
                                ))),

                        // Run
                        EventResponse.initConditionalResponse(escapeChance, "EventRun", LanguageHelper.get("Evt0114Resp04Pre"), LanguageHelper.get("Evt0114Resp04Post", Arrays.asList(steal.surname, steal.surname)),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -3)
                                ))),

                        // Run, car lost
                        EventResponse.initConditionalResponse(!escapeChance, "EventRun", LanguageHelper.get("Evt0114Resp05Pre"), LanguageHelper.get("Evt0114Resp05Post", Arrays.asList(steal.surname, steal.surname)),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initLifeStyleRemove(getLifestyleItem()),
                                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, -3)
                                ))),

                        // Car lost
                        EventResponse.initResponse(item.icon, LanguageHelper.get("Evt0114Resp06Pre"), LanguageHelper.get("Evt0114Resp06Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initLifeStyleRemove(getLifestyleItem())
                                )))


                )));

        return event;
    }

    /**
     * Takes the user's team players, removes the user player from that list, then returns the only
     * element of a one-item random pick. It relies on the player having a team, which
     * isEventTriggered checks first.
     */
    public static FootyPlayer pickTeammate() {
        ArrayList<FootyPlayer> teammates = FSApp.userManager.userPlayer.team.getPlayers();
        ContainChecker.remove(teammates, FSApp.userManager.userPlayer);
        FootyPlayer footyPlayer1 = HelperMaths.pickRandomFromArray(teammates, 1).get(0);
        return footyPlayer1;
    }


    /**
     * Returns false, so this event reports that multiple instances are not allowed.
     */
    public static boolean isMultipleAllowed() {
        return false;
    }
}
