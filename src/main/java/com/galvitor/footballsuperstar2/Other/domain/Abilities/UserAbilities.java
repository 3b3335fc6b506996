/*
 * Keeps one player's ability levels in a map keyed by fixed ability-name strings, and provides
 * static catalogues of those keys: footy (outfield or goalkeeper), mental, physical, and defence,
 * midfield and attack subsets. Static lookups turn each key into a localized title or description
 * through LanguageHelper. An instance is built for a FootyRole: buildAbilities puts one fresh
 * AbilityLevel into the map for every key from listAllAbilityKeys. Later calls average levels,
 * count promotable or maxed abilities, and total practise stars over whatever keys that map holds.
 * generateUserAbilitiesForRole builds such an instance and gives it starting levels, handing the
 * first slice of the sorted generated numbers to the role's specialty keys. Every list and lookup
 * compares the same key strings exactly, so a key spelled differently anywhere finds nothing.
 */
package com.galvitor.footballsuperstar2.Other.domain.Abilities;

import android.util.Log;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Serializable, so abilityDict is the only instance state written when an instance is
 * serialized.
 */
public class UserAbilities implements Serializable {

    /**
     * Maps each ability key to its level record; buildAbilities fills it, and every instance
     * method reads only the keys it holds. Because it is a HashMap, iterating keySet gives no
     * fixed order.
     */
    private HashMap<String, AbilityLevel> abilityDict = new HashMap<>();

