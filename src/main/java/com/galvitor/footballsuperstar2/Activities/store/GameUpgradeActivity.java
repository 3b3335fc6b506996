/*
 * Shows a grid of purchasable game upgrades, sorted by display name, with the user's money balance
 * above it. A tap on a cell goes to buyUpgrade. That method answers a maxed or unaffordable
 * upgrade with an info dialog and otherwise asks for confirmation. On confirmation the cost is
 * booked as a negative finance entry, the level rises by one, a stats counter and achievements are
 * updated, and the grid and balance label are refreshed. onCreate must run initRecyclerView before
 * refreshMoney and setDataSet, because both of those need the adapter it creates.
 */
package com.galvitor.footballsuperstar2.Activities.store;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.BaseActivity;
import com.galvitor.footballsuperstar2.Adapters.store.GameUpgradeAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.People.User.GameUpgrades;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSImageQuestionDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class GameUpgradeActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    private TextView lblMoney;
    private FSButton btnBack;
    private RecyclerView collUpgrades;

    /**
     * Shared by the adapter and the click listener: a clicked position is used as an index into
     * this list, so its order must match what the adapter displays.
     */
    private ArrayList<String> sortedUpgradeKeys = new ArrayList<>();
    private GameUpgradeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_upgrade);

        lblMoney = findViewById(R.id.lblMoney);
        btnBack = findViewById(R.id.btnBack);
        collUpgrades = findViewById(R.id.collUpgrades);


        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(this);

        // Assigned before initRecyclerView so the adapter is constructed with the sorted keys
        // rather than the initial empty list.
        sortedUpgradeKeys = FSApp.userManager.gameUpgrades.getKeysSortedByDisplayName();

        initRecyclerView();
        // On first display the label still holds its layout text, which may not parse; the old
        // value then stays 0 and a zero duration sets the balance without animation.
        refreshMoney(false);
        adapter.setDataSet(sortedUpgradeKeys);

        displayHelpPanel(GameGlobals.HELP_POPUP_GAME_UPGRADES);
    }

    private void initRecyclerView(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        float dpWidth = (displayMetrics.widthPixels / displayMetrics.density) - 20;

        int itemSpacing = 20;
        int itemWidth = 100;

        int spanCount = (int)  (dpWidth/itemWidth);

        adapter = new GameUpgradeAdapter(sortedUpgradeKeys);

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, itemSpacing, true);

        collUpgrades.setLayoutManager(new GridLayoutManager(this, spanCount));
        collUpgrades.addItemDecoration(itemDecoration);
        collUpgrades.setItemAnimator(new DefaultItemAnimator());
        collUpgrades.setHasFixedSize(true);
        collUpgrades.setAdapter(adapter);

        adapter.setItemClickListener(
                (view, position) -> {
                    SoundPoolPlayer.playBeep(GameUpgradeActivity.this, 0);
                    // The listener reads the field when the click happens, so it uses whatever
                    // list the field holds at that moment.
                    buyUpgrade(sortedUpgradeKeys.get(position));
                });
    }

    /**
     * Thresholds are cumulative and are re-checked on every purchase, e.g. a total level of 12
     * reports both the 5 and 10 tiers again.
     */
    private void checkForAchievements(){
        int currLevel = FSApp.userManager.gameUpgrades.getGameUpgradeTotalCurrentLevel();
        int maxLevel = FSApp.userManager.gameUpgrades.getGameUpgradeTotalMaxLevel();

        if (currLevel >= 5) FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GAME_UPGRADES_5);
        if (currLevel >= 10) FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GAME_UPGRADES_10);
        if (currLevel >= 20) FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GAME_UPGRADES_20);
        if (currLevel >= 30) FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GAME_UPGRADES_30);
        // The max achievement compares the sum of current levels against the sum of maximum levels
        // across all upgrades.
        if (currLevel >= maxLevel) FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_GAME_UPGRADES_MAX);
    }

    private void refreshMoney(boolean animated){
        long money = FSApp.userManager.userFinance.getBalance();

        long moneyOld = 0;
        try{
            // Recovers the previously shown amount as the animation start by stripping separators
            // and the dollar sign, e.g. "$1,250" becomes 1250; any parse failure leaves 0.
            moneyOld = Long.parseLong(lblMoney.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception e){
            e.printStackTrace();
        }

        FSAnimator.countCurrencyLabel(lblMoney, moneyOld, money, animated ? 500 : 0);
    }

    private void buyUpgrade(final String upgradeKey){
        // A maxed upgrade only gets a message; both dialog buttons do nothing and no purchase is
        // offered.
        if (FSApp.userManager.gameUpgrades.isUpgradeMaxed(upgradeKey)){
            new FSAlertDialog(GameUpgradeActivity.this, LanguageHelper.get("GameUpgrade_AtMax"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }
                @Override
                public void onNo() {

                }
            }).show();
            return;
        }

        String upgradeDesc = FSApp.userManager.gameUpgrades.getDesc(upgradeKey);
        String upgradeIcon = FSApp.userManager.gameUpgrades.getIcon(upgradeKey);
        final int upgradeCurrLevel = FSApp.userManager.gameUpgrades.getUpgradeLevel(upgradeKey);
        // Cost and value are for the next level (current + 1), which is what the dialogs describe
        // and what onYes sets.
        final int cost = FSApp.userManager.gameUpgrades.getUpgradeCost(upgradeKey, upgradeCurrLevel + 1);
        String value = FSApp.userManager.gameUpgrades.getValueString(upgradeKey, upgradeCurrLevel + 1, false);

        long bal = FSApp.userManager.userFinance.getBalance();

        // Strictly greater, so a cost equal to the balance, e.g. 1000 against 1000, still proceeds
        // to confirmation.
        if (cost > bal){
            String message = LanguageHelper.get(upgradeDesc, Arrays.asList(value, Helper.moneyToShorthand(cost)));
            // The no-funds dialog repeats the upgrade description and then appends a line naming
            // the cost in shorthand.
            message += "\n\n" + LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(cost)));
            // No funds
            new FSAlertDialog(GameUpgradeActivity.this, message, false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }
                @Override
                public void onNo() {

                }
            }).show();
            return;
        }

        FSImageQuestionDialog fsImageQuestionDialog = new FSImageQuestionDialog(GameUpgradeActivity.this, LanguageHelper.get(upgradeDesc, Arrays.asList(value,  Helper.moneyToShorthand(cost))), ResourceUtil.getDrawable(this, upgradeIcon), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
            @Override
            public void onYes() {
                SoundPoolPlayer.playBeep(GameUpgradeActivity.this, 5);
                // Uses the level and cost captured when the dialog was built, so the level is set
                // to exactly one above what was shown.
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_GAME_UPGRADE, -cost);
                FSApp.userManager.gameUpgrades.setUpgradeLevel(upgradeKey, upgradeCurrLevel + 1);
                FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_UPGRADE_STARS, 1);

                checkForAchievements();

                // Passes the same key list again so the adapter redraws the cells with their
                // updated levels.
                adapter.setDataSet(sortedUpgradeKeys);
                // Animates over 500 ms from the amount currently on the label to the reduced
                // balance.
                refreshMoney(true);
            }

            @Override
            public void onNo() {

            }
        });
        fsImageQuestionDialog.show();
    }

    @Override
    public boolean isSaveOnBackground() {
        // Saving on background and resetting on foreground are complementary: exactly one applies,
        // depending on GameFactory.isOkToSave.
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }


    @Override
    public void onCustomClick(View view) {
        // Only the back button is registered with this listener, and it closes the screen.
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

}
