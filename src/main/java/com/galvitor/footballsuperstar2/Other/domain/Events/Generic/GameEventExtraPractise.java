/*
 * Builds a training event that offers four randomly chosen abilities and lets the player put a
 * fixed amount of experience into one of them. isEventTriggered fires only for an uninjured
 * player. buildEvent picks the abilities and reads each one's current experience to show progress
 * in the prompt. It gives every response the same experience amount, derived from reputation.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventExtraPractise {

    public static boolean isMultipleAllowed() {
        return true;
    }

    public static boolean isEventTriggered() {
        // An injured player never gets this event; otherwise the roll is oneInXChance with
        // WEEKS_IN_YEAR.
        if (!FSApp.userManager.userPlayer.isInjured()) {
            if (HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR)) {
                return true;
            }
        }
        return false;
    }

    public static Event buildEvent(Context context, String initialResp) {
        // The candidate key list depends on whether the player's role is GK. Four keys are picked
        // at random and sorted by display name, so the responses appear in the order of the names
        // the player reads. The fixed indexes 0 to 3 below need at least four keys back from the
        // pick.
        ArrayList<String> abilityKeys = SortHelper.sortAbilityKeysByDisplayName(HelperMaths.pickRandomFromArray(UserAbilities.listAllAbilityKeys(false, FSApp.userManager.userPlayer.role == FootyRole.GK), 4));
        AbilityLevel al1, al2, al3, al4;
        al1 = FSApp.userManager.userPlayer.abilities.getAbility(abilityKeys.get(0));
        al2 = FSApp.userManager.userPlayer.abilities.getAbility(abilityKeys.get(1));
        al3 = FSApp.userManager.userPlayer.abilities.getAbility(abilityKeys.get(2));
        al4 = FSApp.userManager.userPlayer.abilities.getAbility(abilityKeys.get(3));

        String abilityDisplay1 = UserAbilities.getAbilityDisplayName(abilityKeys.get(0));
        String abilityDisplay2 = UserAbilities.getAbilityDisplayName(abilityKeys.get(1));
        String abilityDisplay3 = UserAbilities.getAbilityDisplayName(abilityKeys.get(2));
        String abilityDisplay4 = UserAbilities.getAbilityDisplayName(abilityKeys.get(3));

        // Progress is shown as current experience over the maximum for the ability's present
        // level, for example 40/100, and is quoted in that response's prompt.
        String progress_response1 = al1.currentExp+"/"+al1.getMaxExpForCurrentLevel();
        String progress_response2 = al2.currentExp+"/"+al2.getMaxExpForCurrentLevel();
        String progress_response3 = al3.currentExp+"/"+al3.getMaxExpForCurrentLevel();
        String progress_response4 = al4.currentExp+"/"+al4.getMaxExpForCurrentLevel();

        int repCap = (int)FSApp.userManager.userPlayer.getReputation();
        // Reputation is truncated to an int and mapped from 10..MAX_REPUTATION_LEVEL onto 5..30,
        // so reputation 10 gives 5 experience and the maximum gives 30. This one value is shared
        // by all four choices, so they differ only in which ability gains it.
        int exp = (int)HelperMaths.map(repCap,10,GameGlobals.MAX_REPUTATION_LEVEL,5.0f,30.0f);

        // Each response uses its own text keys, 01 to 04, and holds a single ability action for
        // the key at the same index as its display name and progress string.
        Event event = new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0037"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("RewardAbility",
                                LanguageHelper.get("Evt0037Resp01a", Arrays.asList(abilityDisplay1, progress_response1)),
                                LanguageHelper.get("Evt0037Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(abilityKeys.get(0), exp)
                        ))),
                        EventResponse.initResponse("RewardAbility",
                                LanguageHelper.get("Evt0037Resp02a", Arrays.asList(abilityDisplay2, progress_response2)),
                                LanguageHelper.get("Evt0037Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(abilityKeys.get(1),exp)
                        ))),
                        EventResponse.initResponse("RewardAbility",
                                LanguageHelper.get("Evt0037Resp03a", Arrays.asList(abilityDisplay3, progress_response3)),
                                LanguageHelper.get("Evt0037Resp03b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(abilityKeys.get(2),exp)
                        ))),
                        EventResponse.initResponse("RewardAbility",
                                LanguageHelper.get("Evt0037Resp04a", Arrays.asList(abilityDisplay4, progress_response4)),
                                LanguageHelper.get("Evt0037Resp04b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility(abilityKeys.get(3),exp)
                        )))
                ))
        );
        return event;
    }
}
