/*
 * Shows the player's favourite teams in a four-column grid, with the main favourite team first and
 * a blank placeholder Team last that acts as an add tile. Tapping the first tile only beeps;
 * tapping the placeholder opens RegionSelectActivity unless the cap is reached; tapping any other
 * team removes it from the grid and from userPlayer.favTeamsUUIDs. A UUID returned by the region
 * screen is added unless already listed, and then the list and the "(n/12)" title are rebuilt.
 * Because the placeholder is always last, counts use size minus one.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.FavTeamsAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SizeUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class FavTeamsActivity extends BaseActivity {
    private RecyclerView collection;
    private ArrayList<Team> favTeams = new ArrayList<>();
    private FavTeamsAdapter adapter;
    /**
     * The cap counts the main favourite team too, since the title and checks use favTeams.size() -
     * 1.
     */
    private final int MAX_TEAMS = 12;
    private final int ROW_HEIGHT = 32;
    private FSButton btnBack;
    private TextView lblTitle;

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

        if (!GameFactory.isOkToSave()) {
            return;
        }

        setContentView(R.layout.activity_fav_teams);
        collection = findViewById(R.id.collection);
        btnBack = findViewById(R.id.btnBack);
        lblTitle = findViewById(R.id.lblTitle);
        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(v -> finish());
        initRecyclerView();

        refreshTeams(true);
        refreshTitle();

        displayHelpPanel(GameGlobals.HELP_POPUP_FAV_TEAMS);
    }

    private void initRecyclerView() {
        adapter = new FavTeamsAdapter(favTeams, this);
        int spacing = 20;
        boolean includeEdge = true;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, spacing, includeEdge);
        collection.setLayoutManager(new GridLayoutManager(this, 4));
        collection.addItemDecoration(decoration);
        collection.setItemAnimator(new DefaultItemAnimator());
        // Tell Recycler View to ignore the changes in size of child views
        collection.setHasFixedSize(true);
        collection.setAdapter(adapter);

        adapter.setItemClickListener((view, position) -> {
            // Position 0 is the main favourite team, which cannot be removed here.
            if (position == 0) {
                SoundPoolPlayer.playBeep(this, 1);
                return;
            }

            // At the cap the add tile does nothing, e.g. 12 teams plus the placeholder give size
            // 13, so the last position 12 equals MAX_TEAMS.
            if (position == (favTeams.size() - 1) && (favTeams.size() - 1) == MAX_TEAMS) return;

            if (position == (favTeams.size() - 1) && (favTeams.size() - 1) != MAX_TEAMS) {
                SoundPoolPlayer.playBeep(this, 0);
                // The region picker opens on the region of the player's country, falling back to
                // "ENG" when that country has no region.
                Country country = FSApp.userManager.countryFactory.getCountry(FSApp.userManager.userPlayer.countryCode);
                Region region = FSApp.userManager.gameData.getRegion(country.code);
                if (region == null) region = FSApp.userManager.gameData.getRegion("ENG");
                Intent intent = new Intent(FavTeamsActivity.this, RegionSelectActivity.class);
                intent.putExtra("selectedCountry", region.countryCode);
                teamResultListener.launch(intent);
                return;
            }

            if (position > 0) {
                SoundPoolPlayer.playBeep(this, 0);
                Team team = favTeams.get(position);
                // The team is removed from the stored UUIDs and the local list; notifyItemRemoved
                // animates the removal, then after 300 ms the whole list is rebound so positions
                // match again.
                FSApp.userManager.userPlayer.favTeamsUUIDs.remove(team.uuid);
                favTeams.remove(position);
                adapter.notifyItemRemoved(position);
                new Handler().postDelayed(() -> adapter.setDataSet(favTeams), 300);
                refreshTitle();
            }
        });
    }

    // Put chosen team on top
    private void refreshTeams(boolean animated) {
        // The main favourite team is removed from a copy of all favourites and reinserted at index
        // 0, so it appears once and on top.
        Team favTeam = FSApp.userManager.userPlayer.getFavTeam();
        ArrayList<Team> allFavTeams = FSApp.userManager.userPlayer.getAllFavTeams();
        ArrayList<Team> showFavTeams = new ArrayList<>(allFavTeams);
        ContainChecker.remove(showFavTeams, favTeam);
        showFavTeams.add(0, favTeam);
        favTeams = showFavTeams;
        if (animated) collection.scrollToPosition(0);
        // Appends the empty placeholder Team that the adapter shows as the add tile.
        favTeams.add(new Team("", "", "", "", "", "", 0, "", "", 0));
        adapter.setDataSet(favTeams);
    }

    private void refreshTitle() {
        // E.g. five teams plus the placeholder give "(5/12)".
        String suffix = "(" + (favTeams.size() - 1) + "/" + MAX_TEAMS + ")";
        String title = LanguageHelper.get("Agent_FavTeams") + " " + suffix;
        int gray = getColor(R.color.COLOUR_TEXT_NORMAL_DULL);
        int white = getColor(R.color.COLOUR_TEXT_NORMAL);
        int typefaceRegular = R.font.avenir_regular;
        int typefaceHeavy = R.font.avenir_regular;
        int textSize1 = SizeUtil.sp2int(this, 13);
        int textSize2 = SizeUtil.sp2int(this, 16);
        Helper.highlightWithFontSizeAttribute(lblTitle, title, LanguageHelper.get("Agent_FavTeams"), gray, white, typefaceRegular, typefaceHeavy, textSize1, textSize2);
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Intent> teamResultListener = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {

            Intent data = result.getData();
            // A RESULT_OK result is expected to carry data with a "uuid" extra.
            String uuid = data.getStringExtra("uuid");

            for (Team team : favTeams) {
                // A team already in the grid leaves the list and title unchanged.
                if (team.uuid.equals(uuid)) return;
            }

            FSApp.userManager.userPlayer.favTeamsUUIDs.add(uuid);
            refreshTeams(false);
            refreshTitle();
        }
    });
}
