/*
 * Lists countries for selection, each row showing a flag and a country name. The flag drawable is
 * looked up by name at bind time. Taps on a whole row are forwarded to the ItemClickListener with
 * that row's adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.CountryModel;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;
import java.util.Locale;

public class CountrySelectAdapter extends RecyclerView.Adapter<CountrySelectAdapter.ViewHolder> {

    private ArrayList<CountryModel> dataSet;
    int total_types;
    private ItemClickListener mClickListener;


    public CountrySelectAdapter(ArrayList<CountryModel> mDataSet, Context mContext) {
        this.dataSet = mDataSet;
        total_types = dataSet.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nationality, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        CountryModel data = dataSet.get(listPosition);
        // A null entry skips binding and leaves the recycled holder's views as they were.
        if (data != null) {
            // The flag name is lowercased with a fixed locale so the result does not depend on the
            // device language; Resources.getIdentifier returns 0 when no drawable of that name
            // exists.
            String flagId = data.getmFlag().toLowerCase(Locale.UK);
            int id = FSApp.appContext.getResources().getIdentifier(flagId, "drawable", FSApp.appContext.getPackageName());
            holder.imgFlag.setImageDrawable(FSApp.appContext.getDrawable(id));
            holder.lblCountry.setText(data.getmCountry());
        }


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView lblCountry;
        ImageView imgFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The country name goes into the view with id lblTeam in item_nationality.
            lblCountry = itemView.findViewById(R.id.lblTeam);
            imgFlag = itemView.findViewById(R.id.imgFlag);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so taps are ignored until setItemClickListener
            // supplies one.
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
