/*
 * Shows one row per ability id in dataSet. Each bind looks the id up in the user's abilities and
 * fills the row with a practise button, practise stars, the name, the level with its equipment
 * bonus, an exp bar and an upgrade button whose label is either a money cost or an exp
 * requirement. ViewHolder only forwards taps to the ItemClickListener with the row position. A
 * caller that wants a row's exp bar to animate passes that position as a string through
 * setAnimateDataSet. onBindViewHolder consumes the entry, so the animation plays once and later
 * binds draw the bar at once.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class AbilityAdapter extends RecyclerView.Adapter<AbilityAdapter.ViewHolder> {

    /**
     * Ability ids, one per row. The list is held as passed, so changes the caller makes show only
     * after a notify call.
     */
    private ArrayList<String> dataSet;
    private ArrayList<String> selected = new ArrayList<>();
    int total_types;

    /**
     * Row positions in string form, such as "3", whose next bind animates the exp bar. Each entry
     * is removed when it is used.
     */
    private ArrayList<String> animateIndxes;

    private AbilityAdapter.ItemClickListener mClickListener;

    /**
     * Holds the views of one row and routes taps: the name cell and upgrade button go through
     * onClick, and the practise button goes through FSButton's custom listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FSButton.CustomOnClickListener{
        LinearLayout rootView;
        LinearLayout cellAbilityname;
        ImageView lvlIcon;
        TextView levelLbl;
        TextView nameLbl;
        ImageView practiseImage;
        FSButton practiseBtn;
        MaterialButton upgBtn;

        ProgressBar barReputation;
        ImageView imgRepIcon;
        TextView countLbl;
        TextView lblRepValue;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            cellAbilityname = (LinearLayout) itemView.findViewById(R.id.cellAbilityname);
            practiseBtn = (FSButton) itemView.findViewById(R.id.practiseBtn);
            upgBtn = (MaterialButton) itemView.findViewById(R.id.upgBtn);
            nameLbl = (TextView) itemView.findViewById(R.id.nameLbl);
            lblRepValue = (TextView) itemView.findViewById(R.id.lblRepValue);
            lvlIcon = (ImageView) itemView.findViewById(R.id.lvlIcon);
            imgRepIcon = (ImageView) itemView.findViewById(R.id.imgRepIcon);
            practiseImage = (ImageView) itemView.findViewById(R.id.practiseImage);
            levelLbl = (TextView) itemView.findViewById(R.id.levelLbl);
            barReputation = (ProgressBar) itemView.findViewById(R.id.barReputation);
            countLbl = (TextView) itemView.findViewById(R.id.countLbl);

            // practiseBtn uses FSButton's own click hook, so its taps arrive in onCustomClick
            // rather than onClick.
            practiseBtn.setCustomClickListener(this);
            upgBtn.setOnClickListener(this);
            cellAbilityname.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the name cell and upgrade button ids are handled here; a tap from a view with
            // any other id is ignored.
            switch (v.getId()) {
                case R.id.cellAbilityname:
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or rebound, so the listener should check it before indexing.
                    if (mClickListener != null) mClickListener.cellAbilityName(v, getAdapterPosition());
                    break;
                case R.id.upgBtn:
                    if (mClickListener != null) mClickListener.cellAbilityUpgrade(v, getAdapterPosition());
                    break;
            }
        }

        public void onCustomClick(View view) {
            switch (view.getId()) {
                case R.id.practiseBtn:
                    if (mClickListener != null) mClickListener.btnPractisePressed(view, getAdapterPosition());
                    break;
            }
        }
    }

    public AbilityAdapter(ArrayList<String> data, Context context) {
        this.dataSet = data;
        this.animateIndxes = new ArrayList<String>();
        total_types = dataSet.size();
    }

    /**
     * Replaces the list and redraws every row. Pending animate entries still name positions, so
     * they apply to whatever id now sits at that position.
     */
    public void setDataSet(ArrayList<String> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * The previously held list is cleared before the new one replaces it. The new list is kept as
     * given, so onBindViewHolder removes consumed positions from the caller's own list.
     */
    public void setAnimateDataSet(ArrayList<String> animateIndxes) {
        this.animateIndxes.clear();
        this.animateIndxes = animateIndxes;
        notifyDataSetChanged();
    }

    @Override
    public AbilityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Set up the view for recycling
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ability, parent, false);
        AbilityAdapter.ViewHolder myViewHolder = new AbilityAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(AbilityAdapter.ViewHolder holder, int listPosition) {

        // set the data to the main view of the cell.
        String abilityId = dataSet.get(listPosition);

        // A null id returns early, and the recycled holder keeps showing the row it last
        // displayed.
        if (abilityId == null) {
            return;
        }

        // Set up the data.
        AbilityLevel abilityLevel = FSApp.userManager.userPlayer.abilities.getAbility(abilityId);
        String abilityName = UserAbilities.getAbilityDisplayName(abilityId);

        // A maxed practise shows the notav icon and the short max text. Otherwise the button shows
        // the price of the next practise star from getPractisePromoteCost.
        boolean isMaxedPractise = abilityLevel.isPractiseMaxed();
        if (isMaxedPractise) {
            holder.practiseBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.notav));
            holder.practiseBtn.setText(LanguageHelper.get("MiscMaxShort"));
        } else {
            holder.practiseBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.trainingstar));
            holder.practiseBtn.setText(Helper.moneyToShorthand(getPractisePromoteCost(abilityLevel.practiseLevel)));
        }

        // getImageForStars maps 0 to 5 practise stars to an image.
        holder.practiseImage.setImageDrawable(getImageForStars(abilityLevel.practiseLevel));

        // Set up the cells background.
        holder.cellAbilityname.setBackgroundColor(listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        // Name.
        holder.nameLbl.setText(abilityName);
        // The name turns money-red only when the level equals GameGlobals.MAX_REPUTATION_LEVEL
        // exactly.
        int textColour = abilityLevel.currentLevel == GameGlobals.MAX_REPUTATION_LEVEL ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED) : FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);
        holder.nameLbl.setTextColor(textColour);

        // Level.
        holder.lvlIcon.setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(abilityLevel.currentLevel)));

            // Get the level text.
            int lvlIncrease = FSApp.userManager.userEquipment.getBonusForAbility(abilityId);
            String symbol = lvlIncrease == 0 ? "" : "+";
        String bonusValue = lvlIncrease == 0 ? "" : "" + symbol + lvlIncrease;
        // Example: level 7 with an equipment bonus of 3 gives "7+3", and highlightWithAttribute
        // colours the "+3" green. With no bonus the text is just "7" and the highlight string is
        // empty.
        String lvlText = "" + abilityLevel.currentLevel + bonusValue;

        String replaceStr = bonusValue;
        Helper.highlightWithAttribute(holder.levelLbl, lvlText, replaceStr, FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL), FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN));

        // Exp.
        if (animateIndxes.contains("" + listPosition)) {
            // Removing the entry makes the 500 ms animation a one-off; the next bind of this
            // position, after a scroll or notify, takes the 0 ms branch.
            animateIndxes.remove("" + listPosition);
            setExpCurrentWithAnim(holder.barReputation, holder.countLbl, abilityLevel.currentExp, abilityLevel.getMaxExpForCurrentLevel(), abilityLevel.isLevelMaxed(), 500);
        } else {
            // A zero duration still runs both animators, which jump straight to their end values,
            // so a recycled bar and label are reset to this row's numbers.
            setExpCurrentWithAnim(holder.barReputation, holder.countLbl, abilityLevel.currentExp, abilityLevel.getMaxExpForCurrentLevel(), abilityLevel.isLevelMaxed(), 0);
        }

        // Promote cost.
        boolean isMaxed = abilityLevel.isLevelMaxed();
        if (isMaxed) {
            holder.upgBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.notav));
            holder.upgBtn.setText(LanguageHelper.get("MiscMaxShort"));
        } else {

            holder.upgBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.moneycropped));

            // When a promotion is available, the button shows the money cost and compares it with
            // the balance. Otherwise it shows the exp needed and compares that with the player's
            // exp. The test is strict less-than, so a balance of 900 against a cost of 1000 turns
            // the text red, while equal values stay normal.
            boolean isAvailablePromotion = abilityLevel.isPromotionAvailable();

            if (isAvailablePromotion) {
                holder.upgBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.moneycropped));
                holder.upgBtn.setText(Helper.moneyToShorthand(abilityLevel.getPromoteCost()));

                // Set colour red.
                if (FSApp.userManager.userFinance.getBalance() < abilityLevel.getPromoteCost()) {
                    holder.upgBtn.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED));
                } else {
                    holder.upgBtn.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                }

            } else {
                holder.upgBtn.setIcon(FSApp.appContext.getDrawable(R.drawable.rewardexp));
                holder.upgBtn.setText("" + abilityLevel.getExpRequiredForPromotion());

                // Set colour red.
                if (FSApp.userManager.userPlayer.getExp() < abilityLevel.getExpRequiredForPromotion()) {
                    holder.upgBtn.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED));
                } else {
                    holder.upgBtn.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
                }
            }
        }
    }

    // Animates the current exp view.
    private void setExpCurrentWithAnim(ProgressBar bar, TextView textView, int exp, int maxExp, boolean isMaxed, float durationF) {
        // Progress is the exp fraction scaled to 1000 steps. For example, 30 of 120 exp gives 0.25
        // and progress 250. This method does not set the bar's max.
        int barMax = 1000; // or bigger value to make the animation super-smooth
        int progress = (int) (getExpAsPercentage(exp, maxExp) * barMax);
        int durationMilis = (int) durationF;
        setProgressAnimate(bar, progress, durationMilis);
        animateTextView(textView, exp, maxExp, isMaxed, durationMilis);
        // The max tint follows exp >= maxExp, not the isMaxed flag, so a full bar gets the max
        // colour even when the level is not maxed.
        handleMax(bar, exp >= maxExp);
    }

    /**
     * Builds the label text: the short max label when the level is maxed, otherwise "exp/max",
     * such as "30/120".
     */
    private String getExpString(int exp, int maxExp, boolean isMaxed) {
        if (isMaxed) {
            return LanguageHelper.get("MiscMaxShort");
        } else {
            return exp + "/" + maxExp;
        }
    }

    private void animateTextView(TextView textView, int exp, int maxExp, boolean isMaxed, int durationMilis) {

        // Counts the label up from 0 to exp over the given duration, formatting every frame
        // through getExpString, while maxExp and isMaxed stay fixed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, exp);
        valueAnimator.addUpdateListener(animation -> {
            // The animated Float goes through its string form and back, then is truncated, so 29.8
            // shows as 29.
            float value = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            String disp = getExpString((int) value, maxExp, isMaxed);
            textView.setText(disp);
        });
        valueAnimator.setDuration(durationMilis);
        valueAnimator.start();
    }

    /**
     * Both branches set a tint, so a recycled bar always loses the previous row's colour.
     */
    public void handleMax(ProgressBar bar, boolean isMax) {
        if (isMax) {
            DrawableCompat.setTint(bar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR_MAX));
        } else {
            DrawableCompat.setTint(bar.getProgressDrawable(), FSApp.appContext.getColor(R.color.COLOUR_ABILITY_PROGRESS_BAR));
        }
    }

    /**
     * Clamps exp/maxExp into 0..1. With maxExp 0, a positive exp gives Infinity and clamps to 1, a
     * negative exp clamps to 0, and 0/0 gives NaN, which passes both clamps and becomes 0 when the
     * caller casts it to int.
     */
    private float getExpAsPercentage(int exp, int maxExp) {
        float percentage = (float) exp / maxExp;
        percentage = Math.max(0f, percentage);
        percentage = Math.min(1f, percentage);
        return percentage;
    }

    private void setProgressAnimate(ProgressBar pb, int progressTo, int durationMilis) {
        // Animates from the bar's current progress, which on a recycled holder is the last row's
        // value. Auto-cancel stops any earlier progress animator on the same bar, so two
        // animations do not fight.
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(durationMilis);
        animation.setAutoCancel(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Any value outside 1..5, negatives included, falls through the shared default case to the
     * starlight00 image.
     */
    private Drawable getImageForStars(int stars) {
        switch (stars) {
            default:
            case 0:
                return FSApp.appContext.getDrawable(R.drawable.starlight00);
            case 1:
                return FSApp.appContext.getDrawable(R.drawable.starlight10);
            case 2:
                return FSApp.appContext.getDrawable(R.drawable.starlight20);
            case 3:
                return FSApp.appContext.getDrawable(R.drawable.starlight30);
            case 4:
                return FSApp.appContext.getDrawable(R.drawable.starlight40);
            case 5:
                return FSApp.appContext.getDrawable(R.drawable.starlight50);
        }
    }

    public int getPractisePromoteCost(int practiseStars) {
        // The star count is capped at PRACTISE_STARS_MAX - 1 so it stays a valid index into
        // PRACTISE_COSTS; every count at or above the cap takes the price at that last index.
        return GameGlobals.PRACTISE_COSTS.get(Math.min(practiseStars, GameGlobals.PRACTISE_STARS_MAX - 1));
    }

    public void setSelectedDataSet(ArrayList<String> selected) {
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        // The count follows the current dataSet, so a null id still takes up a row.
        return dataSet.size();
    }

    /**
     * The listener can be set or replaced at any time. Each tap reads the current value, and with
     * a null listener taps do nothing.
     */
    public void setItemClickListener(AbilityAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Each callback receives the tapped view and the adapter position, one callback each for the
     * name cell, the upgrade button and the practise button.
     */
    public interface ItemClickListener {
        void cellAbilityName(View view, int position);
        void cellAbilityUpgrade(View view, int position);
        void btnPractisePressed(View view, int position);
    }
}
