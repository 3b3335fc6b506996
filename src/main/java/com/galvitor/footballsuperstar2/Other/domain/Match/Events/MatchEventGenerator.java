package com.galvitor.footballsuperstar2.Other.domain.Match.Events;

import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;

public class MatchEventGenerator {
    // MARK: Properties
    private final String TAG = "MatchEventGenerator";

    // MARK: Constants
    public static final float INJURY_CHANCE_PERCENTAGE_PER_SUB = 0.18f;
    /**
     * Penalty and free kick ratios are stacked: a roll below 0.12 is a penalty, below 0.24 a free
     * kick, else open play.
     */
    public static final float FREE_KICK_PER_GOAL_RATIO = 0.12f;
    public static final float PENALTY_PER_GOAL_RATIO = 0.12f;
    public static final float YELLOW_PERCENTAGE_PER_SQUAD = 0.12f;
    public static final int SUBS_ALLOWED_MAX = 3;

    // MARK: Public Interface
    public static ArrayList<MatchEvent> buildMatchEventsForPlayers(ArrayList<FootyPlayer> players, TeamFormation formation, FootyPlayer penaltyTaker, FootyPlayer freeKickTaker, int goalCount, boolean scoredPenSave, int chancesMissedCount, int maxTime, ArrayList<FootyPlayer> choosenSubsFH, int redCardCount) {
        // Setup the match events
        ArrayList<MatchEvent> matchEvents = new ArrayList<>();

        // Generate the non-standard events
        ArrayList<FootyPlayer> redCardPlayers = HelperMaths.pickRandomPlayerFromArray(players, redCardCount);
        ArrayList<FootyPlayer> yellowCardedPlayers = getSubsetOfPlayers(players, YELLOW_PERCENTAGE_PER_SQUAD);
        // Players already picked for a red card are left out of the subbed off pool.
        ArrayList<FootyPlayer> subbedPlayers = getPlayersSubbedOff(players, redCardPlayers);
        // usedSubsFH can be shorter than subbedPlayers when subs run out or the cap of three is
        // hit.
        ArrayList<FootyPlayer> usedSubsFH = getPlayersSubbedOn(subbedPlayers, choosenSubsFH);

        // Goals
        // Get the amount of normal goals
        int normalGoalAmount = goalCount - (scoredPenSave ? 1 : 0);

        for (int i = 0; i < normalGoalAmount; ++i) {
            FootyPlayer scoringPlayer = null;
            MatchEventType type = MatchEventType.EVENT_GOAL;
            float randFloat = HelperMaths.randomFloat0to1();
            boolean isPen = randFloat < PENALTY_PER_GOAL_RATIO;
            // isFreeKick is also true for penalties, so the penalty branch must be tested first.
            boolean isFreeKick = randFloat < (PENALTY_PER_GOAL_RATIO + FREE_KICK_PER_GOAL_RATIO);

            // Assist variables
            boolean hasAssist = false;
            FootyPlayer assistPlayer = null;
            if (isPen) {
                type = MatchEventType.EVENT_GOAL_PEN;
                scoringPlayer = penaltyTaker;
            }
            else if (isFreeKick) {
                type = MatchEventType.EVENT_GOAL_FREE_KICK;
                scoringPlayer = freeKickTaker;
            }
            else {
                // Penalties and free kicks never get an assist; only open play goals can.
                scoringPlayer = getRandomGoalScorer(players, formation);

                hasAssist = HelperMaths.percentChance(GameGlobals.GOAL_ASSIST_PERCENT);

                if (hasAssist) {
                    assistPlayer = getRandomGoalAssist(players, formation, scoringPlayer);
                }
            }

            // Setup event for goal
            MatchEvent event = new MatchEvent(type, scoringPlayer, getRandomTime(1, maxTime), assistPlayer);
            matchEvents.add(event);
        }

        if (scoredPenSave) {
            FootyPlayer scoringPlayer = null;
            FootyPlayer assistPlayer = null;
            MatchEventType type = MatchEventType.EVENT_GOAL;
            float randFloat = HelperMaths.randomFloat0to1();
            boolean isPen = randFloat < PENALTY_PER_GOAL_RATIO;
            boolean isFreeKick = randFloat < (PENALTY_PER_GOAL_RATIO + FREE_KICK_PER_GOAL_RATIO);

            if (isPen) {
                type = MatchEventType.EVENT_GOAL_PEN;
                scoringPlayer = penaltyTaker;
            }
            else if (isFreeKick) {
                type = MatchEventType.EVENT_GOAL_FREE_KICK;
                scoringPlayer = freeKickTaker;
            }
            else {
                scoringPlayer = getRandomGoalScorer(players, formation);

                boolean hasAssist = HelperMaths.percentChance(GameGlobals.GOAL_ASSIST_PERCENT);

                if (hasAssist) {
                    assistPlayer = getRandomGoalAssist(players, formation, scoringPlayer);
                }
            }

            // Setup event for pen save goal
            // The pen save goal is a special goal that can only be scored late on. To model
            // penalty shoot outs and huge ET comebacks we add time to the random time
            MatchEvent event = new MatchEvent(type, scoringPlayer, getRandomTime(100, GameGlobals.GAME_TIME_EAT_MINS), assistPlayer);
            matchEvents.add(event);
        }

        // Chances misses
        for (int i = 0; i < chancesMissedCount; ++i) {
            FootyPlayer scoringPlayer = null;
            MatchEventType type = MatchEventType.EVENT_GOAL;
            float randFloat = HelperMaths.randomFloat0to1();
            // Misses use their own thresholds: a roll below 0.03 is a missed penalty, below 0.09 a
            // missed free kick.
            boolean isPen = randFloat < (PENALTY_PER_GOAL_RATIO * .25f);
            boolean isFreeKick = randFloat < (FREE_KICK_PER_GOAL_RATIO * .75f);

            if (isPen) {
                type = MatchEventType.EVENT_CHANCE_MISS_PEN;
                scoringPlayer = penaltyTaker;
            }
            else if (isFreeKick) {
                type = MatchEventType.EVENT_CHANCE_MISS_FREE_KICK;
                scoringPlayer = freeKickTaker;
            }
            else {
                scoringPlayer = getRandomGoalScorer(players, formation);
                type = MatchEventType.EVENT_CHANCE_MISS;
            }

            // Setup event for missed chance
            MatchEvent event = new MatchEvent(type, scoringPlayer, getRandomTime(1, maxTime));
            matchEvents.add(event);
        }

        // Yellow card players
        for (FootyPlayer player: yellowCardedPlayers) {
            // Setup event for yellow card
            MatchEvent event = new MatchEvent(MatchEventType.EVENT_YELLOW_CARD, player, getRandomTime(1, maxTime));
            matchEvents.add(event);
        }

        // Injuries
        for (int i = 0; i < Math.min(subbedPlayers.size(), usedSubsFH.size()); ++i) {
            FootyPlayer subbedOffPlayer = subbedPlayers.get(i);
            FootyPlayer subbedOnPlayer = usedSubsFH.get(i);
            boolean injured = HelperMaths.percentChance(INJURY_CHANCE_PERCENTAGE_PER_SUB);

            // If the player has a pad on, he will have a little less chance of getting injured
            if (injured && subbedOffPlayer instanceof UserPlayer && FSApp.userManager.userEquipment.hasPad()
                    && FSApp.userManager.userEquipment.userPad.didStopInjury()) {
                injured = false;
            }

            // A goal keeper only comes off when injured
            if (subbedOffPlayer.isGoalKeeper()) {
                injured = true;
            }

            // The sub must happen after the player's last activity
            int lastActivityTime = getPlayerLastActivityTime(subbedOffPlayer, matchEvents);

            // Subs without an injury happen no earlier than minute 50
            if (!injured) {
                // Example: a player with no activity who is not injured comes off between minute
                // 50 and maxTime.
                lastActivityTime = Math.max(lastActivityTime, 50);
            }

            // Only bother if there is still time to be substituted
            if (lastActivityTime < maxTime) {
                // Get the sub and the injury time within the time of the last activity to the max time
                int injuryTime = getRandomTime(lastActivityTime, maxTime);

                if (injured) {
                    // Injury event
                    MatchEvent injuryEvent = new MatchEvent(MatchEventType.EVENT_INJURY, subbedOffPlayer, injuryTime);
                    matchEvents.add(injuryEvent);
                }

                // Sub on
                MatchEvent subOnEvent = new MatchEvent(MatchEventType.EVENT_SUBBIE_ON, subbedOnPlayer, injuryTime);
                matchEvents.add(subOnEvent);

                // Sub off event
                MatchEvent subOffEvent = new MatchEvent(MatchEventType.EVENT_SUBBIE_OFF, subbedOffPlayer, injuryTime);
                matchEvents.add(subOffEvent);

            }
        }

        // Red cards
        for (FootyPlayer player: redCardPlayers) {
            //Make the red card after the last activity if there was any unless this time would be > max time
            // If no activity put it within the entire game
            int lastActivityTime = getPlayerLastActivityTime(player, matchEvents);
            // Raised to at least 1 so a player with no activity still gets a card within the
            // match.
            lastActivityTime = Math.max(lastActivityTime, 1);


            // Red cards come last so they cannot be followed by this player's later goals or subs.
            if (lastActivityTime < maxTime) {
                // Setup event for red card
                MatchEvent event = new MatchEvent(MatchEventType.EVENT_RED_CARD, player, getRandomTime(lastActivityTime, maxTime));
                matchEvents.add(event);
            }
        }

        // Sort events by time
        matchEvents = SortHelper.sortMatchEventsByTime(matchEvents);

        return matchEvents;
    }

