/*
 * Shows a comparison list where each row pairs a snapshot value of the user player's ability with
 * its current value, as two animated bars and two number labels. The data set holds ability names,
 * and the sentinel string NON_ABILITY_OVERALL_ROW marks a row that compares overall reputation
 * instead. getItemViewType maps the sentinel to type 1 and every other name to type 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder reads the live values from
 * FSApp.userManager.userPlayer at bind time. Both values are scaled against maxAbilityLevel, and
 * row clicks go to an optional ItemClickListener as adapter positions.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class EOYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sentinel entry placed in the data set to ask for the overall reputation row; it is compared
     * with equals, so any equal string selects the overall layout, and each copy of it in the list
     * produces its own overall row.
     */
    private String NON_ABILITY_OVERALL_ROW = "NON_ABILITY_OVERALL_ROW";
    private ArrayList<String> dataSet;
    int total_types;
    private ItemClickListener mClickListener;
    /**
     * Divisor for every bar in both row types, reputation included, so it has to be positive; a
     * zero value makes the float division infinite or NaN.
     */
    private int maxAbilityLevel;

    // data is passed into the constructor
    public EOYAdapter(ArrayList<String> data, Context context, int maxAbilityLevel) {
        this.maxAbilityLevel = maxAbilityLevel;
        // The list is kept by reference rather than copied, so later changes by the caller only
        // show after a notify call.
        this.dataSet = data;
        total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<String> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // Depending on the view type, it will inflate and return the appropriate viewHolder object
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // View type 0 is an ability row and any other type, 1 in practice, is the overall row; the
        // two holder classes have the same fields but come from different layouts.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_eoy_ability, parent, false);
            viewHolder = new ViewAbilityHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_eoy_overall, parent, false);
            viewHolder = new ViewOverallHolder(view);
        }

        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {

        String abilityName = dataSet.get(position);

        if(abilityName.equals(NON_ABILITY_OVERALL_ROW)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {

        // For ability rows this string is the key passed to getAbility on both the snapshot and
        // the live abilities, so each name in the list must exist in both for the currentLevel
        // read to succeed.
        String abilityName = dataSet.get(listPosition);

        if(holder.getItemViewType()==0) {
            ViewAbilityHolder viewAbilityHolder = (ViewAbilityHolder) holder;

            // Recycled holders keep the previous row's bar values, so both bars are cleared before
            // the new animations are started.
            viewAbilityHolder.progress1.setProgress(0);
            viewAbilityHolder.progress2.setProgress(0);

            int snapShotAbility = FSApp.userManager.userPlayer.abilitiesSnapshot.getAbility(abilityName).currentLevel;
            int userAbility = FSApp.userManager.userPlayer.abilities.getAbility(abilityName).currentLevel;

            // Levels become fractions of the maximum and are then scaled by 1000 for the bars,
            // truncating toward zero; for example a snapshot of 45 and a current level of 50 with
            // a maximum of 100 give bar values 450 and 500.
            float snapShotAbilityPercent = (float)snapShotAbility/maxAbilityLevel;
            float userAbilityPercent = (float)userAbility/maxAbilityLevel;

            // Alternating stripes by position: even rows use COLOUR_ROW_EVEN and odd rows
            // COLOUR_ROW_ODD.
            viewAbilityHolder.parentPanel.setBackgroundColor(listPosition % 2 ==0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));
            viewAbilityHolder.abilityLbl.setText(UserAbilities.getAbilityDisplayName(abilityName));
            FSAnimator.setProgressAnimate(viewAbilityHolder.progress1, (int) (snapShotAbilityPercent*1000), 200);
            FSAnimator.setProgressAnimate(viewAbilityHolder.progress2, (int) (userAbilityPercent*1000), 200);

            // Only a strict increase shows the old value and the arrow, with the old value dimmed
            // and the new one centred; an equal or lower level hides both and shows only the
            // current value, dimmed and aligned to the end. Both branches set the right label's
            // alpha and alignment because the holder may still carry settings from another row.
            if(snapShotAbility < userAbility)
            {
                viewAbilityHolder.leftRepLbl.setVisibility(View.VISIBLE);
                viewAbilityHolder.arrow.setVisibility(View.VISIBLE);

                viewAbilityHolder.leftRepLbl.setAlpha(0.6f);
                viewAbilityHolder.rightRepLbl.setAlpha(1f);

                viewAbilityHolder.rightRepLbl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            }
            else {
                viewAbilityHolder.leftRepLbl.setVisibility(View.GONE);
                viewAbilityHolder.arrow.setVisibility(View.GONE);

                viewAbilityHolder.rightRepLbl.setAlpha(0.6f);
                viewAbilityHolder.rightRepLbl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }

            // String concatenation turns the integer levels into label text.
            viewAbilityHolder.leftRepLbl.setText(""+snapShotAbility);
            viewAbilityHolder.rightRepLbl.setText(""+userAbility);
        } else {
            ViewOverallHolder viewOverallHolder = (ViewOverallHolder) holder;

            viewOverallHolder.progress1.setProgress(0);
            viewOverallHolder.progress2.setProgress(0);
            // The overall row uses one fixed panel colour instead of the alternating row colours.
            viewOverallHolder.parentPanel.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));

            float snapReputation = FSApp.userManager.userPlayer.getSnapShotReputation();
            float userReputation = FSApp.userManager.userPlayer.getReputation();
            // Reputation is drawn on the same scale as abilities, so the ability maximum doubles
            // as the reputation maximum; a reputation of 72.5 with a maximum of 100 gives a bar
            // value of 725.
            float maxReputation = maxAbilityLevel;

            viewOverallHolder.abilityLbl.setText(LanguageHelper.get("Ability_OverallRep"));

            // The overall row tints its bars with its own colours, the first for the snapshot bar
            // and the second for the current bar.
            DrawableCompat.setTint(viewOverallHolder.progress1.getProgressDrawable(), FSApp.appContext.getColor(R.color.transparentWhiteDeep));
            DrawableCompat.setTint(viewOverallHolder.progress2.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_WHITE_90));

            FSAnimator.setProgressAnimate(viewOverallHolder.progress1, (int) (snapReputation/maxReputation*1000), 200);
            FSAnimator.setProgressAnimate(viewOverallHolder.progress2, (int) (userReputation/maxReputation*1000), 200);

            // Same strict-increase rule as the ability rows, compared on the float reputations.
            if(snapReputation < userReputation)
            {
                viewOverallHolder.leftRepLbl.setVisibility(View.VISIBLE);
                viewOverallHolder.arrow.setVisibility(View.VISIBLE);

                viewOverallHolder.leftRepLbl.setAlpha(0.6f);
                viewOverallHolder.rightRepLbl.setAlpha(1f);

                viewOverallHolder.rightRepLbl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            }
            else {
                viewOverallHolder.leftRepLbl.setVisibility(View.GONE);
                viewOverallHolder.arrow.setVisibility(View.GONE);

                viewOverallHolder.rightRepLbl.setAlpha(0.6f);
                viewOverallHolder.rightRepLbl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }

            // Reputation labels are formatted by Helper with a normal and a dull colour rather
            // than set as plain text.
            Helper.setReputationAttributedString(viewOverallHolder.leftRepLbl, snapReputation, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
            Helper.setReputationAttributedString(viewOverallHolder.rightRepLbl, userReputation, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewAbilityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout parentPanel;
        TextView abilityLbl, leftRepLbl, rightRepLbl;
        ProgressBar progress1, progress2;
        ImageView arrow;

        public ViewAbilityHolder(View itemView) {
            super(itemView);
            parentPanel = itemView.findViewById(R.id.parentPanel);
            abilityLbl = itemView.findViewById(R.id.abilityLbl);

            leftRepLbl = itemView.findViewById(R.id.leftRepLbl);
            rightRepLbl = itemView.findViewById(R.id.rightRepLbl);

            progress1 = itemView.findViewById(R.id.progress1);
            progress2 = itemView.findViewById(R.id.progress2);

            arrow = itemView.findViewById(R.id.arrow);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the row
            // is being removed or a data change is waiting for layout, so listeners may receive
            // -1.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewOverallHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout parentPanel;
        TextView abilityLbl, leftRepLbl, rightRepLbl;
        ProgressBar progress1, progress2;
        ImageView arrow;

        public ViewOverallHolder(View itemView) {
            super(itemView);
            parentPanel = itemView.findViewById(R.id.parentPanel);
            abilityLbl = itemView.findViewById(R.id.abilityLbl);

            leftRepLbl = itemView.findViewById(R.id.leftRepLbl);
            rightRepLbl = itemView.findViewById(R.id.rightRepLbl);

            progress1 = itemView.findViewById(R.id.progress1);
            progress2 = itemView.findViewById(R.id.progress2);

            arrow = itemView.findViewById(R.id.arrow);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Passing null turns click forwarding off, since both holders check the listener for null
        // before calling it.
        this.mClickListener = itemClickListener;
    }

    // implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the clicked row view and its adapter position, which indexes the current data
         * set including any sentinel row.
         */
        void onItemClick(View view, int position);
    }
}
