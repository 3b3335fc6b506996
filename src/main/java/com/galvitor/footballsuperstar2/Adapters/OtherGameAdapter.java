/*
 * Lists games in a RecyclerView, binding each OtherGameModel's name and drawable resource into an
 * inflated row. The data list and context come from the constructor. A tap anywhere on a row is
 * passed to the optional ItemClickListener with that row's adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Models.OtherGameModel;
import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

public class OtherGameAdapter extends RecyclerView.Adapter {
    private boolean fabStateVolume = false;
    /**
     * The list is held by reference, so getItemCount and binding always read its current contents,
     * but RecyclerView only redraws after a notify call.
     */
    private ArrayList<OtherGameModel> dataSet;
    private ItemClickListener mClickListener;
    Context mContext;

    /**
     * constructor for this class
     * @param data the games to list
     */
    public OtherGameAdapter(ArrayList<OtherGameModel> data, Context context) {
        this.dataSet = data;
        // Used in onBindViewHolder to turn each model's image resource id into a Drawable.
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_game, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final OtherGameModel object = dataSet.get(position);
        // A null entry is skipped, so a recycled row keeps whatever name and image it last showed.
        if (object != null) {
            ((ViewHolder) viewHolder).txtView.setText(object.getName());
            ((ViewHolder) viewHolder).imgView.setImageDrawable(mContext.getDrawable(object.getImage()));
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * custom view holder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgView;
        TextView txtView;

        public ViewHolder(View view)
        {
            super(view);
            imgView = (ImageView) view.findViewById(R.id.imgView);
            txtView = (TextView) view.findViewById(R.id.txtView);
            // The whole row is the click target, handled by onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (mClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before layout.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
