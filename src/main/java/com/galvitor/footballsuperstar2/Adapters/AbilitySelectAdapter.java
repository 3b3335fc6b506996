/*
 * Lists AbilitySelectModel rows with a title and description. Rows found in the selected list get
 * a highlight colour and a visible checkbox, and the other rows alternate two background colours.
 * Taps go by position to the ItemClickListener, while the caller keeps and changes the selection.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.AbilitySelectModel;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

public class AbilitySelectAdapter extends RecyclerView.Adapter<AbilitySelectAdapter.ViewHolder> {

    private ArrayList<AbilitySelectModel> dataSet;
    /**
     * Rows are matched against this list with contains, so membership depends on
     * AbilitySelectModel's equals.
     */
    private ArrayList<AbilitySelectModel> selected = new ArrayList<>();
    int total_types;

    // listener
    private AbilitySelectAdapter.ItemClickListener mClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView abilityTitle;
        TextView abilityDescr;
        RelativeLayout rootView;
        ImageView checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            abilityTitle = (TextView) itemView.findViewById(R.id.abilityTitle);
            abilityDescr = (TextView) itemView.findViewById(R.id.abilityDescr);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition may be RecyclerView.NO_POSITION during removal, so the listener
            // should check it.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public AbilitySelectAdapter(ArrayList<AbilitySelectModel> data, Context context) {
        this.dataSet = data;
        total_types = dataSet.size();
    }

    @Override
    public AbilitySelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ability_select, parent, false);

        AbilitySelectAdapter.ViewHolder myViewHolder = new AbilitySelectAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(AbilitySelectAdapter.ViewHolder holder, int listPosition) {

        // set the data to the main view of the cell.
        AbilitySelectModel abilityModel = dataSet.get(listPosition);

        // A null model returns early, and the recycled row keeps its previous text and colours.
        if (abilityModel == null) {
            return;
        }

        // Set the data
        holder.abilityTitle.setText(abilityModel.getName());
        holder.abilityDescr.setText(abilityModel.getDescr());

        // Set up the cells background.
        holder.rootView.setBackgroundColor(selected.contains(abilityModel) ? FSApp.appContext.getColor(R.color.selectedBackTransparent) : (listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent1) : FSApp.appContext.getColor(R.color.backTransparent2)));
        // GONE rather than INVISIBLE, so unselected rows give up the checkbox's space.
        holder.checkbox.setVisibility(selected.contains(abilityModel) ? View.VISIBLE : View.GONE);
    }

    /**
     * The list is kept as given and no notify call is made, so a change shows only when rows are
     * next bound, for example after the caller calls notifyDataSetChanged.
     */
    public void setSelectedDataSet(ArrayList<AbilitySelectModel> selected) {
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(AbilitySelectAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
