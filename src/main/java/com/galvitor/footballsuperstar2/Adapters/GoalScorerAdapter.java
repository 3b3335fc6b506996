/*
 * Backs a RecyclerView list of players that shows goal or assist totals in five competition
 * columns, with one item_player row per FootyPlayer. setDataSet swaps in a new list together with
 * sortMode and displayMode. sortMode picks the emphasised column and the value used for ranks, and
 * displayMode picks goals (0) or assists (1); the call then triggers a full rebind.
 * onBindViewHolder reads both modes through getValueForMode to decide which rows print a rank, and
 * highlights the row belonging to the user's own player. Taps on a row are forwarded to the
 * listener set with setItemClickListener.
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
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class GoalScorerAdapter extends RecyclerView.Adapter<GoalScorerAdapter.ViewHolder>  {

    /**
     * Current rows in display order; setDataSet replaces the reference as given, and
     * onBindViewHolder tolerates null entries.
     */
    private ArrayList<FootyPlayer> dataSet;
    private GoalScorerAdapter.ItemClickListener mClickListener;
    int total_types;
    /**
     * Competition column 0 to 4 (domestic league, domestic cup, Europa League, Champions League,
     * international) used for ranking and column emphasis; values outside that range behave as 0.
     */
    int sortMode = 0;
    /**
     * 0 selects goals; getValueForMode reads assists for any other value, while onBindViewHolder
     * fills the columns only for 0 and 1.
     */
    int displayMode = 0;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rootView;
        TextView tvPosition;
        TextView tvName;
        TextView tvTeamName;
        TextView tvPos;
        ImageView imgFlag;
        ImageView imgTeamFlag;
        ImageView imgTint;

        TextView goals1Lbl;
        TextView goals2Lbl;
        TextView goals3Lbl;
        TextView goals4Lbl;
        TextView goals5Lbl;

        public ViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.rootView);
            tvPosition = v.findViewById(R.id.tvPosition);
            tvName = v.findViewById(R.id.tvName);
            tvTeamName = v.findViewById(R.id.tvTeamName);
            tvPos = v.findViewById(R.id.tvPos);
            goals1Lbl = v.findViewById(R.id.goals1Lbl);
            goals2Lbl = v.findViewById(R.id.goals2Lbl);
            goals3Lbl = v.findViewById(R.id.goals3Lbl);
            goals4Lbl = v.findViewById(R.id.goals4Lbl);
            goals5Lbl = v.findViewById(R.id.goals5Lbl);
            imgFlag = v.findViewById(R.id.imgFlag);
            imgTeamFlag = v.findViewById(R.id.imgTeamFlag);
            imgTint = v.findViewById(R.id.imgTint);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so one set after rows were bound still receives
            // clicks; with none set, taps are ignored.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public GoalScorerAdapter(ArrayList<FootyPlayer> data, Context activity) {
        this.dataSet = data;
        this.total_types = data.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public GoalScorerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player, parent, false);

        GoalScorerAdapter.ViewHolder vh = new GoalScorerAdapter.ViewHolder(v);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(GoalScorerAdapter.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        FootyPlayer player = dataSet.get(position);
        // Null entries bind nothing and return early.
        if (player == null) {
            return;
        }

        // Marks the row belonging to the user's own player by uuid match; this drives the
        // highlight colours below.
        boolean isSelfPlayer = (player.uuid.equals(FSApp.userManager.userPlayer.uuid));
        // A rank is printed only on the first row and on rows whose sort value differs from the
        // row above, so tied rows share the first row's rank: values 9, 9, 7 show 1st, blank, 3rd.
        // Ties are found only between neighbours, so equal values must sit next to each other in
        // the list.
        boolean showRank = false;
        if (position == 0) {
            showRank = true;
        } else {
            if (getValueForMode(dataSet.get(position - 1), sortMode, displayMode) != getValueForMode(dataSet.get(position), sortMode, displayMode)) {
                showRank = true;
            }
        }

        // Alternates backgrounds by position parity, set on every bind because holders are
        // recycled.
        holder.rootView.setBackgroundColor(position % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2));
        holder.tvName.setText(player.firstname + " " + player.surname);
        holder.tvPosition.setText(player.role.toString());
        int roleColor = getRoleColor(player.role);
        holder.imgTint.setColorFilter(roleColor);

        //goals lbl
        if (displayMode == 0) {
            // displayMode 0 fills the five columns with goals and 1 with assists, in the same
            // competition order as getValueForMode; a zero count shows as a dash.
            holder.goals1Lbl.setText(player.statGoalsDomesticLeague == 0 ? "-" : "" + player.statGoalsDomesticLeague);
            holder.goals2Lbl.setText(player.statGoalsDomesticCup == 0 ? "-" : "" + player.statGoalsDomesticCup);
            holder.goals3Lbl.setText(player.statGoalsEuropaLeague == 0 ? "-" : "" + player.statGoalsEuropaLeague);
            holder.goals4Lbl.setText(player.statGoalsChampsLeague == 0 ? "-" : "" + player.statGoalsChampsLeague);
            holder.goals5Lbl.setText(player.statGoalsInternational == 0 ? "-" : "" + player.statGoalsInternational);
        } else if (displayMode == 1) {
            holder.goals1Lbl.setText(player.statAssistsDomesticLeague == 0 ? "-" : "" + player.statAssistsDomesticLeague);
            holder.goals2Lbl.setText(player.statAssistsDomesticCup == 0 ? "-" : "" + player.statAssistsDomesticCup);
            holder.goals3Lbl.setText(player.statAssistsEuropaLeague == 0 ? "-" : "" + player.statAssistsEuropaLeague);
            holder.goals4Lbl.setText(player.statAssistsChampsLeague == 0 ? "-" : "" + player.statAssistsChampsLeague);
            holder.goals5Lbl.setText(player.statAssistsInternational == 0 ? "-" : "" + player.statAssistsInternational);
        }

        //flags
        holder.imgFlag.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));

        //user colors
        int userColor = (isSelfPlayer ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        // Text colours are set on every bind, not only for the user's row, so a recycled holder
        // does not keep the highlight.
        holder.tvPos.setTextColor(userColor);
        holder.tvName.setTextColor(userColor);
        // For other players the team name uses light gray rather than the normal text colour.
        holder.tvTeamName.setTextColor((isSelfPlayer ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.lightGray)));
        holder.goals1Lbl.setTextColor(userColor);
        holder.goals2Lbl.setTextColor(userColor);
        holder.goals3Lbl.setTextColor(userColor);
        holder.goals4Lbl.setTextColor(userColor);
        holder.goals5Lbl.setTextColor(userColor);

        //highlight selected column
        switch(sortMode) {
            // The column matching sortMode gets full opacity and the rest 0.4, using the same
            // index-to-column mapping as getValueForMode; for example, sortMode 3 emphasises
            // goals4Lbl.
            case 1: {
                holder.goals1Lbl.setAlpha(0.4f);
                holder.goals2Lbl.setAlpha(1.0f);
                holder.goals3Lbl.setAlpha(0.4f);
                holder.goals4Lbl.setAlpha(0.4f);
                holder.goals5Lbl.setAlpha(0.4f);
            } break;
            case 2: {
                holder.goals1Lbl.setAlpha(0.4f);
                holder.goals2Lbl.setAlpha(0.4f);
                holder.goals3Lbl.setAlpha(1.0f);
                holder.goals4Lbl.setAlpha(0.4f);
                holder.goals5Lbl.setAlpha(0.4f);
            } break;
            case 3: {
                holder.goals1Lbl.setAlpha(0.4f);
                holder.goals2Lbl.setAlpha(0.4f);
                holder.goals3Lbl.setAlpha(0.4f);
                holder.goals4Lbl.setAlpha(1.0f);
                holder.goals5Lbl.setAlpha(0.4f);
            } break;
            case 4: {
                holder.goals1Lbl.setAlpha(0.4f);
                holder.goals2Lbl.setAlpha(0.4f);
                holder.goals3Lbl.setAlpha(0.4f);
                holder.goals4Lbl.setAlpha(0.4f);
                holder.goals5Lbl.setAlpha(1.0f);
            } break;
            // 0 and any unknown sortMode emphasise the first column, matching the default in
            // getValueForMode.
            case 0:
            default: {
                holder.goals1Lbl.setAlpha(1.0f);
                holder.goals2Lbl.setAlpha(0.4f);
                holder.goals3Lbl.setAlpha(0.4f);
                holder.goals4Lbl.setAlpha(0.4f);
                holder.goals5Lbl.setAlpha(0.4f);
            } break;
        }

        //team name and flag
        if (player.team != null) {
            // With no team, the logo and name are cleared so a recycled row shows no team.
            holder.imgTeamFlag.setImageDrawable(player.team.getLogo());
            holder.tvTeamName.setText(player.team.teamName);
        } else {
            holder.imgTeamFlag.setImageDrawable(null);
            holder.tvTeamName.setText("");
        }

        //position
        holder.tvPos.setText(showRank ? ordinal_suffix_of(position + 1) : "");
    }

    /**
     * Returns the statistic a row is ranked by: displayMode picks goals (0) or assists (anything
     * else), and sortMode picks the competition, with 0 and out-of-range values both meaning
     * domestic league. It takes the modes as parameters but is called with the adapter's fields.
     */
    private int getValueForMode(FootyPlayer player, int sortMode, int displayMode) {
        int ret = 0;

        if (displayMode == 0) {
            switch(sortMode) {
                case 1: ret = player.statGoalsDomesticCup; break;
                case 2: ret = player.statGoalsEuropaLeague; break;
                case 3: ret = player.statGoalsChampsLeague; break;
                case 4: ret = player.statGoalsInternational; break;
                case 0: default: ret = player.statGoalsDomesticLeague; break;
            }
        } else {
            switch(sortMode) {
                case 1: ret = player.statAssistsDomesticCup; break;
                case 2: ret = player.statAssistsEuropaLeague; break;
                case 3: ret = player.statAssistsChampsLeague; break;
                case 4: ret = player.statAssistsInternational; break;
                case 0: default: ret = player.statAssistsDomesticLeague; break;
            }
        }

        return ret;
    }

    /**
     * Formats a 1-based rank with its English ordinal suffix; the k checks send 11, 12 and 13 (and
     * 111, 212 and so on) to th, so 1 gives 1st, 22 gives 22nd, 13 gives 13th and 103 gives 103rd.
     */
    private String ordinal_suffix_of(int i) {
        int j = i % 10;
        int k = i % 100;
        if (j == 1 && k != 11) {
            return i + "st";
        }
        if (j == 2 && k != 12) {
            return i + "nd";
        }
        if (j == 3 && k != 13) {
            return i + "rd";
        }
        return i + "th";
    }

    /**
     * Maps a role to a colour resource: GK has its own colour, the three D roles share one colour,
     * the three M roles share another, AT has its own, and MG plus any other role share the MG
     * colour.
     */
    private int getRoleColor(FootyRole role) {
        int col;
        switch (role){
            case GK: col = FSApp.appContext.getColor(R.color.COLOUR_ROLE_GK); break;
            case DC: case DL: case DR: col = FSApp.appContext.getColor(R.color.COLOUR_ROLE_DF); break;
            case MC: case ML: case MR:col =  FSApp.appContext.getColor(R.color.COLOUR_ROLE_MD); break;
            case AT: col = FSApp.appContext.getColor(R.color.COLOUR_ROLE_AT); break;
            case MG: col = FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG); break;
            default: col = FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG);
        }
        return col;
    }


    /**
     * Modes are stored before notifyDataSetChanged so that every rebind, including the rank and
     * emphasis logic, sees the new sortMode and displayMode together with the new list.
     */
    public void setDataSet(ArrayList<FootyPlayer> data, int sortMode, int displayMode) {
        this.sortMode = sortMode;
        this.displayMode = displayMode;
        this.dataSet = data;
        notifyDataSetChanged();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    // allows clicks events to be caught
    public void setItemClickListener(GoalScorerAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
