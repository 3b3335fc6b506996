/*
 * Resolves a pending startup investment whose amount arrives as the params string. One branch,
 * chosen by percentChance(0.6f), returns the stake plus a random gain. The other branch returns
 * only part of the stake. Either way the event has a single acknowledgement response that credits
 * the computed sum. isEventTriggered always returns false, so the event appears only when
 * scheduled by GameEventCompanyStartup.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventCompanyStartupResult {

    public static Event buildEvent(Context context, String params) {
        // Throws NumberFormatException if params is not a plain integer string;
        // GameEventCompanyStartup supplies "150000" or "75000".
        int investment = Integer.parseInt(params);

        if (HelperMaths.percentChance(0.6f)) {
            // Credits the stake plus 20% to 200% of it, with the fractional part truncated. For
            // example, 75000 with a factor of 1.0 gives 75000 + 75000 = 150000.
            int win = investment + (int) (investment * HelperMaths.randomFloat(0.2f, 2.0f));

            return new Event(
                    GameGlobals.EVENT_COST_ANY,
                    LanguageHelper.get("Evt0007a", Arrays.asList(
                            Helper.commasToMoney(investment),
                            Helper.commasToMoney(win)
                    )),
                    new ArrayList<EventResponse>(
                            Arrays.asList(
                                    EventResponse.initResponse(
                                            "EventMoneyHold",
                                            LanguageHelper.get("Evt0007Resp01a"),
                                            LanguageHelper.get("Evt0007Resp01b"),
                                            new ArrayList<ResponseAction>(
                                                    Arrays.asList(
                                                            ResponseAction.initMoney(win)
                                                    )
                                            )
                                    )
                            )
                    )
            );
        } else {
            // Despite its name, loss is the positive sum credited back: the stake minus 10% to 50%
            // of it. For example, 150000 with a factor of -0.3 gives 150000 - 45000 = 105000. The
            // player therefore recovers between half and nine-tenths of the original deduction.
            int loss = investment + (int) (investment * HelperMaths.randomFloat(-0.5f, -0.1f));

            return new Event(
                    GameGlobals.EVENT_COST_ANY,
                    LanguageHelper.get("Evt0007b", Arrays.asList(
                            Helper.commasToMoney(investment),
                            Helper.commasToMoney(loss)
                    )),
                    new ArrayList<EventResponse>(
                            Arrays.asList(
                                    EventResponse.initResponse(
                                            "EventMoneyHold",
                                            LanguageHelper.get("Evt0007Resp01a"),
                                            LanguageHelper.get("Evt0007Resp01b"),
                                            new ArrayList<ResponseAction>(
                                                    Arrays.asList(
                                                            ResponseAction.initMoney(loss)
                                                    )
                                            )
                                    )
                            )
                    )
            );
        }
    }

    public static boolean isEventTriggered() {
        return false;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

}
