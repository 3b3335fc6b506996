/*
 * Returns sorted copies of the game's model lists, one static method per list type and sort order.
 * Each method copies its input into a new ArrayList and sorts only that copy, so the caller's list
 * keeps its order, while the elements themselves are shared between both lists. Most comparators
 * check a chain of keys and move to the next key only on a tie, usually ending on a name so that
 * equal scores still come out in a fixed order. Where a comparator returns 0, the stable ArrayList
 * sort keeps those items in their input order. The class holds no state, so its methods can be
 * called in any order and from any thread.
 */
package com.galvitor.footballsuperstar2.Utils;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPerson;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameEntry;
import com.galvitor.footballsuperstar2.Other.domain.Contract.AgentContractClause;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.NationalTeamLoadContainer;
import com.galvitor.footballsuperstar2.Other.domain.Gamble.GambleFixture;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEvent;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchRating;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntry;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserStats;
import com.galvitor.footballsuperstar2.Other.domain.iAP.SBProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A bag of static methods with no fields; nothing here is ever instantiated or configured before
 * use.
 */
public class SortHelper {


    /**
     * Orders fixtures by ascending week number and then by ascending batch number within a week,
     * so week 3 batch 2 comes before week 4 batch 1.
     */
    public static ArrayList<FixtureEntry> sortFixtureEntryByWeekNo(ArrayList<FixtureEntry> unsorted) {
        // Copying first leaves the argument untouched; a null argument throws NullPointerException
        // from the ArrayList constructor before any sorting starts.
        ArrayList<FixtureEntry> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if(lhs.getWeekNo() < rhs.getWeekNo()){
                return -1;
            }
            if(lhs.getWeekNo() > rhs.getWeekNo()){
                return 1;
            }
            if(lhs.getBatchNo() < rhs.getBatchNo()){
                return -1;
            }
            if(lhs.getBatchNo() > rhs.getBatchNo()){
                return 1;
            }
            // Fixtures in the same week and batch compare equal, and the stable sort leaves them
            // in the order they arrived.
            return 0;
        });
        return ret;
    }

    /**
     * Sorts match reports by their fixture's title and then by home team name, both with
     * String.compareTo, which is case-sensitive and puts "Zeta" before "alpha".
     */
    public static ArrayList<MatchReport> sortMatchReportsByFixtureTitle(ArrayList<MatchReport> unsorted) {
        ArrayList<MatchReport> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            // Every report must carry a fixture with a title and a home team, because a null
            // anywhere on this path throws during the sort.
            FixtureEntry lhsf = lhs.fixture, rhsf = rhs.fixture;
            int c = lhsf.getFixtureTitle().compareTo(rhsf.getFixtureTitle());
            if (c != 0) {
                return c;
            }
            return lhsf.getHomeTeam().teamName.compareTo(rhsf.getHomeTeam().teamName);
        });
        return ret;
    }

    /**
     * Gives the order in which matches are played: week first, then fixture type, then batch, then
     * home team name. It uses the same keys as sortFixturesByPlayOrder, so reports and fixtures
     * sorted by the two methods line up.
     */
    public static ArrayList<MatchReport> sortMatchReportsByPlayOrder(ArrayList<MatchReport> unsorted) {
        ArrayList<MatchReport> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            FixtureEntry lhsf = lhs.fixture, rhsf = rhs.fixture;

            if(lhsf.getWeekNo() < rhsf.getWeekNo()){
                return -1;
            }
            if(lhsf.getWeekNo() > rhsf.getWeekNo()){
                return 1;
            }
            // Fixture types compare by their enum declaration position, so reordering that enum's
            // constants changes which competitions come first within a week.
            if(lhsf.fixtureType.ordinal() < rhsf.fixtureType.ordinal()){
                return -1;
            }
            if(lhsf.fixtureType.ordinal() > rhsf.fixtureType.ordinal()){
                return 1;
            }
            if(lhsf.getBatchNo() < rhsf.getBatchNo()){
                return -1;
            }
            if(lhsf.getBatchNo() > rhsf.getBatchNo()){
                return 1;
            }
            // Home team name is the last tie-breaker, so two reports in the same week, type and
            // batch still have a fixed order.
            return lhsf.getHomeTeam().teamName.compareTo(rhsf.getHomeTeam().teamName);

        });
        return ret;
    }

    /**
     * Places MG entries first, then the others by the number FootyRole.getRoleInt gives each role,
     * smallest first, with surname settling players who share a role.
     */
    public static ArrayList<FootyPlayer> sortFootyPlayerByRole(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            // MG is checked before the role order so that MG entries come first whatever
            // getRoleInt returns for them. Two MG entries are ordered like any other pair.
            if (lhs.role == FootyRole.MG && rhs.role != FootyRole.MG) {
                return -1;
            }
            if (rhs.role == FootyRole.MG && lhs.role != FootyRole.MG) {
                return 1;
            }
            // Roles are ranked by getRoleInt here, not by enum position as in
            // sortFootyPersonByRole, so the two methods can order the same roles differently.
            if (FootyRole.getRoleInt(lhs.role) < FootyRole.getRoleInt(rhs.role)) {
                return -1;
            }
            if (FootyRole.getRoleInt(lhs.role) > FootyRole.getRoleInt(rhs.role)) {
                return 1;
            }
            // Surname comparison is case-sensitive, and a null surname throws once two players
            // with equal role rank meet.
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Sorts players by surname alone, A to Z, by case-sensitive String order; players with the
     * same surname keep their input order.
     */
    public static ArrayList<FootyPlayer> sortPlayerBySurname(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(o -> o.surname));
        return ret;
    }

    /**
     * Sorts players by the string getName returns, in ascending String order; a null name throws
     * NullPointerException from Comparator.comparing.
     */
    public static ArrayList<FootyPlayer> sortPlayerByName(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(o -> o.getName()));
        return ret;
    }

    /**
     * Passing rhs before lhs to Float.compare reverses the order, so the highest reputation comes
     * first, for example 7.5 before 3.0. Float.compare ranks NaN above every number, so a NaN
     * reputation would land at the front.
     */
    public static ArrayList<FootyManager> sortFootyManagerByReputation(ArrayList<FootyManager> unsorted) {
        ArrayList<FootyManager> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> Float.compare(rhs.getReputation(), lhs.getReputation()));
        return ret;
    }

    /**
     * Same descending reputation order as the manager version, applied to players.
     */
    public static ArrayList<FootyPlayer> sortFootyPlayerByReputation(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> Float.compare(rhs.getReputation(), lhs.getReputation()));
        return ret;
    }

    /**
     * Same descending reputation order for the base person type, so a mixed list of players and
     * managers can be ranked together.
     */
    public static ArrayList<FootyPerson> sortFootyPersonByReputation(ArrayList<FootyPerson> unsorted) {
        ArrayList<FootyPerson> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> Float.compare(rhs.getReputation(), lhs.getReputation()));
        return ret;
    }

    /**
     * Highest valuation first; Integer.compare is used instead of subtracting the values, so large
     * valuations cannot overflow and flip the sign.
     */
    public static ArrayList<FootyPlayer> sortFootyPlayerByValue(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> Integer.compare(rhs.getValuation(), lhs.getValuation()));
        return ret;
    }

    /**
     * Sorts ability keys by the display names UserAbilities maps them to, while the list still
     * holds the keys. Two keys with the same display name keep their input order.
     */
    public static ArrayList<String> sortAbilityKeysByDisplayName(ArrayList<String> unsorted) {
        ArrayList<String> ret = new ArrayList<>(unsorted);
        ret.sort((abilityKey1, abilityKey2) -> {
            String key1 = UserAbilities.getAbilityDisplayName(abilityKey1);
            String key2 = UserAbilities.getAbilityDisplayName(abilityKey2);

            // A null display name for the left key would throw here, so every key in the list must
            // map to a name.
            int cmp = key1.compareTo(key2);

            return cmp;
        });
        return ret;
    }

    /**
     * Puts fixtures in play order: week, then fixture type by enum position, then batch, then home
     * team name, all ascending.
     */
    public static ArrayList<FixtureEntry> sortFixturesByPlayOrder(ArrayList<FixtureEntry> unsorted) {
        ArrayList<FixtureEntry> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {

            if (lhs.getWeekNo() < rhs.getWeekNo()) {
                return -1;
            }
            if (lhs.getWeekNo() > rhs.getWeekNo()) {
                return 1;
            }
            if (lhs.fixtureType.ordinal() < rhs.fixtureType.ordinal()) {
                return -1;
            }
            if (lhs.fixtureType.ordinal() > rhs.fixtureType.ordinal()) {
                return 1;
            }
            if (lhs.getBatchNo() < rhs.getBatchNo()) {
                return -1;
            }
            if (lhs.getBatchNo() > rhs.getBatchNo()) {
                return 1;
            }
            return lhs.getHomeTeam().teamName.compareTo(rhs.getHomeTeam().teamName);
        });
        return ret;
    }

    /**
     * Ranks players by Champions League goals, most first, with ties broken by surname A to Z. For
     * example, 5 goals comes before 3, and two players on 4 goals are ordered by surname.
     */
    public static ArrayList<FootyPlayer> sortPlayersByChampsLeagueGoals(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            // A null element fails instanceof, so when a null is compared with a player the null
            // is sorted after it. The domestic goal methods place it before instead.
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statGoalsChampsLeague > rhs.statGoalsChampsLeague) {
                return -1;
            }
            if (lhs.statGoalsChampsLeague < rhs.statGoalsChampsLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same scheme as the Champions League method, keyed on international goals: most goals first,
     * then surname.
     */
    public static ArrayList<FootyPlayer> sortPlayersByInternationalGoals(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statGoalsInternational > rhs.statGoalsInternational) {
                return -1;
            }
            if (lhs.statGoalsInternational < rhs.statGoalsInternational) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same scheme again, keyed on Europa League goals, with nulls compared against players sorted
     * after them.
     */
    public static ArrayList<FootyPlayer> sortPlayersByEuropaLeagueGoals(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statGoalsEuropaLeague > rhs.statGoalsEuropaLeague) {
                return -1;
            }
            if (lhs.statGoalsEuropaLeague < rhs.statGoalsEuropaLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Builds a league table order: points, then goal difference, goals scored, goals conceded,
     * wins and finally team name.
     */
    public static ArrayList<LeagueEntry> sortLeagueEntries(ArrayList<LeagueEntry> unsorted) {
        ArrayList<LeagueEntry> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (lhs.points > rhs.points) {
                return -1;
            }
            if (lhs.points < rhs.points) {
                return 1;
            }
            // Goal difference is worked out on the spot rather than stored. With 20 scored and 12
            // conceded it is +8, which ranks above a side on the same points with +5.
            int lhsGd = lhs.goalsFor - lhs.goalsAgainst;
            int rhsGd = rhs.goalsFor - rhs.goalsAgainst;
            if (lhsGd > rhsGd) {
                return -1;
            }
            if (lhsGd < rhsGd) {
                return 1;
            }
            // Among teams level on points and difference, the team that scored more ranks higher,
            // so 25 for and 17 against beats 20 for and 12 against.
            if (lhs.goalsFor > rhs.goalsFor) {
                return -1;
            }
            if (lhs.goalsFor < rhs.goalsFor) {
                return 1;
            }
            // Fewer goals conceded ranks higher, which is the reverse of the comparisons above it.
            if (lhs.goalsAgainst < rhs.goalsAgainst) {
                return -1;
            }
            if (lhs.goalsAgainst > rhs.goalsAgainst) {
                return 1;
            }
            // More wins ranks higher when all goal figures match.
            if (lhs.won > rhs.won) {
                return -1;
            }
            if (lhs.won < rhs.won) {
                return 1;
            }
            // Team name gives the final order, so the table has a fixed order even when every
            // number is equal.
            return lhs.getTeam().teamName.compareTo(rhs.getTeam().teamName);
        });
        return ret;
    }

    /**
     * Sorts regions by ascending country code; Comparator.comparing throws if any code is null.
     */
    public static ArrayList<Region> sortRegionsByCountryCode(ArrayList<Region> unsorted) {
        ArrayList<Region> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(lhs -> lhs.countryCode));
        return ret;
    }

    /**
     * Orders match events by their time value, earliest first. Events with equal times keep their
     * input order, so events added in sequence for the same minute stay in sequence.
     */
    public static ArrayList<MatchEvent> sortMatchEventsByTime(ArrayList<MatchEvent> unsorted) {
        ArrayList<MatchEvent> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(lhs -> lhs.time));
        return ret;
    }

    /**
     * Plain ascending, case-sensitive String order; a null element throws when it is compared.
     */
    public static ArrayList<String> sortStringsAlphabetically(ArrayList<String> unsorted) {
        ArrayList<String> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            return lhs.compareTo(rhs);
        });
        return ret;
    }

    /**
     * Sorts stat entries by the display name UserStats gives each one rather than by any field of
     * the entry.
     */
    public static ArrayList<StatEntry> sortStatByDisplayName(ArrayList<StatEntry> unsorted) {
        ArrayList<StatEntry> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(lhs -> UserStats.getStatEntryDisplayName(lhs)));
        return ret;
    }

    /**
     * Lists boots from most to least expensive, and among boots of equal cost, higher quality
     * percent first.
     */
    public static ArrayList<EquipmentBoot> sortEquipmentBootsByCost(ArrayList<EquipmentBoot> unsorted){
        ArrayList<EquipmentBoot> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if(lhs.cost > rhs.cost){
                return -1;
            }
            if(lhs.cost < rhs.cost){
                return 1;
            }
            // Quality is read only for boots of equal cost, since any cost difference has already
            // returned.
            float lhsQ = lhs.getQualityPercent();
            float rhsQ = rhs.getQualityPercent();
            if(lhsQ > rhsQ){
                return -1;
            }
            if(lhsQ < rhsQ){
                return 1;
            }
            else return 0;
        });
        return ret;
    }

    /**
     * Same ordering as the boot method, applied to pads: cost descending, then quality percent
     * descending.
     */
    public static ArrayList<EquipmentPad> sortEquipmentPadsByCost(ArrayList<EquipmentPad> unsorted) {
        ArrayList<EquipmentPad> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if(lhs.cost > rhs.cost){
                return -1;
            }
            if(lhs.cost < rhs.cost){
                return 1;
            }
            float lhsQ = lhs.getQualityPercent();
            float rhsQ = rhs.getQualityPercent();
            if(lhsQ > rhsQ){
                return -1;
            }
            if(lhsQ < rhsQ){
                return 1;
            }
            else return 0;
        });
        return ret;
    }

    /**
     * Cheapest product first, comparing prices as floats. Products at the same price are ordered
     * by localized title in reverse, Z to A.
     */
    public static ArrayList<SBProduct> sortSBProductsByCost(ArrayList<SBProduct> unsorted) {
        ArrayList<SBProduct> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if(lhs.price.floatValue() < rhs.price.floatValue()){
                return -1;
            }
            if(lhs.price.floatValue() > rhs.price.floatValue()){
                return 1;
            }
            // rhs is compared with lhs here, which reverses the title order for equal prices only.
            return rhs.localizedTitle.compareTo(lhs.localizedTitle);
        });
        return ret;
    }

    /**
     * Sorts agent contract clauses by the title UserAgent.getTitle gives for each clause's agent
     * skill. Clauses sharing a skill get the same title and keep their input order.
     */
    public static ArrayList<AgentContractClause> sortAgentClausesByTitleName(ArrayList<AgentContractClause> unsorted){
        ArrayList<AgentContractClause> ret = new ArrayList<>(unsorted);

        ret.sort((lhs, rhs) -> {
            String lString = UserAgent.getTitle(lhs.agentSkill);
            String rString = UserAgent.getTitle(rhs.agentSkill);
            return lString.compareTo(rString);
        });
        return ret;
    }

    /**
     * Sorts agent clauses by the description string UserAgent.getDesc returns for each one,
     * ascending.
     */
    public static ArrayList<AgentClause> sortAgentClauseByDesc(ArrayList<AgentClause> unsorted) {
        ArrayList<AgentClause> ret = new ArrayList<>(unsorted);

        ret.sort(Comparator.comparing(o -> UserAgent.getDesc(o)));
        return ret;
    }

    /**
     * Groups relationships by the text Helper.relationToString gives for their relation type.
     * People of the same type keep their input order among themselves.
     */
    public static ArrayList<RelationshipPerson> sortRelationshipsByDisplayName(ArrayList<RelationshipPerson> unsorted) {
        ArrayList<RelationshipPerson> ret = new ArrayList<>(unsorted);

        ret.sort(Comparator.comparing(o -> Helper.relationToString(o.rType)));
        return ret;
    }

    /**
     * Orders gamble fixtures by the week and batch of the fixture each one wraps, matching
     * sortFixtureEntryByWeekNo for plain fixtures.
     */
    public static ArrayList<GambleFixture> sortGambleFixtureEntryByWeekNo(ArrayList<GambleFixture> unsorted) {
        ArrayList<GambleFixture> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            FixtureEntry lhsFixture = lhs.getFixture();
            FixtureEntry rhsFixture = rhs.getFixture();

            if(lhsFixture.getWeekNo() < rhsFixture.getWeekNo()){
                return -1;
            }
            if(lhsFixture.getWeekNo() > rhsFixture.getWeekNo()){
                return 1;
            }
            if(lhsFixture.getBatchNo() < rhsFixture.getBatchNo()){
                return -1;
            }
            if(lhsFixture.getBatchNo() > rhsFixture.getBatchNo()){
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Ranks teams by reputation, highest first, breaking ties by team name A to Z.
     */
    public static ArrayList<Team> sortTeamsByReputation(ArrayList<Team> unsorted){
        ArrayList<Team> ret = new ArrayList<>(unsorted);
        List<String> error = new ArrayList<>();

        // Collects uuids up to the first null entry; the list is not used afterwards
        for (Team t : unsorted) {
            if (t == null) {
                break;
            }
            error.add(t.uuid);
        }

        // A null element stops the loop above without an error, but it still reaches this
        // comparator and throws when its reputation is read.
        ret.sort((lhs, rhs) -> {

            if(lhs.getReputation() > rhs.getReputation()){
                return -1;
            }
            if(lhs.getReputation() < rhs.getReputation()){
                return 1;
            }
            return lhs.teamName.compareTo(rhs.teamName);
        });
        return ret;
    }

    /**
     * Sorts contract offers by the name of the interested team, A to Z; offers from the same team
     * keep their input order.
     */
    public static ArrayList<ContractOffer> sortContractOfferByTeamName(ArrayList<ContractOffer> unsorted){
        ArrayList<ContractOffer> ret = new ArrayList<>(unsorted);

        ret.sort(Comparator.comparing(o -> o.getInterestedTeam().teamName));
        return ret;
    }

    /**
     * Sorts countries by name in ascending, case-sensitive String order.
     */
    public static ArrayList<Country> sortCountriesByName(ArrayList<Country> unsorted) {
        ArrayList<Country> ret = new ArrayList<>(unsorted);

        ret.sort(Comparator.comparing(o -> o.name));
        return ret;
    }

    /**
     * Highest match rating first; equal ratings return 0 and so keep their input order.
     */
    public static ArrayList<MatchRating> sortMatchRatingsByRating(ArrayList<MatchRating> unsorted) {
        ArrayList<MatchRating> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if(lhs.rating > rhs.rating){
                return -1;
            }
            if(lhs.rating < rhs.rating){
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Sorts response actions by the string getTitleString returns, ascending.
     */
    public static ArrayList<ResponseAction> sortResponseActionsByDisplayName(ArrayList<ResponseAction> unsorted) {
        ArrayList<ResponseAction> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(o -> o.getTitleString()));
        return ret;
    }

    /**
     * Ranks players by domestic league goals, most first, then surname A to Z.
     */
    public static ArrayList<FootyPlayer> sortPlayersByDomesticLeagueGoals(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            // Here a null element compared with a player is placed before it, the opposite of the
            // European, international and assist methods.
            if (!(lhs instanceof FootyPlayer)) {
                return -1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return 1;
            }
            if (lhs.statGoalsDomesticLeague > rhs.statGoalsDomesticLeague) {
                return -1;
            }
            if (lhs.statGoalsDomesticLeague < rhs.statGoalsDomesticLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same as the domestic league method but keyed on domestic cup goals, with nulls compared
     * against players again placed before them.
     */
    public static ArrayList<FootyPlayer> sortPlayersByDomesticCupGoals(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return -1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return 1;
            }
            if (lhs.statGoalsDomesticCup > rhs.statGoalsDomesticCup) {
                return -1;
            }
            if (lhs.statGoalsDomesticCup < rhs.statGoalsDomesticCup) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Sorts teams by the country name of their league's region. The parameter is an untyped
     * ArrayList, so each element is read as a Team and must be one, and each team needs a league
     * and region or the sort throws.
     */
    public static ArrayList<Team> sortTeamsByRegionName(ArrayList unsorted) {
        ArrayList<Team> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(lhs -> lhs.league.getRegion().countryName));
        return ret;
    }

    /**
     * Sorts teams by name, A to Z, using case-sensitive String order.
     */
    public static ArrayList<Team> sortTeamsByName(ArrayList<Team> unsorted) {
        ArrayList<Team> ret = new ArrayList<>(unsorted);
        ret.sort(Comparator.comparing(lhs -> lhs.teamName));
        return ret;
    }

    /**
     * Ranks player-of-season candidates by vote count, highest first, with ties broken by the
     * player's surname.
     */
    public static ArrayList<SBPair> sortPlayerOfSeasonByVotes(ArrayList<SBPair> unsorted) {
        ArrayList<SBPair> ret = new ArrayList<>(unsorted);

        ret.sort((lhs, rhs) -> {
            // Votes are held as text in left and parsed each time, so they compare as numbers:
            // "100" beats "20", although "20" would come first as a string. Non-numeric text
            // throws NumberFormatException.
            int lhsS = Integer.parseInt(lhs.left);
            int rhsS = Integer.parseInt(rhs.left);
            if(lhsS > rhsS){
                return -1;
            }
            if(lhsS < rhsS){
                return 1;
            }

            return lhs.player.surname.compareTo(rhs.player.surname);
        });

        return ret;
    }

    /**
     * Best season performance percent first; equal percentages keep their input order.
     */
    public static ArrayList<FootyPlayer> sortPlayersBySeasonPerformance(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            float lhsS = lhs.getSeasonPerformancePercent();
            float rhsS = rhs.getSeasonPerformancePercent();
            if(lhsS > rhsS){
                return -1;
            }
            if(lhsS < rhsS){
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Returns the integers largest first. An ascending sort followed by a reversal turns [3, 1, 2]
     * into [1, 2, 3] and then [3, 2, 1]. A null element makes the natural-order sort throw.
     */
    public static ArrayList<Integer> sortNSNumbers(ArrayList<Integer> unsorted) {
        ArrayList<Integer> ret = new ArrayList<>(unsorted);

        Collections.sort(ret);
        Collections.reverse(ret);

        return ret;
    }

    /**
     * Same MG-first rule as sortFootyPlayerByRole, but the other roles are ranked by FootyRole
     * enum declaration order instead of getRoleInt.
     */
    public static ArrayList<FootyPerson> sortFootyPersonByRole(ArrayList<FootyPerson> unsorted) {
        ArrayList<FootyPerson> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            // As in the player version, MG beats any other role before enum position is consulted.
            if (lhs.role == FootyRole.MG && rhs.role != FootyRole.MG) {
                return -1;
            }
            if (rhs.role == FootyRole.MG && lhs.role != FootyRole.MG) {
                return 1;
            }
            if (lhs.role.ordinal() < rhs.role.ordinal()) {
                return -1;
            }
            if (lhs.role.ordinal() > rhs.role.ordinal()) {
                return 1;
            }
            // Surname settles people who share a role, in case-sensitive order.
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Sorts teams by uuid read as an integer, smallest first.
     */
    public static ArrayList<Team> sortTeamsByUUID(ArrayList<Team> unsorted) {
        ArrayList<Team> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {

            // Parsing gives numeric order, so uuid "9" precedes "10", while a string comparison
            // would put "10" first. A uuid that is not a valid int throws NumberFormatException.
            if (Integer.parseInt(lhs.uuid) < Integer.parseInt(rhs.uuid)) {
                return -1;
            }
            if (Integer.parseInt(lhs.uuid) > Integer.parseInt(rhs.uuid)) {
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Same numeric uuid ordering as for teams, applied to players; equal uuids keep their input
     * order.
     */
    public static ArrayList<FootyPlayer> sortPeopleByUUID(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {

            if (Integer.parseInt(lhs.uuid) < Integer.parseInt(rhs.uuid)) {
                return -1;
            }
            if (Integer.parseInt(lhs.uuid) > Integer.parseInt(rhs.uuid)) {
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Same numeric uuid ordering, applied to managers.
     */
    public static ArrayList<FootyManager> sortManagerByUUID(ArrayList<FootyManager> unsorted) {
        ArrayList<FootyManager> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {

            if (Integer.parseInt(lhs.uuid) < Integer.parseInt(rhs.uuid)) {
                return -1;
            }
            if (Integer.parseInt(lhs.uuid) > Integer.parseInt(rhs.uuid)) {
                return 1;
            }
            return 0;
        });
        return ret;
    }

    /**
     * Ranks hall of fame entries by reputation, highest first, with ties broken by player name A
     * to Z.
     */
    public static ArrayList<HallOfFameEntry> sortHallOfFameByRep(ArrayList<HallOfFameEntry> unsorted) {
        ArrayList<HallOfFameEntry> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (lhs.reputation > rhs.reputation) {
                return -1;
            }
            if (lhs.reputation < rhs.reputation) {
                return 1;
            }

            return lhs.playerName.compareTo(rhs.playerName);
        });
        return ret;
    }

    /**
     * Ranks players by domestic league assists, most first, then surname. Nulls compared with
     * players sort after them, unlike the domestic goal methods.
     */
    public static ArrayList<FootyPlayer> sortPlayersByDomesticLeagueAssists(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statAssistsDomesticLeague > rhs.statAssistsDomesticLeague) {
                return -1;
            }
            if (lhs.statAssistsDomesticLeague < rhs.statAssistsDomesticLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same assist ranking keyed on domestic cup assists.
     */
    public static ArrayList<FootyPlayer> sortPlayersByDomesticCupAssists(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statAssistsDomesticCup > rhs.statAssistsDomesticCup) {
                return -1;
            }
            if (lhs.statAssistsDomesticCup < rhs.statAssistsDomesticCup) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same assist ranking keyed on Champions League assists.
     */
    public static ArrayList<FootyPlayer> sortPlayersByChampsLeagueAssists(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statAssistsChampsLeague > rhs.statAssistsChampsLeague) {
                return -1;
            }
            if (lhs.statAssistsChampsLeague < rhs.statAssistsChampsLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same assist ranking keyed on international assists.
     */
    public static ArrayList<FootyPlayer> sortPlayersByInternationalAssists(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statAssistsInternational > rhs.statAssistsInternational) {
                return -1;
            }
            if (lhs.statAssistsInternational < rhs.statAssistsInternational) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Same assist ranking keyed on Europa League assists.
     */
    public static ArrayList<FootyPlayer> sortPlayersByEuropaLeagueAssists(ArrayList<FootyPlayer> unsorted) {
        ArrayList<FootyPlayer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (!(lhs instanceof FootyPlayer)) {
                return 1;
            }
            if (!(rhs instanceof FootyPlayer)) {
                return -1;
            }
            if (lhs.statAssistsEuropaLeague > rhs.statAssistsEuropaLeague) {
                return -1;
            }
            if (lhs.statAssistsEuropaLeague < rhs.statAssistsEuropaLeague) {
                return 1;
            }
            return lhs.surname.compareTo(rhs.surname);
        });
        return ret;
    }

    /**
     * Orders national team containers by rank ascending, so rank 1 comes first; equal ranks keep
     * their input order.
     */
    public static ArrayList<NationalTeamLoadContainer> sortNationalTeamContainerByRank(ArrayList<NationalTeamLoadContainer> unsorted) {
        ArrayList<NationalTeamLoadContainer> ret = new ArrayList<>(unsorted);
        ret.sort((lhs, rhs) -> {
            if (lhs.rank < rhs.rank) {
                return -1;
            }
            if (lhs.rank > rhs.rank) {
                return 1;
            }
            return 0;
        });
        return ret;
    }
}
