/*
 * Models the user's own footballer, adding to FootyPlayer the career state only the user has:
 * experience, abilities and their start-of-season snapshot, contract, agent, lifestyle purchases,
 * drug effects, manager drops and penalty-compensation timing. A career starts with the
 * constructor (which nulls the object fields via reset), then newGame and setUpUser. After that,
 * weeklyProcessing advances the contract, practice, drug and penalty-compensation counters each
 * week, and newSeason ages the player and re-snapshots abilities. joinTeam and leaveTeam keep the
 * team's comma-separated player list, relationships, finance entries and club history in step.
 * Finance, stats, messages, achievements and relationships are all reached through the shared
 * FSApp.userManager, while load and save move every field through FSDB, storing object fields as
 * compressed Gson JSON.
 */
package com.galvitor.footballsuperstar2.Models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Drugs.DrugPill;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleType;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatClubHistory;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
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
import java.util.LinkedList;
import java.util.List;

public class UserPlayer extends FootyPlayer {

    /**
     * Keys under which save writes and load reads each field; changing one stops load from finding
     * the value written by earlier saves.
     */
    public static final String PERSIST_TEAMID_TAG = "UserPlayer.teamID";
    public static final String PERSIST_YELLOW_TAG = "UserPlayer.yellowCards";
    public static final String PERSIST_SUSPEND_TAG = "UserPlayer.suspendMatches";
    public static final String PERSIST_INJURY_TAG = "UserPlayer.injuryWeeks";
    public static final String PERSIST_STAT_APPS_CLUB_TAG = "UserPlayer.statAppsClub";
    public static final String PERSIST_STAT_CLEAN_SHEETS_CLUB_TAG = "UserPlayer.statCleanSheetsClub";
    public static final String PERSIST_STAT_GOALS_DOMESTIC_LEAGUE_TAG = "UserPlayer.statGoalsDomesticLeague";
    public static final String PERSIST_STAT_GOALS_DOMESTIC_CUP_TAG = "UserPlayer.statGoalsDomesticCup";
    public static final String PERSIST_STAT_GOALS_CHAMPS_LEAGUE_TAG = "UserPlayer.statGoalsChampsLeague";
    public static final String PERSIST_STAT_GOALS_EUROPA_LEAGUE_TAG = "UserPlayer.statGoalsEuropaLeague";
    public static final String PERSIST_STAT_GOALS_INTERNATIONAL_TAG = "UserPlayer.statGoalsInternational";
    public static final String PERSIST_PENALTY_COMP_TAG = "UserPlayer.penCompDuration";
    public static final String PERSIST_STAT_ASSISTS_DOMESTIC_LEAGUE_TAG = "UserPlayer.statAssistsDomesticLeague";
    public static final String PERSIST_STAT_ASSISTS_DOMESTIC_CUP_TAG = "UserPlayer.statAssistsDomesticCup";
    public static final String PERSIST_STAT_ASSISTS_CHAMPS_LEAGUE_TAG = "UserPlayer.statAssistsChampsLeague";
    public static final String PERSIST_STAT_ASSISTS_EUROPA_LEAGUE_TAG = "UserPlayer.statAssistsEuropaLeague";
    public static final String PERSIST_STAT_ASSISTS_INTERNATIONAL_TAG = "UserPlayer.statAssistsInternational";
    public static final String PERSIST_REPUTATION_TAG = "UserPlayer.reputation";
    public static final String PERSIST_PERSON_COUNTRY_CODE_TAG = "UserPlayer.countryCode";
    public static final String PERSIST_PERSON_FIRSTNAME_TAG = "UserPlayer.firstname";
    public static final String PERSIST_PERSON_SURNAME_TAG = "UserPlayer.surname";
    public static final String PERSIST_PERSON_AGE_TAG = "UserPlayer.age";
    public static final String PERSIST_AVATAR = "UserPlayer.avatar";
    public static final String PERSIST_TAG_LIFESTYLE = "UserPlayer.boughtLifestyleItems";
    public static final String PERSIST_FAV_TEAM_UUIDS_TAG = "UserPlayer.favTeamsUUIDs";
    public static final String PERSIST_EXP_TAG = "UserPlayer.exp";
    public static final String PERSIST_SKIP_PRACTISE_TAG = "UserPlayer.skipPractise";
    public static final String PERSIST_ABILITIES_SNAP_TAG = "UserPlayer.abilitiesSnapshot";
    public static final String PERSIST_ABILITIES_TAG = "UserPlayer.abilities";
    public static final String PERSIST_DRUG_TAG = "UserPlayer.drug";
    public static final String PERSIST_DRUG_COOLDOWN_TAG = "UserPlayer.drugCooldown";
    public static final String PERSIST_CONTRACT_TAG = "UserPlayer.contract";
    public static final String PERSIST_USER_AGENT_TAG = "UserPlayer.userAgent";
    public static final String PERSIST_MGR_DROPPED_WEEKS_TAG = "UserPlayer.mgrDropMatches";
    public static final String PERSIST_XFER_LISTED_TAG = "UserPlayer.xferListed";
    public static final String PERSIST_1V1_BONUS_TAG = "UserPlayer.1v1Bonus";
    public static final String PERSIST_LAST_PRIZE_WHEEL_TAG = "UserPlayer.lastPrizeWheelYear";
    public static final String PERSIST_ROLE_TAG = "UserPlayer.role";
    public static final String PERSIST_TEAM_TAG = "UserPlayer.team";

    /**
     * Favourite team UUIDs held as decimal strings; the first entry is the main favourite, and
     * each entry is parsed with Integer.parseInt when looked up.
     */
    public ArrayList<String> favTeamsUUIDs;
    public float exp;
    /**
     * Upper bound applied by addExp; with exp at 99800, adding 500 leaves it at 99999.
     */
    private float PLAYER_MAX_EXP = 99999;
    /**
     * Weeks of practice still to be skipped; handlePractiseSession uses one per uninjured week,
     * and setSkipPractiseWeeks only ever raises it.
     */
    public int skipPractiseWeeks;
    public DrugPill drug;
    /**
     * Weeks until the drug stock message fires; set by takePill and counted down in
     * handleDrugsInSystem.
     */
    public int drugCooldown;
    /**
     * Copy of abilities taken at setup and at each newSeason, so getSnapShotReputation reports the
     * rating at the start of the season while abilities keeps changing.
     */
    public UserAbilities abilitiesSnapshot;
    public UserAbilities abilities;
    public UserAgent userAgent;
    public ContractOffer currentContract;
    public AvatarContainer avatar;
    public ArrayList<LifestyleType> boughtLifestyleItems;
    /**
     * Matches the manager keeps the player out; the larger of the old and new drops wins, and
     * reaching zero sends the forgiveness message.
     */
    public int mgrDropMatches;
    public boolean xferListed;
    /**
     * Weeks until penalty compensation can be offered again; it only counts down while the player
     * has a team, and isPenCompAv needs it at zero or below.
     */
    public int penCompDuration;
    /**
     * Number of one-on-one bonus levels bought; each level is worth PLAYER_1V1_BONUS_PER_LEVEL,
     * and the cost table length marks the top level.
     */
    public int bonus1v1Lvl;
    /**
     * Year of the last claimed season prize; a prize is offered in any later year.
     */
    public int lastPrizeWheelYear;
    public static final int PLAYER_1V1_BONUS_PER_LEVEL = 2;