    /**
     * Matches the key against each known ability string in turn and returns the localized title
     * for the first match. A null key throws NullPointerException on the first equals call.
     */
    public static String getAbilityDisplayName(String key) {
        if(key.equals("Passing - Short")) {
            return LanguageHelper.get("PlrAbility_PassingShortTitle");
        }
        if(key.equals("Passing - Long")) {
            return LanguageHelper.get("PlrAbility_PassingLongTitle");
        }
        if(key.equals("Tackling")) {
            return LanguageHelper.get("PlrAbility_TacklingTitle");
        }
        if(key.equals("Slide Tackling")) {
            return LanguageHelper.get("PlrAbility_SlideTacklingTitle");
        }
        if(key.equals("Control")) {
            return LanguageHelper.get("PlrAbility_ControlTitle");
        }
        if(key.equals("Technique")) {
            return LanguageHelper.get("PlrAbility_TechniqueTitle");
        }
        if(key.equals("Volleying")) {
            return LanguageHelper.get("PlrAbility_VolleyingTitle");
        }
        if(key.equals("Dribbling")) {
            return LanguageHelper.get("PlrAbility_DribblingTitle");
        }
        if(key.equals("Shooting - Short")) {
            return LanguageHelper.get("PlrAbility_ShootingShortTitle");
        }
        if(key.equals("Shooting - Long")) {
            return LanguageHelper.get("PlrAbility_ShootingLongTitle");
        }
        if(key.equals("Creativity")) {
            return LanguageHelper.get("PlrAbility_CreativityTitle");
        }
        if(key.equals("Closing Down")) {
            return LanguageHelper.get("PlrAbility_ClosingDownTitle");
        }
        if(key.equals("Heading")) {
            return LanguageHelper.get("PlrAbility_HeadingTitle");
        }
        if(key.equals("Chest Control")) {
            return LanguageHelper.get("PlrAbility_ChestControlTitle");
        }
        if(key.equals("Positioning")) {
            return LanguageHelper.get("PlrAbility_PositioningTitle");
        }
        if(key.equals("Confidence")) {
            return LanguageHelper.get("PlrAbility_ConfidenceTitle");
        }
        if(key.equals("Determination")) {
            return LanguageHelper.get("PlrAbility_DeterminationTitle");
        }
        if(key.equals("Leadership")) {
            return LanguageHelper.get("PlrAbility_LeadershipTitle");
        }
        if(key.equals("Anticipation")) {
            return LanguageHelper.get("PlrAbility_AnticipationTitle");
        }
        if(key.equals("Bravery")) {
            return LanguageHelper.get("PlrAbility_BraveryTitle");
        }
        if(key.equals("Concentration")) {
            return LanguageHelper.get("PlrAbility_ConcentrationTitle");
        }
        if(key.equals("Composure")) {
            return LanguageHelper.get("PlrAbility_ComposureTitle");
        }
        if(key.equals("Consistency")) {
            return LanguageHelper.get("PlrAbility_ConsistencyTitle");
        }
        if(key.equals("Pace")) {
            return LanguageHelper.get("PlrAbility_PaceTitle");
        }
        if(key.equals("Acceleration")) {
            return LanguageHelper.get("PlrAbility_AccelerationTitle");
        }
        if(key.equals("Strength - Body")) {
            return LanguageHelper.get("PlrAbility_StrengthBodyTitle");
        }
        if(key.equals("Strength - Leg")) {
            return LanguageHelper.get("PlrAbility_StrengthLegTitle");
        }
        if(key.equals("Jumping")) {
            return LanguageHelper.get("PlrAbility_JumpingTitle");
        }
        if(key.equals("Stamina")) {
            return LanguageHelper.get("PlrAbility_StaminaTitle");
        }
        if(key.equals("Agility")) {
            return LanguageHelper.get("PlrAbility_AgilityTitle");
        }
        if(key.equals("GK - Passing - Short")) {
            return LanguageHelper.get("PlrAbility_GKPassingShortTitle");
        }
        if(key.equals("GK - Passing - Long")) {
            return LanguageHelper.get("PlrAbility_GKPassingLongTitle");
        }
        if(key.equals("GK - Tackling")) {
            return LanguageHelper.get("PlrAbility_GKTacklingTitle");
        }
        if(key.equals("GK - Control")) {
            return LanguageHelper.get("PlrAbility_GKControlTitle");
        }
        if(key.equals("GK - Technique")) {
            return LanguageHelper.get("PlrAbility_GKTechniqueTitle");
        }
        if(key.equals("GK - Positioning")) {
            return LanguageHelper.get("PlrAbility_GKPositioningTitle");
        }
        if(key.equals("GK - Closing Down")) {
            return LanguageHelper.get("PlrAbility_GKClosingDownTitle");
        }
        if(key.equals("GK - Handling")) {
            return LanguageHelper.get("PlrAbility_GKHandlingTitle");
        }
        if(key.equals("GK - Parrying")) {
            return LanguageHelper.get("PlrAbility_GKParryingTitle");
        }
        if(key.equals("GK - Punch")) {
            return LanguageHelper.get("PlrAbility_GKPunchTitle");
        }
        if(key.equals("GK - Reflexes")) {
            return LanguageHelper.get("PlrAbility_GKReflexesTitle");
        }
        if(key.equals("GK - Throwing")) {
            return LanguageHelper.get("PlrAbility_GKThrowingTitle");
        }
        if(key.equals("GK - Recovery")) {
            return LanguageHelper.get("PlrAbility_GKRecoveryTitle");
        }
        if(key.equals("GK - Diving")) {
            return LanguageHelper.get("PlrAbility_GKDivingTitle");
        }
        if(key.equals("GK - Aerial")) {
            return LanguageHelper.get("PlrAbility_GKAerialTitle");
        }
        // Reached for any key not listed above, so callers get null for unknown keys. Matching is
        // exact, so a different case or spacing also lands here.
        return null;
    }

