/*
 * Shows a mixed list of boots and pads and picks each row's layout from the runtime class of its
 * item: EquipmentBoot items get the boot layout and every other item gets the pad layout. Only pad
 * rows are filled with data. Their tick and dimming depend on the equipped pad held by the global
 * user manager. Taps on either holder go to one optional listener, with the row's adapter
 * position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class EquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are expected to be EquipmentBoot or EquipmentPad. Any item that is not a boot is cast
     * to EquipmentPad when bound, so an item of another type throws ClassCastException.
     */
    private ArrayList<Object> dataSet;
    private ItemClickListener mClickListener;
    
    /**
     * Set from the list size at construction; setDataSet does not update it.
     */
    int total_types;

    public EquipmentAdapter(ArrayList<Object> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    /**
     * Replaces the list and redraws all rows. Call it after the user's pad changes too, since the
     * tick and dimming are worked out during binding.
     */
    public void setDataSet(ArrayList<Object> dataIn) {
        dataSet = dataIn;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
		if (viewType == 0) {
        	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_boot, parent, false);
        	return new ViewBootHolder(view);
		} else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_pad, parent, false);
            return new ViewPadHolder(view);
        }
    }
    
    // 0 = boot, 1 = pad
    @Override
    public int getItemViewType(int position) {
		
		// A list of [boot, pad, boot] gives view types 0, 1, 0.
		if (dataSet.get(position) instanceof EquipmentBoot) return 0;
        else return 1;
		
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        // Read before the branch, but only the pad branch uses it.
        Object object = dataSet.get(listPosition);

        if (holder.getItemViewType() == 0){

            // Boot rows are not filled in here

        } else {

            ViewPadHolder padHolder = (ViewPadHolder) holder;
            EquipmentPad equipmentPad = (EquipmentPad) object;

            padHolder.padImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, equipmentPad.image));
            padHolder.matchesLbl.setText(equipmentPad.matches + " " + LanguageHelper.get("MiscMatches"));

            // The text is the label, a space, a minus sign and reductionPercent with no percent
            // sign, so 10 gives "<label> -10". The label is passed as the part to highlight, and
            // the two -1 arguments are passed as they stand.
            String injuryText = LanguageHelper.get("EventInjury") + " -" + equipmentPad.reductionPercent;
            Helper.highlightWithAttribute(padHolder.injuryLbl, injuryText, LanguageHelper.get("EventInjury"), -1, -1);

            // Check if user has this already to toggle views
            EquipmentPad userPad = FSApp.userManager.userEquipment.userPad;
            // Reference comparison: only the exact object stored as userPad gets the tick, and an
            // equal-valued copy would not.
            if (equipmentPad == userPad){

                // Enable everything
                padHolder.rootView.setAlpha(1.0f);
                padHolder.cornerTick.setVisibility(View.VISIBLE);

            } else {

                // Hide tick and dim if the user already owns a pad
                padHolder.cornerTick.setVisibility(View.GONE);
                // Other pads are dimmed to 40% while the user owns a pad and stay fully opaque
                // while no pad is owned.
                padHolder.rootView.setAlpha(FSApp.userManager.userEquipment.hasPad() ? 0.4f : 1.0f);

            }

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


    // Viewholder for boot
    public class ViewBootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * In this holder rootView is a FrameLayout, so item_equipment_boot must give that id a
         * FrameLayout-compatible view for the assignment to hold.
         */
        FrameLayout rootView;
        TextView abilities;
        TextView winLbl;
        TextView drawLbl;
        TextView lossLbl;
        TextView matchesLbl;
        TextView costLbl;
        ImageView bootImg;
        ImageView cornerTick;

        public ViewBootHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            abilities = itemView.findViewById(R.id.abilities);
            winLbl = itemView.findViewById(R.id.winLbl);
            drawLbl = itemView.findViewById(R.id.drawLbl);
            lossLbl = itemView.findViewById(R.id.lossLbl);
            matchesLbl = itemView.findViewById(R.id.matchesLbl);
            costLbl = itemView.findViewById(R.id.costLbl);
            bootImg = itemView.findViewById(R.id.bootImg);
            cornerTick = itemView.findViewById(R.id.cornerTick);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the listener gets the row's current
            // index.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // Viewholder for pad
    public class ViewPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout rootView;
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
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
