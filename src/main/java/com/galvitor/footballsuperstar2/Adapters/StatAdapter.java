/*
 * Lays out a player statistics screen as a single RecyclerView list that mixes section headers,
 * club and national team history rows, and single stat entries. The list holds plain Objects.
 * getItemViewType classifies each one by its runtime class, and for headers by a leading id.
 * onCreateViewHolder then inflates the matching layout and holder, and onBindViewHolder casts the
 * object back and fills the holder, looking teams up through the global game data. Every holder
 * passes a tap on its whole row to one shared listener, when one is set.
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
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatClubHistory;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryCurrency;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryNumber;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatNationalHistory;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserStats;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class StatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each id
     * must map to the same layout and holder class in all three.
     */
    private static final int ROW_CLUB_HEAD = 0;
    private static final int ROW_STAT_BASIC_HEAD = 1;
    private static final int ROW_CLUB_DATA = 2;
    private static final int ROW_STAT_BASIC_DATA = 3;
    private static final int ROW_NAT_HEAD = 4;
    private static final int ROW_NAT_DATA = 5;
    int total_types;
    /**
     * Row objects in display order: CSVContainer headers, StatClubHistory, StatNationalHistory,
     * and for everything else StatEntryNumber values, since the basic data branch casts to that
     * type.
     */
    private ArrayList<Object> dataSet;
    private ItemClickListener mClickListener;
    public StatAdapter(ArrayList<Object> data, Context context) {
        this.dataSet = data;
        this.total_types = dataSet.size();
    }

    /**
     * Swaps in the new list without calling any notify method, so the caller is the one to refresh
     * the view.
     */
    public void setDataSet(ArrayList<Object> arrayList) {
        this.dataSet = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // ROW_STAT_BASIC_DATA has no branch of its own and is handled by the final else, along
        // with any other unmatched type.
        if (viewType == ROW_CLUB_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_club_history_header, parent, false);
            viewHolder = new ViewStatsClubHistoryHeaderHolder(view);
        }else if (viewType == ROW_STAT_BASIC_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_header, parent, false);
            viewHolder = new ViewHeaderHolder(view);
        }else if (viewType == ROW_CLUB_DATA) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_club_history, parent, false);
            viewHolder = new ViewStatsClubHistoryHolder(view);
        }else if (viewType == ROW_NAT_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_nat_history_header, parent, false);
            viewHolder = new ViewStatsNationalHistoryHeaderHolder(view);
        }else if (viewType == ROW_NAT_DATA) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_nat_history, parent, false);
            viewHolder = new ViewStatsNationalHistoryHolder(view);
        }else{
            //basic stat entry
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Object dataObj = this.dataSet.get(position);
        if (dataObj instanceof CSVContainer) {
            //have 'head' title
            int id = ((CSVContainer) dataObj).getInt(0);
            switch (id) {
                case 1: return ROW_CLUB_HEAD;
                case 2: return ROW_NAT_HEAD;
                default: {
                    return ROW_STAT_BASIC_HEAD;
                }
            }
        }else if (dataObj instanceof StatClubHistory) {
            return ROW_CLUB_DATA;
        }else if (dataObj instanceof StatNationalHistory) {
            return ROW_NAT_DATA;
        } else {
            return ROW_STAT_BASIC_DATA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        Object dataObj = this.dataSet.get(listPosition);
        // Branches on the holder's view type, which was set from getItemViewType for this same
        // position, so each cast below matches the holder created for it.
        if(holder.getItemViewType() == ROW_CLUB_HEAD) {
            CSVContainer data = ((CSVContainer) dataObj);

            ViewStatsClubHistoryHeaderHolder item = (ViewStatsClubHistoryHeaderHolder) holder;
            // Club history column headings are fixed localised strings; the container's own fields
            // are not read for this row.
            item.tvYear.setText(LanguageHelper.get("Stats_ClubHistYear"));
            item.tvRegion.setText(LanguageHelper.get("Stats_ClubHistRegion"));
            item.tvName.setText(LanguageHelper.get("Stats_ClubHistory"));
            item.tvApps.setText(LanguageHelper.get("Stats_ClubHistApps"));
            item.tvGoals.setText(LanguageHelper.get("Stats_ClubHistGoals"));
            item.tvAssists.setText(LanguageHelper.get("MiscGoalAssists"));
        }else if(holder.getItemViewType() == ROW_STAT_BASIC_HEAD) {
            CSVContainer data = ((CSVContainer) dataObj);

            ViewHeaderHolder item = (ViewHeaderHolder) holder;
            // The header text is taken from the second column of the container.
            item.lblHeader.setText(data.getString(1));
        }else if(holder.getItemViewType() == ROW_CLUB_DATA) {
            StatClubHistory data = (StatClubHistory) dataObj;

            ViewStatsClubHistoryHolder item = (ViewStatsClubHistoryHolder) holder;
            // The team is looked up in the global game data by the UUID stored in the history
            // record. The row then reads the team's name, logo and league region.
            Team obj = FSApp.userManager.gameData.getTeamWithUUID(data.teamUUID);

            // Row shading alternates on the absolute list position, headers included. For example,
            // position 3 is odd and gets COLOUR_ROW_ODD, and position 4 gets COLOUR_ROW_EVEN.
            item.rootView.setBackgroundColor(FSApp.appContext.getColor((listPosition % 2 != 0) ? R.color.COLOUR_ROW_ODD : R.color.COLOUR_ROW_EVEN));

            item.tvYear.setText("" + data.year);
            item.ivRegion.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, "r" + obj.league.getRegion().countryCode.toLowerCase(Locale.UK)));
            item.ivName.setImageDrawable(obj.getLogo());
            // The team name is followed by the transfer fee in brackets, or by the localised free
            // label when the fee is exactly 0.
            item.tvName.setText(obj.teamName + "(" + ((data.fee == 0) ? LanguageHelper.get("MiscFree") : Helper.moneyToShorthand(data.fee)) + ")");
            item.tvApps.setText(""+data.apps);
            item.tvGoals.setText(""+data.goals);
            item.tvAssists.setText(""+data.assists);
        }else if(holder.getItemViewType() == ROW_STAT_BASIC_DATA) {
            StatEntryNumber data = (StatEntryNumber) dataObj;

            ViewHolder item = (ViewHolder) holder;
            item.rootView.setBackgroundColor(FSApp.appContext.getColor((listPosition % 2 != 0) ? R.color.COLOUR_ROW_ODD : R.color.COLOUR_ROW_EVEN));

            item.tvName.setText(UserStats.getStatEntryDisplayName(data));
            // Currency entries are formatted through StatEntryCurrency's toValueString, and all
            // other entries through StatEntryNumber's.
            item.tvTotal.setText((data instanceof StatEntryCurrency) ? ((StatEntryCurrency)data).toValueString() : data.toValueString());

            // Both branches set a colour, so a recycled holder never keeps the colour of an
            // earlier negative entry. Negative values take the colour Helper.getColourForMoneyVal
            // gives a negative amount, here -1.
            if (data.isNegative()) {
                item.tvTotal.setTextColor(Helper.getColourForMoneyVal(FSApp.appContext, -1L));
            }else{
                item.tvTotal.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            }
        }else if(holder.getItemViewType() == ROW_NAT_HEAD) {
            // National team headings are fixed localised strings and reuse the club history labels
            // for apps and goals.
            ViewStatsNationalHistoryHeaderHolder item = (ViewStatsNationalHistoryHeaderHolder) holder;
            item.tvYear.setText(LanguageHelper.get("Stats_NatHistTeamDebut"));
            item.tvName.setText(LanguageHelper.get("Stats_NatHistTeam"));
            item.tvApps.setText(LanguageHelper.get("Stats_ClubHistApps"));
            item.tvGoals.setText(LanguageHelper.get("Stats_ClubHistGoals"));
            item.tvAssists.setText(LanguageHelper.get("MiscGoalAssists"));
        }else if(holder.getItemViewType() == ROW_NAT_DATA) {
            StatNationalHistory data = (StatNationalHistory) dataObj;

            ViewStatsNationalHistoryHolder item = (ViewStatsNationalHistoryHolder) holder;
            Team obj = FSApp.userManager.gameData.getTeamWithUUID(data.teamUUID);

            item.rootView.setBackgroundColor(FSApp.appContext.getColor((listPosition % 2 != 0) ? R.color.COLOUR_ROW_ODD : R.color.COLOUR_ROW_EVEN));

            // National rows show the debut year, team logo and name, but no region flag.
            item.tvYear.setText("" + data.debutYear);
            item.ivName.setImageDrawable(obj.getLogo());
            item.tvName.setText(obj.teamName);
            item.tvApps.setText(""+data.apps);
            item.tvGoals.setText(""+data.goals);
            item.tvAssists.setText(""+data.assists);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Holder for a single stat entry: a name, a value, and the row container that gets the
     * alternating background.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvTotal;
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvTotal = (TextView) itemView.findViewById(R.id.tvTotal);
            this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until setItemClickListener has been called. The position passed
            // is the holder's current adapter position, as in every holder below.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for a plain titled section header; a tap on it is reported like a tap on any other
     * row.
     */
    public class ViewHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lblHeader;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            this.lblHeader = (TextView) itemView.findViewById(R.id.lblHeader);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for the club history column headings, including a region column.
     */
    public class ViewStatsClubHistoryHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvYear;
        TextView tvRegion;
        TextView tvName;
        TextView tvApps;
        TextView tvGoals;
        TextView tvAssists;

        public ViewStatsClubHistoryHeaderHolder(View itemView) {
            super(itemView);
            this.tvYear = (TextView) itemView.findViewById(R.id.tvYear);
            this.tvRegion = (TextView) itemView.findViewById(R.id.tvRegion);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvApps = (TextView) itemView.findViewById(R.id.tvApps);
            this.tvGoals = (TextView) itemView.findViewById(R.id.tvGoals);
            this.tvAssists = (TextView) itemView.findViewById(R.id.tvAssists);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for the national team column headings; unlike the club header, it has no region
     * column.
     */
    public class ViewStatsNationalHistoryHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvYear;
        TextView tvName;
        TextView tvApps;
        TextView tvGoals;
        TextView tvAssists;

        public ViewStatsNationalHistoryHeaderHolder(View itemView) {
            super(itemView);
            this.tvYear = (TextView) itemView.findViewById(R.id.tvYear);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvApps = (TextView) itemView.findViewById(R.id.tvApps);
            this.tvGoals = (TextView) itemView.findViewById(R.id.tvGoals);
            this.tvAssists = (TextView) itemView.findViewById(R.id.tvAssists);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for one club spell, with a region flag and club logo beside the text columns.
     */
    public class ViewStatsClubHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvYear;
        ImageView ivRegion;
        ImageView ivName;
        TextView tvName;
        TextView tvApps;
        TextView tvGoals;
        TextView tvAssists;
        LinearLayout rootView;

        public ViewStatsClubHistoryHolder(View itemView) {
            super(itemView);
            this.tvYear = (TextView) itemView.findViewById(R.id.tvYear);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvApps = (TextView) itemView.findViewById(R.id.tvApps);
            this.tvGoals = (TextView) itemView.findViewById(R.id.tvGoals);
            this.tvAssists = (TextView) itemView.findViewById(R.id.tvAssists);
            this.ivRegion = (ImageView) itemView.findViewById(R.id.ivRegion);
            this.ivName = (ImageView) itemView.findViewById(R.id.ivName);
            this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for one national team record, with the team logo but no region flag.
     */
    public class ViewStatsNationalHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvYear;
        ImageView ivName;
        TextView tvName;
        TextView tvApps;
        TextView tvGoals;
        TextView tvAssists;
        LinearLayout rootView;

        public ViewStatsNationalHistoryHolder(View itemView) {
            super(itemView);
            this.tvYear = (TextView) itemView.findViewById(R.id.tvYear);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvApps = (TextView) itemView.findViewById(R.id.tvApps);
            this.tvGoals = (TextView) itemView.findViewById(R.id.tvGoals);
            this.tvAssists = (TextView) itemView.findViewById(R.id.tvAssists);
            this.ivName = (ImageView) itemView.findViewById(R.id.ivName);
            this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Only the tapped view and its position are passed, for headers and data rows alike.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}