    /**
     * If minTime exceeds maxTime the range collapses to maxTime, so a pen save goal in a short
     * match lands on maxTime.
     */
    public static int getRandomTime(int minTime, int maxTime) {
        int minimum = Math.min(minTime, maxTime);
        int maximum = maxTime;

        return HelperMaths.randomInt(minimum, maximum);
    }

    public static FootyPlayer getRandomGoalScorer(ArrayList<FootyPlayer> squad, TeamFormation teamFormation) {
        // Get a random general area player
        FootyRole generalRole = getRandomScorerGeneralPosition();

        ArrayList<FootyPlayer> generalPlayers = getAvailablePlayersInGeneralPosition(squad, generalRole, teamFormation);

        FootyPlayer scorer = getPlayerFromPositionUsingStats(generalPlayers);

        return scorer;
    }

    public static FootyPlayer getRandomGoalAssist(ArrayList<FootyPlayer> squad, TeamFormation teamFormation, FootyPlayer goalScorer) {
        // Get a random general area player
        FootyRole generalRole = getRandomAssistGeneralPosition();

        ArrayList<FootyPlayer> generalPlayers = getAvailablePlayersInGeneralPosition(squad, generalRole, teamFormation);

        // Make sure goal scorer cannot get an assist on himself
        generalPlayers.remove(goalScorer);

        // Return null if no assists are available
        if (generalPlayers.isEmpty()) {
            return null;
        }

        // For defenders, full backs always stay in the pool while centre backs only stay half of the time
        if (generalRole == FootyRole.DC) {
            ArrayList<FootyPlayer> newDefenderGeneralPlayers = new ArrayList<>();
            for (FootyPlayer player: generalPlayers) {
                if (player.role == FootyRole.DR || player.role == FootyRole.DL) {
                    newDefenderGeneralPlayers.add(player);
                }
                else if (player.role == FootyRole.DC) {
                    if (HelperMaths.percentChance(0.5f)) {
                        newDefenderGeneralPlayers.add(player);
                    }
                }
            }

            // If every centre back fails the coin flip and there are no full backs, the full pool
            // is kept.
            if (newDefenderGeneralPlayers.size() > 0) {
                generalPlayers = newDefenderGeneralPlayers;
            }
        }

        FootyPlayer assister = getPlayerFromPositionUsingStats(generalPlayers);

        return assister;
    }

