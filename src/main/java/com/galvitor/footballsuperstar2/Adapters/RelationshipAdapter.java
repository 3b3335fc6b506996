/*
 * Lists the player's relationships, each row showing a title, an avatar, a weekly happiness figure
 * and an optional tap hint. Living people get their avatar and happiness value. Dead people get a
 * grave image and a localized RIP label. The tap hint shows for manager, agent, gamble and social
 * media relationships, and for the chemist only while the user's drugCooldown is zero. Taps go to
 * an optional listener with the adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipPerson;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.ViewHolder>
{
    /**
     * Holds the list size at construction only; setDataSet does not update it.
     */
    int total_types;
    private ItemClickListener mClickListener;
    private ArrayList<RelationshipPerson> dataSet;

    public RelationshipAdapter(ArrayList<RelationshipPerson> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relationship, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RelationshipPerson rP = dataSet.get(position);

        if (rP.alive)
        {
            holder.titleLbl.setText(rP.getTitle());
            holder.avatar.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, rP.avatar));
            // Happiness is shown with a leading plus and a localized per-week label. For example,
            // 3 shows as "+3" followed by that label; a zero value is drawn in light grey to look
            // inactive.
            holder.happyLbl.setText("+"+rP.happiness+" "+LanguageHelper.get("MiscPerWeekShort"));
            holder.happyLbl.setTextColor(rP.happiness == 0 ? FSApp.appContext.getColor(R.color.lightGray) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));

            // Each branch sets tapLbl visibility explicitly because holders are recycled; without
            // that, a hidden or shown hint would carry over to another person's row.
            if ((rP.rType == RelationshipType.RELATION_MANAGER) ||
                (rP.rType == RelationshipType.RELATION_AGENT) ||
                (rP.rType == RelationshipType.RELATION_GAMBLE) ||
                (rP.rType == RelationshipType.RELATION_SOCIAL_MEDIA))
            {
                holder.tapLbl.setVisibility(View.VISIBLE);
                holder.tapLbl.setText(LanguageHelper.get("MiscTap"));
            }
            else
            {
                // The chemist hint depends on live user state, so it only refreshes when the row
                // is rebound, for example after setDataSet calls notifyDataSetChanged.
                if ((rP.rType == RelationshipType.RELATION_CHEMIST) && (FSApp.userManager.userPlayer.drugCooldown == 0))
                {
                    holder.tapLbl.setVisibility(View.VISIBLE);
                    holder.tapLbl.setText(LanguageHelper.get("MiscTap"));
                }
                else
                {
                    holder.tapLbl.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            holder.titleLbl.setText(rP.getTitle());
            // Mum's grave uses the Grave1 drawable; every other dead relationship uses Grave2.
            holder.avatar.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, (rP.rType == RelationshipType.RELATION_MUM)? "Grave1" : "Grave2"));
            holder.happyLbl.setText(LanguageHelper.get("RShip_RIP"));
            holder.tapLbl.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in a new list and redraws all rows.
     */
    public void setDataSet(ArrayList<RelationshipPerson> data)
    {
        this.dataSet = data;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleLbl;
        TextView tapLbl;
        TextView happyLbl;
        ImageView avatar;

        public ViewHolder(View itemView)
        {
            super(itemView);
            titleLbl = itemView.findViewById(R.id.titleLbl);
            tapLbl = itemView.findViewById(R.id.tapLbl);
            happyLbl = itemView.findViewById(R.id.happyLbl);
            avatar = itemView.findViewById(R.id.avatar);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position at tap time, so the listener indexes
            // the list as it stands now.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
