/*
 * Tracks the user's agent as a map from each AgentClause to a star level from 0 to MAX_STARS, with
 * all sixteen clauses starting at zero. The star level picks a probability from a per-clause table
 * in getChanceValue. That probability is rolled by allowChance and getForContract, and shown as
 * text by getChanceString. promote adds one star and then re-checks the cumulative-star
 * achievements through the global FSApp.userManager. The totals feed getRelationshipValue. Titles
 * and descriptions are static lookups that depend only on the clause.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.Agent;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Contract.AgentContractClause;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Serializable, so the star map is saved and restored along with the agent; no transient state
 * exists.
 */
public class UserAgent implements Serializable {

    /**
     * The per-clause cap. isMaxed compares against it exactly, and getTotalStarsMax multiplies it
     * by the number of keys, giving 16 * 5 = 80 with the map built below.
     */
    public final int MAX_STARS = 5;

    /**
     * The key set decides which clauses this agent has at all, and the values are current star
     * levels. Within this class only promote changes a value, one star at a time.
     */
    public HashMap<AgentClause, Integer> skillDict;

    //############
    //Constructors
    //############
    public UserAgent(){
        // Every new agent starts with all sixteen clauses at zero stars, so every chance starts at
        // the zero-star default of its table.
        skillDict = buildSkills();
    }

