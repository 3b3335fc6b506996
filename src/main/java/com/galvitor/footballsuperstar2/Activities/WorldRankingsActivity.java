/*
 * Lists every national team in the shared game data by reputation, in a RecyclerView with buttons
 * that jump to the top, the bottom or the user's national team. The team list is rebuilt in
 * onCreate and again on each onResume and is pushed to the adapter, after which the list returns
 * to the top. All four buttons share one click handler that picks its action by view id.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.RankingsAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SpeedyLinearLayoutManager;

import java.util.ArrayList;

/**
 * Displays a screen showing national team reputations world wide in ranked order
 */
public class WorldRankingsActivity extends BaseActivity implements FSButton.CustomOnClickListener, View.OnClickListener {

    private TextView lblTitle;

    private FSButton btnNavTop;
    private FSButton btnNavUser;
    private FSButton btnNavBottom;
    private FSButton btnBack;

    private RecyclerView rvRankings;

    /**
     * Adapter positions follow this list's indices, and the scroll helpers depend on that.
     */
    private ArrayList<Team> teams;
    private RankingsAdapter rankingsAdapter;
    private SpeedyLinearLayoutManager layoutManager;

    /**
     * Saves when backgrounded only when saving is allowed, and resets on foreground in exactly the
     * opposite case.
     */
    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_rankings);

        lblTitle = (TextView) findViewById(R.id.lblTitle);
        btnNavTop = (FSButton) findViewById(R.id.btnNavTop);
        btnNavUser = (FSButton) findViewById(R.id.btnNavUser);
        btnNavBottom = (FSButton) findViewById(R.id.btnNavBottom);
        btnBack = (FSButton) findViewById(R.id.btnBack);
        rvRankings = (RecyclerView) findViewById(R.id.rvRankings);

        lblTitle.setText(LanguageHelper.get("WorldsRank_Title"));
        btnBack.setText(LanguageHelper.get("MiscBack"));

        btnBack.setCustomClickListener(this);

        btnNavTop.setCustomClickListener(this);
        btnNavUser.setCustomClickListener(this);
        btnNavBottom.setCustomClickListener(this);

        refreshTeams();

        // The sorted list goes to both the constructor and updateTeams before the adapter is
        // attached.
        rankingsAdapter = new RankingsAdapter(teams, this);
        rankingsAdapter.updateTeams(teams);
        layoutManager = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRankings.setLayoutManager(layoutManager);
        rvRankings.setItemAnimator(new DefaultItemAnimator());
        rvRankings.setHasFixedSize(true);
        rvRankings.setAdapter(rankingsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTeams();
        rankingsAdapter.updateTeams(teams);
        animateInButtons();
        // Each resume, including a return from another screen, starts the list at the first team.
        rvRankings.scrollToPosition(0);
    }

    private void refreshTeams() {
        this.teams = SortHelper.sortTeamsByReputation(FSApp.userManager.gameData.allNationalTeams);
    }

    private void animateInButtons() {

    }

    /**
     * Goes through animateOutButton, which runs the Runnable at once, so this finishes the
     * activity straight away, as the btnBack click does.
     */
    public void btnBackPressed() {
        final WorldRankingsActivity thisActivity = this;
        animateOutButton(btnBack, new Runnable() {
            @Override
            public void run() {
                thisActivity.vcBack();
            }
        });
    }

    private void scrollToUser(boolean animated) {
        Team userTeam = FSApp.userManager.userPlayer.getNationalTeam();
        // indexOf matches by equals and returns -1 when the user's national team is absent, in
        // which case no scroll happens.
        int userPosition = teams.indexOf(userTeam);

        if (userPosition != -1) {
            // Posted so the RecyclerView has a measured height; with a height of 800 px the user's
            // row is placed with its top 400 px down, near the middle.
            rvRankings.post(() -> {
                int offset = rvRankings.getHeight() / 2;
                layoutManager.scrollToPositionWithOffset(userPosition, offset);
            });
        }
    }

    private void scrollToTop(boolean animated) {
        rvRankings.scrollToPosition(0);
    }

    private void scrollToBottom(boolean animated) {
        // The last index is size minus one; onCustomClick checks size is above zero first, so this
        // is never -1.
        rvRankings.scrollToPosition(teams.size() - 1);
    }

    /**
     * Runs the callback immediately and ignores the button.
     */
    private void animateOutButton(FSButton button, final Runnable onFinish) {
        onFinish.run();
    }

    private void vcBack(){
        finish();
    }

    @Override
    public void onCustomClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNavBottom:
                // Each navigation case checks for a non-empty list, so scrolling never receives an
                // invalid position.
                if (teams.size() > 0) {
                    scrollToBottom(true);
                }
                break;
            case R.id.btnNavTop:
                if (teams.size() > 0) {
                    scrollToTop(true);
                }
                break;
            case R.id.btnNavUser:
                if (teams.size() > 0) {
                    scrollToUser(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
