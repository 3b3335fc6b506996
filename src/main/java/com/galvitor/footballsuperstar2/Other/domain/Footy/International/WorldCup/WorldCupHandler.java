/*
 * Runs a World Cup cycle across seasons as a stage machine. newSeason starts qualifying when the
 * year modulo 4 is 1, and builds the finals groups from the qualifiers when it is 2 and qualifying
 * has finished. weeklyProcessing then advances the active stage handler and creates the next one
 * when it finishes. The three stage handlers are fields that stay null until their stage begins.
 * Fixture and group queries pick among them by stage or by null checks, while award lookups read
 * the group and knockout handlers. Messages and achievements go to the global user manager.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Group.WorldCupFinalsGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Group.WorldCupFinalsGroupHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Knockout.WorldCupFinalsKnockoutHandler;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Qualifying.WorldCupQualifyGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Qualifying.WorldCupQualifyingHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class WorldCupHandler implements Serializable {

	public WorldCupQualifyingHandler qualifyingStage;
	public WorldCupFinalsGroupHandler groupStage;
	public WorldCupFinalsKnockoutHandler knockoutStage;

	/**
	 * Selects which handler weeklyProcessing drives and which handler the group queries use;
	 * summaryPending is set when the knockout ends and cleared by summaryShown or reset.
	 */
	private WorldCupStage currentStage;
	private boolean summaryPending;
	
	public WorldCupHandler() {
		reset();
	}

	/**
	 * Nulling all three handlers makes every fixture query return an empty list. The constructor
	 * calls this, and so does weeklyProcessing once a finished cup leaves its finals year.
	 */
	public void reset() {
		currentStage = WorldCupStage.WORLD_CUP_WAITING;				
		summaryPending = false;
		
		qualifyingStage = null;
		groupStage = null;
		knockoutStage = null;		
	}

	public boolean isWaiting() {
		return currentStage == WorldCupStage.WORLD_CUP_WAITING;
	}

	public boolean isQualifyingYear() {
		// For example, a year of 5 gives 5 % 4 == 1 and starts qualifying, and a year of 6 gives 2
		// and holds the finals.
		return isUserEligible() && (FSApp.userManager.userSeason.getCurrentYear() % 4 == 1);
	}

	public boolean isFinalsYear() {
		return isUserEligible() && (FSApp.userManager.userSeason.getCurrentYear() % 4 == 2);
	}

	/**
	 * Call this at each season start, before that season's weekly processing. A qualifying year
	 * replaces any earlier handlers. The finals start only from QUALIFYING_FINISHED and draw on
	 * the qualifying handler kept from the previous season, so a cycle whose qualifying never
	 * finished has no finals.
	 */
	public void newSeason() {
		if (isQualifyingYear()) {
			currentStage = WorldCupStage.WORLD_CUP_QUALIFYING;
			qualifyingStage = new WorldCupQualifyingHandler(FSApp.appContext);
			qualifyingStage.buildGroups();

			groupStage = null;
			knockoutStage = null;
		} else if (isFinalsYear() && currentStage == WorldCupStage.WORLD_CUP_QUALIFYING_FINISHED) {
			currentStage = WorldCupStage.WORLD_CUP_FINALS_GROUP;
			groupStage = new WorldCupFinalsGroupHandler(FSApp.appContext);
			groupStage.buildGroups(qualifyingStage.getQualifiers());			
			msgGroupDraw();
		}
	}	

	/**
	 * WAITING and QUALIFYING_FINISHED do nothing here. Each finish check runs after that week's
	 * processing, so a stage changes in the same week its last matches are played.
	 */
	public void weeklyProcessing() {
		switch(currentStage) {
			case WORLD_CUP_QUALIFYING:
				qualifyingStage.weeklyProcessing();
				if (qualifyingStage.isAboutToBegin()) msgQualifyingStarting();
				if (qualifyingStage.isFinished()) {
					msgQualifyingFinished();
					// This runs regardless of year, but msgQualifyingFinished posts only in a
					// qualifying year.
					checkAchievementQualifyingFinished();
					currentStage = WorldCupStage.WORLD_CUP_QUALIFYING_FINISHED;
				}
				break;
			case WORLD_CUP_FINALS_GROUP:
				groupStage.weeklyProcessing();
				if (groupStage.isFinished()) {
					// The knockout must exist before msgKnockoutDraw, which looks up the user's
					// nation in its fixtures.
					knockoutStage = new WorldCupFinalsKnockoutHandler(FSApp.appContext);
					knockoutStage.buildKnockout(groupStage.groups);
					currentStage = WorldCupStage.WORLD_CUP_FINALS_KNOCKOUT;					
					msgKnockoutDraw();
				}
				break;
			case WORLD_CUP_FINALS_KNOCKOUT:
				knockoutStage.weeklyProcessing();
				if (knockoutStage.isFinished()) {
					summaryPending = true;
					currentStage = WorldCupStage.WORLD_CUP_FINALS_FINISHED;
				}
				break;
			case WORLD_CUP_FINALS_FINISHED:
				// FINISHED persists through the rest of the finals year, so the summary and finals
				// data stay available; the first week outside it returns the handler to WAITING.
				if (!isFinalsYear()) {
					reset();
				}
				break;
		}
	}

	public String getIconPath() {
		return "WorldFlag";
	}

	public String getIcon() {
		return getIconPath();
	}

	public boolean isGroupsAvailable() {
		// True in every stage except WAITING.
		return (currentStage == WorldCupStage.WORLD_CUP_QUALIFYING || currentStage == WorldCupStage.WORLD_CUP_QUALIFYING_FINISHED ||
				currentStage == WorldCupStage.WORLD_CUP_FINALS_GROUP || currentStage == WorldCupStage.WORLD_CUP_FINALS_KNOCKOUT ||
				currentStage == WorldCupStage.WORLD_CUP_FINALS_FINISHED); 
	}

	public boolean isFinalsUnderway() {
		return (currentStage == WorldCupStage.WORLD_CUP_FINALS_GROUP || currentStage == WorldCupStage.WORLD_CUP_FINALS_KNOCKOUT || currentStage == WorldCupStage.WORLD_CUP_FINALS_FINISHED);
	}

	public boolean isFinalsFinished() {
		return (currentStage == WorldCupStage.WORLD_CUP_FINALS_FINISHED);
	}

	public int getTeamCountForGroupStage() {
		return 32;
	}

	public boolean isSummaryPending() {
		// Both conditions must hold, so a reset hides a summary that was never shown.
		return (currentStage == WorldCupStage.WORLD_CUP_FINALS_FINISHED && summaryPending);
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
	 * With this fixed at true, the year checks depend only on the season year.
	 */
	public boolean isUserEligible() {
		return true;
	}

	
	public AbstractWorldCupGroup getGroup(int position) {
		// Once the finals begin, positions index the finals groups; before then they index the
		// qualifying groups.
		return (isFinalsUnderway() ? groupStage.groups.get(position) : qualifyingStage.groups.get(position));
	}

	public AbstractWorldCupGroup getNextGroup(AbstractWorldCupGroup group) {
		// The cast follows the stage, so the group passed in must come from the handler that is
		// active now.
		return (isFinalsUnderway() ? getNextFinalGroup((WorldCupFinalsGroup)group) : getNextQualifyingGroup((WorldCupQualifyGroup)group));
	}

	public AbstractWorldCupGroup getPrevGroup(AbstractWorldCupGroup group) {
		return (isFinalsUnderway() ? getPrevFinalGroup((WorldCupFinalsGroup)group) : getPrevQualifyingGroup((WorldCupQualifyGroup)group));
	}

	public AbstractWorldCupGroup getGroupForTeam(Team team) {
		return (isFinalsUnderway() ? groupStage.getGroupForTeam(team) : qualifyingStage.getGroupForTeam(team));
	}

	// Fixtures
	public ArrayList<FixtureEntry> getAllFixtures() {
		// Stages are appended in order, qualifying then group then knockout, and null stages are
		// skipped.
		ArrayList<FixtureEntry> fixtures = new ArrayList<>();
		if (qualifyingStage != null) fixtures.addAll(qualifyingStage.getAllFixtures());
		if (groupStage != null) fixtures.addAll(groupStage.getAllFixtures());
		if (knockoutStage != null) fixtures.addAll(knockoutStage.getAllFixtures());
		return fixtures;
	}

	public ArrayList<FixtureEntry> getFixturesForRegion(Region region) {
		ArrayList<FixtureEntry> fixtures = new ArrayList<>();
		// Each stage's fixtures are filtered separately with the same FixtureEntry filter before
		// concatenation; the week and team variants below follow the same pattern.
		if (qualifyingStage != null) fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), region));
		if (groupStage != null) fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), region));
		if (knockoutStage != null) fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), region));
		return fixtures;
	}

	public ArrayList<FixtureEntry> getFixturesForWeekNo(int weekNo, boolean includeReplays, boolean isStartOfWeek) {
		ArrayList<FixtureEntry> fixtures = new ArrayList<>();
		if (qualifyingStage != null) fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), weekNo, includeReplays, isStartOfWeek));
		if (groupStage != null) fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), weekNo, includeReplays, isStartOfWeek));
		if (knockoutStage != null) fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), weekNo, includeReplays, isStartOfWeek));
		return fixtures;
	}

	public ArrayList<FixtureEntry> getFixturesForTeam(Team team) {
		ArrayList<FixtureEntry> fixtures = new ArrayList<>();
		if (qualifyingStage != null) fixtures.addAll(FixtureEntry.getFixtures(qualifyingStage.getAllFixtures(), team));
		if (groupStage != null) fixtures.addAll(FixtureEntry.getFixtures(groupStage.getAllFixtures(), team));
		if (knockoutStage != null) fixtures.addAll(FixtureEntry.getFixtures(knockoutStage.getAllFixtures(), team));
		return fixtures;
	}

	/**
	 * The scorers come from every finals-group team, limited by getPlayersForTeams to players with
	 * at least one international goal. The loop stops at the first player whose tally differs from
	 * the first entry's, so ties share the boot; tallies 6, 6, 5 give two winners.
	 */
	public ArrayList<FootyPlayer> getGoldenBootWinners() {

		// Sort world cup players by highest goal scorers
		ArrayList<Team> teams = groupStage.getAllParticipatedTeams();
		ArrayList<FootyPlayer> sortedScorers = SortHelper.sortPlayersByInternationalGoals(getPlayersForTeams(teams));

		int topGoals = sortedScorers.get(0).statGoalsInternational;
		ArrayList<FootyPlayer> goldenBootWinners = new ArrayList<>();

		for (FootyPlayer currPlayer : sortedScorers) {
			if (currPlayer.statGoalsInternational != topGoals) break;

			goldenBootWinners.add(currPlayer);
		}
		return goldenBootWinners;
	}

	/**
	 * Only players on the semi-finalist teams with at least one international goal are scored.
	 * Each score averages mapped reputation, team rank and mapped goals. Strict > keeps the first
	 * player found on a tie, and the result is null if no one qualifies.
	 */
	public FootyPlayer getGoldenBallWinner() {
		FootyPlayer goldenBall = null;
		float topRanking = 0f;

		// Need to get the semi final teams
		ArrayList<Team> teams = knockoutStage.getSemiFinalists();
		for (Team currTeam : teams) {
			float teamRank = getTeamRank(currTeam);
			for (FootyPlayer currPlayer : currTeam.getPlayers()) {
				if (currPlayer.statGoalsInternational < 1) continue;

				// Average of reputation, team finish and goals
				float playerRank = (HelperMaths.map(currPlayer.getReputation(), 0, GameGlobals.MAX_REPUTATION_LEVEL, 0.6f, 1.0f) +
						teamRank +
						HelperMaths.map(currPlayer.statGoalsInternational, 0, 8, 0.75f, 1.0f)) / 3.0f;

				if (goldenBall == null || playerRank > topRanking) {
					goldenBall = currPlayer;
					topRanking = playerRank;
				}
			}
		}
		return goldenBall;
	}

	public float getTeamRank(Team team) {
		// Takes the first of the knockout's current fixtures as the deciding match and compares
		// teams by reference. Its winner ranks 1.0, its loser 0.75 and every other team 0.5.
		Team teamWinner = knockoutStage.knockout.currentFixtures.get(0).getWinnerTeam();
		Team teamLoser = knockoutStage.knockout.currentFixtures.get(0).getLoserTeam();

		if (team == teamWinner) return 1.0f;
		if (team == teamLoser) return 0.75f;

		return 0.5f;
	}

	private void msgGroupDraw() {
		FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_GroupStartDesc"), ResponseMsgId.MSG_RESP_NAV_WC_GROUP_DRAW);
	}

	/**
	 * There are three branches. If the user's nation has a group fixture and a knockout fixture,
	 * it gets the "in" message. With group fixtures but no knockout fixture, it gets the "out"
	 * message. If it had no group fixtures at all, it gets the generic start message.
	 */
	private void msgKnockoutDraw() {
		Team team = FSApp.userManager.userPlayer.getNationalTeam();
		if (FixtureEntry.getFixture(groupStage.getAllFixtures(), team) != null) {
			if (FixtureEntry.getFixture(knockoutStage.getAllFixtures(), team) != null) {
				FSApp.userManager.sbTest = 7;
				FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_KnockoutStartInDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
			} else {
				FSApp.userManager.sbTest = 8;
				FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_KnockoutStartOutDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
			}
		} else {
			FSApp.userManager.sbTest = 9;
			FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_KnockoutStartDesc"), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
		}
	}

	private void msgQualifyingStarting() {
		if (isQualifyingYear()) {
			FSApp.userManager.sbTest = 10;
			FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_StartQualifyDesc"), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
		}
	}

	/**
	 * The nation's membership in the qualifier list decides between the yes and no texts.
	 */
	private void msgQualifyingFinished() {
		if (isQualifyingYear()) {
			Team team = FSApp.userManager.userPlayer.getNationalTeam();
			if (qualifyingStage.getQualifiers().contains(team)) {
				FSApp.userManager.sbTest = 11;
				FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_StartQualifyYesDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
			} else {
				FSApp.userManager.sbTest = 12;
				FSApp.userManager.userMessages.addResponseMessage(getIconPath(), LanguageHelper.get("WC_StartQualifyNoDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_LEAGUE_INTERNATIONAL);
			}
		}
	}

	private void checkAchievementQualifyingFinished() {
		ArrayList<Team> qualifiers = qualifyingStage.getQualifiers();
		Team team = FSApp.userManager.userPlayer.getNationalTeam();
		// Qualification alone is not enough: the user player must also be in the nation's squad.
		if (qualifiers.contains(team) && team.containsPlayer(FSApp.userManager.userPlayer)) {
			FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MAKE_WORLD_CUP_FINALS);
		}
	}

	// Private
	private WorldCupQualifyGroup getQualifyingGroup(int groupNo){
		return qualifyingStage.groups.get(groupNo);
	}

	private WorldCupQualifyGroup getNextQualifyingGroup(WorldCupQualifyGroup currGroup) {
		// Returns null for the last group or for a group not in the list. The last group is
		// matched by reference and other groups by indexOf, so currIndex + 1 stays in range.
		if (currGroup == qualifyingStage.groups.get(qualifyingStage.groups.size() - 1)) return null;
		int currIndex = qualifyingStage.groups.indexOf(currGroup);
		if (currIndex < 0) return null;

		return qualifyingStage.groups.get(currIndex + 1);
	}

	private WorldCupQualifyGroup getPrevQualifyingGroup(WorldCupQualifyGroup currGroup) {
		// This mirrors the next-group lookup: the first group, or a group not in the list, gives
		// null.
		if (currGroup == qualifyingStage.groups.get(0)) return null;
		int currIndex = qualifyingStage.groups.indexOf(currGroup);
		if (currIndex < 0) return null;

		return qualifyingStage.groups.get(currIndex - 1);
	}

	private WorldCupFinalsGroup getFinalGroup(int groupNo){
		return groupStage.groups.get(groupNo);
	}

	private WorldCupFinalsGroup getNextFinalGroup(WorldCupFinalsGroup currGroup) {
		// Uses the same bounds logic as the qualifying version, applied to the finals groups.
		if (currGroup == groupStage.groups.get(groupStage.groups.size() - 1)) return null;
		int currIndex = groupStage.groups.indexOf(currGroup);
		if (currIndex < 0) return null;

		return groupStage.groups.get(currIndex + 1);
	}

	private WorldCupFinalsGroup getPrevFinalGroup(WorldCupFinalsGroup currGroup) {
		if (currGroup == groupStage.groups.get(0)) return null;
		int currIndex = groupStage.groups.indexOf(currGroup);
		if (currIndex < 0) return null;

		return groupStage.groups.get(currIndex - 1);
	}

	/**
	 * Players without an international goal are dropped here, so the golden boot never ranks
	 * zero-goal players.
	 */
	private ArrayList<FootyPlayer> getPlayersForTeams(ArrayList<Team> teams) {
		ArrayList<FootyPlayer> players = new ArrayList<>();
		for (Team team : teams) {
			for (FootyPlayer player : team.getPlayers()) {
				if (player.statGoalsInternational > 0) {
					players.add(player);
				}
			}
		}
		return players;
	}

	public int getTotalQualifyingTeamCount() {
		return 96;
	}

}
