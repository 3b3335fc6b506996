/*
 * Shows one team's detail screen: the team passed in the intent's "team" extra, its name and logo,
 * a list of its players plus its manager, and buttons that open goal scorers, fixtures and the
 * league table. onCreate reads the extras and wires the buttons, then reloadPlayers attaches the
 * adapter once and refreshTeam fills it. Each sort-button tap advances curSortIndex and calls
 * refreshTeam again, which rebuilds and re-sorts the list. getLeagueForGivenTeam supplies both the
 * position shown on the league button and the check onCustomClick makes before opening the league
 * screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.TeamsAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Interfaces.TeamSortType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class TeamActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    private Team team;
    private TextView tvTeam;
    private ImageView tvLogo;
    private FSButton btnBack;
    private Button btnSort;
    private FSButton btnLeague;
    private RecyclerView mRecyclerView;
    private TeamsAdapter adapter;
    private ArrayList<FootyPlayer> squad = new ArrayList<>();
    private FSButton btnGoalScorers;
    private FSButton btnTeamFixtures;
    private TeamSortType sortType = TeamSortType.SORT_POS;
    private String rank = "";
    private int curSortIndex = 0;

    /**
     * Saving on background and resetting on foreground are exact opposites, both decided by
     * GameFactory.isOkToSave(): the screen is either saved or reset, never both.
     */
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

        // Returning before setContentView leaves the screen without a layout and every view field
        // null, which is the same case isResetOnForeground reports as true.
        if(!GameFactory.isOkToSave())
            return;

        setContentView(R.layout.activity_team);

        // Requires the launching intent to carry a Team under "team"; if the intent has no extras
        // bundle, getExtras() returns null and this line throws.
        team = (Team) getIntent().getExtras().getSerializable("team");
        rank = getIntent().getStringExtra("rank");

        tvLogo = findViewById(R.id.tvLogo);
        tvTeam = findViewById(R.id.tvTeam);
        btnSort = findViewById(R.id.btnSort);
        mRecyclerView = findViewById(R.id.rvTeams);
        btnGoalScorers = findViewById(R.id.btnGoalScorers);
        btnTeamFixtures = findViewById(R.id.btnTeamFixtures);
        btnLeague = findViewById(R.id.btnLeague);
        btnBack = findViewById(R.id.btnBack);

        btnBack.setText(LanguageHelper.get("MiscBack"));
        // This starting label matches curSortIndex 0, and refreshTeam sets the same text again
        // when it first runs.
        btnSort.setText(LanguageHelper.get("Team_SortPos"));
        btnGoalScorers.setText(LanguageHelper.get("MiscGoalScorers"));
        btnTeamFixtures.setText(LanguageHelper.get("MiscTeamFixtures"));
        btnLeague.setText(LanguageHelper.get("MiscLeague"));

        // btnSort is a plain Button and gets its own listener below; only these four FSButtons are
        // routed into onCustomClick.
        btnBack.setCustomClickListener(this);
        btnGoalScorers.setCustomClickListener(this);
        btnTeamFixtures.setCustomClickListener(this);
        btnLeague.setCustomClickListener(this);

        tvTeam.setText(team.teamName);
        tvLogo.setImageDrawable(team.getLogo());

        // Replaces the label set a few lines above with the combined goal scorers/assists text.
        btnGoalScorers.setText(LanguageHelper.get("MiscGoalScorers")+"/"+LanguageHelper.get("MiscGoalAssists"));
        refreshLeagueButton();

        btnSort.setOnClickListener(v -> {
            SoundPoolPlayer.playBeep(TeamActivity.this, 0);
            // Cycles 0→1→2→3→0, which getSortType maps to position, name, reputation and value;
            // from 3, (3+1)%4 gives 0 and the order returns to position.
            curSortIndex = (curSortIndex+1)%4;
            refreshTeam(team);
        });

        reloadPlayers();
    }

    /**
     * National sides use their World Cup group if World Cup groups exist, otherwise their Euros
     * group, otherwise null; club sides always return their own league field.
     */
    private AbstractLeague getLeagueForGivenTeam() {
        if(team.isNationalSide()) {
            if(FSApp.userManager.gameData.worldCup.isGroupsAvailable()) {
                return FSApp.userManager.gameData.worldCup.getGroupForTeam(team);
            }
            else if(FSApp.userManager.gameData.euros.isGroupsAvailable()) {
                return FSApp.userManager.gameData.euros.getGroupForTeam(team);
            }

            return null;
        }
        else {
            return team.league;
        }
    }

    /**
     * Builds the label as white league text followed by a smaller light-gray " (position)" suffix,
     * and falls back to the plain label when there is no league.
     */
    private void refreshLeagueButton() {
        AbstractLeague league = getLeagueForGivenTeam();
        if(league == null) {
            btnLeague.setText(LanguageHelper.get("MiscLeague"));
            return;
        }

        // The +1 changes the value from getLeaguePositionForTeam into the number shown, so a
        // returned 0 is passed on as Helper.suffix(1).
        int position = league.getLeaguePositionForTeam(team)+1;

        Spannable spannable = new SpannableString(LanguageHelper.get("MiscLeague"));
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btnLeague.setText(spannable);

        Spannable spannable2 = new SpannableString(" ("+ Helper.suffix(position)+")");
        spannable2.setSpan(new ForegroundColorSpan(getColor(R.color.lightGray)), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // At 0.80, the suffix is drawn at 80% of the button's text size.
        spannable2.setSpan(new RelativeSizeSpan(0.80f), 0,spannable2.length(), 0);

        // append keeps the white span set by setText, so each part keeps its own colour and size.
        btnLeague.append(spannable2);
    }

    /**
     * The adapter starts with the empty squad list; refreshTeam at the end supplies the first
     * sorted data.
     */
    private void reloadPlayers() {
        adapter = new TeamsAdapter(squad, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        refreshTeam(team);
    }

    /**
     * Any index other than 1, 2 or 3 falls to position order, which covers the starting value of
     * 0.
     */
    private TeamSortType getSortType() {
        switch(curSortIndex) {
            case 1:
                return TeamSortType.SORT_NAME;
            case 2:
                return TeamSortType.SORT_REP;
            case 3:
                return TeamSortType.SORT_VALUE;
            default:
                return TeamSortType.SORT_POS;
        }
    }

    /**
     * Builds a fresh list on every call, so each sort starts from the team's current players, with
     * the manager appended and sorted alongside them; callers pass the team field.
     */
    private void refreshTeam(Team team) {
        ArrayList<FootyPlayer> list = new ArrayList<>();
        list.addAll(team.getPlayers());
        list.add(team.getManager());

        switch(getSortType()) {
            case SORT_NAME:
                btnSort.setText(LanguageHelper.get("Team_SortName"));
                // squad is replaced by the list the sorter returns, and the adapter is given that
                // new list below.
                squad = SortHelper.sortPlayerBySurname(list);
                break;
            case SORT_REP:
                btnSort.setText(LanguageHelper.get("Team_SortRep"));
                squad = SortHelper.sortFootyPlayerByReputation(list);
                break;
            case SORT_VALUE:
                btnSort.setText(LanguageHelper.get("Team_SortValue"));
                squad = SortHelper.sortFootyPlayerByValue(list);
                break;
            default:
                btnSort.setText(LanguageHelper.get("Team_SortPos"));
                squad = SortHelper.sortFootyPlayerByRole(list);
                break;
        }

        adapter.setDataSet(squad);
        // Redraws the whole list after the sorted data is swapped in.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCustomClick(View v) {
        Intent intent;

        // btnSort never reaches here because it uses an ordinary click listener.
        switch(v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnGoalScorers:
                intent = new Intent(TeamActivity.this, GoalScorersActivity.class);
                intent.putExtra("league", team.league);
                intent.putExtra("team", team);
                startActivity(intent);
                break;
            case R.id.btnLeague:
                // Uses the same lookup as refreshLeagueButton; with no league it shows a notice
                // whose handlers do nothing, and the screen stays open.
                if(getLeagueForGivenTeam() == null) {
                    displayDialog(LanguageHelper.get("Team_LeagueNotAv"), false, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                            // pressed OK.
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                    return;
                }

                intent = new Intent(TeamActivity.this, LeagueActivity.class);
                // LeagueActivity receives only a league type, international for national sides and
                // domestic otherwise, and no league object.
                intent.putExtra("preferedLeagueType", team.isNationalSide() ? LeagueType.LEAGUE_TYPE_INTERNATIONAL : LeagueType.LEAGUE_TYPE_DOMESTIC);
                startActivity(intent);
                break;
            case R.id.btnTeamFixtures:
                intent = new Intent(TeamActivity.this, FixturesActivity.class);
                // Fixtures are fetched when the button is tapped, and the title joins the team
                // name, a localized label and the current season date.
                intent.putExtra("fixtures", FSApp.userManager.gameData.getFixturesForTeam(team));
                intent.putExtra("title", team.teamName+" "+ LanguageHelper.get("MiscSeasonFixtures")+" "+FSApp.userManager.userSeason.getSeasonDate());
                startActivity(intent);
                break;
        }
    }
}
