/*
 * Runs a small betting feature with a seasonal list of fixtures. At each new season it picks a set
 * of fixtures from high-reputation teams, spread through each team's schedule. Every week it
 * settles bets on fixtures that have been played, paying out double the stake and posting win or
 * loss messages. It also grants the gambling relationship during the third year and announces new
 * fixtures at week 0. The bet size is an index into two parallel lists, one of bet amounts and one
 * of upgrade costs; the index and the fixtures are saved and loaded.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Gamble.GambleFixture;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserGamble {
    /**
     * Number of fixtures newSeason asks pickFixtures for.
     */
    public final int MAX_FIXTURES_PER_SEASON = 10;             //how many betting opportunities

    public ArrayList<GambleFixture> fixtures = new ArrayList<>();      //available for betting
    /**
     * Index into getBetAmts and getBetAmtUpgradeCosts. Example: at 2 the bet is 10000, the next
     * bet is 25000 and the upgrade costs 100000.
     */
    public int betAmtIndx = 0;

    public static final String PERSIST_FIXTURES_TAG = "UserGamble.fixtures";
    public static final String PERSIST_BET_AMT_TAG = "UserGamble.betAmtIndx";

    public UserGamble() {

    }

    public void newGame() {
        fixtures.clear();
        betAmtIndx = 0;
    }

    public void weeklyProcessing() {
        //for msg
        newFixturesMsg();

        //potential relationship creation
        enableGamblingRelationship();

        for (GambleFixture gamble : fixtures) {
            if (gamble.completed) {
                continue;
            }

            FixtureEntry fixture = gamble.getFixture();
            if (fixture.isPlayed()) {
                // Marked completed whether or not a bet was placed, so every played fixture is
                // visited only once.
                gamble.completed = true;

                if (gamble.isBetPlaced()) {
                    if (gamble.didWin()) {
                        // A win pays twice the stake; the amount is posted to the ledger, which
                        // also counts it as money in, and is added to the separate gamble stat.
                        long winAmt = gamble.betAmt * 2;
                        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_BETS, winAmt);
                        FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_GAMBLE, winAmt);

                        //good bet
                        String msgStr = LanguageHelper.get("Gamble_WinMessage", Arrays.asList(
                               Helper.moneyToShorthand(winAmt), fixture.getWinnerTeam().teamName, fixture.getLoserTeam().teamName
                        ));
                        FSApp.userManager.userMessages.addResponseMessage("relate_gamble01", msgStr, ResponseMsgId.MSG_RESP_NAV_GAMBLE);
                    }
                    else {
                        //bad bet
                        String winner, loser;
                        // The first message argument is the home team when hWin is set and the
                        // away team otherwise; it is not taken from the match result.
                        if (gamble.hWin) {
                            winner = fixture.getHomeTeam().teamName;
                            loser = fixture.getAwayTeam().teamName;
                        }
                        else {
                            winner = fixture.getAwayTeam().teamName;
                            loser = fixture.getHomeTeam().teamName;
                        }
                        String msgStr = LanguageHelper.get("Gamble_LoseMessage",
                                Arrays.asList(winner, loser));

                        FSApp.userManager.userMessages.addResponseMessage("relate_gamble01", msgStr, ResponseMsgId.MSG_RESP_NAV_GAMBLE);
                    }
                }
            }
        }
    }

    public void newSeason() {
        fixtures.clear();
        fixtures.addAll(pickFixtures(MAX_FIXTURES_PER_SEASON));
    }

    public int getCurrentBetAmt() {
        return getBetAmts().get(betAmtIndx);
    }

    /**
     * Valid only while isBetAmtMaxed is false; at the last index there is no next amount to read.
     */
    public int getNextBetAmt() {
        return getBetAmts().get(betAmtIndx + 1);
    }

    /**
     * The cost at index i is the price of moving from bet i to bet i + 1.
     */
    public int getBetAmtUpgradeCost() {
        return getBetAmtUpgradeCosts().get(betAmtIndx);
    }

    public boolean isBetAmtMaxed() {
        return betAmtIndx == getBetAmts().size() - 1;
    }

    /**
     * Has no bound check; callers are expected to check isBetAmtMaxed first.
     */
    public void upgradeBetAmt() {
        betAmtIndx++;
    }

    public List<Integer> getBetAmts() {
        return Arrays.asList(1000, 5000, 10000, 25000, 50000, 100000);
    }

    public List<Integer> getBetAmtUpgradeCosts() {
        return Arrays.asList(20000, 50000, 100000, 250000, 500000, 1000000);
    }

    public ArrayList<GambleFixture> pickFixtures(int maxFixtures) {
        //only the highest reputation teams are used
        int maxIgnoreTeams = 79;

        //pick x amount of fixtures
        ArrayList<Team> allTeams = SortHelper.sortTeamsByReputation(FSApp.userManager.gameData.teams);

        //remove players team, so that can't bet on his own fixtures
        if (FSApp.userManager.userPlayer.hasTeam()) {
            allTeams.remove(FSApp.userManager.userPlayer.team);
        }

        // Needs at least maxIgnoreTeams teams left after the player's team is removed, because
        // subList requires that many elements.
        allTeams = new ArrayList<Team>(allTeams.subList(0, maxIgnoreTeams));
        // With 10 fixtures the spacing is 0.1, so the picked teams receive rates 0, 0.1, … 0.9 in
        // order. Each rate is scaled onto that team's fixture index range, which places successive
        // picks later in the season.
        float spacing = 1.0f / (float) maxFixtures;

        ArrayList<Team> pickedTeams = HelperMaths.pickRandomFromArray(allTeams, maxFixtures);

        ArrayList<GambleFixture> results = new ArrayList<>();

        float rate = 0;
        for (Team team : pickedTeams) {
            //spread the picked fixtures across the season
            ArrayList<FixtureEntry> teamFixtures = FSApp.userManager.gameData.getFixturesForTeam(team);
            int fixIndx = (int)HelperMaths.map(rate, 0f, 1f, 0, teamFixtures.size() - 1);
            FixtureEntry random = teamFixtures.get(fixIndx);

            GambleFixture gf = new GambleFixture(random);
            results.add(gf);

            rate += spacing;
        }

        return results;
    }


    public void enableGamblingRelationship() {
        //only if player doesn't already have the relationship
        if (FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_GAMBLE, true)) {
            return;
        }

        //only in the third year
        if (FSApp.userManager.userSeason.getCurrentYear() != GameFactory.getStartYear() + 2) {
            return;
        }

        //give the player the relationship now
        FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildGamble());

        //create a message about it
        FSApp.userManager.userMessages.addResponseMessage("relate_gamble01",
                LanguageHelper.get("Message_GambleIntroDesc"), ResponseMsgId.MSG_RESP_NAV_RELATIONSHIP);

    }


    public void newFixturesMsg() {
        //dont show msg if dont have the relationship
        if (!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_GAMBLE, true)) {
            return;
        }

        //dont show msg if not start of season
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() != 0) {
            return;
        }

        //create the msg
        FSApp.userManager.userMessages.addResponseMessage("relate_gamble01",
                LanguageHelper.get("Message_GambleNewDesc"), ResponseMsgId.MSG_RESP_NAV_GAMBLE);

    }


    public void load(FSDB fsdb, Gson gson) {
        String str = fsdb.getString(PERSIST_FIXTURES_TAG);
        str = StringCompressUtil.decompressString(str);
        fixtures = gson.fromJson(str, new TypeToken<ArrayList<GambleFixture>>()
        {}.getType());

        betAmtIndx = fsdb.getInt(PERSIST_BET_AMT_TAG);

        //clear cached fixture references
        if (fixtures != null) {
            for (GambleFixture gf : fixtures) {
                // The fixture reference is nulled on every loaded entry so that none keeps the
                // separate FixtureEntry object that Gson built from the JSON.
                gf.fixture = null;
            }
        }
    }

    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        String str = gson.toJson(fixtures);
        str = StringCompressUtil.compressString(str);
        fsdb.putString(PERSIST_FIXTURES_TAG, str, editor);

        fsdb.putInt(PERSIST_BET_AMT_TAG, betAmtIndx, editor);
    }
}
