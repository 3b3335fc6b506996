/*
 * Runs a four-year European tournament cycle for the user's nation, but only when the user's
 * country is in Europe. Each season newSeason starts qualifying when the year mod 4 is 3, or
 * starts the finals group stage when the year mod 4 is 0 and qualifying has finished.
 * weeklyProcessing then moves currentStage forward, creating each stage handler from the results
 * of the one before. The qualifying, group and knockout handlers stay null until their stage
 * begins, and they are then kept together: the fixture queries merge whichever exist, and the
 * award methods read the group and knockout handlers once the finals end.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.Continents;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Group.EurosFinalsGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Group.EurosFinalsGroupHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Knockout.EurosFinalsKnockoutHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Qualifying.EurosQualifyGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Qualifying.EurosQualifyingHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * EurosHandler.java
 *  - handles the Euros qualifying and finale.
 */
public class EurosHandler implements Serializable {

    // core game objects
    public EurosQualifyingHandler qualifyingStage;
    /**
     * Null until a finals year starts after qualifying has finished; it is then kept through the
     * knockout stage so its fixtures and teams stay queryable.
     */
    public EurosFinalsGroupHandler groupStage;
    /**
     * Created only when the group stage reports finished, using its final group tables.
     */
    public EurosFinalsKnockoutHandler knockoutStage;
    /**
     * Set when the knockout stage finishes and cleared by summaryShown; isSummaryPending also
     * requires EUROS_FINALS_FINISHED, so a reset hides it even if it was never shown.
     */
    private boolean summaryPending;

    /**
     * Selects the branch of weeklyProcessing's switch and which group list the navigation methods
     * use.
     */
    private EurosStage currentStage;

    public EurosHandler() {

        reset();
    }

    /**
     * Drops all three stage handlers, so the fixture queries return empty lists; getGroup,
     * getGroupForTeam and the award methods must not be called in this state because they
     * dereference a stage handler.
     */
    public void reset() {

        currentStage = EurosStage.EUROS_WAITING;
        summaryPending = false;
        qualifyingStage = null;
        groupStage = null;
        knockoutStage = null;
    }

    public boolean isWaiting() {

        return (currentStage == EurosStage.EUROS_WAITING);
    }

    /**
     * Years ending one before a multiple of four qualify: for example, 2023 % 4 is 3, which is
     * qualifying, and 2024 % 4 is 0, which is the finals; non-European users never get either.
     */
    public boolean isQualifyingYear() {

        if (!isUserEligible()) {
            return false;
        }

        return ((FSApp.userManager.userSeason.getCurrentYear() % 4) == 3);
    }

    public boolean isFinalsYear() {

        if (!isUserEligible()) {
            return false;
        }

        return ((FSApp.userManager.userSeason.getCurrentYear() % 4) == 0);
    }

    /**
     * Looks up the user's player country; the result gates both year checks, so a non-European
     * user never leaves EUROS_WAITING.
     */
    public boolean isUserEligible() {

        return (FSApp.userManager.countryFactory.getCountry(FSApp.userManager.userPlayer.countryCode).continent == Continents.EUROPE);
    }

    /**
     * A qualifying year always builds a fresh qualifying stage and discards any earlier finals
     * handlers. A finals year only advances if qualifying finished in the previous season, so a
     * career that begins in a finals year stays waiting until the next qualifying year. Other
     * years change nothing here.
     */
    public void newSeason() {

        if (isQualifyingYear()) {
            currentStage = EurosStage.EUROS_QUALIFYING;
            qualifyingStage = new EurosQualifyingHandler(FSApp.appContext);
            qualifyingStage.buildGroups();
            groupStage = null;
            knockoutStage = null;
        } else if (isFinalsYear()) {
            // This guard ensures qualifyingStage exists, because the finals draw is built from its
            // qualifiers.
            if (currentStage == EurosStage.EUROS_QUALIFYING_FINISHED) {
                currentStage = EurosStage.EUROS_FINALS_GROUP;
                groupStage = new EurosFinalsGroupHandler(FSApp.appContext);
                groupStage.buildGroups(qualifyingStage.getQualifiers());
                msgGroupDraw();
            }
        }
    }

