/*
 * Lays out a user's favourite teams as cards followed by a trailing "add" slot. The first entry is
 * drawn highlighted at full width and middle entries as plain full-width team cards. The last
 * entry becomes a narrow add button whose Team data is never read, and that button is hidden once
 * MAX_TEAMS teams come before it. Taps from any card go, with the adapter position, to one
 * optional listener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.SizeUtil;

import java.util.ArrayList;

public class FavTeamsAdapter extends RecyclerView.Adapter<FavTeamsAdapter.ViewHolder> {

    private ArrayList<Team> dataSet;
    /**
     * Team cap, compared with dataSet.size() - 1: 12 teams plus the trailing add entry makes 13
     * entries, which hides the add slot.
     */
    private final int MAX_TEAMS = 12;

    public void setDataSet(ArrayList<Team> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public FavTeamsAdapter(ArrayList<Team> dataSet, Context context) {
        this.dataSet = dataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favteams, parent, false);
        ViewHolder vhChoice = new ViewHolder(v);

        return vhChoice;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {

        // The same params object is edited in each branch and set back on the card so the new
        // width takes effect.
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        // Visibility is reset first because a recycled holder may come from the add slot while it
        // was GONE.
        holder.rootView.setVisibility(View.VISIBLE);

        // Position 0 is checked before the last position, so a one-entry list shows that entry as
        // a team and not as the add slot.
        if(listPosition == 0)
        {
            Team team = dataSet.get(listPosition);

            holder.rootView.setCardBackgroundColor(FSApp.appContext.getColor(R.color.backTransparent2));
            holder.teamImg.setImageDrawable(team.getLogo());
            holder.teamLbl.setText(team.teamName);
            holder.teamLbl.setVisibility(View.VISIBLE);
            params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            holder.rootView.setLayoutParams(params);
        }
        else if (listPosition == dataSet.size()-1) {
            holder.teamLbl.setVisibility(View.GONE);
            // The add slot always shows the add icon and no label, whatever its entry holds.
            holder.teamImg.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.addflat));
            if(dataSet.size() - 1 == MAX_TEAMS)
                holder.rootView.setVisibility(View.GONE);
            else
                holder.rootView.setVisibility(View.VISIBLE);
            // The add slot is fixed at 70 dp, while team cards fill the width.
            params.width =  SizeUtil.dpToPixel(FSApp.appContext, 70);
            holder.rootView.setLayoutParams(params);
        }
        else {
            Team team = dataSet.get(listPosition);
            holder.teamImg.setImageDrawable(team.getLogo());
            holder.teamLbl.setText(team.teamName);
            holder.teamLbl.setVisibility(View.VISIBLE);
            params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            holder.rootView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    //Required for handling clicks
    private ItemClickListener mClickListener;
    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for one card; the same layout serves both team cards and the add slot.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView rootView;
        TextView teamLbl;
        ImageView teamImg;

        public ViewHolder(View itemView) {
            super(itemView);

            this.rootView = (CardView) itemView.findViewById(R.id.rootView);
            this.teamLbl = (TextView) itemView.findViewById(R.id.teamLbl);
            this.teamImg = (ImageView) itemView.findViewById(R.id.teamImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time; while it is null, taps are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
