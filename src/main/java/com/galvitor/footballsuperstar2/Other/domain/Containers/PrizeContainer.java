/*
 * Describes a prize by key with money and experience amounts; the constructors set one or both,
 * leaving the other at zero.
 */
package com.galvitor.footballsuperstar2.Other.domain.Containers;

public class PrizeContainer
{
    public String key;
    public int money;
    public int exp;

    public PrizeContainer(String key, int money, int exp)
    {
        this.key = key;
        this.money = money;
        this.exp = exp;
    }

    public PrizeContainer(String key, int money)
    {
        this.key = key;
        this.money = money;
        this.exp = 0;
    }

    /**
     * The third String argument is ignored. It only gives this overload a different signature from
     * (key, money).
     */
    public PrizeContainer(String key, int exp, String unused)
    {
        this.key = key;
        this.money = 0;
        this.exp = exp;
    }

    public boolean isMoneyReward()
    {
        // A zero or negative amount counts as no reward.
        return money > 0;
    }

    public boolean isExpReward()
    {
        return exp > 0;
    }
}
