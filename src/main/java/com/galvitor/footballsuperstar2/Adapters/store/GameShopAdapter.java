/*
 * Lists game-shop offers from CSVContainer rows, reading column 0 as an id, column 1 as a reward
 * amount and column 2 as a cost. onCreateViewHolder inflates one item_gameshop card per row.
 * onBindViewHolder uses the buy-experience look when the id equals GameShopActivity.ID_EXP_BUY and
 * the other look for any other id. setDataSet swaps the rows and rebinds them. Taps go to the
 * listener set through setItemClickListener, with the tapped position.
 */
package com.galvitor.footballsuperstar2.Adapters.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class GameShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CSVContainer> dataSet;

    int total_types;
    /**
     * Stays null until setItemClickListener is called; until then taps do nothing.
     */
    private GameShopAdapter.ItemClickListener mClickListener;



    public GameShopAdapter(ArrayList<CSVContainer> data, Context context){
        // The list is kept by reference; total_types records only its size at this moment.
        this.dataSet = data;total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<CSVContainer> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // All rows share one layout, so viewType is ignored.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gameshop, parent, false);
     GameShopAdapter.ViewPadHolder vh = new GameShopAdapter.ViewPadHolder(view);
     return vh;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates ViewPadHolder.
    GameShopAdapter.ViewPadHolder viewPadHolder = (GameShopAdapter.ViewPadHolder) holder;
    CSVContainer item = dataSet.get(position);

        // equals is called on column 0, so it must not be null. Example: a row with id ID_EXP_BUY,
        // reward 500 and cost 1000 gets the buy title, the exp icon, 500 followed by the short exp
        // word, and 1000 in shorthand money form.
        if(item.getString(0).equals(GameShopActivity.ID_EXP_BUY)){
            int reward = item.getInt(1);
            int cost = item.getInt(2);

            viewPadHolder.lblName.setText(LanguageHelper.get("GameShop_BuyExpTitle"));
            viewPadHolder.lblGameMoney.setText(Helper.commasToLongLongNumber(reward) + " " + LanguageHelper.get("MiscExpShort"));
            viewPadHolder.imgIcon.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.rewardexp));
            viewPadHolder.lblCost.setText(Helper.moneyToShorthand(cost));
            viewPadHolder.lblCost.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_ORANGE));
        }else{
            int reward = item.getInt(1);
            int cost = item.getInt(2);

            viewPadHolder.lblName.setText(LanguageHelper.get("GameShop_SellExpTitle"));
            viewPadHolder.lblGameMoney.setText(Helper.commasToLongLongNumber(reward)  + " " + LanguageHelper.get("MiscExpShort"));
            viewPadHolder.imgIcon.setImageDrawable(FSApp.appContext.getDrawable(R.drawable.money));
            viewPadHolder.lblCost.setText(Helper.moneyToShorthand(cost));
            viewPadHolder.lblCost.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_ORANGE));
        }


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView rootView;
        TextView lblName, lblGameMoney, lblCost;
        ImageView imgIcon;


        public ViewPadHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            lblName = itemView.findViewById(R.id.lblName);
            lblGameMoney = itemView.findViewById(R.id.lblGameMoney);
            lblCost = itemView.findViewById(R.id.lblCost);
            imgIcon = itemView.findViewById(R.id.imgIcon);


            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            // The position may be NO_POSITION if the row is mid-removal when tapped.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setItemClickListener(GameShopAdapter.ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null stops taps from being delivered.
        this.mClickListener = itemClickListener;
    }

    // receives click events for items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
