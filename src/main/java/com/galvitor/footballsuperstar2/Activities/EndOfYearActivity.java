/*
 * Shows the end-of-season summary of the user player's overall rating and abilities. Pressing back
 * starts the new season, saves, and closes the screen. onCreate builds the row keys: an overall
 * row, then the ability keys, chosen by whether the user plays as goalkeeper. It also computes the
 * highest level among them, and EOYAdapter receives both. The back button is held disabled for 500
 * ms after creation. In developer quick mode it is pressed automatically after 1000 ms.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.EOYAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.ArrayList;

public class EndOfYearActivity extends BaseActivity {

    private RecyclerView tblAbilities;
    private EOYAdapter mEOYAdapter;
    private TextView tvTitle;
    private FSButton btnBack;

    /**
     * Sentinel key for the first row, which shows the overall rating rather than an ability.
     */
    private String NON_ABILITY_OVERALL_ROW = "NON_ABILITY_OVERALL_ROW";

    private ArrayList<String> rowKeys;
    /**
     * Highest value among the ability levels and the rounded-up reputation, passed to EOYAdapter.
     */
    private int maxAbilityLevel;

    @Override
    public boolean isSaveOnBackground() {
        // Always false here. State is saved explicitly by newSeason instead.
        return false;
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!GameFactory.isOkToSave()) {
            // Returns before the layout is inflated, so the view fields stay null.
            // isResetOnForeground then returns true.
            return;
        }

        setContentView(R.layout.activity_end_of_year);

        btnBack = (FSButton) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tblAbilities = (RecyclerView) findViewById(R.id.tblAbilities);

        tvTitle.setText(LanguageHelper.get("End_Title"));
        btnBack.setCustomClickListener(v -> btnBackPressed());

        rowKeys = getRowKeys();
        maxAbilityLevel = getMaxAbilityLevel();

        btnBack.setVisibility(View.VISIBLE);

        enableAllButtons(false);
        // The button stays disabled for the first 500 ms, so taps in that window do nothing.
        new Handler().postDelayed(() -> enableAllButtons(true),500);

        initRecyclerView();

        if (GameGlobals.DEVELOPER_MODE_QUICK_MODE) {
            new Handler().postDelayed(() -> btnBackPressed(),1000);
        }
    }

    private void btnBackPressed() {
        // Disabling first means a second tap before finish() cannot start another season advance.
        enableAllButtons(false);
        newSeason();
        finish();
    }

    private void initRecyclerView() {
        mEOYAdapter = new EOYAdapter(rowKeys, this, maxAbilityLevel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        tblAbilities.setLayoutManager(mLayoutManager);
        tblAbilities.setItemAnimator(new DefaultItemAnimator());
        tblAbilities.setHasFixedSize(true);
        tblAbilities.setAdapter(mEOYAdapter);
    }

    public ArrayList<String> getRowKeys() {
        ArrayList<String> rowKeys = new ArrayList<>();
        rowKeys.add(NON_ABILITY_OVERALL_ROW);
        // The goalkeeper flag comes from the user player's role and selects which ability keys are
        // listed.
        rowKeys.addAll(UserAbilities.listAllAbilityKeys(true, FSApp.userManager.userPlayer.role == FootyRole.GK));
        return rowKeys;
    }

    private int getMaxAbilityLevel() {
        // Starts at 0, so with no ability keys and a reputation of 0 or less the result is 0.
        int maxLevel = 0;
        UserAbilities userAbilities = FSApp.userManager.userPlayer.abilities;
        for (String key : userAbilities.listOfAbilityKeys(false)) {
            int level = FSApp.userManager.userPlayer.abilities.getAbility(key).currentLevel;
            if (level > maxLevel) {
                maxLevel = level;
            }
        }

        // Reputation is rounded up before comparing. Example: levels 12 and 15 with reputation
        // 15.2 give ceil = 16, so 16 is returned.
        int overallRating = (int)Math.ceil(FSApp.userManager.userPlayer.getReputation());
        if (overallRating > maxLevel) {
            maxLevel = overallRating;
        }

        return maxLevel;
    }

    private void newSeason() {
        // Order matters: the week is incremented, the season is reset, and that week is processed.
        // saveAll runs last so the stored state includes all three steps.
        FSApp.userManager.userSeason.incWeek();
        FSApp.userManager.newSeason();
        FSApp.userManager.processWeek();
        GameFactory.saveAll();
    }

    private void enableAllButtons(boolean enable) {
        btnBack.setEnabled(enable);
    }
}
