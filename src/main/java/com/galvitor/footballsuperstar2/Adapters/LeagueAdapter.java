/*
 * Draws a league or group standings table, one row per LeagueEntry in dataSet order. Each row
 * shows the position as an ordinal, the team logo and name, the played/won/drawn/lost counts,
 * goals for, against and difference, points, and five form markers. setLeague must be called
 * before binding, because onBindViewHolder reads the form, highlight row counts and team list from
 * that league. Row backgrounds mark the leader, the top and bottom highlight zones, or alternate
 * stripes. Text turns to the highlight colour for the user's club or national team. Taps are
 * passed on to an optional ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;
import java.util.Arrays;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.ViewHolder> {

    private ArrayList<LeagueEntry> dataSet;
    int total_types;
    /**
     * Must be set through setLeague before any row binds, since onBindViewHolder calls methods and
     * reads fields on it without a null check.
     */
    private AbstractLeague league;
    private LeagueAdapter.ItemClickListener mClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public LeagueAdapter(ArrayList<LeagueEntry> dataSet, Context cont) {
        this.dataSet = dataSet;
        total_types = dataSet.size();
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller must notify
     * the adapter for the table to redraw.
     */
    public void setDataSet(ArrayList<LeagueEntry> dataSet) {
        this.dataSet = dataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LeagueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_league, parent, false);

        LeagueAdapter.ViewHolder vh = new LeagueAdapter.ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(LeagueAdapter.ViewHolder holder, final int position) {

        LeagueEntry leagueEntry = dataSet.get(position);

        // A null entry skips all binding, so a recycled holder keeps the contents of whatever row
        // it last showed.
        if (leagueEntry != null) {

            Team team = leagueEntry.getTeam();
            // The form string is indexed at 0 to 4 by setFormLbl, so it must hold at least five
            // characters or charAt throws.
            String form = league.getFormForTeam(leagueEntry.getTeam());

            // The table position is the list position, so dataSet must already be sorted into
            // standings order; position 0 shows "1st".
            holder.tvPos.setText(ordinal_suffix_of(position + 1));

            holder.imgFlag.setImageDrawable(team.getLogo());

            holder.tvTeamName.setText(team.teamName);
            holder.tvP.setText("" + leagueEntry.played);
            holder.tvW.setText("" + leagueEntry.won);
            holder.tvD.setText("" + leagueEntry.drawn);
            holder.tvL.setText("" + leagueEntry.lost);
            holder.tvGF.setText("" + leagueEntry.goalsFor);
            holder.tvGA.setText("" + leagueEntry.goalsAgainst);
            // The goal difference is derived rather than stored, for example 30 for and 42 against
            // shows -12.
            holder.tvGD.setText("" + (leagueEntry.goalsFor - leagueEntry.goalsAgainst));
            holder.tvPts.setText("" + leagueEntry.points);

            holder.tvF0.setText("-");
            holder.tvF1.setText("-");
            holder.tvF2.setText("-");
            holder.tvF3.setText("-");
            holder.tvF4.setText("-");

            // Each call overwrites the dash set just above with W, L or D when the form has that
            // result at that index.
            setFormLbl(holder.tvF0, holder.ivF0, form, 0);
            setFormLbl(holder.tvF1, holder.ivF1, form, 1);
            setFormLbl(holder.tvF2, holder.ivF2, form, 2);
            setFormLbl(holder.tvF3, holder.ivF3, form, 3);
            setFormLbl(holder.tvF4, holder.ivF4, form, 4);

            // Branch order sets the priority. Only non-group competitions paint row 0 with
            // firstPos. In Champions League, Europa League, World Cup or Euros groups, row 0 falls
            // through to the top-rows check instead.
            if (position == 0 && !this.isChampLeague() && !this.isEuropaLeague() && !isWorldCup() && !isEuros()) {
                holder.rootView.setBackgroundColor(FSApp.appContext.getColor(R.color.firstPos));
            } else if (position < Integer.parseInt(league.highlightTopRows)) {
                holder.rootView.setBackgroundColor(FSApp.appContext.getColor(R.color.highlightTopRows));
            } else if (position >= Arrays.asList(league.teamUUIDs.split(",")).size() - Integer.parseInt(league.highlightBottomRows)) {
                holder.rootView.setBackgroundColor(FSApp.appContext.getColor(R.color.highlightBottomRows));
            } else {
                // Other rows alternate between two transparent backgrounds by even and odd
                // position, so the colour is set on every bind for recycled holders.
                holder.rootView.setBackgroundColor(position % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2));
            }

            //HIGHLIGHT COLOURING
            int colour = -1;
            // A team is highlighted if it is the user's club team, checked only when the player
            // has one, or the user's national team, so the same adapter covers club and
            // international tables.
            if ((FSApp.userManager.userPlayer.team != null && team.uuid.equals(FSApp.userManager.userPlayer.team.uuid)) || team.uuid.equals(FSApp.userManager.userPlayer.getNationalTeam().uuid))
                colour = FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT);
            else
                colour = FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);

            holder.tvPos.setTextColor(colour);
            holder.tvTeamName.setTextColor(colour);
            holder.tvP.setTextColor(colour);
            holder.tvW.setTextColor(colour);
            holder.tvD.setTextColor(colour);
            holder.tvL.setTextColor(colour);
            holder.tvGF.setTextColor(colour);
            holder.tvGA.setTextColor(colour);
            holder.tvGD.setTextColor(colour);
            holder.tvPts.setTextColor(colour);
            holder.tvF0.setTextColor(colour);
            holder.tvF1.setTextColor(colour);
            holder.tvF2.setTextColor(colour);
            holder.tvF3.setTextColor(colour);
            holder.tvF4.setTextColor(colour);
        }
    }

    private boolean isDomesticLeague() {
        return league instanceof DomesticLeague;
    }

    /**
     * This check and the three below decide which competitions are excluded from the first-place
     * background.
     */
    public boolean isChampLeague() {
        return league instanceof ChampsLeagueGroup;
    }

    public boolean isEuropaLeague() {
        return league instanceof EuropaLeagueGroup;
    }

    private boolean isWorldCup() {
        return league instanceof AbstractWorldCupGroup;
    }

    private boolean isEuros() {
        return league instanceof AbstractEurosGroup;
    }

    /**
     * Reads the character at index in the form string. W, L and D set that letter and tint the
     * marker image green, red or dark gray. Any other character shows "-" with a transparent tint,
     * which hides the marker.
     */
    public void setFormLbl(TextView tv, ImageView iv, String form, int index) {
        Character item = form.charAt(index);

        if (item.equals('W')) {
            tv.setText("W");
            ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(FSApp.appContext.getColor(R.color.green)));
        } else if (item.equals('L')) {
            tv.setText("L");
            ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(FSApp.appContext.getColor(R.color.red)));
        } else if (item.equals('D')) {
            tv.setText("D");
            ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(FSApp.appContext.getColor(R.color.darkGray)));
        } else {
            tv.setText("-");
            ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(FSApp.appContext.getColor(R.color.transparent)));
        }
    }

    /**
     * The ordinal is chosen from the last digit, with the teens excepted through the last two
     * digits. So 1 gives "1st", 11 gives "11th", 22 gives "22nd" and 113 gives "113th".
     */
    private String ordinal_suffix_of(int i) {
        int j = i % 10,
                k = i % 100;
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

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Supplies the competition whose form, highlight counts and team list every row binds against;
     * setting it alone does not rebind the rows already shown.
     */
    public void setLeague(AbstractLeague league) {
        this.league = league;
    }


    /**
     * Looks up all sixteen text views, the flag and the five form images once, so onBindViewHolder
     * only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rootView;
        TextView tvPos, tvTeamName, tvP, tvW, tvD, tvL, tvGF, tvGA, tvGD, tvPts, tvF0, tvF1, tvF2, tvF3, tvF4;
        ImageView imgFlag, ivF0, ivF1, ivF2, ivF3, ivF4;

        public ViewHolder(View v) {
            super(v);

            rootView = (LinearLayout) v.findViewById(R.id.rootView);
            tvPos = (TextView) v.findViewById(R.id.tvPos);
            tvTeamName = (TextView) v.findViewById(R.id.tvTeamName);
            tvP = (TextView) v.findViewById(R.id.tvP);
            tvW = (TextView) v.findViewById(R.id.tvW);
            tvD = (TextView) v.findViewById(R.id.tvD);
            tvL = (TextView) v.findViewById(R.id.tvL);
            tvGF = (TextView) v.findViewById(R.id.tvGF);
            tvGA = (TextView) v.findViewById(R.id.tvGA);
            tvGD = (TextView) v.findViewById(R.id.tvGD);
            tvPts = (TextView) v.findViewById(R.id.tvPts);
            imgFlag = (ImageView) v.findViewById(R.id.imgFlag);

            tvF0 = (TextView) v.findViewById(R.id.tvF0);
            tvF1 = (TextView) v.findViewById(R.id.tvF1);
            tvF2 = (TextView) v.findViewById(R.id.tvF2);
            tvF3 = (TextView) v.findViewById(R.id.tvF3);
            tvF4 = (TextView) v.findViewById(R.id.tvF4);
            ivF0 = (ImageView) v.findViewById(R.id.ivF0);
            ivF1 = (ImageView) v.findViewById(R.id.ivF1);
            ivF2 = (ImageView) v.findViewById(R.id.ivF2);
            ivF3 = (ImageView) v.findViewById(R.id.ivF3);
            ivF4 = (ImageView) v.findViewById(R.id.ivF4);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps are dropped when no listener is set; the position may be
            // RecyclerView.NO_POSITION during removal or pending layout.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(LeagueAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
