/*
 * Simulates football fixtures from squad reputation, then applies each outcome to player, team and
 * user statistics, finances and achievements. playFixtures feeds each fixture to playFixture.
 * playFixture builds a TeamSelection for each side, turns the reputation gap into home, draw and
 * away chances, rolls a scoreline, breaks a draw when a winner is needed, and wraps the outcome in
 * a MatchReport. When the penalty flag is set, performPostProcessing walks the report's events:
 * cards, injuries, goals and assists for everyone, then appearances, result, rating and
 * substitution stats only if the user took part. All user-related changes go through the shared
 * FSApp.userManager state, so these methods mostly work by side effect.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPerson;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryDouble;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every member is static and the class keeps no state of its own apart from the three tuning
 * constants below.
 */
public class MatchSimulator {
    /**
     * Reputation gap at or above which the winner counts as a heavy favourite, or at or below
     * whose negative it counts as an underdog, when getWinningGoals and getLosingGoals pick
     * scorelines.
     */
    private static final float BIG_GOAL_DFF = 5.0f;
    /**
     * Gap that getDrawChance and getHomeWinChance treat as the end of their input range; a gap of
     * exactly 8 gives the lowest draw chance, 0.06.
     */
    private static final float RESULT_REP_MAX = 8.0f;
    /**
     * Chance passed to HelperMaths.percentChance once per selected squad slot in getRedCardCount.
     */
    private static final float RED_PERCENTAGE_PER_SQUAD = 0.01f;

    /**
     * Returns one report per fixture, in input order, and passes the penalty flag through to each;
     * an empty list yields an empty list. Each fixture has its result written in place.
     */
    public static ArrayList<MatchReport> playFixtures(ArrayList<FixtureEntry> fixtures, boolean penalty) {
        ArrayList<MatchReport> matchReports = new ArrayList<>();

        for(FixtureEntry fixture: fixtures){
            MatchReport report = playFixture(fixture, penalty);
            matchReports.add(report);
        }

        return matchReports;
    }

    /**
     * Builds the report for one fixture and writes the scoreline into the fixture itself through
     * setResult, so the FixtureEntry is changed as a side effect.
     */
    public static MatchReport playFixture(FixtureEntry fixture, boolean penalty) {
        TeamSelection homeSquad = new TeamSelection(fixture.getHomeTeam(), fixture.getAwayTeam(), true);
        TeamSelection awaySquad = new TeamSelection(fixture.getAwayTeam(), fixture.getHomeTeam(), true);
        Team winningTeam = null;

        // Base strength of each side. The outcome depends only on the difference, after home
        // advantage and red cards have been applied.
        float homeRep = homeSquad.getSquadReputation();
        float awayRep = awaySquad.getSquadReputation();

        // Home advantage adds a random boost between 0 and 1 to the home reputation, except at a
        // neutral venue.
        if (!fixture.isNeutralGround()) {
            homeRep += HelperMaths.randomFloat(0, 1);
        }

        // Red cards are drawn for each side before the result is decided, so they lower a side's
        // chances rather than react to the score. The counts are also handed to MatchReport.
        int homeReds = getRedCardCount(GameGlobals.SQUAD_SELECTED);
        int awayReds = getRedCardCount(GameGlobals.SQUAD_SELECTED);

        // Each red card multiplies reputation by 0.96 to 0.98, and the factors compound. For
        // example, a rating of 10 with two reds ends between about 9.2 and 9.6.
        for (int i = 0; i < homeReds; i++) {
            homeRep *= HelperMaths.randomFloat(0.96f, 0.98f);
        }
        for (int i = 0; i < awayReds; i++) {
            awayRep *= HelperMaths.randomFloat(0.96f, 0.98f);
        }

        float diff = homeRep - awayRep;

        // The three chances sum to 1 because the away side takes whatever the draw and the home
        // win leave. At a gap of 8, the draw is 0.06 and home is 0.96 × 0.94 = 0.9024, leaving
        // 0.0376 for away. At a gap of -8, home is 0.05 × 0.94 = 0.047 and away is 0.893.
        float drawChance = getDrawChance(diff);
        float homeWinChance = getHomeWinChance(diff, drawChance);
        float awayWinChance = 1 - (drawChance + homeWinChance);

        // One roll is split into three bands: below homeWinChance is a home win, the next
        // awayWinChance-wide band is an away win, and the rest is a draw.
        float result = HelperMaths.randomFloat0to1();

        if(result < homeWinChance){
            // home win
            int winningGoals = getWinningGoals(diff);
            int losingGoals = getLosingGoals(diff, winningGoals);

            fixture.setResult(winningGoals, losingGoals);
        } else if(result < homeWinChance + awayWinChance){
            //away win
            diff = -diff;
            // With diff negated, it is the away winner's advantage, so the same goal helpers
            // apply. The goals then go to setResult in home, away order, which is why they are
            // swapped below.
            int winningGoals = getWinningGoals(diff);
            int losingGoals = getLosingGoals(diff, winningGoals);

            fixture.setResult(losingGoals, winningGoals);
        } else{
            // draw
            int draw_goals = (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5)),
                                                                          new ArrayList<>(Arrays.asList(0.23f, 0.35f, 0.27f, 0.10f, 0.04f, 0.01f)));


