/*
 * Lists past competition results, one row per StatChampion, with the most recent at position 0 and
 * the oldest last. Each row shows a year label plus the winner's and runner-up's names and logos.
 * The year is derived from the game's start year and the row position: one year per row for
 * ordinary competitions, four for World Cup and Euros. It is then formatted as a season or a
 * single year according to the league type passed to setDataSet, which getFormattedYear switches
 * on, so setDataSet is expected before rows bind. When the player has a team, that team's name is
 * highlighted in whichever column it appears.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatChampion;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;

import java.util.ArrayList;

public class ChampionsAdapter extends RecyclerView.Adapter<ChampionsAdapter.ViewHolder> {

    private ArrayList<StatChampion> dataSet;
    private ItemClickListener mClickListener;
    /**
     * Either flag switches year numbering to the four-yearly tournament scheme in
     * onBindViewHolder.
     */
    private boolean isWorldCup, isEuros;
    private LeagueType leagueType;

    public ChampionsAdapter(ArrayList<StatChampion> mDataSet, Context mContext, boolean isWorldCup, boolean isEuros) {
        this.dataSet = mDataSet;
        this.isWorldCup = isWorldCup;
        this.isEuros = isEuros;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_champions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        StatChampion data = dataSet.get(listPosition);

        Team winner = data.getWinner();
        Team runnerUp = data.getRunnerUp();
        // The last entry is the start year and each earlier row is one year later; with start year
        // 2020 and 3 entries, position 0 is 2022 and position 2 is 2020.
        int year = GameFactory.getStartYear() + dataSet.size() - (listPosition + 1);

        if (isWorldCup || isEuros) {
            // Tournaments are held every four years, on an even year
            int startYear = GameFactory.getStartYear();
            // The World Cup is offset two years from the start, then rounded up to even; start
            // 2021 gives 2024 for the World Cup and 2022 for the Euros.
            startYear += (isWorldCup) ? 2 : 0;
            year = ((startYear % 2 > 0) ? startYear + 1 : startYear);
            // Each row above the oldest adds four years; with 3 entries and base 2024, position 0
            // shows 2032.
            year = year + ((dataSet.size() - 1 - listPosition) * 4);
        }

        holder.yearLbl.setText(getFormattedYear(year));
        holder.champImg.setImageDrawable(winner.getLogo());
        holder.champLbl.setText(winner.teamName);
        // Both colours are reset on every bind because holders are recycled and would otherwise
        // keep an earlier row's highlight.
        holder.champLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        holder.runnerUpImg.setImageDrawable(runnerUp.getLogo());
        holder.runnerUpLbl.setText(runnerUp.teamName);
        holder.runnerUpLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));

        if (FSApp.userManager.userPlayer.hasTeam()) {
            // Compared by uuid; once the winner matches, the runner-up is not checked.
            if (winner.uuid.equals(FSApp.userManager.userPlayer.team.uuid)) {
                holder.champLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
            } else if (runnerUp.uuid.equals(FSApp.userManager.userPlayer.team.uuid)) {
                holder.runnerUpLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
            }
        }
    }

    /**
     * Season types show the year and the last two digits of the next year, so 2020 gives "2020 /
     * 21"; international shows just the year; any other type gives an empty string.
     */
    public String getFormattedYear(int year) {
        switch (leagueType) {
            case LEAGUE_TYPE_DOMESTIC:
            case LEAGUE_TYPE_CHAMPS_LEAGUE:
            case LEAGUE_TYPE_EUROPA_LEAGUE:
                String nextYear = "" + (year + 1);
                return year + " / " + nextYear.substring(nextYear.length() - 2);
            case LEAGUE_TYPE_INTERNATIONAL:
                return "" + year;
        }
        return "";
    }

    /**
     * The league type is stored before notifying so the rebinds use the new formatting.
     */
    public void setDataSet(ArrayList<StatChampion> dataSet, LeagueType leagueType) {
        this.leagueType = leagueType;
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView yearLbl, champLbl, runnerUpLbl;
        ImageView champImg, runnerUpImg;
        LinearLayout backView;

        public ViewHolder(View itemView) {
            super(itemView);
            yearLbl = itemView.findViewById(R.id.yearLbl);
            champLbl = itemView.findViewById(R.id.champLbl);
            runnerUpLbl = itemView.findViewById(R.id.runnerUpLbl);
            champImg = itemView.findViewById(R.id.champImg);
            runnerUpImg = itemView.findViewById(R.id.runnerUpImg);
            backView = itemView.findViewById(R.id.backView);

            // The whole row is clickable, reporting its adapter position to the listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
