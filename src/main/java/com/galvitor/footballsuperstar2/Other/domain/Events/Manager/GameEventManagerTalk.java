/*
 * Builds the conversation the player can open with their manager, and its trigger check always
 * passes. The builder first reads the player's state into four local values: listing state, squad
 * status, transfer-list outcome and contract-renewal status. Each value then gates one group of
 * conditional responses. A player with no team gets fixed defaults instead of transfer-centre
 * queries. A final exit response has no condition and no actions.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events.Manager;

import android.content.Context;

import com.galvitor.footballsuperstar2.Enums.RenewalStatus;
import com.galvitor.footballsuperstar2.Enums.SquadStatus;
import com.galvitor.footballsuperstar2.Enums.TransferListOutcome;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GameEventManagerTalk {
    /**
     * Always true, so whether this event appears depends only on the caller choosing to offer it.
     */
    public static boolean isEventTriggered() {
        return true;
    }

    public static Event buildEvent(final Context context, final String pageKey) {
        // All later state is read from this one player object and from
        // FSApp.userManager.userTransferCentre, once, while the event is built.
        final UserPlayer userPlayer = FSApp.userManager.userPlayer;
        // This flag splits the list responses: the four add variants need it false and the two
        // remove variants need it true.
        final boolean alreadyXferListed = userPlayer.isXferListed();

        // A player without a team keeps SQUAD_STATUS_BACKUP, so they are shown the backup
        // squad-status response.
        SquadStatus squadStatus = SquadStatus.SQUAD_STATUS_BACKUP;
        if (userPlayer.hasTeam()) {
            squadStatus = userPlayer.team.getSquadStatusForPlayer(userPlayer);
        }

        // Without a team the outcome stays XFER_LIST_TOO_SOON. An unlisted teamless player
        // therefore sees the too-soon reply rather than a listing option.
        TransferListOutcome transferListResult = TransferListOutcome.XFER_LIST_TOO_SOON;
        if (userPlayer.hasTeam()) {
            transferListResult = FSApp.userManager.userTransferCentre.allowTransferList();
        }
        // The && skips the transfer-centre query when there is no team, leaving removal
        // disallowed. A listed player without a team would get the cannot-remove reply.
        boolean transferListRemoveAllowed = userPlayer.hasTeam() && FSApp.userManager.userTransferCentre.allowTransferListRemoval();
        // Without a team this stays CONTRACT_RENEWAL_TOO_SOON, so the too-soon contract reply is
        // the one whose condition holds.
        RenewalStatus contractStatus = RenewalStatus.CONTRACT_RENEWAL_TOO_SOON;
        if (userPlayer.hasTeam()) {
            contractStatus = FSApp.userManager.userTransferCentre.allowManualRenewal();
        }

        // The prompt key is picked at random from three variants and filled with the player's
        // informal name. Responses come in groups that each compare one value against different
        // constants. Within the add group, and within the contract group, at most one condition
        // can be true. The remove pair are exact opposites, so exactly one holds when the player
        // is listed. The squad-status group works the same way. Only the XFER_LIST_OK and removal
        // responses carry an action, initXferList(true) or initXferList(false). Only the
        // CONTRACT_RENEWAL_OK response gets the transfer centre's offerManualRenewal as an extra
        // argument. The exit text is picked at random after all three strings have been fetched.
        return new Event(GameGlobals.EVENT_COST_AFFORD_ONLY,
                        LanguageHelper.get(
                        HelperMaths.pickRandomFromArray(
                                new ArrayList<>(Arrays.asList("Evt0144a", "Evt0144b", "Evt0144c"))),
                        Arrays.asList(userPlayer.getInformalName())),
                new ArrayList<>(Arrays.asList(

                        // Transfer list available
                        EventResponse.initConditionalResponse(
                                (!alreadyXferListed && (transferListResult == TransferListOutcome.XFER_LIST_OK)),
                                "EventListAdd",
                                LanguageHelper.get("Evt0144Resp01Pre"),
                                LanguageHelper.get("Evt0144Resp01Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initXferList(true)))),

                        // Too good for transfer list
                        EventResponse.initConditionalResponse(
                                (!alreadyXferListed && (transferListResult == TransferListOutcome.XFER_LIST_TOO_GOOD)),
                                "EventListAdd",
                                LanguageHelper.get("Evt0144Resp01Pre"),
                                LanguageHelper.get("Evt0144Resp02Post"),
                                new ArrayList<ResponseAction>()),

                        // Transfer listed too recently
                        EventResponse.initConditionalResponse(
                                (!alreadyXferListed && (transferListResult == TransferListOutcome.XFER_LIST_TOO_SOON)),
                                "EventListAdd",
                                LanguageHelper.get("Evt0144Resp01Pre"),
                                LanguageHelper.get("Evt0144Resp03Post"),
                                new ArrayList<ResponseAction>()),

                        // Outgrown your team
                        EventResponse.initConditionalResponse(
                                (!alreadyXferListed && (transferListResult == TransferListOutcome.XFER_LIST_OUTGROWN_CLUB)),
                                "EventListAdd",
                                LanguageHelper.get("Evt0144Resp01Pre"),
                                LanguageHelper.get("Evt0144Resp19Post"),
                                new ArrayList<ResponseAction>()),


                        // Remove from transfer list
                        EventResponse.initConditionalResponse(
                                (alreadyXferListed && transferListRemoveAllowed),
                                "EventListRemove",
                                LanguageHelper.get("Evt0144Resp04Pre"),
                                LanguageHelper.get("Evt0144Resp04Post"),
                                new ArrayList<>(Arrays.asList(
                                        ResponseAction.initXferList(false)))),

                        // Can't manage transfer list atm
                        EventResponse.initConditionalResponse(
                                (alreadyXferListed && !transferListRemoveAllowed),
                                "EventListRemove",
                                LanguageHelper.get("Evt0144Resp04Pre"),
                                LanguageHelper.get("Evt0144Resp05Post"),
                                new ArrayList<ResponseAction>()),

                        // Offer Contract ok
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_OK),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp06Post"),
                                new ArrayList<ResponseAction>(),
                                FSApp.userManager.userTransferCentre.offerManualRenewal),

                        // Too soon
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_TOO_SOON),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp07Post"),
                                new ArrayList<ResponseAction>()),

                        // No offer
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_NO),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp08Post"),
                                new ArrayList<ResponseAction>()),

                        // Huff
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_HUFF),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp13Post"),
                                new ArrayList<ResponseAction>()),

                        // Already offered contract
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_ALREADY_OFFERED),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp14Post"),
                                new ArrayList<ResponseAction>()),

                        // Whilst listed
                        EventResponse.initConditionalResponse(
                                (contractStatus == RenewalStatus.CONTRACT_RENEWAL_XFER_LISTED),
                                "EventContract",
                                LanguageHelper.get("Evt0144Resp06Pre"),
                                LanguageHelper.get("Evt0144Resp15Post"),
                                new ArrayList<ResponseAction>()),


                        // View Squad Status essential
                        EventResponse.initConditionalResponse(
                                (squadStatus == SquadStatus.SQUAD_STATUS_ESSENTIAL),
                                "EventSquadStatus",
                                LanguageHelper.get("Evt0144Resp09Pre"),
                                LanguageHelper.get("Evt0144Resp09Post"),
                                new ArrayList<ResponseAction>()),

                        // View Squad Status 1st team
                        EventResponse.initConditionalResponse(
                                (squadStatus == SquadStatus.SQUAD_STATUS_FIRST_TEAM),
                                "EventSquadStatus",
                                LanguageHelper.get("Evt0144Resp09Pre"),
                                LanguageHelper.get("Evt0144Resp10Post"),
                                new ArrayList<ResponseAction>()),

                        // View Squad Status squad
                        EventResponse.initConditionalResponse(
                                (squadStatus == SquadStatus.SQUAD_STATUS_SQUAD),
                                "EventSquadStatus",
                                LanguageHelper.get("Evt0144Resp09Pre"),
                                LanguageHelper.get("Evt0144Resp11Post"),
                                new ArrayList<ResponseAction>()),

                        // View Squad Status backup
                        EventResponse.initConditionalResponse(
                                (squadStatus == SquadStatus.SQUAD_STATUS_BACKUP),
                                "EventSquadStatus",
                                LanguageHelper.get("Evt0144Resp09Pre"),
                                LanguageHelper.get("Evt0144Resp12Post"),
                                new ArrayList<ResponseAction>()),



                        // Got to go
                        EventResponse.initResponse(
                                "EventExit",
                                LanguageHelper.get("Evt0144Resp16Pre"),
                                HelperMaths.pickRandomFromArray(new ArrayList<>(Arrays.asList(
                                        LanguageHelper.get("Evt0144Resp16Post"),
                                        LanguageHelper.get("Evt0144Resp17Post"),
                                        LanguageHelper.get("Evt0144Resp18Post")))),
                                new ArrayList<ResponseAction>())
                )));
    }

    /**
     * Returning true lets this event be built again while another copy is still present.
     */
    public static boolean isMultipleAllowed() {
        return true;
    }
}
