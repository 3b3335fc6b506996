/*
 * Feeds a RecyclerView with one row per FootyPlayer. The numbers come from a TopScorersActivity:
 * it works out each row's value and whether the player is in first place, using displayMode and
 * dataMode. onBindViewHolder fills a row from the player and the activity. It also fades out the
 * rank when a row ties with the row above, and shows a separator under the last first-place row.
 * setDataSet swaps the list and modes and redraws every row, and row taps go out through
 * ItemClickListener with the adapter position.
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

import com.galvitor.footballsuperstar2.Activities.TopScorersActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class TopScorersAdapter extends RecyclerView.Adapter<TopScorersAdapter.ViewHolder> {
    private ArrayList<FootyPlayer> players;
    private int displayMode;
    private int dataMode;

    private ItemClickListener mClickListener;

    // data is passed into the constructor
    Context mContext;
    /**
     * mContext is cast to TopScorersActivity on every bind, so it must be that activity; any other
     * Context throws ClassCastException.
     */
    public TopScorersAdapter(ArrayList<FootyPlayer> players, int displayMode, int dataMode, Context mContext) {
        this.players = players;
        this.displayMode = displayMode;
        this.dataMode = dataMode;
        this.mContext = mContext;
    }

    // inflates the row layout from xml
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_scorers, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the layout views for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopScorersActivity activity = (TopScorersActivity) mContext;

        // Rows alternate colours by index: positions 0, 2, 4 use the even colour and 1, 3, 5 use
        // the odd one.
        holder.backView.setBackgroundColor(position % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        FootyPlayer player = players.get(position);
        // This compares references, so only the exact object held as the user's player is
        // highlighted, not an equal copy.
        boolean isUser = (player == FSApp.userManager.userPlayer);
        String rank = Helper.suffix(position + 1, true);
        // Takes the last two characters of the rank text, so a rank string such as "12th" gives
        // "th" as the part to style. The rank must be at least two characters long or substring
        // throws.
        String rankSuffix = rank.substring(rank.length() - 2);

        holder.positionLbl.setText(Helper.positionToStringShort(player.role));
        holder.positionTint.setColorFilter(Helper.getColourForRole(player.role));
        holder.natImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));
        holder.nameLbl.setText(player.getName());
        holder.tameLbl.setText(player.team.teamName);
        holder.teamImg.setImageDrawable(player.team.getLogo());
        // The int is joined with "" to make a String, because TextView.setText(int) would treat
        // the number as a string resource id.
        holder.goalsLbl.setText(activity.getValue(player, displayMode, dataMode) + "");

        int color = isUser ?
                FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) :
                FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);
        holder.rankLbl.setTextColor(color);
        holder.nameLbl.setTextColor(color);
        holder.tameLbl.setTextColor(color);
        holder.goalsLbl.setTextColor(color);

        // Both branches pass the same colour for the whole rank and its suffix, so the rank always
        // matches the colour of the rest of the row.
        if (isUser) {
            Helper.highlightWithAttribute(holder.rankLbl, rank, rankSuffix, FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT), FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
        } else {
            Helper.highlightWithAttribute(holder.rankLbl, rank, rankSuffix, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }

        // hide the rank when tied with the previous row
        if (position == 0) {
            holder.rankLbl.setAlpha(1);
        } else {
            FootyPlayer prevPlayer = players.get(position - 1);
            // Only adjacent rows are compared. For values 10, 10, 8, rows 0 and 2 show their rank
            // and row 1 gets alpha 0. Unlike GONE, alpha 0 keeps the label's space in the layout.
            int prev = activity.getValue(prevPlayer, displayMode, dataMode);
            int curr = activity.getValue(player, displayMode, dataMode);
            holder.rankLbl.setAlpha(prev == curr ? 0 : 1);
        }

        holder.winnerSeparator.setVisibility(isSeparatorNeeded(position) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when this row is first place, a next row exists, and that next row is not
     * first place. Example: if rows 0 and 1 tie for first and row 2 is second, only row 1 gets the
     * separator. The last row never gets one.
     */
    private boolean isSeparatorNeeded(int position) {
        FootyPlayer player = players.get(position);
        TopScorersActivity activity = (TopScorersActivity) mContext;

        if (!activity.is1stPlace(player, displayMode, dataMode))
            return false;

        if (players.size() <= position + 1)
            return false;

        FootyPlayer nextPlayer = players.get(position + 1);

        return activity.is1stPlace(player, displayMode, dataMode) && !activity.is1stPlace(nextPlayer, displayMode, dataMode);
    }

    /**
     * Replaces the list and both modes together, then rebinds every row, because the values, ties
     * and separators all depend on the modes.
     */
    public void setDataSet(ArrayList<FootyPlayer> players, int displayMode, int dataMode) {
        this.players = players;
        this.displayMode = displayMode;
        this.dataMode = dataMode;

        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return players.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout backView;
        TextView rankLbl;
        TextView positionLbl;
        TextView nameLbl;
        TextView tameLbl;
        TextView goalsLbl;
        ImageView positionTint;
        ImageView natImg;
        ImageView teamImg;
        View winnerSeparator;

        /**
         * Each view is looked up once per inflated row and reused when the holder is recycled; the
         * whole row is the click target.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            winnerSeparator = itemView.findViewById(R.id.winnerSeparator);
            rankLbl = itemView.findViewById(R.id.rankLbl);
            positionLbl = itemView.findViewById(R.id.positionLbl);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            tameLbl = itemView.findViewById(R.id.tameLbl);
            goalsLbl = itemView.findViewById(R.id.goalsLbl);
            positionTint = itemView.findViewById(R.id.positionTint);
            natImg = itemView.findViewById(R.id.natImg);
            teamImg = itemView.findViewById(R.id.teamImg);
            backView = itemView.findViewById(R.id.backView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's position
            // is pending, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for row click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
