/*
 * Runs the Europa League season as a stage machine over three sub-handlers for qualifying, groups
 * and knockout. weeklyProcessing moves currentStage forward at most one step per call. It waits
 * for Champions League qualifying to finish and seeds its own qualifying with that round's losers.
 * It then builds the groups from the qualifying result and the knockout from the groups, posting
 * user messages at each draw and at the end. Static per-country quotas size the competition, and
 * the process exits if the quotas miss a game region or their total is odd. The query methods
 * merge fixtures from all three stages.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague;

import android.content.Context;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroupHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Knockout.EuropaLeagueKnockoutHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Qualifying.EuropaLeagueQualifyingHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EuropaLeagueHandler implements Serializable {
    /**
     * Starts at WAITING. Once FINISHED is reached it stays there, since weeklyProcessing has no
     * case for that stage.
     */
    public EuropaLeagueStage currentStage = EuropaLeagueStage.EUROPA_LEAGUE_WAITING;
    public EuropaLeagueQualifyingHandler qualifyingStage;
    public EuropaLeagueGroupHandler groupStage;
    public EuropaLeagueKnockoutHandler knockoutStage;

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass and fills it in its
     * instance initialiser. The entries as listed sum to 32.
     */
    public static Map<String, Integer> getQualifyCountPerRegion =
            new HashMap<String, Integer>()
            {{
                put("ENG", 2); put("ESP", 2); put("ITA", 2); put("GER", 2); put("POR", 2);
                put("FRA", 1); put("RUS", 1); put("BEL", 1); put("UKR", 1); put("NED", 1); put("TUR", 1); put("AUT", 1); put("DEN", 1); put("SCO", 1); put("CZE", 1); put("POL", 1);
                put("SWE", 1); put("SUI", 1); put("GRE", 1); put("NOR", 1); put("HUN", 1); put("IRL", 1); put("CRO", 1); put("CYP", 1); put("NIR", 1); put("ROU", 1); put("SRB", 1);
            }};

    public static int getQualifierCountForRegion(String countryCode) {
        // Auto-unboxing the map result throws NullPointerException for a code with no entry.
        // validateQuotas checks that every region has one.
        return getQualifyCountPerRegion.get(countryCode);
    }

    public static int getQualifierCountForAllRegions() {
        int count = 0;
        for (String key : getQualifyCountPerRegion.keySet()) {
            count += getQualifyCountPerRegion.get(key);
        }
        // The sum is recomputed on every call, and an odd total logs a message and then ends the
        // process through System.exit(0).
        if (count % 2 != 0) {
            Log.d(EuropaLeagueHandler.class.getName(), "getQualifyCountPerRegion: NOT divisable by 2!");
            System.exit(0);
        }
        return count;
    }

    // ****************************************************************
    //          PUBLIC FUNCTIONS
    // ****************************************************************

    public EuropaLeagueHandler(Context context) {
        qualifyingStage = new EuropaLeagueQualifyingHandler(context);
        groupStage = new EuropaLeagueGroupHandler(context);
        knockoutStage = new EuropaLeagueKnockoutHandler(context);
        // Quota validation runs only when DEVELOPER_VALIDATE is set, and it reads game data
        // regions, which must already be loaded.
        if (GameGlobals.DEVELOPER_VALIDATE) validateQuotas();
    }

    public void newSeason() {
        boolean initialSeason = FSApp.userManager.userSeason.isInitialSeason();
        // Only the initial-season flag is passed here. The qualifying fixtures are built later, in
        // weeklyProcessing.
        qualifyingStage.getAutoQualifiers(initialSeason);
    }

    public void weeklyProcessing() {
        switch (currentStage) {
            case EUROPA_LEAGUE_WAITING:
                // qualifying starts once champions league qualifying is finished
                if (FSApp.userManager.gameData.champsLeague.isQualifyingFinished()) {
                    // The losers of Champions League qualifying seed this round, which starts in
                    // the week after the current one.
                    ArrayList<Team> lastChance = FSApp.userManager.gameData.champsLeague.qualifyingStage.getLosingTeams();
                    int startWeekNo = FSApp.userManager.userSeason.getCurrentWeekOfYearNo() + 1;
                    qualifyingStage.buildQualifying(lastChance, startWeekNo);
                    currentStage = EuropaLeagueStage.EUROPA_LEAGUE_QUALIFYING;
                }
                break;
            case EUROPA_LEAGUE_QUALIFYING:
                qualifyingStage.weeklyProcessing();
                // Processing runs before the finished check, so the same call that plays the
                // deciding week also builds the groups and posts the draw message.
                if (qualifyingStage.isFinished()) {
                    groupStage.buildGroups(qualifyingStage.getGroupTeams());
                    currentStage = EuropaLeagueStage.EUROPA_LEAGUE_GROUP;
                    msgGroupDraw();
                }
                break;
            case EUROPA_LEAGUE_GROUP:
                groupStage.weeklyProcessing();
                if (groupStage.isFinished()) {
                    // buildKnockout must run before msgKnockoutFail, which compares group
                    // participants against the knockout's participant list.
                    knockoutStage.buildKnockout(groupStage.groups);
                    currentStage = EuropaLeagueStage.EUROPA_LEAGUE_KNOCKOUT;
                    // messages for non qual. teams
                    msgKnockoutFail();
                    msgKnockoutDraw();
                }
                break;
            case EUROPA_LEAGUE_KNOCKOUT:
                knockoutStage.weeklyProcessing();
                // The final-result message and the achievement check both read the final from
                // knockout.currentFixtures before the stage is set to FINISHED.
                if (knockoutStage.isFinished()) {
                    msgFinished();
                    checkAchievement();
                    currentStage = EuropaLeagueStage.EUROPA_LEAGUE_FINISHED;
                }
                break;
        }
    }

    public boolean isQualifyingFinished() {
        // True from the group stage onward, so it stays true after the competition ends as well.
        return isGroupsAvailable();
    }

    public boolean isGroupsAvailable() {
        if (currentStage == EuropaLeagueStage.EUROPA_LEAGUE_GROUP ||
                currentStage == EuropaLeagueStage.EUROPA_LEAGUE_KNOCKOUT ||
                currentStage == EuropaLeagueStage.EUROPA_LEAGUE_FINISHED) {
            return true;
        } else {
            return false;
        }
    }


    public String getIconPath() {
        return "EuropeFlag";
    }

    public String getIcon() {
        return getIconPath();
    }

    public ArrayList<Team> getAllParticipatedTeams(boolean initialSeason) {
        ArrayList<Team> participatedTeams = new ArrayList<>();
        // Qualifying losers are added only for the initial season. Group participants are always
        // added.
        if (initialSeason) participatedTeams.addAll(qualifyingStage.getLosingTeams());
        participatedTeams.addAll(groupStage.getAllParticipatedTeams());
        return participatedTeams;
    }

    public ArrayList<Team> getGroupDrawTeams() {
        return groupStage.getGroupDrawTeams();
    }

    public EuropaLeagueGroup getGroup(int index) {
        return  groupStage.groups.get(index);
    }

    public EuropaLeagueGroup getNextGroup(EuropaLeagueGroup group) {
        // Returns null for the last group or for a group that is not found. An empty groups list
        // makes get(-1) throw.
        if (group.equals(groupStage.groups.get(groupStage.groups.size()-1))) return null;
        int index = ContainChecker.indexOfObject(groupStage.groups, group);
        if (index == -1) return null;
        return groupStage.groups.get(index+1);
    }

    public EuropaLeagueGroup getPrevGroup(EuropaLeagueGroup group) {
        // Mirrors getNextGroup: null for the first group or an unknown group.
        if (group.equals(groupStage.groups.get(0))) return null;
        int index = ContainChecker.indexOfObject(groupStage.groups, group);
        if (index == -1) return null;
        return groupStage.groups.get(index-1);
    }

    public EuropaLeagueGroup getGroupForTeam(Team team) {
        return groupStage.getGroupForTeam(team);
    }


    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        // Stages are appended in order, so qualifying fixtures come first and knockout fixtures
        // last.
        fixtures.addAll(qualifyingStage.getAllFixtures());
        fixtures.addAll(groupStage.getAllFixtures());
        fixtures.addAll(knockoutStage.getAllFixtures());
        return fixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForDomesticLeague(DomesticLeague league) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        // Each stage's list is filtered with the matching FixtureEntry.getFixtures overload and
        // appended in stage order. The two methods below follow the same pattern.
        fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), league));
        fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), league));
        fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), league));
        return fixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForWeekNo(int weekNo, boolean bothTeams, boolean sameLeague) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), weekNo, bothTeams, sameLeague));
        fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), weekNo, bothTeams, sameLeague));
        fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), weekNo, bothTeams, sameLeague));
        return fixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), team));
        fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), team));
        fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), team));
        return fixtures;
    }


    // ****************************************************************
    //          MESSAGES
    // ****************************************************************

    public void msgGroupDraw() {
        FSApp.userManager.userMessages.addResponseMessage(getIconPath(),
                LanguageHelper.get("EL_GroupStartDesc"),
                ResponseMsgId.MSG_RESP_NAV_EL_GROUP_DRAW);
    }

    public void msgKnockoutDraw() {
        FSApp.userManager.userMessages.addResponseMessage(getIconPath(),
                LanguageHelper.get("EL_KnockoutStartDesc"),
                ResponseMsgId.MSG_RESP_NAV_LEAGUE_EUROPA_LEAGUE);
    }

    public void msgKnockoutFail() {
        if (FSApp.userManager.userPlayer.hasTeam()) {
            // The locals groupStage and knockoutStage shadow the fields of the same name, which
            // are reached here through this.
            boolean groupStage = ContainChecker.checkTeam(this.groupStage.getAllParticipatedTeams(), FSApp.userManager.userPlayer.team);
            boolean knockoutStage = ContainChecker.checkTeam(this.knockoutStage.knockout.getAllParticipatedTeams(), FSApp.userManager.userPlayer.team);
            if (groupStage && !knockoutStage) {
                // user played in group stage and at the end is not in the Europa League knockout phase
                FSApp.userManager.userMessages.addResponseMessage(getIconPath(),
                        LanguageHelper.get("EL_KnockoutFailDesc"),
                        ResponseMsgId.MSG_RESP_NAV_LEAGUE_EUROPA_LEAGUE);
            }
        }
    }

    public void msgFinished() {
        // The final is read as the entry at index 0 of knockout.currentFixtures, and
        // checkAchievement reads it the same way.
        FixtureEntry finalFixture = knockoutStage.knockout.currentFixtures.get(0);
        FSApp.userManager.userMessages.addMessage(getIconPath(),
                LanguageHelper.get("EL_KnockoutEndDesc",
                        Arrays.asList(finalFixture.getWinnerTeam().teamName, finalFixture.getLoserTeam().teamName)));
    }

    public void checkAchievement() {
        FixtureEntry finalFixture = knockoutStage.knockout.currentFixtures.get(0);
        // The winner is matched by UUID string, unlike DomesticCup, which compares Team
        // references.
        if (FSApp.userManager.userPlayer.hasTeam() && finalFixture.getWinnerTeam().uuid.equals(FSApp.userManager.userPlayer.team.uuid)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_EUROPA_LEAGUE);
            FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("EL_Name"));
        }
    }

    // *********************************************************************
    //              ROBUST DATA VALIDATION
    // *********************************************************************

    public void validateQuotas() {
        List<Region> regions = FSApp.userManager.gameData.getRegions();
        for (Region region : regions) {
            // Any game region without a quota entry logs its country code and ends the process.
            if (getQualifyCountPerRegion.containsKey(region.countryCode) == false) {
                Log.d(getClass().getName(), region.countryCode + " Missing Europa League entry");
                System.exit(0);
            }
        }
    }

    /**
     * A fixed size, equal to the sum of the quota table.
     */
    public int getTeamCountForGroupStage() {
        return 32;
    }
}
