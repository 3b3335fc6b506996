/*
 * Keeps the player's achievement list, where each entry has a type, a money reward, a numeric key
 * and earned and claimed flags. A new game fills the shared achievements field from buildAll; load
 * instead restores it from a compressed JSON string and adds any assist, Euros or career-token
 * entries the stored list lacks. achievedGained marks an entry as earned and posts a message to
 * the user. The count and percentage queries read the same field. save writes the field back under
 * one preference key. The top-up helpers look entries up in the field rather than in their
 * argument, so the field must already hold the list being checked.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Achievements.Achievement;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UserAchievements {

	/**
	 * Storage key under which save writes the compressed JSON list and load reads it back.
	 */
	public static final String PERSIST_ACHIEVEMENTS = "UserAchievements.achievements";
	/**
	 * Live list that every lookup and counter scans; order matters only in that the career token,
	 * when added, sits at index 0.
	 */
	public ArrayList<Achievement> achievements;

	/**
	 * Starts with the full default set, so a newly created object never has a null list before
	 * load runs.
	 */
	public UserAchievements() {
		newGame();
	}

	/**
	 * Replaces the whole list, so earned and claimed progress from before is dropped, not kept.
	 */
	public void newGame() {
		achievements = buildAll();

		// warn about overly large rewards
		for (Achievement ac : achievements) {
			if (ac.money > 5000000) {
				Log.d(this.getClass().getName(), "Error: achieve pays too much! :" + ac.getTitle());
				break;
			}
		}
	}

	/**
	 * Clears only the earned flags; claimed flags and the entries themselves stay, so
	 * getClaimedCount is unchanged after this call.
	 */
	public void resetAll() {
		for (Achievement ach : achievements) {
			ach.earned = false;
		}

	}

	public void debug() {
		for (Achievement ach : this.achievements) {
			ach.debug();
		}
	}

	/**
	 * Counts entries earned but not yet claimed; for example 3 earned with 1 claimed gives 2.
	 */
	public int getEarnedUnclaimedCount() {
		int out = 0;
		for (Achievement ach : achievements) {
			if (ach.earned && !ach.claimed) {
				out++;
			}
		}
		return out;
	}

	/**
	 * Delegates to achievedGained, so both names have the same effect.
	 */
	public void achievementGained(AchievementType type) {
		achievedGained(type);
	}

	/**
	 * A type with no entry in the list counts as not earned rather than raising an error.
	 */
	public boolean hasEarned(AchievementType type) {
		Achievement ach = this.getFromType(type);
		if (ach == null) {
			return false;
		} else {
			return ach.earned;
		}
	}

	public int getClaimedCount() {
		int count = 0;
		for (Achievement a : this.achievements) {
			if (a.claimed) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Returns a new list holding the same Achievement objects, so changing their flags changes the
	 * stored entries too.
	 */
	public ArrayList<Achievement> getClaimed() {
		ArrayList<Achievement> out = new ArrayList<>();
		for (Achievement a : this.achievements) {
			if (a.claimed) {
				out.add(a);
			}
		}
		return out;
	}

	/**
	 * Returns a fraction from 0 to 1, not a value out of 100; for example 30 earned of 120 entries
	 * gives 0.25. With an empty list this is 0f/0f, which in float arithmetic gives NaN rather
	 * than throwing.
	 */
	public float getAsPercentComplete() {
		int count = 0;
		int total = 0;
		for (Achievement a : this.achievements) {
			total++;
			if (a.earned) {
				count++;
			}
		}

		return ((float) count / (float) total);
	}

	/**
	 * Tops up a list that lacks the assist entries. Only the presence of ACHIEVE_ASSIST_10 in the
	 * field is checked, so if that one exists the list is returned as is, even when other assist
	 * types are absent.
	 */
	public ArrayList<Achievement> addAssistsIfNotThere(ArrayList<Achievement> achieves) {
		ArrayList<Achievement> all = new ArrayList<>();
		// Copies the references into a new list, so the caller's list is never changed.
		all.addAll(achieves);

		// Keys 131 to 142 here match the ones buildAll assigns to the same twelve types.
		int key = 131;
		if (this.getFromType(AchievementType.ACHIEVE_ASSIST_10) == null) {
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_10, 5000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_25, 20000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_50, 50000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_100, 150000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_250, 250000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_500, 500000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_1000, 1000000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_TEAM, 10000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_LEAGUE, 50000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_CUP, 100000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_EURO, 1000000, key++));
			all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_CHAMPS, 2500000, key++));
		}

		return all;
	}

	/**
	 * Checks each of the two Euros entries separately, unlike the assist helper, so either one can
	 * be added alone.
	 */
	public ArrayList<Achievement> addEurosIfNotThere(ArrayList<Achievement> achieves) {
		ArrayList<Achievement> all = new ArrayList<>();
		all.addAll(achieves);

		// The key only advances when an entry is actually added: with both missing they get 143
		// and 144, but with only ACHIEVE_WIN_EUROS missing it gets 143.
		int key = 143;
		if (this.getFromType(AchievementType.ACHIEVE_MAKE_EUROS_FINALS) == null) {
			all.add(new Achievement(AchievementType.ACHIEVE_MAKE_EUROS_FINALS, 250000, key++));
		}
		if (this.getFromType(AchievementType.ACHIEVE_WIN_EUROS) == null) {
			all.add(new Achievement(AchievementType.ACHIEVE_WIN_EUROS, 2500000, key++));
		}

		return all;
	}

	/**
	 * Builds the default list in a fixed display order, then passes it to the career-token step,
	 * which may add one more entry at the front.
	 */
	public ArrayList<Achievement> buildAll() {
		ArrayList<Achievement> all = new ArrayList<>();

		// Keys are set group by group and often jump, so list position does not match key. A new
		// entry needs a number not already used in this class; 47, for instance, belongs to the
		// career token.
		int key = 1;
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_100K, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_500K, 25000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_1M, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_10M, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_50M, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_EARN_100M, 2500000, key++));

		all.add(new Achievement(AchievementType.ACHIEVE_BUY_INVESTMENTS_3, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_BUY_INVESTMENTS_6, 120000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_BUY_INVESTMENTS_9, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_BUY_INVESTMENTS_12, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_BUY_INVESTMENTS_ALL, 1000000, key++));

		// ACHIEVE_ENDORSEMENTS_2 takes 126, and the counter then restarts at 12 for the rest of
		// the group, so that entry's key sits far from its neighbours.
		key = 126;
		all.add(new Achievement(AchievementType.ACHIEVE_ENDORSEMENTS_2, 5000, key++));
		key = 12;
		all.add(new Achievement(AchievementType.ACHIEVE_ENDORSEMENTS_4, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ENDORSEMENTS_6, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ENDORSEMENTS_8, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ENDORSEMENTS_MAX, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MAX_UNLOCK_ENDORSEMENTS, 500000, key++));

		// The counter carries on from the endorsement group, so these entries get keys 17 to 21.
		all.add(new Achievement(AchievementType.ACHIEVE_LIFESTYLE_5, 1000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_LIFESTYLE_10, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_LIFESTYLE_20, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_LIFESTYLE_30, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_LIFESTYLE_MAX, 1000000, key++));

		// As with endorsements, the first practise entry takes an out-of-sequence key (39) and the
		// rest continue from 22.
		key = 39;
		all.add(new Achievement(AchievementType.ACHIEVE_PRACTISE_20, 10000, key++));
		key = 22;
		all.add(new Achievement(AchievementType.ACHIEVE_PRACTISE_40, 25000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_PRACTISE_80, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_PRACTISE_120, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_PRACTISE_MAX, 2000000, key++));

		key = 26;
		all.add(new Achievement(AchievementType.ACHIEVE_REP_10, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_20, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_30, 25000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_40, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_50, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_60, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_70, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_80, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_90, 2500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_REP_MAX, 5000000, key++));

		// The relationship keys skip 37 and 39, which go to ACHIEVE_MOTM_500 and
		// ACHIEVE_PRACTISE_20.
		key = 36;
		all.add(new Achievement(AchievementType.ACHIEVE_RELATE_OWN_PET, 5000, key++));
		key = 38;
		all.add(new Achievement(AchievementType.ACHIEVE_RELATE_RELATIONSHIP, 10000, key++));
		key = 40;
		all.add(new Achievement(AchievementType.ACHIEVE_RELATE_MARRIED, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_RELATE_HAVE_CHILD, 1000000, key++));

		key = 42;
		all.add(new Achievement(AchievementType.ACHIEVE_GAME_UPGRADES_5, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_GAME_UPGRADES_10, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_GAME_UPGRADES_20, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_GAME_UPGRADES_30, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_GAME_UPGRADES_MAX, 1000000, key++));

		key = 52;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_CHAMPION, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_DOMESTIC_CUP, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_PROMOTION, 50000, key++));

		key = 78;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_EUROPA_LEAGUE, 1000000, key++));
		key = 55;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_CHAMPIONS_LEAGUE, 2500000, key++));
		key = 117;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_SUPER_CUP, 2000000, key++));

		key = 85;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_WORLD_CUP, 5000000, key++));

		key = 103;
		all.add(new Achievement(AchievementType.ACHIEVE_PLAY_IN_EUROPA_LEAGUE, 250000, key++));
		key = 102;
		all.add(new Achievement(AchievementType.ACHIEVE_PLAY_IN_CHAMPS_LEAGUE, 500000, key++));

		key = 86;
		all.add(new Achievement(AchievementType.ACHIEVE_PLAY_FOR_NATIONAL_TEAM, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MAKE_WORLD_CUP_FINALS, 500000, key++));

		key = 84;
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_HAT_TRICK, 5000, key++));

		key = 56;
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_10_GOALS, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_25_GOALS, 20000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_50_GOALS, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_100_GOALS, 150000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_250_GOALS, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_500_GOALS, 500000, key++));
		// ACHIEVE_SCORE_1000_GOALS takes 88 rather than 62, because 62 is set just below for the
		// club captain.
		key = 88;
		all.add(new Achievement(AchievementType.ACHIEVE_SCORE_1000_GOALS, 1000000, key++));

		key = 62;
		all.add(new Achievement(AchievementType.ACHIEVE_CAPTAIN_CLUB, 10000, key++));
		key = 89;
		all.add(new Achievement(AchievementType.ACHIEVE_CAPTAIN_NATIONAL, 500000, key++));

		key = 63;
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_50K, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_250K, 10000, key++));
		// Key 65 is skipped here because ACHIEVE_BUY_BOOTS uses it further down.
		key = 66;
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_1M, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_5M, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_10M, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_25M, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_50M, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_100M, 2000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOLD_FOR_200M, 5000000, key++));

		key = 73;
		all.add(new Achievement(AchievementType.ACHIEVE_WAGE_1K, 1000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WAGE_10K, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WAGE_50K, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WAGE_200K, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WAGE_400K, 400000, key++));

		key = 79;
		all.add(new Achievement(AchievementType.ACHIEVE_CHARITY_10K, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_CHARITY_50K, 30000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_CHARITY_250K, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_CHARITY_500K, 700000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_CHARITY_1M, 1500000, key++));

		key = 90;
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_10, 20000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_20, 40000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_30, 75000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_40, 120000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_50, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_60, 350000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_AGENT_STARS_ALL, 500000, key++));

		key = 97;
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_10, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_25, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_50, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_100, 200000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_200, 500000, key++));
		// The last man-of-the-match entry takes the free key 37 instead of continuing from 102,
		// which belongs to ACHIEVE_PLAY_IN_CHAMPS_LEAGUE.
		key = 37;
		all.add(new Achievement(AchievementType.ACHIEVE_MOTM_500, 1000000, key++));

		key = 104;
		all.add(new Achievement(AchievementType.ACHIEVE_TOTY_TEAM, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_TOTY_LEAGUE, 25000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_TOTY_WORLD, 500000, key++));

		key = 107;
		all.add(new Achievement(AchievementType.ACHIEVE_POTY_TEAM, 25000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_POTY_LEAGUE, 120000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_POTY_WORLD, 2500000, key++));

		key = 110;
		all.add(new Achievement(AchievementType.ACHIEVE_SCORER_TEAM, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORER_LEAGUE, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORER_CUP, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORER_EURO, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SCORER_CHAMPS, 2500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_GOLDEN_BOOT, 5000000, key++));

		key = 116;
		all.add(new Achievement(AchievementType.ACHIEVE_GOLDEN_BALL, 5000000, key++));

		key = 65;
		all.add(new Achievement(AchievementType.ACHIEVE_BUY_BOOTS, 5000, key++));

		key = 125;
		all.add(new Achievement(AchievementType.ACHIEVE_PLACE_BET, 1000, key++));

		key = 118;
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_50_1V1S, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_100_1V1S, 20000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_250_1V1S, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_500_1V1S, 150000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_1000_1V1S, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_2000_1V1S, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_5000_1V1S, 2000000, key++));

		key = 127;
		all.add(new Achievement(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_100K, 20000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_1M, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_100M, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_SOCIAL_MEDIA_FOLLOW_500M, 1000000, key++));

		// Same types, rewards and keys as addAssistsIfNotThere adds, so new games and topped-up
		// loads end up with matching assist entries.
		key = 131;
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_10, 5000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_25, 20000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_50, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_100, 150000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_250, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_500, 500000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_1000, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_TEAM, 10000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_LEAGUE, 50000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_CUP, 100000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_EURO, 1000000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_ASSIST_CHAMPS, 2500000, key++));

		key = 143;
		all.add(new Achievement(AchievementType.ACHIEVE_MAKE_EUROS_FINALS, 250000, key++));
		all.add(new Achievement(AchievementType.ACHIEVE_WIN_EUROS, 2500000, key++));

		// Returns a copy, and with the career token it is one entry longer than the list built
		// above unless career tokens are maxed.
		return addCareerAchievementsIfAllowed(all);
	}

	/**
	 * Linear scan of the field, not of any list passed to the helpers; returns the first matching
	 * entry or null when the type is absent.
	 */
	public Achievement getFromType(AchievementType type) {
		for (Achievement ach : achievements) {
			if (ach.achieveType == type) {
				return ach;
			}
		}

		return null;
	}

	public int getAchievedCount() {
		int out = 0;
		for (Achievement a : this.achievements) {
			if (a.earned) {
				out++;
			}
		}

		return out;
	}

	/**
	 * Does nothing for types missing from the list or already earned, so repeat calls never post a
	 * second message.
	 */
	public void achievedGained(AchievementType type) {
		Achievement ach = getFromType(type);

		if (ach != null) {
			if (!ach.earned) {
				ach.earned = true;

				// The career token posts its message under a different tag from ordinary
				// achievements, while the text and navigation target stay the same.
				boolean isCareer = ach.achieveType == AchievementType.ACHIEVE_CAREER_TOKEN;

				// Relies on the static FSApp.userManager and its userMessages already being set up
				// when an achievement is earned.
				FSApp.userManager.userMessages.addResponseMessage(
						isCareer ? "careermedal" : "achievement",
						LanguageHelper.get("Achieve_AchievedDesc", Arrays.asList(ach.getTitle())),
						ResponseMsgId.MSG_RESP_NAV_ACHIEVEMENTS);
			}
		}
	}

	public void newSeason() {
	}

	public void weeklyProcessing() {
	}

	/**
	 * Always returns a new list. The token is added only when the input has none and career tokens
	 * are not yet maxed, and it goes to index 0 so it shows first.
	 */
	ArrayList<Achievement> addCareerAchievementsIfAllowed(ArrayList<Achievement> achievements) {
		ArrayList<Achievement> out = new ArrayList<>(achievements);

		// Checks the argument, not the field, so this works inside buildAll before the field is
		// assigned.
		if (isCarrerIncluded(achievements)) {
			return out;
		} else {
			Achievement toAdd = getNextCareerAchievement();
			if (toAdd != null) {
				out.add(0, toAdd);
			}

			return out;
		}
	}

	private boolean isCarrerIncluded(ArrayList<Achievement> achievements) {
		for (Achievement achievement : achievements) {
			if (achievement.achieveType == AchievementType.ACHIEVE_CAREER_TOKEN) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns null once career tokens are maxed, which tells the caller to add nothing; otherwise
	 * a fresh token entry with no money reward and key 47.
	 */
	private Achievement getNextCareerAchievement() {
		if (CareerAbilityHandler.getInstance().isTokensMaxed()) {
			return null;
		} else {
			return new Achievement(AchievementType.ACHIEVE_CAREER_TOKEN, 0, 47);
		}
	}

	/**
	 * Order matters: the decompressed list must be stored in the field first, because the assist
	 * and Euros helpers look entries up through getFromType on the field.
	 */
	public void load(FSDB db, Gson gson) {
		achievements = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_ACHIEVEMENTS)),
				new TypeToken<ArrayList<Achievement>>() {
				}.getType());

		// add achievements missing from the stored list
		achievements = addAssistsIfNotThere(achievements);
		achievements = addEurosIfNotThere(achievements);
		// A token already in the stored list is kept, so earned state saved with it survives the
		// reload.
		achievements = addCareerAchievementsIfAllowed(achievements);
	}

	/**
	 * Mirrors load: the list goes to JSON, then through compression, then into the database under
	 * PERSIST_ACHIEVEMENTS using the editor the caller passes in.
	 */
	public void save(FSDB db, Gson gson, SharedPreferences.Editor edit) {
		db.putString(PERSIST_ACHIEVEMENTS, StringCompressUtil.compressString(gson.toJson(achievements)), edit);
	}
}
