/*
 * Plain holder pairing a LifestyleType with its icon name, cost and percentInc value; all fields
 * are public and mutable.
 */
package com.galvitor.footballsuperstar2.Other.domain.Lifestyle;

public class LifestyleItem {
    public LifestyleType key;
    public String icon;
    public int cost;
    public int percentInc;

    public LifestyleItem(LifestyleType key, String icon, int cost, int percentInc) {
        this.key = key;
        this.icon = icon;
        this.cost = cost;
        this.percentInc = percentInc;
    }
}
