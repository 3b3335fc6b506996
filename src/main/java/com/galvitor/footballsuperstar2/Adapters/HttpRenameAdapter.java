/*
 * Lists RenameEntry items in item_entry rows for a RecyclerView. Each row has a title built from
 * the entry's description and size, and a byline naming its author and a shortened form of its
 * urlEncrypted value. setDataSet swaps the list and rebinds everything, and row taps go to the
 * listener set with setItemClickListener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Rename.RenameEntry;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

public class HttpRenameAdapter extends RecyclerView.Adapter<HttpRenameAdapter.ViewHolder> {

    private ArrayList<RenameEntry> dataSet;
    private ItemClickListener mClickListener;

    public HttpRenameAdapter(ArrayList<RenameEntry> dataSet, Context mContext) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public HttpRenameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry, parent, false);
        ViewHolder vh = new ViewHolder(contactView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RenameEntry rename = dataSet.get(position);
        // Even and odd rows alternate background colours, set on every bind because holders are
        // recycled.
        holder.rootView.setBackgroundColor(position % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));

        holder.titleLbl.setText(rename.desc + " (" +rename.size + ")");
        // Only the text up to and including the first ".com" is shown, or else up to the first
        // ".ly"; for example, "site.com/a/b" becomes "site.com". A value with neither is shown
        // whole, and ".com" is checked first even when ".ly" comes earlier.
        String link = rename.urlEncrypted;
        if (link.contains(".com")) {
            link = link.substring(0, link.indexOf(".com") + 4);
        } else if (link.contains(".ly")) {
            link = link.substring(0, link.indexOf(".ly") + 3);
        }

        holder.descLbl.setText("By " + rename.author + " - " + link);
    }


    public void setDataSet(ArrayList<RenameEntry> data) {
        this.dataSet = data;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is reported.
        notifyDataSetChanged();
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


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rootView;
        TextView titleLbl;
        TextView descLbl;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            titleLbl  = itemView.findViewById(R.id.titleLbl);
            descLbl = itemView.findViewById(R.id.descLbl);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time; with none set, taps are ignored.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
