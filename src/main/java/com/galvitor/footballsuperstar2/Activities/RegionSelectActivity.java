/*
 * Lets the user pick a team from the region of a chosen country. The grid shows that region's
 * teams, and tapping one returns its name and uuid to the caller. Tapping the region selector
 * opens EuropeMapActivity with all three competition options turned off. An OK result there
 * replaces the country code and reloads the grid, title and flag.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.TeamAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class RegionSelectActivity extends BaseActivity {


    private ImageView imgFlag;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private TeamAdapter adapter;
    private ArrayList<Team> fTeams = new ArrayList<>();
    /**
     * Overwritten in onCreate by the selectedCountry extra, and later by the map screen's result.
     */
    private String selectedCountry = "POL";
    /**
     * Registered in a field initializer, which meets the rule that result launchers be registered
     * before the activity starts. Non-OK results leave the current country unchanged.
     */
    ActivityResultLauncher<Intent> regionResultListener = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    this.selectedCountry = data.getStringExtra("result");
                    reloadTeams();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regin_select);
        this.mRecyclerView=(RecyclerView)findViewById(R.id.rvTeams);
        this.imgFlag=(ImageView) findViewById(R.id.imgFlag);
        this.tvTitle=(TextView) findViewById(R.id.tvTitle);
        this.selectedCountry = getIntent().getStringExtra("selectedCountry");

        adapter = new TeamAdapter(fTeams, this);
        // The span of 4 matches the GridLayoutManager's column count below.
        GridSpacingItemDecoration mDividerItemDecoration = new GridSpacingItemDecoration(4, 20, true);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.mRecyclerView.addItemDecoration(mDividerItemDecoration);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setHasFixedSize(true);
        // Set TeamAdapter as the adapter for RecyclerView.
        mRecyclerView.setAdapter(this.adapter);

        // Only this first load is guarded, and a failure shows an error dialog. The reload after a
        // map result runs outside this catch.
        try {
            reloadTeams();
        } catch (Exception e) {
            errorDialog("ERROR: region data invalid.", true);
        }

        adapter.setItemClickListener((v, position) -> {
            SoundPoolPlayer.playBeep(this, 0);
            Intent data = new Intent();
            // Reads from fTeams, which reloadTeams replaces, so the position indexes the list
            // currently shown.
            data.putExtra("result", fTeams.get(position).teamName);
            data.putExtra("uuid", fTeams.get(position).uuid);
            setResult(Activity.RESULT_OK, data);
            finish();
        });

        findViewById(R.id.fmSelectRegion).setOnClickListener(v -> {
            SoundPoolPlayer.playBeep(this, 0);

            Intent i;
            i = new Intent(this, EuropeMapActivity.class);
            i.putExtra("allowChampionsLeague", false);
            i.putExtra("allowEuropaLeague", false);
            i.putExtra("allowInternational", false);

            regionResultListener.launch(i);

        });

        this.displayHelpPanel(GameGlobals.HELP_POPUP_FAV_TEAM_SELECT);
    }

    private void reloadTeams() {
        Country country = FSApp.userManager.countryFactory.getCountry(this.selectedCountry);
        // The country's code selects the region. The new list replaces fTeams and is handed to the
        // adapter, and the whole grid is then redrawn.
        this.fTeams = FSApp.userManager.gameData.getTeamsInRegion(FSApp.userManager.gameData.getRegion(country.code), true);
        this.tvTitle.setText(FSApp.userManager.countryFactory.getCountry(this.selectedCountry).name);

        this.adapter.setDataSet(this.fTeams);
        this.adapter.notifyDataSetChanged();

        // The flag drawable is looked up by name: "r" plus the lowercased code, so "POL" becomes
        // "rpol". A fixed locale keeps the lowercasing independent of the device language.
        int imgId = getResources().getIdentifier("r" + this.selectedCountry.toLowerCase(Locale.UK), "drawable", getPackageName());
        imgFlag.setImageDrawable(getDrawable(imgId));
    }
}
