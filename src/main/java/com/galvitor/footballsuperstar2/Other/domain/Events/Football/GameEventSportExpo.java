/*
 * Builds a paid sports expo that the player may attend to train one category of abilities:
 * physical, mental or football. The entry cost grows with reputation. buildEvent shuffles each
 * category's ability keys and gives the first four in the shuffled order falling rewards of 10, 7,
 * 5 and 3 points. Each paying response charges the same entry cost, and the event is limited to
 * players who can afford it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GameEventSportExpo {

    public static boolean isEventTriggered() {
        // About once every four years
        return HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 4);
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    public static Event buildEvent(Context context, String id) {
        // The entry cost scales with the user's reputation
        int moneyOffered = (int)HelperMaths.map(FSApp.userManager.userPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 200, 10000);
        // Reputation from 0 to MAX_REPUTATION_LEVEL is scaled onto a cost of 200 to 10,000, so a
        // player at half the maximum pays about 5,100. Rounding down to two significant digits
        // then turns, for example, 5,137 into 5,100.
        moneyOffered = (int)Helper.roundDownToMostSignificantDigits(moneyOffered, 2);

        // Pick the abilities
        boolean isKeeper = FSApp.userManager.userPlayer.role == FootyRole.GK;
        ArrayList<String> physicalAbilities = UserAbilities.listOfPhysicalAbilityKeys(false);
        ArrayList<String> mentalAbilities = UserAbilities.listOfMentalAbilityKeys(false);
        ArrayList<String> footyAbilities = UserAbilities.listOfFootyAbilityKeys(false, isKeeper);

        // Randomly shuffle order of abilities to improve
        Collections.shuffle(physicalAbilities);
        // After shuffling, indices 0 to 3 pick four different abilities at random from each
        // category. Each list must therefore hold at least four keys, or the get(3) calls below
        // throw.
        Collections.shuffle(mentalAbilities);
        Collections.shuffle(footyAbilities);

        // Build the formatted strings
        String prizeString = Helper.commasToMoney(moneyOffered);
        // The current balance is shown next to the cost so the player can judge whether to pay.
        String movingBalance = Helper.commasToMoney(FSApp.userManager.userFinance.getBalance());

        // All three paying responses reuse the post-text Evt0051Resp01Post and differ only in
        // their pre-text and ability category. The final response costs nothing and changes
        // nothing.
        return new Event(
            // User needs enough money to be able to trigger this
            GameGlobals.EVENT_COST_AFFORD_ONLY,
            LanguageHelper.get("Evt0051", Arrays.asList(prizeString, movingBalance)),
            new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventPhysical",
                    LanguageHelper.get("Evt0051Resp01Pre"),
                    LanguageHelper.get("Evt0051Resp01Post"),
                    new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-moneyOffered),
                        ResponseAction.initAbility(physicalAbilities.get(0), 10),
                        ResponseAction.initAbility(physicalAbilities.get(1), 7),
                        ResponseAction.initAbility(physicalAbilities.get(2), 5),
                        ResponseAction.initAbility(physicalAbilities.get(3), 3)
                    ))
                ),
                EventResponse.initResponse("EventMental",
                    LanguageHelper.get("Evt0051Resp02Pre"),
                    LanguageHelper.get("Evt0051Resp01Post"),
                    new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-moneyOffered),
                        ResponseAction.initAbility(mentalAbilities.get(0), 10),
                        ResponseAction.initAbility(mentalAbilities.get(1), 7),
                        ResponseAction.initAbility(mentalAbilities.get(2), 5),
                        ResponseAction.initAbility(mentalAbilities.get(3), 3)
                    ))
                ),
                EventResponse.initResponse("EventFootball",
                    LanguageHelper.get("Evt0051Resp03Pre"),
                    LanguageHelper.get("Evt0051Resp01Post"),
                    new ArrayList<>(Arrays.asList(
                        ResponseAction.initMoney(-moneyOffered),
                        ResponseAction.initAbility(footyAbilities.get(0), 10),
                        ResponseAction.initAbility(footyAbilities.get(1), 7),
                        ResponseAction.initAbility(footyAbilities.get(2), 5),
                        ResponseAction.initAbility(footyAbilities.get(3), 3)
                    ))
                ),
                EventResponse.initResponse("EventNo",
                    LanguageHelper.get("Evt0051Resp04Pre"),
                    LanguageHelper.get("Evt0051Resp04Post"),
                    new ArrayList<ResponseAction>()

                )
            ))
        );
    }

}
