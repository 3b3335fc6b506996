package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchViewContainer;

/**
 * Holds two match view containers together; either may be null.
 */
public class RTMatchViewContainerPair
{
    public RTMatchViewContainer mvc1;
    public RTMatchViewContainer mvc2;

    public RTMatchViewContainerPair(RTMatchViewContainer mvc1, RTMatchViewContainer mvc2)
    {
        this.mvc1 = mvc1;
        this.mvc2 = mvc2;
    }
}
