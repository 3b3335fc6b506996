/*
 * Fires a one-time interview event in week 46 of the career's start year. The user picks a
 * football, physical or mental focus. Every focus gives Confidence 3, then 5, 3 and 1 points to
 * the first three keys of a freshly shuffled ability list for that category. The three key lists
 * are built and shuffled before the event is created, so each response's targets are fixed when
 * the event is built, not when a response is chosen.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventLocalInterview {

    public static boolean isEventTriggered() {
        // Both conditions must match, and the current year must equal GameFactory.getStartYear(),
        // so the event can come up only once in a career. It happens in week 46 of that first
        // year.
        return (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() &&
                FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 46);
    }

    public static boolean isMultipleAllowed() { return false; }

    public static Event buildEvent(Context context, String playerName) {

        // Goalkeepers get their own football ability keys, chosen by the role check in the second
        // argument.
        ArrayList<String> fullFootySkillKeys = UserAbilities.listOfFootyAbilityKeys(false,
                FSApp.userManager.userPlayer.role == FootyRole.GK);
        // The physical and mental lists take only the first flag. Each list must hold at least
        // three keys, because get(2) is read below.
        ArrayList<String> fullPhysicalSkillKeys = UserAbilities.listOfPhysicalAbilityKeys(false);
        ArrayList<String> fullMentalSkillKeys = UserAbilities.listOfMentalAbilityKeys(false);

        // Each category is shuffled on its own. Its first three entries become the 5, 3 and 1
        // point rewards, so different events can raise different abilities.
        ArrayList<String> randFootySkillKeys = Helper.shuffleNSArray(fullFootySkillKeys);
        ArrayList<String> randPhysicalSkillKeys = Helper.shuffleNSArray(fullPhysicalSkillKeys);
        ArrayList<String> randMentalSkillKeys = Helper.shuffleNSArray(fullMentalSkillKeys);

        // All three responses share the same shape, with Confidence 3 and then 5, 3 and 1 on the
        // first three shuffled keys. Only the category differs.
        return new Event(GameGlobals.EVENT_COST_ANY,
                LanguageHelper.get("Evt0128"),
                new ArrayList<EventResponse>(Arrays.asList(
                        EventResponse.initResponse("EventFootball",
                                LanguageHelper.get("Evt0128Resp01a"),
                                LanguageHelper.get("Evt0128Resp01b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 3),
                                        ResponseAction.initAbility(randFootySkillKeys.get(0), 5),
                                        ResponseAction.initAbility(randFootySkillKeys.get(1), 3),
                                        ResponseAction.initAbility(randFootySkillKeys.get(2), 1)
                                ))),
                        EventResponse.initResponse("EventPhysical",
                                LanguageHelper.get("Evt0128Resp02a"),
                                LanguageHelper.get("Evt0128Resp02b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 3),
                                        ResponseAction.initAbility(randPhysicalSkillKeys.get(0), 5),
                                        ResponseAction.initAbility(randPhysicalSkillKeys.get(1), 3),
                                        ResponseAction.initAbility(randPhysicalSkillKeys.get(2), 1)
                                ))),
                        EventResponse.initResponse("EventMental",
                                LanguageHelper.get("Evt0128Resp03a"),
                                LanguageHelper.get("Evt0128Resp03b"),
                                new ArrayList<ResponseAction>(Arrays.asList(
                                        ResponseAction.initAbility("Confidence", 3),
                                        ResponseAction.initAbility(randMentalSkillKeys.get(0), 5),
                                        ResponseAction.initAbility(randMentalSkillKeys.get(1), 3),
                                        ResponseAction.initAbility(randMentalSkillKeys.get(2), 1)
                                )))
                ))
        );
    }
}
