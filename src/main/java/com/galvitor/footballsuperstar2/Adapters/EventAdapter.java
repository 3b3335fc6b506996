/*
 * Shows a list of event response actions as cards in a RecyclerView, using one of two row layouts
 * for each item. getItemViewType maps each ResponseAction to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the action. For
 * ability-experience rows it also reads the user player's current ability state through FSApp.
 * Both holder types pass taps, with the adapter position, to one optional listener set with
 * setItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponseType;
import com.galvitor.footballsuperstar2.Other.domain.Events.ResponseAction;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read on every bind and count; it is replaced only through setDataSet.
     */
    private ArrayList<ResponseAction> dataSet;
    int total_types;

    /**
     * Swaps in a new list and rebinds every row; the old list is not read again.
     */
    public void setDataSet(ArrayList<ResponseAction> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public EventAdapter(ArrayList<ResponseAction> dataSet, Context context) {
        this.dataSet = dataSet;
        total_types = dataSet.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes only from ability-experience actions and every other value falls to
        // the reward layout, so these branches must stay in step with getItemViewType.
        if(viewType == 0) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_reward, parent, false);
            RecyclerView.ViewHolder vhChoice = new ViewRewardHolder(v);

            return vhChoice;
        }
        else
        {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_abilityexp, parent, false);
            RecyclerView.ViewHolder vhQuestion = new ViewAbilityExpHolder(v);

            return vhQuestion;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ResponseAction responseData = dataSet.get(position);
        // Only EVENT_RESPONSE_ABILITY_EXP gets its own type; all other response types share type 0
        // and the reward card.
        switch (responseData.respType)
        {
            case EVENT_RESPONSE_ABILITY_EXP:
                return 1;
        }
        return 0;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        ResponseAction responseData = dataSet.get(listPosition);
        if(holder.getItemViewType() == 0) {
            ViewRewardHolder vh = (ViewRewardHolder) holder;

            vh.img.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, responseData.getRewardIcon()));
            // Builds "title   value" with three spaces and colours only the value part, red when
            // the action is bad and green otherwise, leaving the title in the normal text colour.
            Helper.highlightWithAttribute(vh.lbl, responseData.getTitleString() +"   "+ responseData.getValueString(FSApp.appContext), responseData.getValueString(FSApp.appContext), FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), responseData.isBad() ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN));
        }
        else
        {
            ViewAbilityExpHolder vh = (ViewAbilityExpHolder) holder;

            vh.img.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, responseData.getRewardIcon()));
            vh.lbl.setText(responseData.getTitleString());
            vh.lbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
            vh.percentLbl.setText(responseData.getValueString(FSApp.appContext));
            vh.percentLbl.setTextColor(responseData.isBad() ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN));

            // For ability rows dataKey must hold a String ability key, since it is cast and looked
            // up in the user player's abilities.
            AbilityLevel ability = FSApp.userManager.userPlayer.abilities.getAbility((String) responseData.dataKey);
            // Progress is scaled by 1000 with integer division: 30 of 120 exp gives 30*1000/120 =
            // 250.
            vh.progressBar.setProgress((ability.currentExp*1000)/ability.getMaxExpForCurrentLevel());
            if(ability.isLevelMaxed())
                vh.progressLbl.setText(LanguageHelper.get("MiscMaxShort"));
            else
                vh.progressLbl.setText(ability.currentExp + "/" + ability.getMaxExpForCurrentLevel());

            // The bar takes the max colour once current exp reaches or passes the cap for the
            // current level.
            if (ability.currentExp >= ability.getMaxExpForCurrentLevel())
                DrawableCompat.setTint(vh.progressBar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX));
            else
            {
                DrawableCompat.setTint(vh.progressBar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR));
            }

            if(responseData.respType == EventResponseType.EVENT_RESPONSE_ABILITY_EXP) {

                // A maxed ability keeps the current-state bar and label set above, and skips the
                // preview and the animation.
                if(ability.isLevelMaxed())
                    return;
                int xp = (int)responseData.dataValue;
                // Preview of the gain: with 80 current exp, 50 xp and a cap of 120, the target is
                // 130*1000/120 = 1083 and the label reads 130/120.
                vh.progressBar.setProgress(((ability.currentExp + xp)*1000)/ability.getMaxExpForCurrentLevel());
                if(ability.isLevelMaxed())
                    vh.progressLbl.setText(LanguageHelper.get("MiscMaxShort"));
                vh.progressLbl.setText((ability.currentExp + xp) + "/" + ability.getMaxExpForCurrentLevel());

                //Recolour if expected level up
                if ((ability.currentExp + xp) >= ability.getMaxExpForCurrentLevel())
                    DrawableCompat.setTint(vh.progressBar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX));
                else
                {
                    DrawableCompat.setTint(vh.progressBar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR));
                }

                // Resetting to 0 makes the bar animate up from empty on every bind, including
                // recycled holders that still show an old value.
                vh.progressBar.setProgress(0);
                // Animates to the same post-gain target computed above, with a duration argument
                // of 300.
                FSAnimator.setProgressAnimate(vh.progressBar, ((ability.currentExp + xp)*1000)/ability.getMaxExpForCurrentLevel(), 300);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    //Required for handling clicks
    private EventAdapter.ItemClickListener mClickListener;
    // allows clicks events to be caught
    public void setItemClickListener(EventAdapter.ItemClickListener itemClickListener) {
        // The listener is read at tap time, so it can be set or replaced after holders exist;
        // while it is null, taps are ignored.
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback for a tap on any row; position is the holder's adapter position at the moment of
     * the tap.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for ability-experience rows: icon, title, change text, a progress bar and its count
     * label.
     */
    public class ViewAbilityExpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView rootView;
        TextView lbl;
        TextView progressLbl;
        TextView percentLbl;
        ImageView img;
        ProgressBar progressBar;

        public ViewAbilityExpHolder(View itemView) {
            super(itemView);

            this.rootView = (CardView) itemView.findViewById(R.id.rootView);
            this.progressLbl = (TextView) itemView.findViewById(R.id.progressLbl);
            this.lbl = (TextView) itemView.findViewById(R.id.lbl);
            this.percentLbl = (TextView) itemView.findViewById(R.id.percentLbl);
            this.img = (ImageView) itemView.findViewById(R.id.img);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            // The whole card is clickable and routes to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed, so
            // listeners may receive -1.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Holder for the reward layout, which holds only an icon and one highlighted label.
     */
    public class ViewRewardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView rootView;
        TextView lbl;
        ImageView img;

        public ViewRewardHolder(View itemView) {
            super(itemView);

            this.rootView = (CardView) itemView.findViewById(R.id.rootView);
            this.lbl = (TextView) itemView.findViewById(R.id.lbl);
            this.img = (ImageView) itemView.findViewById(R.id.img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
