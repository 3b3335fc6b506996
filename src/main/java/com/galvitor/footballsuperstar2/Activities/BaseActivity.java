/*
 * Base screen for the game's activities. onCreate sets up a black full-screen window and pads the
 * decor view by half of the system-gesture insets. The protected and public helpers give
 * subclasses ready-made dialogs and actions. displayHelpPanel turns a panel constant into
 * localized text and shows it once per panel, using GameOptions as the record of which panels have
 * been shown. checkCanAfford compares a price with the user's balance held in FSApp.userManager,
 * errorDialog reports a message with heap figures, and the two email methods share the app's
 * export file through a chooser. isSaveOnBackground and isResetOnForeground return false here, and
 * subclasses such as ChampionsActivity override them.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Models.SBPair;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FSInfoDialog;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The base layout is set first; subclasses call super.onCreate and then replace it with
        // their own setContentView, so the window settings below stay in force while the content
        // changes.
        setContentView(R.layout.activity_base);
        // The same value is passed as both flags and mask, so only that bit of the window flags is
        // changed.
        getWindow().setFlags(1024, 1024);

        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.BLACK);

        // The view is padded by half of each system-gesture inset, e.g. a 48 px bottom gesture
        // area gives 24 px of bottom padding. Returning CONSUMED stops the insets from reaching
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets((int) WindowInsetsCompat.Type.systemGestures());

            int left = insets.left / 2;
            int top = insets.top / 2;
            int right = insets.right / 2;
            int bottom = insets.bottom / 2;

            view.setPadding(left, top, right, bottom);

            return WindowInsetsCompat.CONSUMED;
        });

        // Colour 0 makes both bars fully transparent, so the black decor background shows behind
        // the status and navigation areas.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
    }

    /**
     * Builds a send intent addressed to GameGlobals.LAZY_EMAIL_ADDRESS. The subject combines the
     * localized version label, a platform tag and the UUID from Helper.getUUIDWithExtraData; the
     * body is the general-contact text, and exportFile.dtd from the files directory is attached as
     * a content URI.
     */
    protected void emailGeneral()
    {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{GameGlobals.LAZY_EMAIL_ADDRESS});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Football Superstar 2 - " + LanguageHelper.get("MiscVersion") + "[1.0.45] Model[Android] UUID[" + Helper.getUUIDWithExtraData(this, true) + "]");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, LanguageHelper.get("MainMenu_ContactUsComment"));
        ArrayList<Uri> uris = new ArrayList<>();
        File file = new File(getFilesDir().getAbsolutePath(), "exportFile.dtd");

        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
        // IllegalArgumentException when that provider's configured paths do not cover the file.
        Uri uriToFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        uris.add(uriToFile);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uris);

        // If no installed app can handle the chooser's intent, the ActivityNotFoundException is
        // caught and a long toast is shown instead of crashing the screen.
        try {
            startActivity(Intent.createChooser(emailIntent, ""));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(BaseActivity.this, "There are no email clients installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same steps as emailGeneral but uses ACTION_SEND_MULTIPLE, which reads
     * EXTRA_STREAM as a list of URIs, and the bug-report body text.
     */
    protected void emailBug()
    {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{GameGlobals.LAZY_EMAIL_ADDRESS});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Football Superstar 2 - " + LanguageHelper.get("MiscVersion") + "[1.0.45] Model[Android] UUID[" + Helper.getUUIDWithExtraData(this, true) + "]");
        emailIntent.putExtra(Intent.EXTRA_TEXT, LanguageHelper.get("MainMenu_ContactUsBug"));
        ArrayList<Uri> uris = new ArrayList<>();
        File file = new File(getFilesDir().getAbsolutePath(), "exportFile.dtd");

        Uri uriToFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        uris.add(uriToFile);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uris);

        try {
            startActivity(Intent.createChooser(emailIntent, ""));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(BaseActivity.this, "There are no email clients installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only reads the stored flag; unlike displayHelpPanel it never marks the panel as shown.
     */
    public boolean hasShownHelpPanel(String panelName)
    {
        return GameOptions.hasShowHelp(panelName);
    }

    /**
     * Overload for callers that need no callback: it passes a handler that ignores both answers.
     */
    public boolean displayHelpPanel(String panelName)
    {
        return displayHelpPanel(panelName, new AlertResultHandler() {
            @Override
            public void onYes() {

            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Returns false without showing anything when the panel was already shown. Otherwise it
     * records the panel through GameOptions.shownHelp before building the dialog, so a panel
     * counts as seen even if a later step fails, and it returns true after the dialog is shown.
     */
    public boolean displayHelpPanel(String panelName, AlertResultHandler alertResultHandler)
    {
        if(GameOptions.hasShowHelp(panelName))
        {
            return false;
        }
        GameOptions.shownHelp(panelName);

        // Each pair links a GameGlobals panel constant (left) to a LanguageHelper key (right). A
        // new help panel needs an entry here, or it ends up in the unknown-name branch below.
        List<SBPair> helpPanels = Arrays.asList(
                new SBPair(GameGlobals.HELP_POPUP_FINANCE, "Help_Finance"),
                new SBPair(GameGlobals.HELP_POPUP_INVESTMENTS, "Help_Investments"),
                new SBPair(GameGlobals.HELP_POPUP_ENDORSEMENTS, "Help_Endorsements"),
                new SBPair(GameGlobals.HELP_POPUP_ACHIEVEMENTS, "Help_Achievements"),
                new SBPair(GameGlobals.HELP_POPUP_GAME_SHOP, "Help_GameShop"),
                new SBPair(GameGlobals.HELP_POPUP_FINANCE_SUMMARY, "Help_FinanceSummary"),
                new SBPair(GameGlobals.HELP_POPUP_ABILITY, "Help_Abilities"),
                new SBPair(GameGlobals.HELP_POPUP_ABILITY_EXP, "Help_AbilitiesExp"),
                new SBPair(GameGlobals.HELP_POPUP_ABILITY_MONEY, "Help_AbilitiesMoney"),
                new SBPair(GameGlobals.HELP_POPUP_ABILITY_PRACTISE, "Help_AbilitiesPractise"),
                new SBPair(GameGlobals.HELP_POPUP_RELATIONSHIP, "Help_Relationship"),
                new SBPair(GameGlobals.HELP_POPUP_RELATIONSHIP_MANAGER, "Help_RelationshipManager"),
                new SBPair(GameGlobals.HELP_POPUP_RELATIONSHIP_REWARD, "Help_RelationshipReward"),
                new SBPair(GameGlobals.HELP_POPUP_GAME_UPGRADES, "Help_GameUpgrades"),
                new SBPair(GameGlobals.HELP_POPUP_GC_LEADERBOARD, "Help_GcLeaderboard"),
                new SBPair(GameGlobals.HELP_POPUP_ABILITY_BATCH_PROMOTE, "Help_AbilitiesBatch"),
                new SBPair(GameGlobals.HELP_POPUP_NEGOTIATION, "Help_Negotiation"),
                new SBPair(GameGlobals.HELP_POPUP_WORLD_BEST, "Help_WorldsBest"),
                new SBPair(GameGlobals.HELP_POPUP_TRANSFER_CENTER, "Help_TransferCenter"),
                new SBPair(GameGlobals.HELP_POPUP_MATCH_REWARD, "Help_MatchReward"),
                new SBPair(GameGlobals.HELP_POPUP_AGENT, "Help_Agent"),
                new SBPair(GameGlobals.HELP_POPUP_EQUIPMENT, "Help_Equipment"),
                new SBPair(GameGlobals.HELP_POPUP_FAV_TEAM_SELECT, "Help_FavTeam"),
                new SBPair(GameGlobals.HELP_POPUP_LEAGUES, "Help_Leagues"),
                new SBPair(GameGlobals.HELP_POPUP_ONE_V_ONE, "Help_OneVOne"),
                new SBPair(GameGlobals.HELP_POPUP_SCORES, "Help_Scores"),
                new SBPair(GameGlobals.HELP_POPUP_MATCH_FAST_MODE, "Help_MatchFast"),
                new SBPair(GameGlobals.HELP_POPUP_GAMBLE, "Help_Gamble"),
                new SBPair(GameGlobals.HELP_POPUP_REP_HISTORY, "Help_RepHistory"),
                new SBPair(GameGlobals.HELP_POPUP_FAV_TEAMS, "Help_FavTeams"),
                new SBPair(GameGlobals.HELP_POPUP_SOCIAL_MEDIA, "Help_SocialMedia"),
                new SBPair(GameGlobals.HELP_POPUP_AGENT_HAPPY, "Help_AgentHappy"),
                new SBPair(GameGlobals.HELP_POPUP_CAREER, "Help_Career"),
                new SBPair(GameGlobals.HELP_POPUP_HALL_OF_FAME, "Help_HallOfFame")
        );

        String txtHelpPopup = null;
        // The linear search stops at the first pair whose left side equals panelName exactly,
        // using case-sensitive String.equals.
        for(SBPair panel : helpPanels)
        {
            if (panelName.equals(panel.left)) {
                txtHelpPopup = LanguageHelper.get(panel.right);
                break;
            }
        }

        // An unmatched name is only logged at debug level; the method still goes on to open the
        // dialog and return true.
        if(txtHelpPopup == null)
        {
            Log.d(this.getClass().getName(), "Unknown Help:" + panelName);
        }

        new FSInfoDialog(this, txtHelpPopup, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, alertResultHandler).show();
        return true;
    }

    /**
     * Takes the region of the first entry in the configuration's locale list, which is the user's
     * top preferred locale.
     */
    protected String getCurrentCountryCode() {
        String countryCode = getResources().getConfiguration().getLocales().get(0).getCountry();

        return countryCode;
    }

    /**
     * Wrapper that shows FSAlertDialog with the shared translucent full-screen theme; text,
     * holdBackground and the handler are passed through unchanged.
     */
    protected void displayDialog(String text, boolean holdBackground, AlertResultHandler alertResultHandler) {
        new FSAlertDialog(this, text, holdBackground, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, alertResultHandler).show();
    }

    /**
     * Returns true when amount is no more than the balance, so an amount equal to the balance
     * counts as affordable; e.g. a balance of 500 and an amount of 501 returns false. Only when
     * the check fails and showDialog is set does it play beep 1 and show the money dialog, with
     * the shorthand amount if showDetails is true and the generic message otherwise.
     */
    protected boolean checkCanAfford(long amount, boolean showDialog, boolean showDetails) {
        if (amount > FSApp.userManager.userFinance.getBalance()) {
            if (showDialog) {
                SoundPoolPlayer.playBeep(this, 1);
                if(showDetails) {
                    new FSHorizontalImageDialog(this, LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(amount))), getDrawable(R.drawable.money), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {

                        }
                    }).show();
                }
                else
                {
                    new FSHorizontalImageDialog(this, LanguageHelper.get("MiscNoFundsNoValueDesc"), getDrawable(R.drawable.money), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {

                        }
                    }).show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Shows errorLabel followed by three heap figures, each formatted by
     * Helper.commasToLongLongNumber. Total is Runtime.totalMemory (the heap the VM has allocated
     * so far), free is the unused part of it, and used is their difference. If reading them
     * throws, the zeros from the declarations are shown.
     */
    public void errorDialog(String errorLabel, boolean closeActivity) {

        long freeMemory = 0L;
        long maxMemory = 0L;
        long used = 0L;
        try{
            Runtime rt = Runtime.getRuntime();
            freeMemory = rt.freeMemory();
            maxMemory = rt.totalMemory();
            used = maxMemory - freeMemory;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        String txtExtraInfo = "\n\nTotal [" + Helper.commasToLongLongNumber(maxMemory) + "]" + "  " +
                "Free [" + Helper.commasToLongLongNumber(freeMemory) + "]" + "  " +
                "Used [" + Helper.commasToLongLongNumber(used) + "]";

        // Both answers behave the same: the activity is finished only when closeActivity is true.
        new FSInfoDialog(this, errorLabel + txtExtraInfo, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
            @Override
            public void onYes() {
                if (closeActivity) {
                    finish();
                }
            }

            @Override
            public void onNo() {
                if (closeActivity) {
                    finish();
                }
            }
        }).show();
    }

    /**
     * Default of false for both hooks; subclasses override them, e.g. to follow
     * GameFactory.isOkToSave.
     */
    public boolean isResetOnForeground()
    {
        return false;
    }

    public boolean isSaveOnBackground()
    {
        return false;
    }

    /**
     * Because super is not called, the system back action never closes the screen; subclasses
     * close through their own controls that call finish().
     */
    @Override
    public void onBackPressed() {
        //Do Nothing
    }
}