    /**
     * Picks one player at random, weighted by reputation and by rank. Example: reputations 80, 60,
     * 50 give weights 240, 120, 50, total 410.
     */
    public static FootyPlayer getPlayerFromPositionUsingStats(ArrayList<FootyPlayer> players) {
        FootyPlayer scorer = null;

        // Build a ordered array
        ArrayList<FootyPlayer> orderedPlayers = SortHelper.sortFootyPlayerByReputation(players);

        // Weight each player's reputation by position in the ordered list: the first counts three times,
        // the second twice and every other player once
        int playerCount = 3; // Weight of the first player, decreasing down to 1
        int totalStat = 0;
        for (FootyPlayer p: orderedPlayers) {
            totalStat += (p.getReputation() * playerCount);
            playerCount--;
            playerCount = Math.max(1, playerCount);
        }

        // Create a random rating from this total
        int random = HelperMaths.randomInt(0, totalStat);

        // Now we need to work out who is the goalscorer
        int playerAccStat = 0;
        playerCount = 3;
        for (FootyPlayer p: orderedPlayers) {
            // Accumulate the weighted stat
            playerAccStat += (p.getReputation() * playerCount);
            playerCount--;
            playerCount = Math.max(1, playerCount);

            // If random falls in here this is the player
            if (random <= playerAccStat) {
                scorer = p;
                break;
            }
        }

        // If they are yet to pick some one. Just pick a complete random player from this pool
        if (scorer == null) {
            int winnerIndex = HelperMaths.randomIndxFromList(orderedPlayers);
            if (winnerIndex >= 0) {
                scorer = orderedPlayers.get(winnerIndex);
            }
        }

        return scorer;
    }


