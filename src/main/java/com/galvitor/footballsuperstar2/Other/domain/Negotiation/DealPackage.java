/*
 * Sets the bounds of a negotiated value from an initial figure and the CPU side's interest, then
 * turns a percentage of that range back into a value. The percentage starts from the interest
 * level plus a random offset, and incCpuMaxPercent can move it later while keeping it within 0 to
 * 1.
 */
package com.galvitor.footballsuperstar2.Other.domain.Negotiation;

import android.util.Log;

import com.galvitor.footballsuperstar2.Utils.HelperMaths;

public class DealPackage {
    public float cpuMaxPercent;
    public int cpuInterest;
    public float handForwardChance;
    public int initialValue;
    public int maxValue;
    public int minValue;

    public DealPackage(int initialValue, int cpuInterest, float cpuPercentPlus) {
        this.initialValue = initialValue;
        this.cpuInterest = cpuInterest;
        // Integer division runs first, so initialValue 1003 gives 200 * 3 = 600.
        this.minValue = (initialValue / 5) * 3;
        // The division is also done first here: 1003 with cpuPercentPlus 1.1 gives 200 * 6 * 1.1 =
        // 1320.
        this.maxValue = Math.round((initialValue / 5) * 6.0f * cpuPercentPlus);
        this.cpuMaxPercent = getCpuMaxPercent(this.cpuInterest);
        this.handForwardChance = HelperMaths.map((float) this.cpuInterest, 0.0f, 9.0f, 0.3f, 0.75f);
        Log.d("SB-DEBUG", toString());
    }

    public int getValueForPercent(float cpuMaxPercent, boolean fromMax) {
        double valueRange = Math.abs(this.maxValue - this.minValue);
        if (fromMax) {
            // With min 600, max 1320 and percent 0.25, the range 720 gives 1320 - 180 = 1140; from
            // the bottom it would be 600 + 180 = 780.
            return (int) (this.maxValue - (valueRange * cpuMaxPercent));
        }
        return (int) (this.minValue + (valueRange * cpuMaxPercent));
    }

    public void incCpuMaxPercent(float pcntInc) {
        this.cpuMaxPercent += pcntInc;
        this.cpuMaxPercent = Math.min(this.cpuMaxPercent, 1.0f);
        this.cpuMaxPercent = Math.max(this.cpuMaxPercent, 0.0f);
    }

    public float getCpuMaxPercent(int cpuInterest) {
        // Interest from 0 to 9 is mapped onto 0.2 to 0.8 before a random offset is added; the
        // result is not clamped here, unlike in incCpuMaxPercent.
        return HelperMaths.map((float) cpuInterest, 0.0f, 9.0f, 0.2f, 0.8f) + (HelperMaths.randomFloat(0.0f, 0.1f) * HelperMaths.oneToMinusOne());
    }

    @Override
    public String toString() {
        return "DealPackage{initialValue=" + this.initialValue + ", maxValue=" + this.maxValue + ", minValue=" + this.minValue + ", cpuMaxPercent=" + this.cpuMaxPercent + ", cpuInterest=" + this.cpuInterest + ", handForwardChance=" + this.handForwardChance + '}';
    }
}