    /**
     * Same chain of exact matches as getAbilityDisplayName, but it returns the localized
     * description text for the key.
     */
    public static String getAbilityDisplayDesc(String key) {
        if(key.equals("Passing - Short")) {
            return LanguageHelper.get("PlrAbility_PassingShortDesc");
        }
        if(key.equals("Passing - Long")) {
            return LanguageHelper.get("PlrAbility_PassingLongDesc");
        }
        if(key.equals("Tackling")) {
            return LanguageHelper.get("PlrAbility_TacklingDesc");
        }
        if(key.equals("Slide Tackling")) {
            return LanguageHelper.get("PlrAbility_SlideTacklingDesc");
        }
        if(key.equals("Control")) {
            return LanguageHelper.get("PlrAbility_ControlDesc");
        }
        if(key.equals("Technique")) {
            return LanguageHelper.get("PlrAbility_TechniqueDesc");
        }
        if(key.equals("Volleying")) {
            return LanguageHelper.get("PlrAbility_VolleyingDesc");
        }
        if(key.equals("Dribbling")) {
            return LanguageHelper.get("PlrAbility_DribblingDesc");
        }
        if(key.equals("Shooting - Short")) {
            return LanguageHelper.get("PlrAbility_ShootingShortDesc");
        }
        if(key.equals("Shooting - Long")) {
            return LanguageHelper.get("PlrAbility_ShootingLongDesc");
        }
        if(key.equals("Creativity")) {
            return LanguageHelper.get("PlrAbility_CreativityDesc");
        }
        if(key.equals("Closing Down")) {
            return LanguageHelper.get("PlrAbility_ClosingDownDesc");
        }
        if(key.equals("Heading")) {
            return LanguageHelper.get("PlrAbility_HeadingDesc");
        }
        if(key.equals("Chest Control")) {
            return LanguageHelper.get("PlrAbility_ChestControlDesc");
        }
        if(key.equals("Positioning")) {
            return LanguageHelper.get("PlrAbility_PositioningDesc");
        }
        if(key.equals("Confidence")) {
            return LanguageHelper.get("PlrAbility_ConfidenceDesc");
        }
        if(key.equals("Determination")) {
            return LanguageHelper.get("PlrAbility_DeterminationDesc");
        }
        if(key.equals("Leadership")) {
            return LanguageHelper.get("PlrAbility_LeadershipDesc");
        }
        if(key.equals("Anticipation")) {
            return LanguageHelper.get("PlrAbility_AnticipationDesc");
        }
        if(key.equals("Bravery")) {
            return LanguageHelper.get("PlrAbility_BraveryDesc");
        }
        if(key.equals("Concentration")) {
            return LanguageHelper.get("PlrAbility_ConcentrationDesc");
        }
        if(key.equals("Composure")) {
            return LanguageHelper.get("PlrAbility_ComposureDesc");
        }
        if(key.equals("Consistency")) {
            return LanguageHelper.get("PlrAbility_ConsistencyDesc");
        }
        if(key.equals("Pace")) {
            return LanguageHelper.get("PlrAbility_PaceDesc");
        }
        if(key.equals("Acceleration")) {
            return LanguageHelper.get("PlrAbility_AccelerationDesc");
        }
        if(key.equals("Strength - Body")) {
            return LanguageHelper.get("PlrAbility_StrengthBodyDesc");
        }
        if(key.equals("Strength - Leg")) {
            return LanguageHelper.get("PlrAbility_StrengthLegDesc");
        }
        if(key.equals("Jumping")) {
            return LanguageHelper.get("PlrAbility_JumpingDesc");
        }
        if(key.equals("Stamina")) {
            return LanguageHelper.get("PlrAbility_StaminaDesc");
        }
        if(key.equals("Agility")) {
            return LanguageHelper.get("PlrAbility_AgilityDesc");
        }
        if(key.equals("GK - Passing - Short")) {
            return LanguageHelper.get("PlrAbility_GKPassingShortDesc");
        }
        if(key.equals("GK - Passing - Long")) {
            return LanguageHelper.get("PlrAbility_GKPassingLongDesc");
        }
        if(key.equals("GK - Tackling")) {
            return LanguageHelper.get("PlrAbility_GKTacklingDesc");
        }
        if(key.equals("GK - Control")) {
            return LanguageHelper.get("PlrAbility_GKControlDesc");
        }
        if(key.equals("GK - Technique")) {
            return LanguageHelper.get("PlrAbility_GKTechniqueDesc");
        }
        if(key.equals("GK - Positioning")) {
            return LanguageHelper.get("PlrAbility_GKPositioningDesc");
        }
        if(key.equals("GK - Closing Down")) {
            return LanguageHelper.get("PlrAbility_GKClosingDownDesc");
        }
        if(key.equals("GK - Handling")) {
            return LanguageHelper.get("PlrAbility_GKHandlingDesc");
        }
        if(key.equals("GK - Parrying")) {
            return LanguageHelper.get("PlrAbility_GKParryingDesc");
        }
        if(key.equals("GK - Punch")) {
            return LanguageHelper.get("PlrAbility_GKPunchDesc");
        }
        if(key.equals("GK - Reflexes")) {
            return LanguageHelper.get("PlrAbility_GKReflexesDesc");
        }
        if(key.equals("GK - Throwing")) {
            return LanguageHelper.get("PlrAbility_GKThrowingDesc");
        }
        if(key.equals("GK - Recovery")) {
            return LanguageHelper.get("PlrAbility_GKRecoveryDesc");
        }
        if(key.equals("GK - Diving")) {
            return LanguageHelper.get("PlrAbility_GKDivingDesc");
        }
        if(key.equals("GK - Aerial")) {
            return LanguageHelper.get("PlrAbility_GKAerialDesc");
        }
        // Unknown keys give null here too, so titles and descriptions fail together for the same
        // input.
        return null;
    }

