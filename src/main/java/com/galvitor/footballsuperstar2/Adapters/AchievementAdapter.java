/*
 * Shows achievements in two layouts. An earned but unclaimed achievement gets a card with a
 * localized tap prompt and two rotating sunray images, and every other achievement gets the normal
 * card with its own title. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder casts the holder by that same type, so all three must agree
 * that 0 means normal and 1 means earned. Both cards show the money reward and icon and forward
 * taps by position to the ItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Achievements.Achievement;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.AnimationUtil;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given. Item types are read from it on every bind, so a newly claimed achievement
     * switches cards only after the list is updated and the adapter notified, as setDataSet does.
     */
    private ArrayList<Achievement> dataSet;
    int total_types;

    private AchievementAdapter.ItemClickListener mClickListener;

    /**
     * The normal card shows the achievement's title in normal text on the panel colour.
     */
    public class ViewNormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CardView rootView;
        TextView titleLbl;
        TextView rewardLbl;
        ImageView iconImg;
        ImageView rewardIcon;
        View bottomView;

        public ViewNormalHolder(View itemView) {
            super(itemView);
            rootView = (CardView) itemView.findViewById(R.id.rootView);
            titleLbl = (TextView) itemView.findViewById(R.id.titleLbl);
            rewardLbl = (TextView) itemView.findViewById(R.id.rewardLbl);
            iconImg = (ImageView) itemView.findViewById(R.id.iconImg);
            rewardIcon = (ImageView) itemView.findViewById(R.id.rewardIcon);
            bottomView = (View) itemView.findViewById(R.id.bottomView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION while the row is being removed,
            // so the listener should check it.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * The earned card adds two sunray views, which are set rotating on each bind.
     */
    public class ViewEarnedHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CardView rootView;
        TextView titleLbl;
        TextView rewardLbl;
        ImageView iconImg;
        ImageView rewardIcon;
        ImageView sunray1;
        ImageView sunray2;
        View bottomView;

        public ViewEarnedHolder(View itemView) {
            super(itemView);
            rootView = (CardView) itemView.findViewById(R.id.rootView);
            titleLbl = (TextView) itemView.findViewById(R.id.titleLbl);
            rewardLbl = (TextView) itemView.findViewById(R.id.rewardLbl);
            iconImg = (ImageView) itemView.findViewById(R.id.iconImg);
            rewardIcon = (ImageView) itemView.findViewById(R.id.rewardIcon);
            sunray1 = (ImageView) itemView.findViewById(R.id.sunray1);
            sunray2 = (ImageView) itemView.findViewById(R.id.sunray2);
            bottomView = (View) itemView.findViewById(R.id.bottomView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public AchievementAdapter(ArrayList<Achievement> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<Achievement> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 0 inflates the earned layout, so a new type returned by
        // getItemViewType would be built as an earned card.
        RecyclerView.ViewHolder myViewHolder = null;

        // Set up the view for recycling
        if(viewType == 0) {
            // Normal.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_achievement_normal, parent, false);
            myViewHolder = new ViewNormalHolder(view);
        } else {
            // Earned.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_achievement_earned, parent, false);
            myViewHolder = new ViewEarnedHolder(view);
        }

        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Achievement achievement = dataSet.get(position);
        // Example: earned and unclaimed gives 1. Earned and claimed, or not yet earned, gives 0,
        // so a claimed achievement returns to the normal card.
        return achievement.earned && !achievement.claimed ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        // set the data to the main view of the cell.
        Achievement achievement = dataSet.get(listPosition);
        // Career-token achievements hide bottomView in both layouts.
        boolean isCareerToken = achievement.achieveType == AchievementType.ACHIEVE_CAREER_TOKEN;

        // Type normal.
        if(holder.getItemViewType() == 0){
            // The cast holds because onCreateViewHolder builds a ViewNormalHolder for every type-0
            // row.
            ViewNormalHolder h = (ViewNormalHolder)holder;

            // Set up data.
            h.rootView.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));
            h.titleLbl.setText(achievement.getTitle());
            h.titleLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            h.titleLbl.setBackgroundColor(FSApp.appContext.getColor(R.color.transparent));
            h.rewardIcon.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.moneycropped));
            h.rewardLbl.setText(Helper.moneyToShorthand(achievement.money));
            h.rewardLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            h.iconImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, achievement.getIcon()));
            h.iconImg.setAlpha(1f);
            h.bottomView.setVisibility(isCareerToken ? View.GONE : View.VISIBLE);

        } else {
            ViewEarnedHolder h = (ViewEarnedHolder)holder;

            // Ray animations.
            AnimationUtil.rotateView(h.sunray1, true);
            AnimationUtil.rotateView(h.sunray2, false);

            // Set up data.
            h.rootView.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));
            // The localized "Achieve_TapHere" prompt replaces the title in white on pastel red, so
            // the achievement's own title shows only on the normal card.
            h.titleLbl.setText(LanguageHelper.get("Achieve_TapHere"));
            h.titleLbl.setTextColor(FSApp.appContext.getColor(R.color.white));
            h.titleLbl.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_RED));
            h.rewardIcon.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.moneycropped));
            h.rewardLbl.setText(Helper.moneyToShorthand(achievement.money));
            h.rewardLbl.setTextColor(FSApp.appContext.getColor(R.color.white));
            h.iconImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, achievement.getIcon()));
            h.iconImg.setAlpha(1f);
            h.bottomView.setVisibility(isCareerToken ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Taps read the current listener, so it can be set after construction, and with a null
     * listener taps do nothing.
     */
    public void setItemClickListener(AchievementAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