    /**
     * Builds an empty user player whose Person carries the fixed user UUID with blank names; real
     * values come from setUpUser or load.
     */
    public UserPlayer() {
        super(new Person("" + GameGlobals.UUID_USER_PLAYER, "", "", 0, ""), 0f, 0, FootyRole.GK, 0, 0, 0, 0, 0, 0, 0);
        favTeamsUUIDs = new ArrayList<>();
        exp = 0;
        // reset leaves abilities, contract and the lifestyle list null, so newGame and setUpUser
        // (or load) must run before methods that dereference them, such as getReputation or
        // weeklyProcessing.
        reset();
    }

    /**
     * Sets the team and every object-valued career field to null; favourite teams, exp and the
     * integer counters are left as they were.
     */
    public void reset() {
        team = null;
        currentContract = null;
        abilities = null;
        userAgent = null;
        avatar = null;
        boughtLifestyleItems = null;
        abilitiesSnapshot = null;
    }

    /**
     * Resets the counters for a fresh career and creates the agent and an empty lifestyle list;
     * abilities are built separately by setUpUser.
     */
    public void newGame() {
        age = GameGlobals.PLAYER_STARTING_AGE;
        exp = CareerAbilityHandler.getInstance().getExp();   // Give the player some initial exp
        skipPractiseWeeks = 0;
        drug = null;
        drugCooldown = 0;
        userAgent = new UserAgent();
        boughtLifestyleItems = new ArrayList<>();
        lastPrizeWheelYear = GameFactory.getStartYear();
        // Integer division by the per-level value converts the career 1v1 figure into levels, so a
        // value of 5 gives level 2 and a bonus of 4.
        bonus1v1Lvl = CareerAbilityHandler.getInstance().get1v1() / PLAYER_1V1_BONUS_PER_LEVEL;
        suspendMatches = 0;
        injuryWeeks = 0;
        // Starts the penalty-compensation wait at between one and two years' worth of weeks.
        resetPenCompDuration();
    }

    /**
     * Fills in identity, role and starting team, then builds fresh abilities; the steps run in
     * this order so the final snapshot captures the starting abilities together with their
     * practice promotions.
     */
    public void setUpUser(Context context, String userFirstname, String userSurname, String countryCode,
                          AvatarContainer avatar, FootyRole role, int startingTeamId, ArrayList<String> practiseOffAbilities) {
        firstname = userFirstname;
        surname = userSurname;
        this.countryCode = countryCode;
        this.role = role;
        age = GameGlobals.PLAYER_STARTING_AGE;
        // The starting team replaces any earlier favourites, so it becomes the first and main
        // favourite.
        if (favTeamsUUIDs != null && favTeamsUUIDs.size() > 0) {
            favTeamsUUIDs.clear();
        }
        favTeamsUUIDs.add("" + startingTeamId);
        setAvatar(avatar);
        // Both ability sets are sized for the chosen role before starting levels are drawn.
        abilitiesSnapshot = new UserAbilities(role);
        abilities = new UserAbilities(role);
        addStartingAbilities(context);
        initPractiseLevels(practiseOffAbilities);
        snapshotAbilities();
    }

    @Override
    public void newSeason() {
        // The age increment and snapshot come after the base class's season rollover.
        super.newSeason();
        setAge(age + 1);
        snapshotAbilities();   // Capture the overall rating at the beginning of the season
    }

    /**
     * Copies the current abilities into the existing snapshot object, so abilitiesSnapshot must
     * already be non-null.
     */
    public void snapshotAbilities() {
        abilitiesSnapshot.copy(abilities);
    }

    public float getSnapShotReputation() {
        return abilitiesSnapshot.getCurrentReputation();
    }

