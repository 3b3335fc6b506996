/*
 * Holds everything needed to resolve one one-on-one duel: the chosen event, the user's player and
 * abilities, an optional teammate, and the opponent with their abilities. Its static helpers
 * decide the duel as a weighted random draw. Each side's score is a base value plus the levels of
 * the event's ability keys and any equipment bonuses. The user wins with a probability that grows
 * with their share of the combined score.
 */
package com.galvitor.footballsuperstar2.Other.domain.onevone;

import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEquipment;
import com.galvitor.footballsuperstar2.Other.domain.onevone.Event.OneVOneEvent;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;

public class OneVOneContainer {

  public OneVOneEvent event;
  public FootyPlayer userPlayer;
  public UserAbilities userAbilities;
  public FootyPlayer teammate;
  public FootyPlayer cpuPlayer;
  public UserAbilities cpuAbilities;

  public OneVOneContainer(OneVOneEvent event, FootyPlayer userPlayer,
                          UserAbilities userAbilities, FootyPlayer teammate,
                          FootyPlayer cpuPlayer, UserAbilities cpuAbilities) {
    this.event = event;
    this.userPlayer = userPlayer;
    this.userAbilities = userAbilities;
    this.teammate = teammate;
    this.cpuPlayer = cpuPlayer;
    this.cpuAbilities = cpuAbilities;
  }

  /**
   * The score starts from totalScore, which callers pass as the role value. For each key it adds
   * the ability's currentLevel and, when equipment is present, that ability's equipment bonus.
   * With base 5, keys [a, b] at levels 3 and 4 and a bonus of 1 on a, the result is 5+3+1+4 = 13.
   * An empty key list returns the base unchanged.
   */
  public static int getPlayerScore(UserAbilities userAbilities, ArrayList<String> abilityKeys,
                                    UserEquipment userEquipment, int totalScore) {

    for (String key : abilityKeys) {
      int ability = userAbilities.getAbility(key).currentLevel;
      totalScore += ability;
      if (userEquipment != null) totalScore += userEquipment.getBonusForAbility(key);
    }
    return totalScore;
  }

  public static boolean didWinWithPlayerAbilities(
          UserAbilities ua,
          ArrayList<String> userAbilityKeys,
          UserEquipment ue,
          int userRole,
          UserAbilities ca,
          ArrayList<String> cpuAbilityKeys,
          UserEquipment ce,
          int cpuRole
  ) {
    float userScore = getPlayerScore(ua, userAbilityKeys, ue, userRole);
    float cpuScore = getPlayerScore(ca, cpuAbilityKeys, ce, cpuRole);
    float totalScore = (userScore + cpuScore);

    // The scores are int sums, so the cast to int loses nothing. With a user score of 13 and a CPU
    // score of 7, the draw is taken from 0 to 20, and the user wins when it is at most 13.
    int rand = HelperMaths.randomInt(0, (int) totalScore);
    return rand <= userScore;
  }
}
