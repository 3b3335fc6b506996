package com.galvitor.footballsuperstar2.Billing;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.util.List;

/**
 * Owns the shop's BillingClient. Completed purchases are acknowledged (the two unlocks) or
 * consumed (cash and age reset) before the listener grants them; queryPurchases reports an owned
 * unlock level. Callbacks may arrive off the UI thread.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Both callbacks may be invoked off the UI thread, so implementations must post any UI work.
     */
    public interface RefreshPurchase {
        /** 1 = basic unlock owned, 2 = bonus unlock owned. */
        void restorePurchase(int result);

        void purchaseFinished(Purchase purchase);
    }

    private final BillingClient billingClient;
    private final RefreshPurchase listener;

    public BillingManager(Context appContext, RefreshPurchase listener) {
        this.listener = listener;
        // Pending one-time purchases are enabled, so purchases can arrive in PENDING state. Only
        // the PURCHASED ones are ever granted.
        billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Restores the unlock level from owned in-app products. Nothing is reported when no unlock is
     * owned, so an unlock set another way (redeem code) is kept.
     */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    // Bonus (2) outranks basic (1) whatever order the purchases come in: basic
                    // followed by bonus gives 2, and bonus followed by basic stays 2.
                    int level = 0;
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        if (purchase.getProducts().contains(GameGlobals.ProductIdUnlockGameBonus)) {
                            level = 2;
                        } else if (level == 0 && purchase.getProducts().contains(GameGlobals.ProductIdUnlockGame)) {
                            level = 1;
                        }
                    }
                    if (level > 0) {
                        listener.restorePurchase(level);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed flows and a null list are dropped without a callback.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases arrive again through this listener once they are paid.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                handlePurchase(purchase);
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        // The two unlocks are kept, never consumed, so they can be restored by queryPurchases.
        // Every other product is treated as consumable.
        boolean isUnlock = purchase.getProducts().contains(GameGlobals.ProductIdUnlockGame)
                || purchase.getProducts().contains(GameGlobals.ProductIdUnlockGameBonus);
        if (isUnlock) {
            // Already acknowledged means it was granted earlier, so it is not granted again.
            if (purchase.isAcknowledged()) {
                return;
            }
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> {
                        // If the acknowledge fails, purchaseFinished is not called and nothing is
                        // granted.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            listener.purchaseFinished(purchase);
                        }
                    });
        } else {
            // Granted only after a successful consume, so one purchase is granted once.
            billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (result, purchaseToken) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            listener.purchaseFinished(purchase);
                        }
                    });
        }
    }

    /**
     * The client cannot be used after endConnection; call this once, when the owner goes away.
     */
    public void onDestroy() {
        billingClient.endConnection();
    }
}
