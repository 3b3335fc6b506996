/*
 * Runs a penalty knockout against one goalkeeper, with a bet on the outcome. A manager intro comes
 * first, then a random entrant other than the user alongside the bet buttons. Placing a bet
 * charges the user and sets the pot to the bet times the number of entrants. Each penalty is
 * either simulated at once or played in a 1v1 popup whose result comes back through the activity
 * result launcher; both paths end in penTaken. Misses collect in eliminated and are dropped each
 * time currentTaker wraps back to zero. gameState decides what a screen tap does, and a final tap
 * closes the screen, crediting the pot only if the user is the last player left.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.PenaltyCompAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.FootyManager;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Abilities.UserAbilities;
import com.galvitor.footballsuperstar2.Other.domain.onevone.OneVOneContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.AnimationUtil;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * This activity is used to simulate and handle the penalty competition game within the application.
 */
public class PenaltyCompActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    //#=============================================================================================
    //#region Properties

    /** Linear layout used to hold the bet screen UI elements.*/
    LinearLayout llBetParentView;

    /** Linear layout used to hold the pot amount UI elements.*/
    LinearLayout llPotParentView;

    /** Main title label for the activity layout.*/
    TextView lblTitle;

    /** Label for displaying the pot amount.*/
    TextView lblPotMoney;

    /** Button for declining the bet and leaving the competition.*/
    FSButton btnBetNone;

    /** Button for placing a small bet.*/
    FSButton btnBetSmall;

    /** Button for placing a medium bet.*/
    FSButton btnBetMedium;

    /** Button for placing a large bet.*/
    FSButton btnBetLarge;

    /** Recyclerview for displaying entrants of the penalty competition.*/
    RecyclerView table;

    /**
     * Manager loaded from the integer id in the "mg" extra; only read to build the intro text.
     */
    FootyManager manager;

    /**
     * Entrants in taking order, sorted by surname. The list is replaced at each round start, so
     * currentTaker always indexes the current list.
     */
    ArrayList<FootyPlayer> players;

    /**
     * Opponent for every penalty, whichever row is tapped.
     */
    FootyPlayer goalKeeper;

    /**
     * Abilities keyed by player uuid, built once from the starting entrants, so later rounds reuse
     * the same values.
     */
    HashMap<String, UserAbilities> playerAbiltiies;

    /**
     * Set just before the 1v1 popup launches, so the result callback knows whose penalty it was.
     */
    String currentPlayerUUID;

    /**
     * Keeper abilities generated from the keeper's role and reputation, shared by every penalty.
     */
    UserAbilities gkAbilities;

    /** Current state of the activity.*/
    public int gameState;

    /** Current taker of a penalty.*/
    public int currentTaker;

    /**
     * Players who missed during the current round; penTaken empties it at each round start.
     */
    public ArrayList<FootyPlayer> eliminated;

    /** Bet amount for a small bet.*/
    private int betSml;

    /** Bet amount for a medium bet.*/
    private int betMed;

    /** Bet amount for a large bet.*/
    private int betLar;

    /** Potential winnings based on the bet amounts and number of players.*/
    private int potAmt;

    /** Adapter used for our recyclerview.*/
    PenaltyCompAdapter adapter;

    /** Linear layout used as the main screen button.*/
    LinearLayout btnScreenButton;

    /** Result launcher for the 1v1 popup activity. handles the intent result for the launched activity.*/
    private ActivityResultLauncher<Intent> player1v1ActivityResultLauncher;

    //#endregion Properties

    //#=============================================================================================
    //#region Constants

    private static final int STATE_MANAGER_TEXT = 0;

    /**
     * Random entrant plus bet buttons; screenClicked ignores taps here, so only a bet button moves
     * the game on.
     */
    private static final int STATE_PLAYER_TEXT = 1;

    /**
     * Penalties are driven by the row buttons; screen taps do nothing in this state.
     */
    public static final int STATE_PENS_IN_PROGRESS = 2;

    /**
     * One player remains; the next screen tap calls stateFinished.
     */
    private static final int STATE_PENS_FINISHED = 3;

    //#endregion Constants

    //#=============================================================================================
    //#region Public overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penalty_comp);

        llBetParentView = findViewById(R.id.llBetParentView);
        llPotParentView = findViewById(R.id.llPotParentView);

        lblTitle = findViewById(R.id.lblTitle);
        lblPotMoney = findViewById(R.id.lblPotMoney);

        btnBetNone = findViewById(R.id.btnBetNone);
        btnBetSmall = findViewById(R.id.btnBetSmall);
        btnBetMedium = findViewById(R.id.btnBetMedium);
        btnBetLarge = findViewById(R.id.btnBetLarge);

        table = findViewById(R.id.table);

        btnBetNone.setText(LanguageHelper.get("Evt0026Resp02Pre"));

        btnScreenButton = findViewById(R.id.btnScreenButton);

        btnBetNone.setCustomClickListener(this);
        btnBetSmall.setCustomClickListener(this);
        btnBetMedium.setCustomClickListener(this);
        btnBetLarge.setCustomClickListener(this);

        // The starting intent carries comma-joined entrant uuids ("players"), the keeper uuid
        // ("gk") and the manager id ("mg").
        Intent i = getIntent();

        // 1. Accept players UUID's from intent
        String[] playerUUIDs = i.getStringExtra("players").split(",");

        // 2. Accept goalkeeper UUID from intent
        String gkUUID = i.getStringExtra("gk");

        // 3. Accept manager UUID from intent
        String managerUUID = i.getStringExtra("mg");

        // 4. fetch players from the game data
        players = FSApp.userManager.gameData.getFootyPlayersWithUUIDs(playerUUIDs);
        // Sorting here fixes the order of penalties, because currentTaker walks this list from
        // index 0.
        players = SortHelper.sortPlayerBySurname(players);

        goalKeeper = FSApp.userManager.gameData.getFootyPlayerWithUUID(gkUUID);

        // The manager id travels as a string; a value that is not an integer throws
        // NumberFormatException here.
        int iManager = Integer.parseInt(managerUUID);

        manager = FSApp.userManager.gameData.getFootyManagerWithUUID(iManager);

        // 5. set currentTaker
        currentTaker = 0;

        // 6. Generate Abilities
        playerAbiltiies = buildAbilities(players);

        // The keeper's abilities come from role and reputation, as for non-user entrants in
        // buildAbilities.
        gkAbilities = UserAbilities.generateUserAbilitiesForRole(goalKeeper.role, goalKeeper.getReputation());

        eliminated = new ArrayList<>();

        // Bet amounts must be set before the bet buttons are shown, since they come from the
        // user's wage.
        setMoneyAmounts();
        // Starts the state machine at the manager intro.
        stateManagerText();

        // The background button and the table both route to screenClicked, so a tap anywhere
        // behaves the same.
        btnScreenButton.setOnClickListener(view -> {
            screenClicked();
        });
        table.setOnClickListener(view -> {
            screenClicked();
        });

        // 7. Setup listener for player 1v1 return
        player1v1ActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled popup skips this block, so penTaken is not called and
                    // currentTaker stays where it was.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The popup returns the uuid of whichever side won the duel.
                        String winner = data.getStringExtra("winner");

                        // If the winning player uuid is not the current takers, then they lost.
                        // Remove them from the game.
                        if (!winner.equals(currentPlayerUUID)) {
                            // A lost duel means a miss; the player is looked up again from game
                            // data by uuid before being added.
                            eliminated.add(FSApp.userManager.gameData.getFootyPlayerWithUUID(currentPlayerUUID));
                        }
                        // Advances to the next taker whether the penalty scored or missed.
                        penTaken();
                    }
                }
        );

        // setup recyclerview to display players
        adapter = new PenaltyCompAdapter(this, players);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(layoutManager);
        table.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is declared because row changes come through setDataSet, not through content
        // that resizes the table.
        table.setHasFixedSize(true);
        table.setAdapter(adapter);

        // v here is the id of the tapped cell button, not a View.
        adapter.setItemClickListener((v, position) -> {

            // The position is range-checked because players may have shrunk since the row was
            // drawn.
            if(position >= 0 && position < players.size()) {
                Log.i("##PENCOMP##", position + " --- " + players.size());
                FootyPlayer playerLeft = players.get(position);
                // Fast-forward settles the penalty at once; the 1v1 button opens the interactive
                // popup.
                if (v == R.id.btnCellFastForward) {
                    take1v1Pen(playerLeft, this.goalKeeper, false);
                }
                else if (v == R.id.btnCell1v1) {
                    take1v1Pen(playerLeft, this.goalKeeper, true);
                }
            }
        });
    }
    //#endregion Public overrides

    //#=============================================================================================
    //#region State changes

    private void stateManagerText() {

        // 1. Set the game state
        gameState = STATE_MANAGER_TEXT;

        // 2. Ensure the screen button is enabled
        btnScreenButton.setClickable(true);

        // 3. Get the label text and manager name
        String topText = String.format(
                "%s: %s",
                String.format("%s (%s)", manager.getName(), Helper.positionToStringShort(manager.role)),
                LanguageHelper.get("PenComp_Manager")
        );
        // midText is the part of topText that gets highlighted in yellow.
        String midText = String.format(
                "%s (%s)",
                manager.getName(),
                Helper.positionToStringShort(manager.role)
        );

        Helper.highlightWithAttribute(this.lblTitle, topText, midText, getColor(R.color.COLOUR_TEXT_NORMAL), Color.YELLOW);

        // Pot, bets and table stay hidden until the intro has been tapped through.
        llPotParentView.setVisibility(View.GONE);
        llBetParentView.setVisibility(View.GONE);
        table.setVisibility(View.GONE);

        // Step 2 made the button clickable, but this blocks taps for 300 ms and then re-enables
        // them, so a stray tap cannot skip the intro at once.
        disableScreenButtonForDuration(300);
    }

    private void statePlayerText() {

        // 1. Set the game state
        gameState = STATE_PLAYER_TEXT;

        // 2. Disable the screen button
        btnScreenButton.setClickable(false);

        // 3. Pick a random player other than the user and show the betting UI elements
        ArrayList<FootyPlayer> randomizedPlayers = new ArrayList<>(players);
        // A copy is used so that removing the user never touches the real entrant list; this keeps
        // the user from being shown as the featured player.
        if(randomizedPlayers.contains(FSApp.userManager.userPlayer)) {
            randomizedPlayers.remove(FSApp.userManager.userPlayer);
        }
        FootyPlayer player = (FootyPlayer)HelperMaths.getRandomElement(randomizedPlayers);

        String topText = String.format(
                "%s: %s",
                player.getName(),
                LanguageHelper.get("PenComp_Player")
        );
        String midText = String.format(
                "%s",
                player.getName()
        );

        Helper.highlightWithAttribute(this.lblTitle, topText, midText, getColor(R.color.COLOUR_TEXT_NORMAL), Color.YELLOW);

        llPotParentView.setVisibility(View.GONE);
        llBetParentView.setVisibility(View.VISIBLE);
        table.setVisibility(View.VISIBLE);

        // Alpha starts at zero so the later fade-ins start from invisible.
        llBetParentView.setAlpha(0f);
        table.setAlpha(0f);

        adapter.notifyDataSetChanged();

        // The title fades in over 1000 ms, and only after that 1000 ms delay do the bets and table
        // fade in.
        AnimationUtil.fadeIn(lblTitle, 1000);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.fadeIn(llBetParentView, 800);
                AnimationUtil.fadeIn(table, 1000);
            }
        }, 1000);

        // Taps stay blocked; from here only a bet button or finish moves the screen on.
        btnScreenButton.setClickable(false);
    }


    private void statePensStart() {

        // 1. Set the game state
        gameState = STATE_PENS_IN_PROGRESS;

        // 2. Disable the bet layout
        llBetParentView.setEnabled(false);
        // Hiding the bet layout stops a second bet from being placed.
        llBetParentView.setVisibility(View.GONE);

        // 3. Show the pot amount
        lblPotMoney.setText(Helper.commasToMoney(potAmt));
        // Counts the label up from 0 to potAmt over 1000 ms, on top of the plain text set just
        // above.
        FSAnimator.countCurrencyLabel(lblPotMoney, 0L, potAmt, 1000);
        llPotParentView.setVisibility(View.VISIBLE);
        llPotParentView.setAlpha(0f);

        AnimationUtil.fadeIn(llPotParentView, 1000);

        // 4a. Set penalty taker text
        FootyPlayer player0 = players.get(currentTaker);
        // currentTaker is 0 at this point, so the first player in surname order is announced.
        setPenTakerText(player0, 1000);

        scrollToRow(currentTaker, true);
        btnScreenButton.setClickable(false);

        adapter.setDataSet(players);

    }

    private void stateFinished() {

        // 1. Disable the screen button
        btnScreenButton.setClickable(false);

        // The bet was already charged in betPlaced, so a loss needs no further entry and a win
        // pays the whole pot.
        if(userWon()) {
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, potAmt);
        }

        // Closes the screen whether or not the user won.
        finish();
    }

    //#endregion State changes

    //#=============================================================================================
    //#region CustomOnClickListener

    @Override
    public void onCustomClick(View v) {

        int i = v.getId();

        switch (i){
            case R.id.btnBetLarge:

                // The large bet needs the unlock. Without it there is a beep and an info dialog,
                // and no bet is placed.
                if(!GameKeyFactory.isIApUnlocked(this)){
                    SoundPoolPlayer.playBeep(this, 1);
                    // Both dialog handlers are empty, so the dialog only informs and the user
                    // stays on the bet screen.
                    FSHorizontalImageDialog dialog = new FSHorizontalImageDialog(this, LanguageHelper.get("Misc_GameUnlockReq"), getDrawable(R.drawable.unlock), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {}
                        @Override
                        public void onNo() {}
                    });
                    dialog.show();
                    break;
                }
                betPlaced(betLar);
                break;
            case R.id.btnBetMedium:
                betPlaced(betMed);
                break;
            case R.id.btnBetNone:
                // Declining leaves without any charge.
                finish();
                break;
            case R.id.btnBetSmall:
                betPlaced(betSml);
                break;
        }
    }

    //#endregion CustomOnClickListener

    //#=============================================================================================
    //#region Penalty competition game logic

    private void take1v1Pen(FootyPlayer playerLeft, FootyPlayer playerRight, boolean manualProgression) {

        // Abilities are looked up by uuid from the map built in onCreate.
        UserAbilities pAbilities = this.playerAbiltiies.get(playerLeft.uuid);

        if(manualProgression) {
            pen1v1WithPlayer(playerLeft, pAbilities, goalKeeper, gkAbilities);
        }
        else{
            auto1v1WithPlayer(playerLeft, pAbilities, goalKeeper, gkAbilities);
        }
    }
    private void pen1v1WithPlayer(FootyPlayer playerLeft, UserAbilities pAbilities, FootyPlayer playerRight, UserAbilities gkAbilities){

        currentPlayerUUID = playerLeft.uuid;

        Intent i = new Intent(PenaltyCompActivity.this, Player1V1PopupActivity.class);
        // The popup's description includes the taker's surname.
        i.putExtra("eventDesc", LanguageHelper.get("key_1v1_001a", Arrays.asList(playerLeft.surname)));
        i.putExtra("selectedAbilitiesLeft", getPlayerSelectedAbilities());
        i.putExtra("selectedAbilitiesRight", getGoalKeeperSelectedAbilities());

        // These flags tell the popup which side, if any, the user controls.
        i.putExtra("isLeftMe", playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid));
        i.putExtra("isRightMe", playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid));

        // A player object is only added for the sides that are not the user.
        if(!playerLeft.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
            i.putExtra("playerLeft", playerLeft);
        }
        if(!playerRight.uuid.equals(FSApp.userManager.userPlayer.uuid)) {
            i.putExtra("playerRight", playerRight);
        }
        i.putExtra("playerPosLeft", playerLeft.role);
        i.putExtra("playerPosRight", playerRight.role);
        i.putExtra("abilitiesLeft", pAbilities);
        i.putExtra("abilitiesRight", gkAbilities);

        // The popup waits for input instead of resolving by itself; its result arrives in the
        // launcher registered in onCreate.
        i.putExtra("autoProgress", false);

        player1v1ActivityResultLauncher.launch(i);
    }

    private void auto1v1WithPlayer(FootyPlayer playerLeft, UserAbilities pAbilities, FootyPlayer playerRight, UserAbilities gkAbilities) {

        // The outcome is decided at once from both ability sets and the fixed ability-name lists
        // for taker and keeper.
        boolean won = OneVOneContainer.didWinWithPlayerAbilities(pAbilities,getPlayerSelectedAbilities(),null,0,gkAbilities,getGoalKeeperSelectedAbilities(),null,0);

        // Remove player left as they are no longer in contention
        if(!won) {
            // A miss is only recorded here; removal waits until the round ends in penTaken.
            this.eliminated.add(playerLeft);
        }
        penTaken();
    }

    private ArrayList<String> getPlayerSelectedAbilities() {
        // A new list of seven ability names is built on every call, so callers can change it
        // without affecting later calls.
        return new ArrayList<>(Arrays.asList("Confidence", "Composure", "Consistency", "Anticipation", "Technique", "Shooting - Short", "Strength - Leg"));
    }

    private ArrayList<String> getGoalKeeperSelectedAbilities() {
        // The keeper is judged on these four ability names, again as a new list on each call.
        return new ArrayList<>(Arrays.asList("Anticipation", "GK - Reflexes", "GK - Diving", "GK - Parrying"));
    }

    private HashMap<String, UserAbilities> buildAbilities(ArrayList<FootyPlayer> players) {
        HashMap<String, UserAbilities> abilities = new HashMap<>();
        for(FootyPlayer player : players){
            // The user's own stored abilities are used; other entrants get generated ones. A
            // repeated uuid overwrites the earlier entry.
            if(player instanceof UserPlayer){
                UserPlayer u  = (UserPlayer)player;
                abilities.put(u.uuid, u.abilities);
            }
            else{
                abilities.put(player.uuid, UserAbilities.generateUserAbilitiesForRole(player.role, player.getReputation()));
            }
        }

        return abilities;
    }

    //#endregion Penalty competition game logic

    //#=============================================================================================
    //#region Auxillary logic
    private void disableScreenButtonForDuration(int duration) {
        // Taps are blocked at once and re-enabled after the delay, even if the state changed in
        // the meantime.
        btnScreenButton.setClickable(false);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                btnScreenButton.setClickable(true);
            }
        }, duration);
    }

    private void betPlaced(int amt){

        // Returns early, with no charge and no state change, when checkCanAfford reports that the
        // user cannot pay.
        if(!checkCanAfford(amt, true, true)){
            return;
        }

        // The stake is recorded as a negative finance entry before the pot is worked out.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_EVENTS, -amt);
        this.calcPotAmt(amt);
        // The pot must be set before statePensStart, which shows and animates it.
        this.statePensStart();
    }

    private void setMoneyAmounts() {
        // The wage is read from the lookup grid at the user's reputation, so all bets scale with
        // the user's standing.
        int wage = (int)FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, FSApp.userManager.userPlayer.getReputation());

        // Integer division happens before rounding, so for example a wage of 1,001 gives 500
        // before roundMoney is applied.
        betSml = Helper.roundMoney(wage / 2);
        betMed = Helper.roundMoney(wage);
        betLar = Helper.roundMoney(wage * 2);

        btnBetSmall.setText(Helper.moneyToShorthand(betSml));
        btnBetMedium.setText(Helper.moneyToShorthand(betMed));
        btnBetLarge.setText(Helper.moneyToShorthand(betLar));
    }

    /**
     * Brings the given row into view so the current taker stays visible.
     */
    private void scrollToRow(int position, boolean animated) {
        if(animated) {
            table.scrollToPosition(position);
        }
        else {
            table.scrollToPosition(position);
        }
    }

    //#endregion Auxillary logic

    //#=============================================================================================
    //#region Labels - title, main

    private void setPenTakerText(FootyPlayer fP, int duration) {

        // Alpha is reset first so each new announcement fades in instead of appearing at full
        // opacity.
        this.lblTitle.setAlpha(0f);
        String top = LanguageHelper.get("PenComp_TakePen", Arrays.asList(fP.getName()));
        String mid = String.format("%s", fP.getName());
        Helper.highlightWithAttribute(this.lblTitle, top, mid, getColor(R.color.COLOUR_TEXT_NORMAL), Color.YELLOW);
        AnimationUtil.fadeIn(lblTitle, duration);
    }

    private void setWinnerText(FootyPlayer fP, int duration) {

        // Same fade-in pattern as setPenTakerText, but using the winner phrase.
        this.lblTitle.setAlpha(0f);
        String top = LanguageHelper.get("PenComp_Wins", Arrays.asList(fP.getName()));
        String mid = String.format("%s", fP.getName());
        Helper.highlightWithAttribute(this.lblTitle, top, mid, getColor(R.color.COLOUR_TEXT_NORMAL), Color.YELLOW);
        AnimationUtil.fadeIn(lblTitle, duration);
    }

    //#endregion Labels - title, main

    //#=============================================================================================
    //#region Game logic

    private void calcPotAmt(int amt) {
        // The user's stake is multiplied by the number of entrants, the user included; for example
        // a 500 bet with 8 entrants gives a pot of 4,000.
        potAmt = amt * players.size();
    }

    /**
     * Steps to the next index and wraps to 0 past the end; with 4 players, taker 3 goes to 0,
     * which starts a new round.
     */
    private int getNextTaker( int taker) {

        int newTaker;

        newTaker = taker + 1;
        if (newTaker >= players.size()) {
            newTaker = 0;
        }

        return newTaker;
    }

    public boolean isFinished(){
        // The game ends only when exactly one player is left.
        return players.size() == 1;
    }

    private boolean isNewRound() {
        // A zero index right after an advance means the last taker of a round has just shot.
        return currentTaker == 0;
    }

    public FootyPlayer getWinner() {
        // Returns null until exactly one player remains.
        return isFinished() ? players.get(0) : null;
    }

    private boolean userWon() {
        // Compares by reference, so the winner must be the same object as the user's player
        // instance.
        return isFinished() && getWinner() == FSApp.userManager.userPlayer;
    }

    private void penTaken() {

        // The wrap uses the old list size, before this round's losers are removed.
        currentTaker = getNextTaker(currentTaker);

        // At the start of a new round drop the eliminated players, unless everyone missed
        if (isNewRound()) {
            // If every remaining player missed, nobody is removed and the whole round is replayed.
            if(eliminated.size() == players.size()){
                eliminated.clear();
            }
            // Example: with 4 players and 2 misses, the wrap to 0 leaves a list of 2 and the
            // second round begins.
            players = removeEliminatedPlayers();
            eliminated.clear();
        }

        // handle game state
        gameState = isFinished() ? STATE_PENS_FINISHED : STATE_PENS_IN_PROGRESS;
        // Players only shrink at a round start, so when this is reached currentTaker is 0 and
        // index 0 is the sole survivor.
        if(gameState == STATE_PENS_FINISHED){
            setWinnerText(this.players.get(currentTaker), 1000);
            // Clickable again so the next tap reaches stateFinished through screenClicked.
            btnScreenButton.setClickable(true);
        }
        else if(currentTaker < players.size()){
            setPenTakerText(this.players.get(currentTaker), 1000);
        }

        scrollToRow(currentTaker, true);

        // The adapter gets the new list so removed players no longer show as rows.
        adapter.setDataSet(players);
    }

    private ArrayList<FootyPlayer> removeEliminatedPlayers() {
        // Works on a copy, so the old list stays whole until penTaken swaps in the result.
        // removeAll matches by equals.
        ArrayList<FootyPlayer> newPlayers = new ArrayList<>(players);
        newPlayers.removeAll(eliminated);

        return newPlayers;
    }

    //#endregion Game logic

    //#=============================================================================================
    //#region Interface handlers

    private void screenClicked() {
        // Every tap beeps, even in states where it does nothing else.
        SoundPoolPlayer.playBeep(this, 0);
        // Only the intro and finished states react to a tap; the other states move on through
        // buttons.
        switch (gameState){
            case STATE_MANAGER_TEXT: {
                statePlayerText();
                break;
            }
            case STATE_PENS_FINISHED: {
                stateFinished();
                break;
            }
        }
    }

    //#endregion Interface handlers

}
