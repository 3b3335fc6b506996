/*
 * Shows one row per agent clause, with the title, description, star rating, chance text and
 * upgrade cost all read from the UserAgent for that clause. Rows alternate background colours by
 * position. Only the upgrade button in each row passes taps to the registered ItemClickListener,
 * together with the row's adapter position. Callers swap the list through setDataSet, which
 * rebinds every row.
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
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.UserAgent;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and getItemCount, and replaced wholesale by setDataSet.
     */
    private ArrayList<AgentClause> dataSet;
    int total_types;
    private ItemClickListener mClickListener;
    /**
     * Queried once per bind for the title, stars, chance, cost and maxed state of each clause.
     */
    private UserAgent userAgent;

    public AgentAdapter(ArrayList<AgentClause> mDataSet, Context mContext, UserAgent userAgent) {
        this.dataSet = mDataSet;
        this.userAgent = userAgent;
        total_types = dataSet.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agent, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        AgentClause clause = dataSet.get(listPosition);
        // One flag drives three button properties below: icon, label and text colour.
        boolean isMaxed = userAgent.isMaxed(clause);

        // Even positions use the even colour and odd positions the odd one, e.g. position 3 gets
        // COLOUR_ROW_ODD.
        holder.backView.setBackgroundColor((listPosition % 2 == 0) ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));
        String title = UserAgent.getTitle(clause);
        String desc = UserAgent.getDesc(clause);

        holder.titleLbl.setText(title);
        // Every occurrence of the title text is removed from the description so the row does not
        // repeat it under the title label.
        holder.descLbl.setText(desc.replace(title, ""));
        holder.starImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, getImageForStars(userAgent.getStars(clause))));
        holder.valueLbl.setText(userAgent.getChanceString(clause, false));

        holder.btnUpgrade.setIcon(FSApp.appContext.getDrawable(isMaxed ? R.drawable.notav : R.drawable.money));
        holder.btnUpgrade.setText(isMaxed ? LanguageHelper.get("MiscMaxShort") : Helper.moneyToShorthand(userAgent.getPromotionCost(clause)));
        holder.btnUpgrade.setTextColor(FSApp.appContext.getColor(isMaxed ? R.color.COLOUR_TEXT_MONEY_RED : R.color.COLOUR_TEXT_NORMAL));
    }

    /**
     * Maps a star count of 1 to 5 to a drawable name such as StarLight30 for 3; any other value,
     * including 0, negatives or above 5, falls through to StarLight00.
     */
    private String getImageForStars(int stars) {
        switch (stars) {
            case 1:
                return "StarLight10";
            case 2:
                return "StarLight20";
            case 3:
                return "StarLight30";
            case 4:
                return "StarLight40";
            case 5:
                return "StarLight50";
        }
        return "StarLight00";
    }

    /**
     * Replaces the list reference and notifies a full change, so every visible row rebinds against
     * the new clauses.
     */
    public void setDataSet(ArrayList<AgentClause> dataSet) {
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counted from the current list, so it follows setDataSet.
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView titleLbl, descLbl, valueLbl;
        ImageView starImg;
        FSButton btnUpgrade;
        LinearLayout backView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleLbl = itemView.findViewById(R.id.titleLbl);
            descLbl = itemView.findViewById(R.id.descLbl);
            valueLbl = itemView.findViewById(R.id.valueLbl);
            starImg = itemView.findViewById(R.id.starImg);
            btnUpgrade = itemView.findViewById(R.id.btnUpgrade);
            backView = itemView.findViewById(R.id.backView);

            // Only the button is wired, so taps elsewhere in the row do nothing.
            btnUpgrade.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the button view, not the row, and the field is read at click
            // time, so a listener set after binding still applies.
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
