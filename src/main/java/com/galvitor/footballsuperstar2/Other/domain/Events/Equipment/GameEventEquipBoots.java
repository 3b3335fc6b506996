/*
 * Offers a one-time free choice of boots early in the first game year. isEventTriggered fires only
 * when the player owns no boots, the year is the start year, and the week is exactly
 * INTRO_WEEK_COUNT + 5. isMultipleAllowed returns false. buildEvent sorts the available boots by
 * cost, keeps the last three in that order, shuffles them and offers each one. A refusal instead
 * raises Confidence and Determination by 2 each.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Equipment;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventEquipBoots {

    public static boolean isEventTriggered() {
        // Already has boots
        if (FSApp.userManager.userEquipment.hasBoot()) {
            return false;
        }
        // Both the year and the week must match exactly. If no check runs in that single week,
        // this code offers no later chance.
        return FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear()
                && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.INTRO_WEEK_COUNT + 5;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static Event buildEvent(Context context, String name) {
        // The last three entries of the sorted list are kept. At least three boots must be
        // available, because subList with a negative start index throws IndexOutOfBoundsException.
        ArrayList<EquipmentBoot> allBoots = SortHelper.sortEquipmentBootsByCost(FSApp.userManager.userEquipment.equipmentAvailable);
        // Pick top 3
        ArrayList<EquipmentBoot> boots = Helper.shuffleNSArray(new ArrayList<>(allBoots.subList((allBoots.size() - 3), allBoots.size())));

        // After the shuffle, the Resp01 to Resp03 texts are not tied to any particular boot. Each
        // response shows its own boot's image.
        EquipmentBoot boot1 = boots.get(0);
        EquipmentBoot boot2 = boots.get(1);
        EquipmentBoot boot3 = boots.get(2);

        ArrayList<EventResponse> responses = new ArrayList<>(Arrays.asList(
                EventResponse.initResponse(boot1.image,
                        LanguageHelper.get("Evt0103Resp01Pre"),
                        LanguageHelper.get("Evt0103Resp01Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initGetBoots(boot1)))

                ),
                EventResponse.initResponse(boot2.image,
                        LanguageHelper.get("Evt0103Resp02Pre"),
                        LanguageHelper.get("Evt0103Resp02Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initGetBoots(boot2)))

                ),
                EventResponse.initResponse(boot3.image,
                        LanguageHelper.get("Evt0103Resp03Pre"),
                        LanguageHelper.get("Evt0103Resp03Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initGetBoots(boot3)))

                ),
                EventResponse.initResponse("eventno",
                        LanguageHelper.get("Evt0103Resp04Pre"),
                        LanguageHelper.get("Evt0103Resp04Post"),
                        new ArrayList<>(Arrays.asList(
                                ResponseAction.initAbility("Confidence", 2),
                                ResponseAction.initAbility("Determination", 2)))

                )

        ));

        // None of these responses carries a money action, and the event uses EVENT_COST_ANY.
        return new Event(GameGlobals.EVENT_COST_ANY, LanguageHelper.get("Evt0103"), responses);
    }
}
