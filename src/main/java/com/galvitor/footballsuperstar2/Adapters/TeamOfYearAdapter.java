/*
 * Lays out a team of the year as a fixed formation in a RecyclerView. Each adapter position is its
 * own view type: positions 0 and 1 get three-player rows, 2 a four-player row, and 3 a
 * single-player row. onBindViewHolder takes a fixed slice of the players list for each row,
 * getRoleForIndx gives the role shown for each player index, and refreshPlayerView fills one slot
 * and highlights the user's player. The row count comes from a separate Integer list, while the
 * players list must hold at least eleven entries for rows 0 to 3 to bind.
 */
package com.galvitor.footballsuperstar2.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.ArrayList;

public class TeamOfYearAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Players in formation order: indices 0-2 are attackers, 3-5 midfielders, 6-9 defenders (left,
     * centre, centre, right) and 10 the goalkeeper, as getRoleForIndx maps them.
     */
    private ArrayList<FootyPlayer> players;
    /**
     * Only its size is read: it sets how many rows getItemCount reports, independently of how many
     * players there are.
     */
    private ArrayList<Integer> dataSet;



    // data is passed into the constructor
    public TeamOfYearAdapter(ArrayList<FootyPlayer> pls, ArrayList<Integer> list, Context context) {
        // The Context argument is not stored; colours and the user lookup go through
        // FSApp.appContext and FSApp.userManager instead.
        this.dataSet = list;
        this.players = pls;

    }

    /**
     * Returning the position makes every row a distinct view type, so a recycled holder is only
     * reused for the same row and its layout always matches the slice bound to it.
     */
    public int getItemViewType(int position) {
        return position;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows 0 and 1 share the three-slot layout, row 2 uses the four-slot layout, and row 3 and
        // any later row use the one-slot layout.
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toy_three, parent, false);

            return new ViewThreetHolder(view);
        }else if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toy_three, parent, false);

            return new ViewThreetHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toy_four, parent, false);

            return new ViewFourHolder(view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toy_one, parent, false);

            return new ViewOneHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toy_one, parent, false);

            return new ViewOneHolder(view);
        }
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each row binds a hard-coded range of player indices; for example, row 2 binds players 6
        // to 9, which getRoleForIndx labels DL, DC, DC and DR.
        if(holder.getItemViewType() == 0) {
            ViewThreetHolder threeHolder = (ViewThreetHolder)holder;

            refreshPlayerView(threeHolder.lblPos3, threeHolder.lblTeam3, threeHolder.lblName3, threeHolder.imgLogo3, players.get(0), getRoleForIndx(0));
            refreshPlayerView(threeHolder.lblPos4, threeHolder.lblTeam4, threeHolder.lblName4, threeHolder.imgLogo4, players.get(1), getRoleForIndx(1));
            refreshPlayerView(threeHolder.lblPos5, threeHolder.lblTeam5, threeHolder.lblName5, threeHolder.imgLogo5, players.get(2), getRoleForIndx(2));

        }else if(holder.getItemViewType() == 1) {
            ViewThreetHolder threeHolder = (ViewThreetHolder)holder;

            refreshPlayerView(threeHolder.lblPos3, threeHolder.lblTeam3, threeHolder.lblName3, threeHolder.imgLogo3, players.get(3), getRoleForIndx(3));
            refreshPlayerView(threeHolder.lblPos4, threeHolder.lblTeam4, threeHolder.lblName4, threeHolder.imgLogo4, players.get(4), getRoleForIndx(4));
            refreshPlayerView(threeHolder.lblPos5, threeHolder.lblTeam5, threeHolder.lblName5, threeHolder.imgLogo5, players.get(5), getRoleForIndx(5));

        }else if(holder.getItemViewType() == 2){
            ViewFourHolder fourHolder = (ViewFourHolder)holder;

            refreshPlayerView(fourHolder.lblPos6, fourHolder.lblTeam6, fourHolder.lblName6, fourHolder.imgLogo6, players.get(6), getRoleForIndx(6));
            refreshPlayerView(fourHolder.lblPos7, fourHolder.lblTeam7, fourHolder.lblName7, fourHolder.imgLogo7, players.get(7), getRoleForIndx(7));
            refreshPlayerView(fourHolder.lblPos8, fourHolder.lblTeam8, fourHolder.lblName8, fourHolder.imgLogo8, players.get(8), getRoleForIndx(8));
            refreshPlayerView(fourHolder.lblPos9, fourHolder.lblTeam9, fourHolder.lblName9, fourHolder.imgLogo9, players.get(9), getRoleForIndx(9));

        }else if(holder.getItemViewType() == 3) {
            // Rows past 3 match no branch and are left unbound.
            ViewOneHolder oneHolder = (ViewOneHolder)holder;

            // Index 10 falls through to the default case of getRoleForIndx, so the single-slot row
            // is labelled as the goalkeeper.
            refreshPlayerView(oneHolder.lblPos0, oneHolder.lblTeam0, oneHolder.lblName0, oneHolder.imgLogo0, players.get(10), getRoleForIndx(10));
        }
    }

    /**
     * Maps a player index to the role printed in its slot, which fixes the formation as three
     * attackers, three midfielders and four defenders; for example, 4 gives MC and 9 gives DR.
     */
    private FootyRole getRoleForIndx(int i){
        switch (i){
            case 0:
            case 1:
            case 2:
                return FootyRole.AT;

            case 3:
            case 4:
            case 5:
                return FootyRole.MC;

            case 6:
                return FootyRole.DL;

            case 7:
            case 8:
                return FootyRole.DC;

            case 9:
                return FootyRole.DR;

            // Index 10 and any index outside 0-9 are treated as the goalkeeper.
            default:
                return FootyRole.GK;

        }
    }

    /**
     * Fills one player slot: the short role label on the role's colour, the team name and logo,
     * and the player's initial and surname.
     */
    private void refreshPlayerView(TextView lblPos, TextView lblTeam, TextView lblName, ImageView imgLogo, FootyPlayer player, FootyRole role){
        lblPos.setText(Helper.positionToStringShort(role));
        lblPos.setBackgroundColor( Helper.getColourForRole(role) );
        lblTeam.setText(player.team.teamName);
        // The team label's background and text colour are set on every bind, so a slot never keeps
        // styling from a previous bind.
        lblTeam.setBackgroundColor(Color.TRANSPARENT);
        lblTeam.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL_DULL));
        imgLogo.setImageDrawable(player.team.getLogo());
        lblName.setText(player.getInitialAndSurname(true));

        // The user's player is matched by uuid rather than by object identity, so a copy of the
        // user's player in the list is still highlighted.
        if (player.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
            lblName.setBackgroundColor(FSApp.appContext.getColor(R.color.COLOUR_PASTEL_RED));
            lblName.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_USER_HIGHLIGHT));
        }else {
            lblName.setBackgroundColor(Color.TRANSPARENT);
            lblName.setTextColor(FSApp.appContext.getColor(R.color.COLOUR_TEXT_NORMAL));
        }

    }

    // replaces the players and refreshes the list
    public void setDataSet(ArrayList<FootyPlayer> dataSet){
        // Only the players list changes; the row count still comes from dataSet.
        // notifyDataSetChanged makes every visible row rebind with the new players.
        this.players = dataSet;
        this.notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // One row per entry in the Integer list, regardless of player count.
        return dataSet.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewTwoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lblPos1, lblTeam1, lblName1;
        TextView lblPos2, lblTeam2, lblName2;
        ImageView imgLogo1, imgLogo2;

        public ViewTwoHolder(View itemView) {
            super(itemView);

            lblPos1 = (TextView) itemView.findViewById(R.id.lblPos1);
            lblTeam1 = (TextView) itemView.findViewById(R.id.lblTeam1);
            lblName1 = (TextView) itemView.findViewById(R.id.lblName1);

            lblPos2 = (TextView) itemView.findViewById(R.id.lblPos2);
            lblTeam2 = (TextView) itemView.findViewById(R.id.lblTeam2);
            lblName2 = (TextView) itemView.findViewById(R.id.lblName2);

            imgLogo1 = (ImageView) itemView.findViewById(R.id.imgLogo1);
            imgLogo2 = (ImageView) itemView.findViewById(R.id.imgLogo2);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewThreetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the three slots numbered 3 to 5 of the three-player layout, used by both row 0 and
         * row 1.
         */
        TextView lblPos3, lblTeam3, lblName3;
        TextView lblPos4, lblTeam4, lblName4;
        TextView lblPos5, lblTeam5, lblName5;
        ImageView imgLogo3, imgLogo4, imgLogo5;

        public ViewThreetHolder(View itemView) {
            super(itemView);

            lblPos3 = (TextView) itemView.findViewById(R.id.lblPos3);
            lblTeam3 = (TextView) itemView.findViewById(R.id.lblTeam3);
            lblName3 = (TextView) itemView.findViewById(R.id.lblName3);

            lblPos4 = (TextView) itemView.findViewById(R.id.lblPos4);
            lblTeam4 = (TextView) itemView.findViewById(R.id.lblTeam4);
            lblName4 = (TextView) itemView.findViewById(R.id.lblName4);

            lblPos5 = (TextView) itemView.findViewById(R.id.lblPos5);
            lblTeam5 = (TextView) itemView.findViewById(R.id.lblTeam5);
            lblName5 = (TextView) itemView.findViewById(R.id.lblName5);

            imgLogo3 = (ImageView) itemView.findViewById(R.id.imgLogo3);
            imgLogo4 = (ImageView) itemView.findViewById(R.id.imgLogo4);
            imgLogo5 = (ImageView) itemView.findViewById(R.id.imgLogo5);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position passed on is the row index, not a player index, so a click on row 1
            // reports 1 whichever of players 3 to 5 was shown there.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewFourHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the four defender slots numbered 6 to 9 of row 2.
         */
        TextView lblPos6, lblTeam6, lblName6;
        TextView lblPos7, lblTeam7, lblName7;
        TextView lblPos8, lblTeam8, lblName8;
        TextView lblPos9, lblTeam9, lblName9;
        ImageView imgLogo6, imgLogo7, imgLogo8, imgLogo9;

        public ViewFourHolder(View itemView) {
            super(itemView);

            lblPos6 = (TextView) itemView.findViewById(R.id.lblPos6);
            lblTeam6 = (TextView) itemView.findViewById(R.id.lblTeam6);
            lblName6 = (TextView) itemView.findViewById(R.id.lblName6);

            lblPos7 = (TextView) itemView.findViewById(R.id.lblPos7);
            lblTeam7 = (TextView) itemView.findViewById(R.id.lblTeam7);
            lblName7 = (TextView) itemView.findViewById(R.id.lblName7);

            lblPos8 = (TextView) itemView.findViewById(R.id.lblPos8);
            lblTeam8 = (TextView) itemView.findViewById(R.id.lblTeam8);
            lblName8 = (TextView) itemView.findViewById(R.id.lblName8);

            lblPos9 = (TextView) itemView.findViewById(R.id.lblPos9);
            lblTeam9 = (TextView) itemView.findViewById(R.id.lblTeam9);
            lblName9 = (TextView) itemView.findViewById(R.id.lblName9);

            imgLogo6 = (ImageView) itemView.findViewById(R.id.imgLogo6);
            imgLogo7 = (ImageView) itemView.findViewById(R.id.imgLogo7);
            imgLogo8 = (ImageView) itemView.findViewById(R.id.imgLogo8);
            imgLogo9 = (ImageView) itemView.findViewById(R.id.imgLogo9);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewOneHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holds the single slot numbered 0 used by row 3 and any later rows.
         */
        TextView lblPos0, lblTeam0, lblName0;
        ImageView imgLogo0;

        public ViewOneHolder(View itemView) {
            super(itemView);

            lblPos0 = (TextView) itemView.findViewById(R.id.lblPos0);
            lblTeam0 = (TextView) itemView.findViewById(R.id.lblTeam0);
            lblName0 = (TextView) itemView.findViewById(R.id.lblName0);
            imgLogo0 = (ImageView) itemView.findViewById(R.id.imgLogo0);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

//    Listens for clicks
    private ItemClickListener mClickListener;
    /**
     * Until a listener is set, each holder's onClick does nothing, because it checks
     * mClickListener for null.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
