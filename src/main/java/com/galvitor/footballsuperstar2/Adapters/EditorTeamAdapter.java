/*
 * Lists players, one row per FootyPlayer, with a position badge, nationality flag, name, team name
 * and logo, and reputation shown both as a star image and as formatted text. onBindViewHolder
 * compares each player's uuid with the user player's uuid from FSApp.userManager to pick highlight
 * colours for the user's own row. Clicks are forwarded as adapter positions to an optional
 * ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class EditorTeamAdapter extends RecyclerView.Adapter<EditorTeamAdapter.ViewHolder> {

    private ArrayList<FootyPlayer> dataSet;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public EditorTeamAdapter(ArrayList<FootyPlayer> data, Context context) {
        this.dataSet = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_editorteam, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FootyPlayer player = dataSet.get(position);

        // equals is called on the listed player's uuid, so every player in the data set needs a
        // non-null uuid; the user's row is the one whose uuid matches.
        boolean isYou = player.uuid.equals(FSApp.userManager.userPlayer.uuid);

        // Even positions use COLOUR_ROW_EVEN and odd ones COLOUR_ROW_ODD, giving alternating
        // stripes.
        holder.backView.setBackgroundColor(position % 2 ==0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        holder.positionLbl.setText(Helper.positionToStringShort(player.role));
        // The role decides both the short position text and the tint colour of the badge.
        holder.positionTint.setColorFilter(Helper.getColourForRole(player.role));

        // The flag drawable is looked up by the player's country code through ResourceUtil.
        holder.natImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));
        holder.nameLbl.setText(player.getName());

        // player.team must be set for every row, as its name and logo are read directly.
        holder.tameLbl.setText(player.team.teamName);

        holder.teamImg.setImageDrawable(player.team.getLogo());

        // Helper turns the reputation into a star drawable resource id, which is then loaded from
        // the app context.
        holder.repImg.setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(player.getReputation())));

        // The colour is set on every bind, for the user and other players alike, because a
        // recycled row may still carry the highlight from a previous player.
        int colour = isYou ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);

        holder.nameLbl.setTextColor(colour);
        holder.tameLbl.setTextColor(colour);
        holder.repLbl.setTextColor(colour);

        // The reputation text gets its own main and dull colour pair: the highlight pair for the
        // user and the normal pair for everyone else.
        if (isYou) {
            Helper.setReputationAttributedString(holder.repLbl, player.getReputation(), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT_DULL));
        } else {
            Helper.setReputationAttributedString(holder.repLbl, player.getReputation(), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        }
    }

    public void setDataSet(ArrayList<FootyPlayer> dataSet) {
        // Replaces the list reference and redraws every row with no diff, so positions from
        // earlier click callbacks refer to the old list.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView positionLbl, nameLbl, tameLbl, repLbl;
        ImageView positionTint, natImg, teamImg, repImg;
        RelativeLayout backView;

        public ViewHolder(View itemView) {
            super(itemView);
            positionLbl = itemView.findViewById(R.id.positionLbl);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            tameLbl = itemView.findViewById(R.id.tameLbl);
            repLbl = itemView.findViewById(R.id.repLbl);

            positionTint = itemView.findViewById(R.id.positionTint);
            natImg = itemView.findViewById(R.id.natImg);
            teamImg = itemView.findViewById(R.id.teamImg);
            repImg = itemView.findViewById(R.id.repImg);
            backView = itemView.findViewById(R.id.backView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener is set; otherwise the listener gets the
            // position, which can be RecyclerView.NO_POSITION while a change is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
