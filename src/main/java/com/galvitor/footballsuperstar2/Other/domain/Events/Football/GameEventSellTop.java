/*
 * Builds a rare event in which one of the most reputable clubs in the top league of the player's
 * region offers money for the player's shirt, only while the player is at a club and still has low
 * reputation. isEventTriggered decides whether the event fires, isMultipleAllowed keeps more than
 * one from being active, and buildEvent prices the offer from the chosen club's reputation. It
 * then returns an Event with three choices: take the money, keep and frame the jersey, or give the
 * money to charity for relationship gains.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Football;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventSellTop {

    public static boolean isEventTriggered() {
        // hasTeam is checked first so that, when the player has no club, the chance roll never
        // runs. The odds are one in eight years' worth of weeks, and the reputation cap of 40
        // limits the offer to little-known players.
        return FSApp.userManager.userPlayer.hasTeam() && HelperMaths.oneInXChance(GameGlobals.WEEKS_IN_YEAR * 8) && FSApp.userManager.userPlayer.getReputation() <= 40;
    }

    public static boolean isMultipleAllowed() {
        return false;
    }

    /**
     * Returns null when the player has no team, because the club lookup below goes through the
     * player's team, league and region. Callers that build this event outside isEventTriggered
     * must allow for that.
     */
    public static Event buildEvent(Context context, String id) {
        if (!FSApp.userManager.userPlayer.hasTeam()) return null;

        // Get the clubs in the top tier league of the user's region
        ArrayList<Team> clubs = FSApp.userManager.userPlayer.team.league.getRegion().getTopTierLeague().getTeams();
        // Sorting by reputation makes the low indices picked below land on the top clubs of the
        // league. The top-tier league must hold at least as many teams as randomInt can reach.
        clubs =  SortHelper.sortTeamsByReputation(clubs);

        Team club = clubs.get(HelperMaths.randomInt(0, 2));
        // The club's reputation is scaled from the 80–95 band onto a 1,000–20,000 offer, so a club
        // at 80 offers about 1,000 and one at 95 about 20,000, before money rounding.
        int moneyOffered = (int)HelperMaths.map(club.getReputation(), 80, 95, 1000, 20000);
        moneyOffered = Helper.roundMoney(moneyOffered);

        // The rounded offer is the figure the player sees in the first response's text.
        String offered = Helper.commasToMoney(moneyOffered);

        float wage = (float) moneyOffered;
        float variation = wage / 6;
        // The amount actually paid or donated moves the shown offer up or down by at most a sixth
        // of it. For example, an offer of 12,000 gives a variation of 2,000, so the paid amount
        // lies between 10,000 and 14,000 before rounding.
        int wagePromised = (int)(wage + (HelperMaths.oneToMinusOne() * variation));
        wagePromised = Helper.roundMoney(wagePromised);

        return new Event(
            // Can this event be triggered if they have run out of money? Yes
            GameGlobals.EVENT_COST_ANY,
            LanguageHelper.get("Evt0126", Arrays.asList(club.teamName)),
            new ArrayList<>(Arrays.asList(
                EventResponse.initResponse("EventMoneyHold",
                    LanguageHelper.get("Evt0126Resp01a", Arrays.asList(offered)),
                    LanguageHelper.get("Evt0126Resp01b"),
                        new ArrayList<>(Arrays.asList(
                            ResponseAction.initMoney(wagePromised)
                        ))
                ),
                EventResponse.initResponse("EventJerseyFrame",
                    LanguageHelper.get("Evt0126Resp02a"),
                    LanguageHelper.get("Evt0126Resp02b"),
                    new ArrayList<ResponseAction>()
                ),
                EventResponse.initResponse("EventCharity",
                    LanguageHelper.get("Evt0126Resp03a"),
                    LanguageHelper.get("Evt0126Resp03b"),
                    new ArrayList<>(Arrays.asList(
                        // Donate the wage to charity
                        ResponseAction.initCharity(wagePromised),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_MANAGER, 4),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_FANS, 5),
                        ResponseAction.initRelationshipHappy(RelationshipType.RELATION_TEAMMATES, 2)
                    ))
                )
            ))
        );
    }
}
