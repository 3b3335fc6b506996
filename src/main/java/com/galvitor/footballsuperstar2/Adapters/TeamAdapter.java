/*
 * Lists teams by name in a RecyclerView, one row per entry in the given list, and reports a tap on
 * a row to an optional listener with that row's position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    int total_types;
    /**
     * May hold null entries; such rows are bound without setting a name.
     */
    private ArrayList<Team> dataSet;
    private ItemClickListener mClickListener;
    public TeamAdapter(ArrayList<Team> data, Context context) {
        this.dataSet = data;
        this.total_types = dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lblTeam;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lblTeam = (TextView) itemView.findViewById(R.id.lblTeam);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before setItemClickListener is called are dropped.
            if(mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_team, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {
        Team obj = this.dataSet.get(listPosition);
        // A null team leaves the label as it was, so a recycled row keeps the previous team's
        // name.
        if(obj != null) {
            holder.lblTeam.setText(obj.teamName);
        }
    }

    public void setDataSet(ArrayList<Team> dataSet) {
        // Only the reference changes here; no notify call is made, so the rows on screen update
        // only when the caller notifies the adapter.
        this.dataSet = dataSet;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