    /**
     * Rolls: under 0.60 attack, under 0.90 midfield, a 0.0001 band for the keeper, the rest
     * defence.
     */
    public static FootyRole getRandomScorerGeneralPosition() {
        float randomFloatPercent = HelperMaths.randomFloat0to1();
        if (randomFloatPercent < 0.60f) {
            return FootyRole.AT;
        }
        else if (randomFloatPercent < .9f) {
            return FootyRole.MC;
        }
        else if (randomFloatPercent < .9001f) {
            return FootyRole.GK;
        }
        else {
            return FootyRole.DC;
        }
    }

    /**
     * Rolls: under 0.48 midfield, under 0.85 attack, under 0.9995 defence, the rest goes to the
     * keeper.
     */
    public static FootyRole getRandomAssistGeneralPosition() {
        float randomFloatPercent = HelperMaths.randomFloat0to1();
        if (randomFloatPercent < 0.48f) {
            return FootyRole.MC;
        }
        else if (randomFloatPercent < .85f) {
            return FootyRole.AT;
        }
        else if (randomFloatPercent < .9995f) {
            return FootyRole.DC;
        }
        else {
            return FootyRole.GK;
        }
    }

    public static ArrayList<FootyPlayer> getAvailablePlayersInGeneralPosition(ArrayList<FootyPlayer> squad, FootyRole generalRole, TeamFormation teamFormation) {
        // Get the amount of players in each general position, then select one from that mini array
        int defArea = teamFormation == TeamFormation.FORMATION_532 ? 5 : 4; // Take into account 4 or 5 at the back
        int midFieldery = teamFormation == TeamFormation.FORMATION_442 ? 4 : 3; // Take into account 3 or 4 in midfield
        int forwardy = teamFormation == TeamFormation.FORMATION_433 ? 3 : 2; // Take into account 2 or 3 up front

        switch (generalRole) {
            case GK:
                // Copies are returned so callers can remove players without changing the squad.
                return new ArrayList<>(squad.subList(0, 1));
            case DC:
                return new ArrayList<>(squad.subList(1, defArea + 1)); // +1 as we need to jump over GK
            case MC:
                return new ArrayList<>(squad.subList(defArea + 1, defArea + midFieldery + 1));
            case AT:
                return new ArrayList<>(squad.subList(defArea + midFieldery + 1, defArea + midFieldery + forwardy + 1));
        }



        // Reached only for roles other than these four general ones.
        return null;
    }

    public static ArrayList<FootyPlayer> getSubsetOfPlayers(ArrayList<FootyPlayer> players, float percentage) { // Gets a subset of players that match the percentage
        // A limit of -1 never equals a size, so there is no cap on how many players are picked.
        return getSubsetOfPlayers(players, percentage, -1);
    }

    public static ArrayList<FootyPlayer> getSubsetOfPlayers(ArrayList<FootyPlayer> squad, float percentage, int maxPlayers) { // Gets a subset of squad that match the percentage
        // Each player is picked with the given percentage, up to maxPlayers
        ArrayList<FootyPlayer> subPlayers = new ArrayList<>();

        for (FootyPlayer player: squad) {
            if (HelperMaths.percentChance(percentage)) {
                subPlayers.add(player);
            }

            // Checked after each add, so the list never exceeds maxPlayers when one is set.
            if (subPlayers.size() == maxPlayers) {
                break;
            }
        }

        return subPlayers;
    }