    public void weeklyProcessing() {

        switch (currentStage) {
            case EUROS_QUALIFYING:
                qualifyingStage.weeklyProcessing();
                // Checked after the week's processing, so the start message goes out in the week
                // the stage reports it is about to begin.
                if (qualifyingStage.isAboutToBegin()) {
                    msgQualifyingStarting();
                }
                // The message and the achievement check both read the qualifiers list, so they
                // must run while qualifyingStage is still in place; the stage change stops this
                // block from repeating.
                if (qualifyingStage.isFinished()) {
                    msgQualifyingFinished();
                    checkAchievementQualifyingFinished();
                    currentStage = EurosStage.EUROS_QUALIFYING_FINISHED;
                }
            break;
            // Qualifying results wait here until newSeason in a finals year moves on to the group
            // stage.
            case EUROS_QUALIFYING_FINISHED:
            // nothing to do here
            break;
            case EUROS_FINALS_GROUP:
                groupStage.weeklyProcessing();
                if (groupStage.isFinished()) {
                    // The knockout bracket is seeded from groupStage.groups, so it must be built
                    // before anything else changes the group tables.
                    knockoutStage = new EurosFinalsKnockoutHandler(FSApp.appContext);
                    knockoutStage.buildKnockout(groupStage.groups);
                    currentStage = EurosStage.EUROS_FINALS_KNOCKOUT;
                    msgKnockoutDraw();
                }
            break;
            case EUROS_FINALS_KNOCKOUT:
                knockoutStage.weeklyProcessing();
                if (knockoutStage.isFinished()) {
                    currentStage = EurosStage.EUROS_FINALS_FINISHED;
                    // The summary flag is raised once here, and the stage change ensures it is not
                    // raised again.
                    summaryPending = true;
                }
            break;
            case EUROS_FINALS_FINISHED:
                // The finished state lasts for the rest of the finals year. The first weekly call
                // in a non-finals year (for example year % 4 == 1) resets everything, because
                // newSeason does nothing in such a year.
                if (!isFinalsYear()) {
                    reset();
                }
            break;
        }
    }

    public String getIconPath() {
        return "EurosFlag";
    }

    /**
     * Returns the same identifier as getIconPath; the message methods also use it as the sender
     * name.
     */
    public String getIcon() {

        return getIconPath();
    }

    /**
     * True from qualifying onward, including EUROS_QUALIFYING_FINISHED and every finals stage.
     */
    public boolean isGroupsAvailable() {

        if (currentStage == EurosStage.EUROS_WAITING)
            return false;

        return true;
    }

    /**
     * When true, the group navigation methods work on finals groups; otherwise they work on
     * qualifying groups.
     */
    public boolean isFinalsUnderway() {

        if ((currentStage == EurosStage.EUROS_FINALS_GROUP) ||
                (currentStage == EurosStage.EUROS_FINALS_KNOCKOUT) ||
                (currentStage == EurosStage.EUROS_FINALS_FINISHED)) {
            return true;
        }

        return false;
    }

    public boolean isFinalsFinished() {

        return (currentStage == EurosStage.EUROS_FINALS_FINISHED);
    }

    /**
     * Both conditions are needed: summaryPending alone could still be true after a reset.
     */
    public boolean isSummaryPending() {

        return ((currentStage == EurosStage.EUROS_FINALS_FINISHED) && summaryPending);
    }

    public void summaryShown() {

        summaryPending = false;
    }

    public ArrayList<Team> getFinalGroupDrawTeams() {

        return groupStage.getGroupDrawTeams();
    }

    public ArrayList<Team> getAllParticipatedTeams() {

        return qualifyingStage.getAllParticipatedTeams();
    }

    /**
     * These are fixed counts and are not read from the stage handlers.
     */
    public int getTeamCountForGroupStage() {

        return 16;
    }

    public int getTotalQualifyingTeamCount() {

        return 48;
    }

    /**
     * groupNo indexes whichever stage is active; while qualifying is running or finished, it
     * indexes the qualifying groups.
     */
    public AbstractEurosGroup getGroup(int groupNo) {

        ArrayList<? extends AbstractEurosGroup> groups = isFinalsUnderway() ? groupStage.groups : qualifyingStage.groups;
        return groups.get(groupNo);
    }

