/*
 * Shows a match's squads as rows in a RecyclerView, pairing a home entry on the left with an away
 * entry on the right in each row. The ViewHolder looks up both halves' views once per inflated
 * row. onBindViewHolder then sets the shared row backgrounds, the ratings and the separator, and
 * calls playerCell once for each half. setDataSet replaces the list together with the finished
 * flag, which decides whether man-of-the-match recolours a player's name. Row clicks go to an
 * optional ItemClickListener along with the adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.RTMatchViewContainerPair;
import com.galvitor.footballsuperstar2.Other.domain.Match.RealTime.RTMatchViewContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.ArrayList;
import java.util.Locale;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {
    /**
     * Read on every bind and item count, and replaced by setDataSet; it must be non-null because
     * the constructor and getItemCount call size() on it.
     */
    private ArrayList<RTMatchViewContainerPair> dataSet;
    /**
     * Stays false until setDataSet passes true; it gates only the green man-of-the-match name
     * colour, not the rating colour.
     */
    boolean isMatchFinished = false;
    int total_types;
    /**
     * May be null; onClick checks before calling it.
     */
    private ItemClickListener mClickListener;


    /**
     * Keeps matching left and right view sets so playerCell can fill either half from the same
     * parameter list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameLeft;
        TextView goalLeft;
        ImageView imgGoalLeft;
        TextView assistLeft;
        ImageView imgAssistLeft;
        ImageView imgtintLeft;
        TextView ratingLeft;
        FrameLayout ratingLeftBack;
        TextView positionLeft;

        //INFO:
        ImageView imgInfoLeft1;
        ImageView imgInfoLeft2;
        ImageView imgInfoLeft3;

        //Right
        TextView nameRight;
        TextView goalRight;
        ImageView imgGoalRight;
        TextView assistRight;
        ImageView imgAssistRight;
        ImageView imgtintRight;
        FrameLayout ratingRightBack;
        TextView ratingRight;
        TextView positionRight;

        //INFO RIGHT
        ImageView imgInfoRight1;
        ImageView imgInfoRight2;
        ImageView imgInfoRight3;

        LinearLayout backRight;
        LinearLayout backLeft;
        View separator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ratingLeftBack = (FrameLayout) itemView.findViewById(R.id.ratingLeftBack);
            ratingRightBack = (FrameLayout) itemView.findViewById(R.id.ratingRightBack);

            separator = (View) itemView.findViewById(R.id.separator);

            positionLeft = (TextView) itemView.findViewById(R.id.positionLeft);
            nameLeft = (TextView) itemView.findViewById(R.id.nameLeft);
            goalLeft = (TextView) itemView.findViewById(R.id.goalLeft);
            imgGoalLeft = (ImageView) itemView.findViewById(R.id.imgGoalLeft);
            assistLeft = (TextView) itemView.findViewById(R.id.assistLeft);
            imgAssistLeft = (ImageView) itemView.findViewById(R.id.imgAssistLeft);
            ratingLeft = (TextView) itemView.findViewById(R.id.ratingLeft);
            imgtintLeft = (ImageView) itemView.findViewById(R.id.imgTintLeft);
            imgInfoLeft1 = (ImageView) itemView.findViewById(R.id.imgInfoLeft1);
            imgInfoLeft2 = (ImageView) itemView.findViewById(R.id.imgInfoLeft2);
            imgInfoLeft3 = (ImageView) itemView.findViewById(R.id.imgInfoLeft3);

            positionRight = (TextView) itemView.findViewById(R.id.positionRight);
            nameRight = (TextView) itemView.findViewById(R.id.nameRight);
            goalRight = (TextView) itemView.findViewById(R.id.goalRight);
            imgGoalRight = (ImageView) itemView.findViewById(R.id.imgGoalRight);
            assistRight = (TextView) itemView.findViewById(R.id.assistRight);
            imgAssistRight = (ImageView) itemView.findViewById(R.id.imgAssistRight);
            ratingRight = (TextView) itemView.findViewById(R.id.ratingRight);
            imgtintRight = (ImageView) itemView.findViewById(R.id.imgTintRight);
            imgInfoRight1 = (ImageView) itemView.findViewById(R.id.imgInfoRight1);
            imgInfoRight2 = (ImageView) itemView.findViewById(R.id.imgInfoRight2);
            imgInfoRight3 = (ImageView) itemView.findViewById(R.id.imgInfoRight3);

            backRight = (LinearLayout) itemView.findViewById(R.id.backRight);
            backLeft = (LinearLayout) itemView.findViewById(R.id.backLeft);
            // The whole row is the click target, with the holder itself acting as listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed or a layout is pending, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public MatchAdapter(ArrayList<RTMatchViewContainerPair> data, Context context) {
        // The list is kept by reference, so the caller's later edits show only after a notify call
        // such as setDataSet's.
        this.dataSet = data;
        total_types = dataSet.size();
    }

    @Override
    public MatchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so item_match's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_match, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MatchAdapter.ViewHolder holder, int pos) {
        RTMatchViewContainerPair pair = dataSet.get(pos);

        final RTMatchViewContainer homeContainer = pair.home;
        final RTMatchViewContainer awayContainer = pair.away;

        // All four backgrounds are set on every bind because recycled holders keep the previous
        // row's colours; for example pos 3 is odd and gets COLOUR_ROW_ODD.
        holder.backLeft.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
        holder.backRight.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
        holder.ratingLeftBack.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
        holder.ratingRightBack.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
        // A rating of exactly 0 counts as no rating and shows "-" at 40% alpha. Any other value
        // gets one decimal in Locale.UK, so 7.0f becomes "7.0" with a dot separator.
        holder.ratingLeft.setText(homeContainer.rating == 0f ? "-" : String.format(Locale.UK, "%.1f", homeContainer.rating));
        holder.ratingRight.setText(awayContainer.rating == 0f ? "-" : String.format(Locale.UK, "%.1f", awayContainer.rating));
        holder.ratingLeft.setAlpha(homeContainer.rating == 0.0f ? 0.4f : 1.0f);
        holder.ratingRight.setAlpha(awayContainer.rating == 0.0f ? 0.4f : 1.0f);

        // Man-of-the-match is checked before the user's own player, so when both apply the rating
        // turns green. Unlike the name colour, this ignores isMatchFinished.
        if(homeContainer.motm) {
            holder.ratingLeft.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_GREEN_LIGHT));
        } else if(homeContainer.person == FSApp.userManager.userPlayer) {
            holder.ratingLeft.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
        } else {
            holder.ratingLeft.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }

        if(awayContainer.motm) {
            holder.ratingRight.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_GREEN_LIGHT));
        } else if(awayContainer.person == FSApp.userManager.userPlayer) {
            holder.ratingRight.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
        } else {
            holder.ratingRight.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }

        // The separator's visibility is set on every bind so that a recycled row does not keep it.
        holder.separator.setVisibility((isSeperatorNeeded(pos) ? View.VISIBLE : View.GONE));

        // The home side goes on the left with isLeft true, and the away side on the right.
        playerCell(homeContainer, true, pos, holder.backLeft, holder.positionLeft, holder.nameLeft, holder.goalLeft, holder.imgGoalLeft, holder.assistLeft, holder.imgAssistLeft, holder.imgtintLeft, holder.imgInfoLeft1, holder.imgInfoLeft2, holder.imgInfoLeft3);
        playerCell(awayContainer, false, pos, holder.backRight, holder.positionRight, holder.nameRight, holder.goalRight, holder.imgGoalRight, holder.assistRight, holder.imgAssistRight, holder.imgtintRight, holder.imgInfoRight1, holder.imgInfoRight2, holder.imgInfoRight3);
    }

    private void playerCell(RTMatchViewContainer matchViewContainer, boolean isLeft, int pos, LinearLayout back, TextView position, TextView name, TextView goal, ImageView imgGoal, TextView assist, ImageView imgAssist, ImageView imgTint, ImageView imgInfo1, ImageView imgInfo2, ImageView imgInfo3) {

        // isManager picks the branch, and the matching asManager or asPlayer view of the same
        // container is used inside it.
        if(matchViewContainer.isManager()) {
            FootyManager manager = matchViewContainer.asManager();

            //person
            back.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
            // Managers get their label and tint from their role through Helper, not from a current
            // position on the pitch.
            position.setText(Helper.positionToStringShort(manager.role));
            imgTint.setColorFilter(Helper.getColourForRole(manager.role));
            name.setText(manager.getName());
            name.setTextColor(Color.WHITE);
            // Managers have no cards, substitutions, goals or assists, so every icon and count on
            // their half is hidden.
            imgInfo1.setVisibility(View.GONE);
            imgInfo2.setVisibility(View.GONE);
            imgInfo3.setVisibility(View.GONE);
            goal.setVisibility(View.GONE);
            imgGoal.setVisibility(View.GONE);
            assist.setVisibility(View.GONE);
            imgAssist.setVisibility(View.GONE);
        } else {
            // The user's player is matched by reference identity (==), not equals.
            boolean isUserRatingRight = matchViewContainer.person == FSApp.userManager.userPlayer;
            FootyPlayer player = matchViewContainer.asPlayer();

            //person
            back.setBackgroundColor((pos % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD)));
            position.setText(matchViewContainer.getCurrentPositionDesc());
            imgTint.setColorFilter(matchViewContainer.getCurrentPositionColour());
            //add captain
            if(matchViewContainer.captain) {
                // The captain mark sits on the side nearer the middle of the row: "Name(c)" on the
                // left and "(c)Name" on the right.
                name.setText((isLeft ? player.getName() + "(c)" : "(c)" + player.getName()));
            } else {
                name.setText(player.getName());
            }
            // Players not currently on the pitch are dimmed to 40% alpha.
            name.setAlpha(matchViewContainer.isPlayerOnPitch() ? 1.0f : 0.4f);
            //injury
            imgInfo1.setVisibility(matchViewContainer.injured ? View.VISIBLE : View.GONE);
            //yellow/red card
            imgInfo2.setVisibility((matchViewContainer.redCard || matchViewContainer.yellowCard ? View.VISIBLE : View.GONE));
            // Red takes precedence over yellow when both flags are set. With neither flag the icon
            // is hidden, so its old drawable can't show.
            if(matchViewContainer.redCard) {
                imgInfo2.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.redcard));
            } else if(matchViewContainer.yellowCard) {
                imgInfo2.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.yellowcard));
            }
            //sub on/off
            imgInfo3.setVisibility((matchViewContainer.subOff || matchViewContainer.subOn ? View.VISIBLE : View.GONE));
            // subOff takes precedence over subOn. The left side uses suboffleft and subonright,
            // and the right side uses suboffright and subonleft.
            if(matchViewContainer.subOff) {
                imgInfo3.setImageDrawable(FSApp.appContext.getDrawable((isLeft ? R.drawable.suboffleft : R.drawable.suboffright)));
            } else if(matchViewContainer.subOn) {
                imgInfo3.setImageDrawable(FSApp.appContext.getDrawable((isLeft ? R.drawable.subonright : R.drawable.subonleft)));
            }

            //goals
            imgGoal.setVisibility((matchViewContainer.goals == 0 ? View.GONE : View.VISIBLE));
            goal.setVisibility((matchViewContainer.goals > 1 ? View.VISIBLE : View.GONE));
            goal.setText(matchViewContainer.goals + "");

            //assists
            imgAssist.setVisibility((matchViewContainer.assists == 0 ? View.GONE : View.VISIBLE));
            assist.setVisibility((matchViewContainer.assists > 1 ? View.VISIBLE : View.GONE));
            assist.setText(matchViewContainer.assists + "");

            //colour
            name.setTextColor((isUserRatingRight ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL)));
            if(isMatchFinished && matchViewContainer.motm) {
                name.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_GREEN_LIGHT));
            }
        }
    }

    public void setDataSet(ArrayList<RTMatchViewContainerPair> dataSet, boolean isMatchFinished) {
        // The flag is stored before notifying so that the rebinds see the new value.
        this.isMatchFinished = isMatchFinished;
        this.dataSet = dataSet;
        // notifyDataSetChanged rebinds every visible row, with no per-item diffing or animation.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Passing null stops delivery, since onClick checks for null.
        this.mClickListener = itemClickListener;
    }

    public boolean isSeperatorNeeded(int pos) {
        // This is true only for the first row and index 11, whatever the list length; a list with
        // 11 or fewer rows shows just the first separator.
        return pos == 0 || pos == 11;
    }
}