    /**
     * Keeps the order and size of the input, so index i of the result is the title of keys.get(i).
     * An unrecognised key leaves a null at its index instead of being dropped.
     */
    public static ArrayList<String> getAbilityDisplayNames(ArrayList<String> keys) {
        ArrayList<String> displayNames = new ArrayList<>();
        for(String key: keys) {
            displayNames.add(getAbilityDisplayName(key));
        }
        return displayNames;
    }

    /**
     * Returns a new list on each call, so callers may change it freely.
     */
    public static ArrayList<String> listOfPhysicalAbilityKeys(boolean ascendingOrDescending) {
        ArrayList<String> keys = new ArrayList<>(Arrays.asList("Pace",
                "Acceleration",
                "Strength - Body",
                "Strength - Leg",
                "Jumping",
                "Agility",
                "Stamina"));
        // True hands the list to SortHelper to be ordered by display name; false returns the keys
        // in the order declared here.
        if(ascendingOrDescending) {
            return SortHelper.sortAbilityKeysByDisplayName(keys);
        }
        else {
            return keys;
        }
    }

    /**
     * Builds the eight mental keys in a new list, with the same sort-or-keep flag as the physical
     * list.
     */
    public static ArrayList<String> listOfMentalAbilityKeys(boolean ascendingOrDescending) {
        ArrayList<String> keys = new ArrayList<>(Arrays.asList(
                "Confidence",
                "Determination",
                "Leadership",
                "Anticipation",
                "Bravery",
                "Concentration",
                "Composure",
                "Consistency"));
        if(ascendingOrDescending) {
            return SortHelper.sortAbilityKeysByDisplayName(keys);
        }
        else {
            return keys;
        }
    }


    /**
     * Picks one of two sets of fifteen keys: the goalkeeper set with the "GK - " prefix, or the
     * outfield set. The two sets share no strings.
     */
    public static ArrayList<String> listOfFootyAbilityKeys(boolean ascendingOrDescending, boolean goalKeeper) {
        ArrayList<String> keys;
        // For a goalkeeper, the outfield technical keys such as "Tackling" are never returned, so
        // a GK player's map lacks them.
        if(goalKeeper) {
            keys = new ArrayList<>(Arrays.asList("GK - Passing - Short",
                    "GK - Passing - Long",
                    "GK - Tackling",
                    "GK - Control",
                    "GK - Technique",
                    "GK - Positioning",
                    "GK - Closing Down",
                    "GK - Handling",
                    "GK - Parrying",
                    "GK - Punch",
                    "GK - Reflexes",
                    "GK - Throwing",
                    "GK - Recovery",
                    "GK - Diving",
                    "GK - Aerial"));
            if(ascendingOrDescending) {
                return SortHelper.sortAbilityKeysByDisplayName(keys);
            }
            else {
                return keys;
            }
        }
        else {
            keys = new ArrayList<>(Arrays.asList("Passing - Short",
                "Passing - Long",
                "Tackling",
                "Slide Tackling",
                "Control",
                "Technique",
                "Volleying",
                "Dribbling",
                "Shooting - Short",
                "Shooting - Long",
                "Creativity",
                "Closing Down",
                "Heading",
                "Chest Control",
                "Positioning"));
            if(ascendingOrDescending) {
                return SortHelper.sortAbilityKeysByDisplayName(keys);
            }
            else {
                return keys;
            }
        }
    }

