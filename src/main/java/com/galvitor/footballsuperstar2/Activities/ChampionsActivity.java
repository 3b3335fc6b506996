/*
 * Screen listing past champions and runners-up for one competition, chosen by the leagueType,
 * leagueName and countryCode extras of the starting intent. onCreate reads the extras, sets the
 * title, builds the list and then fetches the records from FSApp.userManager.userStats, showing a
 * no-data label in place of the list when there are none. For the international type, whether the
 * game data marks the current year as a World Cup or Euros year decides both the title and the
 * flags given to the adapter.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.ChampionsAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatChampion;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.RightSlideItemAnimator;

import java.util.ArrayList;

public class ChampionsActivity extends BaseActivity {

    private RecyclerView table;
    private FSButton btnBack;
    private TextView lblTitle;
    private TextView lblNoData;
    private String leagueName;
    private LeagueType leagueType;
    private String countryCode;

    private ArrayList<StatChampion> champions = new ArrayList<>();
    private ChampionsAdapter adapter;

    /**
     * Saving on background and resetting on foreground are always opposites, both driven by
     * GameFactory.isOkToSave.
     */
    @Override
    public boolean isSaveOnBackground()
    {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground()
    {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champions);

        table = (RecyclerView) findViewById(R.id.table);
        btnBack = (FSButton) findViewById(R.id.btnBack);
        lblNoData = (TextView) findViewById(R.id.lblNoData);
        lblTitle = (TextView) findViewById(R.id.lblTitle);

        btnBack.setText(LanguageHelper.get("MiscBack"));

        ((TextView) findViewById(R.id.lblTitleYear)).setText(LanguageHelper.get("MiscYear"));
        ((TextView) findViewById(R.id.lblTitleChampion)).setText(LanguageHelper.get("Champion_TitleChampion"));
        ((TextView) findViewById(R.id.lblTitleRunnerUp)).setText(LanguageHelper.get("Champion_TitleRunnerUp"));
        ((TextView) findViewById(R.id.lblNoData)).setText(LanguageHelper.get("Champion_TitleNoData"));
        ((TextView) findViewById(R.id.lblTitleYear)).setText(LanguageHelper.get("MiscYear"));

        btnBack.setCustomClickListener(view1 -> finish());

        // leagueType must be read before getTitle and initRecyclerView, because both depend on it.
        leagueType = (LeagueType) this.getIntent().getSerializableExtra("leagueType");
        leagueName = this.getIntent().getStringExtra("leagueName");
        countryCode = this.getIntent().getStringExtra("countryCode");
        lblTitle.setText(getTitle(leagueType));
        initRecyclerView();
        // The adapter was built around the empty initial list. The fetched list replaces the field
        // here and is handed to the adapter through setDataSet together with leagueType.
        champions = FSApp.userManager.userStats.getChampions(leagueType, countryCode, leagueName, false, true);
        // An empty result hides the table and shows lblNoData; any other result does the reverse.
        boolean noData = champions.size() == 0;
        table.setVisibility(noData ? View.GONE : View.VISIBLE);
        lblNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        table.smoothScrollToPosition(0);
        adapter.setDataSet(champions, leagueType);
    }

    private void initRecyclerView()
    {
        // Both flags are false for every league type other than international; for international,
        // both come from the current game year.
        boolean isWorldCup = leagueType == LeagueType.LEAGUE_TYPE_INTERNATIONAL && FSApp.userManager.gameData.isWorldCupYear();
        boolean isEuros = leagueType == LeagueType.LEAGUE_TYPE_INTERNATIONAL && FSApp.userManager.gameData.isEurosYear();
        adapter = new ChampionsAdapter(champions, this, isWorldCup, isEuros);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(layoutManager);
        table.setItemAnimator(new RightSlideItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);
    }

    /**
     * Domestic leagues use the name passed in the intent, and the continental cups use localized
     * names. For international, the World Cup check wins when both year tests hold. An empty title
     * results when neither test holds, and for any other type.
     */
    public String getTitle(LeagueType leagueType) {
        switch (leagueType) {
            case LEAGUE_TYPE_DOMESTIC:
                return leagueName;
            case LEAGUE_TYPE_CHAMPS_LEAGUE:
                return LanguageHelper.get("CL_Name");
            case LEAGUE_TYPE_EUROPA_LEAGUE:
                return LanguageHelper.get("EL_Name");
            case LEAGUE_TYPE_INTERNATIONAL:
                boolean isWorldCupYear = (FSApp.userManager.gameData.isWorldCupYear());
                if (isWorldCupYear) {
                    return LanguageHelper.get("WC_Name");
                }

                boolean isEurosYear = (FSApp.userManager.gameData.isEurosYear());
                if (isEurosYear) {
                    return LanguageHelper.get("Euros_Name");
                }
                return "";
            default:
                return "";
        }
    }
}