            // The draw score was picked with weights that favour low totals: 1-1 at 0.35, 2-2 at
            // 0.27, 0-0 at 0.23, down to 5-5 at 0.01.
            fixture.setResult(draw_goals, draw_goals);
        }

        // This is the only place winningTeam is set: a coin flip adds one goal to either side to
        // break the tie. For every other result winningTeam stays null, and the winner must be
        // read from the score.
        if(isForceWinner(fixture, homeSquad, awaySquad)){
            if(HelperMaths.randomBoolean()){
                winningTeam = fixture.getHomeTeam();
                fixture.setResult(fixture.getHomeGoals() + 1, fixture.getAwayGoals());
            } else{
                winningTeam = fixture.getAwayTeam();
                fixture.setResult(fixture.getHomeGoals(), fixture.getAwayGoals() + 1);
            }
        }

        // The report keeps both selections and the red card counts, so post-processing works on
        // the same squads the result was drawn from.
        MatchReport report = new MatchReport(fixture, winningTeam, homeSquad, awaySquad, homeReds, awayReds);

        // Stats, suspensions, injuries and finances are touched only when penalty is true.
        // Otherwise only the fixture's score has changed.
        if (penalty) {
            performPostProcessing(report);
        }

        return report;
    }

    private static boolean isForceWinner(FixtureEntry fixture, TeamSelection homeSquad, TeamSelection awaySquad) {
        // A winner is forced only for a fixture that needs one and ended level. A fixture without
        // the user's team always gets one. A fixture with the user's team gets one only when the
        // user player is in neither selection; otherwise this returns false and the draw stands
        // here.
        if(fixture.needWinner() && fixture.isDraw()){
            if(fixture.involvesUserTeam()){
                if(!isUserInvolved(homeSquad, awaySquad)){
                    // user not playing
                    return true;
                }
                // does not force winner
            } else{
                return true;
            }
        }

        return false;
    }

    private static boolean isUserInvolved(TeamSelection homeSquad, TeamSelection awaySquad) {
        // Both selections are checked, because the user may be listed on either side.
        return homeSquad.isPlayerInSelection(FSApp.userManager.userPlayer) || awaySquad.isPlayerInSelection(FSApp.userManager.userPlayer);
    }

    /**
     * Order matters. processUserAppearance increments the total appearance count that
     * processUserPerfromance then divides by. The card, injury and goal handlers run for every
     * player before the user-only steps.
     */
    public static void performPostProcessing(MatchReport report) {
        // Participants are the starters plus everyone brought on; a player subbed off is still
        // included as a starter. Each team's matchPlayed then receives its own result, looked up
        // by that team's UUID, together with these lists.
        ArrayList<FootyPlayer> homeAll = getParticipatedPlayers(report.homeSquad.startingPlayers, report.getEvents(report.homeEvents, MatchEventType.EVENT_SUBBIE_ON));
        ArrayList<FootyPlayer> awayAll = getParticipatedPlayers(report.awaySquad.startingPlayers, report.getEvents(report.awayEvents, MatchEventType.EVENT_SUBBIE_ON));

        // process match
        report.fixture.getHomeTeam().matchPlayed(report.fixture.getResultForTeamUUID(report.fixture.getHomeTeamUUID()), homeAll);
        report.fixture.getAwayTeam().matchPlayed(report.fixture.getResultForTeamUUID(report.fixture.getAwayTeamUUID()), awayAll);

        // process player related stuff
        processRedCards(report.getEventsOfType(MatchEventType.EVENT_RED_CARD));
        // Cards and injuries are applied to every player involved, whichever side they are on.
        processYellowCards(report.getEventsOfType(MatchEventType.EVENT_YELLOW_CARD));
        processInjuries(report.getEventsOfType(MatchEventType.EVENT_INJURY));
        // The user's team, used to choose bonus types and to decide which side's ratings belong to
        // the user.
        Team playerTeam = report.fixture.getUserTeam();

        // need do goals as well as assists
        // have to pass assist so can choose appropriate stat
        ArrayList<MatchEvent> allGoals = new ArrayList<>();
        // Open play, penalty and free-kick goals are merged, so one pass credits scorers and
        // assisters whatever the goal type.
        allGoals.addAll(report.getEventsOfType(MatchEventType.EVENT_GOAL));
        allGoals.addAll(report.getEventsOfType(MatchEventType.EVENT_GOAL_PEN));
        allGoals.addAll(report.getEventsOfType(MatchEventType.EVENT_GOAL_FREE_KICK));

        processGoalsAndAssists(allGoals, report.fixture.fixtureType, playerTeam);

        // if the user played in the match
        if (processAppearancesAndCleanSheets(report, playerTeam)) {

            // getHomeTeamUUID returns an int while Team.uuid is a string, hence the parse. This
            // block runs only when processAppearancesAndCleanSheets found the user among starters
            // or substitutes.
            ArrayList<MatchRating> ratings = (report.fixture.getHomeTeamUUID() == Integer.parseInt(playerTeam.uuid)) ? report.homeRatings : report.awayRatings;

            processUserAppearance(report, playerTeam);
            processResult(report, playerTeam);
            processUserPerfromance(report, playerTeam, ratings);
            processSubOn(report.getEventsOfType(MatchEventType.EVENT_SUBBIE_ON));
            processSubOff(report.getEventsOfType(MatchEventType.EVENT_SUBBIE_OFF));
        }
    }

    /**
     * Copies starting so the squad's own list is not extended, then appends the player of each
     * sub-on event.
     */
    public static ArrayList<FootyPlayer> getParticipatedPlayers(ArrayList<FootyPlayer> starting, ArrayList<MatchEvent> subbed) {
        ArrayList<FootyPlayer> allPlayers = new ArrayList<>(starting);

        for(MatchEvent event: subbed){
            allPlayers.add(event.player);
        }

        return allPlayers;
    }

    public static void processRedCards(ArrayList<MatchEvent> events) {
        int weeks;

        for(MatchEvent event: events){
            // Each red card bans the player for 1 to 4 matches, weighted 0.4, 0.3, 0.2 and 0.1, so
            // short bans are most likely.
            weeks = (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(1, 2, 3, 4)), new ArrayList<>(Arrays.asList(0.4f, 0.3f, 0.2f, 0.1f)));

            // The user is matched by UUID and cast to UserPlayer, so the ban comes with a message
            // and the user's red card stat is counted.
            if(event.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                ((UserPlayer)event.player).addSuspendMatchesWithMsg(weeks);
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_RED_CARDS, 1);
            } else{
                event.player.addSuspendMatches(weeks);
            }
        }
    }

    public static void processYellowCards(ArrayList<MatchEvent> events) {
        for(MatchEvent event: events){
            event.player.addYellowCard();

            // The yellow count is cleared whenever the limit is reached, even when no ban follows.
            if(event.player.isYellowLimitReached()){
                event.player.clearYellows();

                // A one-match ban is added only when no suspension is already running, so reaching
                // the yellow limit does not lengthen an existing ban.
                if(!event.player.isSuspended()){
                    // only suspend if player not already suspended
                    event.player.addSuspendMatches(1);
                    // send msg
                    if(event.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                        ((UserPlayer)event.player).addYellowSuspendMsg();
                    }
                }
            }

            // The user's yellow card stat counts every yellow, not just those that lead to a ban.
            if(event.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_YELLOW_CARDS, 1);
            }
        }
    }

    public static void processInjuries(ArrayList<MatchEvent> events) {
        int weeks;

        for(MatchEvent event: events){
            // Each injury picks one of six length bands, weighted from 0.45 down to 0.01, so short
            // injuries dominate. All six randomInt values are drawn before the pick: the most
            // common band comes from randomInt(2, 4) and the rarest from randomInt(12, 24).
            weeks = (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(HelperMaths.randomInt(2, 4), HelperMaths.randomInt(3, 7), HelperMaths.randomInt(5, 9), HelperMaths.randomInt(7, 11), HelperMaths.randomInt(9, 13), HelperMaths.randomInt(12, 24))),
                    new ArrayList<>(Arrays.asList(0.45f, 0.32f, 0.12f, 0.07f, 0.03f, 0.01f)));

            // Only the user's injury goes through the UserPlayer method that adds a message.
            if(event.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                // user is injured
                ((UserPlayer)event.player).addInjuryWeeksWithMsg(weeks);
            } else{
                event.player.addInjuryWeeks(weeks);
            }
        }
    }

    public static void processGoalsAndAssists(ArrayList<MatchEvent> events, FixtureType fixtureType, Team playerTeam) {
        // The events list holds the goals of one match, so playerGoals counts the user's goals in
        // that match and drives the hat-trick check.
        int playerGoals = 0;
        boolean isUserGoal, isUserAssist;

        for(MatchEvent event: events){
            // Was user player or not
            isUserGoal = event.player.uuid.equals(FSApp.userManager.userPlayer.uuid);
            // Goals are matched to the user by UUID, while assists are matched by reference.
            isUserAssist = event.assist != null && event.assist == FSApp.userManager.userPlayer;

            // PROCESS GOAL STATS
            switch(fixtureType){
                // These are per-competition counters on the players themselves. Qualifiers, groups
                // and knockouts of one competition share a counter, and World Cup and Euros
                // fixtures all count as international.
                case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                    event.player.statGoalsDomesticLeague++;
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_LEAGUE,1);
                    }

                    if(event.assist != null){
                        event.assist.statAssistsDomesticLeague++;
                        if(isUserAssist){
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_LEAGUE,1);
                        }
                    }
                    break;
                case FIXTURE_TYPE_DOMESTIC_CUP:
                    event.player.statGoalsDomesticCup++;
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_CUP,1);
                    }

                    if(event.assist != null){
                        event.assist.statAssistsDomesticCup++;
                        if(isUserAssist){
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_CUP,1);
                        }
                    }
                    break;
                case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
                case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
                case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                    event.player.statGoalsChampsLeague++;
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_CL,1);
                    }

                    if(event.assist != null){
                        event.assist.statAssistsChampsLeague++;
                        if(isUserAssist){
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_CL,1);
                        }
                    }
                    break;
                case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
                case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
                case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                    event.player.statGoalsEuropaLeague++;
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_EL,1);
                    }

                    if(event.assist != null){
                        event.assist.statAssistsEuropaLeague++;
                        if(isUserAssist){
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_EL,1);
                        }
                    }
                    break;
                case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
                case FIXTURE_TYPE_WORLD_CUP_GROUPS:
                case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
                case FIXTURE_TYPE_EUROS_QUALIFY:
                case FIXTURE_TYPE_EUROS_GROUPS:
                case FIXTURE_TYPE_EUROS_KNOCKOUT:
                    event.player.statGoalsInternational++;
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_INT,1);
                    }

                    if(event.assist != null){
                        event.assist.statAssistsInternational++;
                        if(isUserAssist){
                            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_INT,1);
                        }
                    }
                    break;
                // A super cup goal adds only to the user's own stat; player counters and assists
                // are left unchanged.
                case FIXTURE_TYPE_SUPER_CUP:
                    // only stat for user
                    if(isUserGoal){
                        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_SC,1);
                    }

                    // don't stat assists
                    break;
            }

            // PROCESS GOALS
            if(isUserGoal){
                // The user's totals, history and bonuses are updated once per goal, in the same
                // pass as the player counters.
                playerGoals++;

                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_GOALS_TOTAL,1);

                // History goals are split by whether the user's team is a national side or a club.
                if(playerTeam.isNationalSide()){
                    FSApp.userManager.userStats.incNationalHistoryGoals(1);
                } else{
                    FSApp.userManager.userStats.incClubHistoryGoals(1);
                }

                // Goal bonuses come from the user's contract: the domestic bonus for league and
                // cup, the European bonus for both European competitions, and none for
                // international or super cup fixtures.
                switch(fixtureType){
                    case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                    case FIXTURE_TYPE_DOMESTIC_CUP:
                        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_DOMESTIC_GOAL_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_GOAL_DOMESTIC_BONUS));

                        break;
                    case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
                    case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
                    case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                    case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
                    case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
                    case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_EUROPE_GOAL_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_GOAL_EUROPE_BONUS));

                        break;
                    case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
                    case FIXTURE_TYPE_WORLD_CUP_GROUPS:
                    case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
                    case FIXTURE_TYPE_EUROS_QUALIFY:
                    case FIXTURE_TYPE_EUROS_GROUPS:
                    case FIXTURE_TYPE_EUROS_KNOCKOUT:
                        break;
                }

                // The count reaches 3 on the user's third goal in this list, so the hat-trick
                // achievement is awarded during that goal's pass.
                if(playerGoals >= 3){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_HAT_TRICK);
                }

                // Milestones are checked against the lifetime total just incremented, so each
                // threshold is hit on the goal that crosses it. achievementGained is called again
                // for every lower threshold on each later goal.
                int total = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_GOALS_TOTAL);

                if(total >= 10){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_10_GOALS);
                }
                if(total >= 25){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_25_GOALS);
                }
                if(total >= 50){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_50_GOALS);
                }
                if(total >= 100){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_100_GOALS);
                }
                if(total >= 250){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_250_GOALS);
                }
                if(total >= 500){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_500_GOALS);
                }
                if(total >= 1000){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SCORE_1000_GOALS);
                }
            }

            // PROCESS ASSISTS
            if(isUserAssist){
                // Assists follow the goal path, but the contract assist bonus is paid only when
                // the user's team is a club, and no per-match assist count is kept.
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_ASSIST_TOTAL,1);

                if(playerTeam.isNationalSide()){
                    FSApp.userManager.userStats.incNationalHistoryAssists(1);
                } else{
                    FSApp.userManager.userStats.incClubHistoryAssists(1);
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_ASSIST_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_ASSIST_BONUS));

                }

                // The same milestone ladder as for goals, from 10 to 1000 lifetime assists.
                int total = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_ASSIST_TOTAL);

                if(total >= 10){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_10);
                }
                if(total >= 25){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_25);
                }
                if(total >= 50){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_50);
                }
                if(total >= 100){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_100);
                }
                if(total >= 250){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_250);
                }
                if(total >= 500){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_500);
                }
                if(total >= 1000){
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ASSIST_1000);
                }
            }
        }
    }

    /**
     * Counts club appearances and clean sheets for both sides' starters and substitutes. Returns
     * true when the user started or came on, found by reference.
     */
    public static boolean processAppearancesAndCleanSheets(MatchReport report, Team playerTeam) {
        UserPlayer player = FSApp.userManager.userPlayer;
        boolean isUserInvolved = false;

        // Counting is skipped for everyone when the user's team is a national side. With no user
        // team it always happens.
        boolean isCountAppearance = (playerTeam == null || !playerTeam.isNationalSide());

        // Home StartingPlayers
        for(FootyPlayer starter: report.homeSquad.startingPlayers){
            if(isCountAppearance){
                starter.statAppsClub++;

                // A home starter gets a clean sheet when the away side scored 0; the away loop
                // mirrors this with the home goals.
                if(report.fixture.getAwayGoals() == 0){
                    starter.statCleanSheetsClub++;
                }
            }

            // check user
            if(starter == player){
                isUserInvolved = true;
            }
        }

        // away starters
        for(FootyPlayer starter: report.awaySquad.startingPlayers){
            if(isCountAppearance){
                starter.statAppsClub++;

                if(report.fixture.getHomeGoals() == 0){
                    starter.statCleanSheetsClub++;
                }
            }

            // check user
            if(starter == player){
                isUserInvolved = true;
            }
        }

        // Sub-on events are not split by side here, so each sub's own team UUID decides which
        // score counts for a clean sheet. A sub whose team matches neither side gets the
        // appearance but no clean sheet.
        ArrayList<MatchEvent> subs = report.getEventsOfType(MatchEventType.EVENT_SUBBIE_ON);

        for(MatchEvent sub: subs){
            if(isCountAppearance){
                sub.player.statAppsClub++;

                if(sub.player.team != null && sub.player.team.uuid.equals(report.fixture.getHomeTeam().uuid)){
                    if(report.fixture.getAwayGoals() == 0){
                        sub.player.statCleanSheetsClub++;
                    }
                } else if(sub.player.team != null && sub.player.team.uuid.equals(report.fixture.getAwayTeam().uuid)){
                    if(report.fixture.getHomeGoals() == 0){
                        sub.player.statCleanSheetsClub++;
                    }
                }
            }

            // check user
            if(sub.player == player){
                isUserInvolved = true;
            }
        }

        return isUserInvolved;
    }

    /**
     * Assumes the user played, since it is reached only after processAppearancesAndCleanSheets
     * returned true.
     */
    public static void processUserAppearance(MatchReport report, Team playerTeam) {
        // A club game pays the club appearance bonus and adds to club history. A national game
        // awards the national team achievement and adds to national history instead.
        if(!playerTeam.isNationalSide()){
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_APP_CLUB_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_APPEAR_CLUB_BONUS));

            FSApp.userManager.userStats.incClubHistoryApp();

            // check if played in first 11
            TeamSelection squad = (report.fixture.getHomeTeam().uuid.equals(playerTeam.uuid)) ? report.homeSquad : report.awaySquad;

            // The user's side is the home selection when playerTeam's UUID matches the home team,
            // otherwise the away selection. A first-team start counts only if the user is among
            // that side's starters.
            for(FootyPlayer starter: squad.startingPlayers){
                if(starter.uuid.equals(FSApp.userManager.userPlayer.uuid)){

                    // played in first 11
                    FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_FIRST_TEAM, 1);
                    break;
                }
            }

        } else{
            // country side
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PLAY_FOR_NATIONAL_TEAM);

            // The national appearance bonus is read from currentContract, so it is paid only while
            // the user has a team.
            if(FSApp.userManager.userPlayer.hasTeam()){
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_APP_NAT_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_APPEAR_NAT_BONUS));
            }

            FSApp.userManager.userStats.incNationalHistoryApp();
        }

        // This total must be incremented before processUserPerfromance runs, because the running
        // average divides by it.
        FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_TOTAL, 1);

        // Per-competition appearance stats. Champions League and Europa League games also award
        // their play-in achievements, and the super cup has its own counter.
        switch(report.fixture.fixtureType){
            case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_LEAGUE, 1);
                break;
            case FIXTURE_TYPE_DOMESTIC_CUP:
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_CUP, 1);

                break;
            case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PLAY_IN_CHAMPS_LEAGUE);

                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_CL, 1);
                break;
            case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PLAY_IN_EUROPA_LEAGUE);

                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_EL, 1);
                break;
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
            case FIXTURE_TYPE_EUROS_QUALIFY:
            case FIXTURE_TYPE_EUROS_GROUPS:
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_INT, 1);
                break;
            case FIXTURE_TYPE_SUPER_CUP:
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_APPS_SC, 1);
                break;
        }
    }

    public static void processResult(MatchReport report, Team playerTeam) {
        boolean homeTeam;

        // The user's side is found by UUID; nothing is recorded when playerTeam is neither side.
        if(report.fixture.getHomeTeam().uuid.equals(playerTeam.uuid)){
            homeTeam = true;
        } else if(report.fixture.getAwayTeam().uuid.equals(playerTeam.uuid)){
            homeTeam = false;
        } else {
            return;
        }

        if(homeTeam){
            // clean sheet
            if(!playerTeam.isNationalSide() && report.fixture.getAwayGoals() == 0){
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_CLEAN_SHEET_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS));
            }

            // Wins, draws and losses count for any team type, but clean sheet and win bonuses are
            // paid only for club games. The away branch mirrors this with the scores swapped.
            if(report.fixture.getHomeGoals() > report.fixture.getAwayGoals()){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_WON, 1);
                if(!playerTeam.isNationalSide()){
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_WIN_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_WIN_BONUS));
                }
            } else if(report.fixture.getHomeGoals() == report.fixture.getAwayGoals()){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_DRAWN, 1);
            } else {
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_LOST, 1);
            }
        } else{
            // away team

            // clean sheet
            if(!playerTeam.isNationalSide() && report.fixture.getHomeGoals() == 0){
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_CLEAN_SHEET_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_CLEAN_SHEET_BONUS));
            }

            if(report.fixture.getHomeGoals() > report.fixture.getAwayGoals()){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_LOST, 1);
            } else if(report.fixture.getHomeGoals() == report.fixture.getAwayGoals()){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_DRAWN, 1);
            } else {
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MATCHES_WON, 1);
                if(!playerTeam.isNationalSide()){
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_WIN_BONUS, FSApp.userManager.userPlayer.currentContract.getAgentValue(AgentClause.AGENT_SKILL_WIN_BONUS));
                }
            }
        }
    }

    /**
     * homeRatings is whichever side's list the caller picked for the user. The user must appear in
     * it, because the rating is read without a null check.
     */
    public static void processUserPerfromance(MatchReport report, Team playerTeam, ArrayList<MatchRating> homeRatings) {
        UserPlayer player = FSApp.userManager.userPlayer;
        MatchRating rating = getPlayerRating(homeRatings, player);

        StatEntryDouble avgEntry = FSApp.userManager.userStats.getDoubleEntry(GameGlobals.STATS_FOOTY_AVG_RATING);
        // Rebuilds the running average: the stored average times the previous number of
        // appearances, plus this rating, divided by the new total. For example, a stored 7.0 over
        // 4 earlier games, a total of 5 now and a rating of 8 give (4 × 7.0 + 8) / 5 = 7.2. With
        // no stored entry, the sum starts from 0.
        double avg = (avgEntry == null) ? 0f : (float) (FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_APPS_TOTAL) - 1) * avgEntry.value.doubleValue();

        avg += rating.rating;

        avg = avg / (float) FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_APPS_TOTAL);

        FSApp.userManager.userStats.setDoubleEntry(GameGlobals.STATS_FOOTY_AVG_RATING, avg);

        // Man of the match is matched by UUID. Its bonus is club-only, while the award count and
        // its milestones from 10 to 500 apply in any fixture.
        if(report.motm.player.uuid.equals(player.uuid)){
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_MOTM_AWARDS, 1);
            if(!playerTeam.isNationalSide()){
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_MOTM_BONUS, player.currentContract.getAgentValue(AgentClause.AGENT_SKILL_MOTM_BONUS));
            }

            int motm_awards = FSApp.userManager.userStats.getInt(GameGlobals.STATS_FOOTY_MOTM_AWARDS);

            if(motm_awards >= 10){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_10);
            }
            if(motm_awards >= 25){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_25);
            }
            if(motm_awards >= 50){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_50);
            }
            if(motm_awards >= 100){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_100);
            }
            if(motm_awards >= 200){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_200);
            }
            if(motm_awards >= 500){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MOTM_500);
            }
        }

        // The user may captain either side, since the side is not checked here. A national
        // captaincy gives an achievement; a club captaincy pays the contract bonus and gives the
        // club achievement.
        if(report.homeSquad.captain.uuid.equals(player.uuid) || report.awaySquad.captain.uuid.equals(player.uuid)){
            // player captained a side
            FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_CAPTAIN, 1);

            if(playerTeam.isNationalSide()){
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CAPTAIN_NATIONAL);
            } else{
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_CAPTAIN_BONUS, player.currentContract.getAgentValue(AgentClause.AGENT_SKILL_CAPTAIN_BONUS));

                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CAPTAIN_CLUB);
            }
        }
    }

    /**
     * Counts only the sub-on events whose player UUID is the user's.
     */
    public static void processSubOn(ArrayList<MatchEvent> subs) {
        for(MatchEvent sub: subs){
            if(sub.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SUB_ON, 1);
            }
        }
    }

    /**
     * Same as processSubOn, for substitutions off.
     */
    public static void processSubOff(ArrayList<MatchEvent> subs) {
        for(MatchEvent sub: subs){
            if(sub.player.uuid.equals(FSApp.userManager.userPlayer.uuid)){
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_FOOTY_SUB_OFF, 1);
            }
        }
    }

    /**
     * Runs squadSelected independent trials and caps the count at 3, so one side's reputation is
     * cut at most three times.
     */
    public static int getRedCardCount(int squadSelected) {
        int reds = 0;

        for(int i = 0; i < squadSelected; i++){
            if(HelperMaths.percentChance(RED_PERCENTAGE_PER_SQUAD)){
                reds++;
            }
        }

        return Math.min(3, reds);
    }


    /**
     * Only the size of the gap matters: 0.25 for evenly matched sides, falling to 0.06 at a gap of
     * RESULT_REP_MAX.
     */
    public static float getDrawChance(float rep) {
        if(rep < 0){
            rep = -rep;
        }

        return HelperMaths.map(rep, 0, RESULT_REP_MAX, 0.25f, 0.06f);
    }

    /**
     * The raw home chance runs from 0.05 at a gap of -8 to 0.96 at +8. It is scaled by 1 -
     * drawChance, so it shares out only what the draw leaves.
     */
    public static float getHomeWinChance(float rep, float drawChance) {
        float homeWin = HelperMaths.map(rep, -RESULT_REP_MAX, RESULT_REP_MAX, 0.05f, 0.96f);

        return homeWin * (1 - drawChance);
    }

    /**
     * rep is the winner's advantage. A heavy favourite can score up to 6, an underdog who wins at
     * most 3, and any other winner up to 4. Two goals is the likeliest outcome for favourites and
     * even winners, one goal for underdogs.
     */
    public static int getWinningGoals(float rep) {
        if(rep >= BIG_GOAL_DFF){
            return (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6)),
                                                                        new ArrayList<>(Arrays.asList(0.26f, 0.35f, 0.25f, 0.10f, 0.03f, 0.01f)));
        } else if(rep <= -BIG_GOAL_DFF){
            return (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(1, 2, 3)),
                                                                        new ArrayList<>(Arrays.asList(0.45f, 0.36f, 0.19f)));
        } else{
            return (int) HelperMaths.pickWeightedRandom(new ArrayList<>(Arrays.asList(1, 2, 3, 4)),
                                                                        new ArrayList<>(Arrays.asList(0.3f, 0.35f, 0.25f, 0.10f)));
        }
    }

    /**
     * A heavy favourite's opponent is held to the smaller of the winning goals and a random 2 to
     * 4. For example, 5 winning goals and a roll of 3 give randomInt(0, 3). The other cases draw
     * from randomInt(0, winningGoals).
     */
    public static int getLosingGoals(float rep, int winningGoals) {
        if(rep >= BIG_GOAL_DFF){
            return HelperMaths.randomInt(0, Math.min(winningGoals, HelperMaths.randomInt(2, 4)));
        } else if(rep <= -BIG_GOAL_DFF){
            return HelperMaths.randomInt(0, winningGoals);
        } else{
            return HelperMaths.randomInt(0, winningGoals);
        }
    }

    /**
     * Linear search by UUID that returns the first match, or null when the player has no rating in
     * the list.
     */
    public static MatchRating getPlayerRating(ArrayList<MatchRating> homeRatings, FootyPerson player) {
        for(MatchRating rating: homeRatings){
            if(rating.player.uuid.equals(player.uuid)){
                return rating;
            }
        }

        return null;
    }

}