    /**
     * Defensive specialty keys mix technical, mental and physical abilities.
     * generateUserAbilitiesForRole uses them for DL, DC and DR, and each one is also in the
     * outfield all-keys list.
     */
    public static ArrayList<String> listOfDefAbilityKeys() {
        return new ArrayList<>(Arrays.asList(
                "Jumping",
                "Determination",
                "Bravery",
                "Tackling",
                "Slide Tackling",
                "Closing Down",
                "Heading",
                "Positioning"
                ));
    }

    /**
     * Midfield specialty keys, used for ML, MC and MR. "Control", "Technique" and "Dribbling" also
     * appear in the attack list, but only one list is used for a given role.
     */
    public static ArrayList<String> listOfMidAbilityKeys() {
        return new ArrayList<>(Arrays.asList(
                "Concentration",
                "Passing - Short",
                "Passing - Long",
                "Control",
                "Technique",
                "Dribbling",
                "Shooting - Long",
                "Creativity"
        ));
    }

    /**
     * Attack specialty keys, used for AT, with eight entries like the other two role lists.
     */
    public static ArrayList<String> listOfAttAbilityKeys() {
        return new ArrayList<>(Arrays.asList(
                "Pace",
                "Acceleration",
                "Dribbling",
                "Composure",
                "Control",
                "Technique",
                "Volleying",
                "Shooting - Short"
        ));
    }

    /**
     * Joins footy, mental and physical keys in that order, which gives 15 + 8 + 7 = 30 keys for
     * either goalkeeper or outfield.
     */
    public static ArrayList<String> listAllAbilityKeys(boolean ascendingOrDescending, boolean goalKeeper) {
        ArrayList<String> abilities = new ArrayList<>();
        // Each part is fetched unsorted so the combined list is sorted at most once, below, rather
        // than in three separate blocks.
        abilities.addAll(listOfFootyAbilityKeys(false, goalKeeper));
        abilities.addAll(listOfMentalAbilityKeys(false));
        abilities.addAll(listOfPhysicalAbilityKeys(false));
        if(ascendingOrDescending) {
            return SortHelper.sortAbilityKeysByDisplayName(abilities);
        }
        else {
            return abilities;
        }
    }

    /**
     * Fills the map straight away, so every instance starts with a level record for each key of
     * its role.
     */
    public UserAbilities(FootyRole footyRole) {
        buildAbilities(footyRole);
    }

    /**
     * Returns the float mean of the current level over every ability held. For example, with 30
     * abilities totalling 240 it returns 8.0.
     */
    public float getCurrentReputation() {
        float total = 0;
        ArrayList<String> keys = new ArrayList<>(abilityDict.keySet());
        for(String key: keys) {
            AbilityLevel abilityLevel = abilityDict.get(key);
            total = total + abilityLevel.currentLevel;
        }
        // Float division. The map is never empty after construction, but an empty map would give
        // 0/0, which is NaN for a float rather than an exception.
        return total / keys.size();
    }

