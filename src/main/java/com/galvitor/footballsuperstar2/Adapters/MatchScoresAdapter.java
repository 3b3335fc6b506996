/*
 * Fills a RecyclerView with match results built from SBPair rows, where each row's left string
 * picks one of three layouts: a fixture with a date line, a plain fixture, or an event line for a
 * match. getItemViewType turns that string into view type 0, 1 or 2. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it from the pair's match report or
 * CSV container. Row shading is recomputed from the whole list on each bind, and the user's club
 * or national team is highlighted by reading the app-wide user manager. Each holder passes a row
 * tap, with its adapter position, to the optional ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.domain.Match.Events.MatchEventType;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class MatchScoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row keys compared against SBPair.left. Any key other than the header and info keys,
     * ROW_ID_MATCH included, is drawn as a plain fixture row.
     */
    private final String ROW_ID_MATCH_HEADER = "ROW_ID_MATCH_HEADER";
    private final String ROW_ID_MATCH = "ROW_ID_MATCH";
    private final String ROW_ID_INFO = "ROW_ID_INFO";

    int total_types;
    private ArrayList<SBPair> dataSet;
    private MatchScoresAdapter.ItemClickListener mClickListener;
    private AbstractLeague league;

    public MatchScoresAdapter(ArrayList<SBPair> data, Context context) {
        this.dataSet = data;
        total_types = data.size();
    }

    /**
     * Maps a stored event number back to its type, the inverse of getMatchEventTypeNum. Any number
     * outside 1 to 10, including 0, yields EVENT_GOAL. A plain goal therefore round-trips through
     * 0: getMatchEventTypeNum(EVENT_GOAL) gives 0, and getMatchEventType(0) gives EVENT_GOAL back.
     */
    public static MatchEventType getMatchEventType(int i) {
        switch (i) {
            case 1: return MatchEventType.EVENT_GOAL_PEN;
            case 2: return MatchEventType.EVENT_GOAL_FREE_KICK;
            case 3: return MatchEventType.EVENT_CHANCE_MISS;
            case 4: return MatchEventType.EVENT_CHANCE_MISS_PEN;
            case 5: return MatchEventType.EVENT_CHANCE_MISS_FREE_KICK;
            case 6: return MatchEventType.EVENT_YELLOW_CARD;
            case 7: return MatchEventType.EVENT_RED_CARD;
            case 8: return MatchEventType.EVENT_INJURY;
            case 9: return MatchEventType.EVENT_SUBBIE_ON;
            case 10: return MatchEventType.EVENT_SUBBIE_OFF;
        }
        return MatchEventType.EVENT_GOAL;
    }

    /**
     * Gives the event numbers that the info rows in onBindViewHolder read back. EVENT_GOAL and any
     * type not listed fall through to 0, which getMatchEventType reads as EVENT_GOAL.
     */
    public static int getMatchEventTypeNum(MatchEventType type) {
        switch (type) {
            case EVENT_GOAL_PEN: return 1;
            case EVENT_GOAL_FREE_KICK: return 2;
            case EVENT_CHANCE_MISS: return 3;
            case EVENT_CHANCE_MISS_PEN: return 4;
            case EVENT_CHANCE_MISS_FREE_KICK: return 5;
            case EVENT_YELLOW_CARD: return 6;
            case EVENT_RED_CARD: return 7;
            case EVENT_INJURY: return 8;
            case EVENT_SUBBIE_ON: return 9;
            case EVENT_SUBBIE_OFF: return 10;
        }
        return 0;
    }

    /**
     * Only swaps the list reference and sends no notify call, so the RecyclerView keeps showing
     * old rows until a notify method is called on this adapter. getRowBackgroundColour reads the
     * new list as soon as it is set.
     */
    public void setDataSet(ArrayList<SBPair> data) {
        this.dataSet = data;
    }

    /**
     * View type 0 gets the layout with a date line and type 1 the plain fixture layout. Any other
     * value gets the event-line layout. The types come from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture_and_header_cell, parent, false);
            return new ViewHeaderHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixture_cell, parent, false);
            return new ViewMatchHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_cell, parent, false);
            return new ViewInfoHolder(view);
        }
    }

    /**
     * Header rows give 0, info rows give 2, and every other key gives 1. Switching on a String
     * throws NullPointerException when a row's left is null.
     */
    @Override
    public int getItemViewType(int position) {
        switch (dataSet.get(position).left) {
            case ROW_ID_MATCH_HEADER: return 0;
            case ROW_ID_INFO: return 2;
        }
        return 1;
    }

    /**
     * Each row is bound from its pair alone. Header and match rows read pair.matchReport and the
     * player's national team, so both must be non-null for those types. Info rows read only
     * pair.csvContainer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SBPair pair = dataSet.get(position);

        MatchReport report = pair.matchReport;
        Team natTeam = FSApp.userManager.userPlayer.getNationalTeam();

        switch (viewHolder.getItemViewType()) {
            case 0: // HEADER
                ViewHeaderHolder holder0 = (ViewHeaderHolder) viewHolder;
                // Because && binds tighter than ||, the null check on the player's club guards
                // only the club comparison, and the national team comparison runs whatever the
                // club is. Home and away are tested separately, and if both are true, home wins
                // below.
                boolean highlight0H = (FSApp.userManager.userPlayer.team != null && FSApp.userManager.userPlayer.team.uuid.equals(report.fixture.getHomeTeam().uuid) || natTeam.uuid.equals(report.fixture.getHomeTeam().uuid));
                boolean highlight0A = (FSApp.userManager.userPlayer.team != null && FSApp.userManager.userPlayer.team.uuid.equals(report.fixture.getAwayTeam().uuid) || natTeam.uuid.equals(report.fixture.getAwayTeam().uuid));

                // The header text is the fixture title, a spaced dash, then the season's date
                // string for the fixture's week number.
                holder0.tvDate.setText(report.fixture.getFixtureTitle() + " - " + FSApp.userManager.userSeason.getFixtureGameDateString(FSApp.appContext, report.fixture.getWeekNo()));
                holder0.rootView.setBackgroundColor(getRowBackgroundColour(position));
                holder0.ivHome.setImageDrawable(report.fixture.getHomeTeam().getLogo());
                holder0.tvHome.setText(report.fixture.getHomeTeam().teamName);
                holder0.ivAway.setImageDrawable(report.fixture.getAwayTeam().getLogo());
                holder0.tvAway.setText(report.fixture.getAwayTeam().teamName);
                // For matches without extra time the label is cleared and hidden, so a reused
                // holder does not keep the label from an earlier row.
                holder0.tvAet.setText(report.extraTimeNeeded ? LanguageHelper.get("Scores_AfterExtraTime") : "");
                holder0.tvAet.setVisibility(report.extraTimeNeeded ? View.VISIBLE : View.GONE);

                // A played fixture shows its goals as home then away, so 2 and 1 give "2 - 1". An
                // unplayed fixture shows a dull "v" in that place.
                if (report.fixture.isPlayed()) {
                    holder0.tvScore.setText(String.format("%d - %d", report.fixture.getHomeGoals(), report.fixture.getAwayGoals()));
                    holder0.tvScore.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                } else {
                    holder0.tvScore.setText("v");
                    holder0.tvScore.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
                }

                // Both names get a colour in every branch, so a reused holder loses any earlier
                // highlight. If both teams belong to the user, only the home name is highlighted.
                if (highlight0H) {
                    holder0.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
                    holder0.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                } else if (highlight0A) {
                    holder0.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                    holder0.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
                } else {
                    holder0.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                    holder0.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                }

                // Alpha is raised to 1 only on the highlighted name. The other name keeps whatever
                // alpha it already had.
                if (highlight0H) {
                    holder0.tvHome.setAlpha(1);
                } else if (highlight0A) {
                    holder0.tvAway.setAlpha(1);
                }

                break;
            // Binds the same way as the header case, without the date line, on the plain fixture
            // layout.
            case 1: // MATCH
                ViewMatchHolder holder1 = (ViewMatchHolder) viewHolder;
                boolean highlight1H = (FSApp.userManager.userPlayer.team != null && FSApp.userManager.userPlayer.team.uuid.equals(report.fixture.getHomeTeam().uuid) || natTeam.uuid.equals(report.fixture.getHomeTeam().uuid));
                boolean highlight1A = (FSApp.userManager.userPlayer.team != null && FSApp.userManager.userPlayer.team.uuid.equals(report.fixture.getAwayTeam().uuid) || natTeam.uuid.equals(report.fixture.getAwayTeam().uuid));

                holder1.rootView.setBackgroundColor(getRowBackgroundColour(position));
                holder1.ivHome.setImageDrawable(report.fixture.getHomeTeam().getLogo());
                holder1.tvHome.setText(report.fixture.getHomeTeam().teamName);
                holder1.ivAway.setImageDrawable(report.fixture.getAwayTeam().getLogo());
                holder1.tvAway.setText(report.fixture.getAwayTeam().teamName);
                holder1.tvAet.setText(report.extraTimeNeeded ? LanguageHelper.get("Scores_AfterExtraTime") : "");
                holder1.tvAet.setVisibility(report.extraTimeNeeded ? View.VISIBLE : View.GONE);

                if (report.fixture.isPlayed()) {
                    holder1.tvScore.setText(String.format("%d - %d", report.fixture.getHomeGoals(), report.fixture.getAwayGoals()));
                    holder1.tvScore.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                } else {
                    holder1.tvScore.setText("v");
                    holder1.tvScore.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
                }

                if (highlight1H) {
                    holder1.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
                    holder1.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                } else if (highlight1A) {
                    holder1.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                    holder1.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
                } else {
                    holder1.tvHome.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                    holder1.tvAway.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                }

                if (highlight1H) {
                    holder1.tvHome.setAlpha(1);
                } else if (highlight1A) {
                    holder1.tvAway.setAlpha(1);
                }
                break;
            case 2: // INFO
                ViewInfoHolder holder2 = (ViewInfoHolder) viewHolder;

                // An info row's container holds four fields in order: home event number, home
                // text, away event number and away text.
                CSVContainer container = pair.csvContainer;

                holder2.rootView.setBackgroundColor(getRowBackgroundColour(position));

                // Goals, whether open play, penalty or free kick, show the goal icon, and every
                // other event number shows the red card icon.
                MatchEventType type1 = getMatchEventType(container.getInt(0));
                String home = container.getString(1);
                holder2.ivHome.setImageDrawable(FSApp.appContext.getDrawable(type1 == MatchEventType.EVENT_GOAL || type1 == MatchEventType.EVENT_GOAL_PEN || type1 == MatchEventType.EVENT_GOAL_FREE_KICK? R.drawable.goal : R.drawable.redcard));
                // A side whose text is exactly one space has its icon hidden, which lets an event
                // line show on one side only.
                holder2.ivHome.setVisibility(home.equals(" ") ? View.GONE : View.VISIBLE);
                holder2.tvHome.setText(home);

                // The away side follows the home logic, using fields 2 and 3.
                MatchEventType type2 = getMatchEventType(container.getInt(2));
                String away = container.getString(3);
                holder2.tvAway.setText(away);
                holder2.ivAway.setVisibility(away.equals(" ") ? View.GONE : View.VISIBLE);
                holder2.ivAway.setImageDrawable(FSApp.appContext.getDrawable(type2 == MatchEventType.EVENT_GOAL || type2 == MatchEventType.EVENT_GOAL_PEN || type2 == MatchEventType.EVENT_GOAL_FREE_KICK ? R.drawable.goal : R.drawable.redcard));

                break;
        }
    }

    /**
     * Shading alternates per fixture, not per row. The loop walks the list from the start up to
     * and including position, flipping the flag at each header or match row, while info rows keep
     * the colour of the fixture above them. For rows [header, info, match, info], position 0 flips
     * once to odd, 1 stays odd, 2 flips back to even, and 3 stays even. Each bind costs a walk of
     * the list up to its row.
     */
    private int getRowBackgroundColour(int position) {
        boolean even = true;
        int count = 0;
        for (SBPair item : dataSet) {
            if (item.left.equals(ROW_ID_MATCH_HEADER) || item.left.equals(ROW_ID_MATCH))
                even = !even;
            if (count == position)
                break;
            count++;
        }
        return FSApp.appContext.getColor(even ? R.color.COLOUR_ROW_EVEN : R.color.COLOUR_ROW_ODD);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(MatchScoresAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Receives taps on a row of any of the three layouts, with the holder's adapter position at
     * the time of the tap.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for plain fixture rows, where the whole row is the click target.
     */
    public class ViewMatchHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout rootView;

        TextView tvScore;
        TextView tvHome;
        TextView tvAway;
        TextView tvAet;

        ImageView ivHome;
        ImageView ivAway;

        public ViewMatchHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);

            tvScore = itemView.findViewById(R.id.tvScore);
            tvHome = itemView.findViewById(R.id.tvHome);
            tvAway = itemView.findViewById(R.id.tvAway);
            tvAet = itemView.findViewById(R.id.tvAet);
            ivHome = itemView.findViewById(R.id.ivHome);
            ivAway = itemView.findViewById(R.id.ivAway);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Holder for fixture rows with a date line, holding the date text along with the usual fixture
     * fields.
     */
    public class ViewHeaderHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rootView;

        TextView tvDate;
        TextView tvScore;
        TextView tvHome;
        TextView tvAway;
        TextView tvAet;

        ImageView ivHome;
        ImageView ivAway;

        public ViewHeaderHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);

            tvScore = itemView.findViewById(R.id.tvScore);
            tvHome = itemView.findViewById(R.id.tvHome);
            tvAway = itemView.findViewById(R.id.tvAway);
            tvAet = itemView.findViewById(R.id.tvAet);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivHome = itemView.findViewById(R.id.ivHome);
            ivAway = itemView.findViewById(R.id.ivAway);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Holder for event lines, with a text and an icon for each side and no score.
     */
    public class ViewInfoHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout rootView;

        TextView tvHome;
        TextView tvAway;

        ImageView ivHome;
        ImageView ivAway;

        public ViewInfoHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            tvHome = itemView.findViewById(R.id.tvHome);
            tvAway = itemView.findViewById(R.id.tvAway);
            ivHome = itemView.findViewById(R.id.ivHome);
            ivAway = itemView.findViewById(R.id.ivAway);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
