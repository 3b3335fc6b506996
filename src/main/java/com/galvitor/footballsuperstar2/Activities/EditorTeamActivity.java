/*
 * Shows one team from the intent and lets the user rename the team and any player in it other than
 * the user's own player. onCreate wires the views, reads the Team extra, builds the list, then
 * refreshTeamData fills the header and refreshPlayerData fills the rows. Each rename updates the
 * local objects and every entry in FSApp.userManager.gameData with the same uuid. It also records
 * the new name in a change map keyed by uuid. Saving when backgrounded and resetting when
 * foregrounded both depend on GameFactory.isOkToSave.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EditorTeamAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertEditResultHandler;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSPopupEditDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.RightSlideItemAnimator;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class EditorTeamActivity extends BaseActivity {

    private RecyclerView table;
    private FSButton btnBack;
    private ImageView teamFlag, teamLogo;
    private TextView teamName;
    private CardView teamNameContainer;

    /**
     * Team read from the intent extra. Renames are applied to it and also copied by uuid onto the
     * matching gameData.teams entries.
     */
    private Team team;
    /**
     * Role-sorted rows shown by the adapter. The click listener indexes into this field, so it
     * must always be the same list last handed to adapter.setDataSet.
     */
    private ArrayList<FootyPlayer> players = new ArrayList<>();
    private EditorTeamAdapter adapter;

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

        // When saving is not allowed, onCreate stops before inflating the layout, so every view
        // field stays null. isResetOnForeground returns true in that state.
        if (!GameFactory.isOkToSave()) {
            return;
        }

        setContentView(R.layout.activity_editor_team);

        table = (RecyclerView) findViewById(R.id.table);
        btnBack = (FSButton) findViewById(R.id.btnBack);
        teamFlag = (ImageView) findViewById(R.id.teamFlag);
        teamLogo = (ImageView) findViewById(R.id.teamLogo);
        teamName = (TextView) findViewById(R.id.teamName);
        teamNameContainer = (CardView) findViewById(R.id.teamNameContainer);

        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(v -> finish());

        teamNameContainer.setOnClickListener(v -> {
            SoundPoolPlayer.playBeep(this, 0);
            // The dialog is prefilled with the current team name, and onYes receives the edited
            // text.
            FSPopupEditDialog dialog = new FSPopupEditDialog(EditorTeamActivity.this, team.teamName, true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertEditResultHandler() {
                @Override
                public void onYes(String s) {
                    team.teamName = s;
                    // No break: every team entry with this uuid is renamed, not just the first.
                    for (int i = 0; i < FSApp.userManager.gameData.teams.size(); i++) {
                        if (FSApp.userManager.gameData.teams.get(i).uuid.equals(team.uuid)) {
                            FSApp.userManager.gameData.teams.get(i).teamName = s;
                        }
                    }
                    // put overwrites any earlier entry, so the map keeps only the latest name per
                    // team.
                    FSApp.userManager.gameData.teamChanges.put(team.uuid, team.teamName);
                    refreshTeamData();
                }

                @Override
                public void onNo() {

                }
            });
            dialog.show();
        });

        // Must run before refreshTeamData and refreshPlayerData, which both read team. getExtras()
        // is expected to be non-null and to carry a "team" entry.
        team = (Team) getIntent().getExtras().getSerializable("team");

        initRecyclerView();
        refreshTeamData();
        refreshPlayerData(team.getPlayers());
    }

    private void initRecyclerView() {
        // The adapter starts on the still-empty players list. refreshPlayerData supplies the real
        // rows afterwards.
        adapter = new EditorTeamAdapter(players, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(mLayoutManager);
        table.setItemAnimator(new RightSlideItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);

        adapter.setItemClickListener((view, position) -> {
            FootyPlayer player = players.get(position);
            // Rows holding the user's own player cannot be renamed. They only play beep 1 instead
            // of opening the dialog.
            if (player instanceof UserPlayer) {
                SoundPoolPlayer.playBeep(this, 1);
            } else {
                SoundPoolPlayer.playBeep(this, 0);
                FSPopupEditDialog dialog = new FSPopupEditDialog(EditorTeamActivity.this, player.getName(), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertEditResultHandler() {
                    @Override
                    public void onYes(String s) {
                        player.setFromFullName(s);
                        for (int i = 0; i < FSApp.userManager.gameData.players.size(); i++) {
                            if (FSApp.userManager.gameData.players.get(i).uuid.equals(player.uuid)) {
                                FSApp.userManager.gameData.players.get(i).setFromFullName(s);
                            }
                        }
                        // Stores the name parts left by setFromFullName, joined with the "@@@"
                        // separator.
                        FSApp.userManager.gameData.playerChanges.put(player.uuid, player.firstname + "@@@" + player.surname);
                        // Rebuilds from team.getPlayers() so the list is re-sorted by role after
                        // the change.
                        refreshPlayerData(team.getPlayers());
                    }

                    @Override
                    public void onNo() {

                    }
                });
                dialog.show();
            }
        });
    }

    private void refreshTeamData() {
        teamLogo.setImageDrawable(team.getLogo());
        teamName.setText(team.teamName);
        // The flag comes from the icon of the region of the team's league.
        teamFlag.setImageDrawable(ResourceUtil.getDrawable(this, team.league.getRegion().getIcon()));
    }

    private void refreshPlayerData(ArrayList<FootyPlayer> playerData) {
        // Reassigning players keeps click positions aligned with the adapter's new data set.
        players = SortHelper.sortFootyPlayerByRole(playerData);
        adapter.setDataSet(players);
    }
}
