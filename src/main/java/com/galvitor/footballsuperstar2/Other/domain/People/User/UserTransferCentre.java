/*
 * Keeps the user player's pending contract offers, both renewals from the current club and
 * transfer offers from other teams, in one list. Each week, weeklyProcessing ages the offers,
 * drops non-renewal offers once the window shuts for a contracted player, may add a renewal and a
 * new transfer offer, then removes expired ones and posts agent messages. The allow methods run
 * their checks in a fixed order and return the first matching outcome enum, so the earlier checks
 * decide which reason is reported. The offer list is saved and loaded as compressed Gson JSON
 * under a single key.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.Enums.ContractTerminateOutcome;
import com.galvitor.footballsuperstar2.Enums.RenewalStatus;
import com.galvitor.footballsuperstar2.Enums.SquadStatus;
import com.galvitor.footballsuperstar2.Enums.TransferListOutcome;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatClubHistory;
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

public class UserTransferCentre {

    /**
     * Key under which save writes the compressed JSON of transferOffers and from which load reads
     * it back.
     */
    public static final String PERSIST_TRANSFER_OFFERS = "UserTransferCentre.transferOffers";

    // Offers a renewal from the current club unless one is already pending
    public Runnable offerManualRenewal = new Runnable() {
        @Override
        public void run() {
            UserPlayer userPlayer = FSApp.userManager.userPlayer;
            if (!newContractAlreadyOffered(userPlayer)) {
                transferOffers.add(new ContractOffer(userPlayer.team));
                msgRenewalOffered();
            }
        }
    };

    // Persisted
    public ArrayList<ContractOffer> transferOffers = new ArrayList<>();

    /**
     * The order matters. Offers are aged before the expiry check. Closure cleanup runs before
     * handleTransferOffers, so getExcludedTeams sees only the offers that survived, and a renewal
     * added this week already counts when teams are excluded.
     */
    public void weeklyProcessing() {
        for (ContractOffer transferOffer : transferOffers)
            transferOffer.weeklyProcessing();

        handleXferWindowClosure();

        handleContractRenewal();

        handleTransferOffers();

        handleExpireOffers();
    }

    /**
     * With false, only non-renewal offers are dropped and the club's renewal stays. Matches are
     * collected first and removed afterwards, because removing from an ArrayList inside a for-each
     * loop throws ConcurrentModificationException.
     */
    public void removeAllOffers(boolean includeRenewalOffers) {
        if(includeRenewalOffers) {
            transferOffers.clear();
        } else {
            // Remove transfer offers
            ArrayList<ContractOffer> offersToRemove = new ArrayList<>();
            for (ContractOffer transferOffer : transferOffers) {
                if (!transferOffer.isRenewal())
                    offersToRemove.add(transferOffer);
            }
            transferOffers.removeAll(offersToRemove);
        }
    }

    /**
     * The checks run in order. Example: the user has reputation 78 and the next-best teammate 72,
     * so 78 - 72 = 6 > 5 and the result is XFER_LIST_OUTGROWN_CLUB even for an essential player.
     * Otherwise essential or first-team players get TOO_GOOD, and contracts under 40% complete get
     * TOO_SOON.
     */
    public TransferListOutcome allowTransferList() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;
        ArrayList<FootyPlayer> sortedPlayers = SortHelper.sortFootyPlayerByReputation(userPlayer.team.getPlayers());
        if(sortedPlayers.get(0) == userPlayer) {
            if(sortedPlayers.get(0).getReputation() - sortedPlayers.get(1).getReputation() > 5)
                return TransferListOutcome.XFER_LIST_OUTGROWN_CLUB;
        }
        SquadStatus squadStatus = userPlayer.team.getSquadStatusForPlayer(userPlayer);
        if (squadStatus == SquadStatus.SQUAD_STATUS_ESSENTIAL
                || squadStatus == SquadStatus.SQUAD_STATUS_FIRST_TEAM) {
            return TransferListOutcome.XFER_LIST_TOO_GOOD;
        }

        if (userPlayer.currentContract.getPercentCompleted() < 0.40f)
            return TransferListOutcome.XFER_LIST_TOO_SOON;

        return TransferListOutcome.XFER_LIST_OK;
    }

    /**
     * Only backup-status players are refused; every other squad status may come off the list.
     */
    public boolean allowTransferListRemoval() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;
        SquadStatus squadStatus = userPlayer.team.getSquadStatusForPlayer(userPlayer);
        if (squadStatus == SquadStatus.SQUAD_STATUS_BACKUP)
            return false;
        return true;
    }

    /**
     * The first failing check decides the status. newContractInHuff can also clear the cool-down
     * as a side effect of this call.
     */
    public RenewalStatus allowManualRenewal() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;
        if (newContractAlreadyOffered(userPlayer))
            return RenewalStatus.CONTRACT_RENEWAL_ALREADY_OFFERED;

        if (newContractInHuff(userPlayer))
            return RenewalStatus.CONTRACT_RENEWAL_HUFF;

        if (userPlayer.isXferListed())
            return RenewalStatus.CONTRACT_RENEWAL_XFER_LISTED;

        if (!newContractTimeOkManual(userPlayer))
            return RenewalStatus.CONTRACT_RENEWAL_TOO_SOON;

        if (!newContractClubWantToOffer(userPlayer))
            return RenewalStatus.CONTRACT_RENEWAL_NO;

        return RenewalStatus.CONTRACT_RENEWAL_OK;
    }

    /**
     * The first matching check wins. Squad-status players are blocked only after more than 5 club
     * appearances, so 5 appearances still passes that check. Termination is also blocked before
     * 60% of the contract, in weeks 1 to 12 of the year, and whenever agreedFee is positive.
     */
    public ContractTerminateOutcome allowContractTerminate() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;

        SquadStatus squadStatus = userPlayer.team.getSquadStatusForPlayer(userPlayer);
        if (squadStatus == SquadStatus.SQUAD_STATUS_ESSENTIAL
                || squadStatus == SquadStatus.SQUAD_STATUS_FIRST_TEAM) {
            return ContractTerminateOutcome.CTR_TERMINATE_FIRST_TEAM;
        }

        if (squadStatus == SquadStatus.SQUAD_STATUS_SQUAD
                && userPlayer.statAppsClub > 5) {
            return ContractTerminateOutcome.CTR_TERMINATE_SQUAD_PLAYER;
        }

        if (userPlayer.currentContract.getPercentCompleted() < 0.60f)
            return ContractTerminateOutcome.CTR_TERMINATE_TOO_SOON;

        if (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() <= 12)
            return ContractTerminateOutcome.CTR_TERMINATE_NEW_SEASON;

        if (userPlayer.currentContract.agreedFee > 0)
            return ContractTerminateOutcome.CTR_TERMINATE_COST_MONEY;

        return ContractTerminateOutcome.CTR_TERMINATE_OK;
    }

    /**
     * Applies only to players with a team. A free agent keeps every offer out of window, and
     * renewal offers are kept in every case.
     */
    public void handleXferWindowClosure() {

        // Only free agents can post offers now
        if (transferOffers.size() > 0 && !FSApp.userManager.userSeason.isTransferWindowOpen()
                && FSApp.userManager.userPlayer.hasTeam()) {
            removeAllOffers(false);
        }

    }

    /**
     * An offer is removed once its autoDeleteWeeks is 0. The expiry message is skipped for
     * wage-declined offers. An expired renewal calls renewalGoInHuff on the current contract.
     * Removal is deferred until after the loop for the same iteration reason as in
     * removeAllOffers.
     */
    public void handleExpireOffers() {
        ArrayList<ContractOffer> offersToRemove = new ArrayList<>();
        for (ContractOffer transferOffer : transferOffers) {
            if (transferOffer.autoDeleteWeeks == 0) {
                offersToRemove.add(transferOffer);

                if(!transferOffer.isWageDeclined())
                    FSApp.userManager.userMessages.addMessage("agent",
                            LanguageHelper.get("Message_OfferExpireDesc", Arrays.asList(transferOffer.getInterestedTeam().teamName)));

                if (transferOffer.isRenewal()) {
                    FSApp.userManager.userPlayer.currentContract.renewalGoInHuff();
                }

            }
        }
        transferOffers.removeAll(offersToRemove);
    }

    /**
     * At most one team is approached per week. Interested teams are found by reputation, narrowed
     * by what they can pay, and then one is drawn at random. A declined fee is only announced and
     * the offer is not stored, so that team is not excluded in later weeks.
     */
    public void handleTransferOffers() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;

        boolean isFreeAgent = FSApp.userManager.userPlayer.isFreeAgent();
        if (!transferTimeOk(userPlayer))
            return;

        if (weeklyTransferOfferChance()) {
            // Excludes teams already offering and the current club. For a free agent it also
            // excludes the most recent club in the history.
            ArrayList<Team> excludedTeamsNorm = getExcludedTeams(true, isFreeAgent);
            int minTeams = HelperMaths.randomInt(3, 7); // Desired
            ArrayList<Team> favTeams = FSApp.userManager.userPlayer.getAllFavTeams();
            ArrayList<Team> bestInterestedTeams = getAllInterestedTeams(userPlayer.getReputation(), excludedTeamsNorm, minTeams, favTeams);

            // User may have lots of interested teams, so narrow this down by who can afford
            int valuation = userPlayer.isFreeAgent() ? 0 : userPlayer.getValuation();
            int maxTeams = HelperMaths.randomInt(1, 3);
            bestInterestedTeams = filterInterestedTeams(bestInterestedTeams,
                    valuation, userPlayer.countryCode, maxTeams, favTeams);

            // OK now pick a team from the filtered list above
            ArrayList<Team> teamToMake = (ArrayList<Team>) HelperMaths.pickRandomFromArray(bestInterestedTeams, 1);
            ContractOffer offer = new ContractOffer(teamToMake.get(0));
            if(offer.isFeeAccepted()) {
                transferOffers.add(offer);
                if(userPlayer.isFreeAgent())
                    msgTransferOfferFree(offer.getInterestedTeam());
                else
                    msgTransferOfferAccepted(offer.getInterestedTeam(), offer.agreedFee);
            } else {
                msgTransferOfferDeclined(offer.getInterestedTeam(), offer.agreedFee);
            }
        }
    }

    /**
     * Listed players use the 0.27 chance. Essential players at clubs with reputation under 90 get
     * 0.22 instead of 0.15. Without a team, week 6 of the start year always succeeds; otherwise
     * the chance is 0.40.
     */
    public boolean weeklyTransferOfferChance() {
        if (FSApp.userManager.userPlayer.hasTeam()) {
            if (FSApp.userManager.userPlayer.isXferListed())
                return HelperMaths.percentChance(0.27f);

            Team userClub = FSApp.userManager.userPlayer.team;
            float squadChance = 0.15f;
            if (userClub.getReputation() < 90 && userClub.getSquadStatusForPlayer(FSApp.userManager.userPlayer) == SquadStatus.SQUAD_STATUS_ESSENTIAL) {
                squadChance = 0.22f;
            }

            return HelperMaths.percentChance(squadChance);
        }
        else {
            if (FSApp.userManager.userSeason.getCurrentYear() == GameFactory.getStartYear()
                    && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 6) {
                // Give all players at least one offer at beginning of game
                return true;
            } else  {
                return HelperMaths.percentChance(0.40f);
            }
        }
    }

    /**
     * Teams can appear twice, for example if the current club already has a renewal in the list;
     * callers only use the result with removeAll, where duplicates are harmless.
     */
    public ArrayList<Team> getExcludedTeams(boolean includeCurrentClub, boolean includeFreeAgentClub) {
        ArrayList<Team> excludedTeams = new ArrayList<>();

        // Teams that already made an offer
        for (ContractOffer transferOffer : transferOffers)
            excludedTeams.add(transferOffer.getInterestedTeam());

        if (includeCurrentClub && FSApp.userManager.userPlayer.hasTeam())
            excludedTeams.add(FSApp.userManager.userPlayer.team);

        // DON'T GO BACK TO PREVIOUS CLUB IF RELEASED RECENTLY
        if (includeFreeAgentClub && FSApp.userManager.userPlayer.isFreeAgent()) {
            StatClubHistory clubHistory = null;
            if (FSApp.userManager.userStats.clubHistoryStats.size() != 0)
                clubHistory = FSApp.userManager.userStats.clubHistoryStats.get(FSApp.userManager.userStats.clubHistoryStats.size() - 1);
            if (clubHistory != null)
                excludedTeams.add(FSApp.userManager.gameData.getTeamWithUUID(clubHistory.teamUUID));
        }

        return excludedTeams;
    }

    /**
     * A contracted player needs an open window, more than 3 completed months and at least 30% of
     * the contract done. Between 30% and 50%, a coin flip blocks about half the weeks. Free agents
     * pass any week outside the intro, even with the window closed.
     */
    public boolean transferTimeOk(UserPlayer player) {
        if (FSApp.userManager.introInProgress())
            return false;

        if (player.hasTeam() && !FSApp.userManager.userSeason.isTransferWindowOpen())
            return false;

        if (player.isFreeAgent()) {
            // Free agents can always get offers
            return true;
        }

        // Don't allow a transfer too early after new contract
        if (player.currentContract.getMonthsCompleted() <= 3)
            return false;

        // Locked below 30% of contract, random between 30% and 50%
        float pcCompleted = player.currentContract.getPercentCompleted();
        if (pcCompleted < 0.30f)
            return false;
        if (pcCompleted < 0.50f && HelperMaths.randomBoolean())
            return false;

        return true;
    }

    public void msgTransferOfferFree(Team team) {
        FSApp.userManager.userMessages.addResponseMessage("agent",
                LanguageHelper.get("Message_FreeOfferDesc", Arrays.asList(team.teamName)),
                ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
    }

    /**
     * The message names the user's current club, the fee shown in shorthand, and the bidding team.
     */
    public void msgTransferOfferAccepted(Team team, int agreedFee) {
        Team userTeam = FSApp.userManager.userPlayer.team;
        String displayFee = Helper.moneyToShorthand(agreedFee);
        FSApp.userManager.userMessages.addResponseMessage("agent",
                LanguageHelper.get("Message_XferOfferAcceptDesc", Arrays.asList(userTeam.teamName, displayFee, team.teamName)),
                ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
    }

    public void msgTransferOfferDeclined(Team team, int agreedFee) {
        Team userTeam = FSApp.userManager.userPlayer.team;
        String displayFee = Helper.moneyToShorthand(agreedFee);
        FSApp.userManager.userMessages.addResponseMessage("agent",
                LanguageHelper.get("Message_XferOfferDeclinedDesc", Arrays.asList(userTeam.teamName, displayFee, team.teamName)),
                ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
    }

    /**
     * Each guard mirrors the manual path, except that the timing needs 80% of the contract rather
     * than 50%. Free agents have no contract to renew, so they return first.
     */
    public void handleContractRenewal() {
        UserPlayer userPlayer = FSApp.userManager.userPlayer;
        if (userPlayer.isFreeAgent())
            return;

        if (newContractAlreadyOffered(userPlayer))
            return;

        if (newContractInHuff(userPlayer))
            return;

        if (userPlayer.isXferListed())
            return;

        // Auto renewal only late in the contract
        if (!newContractTimeOkAuto(userPlayer))
            return;

        if (!newContractClubWantToOffer(userPlayer))
            return;

        transferOffers.add(new ContractOffer(userPlayer.team));
        msgRenewalOffered();
    }

    /**
     * A wage-declined renewal does not count, so a new renewal may be offered while it is still in
     * the list.
     */
    public boolean newContractAlreadyOffered(UserPlayer userPlayer) {
        for (ContractOffer transferOffer : transferOffers) {
            if(transferOffer.isRenewal() && !transferOffer.isWageDeclined())
                return true;
        }
        return false;
    }

    /**
     * Both conditions must hold. Example: in a 12-month contract, month 7 is past 6 months but
     * only about 58% done, so auto renewal waits until the 80% mark.
     */
    public boolean newContractTimeOkAuto(UserPlayer userPlayer) {

        if (userPlayer.currentContract.getMonthsCompleted() <= 6)
            return false;

        // Unlock auto renewal at 80% of contract
        if (userPlayer.currentContract.getPercentCompleted() < 0.80f)
            return false;

        return true;
    }

    public boolean newContractTimeOkManual(UserPlayer userPlayer) {
        if (userPlayer.currentContract.getMonthsCompleted() <= 6)
            return false;

        // Manual renewal contract near expired? Unlock at 50%
        if (userPlayer.currentContract.getPercentCompleted() < 0.50f)
            return false;

        return true;
    }

    /**
     * Not a pure query: in week WEEKS_IN_YEAR - 2, with at most 2 months left on the contract and
     * a cool-down no longer than WEEKS_IN_MONTH, the cool-down is cleared first. The method then
     * reports false, so a late renewal becomes possible.
     */
    public boolean newContractInHuff(UserPlayer userPlayer) {

        if (userPlayer.currentContract.renewalCoolDownWeeks > 0
                && userPlayer.currentContract.renewalCoolDownWeeks <= GameGlobals.WEEKS_IN_MONTH
                && FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == GameGlobals.WEEKS_IN_YEAR - 2
                && userPlayer.currentContract.getMonthsRemaining() <= 2) {
            userPlayer.currentContract.renewalClearHuff();
        }

        return (userPlayer.currentContract.renewalCoolDownWeeks > 0);
    }


    /**
     * Squad and backup players need at least 5 club appearances. Any status not listed falls to
     * the default and is refused.
     */
    public boolean newContractClubWantToOffer(UserPlayer userPlayer) {
        SquadStatus squadStatus = userPlayer.team.getSquadStatusForPlayer(FSApp.userManager.userPlayer);
        switch (squadStatus) {
            case SQUAD_STATUS_ESSENTIAL:
            case SQUAD_STATUS_FIRST_TEAM:
                return true;
            case SQUAD_STATUS_SQUAD:
            case SQUAD_STATUS_BACKUP:
                if (userPlayer.statAppsClub >= 5)
                    return true;
                else
                    return false;
            default:
                return false;
        }
    }

    public void msgRenewalOffered() {
        FSApp.userManager.userMessages.addResponseMessage("agent",
                LanguageHelper.get("Message_RenewalOfferDesc", Arrays.asList(FSApp.userManager.userPlayer.team.teamName)),
                ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
    }

    /**
     * The reputation band widens by 2 on each pass until minTeams distinct teams are gathered.
     * Example: reputation 70 with yearMod -5 gives 67.5 to 70 on the first pass and 66.5 to 72 on
     * the second. Favourite teams get a band 25 lower at the bottom and 2 higher at the top.
     * yearMod maps the current year from the start-year span onto the range -5 to 2.
     */
    public ArrayList<Team> getAllInterestedTeams(float playerReputation, ArrayList<Team> excludedTeams, int minTeams, ArrayList<Team> favTeams) {
        ArrayList<Team> desiredTeamsCopy = new ArrayList<>();

        float yearMod = HelperMaths.map(FSApp.userManager.userSeason.getCurrentYear(),
                GameFactory.getStartYear(), GameFactory.getStartYear() + 5 + 1,
                -5, 2);

        ArrayList<Team> teamHunt = new ArrayList<>();
        teamHunt.addAll(FSApp.userManager.gameData.teams);
        teamHunt.removeAll(excludedTeams);

        float bandRep = 5;
        while (desiredTeamsCopy.size() < minTeams) {
            float lowerRepLevel = playerReputation - bandRep / 2;
            float upperRepLevel = playerReputation + bandRep + yearMod;

            for (Team team : teamHunt) {
                boolean isFav = favTeams.contains(team);
                float upperFavMod = (isFav) ? 2 : 0;
                float lowerFavMod = (isFav) ? 25 : 0;
                if (team.getReputation() >= lowerRepLevel - lowerFavMod
                        && team.getReputation() <= upperRepLevel + upperFavMod
                        && !desiredTeamsCopy.contains(team)) {
                    desiredTeamsCopy.add(team);
                }
            }
            bandRep += 2;
        }

        return desiredTeamsCopy;
    }
    /**
     * Each pass lowers the bar by a quarter of the fee until maxTeamsToReturn teams qualify, and
     * favourites get one extra quarter. Example: with a fee of 1,000,000, a team whose maximum is
     * 600,000 fails the first pass at 600,000 and the second at 850,000, then qualifies on the
     * third at 1,100,000.
     */
    public ArrayList<Team> filterInterestedTeams(ArrayList<Team> allDesiredTeams,
                                          int minAcceptableTransferFee, String countryCode,
                                          int maxTeamsToReturn, ArrayList<Team> favTeams) {

        ArrayList<Team> teamsWithFinances = new ArrayList<>();
        int offerBonus = 0;

        // Add ALL teams that can afford player
        while (teamsWithFinances.size() < maxTeamsToReturn) {
            for (Team checkTeam : allDesiredTeams) {
                int availablePlayBonus = 0;
                if (favTeams.contains(checkTeam))
                    availablePlayBonus = minAcceptableTransferFee / 4;

                if ((checkTeam.getMaxTransferFee() + offerBonus + availablePlayBonus >= minAcceptableTransferFee)
                        && !teamsWithFinances.contains(checkTeam)) {
                    teamsWithFinances.add(checkTeam);
                }
            }
            offerBonus += minAcceptableTransferFee / 4;
        }


        // Now remove some teams from other countries
        int teamsToRemove = teamsWithFinances.size() - maxTeamsToReturn;
        if(teamsToRemove > 0) {
            FSApp.userManager.countryFactory.getCountry(countryCode);
            boolean isUKUser = FSApp.userManager.countryFactory.isGBR(countryCode, true);
            ArrayList<Team> teamsToExclude = new ArrayList<>();

            for(Team team : teamsWithFinances) {
                if (favTeams.contains(team)) {
                    // If a team is one of user's favourites, don't remove it from list
                    continue;
                }

                // Teams in the user's own country are kept
                String teamCountryCode = team.league.getRegion().countryCode;
                if (teamCountryCode.equals(countryCode)) {
                    continue;
                }

                if (isUKUser && FSApp.userManager.countryFactory.isGBR(teamCountryCode, true)) {
                    continue;
                }

                float reputationChance = HelperMaths.map(team.getReputation(), 60, GameGlobals.MAX_REPUTATION_LEVEL, 0.98f, 0.30f);
                if (HelperMaths.percentChance(reputationChance)) {
                    teamsToExclude.add(team);
                }

            }
            // CHOOSE TEAMS TO EXCLUDE AT RANDOM
            teamsToExclude = HelperMaths.pickRandomFromArray(teamsToExclude, teamsToRemove);
            teamsWithFinances.removeAll(teamsToExclude);
        }

        return teamsWithFinances;
    }

    public void load(FSDB fsdb, Gson gson) {
        // Reverses save: the stored string is decompressed, and the Gson result replaces the whole
        // list.
        String transferOffersString = StringCompressUtil.decompressString(fsdb.getString(PERSIST_TRANSFER_OFFERS));
        transferOffers = gson.fromJson(transferOffersString, new TypeToken<ArrayList<ContractOffer>>() {}.getType());

    }

    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        // The offers are serialised to JSON and compressed before being written through the given
        // editor.
        String contractOffersString = gson.toJson(transferOffers);
        fsdb.putString(PERSIST_TRANSFER_OFFERS, StringCompressUtil.compressString(contractOffersString), editor);

    }

    public void newSeason() {
    }

    public void newGame() {
    }

}
