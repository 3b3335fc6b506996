/*
 * Builds a tappable list of every ability, lets the player toggle rows up to a cap, and hands the
 * chosen keys back to the caller. onCreate fills abilities, fixes maxSelected, then wires the
 * RecyclerView and shows the counter. The click handler, the counter and the Next check all read
 * the one selected list, which is also given to the adapter. selected keeps tap order, so the
 * returned keys come out in the order rows were chosen, not in list order.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.AbilitySelectAdapter;
import com.galvitor.footballsuperstar2.Models.AbilitySelectModel;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

/**
 * Character-creation picker for the abilities that get a practise promotion. Exactly as many as
 * the career's practise stars must be chosen; Next returns their keys joined by "," under
 * "result", Back returns nothing.
 */
public class AbilitySelectActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    /**
     * Every key from listAllAbilityKeys(false, false), in that order; a row position from the
     * adapter is an index into this list.
     */
    private final ArrayList<AbilitySelectModel> abilities = new ArrayList<>();
    /**
     * Changed only by the row click handler, and each change is followed by a redraw of that row
     * and a counter refresh, so adapter, counter and Next stay in step.
     */
    private final ArrayList<AbilitySelectModel> selected = new ArrayList<>();
    private AbilitySelectAdapter adapter;
    private TextView selectedCounter;
    private int maxSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_select);

        ((TextView) findViewById(R.id.tvTitle)).setText(LanguageHelper.get("BuildChar_Abilities"));
        FSButton btnBack = (FSButton) findViewById(R.id.btnBack);
        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(this);
        FSButton btnNext = (FSButton) findViewById(R.id.btnNext);
        btnNext.setText(LanguageHelper.get("MiscNext"));
        btnNext.setCustomClickListener(this);
        selectedCounter = (TextView) findViewById(R.id.selectedCounter);

        for (String key : UserAbilities.listAllAbilityKeys(false, false)) {
            abilities.add(new AbilitySelectModel(key, UserAbilities.getAbilityDisplayName(key), UserAbilities.getAbilityDisplayDesc(key)));
        }
        // The cap is also the exact count Next requires. With 3 practise stars and 20 abilities it
        // is 3; with 25 stars it drops to 20 so the counter can still be filled; with 0 stars no
        // row can be chosen and Next finishes at once with no keys.
        maxSelected = Math.min(CareerAbilityHandler.getInstance().getPractiseStars(), abilities.size());

        initRecyclerView();
        // Needs selectedCounter and maxSelected set above; before any tap it shows, for example,
        // "0 / 3".
        refreshCounter();
    }

    private void initRecyclerView() {
        adapter = new AbilitySelectAdapter(abilities, this);
        adapter.setSelectedDataSet(selected);

        RecyclerView rvAblity = (RecyclerView) findViewById(R.id.rvAblity);
        rvAblity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAblity.setItemAnimator(new DefaultItemAnimator());
        rvAblity.setHasFixedSize(true);
        rvAblity.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> {
            // The same list was given to the adapter, so position maps to the row that was tapped.
            AbilitySelectModel ability = abilities.get(position);
            // A tap on a chosen row unchooses it; a new choice beyond the limit is refused.
            if (selected.contains(ability)) {
                selected.remove(ability);
            } else if (selected.size() < maxSelected) {
                selected.add(ability);
            } else {
                // Cap reached: beep with 1 instead of 0 and return early, skipping the redraw and
                // counter refresh because nothing changed.
                SoundPoolPlayer.playBeep(AbilitySelectActivity.this, 1);
                return;
            }
            SoundPoolPlayer.playBeep(AbilitySelectActivity.this, 0);
            // Only the tapped row is rebound, so its chosen state shows without redrawing the
            // whole list.
            adapter.notifyItemChanged(position);
            refreshCounter();
        });
    }

    private void refreshCounter() {
        selectedCounter.setText(selected.size() + " / " + maxSelected);
    }

    @Override
    public void onCustomClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        } else if (view.getId() == R.id.btnNext) {
            // Next does nothing until the counter is full; FSButton beeps either way.
            if (selected.size() < maxSelected) {
                return;
            }
            // Keys follow the order of selected, that is, tap order.
            ArrayList<String> keys = new ArrayList<>();
            for (AbilitySelectModel ability : selected) {
                keys.add(ability.getKey());
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", TextUtils.join(",", keys));
            // RESULT_OK is set only on this path; Back finishes without setResult, so the caller
            // gets the default cancelled result and no extra.
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }
}
