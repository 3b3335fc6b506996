/*
 * Shows the about screen: localized button labels, a privacy-policy link, a label with the game
 * identifier and version, and a grid of other games. Tapping a game with a non-empty store URL
 * opens that URL. The info button first tries a save restore: if a local backup exists and the
 * server returns a new redeem value equal to the restore code, preferences are restored from the
 * backup and a success dialog appears; otherwise a general info dialog appears. The reset button
 * asks for confirmation, then re-enables music and sound, resets the career count and the player,
 * clears stored user data and restarts music.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.OtherGameAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.OtherGameModel;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.GridSpacingItemDecoration;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SharedPreferencesBackup;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.UserDefaultsManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class AboutActivity extends BaseActivity implements FSButton.CustomOnClickListener{

    /**
     * The redeem value the server must return for the info button to restore the saved game from
     * the backup.
     */
    private final String REDEEM_SAVE_RESTORE = "REDEEM_SAVE_RESTORE";
    private TextView lblVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((TextView)findViewById(R.id.titleBar)).setText(LanguageHelper.get("About_OtherGames"));
        ((TextView)findViewById(R.id.btnBack)).setText(LanguageHelper.get("MiscBack"));
        ((TextView)findViewById(R.id.btnReset)).setText(LanguageHelper.get("About_Reset"));

        ((TextView)findViewById(R.id.btnPrivacy)).setText("Privacy Policy");
        ((FSButton)findViewById(R.id.btnPrivacy)).setCustomClickListener(v ->
        {
            // ACTION_VIEW with a web URI lets the system choose a browser or another app that
            // handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameGlobals.PRIVACY_POLICY));
            startActivity(intent);

        });

        // Both helpers look up views by id, so they must run after setContentView.
        initOtherGames();
        setupListeners();
    }

    private void setupListeners(){
        //setup the version
        lblVersion = (TextView)findViewById(R.id.lblVersion);
        // Shows the upper-cased game UUID, a dash, the localized word for version and the number.
        // Locale.UK keeps the upper-casing independent of the device locale, which matters for
        // letters such as the Turkish dotless i.
        lblVersion.setText(GameKeyFactory.getGameUUID(this).toUpperCase(Locale.UK) + " - " + LanguageHelper.get("MiscVersion") + " 1.0.45");

        ((FSButton)findViewById(R.id.btnBack)).setCustomClickListener(this);
        // This view uses plain setOnClickListener rather than FSButton's custom listener, so the
        // click beep is played here.
        findViewById(R.id.btnInfo).setOnClickListener(v ->{
            SoundPoolPlayer.playBeep(AboutActivity.this, 0);

            //handle restore
            if (handleSaveGameRestore())
            {
                // Reached only when handleSaveGameRestore returned true: the server value matched
                // REDEEM_SAVE_RESTORE and differed from the last code stored.
                SharedPreferencesBackup.restoreFromBackup(this);
                // Both handlers are empty because the restore has already finished before this
                // dialog appears.
                FSHorizontalImageDialog infoImgDialog = new FSHorizontalImageDialog(this, LanguageHelper.get("Shop_RedeemSuccessDesc"), getDrawable(R.drawable.information), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {

                    }

                    @Override
                    public void onNo() {
                    }
                });

                infoImgDialog.show();

                // Skips the general info dialog once a restore has run.
                return;
            }

            FSAlertDialog infoDialog = new FSAlertDialog(this, LanguageHelper.get("About_Title1"), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {

                }

                @Override
                public void onNo() {

                }
            });
            infoDialog.show();
        });
        ((FSButton)findViewById(R.id.btnReset)).setCustomClickListener(this);
    }

    /**
     * Returns true only when a local backup exists, the server returns a non-empty redeem value
     * for this device's key, that value differs from the stored last redeem code, and it equals
     * REDEEM_SAVE_RESTORE. Any new value is stored as the last code, whether or not it matches, so
     * a given server value can trigger a restore at most once.
     */
    private boolean handleSaveGameRestore(){

        if (!SharedPreferencesBackup.doesRestoreExist(this))
        {
            return false;
        }

        String restoreKey = Helper.getUUIDWithExtraData(this, false);
        String restoreString = Helper.getRedeemValueForUUIDFromServer(this, restoreKey);

        // restore if possible
        if( restoreString == null || restoreString.length() == 0 )
        {
            return false;
        }
        else
        {
            String lastRedeemCode = GameOptions.getLastRedeemCode();

            // Example: the last code is empty and the server returns REDEEM_SAVE_RESTORE, so it is
            // stored and true is returned. On the next press the same value equals the last code,
            // so false is returned.
            if( lastRedeemCode.length()==0 ||  !restoreString.equals(lastRedeemCode) )
            {
                // save last code
                GameOptions.setLastRedeemCode(restoreString);

                // return restore if code matches
                return restoreString.equals(REDEEM_SAVE_RESTORE);
            }
            else
            {
                // ignore
                return false;
            }

        }
    }

    private void initOtherGames(){
        ArrayList<OtherGameModel> dataSet = new ArrayList<>();

        // Entries with an empty URL still appear in the grid, but tapping them does nothing
        // because of the check in the click listener.
        dataSet.add( new OtherGameModel(  "Football Tycoon 2 (NEW!)", R.drawable.footytycoon2icon, "https://play.google.com/store/apps/details?id=com.galvitor.footballtycoon2"));
        dataSet.add( new OtherGameModel(  "Basketball Superstar 2", R.drawable.basketballsupericon2, "https://play.google.com/store/apps/details?id=com.galvitor.basketballsuperstar2"));
        dataSet.add( new OtherGameModel(  "USA Football Superstar 2", R.drawable.usafootysupericon, "https://play.google.com/store/apps/details?id=com.galvitor.usafootballsuperstar2") );
        dataSet.add( new OtherGameModel(  "Football Owner 2", R.drawable.footballowner2icon, "") );
        dataSet.add( new OtherGameModel(  "Superstar Football Agent", R.drawable.superfootyagenticon, "") );

        dataSet.add( new OtherGameModel(  "Boxing Superstar", R.drawable.boxingsupericon, "") );
        dataSet.add( new OtherGameModel(  "Motorsport Superstar", R.drawable.motorsportsupericon, "") );
        dataSet.add( new OtherGameModel(  "Golf Superstar 2", R.drawable.golfsuperstar2icon, "") );
        dataSet.add( new OtherGameModel(  "Tennis Superstar", R.drawable.tennissupericon, "") );

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;

        int spacing = 10;
        int colWidth = 96;


        // Works in dp: the screen width in pixels divided by density, less one outer spacing.
        float width = (metrics.widthPixels / density) - spacing;
        // Each column needs the tile width plus one spacing. For example, 1080 px at density 3 is
        // 360 dp; less 10 this gives 350, and 350 / 106 truncates to 3 columns.
        int colCount = (int) (width / ( colWidth + spacing));

        OtherGameAdapter adapter = new OtherGameAdapter(dataSet, this);
        // Passing true makes the decoration add spacing at the edges too, which matches the
        // spacing subtracted from the width above.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(colCount, spacing, true);

        RecyclerView rvOtherGames = (RecyclerView) findViewById(R.id.rvOtherGames);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, colCount);
        rvOtherGames.setLayoutManager(mLayoutManager);
        rvOtherGames.addItemDecoration(itemDecoration);
        rvOtherGames.setItemAnimator(new DefaultItemAnimator());
        rvOtherGames.setHasFixedSize(true);
        rvOtherGames.setAdapter(adapter);

        adapter.setItemClickListener( (view, position) ->
        {
            OtherGameModel game = dataSet.get(position);
            // position indexes dataSet directly, because the adapter was built on this same list.
            if( !game.getURL().isEmpty())
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getURL()));
                startActivity(intent);
            }

        });

    }

    //===========
    // Listeners
    //===========
    @Override
    public void onCustomClick(View pView) {
        int id = pView.getId();
        // Back and reset share this listener, which tells them apart by view id.
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnReset) {
            FSAlertDialog dialog1 = new FSAlertDialog(AboutActivity.this, LanguageHelper.get("About_ResetGameDesc"), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                    // Reset Game here!
                    GameOptions.setMusic(true); // enable sound
                    GameOptions.setSound(true);
                    GameOptions.resetCareerCount();

                    FSApp.userManager.userPlayer.reset();
                    UserDefaultsManager.clearData(AboutActivity.this);
                    SoundPoolPlayer.restartMusic(AboutActivity.this);
                }

                @Override
                public void onNo() {

                }
            });
            dialog1.show();
        }
    }

    //==================
    // Shared Prefs - DANGER
    //==================

    public void listPreferencesForName(String name)
    {
        // Reads the file through FSApp.appContext rather than this activity, in private mode,
        // under the given name.
        SharedPreferences userPrefs = FSApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);

        Map<String, ?> allEntries = userPrefs.getAll();
        Log.d("SB-DEBUG", name + " Key Count:" + allEntries.size() );
        Log.d("SB-DEBUG", "===================================" );

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // Logs every key with its value's toString, one line per entry.
            Log.d("SB-DEBUG", entry.getKey() + ": " + entry.getValue().toString() );
        }
    }

    public void listAllPreferences(){
        listPreferencesForName("Pref_Football_Superstar");
        listPreferencesForName("Pref_Football_Superstar2");
    }

    private void removeAllPreferences() {
        // clear removes every key in both preference files, and apply writes the change
        // asynchronously.
        FSApp.appContext.getSharedPreferences("Pref_Football_Superstar", Context.MODE_PRIVATE).edit().clear().apply();
        FSApp.appContext.getSharedPreferences("Pref_Football_Superstar2", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