    public static ArrayList<FootyPlayer> getPlayersSubbedOff(ArrayList<FootyPlayer> squad, ArrayList<FootyPlayer> sentOffPlayers) {
        // Remove the sent off squad as cannot be subbed off
        ArrayList<FootyPlayer> validPlayers = new ArrayList<>(squad);
        for (FootyPlayer playerSentOff : sentOffPlayers) {
            ContainChecker.remove(validPlayers, playerSentOff);
        }

        // Order the players by reputation
        ArrayList<FootyPlayer> playersOrderedByRep = SortHelper.sortFootyPlayerByReputation(validPlayers);

        // Goal keeper has a 70% chance to be kept on the pitch
        FootyPlayer goalKeeper = null;
        for (FootyPlayer playerInValidPlayers: validPlayers) {
            if (playerInValidPlayers.isGoalKeeper()) {
                goalKeeper = playerInValidPlayers;
                break;
            }
        }

        // A keeper not removed here can still be picked to come off and then shows as injured.
        if (goalKeeper != null) {
            if (HelperMaths.percentChance(.70f)) {
                ContainChecker.remove(playersOrderedByRep, goalKeeper);
            }
        }

        // Randomly keep some of the ordered players on the pitch
        if (HelperMaths.percentChance(.05f) && playersOrderedByRep.size() > 4) {
            playersOrderedByRep.remove(4);
        }

        if (HelperMaths.percentChance(.1f) && playersOrderedByRep.size() > 3) {
            playersOrderedByRep.remove(3);
        }

        if (HelperMaths.percentChance(.15f) && playersOrderedByRep.size() > 2) {
            playersOrderedByRep.remove(2);
        }

        if (HelperMaths.percentChance(.20f) && playersOrderedByRep.size() > 1) {
            playersOrderedByRep.remove(1);
        }

        if (HelperMaths.percentChance(.25f) && playersOrderedByRep.size() > 0) {
            playersOrderedByRep.remove(0);
        }

        // Pick a players subset
        int amount = 2;
        // Get a number from  the amount being subbed
        boolean isLittleSubbing = !HelperMaths.percentChance(0.80f);
        if (isLittleSubbing) {
            amount = 1;
        }


        // Picks between 1 or 2 and 4 players; more than the three allowed subs is possible and
        // trimmed when pairing.
        int selectAmount = HelperMaths.randomInt(amount, 4);
        ArrayList<FootyPlayer> playersBeingSubbedOff = HelperMaths.pickRandomPlayerFromArray(playersOrderedByRep, selectAmount);

        return playersBeingSubbedOff;
    }

    public static ArrayList<FootyPlayer> getPlayersSubbedOn(ArrayList<FootyPlayer> subbedOffPlayers, ArrayList<FootyPlayer> choosenSubsFH) {
        // Copied so picked substitutes can be removed without changing the caller's list.
        ArrayList<FootyPlayer> substitutesVailable = new ArrayList<>(choosenSubsFH);

        ArrayList<FootyPlayer> subbedOnPlayers = new ArrayList<>();

        for (FootyPlayer subbedOffPlayer: subbedOffPlayers) {
            // Does this subbed off player exist in the avaliable subs
            FootyPlayer subbedOnPlayer = pickBestSubstitute(subbedOffPlayer, substitutesVailable);

            if (subbedOnPlayer != null) {
                // Remove this player from array so it cannot be chosen again
                substitutesVailable.remove(subbedOnPlayer);

                // Add this to the array
                subbedOnPlayers.add(subbedOnPlayer);

                // Break out if we cannot make any more subs
                if (subbedOnPlayers.size() == SUBS_ALLOWED_MAX) {
                    // Only successful pairings count towards the limit; players with no substitute
                    // left are skipped.
                    break;
                }
            }
        }

        return subbedOnPlayers;
    }

    /**
     * Tries, in order, the same role, the same line, any outfielder, then any available sub;
     * returns null only when none remain.
     */
    public static FootyPlayer pickBestSubstitute(FootyPlayer subbedOffPlayer, ArrayList<FootyPlayer> subsAvailable) {
        // If this sub has the same role, pick him
        for (FootyPlayer subsAvailablePlayer: subsAvailable) {
            if (subsAvailablePlayer.role == subbedOffPlayer.role) {
                return subsAvailablePlayer;
            }
        }

        // If we cant get any role, try at least the same position

        // Figure out the type of player being subbed off
        boolean isHoldingFunction = subbedOffPlayer.isDefender();
        boolean isProvidingMidfieldFunction = subbedOffPlayer.isMidfielder();
        boolean isScoringFunction = subbedOffPlayer.isAttacker();

        for (FootyPlayer subsAvailablePlayer: subsAvailable) {
            // Defender Sub
            if (isHoldingFunction && subsAvailablePlayer.isDefender()) {
                return subsAvailablePlayer;
            }

            // Midfielder Sub
            if (isProvidingMidfieldFunction && subsAvailablePlayer.isMidfielder()) {
                return subsAvailablePlayer;
            }

            // Attacker Sub
            if (isScoringFunction) {
                // An attacker can be replaced by a midfielder, but not the reverse.
                if (subsAvailablePlayer.isAttacker() || subsAvailablePlayer.isMidfielder()) {
                    return subsAvailablePlayer;
                }
            }
        }

        // If we cant get any position, try at least to get an outfield player for an outfield player
        if (subbedOffPlayer.role != FootyRole.GK) {
            for (FootyPlayer subsAvailablePlayer: subsAvailable) {
                if (subsAvailablePlayer.role != FootyRole.GK) {
                    return subsAvailablePlayer;
                }
            }
        }

        // If we cant get best player anyway just pick first player
        return subsAvailable.size() > 0 ? subsAvailable.get(0) : null;
    }

