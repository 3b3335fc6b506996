/*
 * Generates a randomly rolled boot from a tier: a set of ability keys with matching bonuses, a
 * match count, and win, draw and loss experience percentages. The boot is then priced from a
 * quality score built from those rolls. Keys and bonuses are two parallel lists tied by index and
 * read back through getBonusForAbility. The constructor's order matters, because bonuses are sized
 * from the keys and cost reads every other field.
 */
package com.galvitor.footballsuperstar2.Other.domain.Equipment;

import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;

public class EquipmentBoot {

	/**
	 * MAX_ABILITIES times MAX_BONUS_PER_ABILITY, 5 by 20, gives the 100-point scale that
	 * getQualityPercent uses to score bonus totals.
	 */
	private int MAX_BONUS_PER_ABILITY = 20;
	private int MIN_BONUS_PER_ABILITY = 4;
	private int MAX_ABILITIES = 5;
	/**
	 * Bounds used to scale matches into a 0 to 1 fraction for quality.
	 */
	private int MIN_MATCHES = 10, MAX_MATCHES = 60;

	public String image;
	public int matches;
	public int cost;
	public float winExpPercent, drawExpPercent, lossExpPercent;
	public ArrayList<String> abilityKeys;
	public ArrayList<Integer> abilityBonuses;

	public EquipmentBoot(String image, int tier){
		this.image = image;
		// Always a multiple of ten.
		this.matches = HelperMaths.randomInt(1,7)*10;
		this.abilityKeys = addAbilities(tier);
		this.abilityBonuses = addBonusesForAbilities(tier);
		// Each of the three percentages is rolled separately, so they can differ from one another.
		this.winExpPercent = getExpPercent(tier);
		this.drawExpPercent = getExpPercent(tier);
		this.lossExpPercent = getExpPercent(tier);
		this.cost = calcCost(true);
	}

	public int getBonusForAbility(String ability){
		// Finds the key's position and reads the bonus at the same index; a key the boot does not
		// have gives 0.
		int index = abilityKeys.indexOf(ability);
		if(index == -1){
			return 0;
		}
		return abilityBonuses.get(index);
	}

	/**
	 * Draws from the footy and physical keys combined. Tiers 1 to 3 roll a count from a range that
	 * grows with the tier, tier 4 takes MAX_ABILITIES, and any other tier rolls from the smallest
	 * range.
	 */
	public ArrayList<String> addAbilities(int tier){

		ArrayList<String> allTheAbilities = new ArrayList<>();
		allTheAbilities.addAll(UserAbilities.listOfFootyAbilityKeys(false, false));
		allTheAbilities.addAll(UserAbilities.listOfPhysicalAbilityKeys(false));

		switch (tier){
			case 1:
				return HelperMaths.pickRandomFromArray(allTheAbilities, HelperMaths.randomInt(2,4));
			case 2:
				return HelperMaths.pickRandomFromArray(allTheAbilities, HelperMaths.randomInt(3,5));
			case 3:
				return HelperMaths.pickRandomFromArray(allTheAbilities, HelperMaths.randomInt(4,6));
			case 4:
				return HelperMaths.pickRandomFromArray(allTheAbilities, MAX_ABILITIES);
			default:
				return HelperMaths.pickRandomFromArray(allTheAbilities, HelperMaths.randomInt(1,3));
		}

	}

	public float getExpPercent(int tier) {
		int expBonus;
		switch (tier) {
			case 1:
				expBonus = HelperMaths.randomInt(5, 10);
				break;
			case 2:
				expBonus = HelperMaths.randomInt(10, 15);
				break;
			case 3:
				expBonus = HelperMaths.randomInt(15, 21);
				break;
			case 4:
				expBonus = HelperMaths.randomInt(21, 36);
				break;
			default:
				expBonus = HelperMaths.randomInt(0, 5);
		}
		// Scaled by a tenth, so a roll of 12 for tier 2 gives 1.2.
		return expBonus * 0.1f;
	}

	public ArrayList<Integer> addBonusesForAbilities(int tier) {

		// One bonus is added per key, in key order, which keeps the two lists index-aligned.
		ArrayList<Integer> bonuses = new ArrayList<>();

		//based on player tier, add a random bonus for each ability using that as a guide
		for (int i = 0; i < abilityKeys.size(); i++) {
			switch (tier) {
				case 1:
					bonuses.add(HelperMaths.randomInt(5, 11));
					break;
				case 2:
					bonuses.add(HelperMaths.randomInt(10, 16));
					break;
				case 3:
					bonuses.add(HelperMaths.randomInt(15, 26));
					break;
				case 4:
					bonuses.add(HelperMaths.randomInt(25, 41));
					break;
				default:
					bonuses.add(HelperMaths.randomInt(1, 6));
			}
		}
		return bonuses;
	}

	public int calcCost(boolean initialBuy){
		// Quality between 0.15 and 1 is mapped onto a price from 100 to 500000.
		int cost = (int)HelperMaths.map(getQualityPercent(),0.15f,1,100,500000);
		//if initial buy, add some randomness in the cost
		if(initialBuy){
			// A quarter of the base price sets the spread. For example, 40000 can land anywhere in
			// about 30000 to 50000 before rounding.
			int range = cost/4;
			int randomCost = HelperMaths.randomInt(-range,range);
			cost+=randomCost;
		}
		cost = (int)Helper.roundDownToMostSignificantDigits(cost,2);
		return cost;
	}

	public float getQualityPercent(){
		int availableBonusPoints = MAX_ABILITIES*MAX_BONUS_PER_ABILITY;
		int actualBonusTotal = 0;
		for(Integer bonus:abilityBonuses){
			actualBonusTotal+=bonus;
		}
		float bonusPercent = HelperMaths.map(actualBonusTotal, 1, availableBonusPoints, 0, 1);
		float matchesPercent = HelperMaths.map(matches, MIN_MATCHES, MAX_MATCHES, 0, 1);
		float expPercent = (winExpPercent+drawExpPercent+lossExpPercent)/3;
		expPercent = HelperMaths.map(expPercent, 0, 3, 0, 1);

		//exp counts three times in the average
		float finalPercent = (bonusPercent+matchesPercent+expPercent+expPercent+expPercent)/5;
		return finalPercent;
	}

}
