/*
 * Lists one row per index, pairing the league winner and the cup winner with the region of the
 * league winner's league. The two lists are parallel: row i shows leagueWinTeams[i] and
 * cupWinTeams[i]. The row count comes from the league list alone, so the cup list needs at least
 * as many entries. The region name is highlighted when it is the same object as userRegion.
 * setDataSet swaps both lists and redraws, and row taps go through ItemClickListener.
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
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class WinnerSummaryAdapter extends RecyclerView.Adapter<WinnerSummaryAdapter.ViewHolder> {
    private ArrayList<Team> leagueWinTeams;
    private ArrayList<Team> cupWinTeams;
    private Region userRegion;

    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public WinnerSummaryAdapter(ArrayList<Team> leagueWinTeams, ArrayList<Team> cupWinTeams, Region userRegion, Context ctx) {
        this.leagueWinTeams = leagueWinTeams;
        this.cupWinTeams = cupWinTeams;
        this.userRegion = userRegion;
    }

    // inflates the row layout from xml
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner_summary, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the layout views for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Team leagueTeam = leagueWinTeams.get(position);
        // Throws IndexOutOfBoundsException if the cup list is shorter than the league list at this
        // index.
        Team cupTeam = cupWinTeams.get(position);

        // Even positions use one row colour and odd positions the other.
        holder.backView.setBackgroundColor(position % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        // The region shown comes from the league winner's league, not from the cup winner.
        holder.regionLogo.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, leagueTeam.league.getRegion().getIcon()));
        holder.regionName.setText(leagueTeam.league.getRegion().countryName);
        // Reference comparison: only the same Region object as userRegion gets the user highlight
        // colour; every other region is light grey.
        holder.regionName.setTextColor(userRegion == leagueTeam.league.getRegion() ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.lightGray));

        holder.cupLogo.setImageDrawable(cupTeam.getLogo());
        holder.cupName.setText(cupTeam.teamName);

        holder.leagueLogo.setImageDrawable(leagueTeam.getLogo());
        holder.leagueName.setText(leagueTeam.teamName);
    }

    /**
     * Both lists must be replaced together so that their indexes stay paired.
     */
    public void setDataSet(ArrayList<Team> leagueWinTeams, ArrayList<Team> cupWinTeams) {
        this.leagueWinTeams = leagueWinTeams;
        this.cupWinTeams = cupWinTeams;

        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the size of the league list alone; the size of the cup list is never
        // checked here.
        return leagueWinTeams.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView regionName;
        TextView cupName;
        TextView leagueName;
        ImageView regionLogo;
        ImageView cupLogo;
        ImageView leagueLogo;
        LinearLayout backView;

        /**
         * Each view is looked up once per inflated row and reused on recycling; the whole row is
         * clickable.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            regionName = itemView.findViewById(R.id.regionName);
            cupName = itemView.findViewById(R.id.cupName);
            leagueName = itemView.findViewById(R.id.leagueName);
            regionLogo = itemView.findViewById(R.id.regionLogo);
            cupLogo = itemView.findViewById(R.id.cupLogo);
            leagueLogo = itemView.findViewById(R.id.leagueLogo);
            backView = itemView.findViewById(R.id.backView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's adapter position, which can be NO_POSITION (-1) while a layout
            // is pending.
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
