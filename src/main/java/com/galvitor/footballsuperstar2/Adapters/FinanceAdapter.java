/*
 * Shows finance entries as striped rows of name, debit and credit. The list holds only entry keys,
 * and each bind looks up the MoneyEntry and its display name in the user's finance data through
 * FSApp. Rows therefore show that data as it stands when they are bound. Taps go, with the adapter
 * position, to one optional listener.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Finance.MoneyEntry;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.ArrayList;

public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.ViewHolder> {

    /**
     * Keys into userFinance rather than the entries themselves; their order is the row order.
     */
    private ArrayList<String> dataSet;
    int total_types;

    public FinanceAdapter(ArrayList<String> dataSet, Context context) {
        this.dataSet = dataSet;
        total_types = dataSet.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance, parent, false);
        ViewHolder vhChoice = new ViewHolder(v);

        return vhChoice;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {
        String entryKey = dataSet.get(listPosition);
        // The entry is fetched on each bind, so a change in finance data shows only after a
        // rebind, such as through setDataSet.
        MoneyEntry entry = FSApp.userManager.userFinance.getEntry(entryKey);
        holder.nameLbl.setText(FSApp.userManager.userFinance.getEntryDisplayName(entryKey));

        //money
        if(entry.amount >= 0)
        {
            // Zero and positive amounts go in the credit column, and the other column is blanked
            // so a recycled row keeps no old amount.
            holder.debitLbl.setText("");
            holder.creditLbl.setText(Helper.commasToMoney(entry.amount));
        }
        else
        {
            // Negative amounts fill the debit column only; for example, -500 appears under debit
            // and the credit label is left empty.
            holder.debitLbl.setText(Helper.commasToMoney(entry.amount));
            holder.creditLbl.setText("");
        }

        //Colour
        holder.nameLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        // Both money columns use the colour for the amount, though only one of them has text.
        holder.debitLbl.setTextColor(Helper.getColourForMoneyVal(FSApp.appContext, entry.amount));
        holder.creditLbl.setTextColor(Helper.getColourForMoneyVal(FSApp.appContext, entry.amount));

        //Colour background
        holder.nameLbl.setBackgroundColor(listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent2) : FSApp.appContext.getColor(R.color.backTransparent1));
        // Even positions get backTransparent2 and odd ones backTransparent1, applied to all three
        // labels so the stripe spans the row; positions 0, 2 and 4 share one shade.
        holder.debitLbl.setBackgroundColor(listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent2) : FSApp.appContext.getColor(R.color.backTransparent1));
        holder.creditLbl.setBackgroundColor(listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.backTransparent2) : FSApp.appContext.getColor(R.color.backTransparent1));
    }

    /**
     * Replaces the key list and rebinds every row.
     */
    public void setDataSet(ArrayList<String> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    //Required for handling clicks
    private ItemClickListener mClickListener;
    // allows clicks events to be caught
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for one finance row; the three labels are filled in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView creditLbl;
        TextView nameLbl;
        TextView debitLbl;

        public ViewHolder(View itemView) {
            super(itemView);

            this.creditLbl = (TextView) itemView.findViewById(R.id.creditLbl);
            this.nameLbl = (TextView) itemView.findViewById(R.id.nameLbl);
            this.debitLbl = (TextView) itemView.findViewById(R.id.debitLbl);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time; while it is null, taps are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
