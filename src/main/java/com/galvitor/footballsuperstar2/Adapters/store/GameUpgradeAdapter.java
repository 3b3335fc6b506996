/*
 * Shows one card per upgrade id, reading each upgrade's title, icon, level, value and next cost
 * from the shared FSApp.userManager.gameUpgrades store when the row is bound. The list holds only
 * ids, so a level change appears only after the row is rebound, for example through setDataSet. A
 * maxed upgrade shows a max label on red in place of its cost. Taps reach the listener set through
 * setItemClickListener, with the row position.
 */
package com.galvitor.footballsuperstar2.Adapters.store;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class GameUpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upgrade ids, each used as the key into gameUpgrades.
     */
    private ArrayList<String> dataSet;

    int total_types;
    private GameUpgradeAdapter.ItemClickListener mClickListener;



    /**
     * The list is held by reference; total_types keeps only its starting size.
     */
    public GameUpgradeAdapter(ArrayList<String> data){
        this.dataSet = data;total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<String> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_upgrade, parent, false);
     GameUpgradeAdapter.ViewPadHolder vh = new GameUpgradeAdapter.ViewPadHolder(view);
     return vh;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
    GameUpgradeAdapter.ViewPadHolder viewPadHolder = (GameUpgradeAdapter.ViewPadHolder) holder;
    // The shown cost is for the next level: an upgrade at level 2 asks for the cost of level 3. It
    // is computed even for a maxed upgrade but shown only when the upgrade is not maxed.
    String id = dataSet.get(position);
    int currentLevel = FSApp.userManager.gameUpgrades.getUpgradeLevel(id);
    int costOfUpgrade = FSApp.userManager.gameUpgrades.getUpgradeCost(id, (currentLevel + 1));

    viewPadHolder.nameLbl.setText(LanguageHelper.get(FSApp.userManager.gameUpgrades.getTitle(id)));
    viewPadHolder.iconImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, FSApp.userManager.gameUpgrades.getIcon(id)));
    // The stars follow the current level, turned into an image name by
    // ResourceUtil.getImageForStars.
    viewPadHolder.starsImg.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, ResourceUtil.getImageForStars(FSApp.userManager.gameUpgrades.getUpgradeLevel(id))));

    // The value text describes the current level, not the next one.
    viewPadHolder.valueLbl.setText(FSApp.userManager.gameUpgrades.getValueString(id, currentLevel, true));

        // Both branches set text, background and text colour, so a recycled card that was maxed
        // does not keep its red label when bound to an upgrade that is not.
        if(FSApp.userManager.gameUpgrades.isUpgradeMaxed(id)){
            viewPadHolder.costLbl.setText(LanguageHelper.get("MiscMaxShort"));
            viewPadHolder.costLbl.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_RED));
            viewPadHolder.costLbl.setTextColor(Color.WHITE);
        }else{
            viewPadHolder.costLbl.setText(Helper.moneyToShorthand(costOfUpgrade));
            // Colour 0 is fully transparent, which removes any red left from a maxed binding.
            viewPadHolder.costLbl.setBackgroundColor(0);
            viewPadHolder.costLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView rootView;
        TextView nameLbl, valueLbl, costLbl;
        ImageView iconImg, starsImg;


        public ViewPadHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            nameLbl = itemView.findViewById(R.id.nameLbl);
            valueLbl = itemView.findViewById(R.id.valueLbl);
            costLbl = itemView.findViewById(R.id.costLbl);
            iconImg = itemView.findViewById(R.id.iconImg);
            starsImg = itemView.findViewById(R.id.starsImg);


            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setItemClickListener(GameUpgradeAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events for items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
