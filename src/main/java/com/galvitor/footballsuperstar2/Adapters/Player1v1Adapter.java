/*
 * Builds one side of a 1v1 comparison, where each string in the list is either a marker constant
 * or an ability key. The three markers draw a success-percentage row, a winner/loser banner and a
 * 1v1 bonus row, and any other string is looked up as an ability in the supplied UserAbilities.
 * setDataSet supplies the player, winner, percentage and abilities that binding reads, so it must
 * have run before result or ability rows bind. isLeft picks which of two mirrored cells is shown
 * and the direction rows slide in from, and each row fades and slides in with a delay staggered by
 * position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.AbilityLevel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.AnimationUtil;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SizeUtil;

import java.util.ArrayList;
import java.util.Locale;

public class Player1v1Adapter extends RecyclerView.Adapter<Player1v1Adapter.ViewHolder> {
    private ArrayList<String> dataSet;
    private ItemClickListener mClickListener;
    /**
     * true shows the L cells (lblTitle1, lblLevel1, imgStar1) and slides in from the left; false
     * uses the R cells and slides in from the right.
     */
    private boolean isLeft;
    private FootyPlayer player;
    /**
     * Compared by uuid with player to choose the winner or loser banner.
     */
    public FootyPlayer winner;
    private UserAbilities abilities;
    /**
     * Success chance shown in the SUCCESS_TOTAL_MARKER row, formatted to one decimal place.
     */
    private float percent;
    /**
     * Entries are matched with equals against these markers; any string that matches none of them
     * is treated as an ability key.
     */
    public final String SUCCESS_TOTAL_MARKER = "SUCCESS_TOTAL_MARKER";
    public final String RESULT_TOTAL_MARKER = "RESULT_TOTAL_MARKER";
    public final String BONUS_1V1_MARKER = "BONUS_1V1_MARKER";
    /**
     * When true, rows animate at once; when false, each row waits position * 200 ms, giving a
     * cascade.
     */
    public boolean isPartialUpdate = false;

    /**
     * constructor for this class
     * @param data the ability keys and markers to show
     */
    public Player1v1Adapter(ArrayList<String> data, Context context) {
        // Only the list is stored here; isLeft, player, winner, abilities and percent keep their
        // defaults until setDataSet.
        this.dataSet = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player1v1, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row starts invisible so it doesn't show before its delayed fade-in starts.
        holder.itemView.setAlpha(0);

        String key = dataSet.get(position);
        //Success percentage row
        if (key.equals(SUCCESS_TOTAL_MARKER)) {
            holder.ResultCell.setVisibility(View.VISIBLE);
            holder.AbilityRCell.setVisibility(View.GONE);
            holder.AbilityLCell.setVisibility(View.GONE);

            holder.lblResult.setTextColor(FSApp.appContext.getColor(R.color.white));
            holder.viewBack.setCardBackgroundColor(FSApp.appContext.getColor(R.color.darkGray));

            // The trailing spaces separate the label from the number appended after it.
            holder.lblResult.setText(LanguageHelper.get("key_1v1_success") + "     ");

            // Locale.UK fixes the decimal separator as '.', so for a finite value the split yields
            // whole and fraction parts; e.g. 72.46 formats to "72.5", shown as a white "72."
            // followed by a duller, 90%-size "5%".
            String result = String.format(Locale.UK, "%.1f", percent);
            String[] split = result.split("\\.");

            Spannable spannable = new SpannableString(split[0] + ".");
            spannable.setSpan(new ForegroundColorSpan(FSApp.appContext.getColor(R.color.white)),
                    0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.lblResult.append(spannable);


            Spannable spannable2 = new SpannableString(split[1] + "%");
            spannable2.setSpan(new ForegroundColorSpan(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL)),
                    0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable2.setSpan(new RelativeSizeSpan(0.9F), 0, spannable2.length(), 0);

            holder.lblResult.append(spannable2);
        } else if (key.equals(RESULT_TOTAL_MARKER)) {
            holder.ResultCell.setVisibility(View.VISIBLE);
            holder.AbilityRCell.setVisibility(View.GONE);
            holder.AbilityLCell.setVisibility(View.GONE);

            // winner must be non-null here; matching is by uuid, so different instances of the
            // same player still count as the winner.
            boolean asWinner = player.uuid.equals(winner.uuid);
            holder.lblResult.setTextColor(FSApp.appContext.getColor(R.color.white));
            holder.viewBack.setCardBackgroundColor(
                    FSApp.appContext.getColor(asWinner ? R.color.COLOUR_PASTEL_GREEN_DARKER : R.color.COLOUR_PASTEL_RED));
            String text = LanguageHelper.get(asWinner ? "key_1v1_winner" : "key_1v1_loser");
            holder.lblResult.setText(text);
        } else if (key.equals(BONUS_1V1_MARKER)) {
            holder.ResultCell.setVisibility(View.GONE);
            // Exactly one of the mirrored ability cells is visible, chosen by isLeft.
            holder.AbilityRCell.setVisibility(isLeft ? View.GONE : View.VISIBLE);
            holder.AbilityLCell.setVisibility(isLeft ? View.VISIBLE : View.GONE);

            // The bonus always comes from the user's player, whichever player this side shows.
            float bonus = FSApp.userManager.userPlayer.get1v1BonusValue();
            int colorToUse = FSApp.appContext.getColor(R.color.red);
            (isLeft ? holder.lblTitle1 : holder.lblTitle2).setText(LanguageHelper.get("PrizeWheel_Bonus"));
            (isLeft ? holder.lblTitle1 : holder.lblTitle2).setTextColor(colorToUse);
            (isLeft ? holder.imgStar1 : holder.imgStar2).setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(1)));

            // Shown as a rounded whole number; the empty second argument means no separate bonus
            // part.
            String level = "" + Math.round(bonus);
            Helper.highlightWithFontSizeAttribute(
                    (isLeft ? holder.lblLevel1 : holder.lblLevel2),
                    level, "",
                    colorToUse,
                    colorToUse,
                    R.font.avenir_regular,
                    R.font.avenir_regular, SizeUtil.sp2int(FSApp.appContext, 20), SizeUtil.sp2int(FSApp.appContext, 16));
            // Resets the card to white, since a recycled row may have had a result colour.
            holder.viewBack.setCardBackgroundColor(FSApp.appContext.getColor(R.color.white));
        } else {
            holder.ResultCell.setVisibility(View.GONE);
            holder.AbilityRCell.setVisibility(isLeft ? View.GONE : View.VISIBLE);
            holder.AbilityLCell.setVisibility(isLeft ? View.VISIBLE : View.GONE);

            String constKey = dataSet.get(position);
            // The key is the ability key itself and is used both for the level lookup and the
            // equipment bonus lookup.
            AbilityLevel ability = abilities.getAbility(constKey);
            //equipment bonus only applies to the user's player
            int bonus = 0;
            // The equipment bonus applies only when this side's player has the same uuid as the
            // user's player.
            if (player.uuid.equals(FSApp.userManager.userPlayer.uuid))
                bonus = FSApp.userManager.userEquipment.getBonusForAbility(constKey);

            (isLeft ? holder.lblTitle1 : holder.lblTitle2).setText(UserAbilities.getAbilityDisplayName(constKey));
            (isLeft ? holder.lblTitle1 : holder.lblTitle2).setTextColor(FSApp.appContext.getColor(R.color.darkGray));
            (isLeft ? holder.imgStar1 : holder.imgStar2).setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(ability.currentLevel)));

            // Example: currentLevel 4.6 with bonus 2 gives "5+2", with "+2" passed as the bonus
            // part; a bonus of 0 adds nothing.
            String bonusString = bonus > 0 ? "+" + bonus : "";
            String level = "" + Math.round(ability.currentLevel) + bonusString;
            Helper.highlightWithFontSizeAttribute(
                    (isLeft ? holder.lblLevel1 : holder.lblLevel2),
                    level, bonusString,
                    FSApp.appContext.getColor(R.color.darkGray),
                    FSApp.appContext.getColor(R.color.darkGray),
                    R.font.avenir_regular,
                    R.font.avenir_regular, SizeUtil.sp2int(FSApp.appContext, 20), SizeUtil.sp2int(FSApp.appContext, 16));
            holder.viewBack.setCardBackgroundColor(FSApp.appContext.getColor(R.color.white));
        }

        // translationX is in pixels, so the row starts 500 px to the left or right of its place
        // and slides to 0 over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(holder.itemView, "translationX", isLeft ? -500 : 500, 0);
        animation.setDuration(300);

        // Example: without a partial update, row 3 starts sliding after 600 ms.
        animation.setStartDelay(isPartialUpdate ? 0 : position * 200);
        animation.start();

        // The fade uses the same duration and delay as the slide, so each row appears while it
        // moves into place.
        AnimationUtil.changeAlpha(holder.itemView, 300, isPartialUpdate ? 0 : position * 200, 0F, 1F);
    }

    /**
     * Replaces all display inputs at once and redraws every row, replaying the staggered animation
     * unless isPartialUpdate is set.
     */
    public void setDataSet(ArrayList<String> data, boolean isLeft, FootyPlayer player, FootyPlayer winner, float percent, UserAbilities abilities) {
        this.dataSet = data;
        this.isLeft = isLeft;
        this.player = player;
        this.winner = winner;
        this.abilities = abilities;
        this.percent = percent;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout ResultCell;
        RelativeLayout AbilityRCell;
        RelativeLayout AbilityLCell;
        TextView lblResult;
        CardView viewBack;
        TextView lblTitle1;
        TextView lblLevel1;
        ImageView imgStar1;
        TextView lblTitle2;
        TextView lblLevel2;
        ImageView imgStar2;

        public ViewHolder(View itemView) {
            super(itemView);
            ResultCell = itemView.findViewById(R.id.ResultCell);
            AbilityRCell = itemView.findViewById(R.id.AbilityRCell);
            AbilityLCell = itemView.findViewById(R.id.AbilityLCell);
            lblResult = itemView.findViewById(R.id.lblResult);
            viewBack = itemView.findViewById(R.id.viewBack);
            lblTitle1 = itemView.findViewById(R.id.lblTitle1);
            lblLevel1 = itemView.findViewById(R.id.lblLevel1);
            imgStar1 = itemView.findViewById(R.id.imgStar1);
            lblTitle2 = itemView.findViewById(R.id.lblTitle2);
            lblLevel2 = itemView.findViewById(R.id.lblLevel2);
            imgStar2 = itemView.findViewById(R.id.imgStar2);

            // The whole row is the click target, passed with its position to the listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
