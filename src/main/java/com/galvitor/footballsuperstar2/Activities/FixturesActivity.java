/*
 * Lists the fixtures passed in the launching intent under a supplied title, in the play order
 * SortHelper produces, in a vertical list. After binding, it smooth-scrolls to the first unplayed
 * fixture, or to the last fixture when all are played; an empty list causes no scroll.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.FixturesAdapter;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;

public class FixturesActivity extends BaseActivity {
    FSButton btnBack;
    private RecyclerView mRecyclerView;
    private FixturesAdapter adapter;
    private ArrayList<FixtureEntry> sortedFixtures;
    private TextView titleBar;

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

        setContentView(R.layout.activity_fixtures);

        titleBar = findViewById(R.id.titleBar);
        mRecyclerView = findViewById(R.id.rvFixtures);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setText(LanguageHelper.get("MiscBack"));

        // getExtras() and the "fixtures" extra must both be present, and the extra must be an
        // ArrayList of FixtureEntry.
        ArrayList<FixtureEntry> fixtures = (ArrayList<FixtureEntry>) getIntent().getExtras().getSerializable("fixtures");
        String title = getIntent().getStringExtra("title");
        sortedFixtures = SortHelper.sortFixturesByPlayOrder(fixtures);
        titleBar.setText(title);

        reloadFixtures();

        btnBack.setCustomClickListener(v -> finish());
    }

    private void reloadFixtures() {
        adapter = new FixturesAdapter(sortedFixtures, this);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tell Recycler View to ignore the changes in size of child views
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // The adapter is bound to sortedFixtures through both its constructor and setDataSet.
        adapter.setDataSet(sortedFixtures);

        // The first unplayed fixture in play order is the scroll target, and indexOf looks up its
        // row.
        for (FixtureEntry fixtureEntry : sortedFixtures) {
            if (!fixtureEntry.isPlayed()) {
                int position = sortedFixtures.indexOf(fixtureEntry);
                scrollToRow(position);
                return;
            }
        }

        // All fixtures played leads here; an empty list passes -1, which scrollToRow ignores.
        scrollToRow(sortedFixtures.size() - 1);
    }

    private void scrollToRow(int row) {
        // Rows outside 0..size-1 are ignored, so no scroll is requested for an invalid position.
        if (row < 0 || sortedFixtures.size() <= row) return;
        mRecyclerView.smoothScrollToPosition(row);
    }
}
