/*
 * Lists store products as cards showing a title, a description, an icon chosen from the product
 * id, and a price label. For the two unlock products, once GameKeyFactory reports an in-app
 * unlock, the price is replaced by sold or not-applicable text on red. Every other product shows
 * its formatted price on orange. setDataSet swaps the product list and rebinds, and taps reach the
 * listener set through setItemClickListener with the row position.
 */
package com.galvitor.footballsuperstar2.Adapters.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.iAP.SBProduct;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Products in display order, held by reference.
     */
    private ArrayList<SBProduct> dataSet;

    int total_types;
    private ShopAdapter.ItemClickListener mClickListener;



    public ShopAdapter(ArrayList<SBProduct> data, Context context){
        this.dataSet = data;
        total_types = dataSet.size();
    }

    public void setDataSet(ArrayList<SBProduct> ds){
        this.dataSet = ds;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
     ShopAdapter.ViewPadHolder vh = new ShopAdapter.ViewPadHolder(view);
     return vh;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
    ShopAdapter.ViewPadHolder viewPadHolder = (ShopAdapter.ViewPadHolder) holder;
    SBProduct product = dataSet.get(position);

    viewPadHolder.lblName.setText(product.localizedTitle);
    // The product description goes into the label named lblGameMoney.
    viewPadHolder.lblGameMoney.setText(product.localizedDescription);
    viewPadHolder.imgIcon.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, getProductIcon(product)));
        // Only the two unlock products can leave the price path, and only while isIApUnlocked is
        // true for the app context; the label then says whether that particular unlock was bought.
        if(product.productIdentifier.equals(GameGlobals.ProductIdUnlockGame) && GameKeyFactory.isIApUnlocked(FSApp.appContext)){
            viewPadHolder.lblCost.setText(GameKeyFactory.isIApUnlockedBasic(FSApp.appContext) ? LanguageHelper.get("Shop_ProductSold") : LanguageHelper.get("MiscNotApplicable"));
            viewPadHolder.lblCost.setTextColor(Color.WHITE);
            viewPadHolder.lblCost.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_RED));
        }else if(product.productIdentifier.equals(GameGlobals.ProductIdUnlockGameBonus) && GameKeyFactory.isIApUnlocked(FSApp.appContext)){
            // Example: with isIApUnlocked true but isIApUnlockedBonus false, the bonus product
            // shows the not-applicable text on red instead of its price.
            viewPadHolder.lblCost.setText(GameKeyFactory.isIApUnlockedBonus(FSApp.appContext) ? LanguageHelper.get("Shop_ProductSold") : LanguageHelper.get("MiscNotApplicable"));
            viewPadHolder.lblCost.setTextColor(Color.WHITE);
            viewPadHolder.lblCost.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_RED));
        }else {
            // Text colour and background are set here too, so a card recycled from a sold product
            // loses its white-on-red look.
            viewPadHolder.lblCost.setText(product.formatPrice);
            viewPadHolder.lblCost.setTextColor(Color.BLACK);
            viewPadHolder.lblCost.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_ORANGE));
        }

    }

    /**
     * Maps a product id to a drawable name for ResourceUtil.getDrawable by checking ids in order,
     * where the first match wins and any unlisted id returns null. equals is called on
     * productIdentifier, so it must not be null.
     */
    private String getProductIcon(SBProduct product){
        if(product.productIdentifier.equals(GameGlobals.ProductIdUnlockGame))   {  return "Unlock";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdUnlockGameBonus))   {  return "PadlockUnlockBonus";    }

        if(product.productIdentifier.equals(GameGlobals.ProductIdCashSmall))    {  return "CoinsSmall";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdCashMedium))   {  return "CoinsAvg";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdCashLarge))    {  return "CoinsLarge";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdCashExtraLarge))    {  return "TreasureChestMedium";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdCashHuge))    {  return "TreasureChestLarge";    }
        if(product.productIdentifier.equals(GameGlobals.ProductIdCashMega))    {  return "TreasureChestXLarge";    }

        if(product.productIdentifier.equals(GameGlobals.ProductIdAgeReset))  {  return "n18th";    }

        return null;
    }

    @Override
    public int getItemCount() {
        // Read live from the current list, so setDataSet changes the count at once.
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
            // Passes getAdapterPosition, which may be NO_POSITION while the row is being removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setItemClickListener(ShopAdapter.ItemClickListener itemClickListener) {
        // Replaces any earlier listener; a null listener makes taps do nothing.
        this.mClickListener = itemClickListener;
    }

    // receives click events for items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
