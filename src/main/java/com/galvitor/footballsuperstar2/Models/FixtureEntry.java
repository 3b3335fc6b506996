/*
 * Holds one match between two teams, identified by integer UUIDs, together with its competition
 * type, week, batch and score. Goal counts of -1 mark the match as unplayed. Result queries such
 * as winner, loser, per-team result and score read only the goal fields. Team, title, logo,
 * neutral-ground and reward lookups read the global FSApp.userManager game data, so that data must
 * be loaded before they are called. Static helpers filter fixture lists by team, league, week,
 * batch or region, and a pipe-separated string form lets an entry be saved and rebuilt field by
 * field.
 */
package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Interfaces.MatchResult;
import com.galvitor.footballsuperstar2.Other.domain.Footy.GenericData.AbstractCup;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class FixtureEntry implements Serializable
{
    /**
     * Selects the branch taken by getFixtureTitle, needWinner, isNeutralGround, isInternational,
     * getLogo and getMatchRewardCompetition.
     */
    public FixtureType fixtureType;
    public int currentWeek;
    /**
     * Groups fixtures played together within a competition. Cup titles count the fixtures sharing
     * this number to name the round.
     */
    public int batchNo;
    public int homeTeamUUID;
    public int awayTeamUUID;
    /**
     * Both goal fields are -1 until a result is stored, and isPlayed tests the home value against
     * that sentinel.
     */
    public int homeTeamGoals;
    public int awayTeamGoals;


    public FixtureEntry (FixtureType fixtureType, int week, int batchNo, int homeTeamUUID, int awayTeamUUID)
    {
        this.fixtureType = fixtureType;
        this.currentWeek = week;
        this.batchNo = batchNo;
        this.homeTeamUUID = homeTeamUUID;
        this.awayTeamUUID = awayTeamUUID;

        // A new fixture always starts unplayed with both goal counts at -1, whatever score the
        // caller expects later.
        reset ();
    }


    public void setWeekAndBatchNo (int week, int batchNo)
    {
        currentWeek = week;
        this.batchNo = batchNo;
    }

    /**
     * Despite the name, this replaces both sides at once, so swapping home and away takes a single
     * call.
     */
    public void setHomeTeamUUID (int homeTeamUUID, int awayTeamUUID)
    {
        this.homeTeamUUID = homeTeamUUID;
        this.awayTeamUUID = awayTeamUUID;
    }


    public int getWeekNo ()
    {
        return currentWeek;
    }


    public boolean isDraw()
    {
        // Requires a played fixture, because an unplayed one has -1 against -1 and would otherwise
        // count as a level score.
        return (this.isPlayed () && getHomeGoals () == getAwayGoals ());
    }


    public int getBatchNo ()
    {
        return batchNo;
    }


    public Team getHomeTeam ()
    {
        // Resolves the stored UUID through the shared game data on every call, so the Team
        // returned reflects the current game state rather than a cached object.
        return FSApp.userManager.gameData.getTeamWithUUID (getHomeTeamUUID ());
    }


    public Team getAwayTeam ()
    {
        return FSApp.userManager.gameData.getTeamWithUUID (getAwayTeamUUID ());
    }


    public boolean isDrawe ()
    {
        // Same test as isDraw: played and level on goals.
        return (this.isPlayed () && getHomeGoals () == getAwayGoals ());
    }


    /**
     * Compares the goal fields directly without checking isPlayed. An unplayed fixture (-1 against
     * -1) falls through to the level case and returns -1, just like a draw.
     */
    public int getWinnerTeamUUID ()
    {
        if (getHomeGoals () > getAwayGoals ())
        {
            return getHomeTeamUUID ();
        }
        else if (getAwayGoals () > getHomeGoals ())
        {
            return getAwayTeamUUID ();
        }
        else
        {
            return -1;
        }
    }


    /**
     * Mirror of getWinnerTeamUUID with the comparisons reversed. A 2–1 home win returns the away
     * UUID, while level or unplayed scores give -1.
     */
    public int getLoserTeamUUID ()
    {
        if (getHomeGoals () < getAwayGoals ())
        {
            return getHomeTeamUUID ();
        }
        else if (getAwayGoals () < getHomeGoals ())
        {
            return getAwayTeamUUID ();
        }
        else
        {
            return -1;
        }
    }


    /**
     * Maps the winner UUID back to a side by comparing it with the home UUID first, then the away
     * UUID. A -1 from a draw matches neither side and yields null.
     */
    public Team getWinnerTeam ()
    {
        int winnerTeamUUID = getWinnerTeamUUID ();

        if (winnerTeamUUID == getHomeTeamUUID ())
        {
            return getHomeTeam ();
        }
        else if (winnerTeamUUID == getAwayTeamUUID ())
        {
            return getAwayTeam ();
        }
        else
        {
            return null;
        }
    }


    public Team getLoserTeam ()
    {
        int loserTeamUUID = getLoserTeamUUID ();

        if (loserTeamUUID == getHomeTeamUUID ())
        {
            return getHomeTeam ();
        }
        else if (loserTeamUUID == getAwayTeamUUID ())
        {
            return getAwayTeam ();
        }
        else
        {
            return null;
        }
    }


    /**
     * Compares the raw fields from the given team's side. For example, a team playing away in a
     * 1–3 game gets MATCH_RESULT_WIN. Because unplayed goals are both -1, an unplayed fixture
     * reports MATCH_RESULT_DRAW for either team.
     */
    public MatchResult getResultForTeamUUID (int teamUUID)
    {
        if (homeTeamUUID == teamUUID)
        {
            if (homeTeamGoals > awayTeamGoals)
            {
                return MatchResult.MATCH_RESULT_WIN;
            }
            else if  (homeTeamGoals < awayTeamGoals)
            {
                return MatchResult.MATCH_RESULT_LOST;
            }
            else
            {
                return MatchResult.MATCH_RESULT_DRAW;
            }
        }
        else if (awayTeamUUID == teamUUID)
        {
            if (awayTeamGoals > homeTeamGoals)
            {
                return MatchResult.MATCH_RESULT_WIN;
            }
            else if  (awayTeamGoals < homeTeamGoals)
            {
                return MatchResult.MATCH_RESULT_LOST;
            }
            else
            {
                return MatchResult.MATCH_RESULT_DRAW;
            }
        }
        else
        {
            //Shouldn't get called
            return MatchResult.MATCH_RESULT_DRAW;
        }
    }

    /**
     * Uses the winner UUID to pick which side's goals to return. For a 0–2 result it returns 2.
     * Draws and unplayed fixtures give 0.
     */
    public int getWinnerScore()
    {
        int winnerTeamUUID = getWinnerTeamUUID();
        if (winnerTeamUUID == getHomeTeamUUID ())
        {
            return getHomeGoals();
        }
        else if (winnerTeamUUID == getAwayTeamUUID())
        {
            return getAwayGoals();
        }
        else
        {
            return 0;
        }
    }


    /**
     * Also keys off the winner UUID and returns the other side's goals. A 0–2 result gives 0 here,
     * and a 3–3 draw also gives 0 rather than 3.
     */
    public int getLoserScore()
    {
        int winnerTeamUUID = getWinnerTeamUUID();
        if (winnerTeamUUID == getHomeTeamUUID ())
        {
            return getAwayGoals();
        }
        else if (winnerTeamUUID == getAwayTeamUUID())
        {
            return getHomeGoals();
        }
        else
        {
            return 0;
        }
    }


    public String getWinnerScoreStr()
    {
        // String concatenation turns the int into its decimal text, for example "2".
        return "" + getWinnerScore();
    }


    public String getLoserScoreStr()
    {
        return "" + getLoserScore();
    }


    /**
     * Puts back the -1 sentinel on both sides, so isPlayed becomes false again while teams, week
     * and batch stay unchanged.
     */
    public void reset ()
    {
        homeTeamGoals = -1;
        awayTeamGoals = -1;
    }


    /**
     * Overwrites both counts. Storing 0–0 makes isPlayed true, because it only checks home goals
     * >= 0.
     */
    public void setResult (int homeTeamGoals, int awayTeamGoals)
    {
        this.homeTeamGoals = homeTeamGoals;
        this.awayTeamGoals = awayTeamGoals;
    }


    public int getHomeGoals ()
    {
        return homeTeamGoals;
    }


    public int getAwayGoals ()
    {
        return awayTeamGoals;
    }


    public boolean isPlayed ()
    {
        // Only the home count is checked, so a played state depends on setResult or addGoals
        // having raised the home value to at least 0.
        return homeTeamGoals >= 0;
    }


    public int getHomeTeamUUID ()
    {
        return homeTeamUUID;
    }


    public int getAwayTeamUUID ()
    {
        return awayTeamUUID;
    }


    public boolean involvesTeam (Team team)
    {
        // Team.uuid is a string and is parsed to an int for comparison, so a non-numeric uuid
        // throws NumberFormatException.
        return ((getHomeTeamUUID () == Integer.parseInt (team.uuid)) || (getAwayTeamUUID () == Integer.parseInt (team.uuid)));
    }


    public boolean involvesUserTeam ()
    {
        // A free-agent user has no club fixtures, so the club check is skipped and the method
        // returns false without reading userPlayer.team.
        if (FSApp.userManager.userPlayer.isFreeAgent ())
        {
            return false;
        }
        else
        {
            return involvesTeam (FSApp.userManager.userPlayer.team);
        }
    }


    public boolean involvesUserNationalTeam()
    {
        return involvesTeam (FSApp.userManager.userPlayer.getNationalTeam());
    }


    /**
     * Matches by comparing uuid strings of the resolved home and away teams. A team that is on
     * neither side gets 0, which cannot be told apart from a real zero-goal score.
     */
    public int getScoreForTeam(Team team)
    {
        if (getHomeTeam ().uuid.equals (team.uuid))
        {
            return getHomeGoals();
        }
        else if (getAwayTeam ().uuid.equals (team.uuid))
        {
            return getAwayGoals();
        }
        else
        {
            //Shouldn't get here.
            return 0;
        }
    }


    /**
     * League and group cases use the name of the competition or of the group that holds the home
     * team. Qualifying rounds and the super cup use fixed localized text. Knockout cases name the
     * round by counting this fixture's batch, and other types give an empty string.
     */
    public String getFixtureTitle()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                return getHomeTeam ().league.name;
            case FIXTURE_TYPE_DOMESTIC_CUP:
            {
                AbstractCup cup = getHomeTeam ().league.getRegion ().cup;
                // Counts the cup fixtures sharing this batch number. For example, 4 fixtures in
                // the batch makes getCupTitle append the quarter-final label.
                int fixturesInBatch = getFixtures (cup.getAllFixtures (), getBatchNo ()).size ();
                String title = getCupTitle (cup.name, fixturesInBatch);
                return title;
            }
            case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
                return LanguageHelper.get ("CL_Name") + " " + LanguageHelper.get ("Misc_Qualifying");
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
                // Looks up the group by the home team only. The away team is assumed to be in the
                // same group.
                return FSApp.userManager.gameData.champsLeague.getGroupForTeam (getHomeTeam ()).name;
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
            {
                AbstractCup champsLeagueCup = FSApp.userManager.gameData.champsLeague.knockoutStage.knockout;
                int fixturesInBatch = getFixtures (champsLeagueCup.getAllFixtures (), getBatchNo ()).size ();
                String title = getCupTitle (champsLeagueCup.name, fixturesInBatch);
                return title;
            }
            case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
                return LanguageHelper.get ("EL_Name") + " " + LanguageHelper.get ("Misc_Qualifying");
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
                return FSApp.userManager.gameData.europaLeague.getGroupForTeam (getHomeTeam ()).name;
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
            {
                AbstractCup europaLeagueCup = FSApp.userManager.gameData.europaLeague.knockoutStage.knockout;
                int fixturesInBatch = getFixtures (europaLeagueCup.getAllFixtures (), getBatchNo ()).size ();
                String title = getCupTitle (europaLeagueCup.name, fixturesInBatch);
                return title;
            }
            case FIXTURE_TYPE_SUPER_CUP:
                return LanguageHelper.get ("SC_NameFinal");
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
                return LanguageHelper.get ("WC_Name") + " " + LanguageHelper.get ("Misc_Qualifying");
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
                return FSApp.userManager.gameData.worldCup.getGroupForTeam (getHomeTeam ()).name;
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
            {
                AbstractCup worldCup = FSApp.userManager.gameData.worldCup.knockoutStage.knockout;
                int fixturesInBatch = getFixtures (worldCup.getAllFixtures (), getBatchNo ()).size ();
                String title = getCupTitle (worldCup.name, fixturesInBatch);
                return title;
            }
            case FIXTURE_TYPE_EUROS_QUALIFY:
                return LanguageHelper.get ("Euros_Name") + " " + LanguageHelper.get ("Misc_Qualifying");
            case FIXTURE_TYPE_EUROS_GROUPS:
                return FSApp.userManager.gameData.euros.getGroupForTeam (getHomeTeam ()).name;
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
            {
                AbstractCup euroCup = FSApp.userManager.gameData.euros.knockoutStage.knockout;
                int fixturesInBatch = getFixtures (euroCup.getAllFixtures (), getBatchNo ()).size ();
                String title = getCupTitle (euroCup.name, fixturesInBatch);
                return title;
            }
            default:
                return "";
        }
    }


    /**
     * Lists the types whose fixtures can end level: domestic league, the club group stages, and
     * the World Cup and Euros qualifying and group stages. All other types, including club
     * qualifying rounds and the super cup, return true.
     */
    public boolean needWinner()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_DOMESTIC_LEAGUE:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_EUROS_QUALIFY:
            case FIXTURE_TYPE_EUROS_GROUPS:
                return false;
            default:
                return true;
        }
    }


    /**
     * Neutral status for the three club cups depends on how many fixtures remain in the cup's
     * current round, not on this fixture's batch. For example, a domestic cup with 2 current
     * fixtures is neutral, while Champions League and Europa League knockouts turn neutral only at
     * 1. Tournament group and knockout stages are always neutral, and every other type is not.
     */
    public boolean isNeutralGround()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_DOMESTIC_CUP:
                // The cup is reached through the home team's league and region, so the home team's
                // region decides which domestic cup is inspected.
                return FSApp.userManager.gameData.getTeamWithUUID (getHomeTeamUUID ()).league.getRegion ().cup.currentFixtures.size () <= 2;
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                return FSApp.userManager.gameData.champsLeague.knockoutStage.knockout.currentFixtures.size () <= 1;
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                return FSApp.userManager.gameData.europaLeague.knockoutStage.knockout.currentFixtures.size () <= 1;
            case FIXTURE_TYPE_SUPER_CUP:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
            case FIXTURE_TYPE_EUROS_GROUPS:
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }


    /**
     * True only for the six World Cup and Euros types. getMatchRewardOpponent uses this to decide
     * between the user's national team and club team.
     */
    public boolean isInternational()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
            case FIXTURE_TYPE_EUROS_QUALIFY:
            case FIXTURE_TYPE_EUROS_GROUPS:
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }


    /**
     * Every competition's stages share one icon. Types not listed fall back to the fixed name
     * "testlogo".
     */
    public String getLogo()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                return getHomeTeam ().league.getIconPath ();
            case FIXTURE_TYPE_DOMESTIC_CUP:
                return getHomeTeam ().league.getRegion ().cup.getIconPath ();
            case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                return FSApp.userManager.gameData.champsLeague.getIconPath ();
            case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                return FSApp.userManager.gameData.europaLeague.getIconPath ();
            case FIXTURE_TYPE_SUPER_CUP:
                return FSApp.userManager.gameData.superCup.getIconPath();
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
                return FSApp.userManager.gameData.worldCup.getIconPath ();
            case FIXTURE_TYPE_EUROS_QUALIFY:
            case FIXTURE_TYPE_EUROS_GROUPS:
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
                return FSApp.userManager.gameData.euros.getIconPath();
            default:
                return "testlogo";
        }
    }


    /**
     * Checks the club team before the national team. The ternary compares uuid strings, so if the
     * home team is not the user's side, the away team is returned without a further check. When
     * the user is on neither side, the result is null.
     */
    public Team getUserTeam()
    {
        if (involvesUserTeam ())
        {
            return getHomeTeam ().uuid.equals (FSApp.userManager.userPlayer.team.uuid) ? getHomeTeam () : getAwayTeam ();
        }
        else if (involvesUserNationalTeam ())
        {
            return getHomeTeam ().uuid.equals (FSApp.userManager.userPlayer.getNationalTeam().uuid) ? getHomeTeam () : getAwayTeam ();
        }
        else
        {
            //shouldn't get here.
            return null;
        }
    }


    /**
     * Uses the same order and tests as getUserTeam but returns the other side, and returns null
     * when the user is not involved.
     */
    public Team getUserOpponent()
    {
        if (involvesUserTeam ())
        {
            return getHomeTeam ().uuid.equals (FSApp.userManager.userPlayer.team.uuid) ? getAwayTeam () : getHomeTeam ();
        }
        else if (involvesUserNationalTeam ())
        {
            return getHomeTeam ().uuid.equals (FSApp.userManager.userPlayer.getNationalTeam().uuid) ? getAwayTeam () : getHomeTeam ();
        }
        else
        {
            //shouldn't get here.
            return null;
        }
    }


    /**
     * Adds to the stored count in place and does not reset it first. The team is matched by its
     * parsed uuid against home first, then away. A team on neither side leaves the fixture
     * unchanged.
     */
    public void addGoals (Team team, int numberOfGoals)
    {
        if (Integer.parseInt (team.uuid) == homeTeamUUID)
        {
            homeTeamGoals = homeTeamGoals + numberOfGoals;
        }
        else if (Integer.parseInt (team.uuid) == awayTeamUUID)
        {
            awayTeamGoals = awayTeamGoals + numberOfGoals;
        }
    }


    /**
     * Subtracts in place with no lower bound, so taking 2 goals from a count of 1 stores -1. After
     * that, isPlayed is false if this was the home side.
     */
    public void removeGoals (Team team, int numberOfGoals)
    {
        if (Integer.parseInt (team.uuid) == homeTeamUUID)
        {
            homeTeamGoals = homeTeamGoals - numberOfGoals;
        }
        else if (Integer.parseInt (team.uuid) == awayTeamUUID)
        {
            awayTeamGoals = awayTeamGoals - numberOfGoals;
        }
    }


    /**
     * Writes seven fields in a fixed order (type, home, away, home goals, away goals, week,
     * batch), for example "FIXTURE_TYPE_DOMESTIC_LEAGUE|12|34|-1|-1|5|0". fromClassString reads
     * them back in this same order, so the two methods must change together.
     */
    public String toClassString ()
    {
        String str = fixtureType.toString () + "|" +
                homeTeamUUID + "|" + awayTeamUUID + "|" +
                homeTeamGoals + "|" + awayTeamGoals + "|" +
                currentWeek + "|" + batchNo;
        return str;
    }


    public void fromClassString (String str)
    {
        // The pipe is escaped because split takes a regular expression, in which a bare | means
        // alternation and would split between every character.
        String[] arr = str.split("\\|");
        int counter = 0;
        // valueOf throws IllegalArgumentException for a name that is not a FixtureType constant. A
        // string with fewer than seven fields throws ArrayIndexOutOfBoundsException partway
        // through, leaving earlier fields already overwritten.
        this.fixtureType = FixtureType.valueOf(arr[counter++]);
        this.homeTeamUUID = Integer.parseInt(arr[counter++]);
        this.awayTeamUUID = Integer.parseInt(arr[counter++]);
        this.homeTeamGoals = Integer.parseInt(arr[counter++]);
        this.awayTeamGoals = Integer.parseInt(arr[counter++]);
        this.currentWeek = Integer.parseInt(arr[counter++]);
        this.batchNo = Integer.parseInt(arr[counter++]);
    }


    /**
     * Always returns a new list, possibly empty, and keeps input order. A null fixture list also
     * yields an empty list. Each entry is compared by the uuid strings of its resolved home and
     * away teams.
     */
    public static ArrayList<FixtureEntry> getFixtures (ArrayList<FixtureEntry> fixtures, Team team)
    {
        ArrayList<FixtureEntry> filteredFixtures = new ArrayList<FixtureEntry>();

        if (team == null) //can happen
        {
            return filteredFixtures;
        }
        if (fixtures != null)
        {
            for (FixtureEntry entry : fixtures)
            {
                if ((entry.getHomeTeam().uuid.equals(team.uuid)) ||
                        (entry.getAwayTeam().uuid.equals(team.uuid)))
                {
                    filteredFixtures.add(entry);
                }
            }
        }
        return filteredFixtures;
    }


    /**
     * Keeps an entry when either side's league equals the given one, so a cross-league fixture
     * shows up under both leagues.
     */
    public static ArrayList<FixtureEntry> getFixtures (ArrayList<FixtureEntry> fixtures, DomesticLeague league)
    {
        ArrayList<FixtureEntry> filteredFixtures = new ArrayList<FixtureEntry>();
        if (fixtures != null)
        {
            for (FixtureEntry entry : fixtures)
            {
                if ((entry.getHomeTeam().league.equals(league)) ||
                        entry.getAwayTeam().league.equals(league))
                {
                    filteredFixtures.add(entry);
                }
            }
        }
        return filteredFixtures;
    }


    /**
     * First keeps the fixtures for the given week, dropping played ones when onlyUnplayed is set.
     * When includeAllLeagues is false, getFixturesByBatch then cuts the result down to one batch
     * and type.
     */
    public static ArrayList<FixtureEntry> getFixtures (ArrayList<FixtureEntry> fixtures, int week, boolean onlyUnplayed, boolean includeAllLeagues)
    {
        ArrayList<FixtureEntry> filteredFixtures = new ArrayList<>();
        if (fixtures != null)
        {
            for (FixtureEntry entry : fixtures)
            {
                if (week == entry.getWeekNo ())
                {
                    if ((!onlyUnplayed) || (!entry.isPlayed()))
                    {
                        filteredFixtures.add(entry);
                    }
                }
            }
        }
        if (!includeAllLeagues)
        {
            filteredFixtures = getFixturesByBatch(filteredFixtures);
        }
        return filteredFixtures;
    }


    /**
     * Returns the first fixture in list order that involves the team, or null if none does. Unlike
     * the list filters, it does not check the list or team for null.
     */
    public static FixtureEntry getFixture (ArrayList<FixtureEntry> array, Team team)
    {
        for (FixtureEntry fixture : array)
        {
            if ((fixture.getHomeTeam ().uuid.equals (team.uuid)) || (fixture.getAwayTeam ().uuid.equals (team.uuid)))
            {
                return fixture;
            }
        }
        return null;
    }


    /**
     * Exact match on batch number in input order. getFixtureTitle uses the size of this result to
     * name knockout rounds.
     */
    public static ArrayList<FixtureEntry> getFixtures (ArrayList<FixtureEntry> array, int batchNo)
    {
        ArrayList<FixtureEntry> filteredArray = new ArrayList<>();
        for (FixtureEntry entry : array)
        {
            if (entry.getBatchNo() == batchNo)
            {
                filteredArray.add(entry);
            }
        }
        return filteredArray;
    }


    /**
     * Only the home team's region is tested, and the test is by reference (==) rather than equals.
     */
    public static ArrayList<FixtureEntry> getFixtures (ArrayList<FixtureEntry> array, Region region)
    {
        ArrayList<FixtureEntry> filteredArray = new ArrayList<>();
        for (FixtureEntry entry : array)
        {
            if (entry.getHomeTeam ().league.getRegion () == region)
            {
                filteredArray.add(entry);
            }
        }
        return filteredArray;
    }


    /**
     * Chooses the user's national team for international fixtures and the club team otherwise. The
     * opponent's reputation is then passed to HelperMaths.map with a source range of 0–94 and a
     * target range of 0.5–4. If the chosen team is on neither side, the result is 0.
     */
    public float getMatchRewardOpponent ()
    {
        Team team;
        if (isInternational ())
        {
            team = FSApp.userManager.userPlayer.getNationalTeam();
        }
        else
        {
            team = FSApp.userManager.userPlayer.team;
        }

        if (getHomeTeam ().uuid.equals (team.uuid))
        {
            return HelperMaths.map (getAwayTeam ().getReputation (), 0, 94, 0.5f, 4);
        }
        else if (getAwayTeam ().uuid.equals (team.uuid))
        {
            return HelperMaths.map (getHomeTeam ().getReputation (), 0, 94, 0.5f, 4);
        }
        else
        {
            //Shouldn't get here
            return 0;
        }
    }


    /**
     * Leagues pass their reputation to HelperMaths.map with ranges 0–88 and 0.5–5. Knockout
     * rewards depend on how many fixtures remain in the competition's current round. For example,
     * a Champions League knockout with 2 current fixtures returns 80, and any count not listed
     * returns that competition's default.
     */
    public float getMatchRewardCompetition ()
    {
        switch (fixtureType)
        {
            case FIXTURE_TYPE_DOMESTIC_LEAGUE:
                return HelperMaths.map (getHomeTeam ().league.getReputation (), 0, 88, 0.5f, 5);
            case FIXTURE_TYPE_DOMESTIC_CUP:
            {
                // Each cup round is keyed by its size: 32 fixtures gives 2, and the rewards rise
                // to 10 at the final (1 fixture). Any other size gives 1.
                int fixturesRemaining = getHomeTeam ().league.getRegion ().cup.currentFixtures.size ();
                switch (fixturesRemaining)
                {
                    case 32:
                        return 2;
                    case 16:
                        return 3;
                    case 8:
                        return 4;
                    case 4:
                        return 6;
                    case 2:
                        return 8;
                    case 1:
                        return 10;
                    default:
                        return 1;
                }
            }
            case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
                return 10;
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
                return 20;
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
            {
                int fixturesRemaining = FSApp.userManager.gameData.champsLeague.knockoutStage.knockout.currentFixtures.size ();
                switch (fixturesRemaining)
                {
                    case 8:
                        return 40;
                    case 4:
                        return 60;
                    case 2:
                        return 80;
                    case 1:
                        return 100;
                    default:
                        return 30;
                }
            }
            case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
                return 10;
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
                return 15;
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
            {
                int fixturesRemaining = FSApp.userManager.gameData.europaLeague.knockoutStage.knockout.currentFixtures.size ();
                switch (fixturesRemaining)
                {
                    case 8:
                        return 25;
                    case 4:
                        return 30;
                    case 2:
                        return 40;
                    case 1:
                        return 50;
                    default:
                        return 20;
                }
            }
            case FIXTURE_TYPE_SUPER_CUP:
                return 50;
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
                return 10;
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
                return 30;
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
            {
                int fixturesRemaining = FSApp.userManager.gameData.worldCup.knockoutStage.knockout.currentFixtures.size ();
                switch (fixturesRemaining)
                {
                    case 8:
                        return 60;
                    case 4:
                        return 80;
                    case 2:
                        return 100;
                    case 1:
                        return 200;
                    default:
                        return 40;
                }
            }
            case FIXTURE_TYPE_EUROS_QUALIFY:
                return 10;
            case FIXTURE_TYPE_EUROS_GROUPS:
                return 30;
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
            {
                int fixturesRemaining = FSApp.userManager.gameData.euros.knockoutStage.knockout.currentFixtures.size ();
                switch (fixturesRemaining)
                {
                    case 8:
                        return 60;
                    case 4:
                        return 80;
                    case 2:
                        return 100;
                    case 1:
                        return 200;
                    default:
                        return 40;
                }
            }
            default:
                return 0;
        }
    }


    /**
     * A weaker match than equals, because it ignores the away team and fixture type. Two fixtures
     * in the same week and batch with the same home team count as the same.
     */
    public static boolean isSame (FixtureEntry f1, FixtureEntry f2)
    {
        return ((f1.getWeekNo () == f2.getWeekNo ()) &&
                (f1.getBatchNo () == f2.getBatchNo ()) &&
                (f1.getHomeTeamUUID () == f2.getHomeTeamUUID ()));
    }


    // Leading run of the sorted fixtures sharing the first input fixture's batch and type
    private static ArrayList<FixtureEntry> getFixturesByBatch (ArrayList<FixtureEntry> fixtures)
    {
        // Lists of 0 or 1 entries come back as the same list object, unsorted.
        if (fixtures.size () <= 1)
        {
            return fixtures;
        }
        // The target batch and type come from the first element of the input list, while the loop
        // walks the sorted copy. The loop stops at the first mismatch, so with sorted batches 1,
        // 1, 2, 1 and a target of 1, only the first two are kept.
        ArrayList<FixtureEntry> sortedFixtures = SortHelper.sortFixturesByPlayOrder (fixtures);
        int batchNo = fixtures.get (0).getBatchNo();
        FixtureType fixtureType = fixtures.get (0).fixtureType;
        ArrayList<FixtureEntry> slicedArray = new ArrayList<>();
        for (FixtureEntry f : sortedFixtures)
        {
            if (f.getBatchNo() == batchNo && f.fixtureType == fixtureType)
            {
                slicedArray.add(f);
            }
            else
            {
                break;
            }
        }
        return slicedArray;
    }


    /**
     * Maps the number of fixtures in a round to a localized suffix: 1 gives final, 2 semi-final, 4
     * quarter-final, 8 last 16 and 16 last 32. Any other count, such as 32 or an odd number,
     * returns the bare cup name.
     */
    public String getCupTitle (String cupName, int fixturesLeftInThisRound)
    {
        switch (fixturesLeftInThisRound)
        {
            case 1:
                return cupName + " " + LanguageHelper.get ("Misc_Final");
            case 2:
                return cupName + " " + LanguageHelper.get ("Misc_SemiFinal");
            case 4:
                return cupName + " " + LanguageHelper.get ("Misc_QtrFinal");
            case 8:
                return cupName + " " + LanguageHelper.get ("Misc_Last16");
            case 16:
                return cupName + " " + LanguageHelper.get ("Misc_Last32");
            default:
                return cupName;
        }
    }


    /**
     * Identity covers type, week, batch and both team UUIDs but not goals, so an entry stays equal
     * to itself before and after its result is set.
     */
    @Override
    public boolean equals (Object o)
    {
        if (this == o) return true;
        if (o == null || getClass () != o.getClass ()) return false;
        FixtureEntry that = (FixtureEntry) o;
        return currentWeek == that.currentWeek &&
                batchNo == that.batchNo &&
                homeTeamUUID == that.homeTeamUUID &&
                awayTeamUUID == that.awayTeamUUID &&
                fixtureType == that.fixtureType;
    }


    /**
     * Hashes the same five fields that equals compares, keeping the two consistent. Because
     * setWeekAndBatchNo and setHomeTeamUUID change these fields, the hash changes with them.
     */
    @Override
    public int hashCode ()
    {
        return Objects.hash (fixtureType, currentWeek, batchNo, homeTeamUUID, awayTeamUUID);
    }


    /**
     * Always reports true.
     */
    public boolean supportsSecureCoding()
    {
        return true;
    }

}