    /**
     * Collects the keys whose AbilityLevel reports a promotion is available. The result follows
     * the map's hash order, not the declared order.
     */
    public ArrayList<String> getPromotableAbilities() {
        ArrayList<String> promotableAbilities = new ArrayList<>();
        ArrayList<String> keys = listOfAbilityKeys(false);
        for(String key: keys) {
            AbilityLevel abilityLevel = abilityDict.get(key);
            if(abilityLevel.isPromotionAvailable()) {
                promotableAbilities.add(key);
            }
        }
        return promotableAbilities;
    }

    public AbilityLevel getAbility(String key) {
        return abilityDict.get(key);
    }

    /**
     * Sums current levels and uses integer division, so the fraction is dropped: levels 5, 6 and 6
     * give 17 / 3 = 5. An empty list throws ArithmeticException, and a key not in the map throws
     * NullPointerException.
     */
    public int getLevelAverage(ArrayList<String> keys) {
        int total = 0;
        for(String key: keys) {
            AbilityLevel level = abilityDict.get(key);
            total = total + level.currentLevel;
        }
        return total / keys.size();
    }

    /**
     * The key must be in this player's map; otherwise the null record throws. The promotion rules
     * belong to AbilityLevel.promote.
     */
    public void promoteAbility(String key) {
        AbilityLevel ability = abilityDict.get(key);
        ability.promote();
    }

    /**
     * Copies the map's keys into a new list. With false the order is whatever the HashMap gives,
     * which can differ from the declaration order of the static lists.
     */
    public ArrayList<String> listOfAbilityKeys(boolean ascendingOrDescending) {
        ArrayList<String> abilities = new ArrayList<String>(abilityDict.keySet());
        if(ascendingOrDescending) {
            return SortHelper.sortAbilityKeysByDisplayName(abilities);
        }
        else {
            return abilities;
        }
    }

    /**
     * Checks every held ability and keeps the keys whose level is maxed, in map order.
     */
    public ArrayList<String> getMaxedAbilityKeys() {
        ArrayList<String> abilityKeys = listOfAbilityKeys(false);
        ArrayList<String> maxedKeys = new ArrayList<>();
        for(String key: abilityKeys) {
            AbilityLevel model = getAbility(key);
            if(model.isLevelMaxed()) {
                maxedKeys.add(key);
            }
        }
        return maxedKeys;
    }

