/*
 * Schedules and reports one super cup match between the winners of the champions league and europa
 * league finals. weeklyProcessing calls buildFixture every week. Once both knockout stages have
 * finished, buildFixture creates the match for the following week and posts a message; after that
 * the stored fixture stops any rebuild. The week after the match is played, a result message is
 * posted, and if the user's team won, an achievement and a trophy are recorded. The query methods
 * return the single stored fixture, or nothing, as a list.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.SuperCup;

import android.content.Context;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class SuperCupHandler {

    public static final int PLAY_WEEK_NO = GameGlobals.WEEKS_IN_YEAR - 1; //Final week of season
    public SuperCupHandler(Context c) {
    }

    public void newSeason() {
    }

    public void weeklyProcessing() {
        buildFixture();
        // Building before checking lets a newly created fixture be seen in the same call, though
        // it cannot be played yet.
        if((fixture != null) && fixture.isPlayed()) {
            int currentWeekNo = FSApp.userManager.userSeason.getCurrentWeekOfYearNo();
            // The result is reported only in the week exactly one after the match week; for
            // example, a match in week 40 is reported in week 41. This way the message and
            // achievement happen once, provided this runs once per week.
            if(currentWeekNo == fixture.getWeekNo() + 1) { //Next week display message
                FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("SC_WinnerDesc", Arrays.asList(new String[]{fixture.getWinnerTeam().teamName, fixture.getLoserTeam().teamName})));
                handleStatsAndAchievements();
            }
        }
    }

    /**
     * This fixed icon key is used for both the fixture and the winner messages.
     */
    public String getIconPath() { return "EuropeFlag"; }
    public String getIcon() { return getIconPath(); }

    /**
     * Stays null until both European knockouts finish; every query below returns an empty list
     * until then.
     */
    public FixtureEntry fixture = null;

    public ArrayList<Team> getAllParticipatedTeams() {
        ArrayList<Team> teams = new ArrayList<>();
        if(fixture != null) {
            teams.add(fixture.getHomeTeam());
            teams.add(fixture.getAwayTeam());
        }
        return teams;
    }

    public ArrayList<FixtureEntry> getAllFixtures() {
        ArrayList<FixtureEntry> allFixtures = new ArrayList<>();
        if(fixture != null) {
            allFixtures.add(fixture);
        }
        return allFixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForDomesticLeague(DomesticLeague league) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if(fixture != null) {
            // Filters the list of at most one fixture down to those FixtureEntry.getFixtures links
            // to the given league.
            fixtures.addAll(FixtureEntry.getFixtures(getAllFixtures(), league));
        }
        return fixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForWeekNo(int weekNumber, boolean includeSecondLeg, boolean includeOneLegs) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if(fixture != null) {
            fixtures.addAll(FixtureEntry.getFixtures(getAllFixtures(), weekNumber, includeSecondLeg, includeOneLegs));
        }
        return fixtures;
    }

    public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {
        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if(fixture != null) {
            fixtures.addAll(FixtureEntry.getFixtures(getAllFixtures(), team));
        }
        return fixtures;
    }

    public void buildFixture() {
        // Skips the build if the fixture already exists or if either European knockout is still
        // running, so the fixture is created only once.
        if(fixture != null || !FSApp.userManager.gameData.champsLeague.knockoutStage.isFinished() || !FSApp.userManager.gameData.europaLeague.knockoutStage.isFinished()) { return; }

        // Takes the first current fixture of each finished knockout as that competition's final.
        FixtureEntry championLeagueFinalFixture = FSApp.userManager.gameData.champsLeague.knockoutStage.knockout.currentFixtures.get(0);
        FixtureEntry europaLeagueFinalFixture = FSApp.userManager.gameData.europaLeague.knockoutStage.knockout.currentFixtures.get(0);
        // The match is set one week after the build; for example, finals finishing in week 39 give
        // a super cup in week 40.
        int superCupWeekNo = FSApp.userManager.userSeason.getCurrentWeekOfYearNo() + 1;

        // Uses batch 0, with the champions league winner at home and the europa league winner
        // away.
        fixture = new FixtureEntry(FixtureType.FIXTURE_TYPE_SUPER_CUP, superCupWeekNo, 0, championLeagueFinalFixture.getWinnerTeamUUID(), europaLeagueFinalFixture.getWinnerTeamUUID());
        FSApp.userManager.userMessages.addMessage(getIconPath(), LanguageHelper.get("SC_FixtureDesc", Arrays.asList(new String[]{championLeagueFinalFixture.getWinnerTeam().teamName, europaLeagueFinalFixture.getWinnerTeam().teamName})));
    }

    public void handleStatsAndAchievements() {
        if(fixture.isPlayed()) {
            // hasTeam is checked first, so team is read only when the user has one; its string
            // uuid is parsed to compare with the integer winner UUID.
            if(FSApp.userManager.userPlayer.hasTeam() && (fixture.getWinnerTeamUUID() == Integer.parseInt(FSApp.userManager.userPlayer.team.uuid))) {
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WIN_SUPER_CUP);
                FSApp.userManager.userStats.wonTrophy(LanguageHelper.get("SC_Name"));
            }
        }
    }
}
