/*
 * Shows a ranked list of the players who have scored or assisted in one competition, taken either
 * from a single team or from every team in the league passed in the launch intent. Each button
 * press goes through refreshData, which does four things. It gathers the players with a positive
 * count for the chosen competition and stat, and sorts them through SortHelper. It then hands the
 * result to the adapter and updates the title and the highlighted buttons. The fields sortMode and
 * displayMode keep the previous selection so that the button helpers can skip redrawing when
 * nothing changed, so refreshData assigns them only after those helpers have run.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.GoalScorerAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSSlideAnimView;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoalScorersActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleBar;
    private RecyclerView mRecyclerView;
    private TextView tvEmptyView;
    private FSButton btnBack;
    private FSSlideAnimView btnSortLeague, btnSortCup, btnChamps, btnEuropa, btnInternational, btnGoals, btnAssists;
    private AbstractLeague league;
    /**
     * When team is non-null it takes precedence over league for both the player pool and the
     * title, but league alone still decides the default sort mode.
     */
    private Team team;

    /**
     * Replaced rather than mutated on each refresh; the adapter receives each new list through
     * setDataSet.
     */
    private ArrayList<FootyPlayer> sortedPlayers = new ArrayList<>();
    /**
     * Competition index: 0 domestic league, 1 domestic cup, 2 Europa League, 3 Champions League, 4
     * international. It stays -1 until the first refreshData, so that first call always differs
     * from it and lights a button.
     */
    private int sortMode = -1;
    /**
     * Either DISPLAY_MODE_GOALS or DISPLAY_MODE_ASSISTS once the first refresh has run; -1 before
     * that, so the first refreshButtons call never skips.
     */
    private int displayMode = -1;

    private GoalScorerAdapter adapter;

    public static final int DISPLAY_MODE_GOALS = 0;
    public static final int DISPLAY_MODE_ASSISTS = 1;

    private static final int _weeksPlayed = 0;

    @Override
    public boolean isSaveOnBackground() {
        // Both flags come from the same GameFactory check, so exactly one of the two is true at
        // any moment.
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the game is not in a savable state, onCreate stops right after super, and the
        // layout, views, listeners and adapter are never set up.
        if(isResetOnForeground())
            return;

        setContentView(R.layout.activity_goal_scorers);
        titleBar = (TextView)findViewById(R.id.titleBar);
        mRecyclerView = (RecyclerView)findViewById(R.id.rvGoalScorers);
        btnBack = (FSButton)findViewById(R.id.btnBack);
        tvEmptyView = (TextView)findViewById(R.id.tvEmptyView);
        btnSortLeague = (FSSlideAnimView) findViewById(R.id.btnSortLeague);
        btnSortCup = (FSSlideAnimView) findViewById(R.id.btnSortCup);
        btnChamps = (FSSlideAnimView) findViewById(R.id.btnChamps);
        btnEuropa = (FSSlideAnimView)findViewById(R.id.btnEuropa);
        btnInternational = (FSSlideAnimView)findViewById(R.id.btnInternational);
        btnGoals = (FSSlideAnimView)findViewById(R.id.btnGoals);
        btnAssists = (FSSlideAnimView)findViewById(R.id.btnAssists);

        titleBar.setText(LanguageHelper.get("MiscGoalScorers"));
        ((TextView)findViewById(R.id.lblLeague)).setText(LanguageHelper.get("GoalScore_LeagueShort"));
        ((TextView)findViewById(R.id.lblCup)).setText(LanguageHelper.get("GoalScore_CupShort"));
        ((TextView)findViewById(R.id.lblEuropa)).setText(LanguageHelper.get("GoalScore_EuropaShort"));
        ((TextView)findViewById(R.id.lblChamps)).setText(LanguageHelper.get("GoalScore_ChampsShort"));
        ((TextView)findViewById(R.id.lblInternational)).setText(LanguageHelper.get("GoalScore_InternationalShort"));
        tvEmptyView.setText(LanguageHelper.get("GoalScore_None"));
        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnGoals.setText(LanguageHelper.get("MiscGoalScorers"));
        btnAssists.setText(LanguageHelper.get("MiscGoalAssists"));

        btnSortLeague.setOnClickListener(this);
        btnSortCup.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnChamps.setOnClickListener(this);
        btnEuropa.setOnClickListener(this);
        btnInternational.setOnClickListener(this);
        btnGoals.setOnClickListener(this);
        btnAssists.setOnClickListener(this);

        // The intent must carry an extras bundle; a missing key yields null, and in that case
        // every league type check below is false.
        league = (AbstractLeague)getIntent().getExtras().getSerializable("league");
        team = (Team)getIntent().getExtras().getSerializable("team");

        btnSortLeague.setParam(10, 0);
        btnSortCup.setParam(10, 0);
        btnChamps.setParam(10, 0);
        btnEuropa.setParam(10, 0);
        btnInternational.setParam(10, 0);

        // The adapter has to exist before refreshData, which pushes the first list into it.
        initRecyclerView();

        // The first refresh always shows goals, with the competition chosen from the league's
        // type.
        refreshData(getDefaultSortMode(), DISPLAY_MODE_GOALS);

    }

    private void initRecyclerView() {

        // The adapter starts on the empty list and the -1 modes; refreshData replaces both
        // immediately afterwards.
        adapter = new GoalScorerAdapter(sortedPlayers, this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setDataSet(sortedPlayers, sortMode, displayMode);

    }

    private void refreshData(int newSortMode, int newDisplayMode) {

        sortedPlayers = getPlayers(newSortMode, newDisplayMode);
        adapter.setDataSet(sortedPlayers, newSortMode, newDisplayMode);
        // Order matters here: refreshButtons and refreshButtonsByMode compare against the previous
        // displayMode and sortMode, so those fields are assigned only after both calls.
        refreshButtons(newDisplayMode);
        refreshTitle(newDisplayMode);
        refreshButtonsByMode(newSortMode);
        displayMode = newDisplayMode;
        sortMode = newSortMode;
        // The empty-state label appears only when no player in the pool has a positive count for
        // the selected stat.
        tvEmptyView.setVisibility(sortedPlayers.size() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * A single team is wrapped in a one-element list so the same filter serves both cases. A
     * league of none of the five recognised types leaves the pool empty, and the screen then shows
     * the empty label.
     */
    private ArrayList<FootyPlayer> getPlayers(int _sortMode, int _displayMode) {

        ArrayList<FootyPlayer> players = new ArrayList<>();
        if(team != null) {
            players = filterForSortMode(_sortMode, _displayMode, Arrays.asList(team));
        } else {
            if (isDomesticLeague()) {
                players = filterForSortMode(_sortMode, _displayMode, league.getTeams());
            } else if (isEuropaLeague()) {
                players = filterForSortMode(_sortMode, _displayMode, FSApp.userManager.gameData.europaLeague.getAllParticipatedTeams(false));
            } else if (isChampLeague()) {
                players = filterForSortMode(_sortMode, _displayMode, FSApp.userManager.gameData.champsLeague.getAllParticipatedTeams(false));
            } else if (isWorldCup()) {
                players = filterForSortMode(_sortMode, _displayMode, FSApp.userManager.gameData.worldCup.getAllParticipatedTeams());
            } else if (isEuros()) {
                players = filterForSortMode(_sortMode, _displayMode, FSApp.userManager.gameData.euros.getAllParticipatedTeams());
            }
        }

        return getSortedPlayers(players, _sortMode, _displayMode);

    }

    /**
     * Keeps each player whose count for the chosen competition and stat is above zero, walking the
     * teams in order and each team's players in order. An unrecognised sort or display mode yields
     * an empty list. Example: display 1 with sort 3 keeps only players whose
     * statAssistsChampsLeague is 1 or more.
     */
    private ArrayList<FootyPlayer> filterForSortMode(int _sortMode, int _displayMode, List<Team> teams) {

        ArrayList<FootyPlayer> players = new ArrayList<>();
        if(_displayMode == DISPLAY_MODE_GOALS) {
            if (_sortMode == 0) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statGoalsDomesticLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 1) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statGoalsDomesticCup > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 2) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statGoalsEuropaLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 3) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statGoalsChampsLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 4) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statGoalsInternational > 0) {
                            players.add(p);
                        }
                    }
                }
            }
        } else if(_displayMode == DISPLAY_MODE_ASSISTS) {
            if (_sortMode == 0) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statAssistsDomesticLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 1) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statAssistsDomesticCup > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 2) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statAssistsEuropaLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 3) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statAssistsChampsLeague > 0) {
                            players.add(p);
                        }
                    }
                }
            } else if (_sortMode == 4) {
                for (Team t : teams) {
                    for (FootyPlayer p : t.getPlayers()) {
                        if (p.statAssistsInternational > 0) {
                            players.add(p);
                        }
                    }
                }
            }
        }


        return players;

    }

    /**
     * Picks the SortHelper method that matches the same competition index. Any sort value outside
     * 0 to 4 falls through default to the domestic league order. A display mode other than the two
     * constants returns null, but every caller here passes GOALS or ASSISTS.
     */
    private ArrayList<FootyPlayer> getSortedPlayers(ArrayList<FootyPlayer> players, int _sortMode, int _displayMode) {

        if(_displayMode == DISPLAY_MODE_GOALS) {
            switch (_sortMode) {
                case 0:
                default:
                    return SortHelper.sortPlayersByDomesticLeagueGoals(players);
                case 1:
                    return SortHelper.sortPlayersByDomesticCupGoals(players);
                case 2:
                    return SortHelper.sortPlayersByEuropaLeagueGoals(players);
                case 3:
                    return SortHelper.sortPlayersByChampsLeagueGoals(players);
                case 4:
                    return SortHelper.sortPlayersByInternationalGoals(players);
            }
        } else if(_displayMode == DISPLAY_MODE_ASSISTS) {
            switch (_sortMode) {
                case 0:
                default:
                    return SortHelper.sortPlayersByDomesticLeagueAssists(players);
                case 1:
                    return SortHelper.sortPlayersByDomesticCupAssists(players);
                case 2:
                    return SortHelper.sortPlayersByEuropaLeagueAssists(players);
                case 3:
                    return SortHelper.sortPlayersByChampsLeagueAssists(players);
                case 4:
                    return SortHelper.sortPlayersByInternationalAssists(players);
            }
        }

        return null;

    }

    /**
     * Lights the button for the new competition and dims the other four, returning early when the
     * selection is unchanged. On the first call sortMode is still -1, so the default button always
     * animates. Values outside 0 to 4 light the league button.
     */
    private void refreshButtonsByMode(int _sortMode) {

        if(sortMode == _sortMode) {
            return;
        }

        switch(_sortMode) {
            case 0:
            default:
                btnSortLeague.showAnimation();
                btnSortCup.hideAnimation();
                btnEuropa.hideAnimation();
                btnChamps.hideAnimation();
                btnInternational.hideAnimation();
                break;
            case 1:
                btnSortLeague.hideAnimation();
                btnSortCup.showAnimation();
                btnEuropa.hideAnimation();
                btnChamps.hideAnimation();
                btnInternational.hideAnimation();
                break;
            case 2:
                btnSortLeague.hideAnimation();
                btnSortCup.hideAnimation();
                btnEuropa.showAnimation();
                btnChamps.hideAnimation();
                btnInternational.hideAnimation();
                break;
            case 3:
                btnSortLeague.hideAnimation();
                btnSortCup.hideAnimation();
                btnEuropa.hideAnimation();
                btnChamps.showAnimation();
                btnInternational.hideAnimation();
                break;
            case 4:
                btnSortLeague.hideAnimation();
                btnSortCup.hideAnimation();
                btnEuropa.hideAnimation();
                btnChamps.hideAnimation();
                btnInternational.showAnimation();
                break;


        }



    }

    private void refreshTitle(int _newDisplayMode) {

        // Any mode other than GOALS is labelled as assists.
        String subtitle = LanguageHelper.get(_newDisplayMode == DISPLAY_MODE_GOALS ? "MiscGoalScorers" : "MiscGoalAssists");

        // Titles for a team and for club competitions are the name, the subtitle and the season
        // date joined by spaces. World Cup and Euros titles instead switch between finals and
        // qualifying wording and leave out the date.
        if(team != null) {
            titleBar.setText(team.teamName +" "+subtitle+" "+ FSApp.userManager.userSeason.getSeasonDate());
        } else {
            if (isDomesticLeague()) {
                titleBar.setText(league.name+" "+subtitle+" "+FSApp.userManager.userSeason.getSeasonDate());
            } else if (isEuropaLeague()) {
                titleBar.setText(LanguageHelper.get("EL_Name")+" "+subtitle+" "+FSApp.userManager.userSeason.getSeasonDate());
            } else if (isChampLeague()) {
                titleBar.setText(LanguageHelper.get("CL_Name")+" "+subtitle+" "+FSApp.userManager.userSeason.getSeasonDate());
            } else if (isWorldCup()) {
                String msg = LanguageHelper.get(FSApp.userManager.gameData.worldCup.isFinalsUnderway() ? "WC_FinalMsgTitle" : "WC_StartQualifyTitle");
                titleBar.setText(msg+" "+subtitle);
            } else if (isEuros()) {
                String msg = LanguageHelper.get(FSApp.userManager.gameData.euros.isFinalsUnderway() ? "Euros_FinalMsgTitle" : "Euros_StartQualifyTitle");
                titleBar.setText(msg+" "+subtitle);
            }
        }



    }

    /**
     * Maps the league type to its competition: Europa 2, Champions 3, and both World Cup and Euros
     * 4. The team is ignored, so a team screen opened without a recognised league starts on the
     * domestic league, 0.
     */
    private int getDefaultSortMode() {
        if (isDomesticLeague()) {
            return 0;
        } else if (isEuropaLeague()) {
            return 2;
        } else if (isChampLeague()) {
            return 3;
        } else if (isWorldCup()) {
            return 4;
        } else if (isEuros()) {
            return 4;
        }

        return 0;

    }

    private boolean isDomesticLeague() {
        // Each of these type checks is false for a null league, because instanceof is false for
        // null.
        return (league instanceof DomesticLeague);
    }

    private boolean isChampLeague() {
        return (league instanceof ChampsLeagueGroup);
    }

    private boolean isEuropaLeague() {
        return (league instanceof EuropaLeagueGroup);
    }

    private boolean isWorldCup() {
        return (league instanceof AbstractWorldCupGroup);
    }

    private boolean isEuros() {
        return (league instanceof AbstractEurosGroup);
    }
    
    private void refreshButtons(int newDisplayMode) {

        // Skips the goals and assists highlight when the display mode has not changed; only a real
        // switch animates the two buttons.
        if(displayMode == newDisplayMode) {
            return;
        }

        if(newDisplayMode == DISPLAY_MODE_GOALS) {

            btnGoals.showAnimation();
            btnAssists.hideAnimation();

        } else if(newDisplayMode == DISPLAY_MODE_ASSISTS) {

            btnGoals.hideAnimation();
            btnAssists.showAnimation();

        }
        
    }

    @Override
    public void onClick(View view) {

        // Competition buttons keep the current stat, and the goals and assists buttons keep the
        // current competition. Example: on Champions League goals (3, 0), tapping assists calls
        // refreshData(3, 1). That lists the players with Champions League assists and toggles only
        // the goals and assists highlight, because sortMode is unchanged.
        switch (view.getId()) {
            case R.id.btnAssists:
                refreshData(sortMode, DISPLAY_MODE_ASSISTS);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnChamps:
                refreshData(3, displayMode);
                break;
            case R.id.btnEuropa:
                refreshData(2, displayMode);
                break;
            case R.id.btnGoals:
                refreshData(sortMode, DISPLAY_MODE_GOALS);
                break;
            case R.id.btnInternational:
                refreshData(4, displayMode);
                break;
            case R.id.btnSortCup:
                refreshData(1, displayMode);
                break;
            case R.id.btnSortLeague:
                refreshData(0, displayMode);
                break;
        }

    }
}
