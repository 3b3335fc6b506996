/*
 * Lists boots in a RecyclerView with one layout for every row. Each row shows the boot's image,
 * ability bonuses, cost, match count and win, draw and loss experience bonuses. The global user
 * manager decides ownership: the equipped boot shows a tick and hides its price, and other boots
 * are dimmed while some boot is equipped. Taps go to an optional listener, with the adapter
 * position.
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
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class EquipmentBootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<EquipmentBoot> dataSet;
    private ItemClickListener mClickListener;
    
    int total_types;

    public EquipmentBootAdapter(ArrayList<EquipmentBoot> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<EquipmentBoot> dataIn) {
        dataSet = dataIn;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // There is only one view type, so every row is inflated from the boot layout and
        // getItemViewType keeps its default.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_boot, parent, false);
        return new ViewBootHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        EquipmentBoot equipmentBoot = dataSet.get(listPosition);

        // Set the views for the adapter
        ViewBootHolder bootHolder = (ViewBootHolder) holder;

        // Setup boot images
        bootHolder.bootImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, equipmentBoot.image));
        bootHolder.abilities.setText(getAbilityString(equipmentBoot));
        bootHolder.costLbl.setText(Helper.moneyToShorthand(equipmentBoot.cost));
        bootHolder.matchesLbl.setText(equipmentBoot.matches + " " + LanguageHelper.get("MiscMatches"));
        // Locale.UK keeps '.' as the decimal separator on any device locale. One decimal place
        // with an explicit plus sign turns 2.5 into "+2.5" and 3 into "+3.0".
        bootHolder.winLbl.setText(String.format(Locale.UK, "+%.1f", equipmentBoot.winExpPercent));
        bootHolder.drawLbl.setText(String.format(Locale.UK, "+%.1f", equipmentBoot.drawExpPercent));
        bootHolder.lossLbl.setText(String.format(Locale.UK, "+%.1f", equipmentBoot.lossExpPercent));

        // Check if user has this already to toggle views
        EquipmentBoot userBoot = FSApp.userManager.userEquipment.userBoot;
        // Identity check: only the very object stored as userBoot counts as owned.
        if (equipmentBoot == userBoot){

            bootHolder.rootView.setAlpha(1.0f);
            // Each branch sets alpha, cost visibility and tick explicitly, because recycled
            // holders keep the state of the row they showed before.
            bootHolder.costLbl.setVisibility(View.GONE);
            bootHolder.cornerTick.setVisibility(View.VISIBLE);

        } else {
            // Other boots are dimmed to 40% while the user owns a boot and stay fully opaque while
            // no boot is owned.
            bootHolder.rootView.setAlpha(FSApp.userManager.userEquipment.hasBoot() ? 0.4f : 1.0f);
            bootHolder.cornerTick.setVisibility(View.GONE);
            bootHolder.costLbl.setVisibility(View.VISIBLE);
        }

    }

    // One "Ability +bonus" line per ability of the boot
    private String getAbilityString(EquipmentBoot equipmentBoot) {

        // abilityKeys and abilityBonuses are parallel lists read by the same index, so
        // abilityBonuses needs at least as many entries as abilityKeys, or get throws
        // IndexOutOfBoundsException. Keys [A, B] with bonuses [2, 5] give "<name of A> +2\n<name
        // of B> +5". With no keys, the result is an empty string.
        String builtString = "";
        // The separator is empty before the first line and "\n" after it, so there is no leading
        // or trailing newline.
        String newLineChar = "";

        for (int i = 0; i < equipmentBoot.abilityKeys.size(); i++) {
            String abilityKey = equipmentBoot.abilityKeys.get(i);
            int abilityValue = equipmentBoot.abilityBonuses.get(i);
            String abilityName = UserAbilities.getAbilityDisplayName(abilityKey);
            builtString += newLineChar + abilityName + " +" + abilityValue;
            newLineChar = "\n";
        }

        return builtString;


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
         * Here rootView is a CardView, so the boot layout's rootView must be a CardView for this
         * assignment to succeed.
         */
        CardView rootView;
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
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
