/*
 * Shows a squad list with one row per player, drawing each player's role, name, flag, status
 * icons, value and reputation into a recycled row. onBindViewHolder reads the player at the row's
 * position and sets every view that depends on it, using getRoleColor for the role tint. Rows for
 * the manager role show the W/D/L boxes in place of the money value. setDataSet only swaps the
 * list, so the caller decides when the RecyclerView is told to refresh.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.ViewHolder> {
    private ArrayList<FootyPlayer> dataSet;

    /**
     * Fixed to the size of the list passed to the constructor and not updated when setDataSet
     * swaps the list.
     */
    int total_types;

    // data is passed into the constructor
    public TeamsAdapter(ArrayList<FootyPlayer> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teams, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all binding, leaving the holder's views as they were from their last
        // bind.
        final FootyPlayer player = dataSet.get(position);
        if (player != null) {
            // Even and odd positions alternate between two translucent backgrounds to stripe the
            // list.
            holder.rootView.setBackgroundColor(position % 2 == 0 ?
                    FSApp.appContext.getColor(R.color.backTransparent1): FSApp.appContext.getColor(R.color.backTransparent2));

            holder.tvPosition.setText(player.role.toString());
            holder.tvPlayerName.setText(player.getName());
            holder.imgTint.setColorFilter(getRoleColor(player.role));

            holder.imgFlag.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, player.countryCode));

            // The user is matched by reference identity here, so only the same object held by the
            // user manager gets the highlight colours.
            boolean isUser = player == FSApp.userManager.userPlayer;

            // The first icon slot is always filled before the second: with both states, injury
            // goes first and the red card second; with one state, that icon goes first and the
            // second slot is hidden.
            if(player.isSuspended() && player.isInjured()) {
                holder.imgInfo1.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.injury));
                holder.imgInfo2.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.redcard));
                holder.imgInfo1.setVisibility(View.VISIBLE);
                holder.imgInfo2.setVisibility(View.VISIBLE);
            }else if(player.isSuspended()) {
                holder.imgInfo1.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.redcard));
                holder.imgInfo1.setVisibility(View.VISIBLE);
                holder.imgInfo2.setVisibility(View.GONE);
            }else if(player.isInjured()) {
                holder.imgInfo1.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.injury));
                holder.imgInfo1.setVisibility(View.VISIBLE);
                holder.imgInfo2.setVisibility(View.GONE);
            }else {
                // Every branch sets both icons' visibility, because a recycled row may still show
                // icons from another player.
                holder.imgInfo1.setVisibility(View.GONE);
                holder.imgInfo2.setVisibility(View.GONE);
            }

            holder.tvVal.setText( Helper.moneyToShorthand( player.getValuation() ) );
            holder.imgStar.setImageDrawable(FSApp.appContext.getDrawable(Helper.getStarImage(player.getReputation())));

            int color;

            if(isUser)
                color = FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT);
            else
                color = FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL);

            holder.tvPlayerName.setTextColor(color);
            holder.tvVal.setTextColor(color);
            holder.tvRep.setTextColor(color);

            // Players not available for selection have their name dimmed to half opacity.
            holder.tvPlayerName.setAlpha(player.isAvailableForSelection() ? 1.0f : 0.5f);

            // Locale.UK formats with one decimal place and a '.' separator, so the split always
            // gives two parts; for example, 3.47 becomes "3.5", giving "3" and "5", and 4.96
            // rounds to "5.0".
            String[] split = String.format(Locale.UK, "%.1f", player.getReputation()).split("\\.");

            //WHOLE NUMBER
            String whole = split[0] + ".";
            // The whole part keeps the trailing dot and is drawn white, or in the highlight colour
            // for the user.
            Spannable span1 = new SpannableString(whole);
            color = isUser ?  FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT): Color.WHITE;
            span1.setSpan(new ForegroundColorSpan( color ), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvRep.setText(span1);

            //DECIMAL
            String decimal = split[1];
            // The decimal digit is drawn at 90% size in a duller colour and appended after the
            // whole part.
            Spannable span2 = new SpannableString(decimal);
            color = isUser ?  FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT_DULL): FSApp.appContext.getColor(R.color.lightGray);
            span2.setSpan(new ForegroundColorSpan(color), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span2.setSpan(new RelativeSizeSpan(0.9f), 0, span2.length(), 0);
            holder.tvRep.append(span2);

            // Manager rows show the W/D/L boxes, hide the money icon, and replace the valuation
            // text set earlier with "100%"; this must run after the valuation is written, or the
            // shorthand money would show instead.
            if(player.role == FootyRole.MG) {
                holder.fmD.setVisibility(View.VISIBLE);
                holder.fmW.setVisibility(View.VISIBLE);
                holder.fmL.setVisibility(View.VISIBLE);
                holder.tvW.setVisibility(View.VISIBLE);
                holder.tvD.setVisibility(View.VISIBLE);

                holder.imgMoney.setVisibility(View.GONE);
                holder.tvVal.setText("100%");
            }else {
                holder.fmD.setVisibility(View.GONE);
                holder.fmW.setVisibility(View.GONE);
                holder.fmL.setVisibility(View.GONE);
                holder.tvW.setVisibility(View.GONE);
                holder.tvD.setVisibility(View.GONE);

                holder.imgMoney.setVisibility(View.VISIBLE);
            }

        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //Row views
        RelativeLayout rootView;
        TextView tvPosition;
        TextView tvPlayerName;
        TextView tvVal;
        TextView tvRep;
        ImageView imgMoney;
        ImageView imgTint;
        ImageView imgFlag;
        ImageView imgStar;
        TextView tvAge;
        ImageView imgInfo2;
        ImageView imgInfo1;
        FrameLayout fmW, fmD, fmL;
        TextView tvW, tvD;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvPlayerName = itemView.findViewById(R.id.tvPlayerName);
            tvVal = itemView.findViewById(R.id.tvVal);
            tvRep = itemView.findViewById(R.id.tvRep);
            imgMoney = itemView.findViewById(R.id.imgMoney);
            imgTint = itemView.findViewById(R.id.imgTint);
            imgFlag = itemView.findViewById(R.id.imgFlag);
            imgStar = itemView.findViewById(R.id.imgStar);
            tvAge = itemView.findViewById(R.id.tvAge);
            imgInfo2 = itemView.findViewById(R.id.imgInfo2);
            imgInfo1 = itemView.findViewById(R.id.imgInfo1);

            fmW = itemView.findViewById(R.id.fmW);
            fmD = itemView.findViewById(R.id.fmD);
            fmL = itemView.findViewById(R.id.fmL);

            tvW = itemView.findViewById(R.id.tvW);
            tvD = itemView.findViewById(R.id.tvD);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    /**
     * Midfield roles share one colour and defensive roles another; MG and any role not listed fall
     * back to the manager colour.
     */
    private int getRoleColor(FootyRole role){
        switch (role) {
            case GK:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_GK);
            case MC:
            case ML:
            case MR:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MD);
            case AT:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_AT);
            case DC:
            case DL:
            case DR:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_DF);
            case MG:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG);
        }

        return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG);
    }

    // replaces the players shown
    public void setDataSet(ArrayList<FootyPlayer> data){
        // Does not notify the RecyclerView, so the rows change only once the caller triggers a
        // refresh.
        this.dataSet = data;
    }

    //    Listens for clicks
    private ItemClickListener mClickListener;

    /**
     * The listener receives the row's adapter position, which is also the index into the current
     * player list.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
