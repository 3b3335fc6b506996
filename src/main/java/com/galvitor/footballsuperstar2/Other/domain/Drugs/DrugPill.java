/*
 * Models a serializable pill whose match experience bonus fades as its remaining week count runs
 * down to zero; weeklyProcessing lowers that count by one per call, while the practice experience
 * value stays fixed.
 */
package com.galvitor.footballsuperstar2.Other.domain.Drugs;

import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.io.Serializable;

public class DrugPill implements Serializable {
	public String image;
	public int practiseExp;
	float matchExpPercent;
	public int weeksInSystem;

	public static DrugPill buildPill(int pillNum, int practiseExp, float matchExpPercent, int weekLimit) {
		// pillNum is appended to the image prefix, so pill 3 gets RewardPill3, and weekLimit
		// becomes the starting weeksInSystem.
		return new DrugPill("RewardPill" + pillNum, practiseExp, matchExpPercent, weekLimit);
	}

	public DrugPill(String image, int practiseExp, float matchExpPercent, int weekLimit) {
		this.image = image;
		this.practiseExp = practiseExp;
		this.matchExpPercent = matchExpPercent;
		this.weeksInSystem = weekLimit;
	}

	public void weeklyProcessing() {
		// Clamped at zero, so calls after the pill has run out keep the count at 0 instead of
		// going negative.
		this.weeksInSystem = Math.max(0, weeksInSystem - 1);
	}

	//the match exp bonus shrinks as the pill wears off: full at 4 weeks in system, nothing at 0
	public float getMatchExpPercent(){
		float currPercent = HelperMaths.map(weeksInSystem, 0, 4,0, matchExpPercent);
		return currPercent;
	}


}
