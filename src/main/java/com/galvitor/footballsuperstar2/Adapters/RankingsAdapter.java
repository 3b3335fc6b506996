/*
 * Shows teams as a ranking where list order is the rank, with position 0 shown as first, so the
 * caller must pass the teams already sorted. Each row shows the logo, name, a star image and an
 * attributed reputation label. The row for the user's national team is coloured with the highlight
 * colours. setDataSet adopts the caller's list object, while updateTeams copies into whichever
 * list the adapter currently holds. Taps reach an optional listener with the adapter position.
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
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class RankingsAdapter extends RecyclerView.Adapter<RankingsAdapter.ViewHolder>
{
    private ArrayList<Team> teamSet;
    private ItemClickListener mClickListener;
    /**
     * Used to look up the rank and reputation colours in the branch below; other colours come from
     * FSApp.appContext.
     */
    Context mContext;

    public RankingsAdapter(ArrayList<Team> dataSet, Context context) {
        teamSet = dataSet;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_ranking, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Team t = teamSet.get(position);
        // Compared by uuid against the national team of the user's player, not the player's club.
        boolean isUserTeam = t.uuid.equals(FSApp.userManager.userPlayer.getNationalTeam().uuid);
        holder.rootView.setBackgroundColor((position%2==0)? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        // Rank is position+1 with a suffix. The last two characters are then taken as the part to
        // style, so the string from Helper.suffix must be at least two characters long.
        var rankString = Helper.suffix(position+1,true);
        var rankSuffix = rankString.substring(rankString.length()-2);

        holder.teamImg.setImageDrawable(t.getLogo());
        holder.teamLbl.setText(t.teamName);

        // The star image is looked up as a drawable resource named by the string form of
        // Helper.getStarImage's result for the reputation.
        holder.repImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, String.valueOf(Helper.getStarImage(t.getReputation()))));

        int colour = (isUserTeam)? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);

        holder.rankLbl.setTextColor(colour);
        holder.teamLbl.setTextColor(colour);
        holder.repLbl.setTextColor(colour);

        Helper.setReputationAttributedString(holder.repLbl, t.getReputation(), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT_DULL));

        // Both branches restyle the rank and reputation labels. The user's row uses a dull
        // highlight as the reputation's second colour, while other rows use the normal colour for
        // both.
        if (isUserTeam)
        {
            Helper.highlightWithAttribute(holder.rankLbl,rankString,rankSuffix,mContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT),mContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
            Helper.setReputationAttributedString(holder.repLbl, Float.parseFloat(String.valueOf(t.getReputation())),mContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT),mContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT_DULL));
        }
        else
        {
            Helper.highlightWithAttribute(holder.rankLbl,rankString,rankSuffix,mContext.getColor(R.color.COLOUR_TEXT_NORMAL),mContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            Helper.setReputationAttributedString(holder.repLbl, Float.parseFloat(String.valueOf(t.getReputation())), mContext.getColor(R.color.COLOUR_TEXT_NORMAL), mContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }
    }

    /**
     * Keeps a reference to the caller's list, so later updateTeams calls clear and refill that
     * same object.
     */
    public void setDataSet(ArrayList<Team> dataSet) {
        this.teamSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Empties and refills the current list in place. The teams argument must not be that same
     * list, or clear() would empty it before addAll copies anything.
     */
    public void updateTeams(ArrayList<Team> teams)
    {
        this.teamSet.clear();
        this.teamSet.addAll(teams);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teamSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        RelativeLayout rootView;
        TextView rankLbl;
        TextView teamLbl;
        TextView repLbl;
        ImageView teamImg;
        ImageView repImg;

        public ViewHolder(View itemView)
        {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            rankLbl = itemView.findViewById(R.id.rankLbl);
            teamLbl = itemView.findViewById(R.id.teamLbl);
            repLbl = itemView.findViewById(R.id.repLbl);
            teamImg = itemView.findViewById(R.id.teamImg);
            repImg = itemView.findViewById(R.id.repImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(RankingsAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
