package com.galvitor.footballsuperstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.Activities.PrizeWheelActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameShopActivity;
import com.galvitor.footballsuperstar2.Activities.store.GameUpgradeActivity;
import com.galvitor.footballsuperstar2.Activities.store.ShopActivity;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler;
import com.galvitor.footballsuperstar2.Other.domain.iAP.SBProduct;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.UserDefaultsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Jobs J1–J4: the hub's Store tab, the shop, the exp shop, game upgrades and the prize wheel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {

    private MessageActivity hub;

    /** Offline, so no server is called. */
    @Before
    public void offline() {
        Context app = ApplicationProvider.getApplicationContext();
        // A null active network reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The save store and the career singletons are process-wide: no save is left for the next test. */
    @After
    public void cleanSave() {
        // Runs after every test, so the next newGameToHub starts without a save.
        UserDefaultsManager.clearData(ApplicationProvider.getApplicationContext());
        CareerAbilityHandler.close(false);
        HallOfFameHandler.close(false);
    }

    /** New career → hub → Store tab → one of its cards. */
    private <T extends android.app.Activity> T openFromStore(int card, Class<T> screen) {
        // Kept in the field for the tests that use the hub after this.
        hub = GameDriver.newGameToHub();
        GameDriver.click(hub, R.id.btnShop);
        GameDriver.click(hub, card);
        return GameDriver.next(hub, screen);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    private static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        GameDriver.idle(50);
    }

    private static long money() {
        return FSApp.userManager.userFinance.getBalance();
    }

    @Test
    public void j1ShopWithoutPlayStoreGrantsNothing() throws Exception {
        hub = GameDriver.newGameToHub();
        long startMoney = money();
        GameDriver.click(hub, R.id.btnShop);
        GameDriver.click(hub, R.id.btniAP);
        ActivityController<ShopActivity> screen =
                Robolectric.buildActivity(ShopActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        ShopActivity shop = screen.get();
        GameDriver.idle(1000);
        AppStartTest.snapshot(shop, "store-j1-shop");
        // No Play Store under Robolectric: billing setup fails with its message, no product is listed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Billing service unavailable on device.", dialogText());
        assertEquals(0, ((RecyclerView) shop.findViewById(R.id.collShopItems)).getAdapter().getItemCount());
        // Restore has no action of its own; nothing is owned, so nothing is unlocked or credited.
        GameDriver.click(shop, R.id.btnRestore);
        GameDriver.click(shop, R.id.btnBack);
        assertTrue(shop.isFinishing());
        // Torn down before the unlock check, so the teardown grants nothing either.
        screen.pause().stop().destroy();
        assertFalse(GameKeyFactory.isIApUnlocked(shop));
        assertEquals(startMoney, money());
        // Still 16, so no age reset ran.
        assertEquals(16, FSApp.userManager.userPlayer.age);
    }

    @Test
    public void j1ShopRefusesEarlyAgeResetAndRepeatUnlock() throws Exception {
        ShopActivity shop = openFromStore(R.id.btniAP, ShopActivity.class);
        GameDriver.idle(1000);
        // handleIapPress is private and no product is listed to tap, so it is called through
        // reflection.
        Method press = ShopActivity.class.getDeclaredMethod("handleIapPress", SBProduct.class);
        press.setAccessible(true);
        // Age reset at 16: refused with its dialog, no purchase flow.
        press.invoke(shop, new SBProduct(shop, GameGlobals.ProductIdAgeReset, "", "", 0, "", null));
        GameDriver.idle(50);
        // 34 is the base retirement age that j3 also asserts.
        assertEquals(LanguageHelper.get("Shop_SaveGame", Arrays.asList("34")), dialogText());
        // The test plays the billing library reporting an owned unlock; buying it again is refused.
        shop.restorePurchase(1);
        GameDriver.idle(50);
        // Restoring once records the unlock as 1.
        assertEquals(1, GameKeyFactory.getIApUnlocked(shop));
        press.invoke(shop, new SBProduct(shop, GameGlobals.ProductIdUnlockGameBonus, "", "", 0, "", null));
        GameDriver.idle(50);
        assertEquals(LanguageHelper.get("Shop_Unlocked"), dialogText());
    }

    @Test
    public void j2SellAndBuyExp() throws Exception {
        GameShopActivity shop = openFromStore(R.id.btnBuyExp, GameShopActivity.class);
        AppStartTest.snapshot(shop, "store-j2-expshop");
        TextView lblExp = shop.findViewById(R.id.lblExp);
        long startMoney = money();
        int startExp = FSApp.userManager.userPlayer.getExp();
        // Kept to show that the refused sale opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Harmless mistake: sell 10,000 exp while owning 100 → beep, the exp label flashes, nothing sold.
        GameDriver.clickRow(shop, R.id.rvSell, 3);
        // Alpha 0 right after the click and back to 1 after 600 ms is the flash.
        assertEquals(0f, lblExp.getAlpha(), 0f);
        GameDriver.idle(600);
        assertEquals(1f, lblExp.getAlpha(), 0f);
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertEquals(startExp, FSApp.userManager.userPlayer.getExp());
        // Sell 100 exp for £15k.
        GameDriver.clickRow(shop, R.id.rvSell, 1);
        yes();
        assertEquals(startExp - 100, FSApp.userManager.userPlayer.getExp());
        assertEquals(startMoney + 15000, money());
        // Buy 10 exp for £26k: not enough money yet → no-funds dialog.
        GameDriver.clickRow(shop, R.id.rvBuy, 0);
        assertEquals(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList("£26k")), dialogText());
        assertEquals(startMoney + 15000, money());
        // Earning £26k takes weeks of matches; the test adds it directly.
        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_IAP, 26000);
        GameDriver.clickRow(shop, R.id.rvBuy, 0);
        yes();
        // Sold 100 and bought 10: startExp − 100 + 10 = startExp − 90.
        assertEquals(startExp - 90, FSApp.userManager.userPlayer.getExp());
        // startMoney + 15000 + 26000 − 26000: back to where it was after the sale.
        assertEquals(startMoney + 15000, money());
        GameDriver.idle(600);
        AppStartTest.snapshot(shop, "store-j2-expshop-after");
    }

    @Test
    public void j3GameUpgrades() throws Exception {
        // Money for the cheapest upgrade (£25k) from selling the 100 starting exp (£15k) on top of £10k.
        GameShopActivity expShop = openFromStore(R.id.btnBuyExp, GameShopActivity.class);
        GameDriver.clickRow(expShop, R.id.rvSell, 1);
        yes();
        // 25000 holds only if the career starts with £10k.
        assertEquals(25000, money());
        GameDriver.click(hub, R.id.btnUpgrades);
        GameUpgradeActivity upgrades = GameDriver.next(hub, GameUpgradeActivity.class);
        List<String> keys = FSApp.userManager.gameUpgrades.getKeysSortedByDisplayName();
        // Harmless mistake: the retirement age upgrade (£500k) is unaffordable → information, no purchase.
        GameDriver.clickRow(upgrades, R.id.collUpgrades, keys.indexOf(GameGlobals.GAME_UPGRADE_RETIREMENT_AGE));
        assertTrue(dialogText().contains(LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList("£500k"))));
        yes();
        // Still 34 after yes: the dialog only informs.
        assertEquals(34, FSApp.userManager.gameUpgrades.getRetirementAge());
        // Interest rate for £25k: level 1, 2%.
        GameDriver.clickRow(upgrades, R.id.collUpgrades, keys.indexOf(GameGlobals.GAME_UPGRADE_INTEREST_RATE));
        yes();
        assertEquals(0.02f, FSApp.userManager.gameUpgrades.getInterestRate(), 0f);
        // £25k − £25k = 0.
        assertEquals(0, money());
        GameDriver.idle(600);
        AppStartTest.snapshot(upgrades, "store-j3-upgrades");
        // Five levels cost over £1M; the test sets the maximum directly → "at max" dialog.
        FSApp.userManager.gameUpgrades.setUpgradeLevel(GameGlobals.GAME_UPGRADE_RETIREMENT_AGE, 5);
        GameDriver.clickRow(upgrades, R.id.collUpgrades, keys.indexOf(GameGlobals.GAME_UPGRADE_RETIREMENT_AGE));
        assertEquals(LanguageHelper.get("GameUpgrade_AtMax"), dialogText());
        assertEquals(39, FSApp.userManager.gameUpgrades.getRetirementAge());
    }

    @Test
    public void j4PrizeWheelOncePerSeason() throws Exception {
        hub = GameDriver.newGameToHub();
        // The first wheel comes in the second season, 48 weeks of play away; the test moves the last one back a year.
        FSApp.userManager.userPlayer.lastPrizeWheelYear--;
        GameDriver.click(hub, R.id.btnShop);
        // Clickable only because the last wheel year was moved back.
        assertTrue(hub.findViewById(R.id.btnHourlyReward).isClickable());
        long startMoney = money();
        int startExp = FSApp.userManager.userPlayer.getExp();
        // The wheel's lights blink until the screen stops; frames then run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // Its tick sound opens as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        GameDriver.click(hub, R.id.btnHourlyReward);
        PrizeWheelActivity wheel = GameDriver.next(hub, PrizeWheelActivity.class);
        // Harmless mistake: a second tap in the same season opens nothing.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // drops starts left over from character creation
        }
        GameDriver.click(hub, R.id.btnHourlyReward);
        // null: the second tap in the same season started nothing.
        assertNull(shadowOf(hub).getNextStartedActivity());
        AppStartTest.snapshot(wheel, "store-j4-wheel");
        GameDriver.click(wheel, R.id.btnSpin);
        // 5 s, then 8 s more, let the spin finish before the prize shows.
        GameDriver.idle(5000);
        AppStartTest.snapshot(wheel, "store-j4-wheel-spinning");
        GameDriver.idle(8000);
        TextView claim = wheel.findViewById(R.id.btnClaim);
        assertEquals(View.VISIBLE, claim.getVisibility());
        AppStartTest.snapshot(wheel, "store-j4-wheel-prize");
        // The prize shown ("£1,500" or "XP x20") is credited as money or exp.
        int prize = Integer.parseInt(claim.getText().toString().replaceAll(".*x|[^0-9]", ""));
        GameDriver.click(wheel, R.id.btnClaim);
        assertTrue(wheel.isFinishing());
        // One of the two gains is zero, so their sum equals the prize.
        assertEquals(prize, money() - startMoney + FSApp.userManager.userPlayer.getExp() - startExp);
    }
}
