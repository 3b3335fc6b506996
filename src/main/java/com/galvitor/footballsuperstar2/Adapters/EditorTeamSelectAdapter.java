/*
 * Shows a list of teams, each row with the team logo and name, reusing the item_favteams row
 * layout with its size forced at bind time. Clicks report the adapter position to an optional
 * ItemClickListener, and that position indexes the current data set.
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
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.SizeUtil;

import java.util.ArrayList;

public class EditorTeamSelectAdapter extends RecyclerView.Adapter<EditorTeamSelectAdapter.ViewHolder> {

    private ArrayList<Team> dataSet;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public EditorTeamSelectAdapter(ArrayList<Team> data, Context context) {
        this.dataSet = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favteams, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The row size is rewritten on every bind: width matches the parent and height is 52
        // converted by SizeUtil.sp2int, overriding whatever the shared layout declares. The params
        // object is changed in place and then set again so the view requests a new layout.
        final ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();

        params.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = SizeUtil.sp2int(FSApp.appContext, 52);
        holder.rootView.setLayoutParams(params);

        Team team = dataSet.get(position);

        // The logo comes from Team.getLogo and the label from teamName.
        holder.teamImg.setImageDrawable(team.getLogo());
        holder.teamLbl.setText(team.teamName);
    }

    public void setDataSet(ArrayList<Team> dataSet) {
        this.dataSet = dataSet;
        // Replaces the list reference and redraws every row, so earlier click positions refer to
        // the old list.
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView rootView;
        TextView teamLbl;
        ImageView teamImg;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            teamLbl = itemView.findViewById(R.id.teamLbl);
            teamImg = itemView.findViewById(R.id.teamImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener is set; otherwise the position passed on can be
            // RecyclerView.NO_POSITION while a change is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