    public AbstractEurosGroup getNextGroup(AbstractEurosGroup group) {

        // The cast depends on the active stage, so the group passed in must come from that stage's
        // list.
        return isFinalsUnderway() ? getNextFinalGroup((EurosFinalsGroup)group) : getNextQualifyingGroup((EurosQualifyGroup)group);
    }

    public AbstractEurosGroup getPrevGroup(AbstractEurosGroup group) {

        return isFinalsUnderway() ? getPrevFinalGroup((EurosFinalsGroup)group) : getPrevQualifyingGroup((EurosQualifyGroup)group);
    }

    public AbstractEurosGroup getGroupForTeam(Team team) {

        return isFinalsUnderway() ? groupStage.getGroupForTeam(team) : qualifyingStage.getGroupForTeam(team);
    }

    /**
     * Fixtures are appended in stage order: qualifying, then group, then knockout. A null stage
     * contributes nothing.
     */
    public ArrayList<FixtureEntry> getAllFixtures() {

        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if (qualifyingStage != null)
            fixtures.addAll(qualifyingStage.getAllFixtures());
        if (groupStage != null)
            fixtures.addAll(groupStage.getAllFixtures());
        if (knockoutStage != null)
            fixtures.addAll(knockoutStage.getAllFixtures());
        return fixtures;
    }

