/*
 * Lists pads in a RecyclerView with one layout for every row, showing each pad's image, match
 * count, cost and injury reduction. The equipped pad held by the global user manager sets each
 * row's state: that pad gets a tick and no price, and the other pads are dimmed while some pad is
 * equipped. Taps go to an optional listener, with the adapter position.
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
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class EquipmentPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<EquipmentPad> dataSet;
    private ItemClickListener mClickListener;
    
    int total_types;

    public EquipmentPadAdapter(ArrayList<EquipmentPad> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    /**
     * Replaces the list and redraws every row. Call it after the equipped pad changes too, since
     * ownership is worked out at bind time.
     */
    public void setDataSet(ArrayList<EquipmentPad> dataIn) {
        dataSet = dataIn;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_pad, parent, false);
        return new ViewPadHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        EquipmentPad equipmentPad = dataSet.get(listPosition);

        // Set the views for the adapter
        ViewPadHolder padHolder = (ViewPadHolder) holder;

        // Setup pad images
        padHolder.padImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, equipmentPad.image));
        padHolder.matchesLbl.setText(equipmentPad.matches + " " + LanguageHelper.get("MiscMatches"));

        // Change format to money
        padHolder.costLbl.setText(Helper.moneyToShorthand(equipmentPad.cost));

        // reductionPercent 15 gives "<label> -15%". The label is passed as the part to highlight,
        // with bold and regular font resources, and the two -1 arguments are passed as they stand.
        String injuryText = LanguageHelper.get("EventInjury") + " -" + equipmentPad.reductionPercent + "%";
        Helper.highlightWithFontAttribute(padHolder.injuryLbl, injuryText, LanguageHelper.get("EventInjury"), -1, -1, R.font.avenir_bold, R.font.avenir_regular);

        // Check if user has this already to toggle views
        EquipmentPad userPad = FSApp.userManager.userEquipment.userPad;
        // Identity check: only the exact object stored as userPad counts as owned.
        if (equipmentPad == userPad){

            // Hide cost label and show tick for the owned pad
            padHolder.rootView.setAlpha(1.0f);
            // Recycled holders keep their previous state, so both branches set alpha, cost
            // visibility and tick.
            padHolder.costLbl.setVisibility(View.GONE);
            padHolder.cornerTick.setVisibility(View.VISIBLE);

        } else {

            padHolder.cornerTick.setVisibility(View.GONE);
            // Other pads are dimmed to 40% while the user owns a pad and stay fully opaque while
            // no pad is owned.
            padHolder.rootView.setAlpha(FSApp.userManager.userEquipment.hasPad() ? 0.4f : 1.0f);
            padHolder.costLbl.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    // Click Listener
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // Implemented by the caller to respond to item clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // Viewholder for pad
    public class ViewPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView rootView;
        TextView injuryLbl;
        TextView matchesLbl;
        TextView costLbl;
        ImageView padImg;
        ImageView cornerTick;

        public ViewPadHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            injuryLbl = itemView.findViewById(R.id.injuryLbl);
            matchesLbl = itemView.findViewById(R.id.matchesLbl);
            costLbl = itemView.findViewById(R.id.costLbl);
            padImg = itemView.findViewById(R.id.padImg);
            cornerTick = itemView.findViewById(R.id.cornerTick);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row was removed
            // before layout caught up, so the listener must handle that value.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
