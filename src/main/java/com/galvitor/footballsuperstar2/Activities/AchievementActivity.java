/*
 * Shows the player's unclaimed achievements in a grid, with a title giving the claimed count and
 * the total. Tapping an earned, unclaimed item pays its money into finances, marks the matching
 * entry in the user's achievement list as claimed, and removes the tile from the local list and
 * the grid. Tapping any other item shows its description dialog. The find-claim button scrolls to
 * the first earned, unclaimed item and is dimmed when there is none. The local list is a filtered
 * copy kept apart from the user's list, so each claim has to update both.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.AchievementAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.animations.RecyclerViewItemAnimator;
import com.galvitor.footballsuperstar2.Other.domain.Achievements.Achievement;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class AchievementActivity extends BaseActivity{


    private FSButton btnBack;
    private FrameLayout btnFindClaim;
    private ImageView imgFindClaim;
    private TextView lblTitle;

    private AchievementAdapter adapter;
    private RecyclerView mRecyclerView;

    /**
     * A copy filtered to unclaimed items. Adapter positions and click positions index this list,
     * not the user's list.
     */
    private ArrayList<Achievement> achievements = new ArrayList<>();



    /**
     * Saving in the background is allowed only while GameFactory permits it; isResetOnForeground
     * returns the opposite.
     */
    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    };

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        // Map Elements

        lblTitle = (TextView)findViewById(R.id.lblTitle);
        btnBack = (FSButton)findViewById(R.id.btnBack);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvAchievements);
        btnFindClaim = (FrameLayout) findViewById(R.id.btnFindClaim);
        imgFindClaim = (ImageView)findViewById(R.id.imgFindClaim);

        // Apply Language
        btnBack.setText(LanguageHelper.get("MiscBack"));

        // Add listeners
        btnBack.setCustomClickListener(v -> {
            finish();
        });
        btnFindClaim.setOnClickListener(v -> {
                    btnFindClaimPressed();
        });

        // Must run before setDataSet, because it creates the adapter.
        initRecyclerView();

        ArrayList<Achievement> thisAchievements = getAchievements();
        // Points the field at the filtered list, so the click listener, which reads the field when
        // called, sees the same data as the adapter.
        achievements = thisAchievements;
        adapter.setDataSet(thisAchievements);

        refreshCount();
        refeshFindClaimButton();

        displayHelpPanel(GameGlobals.HELP_POPUP_ACHIEVEMENTS);
    }


    private void initRecyclerView(){

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;

        int spacing = 7;
        int imageWidth = 103;


        // Width in dp less the spacing and 3 extra dp. For example, 360 dp gives 350, and 350 /
        // 110 truncates to 3 columns.
        float width = (metrics.widthPixels / density) - (spacing + 3);
        int colCount = (int) (width / ( imageWidth + spacing));


        adapter = new AchievementAdapter(achievements, this);
        adapter.setItemClickListener((view, position) -> {
            // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
            if( position < 0 )
            {
                return;
            }
            SoundPoolPlayer.playBeep(this, 0); // all result in a beep click

            Achievement item = achievements.get(position);
            boolean showDialog = true;

            if (item.earned && !item.claimed)
            {

                // The claim sound replaces the info dialog for this tap.
                showDialog = false; // donot show as we have a success one
                SoundPoolPlayer.playBeep(AchievementActivity.this, 6);
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_ACHIEVEMENT, item.money);

                // re-get entry from user as we must update items values
                int indx = FSApp.userManager.userAchievements.achievements.indexOf(achievements.get(position));
                FSApp.userManager.userAchievements.achievements.get(indx).claimed = true;

                // Removing from the local list together with notifyItemRemoved keeps the list and
                // the adapter positions aligned.
                achievements.remove(position);
                adapter.notifyItemRemoved(position);

                refreshCount();
                refeshFindClaimButton();
            }

            if( showDialog )
            {
                FSHorizontalImageDialog infoDialog = new FSHorizontalImageDialog(this, item.getDesc(), ResourceUtil.getDrawable(this, item.getIcon()), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {

                    }

                    @Override
                    public void onNo() {

                    }
                });
                infoDialog.show();
            }
        });

        // build the grid
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(colCount, spacing, true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, colCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator( new RecyclerViewItemAnimator() );
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    // get all in the achievements add back to array, removing the ones that have been claimed
    private ArrayList<Achievement> getAchievements(){
        // Copies the user's list, then removes every claimed item; removeAll compares items with
        // equals.
        ArrayList<Achievement> theseAchievements = new ArrayList<>(FSApp.userManager.userAchievements.achievements);
        ArrayList<Achievement> claimedItems = FSApp.userManager.userAchievements.getClaimed();
        theseAchievements.removeAll(claimedItems);

        return theseAchievements;
    }

    private void refreshCount(){
        int claimed = FSApp.userManager.userAchievements.getClaimedCount();
        int total = FSApp.userManager.userAchievements.achievements.size();

        // For example, 4 claimed out of 30 shows the title followed by "(4, 30)".
        String str = LanguageHelper.get("Achieve_Title") + " (" + claimed + ", " + total + ")";
        lblTitle.setText(str);
    }


    private void btnFindClaimPressed(){
        SoundPoolPlayer.playBeep(this, 0);
        int indx = getNextClaimIndx();
        if(indx != -1)
        {
            mRecyclerView.scrollToPosition(indx);
        }
    }

    /**
     * Returns the local-list index of the first earned, unclaimed item, or -1 if there is none.
     */
    private int getNextClaimIndx(){
        int indx = 0;
        for (Achievement item : achievements) {
            if(item.earned && !item.claimed ){
                return indx;
            }
            indx++;
        }

        return -1;
    }

    private void refeshFindClaimButton(){
        int indx = getNextClaimIndx() ;
        // -1 means nothing is left to claim, so the button gets a transparent background and the
        // icon fades to 30%.
        if(  indx == -1)
        {
            btnFindClaim.setBackgroundColor(getColor(R.color.transparentWhite));
            imgFindClaim.setAlpha(0.3f);
        }else
        {
            btnFindClaim.setBackgroundColor(getColor(R.color.COLOUR_PASTEL_RED));
            imgFindClaim.setAlpha(1.0f);
        }

    }
}