    /**
     * Stops at the first key that is not maxed. An empty list returns true because nothing fails
     * the check.
     */
    public boolean isAbilitiesMaxed(ArrayList<String> keys) {
        for(String key: keys) {
            AbilityLevel abilityModel = getAbility(key);
            if(!abilityModel.isLevelMaxed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the listed keys whose promotion is available; each key in the list must exist in the
     * map.
     */
    public int getCountReadyForUpgrade(ArrayList<String> keys) {
        int total = 0;
        for(String key: keys) {
            AbilityLevel abilityModel = getAbility(key);
            if(abilityModel.isPromotionAvailable()) {
                total++;
            }
        }
        return total;
    }

    /**
     * True only when every ability this player holds is maxed.
     */
    public boolean isAllAbilitiesMaxed() {
        return isAbilitiesMaxed(listOfAbilityKeys(false));
    }

    /**
     * Returns 0 for a null or empty list. Otherwise it returns the float mean of the listed
     * levels, and each listed key must exist in the map.
     */
    public float getAverageOfAbilities(ArrayList<String> keys) {
        float total = 0;
        if(keys == null || keys.size() == 0) {
            return total;
        }
        else {
            for(String key: keys) {
                AbilityLevel abilityModel = getAbility(key);
                total = total + (float)abilityModel.currentLevel;
            }
            total = total / (float)keys.size();
            return total;
        }
    }

    /**
     * Copies level and experience from the other instance for each key both share. Keys only the
     * source holds are skipped, keys only this one holds keep their values, and practiseLevel is
     * not copied.
     */
    public void copy(UserAbilities abilities) {
        for(String key: abilities.listOfAbilityKeys(false)) {
            AbilityLevel targetLevel = abilities.getAbility(key);
            AbilityLevel currentLevel = getAbility(key);
            // Lets a goalkeeper record and an outfield record copy between each other without
            // failing on the footy keys they do not share.
            if(currentLevel != null) {
                currentLevel.setCurrentLevel(targetLevel.currentLevel);
                currentLevel.setCurrentExp(targetLevel.currentExp);
            }
        }
    }

    /**
     * Adds up practiseLevel across all held abilities; compare the result with
     * getMaxPractiseStars.
     */
    public int getCurrentPractiseStars() {
        int stars = 0;
        for(String key: listOfAbilityKeys(false)) {
            AbilityLevel abilityLevel = getAbility(key);
            stars = stars + abilityLevel.practiseLevel;
        }
        return stars;
    }

    /**
     * The ceiling is the number of held abilities times GameGlobals.PRACTISE_STARS_MAX; with 30
     * abilities that is 30 times the per-ability maximum.
     */
    public int getMaxPractiseStars() {
        return listOfAbilityKeys(false).size() * GameGlobals.PRACTISE_STARS_MAX;
    }

    /**
     * Starts from GameGlobals.MILLION so any lower practise level replaces it. With no abilities
     * that starting value is returned unchanged.
     */
    public long getLowestPractiseStarLevel() {
        long minPractiseStars = GameGlobals.MILLION;
        for(String key: listOfAbilityKeys(false)) {
            AbilityLevel abilityLevel = getAbility(key);
            if(abilityLevel.practiseLevel < minPractiseStars) {
                minPractiseStars = abilityLevel.practiseLevel;
            }
        }
        return minPractiseStars;
    }

    /**
     * Penalty rating is the plain mean of these five outfield levels. Each must exist in the map,
     * so the player needs the outfield "Technique" and "Shooting - Short" keys.
     */
    public float getPenaltyAbility() {
        return getAverageOfAbilities(new ArrayList<String>(Arrays.asList("Technique",
                "Shooting - Short",
                "Strength - Leg",
                "Consistency",
                "Composure")));
    }
    /**
     * Same as the penalty rating but with "Shooting - Long" in place of "Shooting - Short".
     */
    public float getDirectFreekickAbility() {
        return getAverageOfAbilities(new ArrayList<String>(Arrays.asList("Technique",
                "Shooting - Long",
                "Strength - Leg",
                "Consistency",
                "Composure")));
    }
    /**
     * Leadership is listed twice, so the average divides by five and Leadership counts for two of
     * the five shares. For example, levels 6, 8, 10 and 4 give (6 + 8 + 10 + 10 + 4) / 5 = 7.6.
     */
    public float getCaptainAbility() {
        return getAverageOfAbilities(new ArrayList<String>(Arrays.asList("Confidence",
                "Determination",
                "Leadership",
                "Leadership",
                "Consistency")));
    }

    /**
     * Writes every held ability to the Android debug log under the class name, between separator
     * lines.
     */
    public void debug() {
        Log.d(this.getClass().getName(), "------------------");
        Log.d(this.getClass().getName(), "Abilities");
        Log.d(this.getClass().getName(), "------------------");
        for(String key: abilityDict.keySet()) {
            AbilityLevel level = abilityDict.get(key);
            // The string is joined left to right with no separators, so key "Pace" with exp 120
            // and level 5 logs as "Pace1205".
            Log.d(this.getClass().getName(), key + level.currentExp + level.currentLevel);
        }
        Log.d(this.getClass().getName(), "------------------");
    }

    /**
     * Replaces all current state: any earlier levels, experience and practise stars are dropped
     * and every key gets a new default AbilityLevel.
     */
    public void buildAbilities(FootyRole footyRole) {
        // Clearing first removes keys from a previous role, for example the outfield technical
        // keys when rebuilding for GK.
        abilityDict.clear();

        // Only FootyRole.GK selects the goalkeeper footy keys; every other role, including MG,
        // gets the outfield set.
        ArrayList<String> abilityKeys = listAllAbilityKeys(false, footyRole == FootyRole.GK);
        for(String abilityKey: abilityKeys) {
            abilityDict.put(abilityKey, new AbilityLevel());
        }
    }

    /**
     * Builds a role-based instance and gives each ability a starting level drawn from a generated
     * set of numbers. The numbers are split between the role's specialty keys and all other keys,
     * then shuffled within each group.
     */
    public static UserAbilities generateUserAbilitiesForRole(FootyRole footyRole, float baseLevel) {
        UserAbilities userAbilities = new UserAbilities(footyRole);
        // Caps the top level at baseLevel + 10 or MAX_REPUTATION_LEVEL, whichever is lower, then
        // truncates. For example, baseLevel 4.5 gives 14.5, which becomes 14 when the cap is
        // higher; the lower bound is (int)4.5 = 4.
        int maxAbilityLevel = (int)Math.min(GameGlobals.MAX_REPUTATION_LEVEL, 10 + baseLevel);

        // Asks for one number per ability key, using the same GK test as the constructor so the
        // count matches the instance's map (30 either way).
        int totalRequiredItems = UserAbilities.listAllAbilityKeys(false, footyRole == FootyRole.GK).size();
        ArrayList<Integer> abilityNumbers = Helper.arrayOfNumbers(totalRequiredItems, (int)baseLevel, maxAbilityLevel);
        abilityNumbers = SortHelper.sortNSNumbers(abilityNumbers);

        List<String> specialAbilityKeys;
        // Chooses which keys count as specialties for the role; GK and MG get none, so every key
        // draws from the general group.
        switch (footyRole) {
            case MG:
            case GK: {
                specialAbilityKeys = Arrays.asList();
                break;
            }
            case DL:
            case DC:
            case DR: {
                specialAbilityKeys = UserAbilities.listOfDefAbilityKeys();
                break;
            }
            case ML:
            case MC:
            case MR: {
                specialAbilityKeys = UserAbilities.listOfMidAbilityKeys();
                break;
            }
            case AT: {
                specialAbilityKeys = UserAbilities.listOfAttAbilityKeys();
                break;
            }
            default: {
                specialAbilityKeys = null;
                break;
            }
        }

        // The first n sorted numbers go to the n specialty keys and the rest to the general keys.
        // For DC, n = 8, so 8 numbers are special and 22 are general out of 30; new ArrayLists are
        // made so the removals below do not touch abilityNumbers.
        List<Integer> specialAbilityNumbers = new ArrayList<>(abilityNumbers.subList(0, specialAbilityKeys.size()));
        List<Integer> generalAbilityNumbers = new ArrayList<>(abilityNumbers.subList(specialAbilityKeys.size(), abilityNumbers.size()));
        // Shuffling within each group keeps which numbers go to specialties versus the rest, but
        // randomises which key in a group gets which number.
        Collections.shuffle(specialAbilityNumbers);
        Collections.shuffle(generalAbilityNumbers);
        // Iterates the same key list the instance was built from, so getAbility below finds a
        // record for every key.
        ArrayList<String> abilityKeys = UserAbilities.listAllAbilityKeys(false, footyRole == FootyRole.GK);
        for (String abilityKey: abilityKeys) {
            AbilityLevel abilityModel = userAbilities.getAbility(abilityKey);
            // Each specialty key takes and removes the head of the special pool, and every other
            // key does the same from the general pool. Every role list holds distinct keys that
            // all appear in this iteration, so each pool is used up exactly.
            if(specialAbilityKeys.contains(abilityKey)) {
                abilityModel.setCurrentLevel(specialAbilityNumbers.get(0));
                specialAbilityNumbers.remove(0);
            }
            else {
                abilityModel.setCurrentLevel(generalAbilityNumbers.get(0));
                generalAbilityNumbers.remove(0);
            }
        }

        return userAbilities;
    }

    /**
     * Always returns true and reads no instance state.
     */
    public boolean supportsSecureCoding() {
        return true;
    }
}
