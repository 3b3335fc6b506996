/*
 * Offers a player with reputation of at least 92 three book deals of rising cost, each with a
 * randomly sized payout, or a refusal that grants experience. buildEvent draws one multiplier and
 * derives all three payouts from it. Each paying response charges its cost at once, and its
 * runnable schedules GameEventAutobiographyResult WEEKS_IN_YEAR later with data in the form
 * cost|payout. The result event splits that string, so the format here and the parsing there must
 * stay in step.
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

public class GameEventAutobiography
{
    public static boolean isEventTriggered()
    {
        // The roll comes first; the reputation floor of 92 is checked only when the roll passes.
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 20) && FSApp.userManager.userPlayer.getReputation() >= 92f;
    }

    public static Event buildEvent(final Context context, String eventData)
    {
        float multiplier;
        // Buckets the draw into multiplier bands: 0–1 give 0.5 to 1, 2–4 give 1 to 2, 5–7 give 2
        // to 4, and 8–9 give 4 to 6. default shares the lowest band, so any other value the draw
        // returns, such as 10, still assigns multiplier.
        switch (HelperMaths.randomInt(0, 10))
        {
            case 0:
            case 1:
            default:
                multiplier = HelperMaths.randomFloat(0.5f, 1f);
                break;
            case 2:
            case 3:
            case 4:
                multiplier = HelperMaths.randomFloat(1f, 2f);
                break;
            case 5:
            case 6:
            case 7:
                multiplier = HelperMaths.randomFloat(2f, 4f);
                break;
            case 8:
            case 9:
                multiplier = HelperMaths.randomFloat(4f, 6f);
                break;
        }

        // Each payout scales its deal's cost by the same multiplier, is truncated to int, and is
        // then passed to roundDownToMostSignificantDigits with 2. A multiplier of 1.5 gives raw
        // values of 75000, 150000 and 300000, so a payout can land below or above its cost of
        // 50000, 100000 or 200000.
        int first = (int)Helper.roundDownToMostSignificantDigits((int)(multiplier * 50000), 2);
        int second = (int)Helper.roundDownToMostSignificantDigits((int)(multiplier * 100000), 2);
        int third = (int)Helper.roundDownToMostSignificantDigits((int)(multiplier * 200000), 2);
        // These are captured by the runnables below, which run when a response is chosen rather
        // than during this build.
        int finalFirst = first;
        int finalSecond = second;
        int finalThird = third;

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0041"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventBook", LanguageHelper.get("Evt0041Resp01Pre", Arrays.asList(Helper.moneyToShorthand(50000))), LanguageHelper.get("Evt0041RespPost"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-50000)
                                )),
                                    () ->
                                    {
                                        // Builds the cost|payout string parsed by
                                        // GameEventAutobiographyResult; the literal cost must
                                        // match the initMoney charge above it.
                                        String result = 50000 + "|" + finalFirst;
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventAutobiographyResult", result, GameGlobals.WEEKS_IN_YEAR);
                                    }
                        ),
                        EventResponse.initResponse("EventBook", LanguageHelper.get("Evt0041Resp02Pre", Arrays.asList(Helper.moneyToShorthand(100000))), LanguageHelper.get("Evt0041RespPost"),
                                    new ArrayList<>(Arrays.asList(
                                            ResponseAction.initMoney(-100000)
                                    )),
                                    () ->
                                    {
                                        String result = 100000 + "|" + finalSecond;
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventAutobiographyResult", result, GameGlobals.WEEKS_IN_YEAR);
                                    }
                        ),
                        EventResponse.initResponse("EventBook", LanguageHelper.get("Evt0041Resp03Pre", Arrays.asList(Helper.moneyToShorthand(200000))), LanguageHelper.get("Evt0041RespPost"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(-200000)
                                )),
                                new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        // Anonymous-class form of the same scheduling step as the
                                        // two lambdas above, with the 200000 deal's cost and
                                        // payout.
                                        String result = 200000 + "|" + finalThird;
                                        FSApp.userManager.userEvents.addEventScheduled("GameEventAutobiographyResult", result, GameGlobals.WEEKS_IN_YEAR);
                                    }
                                }
                        ),
                        EventResponse.initResponse("EventNo", LanguageHelper.get("Evt0041Resp04Pre"), LanguageHelper.get("Evt0041Resp04Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initExp(60)
                                )))
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return false;
    }
}
