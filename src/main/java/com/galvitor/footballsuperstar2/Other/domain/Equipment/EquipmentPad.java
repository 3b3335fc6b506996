/*
 * Rolls a pad from a tier, giving it a match count and an injury reduction percentage, then prices
 * it from a quality score weighted toward the reduction. didStopInjury uses that percentage as the
 * chance of blocking an injury.
 */
package com.galvitor.footballsuperstar2.Other.domain.Equipment;

import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;

public class EquipmentPad {

	public int MIN_MATCHES = 10;
	public int MAX_MATCHES = 60;
	public String image;
	public int matches;
	public int reductionPercent;
	public int cost;

	public EquipmentPad(String image, int tier){
		this.image = image;
		this.matches = HelperMaths.randomInt(1,7)*10;
		this.reductionPercent = calcReductionPercent(tier);
		this.cost = calcCost(true);
	}

	public boolean didStopInjury(){
		return HelperMaths.percentChance(reductionPercent/GameGlobals.MAX_PERCENTAGE);
	}

	/**
	 * Tier 3 gives the highest values, and any tier outside 1 to 3 falls to the 5 or 10 choice.
	 */
	public int calcReductionPercent(int tier){
		switch(tier){
			//best
			case 3:
				return HelperMaths.pickRandomIntFromArray(new ArrayList<>(Arrays.asList(40,45,50)));
			case 2:
				return HelperMaths.pickRandomIntFromArray(new ArrayList<>(Arrays.asList(25,30,35)));
			case 1:
				return HelperMaths.pickRandomIntFromArray(new ArrayList<>(Arrays.asList(15,20)));
			default:
				return HelperMaths.pickRandomIntFromArray(new ArrayList<>(Arrays.asList(5,10)));
		}

	}

	public int calcCost(boolean initialBuy){
		// Quality between 0.1 and 1 is mapped onto a price from 100 to 200000. On first purchase
		// the price is then shifted by up to a quarter either way, and finally it goes through the
		// two-digit rounding helper.
		int cost = (int)HelperMaths.map(getQualityPercent(),0.1f,1,100,200000);

		//if initial buy, add some randomness in the cost
		if(initialBuy){
			int range = cost/4;
			int randomCost = HelperMaths.randomInt(-range,range);
			cost+=randomCost;
		}
		cost = (int)Helper.roundDownToMostSignificantDigits(cost,2);
		return cost;
	}

	public float getQualityPercent(){
		float reductionPercentFrac = HelperMaths.map(reductionPercent, 5,50,0,1);
		float matchesPercent = HelperMaths.map(matches, MIN_MATCHES, MAX_MATCHES, 0, 1);
		// Reduction is counted twice, so it weighs two thirds against one third for matches.
		float finalPercent = (reductionPercentFrac+reductionPercentFrac+matchesPercent)/3;
		return finalPercent;
	}
}
