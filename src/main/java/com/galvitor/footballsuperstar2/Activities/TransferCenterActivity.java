/*
 * Android screen that shows the user player's valuation, transfer window and listing status,
 * reputation, and a horizontal list of contract offers, all read from the shared FSApp.userManager
 * state. onResume fills each label and rebuilds the offer list, but only when GameFactory reports
 * it is ok to save. Tapping an offer's squad cell opens that team. Tapping its contract cell
 * either ignores the current contract, drops a declined offer, confirms and signs an agreed offer,
 * or starts one of two negotiation screens with the offer handed over through GlobalTemp. Signing
 * writes news messages and then opens the contract signing screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.TransferCenterAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.Other.domain.Negotiation.NegotiationViewType;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GlobalTemp;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class TransferCenterActivity extends BaseActivity implements FSButton.CustomOnClickListener {

	private TextView lblRep;
	private TextView lblTitle;
	private TextView lblValue;
	private TextView lblTransferStatus;
	private TextView lblWindowStatus;
	private TextView lblNone;
	private RecyclerView collection;
	private TransferCenterAdapter adapter;
	private ImageView imgRep;
	private FSButton btnBack;
	private FSButton btnAgent;
	/**
	 * Base negotiation time; the agent's time bonus is added to it, so a bonus of 3 gives a
	 * totalTime of 15.0.
	 */
	private float NEGOTIATION_MIN_TIME = 12.0F;
	/**
	 * Handed to the adapter at construction and again through setDataSet in refreshOffers; the
	 * click handlers index it by adapter position, so it must match what the adapter shows.
	 */
	private ArrayList<ContractOffer> sortedOffers = new ArrayList<>();
	/**
	 * Saving on background and resetting on foreground are exact opposites, both driven by the
	 * same GameFactory flag.
	 */
	@Override
	public boolean isSaveOnBackground() {
		return GameFactory.isOkToSave();
	}

	@Override
	public boolean isResetOnForeground() {
		return (!GameFactory.isOkToSave());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_center);

		lblRep = (TextView) findViewById(R.id.lblRep);
		lblTitle = (TextView) findViewById(R.id.lblTitle);
		lblValue = (TextView) findViewById(R.id.lblValue);
		lblTransferStatus = (TextView) findViewById(R.id.lblTransferStatus);
		lblWindowStatus = (TextView) findViewById(R.id.lblWindowStatus);
		lblNone = (TextView) findViewById(R.id.lblNone);
		collection = (RecyclerView) findViewById(R.id.collection);
		imgRep = (ImageView) findViewById(R.id.imgRep);
		btnBack = (FSButton) findViewById(R.id.btnBack);
		btnAgent = (FSButton) findViewById(R.id.btnAgent);

		lblTitle.setText(LanguageHelper.get("XferCenter_Title"));
		lblNone.setText(LanguageHelper.get("XferCenter_None"));
		btnBack.setText(LanguageHelper.get("MiscBack"));

		btnBack.setCustomClickListener(this);
		btnAgent.setCustomClickListener(this);
		
		// Needs the views found above; the adapter starts on the empty list and gets real data in
		// onResume.
		initRecyclerView();
		
		displayHelpPanel(GameGlobals.HELP_POPUP_TRANSFER_CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When saving is not ok, none of the labels or the offer list are filled in on this
		// resume.
		if (!GameFactory.isOkToSave()) return;

		refreshValue();
		refreshWindowStatus();
		refreshTransferStatus();
		refreshReputation();
		refreshOffers();
	}
	
	private void initRecyclerView(){
		adapter = new TransferCenterAdapter(sortedOffers, this);
		collection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		collection.setItemAnimator(new DefaultItemAnimator());
		collection.setHasFixedSize(true);
		collection.setAdapter(adapter);
		adapter.setItemClickListener(new TransferCenterAdapter.ItemClickListener() {
			@Override
			public void cellSquadPressed(View view, int position) {
				// A negative position is ignored before sortedOffers is indexed.
				if(position < 0)
					return;

				SoundPoolPlayer.playBeep(TransferCenterActivity.this, 0);

				// The rank extra is always the string "1" from this screen.
				ContractOffer offer = sortedOffers.get(position);
				Team team = offer.getInterestedTeam();
				Intent intent = new Intent(TransferCenterActivity.this, TeamActivity.class);
				intent.putExtra("team", team);
				intent.putExtra("rank","1");
				startActivity(intent);
			}

			@Override
			public void cellContractPressed(View view, int position) {
				if(position < 0)
					return;

				SoundPoolPlayer.playBeep(TransferCenterActivity.this, 0);

				final ContractOffer contractOffer = sortedOffers.get(position);
				final Team team = contractOffer.getInterestedTeam();



				// CHECK IF ALREADY JOINED TEAM
				if (FSApp.userManager.userPlayer.hasTeam() && contractOffer == FSApp.userManager.userPlayer.currentContract){
					// Identity check: the current contract is the same object getSortedOffers put
					// at index 0, so tapping it does nothing.
					return;
				}



				// WAGE DEMAND WAS DECLINED
				if (contractOffer.isWageDeclined()){
					SoundPoolPlayer.playBeep(TransferCenterActivity.this, 0);
					// Removed from the stored offers and the shown list alike, then only that one
					// row is animated out rather than resetting the whole list.
					FSApp.userManager.userTransferCentre.transferOffers.remove(contractOffer);

					sortedOffers.remove(contractOffer);
					adapter.notifyItemRemoved(position);
					return;
				}

				// WAGE DEMAND WAS AGREED
				if (contractOffer.isWageAgreed()){
					SoundPoolPlayer.playBeep(TransferCenterActivity.this, 0);

					FSHorizontalImageDialog confirmation = new FSHorizontalImageDialog(
							TransferCenterActivity.this,
							LanguageHelper.get("XferCenter_AcceptContract", Arrays.asList(contractOffer.getInterestedTeam().teamName)),
							team.getLogo(), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
							new AlertResultHandler() {
								@Override
								public void onYes() {
									// ACCEPTED OFFER
									ContractOffer oldContract = FSApp.userManager.userPlayer.currentContract;
									FSApp.userManager.userPlayer.joinTeam(contractOffer);

									// remove all remaining transfer offers
									FSApp.userManager.userTransferCentre.removeAllOffers(true);

									// Uses only the two contracts passed in, so clearing the
									// stored offers first does not affect the messages.
									msgOfferAccepted(contractOffer, oldContract);	// messages put in manager

									refreshTransferStatus();
									Intent intent = new Intent(TransferCenterActivity.this, ContractSignActivity.class);
									intent.putExtra("team", team);
									startActivity(intent);

									// Rebuilds the list after the stored offers were cleared.
									refreshOffers();
								}

								@Override
								public void onNo() {
								}
							});
					confirmation.show();

					return;
				}

				// NEGOTIATION (initial offer)
				SoundPoolPlayer.playBeep(TransferCenterActivity.this, 0);
				// The choice starts as random, so the branch below always picks one of the four
				// day or night layouts.
				NegotiationViewType choice = NegotiationViewType.NEG_VIEW_RANDOM;
				if(choice == NegotiationViewType.NEG_VIEW_RANDOM) {
					ArrayList<NegotiationViewType> viewTypes = new ArrayList<>();
					viewTypes.add(NegotiationViewType.NEG_VIEW_1_DAY);
					viewTypes.add(NegotiationViewType.NEG_VIEW_1_NIGHT);
					viewTypes.add(NegotiationViewType.NEG_VIEW_2_DAY);
					viewTypes.add(NegotiationViewType.NEG_VIEW_2_NIGHT);
					choice = HelperMaths.getRandomElement(viewTypes);
				}
				Intent intent = null;
				// Layout 1 or 2 decides the activity; day or night only changes the background
				// extra below.
				switch(choice) {
					case NEG_VIEW_1_DAY:
					case NEG_VIEW_1_NIGHT: intent = new Intent(TransferCenterActivity.this, Negotiation1Activity.class);break;
					case NEG_VIEW_2_DAY:
					case NEG_VIEW_2_NIGHT: intent = new Intent(TransferCenterActivity.this, Negotiation2Activity.class);break;
				}

				// assets for negotiation background
				switch(choice) {
					case NEG_VIEW_1_DAY: intent.putExtra("background", "negotiationbackground1day");break;
					case NEG_VIEW_1_NIGHT: intent.putExtra("background", "negotiationbackground1night");break;
					case NEG_VIEW_2_DAY: intent.putExtra("background", "negotiationbackground2day");break;
					case NEG_VIEW_2_NIGHT: intent.putExtra("background", "negotiationbackground2night");break;
				}

				// The offer travels through the static GlobalTemp rather than the intent, so it
				// must be set before startActivity.
				GlobalTemp.contractOffer = contractOffer;
				// Base time plus the agent's time bonus; a bonus of 4 gives 16.0.
				intent.putExtra("totalTime", NEGOTIATION_MIN_TIME + contractOffer.getAgentValue(AgentClause.AGENT_SKILL_NEG_TIME_BONUS));
				intent.putExtra("showEstimate", contractOffer.hasAgentSkill(AgentClause.AGENT_SKILL_NEG_ESTIMATE));
				startActivity(intent);
			}
		});
	}
	
	public void refreshOffers(){
		sortedOffers = getSortedOffers();
		// With a team, index 0 holds the current contract, so more than one entry is needed to
		// hide the "none" label; a team and no offers gives size 1, and the label shows.
		boolean departurePresent = FSApp.userManager.userPlayer.hasTeam() ? true : false;
		lblNone.setVisibility(sortedOffers.size() > (departurePresent ? 1 : 0) ? View.GONE : View.VISIBLE);
		// Scrolls back to the start before the new data is shown.
		collection.scrollToPosition(0);
		adapter.setDataSet(sortedOffers);
	}

	public ArrayList<ContractOffer> getSortedOffers(){
		ArrayList<ContractOffer> longList = new ArrayList<ContractOffer>();

		// The current contract is put first only when the player is not a free agent and holds
		// one; the offers follow, sorted by team name.
		if(!FSApp.userManager.userPlayer.isFreeAgent() && FSApp.userManager.userPlayer.currentContract != null)
			longList.add(FSApp.userManager.userPlayer.currentContract); // put at 0th position

		longList.addAll(SortHelper.sortContractOfferByTeamName(FSApp.userManager.userTransferCentre.transferOffers));
		return longList;
	}

	/**
	 * Shows user's current value.
	 */
	public void refreshValue() {
		long rawValue = FSApp.userManager.userPlayer.getValuation();
		// Passes 2 to Helper.roundDownToMostSignificantDigits before shorthand money formatting.
		long prettyValue = Helper.roundDownToMostSignificantDigits(rawValue, 2);
		lblValue.setText(LanguageHelper.get("XferCenter_ApproxVal") + ": " + Helper.moneyToShorthand(prettyValue));
	}

	/**
	 * Shows transfer window status.
	 */
	public void refreshWindowStatus() {
		//if there is no club
		if(FSApp.userManager.userPlayer.isFreeAgent()){
			lblWindowStatus.setText(LanguageHelper.get("XferCenter_Unattached"));
			lblWindowStatus.setTextColor(Color.WHITE);
			lblWindowStatus.setBackgroundColor(getColor(R.color.COLOUR_TEXT_MONEY_GREEN));
		}
		else if (FSApp.userManager.userSeason.isTransferWindowOpen()) {
			lblWindowStatus.setText(LanguageHelper.get("XferCenter_WindowOpen"));
			lblWindowStatus.setTextColor(Color.WHITE);
			lblWindowStatus.setBackgroundColor(getColor(R.color.COLOUR_TEXT_MONEY_GREEN));
		} else {
			lblWindowStatus.setText(LanguageHelper.get("XferCenter_WindowClosed"));
			lblWindowStatus.setTextColor(Color.WHITE);
			lblWindowStatus.setBackgroundColor(getColor(R.color.COLOUR_PASTEL_RED));
		}
	}

	/**
	 * Shows current transfer status of player (ie: listed or not)
	 */
	public void refreshTransferStatus() {
		if (FSApp.userManager.userPlayer.isXferListed()) {
			lblTransferStatus.setText(LanguageHelper.get("XferCenter_Listed"));
			lblTransferStatus.setTextColor(Color.WHITE);
			lblTransferStatus.setBackgroundColor(getColor(R.color.COLOUR_PASTEL_RED));
		} else {
			lblTransferStatus.setText(LanguageHelper.get("XferCenter_NotListed"));
			lblTransferStatus.setTextColor(getColor(R.color.COLOUR_TEXT_NORMAL));
			lblTransferStatus.setBackgroundColor(getColor(R.color.COLOUR_PANEL_BACKGROUND));
		}
	}
	
	public void msgOfferAccepted(ContractOffer newContract, ContractOffer oldContract) {
		UserPlayer player = FSApp.userManager.userPlayer;
		String teamName = newContract.getInterestedTeam().teamName;
		String positionString = Helper.positionToString(player.role).toLowerCase(Locale.UK);
		String playerName = player.getName();
		// Boyhood move: the new team's uuid equals the favourite team's uuid.
		boolean isBoyhood  = Objects.equals(newContract.getInterestedTeam().uuid, FSApp.userManager.userPlayer.getFavTeam().uuid);

		// renewed contract
		if (oldContract != null && oldContract.getInterestedTeam().uuid.equals(newContract.getInterestedTeam().uuid)) {
			String yearString = "" + newContract.expiryYear; // string for the description
			FSApp.userManager.userMessages.addMessage("transfercenter",		LanguageHelper.get("Message_RenewAcceptDesc",	Arrays.asList(playerName, teamName, yearString)));
			// agent loyalty bonus
			if (oldContract.hasAgentSkill(AgentClause.AGENT_SKILL_LOYALTY_BONUS)) {
				String wageAmount = Helper.commasToMoney(oldContract.getAgentValue(AgentClause.AGENT_SKILL_LOYALTY_BONUS));
				FSApp.userManager.userMessages.addMessage("agent", LanguageHelper.get("Message_ContractLoyaltyDesc", Arrays.asList(wageAmount)));
			}
		}
		// joined new team (FREE)
		else if (newContract.agreedFee == 0) {
			String desc = LanguageHelper.get("Message_OfferAcceptDesc3", Arrays.asList(teamName, positionString, playerName));
			if (isBoyhood)
				desc += "\n" + LanguageHelper.get("Message_BoyhoodDesc", Arrays.asList(player.surname));
			FSApp.userManager.userMessages.addMessage("transfercenter", desc);
		}
		// joined new team (COST)
		else {
			// A paid move picks one of two description keys at random, each filled with the fee in
			// shorthand.
			ArrayList<String> messages = new ArrayList<>();
			messages.add("Message_OfferAcceptDesc1");
			messages.add("Message_OfferAcceptDesc2");
			String description = HelperMaths.pickRandomFromArray(messages);
			String moneyString = Helper.moneyToShorthand(newContract.agreedFee);
			String desc = LanguageHelper.get(description, Arrays.asList(teamName, positionString, playerName, moneyString));
			if (isBoyhood)
				desc += "\n" + LanguageHelper.get("Message_BoyhoodDesc", Arrays.asList(player.surname));
			FSApp.userManager.userMessages.addMessage("transfercenter", desc);

			// agent profit if sell on fee was agreed
			if (oldContract.hasAgentSkill(AgentClause.AGENT_SKILL_SELL_ON_BONUS)) {
				int percentage = oldContract.getAgentValue(AgentClause.AGENT_SKILL_SELL_ON_BONUS);
				// The fee is multiplied by the ratio of the percentage to
				// GameGlobals.MAX_PERCENTAGE, then the cast truncates it to int.
				int profit = (int) (newContract.agreedFee * (percentage / GameGlobals.MAX_PERCENTAGE));
				String amount = percentage + "%";
				String amountStr = Helper.commasToMoney(profit);
				FSApp.userManager.userMessages.addMessage("agent", LanguageHelper.get("Message_ContractSellOnDesc", Arrays.asList(amountStr, amount)));
			}
		}
		// agent sign on bonus
		if (newContract.hasAgentSkill(AgentClause.AGENT_SKILL_SIGN_ON_BONUS)) {
			String wageAmount = Helper.commasToMoney(newContract.getAgentValue(AgentClause.AGENT_SKILL_SIGN_ON_BONUS));
			FSApp.userManager.userMessages.addResponseMessage("agent",
					LanguageHelper.get("Message_ContractSignOnDesc", Arrays.asList(wageAmount)), ResponseMsgId.MSG_RESP_NAV_TRANSFER_CENTRE);
		}
	}

	/**
	 * Shows user's reputation and star rating.
	 */
	public void refreshReputation() {
		float reputation = FSApp.userManager.userPlayer.getReputation();
		// The reputation text uses a normal and a dull colour, and the star image is picked from
		// the same value.
		Helper.setReputationAttributedString(lblRep, reputation, getColor(R.color.COLOUR_TEXT_NORMAL), getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
		imgRep.setImageDrawable(getDrawable(Helper.getStarImage(reputation)));
	}

	@Override
	public void onCustomClick(View view) {
		int id = view.getId();
		if (id == R.id.btnBack) {
			// Ends the screen with result code 0 and an empty intent.
			setResult(0, new Intent());
			finish();
		} else if (id == R.id.btnAgent) {
			// On return from the agent screen, onResume fills every label and the list again.
			startActivity(new Intent(TransferCenterActivity.this, AgentActivity.class));
		}
	}
}