    //#######
    //Getters
    //#######
    public static String getTitle(AgentClause agentClause){
        // Each clause maps to its own localized title key, and the key numbers do not follow the
        // case order. A clause without a case here returns the empty string.
        String result = "";

        switch (agentClause){
            case AGENT_SKILL_NEG_TIME_BONUS:
                result = LanguageHelper.get("Agent_Title3");
                break;
            case AGENT_SKILL_SIGN_ON_BONUS:
                result = LanguageHelper.get("Agent_Title4");
                break;
            case AGENT_SKILL_SELL_ON_BONUS:
                result = LanguageHelper.get("Agent_Title5");
                break;
            case AGENT_SKILL_CAPTAIN_BONUS:
                result = LanguageHelper.get("Agent_Title6");
                break;
            case AGENT_SKILL_MOTM_BONUS:
                result = LanguageHelper.get("Agent_Title7");
                break;
            case AGENT_SKILL_WIN_BONUS:
                result = LanguageHelper.get("Agent_Title8");
                break;
            case AGENT_SKILL_APPEAR_CLUB_BONUS:
                result = LanguageHelper.get("Agent_Title9");
                break;
            case AGENT_SKILL_APPEAR_NAT_BONUS:
                result = LanguageHelper.get("Agent_Title10");
                break;
            case AGENT_SKILL_GOAL_DOMESTIC_BONUS:
                result = LanguageHelper.get("Agent_Title11");
                break;
            case AGENT_SKILL_GOAL_EUROPE_BONUS:
                result = LanguageHelper.get("Agent_Title12");
                break;
            case AGENT_SKILL_NEG_ESTIMATE:
                result = LanguageHelper.get("Agent_Title1");
                break;
            case AGENT_SKILL_SPONSOR_SPEED:
                result = LanguageHelper.get("Agent_Title2");
                break;
            case AGENT_SKILL_CLEAN_SHEET_BONUS:
                result = LanguageHelper.get("Agent_Title13");
                break;
            case AGENT_SKILL_LOYALTY_BONUS:
                result = LanguageHelper.get("Agent_Title14");
                break;
            case AGENT_SKILL_WAGE_RISE:
                result = LanguageHelper.get("Agent_Title15");
                break;
            case AGENT_SKILL_ASSIST_BONUS:
                result = LanguageHelper.get("Agent_Title16");
                break;
        }

        return result;
    }
    public static String getDesc(AgentClause agentClause){
        // The title is looked up first and passed as the single argument to the description key,
        // so the description depends on getTitle covering the same clause.
        String result = "";
        String title = getTitle(agentClause);

        switch (agentClause){
            case AGENT_SKILL_NEG_TIME_BONUS:
                result = LanguageHelper.get("Agent_Desc3", Arrays.asList(title));
                break;
            case AGENT_SKILL_SIGN_ON_BONUS:
                result = LanguageHelper.get("Agent_Desc4", Arrays.asList(title));
                break;
            case AGENT_SKILL_SELL_ON_BONUS:
                result = LanguageHelper.get("Agent_Desc5", Arrays.asList(title));
                break;
            case AGENT_SKILL_CAPTAIN_BONUS:
                result = LanguageHelper.get("Agent_Desc6", Arrays.asList(title));
                break;
            case AGENT_SKILL_MOTM_BONUS:
                result = LanguageHelper.get("Agent_Desc7", Arrays.asList(title));
                break;
            case AGENT_SKILL_WIN_BONUS:
                result = LanguageHelper.get("Agent_Desc8", Arrays.asList(title));
                break;
            case AGENT_SKILL_APPEAR_CLUB_BONUS:
                result = LanguageHelper.get("Agent_Desc9", Arrays.asList(title));
                break;
            case AGENT_SKILL_APPEAR_NAT_BONUS:
                result = LanguageHelper.get("Agent_Desc10", Arrays.asList(title));
                break;
            case AGENT_SKILL_GOAL_DOMESTIC_BONUS:
                result = LanguageHelper.get("Agent_Desc11", Arrays.asList(title));
                break;
            case AGENT_SKILL_GOAL_EUROPE_BONUS:
                result = LanguageHelper.get("Agent_Desc12", Arrays.asList(title));
                break;
            case AGENT_SKILL_NEG_ESTIMATE:
                result = LanguageHelper.get("Agent_Desc1", Arrays.asList(title));
                break;
            case AGENT_SKILL_SPONSOR_SPEED:
                result = LanguageHelper.get("Agent_Desc2", Arrays.asList(title));
                break;
            case AGENT_SKILL_CLEAN_SHEET_BONUS:
                result = LanguageHelper.get("Agent_Desc13", Arrays.asList(title));
                break;
            case AGENT_SKILL_LOYALTY_BONUS:
                result = LanguageHelper.get("Agent_Desc14", Arrays.asList(title));
                break;
            case AGENT_SKILL_WAGE_RISE:
                result = LanguageHelper.get("Agent_Desc15", Arrays.asList(title));
                break;
            case AGENT_SKILL_ASSIST_BONUS:
                result = LanguageHelper.get("Agent_Desc16", Arrays.asList(title));
                break;
        }

        return result;
    }
    public ArrayList<AgentClause> getSkillKeys(){
        // Returns a new list, so callers can change it without touching skillDict. The order is
        // HashMap iteration order, not the order of buildSkills.
        return new ArrayList<>(skillDict.keySet());
    }
    public int getPromotionCost(AgentClause agentClause){
        // The cost depends only on the current star level of this clause, so it is the price of
        // the next star. For example, a clause at 2 stars costs 60000 to reach 3. Levels of 4 and
        // above share the top price.
        int result = 0;
        int numStars = getStars(agentClause);
        switch (numStars){
            case 0:
                result = 5000;
                break;
            case 1:
                result = 20000;
                break;
            case 2:
                result = 60000;
                break;
            case 3:
                result = 150000;
                break;
            default:
                //4 or more
                result = 400000;
                break;
        }
        return result;
    }
    public boolean allowChance(AgentClause agentClause){
        // Rolls once against the chance for the current star level. For example,
        // AGENT_SKILL_NEG_ESTIMATE at 3 stars uses the high table, giving 0.6.
        boolean result = false;
        int numStars = getStars(agentClause);
        float chance = getChanceValue(agentClause, numStars);
        result = HelperMaths.percentChance(chance);
        return result;
    }
    public String getChanceString(AgentClause agentClause, boolean plusOne){
        String result = "";
        int numStars = getStars(agentClause);

        //For display, we may want the result one more if we went up one level
        if (plusOne){
            // Lets a promotion screen preview the chance after buying the next star without
            // changing skillDict.
            numStars++;
        }

        float chance = getChanceValue(agentClause, numStars);
        // The 0..1 chance is scaled by GameGlobals.MAX_PERCENTAGE and rounded to a whole number
        // before the percent sign is appended.
        result = String.format("%d%%", Math.round(chance * GameGlobals.MAX_PERCENTAGE));
        return result;
    }
    public int getStars(AgentClause agentClause){
        // Auto-unboxing the Integer throws NullPointerException if the clause is not a key of
        // skillDict.
        int result = skillDict.get(agentClause);
        return result;
    }
    public boolean isMaxed(AgentClause agentClause){
        boolean result = false;
        int numStars = getStars(agentClause);
        // Uses exact equality, so only a level of exactly MAX_STARS counts as maxed. promote never
        // pushes a level past it.
        if (numStars == MAX_STARS){
            result = true;
        }
        return result;
    }
    public void promote(AgentClause agentClause){
        // Promoting a maxed clause does nothing and fires no achievements.
        if (!isMaxed(agentClause)){
            //Increase by 1
            int numStars = getStars(agentClause);
            numStars++;
            skillDict.put(agentClause, numStars);

            //Handle achievements
            handleAchievements();
        }
    }
    public int getTotalStarsCurrent(){
        // Sums every clause's level, giving a range from 0 up to getTotalStarsMax, which is 80
        // with the default map.
        int result = 0;
        ArrayList<AgentClause> keys = new ArrayList(skillDict.keySet());
        for (AgentClause key : keys){
            int x = getStars(key);
            result += x;
        }
        return result;
    }
    public int getTotalStarsMax(){
        ArrayList<AgentClause> keys = new ArrayList(skillDict.keySet());
        // Assumes every key can reach the same per-skill cap.
        int result = keys.size() * getMaxStarsPerSkill();
        return result;
    }
    public int getRelationshipValue(){
        int result = 0;
        int currentStars = getTotalStarsCurrent();
        int maxStars = getTotalStarsMax();
        // Passes the current total, with source range 0..maxStars, and target range 2..30 to
        // HelperMaths.map, then truncates the result to int.
        result = (int) HelperMaths.map(currentStars, 0, maxStars, 2, 30);
        return result;
    }
    public ArrayList<AgentContractClause> getForContract(Team leaguePendingTeam, int numYears){
        ArrayList<AgentContractClause> result = new ArrayList<>();
        // A clause that needs an international appearance requires the user's own reputation to
        // reach 65% of their national team's reputation. For example, a national team at 80 needs
        // 52. This depends on FSApp.userManager.userPlayer and its national team being set.
        float requiredNationalRep = FSApp.userManager.userPlayer.getNationalTeam().getReputation() * 0.65f;
        boolean topLeaguePendingTeam = leaguePendingTeam.league.isTopLeague();


        //For all clauses available for this agent, apply them randomly to this contract
        ArrayList<AgentClause>keys = getSkillKeys();
        // Each clause is rolled on its own, and map keys are unique, so a contract holds each
        // clause at most once. It may hold none.
        for (AgentClause key : keys){
            boolean canApply = false;
            boolean isYearlyWageRisk = false;
            boolean isInternational = false;
            boolean isTopTeamInEurope = false;

            //Some clauses only apply under certain conditions
            switch (key){
                case AGENT_SKILL_SPONSOR_SPEED:
                    //Sponsor speed is never part of a contract
                    continue;
                case AGENT_SKILL_WAGE_RISE:
                    isYearlyWageRisk = true;
                    break;
                case AGENT_SKILL_APPEAR_NAT_BONUS:
                    isInternational = true;
                    break;
                case AGENT_SKILL_GOAL_EUROPE_BONUS:
                    isTopTeamInEurope = true;
                    break;
            }

            // Starts as eligible. At most one of the flags below is set for any key, so at most
            // one condition can overturn this.
            canApply = true;

            //Yearly wage rises only happen if contract is 2+ years
            if (isYearlyWageRisk){
                // A one-year contract excludes the wage rise clause, and two or more years keeps
                // it.
                if (numYears > 1){
                    canApply = true;
                }else{
                    canApply = false;
                }
            }
            if (isInternational){
                //International clauses need our rep to be high enough
                if (FSApp.userManager.userPlayer.getReputation() >= requiredNationalRep){
                    canApply = true;
                }else{
                    canApply = false;
                }
            }
            if (isTopTeamInEurope){
                // Eligibility comes from whether the pending team's league is a top league, not
                // from the player's current team.
                if (topLeaguePendingTeam){
                    canApply = true;
                }else{
                    canApply = false;
                }
            }

            //If we can apply this clause, apply it randomly based on our stars
            if(canApply){
                // Uses the same star-based chance as allowChance. For example,
                // AGENT_SKILL_WAGE_RISE at 0 stars gives 0.1.
                float chance = getCurrentChanceValue(key);
                boolean allow = HelperMaths.percentChance(chance);
                if (allow){
                    result.add(new AgentContractClause(key));
                }
            }
        }

        return result;
    }
    public float getCurrentChanceValue(AgentClause agentClause){
        // Shortcut for getChanceValue at the stored level. Callers that preview another level call
        // getChanceValue directly.
        int numStars = getStars(agentClause);
        return getChanceValue(agentClause, numStars);
    }

