/*
 * Describes one one-on-one match situation and turns it into display text. A random localization
 * key is chosen from the event's list, and LanguageHelper resolves it to a template string.
 * Angle-bracket markers in that template are then swapped for the names of the user's player, a
 * teammate, an opponent and both teams. The role lists and ability-key lists are read by
 * OneVOneHandler and OneVOneContainer to choose the players and to score the contest.
 */
package com.galvitor.footballsuperstar2.Other.domain.onevone.Event;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class OneVOneEvent {

  public String uuid;
  /**
   * Candidate template keys; each call to getEventDesc may pick a different one.
   */
  public ArrayList<String> localizableKeys;
  /**
   * Roles that OneVOneHandler.getSuitablePlayer searches among the opponents on the pitch.
   */
  public ArrayList<FootyRole> oppositonRoles;
  /**
   * May be null, in which case OneVOneHandler selects no teammate for the scenario.
   */
  public ArrayList<FootyRole> teammateRoles;
  public float ratingSuccess;
  public float ratingFail;
  /**
   * Ability keys whose levels OneVOneContainer.getPlayerScore sums for the user's side;
   * cpuAbilityKeys plays the same part for the opponent.
   */
  public ArrayList<String> userAbilityKeys;
  public ArrayList<String> cpuAbilityKeys;

  public OneVOneEvent(
          String uuid,
          ArrayList<String> localizableKeys,
          ArrayList<FootyRole> oppositonRoles,
          ArrayList<FootyRole> teammateRoles,
          float ratingSuccess,
          float ratingFail,
          ArrayList<String> userAbilityKeys,
          ArrayList<String> cpuAbilityKeys
  ) {
    this.uuid = uuid;
    this.localizableKeys = localizableKeys;
    this.oppositonRoles = oppositonRoles;
    this.teammateRoles = teammateRoles;
    this.ratingSuccess = ratingSuccess;
    this.ratingFail = ratingFail;
    this.userAbilityKeys = userAbilityKeys;
    this.cpuAbilityKeys = cpuAbilityKeys;
  }

  public String getEventDesc(
          Context mContext,
          FootyPlayer userPlayer,
          FootyPlayer oPlayer,
          FootyPlayer tMate,
          Team userTeam,
          Team oppTeam
  ) {
    String startingDesc = LanguageHelper.get(HelperMaths.pickRandomFromArray(localizableKeys));

    // Arguments are passed in replaceMarkers' parameter order, with name and surname taken from
    // each player and the team names from each Team.
    return replaceMarkers(
            startingDesc,
            userPlayer.getName(),
            userPlayer.surname,
            userTeam.teamName,
            tMate.getName(),
            tMate.surname,
            oPlayer.getName(),
            oPlayer.surname,
            oppTeam.teamName
    );
  }

  public String replaceMarkers(
          String desc,
          String PLAYER_NAME,
          String PLAYER_SURNAME,
          String TEAM_USER,
          String MATE_NAME,
          String MATE_SURNAME,
          String OP_NAME,
          String OP_SURNAME,
          String TEAM_OP
  ) {
    // String.replace swaps every literal occurrence, and markers absent from the template are left
    // alone. Because the steps run in sequence, a replacement value that itself contains a later
    // marker, such as a name containing <TEAM_OP>, is replaced again. For example, "<USER_SURNAME>
    // beats <OP_SURNAME>" with surnames X and Y becomes "X beats Y".
    return desc
            .replace("<OP_NAME>", OP_NAME)
            .replace("<OP_SURNAME>", OP_SURNAME)
            .replace("<USER_NAME>", PLAYER_NAME)
            .replace("<USER_SURNAME>", PLAYER_SURNAME)
            .replace("<MATE_NAME>", MATE_NAME)
            .replace("<MATE_SURNAME>", MATE_SURNAME)
            .replace("<TEAM_USER>", TEAM_USER)
            .replace("<TEAM_OP>", TEAM_OP);
  }
}
