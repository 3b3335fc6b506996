/*
 * Shows a standings table for one competition at a time, either a domestic league or a group from
 * the Champions League, Europa League, World Cup or Euros, and lets the user move between them.
 * The displayedLeague field is the shared state. The initial type from the intent, the region
 * picker result, the up and down arrows and the home button all end in refreshLeague, which stores
 * the new league, redraws the title and swaps the adapter's standings. The type checks on
 * displayedLeague then decide which title, fixtures list, neighbouring group and league type each
 * button uses.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.LeagueAdapter;
import com.galvitor.footballsuperstar2.Exceptions.SBException0;
import com.galvitor.footballsuperstar2.Exceptions.SBException1;
import com.galvitor.footballsuperstar2.Exceptions.SBException10;
import com.galvitor.footballsuperstar2.Exceptions.SBException11;
import com.galvitor.footballsuperstar2.Exceptions.SBException12;
import com.galvitor.footballsuperstar2.Exceptions.SBException13;
import com.galvitor.footballsuperstar2.Exceptions.SBException2;
import com.galvitor.footballsuperstar2.Exceptions.SBException3;
import com.galvitor.footballsuperstar2.Exceptions.SBException4;
import com.galvitor.footballsuperstar2.Exceptions.SBException5;
import com.galvitor.footballsuperstar2.Exceptions.SBException6;
import com.galvitor.footballsuperstar2.Exceptions.SBException7;
import com.galvitor.footballsuperstar2.Exceptions.SBException8;
import com.galvitor.footballsuperstar2.Exceptions.SBException9;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.LeagueType;
import com.galvitor.footballsuperstar2.Models.AbstractLeague;
import com.galvitor.footballsuperstar2.Models.DomesticLeague;
import com.galvitor.footballsuperstar2.Models.LeagueEntry;
import com.galvitor.footballsuperstar2.Models.Region;
import com.galvitor.footballsuperstar2.Models.Team;
import com.galvitor.footballsuperstar2.Other.domain.Footy.ChampsLeague.Group.ChampsLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.EuropaLeague.Group.EuropaLeagueGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros.Abstract.AbstractEurosGroup;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.WorldCup.Abstract.AbstractWorldCupGroup;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;

public class LeagueActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private TextView tvTitle;
    private ImageView imgFlag;

    /**
     * Competition currently shown. Every type check, title refresh and button handler reads this
     * field, so it must be set before the standings are drawn or any button acts on it.
     */
    private AbstractLeague displayedLeague;
    /**
     * League type requested by the launching intent. It is used once in onCreate to choose the
     * first league shown.
     */
    private LeagueType preferedLeagueType;
    private FSButton btnSeasonFixtures,btnDataEditor;
    private LeagueAdapter adapter;
    /**
     * Rows behind the adapter. refreshLeague replaces this list with the league's fresh standings
     * and hands the same list to the adapter, so positions in the row click listener index the
     * rows actually displayed.
     */
    private ArrayList<LeagueEntry> leagueStanding = new ArrayList<>();
    /**
     * Launcher for the region picker. Its callback turns the returned ID into a league to display.
     */
    ActivityResultLauncher<Intent> regionResultListener;

    /**
     * Registers the picker callback in the constructor because the Activity Result API requires
     * registration before the activity is started. On RESULT_OK the "result" extra is matched
     * against the three competition IDs in GameGlobals. Any other value is treated as a region ID,
     * and that region's first league is shown. The refresh scrolls, so the user's team row comes
     * into view when it is in the chosen table.
     */
    public LeagueActivity() {
        regionResultListener = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String regionID = data.getStringExtra("result");

                        if (regionID.equals(GameGlobals.REGION_SELECT_CHAMPS_LEAGUE)) {
                            displayedLeague = getDefaultLeague(LeagueType.LEAGUE_TYPE_CHAMPS_LEAGUE);
                        } //
                        else if (regionID.equals(GameGlobals.REGION_SELECT_EUROPA_LEAGUE)) {
                            displayedLeague = getDefaultLeague(LeagueType.LEAGUE_TYPE_EUROPA_LEAGUE);
                        } //
                        else if (regionID.equals(GameGlobals.REGION_SELECT_INTERNATIONAL)) {
                            displayedLeague = getDefaultLeague(LeagueType.LEAGUE_TYPE_INTERNATIONAL);
                        } //
                        else {
                            Region selectedRegion = FSApp.userManager.gameData.getRegion(regionID);
                            displayedLeague = selectedRegion.leagues.get(0);
                        }

                        refreshLeague(displayedLeague,true);
                    }
                });
    }

    /**
     * True exactly when GameFactory.isOkToSave() is true. isResetOnForeground below returns the
     * opposite, so the two answers never agree.
     */
    @Override
    public boolean isSaveOnBackground() {
        if (GameFactory.isOkToSave()) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean isResetOnForeground() {
        if (GameFactory.isOkToSave()) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When saving is not allowed, onCreate stops before the layout is inflated, leaving every
        // view field null and displayedLeague unset. onResume then skips its refresh because
        // displayedLeague is still null.
        if (!GameFactory.isOkToSave()) return;

        setContentView(R.layout.activity_league);

        // Read before any league is chosen, because the default-league lookup at the end of
        // onCreate depends on it.
        preferedLeagueType = (LeagueType) getIntent().getSerializableExtra("preferedLeagueType");
        mRecyclerView = findViewById(R.id.rvLeagues);
        imgFlag = findViewById(R.id.imgFlag);
        tvTitle = findViewById(R.id.tvTitle);
        // The field is assigned here. The local TextView of the same name declared further down
        // shadows it only inside onCreate, while refreshTitle writes through this field.
        btnSeasonFixtures = findViewById(R.id.btnSeasonFixtures);
        btnDataEditor = findViewById(R.id.btnDataEditor);
        btnDataEditor.setText(LanguageHelper.get("League_Editor"));

        TextView tvPos = findViewById(R.id.tvPos);
        tvPos.setText(LanguageHelper.get("League_TitlePositionShort"));

        TextView tvTeam = findViewById(R.id.tvTeam);
        tvTeam.setText(LanguageHelper.get("League_TitleTeam"));

        TextView tvForm = findViewById(R.id.tvForm);
        tvForm.setText(LanguageHelper.get("League_TitleForm"));

        TextView tvPlayed = findViewById(R.id.tvPlayed);
        tvPlayed.setText(LanguageHelper.get("League_TitlePlayedShort"));

        TextView tvWon = findViewById(R.id.tvWon);
        tvWon.setText(LanguageHelper.get("League_TitleWonShort"));

        TextView tvDrawn = findViewById(R.id.tvDrawn);
        tvDrawn.setText(LanguageHelper.get("League_TitleDrawnShort"));

        TextView tvLost = findViewById(R.id.tvLost);
        tvLost.setText(LanguageHelper.get("League_TitleLostShort"));

        TextView tvGoalFor = findViewById(R.id.tvGoalFor);
        tvGoalFor.setText(LanguageHelper.get("League_TitleGoalsForShort"));

        TextView tvGoalAgainst = findViewById(R.id.tvGoalAgainst);
        tvGoalAgainst.setText(LanguageHelper.get("League_TitleGoalsAgainstShort"));

        TextView tvGoalDiff = findViewById(R.id.tvGoalDiff);
        tvGoalDiff.setText(LanguageHelper.get("League_TitleGoalDiffShort"));

        TextView tvPoints = findViewById(R.id.tvPoints);
        tvPoints.setText(LanguageHelper.get("League_TitlePointsShort"));

        TextView btnBack = findViewById(R.id.btnBack);
        btnBack.setText(LanguageHelper.get("MiscBack"));

        TextView btnGoalScorers = findViewById(R.id.btnGoalScorers);
        btnGoalScorers.setText(LanguageHelper.get("MiscGoalScorers") + "/" + LanguageHelper.get("MiscGoalAssists"));

        TextView btnSeasonFixtures = findViewById(R.id.btnSeasonFixtures);
        btnSeasonFixtures.setText(LanguageHelper.get("MiscSeasonFixtures"));

        TextView btnChampions = findViewById(R.id.btnChampions);
        btnChampions.setText(LanguageHelper.get("League_Champions"));

        //set listeners
        findViewById(R.id.fmHome).setOnClickListener(this);
        // These views, together with fmHome above, all route to onClick, which dispatches on the
        // view ID.
        findViewById(R.id.fmSelectRegion).setOnClickListener(this);
        findViewById(R.id.fmUp).setOnClickListener(this);
        findViewById(R.id.fmDown).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnGoalScorers).setOnClickListener(this);
        findViewById(R.id.btnSeasonFixtures).setOnClickListener(this);
        findViewById(R.id.btnChampions).setOnClickListener(this);

        // The editor button uses its own custom click listener rather than onClick. The remote
        // config flag picks the target: with logo import allowed it opens the editor menu,
        // otherwise it goes straight to team selection.
        btnDataEditor.setCustomClickListener(view -> {
            Intent intent;
            if (FSApp.remoteConfigFactory.allowLogoImport) {
                intent = new Intent(LeagueActivity.this, EditorMenuActivity.class);
            } else {
                intent = new Intent(LeagueActivity.this,EditorTeamSelectActivity.class);
            }
            startActivity(intent);
        });

        // The adapter starts on the empty list and only gets real rows from refreshLeague at the
        // end of onCreate.
        adapter = new LeagueAdapter(leagueStanding, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // A row tap opens the team screen with the tapped team and its rank as an ordinal string.
        // Position 0 is sent as "1st" and position 10 as "11th".
        adapter.setItemClickListener((view, position) -> {
            SoundPoolPlayer.playBeep(LeagueActivity.this,0);

            LeagueEntry entry = leagueStanding.get(position);
            Team team = entry.getTeam();

            Intent intent = new Intent(LeagueActivity.this,TeamActivity.class);
            // The Team is passed whole as an extra, so its class must be storable in an Intent, as
            // Serializable or Parcelable.
            intent.putExtra("team",team);
            intent.putExtra("rank",ordinal_suffix_of((position+1)));
            startActivity(intent);
        });

        // On a fresh instance displayedLeague is null here, so the default follows the requested
        // league type.
        if (displayedLeague == null) {
            //get preferred league
            displayedLeague = getDefaultLeague(preferedLeagueType);
        }

        // No scrolling on first display. onResume, which runs right after onCreate, refreshes
        // again with scrolling towards the user's team.
        refreshLeague(displayedLeague,false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on each resume, whatever path onCreate took.
        displayHelpPanel(GameGlobals.HELP_POPUP_LEAGUES);

        //refresh my league with fresh standings
        if (displayedLeague != null) {
            // Re-reads getLeagueStandings every time the screen comes back to the front, so
            // changes made while other screens were open are picked up. The list then scrolls to
            // the user's team when it is present.
            refreshLeague(displayedLeague,true);
        }
    }

    /**
     * Picks the first competition to show for a league type, preferring the one that contains the
     * user's club or national team. Domestic: the user's team's league, else the favourite team's
     * league, else the first league of the first region. Champions League and Europa League: the
     * group holding the user's team, else group 0. International: the World Cup in a World Cup
     * year, else the Euros in a Euros year, each preferring the national team's group and falling
     * back to group 0. Any other year, or an unlisted type, returns null. A null type throws
     * NullPointerException from the enum switch.
     */
    private AbstractLeague getDefaultLeague(LeagueType preferedLeagueType) {

        switch (preferedLeagueType) {
            case LEAGUE_TYPE_DOMESTIC: {

                if (FSApp.userManager.userPlayer.team != null) {
                    return FSApp.userManager.userPlayer.team.league;
                } //

                Team fav = FSApp.userManager.userPlayer.getFavTeam();
                if (fav != null) {
                    return fav.league;
                }

                //get the first league in the game
                Region firstRegion = FSApp.userManager.gameData.getRegions().get(0);
                DomesticLeague league = firstRegion.leagues.get(0);
                return league;
            }
            case LEAGUE_TYPE_CHAMPS_LEAGUE:

                if (FSApp.userManager.userPlayer.team != null) {
                    ChampsLeagueGroup group = FSApp.userManager.gameData.champsLeague.getGroupForTeam(FSApp.userManager.userPlayer.team);

                    if (group != null) {
                        return group;
                    }
                }

                //get the first group
                ChampsLeagueGroup group = FSApp.userManager.gameData.champsLeague.getGroup(0);
                return group;

            case LEAGUE_TYPE_EUROPA_LEAGUE:

                if (FSApp.userManager.userPlayer.team != null) {
                    EuropaLeagueGroup euroGroup = FSApp.userManager.gameData.europaLeague.getGroupForTeam(FSApp.userManager.userPlayer.team);

                    if (euroGroup != null) {
                        return euroGroup;
                    }
                }

                //get the first group
                EuropaLeagueGroup europaGroup = FSApp.userManager.gameData.europaLeague.getGroup(0);
                return europaGroup;

            case LEAGUE_TYPE_INTERNATIONAL:

                // The World Cup is checked first, so a year reported as both uses the World Cup
                // groups.
                if (FSApp.userManager.gameData.isWorldCupYear()) {

                    AbstractWorldCupGroup myGroup = FSApp.userManager.gameData.worldCup.getGroupForTeam(FSApp.userManager.userPlayer.getNationalTeam());
                    if (myGroup != null) {
                        return myGroup;
                    }

                    return FSApp.userManager.gameData.worldCup.getGroup(0);
                }
                else if (FSApp.userManager.gameData.isEurosYear()) {
                    AbstractEurosGroup myEuroGroup = FSApp.userManager.gameData.euros.getGroupForTeam(FSApp.userManager.userPlayer.getNationalTeam());
                    if (myEuroGroup != null) {
                        return myEuroGroup;
                    }

                    return FSApp.userManager.gameData.euros.getGroup(0);
                }
                else {
                    return null;
                }
        }

        return null;
    }

    /**
     * Builds an English ordinal from the last digit, keeping 11, 12 and 13 as "th" by also
     * checking the last two digits. For 22: j = 2 and k = 22, giving "22nd". For 112: j = 2 but k
     * = 12, giving "112th". For 3: "3rd". For 0: "0th".
     */
    private String ordinal_suffix_of(int i) {
        int j = i % 10,
            k = i % 100;
        if (j == 1 && k != 11) {
            return i + "st";
        }
        if (j == 2 && k != 12) {
            return i + "nd";
        }
        if (j == 3 && k != 13) {
            return i + "rd";
        }
        return i + "th";
    }

    /**
     * Scrolls to the first row whose leagueTeamUUID matches the user's teamID. When no row
     * matches, for example when the user's team is not in this table, it scrolls back to the top.
     */
    public void scrollToUserTeamIfThere() {
        int index = 0;
        for (LeagueEntry entry : leagueStanding) {
            if (entry.leagueTeamUUID == FSApp.userManager.userPlayer.teamID) {
                mRecyclerView.scrollToPosition(index);
                return;
            }

            index++;
        }

        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Handles every view registered in onCreate by ID. Most cases play beep 0 first. The up and
     * down arrows instead play beep 1 when there is no neighbouring league, and beep 0 only when
     * they actually move.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnBack:

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);
                finish();
                return;

            case R.id.btnChampions: {

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);
                // countryCode stays null for cup groups, because only a domestic league has a
                // region to read it from. The null is still put into the intent.
                String countryCode = null;
                if (displayedLeague instanceof DomesticLeague) {

                    DomesticLeague domLeague = (DomesticLeague) displayedLeague;
                    countryCode = domLeague.getRegion().countryCode;
                }

                Intent intent = new Intent(LeagueActivity.this,ChampionsActivity.class);
                // getLeagueType folds World Cup and Euros groups into the single international
                // type.
                intent.putExtra("leagueType",getLeagueType());
                intent.putExtra("leagueName",displayedLeague.name);
                intent.putExtra("countryCode",countryCode);
                startActivity(intent);
                return;
            }

            case R.id.btnGoalScorers: {

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);
                Intent goalScorers = new Intent(LeagueActivity.this,GoalScorersActivity.class);
                // The whole league object is passed as an extra, so AbstractLeague subclasses must
                // be storable in an Intent.
                goalScorers.putExtra("league",displayedLeague);
                startActivity(goalScorers);
                return;
            }

            case R.id.btnSeasonFixtures: {
                SoundPoolPlayer.playBeep(LeagueActivity.this,0);

                // A league that is none of the four cup group types falls to the domestic branch
                // and is cast to DomesticLeague. A new AbstractLeague subtype therefore needs its
                // own branch in this chain, and in the matching chains in fmDown, fmUp and
                // refreshTitle.
                if (isChampLeague()) {

                    ChampsLeagueGroup myChampsLeagueGroup = (ChampsLeagueGroup) displayedLeague;

                    final String groupTitle = LanguageHelper.get("CL_Name") + " " + myChampsLeagueGroup.name + " " + LanguageHelper.get("MiscFixtures");

                    // Built in competition order: qualifying rounds, then this group only, then
                    // the knockout stage, then the super cup. Fixtures of the other groups are not
                    // included.
                    final ArrayList fixtures = new ArrayList<>();
                    fixtures.addAll(FSApp.userManager.gameData.champsLeague.qualifyingStage.getAllFixtures());
                    fixtures.addAll(myChampsLeagueGroup.getAllFixtures());
                    fixtures.addAll(FSApp.userManager.gameData.champsLeague.knockoutStage.getAllFixtures());
                    fixtures.addAll(FSApp.userManager.gameData.superCup.getAllFixtures());

                    //Jump to fixture activity
                    Intent intent = new Intent(this,FixturesActivity.class);
                    // The raw ArrayList goes through putExtra as a Serializable list, so every
                    // fixture it holds must be serializable too.
                    intent.putExtra("fixtures",fixtures);
                    intent.putExtra("title",groupTitle);
                    startActivity(intent);
                    return;
                }
                else if (isEuropaLeague()) {

                    EuropaLeagueGroup myEuropaGroup = (EuropaLeagueGroup) displayedLeague;

                    final String groupTitle = LanguageHelper.get("EL_Name") + " " + myEuropaGroup.name + " " + LanguageHelper.get("MiscFixtures");

                    final ArrayList fixtures = new ArrayList<>();
                    fixtures.addAll(FSApp.userManager.gameData.europaLeague.qualifyingStage.getAllFixtures());
                    fixtures.addAll(myEuropaGroup.getAllFixtures());
                    fixtures.addAll(FSApp.userManager.gameData.europaLeague.knockoutStage.getAllFixtures());
                    fixtures.addAll(FSApp.userManager.gameData.superCup.getAllFixtures());

                    //Jump to fixture activity
                    Intent intent = new Intent(this,FixturesActivity.class);
                    intent.putExtra("fixtures",fixtures);
                    intent.putExtra("title",groupTitle);
                    startActivity(intent);
                    return;
                }
                else if (isWorldCup()) {

                    AbstractWorldCupGroup myWorldCupGroup = (AbstractWorldCupGroup) displayedLeague;

                    // The title uses the qualifying label, while the list also includes knockout
                    // fixtures when that stage exists.
                    final String groupTitle = LanguageHelper.get("WC_Name") + " " + LanguageHelper.get("Misc_Qualifying") + " " +  LanguageHelper.get("MiscFixtures");

                    final ArrayList fixtures = new ArrayList<>();
                    fixtures.addAll(myWorldCupGroup.getAllFixtures());

                    // knockoutStage may be null, so it is appended only when present.
                    if (FSApp.userManager.gameData.worldCup.knockoutStage != null) {
                        fixtures.addAll(FSApp.userManager.gameData.worldCup.knockoutStage.getAllFixtures());
                    }

                    //Jump to fixture activity
                    Intent intent = new Intent(this,FixturesActivity.class);
                    intent.putExtra("fixtures",fixtures);
                    intent.putExtra("title",groupTitle);
                    startActivity(intent);
                    return;
                }
                else if (isEuros()) {

                    AbstractEurosGroup myEurosGroup = (AbstractEurosGroup) displayedLeague;

                    final String groupTitle = LanguageHelper.get("Euros_Name") + " " + LanguageHelper.get("Misc_Qualifying") + " " +  LanguageHelper.get("MiscFixtures");

                    final ArrayList fixtures = new ArrayList<>();
                    fixtures.addAll(myEurosGroup.getAllFixtures());

                    // Same optional knockout handling as the World Cup branch.
                    if (FSApp.userManager.gameData.euros.knockoutStage != null) {
                        fixtures.addAll(FSApp.userManager.gameData.euros.knockoutStage.getAllFixtures());
                    }

                    //Jump to fixture activity
                    Intent intent = new Intent(this,FixturesActivity.class);
                    intent.putExtra("fixtures",fixtures);
                    intent.putExtra("title",groupTitle);
                    startActivity(intent);
                    return;
                }
                else {

                    // The domestic title appends the current season's date string. The fixtures
                    // come from the game data lookup for this league rather than from the league
                    // itself.
                    final String leagueTitle = LanguageHelper.get("MiscSeasonFixtures") + " " + FSApp.userManager.userSeason.getSeasonDate();
                    DomesticLeague domesticLeague = (DomesticLeague)displayedLeague;

                    //Jump to 2nd activity - PASS IN FIXTURES AND TITLE
                    //get fixtures for selected league
                    final ArrayList allFixtures = FSApp.userManager.gameData.getFixturesForDomesticLeague(domesticLeague,true,true,true,true,false);

                    //Jump to fixture activity
                    Intent intent = new Intent(this,FixturesActivity.class);
                    intent.putExtra("fixtures",allFixtures);
                    intent.putExtra("title",leagueTitle);
                    startActivity(intent);
                    return;
                }
            }

            case R.id.fmDown: {

                // Down moves to the next group in a cup, or to the division below in a domestic
                // league. fmUp mirrors this with the previous group or the division above.
                AbstractLeague releagueLeague;
                if (isChampLeague()) {
                    releagueLeague = FSApp.userManager.gameData.champsLeague.getNextGroup((ChampsLeagueGroup) displayedLeague);
                } //
                else if (isEuropaLeague()) {
                    releagueLeague = FSApp.userManager.gameData.europaLeague.getNextGroup((EuropaLeagueGroup) displayedLeague);
                } //
                else if (isWorldCup()) {
                    releagueLeague = FSApp.userManager.gameData.worldCup.getNextGroup((AbstractWorldCupGroup) displayedLeague);
                } //
                else if (isEuros()) {
                    releagueLeague = FSApp.userManager.gameData.euros.getNextGroup((AbstractEurosGroup) displayedLeague);
                } //
                else {
                    //get next league - drop down division
                    releagueLeague = ((DomesticLeague)displayedLeague).getReleagteLeague();
                }

                // A null neighbour means the last group or the bottom division: the error beep
                // plays and the shown league is left unchanged.
                if (releagueLeague == null) {
                    SoundPoolPlayer.playBeep(LeagueActivity.this,1);
                    return;
                }

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);
                // Moving between leagues does not scroll to the user's team, so the new table
                // starts at the top.
                refreshLeague(releagueLeague,false);
                return;
            }

            case R.id.fmHome : {

                // The beep plays even when nothing below it changes.
                SoundPoolPlayer.playBeep(LeagueActivity.this,0);

                //jump to user team
                if (FSApp.userManager.userPlayer.hasTeam()) {

                    // Only a user with a team jumps to that team's domestic league, scrolled to
                    // the team's row. Otherwise the button only beeps.
                    refreshLeague(FSApp.userManager.userPlayer.team.league,true);

                }

                return;
            }

            case R.id.fmSelectRegion: {

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);

                // Each cup is offered in the picker only when its groups are available. The World
                // Cup and Euros share one international option, enabled if either has groups.
                boolean allowChampionsLeague = FSApp.userManager.gameData.champsLeague.isGroupsAvailable();
                boolean allowEuropaLeague = FSApp.userManager.gameData.europaLeague.isGroupsAvailable();

                boolean allowWorldCup = FSApp.userManager.gameData.worldCup.isGroupsAvailable();
                boolean allowEuros = FSApp.userManager.gameData.euros.isGroupsAvailable();
                boolean allowInternational = false;
                if ((allowWorldCup) || (allowEuros)) {
                    allowInternational = true;
                }

                //SHOW REGION ACTIVITY
                Intent intent = new Intent(LeagueActivity.this,EuropeMapActivity.class);
                intent.putExtra("allowChampionsLeague",allowChampionsLeague);
                intent.putExtra("allowEuropaLeague",allowEuropaLeague);
                intent.putExtra("allowInternational",allowInternational);

                // The picker's answer arrives in the callback registered in the constructor, not
                // in this method.
                regionResultListener.launch(intent);

                return;
            }

            case R.id.fmUp: {

                //work out the league above
                AbstractLeague promoteLeague;
                // Same type chain as fmDown, using the previous group or the division above.
                if (isChampLeague()) {
                    promoteLeague = FSApp.userManager.gameData.champsLeague.getPrevGroup((ChampsLeagueGroup) displayedLeague);
                } //
                else if (isEuropaLeague()) {
                    promoteLeague = FSApp.userManager.gameData.europaLeague.getPrevGroup((EuropaLeagueGroup) displayedLeague);
                } //
                else if (isWorldCup()) {
                    promoteLeague = FSApp.userManager.gameData.worldCup.getPrevGroup((AbstractWorldCupGroup) displayedLeague);
                } //
                else if (isEuros()) {
                    promoteLeague = FSApp.userManager.gameData.euros.getPrevGroup((AbstractEurosGroup) displayedLeague);
                } //
                else {
                    //get previous league - go up a division
                    promoteLeague = ((DomesticLeague)displayedLeague).getPromoteLeague();
                }

                // Same end-of-chain handling as fmDown: error beep and no change.
                if (promoteLeague == null) {
                    SoundPoolPlayer.playBeep(LeagueActivity.this,1);
                    return;
                }

                SoundPoolPlayer.playBeep(LeagueActivity.this,0);
                refreshLeague(promoteLeague,false);

                return;
            }
        }
    }

    /**
     * Makes myLeague the shown league and redraws everything from it. displayedLeague is set first
     * because refreshTitle and the type checks read the field, not the argument. The standings are
     * re-read from the league on each call, and the same list goes to both the field and the
     * adapter. The view returns to the top before the data changes, then optionally moves to the
     * user's team once the new rows are in place.
     */
    private void refreshLeague(AbstractLeague myLeague,boolean scrollToUserTeam) {

        displayedLeague = myLeague;

        refreshTitle();

        //refresh adapter
        leagueStanding = displayedLeague.getLeagueStandings();

        // Resetting the scroll here stops the new table from opening at an old offset when the
        // user's team is not in it.
        mRecyclerView.scrollToPosition(0);

        //refresh our entries
        adapter.setDataSet(leagueStanding);
        // The adapter also gets the league itself, alongside the rows, for use while drawing them.
        adapter.setLeague(displayedLeague);
        adapter.notifyDataSetChanged();

        //jump to user team?
        if (scrollToUserTeam) {
            scrollToUserTeamIfThere();
        }

    }

    /**
     * Sets the title text and icon from the shown league. The four cup group types label the
     * fixtures button as group fixtures, and a domestic league labels it as season fixtures.
     */
    private void refreshTitle() {
        //set title - logo/name
        if (isChampLeague()) {
            tvTitle.setText(displayedLeague.name);
            Drawable img = ResourceUtil.getDrawable(this,displayedLeague.getIconPath());
            imgFlag.setImageDrawable(img);
            btnSeasonFixtures.setText(LanguageHelper.get("MiscGroupFixtures"));
        } //
        else if (isEuropaLeague()) {
            tvTitle.setText(displayedLeague.name);
            Drawable img = ResourceUtil.getDrawable(this,displayedLeague.getIconPath());
            imgFlag.setImageDrawable(img);
            btnSeasonFixtures.setText(LanguageHelper.get("MiscGroupFixtures"));
        } //
        else if (isWorldCup()) {
            tvTitle.setText(displayedLeague.name);
            Drawable img = ResourceUtil.getDrawable(this,displayedLeague.getIconPath());
            imgFlag.setImageDrawable(img);
            btnSeasonFixtures.setText(LanguageHelper.get("MiscGroupFixtures"));
        } //
        else if (isEuros()) {
            tvTitle.setText(displayedLeague.name);
            Drawable img = ResourceUtil.getDrawable(this,displayedLeague.getIconPath());
            imgFlag.setImageDrawable(img);
            btnSeasonFixtures.setText(LanguageHelper.get("MiscGroupFixtures"));
        } //
        else {
            // This check is reached only in the last branch, because instanceof is false for null.
            // A null league here throws one of fourteen exception types chosen by
            // FSApp.userManager.sbTest: values 0 to 12 pick the class with that number, and any
            // other value picks SBException13.
            if (displayedLeague == null) {

                switch (FSApp.userManager.sbTest) {
                    case 0:
                        throw new SBException0();
                    case 1:
                        throw new SBException1();
                    case 2:
                        throw new SBException2();
                    case 3:
                        throw new SBException3();
                    case 4:
                        throw new SBException4();
                    case 5:
                        throw new SBException5();
                    case 6:
                        throw new SBException6();
                    case 7:
                        throw new SBException7();
                    case 8:
                        throw new SBException8();
                    case 9:
                        throw new SBException9();
                    case 10:
                        throw new SBException10();
                    case 11:
                        throw new SBException11();
                    case 12:
                        throw new SBException12();
                    default:
                        throw new SBException13();

                }

            }

            tvTitle.setText(displayedLeague.name);
            Drawable img = ResourceUtil.getDrawable(this,displayedLeague.getIconPath());
            imgFlag.setImageDrawable(img);
            btnSeasonFixtures.setText(LanguageHelper.get("MiscSeasonFixtures"));
        }
    }

    /**
     * Each of these checks is false when displayedLeague is null, since instanceof never matches
     * null.
     */
    private boolean isDomesticLeague() {
        if (displayedLeague instanceof DomesticLeague) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isChampLeague() {
        if (displayedLeague instanceof ChampsLeagueGroup) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isEuropaLeague() {
        if (displayedLeague instanceof EuropaLeagueGroup) {
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isWorldCup() {
        if (displayedLeague instanceof AbstractWorldCupGroup) {
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isEuros() {
        if (displayedLeague instanceof AbstractEurosGroup) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Maps the shown league to a LeagueType. World Cup and Euros groups both give the
     * international type, and anything that is not a cup group, including null, counts as
     * domestic.
     */
    public LeagueType getLeagueType() {
        if (isChampLeague()) {
            return LeagueType.LEAGUE_TYPE_CHAMPS_LEAGUE;
        }
        else if (isEuropaLeague()) {
            return LeagueType.LEAGUE_TYPE_EUROPA_LEAGUE;
        }
        else if (isWorldCup()) {
            return LeagueType.LEAGUE_TYPE_INTERNATIONAL;
        }
        else if (isEuros()) {
            return LeagueType.LEAGUE_TYPE_INTERNATIONAL;
        }
        else {
            return LeagueType.LEAGUE_TYPE_DOMESTIC;
        }
    }
}
