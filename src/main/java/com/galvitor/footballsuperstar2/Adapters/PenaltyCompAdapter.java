/*
 * Draws the players of a penalty competition as rows, reading the live competition state from
 * PenaltyCompActivity at bind time. That state is gameState, currentTaker, the eliminated set,
 * isFinished and getWinner. The list order is the taking order: rows before currentTaker have had
 * their kick, and the row at currentTaker shows the 1v1 and fast-forward buttons. Button taps
 * report the tapped view's id and the row position to the listener. Because state is only read
 * when a row binds, rows show later changes to the activity's fields only after they are rebound.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.PenaltyCompActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class PenaltyCompAdapter extends RecyclerView.Adapter<PenaltyCompAdapter.ViewHolder> {
    /**
     * The index of each player is compared with parentActivity.currentTaker, so this list must be
     * in penalty-taking order.
     */
    private ArrayList<FootyPlayer> players;
    private ItemClickListener mClickListener;
    /**
     * Read on every bind for game state, the current taker, eliminations, the winner and colours.
     */
    PenaltyCompActivity parentActivity;

    /**
     * constructor for this class
     * @param data the players in the competition
     */
    public PenaltyCompAdapter(PenaltyCompActivity parent, ArrayList<FootyPlayer> data) {
        this.parentActivity = parent;
        this.players = data;
    }

    /**
     * Swaps the list by reference and redraws every row.
     */
    public void setDataSet(ArrayList<FootyPlayer> data) {
        this.players = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_penalty_comp, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FootyPlayer player = this.players.get(position);

        // Compared by reference, so only the exact userPlayer instance counts as the user.
        boolean isUser = player == FSApp.userManager.userPlayer;
        // gameState values below 2 count as before kick-off, when no button view is shown for any
        // row.
        boolean pregame = parentActivity.gameState < 2;
        // Example with currentTaker 3: row 1 (not eliminated) is taken and shows the scored icon,
        // row 3 gets the buttons, row 5 shows nothing, and an eliminated row 5 is treated as taken
        // and shows the missed icon.
        boolean hasLost = parentActivity.eliminated.contains(player);

        //has had a chance to take the penalty already (successful or else eliminated)
        boolean isTakenPenalty = position < parentActivity.currentTaker || hasLost;
        //can take the penalty now
        boolean canTakePenalty = position == parentActivity.currentTaker;
        //won the competition
        boolean won = parentActivity.isFinished() && (parentActivity.getWinner() == player);

        // Role drives both the short position text and the tint colour; the flag drawable is
        // looked up by country code.
        holder.positionLbl.setText(Helper.positionToStringShort(player.role));
        holder.positionTint.setColorFilter(Helper.getColourForRole(player.role));
        holder.natImg.setImageDrawable(ResourceUtil.getDrawable(parentActivity, player.countryCode));

        holder.nameLbl.setText(player.getName());

        // The winner's row gets the highlight background; its button view is hidden further down,
        // so its colour is left as is.
        if (won) {
            holder.llTitleView.setBackgroundColor(parentActivity.getColor(R.color.COLOUR_PASTEL_YELLOW));
            holder.nameLbl.setTextColor(parentActivity.getColor(R.color.darkGray));
        } else {
            // Rows alternate colour by position (even/odd), and the button view gets the same
            // colour so it blends with the row.
            int themeColorRes = position % 2 == 0 ? R.color.COLOUR_ROW_EVEN : R.color.COLOUR_ROW_ODD;
            int themeColor = parentActivity.getColor(themeColorRes);
            holder.llTitleView.setBackgroundColor(themeColor);
            holder.llButtonView.setBackgroundColor(themeColor);
            holder.nameLbl.setTextColor(
                    parentActivity.getColor(isUser ? R.color.COLOUR_TEXT_USER_HIGHLIGHT : R.color.COLOUR_TEXT_NORMAL));
        }

        //the button view only shows once the game has started, and never for the winner
        if (!pregame && !won) {
            // This is checked before isTakenPenalty, so a row at currentTaker gets buttons even if
            // that player is in eliminated.
            if (canTakePenalty) {
                //turn on the button view
                holder.llButtonView.setVisibility(View.VISIBLE);

                //clear the row colour behind the buttons
                holder.llButtonView.setBackgroundColor(Color.TRANSPARENT);
                // Both result icons are hidden because a recycled row may still show one from an
                // earlier bind.
                holder.imgIconMissed.setVisibility(View.GONE);
                holder.imgIconScored.setVisibility(View.GONE);
                holder.btnCell1v1.setVisibility(View.VISIBLE);
                // The user's own row offers only the 1v1 button; other players can also be
                // fast-forwarded.
                holder.btnCellFastForward.setVisibility(isUser ? View.GONE : View.VISIBLE);
            } else if (isTakenPenalty) {
                //turn on the button view
                holder.llButtonView.setVisibility(View.VISIBLE);

                holder.btnCellFastForward.setVisibility(View.GONE);
                holder.btnCell1v1.setVisibility(View.GONE);
                // A taken row whose player is not eliminated must have scored.
                if (!hasLost) {
                    holder.imgIconScored.setVisibility(View.VISIBLE);
                    holder.imgIconMissed.setVisibility(View.GONE);
                } else {
                    holder.imgIconMissed.setVisibility(View.VISIBLE);
                    holder.imgIconScored.setVisibility(View.GONE);
                }
            } else {
                //yet to take a penalty
                holder.llButtonView.setVisibility(View.GONE);
            }
        } else {
            //pre game or won: no button view
            holder.llButtonView.setVisibility(View.GONE);
        }

        // Eliminated players are dimmed to 20% opacity; the else branch restores full opacity
        // because views are recycled.
        if (hasLost) {
            holder.rootView.setAlpha(0.2F);
        } else {
            holder.rootView.setAlpha(1F);
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row's buttons
    public interface ItemClickListener {
        void onItemClick(int viewId, int position);
    }

    /**
     * custom view holder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rootView;
        LinearLayout llTitleView;
        LinearLayout llButtonView;

        ImageView positionTint;
        ImageView natImg;
        ImageView imgIconMissed;
        ImageView imgIconScored;

        TextView positionLbl;
        TextView nameLbl;

        LinearLayout btnCellFastForward;
        LinearLayout btnCell1v1;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            llTitleView = itemView.findViewById(R.id.llTitleView);
            llButtonView = itemView.findViewById(R.id.llButtonView);
            positionTint = itemView.findViewById(R.id.positionTint);
            natImg = itemView.findViewById(R.id.natImg);
            imgIconMissed = itemView.findViewById(R.id.imgIconMissed);
            imgIconScored = itemView.findViewById(R.id.imgIconScored);
            positionLbl = itemView.findViewById(R.id.positionLbl);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            btnCellFastForward = itemView.findViewById(R.id.btnCellFastForward);
            btnCell1v1 = itemView.findViewById(R.id.btnCell1v1);

            // Only these two cells are clickable; the rest of the row ignores taps.
            btnCellFastForward.setOnClickListener(this);
            btnCell1v1.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The view id lets the listener tell btnCell1v1 from btnCellFastForward by
                // comparing it with their R.id values.
                mClickListener.onItemClick(view.getId(), getAdapterPosition());
            }
        }
    }
}
