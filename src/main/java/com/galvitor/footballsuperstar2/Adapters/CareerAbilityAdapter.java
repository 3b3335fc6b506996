/*
 * Renders career ability rows straight from the shared CareerAbilityHandler singleton rather than
 * from a list of its own, so both the row count and each row's current choice are read at bind
 * time. Every row except the last uses the ability layout: an icon, a title and five level values,
 * with the chosen column highlighted by background and text colour. The last row uses the property
 * layout of five images, marking the chosen one with a header background and full opacity. Both
 * holder types forward whole-row taps to the ItemClickListener. After changing the handler's
 * state, callers must notify the adapter for rows to reflect it.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

public class CareerAbilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener mClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the ability layout; any other type, in practice the 1 from
        // getItemViewType, inflates the property layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carrer_ability, parent, false);
            return new AbilityViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carrer_property, parent, false);
            return new PropertyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // The stored value is compared against column indices 0 to 4 below; a value outside that
        // range leaves no column highlighted in either row type.
        int currentAbilityValue = CareerAbilityHandler.getInstance().careerAbilities.get(listPosition);

        if (holder.getItemViewType() == 0) {
            AbilityViewHolder older = (AbilityViewHolder) holder;
            // One value per column, so the array must hold at least five entries, e.g. values[2]
            // fills the third label.
            int[] values = CareerAbilityHandler.getInstance().getValuesForIndex(listPosition);
            older.imgIcon.setImageDrawable(FSApp.appContext.getDrawable(getRowImg(listPosition)));
            older.lblName.setText(getRowTitle(listPosition));
            older.lblValue1.setText(getRowValue(listPosition, values[0]));
            older.lblValue2.setText(getRowValue(listPosition, values[1]));
            older.lblValue3.setText(getRowValue(listPosition, values[2]));
            older.lblValue4.setText(getRowValue(listPosition, values[3]));
            older.lblValue5.setText(getRowValue(listPosition, values[4]));
            // The chosen column gets the header background and the rest the plain panel
            // background; with currentAbilityValue 2 only lblValue3 is highlighted.
            older.lblValue1.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 0) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            older.lblValue2.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 1) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            older.lblValue3.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 2) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            older.lblValue4.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 3) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            older.lblValue5.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 4) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            // Text colour follows the same choice, dimming the four unchosen columns.
            older.lblValue1.setTextColor(FSApp.appContext.getColor((currentAbilityValue == 0) ? R.color.COLOUR_TEXT_NORMAL : R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
            older.lblValue2.setTextColor(FSApp.appContext.getColor((currentAbilityValue == 1) ? R.color.COLOUR_TEXT_NORMAL : R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
            older.lblValue3.setTextColor(FSApp.appContext.getColor((currentAbilityValue == 2) ? R.color.COLOUR_TEXT_NORMAL : R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
            older.lblValue4.setTextColor(FSApp.appContext.getColor((currentAbilityValue == 3) ? R.color.COLOUR_TEXT_NORMAL : R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
            older.lblValue5.setTextColor(FSApp.appContext.getColor((currentAbilityValue == 4) ? R.color.COLOUR_TEXT_NORMAL : R.color.COLOUR_TEXT_NORMAL_VERY_DULL));
        } else {
            // The property row has no text, so the choice is shown by background and image opacity
            // only.
            PropertyViewHolder propertyHodler = (PropertyViewHolder) holder;
            propertyHodler.layValue1.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 0) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            propertyHodler.layValue2.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 1) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            propertyHodler.layValue3.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 2) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            propertyHodler.layValue4.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 3) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            propertyHodler.layValue5.setBackgroundColor(FSApp.appContext.getColor((currentAbilityValue == 4) ? R.color.COLOUR_PANEL_HEADER_BACKGROUND : R.color.COLOUR_PANEL_BACKGROUND));
            // Unchosen images are drawn at 25% opacity and the chosen one fully opaque.
            propertyHodler.imgValue1.setAlpha((currentAbilityValue == 0) ? 1f : .25f);
            propertyHodler.imgValue2.setAlpha((currentAbilityValue == 1) ? 1f : .25f);
            propertyHodler.imgValue3.setAlpha((currentAbilityValue == 2) ? 1f : .25f);
            propertyHodler.imgValue4.setAlpha((currentAbilityValue == 3) ? 1f : .25f);
            propertyHodler.imgValue5.setAlpha((currentAbilityValue == 4) ? 1f : .25f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is a property row: with 8 abilities, position 7 returns 1 and
        // positions 0 to 6 return 0; with a single ability, position 0 is the property row.
        if (position == CareerAbilityHandler.getInstance().careerAbilities.size() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Read live from the handler, so the count changes whenever careerAbilities does.
        return CareerAbilityHandler.getInstance().careerAbilities.size();
    }

    /**
     * Holds the icon, name and five value labels for a standard ability row.
     */
    public class AbilityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgIcon;
        TextView lblName, lblValue1, lblValue2, lblValue3, lblValue4, lblValue5;

        public AbilityViewHolder(View itemView) {
            super(itemView);

            imgIcon = itemView.findViewById(R.id.imgIcon);

            lblName = itemView.findViewById(R.id.lblName);
            lblValue1 = itemView.findViewById(R.id.lblValue1);
            lblValue2 = itemView.findViewById(R.id.lblValue2);
            lblValue3 = itemView.findViewById(R.id.lblValue3);
            lblValue4 = itemView.findViewById(R.id.lblValue4);
            lblValue5 = itemView.findViewById(R.id.lblValue5);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holds five background views and five images for the final property row.
     */
    public class PropertyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgValue1, imgValue2, imgValue3, imgValue4, imgValue5;
        View layValue1, layValue2, layValue3, layValue4, layValue5;

        public PropertyViewHolder(View itemView) {
            super(itemView);

            layValue1 = itemView.findViewById(R.id.layValue1);
            layValue2 = itemView.findViewById(R.id.layValue2);
            layValue3 = itemView.findViewById(R.id.layValue3);
            layValue4 = itemView.findViewById(R.id.layValue4);
            layValue5 = itemView.findViewById(R.id.layValue5);

            imgValue1 = itemView.findViewById(R.id.imgValue1);
            imgValue2 = itemView.findViewById(R.id.imgValue2);
            imgValue3 = itemView.findViewById(R.id.imgValue3);
            imgValue4 = itemView.findViewById(R.id.imgValue4);
            imgValue5 = itemView.findViewById(R.id.imgValue5);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Titles cover positions 0 to 6; any other position gets an empty string.
     */
    private String getRowTitle(int position) {
        switch (position) {
            case 0:
                return LanguageHelper.get("Career_Money");
            case 1:
                return LanguageHelper.get("Career_PractiseStars");
            case 2:
                return LanguageHelper.get("Career_Exp");
            case 3:
                return LanguageHelper.get("Career_EndorseSlot");
            case 4:
                return LanguageHelper.get("Career_StartingRep");
            case 5:
                return LanguageHelper.get("Career_Starting1v1");
            case 6:
                return LanguageHelper.get("Career_HappyLvl");
        }
        return "";
    }

    /**
     * Position 0 shows money via Helper.commasToMoney, position 4 a range ending at value plus
     * STARTING_REP_MAX_INC minus 1 (with value 10 and an increment of 5 it shows "10 - 14"), and
     * every other position shows the plain number.
     */
    String getRowValue(int listPosition, int value) {
        switch (listPosition) {
            case 0:
                return Helper.commasToMoney(value);
            case 4:
                return String.format("%d - %d", value, value + GameGlobals.STARTING_REP_MAX_INC - 1);
            default:
                return "" + value;
        }
    }

    /**
     * Returns the drawable id for each position from 0 to 7, and 0 for any other position.
     */
    private int getRowImg(int position) {
        switch (position) {
            case 0:
                return R.drawable.money;
            case 1:
                return R.drawable.trainingstar;
            case 2:
                return R.drawable.rewardexp;
            case 3:
                return R.drawable.endorse;
            case 4:
                return R.drawable.starnew1;
            case 5:
                return R.drawable.vs;
            case 6:
                return R.drawable.hearts;
            case 7:
                return R.drawable.investfutsalpitch;
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
