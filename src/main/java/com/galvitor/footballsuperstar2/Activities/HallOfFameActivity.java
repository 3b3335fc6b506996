/*
 * Shows the hall of fame as a vertical list of entries from HallOfFameHandler, under localized
 * column headers and a back button that closes the screen. It also asks BaseActivity to show the
 * hall-of-fame help panel.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.HallOfFameAdapter;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

public class HallOfFameActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    HallOfFameAdapter adapter;
    FSButton btnBack;
    TextView lblHead1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_of_fame);

        mRecyclerView = findViewById(R.id.rvTable);
        btnBack = findViewById(R.id.btnBack);

        TextView title = findViewById(R.id.titleBar);
        title.setText(LanguageHelper.get("HallOfFame_Title"));

        btnBack.setText(LanguageHelper.get("MiscBack"));
        TextView lblHead0 = findViewById(R.id.lblHead0);
        lblHead0.setText(LanguageHelper.get("BuildChar_Position"));
        TextView lblHead1 = findViewById(R.id.lblHead1);
        // The second column holds both name parts, joined as "first name / surname" from their
        // localized labels.
        lblHead1.setText(String.format("%s / %s",LanguageHelper.get("BuildChar_FirstName"), LanguageHelper.get("BuildChar_Surname")));
        TextView lblHead2 = findViewById(R.id.lblHead2);
        lblHead2.setText(LanguageHelper.get("League_TitleTeam"));
        TextView lblHead3 = findViewById(R.id.lblHead3);
        lblHead3.setText(LanguageHelper.get("Career_StartingRep"));

        reloadData();

        btnBack.setCustomClickListener(view -> finish());

        displayHelpPanel(GameGlobals.HELP_POPUP_HALL_OF_FAME);
    }

    private void reloadData() {
        // Each call builds a new adapter from the handler's entries for argument 0, so calling it
        // again replaces the whole list.
        adapter = new HallOfFameAdapter(HallOfFameHandler.getInstance().getEntries(0), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes won't alter its own size, which lets it skip a
        // full relayout on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }
}
