/*
 * Shows a ranked list of FootyPlayer entries as RecyclerView rows, with each player's rank taken
 * from its place in the list. onCreateViewHolder inflates an item_world_best row and caches its
 * views in a ViewHolder, onBindViewHolder fills them from the player at that position, and
 * setDataSet swaps the list and rebinds every row. The row whose object is
 * FSApp.userManager.userPlayer is drawn in highlight colours. Row taps reach the listener given to
 * setItemClickListener, along with the adapter position.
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

public class WorldBestAdapter  extends RecyclerView.Adapter<WorldBestAdapter.ViewHolder> {
    /**
     * Read live by getItemCount and onBindViewHolder, so it must not be null, and its order
     * decides each player's rank.
     */
    private ArrayList<FootyPlayer> dataSet;

    /**
     * Holds the list size at construction only; setDataSet does not update it.
     */
    int total_types;
    /**
     * Null until setItemClickListener is called, and taps are dropped while it is null.
     */
    private ItemClickListener mClickListener;



    /**
     * The list is kept by reference, so later edits to it show once the adapter is notified.
     */
    public WorldBestAdapter(ArrayList<FootyPlayer> data,
                            Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    @Override
    public WorldBestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // lets the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_best, parent, false);
        WorldBestAdapter.ViewHolder vh = new WorldBestAdapter.ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(WorldBestAdapter.ViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled row keeps whatever it last showed.
        final FootyPlayer player = dataSet.get(position);
        if(player != null){
            // Compares by reference, so only the very instance held as the user's player is
            // highlighted, not an equal copy.
            boolean isUser = (player == FSApp.userManager.userPlayer);
            // Colours alternate by the zero-based position: positions 0 and 2 get the even colour,
            // and 1 and 3 get the odd colour.
            holder.rootView.setBackgroundColor((position % 2 == 0) ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

            // Rank is one-based: position 0 is passed to Helper.suffix as 1.
            String rankText = Helper.suffix(position+1, true);
            // Takes the last two characters of the rank text so they can be styled apart from the
            // number; this needs rankText to be at least two characters long.
            String lastTwo = rankText.substring(rankText.length() - 2);

            holder.positionLbl.setText(Helper.positionToStringShort(player.role));
            holder.positionTint.setColorFilter(Helper.getColourForRole(player.role));

            holder.natImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));
            holder.nameLbl.setText(player.getName());
            // Cleared on every bind, so a recycled row never shows an age.
            holder.ageLbl.setText("");
            // Both branches set the team label and the logo, so a recycled row never keeps another
            // player's team.
            if(player.team != null){
                holder.tameLbl.setText(player.team.teamName);
                holder.teamImg.setImageDrawable(player.team.getLogo());
            }else{
                holder.tameLbl.setText("Free Agent");
                holder.teamImg.setImageDrawable(null);
            }

            holder.repImg.setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(player.getReputation())));

            // Set on every bind because rows are recycled: the normal colour by default, the
            // highlight colour for the user's row.
            int textColor = FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);
            if(isUser){
                textColor = FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT);
            }

            holder.rankLbl.setTextColor(textColor);     holder.nameLbl.setTextColor(textColor);
            holder.tameLbl.setTextColor(textColor);     holder.repLbl.setTextColor(textColor);

            // Rank and reputation are rebuilt as styled text; for the user's row the reputation
            // pairs the highlight colour with a duller highlight.
            if(!isUser){
                Helper.highlightWithAttribute(holder.rankLbl, rankText, lastTwo, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                Helper.setReputationAttributedString(holder.repLbl, player.getReputation(), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            }else{
                Helper.highlightWithAttribute(holder.rankLbl, rankText, lastTwo, FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
                Helper.setReputationAttributedString(holder.repLbl, player.getReputation(), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT_DULL));
            }


        }

    }


    /**
     * Replaces the list by reference and rebinds every row, since notifyDataSetChanged reports no
     * item-level change.
     */
    public void setDataSet(ArrayList<FootyPlayer> dataSet){
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up each subview once when the row is created so binding does not search the view tree
     * again; the holder also takes taps on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rootView;
        TextView rankLbl, positionLbl, nameLbl, tameLbl, repLbl, ageLbl;
        ImageView positionTint, natImg, teamImg, repImg;


        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);

            rankLbl = itemView.findViewById(R.id.rankLbl);
            positionLbl = itemView.findViewById(R.id.positionLbl);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            tameLbl = itemView.findViewById(R.id.tameLbl);
            repLbl = itemView.findViewById(R.id.repLbl);
            ageLbl = itemView.findViewById(R.id.ageLbl);

            positionTint = itemView.findViewById(R.id.positionTint);
            natImg = itemView.findViewById(R.id.natImg);
            teamImg = itemView.findViewById(R.id.teamImg);
            repImg = itemView.findViewById(R.id.repImg);


            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed,
            // and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events for items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
