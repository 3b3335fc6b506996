/*
 * Lists the player's statistics in a vertical RecyclerView, grouped into sections. onCreate builds
 * the row list once through getRowKeys and passes it to reloadStats, which attaches a new
 * StatAdapter. The list mixes CSVContainer header rows, whose text starts with a number and a
 * comma, with the stat objects of each section.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.StatAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.Other.enums.StatType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class StatsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;

    private StatAdapter adapter;

    /**
     * Holds both header containers and stat entries, so it is typed as Object since the sections
     * hold different row types.
     */
    private ArrayList<Object> statRowKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        TextView lblBack = (TextView) findViewById(R.id.lblBack);
        lblBack.setText(LanguageHelper.get("MiscBack"));

        mRecyclerView = (RecyclerView) findViewById(R.id.rvStats);

        findViewById(R.id.btnBack).setOnClickListener(this);

        statRowKeys = getRowKeys();
        reloadStats();
    }

    private void reloadStats() {
        // Each call builds a new adapter over the same list made in onCreate, so stats that change
        // later appear only once that list is rebuilt.
        adapter = new StatAdapter(statRowKeys, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    /**
     * Section order is fixed: footy first, then awards only if at least one trophy exists,
     * national team history only if present, and club history only if not empty. Game and money
     * come last and always appear. Footy, award, game and money rows are sorted by display name,
     * while history rows keep their stored order.
     */
    private ArrayList<Object> getRowKeys() {
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(new CSVContainer("0," + LanguageHelper.get("Stats_HeaderFooty")));
        list.addAll(SortHelper.sortStatByDisplayName(FSApp.userManager.userStats.getGroup(StatType.STAT_FOOTY)));

        if (FSApp.userManager.userStats.getTrophyCount() > 0) {
            list.add(new CSVContainer("0," + LanguageHelper.get("Stats_HeaderArawrds")));
            list.addAll(SortHelper.sortStatByDisplayName(FSApp.userManager.userStats.getGroup(StatType.STAT_TROPHY)));
        }

        if (FSApp.userManager.userStats.nationalHistoryStats != null) {
            // National history is added as a single object after its header, while the other
            // sections add every entry of a collection.
            list.add(new CSVContainer("2," + LanguageHelper.get("Stats_NatHistTeam")));
            list.add(FSApp.userManager.userStats.nationalHistoryStats);
        }

        if (FSApp.userManager.userStats.clubHistoryStats.size() > 0) {
            list.add(new CSVContainer("1," + LanguageHelper.get("Stats_ClubHistory")));
            list.addAll(FSApp.userManager.userStats.clubHistoryStats);
        }

        list.add(new CSVContainer("0," + LanguageHelper.get("Stats_HeaderGame")));
        list.addAll(SortHelper.sortStatByDisplayName(FSApp.userManager.userStats.getGroup(StatType.STAT_GAME)));

        list.add(new CSVContainer("0," + LanguageHelper.get("Stats_HeaderMoney")));
        list.addAll(SortHelper.sortStatByDisplayName(FSApp.userManager.userStats.getGroup(StatType.STAT_MONEY)));

        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Plays beep 0 before closing the screen.
                SoundPoolPlayer.playBeep(this, 0);
                finish();
                break;
        }
    }
}
