package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchViewContainer;

/**
 * Holds the home and away match view containers of one row; either may be null.
 */
public class RTMatchViewContainerPair
{
    public RTMatchViewContainer home;
    public RTMatchViewContainer away;

    public RTMatchViewContainerPair(RTMatchViewContainer home, RTMatchViewContainer away)
    {
        this.home = home;
        this.away = away;
    }
}
