/*
 * Pays out a matured bond: the event never triggers on its own and is built only from the entry
 * that GameEventBankBond schedules, whose text data is the repayment. Its single response credits
 * that amount as positive money.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Generic;

import android.content.Context;

import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventBankBondResult {

    public static boolean isEventTriggered() {
        // NEVER triggered directly, only scheduled
        return false;
    }

    public static Event buildEvent(Context context, String param) {
        // param must be the decimal string written by GameEventBankBond, for example "55000" for
        // the 50000 stake. Null or non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int amount = Integer.parseInt((param));
        return new Event(
                GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0098"),
                new ArrayList<>(Arrays.asList(
                        EventResponse.initResponse(
                                "EventMoneyHold",
                                LanguageHelper.get("Evt0098Resp01Pre"),
                                LanguageHelper.get("Evt0098Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initMoney(amount)
                                ))
                        )
                ))
        );
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

}
