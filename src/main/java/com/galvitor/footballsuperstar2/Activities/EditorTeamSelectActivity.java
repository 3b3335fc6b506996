/*
 * Lists every team in gameData, sorted by name, in a four-column grid. Tapping a team opens
 * EditorTeamActivity with that Team as the serializable "team" extra. onCreate builds the grid
 * with an empty list, then refreshTeams supplies the sorted data. Saving and resetting follow
 * GameFactory.isOkToSave, as in the other editor screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EditorTeamSelectAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class EditorTeamSelectActivity extends BaseActivity {

    private RecyclerView table;
    private FSButton btnBack;

    /**
     * Holds the list the adapter is showing. The click listener looks up teams by position in this
     * field.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    private EditorTeamSelectAdapter adapter;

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

        setContentView(R.layout.activity_editor_team_select);

        btnBack = (FSButton) findViewById(R.id.btnBack);
        table = (RecyclerView) findViewById(R.id.table);

        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(v -> finish());

        initRecyclerView();
        refreshTeams(true);
    }

    private void initRecyclerView() {
        adapter = new EditorTeamSelectAdapter(teams, this);
        // The decoration's column count of 4 matches the GridLayoutManager span below. If one
        // changes, the other must change too, or the spacing will not line up with the columns.
        GridSpacingItemDecoration mItemDecoration = new GridSpacingItemDecoration(4, 20, true);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        table.setLayoutManager(mLayoutManager);
        table.addItemDecoration(mItemDecoration);
        table.setItemAnimator(new DefaultItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> {
            SoundPoolPlayer.playBeep(this, 0);
            Team team = teams.get(position);
            Intent intent = new Intent(EditorTeamSelectActivity.this, EditorTeamActivity.class);
            // EditorTeamActivity reads this back with getSerializable("team"), so the key must
            // match.
            intent.putExtra("team", team);
            startActivity(intent);
        });
    }

    private void refreshTeams(boolean resetScroll) {
        // The sorted result replaces the field so positions clicked in the grid map to the same
        // teams the adapter shows.
        teams = SortHelper.sortTeamsByName(FSApp.userManager.gameData.teams);
        if (resetScroll) {
            // Called with true from onCreate, which starts the grid at its first team.
            table.scrollToPosition(0);
        }
        adapter.setDataSet(teams);
    }
}
