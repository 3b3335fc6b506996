/*
 * Shows endorsement slots in a RecyclerView, but each row's kind and content are read from the
 * global user manager's endorsement state, not from the list passed in. The passed list only sets
 * the row count. getItemViewType places each position as vacant, locked or active by comparing it
 * with the number of current endorsements and unlocked slots. onCreateViewHolder inflates the
 * layout for that kind and onBindViewHolder fills it from the same state. Each holder passes taps
 * to one optional listener, with the row's adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Endorse.Endorsement;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Endorse.UserEndorsementEntry;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class EndorsementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the size of this list is read, as the row count; its Integer values are never used when
     * binding.
     */
    private ArrayList<Integer> dataSet;
    private ItemClickListener mClickListener;

    public EndorsementAdapter(ArrayList<Integer> data, Context context) {
        this.dataSet = data;
    }

    /**
     * Replaces the list and redraws every row. Call it after the endorsement state changes too,
     * because bound content is read from the user manager at bind time.
     */
    public void setDataSet(ArrayList<Integer> dataIn) {
        dataSet = dataIn;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
		// viewType comes from getItemViewType; any value other than 0 or 1 gets the active
		// endorsement layout.
		if (viewType == 0){
        	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorsevacant, parent, false);
        	return new ViewVacantHolder(view);
		} else if (viewType == 1) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorselocked, parent, false);
            return new ViewLockedHolder(view);

        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorse, parent, false);
            return new ViewHolder(view);

        }
    }
    
    // 0 = vacant unlocked slot, 1 = locked slot, 2 = active endorsement
    @Override
    public int getItemViewType(int position) {
		
		// Active entries fill the first positions, then vacant unlocked slots, then locked ones.
		// With 2 current endorsements and 4 slots unlocked, positions 0–1 give 2, positions 2–3
		// give 0, and position 4 onward gives 1.
		ArrayList<UserEndorsementEntry> entries = FSApp.userManager.userEndorsements.currentEndorsements;
		
		if (position >= entries.size() && position < FSApp.userManager.userEndorsements.slotsUnlocked) return 0;
        else if (position >= entries.size()) return 1;
        else return 2;
		
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        // Set for vacant viewholder
        if (holder.getItemViewType() == 0){

            ViewVacantHolder vacantHolder = (ViewVacantHolder) holder;
            // Vacant rows alternate background by position parity: even positions take the
            // even-row colour and odd positions the odd-row colour.
            vacantHolder.backView.setCardBackgroundColor(listPosition % 2 == 0 ? FSApp.appContext.getColor(R.color.COLOUR_ROW_EVEN) : FSApp.appContext.getColor(R.color.COLOUR_ROW_ODD));
            vacantHolder.title.setText(LanguageHelper.get("MiscVacant"));

        } else if (holder.getItemViewType() == 1) {

            ViewLockedHolder lockedHolder = (ViewLockedHolder) holder;
            // The unlock cost is looked up by list position, so the row index is used as the slot
            // index.
            int cost = FSApp.userManager.userEndorsements.getCostFotSlot(listPosition);
            lockedHolder.backView.setBackground(FSApp.appContext.getDrawable(R.drawable.gradient_background));
            lockedHolder.titleLbl.setText(LanguageHelper.get("MiscLocked"));
            lockedHolder.costLbl.setText(Helper.moneyToShorthand(cost));

        } else {

            // Set the views for the adapter
            ViewHolder viewHolder = (ViewHolder) holder;

            // texts
            UserEndorsementEntry entry = FSApp.userManager.userEndorsements.currentEndorsements.get(listPosition);
            // Type 2 is returned only when listPosition is below currentEndorsements.size(), which
            // keeps this index lookup in range while the list is unchanged since the view type was
            // taken.
            Endorsement endorsement = entry.getEndorsement();

            // Set background to gradient
            viewHolder.backView.setBackground(FSApp.appContext.getDrawable(R.drawable.gradient_background));
            viewHolder.titleLbl.setText(endorsement.title);
            viewHolder.icon.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, endorsement.icon));
            // Weekly income is shown in money shorthand followed by the short per-week suffix.
            viewHolder.moneyLbl.setText(Helper.moneyToShorthand(entry.moneyPerWeek) + " " + LanguageHelper.get("MiscPerWeekShort"));
            viewHolder.moneyLbl.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_GREEN));
            viewHolder.weeksLbl.setText(entry.weeksRemaining + " " + LanguageHelper.get("MiscWeeksShort"));
            // The weeks text turns red once weeksRemaining is at or below WEEKS_IN_MONTH and is
            // light gray otherwise. If that constant were 4, a value of 4 would be red and 5 would
            // be gray.
            viewHolder.weeksLbl.setTextColor(entry.weeksRemaining <= GameGlobals.WEEKS_IN_MONTH ? FSApp.appContext.getColor(R.color.COLOUR_TEXT_MONEY_RED) : FSApp.appContext.getColor(R.color.lightGray));

        }

    }

    @Override
    public int getItemCount() {
        // The row count follows dataSet and not the endorsement lists. Positions past
        // slotsUnlocked are typed as locked rows.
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

    /**
     * Holder for active endorsement rows (type 2). It looks up its views once at creation so that
     * binding only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleLbl;
        TextView moneyLbl;
        TextView weeksLbl;
        ImageView icon;
        LinearLayout backView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleLbl = itemView.findViewById(R.id.titleLbl);
            moneyLbl = itemView.findViewById(R.id.moneyLbl);
            weeksLbl = itemView.findViewById(R.id.weeksLbl);
            icon = itemView.findViewById(R.id.icon);
            backView = itemView.findViewById(R.id.backView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time so it matches the row's current place. With no
            // listener set, taps are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /** Viewholder for all vacant items in the list **/
    public class ViewVacantHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView backView;
        TextView title;

        public ViewVacantHolder(View itemView) {
            super(itemView);

            backView = itemView.findViewById(R.id.backView);
            title = itemView.findViewById(R.id.title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Holder for locked slots (type 1), which show a title and the unlock cost.
     */
    public class ViewLockedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout backView;
        TextView titleLbl;
        TextView costLbl;

        public ViewLockedHolder(View itemView) {
            super(itemView);

            backView = itemView.findViewById(R.id.backView);
            titleLbl = itemView.findViewById(R.id.titleLbl);
            costLbl = itemView.findViewById(R.id.costLbl);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
