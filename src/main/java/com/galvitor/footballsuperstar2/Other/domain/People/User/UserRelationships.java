/*
 * Tracks the player's relationships and a happiness meter that levels up through a fixed table of
 * capacities, and records which per-level rewards have been claimed. Each week, every person's
 * happiness is added to the meter, a level-up is taken when the meter reaches the current level's
 * capacity, each person then advances a week, and relationship achievements are checked. The
 * allowed number of reward claims grows with the happiness level and doubles when the in-app
 * purchase is unlocked. newGame or load must run before the reward methods, because the
 * constructor does not create claimedRewards.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UserRelationships {

    // Constants
    public static final String PERSIST_CURRENT_RELATIONSHIPS = "UserRelationships.currentRelationships";
    public static final String PERSIST_HAPPY_CURRENT = "UserRelationships.happyCurrent";
    public static final String PERSIST_HAPPY_LEVEL = "UserRelationships.happyLevel";
    public static final String PERSIST_CLAIMED = "UserRelationships.claimedRewards";

    public int happyLevel;
    public int happyCurrent;
    public ArrayList<RelationshipPerson> currentRelationships;
    public ArrayList<String> claimedRewards;

    /**
     * Only the relationship list is created here; claimedRewards stays null and happyLevel stays 0
     * until newGame or load runs.
     */
    public UserRelationships() {
        currentRelationships = new ArrayList<RelationshipPerson>();
    }

    /**
     * Starting level comes from the career ability handler, and the list is rebuilt with the same
     * three starting people in a fixed order.
     */
    public void newGame() {
        happyLevel = CareerAbilityHandler.getInstance().getHappyLevel();
        happyCurrent = 0;

        claimedRewards = new ArrayList<>();

        currentRelationships.clear();
        currentRelationships.add(RelationshipPerson.buildMum());
        currentRelationships.add(RelationshipPerson.buildDad());
        currentRelationships.add(RelationshipPerson.buildAgent());
    }

    /**
     * Each person's happiness goes into the meter kept on FSApp.userManager.userRelationships. The
     * level-up check follows each addition, so at most one level-up happens per person per week,
     * and any surplus carries over to later checks. checkAchievements runs once, after the loop.
     */
    public void weeklyProcessing() {
        for (RelationshipPerson person : currentRelationships) {
            FSApp.userManager.userRelationships.addHappiness(person.happiness);
            if (isPromoteAvailable())
            {
                addClaimMessage();
                promote();
            }
            person.processWeek(FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
        }

        checkAchievements();
    }

    /**
     * Claims allowed equal happyLevel times 1, or times 2 when unlocked. At level 3 with the
     * unlock, 6 claims are allowed, for example the free and unlocked keys of three levels.
     */
    public boolean isRewardAvailable() {
        int mult = 1;
        if (GameKeyFactory.isIApUnlocked(FSApp.appContext)) {
            mult += 1;
        }

        return claimedRewards.size() < (happyLevel * mult );
    }

    public boolean isRewardFreeClaimed(int level) {
        return claimedRewards.contains(toFreeKey(level));
    }

    public boolean isRewardUnlockClaimed(int level) {
        return claimedRewards.contains(toUnlockedKey(level));
    }

    public void claimFree(int level) {
        claimedRewards.add(toFreeKey(level));
    }

    public void claimUnlock(int level) {
        claimedRewards.add(toUnlockedKey(level));
    }

    /**
     * The meter is floored at 0, so a negative amount can empty it but not push it below zero: 10
     * plus -30 gives 0.
     */
    public void addHappiness(int happy) {
        happyCurrent += happy;
        happyCurrent = Math.max(0, happyCurrent);
    }

    public int getHappinessCapacity() {
        return getHappinessCapacityForLevel(happyLevel);
    }

    /**
     * Gives a fraction capped at 1; 150 happiness at level 0, capacity 200, gives 0.75. Table
     * capacities are never zero, so the division is safe.
     */
    public float getHappinessAsPercentOfCapacity() {
        int capacity = getHappinessCapacityForLevel(happyLevel);
        return Math.min(1, (float)happyCurrent / capacity);
    }

    /**
     * Always 60, the length of the capacity table; the reward formulas use 59 as the top of their
     * level range.
     */
    public int getHappinessRewardTotal() {
        return getRewardCapacities().size();
    }

    /**
     * The level is mapped from the range 0 to 59 onto 1,000 to 350,000. The upgrade bonus is a
     * fraction of that value, and the fraction is added on top. Below 10,000 the result is rounded
     * with one significant digit; at or above it, with two.
     */
    public int getHappinessMoneyRewardForLevel(int level) {
        float difficultyMultiplier = HelperMaths.map(level, 0, getHappinessRewardTotal() - 1, 1000, 350000);

        float bonusMultiplier = difficultyMultiplier * FSApp.userManager.gameUpgrades.getHappyMoneyBonus();
        difficultyMultiplier += bonusMultiplier;

        if (difficultyMultiplier < 10000) {
            difficultyMultiplier = Helper.roundDownToMostSignificantDigits((int)difficultyMultiplier, 1);
        }
        else {
            difficultyMultiplier = Helper.roundDownToMostSignificantDigits((int)difficultyMultiplier, 2);
        }

        return (int)difficultyMultiplier;
    }

    /**
     * Works like the money reward, mapped onto 50 to 450 instead, and always rounded with two
     * significant digits.
     */
    public int getHappinessExpRewardForLevel(int level) {
        float difficultyMultiplier = HelperMaths.map(level, 0, getHappinessRewardTotal() - 1, 50, 450);
        float bonusMultiplier = difficultyMultiplier * FSApp.userManager.gameUpgrades.getHappyExpBonus();
        difficultyMultiplier += bonusMultiplier;

        difficultyMultiplier = Helper.roundDownToMostSignificantDigits((int)difficultyMultiplier, 2);
        return (int)difficultyMultiplier;
    }

    /**
     * Only an alive person of the same type blocks the add. A dead one does not, so a type can
     * appear twice, and getRelationship then returns whichever comes first in the list.
     */
    public void addRelationship(RelationshipPerson person) {
        if (hasRelationship(person.rType, false)) {
            return;
        }

        currentRelationships.add(person);
    }

    /**
     * A girlfriend takes precedence over a boyfriend. The spouse is built from the partner before
     * the partner is removed, and nothing changes when neither exists. Alive status is not checked
     * here.
     */
    public void marry() {
        RelationshipPerson partner = getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        RelationshipPerson partnerM = getRelationship(RelationshipType.RELATION_BOYFRIEND);

        if (partner != null) {
            currentRelationships.add(RelationshipPerson.buildWife(partner));
            currentRelationships.remove(partner);
        }
        else if (partnerM != null){
            currentRelationships.add(RelationshipPerson.buildHusband(partnerM));
            currentRelationships.remove(partnerM);

        }
    }

    /**
     * The person is only marked dead and stays in the list. hasRelationship and getPartner then
     * treat them as absent, but getRelationship still returns them.
     */
    public void death(RelationshipType rType) {
        RelationshipPerson person = getRelationship(rType);
        if (person != null) {
            person.die();
        }
    }

    public void removeRelationship(RelationshipType rType) {
        RelationshipPerson person = getRelationship(rType);
        if (person != null) {
            currentRelationships.remove(person);
        }
    }

    /**
     * Returns the first person of the type in list order, alive or not, or null when none exists.
     */
    public RelationshipPerson getRelationship(RelationshipType rType) {
        for (RelationshipPerson person : currentRelationships) {
            if (person.rType == rType) {
                return person;
            }
        }

        return null;
    }

    /**
     * The onlyActive argument is not read. The result is the alive flag of the first person of
     * that type, or false when there is none.
     */
    public boolean hasRelationship(RelationshipType rType, boolean onlyActive) {
        RelationshipPerson person = getRelationship(rType);
        if (person == null) return false;
        return person.alive;
    }

    public boolean isSingle() {
        return (getPartner() == null);
    }

    /**
     * Checks boyfriend, girlfriend, husband and wife in that order and returns the first one that
     * is alive.
     */
    public RelationshipPerson getPartner() {
        RelationshipPerson partner = getRelationship(RelationshipType.RELATION_BOYFRIEND);
        if (partner != null && partner.alive) return partner;

        partner = getRelationship(RelationshipType.RELATION_GIRLFRIEND);
        if (partner != null && partner.alive) return partner;

        partner = getRelationship(RelationshipType.RELATION_HUSBAND);
        if (partner != null && partner.alive) return partner;

        partner = getRelationship(RelationshipType.RELATION_WIFE);
        if (partner != null && partner.alive) return partner;

        return null;
    }

    /**
     * One entry per person in the list, dead people and repeated avatars included.
     */
    public ArrayList<String> getUsedAvatars() {
        ArrayList<String> avatars = new ArrayList<>();

        for (RelationshipPerson person : currentRelationships) {
            avatars.add(person.avatar);
        }

        return avatars;
    }

    /**
     * A new 60-entry list is built on every call, so callers may change it freely. Capacities rise
     * from 200 and reach 20,000 from index 51 on.
     */
    public ArrayList<Integer> getRewardCapacities() {
        ArrayList<Integer> rewardCapacities =new ArrayList<>( Arrays.asList(
                200, 225, 250, 275, 300,
                350, 400, 450, 500, 600,
                700, 800, 900, 1000, 1200,
                1400, 1600, 1800, 2000, 2200,
                2400, 2600, 2800, 3000, 3250,
                3500, 3750, 4000, 4250, 4500,
                4750, 5000, 5500, 6000, 6500,
                7000, 7500, 8000, 8500, 9000,
                9500, 10000, 11000, 12000, 13000,
                14000, 15000, 16000, 17000, 18000,
                19000, 20000, 20000, 20000, 20000,
                20000, 20000, 20000, 20000, 20000
        ));

        return rewardCapacities;
    }

    public void newSeason() {

    }

    /**
     * Levels of 60 or more use the last entry, so level 75 gets 20,000. A negative level is not
     * clamped and makes get throw.
     */
    public int getHappinessCapacityForLevel(int level) {
        ArrayList<Integer> rewardCapacities = getRewardCapacities();
        level = level >= rewardCapacities.size() ? rewardCapacities.size() - 1 : level;

        return rewardCapacities.get(level);
    }

    public void addClaimMessage() {
        FSApp.userManager.userMessages.addResponseMessage("gift", LanguageHelper.get("RShip_AvailableDesc"), ResponseMsgId.MSG_RESP_NAV_RELATIONSHIP);
    }

    /**
     * Owning any of the three pets grants the same pet achievement. Each condition is checked
     * independently, so one call can grant several achievements.
     */
    public void checkAchievements(){
        if (hasRelationship(RelationshipType.RELATION_CAT, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_OWN_PET);
        }

        if (hasRelationship(RelationshipType.RELATION_DOG, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_OWN_PET);
        }

        if (hasRelationship(RelationshipType.RELATION_GOLDFISH, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_OWN_PET);
        }

        if (hasRelationship(RelationshipType.RELATION_BOYFRIEND, true) || hasRelationship(RelationshipType.RELATION_GIRLFRIEND, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_RELATIONSHIP);
        }

        if (hasRelationship(RelationshipType.RELATION_CHILD, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_HAVE_CHILD);
        }

        if (hasRelationship(RelationshipType.RELATION_HUSBAND, true) || hasRelationship(RelationshipType.RELATION_WIFE, true)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_RELATE_MARRIED);
        }
    }

    public boolean isPromoteAvailable() {
        int promoteLevel = getHappinessCapacityForLevel(happyLevel);
        return happyCurrent >= promoteLevel;
    }

    /**
     * The capacity is subtracted rather than the meter being reset, so 250 at level 0 (capacity
     * 200) leaves 50 at level 1.
     */
    public void promote() {
        int promoteLevel = getHappinessCapacityForLevel(happyLevel);
        happyCurrent -= promoteLevel;
        happyLevel++;
    }

    /**
     * Claim keys are the prefix plus the level, "f5" here and "u5" below, so free and unlocked
     * claims of one level are tracked separately.
     */
    public String toFreeKey(int level) {
        return String.format("f%d", level);
    }

    public String toUnlockedKey(int level) {
        return String.format("u%d", level);
    }

    /**
     * load replaces the relationship list object with the one Gson builds from the decompressed
     * JSON, and it also replaces the claimed list.
     */
    public void load(FSDB db, Gson gson) {
        happyLevel = db.getInt(PERSIST_HAPPY_LEVEL);
        happyCurrent = db.getInt(PERSIST_HAPPY_CURRENT);

        String jsonCurrentRelationships = StringCompressUtil.decompressString(db.getString(PERSIST_CURRENT_RELATIONSHIPS));
        currentRelationships = gson.fromJson(jsonCurrentRelationships, new TypeToken<ArrayList<RelationshipPerson>>(){}.getType());

        claimedRewards = db.getListString(PERSIST_CLAIMED);

    }

    /**
     * The relationship list is written as compressed JSON, so it has to be read back with
     * decompressString before Gson parses it.
     */
    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor) {
        db.putInt(PERSIST_HAPPY_LEVEL, happyLevel, editor);
        db.putInt(PERSIST_HAPPY_CURRENT, happyCurrent, editor);

        String jsonCurrentRelationships = gson.toJson(currentRelationships);
        db.putString(PERSIST_CURRENT_RELATIONSHIPS, StringCompressUtil.compressString(jsonCurrentRelationships), editor);

        db.putListString(PERSIST_CLAIMED, claimedRewards, editor);
    }
}
