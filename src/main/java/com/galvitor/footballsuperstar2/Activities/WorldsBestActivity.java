/*
 * Shows a reputation-ranked list of players and managers at world, league or club scope,
 * optionally narrowed to one role, and lets the user jump to the top, the bottom or their own
 * entry. The scope is held in sizeFilter and the role in positonFilter. Every change goes through
 * refreshPlayers, which rebuilds and sorts the players field and updates the scope buttons and
 * title; the caller then hands the new list to the adapter with setDataSet. onCreate must call
 * refreshPlayers before initRecyclerView, because the adapter is built from the players field.
 * Tapping an entry that has a team opens TeamActivity for that team.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.WorldBestAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSPositionDialog;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.SpeedyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

public class WorldsBestActivity extends BaseActivity implements FSButton.CustomOnClickListener, View.OnClickListener {

    private TextView lblTitle;
    private RecyclerView rvTeams;
    private FSButton btnBack, btnFilter, btnNavTop, btnNavCenter, btnNavDown;
    private FSSlideAnimView btnLeague, btnWorld, btnClub, btnFilterAnim;

    private WorldBestAdapter adapter;
    private SpeedyLinearLayoutManager layoutManager;

    /**
     * Current ranked list shown by the adapter. Each refreshPlayers call assigns a new list here,
     * so callers must pass the new reference to the adapter afterwards.
     */
    ArrayList<FootyPlayer> players;
    /**
     * Role that entries must match exactly; null means every role is listed.
     */
    FootyRole positonFilter;
    /**
     * Scope of the list: club, league, or anything else, which is treated as the whole world.
     */
    FILTER_TYPE sizeFilter;

    /**
     * Saving in the background and resetting on return to the foreground always take opposite
     * values, both decided by GameFactory.isOkToSave().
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
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_worlds_best);

        lblTitle = findViewById(R.id.lblTitle);
        rvTeams = findViewById(R.id.rvTeams);

        btnBack = findViewById(R.id.btnBack);
        btnLeague = findViewById(R.id.btnLeague);
        btnWorld = findViewById(R.id.btnWorld);
        btnClub = findViewById(R.id.btnClub);
        btnFilter = findViewById(R.id.btnFilter);
        btnNavTop = findViewById(R.id.btnNavTop);
        btnNavCenter = findViewById(R.id.btnNavCenter);
        btnNavDown = findViewById(R.id.btnNavDown);
        btnFilterAnim = findViewById(R.id.btnFilterAnim);

        rvTeams = findViewById(R.id.rvTeams);

        btnBack.setText(LanguageHelper.get("MiscBack"));

        btnBack.setCustomClickListener(this);
        btnNavTop.setCustomClickListener(this);
        btnNavCenter.setCustomClickListener(this);
        btnNavDown.setCustomClickListener(this);
        btnFilter.setCustomClickListener(this);

        btnLeague.setParam(8, 0);
        btnWorld.setParam(8, 0);
        btnClub.setParam(8, 0);
        btnFilterAnim.setParam(8, 0);

        btnLeague.setOnClickListener(this);
        btnWorld.setOnClickListener(this);
        btnClub.setOnClickListener(this);

        // Start at world scope, which does not dereference the user's team. refreshPlayers then
        // shows the world highlight through refreshSizeFilterButton.
        sizeFilter = FILTER_TYPE.FILTER_WORLD;
        selectMenuButton(btnWorld, false);

        positonFilter = null;

        // Order matters here. players must exist before initRecyclerView builds the adapter from
        // it, and scrollToUser needs the layout manager that initRecyclerView installs.
        refreshPlayers();
        initRecyclerView();
        rvTeams.scrollToPosition(0);
        adapter.setDataSet(players);
        scrollToUser(true);
    }

    private void initRecyclerView() {
        adapter = new WorldBestAdapter(players, this);

        layoutManager = new SpeedyLinearLayoutManager(this, SpeedyLinearLayoutManager.VERTICAL, false);

        rvTeams.setLayoutManager(layoutManager);
        rvTeams.setItemAnimator(new DefaultItemAnimator());
        rvTeams.setHasFixedSize(true);
        rvTeams.setAdapter(adapter);

        // The lambda reads the players field at click time, so it indexes the list last built by
        // refreshPlayers. Entries whose team is null are ignored.
        adapter.setItemClickListener((v,position)->{
            FootyPlayer player = players.get(position);
            if (player.team!=null){
                SoundPoolPlayer.playBeep(this,0);
                Intent intent = new Intent(WorldsBestActivity.this, TeamActivity.class);
                intent.putExtra("team",player.team);
                intent.putExtra("rank","1");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the pool for the current scope (at club scope, the team's players plus its manager)
     * and keeps only entries whose role equals positonFilter. It then sorts them by reputation and
     * stores the result in the players field.
     */
    private void refreshPlayers() {
        ArrayList<FootyPlayer> players;

        // Club and league scopes dereference the user's team, so they need it to be non-null;
        // onClick refuses those scopes when the team is null.
        switch (sizeFilter) {
            case FILTER_CLUB:
                players = FSApp.userManager.userPlayer.team.getPlayers();
                players.add(FSApp.userManager.userPlayer.team.getManager());
                break;
            case FILTER_LEAGUE:
                players = FSApp.userManager.gameData.getAllPlayersInLeague(FSApp.userManager.userPlayer.team.league);
                players.addAll(FSApp.userManager.gameData.getAllManagersInLeague(FSApp.userManager.userPlayer.team.league));
                break;
            default:
                players = FSApp.userManager.gameData.getAllPlayers(true);
                players.addAll(FSApp.userManager.gameData.getAllManagers());
                break;
        }

        if (positonFilter == null) {
            this.players = SortHelper.sortFootyPlayerByReputation(players);
        } else {
            ArrayList<FootyPlayer> tmp = new ArrayList<>();
            for (FootyPlayer player : players) {
                if (player.role == positonFilter) {
                    tmp.add(player);
                }
            }
            this.players = SortHelper.sortFootyPlayerByReputation(tmp);
        }

        // Keeps the scope highlight and the title in step with sizeFilter, whichever path
        // triggered the refresh.
        refreshSizeFilterButton();
        refreshTitle();
    }

    private void scrollToUser(final boolean smooth) {
        // indexOf returns -1 when the user is not in the list, for example when a role filter
        // excludes the user's role, and then no scroll happens.
        int position = players.indexOf(FSApp.userManager.userPlayer);
        // An offset of half the list height puts the user's row around the middle of the screen
        // rather than at the top.
        if (position != -1) {
            // post is used to make sure the layout is complete before the scroll is triggered
            rvTeams.post(() -> layoutManager.scrollToPositionWithOffset(position,rvTeams.getHeight()/ 2));
        }
    }

    private void scrollToTop(final boolean smooth) {
        rvTeams.scrollToPosition(0);
    }

    private void scrollToBottom(final boolean smooth) {
        // Needs a non-empty list, since an empty one would give position -1; onCustomClick checks
        // the size before calling.
        rvTeams.scrollToPosition(players.size() - 1);
    }

    /**
     * The filter button is highlighted exactly when a role filter is active.
     */
    private void refreshPositionFilterButton() {
        if (positonFilter == null) {
            btnFilterAnim.hideAnimation();
        } else {
            btnFilterAnim.showAnimation();
        }
    }

    /**
     * Highlights exactly one of the three scope buttons; any scope other than club or league
     * lights the world button.
     */
    private void refreshSizeFilterButton() {
        switch (sizeFilter) {
            case FILTER_CLUB:
                selectMenuButton(btnClub, true);
                selectMenuButton(btnLeague, false);
                selectMenuButton(btnWorld, false);
                break;
            case FILTER_LEAGUE:
                selectMenuButton(btnClub, false);
                selectMenuButton(btnLeague, true);
                selectMenuButton(btnWorld, false);
                break;
            default:
                selectMenuButton(btnClub, false);
                selectMenuButton(btnLeague, false);
                selectMenuButton(btnWorld, true);
                break;
        }

    }

    /**
     * Club and league titles use the same text key, filled with the team name or the league name
     * respectively; the world title takes no argument.
     */
    private void refreshTitle() {
        Team team = FSApp.userManager.userPlayer.team;
        switch (sizeFilter) {
            case FILTER_CLUB:
                lblTitle.setText(LanguageHelper.get("WorldsBest_ClubTitle", Arrays.asList(team.teamName)));
                break;
            case FILTER_LEAGUE:
                lblTitle.setText(LanguageHelper.get("WorldsBest_ClubTitle", Arrays.asList(team.league.name)));
                break;
            default:
                lblTitle.setText(LanguageHelper.get("WorldsBest_WorldTitle"));
                break;
        }
    }

    @Override
    public void onCustomClick(final View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNavTop:
                // The navigation buttons do nothing on an empty list, which happens when the role
                // filter matches no one.
                if (players.size() > 0) {
                    scrollToTop(true);
                }
                break;
            case R.id.btnNavCenter:
                if (players.size() > 0) {
                    scrollToUser(true);
                }
                break;
            case R.id.btnNavDown:
                if (players.size() > 0) {
                    scrollToBottom(true);
                }
                break;
            case R.id.btnFilter:

                // When the dialog returns a role, the filter is replaced, the list is rebuilt and
                // handed to the adapter, and the filter highlight is updated. The scope is left as
                // it was.
                FSPositionDialog dialog = new FSPositionDialog(this,true, true,true,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, (ok, position) -> {

                    positonFilter = position;
                    refreshPlayers();
                    adapter.setDataSet(players);
                    refreshPositionFilterButton();
                });
                dialog.show();
                break;
        }
    }

    /**
     * true shows the button's highlight animation and false hides it.
     */
    private void selectMenuButton(final FSSlideAnimView btn, boolean animate){
        if (animate) {
            btn.showAnimation();
        }else{
            btn.hideAnimation();
        }
    }

    /**
     * Hides all three scope highlights before one is set. refreshPlayers later re-applies the same
     * state through refreshSizeFilterButton.
     */
    private void clearMenuButtonSelection(){
        selectMenuButton(btnLeague,false);
        selectMenuButton(btnClub,false);
        selectMenuButton(btnWorld,false);
    }
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnWorld: {
                SoundPoolPlayer.playBeep(this,0);
                clearMenuButtonSelection();
                selectMenuButton(btnWorld, true);
                sizeFilter = FILTER_TYPE.FILTER_WORLD;
                refreshPlayers();
                adapter.setDataSet(players);
            } break;
            case R.id.btnLeague: {
                SoundPoolPlayer.playBeep(this,0);
                // Without a team, refreshPlayers would dereference null for league scope. So only
                // the error dialog is shown, its answers do nothing, and the scope stays
                // unchanged.
                if (FSApp.userManager.userPlayer.team == null) {
                    displayDialog(LanguageHelper.get("WorldsBest_LeagueError"), false, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                    return;
                }

                clearMenuButtonSelection();
                selectMenuButton(btnLeague,true);
                sizeFilter = FILTER_TYPE.FILTER_LEAGUE;
                refreshPlayers();
                adapter.setDataSet(players);
            } break;
            case R.id.btnClub: {
                SoundPoolPlayer.playBeep(this,0);
                // Same guard as for league scope: club scope reads the team's players and manager.
                if (FSApp.userManager.userPlayer.team == null) {
                    displayDialog(LanguageHelper.get("WorldsBest_ClubError"), false, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                    return;
                }
                clearMenuButtonSelection();
                selectMenuButton(btnClub,true);
                sizeFilter = FILTER_TYPE.FILTER_CLUB;
                refreshPlayers();
                adapter.setDataSet(players);
            } break;
        }
    }
}
