/*
 * Binds a list of FixtureEntry rows into a RecyclerView using the item_fixture layout. It shows a
 * group header above the first row of each run of fixtures that share a batch number and fixture
 * type. Each bind reads the user's club, national team and season from the shared
 * FSApp.userManager to colour the team labels and format the header date. It then sets opacity by
 * result and alternates row backgrounds by position. Row taps reach an optional listener
 * registered through setItemClickListener.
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
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

public class FixturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by position in every bind and by getItemCount; it is held by reference,
     * so changes made to it elsewhere only show after a notify call.
     */
    private ArrayList<FixtureEntry> dataSet;
    int total_types;
    private ItemClickListener mClickListener;

    public FixturesAdapter(ArrayList<FixtureEntry> data, Context context) {
        this.dataSet = data;
        this.total_types = dataSet.size();
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged, with no per-item
     * change information.
     */
    public void setDataSet(ArrayList<FixtureEntry> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Position 0 always starts a group; any later row starts one when its batch number or fixture
     * type differs from the row before it. Example: batch numbers 1, 1, 2 give headers at
     * positions 0 and 2 only. Groups must be contiguous in the list, or the same group gets a
     * header more than once.
     */
    private boolean isHeaderRequired(int pos)
    {
        boolean required;

        if (pos == 0)
        {
            required = true;
        }
        else
        {
            required = false;
            // pos is at least 1 in this branch, so pos-1 stays in range.
            FixtureEntry cur = dataSet.get(pos);
            FixtureEntry prev = dataSet.get(pos-1);

            if (cur.getBatchNo() != prev.getBatchNo() ||cur.fixtureType != prev.fixtureType)
            {
                required = true;
            }
        }
        return required;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FixtureEntry entry = dataSet.get(position);
        FixturesAdapter.ViewHolder vh = (ViewHolder) holder;

        boolean headerReq = isHeaderRequired(position);
        // The header sits inside every row and uses GONE rather than INVISIBLE, so rows without a
        // header reserve no space for it.
        if (headerReq)
        {
            vh.llHeader.setVisibility(View.VISIBLE);
            // Header text joins the fixture title with a date that the user's season derives from
            // the fixture's week number.
            vh.lblHeader.setText(entry.getFixtureTitle() + " - " + FSApp.userManager.userSeason.getFixtureGameDateString(FSApp.appContext, entry.getWeekNo()));
        }
        else
        {
            vh.llHeader.setVisibility(View.GONE);
        }

        vh.homeLogoImg.setImageDrawable(entry.getHomeTeam().getLogo());
        vh.awayLogoImg.setImageDrawable(entry.getAwayTeam().getLogo());

        vh.homeLbl.setText(entry.getHomeTeam().teamName);
        vh.awayLbl.setText(entry.getAwayTeam().teamName);


        // Unplayed fixtures show "v" in a duller colour in place of a score.
        if (entry.isPlayed())
        {
            vh.scoreLbl.setText(entry.getHomeGoals() + " - " + entry.getAwayGoals());
            vh.scoreLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }
        else
        {
            vh.scoreLbl.setText("v");
            vh.scoreLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        }

        // A side is highlighted if it is either the user's club or national team, compared by
        // reference; home is checked first, and the other label is always set dull.
        if (FSApp.userManager.userPlayer.team == entry.getHomeTeam() || FSApp.userManager.userPlayer.getNationalTeam() == entry.getHomeTeam())
        {
            vh.homeLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
            vh.awayLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        }
        else
        {
            if (FSApp.userManager.userPlayer.team == entry.getAwayTeam() || FSApp.userManager.userPlayer.getNationalTeam() == entry.getAwayTeam())
            {
                vh.homeLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
                vh.awayLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
            }
            else
            {
                vh.homeLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
                vh.awayLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
            }
        }

        //win indicator
        boolean hWin = entry.isPlayed() && entry.getWinnerTeamUUID() == entry.getHomeTeamUUID();
        boolean aWin = entry.isPlayed() && entry.getWinnerTeamUUID() == entry.getAwayTeamUUID();
        boolean draw = entry.isPlayed();

        // An unplayed fixture has all three flags false and reaches the last branch, which
        // restores full opacity; this reset matters because a recycled holder may still carry a
        // dimmed alpha from an earlier row. Labels dim to 0.3 and logos to 0.2.
        if (hWin)
        {
            vh.homeLbl.setAlpha(1f);
            vh.homeLogoImg.setAlpha(1f);
            vh.awayLbl.setAlpha(0.3f);
            vh.awayLogoImg.setAlpha(0.2f);
        }
        else if (aWin)
        {
            vh.homeLbl.setAlpha(0.3f);
            vh.homeLogoImg.setAlpha(0.2f);
            vh.awayLbl.setAlpha(1f);
            vh.awayLogoImg.setAlpha(1f);
        }
        else if (draw)
        {
            vh.homeLbl.setAlpha(0.3f);
            vh.homeLogoImg.setAlpha(0.2f);
            vh.awayLbl.setAlpha(0.3f);
            vh.awayLogoImg.setAlpha(0.2f);
        }
        else
        {
            vh.homeLbl.setAlpha(1f);
            vh.homeLogoImg.setAlpha(1f);
            vh.awayLbl.setAlpha(1f);
            vh.awayLogoImg.setAlpha(1f);
        }


        //User player team in-lit state
        if (entry.getHomeTeam() == FSApp.userManager.userPlayer.team)
        {
            // Runs after the result alphas, so the user's club label is at full opacity even on a
            // loss; its logo keeps whatever alpha was set above, and only the club team, not the
            // national team, is checked here.
            vh.homeLbl.setAlpha(1f);
        }
        else if (entry.getAwayTeam() == FSApp.userManager.userPlayer.team)
        {
            vh.awayLbl.setAlpha(1f);
        }



        //row / label colours
        boolean even = (position % 2 == 0);
        // Backgrounds alternate by position across both team panels and the score label: position
        // 4 uses backTransparent1, position 5 backTransparent2.
        vh.llTeam1.setBackgroundColor(even ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2));
        vh.llTeam2.setBackgroundColor(even ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2));

        vh.scoreLbl.setBackgroundColor(even ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Caches one row's child views so binding does no lookups, and treats a tap anywhere on the
     * row as an item click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llHeader;
        TextView lblHeader;

        LinearLayout llTeam1;
        LinearLayout llTeam2;
        TextView homeLbl;
        ImageView homeLogoImg;
        TextView scoreLbl;
        TextView awayLbl;
        ImageView awayLogoImg;

        public ViewHolder(View itemView) {
            super(itemView);

            this.llHeader = itemView.findViewById(R.id.llHeader);
            this.lblHeader = itemView.findViewById(R.id.lblHeader);
            this.llTeam1 = itemView.findViewById(R.id.llTeam1);
            this.llTeam2 = itemView.findViewById(R.id.llTeam2);


            this.homeLbl = itemView.findViewById(R.id.homeLbl);
            this.awayLbl = itemView.findViewById(R.id.awayLbl);
            this.homeLogoImg = itemView.findViewById(R.id.homeLogoImg);
            this.awayLogoImg = itemView.findViewById(R.id.awayLogoImg);
            this.scoreLbl = itemView.findViewById(R.id.scoreLbl);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
            // removed or before a data change is laid out; the listener receives that value
            // unchanged.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback for row taps; position indexes the adapter's current list.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
