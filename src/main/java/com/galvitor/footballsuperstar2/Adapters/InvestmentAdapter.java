/*
 * Shows investments as rows in a RecyclerView, each with its title, icon, reputation, weekly
 * income and star rating. The data comes from the dataSet list, and the user's holdings in
 * FSApp.userManager.userInvestments. onCreateViewHolder inflates item_investment into a
 * ViewPadHolder. onBindViewHolder then looks up whether the user owns the investment at that
 * position and fills the row. Rows the user doesn't own show no stars or income. A row tap is
 * passed on with its adapter position to the optional ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Investments.Investment;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Invest.UserInvestmentEntry;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class InvestmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by both onBindViewHolder and getItemCount, so it must not be null; setDataSet replaces
     * the whole list.
     */
    private ArrayList<Investment> dataSet;
    int total_types;
    private InvestmentAdapter.ItemClickListener mClickListener;

    public InvestmentAdapter(ArrayList<Investment> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    /**
     * notifyDataSetChanged makes every visible row rebind against the new list, since no finer
     * change information is available.
     */
    public void setDataSet(ArrayList<Investment> data) {
        this.dataSet = data;
        this.notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_investment, parent, false);

        return new InvestmentAdapter.ViewPadHolder(view);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        // The cast holds because onCreateViewHolder only ever builds ViewPadHolder instances.
        InvestmentAdapter.ViewPadHolder genericViewHolder = (InvestmentAdapter.ViewPadHolder) holder;

        Investment inv = dataSet.get(listPosition);

        // A null entry means the user doesn't own this investment; that drives both the star count
        // and which views are hidden below.
        UserInvestmentEntry uie = FSApp.userManager.userInvestments.getEntry(inv);
        boolean dontOwn = uie == null;

        // Unowned investments use 0 stars, so the income and star image are still computed, then
        // hidden.
        int stars = uie == null ? 0 : uie.stars;

        // MAIN BG
        genericViewHolder.rootView.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));

        genericViewHolder.titleLbl.setText(LanguageHelper.get(inv.resourceTextId));

        // ICON
        genericViewHolder.iconImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, inv.icon));

        // INCOME
        genericViewHolder.moneyCurrLbl.setText("+" + Helper.moneyToShorthand(inv.getProfitForStars(stars)) + " " + LanguageHelper.get("MiscPerWeekShort"));
        // The text colour comes from the same profit value as the label, so the number and its
        // colour always agree.
        genericViewHolder.moneyCurrLbl.setTextColor(Helper.getColourForMoneyVal(FSApp.appContext, inv.getProfitForStars(stars)));

        genericViewHolder.starsImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, getImageForStars(stars)));

        genericViewHolder.repLbl.setText("" + inv.reputation);

        // Visibility is set on every bind, because a recycled holder may have come from an owned
        // row with these views shown.
        genericViewHolder.starsImg.setVisibility(dontOwn ? View.GONE : View.VISIBLE);
        genericViewHolder.moneyCurrLbl.setVisibility(dontOwn ? View.GONE : View.VISIBLE);

    }

    /**
     * Maps stars 1 to 4 to their images, for example 3 gives "Star4Light30"; 0 and any value
     * outside 1 to 4 fall back to "Star4Light00".
     */
    private String getImageForStars(int stars) {
        String imgName = "Star4Light00";
        switch (stars) {
            case 1:
                imgName = "Star4Light10";
                break;
            case 2:
                imgName = "Star4Light20";
                break;
            case 3:
                imgName = "Star4Light30";
                break;
            case 4:
                imgName = "Star4Light40";
                break;
        }
        return imgName;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Caches the row's child views once at creation, so binding does not repeat findViewById.
     */
    public class ViewPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout rootView;
        TextView titleLbl, moneyCurrLbl, repLbl;
        ImageView starsImg, iconImg;

        public ViewPadHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            titleLbl = itemView.findViewById(R.id.titleLbl);
            moneyCurrLbl = itemView.findViewById(R.id.moneyCurrLbl);
            repLbl = itemView.findViewById(R.id.repLbl);
            iconImg = itemView.findViewById(R.id.iconImg);
            starsImg = itemView.findViewById(R.id.starsImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap with no listener set is ignored. The reported position can be
            // RecyclerView.NO_POSITION if the row is being removed or a layout is pending.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(InvestmentAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
