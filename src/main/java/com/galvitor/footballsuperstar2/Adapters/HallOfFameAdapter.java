/*
 * Binds hall-of-fame entries into item_hall_of_fame rows for a RecyclerView, showing each entry's
 * role, nationality flag, name, team, star image and one-decimal reputation. The Context given to
 * the constructor is kept for the colour and drawable lookups made while binding. getResourceID
 * turns a country code into a flag drawable, with a fallback. Row taps reach the listener
 * registered through setItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameEntry;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Locale;

public class HallOfFameAdapter extends RecyclerView.Adapter<HallOfFameAdapter.ViewHolder> {

    private ArrayList<HallOfFameEntry> dataSet;
    private ItemClickListener mClickListener;
    Context mContext;

    public HallOfFameAdapter(ArrayList<HallOfFameEntry> dataSet, Context mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HallOfFameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_of_fame, parent, false);
        ViewHolder vh = new ViewHolder(contactView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull HallOfFameAdapter.ViewHolder holder, int position) {
        // Positions outside the list are ignored rather than throwing from dataSet.get.
        if (position < 0 || position >= dataSet.size()) {
            return;
        }

        HallOfFameEntry hall = dataSet.get(position);
        // A null or empty team name counts as unattached; the row then shows the localized text
        // for the XferCenter_Unattached key at 60% opacity.
        boolean isUnattached = hall.teamName == null || hall.teamName.isEmpty();

        holder.tvPosition.setText(Helper.positionToStringShort(hall.position));
        holder.imgTint.setColorFilter(Helper.getColourForRole(hall.position));
        holder.natImg.setImageDrawable(getResourceID(hall.countryCode));
        holder.playerNameLbl.setText(hall.playerName);
        holder.teamNameLbl.setText(isUnattached ? LanguageHelper.get("XferCenter_Unattached") : hall.teamName);
        holder.teamNameLbl.setAlpha(isUnattached ? 0.6f : 1f);
        holder.imgStar.setImageResource(Helper.getStarImage(hall.reputation));

        // Locale.UK fixes the decimal separator to a dot, which the split relies on; for example,
        // 3.46 formats to "3.5" and splits into "3" and "5".
        String[] repSplit = String.format(Locale.UK, "%.1f", hall.reputation).split("\\.");
        // The whole part and the dot are shown in white, then the single decimal digit is appended
        // in light gray at 90% size.
        Spannable repWhole = new SpannableString(repSplit[0] + ".");
        repWhole.setSpan(new ForegroundColorSpan(Color.WHITE), 0, repWhole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvRep.setText(repWhole);
        Spannable repPoint1 = new SpannableString(repSplit[1]);
        repPoint1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.lightGray)), 0, repPoint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        repPoint1.setSpan(new RelativeSizeSpan(0.9f), 0, repPoint1.length(), 0);
        holder.tvRep.append(repPoint1);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding is requested.
        if (dataSet == null) {
            return 0;
        }
        return dataSet.size();
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgTint;
        TextView tvPosition;
        ImageView natImg;
        TextView playerNameLbl;
        TextView teamNameLbl;
        ImageView imgStar;
        TextView tvRep;

        public ViewHolder(View itemView) {
            super(itemView);
            imgTint = itemView.findViewById(R.id.imgTint);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            natImg = itemView.findViewById(R.id.natImg);
            playerNameLbl = itemView.findViewById(R.id.playerNameLbl);
            teamNameLbl = itemView.findViewById(R.id.teamNameLbl);
            imgStar = itemView.findViewById(R.id.imgStar);
            tvRep = itemView.findViewById(R.id.tvRep);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Looked up at click time, so a listener set later still applies; with no listener,
            // taps are ignored.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


    /**
     * Resolves a flag drawable whose resource name is the lowercased country code in this app's
     * package. When no such drawable exists, getIdentifier returns 0 and getDrawable throws, as
     * does a null name, and the catch returns R.drawable.sco instead.
     */
    private Drawable getResourceID(String name) {
        Drawable drawable = null;
        try {
            drawable = mContext.getDrawable(mContext.getResources().getIdentifier(name.toLowerCase(), "drawable", mContext.getPackageName()));
        } catch (Exception ex) {
            ex.printStackTrace();
            drawable = mContext.getDrawable(R.drawable.sco);
        }

        return drawable;
    }
}
