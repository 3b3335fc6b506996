/*
 * Pairs one player with the numeric rating that player earned in a single match.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match;

import com.galvitor.footballsuperstar2.Models.FootyPlayer;

public class MatchRating
{
  public FootyPlayer player;
  public float rating;
  
  public MatchRating(FootyPlayer p, float r)
  {
    this.player = p;
    this.rating = r;
  }
}
