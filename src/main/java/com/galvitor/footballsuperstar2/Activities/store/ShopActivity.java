/*
 * Runs the in-app store screen: it connects the Play billing client, queries a fixed set of
 * one-time products, wraps each result in an SBProduct, sorts them and shows them in a grid.
 * Tapping a cell either shows a blocking alert (age reset before retirement age, or an unlock
 * already owned) or launches the billing flow. The BillingManager, given this activity as its
 * listener, reports results through restorePurchase and purchaseFinished, which set the unlock
 * level, credit cash or reset age and then save. On each resume a background thread also asks a
 * server for a redeem value tied to the device UUID, which is applied on the UI thread. The
 * iapItems list is shared by the adapter, the product query callback and the purchase handlers.
 */
package com.galvitor.footballsuperstar2.Activities.store;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.galvitor.footballsuperstar2.Activities.BaseActivity;
import com.galvitor.footballsuperstar2.Adapters.store.ShopAdapter;
import com.galvitor.footballsuperstar2.Billing.BillingManager;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Other.domain.iAP.SBProduct;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSAnimator;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements FSButton's click callback for the back button, and BillingManager.RefreshPurchase so
 * the billing layer can report restored and finished purchases back to this screen.
 */
@SuppressWarnings("IfCanBeSwitch")
public class ShopActivity extends BaseActivity implements FSButton.CustomOnClickListener, BillingManager.RefreshPurchase
{
    //==============================================================================================
    private static final String TAG = "ShopActivity";
    //==============================================================================================
    private TextView lblAppStore;
    /**
     * Holds the displayed balance; refreshMoney parses this text back into a number to use as the
     * starting value of the count animation.
     */
    private TextView lblMoney;
    /**
     * Grid of product cells, fed from iapItems through ShopAdapter.
     */
    private RecyclerView collShopItems;
    private FSButton btnBack;
    private FSButton btnRestore;
    //==============================================================================================
    private BillingManager billingManager;
    //==============================================================================================
    ArrayList<SBProduct> iapItems = new ArrayList<>();
    //==============================================================================================
    private ShopAdapter adapter;
    //==============================================================================================
    public final String REDEEM_AGE_MARKER = "REDEEM_AGE_MARKER";
    /**
     * Values compared against the server's redeem string in handleRedeemEntry; LOCKOUT_RESET and
     * AGE_MARKER must match exactly, while UNLOCK_MARKER and LOCK_MARKER are matched as prefixes,
     * so extra text after them is allowed.
     */
    public final String REDEEM_LOCKOUT_RESET = "REDEEM_LOCKOUT_RESET";
    public final String REDEEM_UNLOCK_MARKER = "REDEEM_UNLOCK_MARKER";
    public final String REDEEM_LOCK_MARKER = "REDEEM_LOCK_MARKER";
    //==============================================================================================
    private final int IAP_MONEY_SMALL = 5000000;
    /**
     * Game-currency amounts credited by purchaseFinished for each cash pack; the medium amount is
     * also granted with the bonus unlock.
     */
    private final int IAP_MONEY_MEDIUM = 12000000;
    private final int IAP_MONEY_LARGE = 25000000;
    private final int IAP_MONEY_XLARGE = 50000000;
    private final int IAP_MONEY_HUGE = 100000000;
    private final int IAP_MONEY_MEGA = 250000000;
    /**
     * Age the player is set to when the age reset purchase completes.
     */
    private final int IAP_AGE_RESET_AGE = 18;
    //==============================================================================================
    @Override
    public boolean isSaveOnBackground()
    {
        // Background saving is allowed only when GameFactory reports that saving is currently
        // permitted.
        return GameFactory.isOkToSave();
    }

    //==============================================================================================
    //
    //  Activity Lifecycle
    //
    //==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop);

        collShopItems = findViewById( R.id.collShopItems );
        lblAppStore = findViewById( R.id.lblAppStore );
        lblMoney = findViewById( R.id.lblMoney );
        btnBack = findViewById( R.id.btnBack );
        btnRestore = findViewById( R.id.btnRestore );
        // Button captions come from LanguageHelper keys, not from the layout.
        btnRestore.setText( LanguageHelper.get( "Shop_RestorePurchases" ) );
        btnBack.setText( LanguageHelper.get( "MiscBack" ) );
        // Both buttons route to onCustomClick, which acts only on the back button.
        btnBack.setCustomClickListener( this );
        btnRestore.setCustomClickListener( this );

