/*
 * Reports how a scheduled book deal turned out and pays its payout. isEventTriggered returns
 * false, so the event arrives through scheduled data such as the autobiography event's cost|payout
 * string.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventAutobiographyResult
{
    public static boolean isEventTriggered()
    {
        return false;
    }

    public static Event buildEvent(Context context, String eventData)
    {
        // Expects two integers separated by |. A missing part or non-numeric text throws, either
        // from the array index or from Integer.parseInt.
        String[] parts = eventData.split("\\|");
        int first = Integer.parseInt(parts[0]);
        int second = Integer.parseInt(parts[1]);

        // A tie is raised by a tenth using integer division, e.g. 100000 becomes 110000, so the
        // comparison below then selects Evt0042b.
        if (first == second)
            second += second / 10;

        String lang;
        // Evt0042a is chosen when the cost exceeds the payout, e.g. 200000|150000; otherwise
        // Evt0042b is chosen.
        if (first > second)
            lang = "Evt0042a";
        else
            lang = "Evt0042b";

        String finalWorking = Helper.moneyToShorthand(first);
        String succeed = Helper.moneyToShorthand(second);

        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get(lang, Arrays.asList(finalWorking, succeed)),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse("EventBook", LanguageHelper.get("Evt0042Resp01Pre"), LanguageHelper.get("Evt0042Resp02Pre"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(second)
                                ))
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed()
    {
        return false;
    }
}