    //###########
    //Class logic
    //###########
    public float getChanceValue(AgentClause agentClause, int numStars){
        // Only AGENT_SKILL_NEG_TIME_BONUS and AGENT_SKILL_NEG_ESTIMATE use the high table. Sponsor
        // speed uses its own per-week table, and every other listed clause uses the normal table.
        // An unlisted clause gets 0, which also means a 0 chance in contracts.
        float result=0;

        switch (agentClause){
            case AGENT_SKILL_NEG_TIME_BONUS:
                result = getHighChancePercent(numStars);
                break;
            case AGENT_SKILL_SIGN_ON_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_SELL_ON_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_CAPTAIN_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_MOTM_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_WIN_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_APPEAR_CLUB_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_APPEAR_NAT_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_GOAL_DOMESTIC_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_GOAL_EUROPE_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_NEG_ESTIMATE:
                result = getHighChancePercent(numStars);
                break;
            case AGENT_SKILL_SPONSOR_SPEED:
                result = getValueSponsorSpeedPercentPerWeek(numStars);
                break;
            case AGENT_SKILL_CLEAN_SHEET_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_LOYALTY_BONUS:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_WAGE_RISE:
                result = getNormalChancePercent(numStars);
                break;
            case AGENT_SKILL_ASSIST_BONUS:
                result = getNormalChancePercent(numStars);
                break;

        }

        return result;
    }