        // Must run before getInAppPurchases, because the product query callback calls
        // adapter.setDataSet and needs the adapter to exist.
        initRecyclerView();

        // The activity is passed as the RefreshPurchase listener, so the billing manager's
        // purchase results come back to restorePurchase and purchaseFinished.
        billingManager = new BillingManager( getApplicationContext(), this );
        getInAppPurchases();
    }

    //==============================================================================================
    private void initRecyclerView()
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the pixel width to density-independent pixels so the column count is the same
        // across screen densities.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Column count: screen width in dp, less 30dp spacing, over 120dp per item
        float w = dpWidth - 30.0F;
        float n = w / 120.0F;

        // Truncates toward zero; for a 360dp wide screen, (360 - 30) / 120 = 2.75, which gives 2
        // columns.
        int colCount = (int) n;

        // The adapter starts on the same, still empty, list; after sorting, queryProducts replaces
        // iapItems and passes the new list with setDataSet.
        adapter = new ShopAdapter( iapItems, this );
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration( colCount, 30, true );
        collShopItems.setLayoutManager( new GridLayoutManager( this, colCount ) );
        collShopItems.addItemDecoration( gridSpacingItemDecoration );
        collShopItems.setItemAnimator( new DefaultItemAnimator() );
        collShopItems.setHasFixedSize( true );
        collShopItems.setAdapter( adapter );

        // The position the adapter reports is used directly as an index into iapItems, which stays
        // valid because the adapter always receives that same sorted list.
        adapter.setItemClickListener( (view, position) -> didSelectItemAtIndexPath( position ) );
    }

    //==============================================================================================
    @Override
    protected void onResume()
    {
        super.onResume();

        // Asks the billing manager to re-check owned purchases each time the screen returns to the
        // foreground.
        billingManager.queryPurchases();
        // A duration of 0 sets the balance label straight to the current value with no counting
        // animation.
        refreshMoney( false );

        // The redeem check makes a blocking server call, so it runs on its own single-thread
        // executor instead of the UI thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute( this::checkForRedeemCode );
    }

    //==============================================================================================
    //
    //  Widget Methods
    //
    //==============================================================================================
    private void didSelectItemAtIndexPath(int position)
    {
        SBProduct item = iapItems.get( position );
        handleIapPress( item );
    }

    //==============================================================================================
    //
    //  Private Methods
    //
    //==============================================================================================
    private void handleIapPress(SBProduct sbProduct)
    {
        Log.d( getClass().getName(), "Purchase " + sbProduct.localizedTitle );

        // The age reset cannot be bought while the player is still younger than the base
        // retirement age; an alert quoting that age is shown instead and no billing flow starts.
        if( sbProduct.productIdentifier.equals( GameGlobals.ProductIdAgeReset ) && FSApp.userManager.userPlayer.age < GameGlobals.PLAYER_BASE_RETIREMENT_AGE )
        {
            SoundPoolPlayer.playBeep(this, 1);

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get(  "Shop_SaveGame", Arrays.asList( Helper.intToString( GameGlobals.PLAYER_BASE_RETIREMENT_AGE ) ) ), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler()
            {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }
            } );

            fsAlertDialog.show();
            // Returning here stops the press from also reaching the unlock check and the purchase
            // branch below.
            return;
        }

        // Either unlock product is refused once GameKeyFactory reports the game as unlocked; only
        // an alert is shown.
        if( ( sbProduct.productIdentifier.equals( GameGlobals.ProductIdUnlockGame ) || sbProduct.productIdentifier.equals( GameGlobals.ProductIdUnlockGameBonus) )
                && GameKeyFactory.isIApUnlocked( this ) )
        {
            SoundPoolPlayer.playBeep(this, 1);

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get("Shop_Unlocked"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler()
            {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }

            } );

            fsAlertDialog.show();
        }
        else
        {
            // Beep 0 marks a press that proceeds to a purchase, while beep 1 marks a refused
            // press.
            SoundPoolPlayer.playBeep(this, 0);

            // Only starts the flow; credits are applied later in purchaseFinished, and refreshing
            // the adapter here just redraws the current items.
            handlePurchase( sbProduct );

            adapter.setDataSet( iapItems );
        }
    }

    //==============================================================================================
    private void handlePurchase( SBProduct sbProduct )
    {
        // Double-brace initialisation creates an anonymous ArrayList subclass holding exactly one
        // ProductDetailsParams built from the product's stored ProductDetails.
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<BillingFlowParams.ProductDetailsParams>()
        {
            {
                add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(sbProduct.productDetails).build());
            }
        };

        // launchBillingFlow returns at once with a launch status only; the outcome of the purchase
        // itself is not read here.
        BillingResult result = billingManager.getBillingClient().launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setIsOfferPersonalized(true).build());

        if( result.getResponseCode() != BillingClient.BillingResponseCode.OK )
        {
            // A launch failure shows the billing library's debug message in an alert on the UI
            // thread and logs the response code.
            runOnUiThread(() -> {
                new FSAlertDialog(
                        this,
                        result.getDebugMessage(),
                        false,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                        new AlertResultHandler() {
                            @Override
                            public void onYes() {

                            }

                            @Override
                            public void onNo() {

                            }
                        }
                ).show();
            });

            Log.e("ShopActivity","launchBillingFlow error: " + result.getResponseCode());
        }
    }

    //==============================================================================================
    private SBProduct getProduct( String identifier, ArrayList<SBProduct> iapItems)
    {
        // Linear search that returns the first product whose identifier matches, or null if none
        // does.
        for( SBProduct item : iapItems )
        {
            if( item.productIdentifier.equals( identifier ) )
            {
                return item;
            }
        }

        return null;
    }
    //==============================================================================================
    private boolean isBestValue( SBProduct sbProduct )
    {
        // Only the mega cash pack counts as best value.
        return sbProduct.productIdentifier.equals( GameGlobals.ProductIdCashMega );
    }

    //==============================================================================================
    private void getInAppPurchases()
    {
        // The status label stays visible with a retrieving message until queryProducts either
        // hides it on success or replaces the text with a problem message.
        lblAppStore.setVisibility( View.VISIBLE );
        lblAppStore.setText( LanguageHelper.get("Shop_CellRetrieveAppStore") );

        // startConnection is asynchronous; products are queried only after setup reports OK.
        billingManager.getBillingClient().startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection hands over to retryBillingServiceConnection, which limits
                // how many reconnects are attempted.
                retryBillingServiceConnection();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK )
                {
                    Log.e("billing", "BillingClient is ready");
                    // Products are requested first, then owned purchases, once the client is
                    // ready.
                    queryProducts();
                    billingManager.queryPurchases();
                }
                else
                {
                    runOnUiThread(() -> {
                        new FSAlertDialog(
                                ShopActivity.this,
                                billingResult.getDebugMessage(),
                                false,
                                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                                new AlertResultHandler() {
                                    @Override
                                    public void onYes() {

                                    }

                                    @Override
                                    public void onNo() {

                                    }
                                }
                        ).show();
                    });

                    Log.e("billing", "onBillingSetupFinished error: " + billingResult.getResponseCode());
                }
            }
        });
    }

    //==============================================================================================
    private void queryProducts() {
        // Nine one-time (INAPP) product ids are requested in a single query; any id the store does
        // not return simply has no cell.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        List<String> productIdList = new ArrayList<String>();
        productIdList.add(GameGlobals.ProductIdUnlockGameBonus);
        productIdList.add(GameGlobals.ProductIdAgeReset);
        productIdList.add(GameGlobals.ProductIdCashSmall);
        productIdList.add(GameGlobals.ProductIdCashMedium);
        productIdList.add(GameGlobals.ProductIdCashLarge);
        productIdList.add(GameGlobals.ProductIdCashExtraLarge);
        productIdList.add(GameGlobals.ProductIdCashHuge);
        productIdList.add(GameGlobals.ProductIdCashMega);
        productIdList.add(GameGlobals.ProductIdUnlockGame);

        for (String id : productIdList)
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        // The callback can arrive off the UI thread, which is why every view change inside it goes
        // through runOnUiThread.
        billingManager.getBillingClient().queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsResult) -> {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // An OK result with no products leaves the existing list untouched and
                        // shows the store-problem text instead.
                        if( productDetailsResult.getProductDetailsList().size() > 0 )
                        {
                            // The list is cleared and rebuilt so that repeated queries do not
                            // duplicate cells.
                            iapItems.clear();

                            for (ProductDetails productDetails : productDetailsResult.getProductDetailsList()) {

                                // A product without one-time offer details keeps a cost of 0 and
                                // an empty price string, which places it first in a cost sort.
                                long cost = 0;
                                String localePrice = "";

                                ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                                if (offerDetails != null) {
                                    localePrice = offerDetails.getFormattedPrice();
                                    // The price is in micros, so a price of 0.99 arrives as
                                    // 990000.
                                    cost = offerDetails.getPriceAmountMicros();
                                }

                                SBProduct sbProduct = new SBProduct(
                                        this.getBaseContext(),
                                        productDetails.getProductId(),
                                        productDetails.getName(),
                                        productDetails.getDescription(),
                                        cost,
                                        localePrice,
                                        productDetails
                                );

                                iapItems.add(sbProduct);
                            }

                            runOnUiThread(() -> {
                                // sortProducts returns a new list, and iapItems is reassigned to
                                // it so that click positions and the adapter refer to the same
                                // order.
                                iapItems = sortProducts( iapItems );

                                adapter.setDataSet( iapItems );
                                lblAppStore.setVisibility( View.GONE );
                            });
                        }
                        else
                        {
                            runOnUiThread(() -> {
                                lblAppStore.setText( LanguageHelper.get("Shop_AppStoreProb") );
                            });
                        }
                    }
                    else
                    {
                        runOnUiThread(() -> {
                            lblAppStore.setText( LanguageHelper.get("Shop_AppStoreProb") );
                        });
                    }
                }

        );
    }

    //==============================================================================================
    private ArrayList<SBProduct> sortProducts( ArrayList<SBProduct> iaps )
    {
        // A null list passes through as null.
        if( iaps == null )
        {
            return null;
        }

        // Starts from the list as ordered by SortHelper's cost sort; the special products are
        // pulled out and placed at the front afterwards.
        ArrayList<SBProduct> result = SortHelper.sortSBProductsByCost( iaps );

        SBProduct unlock = getProduct( GameGlobals.ProductIdUnlockGame, result );
        SBProduct unlockBonus = getProduct( GameGlobals.ProductIdUnlockGameBonus, result );
        SBProduct ageReset = getProduct( GameGlobals.ProductIdAgeReset, result );

        // Each special product is removed first so that it is not listed twice after being
        // reinserted.
        if( unlock != null )
        {
            result.remove( unlock );
        }

        if( unlockBonus != null )
        {
            result.remove( unlockBonus );
        }

        if( ageReset != null )
        {
            result.remove( ageReset );
        }

        // Inserting at index 0 in reverse order gives the final order unlock, bonus unlock, age
        // reset, then the rest; for example [small, ageReset, medium, unlock] becomes [small,
        // medium] and then [unlock, ageReset, small, medium].
        if( ageReset != null )
        {
            result.add( 0, ageReset );
        }

        if( unlockBonus != null )
        {
            result.add( 0, unlockBonus );
        }

        if( unlock != null )
        {
            result.add( 0, unlock );
        }

        return result;
    }

    //==============================================================================================
    private boolean isNonConsumable( SBProduct sbProduct )
    {
        // The two unlock products are treated as the non-consumable ones, and every other product
        // id counts as consumable.
        return sbProduct.productIdentifier.equals( GameGlobals.ProductIdUnlockGame ) || sbProduct.productIdentifier.equals( GameGlobals.ProductIdUnlockGameBonus );
    }

    //==============================================================================================
    private void refreshMoney( boolean animated )
    {
        long currentMoneyAmount = FSApp.userManager.userFinance.getBalance();
        long displayMoneyAmount;

        try
        {
            // Strips every non-digit from the current label so formatted text such as
            // "$12,000,000" parses as 12000000, the starting point of the count.
            displayMoneyAmount = Long.parseLong( lblMoney.getText().toString().replaceAll( "[^0-9]", "" ) );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            displayMoneyAmount = 0;
        }

        // 500 ms when animated; 0 jumps straight to the new balance.
        FSAnimator.countCurrencyLabel( lblMoney, displayMoneyAmount, currentMoneyAmount, animated ? 500 : 0 );
    }

    //==============================================================================================
    //
    //  Overrides
    //
    //==============================================================================================
    @Override
    public void onCustomClick(View v)
    {
        // Only the back button closes the screen; any other view id reaching this handler does
        // nothing.
        if( v.getId() == R.id.btnBack )
        {
            finish();
        }
    }

    //==============================================================================================
    //
    //  Billing Manager Overrides
    //
    //==============================================================================================
    @SuppressWarnings("WeakerAccess")
    @Override
    public void restorePurchase( int result )
    {
        // Runs on the UI thread because it stores the unlock level and redraws cells, and the
        // billing callback may arrive on another thread.
        runOnUiThread(() -> {
            GameKeyFactory.setIApUnlocked( getApplicationContext(), result );

            // Cells are redrawn only once products have loaded, so the unlock state shown on them
            // refreshes.
            if( !iapItems.isEmpty() )
            {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //==============================================================================================
    @Override
    public void purchaseFinished( Purchase purchase )
    {
        runOnUiThread(() -> {
            Log.e("ShopActivity","purchase succ " + purchase );

            // A single purchase can list several product ids, and each is applied in turn; for
            // example ProductIdCashLarge adds 25,000,000 as a FINANCE_IAP entry.
            for (String product : purchase.getProducts()) {
                Log.e("ShopActivity","purchase succ " + product );

                if( product.equals( GameGlobals.ProductIdUnlockGame ) )
                {
                    // Level 1 marks the plain unlock and level 2 the bonus unlock, which also adds
                    // the medium cash amount.
                    GameKeyFactory.setIApUnlocked( this.getApplicationContext(), 1 );
                }
                else if( product.equals( GameGlobals.ProductIdUnlockGameBonus ) )
                {
                    GameKeyFactory.setIApUnlocked( this.getApplicationContext(), 2 );

                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_MEDIUM );
                }
                else if( product.equals( GameGlobals.ProductIdCashSmall ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_SMALL );
                }
                else if( product.equals( GameGlobals.ProductIdCashMedium ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_MEDIUM );
                }
                else if( product.equals( GameGlobals.ProductIdCashLarge ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_LARGE );
                }
                else if( product.equals( GameGlobals.ProductIdCashExtraLarge ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_XLARGE );
                }
                else if( product.equals( GameGlobals.ProductIdCashHuge ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_HUGE );
                }
                else if( product.equals( GameGlobals.ProductIdCashMega ) )
                {
                    FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, IAP_MONEY_MEGA );
                }
                else if( product.equals( GameGlobals.ProductIdAgeReset ) )
                {
                    // The age reset sets the player's age to 18 and credits no money.
                    FSApp.userManager.userPlayer.setAge( IAP_AGE_RESET_AGE );
                }
            }

            // Animates the balance label from its old value to the new balance after all credits
            // are applied.
            refreshMoney( true );

            adapter.setDataSet( iapItems );

            // Saves once after every product in the purchase has been applied.
            GameFactory.saveAll();
        });
    }

    //==============================================================================================
    @Override
    protected void onDestroy()
    {
        // The billing manager is shut down before the activity's own teardown.
        billingManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Counts reconnect attempts; it is never reset, so at most three reconnects are tried during
     * the activity's lifetime.
     */
    private int tries = 1;
    private void retryBillingServiceConnection()
    {
        // Trace: tries 1, 2 and 3 each start a connection, and the finally block raises the
        // counter to 4, so a fourth call returns at once.
        if( tries > 3 ) return;
        try
        {
            billingManager.getBillingClient().startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingServiceDisconnected()
                {
                    retryBillingServiceConnection();
                }
                @Override
                public void onBillingSetupFinished( BillingResult billingResult )
                {
                    // Any setup result, OK or not, sets the counter past the limit, so a later
                    // disconnect does not start another retry.
                    tries = 4;
                    if( billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK )
                    {
                        // A successful retry reloads the product list so the grid can fill in.
                        queryProducts();
                        Log.d( TAG, "Billing connection retry succeeded." );
                    }
                    else
                    {
                        Log.e( TAG, "Billing connection retry failed: " + billingResult.getDebugMessage() );
                    }
                }
            });
        }
        catch( Exception ex )
        {
            // A startConnection exception is logged only when it carries a message; the counter
            // still advances in the finally block.
            if( ex.getMessage() != null )
            {
                Log.e( TAG, ex.getMessage() );
            }
        }
        finally
        {
            tries++;
        }
    }

    //==============================================================================================
    //
    //  Redeem Code
    //
    //==============================================================================================
    public void checkForRedeemCode()
    {
        // Runs on the executor thread; the UUID with extra data identifies this device to the
        // redeem server.
        String UUID = Helper.getUUIDWithExtraData( this, false );
        String redeemString = Helper.getRedeemValueForUUIDFromServer( this, UUID );

        // A null reply means there is nothing to redeem; otherwise the value is handed to the UI
        // thread because handling it shows dialogs and touches the adapter.
        if( redeemString != null )
        {
            final String finalRedeemPending = redeemString;
            runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    handleRedeemEntry( finalRedeemPending );
                }
            });
        }
    }

    //==============================================================================================
    public void handleRedeemEntry( String entry )
    {
        // Null or empty entries are ignored.
        if( entry == null || entry.length() == 0 ) return;

        String lastRedeemedCode = GameOptions.getLastRedeemCode();
        // The server may return the same value on every resume, so an entry equal to the last one
        // applied is skipped; a new entry is stored before it is acted on.
        if( lastRedeemedCode.length() > 0 && entry.equals( lastRedeemedCode ) ) return;
        else GameOptions.setLastRedeemCode( entry );

        // Resets the game lock and confirms with an alert; this branch does not call saveAll.
        if( entry.equals( REDEEM_LOCKOUT_RESET ) )
        {
            FSApp.userManager.gameLock.resetGameLock();

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get("Shop_RedeemSuccessDesc"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }

            } );

            fsAlertDialog.show();
        }
        else if( entry.equals( REDEEM_AGE_MARKER ) )
        {
            // Sets the age to 18 as the age reset purchase does, then saves at once.
            FSApp.userManager.userPlayer.setAge( 18 );

            GameFactory.saveAll();

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get("Shop_RedeemSuccessDesc"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }

            } );

            fsAlertDialog.show();
        }
        else if( entry.startsWith( REDEEM_UNLOCK_MARKER ) )
        {
            // Sets unlock level 1, the same level as the plain unlock purchase, then redraws the
            // cells.
            GameKeyFactory.setIApUnlocked( this, 1 );

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get("Shop_RedeemSuccessDesc"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }
            } );

            fsAlertDialog.show();

            adapter.notifyDataSetChanged();
        }
        else if( entry.startsWith( REDEEM_LOCK_MARKER ) )
        {
            // Sets the unlock level back to 0 and redraws the cells without showing any alert.
            GameKeyFactory.setIApUnlocked( this, 0 );

            adapter.notifyDataSetChanged();
        }
        else
        {
            // Any entry that matches no marker is read as a cash amount; for example "5000000"
            // adds 5,000,000 as a FINANCE_IAP entry, animates the balance and saves.
            int transAmount = Integer.parseInt( entry );

            FSApp.userManager.userFinance.addEntry( GameGlobals.FINANCE_IAP, transAmount );

            refreshMoney( true );

            GameFactory.saveAll();

            FSAlertDialog fsAlertDialog = new FSAlertDialog( this, LanguageHelper.get("Shop_RedeemSuccessDesc"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler()
            {
                @Override
                public void onYes()
                {

                }
                @Override
                public void onNo()
                {

                }
            } );

            fsAlertDialog.show();
        }
    }
}