    /**
     * Each stage's fixtures are filtered separately by region and concatenated in stage order.
     */
    public ArrayList<FixtureEntry> getFixturesForRegion(Region regionFilter) {

        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if (qualifyingStage != null) {
            ArrayList<FixtureEntry> entries = qualifyingStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, regionFilter);
            fixtures.addAll(filtered);
        }
        if (groupStage != null) {
            ArrayList<FixtureEntry> entries = groupStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, regionFilter);
            fixtures.addAll(filtered);
        }
        if (knockoutStage != null) {
            ArrayList<FixtureEntry> entries = knockoutStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, regionFilter);
            fixtures.addAll(filtered);
        }
        return fixtures;
    }

    /**
     * The week, completion and includeSal filtering is delegated to FixtureEntry for each existing
     * stage, and the results are concatenated in stage order.
     */
    public ArrayList<FixtureEntry> getFixturesForWeekNo(int weekNo, boolean completedFlag, boolean includeSal) {

        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if (qualifyingStage != null) {
            ArrayList<FixtureEntry> entries = qualifyingStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, weekNo, completedFlag, includeSal);
            fixtures.addAll(filtered);
        }
        if (groupStage != null) {
            ArrayList<FixtureEntry> entries = groupStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, weekNo, completedFlag, includeSal);
            fixtures.addAll(filtered);
        }
        if (knockoutStage != null) {
            ArrayList<FixtureEntry> entries = knockoutStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, weekNo, completedFlag, includeSal);
            fixtures.addAll(filtered);
        }
        return fixtures;
    }

    /**
     * Collects the given team's fixtures from each existing stage in stage order.
     */
    public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {

        ArrayList<FixtureEntry> fixtures = new ArrayList<>();
        if (qualifyingStage != null) {
            ArrayList<FixtureEntry> entries = qualifyingStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, team);
            fixtures.addAll(filtered);
        }
        if (groupStage != null) {
            ArrayList<FixtureEntry> entries = groupStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, team);
            fixtures.addAll(filtered);
        }
        if (knockoutStage != null) {
            ArrayList<FixtureEntry> entries = knockoutStage.getAllFixtures();
            ArrayList<FixtureEntry> filtered = FixtureEntry.getFixtures(entries, team);
            fixtures.addAll(filtered);
        }
        return fixtures;
    }

    /**
     * Only players on finals group-stage teams with at least one international goal are
     * candidates. At least one must exist, or get(0) throws.
     */
    public ArrayList<FootyPlayer> getGoldenBootWinners() {

        ArrayList<FootyPlayer> playerList = getPlayersForTeams(groupStage.getAllParticipatedTeams());
        ArrayList<FootyPlayer> sortedList = SortHelper.sortPlayersByInternationalGoals(playerList);
        // Every player whose goal count equals the first sorted entry is returned, so a tie, for
        // example two players on 5 goals, gives two winners. The loop stops at the first player
        // with a different count.
        FootyPlayer topScorer = sortedList.get(0);
        int topScorerGoals = topScorer.statGoalsInternational;
        ArrayList<FootyPlayer> goldenBoots = new ArrayList<>();
        for (FootyPlayer candidate : sortedList) {
            if (candidate.statGoalsInternational != topScorerGoals)
                break;
            goldenBoots.add(candidate);
        }
        return goldenBoots;
    }

    /**
     * Only players of the knockout stage's semi-finalists who have at least one international goal
     * are considered. Returns null if none has scored.
     */
    public FootyPlayer getGoldenBallWinner() {

        FootyPlayer goldenBallWinner = null;
        float bestScore = 0;
        for (Team sfTeam : knockoutStage.getSemiFinalists()) {
            // The team rank is the same for every player of that team, so it is computed once per
            // team.
            float rank = getTeamRank(sfTeam);
            for (FootyPlayer candidate : sfTeam.getPlayers()) {
                if (candidate.statGoalsInternational < 1)
                    continue;
                // average of reputation, team finishing rank and goals scored
                float score = HelperMaths.map(candidate.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 0.6f, 1) +
                              rank +
                              HelperMaths.map(candidate.statGoalsInternational, 0, 8, 0.75f, 1);
                // The strict comparison keeps the earlier candidate on a tie. For example, terms
                // of 1, 0.75 and 0.875 average to 2.625 / 3 = 0.875.
                score = score / 3;
                if ((goldenBallWinner == null) || (score > bestScore)) {
                    goldenBallWinner = candidate;
                    bestScore = score;
                }
            }
        }
        return goldenBallWinner;
    }

    public float getTeamRank(Team team) {

        // Entry 0 of the knockout's current fixtures is read as the deciding match. Teams are
        // compared by reference: the winner scores 1, the loser 0.75 and every other team 0.5.
        Team finalist1 = knockoutStage.knockout.currentFixtures.get(0).getWinnerTeam();
        Team finalist2 = knockoutStage.knockout.currentFixtures.get(0).getLoserTeam();
        if (team == finalist1)
            return 1;
        else if (team == finalist2)
            return 0.75f;
        return 0.5f;
    }

    //
    // messages
    //
    private void msgGroupDraw() {

        // The icon identifier doubles as the message sender name.
        String continentName = getIconPath();
        String msgBody = LanguageHelper.get("Euros_GroupStartDesc");
        FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_EURO_GROUP_DRAW);
    }

    private void msgKnockoutDraw() {

        String continentName = getIconPath();
        Team userTeam = FSApp.userManager.userPlayer.getNationalTeam();
        // A group fixture for the user's nation means it reached the finals, and a knockout
        // fixture for it means it advanced. If the nation never reached the finals, a generic
        // message is sent.
        FixtureEntry groupFixture = FixtureEntry.getFixture(groupStage.getAllFixtures(), userTeam);
        if (groupFixture != null) {
            FixtureEntry knockoutFixture = FixtureEntry.getFixture(knockoutStage.getAllFixtures(), userTeam);
            if (knockoutFixture != null) {
                FSApp.userManager.sbTest = 1;
                String msgBody = LanguageHelper.get("Euros_KnockoutStartInDesc", Arrays.asList(userTeam.teamName));
                FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
            } else {
                FSApp.userManager.sbTest = 2;
                String msgBody = LanguageHelper.get("Euros_KnockoutStartOutDesc", Arrays.asList(userTeam.teamName));
                FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
            }
        } else {
            FSApp.userManager.sbTest = 3;
            String msgBody = LanguageHelper.get("Euros_KnockoutStartDesc");
            FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
        }
    }

    private void msgQualifyingStarting() {

        // This repeats the year and eligibility check, so nothing is sent if the season year no
        // longer matches.
        if (isQualifyingYear()) {
            String continentName = getIconPath();
            String msgBody = LanguageHelper.get("Euros_StartQualifyDesc");
            FSApp.userManager.sbTest = 4;
            FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
        }
    }

    private void msgQualifyingFinished() {

        if (isQualifyingYear()) {
            String continentName = getIconPath();
            Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();
            ArrayList<Team> qualifiers = qualifyingStage.getQualifiers();
            // The result is a yes or no message naming the user's national team.
            if (qualifiers.contains(nationalTeam)) {
                FSApp.userManager.sbTest = 5;
                String msgBody = LanguageHelper.get("Euros_StartQualifyYesDesc", Arrays.asList(nationalTeam.teamName));
                FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
            } else {
                FSApp.userManager.sbTest = 6;
                String msgBody = LanguageHelper.get("Euros_StartQualifyNoDesc", Arrays.asList(nationalTeam.teamName));
                FSApp.userManager.userMessages.addResponseMessage(continentName, msgBody, ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
            }
        }
    }

    //
    // achievements
    //
    private void checkAchievementQualifyingFinished() {

        // The achievement needs two things: the nation qualified, and the user's player is in its
        // squad.
        ArrayList<Team> qualifiers = qualifyingStage.getQualifiers();
        Team nationalTeam = FSApp.userManager.userPlayer.getNationalTeam();
        if (!qualifiers.contains(nationalTeam))
            return;
        // only awarded if the user is in the national squad
        if (nationalTeam.containsPlayer(FSApp.userManager.userPlayer)) {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MAKE_EUROS_FINALS);
        }
    }

    //
    // helpers
    //
    private EurosQualifyGroup getQualifyingGroup(int groupNo) {

        return qualifyingStage.groups.get(groupNo);
    }

    private EurosQualifyGroup getNextQualifyingGroup(EurosQualifyGroup currentGroup) {

        int posInList = 0;
        // The last group has no next group, and a group that is not in the list also yields null.
        if (currentGroup == qualifyingStage.groups.get(qualifyingStage.groups.size()-1)) {
            return null;
        }
        else {
            posInList = qualifyingStage.groups.indexOf(currentGroup);
            if (posInList >= 0)
                return qualifyingStage.groups.get(posInList+1);
        }
        return null;
    }

    private EurosQualifyGroup getPrevQualifyingGroup(EurosQualifyGroup currentGroup) {

        int posInList = 0;
        // The first group has no previous group, and a group that is not in the list also yields
        // null.
        if (currentGroup == qualifyingStage.groups.get(0)) {
            return null;
        }
        else {
            posInList = qualifyingStage.groups.indexOf(currentGroup);
            if (posInList >= 0)
                return qualifyingStage.groups.get(posInList-1);
        }
        return null;
    }

    private EurosFinalsGroup getFinalGroup(int groupNo) {

        return groupStage.groups.get(groupNo);
    }

    private EurosFinalsGroup getNextFinalGroup(EurosFinalsGroup currentGroup) {

        int posInList = 0;
        // This mirrors the qualifying version for the finals groups: null at the end of the list
        // or when the group is not found.
        if (currentGroup == groupStage.groups.get(groupStage.groups.size()-1)) {
            return null;
        }
        else {
            posInList = groupStage.groups.indexOf(currentGroup);
            if (posInList >= 0)
                return groupStage.groups.get(posInList+1);
        }
        return null;
    }

    private EurosFinalsGroup getPrevFinalGroup(EurosFinalsGroup currentGroup) {

        int posInList = 0;
        // This mirrors the qualifying version for the finals groups: null before the first group
        // or when the group is not found.
        if (currentGroup == groupStage.groups.get(0)) {
            return null;
        }
        else {
            posInList = groupStage.groups.indexOf(currentGroup);
            if (posInList >= 0)
                return groupStage.groups.get(posInList-1);
        }
        return null;
    }

    /**
     * Players without an international goal are left out, so every Golden Boot candidate has at
     * least one goal.
     */
    private ArrayList<FootyPlayer> getPlayersForTeams(ArrayList<Team> teams) {

        ArrayList<FootyPlayer> playerList = new ArrayList<>();
        for (Team team : teams) {
            for (FootyPlayer player : team.getPlayers()) {
                if (player.statGoalsInternational > 0) {
                    playerList.add(player);
                }
            }
        }
        return playerList;
    }
}
