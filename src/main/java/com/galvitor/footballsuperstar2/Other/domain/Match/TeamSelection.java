/*
 * Picks a team's matchday squad for the game's match code, and holds the resulting starting
 * players, substitutes, formation, manager, captain, penalty taker and free-kick taker. Both
 * constructors do the same steps in order. The formation is given or picked,
 * pickSelectionWithFormation fills a list of null slots from per-role candidate lists, and
 * getPlayingSquad and getSubsSquad split that list and put generated players into any slot still
 * empty. The captain and set-piece takers are then chosen only from the completed starting list.
 * Several choices read the global user player through FSApp.userManager, so results change when
 * the user's player is in the squad.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamSelection implements Serializable {

    /**
     * Chosen by pickCaptain from startingPlayers after the squad is built; null if no starter
     * scores above zero.
     */
    public FootyPlayer captain;

    /**
     * Either the user's player or a non-goalkeeper starter, as decided by pickPenaltyTaker.
     */
    public FootyPlayer penaltyTaker;

    public FootyPlayer freeKickTaker;

    public TeamFormation formation;

    public FootyManager manager;

    /**
     * Holds no nulls once a constructor finishes, because getPlayingSquad generates a replacement
     * for each empty slot.
     */
    public ArrayList<FootyPlayer> startingPlayers;

    /**
     * Bench players, also null-free after construction; built from the slots that follow the
     * starting block.
     */
    public ArrayList<FootyPlayer> subPlayers;

    /**
     * Uses the formation it is given, so the user-player check in pickFormation is skipped.
     * Selection has to run before captain and takers, because those read the completed
     * startingPlayers.
     */
    public TeamSelection(Team team, TeamFormation formation, boolean onlyAvailable) {
        this.formation = formation;
        this.manager = team.getManager();
        ArrayList<FootyPlayer> players = this.pickSelectionWithFormation(team, formation, onlyAvailable);
        this.startingPlayers = this.getPlayingSquad(team, players);
        this.subPlayers = this.getSubsSquad(team, players);
        this.captain = this.pickCaptain(startingPlayers);
        this.penaltyTaker = this.pickPenaltyTaker(startingPlayers);
        this.freeKickTaker = this.pickFreeKickTaker(startingPlayers);
    }

    public TeamSelection(Team team, Team oppositionTeam, boolean onlyAvailable) {
        // True only when the user's player is with a team whose uuid matches this team;
        // pickFormation uses it to decide whether the user's role can sway the formation.
        boolean playerInTeam = FSApp.userManager.userPlayer.isWithTeam() && FSApp.userManager.userPlayer.team.uuid == team.uuid;
        this.formation = pickFormation(team.getReputation(), oppositionTeam.getReputation(), playerInTeam);
        this.manager = team.getManager();
        ArrayList<FootyPlayer> players = this.pickSelectionWithFormation(team, this.formation, onlyAvailable);
        this.startingPlayers = this.getPlayingSquad(team, players);
        this.subPlayers = this.getSubsSquad(team, players);
        this.captain = this.pickCaptain(startingPlayers);
        this.penaltyTaker = this.pickPenaltyTaker(startingPlayers);
        this.freeKickTaker = this.pickFreeKickTaker(startingPlayers);
    }

    /**
     * Averages reputation over every starter, every substitute and the manager, then caps it at
     * GameGlobals.MAX_REPUTATION_LEVEL.
     */
    public float getSquadReputation() {
        float squadReputation = 0.0F;
        for (FootyPlayer player : this.startingPlayers)
            squadReputation += player.getReputation();
        for (FootyPlayer player : this.subPlayers)
            squadReputation += player.getReputation();
        squadReputation += this.manager.getReputation();
        // The +1 counts the manager. For example, 18 players summing to 1260 plus a manager on 60
        // gives 1320 / 19 ≈ 69.5.
        squadReputation /= (this.startingPlayers.size() + this.subPlayers.size() + 1);
        return Math.min(GameGlobals.MAX_REPUTATION_LEVEL, squadReputation);
    }

    /**
     * Scores each player and keeps the highest. Because the comparison is strictly greater-than,
     * the earlier player in list order wins a tie.
     */
    public FootyPlayer pickCaptain(ArrayList<FootyPlayer> players) {
        FootyPlayer captain = null;
        // Starting at zero means a list where no score is above zero returns null.
        float captainScore = 0.0F;
        for (FootyPlayer player : players) {
            float rep;
            // The user's player is scored on captain ability instead of reputation.
            if (player == FSApp.userManager.userPlayer) {
                rep = FSApp.userManager.userPlayer.abilities.getCaptainAbility();
            } else {
                rep = player.getReputation();
            }
            // Each adjustment is truncated to an int before it is added. Age 30+ gains 5%, 25–29
            // gains 3%, 21 or under loses 10%, and 22–24 is unchanged. For example, a 28-year-old
            // on 70 gets 70 + (int)2.1 = 72.
            if (player.age >= 30) rep += (int) (rep * 0.05F);
            else if (player.age >= 25) rep += (int) (rep * 0.03F);
            else if (player.age <= 21) rep -= (int) (rep * 0.1F);
            // Applied to the age-adjusted score, so the two bonuses compound. The same 72 for a
            // centre back becomes 72 + (int)7.2 = 79. Midfield roles gain 5% and other roles gain
            // nothing.
            if (player.role == FootyRole.DL || player.role == FootyRole.DC || player.role == FootyRole.DR)
                rep += (int) (rep * 0.1F);
            else if (player.role == FootyRole.ML || player.role == FootyRole.MC || player.role == FootyRole.MR)
                rep += (int) (rep * 0.05F);
            if (rep > captainScore) {
                captainScore = rep;
                captain = player;
            }
        }
        return captain;
    }

    /**
     * When the user's player starts, they take penalties unless they are a goalkeeper or their
     * penalty ability is below the reputation of the default taker chosen from the other starters.
     */
    public FootyPlayer pickPenaltyTaker(ArrayList<FootyPlayer> players) {
        FootyPlayer penaltyTaker = null;
        if (players.contains(FSApp.userManager.userPlayer)) {
            // The check is run on a copy without the user, so the default taker the user is
            // compared against is never the user.
            ArrayList<FootyPlayer> players1 = new ArrayList<>(players);
            players1.remove(FSApp.userManager.userPlayer);
            penaltyTaker = this.getDefaultPenaltyTaker(players1);
            // The default is still drawn first, so a goalkeeper user gets the same random pick as
            // everyone else.
            if (FSApp.userManager.userPlayer.role == FootyRole.GK)
                return penaltyTaker;
            // The comparison uses >=, so a tie goes to the user.
            if (FSApp.userManager.userPlayer.abilities.getPenaltyAbility() >= penaltyTaker.getReputation())
                return FSApp.userManager.userPlayer;
            else
                return penaltyTaker;
        } else {
            penaltyTaker = this.getDefaultPenaltyTaker(players);
        }
        return penaltyTaker;
    }

    /**
     * Leaves out goalkeepers, orders the rest with SortHelper.sortFootyPlayerByReputation, and
     * picks from the top two.
     */
    public FootyPlayer getDefaultPenaltyTaker(ArrayList<FootyPlayer> players) {
        ArrayList<FootyPlayer> players1 = new ArrayList<>();
        for (FootyPlayer player : players) {
            if (!player.isGoalKeeper())
                players1.add(player);
        }
        players1 = SortHelper.sortFootyPlayerByReputation(players1);
        // Takes the first when HelperMaths.percentChance(0.7F) is true, otherwise the second.
        return (HelperMaths.percentChance(0.7F)) ? players1.get(0) : players1.get(1);
    }

    /**
     * Follows the same rules as pickPenaltyTaker, but compares the user's direct free-kick ability
     * against the default taker's reputation.
     */
    public FootyPlayer pickFreeKickTaker(ArrayList<FootyPlayer> players) {
        FootyPlayer freeTaker = null;
        if (players.contains(FSApp.userManager.userPlayer)) {
            ArrayList<FootyPlayer> players1 = new ArrayList<>(players);
            players1.remove(FSApp.userManager.userPlayer);
            freeTaker = this.getDefaultFreeKickTaker(players1);
            if (FSApp.userManager.userPlayer.role == FootyRole.GK)
                return freeTaker;
            if (FSApp.userManager.userPlayer.abilities.getDirectFreekickAbility() >= freeTaker.getReputation())
                return FSApp.userManager.userPlayer;
            else
                return freeTaker;
        } else {
            freeTaker = this.getDefaultFreeKickTaker(players);
        }
        return freeTaker;
    }

    /**
     * Same filtering and top-two pick as getDefaultPenaltyTaker; the two methods do not share
     * state, so they can return different players.
     */
    public FootyPlayer getDefaultFreeKickTaker(ArrayList<FootyPlayer> players) {
        ArrayList<FootyPlayer> players1 = new ArrayList<>();
        for (FootyPlayer player : players) {
            if (!player.isGoalKeeper())
                players1.add(player);
        }
        players1 = SortHelper.sortFootyPlayerByReputation(players1);
        return (HelperMaths.percentChance(0.7F)) ? players1.get(0) : players1.get(1);
    }

    /**
     * Compares the two reputations against a threshold drawn at random each call. A clear edge
     * gives 4-3-3, a clear deficit gives 5-3-2, and anything between gives 4-4-2.
     */
    public TeamFormation pickFormation(float teamRep, float oppositionRep, boolean userCheck) {

        float difference = teamRep - oppositionRep;
        // Because the threshold varies per call, a middling gap such as 6 can land on either side
        // of it from one match to the next.
        float differenceThresh = HelperMaths.randomFloat(4.0F, 8.0F);
        // Only a user player who is available and outranks their own team's reputation, and who
        // plays a wide midfield role, can force 4-4-2. The chance is 0.6 when the team is stronger
        // and 0.3 otherwise, and failing it falls through to the normal rule.
        if (userCheck && FSApp.userManager.userPlayer.isAvailableForSelection() && FSApp.userManager.userPlayer.getReputation() > teamRep) {
            if (FSApp.userManager.userPlayer.role == FootyRole.MR || FSApp.userManager.userPlayer.role == FootyRole.ML) {
                if (HelperMaths.percentChance((teamRep > oppositionRep) ? 0.6F : 0.3F))
                    return TeamFormation.FORMATION_442;
            }
        }
        // For example, team 75 against 65 gives a difference of 10, which clears any threshold up
        // to 8, so the result is 4-3-3. A difference of 2 stays under the lowest threshold of 4
        // and always gives 4-4-2.
        if (difference >= differenceThresh) {
            return TeamFormation.FORMATION_433;
        } else if (difference < -differenceThresh) {
            return TeamFormation.FORMATION_532;
        }
        return TeamFormation.FORMATION_442;
    }

    /**
     * Fills slots 0–10 with the starting positions in formation order, then puts a fallback from
     * other roles into any that are empty, then adds substitutes from GameGlobals.SQUAD_SELECTED
     * onward. Slots that no candidate can fill stay null.
     */
    public ArrayList<FootyPlayer> pickSelectionWithFormation(Team team, TeamFormation footballFormation, boolean onlyAvailable) {
        // Pre-filled with nulls so that set(i) has an index to write to; null also marks a slot as
        // empty for the replacement and substitute steps.
        ArrayList<FootyPlayer> players = buildNSNullArray(GameGlobals.SQUAD_SELECTED + GameGlobals.SQUAD_SUBS);
        // When onlyAvailable is false, players who are unavailable or unfit can be chosen.
        ArrayList<FootyPlayer> selectionPlayers = (onlyAvailable) ? team.getAvailableAndFitPlayersOnly() : team.getPlayers();
        selectionPlayers = SortHelper.sortFootyPlayerByReputation(selectionPlayers);

        // Each player has one role, so these lists are disjoint. With one cursor per list, no
        // player can land in two slots.
        ArrayList<FootyPlayer> goalKeepers = findByFootyRole(selectionPlayers, FootyRole.GK);
        ArrayList<FootyPlayer> leftBacks = findByFootyRole(selectionPlayers, FootyRole.DL);
        ArrayList<FootyPlayer> centreBacks = findByFootyRole(selectionPlayers, FootyRole.DC);
        ArrayList<FootyPlayer> rightBacks = findByFootyRole(selectionPlayers, FootyRole.DR);
        ArrayList<FootyPlayer> leftMids = findByFootyRole(selectionPlayers, FootyRole.ML);
        ArrayList<FootyPlayer> centreMids = findByFootyRole(selectionPlayers, FootyRole.MC);
        ArrayList<FootyPlayer> rightMids = findByFootyRole(selectionPlayers, FootyRole.MR);
        ArrayList<FootyPlayer> attackers = findByFootyRole(selectionPlayers, FootyRole.AT);

        // A formation value that matches no case leaves every slot null, so getPlayingSquad and
        // getSubsSquad would generate every player.
        switch (footballFormation) {
            case FORMATION_442:
                // These counters are declared in this case but are in scope for the whole switch.
                // Java does not initialise them when control jumps to a later case, which is why
                // each case resets them to 0.
                int indexGK = 0;
                int indexLB = 0;
                int indexCB = 0;
                int indexRB = 0;
                int indexLM = 0;
                int indexCM = 0;
                int indexRM = 0;
                int indexAT = 0;
                indexGK = selectPlayerAtPos(goalKeepers, indexGK, players, 0);
                indexLB = selectPlayerAtPos(leftBacks, indexLB, players, 1);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 2);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 3);
                indexRB = selectPlayerAtPos(rightBacks, indexRB, players, 4);
                indexLM = selectPlayerAtPos(leftMids, indexLM, players, 5);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 6);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 7);
                indexRM = selectPlayerAtPos(rightMids, indexRM, players, 8);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 9);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 10);
                // Fallbacks run in this order, and only on slots still null. For example, with no
                // left back, slot 1 takes the next centre back, which is the third one because two
                // were used at slots 2 and 3.
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 1);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 4);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 5);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 8);
                indexLB = selectReplacementIfNeeded(leftBacks, indexLB, players, 5);
                indexRB = selectReplacementIfNeeded(rightBacks, indexRB, players, 8);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 6);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 7);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 9);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 10);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 9);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 10);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 9);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 10);
                // Each call puts at most one player on the bench, so this order sets the bench
                // make-up: goalkeeper first, then centre back, centre mid, attacker, and so on.
                // Calls beyond the free bench slots do nothing.
                indexGK = selectSubPlayer(goalKeepers, indexGK, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexRM = selectSubPlayer(rightMids, indexRM, players);
                indexLM = selectSubPlayer(leftMids, indexLM, players);
                indexRB = selectSubPlayer(rightBacks, indexRB, players);
                indexLB = selectSubPlayer(leftBacks, indexLB, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                break;
            // Slots 5–7 are centre mids here. Missing centre mids are covered by left and right
            // mids, and the three attack slots 8–10 fall back to wide mids and then centre mids.
            case FORMATION_433:
                indexGK = 0;
                indexLB = 0;
                indexCB = 0;
                indexRB = 0;
                indexLM = 0;
                indexCM = 0;
                indexRM = 0;
                indexAT = 0;
                indexGK = selectPlayerAtPos(goalKeepers, indexGK, players, 0);
                indexLB = selectPlayerAtPos(leftBacks, indexLB, players, 1);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 2);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 3);
                indexRB = selectPlayerAtPos(rightBacks, indexRB, players, 4);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 5);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 6);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 7);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 8);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 9);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 10);
                // Left and right back gaps are filled from the centre-back cursor, continuing past
                // the two already chosen.
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 1);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 4);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 5);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 6);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 6);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 7);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 8);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 9);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 9);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 10);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 8);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 9);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 10);
                indexGK = selectSubPlayer(goalKeepers, indexGK, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexLB = selectSubPlayer(leftBacks, indexLB, players);
                indexRB = selectSubPlayer(rightBacks, indexRB, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexRM = selectSubPlayer(rightMids, indexRM, players);
                indexLM = selectSubPlayer(leftMids, indexLM, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                break;
            // Slot layout: 0 goalkeeper, 1 left back, 2–4 centre backs, 5 right back, 6–8 centre
            // mids, 9–10 attackers.
            case FORMATION_532:
                indexGK = 0;
                indexLB = 0;
                indexCB = 0;
                indexRB = 0;
                indexLM = 0;
                indexCM = 0;
                indexRM = 0;
                indexAT = 0;
                indexGK = selectPlayerAtPos(goalKeepers, indexGK, players, 0);
                indexLB = selectPlayerAtPos(leftBacks, indexLB, players, 1);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 2);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 3);
                indexCB = selectPlayerAtPos(centreBacks, indexCB, players, 4);
                indexRB = selectPlayerAtPos(rightBacks, indexRB, players, 5);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 6);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 7);
                indexCM = selectPlayerAtPos(centreMids, indexCM, players, 8);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 9);
                indexAT = selectPlayerAtPos(attackers, indexAT, players, 10);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 1);
                indexCB = selectReplacementIfNeeded(centreBacks, indexCB, players, 5);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 6);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 7);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 7);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 8);
                // Once the spare centre backs run out, the wide-back slots 1 and 5 fall back to
                // left and right mids respectively.
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 1);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 5);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 9);
                indexLM = selectReplacementIfNeeded(leftMids, indexLM, players, 10);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 9);
                indexRM = selectReplacementIfNeeded(rightMids, indexRM, players, 10);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 9);
                indexCM = selectReplacementIfNeeded(centreMids, indexCM, players, 10);
                indexGK = selectSubPlayer(goalKeepers, indexGK, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexRM = selectSubPlayer(rightMids, indexRM, players);
                indexLM = selectSubPlayer(leftMids, indexLM, players);
                indexRB = selectSubPlayer(rightBacks, indexRB, players);
                indexLB = selectSubPlayer(leftBacks, indexLB, players);
                indexAT = selectSubPlayer(attackers, indexAT, players);
                indexCB = selectSubPlayer(centreBacks, indexCB, players);
                indexCM = selectSubPlayer(centreMids, indexCM, players);
                break;
        }
        // This list can still hold nulls; the two squad builders replace them.
        return players;
    }

    /**
     * Copies the starting block and generates a player for each null slot, picking the role by
     * index: 0 goalkeeper, 1–4 centre back, 5–7 centre mid, and the rest attacker, whatever
     * formation was used.
     */
    public ArrayList<FootyPlayer> getPlayingSquad(Team team, ArrayList<FootyPlayer> players) {
        // Capped at the list size so subList does not go past the end.
        int index = Math.min(GameGlobals.SQUAD_SELECTED, players.size());
        ArrayList<FootyPlayer> playingSquad = new ArrayList<>(players.subList(0, Math.min(index, players.size())));
        // The flag passed to generateReplacementPlayerForRole is the negation of isNationalSide().
        boolean isInternational = !team.isNationalSide();
        for (int i = 0; i < playingSquad.size(); i++) {
            if (playingSquad.get(i) == null) {
                if (i == 0) playingSquad.set(i, team.generateReplacementPlayerForRole(FootyRole.GK, isInternational, team.countryCode));
                else if (i < 5) playingSquad.set(i, team.generateReplacementPlayerForRole(FootyRole.DC, isInternational, team.countryCode));
                else if (i < 8) playingSquad.set(i, team.generateReplacementPlayerForRole(FootyRole.MC, isInternational, team.countryCode));
                else playingSquad.set(i, team.generateReplacementPlayerForRole(FootyRole.AT, isInternational, team.countryCode));
            }
        }
        return playingSquad;
    }

    /**
     * Copies the bench block from GameGlobals.SQUAD_SELECTED and generates replacements by bench
     * position: goalkeeper, centre back, centre mid, attacker, then centre mid for every later
     * slot.
     */
    public ArrayList<FootyPlayer> getSubsSquad(Team team, ArrayList<FootyPlayer> players) {
        // The start index is not capped, so the list must hold at least GameGlobals.SQUAD_SELECTED
        // entries; pickSelectionWithFormation's pre-sized list meets this.
        ArrayList<FootyPlayer> subPlayers = new ArrayList<>(players.subList(GameGlobals.SQUAD_SELECTED, Math.min(players.size(), GameGlobals.SQUAD_SUBS + GameGlobals.SQUAD_SELECTED)));
        boolean isInternational = !team.isNationalSide();
        for (int i = 0; i < subPlayers.size(); i++) {
            if (subPlayers.get(i) == null) {
                if (i == 0) subPlayers.set(i, team.generateReplacementPlayerForRole(FootyRole.GK, isInternational, team.countryCode));
                else if (i == 1) subPlayers.set(i, team.generateReplacementPlayerForRole(FootyRole.DC, isInternational, team.countryCode));
                else if (i == 2) subPlayers.set(i, team.generateReplacementPlayerForRole(FootyRole.MC, isInternational, team.countryCode));
                else if (i == 3) subPlayers.set(i, team.generateReplacementPlayerForRole(FootyRole.AT, isInternational, team.countryCode));
                else subPlayers.set(i, team.generateReplacementPlayerForRole(FootyRole.MC, isInternational, team.countryCode));
            }
        }
        return subPlayers;
    }

    /**
     * Puts the next unused candidate in slot i and advances the cursor. If the role list is
     * exhausted, slot i is left unchanged, which means null during the first pass.
     */
    public int selectPlayerAtPos(ArrayList<FootyPlayer> candidates, int candidateIndex, ArrayList<FootyPlayer> selection, int i) {
        if (candidates.size() > candidateIndex) {
            selection.set(i, candidates.get(candidateIndex));
            candidateIndex++;
        }
        return candidateIndex;
    }

    // Fills the first empty substitute slot only, then returns
    public int selectSubPlayer(ArrayList<FootyPlayer> candidates, int candidateIndex, ArrayList<FootyPlayer> selection) {
        // If the candidate list is exhausted, the first null slot stays null and the cursor is
        // returned unchanged, so the next call in the sequence tries the same slot with another
        // role.
        for (int i = GameGlobals.SQUAD_SELECTED; i < selection.size(); i++) {
            if (selection.get(i) == null) {
                if (candidates.size() > candidateIndex) {
                    selection.set(i, candidates.get(candidateIndex));
                    candidateIndex++;
                }
                return candidateIndex;
            }
        }
        return candidateIndex;
    }

    /**
     * Unlike selectPlayerAtPos, this never overwrites a slot that is already filled, so a fallback
     * only covers a genuine gap.
     */
    public int selectReplacementIfNeeded(ArrayList<FootyPlayer> candidates, int candidateIndex, ArrayList<FootyPlayer> selection, int i) {
        if (selection.get(i) == null && candidates.size() > candidateIndex) {
            selection.set(i, candidates.get(candidateIndex));
            candidateIndex++;
        }
        return candidateIndex;
    }

    /**
     * Builds the placeholder list of nulls used as empty slots by the selection methods.
     */
    public static ArrayList<FootyPlayer> buildNSNullArray(int maxSize) {
        ArrayList<FootyPlayer> array = new ArrayList<>();
        for (int i = 0; i < maxSize; i++) {
            array.add(null);

        }
        return array;
    }

    /**
     * Keeps the input order, so each role list stays in the reputation order it was sorted into.
     */
    public static ArrayList<FootyPlayer> findByFootyRole(ArrayList<FootyPlayer> players, FootyRole role) {
        ArrayList<FootyPlayer> array = new ArrayList<>();
        for (FootyPlayer player : players) {
            if (player.role == role)
                array.add(player);

        }
        return array;
    }

    /**
     * Matches by uuid rather than object identity, so a different FootyPlayer instance with the
     * same uuid counts as selected.
     */
    public boolean isPlayerInSelection(FootyPlayer player) {
        List<String> startingPlayerIDs = new ArrayList<String>();
        List<String> subPlayerIDs = new ArrayList<String>();
        for (FootyPlayer p : this.startingPlayers) {
            startingPlayerIDs.add(p.uuid);
        }
        for (FootyPlayer p : this.subPlayers) {
            subPlayerIDs.add(p.uuid);
        }
        if (startingPlayerIDs.contains(player.uuid)) return true;
        else if (subPlayerIDs.contains(player.uuid)) return true;
        return false;
    }


}
