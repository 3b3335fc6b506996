/*
 * Displays a ranked list of vote entries. Each SBPair's left string holds a vote count, and its
 * player supplies the team logo, role, flag and name. Each row's progress bar is scaled against
 * the votes of the entry at position 0, so the caller must pass the list sorted with the leader
 * first. The bracketed percentage is taken against a random vote total picked by mode. Those
 * totals are drawn once in the constructor and kept across setDataSet calls, which only swap the
 * list and the mode. Rows for the user's own player use the highlight colour, and taps go to an
 * optional ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.PixelConverter;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class PlayerOfYearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Picks which random total getTotalVotesForMode uses: 0 team, 1 league, 2 world; any other
     * value falls back to the team total.
     */
    private int mode = 0;
    private int totalVotesTeam = 0;
    private int totalVotesLeague = 0;
    private int totalVotesWorld = 0;

    private ArrayList<SBPair> dataSet;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public PlayerOfYearAdapter(ArrayList<SBPair> data, int mode, Context context) {
        this.mode = mode;
        this.dataSet = data;
        // The team total scales the user's team stadium capacity by a random factor drawn with
        // bounds 0.8 and 1.6, and the cast truncates. For example, a 40,000 capacity with a factor
        // of 1.2 gives 48,000 votes.
        totalVotesTeam = (int)(FSApp.userManager.userPlayer.team.stadiumCapacity* HelperMaths.randomFloat(0.8f,1.6f));
        totalVotesLeague = HelperMaths.randomInt(500,1000);
        totalVotesWorld = HelperMaths.randomInt(5250,5500);
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_of_year, parent, false);
        PlayerOfYearAdapter.ViewHolder vh = new PlayerOfYearAdapter.ViewHolder(view);
        return vh;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PlayerOfYearAdapter.ViewHolder viewHolder = (PlayerOfYearAdapter.ViewHolder) holder;
        viewHolder.backView.setBackgroundColor((position%2==0)? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        var item = dataSet.get(position);
        // The vote count is stored as text and parsed here; a non-numeric left value throws
        // NumberFormatException.
        var votes = Integer.parseInt(item.left);
        var player = item.player;

        // Players are matched by uuid, so the user's row is highlighted wherever it falls in the
        // ranking.
        var isUser = (player.uuid.equals(FSApp.userManager.userPlayer.uuid));

        viewHolder.teamImg.setImageDrawable(player.team.getLogo());
        viewHolder.positionLbl.setText(Helper.positionToStringShort(player.role));
        viewHolder.positionTint.setColorFilter(Helper.getColourForRole(player.role));
        viewHolder.natImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));
        viewHolder.nameLbl.setText(player.getName());
        viewHolder.nameLbl.setTextColor(isUser? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT):FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));

        var progressDrawable = viewHolder.progressBar.getProgressDrawable();
        DrawableCompat.setTint(progressDrawable, FSApp.appContext.getColor((!isUser)? R.color.COLOUR_ABILITY_PROGRESS_BAR : R.color.COLOUR_TEXT_USER_HIGHLIGHT));

        float maxAmount = getMaxVotesForMode();
        float current = votes;

        // Bar value is relative to the leader on a 0 to 1000 scale. For example, if the leader has
        // 400 votes and this row has 100, that gives 0.25 and setVal 250, while the leader always
        // gets 1000.
        float percentage = current / maxAmount;
        int setVal = (int)(percentage*1000);
        int duration = 200;

        FSAnimator.setProgressAnimate(viewHolder.progressBar, setVal, duration);
        setVotesString(viewHolder.lblVotes, votes,isUser, mode);
        // Separator appears only under the first row to mark the winner; it is set to GONE
        // explicitly because recycled holders may carry a VISIBLE state.
        viewHolder.winnerSeparator.setVisibility(position==0? View.VISIBLE : View.GONE);

    }

    /**
     * Reads the first entry's votes as the bar maximum, so it relies on the list being sorted by
     * votes in descending order and non-empty.
     */
    private int getMaxVotesForMode()
    {
        var item = dataSet.get(0);
        return Integer.parseInt(item.left);
    }

    private int getTotalVotesForMode(int mode)
    {
        switch (mode)
        {
            case 0: return totalVotesTeam;
            case 1: return totalVotesLeague;
            case 2: return totalVotesWorld;
        }

        return totalVotesTeam;
    }

    private void setVotesString(TextView tv, int votes, boolean isUser, int mode)
    {
        // Share of the mode's random total, scaled by GameGlobals.MAX_PERCENTAGE and rounded. If
        // that constant is 100, then 30 votes out of 600 gives 5, shown as " (5%)"; any share that
        // rounds to 0 is shown as " (<1%)".
        int percentage = Math.round(((float)votes/getTotalVotesForMode(mode))*GameGlobals.MAX_PERCENTAGE);
        String percString = (percentage==0)? " (<1%)" : " ("+percentage+"%)";

        var votesString = Helper.commasToLongLongNumber(votes) + percString;
        // The bracketed part is pulled out so Helper can style it apart from the count, using the
        // second colour and the 12sp size against the 16sp main text.
        var highlight = Helper.getSubString(votesString,"(",")",true);
        var colour = FSApp.appContext.getColor(isUser? R.color.COLOUR_TEXT_USER_HIGHLIGHT : R.color.COLOUR_TEXT_NORMAL);

        var sizePrimary = PixelConverter.convertSpToInt(FSApp.appContext, 16);
        var sizeSubText = PixelConverter.convertSpToInt(FSApp.appContext, 12);

        Helper.highlightWithFontSizeAttribute(tv, votesString, highlight, colour, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL), R.font.avenir_regular, R.font.avenir_regular, sizePrimary, sizeSubText);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Only the list and mode change here; the three vote totals drawn in the constructor stay the
     * same.
     */
    public void setDataSet(ArrayList<SBPair> dataSet, int mode) {
        this.mode = mode;
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        View winnerSeparator;
        ImageView teamImg;
        TextView positionLbl;
        TextView nameLbl;
        TextView tameLbl;
        TextView goalsLbl;
        ImageView positionTint;
        ImageView natImg;
        TextView lblVotes;
        ProgressBar progressBar;
        RelativeLayout backView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            winnerSeparator = itemView.findViewById(R.id.winnerSeparator);
            teamImg = itemView.findViewById(R.id.teamImg);
            positionLbl = itemView.findViewById(R.id.positionLbl);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            tameLbl = itemView.findViewById(R.id.tameLbl);
            goalsLbl = itemView.findViewById(R.id.goalsLbl);
            positionTint = itemView.findViewById(R.id.positionTint);
            natImg = itemView.findViewById(R.id.natImg);
            lblVotes = itemView.findViewById(R.id.lblVotes);
            progressBar = itemView.findViewById(R.id.progressBar);
            backView = itemView.findViewById(R.id.backView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position at tap time rather than the position
            // it was bound with.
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
