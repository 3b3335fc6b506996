/*
 * Builds a random event offering a young player training with one of the ten teams at the head of
 * the reputation-sorted team list. isEventTriggered gates it on age and a random roll, and
 * isMultipleAllowed returns false. buildEvent reads the player, the wage grid and the game's teams
 * from FSApp.userManager and builds an Event with four responses that all draw on one set of six
 * randomly picked ability keys. One response costs the looked-up wage. Two unpaid responses share
 * a prompt and are split by one random flag. A refusal still gives small gains.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Event class for an Event, which describes all the details of the event, and functions to build the event.
 */
public class GameEventTrainWithTeam {
    /**
     * Age is tested first, so the random roll (one in five times WEEKS_IN_YEAR) is only taken for
     * players aged 23 or under.
     */
    public static boolean isEventTriggered(){
        return (FSApp.userManager.userPlayer.age <= 23 &&
                HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR*5));
    }

    public static boolean isMultipleAllowed(){
        return false;
    }


    public static Event buildEvent(Context context, String title){
        //Choose some random stuff

        boolean negativeOutcome = HelperMaths.randomBoolean();  //Random chance

        //Calculate the amount of money involved in the event
        int salary = (int) FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());
        // The wage is looked up from the player-wage grid by reputation, cast to int, then rounded
        // with two as the digit count. This one value is both formatted into the prompt and
        // passed, negated, to initMoney in the paid response, so the shown and charged amounts
        // match.
        salary = (int) Helper.roundDownToMostSignificantDigits(salary, 2);
        String salaryFormatted = Helper.commasToMoney(salary);

        // The second argument is true only when the player's role is GK, so the key list depends
        // on whether the player is a goalkeeper.
        ArrayList<String> possibleKeys = UserAbilities.listOfFootyAbilityKeys(false, (FSApp.userManager.userPlayer.role == FootyRole.GK));
        // Six keys are drawn once and reused by every response, and the responses read indexes 0
        // to 5. If fewer than six keys come back, building the event throws
        // IndexOutOfBoundsException.
        ArrayList<String> pickedKeys = HelperMaths.pickRandomFromArray(possibleKeys, 6);

        // Get team
        ArrayList<Team> teams = SortHelper.sortTeamsByReputation(FSApp.userManager.gameData.teams);
        // subList(0,10) throws IndexOutOfBoundsException if the game holds fewer than ten teams.
        // Wrapping it in a new ArrayList detaches the ten from the sorted list, because subList is
        // only a view of that list.
        teams = new ArrayList<>(teams.subList(0,10));
        // One team is picked from those ten, and only its name is used, as the argument to the
        // Evt0031 text.
        Team selectedTeam = HelperMaths.pickRandomFromArray(teams, 1).get(0);

        //Translate it
        Event randomEvent = new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                LanguageHelper.get("Evt0031", Arrays.asList(selectedTeam.teamName)),
                new ArrayList<EventResponse>(Arrays.asList(

                        EventResponse.initResponse("EventMoneyGive",
                                LanguageHelper.get("Evt0031Resp01a", Arrays.asList(salaryFormatted)),
                                LanguageHelper.get("Evt0031Resp01b"),
                                new ArrayList<>(Arrays.asList(
                                                ResponseAction.initMoney(-salary),
                                                ResponseAction.initAbility(pickedKeys.get(0), 20),
                                                ResponseAction.initAbility(pickedKeys.get(1), 15),
                                                ResponseAction.initAbility(pickedKeys.get(2), 10),
                                                ResponseAction.initAbility(pickedKeys.get(3), 10),
                                                ResponseAction.initAbility(pickedKeys.get(4), 5),
                                                ResponseAction.initAbility(pickedKeys.get(5), 5)


                                        )

                                )

                        ),

                        EventResponse.initConditionalResponse(negativeOutcome,
                                "EventYes",
                                LanguageHelper.get("Evt0031Resp02a"),
                                LanguageHelper.get("Evt0031Resp02b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility(pickedKeys.get(0), 20),
                                        ResponseAction.initAbility(pickedKeys.get(1), 15),
                                        ResponseAction.initAbility(pickedKeys.get(2), 10),
                                        ResponseAction.initAbility(pickedKeys.get(3), 10),
                                        ResponseAction.initAbility(pickedKeys.get(4), 5),
                                        ResponseAction.initAbility(pickedKeys.get(5), 5)

                                )

                        )),

                        EventResponse.initConditionalResponse(!negativeOutcome, "EventYes",
                                LanguageHelper.get("Evt0031Resp02a"),
                                LanguageHelper.get("Evt0031Resp02c"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility(pickedKeys.get(0), 5),
                                        ResponseAction.initAbility(pickedKeys.get(1), 3),
                                        ResponseAction.initAbility(pickedKeys.get(2), 1)
                                )
                        )),

                        EventResponse.initResponse("EventNo",
                                LanguageHelper.get("Evt0031Resp03a"),
                                LanguageHelper.get("Evt0031Resp03b"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initAbility(pickedKeys.get(0), 5),
                                        ResponseAction.initAbility(pickedKeys.get(1), 3),
                                        ResponseAction.initAbility(pickedKeys.get(2), 1)
                                )

                        ))
                ))
        );

        // Worked gains: the paid response and the conditional response whose flag is
        // negativeOutcome both add 20, 15, 10, 10, 5 and 5 to keys 0 to 5, 65 points in all. The
        // conditional response built with !negativeOutcome and EventNo each add only 5, 3 and 1 to
        // keys 0 to 2, 9 points. The two conditional responses get opposite flags, so exactly one
        // of them receives true.
        return randomEvent;

    }

}
