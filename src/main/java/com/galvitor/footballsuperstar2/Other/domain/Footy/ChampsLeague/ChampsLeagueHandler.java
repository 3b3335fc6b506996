/*
 * Runs a continental cup season as a state machine over three stage handlers: qualifying, groups
 * and knockout. Each handler owns its own fixtures. newSeason builds qualifying. Each
 * weeklyProcessing call then advances only the current stage, and when that stage finishes it
 * builds the next one from its results, switches currentStage and posts player messages. A static
 * table gives each country code its qualifier quota, which is checked against the game's regions
 * when developer validation is on. The query methods merge fixtures from all three stages and step
 * between groups.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague;

import android.content.Context;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroupHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Knockout.ChampsLeagueKnockoutHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Qualifying.ChampsLeagueQualifyingHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class ChampsLeagueHandler implements Serializable {

    // Use this one to query how many qualifiers there are
    static public int getQualifierCountForRegion(String countryCode) {
        // An unknown country code has no entry, and unboxing the null result throws
        // NullPointerException.
        return getQualifyCountPerRegion.get(countryCode);
    }

    static public int getQualifierCountForAllRegions() {
        // This sums every quota. With the table below the total is 4*4 + 3*2 + 2*9 + 1*12 = 52,
        // which is even.
        int totalNumber = 0;
        for (String region : getQualifyCountPerRegion.keySet()) {
            totalNumber += getQualifyCountPerRegion.get(region);
        }
        // must be even number
        if (totalNumber % 2 != 0) {
            Log.d(ChampsLeagueHandler.class.getName(), "getQualifyCountPerRegion: NOT divisable by 2!");
            System.exit(0);
        }
        return totalNumber;
    }

    /**
     * This is a public mutable static map filled by an anonymous HashMap subclass initialiser with
     * 27 entries. Its keys must match Region.countryCode values, as validateQuotas checks.
     */
    public static Map<String, Integer> getQualifyCountPerRegion = new HashMap<String, Integer>() {{
        put("ENG", 4);
        put("ESP", 4);
        put("ITA", 4);
        put("GER", 4);
        put("POR", 3);
        put("FRA", 3);
        put("RUS", 2);
        put("BEL", 2);
        put("UKR", 2);
        put("NED", 2);
        put("TUR", 2);
        put("AUT", 2);
        put("DEN", 2);
        put("SCO", 2);
        put("CZE", 2);
        put("POL", 1);
        put("SWE", 1);
        put("SUI", 1);
        put("GRE", 1);
        put("NOR", 1);
        put("HUN", 1);
        put("IRL", 1);
        put("CRO", 1);
        put("CYP", 1);
        put("NIR", 1);
        put("ROU", 1);
        put("SRB", 1);
    }};

    public ChampsLeagueQualifyingHandler qualifyingStage;
    public ChampsLeagueGroupHandler groupStage;
    public ChampsLeagueKnockoutHandler knockoutStage;
    /**
     * Within this class the stage only moves forward. The switch has no FINISHED case, so
     * weeklyProcessing does nothing once the final is done.
     */
    public ChampsLeagueStage currentStage = ChampsLeagueStage.CHAMPS_LEAGUE_QUALIFYING;

    public int getTeamCountForGroupStage() {
        // This is fixed at 32 and does not depend on the quota total.
        return 32;
    }

    public ChampsLeagueHandler(Context context) {
        qualifyingStage = new ChampsLeagueQualifyingHandler(context);
        groupStage = new ChampsLeagueGroupHandler(context);
        knockoutStage = new ChampsLeagueKnockoutHandler(context);

        if (GameGlobals.DEVELOPER_VALIDATE) {
            // When developer validation is on, a region with no quota ends the process during
            // construction.
            validateQuotas();
        }
    }

    public void newSeason() {
        // Only qualifying is rebuilt, with a flag for whether this is the initial season.
        qualifyingStage.buildQualifying(FSApp.userManager.userSeason.isInitialSeason());
    }

    public void weeklyProcessing() {
        // The next stage is always built from the finished stage's output before currentStage
        // changes, so the following week processes the new stage. msgKnockoutFail must run after
        // buildKnockout because it reads the knockout participants.
        switch (currentStage) {
            case CHAMPS_LEAGUE_QUALIFYING:
                qualifyingStage.weeklyProcessing();
                if (qualifyingStage.isFinished()) {
                    groupStage.buildGroups(qualifyingStage.getGroupTeams());
                    currentStage = ChampsLeagueStage.CHAMPS_LEAGUE_GROUP;
                    msgGroupDraw();
                }
                break;

            case CHAMPS_LEAGUE_GROUP:
                groupStage.weeklyProcessing();
                if (groupStage.isFinished()) {
                    knockoutStage.buildKnockout(groupStage.groups);
                    currentStage = ChampsLeagueStage.CHAMPS_LEAGUE_KNOCKOUT;
                    msgKnockoutFail();
                    msgKnockoutDraw();
                }
                break;

            case CHAMPS_LEAGUE_KNOCKOUT:
                knockoutStage.weeklyProcessing();
                if (knockoutStage.isFinished()) {
                    // Both the message and the achievement read the final fixture before the stage
                    // is marked finished.
                    msgFinished();
                    checkAchievement();
                    currentStage = ChampsLeagueStage.CHAMPS_LEAGUE_FINISHED;
                }
                break;
        }
    }


    public boolean isQualifyingFinished() {
        // Qualifying counts as finished as soon as the stage has moved past it.
        return isGroupsAvailable();
    }

    public boolean isGroupsAvailable() {
        return currentStage == ChampsLeagueStage.CHAMPS_LEAGUE_GROUP || currentStage == ChampsLeagueStage.CHAMPS_LEAGUE_KNOCKOUT || currentStage == ChampsLeagueStage.CHAMPS_LEAGUE_FINISHED;
    }

    public String getIconPath() {
        return "EuropeFlag";
    }

    public String getIcon() {
        return getIconPath();
    }

    public ArrayList<Team> getAllParticipatedTeams(boolean includeQualifying) {
        ArrayList<Team> participatedTeams = new ArrayList<>();
        if (includeQualifying) {
            // Teams knocked out in qualifying are added only on request; group-stage teams are
            // always included.
            participatedTeams.addAll(qualifyingStage.getLosingTeams());
        }
        participatedTeams.addAll(groupStage.getAllParticipatedTeams());

        // Delete any double ups
        LinkedHashSet<Team> hashSet = new LinkedHashSet<>(participatedTeams);
        participatedTeams = new ArrayList<>(hashSet);

        return participatedTeams;
    }

    public ArrayList<Team> getGroupDrawTeams() {
        return groupStage.getGroupDrawTeams();
    }

    public ChampsLeagueGroup getGroup(int groupIndex) {
        // The index is used directly, so an index outside the groups list throws.
        return groupStage.groups.get(groupIndex);
    }

    public ChampsLeagueGroup getNextGroup(ChampsLeagueGroup prevGroup) {
        // Check we are not at end
        if (prevGroup.equals(groupStage.groups.get(groupStage.groups.size()-1))) {
            return null;
        }
        // Check it exists
        int groupIndex = ContainChecker.indexOfObject(groupStage.groups, prevGroup);
        // A group that is not in the list also yields null.
        if (groupIndex == -1) {
            return null;
        }
        return groupStage.groups.get(groupIndex+1);
    }

    public ChampsLeagueGroup getPrevGroup(ChampsLeagueGroup prevGroup) {
        // Check we are not at start
        if (prevGroup.equals(groupStage.groups.get(0))) {
            return null;
        }
        // Check it exists
        int groupIndex = ContainChecker.indexOfObject(groupStage.groups, prevGroup);
        if (groupIndex == -1) {
            return null;
        }
        return groupStage.groups.get(groupIndex-1);
    }

    public ChampsLeagueGroup getGroupForTeam(Team team) {
       return groupStage.getGroupForTeam(team);
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
        allFixtures.addAll(qualifyingStage.getAllFixtures());
        allFixtures.addAll(groupStage.getAllFixtures());
        allFixtures.addAll(knockoutStage.getAllFixtures());
        return allFixtures;
    }

    /**
     * The same domestic-league filter is applied to each stage, and results are concatenated in
     * the order qualifying, group, knockout.
     */
    public ArrayList<FixtureEntry> getFixturesForDomesticLeague(DomesticLeague domesticLeague) {
        ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
        allFixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), domesticLeague));
        allFixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), domesticLeague));
        allFixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), domesticLeague));
        return allFixtures;
    }

    /**
     * The filters are passed through to FixtureEntry.getFixtures for each stage, and results keep
     * stage order.
     */
    public ArrayList<FixtureEntry> getFixturesForWeekNo(int weekNo, boolean isFuture, boolean isHome) {
        ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
        allFixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), weekNo, isFuture, isHome));
        allFixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), weekNo, isFuture, isHome));
        allFixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), weekNo, isFuture, isHome));
        return allFixtures;
    }

    /**
     * Results hold the team's fixtures from every stage, in the order qualifying, group, knockout.
     */
    public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {
        ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
        allFixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), team));
        allFixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), team));
        allFixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), team));
        return allFixtures;
    }

    public void msgGroupDraw() {
        FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("CL_GroupStartDesc"), ResponseMsgId.MSG_RESP_NAV_CL_GROUP_DRAW);
    }

    public void msgKnockoutDraw() {
        FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("CL_KnockoutStartDesc"), ResponseMsgId.MSG_RESP_NAV_LEAGUE_CHAMPS_LEAGUE);
    }

    public void msgKnockoutFail() {
        // A message is posted only when the player's team reached the group stage but not the
        // knockout; teams out in qualifying get no message here.
        if (FSApp.userManager.userPlayer.hasTeam()) {
            // Check if we made the group stage
            boolean madeGroupStage = ContainChecker.checkTeam(groupStage.getAllParticipatedTeams(), FSApp.userManager.userPlayer.team);
            // Checked if we made the knockout   stage
            boolean madeKnockoutStage = ContainChecker.checkTeam(knockoutStage.knockout.getAllParticipatedTeams(), FSApp.userManager.userPlayer.team);
            if (madeGroupStage && !madeKnockoutStage) {
                FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("CL_KnockoutFailDesc"), ResponseMsgId.MSG_RESP_NAV_LEAGUE_CHAMPS_LEAGUE);
            }
        }
    }

    public void msgFinished() {
        // Once the knockout is finished, the first current fixture is taken to be the final.
        FixtureEntry finalFixture = knockoutStage.knockout.currentFixtures.get(0);
        FSApp.userManager.userMessages.addMessage(getIconPath(),
                LanguageHelper.get("CL_KnockoutEndDesc", Arrays.asList(finalFixture.getWinnerTeam().teamName, finalFixture.getLoserTeam().teamName)));
    }


    public void checkAchievement() {
        FixtureEntry finalFixture = knockoutStage.knockout.currentFixtures.get(0);
        // Teams are matched by uuid, and a player without a team never counts as the winner.
        boolean isWinningTeam = FSApp.userManager.userPlayer.hasTeam() && finalFixture.getWinnerTeam().uuid.equals(FSApp.userManager.userPlayer.team.uuid);
        if (isWinningTeam) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_CHAMPIONS_LEAGUE);
            // The trophy is recorded under the localised competition name.
            FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("CL_Name"));
        }
    }

    public void validateQuotas() {
        // Each game region must have a quota key, and the first missing one is logged before the
        // process exits. Keys with no matching region are not checked.
        for (Region region : FSApp.userManager.gameData.getRegions()) {
            if (!getQualifyCountPerRegion.containsKey(region.countryCode) ) {
                Log.d(getClass().getName(), region.countryCode +" Missing Champs League entry");
                System.exit(0);
            }
        }
    }
}
