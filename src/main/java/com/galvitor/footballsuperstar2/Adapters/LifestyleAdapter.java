/*
 * Lists lifestyle items in a RecyclerView with their icon, title and price, and marks the ones the
 * player has already bought. onBindViewHolder takes each item from dataSet. It asks
 * FSApp.userManager.userPlayer whether the item's key is bought and switches the background,
 * fading and price label on that answer. The title text comes from the lifestyle handler in
 * FSApp.dataManager, keyed by the item's key. setDataSet replaces the list and triggers a full
 * rebind. Taps go to an optional ItemClickListener with the row position.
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
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleItem;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class LifestyleAdapter extends RecyclerView.Adapter<LifestyleAdapter.ViewHolder> {

    private ArrayList<LifestyleItem> dataSet;
    int total_types;
    private LifestyleAdapter.ItemClickListener mClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public LifestyleAdapter(ArrayList<LifestyleItem> dataSet, Context context) {
        this.dataSet = dataSet;
        total_types = dataSet.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LifestyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lifestyle, parent, false);

        LifestyleAdapter.ViewHolder vh = new LifestyleAdapter.ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(LifestyleAdapter.ViewHolder holder, final int position) {

        // check if initialised yet!
        if (FSApp.userManager.userPlayer.boughtLifestyleItems == null)
            return;

        // Reaching this line means boughtLifestyleItems exists. When it is null the method has
        // already returned without touching the holder, so a recycled row keeps its earlier
        // contents until a later rebind.
        LifestyleItem lifestyleItem = dataSet.get(position);

        // The bought state is checked by item key, and every visual choice below is derived from
        // this one flag.
        boolean isLifestyleBought = FSApp.userManager.userPlayer.isLifestyleBought(lifestyleItem.key);

        holder.parentPanel.setBackground(FSApp.appContext.getDrawable(isLifestyleBought ?
                R.drawable.gradient_background1 : R.drawable.gradient_background));
        holder.iconImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, lifestyleItem.icon));
        // Bought items fade the icon and name to half opacity; unbought ones are reset to full
        // opacity, because holders are reused across both states.
        holder.iconImg.setAlpha(isLifestyleBought ? 0.5f : 1f);

        holder.nameLbl.setText(FSApp.dataManager.getLifestyleHandler().getLifestyleTitle(lifestyleItem.key));
        holder.nameLbl.setAlpha(!isLifestyleBought ? 1f : 0.5f);

        // The sold label is upper-cased with Locale.UK so the result does not depend on the device
        // locale. Unbought items show their cost in shorthand on a transparent background.
        holder.costLbl.setText(isLifestyleBought ? LanguageHelper.get("Shop_ProductSold").toUpperCase(Locale.UK) : Helper.moneyToShorthand(lifestyleItem.cost));
        holder.costLbl.setBackgroundColor(FSApp.appContext.getColor(isLifestyleBought ? R.color.COLOUR_PASTEL_RED : R.color.transparent));
    }

    /**
     * Replaces the list and notifies a full change, so every visible row rebinds with the new
     * items.
     */
    public void setDataSet(ArrayList<LifestyleItem> dataSet) {
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the panel, icon and two labels found once at inflation; onBindViewHolder sets each of
     * them on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout parentPanel;
        ImageView iconImg;
        TextView nameLbl, costLbl;

        public ViewHolder(View v) {
            super(v);

            this.parentPanel = (LinearLayout) v.findViewById(R.id.parentPanel);
            this.nameLbl = (TextView) v.findViewById(R.id.nameLbl);
            this.costLbl = (TextView) v.findViewById(R.id.costLbl);
            this.iconImg = (ImageView) v.findViewById(R.id.iconImg);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Without a listener the tap is ignored; the position passed on may be
            // RecyclerView.NO_POSITION if the row is mid-removal.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(LifestyleAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
