/*
 * Offers a player aged 30 or more whose avatar is not shaved a choice between a paid hair
 * transplant and two responses that call makeBald on the avatar. The transplant price is drawn
 * once per build and shown in its text in full comma format.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventBald
{
    public static boolean isEventTriggered()
    {
        // The age and avatar checks come before the roll, so the random draw happens only for
        // players who meet both.
        return FSApp.userManager.userPlayer.age >= 30 && !FSApp.userManager.userPlayer.avatar.isShaved() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20);
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        // The same rounded money value is shown in the text and charged through initMoney(-money),
        // so the displayed and charged prices agree.
        int money = Helper.roundMoney(HelperMaths.randomInt(100000, 200000));

        String amount = Helper.commasToMoney(money);

        // The transplant adds 50 happiness. The two shave responses add 20 and 10 happiness and
        // carry runnables that call makeBald with true and false respectively.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0010"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventHairTransplant", LanguageHelper.get("Evt0010Resp01a", Arrays.asList(amount)), LanguageHelper.get("Evt0010Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-money),
                                        ResponseAction.initHappiness(50)
                                ))
                        ),
                        EventResponse.initResponse("EventHairShave", LanguageHelper.get("Evt0010Resp02a"), LanguageHelper.get("Evt0010Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initHappiness(20)
                                )),
                                    () ->FSApp.userManager.userPlayer.avatar.makeBald(true)
                        ),
                        EventResponse.initResponse("EventHairShave", LanguageHelper.get("Evt0010Resp03a"), LanguageHelper.get("Evt0010Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initHappiness(10)
                                )),
                                    () -> FSApp.userManager.userPlayer.avatar.makeBald(false)
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return false;
    }
}
