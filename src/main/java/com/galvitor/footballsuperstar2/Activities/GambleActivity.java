/*
 * Shows the gamble screen, where fixtures from the user's gamble state, sorted by week number, are
 * listed in a RecyclerView and tapping a row's home or away panel places, switches or cancels a
 * bet at the current bet amount. Each bet change posts a finance entry, then recounts the money
 * label and rebinds the adapter with the same sorted list. A separate button raises the bet amount
 * for a cost, after an affordability check and a confirm dialog. Saving on background and
 * resetting on foreground both follow GameFactory.isOkToSave(), so exactly one of them applies at
 * a time.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.GambleAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Gamble.GambleFixture;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class GambleActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    private TextView lblTitle, lblMoneyAv;
    private FSButton btnBack, btnBetAmt;
    /**
     * Click positions from the adapter index into this list, so the adapter must always be given
     * this same list in this same order.
     */
    private ArrayList<GambleFixture> sortedFixtures = new ArrayList<>();
    private RecyclerView table;
    private GambleAdapter adapter;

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
        setContentView(R.layout.activity_gamble);

        // find controls
        lblTitle = findViewById(R.id.lblTitle);
        lblMoneyAv = findViewById(R.id.lblMoneyAv);
        btnBack = findViewById(R.id.btnBack);
        btnBetAmt = findViewById(R.id.btnBetAmt);
        table = findViewById(R.id.table);

        // localization
        lblTitle.setText(LanguageHelper.get("Gamble_Title"));
        btnBack.setText(LanguageHelper.get("MiscBack"));

        // events
        btnBack.setCustomClickListener(this);
        btnBetAmt.setCustomClickListener(this);

        // Must run before initRecyclerView, because the adapter is built from this list and the
        // click handlers index into it.
        sortedFixtures = SortHelper.sortGambleFixtureEntryByWeekNo(FSApp.userManager.userGamble.fixtures);

        // refresh components
        refreshBetAmtBtn();
        // Passing false sets the balance with a zero-length count; if the label text does not yet
        // parse as a number, refreshMoney starts the count from 0.
        refreshMoney(false);

        // recyclerview
        initRecyclerView();

        // display help popup
        displayHelpPanel(GameGlobals.HELP_POPUP_GAMBLE);
    }

    private void initRecyclerView() {
        adapter = new GambleAdapter(sortedFixtures, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        table.setLayoutManager(layoutManager);
        table.setItemAnimator(new DefaultItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);
        adapter.setItemClickListener(new GambleAdapter.ItemClickListener() {
            @Override
            public void onHomePanelClick(View view, int position) {
                // A negative position is dropped so that sortedFixtures.get is never called with
                // it.
                if (position < 0) {
                    return;
                }

                cellHomeTeamPressed(position);
            }

            @Override
            public void onAwayPanelClick(View view, int position) {
                if (position < 0) {
                    return;
                }

                cellAwayTeamPressed(position);
            }
        });
    }

    private void cellHomeTeamPressed(int itemPos) {
        SoundPoolPlayer.playBeep(this, 0);
        handleBet(sortedFixtures.get(itemPos), true);
    }

    private void cellAwayTeamPressed(int itemPos) {
        SoundPoolPlayer.playBeep(this, 0);
        handleBet(sortedFixtures.get(itemPos), false);
    }

    private void btnBetAmtPressed() {
        // When the amount is already maxed, the dialog is only a notice: both of its handlers are
        // empty and nothing is charged.
        if (FSApp.userManager.userGamble.isBetAmtMaxed()) {
            // maxed out
            SoundPoolPlayer.playBeep(this, 1);
            new FSHorizontalImageDialog(this, LanguageHelper.get("Gamble_BetMax"), this.getDrawable(R.drawable.bet), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }

                @Override
                public void onNo() {

                }
            }).show();
        } else {

            // max hasn't been unlocked yet
            final int cost = FSApp.userManager.userGamble.getBetAmtUpgradeCost();
            final int gainAmt = FSApp.userManager.userGamble.getNextBetAmt();

            // If the upgrade can't be afforded, the method returns and no confirm dialog is shown.
            if (!checkCanAfford(cost, true, true)) {
                return;
            }

            new FSHorizontalImageDialog(this, LanguageHelper.get("Gamble_BetMaxUnlock", Arrays.asList(
                    new String[]{
                            Helper.moneyToShorthand(cost),
                            Helper.moneyToShorthand(gainAmt)
                    }
            )), this.getDrawable(R.drawable.bet), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    SoundPoolPlayer.playBeep(GambleActivity.this, 5);
                    // The cost is negated so the finance entry is a debit; the money label, the
                    // button text and the rows are refreshed only after the upgrade, so they all
                    // show the new amount.
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_UPGRADE, -cost);
                    FSApp.userManager.userGamble.upgradeBetAmt();
                    refreshMoney(true);
                    refreshBetAmtBtn();
                    adapter.setDataSet(sortedFixtures);
                }

                @Override
                public void onNo() {

                }
            }).show();
        }
    }

    public void refreshMoney(boolean withAnim) {
        long finalBalance = FSApp.userManager.userFinance.getBalance();
        long originalMoney;
        try {
            // Strips commas and dollar signs, so a label reading "$1,250" gives 1250 as the start
            // of the count; any text that still isn't a plain number throws and the count starts
            // at 0.
            originalMoney = Long.parseLong(lblMoneyAv.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception e) {
            originalMoney = 0;
            e.printStackTrace();
        }

        // 500 ms when animated, otherwise zero so the label jumps straight to the balance.
        FSAnimator.countCurrencyLabel(lblMoneyAv, originalMoney, finalBalance, withAnim ? 500 : 0);
    }

    public void refreshBetAmtBtn() {
        btnBetAmt.setText(LanguageHelper.get("Gamble_BetAmt") + ": " + Helper.moneyToShorthand(FSApp.userManager.userGamble.getCurrentBetAmt()));
    }

    /**
     * Handles three cases: no bet yet, the same side tapped again, or the other side tapped. For
     * example, with 100 bet on home and a current amount of 200, tapping away refunds 100, removes
     * the bet, then debits 200 and bets on away; if 200 can't be afforded, the fixture is left
     * with no bet but the refund stays.
     */
    public void handleBet(GambleFixture gambleFixture, boolean home) {
        int betAmt = FSApp.userManager.userGamble.getCurrentBetAmt();

        if (gambleFixture.isBetPlaced()) {
            // True when the tapped side matches the side already backed (hWin equals home), which
            // cancels the bet rather than switching it.
            if ((gambleFixture.hWin && home) || (gambleFixture.hWin==false && home==false)) {
                // same side pressed again: refund and cancel the bet
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_BETS, gambleFixture.betAmt);
                gambleFixture.removeBet();
            } else {
                // add betting money back
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_BETS, gambleFixture.betAmt);

                // remove the existing bet
                gambleFixture.removeBet();

                // place new bet
                if (checkCanAfford(betAmt, true, true)) {
                    // The new bet is charged at the current bet amount, which may differ from the
                    // refunded one.
                    FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_BETS, -betAmt);
                    gambleFixture.placeBet(home, betAmt);
                    FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PLACE_BET);
                }
            }
        } else {
            if (checkCanAfford(betAmt, true, true)) {
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAMBLE_BETS, -betAmt);
                gambleFixture.placeBet(home, betAmt);
                FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_PLACE_BET);
            }
        }

        // Runs after every branch, including a failed affordability check, so the label and rows
        // always match the finance and fixture state.
        refreshMoney(true);
        adapter.setDataSet(sortedFixtures);
    }

    @Override
    public void onCustomClick(View v) {
        // Any view id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnBetAmt:
                btnBetAmtPressed();
                break;
        }
    }

}
