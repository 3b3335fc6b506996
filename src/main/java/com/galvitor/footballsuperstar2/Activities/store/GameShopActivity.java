/*
 * Lets the player trade experience points for money in both directions through two grids of fixed
 * offers, one for buying and one for selling. getShopItems fills buyItems and sellItems before
 * initRecyclerView builds one adapter per grid from them. Tapping an offer reads its amounts and,
 * after a confirm dialog, changes the player's experience and records a finance entry.
 * refreshMoney and refreshExp then count the balance and experience labels from their shown values
 * to the new ones.
 */
package com.galvitor.footballsuperstar2.Activities.store;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Activities.BaseActivity;
import com.galvitor.footballsuperstar2.Adapters.store.GameShopAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.domain.Containers.CSVContainer;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class GameShopActivity extends BaseActivity implements FSButton.CustomOnClickListener {

    /**
     * Prefix of each offer row built in getBuyItems and getSellItems; the two amounts follow it,
     * separated by commas.
     */
    public static String ID_EXP_BUY = "ExpBuy";
    public static String ID_EXP_SELL = "ExpSell";

    /**
     * Offer rows. getShopItems replaces these lists, and the click listeners read them again on
     * each tap.
     */
    ArrayList<CSVContainer> buyItems = new ArrayList<>();
    ArrayList<CSVContainer> sellItems = new ArrayList<>();
    private RecyclerView rvBuy, rvSell;

    private TextView lblMoney, lblExp;
    private FSButton btnBack;

    private GameShopAdapter buyAdapter, sellAdapter;

    private LinearLayout llExp;

    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gameshop);

        rvBuy = findViewById(R.id.rvBuy);
        rvSell = findViewById(R.id.rvSell);
        lblMoney = findViewById(R.id.lblMoney);
        lblExp = findViewById(R.id.lblExp);
        btnBack = findViewById(R.id.btnBack);
        llExp = findViewById(R.id.llExp);

        btnBack.setText(LanguageHelper.get("MiscBack"));

        btnBack.setCustomClickListener(this);

        // Must run before initRecyclerView, which builds the adapters from these lists.
        getShopItems();

        // Initial values are shown without animation (duration 0).
        refreshMoney(false);
        refreshExp(false);
        initRecyclerView();

        buyAdapter.setDataSet(buyItems);
        sellAdapter.setDataSet(sellItems);

        displayHelpPanel(GameGlobals.HELP_POPUP_GAME_SHOP);
    }

    private void initRecyclerView() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Screen width in dp. 20 dp is taken off and each column gets 100 dp, so a 411 dp wide
        // screen gives (411 - 20) / 100 = 3.91, truncated to 3 columns.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        final int numCol = (int) ((dpWidth - 20) / 100);


        buyAdapter = new GameShopAdapter(buyItems, this);

        GridLayoutManager layoutManager;
        GridSpacingItemDecoration itemDecoration;

        itemDecoration = new GridSpacingItemDecoration(numCol, 20, true);
        layoutManager = new GridLayoutManager(this, numCol);


        rvBuy.setLayoutManager(layoutManager);
        rvBuy.addItemDecoration(itemDecoration);
        rvBuy.setItemAnimator(new DefaultItemAnimator());
        rvBuy.setHasFixedSize(true);

        rvBuy.setAdapter(buyAdapter);

        sellAdapter = new GameShopAdapter(sellItems, this);

        // Each grid gets its own layout manager and decoration, because a LayoutManager already
        // attached to one RecyclerView cannot be set on another.
        itemDecoration = new GridSpacingItemDecoration(numCol, 20, true);
        layoutManager = new GridLayoutManager(this, numCol);

        rvSell.setLayoutManager(layoutManager);
        rvSell.addItemDecoration(itemDecoration);
        rvSell.setItemAnimator(new DefaultItemAnimator());
        rvSell.setHasFixedSize(true);

        rvSell.setAdapter(sellAdapter);

        // A tap looks up the offer by position in the current list and starts the purchase flow;
        // the sell grid does the same for a sale.
        buyAdapter.setItemClickListener((v,pos)-> {
            CSVContainer container = buyItems.get(pos);
            buyExp(container);
        });

        sellAdapter.setItemClickListener((v,pos)->{
            CSVContainer container = sellItems.get(pos);
            sellExp(container);
        });
    }


    /**
     * Field 1 is the experience amount and field 2 the money paid. For example, the row with 10
     * and 1200 trades 10 experience for 1200.
     */
    private void sellExp(final CSVContainer container) {
        final int exp = container.getInt(1);
        final int comp = container.getInt(2);

        // Not enough experience: play the error beep and blink the experience label by hiding it
        // for 500 ms, with no dialog.
        if (FSApp.userManager.userPlayer.getExp() < exp) {
            SoundPoolPlayer.playBeep(this, 1);
            lblExp.setAlpha(0);

            Handler handler = new Handler();
            handler.postDelayed(() -> lblExp.setAlpha(1), 500);
            return;
        }

        SoundPoolPlayer.playBeep(this, 0);
        String msg = LanguageHelper.get("GameShop_SellExp",
                Arrays.asList(Helper.commasToLongLongNumber(exp), Helper.moneyToShorthand(comp)));

        FSHorizontalImageDialog dialog =new FSHorizontalImageDialog(this,msg,getDrawable(R.drawable.money),true,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,new AlertResultHandler() {
            @Override
            public void onYes() {
                // Experience is removed and the money is recorded as a positive FINANCE_EXP_SELL
                // entry, and only when the user confirms.
                FSApp.userManager.userPlayer.addExp(-exp);
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_EXP_SELL, comp);

                refreshMoney(true);
                refreshExp(true);
            }

            @Override
            public void onNo() {
            }
        });
        dialog.show();
    }

    /**
     * Same row layout as sellExp, but field 2 is the price. The row with 10 and 26000 costs 2600
     * per point, against 2000 per point for 10000 at 20000000.
     */
    private void buyExp(final CSVContainer container) {
        final int exp = container.getInt(1);
        final int comp = container.getInt(2);

        // checkCanAfford decides whether the price can be paid; if it cannot, nothing further
        // happens here.
        if (!checkCanAfford((long) comp, true, true)) {
            return;
        }

        SoundPoolPlayer.playBeep(this, 0);
        String msg = LanguageHelper.get("GameShop_BuyExp",
                Arrays.asList(Helper.commasToLongLongNumber(exp), Helper.moneyToShorthand((long)comp)));

        FSHorizontalImageDialog dialog =new FSHorizontalImageDialog(this,msg,getDrawable(R.drawable.rewardexp),true,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,new AlertResultHandler() {
            @Override
            public void onYes() {
                // On confirmation, the price is recorded as a negative FINANCE_EXP_PURCHASE entry
                // before the experience is added.
                FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_EXP_PURCHASE, -comp);
                FSApp.userManager.userPlayer.addExp(exp);

                refreshMoney(true);
                refreshExp(true);
            }

            @Override
            public void onNo() {
            }
        });
        dialog.show();
    }


    /**
     * The starting value for the count animation is parsed from the label text with commas and
     * dollar signs removed; text that does not parse starts the count at 0. Animated updates take
     * 500 ms, others are immediate.
     */
    private void refreshMoney(boolean animate) {
        long money = FSApp.userManager.userFinance.getBalance();
        long oldMoney;
        try {
            oldMoney = Long.parseLong(lblMoney.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            oldMoney = 0;
        }
        FSAnimator.countCurrencyLabel(lblMoney, oldMoney, money, animate ? 500 : 0);
    }

    private void refreshExp(boolean animate) {
        float oldExp;
        try {
            // Parsed as a float; otherwise the same as in refreshMoney.
            oldExp = Float.parseFloat(lblExp.getText().toString().replace(",", "").replace("$", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            oldExp = 0;
        }
        FSAnimator.countCommasLongLabel(lblExp, oldExp, FSApp.userManager.userPlayer.getExp(), animate ? 500 : 0);
    }

    private void getShopItems() {
        buyItems = getBuyItems();
        sellItems = getSellItems();
    }

    /**
     * Buy offers of 10, 100, 1000 and 10000 experience. The price per point falls as the amount
     * grows: 2600, 2400, 2200, then 2000.
     */
    private ArrayList<CSVContainer> getBuyItems() {
        ArrayList<CSVContainer> items = new ArrayList<>(Arrays.asList(
                new CSVContainer(ID_EXP_BUY +",10,26000"),
                new CSVContainer(ID_EXP_BUY +",100,240000"),
                new CSVContainer(ID_EXP_BUY +",1000,2200000"),
                new CSVContainer(ID_EXP_BUY +",10000,20000000")

        ));

        return items;
    }

    /**
     * Sell offers pay far below the buy prices, rising from 120 per point for 10 through 150 and
     * 175 to 200 per point for 10000.
     */
    private ArrayList<CSVContainer> getSellItems() {
        ArrayList<CSVContainer> items = new ArrayList<>(Arrays.asList(
                new CSVContainer(ID_EXP_SELL +",10,1200"),
                new CSVContainer(ID_EXP_SELL +",100,15000"),
                new CSVContainer(ID_EXP_SELL +",1000,175000"),
                new CSVContainer(ID_EXP_SELL +",10000,2000000")

        ));

        return items;
    }


    @Override
    public void onCustomClick(final View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
