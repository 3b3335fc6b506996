/*
 * Shows one reward row per level in a RecyclerView, with the row count taken from the given list.
 * The unlock level, claimed flags and reward amounts come from the global user relationship state,
 * looked up by row position. Binding first picks one of three cell styles from the happiness
 * level, then fills the two reward buttons. Taps on either button are passed with the row position
 * to the listener set through setItemClickListener.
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
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {
    int total_types;
    /**
     * Only its size is read; the Integer values themselves are never used when binding.
     */
    private ArrayList<Integer> dataSet;
    private ItemClickListener mClickListener;
    public RewardAdapter(ArrayList<Integer> data, Context context) {
        this.dataSet = data;
        this.total_types = dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FSButton btnFree;
        FSButton btnUnlocked;
        TextView lvlLbl;
        FrameLayout rootView;
        ImageView imgCenter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.btnFree = (FSButton) itemView.findViewById(R.id.btnFree);
            this.btnUnlocked = (FSButton) itemView.findViewById(R.id.btnUnlocked);
            this.lvlLbl = (TextView) itemView.findViewById(R.id.lvlLbl);
            this.rootView = (FrameLayout) itemView.findViewById(R.id.rootView);
            this.imgCenter = (ImageView) itemView.findViewById(R.id.imgCenter);
            // Only the two buttons take clicks; the row itself has none.
            this.btnFree.setOnClickListener(this);
            this.btnUnlocked.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on which button was tapped. getAdapterPosition gives the row's current
            // position, which is NO_POSITION (-1) while a row is being removed.
            if(v.getId() == R.id.btnFree) {
                mClickListener.onFreeClick(v, getAdapterPosition());
            }else if(v.getId() == R.id.btnUnlocked) {
                mClickListener.onUnlockClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reward, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {
        String view;
        // A row counts as unlocked when its zero-based position is below happyLevel. For
        // happyLevel 3, rows 0 and 1 get RewardUnlockedCell, row 2 (happyLevel-1) gets
        // RewardUnlockedEndCell, and rows 3 onward get RewardLockedCell. With happyLevel 0, every
        // row is locked.
        int itemUnlocked = (FSApp.userManager.userRelationships.happyLevel > listPosition) ? 1 : 0;
        if(itemUnlocked == 1 && (FSApp.userManager.userRelationships.happyLevel-1 == listPosition)) {
            view = "RewardUnlockedEndCell";
        }else if(itemUnlocked == 1) {
            view = "RewardUnlockedCell";
        }else{
            view = "RewardLockedCell";
        }

        this.rewardCell(holder, listPosition, view);
    }

    private void rewardCell(ViewHolder holder, int position, String cellType) {
        // With no claimed-rewards data the holder is left untouched, so a recycled row keeps
        // whatever it showed before.
        if (FSApp.userManager.userRelationships.claimedRewards == null) {
            return;
        }
        // Locked rows are dimmed to 30% opacity as a whole. Unlocked ones are set back to full, so
        // a recycled row does not stay dimmed.
        holder.rootView.setAlpha(cellType.equals("RewardLockedCell") ? (float) 0.3 : (float) 1.0);

        // The end cell uses the half border image and other unlocked cells the full border. Locked
        // cells hide the image.
        if (cellType.equals("RewardUnlockedEndCell")) {
            holder.imgCenter.setVisibility(View.VISIBLE);
            holder.imgCenter.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.reward_border_half));
        } else if (cellType.equals("RewardUnlockedCell")) {
            holder.imgCenter.setVisibility(View.VISIBLE);
            holder.imgCenter.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.reward_border));
        } else if (cellType.equals("RewardLockedCell")) {
            holder.imgCenter.setVisibility(View.GONE);
        }

        //get data
        boolean claimedFree = FSApp.userManager.userRelationships.isRewardFreeClaimed(position);
        boolean claimedUnlock = FSApp.userManager.userRelationships.isRewardUnlockClaimed(position);
        // Parity decides which button carries money and which carries experience, so the layout
        // alternates from row to row. Row 0 has money on btnFree, and row 1 has experience on
        // btnFree.
        boolean even = (position % 2) == 0;

        // Levels are shown one-based: position 0 is labelled 1.
        holder.lvlLbl.setText("" + (position + 1));
        if (even) {
            //-left money, right exp
            holder.btnFree.setText((claimedFree) ? "" : Helper.moneyToShorthand(FSApp.userManager.userRelationships.getHappinessMoneyRewardForLevel(position)));
            holder.btnFree.setAlpha((claimedFree) ? (float) 0.3 : 1.0f);
            holder.btnFree.setIcon(ResourceUtil.getDrawable(FSApp.appContext, (claimedFree) ? "TickFlat" : "Money"));

            holder.btnUnlocked.setText(!claimedUnlock ? "" + FSApp.userManager.userRelationships.getHappinessExpRewardForLevel(position) : "");
            holder.btnUnlocked.setAlpha(!claimedUnlock ? 1.0f : (float) 0.3);
            holder.btnUnlocked.setIcon(ResourceUtil.getDrawable(FSApp.appContext, (claimedUnlock) ? "TickFlat" : "RewardExp"));
        }else{
            //-left exp, right money
            holder.btnFree.setText(claimedFree ? "" : "" + FSApp.userManager.userRelationships.getHappinessExpRewardForLevel(position));
            holder.btnFree.setAlpha((claimedFree) ? (float) 0.3 : 1.0f);
            holder.btnFree.setIcon(ResourceUtil.getDrawable(FSApp.appContext, (claimedFree) ? "TickFlat" : "RewardExp"));

            holder.btnUnlocked.setText(!claimedUnlock ? Helper.moneyToShorthand(FSApp.userManager.userRelationships.getHappinessMoneyRewardForLevel(position)) : "");
            holder.btnUnlocked.setAlpha((claimedUnlock) ? (float) 0.3 : 1.0f);
            holder.btnUnlocked.setIcon(ResourceUtil.getDrawable(FSApp.appContext, (claimedUnlock) ? "TickFlat" : "Money"));
        }

    }

    public void setDataSet(ArrayList<Integer> dataSet) {
        this.dataSet = dataSet;
        // Rebinds every row, since the new list may change the count and the contents come from
        // global state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * onFreeClick fires for btnFree and onUnlockClick for btnUnlocked, each with the row's adapter
     * position.
     */
    public interface ItemClickListener {
        void onFreeClick(View view, int position);
        void onUnlockClick(View view, int position);
    }
}
