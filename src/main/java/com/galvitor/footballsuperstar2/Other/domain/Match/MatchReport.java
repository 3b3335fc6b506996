/*
 * Simulates one fixture's match from the final score already stored in the fixture, and keeps the
 * result. The constructor picks when normal time ends and how many scoring chances there are,
 * splits those chances by squad reputation, and builds each side's event list with
 * MatchEventGenerator. It then rates every player who took the field from those events and the
 * scoreline, and picks the man of the match. Most of the other methods are queries over the two
 * event lists and the two rating lists. fixture is transient, so a deserialized report has it
 * null, and generatePlayerRatings() needs it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventGenerator;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchReport
  implements Serializable
{
  public final float MAX_PLAYER_RATING = 10.0F;
  public TeamSelection homeSquad;
  public ArrayList<MatchEvent> homeEvents;
  public TeamSelection awaySquad;
  public ArrayList<MatchEvent> awayEvents;
  public ArrayList<MatchRating> homeRatings;
  public ArrayList<MatchRating> awayRatings;
  public MatchRating motm;
  public int minNormalTimeEnd;
  public boolean extraTimeNeeded;
  public transient FixtureEntry fixture;
  
  public MatchReport(FixtureEntry fixture, Team contributingTeam, TeamSelection homeTeamSelection, TeamSelection awayTeamSelection, int subTimingsHome, int subTimingsAway)
  {
    this.fixture = fixture;
    // Normal time is the global match length plus a random stoppage of a few minutes. The result
    // is the minute at which events are cut off and at which the substitution and red-card scaling
    // ends when there is no extra time.
    this.minNormalTimeEnd = (GameGlobals.GAME_TIME_NORMAL_MINS + HelperMaths.randomInt(1, 4));
    this.homeSquad = homeTeamSelection;
    this.awaySquad = awayTeamSelection;
    // A non-null contributingTeam marks a match that went to extra time. That team's uuid is
    // compared with each fixture side's uuid to tell the event generator which side it is.
    this.extraTimeNeeded = (contributingTeam != null);
    
    int chanceRange = 8;
    // The total number of scoring chances in the match. It is split between the two sides below,
    // so homeChances + awayChances always equals scoreChances.
    int scoreChances = HelperMaths.randomInt(2, chanceRange);
    
    int homeChances = (int)getHomeChances(homeTeamSelection, awayTeamSelection, scoreChances);
    int awayChances = scoreChances - homeChances;
    
    this.homeEvents = MatchEventGenerator.buildMatchEventsForPlayers(homeTeamSelection.startingPlayers, homeTeamSelection.formation, homeTeamSelection.penaltyTaker, homeTeamSelection.freeKickTaker, fixture.getHomeGoals(), contributingTeam == null ? false : contributingTeam.uuid.equals(fixture.getHomeTeam().uuid), homeChances, this.minNormalTimeEnd, homeTeamSelection.subPlayers, subTimingsHome);
    this.awayEvents = MatchEventGenerator.buildMatchEventsForPlayers(awayTeamSelection.startingPlayers, awayTeamSelection.formation, awayTeamSelection.penaltyTaker, awayTeamSelection.freeKickTaker, fixture.getAwayGoals(), contributingTeam == null ? false : contributingTeam.uuid.equals(fixture.getAwayTeam().uuid), awayChances, this.minNormalTimeEnd, awayTeamSelection.subPlayers, subTimingsAway);
    
    // This must run last, because the ratings read homeEvents, awayEvents and fixture, and all
    // three are set just above.
    generatePlayerRatings();
  }
  
  /**
   * Returns only goals, penalty goals, free-kick goals and red cards. Without sorting they come
   * grouped in that type order, not in time order.
   */
  public ArrayList<MatchEvent> getDisplayHomeEvents(boolean allowSorting)
  {
    ArrayList<MatchEvent> displayEvents = new ArrayList();
    displayEvents.addAll(getPlayerEventsOfType(this.homeEvents, MatchEventType.EVENT_GOAL));
    displayEvents.addAll(getPlayerEventsOfType(this.homeEvents, MatchEventType.EVENT_GOAL_PEN));
    displayEvents.addAll(getPlayerEventsOfType(this.homeEvents, MatchEventType.EVENT_GOAL_FREE_KICK));
    displayEvents.addAll(getPlayerEventsOfType(this.homeEvents, MatchEventType.EVENT_RED_CARD));
    if (allowSorting) {
      return SortHelper.sortMatchEventsByTime(displayEvents);
    }
    return displayEvents;
  }
  
  public ArrayList<MatchEvent> getDisplayAwayEvents(boolean allowSorting)
  {
    ArrayList<MatchEvent> displayEvents = new ArrayList();
    displayEvents.addAll(getPlayerEventsOfType(this.awayEvents, MatchEventType.EVENT_GOAL));
    displayEvents.addAll(getPlayerEventsOfType(this.awayEvents, MatchEventType.EVENT_GOAL_PEN));
    displayEvents.addAll(getPlayerEventsOfType(this.awayEvents, MatchEventType.EVENT_GOAL_FREE_KICK));
    displayEvents.addAll(getPlayerEventsOfType(this.awayEvents, MatchEventType.EVENT_RED_CARD));
    if (allowSorting) {
      return SortHelper.sortMatchEventsByTime(displayEvents);
    }
    return displayEvents;
  }
  
  /**
   * A player counts as having played only if a rating exists for them. That means a starter, or a
   * substitute whose SUBBIE_ON event was generated. getPlayerRating matches by reference, so an
   * equal player from another object graph gives false.
   */
  public boolean didPlayerParticipate(FootyPlayer player)
  {
    return getPlayerRating(player) != null;
  }
  
  public boolean isPlayerInSelection(FootyPlayer player)
  {
    return (this.homeSquad.isPlayerInSelection(player)) || (this.awaySquad.isPlayerInSelection(player));
  }
  
  /**
   * Matches by uuid rather than by reference, unlike getPlayerRating, so it finds the user even
   * when userPlayer is a different instance. Home ratings are searched first, and it returns null
   * if the user was in neither list.
   */
  public MatchRating getUserRating()
  {
    for (MatchRating hr : this.homeRatings) {
      if (hr.player.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
        return hr;
      }
    }
    for (MatchRating hr : this.awayRatings) {
      if (hr.player.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
        return hr;
      }
    }
    return null;
  }
  
  /**
   * Runs one random trial per chance. The probability of each trial is the home-minus-away squad
   * reputation difference, rescaled by HelperMaths.map from -10..10 onto 0.2..0.8, so a stronger
   * home side wins more of the chances. The count is returned as a float, and the constructor
   * truncates it to int. With zero chances the result is 0.
   */
  public float getHomeChances(TeamSelection homeSquad, TeamSelection awaySquad, int numberOfChances)
  {
    float repDiff = homeSquad.getSquadReputation() - awaySquad.getSquadReputation();
    float minChance = 0.2F;float maxChance = 0.8F;
    float homeChances = HelperMaths.map(repDiff, -10.0F, 10.0F, minChance, maxChance);
    int nGoals = 0;
    for (int k = 0; k < numberOfChances; k++) {
      if (HelperMaths.percentChance(homeChances)) {
        nGoals++;
      }
    }
    return nGoals;
  }
  
  public ArrayList<MatchEvent> getPlayerEventsOfType(ArrayList<MatchEvent> events, MatchEventType type)
  {
    ArrayList<MatchEvent> results = new ArrayList();
    for (MatchEvent e : events) {
      if (e.type == type) {
        results.add(e);
      }
    }
    return results;
  }
  
  public void generatePlayerRatings()
  {
    // When the match went to extra time, the end-of-extra-time minute replaces the normal-time end
    // as the upper bound for scaling substitution and red-card times. Each side is rated with its
    // own goals first and the opponent's second.
    this.homeRatings = generatePlayerRatings(this.homeSquad, this.homeEvents, this.fixture.getHomeGoals(), this.fixture.getAwayGoals(), this.extraTimeNeeded ? GameGlobals.GAME_TIME_EAT_MINS : this.minNormalTimeEnd);
    this.awayRatings = generatePlayerRatings(this.awaySquad, this.awayEvents, this.fixture.getAwayGoals(), this.fixture.getHomeGoals(), this.extraTimeNeeded ? GameGlobals.GAME_TIME_EAT_MINS : this.minNormalTimeEnd);
    
    MatchRating userRating = getPlayerRating(FSApp.userManager.userPlayer);
    if (userRating != null)
    {
      userRating.rating = Math.min(userRating.rating, 10.0F);
      userRating.rating = Math.max(userRating.rating, 1.0F);
    }
    // The man of the match is picked from both teams together, after both lists are built.
    this.motm = getManOfTheMatch(this.homeRatings, this.awayRatings);
  }
  
  /**
   * Uses reference equality and searches home ratings before away ratings. Returns null for unused
   * substitutes and for anyone not in this match.
   */
  public MatchRating getPlayerRating(FootyPlayer p)
  {
    for (MatchRating r : this.homeRatings) {
      if (r.player == p) {
        return r;
      }
    }
    for (MatchRating r : this.awayRatings) {
      if (r.player == p) {
        return r;
      }
    }
    return null;
  }
  
  /**
   * Builds one rating per player who appeared for the side, starting from a base set by the
   * scoreline. A reputation offset is added, the result is then scaled for substitutions and red
   * cards, and role-based bonuses and random noise are added after that. The multipliers therefore
   * never shrink the bonuses. Every result is clamped to 1..10.
   */
  public ArrayList<MatchRating> generatePlayerRatings(TeamSelection selection, ArrayList<MatchEvent> playerTeamMatchEvents, int contributingGoals, int opponentGoals, int lastTime)
  {
    ArrayList<FootyPlayer> allPlayersForTeam = new ArrayList();
    allPlayersForTeam.addAll(selection.startingPlayers);
    // Substitutes come in through this side's own SUBBIE_ON events only, so unused bench players
    // get no rating.
    ArrayList<MatchEvent> subOnEvents = getEvents(playerTeamMatchEvents, MatchEventType.EVENT_SUBBIE_ON);
    for (MatchEvent e : subOnEvents) {
      allPlayersForTeam.add(e.player);
    }
    float goalDiff = contributingGoals - opponentGoals;
    float maxGoalDiff = 4.0F;
    // Each goal of difference moves the base by a quarter point. For example, winning 3-1 gives 7
    // + 2 × 0.25 = 7.5, and losing 0-4 gives 7 - 1 = 6.0.
    float baseRating = 7.0F + goalDiff * (1.0F / maxGoalDiff);
    
    // The reputation range covers every starter and every bench player of both squads, so a
    // player's offset is relative to the whole match, not to their own team. The first and last
    // entries of the sorted list are used as the two ends of that range.
    ArrayList<FootyPlayer> allPlayerSorted = sortAllPlayersByReputation();
    
    float maxRep = ((FootyPlayer)allPlayerSorted.get(0)).getReputation();
    float minRep = ((FootyPlayer)allPlayerSorted.get(allPlayerSorted.size() - 1)).getReputation();
    
    float minChangeFromReputation = -0.4F;
    float maxChangeFromReputation = 0.4F;
    
    ArrayList<MatchRating> playerRatings = new ArrayList();
    for (FootyPlayer p : allPlayersForTeam)
    {
      // Rescales the player's reputation within that range onto -0.4..+0.4.
      float rRep = HelperMaths.map(p.getReputation(), minRep, maxRep, minChangeFromReputation, maxChangeFromReputation);
      float finalRating = baseRating + rRep;
      
      MatchEvent subAwayEvent;
      // Uses the player's first matching event across both teams' lists. Being taken off scales
      // the rating by a factor that rises from 0.3 at minute 0 to 1.0 at minute 80.
      if ((subAwayEvent = getEventOfType(MatchEventType.EVENT_SUBBIE_OFF, p)) != null) {
        finalRating *= HelperMaths.map(subAwayEvent.time, 0.0F, 80.0F, 0.3F, 1.0F);
      }
      MatchEvent subOnEvent;
      if ((subOnEvent = getEventOfType(MatchEventType.EVENT_SUBBIE_ON, p)) != null) {
        // Coming on scales the rating down more the later it happens, from 1.0 at kickoff to 0.4
        // at lastTime.
        finalRating *= HelperMaths.map(subOnEvent.time, 0.0F, lastTime, 1.0F, 0.4F);
      }
      MatchEvent redCard;
      if ((redCard = getEventOfType(MatchEventType.EVENT_RED_CARD, p)) != null) {
        // An earlier red card costs more: the factor runs from 0.2 at minute 0 to 0.9 at lastTime.
        finalRating *= HelperMaths.map(redCard.time, 0.0F, lastTime, 0.2F, 0.9F);
      }
      
      float localMin;
      float localMax;
      // Goal, assist, penalty and free-kick bonuses are skipped for the user's player, who is
      // matched by reference here. The clean-sheet bonus, the noise and the clamp still apply to
      // that player.
      if (p != FSApp.userManager.userPlayer)
      {
        ArrayList<MatchEvent> goals = getEventsOfType(MatchEventType.EVENT_GOAL, p);
        // Each open-play goal adds a random bonus, and the range depends on role: goalkeepers get
        // the most, then defenders, then midfielders and attackers. A role that is not listed in
        // the switch gets nothing.
        for (int i = 0; i < goals.size(); i++)
        {
          switch ( p.role)
          {
          case GK: 
            localMin = 0.6F;
            localMax = 1.0F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case DR: 
          case DC: 
          case DL: 
            localMin = 0.4F;
            localMax = 0.8F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case MR: 
          case MC: 
          case ML: 
            localMin = 0.3F;
            localMax = 0.6F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case AT: 
            localMin = 0.3F;
            localMax = 0.6F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
          }
        }
      }
      if (p != FSApp.userManager.userPlayer)
      {
        // Assists are goal events whose assist field is this player. Only open-play goals count
        // here, not penalties or free kicks.
        ArrayList<MatchEvent> assists = getEventsOfTypeForAssist(MatchEventType.EVENT_GOAL, p);
        for (int i = 0; i < assists.size(); i++) {
          switch ( p.role)
          {
          case GK: 
            localMin = 0.3F;
            localMax = 0.5F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case DR: 
          case DC: 
          case DL: 
            localMin = 0.2F;
            localMax = 0.4F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case MR: 
          case MC: 
          case ML: 
            localMin = 0.2F;
            localMax = 0.4F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case AT: 
            localMin = 0.1F;
            localMax = 0.3F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
          }
        }
      }
      if (p != FSApp.userManager.userPlayer)
      {
        ArrayList<MatchEvent> penaltiesScored = getEventsOfType(MatchEventType.EVENT_GOAL_PEN, p);
        for (int i = 0; i < penaltiesScored.size(); i++) {
          switch ( p.role)
          {
          case GK: 
            finalRating += HelperMaths.randomFloat(0.3F, 0.5F);
            break;
          case DR: 
          case DC: 
          case DL: 
            finalRating += HelperMaths.randomFloat(0.2F, 0.4F);
            break;
          case MR: 
          case MC: 
          case ML: 
            localMin = 0.15F;
            localMax = 0.3F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case AT: 
            localMin = 0.15F;
            localMax = 0.3F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
          }
        }
      }
      if (p != FSApp.userManager.userPlayer)
      {
        ArrayList<MatchEvent> freeKickScored = getEventsOfType(MatchEventType.EVENT_GOAL_FREE_KICK, p);
        for (int i = 0; i < freeKickScored.size(); i++) {
          switch ( p.role)
          {
          case GK: 
            finalRating += HelperMaths.randomFloat(0.6F, 1.0F);
            break;
          case DR: 
          case DC: 
          case DL: 
            finalRating += HelperMaths.randomFloat(0.4F, 0.8F);
            break;
          case MR: 
          case MC: 
          case ML: 
            localMin = 0.3F;
            localMax = 0.6F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
            break;
          case AT: 
            localMin = 0.3F;
            localMax = 0.6F;
            finalRating += HelperMaths.randomFloat(localMin, localMax);
          }
        }
      }
      // A clean sheet rewards goalkeepers and defenders by 0.3–0.5 and midfielders by 0.15–0.3.
      // Attackers get nothing.
      if (opponentGoals == 0) {
        switch ( p.role)
        {
        case GK: 
        case DR: 
        case DC: 
        case DL: 
          finalRating += HelperMaths.randomFloat(0.3F, 0.5F);
          break;
        case MR: 
        case MC: 
        case ML: 
          finalRating += HelperMaths.randomFloat(0.15F, 0.3F);
        }
      }
      float randomDiff = 0.25F;
      finalRating += HelperMaths.randomFloat(-randomDiff, randomDiff);
      
      // Clamping comes last, so the noise and the bonuses can never push a rating outside 1..10.
      finalRating = Math.min(Math.max(finalRating, 1.0F), 10.0F);
      
      playerRatings.add(new MatchRating(p, finalRating));
    }
    return playerRatings;
  }
  
  /**
   * Takes the first entry of the combined list as SortHelper orders it. Both lists being empty
   * would throw, and ties are resolved by that sort.
   */
  public MatchRating getManOfTheMatch(ArrayList<MatchRating> homeRatings, ArrayList<MatchRating> awayRatings)
  {
    ArrayList<MatchRating> allRatings = new ArrayList();
    allRatings.addAll(homeRatings);
    allRatings.addAll(awayRatings);
    ArrayList<MatchRating> sorted = SortHelper.sortMatchRatingsByRating(allRatings);
    return (MatchRating)sorted.get(0);
  }
  
  /**
   * Returns the first match across home then away events, or null when there is none.
   */
  public MatchEvent getEventOfType(MatchEventType type, FootyPlayer player)
  {
    ArrayList<MatchEvent> eventsOfType = getEventsOfType(type, player);
    return eventsOfType.size() == 0 ? null : (MatchEvent)eventsOfType.get(0);
  }
  
  /**
   * Returns home events of the type followed by away events of the type, in list order, not by
   * time.
   */
  public ArrayList<MatchEvent> getEventsOfType(MatchEventType type)
  {
    ArrayList<MatchEvent> found = new ArrayList();
    found.addAll(getEvents(this.homeEvents, type));
    found.addAll(getEvents(this.awayEvents, type));
    return found;
  }
  
  public ArrayList<MatchEvent> getEvents(ArrayList<MatchEvent> events, MatchEventType type)
  {
    ArrayList<MatchEvent> found = new ArrayList();
    for (MatchEvent e : events) {
      if (e.type == type) {
        found.add(e);
      }
    }
    return found;
  }
  
  /**
   * Players are compared by reference, and both teams' lists are searched.
   */
  public ArrayList<MatchEvent> getEventsOfType(MatchEventType type, FootyPlayer player)
  {
    ArrayList<MatchEvent> found = new ArrayList();
    for (MatchEvent e : this.homeEvents) {
      if ((e.type == type) && (player == e.player)) {
        found.add(e);
      }
    }
    for (MatchEvent e : this.awayEvents) {
      if ((e.type == type) && (player == e.player)) {
        found.add(e);
      }
    }
    return found;
  }
  
  public ArrayList<MatchEvent> getEventsOfTypeForAssist(MatchEventType type, FootyPlayer player)
  {
    ArrayList<MatchEvent> found = new ArrayList();
    for (MatchEvent e : this.homeEvents) {
      // The null check on assist means a null player never matches a goal that had no assist.
      if ((e.type == type) && (e.assist != null) && (player == e.assist)) {
        found.add(e);
      }
    }
    for (MatchEvent e : this.awayEvents) {
      if ((e.type == type) && (e.assist != null) && (player == e.assist)) {
        found.add(e);
      }
    }
    return found;
  }
  
  /**
   * Includes unused substitutes from both squads, so reputation bounds can come from players who
   * never played.
   */
  public ArrayList<FootyPlayer> sortAllPlayersByReputation()
  {
    ArrayList<FootyPlayer> allPlayers = new ArrayList();
    allPlayers.addAll(this.homeSquad.startingPlayers);
    allPlayers.addAll(this.homeSquad.subPlayers);
    allPlayers.addAll(this.awaySquad.startingPlayers);
    allPlayers.addAll(this.awaySquad.subPlayers);
    
    return SortHelper.sortFootyPlayerByReputation(allPlayers);
  }
  
  /**
   * Matches the exact minute only. Home events come before away events, each in list order.
   */
  public ArrayList<MatchEvent> getEventsForMin(int min)
  {
    ArrayList<MatchEvent> result = new ArrayList();
    for (MatchEvent e : this.homeEvents) {
      if (e.time == min) {
        result.add(e);
      }
    }
    for (MatchEvent e : this.awayEvents) {
      if (e.time == min) {
        result.add(e);
      }
    }
    return result;
  }
}
