/*
 * Shows messages as cards, each with an icon and its text, and for response messages some action
 * buttons. onBindViewHolder first hides the three button frames. For a ResponseMessage it then
 * asks the user's message store how many buttons its response key needs: 1 shows the navigate
 * button, 2 shows the yes and no pair, and any other count shows none. The holder routes taps by
 * view id to the four ItemClickListener methods, passing the adapter position.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Messages.Message;
import com.galvitor.footballsuperstar2.Other.domain.Messages.ResponseMessage;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    int total_types;
    private ArrayList<Message> dataSet;
    private ItemClickListener mClickListener;

    public MessageAdapter(ArrayList<Message> data, Context context) {
        this.dataSet = data;
        total_types = data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null entry is skipped, and nothing is bound for it.
        final Message obj = dataSet.get(position);
        if (obj != null) {

            // Every button frame is hidden and made transparent first because holders are reused.
            // Without this reset, a plain message could show buttons left from a response message
            // bound earlier in the same holder.
            holder.fbtnCellNavigate.setVisibility(View.GONE);
            holder.fbtnCellQuestionNo.setVisibility(View.GONE);
            holder.fbtnCellQuestionYes.setVisibility(View.GONE);

            holder.fbtnCellNavigate.setAlpha(0);
            holder.fbtnCellQuestionNo.setAlpha(0);
            holder.fbtnCellQuestionYes.setAlpha(0);

            if (obj instanceof ResponseMessage) {
                ResponseMessage resObj = (ResponseMessage) obj;
                // A count other than 1 or 2, such as 0, leaves all buttons hidden.
                int btnsNeeded = FSApp.userManager.userMessages.getResponseButtonsNeeded(resObj.responseKey);
                if (btnsNeeded == 1) {
                    holder.fbtnCellNavigate.setVisibility(View.VISIBLE);
                    holder.fbtnCellNavigate.setAlpha(1);
                } else if (btnsNeeded == 2) {
                    holder.fbtnCellQuestionNo.setVisibility(View.VISIBLE);
                    holder.fbtnCellQuestionYes.setVisibility(View.VISIBLE);
                    holder.fbtnCellQuestionNo.setAlpha(1);
                    holder.fbtnCellQuestionYes.setAlpha(1);
                }
            }

            // The card and button backgrounds are set from the panel colour again on each bind.
            holder.rootView.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));

            holder.btnCellNavigate.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));
            holder.btnCellQuestionNo.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));
            holder.btnCellQuestionYes.setCardBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PANEL_BACKGROUND));

            // icons inside the download folder are loaded from their file path
            if (obj.icon.startsWith(FileHelper.getDownloadFolder(FSApp.appContext)))
                holder.icon.setImageDrawable(ResourceUtil.getPathDrawable(obj.icon));
            else
                holder.icon.setImageDrawable(ResourceUtil.getDrawable(FSApp.appContext, obj.icon));

            holder.message.setText(obj.message);
        }
    }

    /**
     * Replaces the list and redraws every row. No single change is reported, so RecyclerView runs
     * no per-item animations.
     */
    public void setDataSet(ArrayList<Message> data) {
        dataSet = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setItemClickListener(MessageAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * There is one method for each tap target. The yes, no and navigate methods fire only from
     * their button cards, and ItemClicked fires for any other tap on the row.
     */
    public interface ItemClickListener {
        void ItemClicked(View view, int position);
        void btnCellQuestionYesPressed(View view, int position);
        void btnCellQuestionNoPressed(View view, int position);
        void btnCellNavigatePressed(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView message;
        ImageView icon;
        CardView rootView;

        FrameLayout fbtnCellNavigate;
        FrameLayout fbtnCellQuestionNo;
        FrameLayout fbtnCellQuestionYes;

        CardView btnCellNavigate;
        CardView btnCellQuestionNo;
        CardView btnCellQuestionYes;

        public ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            icon = itemView.findViewById(R.id.icon);
            rootView = itemView.findViewById(R.id.rootView);

            fbtnCellNavigate = itemView.findViewById(R.id.fbtnCellNavigate);
            fbtnCellQuestionNo = itemView.findViewById(R.id.fbtnCellQuestionNo);
            fbtnCellQuestionYes = itemView.findViewById(R.id.fbtnCellQuestionYes);

            btnCellNavigate = itemView.findViewById(R.id.btnCellNavigate);
            btnCellQuestionNo = itemView.findViewById(R.id.btnCellQuestionNo);
            btnCellQuestionYes = itemView.findViewById(R.id.btnCellQuestionYes);

            // The three button cards and the whole item share this holder as their listener, and
            // onClick tells them apart by id.
            btnCellNavigate.setOnClickListener(this);
            btnCellQuestionNo.setOnClickListener(this);
            btnCellQuestionYes.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A negative position means the holder is not bound to a row at that moment, for
            // example while its item is being removed. The tap is then dropped rather than passing
            // -1 to the listener.
            if (getAdapterPosition() < 0) return;

            // The ids of the three button cards go to their own callbacks. Any other view, such as
            // the item view itself, falls to default and becomes ItemClicked.
            switch (view.getId()) {
                case R.id.btnCellNavigate:
                    if (mClickListener != null) mClickListener.btnCellNavigatePressed(view, getAdapterPosition());
                    break;
                case R.id.btnCellQuestionNo:
                    if (mClickListener != null) mClickListener.btnCellQuestionNoPressed(view, getAdapterPosition());
                    break;
                case R.id.btnCellQuestionYes:
                    if (mClickListener != null) mClickListener.btnCellQuestionYesPressed(view, getAdapterPosition());
                    break;
                default:
                    if (mClickListener != null) mClickListener.ItemClicked(view, getAdapterPosition());
                    break;
            }
        }
    }

}
