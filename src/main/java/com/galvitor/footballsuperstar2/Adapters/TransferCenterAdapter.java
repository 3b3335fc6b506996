/*
 * Shows each ContractOffer in a RecyclerView as a card with the interested team, its league and
 * region, and fee, wage and expiry lines. The offer that is the user player's current contract
 * gets the header background and a "current" status. Other offers get a status and wage colour
 * chosen from the agreed wage and whether it was declined. Each line is built as a localized label
 * plus a value and styled by Helper.highlightWithFontSizeAttribute. Taps on the contract and squad
 * cells reach two separate ItemClickListener callbacks with the row position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SizeUtil;

import java.util.ArrayList;
import java.util.Locale;

public class TransferCenterAdapter extends RecyclerView.Adapter<TransferCenterAdapter.ViewHolder> {
    private ArrayList<ContractOffer> dataSet;
    int total_types;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public TransferCenterAdapter(ArrayList<ContractOffer> dataSet, Context ctx) {
        this.dataSet = dataSet;
        total_types = dataSet.size();
    }

    // inflates the row layout from xml
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfercenter, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the layout views for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractOffer contractOffer = dataSet.get(position);
        Team team = contractOffer.getInterestedTeam();
        // Identity comparison with the user player's current contract;
        // FSApp.userManager.userPlayer must be non-null when rows are bound.
        boolean hasContract = contractOffer == FSApp.userManager.userPlayer.currentContract;

        holder.teamLogo.setImageDrawable(team.getLogo());
        holder.teamName.setText(team.teamName);
        holder.leagueName.setText(team.league.name);
        holder.regionName.setText(team.league.getRegion().countryName);

        String text;
        String highlight;
        int highlightColor;
        // The 13 sp and 15 sp sizes, converted by SizeUtil, are passed as the two font sizes to
        // every highlight call below.
        int smallFontSize = SizeUtil.sp2int(FSApp.appContext, 13);
        int largeFontSize = SizeUtil.sp2int(FSApp.appContext, 15);

        // A free transfer shows the localized "free" word; any other offer shows agreedFee in
        // shorthand money form.
        highlight = contractOffer.isFreeTransfer() ? LanguageHelper.get("MiscFree") : contractOffer.isRenewal() ? Helper.moneyToShorthand(contractOffer.agreedFee) : Helper.moneyToShorthand(contractOffer.agreedFee);
        text = LanguageHelper.get("XferCenter_Fee") + ": " + highlight;
        // As an Android colour int, -1 is 0xFFFFFFFF, opaque white, used for the fee value.
        highlightColor = -1;
        Helper.highlightWithFontSizeAttribute(holder.contractFee, text, highlight, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL), highlightColor, R.font.avenir_regular, R.font.avenir_regular, smallFontSize, largeFontSize);

        String week = "";
        // The checks run in order, so the current contract keeps its yellow status even when its
        // wage is 0 or declined. Next, a wage of 0 means negotiable (orange), then a wage that is
        // not declined means accepted (green), and anything else is declined (red). Example: a
        // non-current offer with agreedWage 0 shows "negotiable" whatever isWageDeclined returns.
        if (hasContract) {
            highlight = Helper.moneyToShorthand(contractOffer.agreedWage);
            week = LanguageHelper.get("MiscPerWeekShort");
            highlightColor = -1;
            holder.contractStatus.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_YELLOW));
            holder.contractStatus.setText(LanguageHelper.get("XferCenter_ContractCurrent"));
        } else if (contractOffer.agreedWage == 0) {
            highlight = LanguageHelper.get("XferCenter_Negotiable");
            highlightColor = FSApp.appContext.getColor(R.color.COLOUR_PASTEL_ORANGE);
            holder.contractStatus.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_ORANGE));
            holder.contractStatus.setText(LanguageHelper.get("XferCenter_ContractNeg"));
        } else if (!contractOffer.isWageDeclined()) {
            highlight = Helper.moneyToShorthand(contractOffer.agreedWage);
            week = LanguageHelper.get("MiscPerWeekShort");
            highlightColor = FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN);
            holder.contractStatus.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN));
            holder.contractStatus.setText(LanguageHelper.get("XferCenter_ContractAccept"));
        } else {
            // Upper-casing with a fixed Locale.UK keeps the result the same whatever the device
            // locale is.
            highlight = LanguageHelper.get("XferCenter_Declined").toUpperCase(Locale.UK);
            highlightColor = FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED);
            holder.contractStatus.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED));
            holder.contractStatus.setText(LanguageHelper.get("XferCenter_ContractRemove"));
        }

        // week stays empty for negotiable and declined offers, so the per-week unit appears only
        // after a money figure.
        text = LanguageHelper.get("XferCenter_Wage") + ":  " + highlight + " " + week;
        Helper.highlightWithFontSizeAttribute(holder.contractWage, text, highlight, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL), highlightColor, R.font.avenir_regular, R.font.avenir_regular, smallFontSize, largeFontSize);

        highlight = contractOffer.expiryYear + "";
        text = LanguageHelper.get("XferCenter_Expiry") + ": " + highlight;
        // The expiry year is turned into text by joining it with "", and its highlight is white
        // (-1) like the fee.
        Helper.highlightWithFontSizeAttribute(holder.contractExpiry, text, highlight, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL), -1, R.font.avenir_regular, R.font.avenir_regular, smallFontSize, largeFontSize);

        // The background colour marks which card is the user's current contract.
        holder.parentPanel.setBackgroundColor(FSApp.appContext.getColor(hasContract ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));

        // The offer writes its own styled agent clause text into the agentTerms view.
        contractOffer.getAgentClauseAttributedString(FSApp.appContext, holder.agentTerms);
    }

    /**
     * Swaps the list reference and rebinds all rows, because statuses depend on which offer is the
     * current contract.
     */
    public void setDataSet(ArrayList<ContractOffer> dataSet) {
        this.dataSet = dataSet;

        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout parentPanel;
        TextView teamName;
        TextView leagueName;
        TextView regionName;
        TextView contractFee;
        TextView contractWage;
        TextView contractExpiry;
        TextView agentTerms;
        TextView contractStatus;
        ImageView teamLogo;
        LinearLayout cellContract;
        LinearLayout cellSquad;

        /**
         * Only the contract and squad cells get this holder as their click listener, so taps
         * elsewhere on the card are not reported.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            parentPanel = itemView.findViewById(R.id.parentPanel);
            teamName = itemView.findViewById(R.id.teamName);
            leagueName = itemView.findViewById(R.id.leagueName);
            regionName = itemView.findViewById(R.id.regionName);
            contractFee = itemView.findViewById(R.id.contractFee);
            contractWage = itemView.findViewById(R.id.contractWage);
            contractExpiry = itemView.findViewById(R.id.contractExpiry);
            agentTerms = itemView.findViewById(R.id.agentTerms);
            contractStatus = itemView.findViewById(R.id.contractStatus);
            teamLogo = itemView.findViewById(R.id.teamLogo);
            cellContract = itemView.findViewById(R.id.cellContract);
            cellSquad = itemView.findViewById(R.id.cellSquad);

            itemView.findViewById(R.id.cellContract).setOnClickListener(this);
            itemView.findViewById(R.id.cellSquad).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // Sends the tap to a callback chosen by the tapped view's id; any other id is
                // ignored. The position may be NO_POSITION (-1) while a layout is pending.
                if (view.getId() == R.id.cellContract)
                    mClickListener.cellContractPressed(view, getAdapterPosition());
                else if (view.getId() == R.id.cellSquad)
                    mClickListener.cellSquadPressed(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callbacks for the contract and squad cells
    public interface ItemClickListener {
        void cellContractPressed(View view, int position);

        void cellSquadPressed(View view, int position);
    }
}