    public HashMap<AgentClause, Integer> buildSkills(){
        // The put order does not matter because HashMap does not keep it. A clause added here also
        // enters contract rolls and star totals, and it needs cases in getTitle, getDesc and
        // getChanceValue or it gets empty text and a chance of 0.
        HashMap<AgentClause, Integer> result = new HashMap();
        result.put(AgentClause.AGENT_SKILL_NEG_ESTIMATE, 0);
        result.put(AgentClause.AGENT_SKILL_SPONSOR_SPEED, 0);
        result.put(AgentClause.AGENT_SKILL_NEG_TIME_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_SIGN_ON_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_SELL_ON_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_CAPTAIN_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_MOTM_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_WIN_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_APPEAR_CLUB_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_GOAL_DOMESTIC_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_GOAL_EUROPE_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_LOYALTY_BONUS, 0);
        result.put(AgentClause.AGENT_SKILL_WAGE_RISE, 0);
        result.put(AgentClause.AGENT_SKILL_ASSIST_BONUS, 0);

        result.put(AgentClause.AGENT_SKILL_APPEAR_NAT_BONUS, 0);
        return result;
    }

    public void handleAchievements(){
        int currentTotalStars = getTotalStarsCurrent();
        int maxTotalStars = getTotalStarsMax();
        //Are we above the step values?
        if (currentTotalStars >= 10){
            //WE have atleast 10 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_10);
        }
        if (currentTotalStars >= 20){
            //WE have atleast 20 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_20);

        }
        if (currentTotalStars >= 30){
            //WE have atleast 30 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_30);
        }
        if (currentTotalStars >= 40){
            //WE have atleast 40 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_40);
        }
        if (currentTotalStars >= 50){
            //WE have atleast 50 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_50);
        }
        if (currentTotalStars >= 60){
            //WE have atleast 60 stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_60);
        }
        // With 16 clauses at 5 stars, the total max is 80, so this tier fires only when every
        // clause is maxed.
        if (currentTotalStars >= maxTotalStars){
            //WE have all the stars
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_AGENT_STARS_ALL);
        }
    }

    public float getHighChancePercent(int stars){
        float result = 0;
        // Rises by 0.2 per star, from 0.2 at 1 star to a certain 1.0 at 5. Zero, negative or
        // above-5 levels fall to the default 0.1.
        switch (stars){
            case 1:
                result = 0.2f;
                break;
            case 2:
                result = 0.4f;
                break;
            case 3:
                result = 0.6f;
                break;
            case 4:
                result = 0.8f;
                break;
            case 5:
                result = 1f;
                break;
            default:
                //0
                result = 0.1f;
                break;
        }
        return result;
    }
    public float getNormalChancePercent(int stars){
        float result = 0;
        // Rises by 0.1 per star, from 0.2 at 1 star to 0.6 at 5. Any level outside 1..5, such as a
        // preview past the cap, falls to the 0.1 default.
        switch (stars){
            case 1:
                result = 0.2f;
                break;
            case 2:
                result = 0.3f;
                break;
            case 3:
                result = 0.4f;
                break;
            case 4:
                result = 0.5f;
                break;
            case 5:
                result = 0.6f;
                break;
            default:
                //0
                result = 0.1f;
                break;
        }
        return result;
    }
    public float getLowChancePercent(int stars){
        float result = 0;
        switch (stars){
            case 1:
                result = 0.1f;
                break;
            case 2:
                result = 0.15f;
                break;
            case 3:
                result = 0.2f;
                break;
            case 4:
                result = 0.25f;
                break;
            case 5:
                result = 0.3f;
                break;
            default:
                //0
                result = 0.05f;
                break;
        }
        return result;
    }
    public float getValueSponsorSpeedPercentPerWeek(int stars){
        float result = 0;
        // Rises by 0.04 per star, from 0.04 at 1 star to 0.2 at 5, with 0.01 for 0 or any
        // out-of-range level. It is reached only through getChanceValue for
        // AGENT_SKILL_SPONSOR_SPEED.
        switch (stars){
            case 1:
                result = 0.04f;
                break;
            case 2:
                result = 0.08f;
                break;
            case 3:
                result = 0.12f;
                break;
            case 4:
                result = 0.16f;
                break;
            case 5:
                result = 0.2f;
                break;
            default:
                //0
                result = 0.01f;
                break;
        }
        return result;
    }
    public int getMaxStarsPerSkill(){
        // getTotalStarsMax reads the cap through this method, which applies the same value to
        // every skill.
        return MAX_STARS;
    }


}
