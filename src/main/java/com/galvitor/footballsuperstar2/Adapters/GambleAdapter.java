/*
 * Binds a list of GambleFixture rows into a RecyclerView using the item_gamble layout, with the
 * home and away teams as card panels either side of a centre score area. Before a fixture is
 * played the centre shows its date and either the staked amount or "v". After it is played it
 * shows the score and a localised win, lose or not-applicable label. When a bet exists, the side
 * chosen by the fixture's hWin flag is highlighted, and taps on either panel go separately to an
 * optional listener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Other.domain.Gamble.GambleFixture;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class GambleAdapter extends RecyclerView.Adapter<GambleAdapter.ViewHolder> {
    /**
     * Held by reference; each bind reads one GambleFixture by position, and replacements go
     * through setDataSet.
     */
    private ArrayList<GambleFixture> dataSet;
    int total_types;
    private GambleAdapter.ItemClickListener mClickListener;

    public GambleAdapter(ArrayList<GambleFixture> data, Context context) {
        this.dataSet = data;
        this.total_types = dataSet.size();
    }

    @Override
    public GambleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamble, parent, false);
        return new GambleAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GambleAdapter.ViewHolder vh, int position) {
        // Each GambleFixture pairs a FixtureEntry with its bet state, and the bind reads team,
        // score and date data from that entry.
        GambleFixture entryGambleFixture = dataSet.get(position);
        FixtureEntry entry = entryGambleFixture.getFixture();

        // Enabled state is set on every bind, so a recycled holder from a played row does not stay
        // disabled when it shows an unplayed one.
        vh.homePanel.setEnabled(!entry.isPlayed());
        vh.awayPanel.setEnabled(!entry.isPlayed());

        //Draw the row
        vh.homeLogoImg.setImageDrawable(entry.getHomeTeam().getLogo());
        vh.homeLbl.setText(entry.getHomeTeam().teamName);


        vh.awayLogoImg.setImageDrawable(entry.getAwayTeam().getLogo());
        vh.awayLbl.setText(entry.getAwayTeam().teamName);


        if (!entry.isPlayed())
        {
            String dateRow = FSApp.userManager.userSeason.getFixtureGameDateString(FSApp.appContext, entry.getWeekNo());
            vh.dateLbl.setText(dateRow);
            vh.dateLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
            // The background is cleared here on each unplayed bind, so any background a recycled
            // holder carries is removed.
            vh.dateLbl.setBackgroundColor(Color.TRANSPARENT);

            String scoreStr;
            if (entryGambleFixture.isBetPlaced())
            {
                // A placed bet replaces "v" with the stake in shorthand form from
                // Helper.moneyToShorthand, and the highlight colour below marks it; without a bet
                // the text uses a very dull colour.
                scoreStr = Helper.moneyToShorthand(entryGambleFixture.betAmt);
            }
            else
            {
                scoreStr = "v";
            }
            vh.scoreLbl.setText(scoreStr);
            vh.scoreLbl.setTextColor(entryGambleFixture.isBetPlaced() ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
        }
        else
        {
            if (entryGambleFixture.isBetPlaced())
            {
                // didWin chooses both the localised text key and the green or red colour; a played
                // fixture without a bet shows the not-applicable text in light gray.
                String winStr = LanguageHelper.get(entryGambleFixture.didWin() ? "MiscWin" : "MiscLose");
                vh.dateLbl.setText(winStr);
                vh.dateLbl.setTextColor(FSApp.appContext.getColor(entryGambleFixture.didWin() ? R.color.COLOUR_TEXT_MONEY_GREEN : R.color.COLOUR_TEXT_MONEY_RED));
            }
            else
            {
                vh.dateLbl.setText(LanguageHelper.get("MiscNotApplicable"));
                vh.dateLbl.setTextColor(FSApp.appContext.getColor(R.color.lightGray));
            }


            // Played fixtures replace the stake or "v" with the final score.
            vh.scoreLbl.setText(entry.getHomeGoals() + " - " + entry.getAwayGoals());
            vh.scoreLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }



        // Both labels are reset to dull first so the bet block at the end can whiten one of them;
        // moving this below that block would cancel the highlight.
        vh.homeLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        vh.awayLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));

        //colours
        boolean even = (position % 2 == 0);
        // Even and odd positions alternate row colours: the two cards use the ALPHA30 resources,
        // the score panel the plain ones, e.g. position 3 uses the ODD pair.
        vh.homePanel.setCardBackgroundColor(FSApp.appContext.getColor(even ? R.color.COLOUR_ROW_EVEN_ALPHA30 : R.color.COLOUR_ROW_ODD_ALPHA30));
        vh.awayPanel.setCardBackgroundColor(FSApp.appContext.getColor(even ? R.color.COLOUR_ROW_EVEN_ALPHA30 : R.color.COLOUR_ROW_ODD_ALPHA30));
        vh.scorePanel.setBackgroundColor(FSApp.appContext.getColor(even ? R.color.COLOUR_ROW_EVEN : R.color.COLOUR_ROW_ODD));


        //Is this our bet?
        if ((entryGambleFixture.isBetPlaced()))
        {
            // hWin selects the backed side: true highlights home, false highlights away. This must
            // run after the alternating card colours above, because it overrides one panel's
            // background.
            if (entryGambleFixture.hWin)
            {
                vh.homePanel.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_WHITE_ALPHA30));
                vh.homeLbl.setTextColor(FSApp.appContext.getColor(R.color.white));
            }
            else
            {
                vh.awayPanel.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_WHITE_ALPHA30));
                vh.awayLbl.setTextColor(FSApp.appContext.getColor(R.color.white));
            }
        }
    }


    public void setDataSet(ArrayList<GambleFixture> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /********************************************************************************************************
     * VIEW HOLDER
     ********************************************************************************************************/

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView homeLogoImg;
        TextView homeLbl;
        TextView scoreLbl;
        TextView dateLbl;
        TextView awayLbl;
        ImageView awayLogoImg;
        CardView awayPanel;
        CardView homePanel;
        LinearLayout scorePanel;

        /**
         * Only the home and away panels get the click handler, so taps on the score area report
         * nothing.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.homeLogoImg = itemView.findViewById(R.id.homeLogoImg);
            this.awayLogoImg = itemView.findViewById(R.id.awayLogoImg);
            this.homeLbl = itemView.findViewById(R.id.homeLbl);
            this.scoreLbl = itemView.findViewById(R.id.scoreLbl);
            this.dateLbl = itemView.findViewById(R.id.dateLbl);
            this.awayLbl = itemView.findViewById(R.id.awayLbl);
            this.awayPanel = itemView.findViewById(R.id.awayPanel);
            this.homePanel = itemView.findViewById(R.id.homePanel);
            this.scorePanel = itemView.findViewById(R.id.scorePanel);


            awayPanel.setOnClickListener(this);
            homePanel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped view's id picks the callback; the position may be
            // RecyclerView.NO_POSITION while the row is leaving the list.
            if (mClickListener != null)
            {
                if (v.getId() == R.id.awayPanel)
                {
                    mClickListener.onAwayPanelClick(v, getAdapterPosition());
                }
                else if (v.getId() == R.id.homePanel)
                {
                    mClickListener.onHomePanelClick(v, getAdapterPosition());
                }
            }
        }
    }

    /********************************************************************************************************
     * CLICK LISTENER
     ********************************************************************************************************/

    public void setItemClickListener(GambleAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    /**
     * Separate callbacks for the two team panels; position indexes the adapter's current list.
     */
    public interface ItemClickListener {
        void onHomePanelClick(View view, int position);
        void onAwayPanelClick(View view, int position);
    }
}