    public static int getPlayerLastActivityTime(FootyPlayer subbedOffPlayer, ArrayList<MatchEvent> matchEvents) {
        // Return the time of the last event involving this player
        MatchEvent lastActiveEvent = null;
        for (MatchEvent event: matchEvents) {
            // Matched by reference, not equals.
            if (event.player != subbedOffPlayer) {
                continue;
            }

            switch (event.type) {
                case EVENT_GOAL: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_GOAL_PEN: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_GOAL_FREE_KICK: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_CHANCE_MISS: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_CHANCE_MISS_PEN: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_CHANCE_MISS_FREE_KICK: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_YELLOW_CARD: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_1V1_CHANCE: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_1V1_CHANCE_PEN: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_1V1_CHANCE_FREE_KICK: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
                case EVENT_1V1_MISC: {
                    if (lastActiveEvent == null || event.time > lastActiveEvent.time) {
                        lastActiveEvent = event;
                    }
                    break;
                }
            }
        }

        // Events whose type is not listed, such as cards, injuries or subs, do not move the last
        // activity time.
        return lastActiveEvent != null ? lastActiveEvent.time : 0;
    }

    /**
     * Only logs; it never throws or changes the events. The last red card, injury or sub off seen
     * for a player sets the cut off.
     */
    public void validate (ArrayList<MatchEvent> events) {
        // Get all the participants
        ArrayList<FootyPlayer> participants = new ArrayList<>();
        for (MatchEvent event: events) {
            if (!participants.contains(event.player)) {
                participants.add(event.player);
            }
        }

        // Check all the participants
        for (FootyPlayer participant: participants) {
            // 999 stands as no cut off for players who never leave the game.
            int maxAllowedTime = 999;

            // Check red and injury events
            for (MatchEvent event: events) {
                if (event.player != participant) {
                    continue;
                }

                switch (event.type) {
                    case EVENT_RED_CARD:
                    case EVENT_INJURY:
                    case EVENT_SUBBIE_OFF: maxAllowedTime = event.time; break;
                }
            }

            // Make sure this players don't have any events after out of the game
            for (MatchEvent event: events) {
                if (event.player != participant) {
                    continue;
                }

                // Found event for this player
                // Check this event happened before the out of game cards
                if (event.time <= maxAllowedTime) {
                    continue;
                }

                // This event was after the player left the game
                switch (event.type) {
                    case EVENT_GOAL:
                    case EVENT_GOAL_PEN:
                    case EVENT_GOAL_FREE_KICK:
                    case EVENT_CHANCE_MISS:
                    case EVENT_CHANCE_MISS_PEN:
                    case EVENT_CHANCE_MISS_FREE_KICK:
                    case EVENT_YELLOW_CARD:
                    case EVENT_1V1_CHANCE:
                    case EVENT_1V1_CHANCE_PEN:
                    case EVENT_1V1_CHANCE_FREE_KICK:
                    case EVENT_1V1_MISC:
                    case EVENT_RED_CARD:
                    case EVENT_INJURY:
                    case EVENT_SUBBIE_ON:
                    case EVENT_SUBBIE_OFF:
                        Log.d(TAG, "-------------------------------");
                        Log.d(TAG, "Error:" + event.player.getName());
                        Log.d(TAG, "-------------------------------");

                        for (MatchEvent eventLog : events) {
                            Log.d(TAG, eventLog.toString());
                        }

                        Log.d(TAG, "-------------------------------");
                }
            }
        }
    }
}
