/*
 * Sets up and selects one-on-one duels during a real-time match. On construction it reads both
 * teams from the report's fixture and generates computer abilities once for every player in both
 * squads. These abilities are keyed by numeric uuid, so they stay the same across every duel in
 * the match. For each duel, getScenarioForEventType asks the event handler for a random event of
 * the requested type. It then picks a teammate (never the user) and an opponent whose on-pitch
 * positions fit the event's roles, looks up the opponent's abilities, and packages everything into
 * a OneVOneContainer.
 */
package com.galvitor.footballsuperstar2.Other.domain.onevone;

import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchViewContainer;
import com.galvitor.footballsuperstar2.Other.domain.onevone.Event.OneVOneEvent;
import com.galvitor.footballsuperstar2.Other.domain.onevone.Event.OneVOneEventHandler;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneVOneHandler {

  public Team userTeam;
  public Team opponentTeam;
  public float ratingAdjuster;

  public Map<Number, UserAbilities> cpuAbilities;

  public RTMatchViewContainer userMvc;

  public OneVOneEventHandler eventHandler;

  public OneVOneHandler(
          MatchReport report,
          RTMatchViewContainer userMvc
  ) {
    this.userTeam = report.fixture.getUserTeam();
    this.opponentTeam = report.fixture.getUserOpponent();
    this.cpuAbilities = generateCpuAbilities(report);
    this.userMvc = userMvc;
    this.ratingAdjuster = 0;

    // The event handler is built for the user's playing position, so the events it offers depend
    // on where the user plays.
    eventHandler = new OneVOneEventHandler(userMvc.playingPos);
  }


  public OneVOneContainer getScenarioForEventType(
          MatchEventType eventType,
          ArrayList<RTMatchViewContainer> opponentSquad,
          ArrayList<RTMatchViewContainer> userSquad,
          boolean useFallback
  ) {
    OneVOneEvent event = eventHandler.getRandomForEventType(eventType, useFallback);
    UserPlayer user = FSApp.userManager.userPlayer;
    UserAbilities userAbilities = FSApp.userManager.userPlayer.abilities;

    // The user's own entry is removed first, so the user can never be drawn as their own teammate.
    ArrayList<RTMatchViewContainer> eligibleMates = getEligibleTeamMates(userSquad);

    FootyPlayer tMate = event.teammateRoles == null ? null : getSuitablePlayer(
            event.teammateRoles,
            eligibleMates
    ).asPlayer();
    FootyPlayer opp = getSuitablePlayer(
            event.oppositonRoles,
            opponentSquad
    ).asPlayer();
    // The map was filled with Integer keys from Integer.parseInt, so the lookup must also use an
    // Integer; a Long or other Number would not be equal.
    UserAbilities cAbilities = cpuAbilities.get(Integer.parseInt(opp.uuid));

    // Every temporary player shares this one uuid, so one stored entry could not serve them
    // individually; fresh abilities replace whatever the lookup returned.
    if (Integer.parseInt(opp.uuid) == GameGlobals.PLAYER_TEMP_UUID) {
      // Temporary youth player: abilities have to be generated here.
      Log.d("SB-DEBUG", "Building Youth abilities for 1v1.");
      cAbilities = UserAbilities.generateUserAbilitiesForRole(opp.role, opp.getReputation());
    }

    return new OneVOneContainer(event, user, userAbilities, tMate, opp, cAbilities);
  }


  /**
   * All four lists from both squads are merged, including the user's side, in home-start,
   * home-sub, away-start, away-sub order. A uuid that appears in more than one list keeps the
   * abilities generated last.
   */
  public Map<Number, UserAbilities> generateCpuAbilities(MatchReport report) {
    Map<Number, UserAbilities> cpuAbilities = new HashMap<>();

    cpuAbilities.putAll(generatePlayerAbilities(report.homeSquad.startingPlayers));
    cpuAbilities.putAll(generatePlayerAbilities(report.homeSquad.subPlayers));
    cpuAbilities.putAll(generatePlayerAbilities(report.awaySquad.startingPlayers));
    cpuAbilities.putAll(generatePlayerAbilities(report.awaySquad.subPlayers));

    return cpuAbilities;
  }


  /**
   * Generates one random ability set per player from role and reputation. Every uuid must parse as
   * an int, or Integer.parseInt throws NumberFormatException. A duplicate uuid within a list keeps
   * the later entry.
   */
  public Map<Number, UserAbilities> generatePlayerAbilities(
          ArrayList<FootyPlayer> players
  ) {
    Map<Number, UserAbilities> cpuAbilities = new HashMap<>();
    for (FootyPlayer fp : players) {
      UserAbilities userAbilities = UserAbilities.generateUserAbilitiesForRole(fp.role, fp.getReputation());
      cpuAbilities.put(Integer.parseInt(fp.uuid), userAbilities);
    }
    return cpuAbilities;
  }


  public ArrayList<RTMatchViewContainer> getPlayersInSquad(
          ArrayList<RTMatchViewContainer> containers,
          List<FootyRole> roles
  ) {
    ArrayList<RTMatchViewContainer> eligible = new ArrayList<>();
    for (RTMatchViewContainer mvc : containers) {
      // Filters on playingPos, the current match position, rather than the player's listed role,
      // and keeps only players on the pitch, in input order.
      if (mvc.isPlayerOnPitch() && roles.contains(mvc.playingPos)) {
        eligible.add(mvc);
      }
    }
    return eligible;
  }

  /**
   * The eight roles are checked one by one in fixed order from GK to AT, so a role repeated in the
   * list adds its players only once. For roles [DC, DR] with two DCs and no DR on the pitch, the
   * pool holds the two DCs.
   */
  public RTMatchViewContainer getSuitablePlayer(
          ArrayList<FootyRole> roles,
          ArrayList<RTMatchViewContainer> containersToSearch
  ) {
    ArrayList<RTMatchViewContainer> suitable = new ArrayList<>();

    if (roles.contains(FootyRole.GK)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.GK)));
    }

    if (roles.contains(FootyRole.DL)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.DL)));
    }

    if (roles.contains(FootyRole.DC)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.DC)));
    }

    if (roles.contains(FootyRole.DR)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.DR)));
    }

    if (roles.contains(FootyRole.ML)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.ML)));
    }

    if (roles.contains(FootyRole.MC)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.MC)));
    }

    if (roles.contains(FootyRole.MR)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.MR)));
    }

    if (roles.contains(FootyRole.AT)) {
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(FootyRole.AT)));
    }

    // Fallback: if nobody matched, use any outfield player on the pitch
    if (suitable.size() == 0) {
      // This pool leaves out GK, so a goalkeeper is picked only when the event names that role.
      suitable.addAll(getPlayersInSquad(containersToSearch, Arrays.asList(
              FootyRole.DL,
              FootyRole.DC,
              FootyRole.DR,
              FootyRole.ML,
              FootyRole.MC,
              FootyRole.MR,
              FootyRole.AT
      )));
    }

    // One container is drawn at random from the pool; the cast is needed because the helper's list
    // is not typed to RTMatchViewContainer.
    return (RTMatchViewContainer) HelperMaths.pickRandomFromArray(suitable, 1).get(0);
  }


  public ArrayList<RTMatchViewContainer> getEligibleTeamMates(ArrayList<RTMatchViewContainer> tMates) {
    ArrayList<RTMatchViewContainer> eligible = new ArrayList<>();

    for (RTMatchViewContainer t : tMates) {
      // Players are matched by uuid string equality. Pitch status is not checked here, because
      // getSuitablePlayer applies that filter later.
      if (!t.asPlayer().uuid.equals(FSApp.userManager.userPlayer.uuid)) {
        eligible.add(t);
      }
    }
    return eligible;
  }

}