    /**
     * Adds the donation to the running charity total and awards each charity achievement whose
     * threshold the total has reached.
     */
    public void donateToCharity(long charityValue) {
        FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_DONATE_CHARITY, charityValue);
        // Check achieves
        long acc = FSApp.userManager.userStats.getCurrency(GameGlobals.STATS_FINANCE_DONATE_CHARITY);
        // Checks run against the accumulated total, not this gift: with 8000 already given, a 3000
        // donation brings the total to 11000 and earns the 10K award. Every lower threshold is
        // signalled again on each later donation.
        if (acc >= 10000L)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CHARITY_10K);
        if (acc >= 50000L)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CHARITY_50K);
        if (acc >= 250000L)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CHARITY_250K);
        if (acc >= 500000L)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CHARITY_500K);
        if (acc >= 1000000L)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_CHARITY_1M);
    }

    @Override
    public float getReputation() {
        // The stored reputation field is refreshed from abilities on every read, so save writes
        // the latest value; abilities must not be null here.
        reputation = abilities.getCurrentReputation(); // Always keep the reputation in sync with abilities
        return reputation;
    }


    @Override
    public boolean isFreeAgent() {
        // Having a team is defined by holding a contract, not by the team field, so clearContract
        // alone makes the player a free agent.
        return currentContract == null;
    }

    public boolean hasTeam() {
        return !isFreeAgent();
    }

    public void joinTeam(ContractOffer contractOffer) {
        // A renewal is an offer from the team the player is already contracted to, matched by team
        // uuid; both a renewal and a move clear any manager drop and transfer listing.
        boolean existingTeam = hasTeam() && contractOffer.getInterestedTeam().uuid.equals(team.uuid);
        // Clear manager drop and transfer listing
        clearMgrDrop();
        xferListRemove();
        // On a renewal, the loyalty bonus is read from the outgoing contract, so it has to be paid
        // before setContract replaces currentContract.
        if (existingTeam) {
            // No need to swap teams
            // Pay loyalty bonus
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_LOYALTY_BONUS, currentContract.getAgentValue(AgentClause.AGENT_SKILL_LOYALTY_BONUS));
            setContract(contractOffer);
            // No team change so nothing to reset.
        } else {
            // New team
            leaveTeam(contractOffer.agreedFee);
            // By this point leaveTeam has paid any sell-on bonus from the old contract using this
            // deal's fee, removed the player from the old roster, and cleared the contract and
            // team before the new ones are set.
            setTeam(contractOffer.getInterestedTeam());
            // The roster is a comma-separated string of UUIDs, so it is split into a mutable list,
            // the user's uuid is appended, and the list is joined back.
            List<String> playerList = new LinkedList<>(Arrays.asList(team.players.split(",")));
            playerList.add(uuid);
            team.players = String.join(",", playerList);
            setContract(contractOffer);
            // After a transfer, the penalty-compensation wait becomes at least a short draw from
            // randomInt(4, 8), keeping any longer wait already running.
            resetPenCompDurationForTransfer();
            // Add relationships
            FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildManager());
            FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildTeamMates());
            FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildFans());
            // In the opening season, a newly joined player with reputation under 10 is passed to
            // the team's ensurePlayerPlays; the getReputation call also refreshes the stored
            // reputation.
            if (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear()) {
                if (getReputation() < 10.0f) {
                    team.ensurePlayerPlays(this);
                }
            }
            // The club history entry records the new team, parsed from the offer's teamUUID
            // string, with the current game year and fee.
            StatClubHistory clubHistory = new StatClubHistory(Integer.parseInt(contractOffer.teamUUID), FSApp.userManager.userSeason.getCurrentGameYear(), contractOffer.agreedFee);
            FSApp.userManager.userStats.addClubHistory(clubHistory);
        }
    }

    /**
     * Clears the contract along with the manager drop and transfer listing, which are tied to
     * holding a contract.
     */
    public void clearContract() {
        currentContract = null;
        mgrDropMatches = 0;
        xferListed = false;
    }

    /**
     * Stores the offer, pays the agent's sign-on bonus and awards wage and transfer-fee
     * achievements; joinTeam calls this on both its paths, so renewals trigger these too.
     */
    public void setContract(ContractOffer offer) {
        currentContract = offer;
        // handle agent skills - not loyalty bonus, which is handled in joinTeam
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_SIGN_ON_BONUS, currentContract.getAgentValue(AgentClause.AGENT_SKILL_SIGN_ON_BONUS));
        // Wage and fee thresholds are cumulative, so a fee of 1200000 awards the 50K, 250K and 1M
        // achievements in one call.
        checkWageAchievment(currentContract);
        // Handle high value transfers here
        if (currentContract.agreedFee >= 50000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_50K);
        if (currentContract.agreedFee >= 250000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_250K);
        if (currentContract.agreedFee >= 1000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_1M);
        if (currentContract.agreedFee >= 5000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_5M);
        if (currentContract.agreedFee >= 10000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_10M);
        if (currentContract.agreedFee >= 25000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_25M);
        if (currentContract.agreedFee >= 50000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_50M);
        if (currentContract.agreedFee >= 100000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_100M);
        if (currentContract.agreedFee >= 200000000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_SOLD_FOR_200M);
    }

    /**
     * Weekly countdown of the penalty-compensation wait; a free agent's wait is frozen until they
     * sign again.
     */
    private void handlePenComp() {
        // Keep track of how long since penalty compensation was issued
        if (penCompDuration > 0) {
            if (hasTeam()) {
                penCompDuration--;
            }
        }
    }

    public void resetPenCompDuration() {
        penCompDuration = getPenCompDuration();
    }

    /**
     * Math.max keeps a longer remaining wait: with 20 weeks left, the transfer leaves 20; with 0
     * left, it sets the drawn value.
     */
    private void resetPenCompDurationForTransfer() {
        // Keep track of how long since penalty compensation was issued
        penCompDuration = Math.max(penCompDuration, HelperMaths.randomInt(4, 8));
    }

    private int getPenCompDuration() {
        // Draws the full wait, from WEEKS_IN_YEAR to twice that, used by resetPenCompDuration and
        // by load for saves that lack the value.
        return HelperMaths.randomInt(GameGlobals.WEEKS_IN_YEAR, GameGlobals.WEEKS_IN_YEAR * 2);
    }

    public boolean isPenCompAv() {
        // The developer switch turns the feature off before any other check.
        if (GameGlobals.DEVELOPER_DISABLE_PEN_COMP)
            return false;
        // Needs the wait to have run out, a team, and the player to be available for selection.
        return (penCompDuration <= 0 && hasTeam() && isAvailableForSelection());
    }

    /**
     * Returns the first keeper after SortHelper orders the team's goalkeepers by reputation, or
     * null for a free agent; the team is expected to have at least one goalkeeper.
     */
    public FootyPlayer getPenCompGoalKeeper() {
        if (!hasTeam())
            return null;
        ArrayList<FootyPlayer> keepers = team.getGoalKeepers();
        keepers = SortHelper.sortFootyPlayerByReputation(keepers);
        return keepers.get(0);
    }

    /**
     * Picks the other players who take penalties in a compensation round, optionally adding the
     * user at the end; team must be non-null, since there is no free-agent check here.
     */
    public ArrayList<FootyPlayer> getPenCompPlayers(boolean includeUser) {
        ArrayList<FootyPlayer> remainingKickers = new ArrayList<>(team.getAttackers());
        remainingKickers.addAll(team.getMidfielders());
        // Add some defenders by chance
        for (FootyPlayer player : team.getDefenders()) {
            // Attackers and midfielders are always candidates, while each defender joins only on
            // its own percentChance(0.4f) roll, so the pool differs between calls.
            if (HelperMaths.percentChance(0.4f)) {
                remainingKickers.add(player);
            }
        }
        // Removing the user first stops them being drawn at random; includeUser then decides
        // whether they appear, always as the last entry.
        remainingKickers.remove(this);  // The user player is added separately
        // Team reputations from 20 to 90 are mapped onto a minimum of 2 to 6 kickers and a maximum
        // of 6 to 12, truncated to int, so stronger teams field more kickers.
        int minKickers = (int) HelperMaths.map(team.getReputation(), 20.0f, 90.0f, 2, 6);
        int maxKickers = (int) HelperMaths.map(team.getReputation(), 20.0f, 90.0f, 6, 12);
        int playersNeeded = HelperMaths.randomInt(minKickers, maxKickers);
        // The count is capped at the pool size, so a draw of 8 with only 5 candidates takes all 5.
        playersNeeded = Math.min(playersNeeded, remainingKickers.size());
        ArrayList<FootyPlayer> penCompKickers = HelperMaths.pickRandomFromArray(remainingKickers, playersNeeded);
        if (includeUser) {
            penCompKickers.add(this);
        }
        return penCompKickers;
    }

    public boolean isMgrHasDropped() {
        return mgrDropMatches > 0;
    }

    /**
     * Keeps the longer drop: with 3 matches left, a new drop of 2 leaves 3, and a drop of 5 raises
     * it to 5.
     */
    public void setMgrDropMatches(int dropMatches) {
        mgrDropMatches = Math.max(mgrDropMatches, dropMatches);
    }

    /**
     * Counts one dropped match off and sends the forgiveness message only on the step that reaches
     * zero.
     */
    public void reduceMgrDroppedMatches() {
        if (isMgrHasDropped()) {
            mgrDropMatches--;
            if (mgrDropMatches == 0) {
                mgrDropCompleteMsg();
            }
        }
    }

    /**
     * A drug counts only while its weeksInSystem is positive; a spent pill still held reads as no
     * drugs.
     */
    public boolean isDrugsInSystem() {
        return (drug != null && drug.weeksInSystem > 0);
    }

    public int getDrugInSystemWeeks() {
        if (isDrugsInSystem())
            return drug.weeksInSystem;
        return 0;
    }

    /**
     * Replaces any current drug and starts a cooldown of five to eight months' worth of weeks.
     */
    public void takePill(DrugPill pill) {
        drug = pill;
        drugCooldown = HelperMaths.randomInt(GameGlobals.WEEKS_IN_MONTH * 5, GameGlobals.WEEKS_IN_MONTH * 8);
    }

    public void clearMgrDrop() {
        mgrDropMatches = 0;
    }

    /**
     * Removes the user from the team roster, wipes club stats and team relationships, and pays a
     * sell-on bonus when moveValue is positive and the contract has that agent clause; contract
     * and team are cleared even when there was no team.
     */
    public void leaveTeam(int moveValue) {
        if (hasTeam()) {
            List<String> playerList = new LinkedList<>(Arrays.asList(team.players.split(",")));
            playerList.remove(uuid);
            team.players = String.join(",", playerList);
            clearStats();   // Reset team stats
            // Remove team relationships
            FSApp.userManager.userRelationships.removeRelationship(RelationshipType.RELATION_MANAGER);
            FSApp.userManager.userRelationships.removeRelationship(RelationshipType.RELATION_TEAMMATES);
            FSApp.userManager.userRelationships.removeRelationship(RelationshipType.RELATION_FANS);
            // Handle transfer pay back to user
            if (moveValue > 0) {
                if (currentContract.hasAgentSkill(AgentClause.AGENT_SKILL_SELL_ON_BONUS)) {
                    // The bonus is the fee times the clause value as a share of MAX_PERCENTAGE,
                    // cast to int, so a clause of a tenth of MAX_PERCENTAGE on a fee of 500000
                    // pays 50000.
                    int bonus = (int) (moveValue * (currentContract.getAgentValue(AgentClause.AGENT_SKILL_SELL_ON_BONUS) / GameGlobals.MAX_PERCENTAGE));
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_SELL_ON_BONUS, bonus);
                }
            }
        }
        clearContract();
        clearTeam();
    }

    public void setAvatar(AvatarContainer avatar) {
        this.avatar = avatar;
    }

    /**
     * Resolves the first favourite UUID to a team, or returns null when there are no favourites.
     */
    public Team getFavTeam() {
        if (favTeamsUUIDs.size() > 0) {
            return FSApp.userManager.gameData.getTeamWithUUID(Integer.parseInt(favTeamsUUIDs.get(0)));
        }
        return null;
    }

    /**
     * Resolves every favourite UUID; if any parse or lookup throws, the loop ends and the teams
     * found so far are returned.
     */
    public ArrayList<Team> getAllFavTeams() {
        ArrayList<Team> teams = new ArrayList<>();
        try {
            for (String teamUUID : favTeamsUUIDs) {
                Team team = FSApp.userManager.gameData.getTeamWithUUID(Integer.parseInt(teamUUID));
                teams.add(team);
            }
        } catch (Exception ignored) {

        }
        return teams;
    }

    @Override
    public void weeklyProcessing() {
        // The injury count is taken before the base processing, which may run it down, so a player
        // whose injury ends this week gets a recovery message.
        int weekInjuries = injuryWeeks;   // Capture any accumulated injuries
        super.weeklyProcessing();
        // Contract handling runs first, so an expiry this week has already made the player a free
        // agent before the practice and penalty-compensation steps.
        handleContract();
        if (weekInjuries > 0 && !isInjured()) {
            injuryCompleteMsg();
        }
        handlePractiseSession();
        handleDrugsInSystem();
        handlePenComp();
        // The promotable-abilities reminder goes out every fourth week of the season year.
        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() % 4 == 0) {
            addPromotableAbilitiesMsg();
        }
    }

    /**
     * Adds or spends experience, keeping exp within 0 to PLAYER_MAX_EXP, and logs the requested
     * increment to the collected or used stat by its sign; the stat gets the full increment even
     * when clamping trims it.
     */
    public void addExp(float expIncrement) {
        exp += expIncrement;
        exp = Math.min(PLAYER_MAX_EXP, exp);   // Keep in range of max and min
        exp = Math.max(0, exp);
        if (expIncrement > 0)
            FSApp.userManager.userStats.incDbl(GameGlobals.STATS_GAME_EXP_COLLECTED, expIncrement);
        else
            FSApp.userManager.userStats.incDbl(GameGlobals.STATS_GAME_EXP_USED, expIncrement);
    }

    /**
     * Truncates toward zero, so 12.9 exp reads as 12.
     */
    public int getExp() {
        return (int) exp;
    }

    public float getExpAsFloat() {
        return (exp);
    }

    public boolean isLifestyleBought(LifestyleType key) {
        return boughtLifestyleItems.contains(key);
    }

    public void buyLifestyle(LifestyleType type) {
        boughtLifestyleItems.add(type);
    }

    public void removeLifestyle(LifestyleType type) {
        boughtLifestyleItems.remove(type);
    }

    /**
     * Lists lifestyle items whose cost lies in the inclusive range minCost to maxCost, filtered by
     * purchase state.
     */
    public ArrayList<LifestyleItem> getLifeStyleItemsMinCost(int minCost, int maxCost, boolean excludeBought, boolean excludeNotBought) {
        ArrayList<LifestyleItem> items = new ArrayList<>();
        for (LifestyleItem item : FSApp.dataManager.getLifestyleHandler().lifestyle) {
            if (item.cost >= minCost && item.cost <= maxCost) {
                // With excludeBought set, only unbought items pass; with excludeNotBought set,
                // only bought ones pass; with both set, nothing is returned.
                if (!excludeBought || !isLifestyleBought(item.key)) {
                    if (!excludeNotBought || isLifestyleBought(item.key)) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Sums percentInc over the bought items and clamps the result to 0 through MAX_PERCENTAGE_INT;
     * each bought key must have an entry in the lifestyle handler.
     */
    public int getLifeStylePercent() {
        int total = 0;
        for (LifestyleType key : boughtLifestyleItems) {
            LifestyleItem item = FSApp.dataManager.getLifestyleHandler().getLifestyleForKey(key);
            total += item.percentInc;
        }
        total = Math.max(total, 0);
        total = (int) Math.min(total, GameGlobals.MAX_PERCENTAGE_INT);   // Keep to 100%
        return total;
    }

    public int getLifeStyleBoughtCount() {
        return (boughtLifestyleItems.size());
    }

    /**
     * Returns the first unbought item in the handler's list order, or null once all are bought.
     */
    public LifestyleItem getNextAvailbaleLifestyleItem() {
        for (LifestyleItem item : FSApp.dataManager.getLifestyleHandler().lifestyle) {
            if (!isLifestyleBought(item.key)) {
                return (item);
            }
        }
        return null;
    }

    public void xferList() {
        xferListed = true;
    }

    public  void xferListRemove() {
        xferListed = false;
    }

    public boolean isXferListed() {
        return xferListed;
    }

    /**
     * newGame sets the last year to the start year, so the first prize comes in the following
     * year, and claiming blocks further prizes until the year changes.
     */
    public boolean isSeasonPrizeAvialable() {
        return lastPrizeWheelYear < FSApp.userManager.userSeason.getCurrentYear();
    }

    public void seasonPrizeClaimed() {
        lastPrizeWheelYear = FSApp.userManager.userSeason.getCurrentYear();
    }

    @Override
    public boolean isRetired() {
        // The retirement age is read from gameUpgrades rather than a fixed constant.
        return (age >= FSApp.userManager.gameUpgrades.getRetirementAge());
    }

    /**
     * Sets every ability for the role (with the goalkeeper flag passed for GK) to a random level
     * between the career minimum reputation and that minimum plus STARTING_REP_MAX_INC.
     */
    public void addStartingAbilities(Context context) {
        ArrayList<String> keys = UserAbilities.listAllAbilityKeys(false, role == FootyRole.GK);
        for (String key : keys) {
            float rep = HelperMaths.randomFloat(CareerAbilityHandler.getInstance().getMinReputation(), CareerAbilityHandler.getInstance().getMinReputation() + GameGlobals.STARTING_REP_MAX_INC);
            setAbility(key, rep);
        }
    }

    /**
     * The level is truncated to int, so 12.8 becomes level 12, and progress within that level is
     * randomised between 0 and the level's maximum exp.
     */
    public void setAbility(String key, float level) {
        AbilityLevel abilityLevel = abilities.getAbility(key);
        abilityLevel.setCurrentLevel((int) level);
        abilityLevel.setCurrentExp(HelperMaths.randomInt(0, abilityLevel.getMaxExpForCurrentLevel()));
    }

    /**
     * Keeps the longer skip; a shorter request never cuts an existing one.
     */
    public void setSkipPractiseWeeks(int skipTime) {
        skipPractiseWeeks = Math.max(skipPractiseWeeks, skipTime);
    }

    /**
     * Gives each chosen ability one practisePromote and adds the list length to the practice-stars
     * stat.
     */
    public void initPractiseLevels(ArrayList<String> practiseOffAbilities) {
        for (String key : practiseOffAbilities) {
            AbilityLevel abilityLevel = abilities.getAbility(key);
            abilityLevel.practisePromote();
        }
        FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_PRACTISE_STARS, practiseOffAbilities.size());
    }

    public void mgrDropCompleteMsg() {
        FSApp.userManager.userMessages.addMessage("mgrforgive", LanguageHelper.get("MessageMgrDropOverDesc"));
    }

    public void injuryCompleteMsg() {
        FSApp.userManager.userMessages.addMessage("msg_injury", LanguageHelper.get("MessageInjuryOverDesc"));
    }

    /**
     * Sends a single message listing the display names of every promotable ability, linked to the
     * abilities screen; nothing is sent if none can be promoted.
     */
    public void addPromotableAbilitiesMsg() {
        ArrayList<String> promotableAbilities = abilities.getPromotableAbilities();
        if (promotableAbilities.size() > 0) {
            ArrayList<String> abilitiesDisplayNames = UserAbilities.getAbilityDisplayNames(promotableAbilities);
            FSApp.userManager.userMessages.addResponseMessage("msg_ability", LanguageHelper.get("Message_AbilityPromoteDesc") +"\n\n"+Helper.arrayToStringList(abilitiesDisplayNames, true, true), ResponseMsgId.MSG_RESP_NAV_ABILITY);
        }
    }

    /**
     * Runs one week of practice: an injury or skip week sends a notice and returns early;
     * otherwise each practised ability gains exp and any drug in the system adds more.
     */
    public void handlePractiseSession() {
        // Practise session
        if (isInjured()) {
            // An injured week returns before the skip counter, so skip weeks are not used up while
            // injured.
            FSApp.userManager.userMessages.addMessage("rewardnopractise", LanguageHelper.get("MessagePractiseInjuryDesc"));
            return;
        }
        if (skipPractiseWeeks > 0) {
            skipPractiseWeeks--;
            FSApp.userManager.userMessages.addMessage("rewardnopractise", LanguageHelper.get("MessageSkipPractiseDesc"));
            return;
        }
        // Add based on practise settings
        int totalExp = 0;
        int drugExp = 0;
        List<String> practiseAbilities = new ArrayList<>();
        ArrayList<String> keys = abilities.listOfAbilityKeys(false);
        for (String key : keys) {
            AbilityLevel abilityLevel = abilities.getAbility(key);
            // Each practised ability gains exp equal to its practice level, so levels 2 and 3 on
            // two abilities make a total of 5.
            if (abilityLevel.practiseLevel > 0) {
                practiseAbilities.add(UserAbilities.getAbilityDisplayName(key));
                totalExp += abilityLevel.practiseLevel;
                abilityLevel.addExp(abilityLevel.practiseLevel);
            }
        }
        // Add drug exp to randomly picked abilities
        if (isDrugsInSystem()) {
            // drug.practiseExp abilities are drawn at random and each gets one extra exp, with
            // drugExp counting the points given.
            ArrayList<String> drugKeys = abilities.listOfAbilityKeys(false);
            drugKeys = HelperMaths.pickRandomFromArray(drugKeys, drug.practiseExp);
            for (String key : drugKeys) {
                AbilityLevel ability = abilities.getAbility(key);
                practiseAbilities.add(UserAbilities.getAbilityDisplayName(key));
                drugExp++;
                ability.addExp(1);
            }
        }
        // Add message about exp
        String totalExpSummary = LanguageHelper.get("MessagePractiseSummary1Desc", Arrays.asList(totalExp + ""));
        // The drug summary replaces the plain one whenever a drug is active, then the closing text
        // is appended to either.
        if (isDrugsInSystem()) {
            totalExpSummary = LanguageHelper.get("MessagePractiseSummary2Desc", Arrays.asList(totalExp + "", drugExp + ""));
        }
        totalExpSummary += LanguageHelper.get("MessagePractiseSummary3Desc");
        FSApp.userManager.userMessages.addMessage("rewardexp", totalExpSummary);
    }

    /**
     * Advances an active drug and drops it once spent, counts the cooldown down with a stock
     * notice at zero, and introduces the chemist.
     */
    public void handleDrugsInSystem() {
        // Drugs in system
        if (isDrugsInSystem()) {
            drug.weeklyProcessing();
            // Clear the drug once it has left the system
            if (!isDrugsInSystem()) {
                drug = null;
            }
        }
        // Drugs cooldown
        if (drugCooldown > 0) {
            drugCooldown--;
            // When cooldown complete let user know
            if (drugCooldown == 0) {
                FSApp.userManager.userMessages.addResponseMessage("relate_chemist01", LanguageHelper.get("Message_DrugStockDesc"), ResponseMsgId.MSG_RESP_NAV_RELATIONSHIP);
            }
        }
        // Introduce the chemist in the year after the start year
        if (!FSApp.userManager.userRelationships.hasRelationship(RelationshipType.RELATION_CHEMIST, true)) {
            // The chemist relationship is added only during the year after the start year, and
            // only while no chemist relationship is held.
            if (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear() + 1) {
                FSApp.userManager.userRelationships.addRelationship(RelationshipPerson.buildChemist());
                FSApp.userManager.userMessages.addResponseMessage("relate_chemist01", LanguageHelper.get("Message_DrugIntroDesc"), ResponseMsgId.MSG_RESP_NAV_RELATIONSHIP);
            }
        }
    }

    /**
     * Advances the contract, warns in the last season before expiry, releases the player when the
     * contract expires, and pays the weekly wage.
     */
    public void handleContract() {
        // Contract processing
        if (currentContract != null) {
            currentContract.weeklyProcessing();
            //-- Show message if contract ending and no new contract
            int currentYear = FSApp.userManager.userSeason.getCurrentYear();
            // The warning fires only in the year before expiryYear and only in week WEEKS_IN_YEAR
            // - 4, four weeks before that year's end.
            if (currentYear == currentContract.expiryYear -1 ) {
                if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.WEEKS_IN_YEAR-4) {
                    FSApp.userManager.userMessages.addResponseMessage("contract", LanguageHelper.get("MessageContractExpiringDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
                }
            }
            // Contract has expired
            if (currentContract.isExpired()) {
                // The message reads team.teamName before leaveTeam clears the team, so this order
                // must stay.
                FSApp.userManager.userMessages.addResponseMessage("contract", LanguageHelper.get("MessageContractExpiredDesc", Arrays.asList(team.teamName)), ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
                // A zero move value means an expiry pays no sell-on bonus; the pending transfer
                // offers are also removed.
                leaveTeam(0);
                FSApp.userManager.userTransferCentre.removeAllOffers(true);
            }
            // Contract - process wage
            if (hasTeam() && currentContract.agreedWage > 0) {
                // hasTeam is checked first because currentContract is null after an expiry, and
                // the short-circuit skips reading its wage.
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_CONTRACT_WEEKLY_WAGE, currentContract.agreedWage);
                FSApp.userManager.userStats.incCurrency(GameGlobals.STATS_FINANCE_BASIC_WAGES, currentContract.agreedWage);
            }
        }
    }

    /**
     * Wage thresholds are cumulative: a wage of 60000 awards the 1K, 10K and 50K achievements.
     */
    private void checkWageAchievment(ContractOffer contractOffer) {
        if (contractOffer.agreedWage >= 1000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WAGE_1K);
        if (contractOffer.agreedWage >= 10000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WAGE_10K);
        if (contractOffer.agreedWage >= 50000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WAGE_50K);
        if (contractOffer.agreedWage >= 200000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WAGE_200K);
        if (contractOffer.agreedWage >= 400000)
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_WAGE_400K);
    }

    /**
     * Adds the injury through the base class and tells the user how many weeks it lasts.
     */
    public void addInjuryWeeksWithMsg(int injuryWeeks) {
        super.addInjuryWeeks(injuryWeeks);
        FSApp.userManager.userMessages.addMessage("msg_injury", LanguageHelper.get("MessageInjuryUserDesc", Arrays.asList(Helper.intToString(injuryWeeks))));
    }

    public void addSuspendMatchesWithMsg(int matchesToSuspend) {
        super.addSuspendMatches(matchesToSuspend);
        FSApp.userManager.userMessages.addMessage("rewardsuspend", LanguageHelper.get("MessageSuspendUserDesc", Arrays.asList(Helper.intToString(matchesToSuspend))));
    }

    public void addYellowSuspendMsg() {
        FSApp.userManager.userMessages.addMessage("cards", LanguageHelper.get("MessageSuspendYellowUserDesc"));
    }

    /**
     * Builds the 40-step cost table for the one-on-one bonus; its length also sets the top level
     * and the scale for percentages and reputation targets.
     */
    private ArrayList<Integer> get1v1Costs() {
        ArrayList<Integer> costs = new ArrayList<>(Arrays.asList(5000,
                10000, 20000, 30000, 40000, 50000, 75000,
                100000, 150000, 200000, 250000, 300000,
                350000, 400000, 450000, 500000, 750000, 1000000,
                1200000, 1400000, 1600000, 1800000, 2000000,
                2200000, 2500000, 3000000, 3500000, 4000000,
                4500000, 5000000, 5500000, 6000000, 6500000,
                7000000, 7500000, 8000000, 8500000,
                9000000, 9500000, 10000000
        ));
        return costs;
    }

    /**
     * The reputation is truncated to int before being compared with the target for the current
     * level.
     */
    public boolean is1v1BonusAvailable() {
        return (int) (getReputation()) >= get1v1BonusRepNeededForLevel(bonus1v1Lvl);
    }

    /**
     * Raises the level by one only when the reputation target is met.
     */
    public void promote1v1Bonus() {
        if (is1v1BonusAvailable()) {
            bonus1v1Lvl++;
        }
    }

    public int get1v1BonusValue() {
        return bonus1v1Lvl * PLAYER_1V1_BONUS_PER_LEVEL;
    }

    /**
     * Progress through the table as a share of MAX_PERCENTAGE: level 10 of 40 gives a quarter of
     * MAX_PERCENTAGE, cast to int.
     */
    public int get1v1BonusAsPercent() {
        return (int) (((float) bonus1v1Lvl / get1v1Costs().size()) * GameGlobals.MAX_PERCENTAGE);
    }

    /**
     * Maxed when the level equals the table length of 40.
     */
    public boolean is1v1BonusMaxed() {
        return bonus1v1Lvl == get1v1Costs().size();
    }

    /**
     * Looks up the cost for a level, returning the last entry for any level at or past the end of
     * the table.
     */
    public int get1v1BonusCostForLevel(int _bonus1v1Lvl) {
        ArrayList<Integer> costs = get1v1Costs();
        if (_bonus1v1Lvl >= costs.size()) {
            return costs.get(costs.size()-1);
        }
        return costs.get(_bonus1v1Lvl);
    }

    /**
     * Maps the level from the range 0 to the table length onto 0 to MAX_REPUTATION_LEVEL + 1 and
     * rounds, so higher levels need higher reputation.
     */
    public int get1v1BonusRepNeededForLevel(int _bonus1v1Lvl) {
        int costs = get1v1Costs().size();
        // Return where we fit in possible reputations
        return Math.round(HelperMaths.map(_bonus1v1Lvl, 0, costs, 0, GameGlobals.MAX_REPUTATION_LEVEL+1));
    }

    /**
     * Restores every saved field, decompressing and parsing object fields from Gson JSON; keys
     * added later get defaults when an older save lacks them.
     */
    public void load(FSDB fsdb, Gson gson) {
        // Team info
        favTeamsUUIDs = fsdb.getListString(PERSIST_FAV_TEAM_UUIDS_TAG);
        abilitiesSnapshot = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_ABILITIES_SNAP_TAG)), UserAbilities.class);
        abilities = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_ABILITIES_TAG)), UserAbilities.class);
        avatar = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_AVATAR)), AvatarContainer.class);
        boughtLifestyleItems = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_TAG_LIFESTYLE)), new TypeToken<List<LifestyleType>>(){}.getType());
        exp = fsdb.getFloat(PERSIST_EXP_TAG);
        skipPractiseWeeks = fsdb.getInt(PERSIST_SKIP_PRACTISE_TAG);
        drug = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_DRUG_TAG)), DrugPill.class);
        drugCooldown = fsdb.getInt(PERSIST_DRUG_COOLDOWN_TAG);
        currentContract = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_CONTRACT_TAG)), ContractOffer.class);
        userAgent = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_USER_AGENT_TAG)), UserAgent.class);
        mgrDropMatches = fsdb.getInt(PERSIST_MGR_DROPPED_WEEKS_TAG);
        xferListed = fsdb.getBoolean(PERSIST_XFER_LISTED_TAG);
        bonus1v1Lvl = fsdb.getInt(PERSIST_1V1_BONUS_TAG);
        lastPrizeWheelYear = fsdb.getInt(PERSIST_LAST_PRIZE_WHEEL_TAG);
        // Players info
        firstname = fsdb.getString(PERSIST_PERSON_FIRSTNAME_TAG);
        surname = fsdb.getString(PERSIST_PERSON_SURNAME_TAG);
        countryCode = fsdb.getString(PERSIST_PERSON_COUNTRY_CODE_TAG);
        age = fsdb.getInt(PERSIST_PERSON_AGE_TAG);
        // The loaded reputation is only a stored value; getReputation recomputes it from abilities
        // on the next read.
        reputation = fsdb.getFloat(PERSIST_REPUTATION_TAG);
        team = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_TEAM_TAG)), Team.class);
        role = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_ROLE_TAG)), FootyRole.class);
        teamID = fsdb.getInt(PERSIST_TEAMID_TAG);
        yellowCards = fsdb.getInt(PERSIST_YELLOW_TAG);
        suspendMatches = fsdb.getInt(PERSIST_SUSPEND_TAG);
        injuryWeeks = fsdb.getInt(PERSIST_INJURY_TAG);
        statAppsClub = fsdb.getInt(PERSIST_STAT_APPS_CLUB_TAG);
        statCleanSheetsClub = fsdb.getInt(PERSIST_STAT_CLEAN_SHEETS_CLUB_TAG);
        // Game stats
        statGoalsDomesticLeague = fsdb.getInt(PERSIST_STAT_GOALS_DOMESTIC_LEAGUE_TAG);
        statGoalsDomesticCup = fsdb.getInt(PERSIST_STAT_GOALS_DOMESTIC_CUP_TAG);
        statGoalsChampsLeague = fsdb.getInt(PERSIST_STAT_GOALS_CHAMPS_LEAGUE_TAG);
        statGoalsEuropaLeague = fsdb.getInt(PERSIST_STAT_GOALS_EUROPA_LEAGUE_TAG);
        statGoalsInternational = fsdb.getInt(PERSIST_STAT_GOALS_INTERNATIONAL_TAG);
        // Saves without a penalty comp duration start a fresh one
        if (fsdb.contains(PERSIST_PENALTY_COMP_TAG))
            penCompDuration = fsdb.getInt(PERSIST_PENALTY_COMP_TAG);
        else
            penCompDuration = getPenCompDuration();
        // Saves without assist stats start them at zero
        if (fsdb.contains(PERSIST_STAT_ASSISTS_DOMESTIC_LEAGUE_TAG)) {
            statAssistsDomesticLeague = fsdb.getInt(PERSIST_STAT_ASSISTS_DOMESTIC_LEAGUE_TAG);
            statAssistsDomesticCup = fsdb.getInt(PERSIST_STAT_ASSISTS_DOMESTIC_CUP_TAG);
            statAssistsChampsLeague = fsdb.getInt(PERSIST_STAT_ASSISTS_CHAMPS_LEAGUE_TAG);
            statAssistsEuropaLeague = fsdb.getInt(PERSIST_STAT_ASSISTS_EUROPA_LEAGUE_TAG);
            statAssistsInternational = fsdb.getInt(PERSIST_STAT_ASSISTS_INTERNATIONAL_TAG);
        } else {
            statAssistsDomesticLeague = 0;
            statAssistsDomesticCup = 0;
            statAssistsChampsLeague = 0;
            statAssistsEuropaLeague = 0;
            statAssistsInternational = 0;
        }

        // Runs last, so a favourites list stored as one comma-joined string is split before use.
        sbFavTeamCommaCheck();
    }

    /**
     * Handle conversion from a comma separated UUID string.
     */
    public void sbFavTeamCommaCheck() {
        // Only the first entry is checked: a list holding just "12,40" becomes ["12", "40"], while
        // an already split list is left as is.
        if (favTeamsUUIDs != null && favTeamsUUIDs.size() != 0) {
            String favTeamStr = favTeamsUUIDs.get(0);
            if (favTeamStr.contains(",")) {
                favTeamsUUIDs = new ArrayList<>(Arrays.asList(favTeamStr.split(",")));
            }
        }
    }

    /**
     * Writes each field through FSDB with the caller's editor, compressing Gson JSON for object
     * fields; the keys must match those read in load.
     */
    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        // Team info
        fsdb.putListString(PERSIST_FAV_TEAM_UUIDS_TAG, favTeamsUUIDs, editor);
        fsdb.putString(PERSIST_ABILITIES_SNAP_TAG, StringCompressUtil.compressString(gson.toJson(abilitiesSnapshot)), editor);
        fsdb.putString(PERSIST_ABILITIES_TAG, StringCompressUtil.compressString(gson.toJson(abilities)), editor);
        fsdb.putString(PERSIST_AVATAR, StringCompressUtil.compressString(gson.toJson(avatar)), editor);
        fsdb.putString(PERSIST_TAG_LIFESTYLE, StringCompressUtil.compressString(gson.toJson(boughtLifestyleItems)), editor);
        fsdb.putFloat(PERSIST_EXP_TAG, exp, editor);
        fsdb.putInt(PERSIST_SKIP_PRACTISE_TAG, skipPractiseWeeks, editor);
        fsdb.putString(PERSIST_DRUG_TAG, StringCompressUtil.compressString(gson.toJson(drug)), editor);
        fsdb.putInt(PERSIST_DRUG_COOLDOWN_TAG, drugCooldown, editor);
        fsdb.putString(PERSIST_CONTRACT_TAG, StringCompressUtil.compressString(gson.toJson(currentContract)), editor);
        fsdb.putString(PERSIST_USER_AGENT_TAG, StringCompressUtil.compressString(gson.toJson(userAgent)), editor);
        fsdb.putInt(PERSIST_MGR_DROPPED_WEEKS_TAG, mgrDropMatches, editor);
        fsdb.putBoolean(PERSIST_XFER_LISTED_TAG, xferListed, editor);
        fsdb.putInt(PERSIST_1V1_BONUS_TAG, bonus1v1Lvl, editor);
        fsdb.putInt(PERSIST_LAST_PRIZE_WHEEL_TAG, lastPrizeWheelYear, editor);
        // Player info
        fsdb.putString(PERSIST_PERSON_FIRSTNAME_TAG, firstname, editor);
        fsdb.putString(PERSIST_PERSON_SURNAME_TAG, surname, editor);
        fsdb.putString(PERSIST_PERSON_COUNTRY_CODE_TAG, countryCode, editor);
        fsdb.putInt(PERSIST_PERSON_AGE_TAG, age, editor);
        fsdb.putFloat(PERSIST_REPUTATION_TAG,reputation, editor);
        fsdb.putString(PERSIST_TEAM_TAG, StringCompressUtil.compressString(gson.toJson(team)), editor);
        fsdb.putString(PERSIST_ROLE_TAG, StringCompressUtil.compressString(gson.toJson(role)), editor);
        fsdb.putInt(PERSIST_TEAMID_TAG, teamID, editor);
        fsdb.putInt(PERSIST_YELLOW_TAG, yellowCards, editor);
        fsdb.putInt(PERSIST_SUSPEND_TAG, suspendMatches, editor);
        fsdb.putInt(PERSIST_INJURY_TAG, injuryWeeks, editor);
        fsdb.putInt(PERSIST_STAT_APPS_CLUB_TAG, statAppsClub, editor);
        fsdb.putInt(PERSIST_STAT_CLEAN_SHEETS_CLUB_TAG, statCleanSheetsClub, editor);
        // Game stats
        fsdb.putInt(PERSIST_STAT_GOALS_DOMESTIC_LEAGUE_TAG, statGoalsDomesticLeague,editor);
        fsdb.putInt(PERSIST_STAT_GOALS_DOMESTIC_CUP_TAG, statGoalsDomesticCup, editor);
        fsdb.putInt(PERSIST_STAT_GOALS_CHAMPS_LEAGUE_TAG, statGoalsChampsLeague,editor);
        fsdb.putInt(PERSIST_STAT_GOALS_EUROPA_LEAGUE_TAG, statGoalsEuropaLeague,editor);
        fsdb.putInt(PERSIST_STAT_GOALS_INTERNATIONAL_TAG, statGoalsInternational,editor);
        fsdb.putInt(PERSIST_PENALTY_COMP_TAG, penCompDuration, editor);
        fsdb.putInt(PERSIST_STAT_ASSISTS_DOMESTIC_LEAGUE_TAG, statAssistsDomesticLeague,editor);
        fsdb.putInt(PERSIST_STAT_ASSISTS_DOMESTIC_CUP_TAG, statAssistsDomesticCup, editor);
        fsdb.putInt(PERSIST_STAT_ASSISTS_CHAMPS_LEAGUE_TAG, statAssistsChampsLeague,editor);
        fsdb.putInt(PERSIST_STAT_ASSISTS_EUROPA_LEAGUE_TAG, statAssistsEuropaLeague,editor);
        fsdb.putInt(PERSIST_STAT_ASSISTS_INTERNATIONAL_TAG, statAssistsInternational,editor);
        // A marker key set to "1" at the end of every save.
        fsdb.putString("PERSIST_USER_PLAYER_SAVE", "1", editor);
    }

}
