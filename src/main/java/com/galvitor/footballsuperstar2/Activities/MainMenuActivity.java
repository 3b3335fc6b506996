/*
 * Runs the main menu. It loads the stored language strings, routes every button through one click
 * handler, and updates labels, the Continue state and the career badge from stored options each
 * time the screen resumes. Continue rebuilds the saved game through a fixed sequence of loads and
 * then opens MessageActivity. New Game wipes user data, after a confirmation when a save exists,
 * and opens IntroActivity. A language change is applied by recreating the activity, which reruns
 * onCreate with the newly stored index. Music is started at most once per process, guarded by the
 * static state flag.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.ImportExport.UserDefaultsImportExport;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Other.Internationalisation.LanguagesSupported;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSAlertDialog;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;
import com.galvitor.footballsuperstar2.Utils.UserDefaultsManager;

public class MainMenuActivity extends BaseActivity implements FSButton.CustomOnClickListener {
    /**
     * This field is static, so it outlives recreate() and new instances of this screen. -1 means
     * initGameOptions has not yet started the music and 0 means it has, so recreating after a
     * language change does not restart the track. It stays -1 if music was off when the screen was
     * first created.
     */
    private static int _state = -1;

    private FSButton btnNewGame;
    private FSButton btnContinue;
    private FSButton btnCareer;

    private MaterialButton btnSound;
    private MaterialButton btnMusic;
    private MaterialButton btnContact;
    private MaterialButton btnMoreGames;
    private MaterialButton btnLanguage;

    private View badgeView;

    private LottieAnimationView animationView;
    private ObjectAnimator objectanimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtains the storage singleton before anything below reads from it, such as
        // isLoadAvailable through refreshUI.
        FSDB.getInstance();

        // The stored locale is an enum ordinal kept as a string: "3" selects the fourth
        // LanguagesSupported value, and a non-numeric or out-of-range value throws here. Strings
        // are loaded before the layout and refreshUI, so labels appear in the chosen language.
        // refresh is false because recreate() would rerun onCreate and call this again without
        // end.
        LanguagesSupported lang = LanguagesSupported.values()[Integer.parseInt(GameOptions.getPreferredLocale())];
        setLanguage(lang, false);

        setContentView(R.layout.activity_main);

        animationView = (LottieAnimationView) findViewById(R.id.animation_view);

        btnSound = (MaterialButton) findViewById(R.id.btnSound);
        btnMusic = (MaterialButton) findViewById(R.id.btnMusic);
        btnContinue = (FSButton) findViewById(R.id.btnContinue);
        btnCareer = (FSButton) findViewById(R.id.btnCareer);
        btnNewGame = (FSButton) findViewById(R.id.btnNewGame);
        btnMoreGames = (MaterialButton) findViewById(R.id.btnMoreGames);
        btnContact = (MaterialButton) findViewById(R.id.btnContact);
        btnLanguage = (MaterialButton) findViewById(R.id.btnLanguage);

        badgeView = findViewById(R.id.badgeCareer);

        // Fades the Lottie view from transparent to opaque; it only starts later, in the delayed
        // block.
        objectanimator = ObjectAnimator.ofFloat(animationView, "alpha", 0, 1f);

        ((FSButton)findViewById(R.id.btnMoreGames)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnNewGame)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnContact)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnSound)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnMusic)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnLanguage)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnContinue)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnCareer)).setCustomClickListener(this);
        ((FSButton)findViewById(R.id.btnHallOfFame)).setCustomClickListener(this);

        initGameOptions();

        CareerAbilityHandler handler = CareerAbilityHandler.getInstance();
        // Token availability is sampled once here, and the delayed block uses this snapshot rather
        // than checking again.
        boolean isTokenAvailable = handler.isTokenAvailable();

        // The badge pops in by scaling and fading from 0 to 1 together. refreshUI has already
        // shown it at full alpha, so the animation restarts it from zero when it runs.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(badgeView, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(badgeView, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(badgeView, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);

        // The no-argument Handler binds to the calling main thread's looper, so both animations
        // start on the UI thread 300 ms after onCreate.
        new Handler().postDelayed( () -> {
            objectanimator.start();
            animationView.playAnimation();

            if (isTokenAvailable) {
                animatorSet.start();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the menu, so labels, the Continue state and the badge reflect
        // changes made on other screens. It is also what re-enables the buttons that a successful
        // loadGame left disabled.
        refreshUI();
        GameGlobals.IS_QUIT_AND_EXIT = false;
    }

    /**
     * Sets the toggle labels from the stored flags and enables all buttons, then lets
     * refreshContinueBtn disable Continue again when there is no save. That order matters, because
     * enableAllButtons(true) alone would leave Continue clickable without a save.
     */
    private void refreshUI() {
        boolean isSound = GameOptions.isSound();
        boolean isMusic = GameOptions.isMusic();

        btnSound.setText(LanguageHelper.get(isSound ? "MainMenu_SoundOn": "MainMenu_SoundOff"));
        btnMusic.setText(LanguageHelper.get(isMusic ? "MainMenu_MusicOn": "MainMenu_MusicOff"));
        enableAllButtons(true);
        refreshContinueBtn();

        ((TextView)findViewById(R.id.btnMoreGames)).setText(LanguageHelper.get("MainMenu_OtherGames"));
        ((TextView)findViewById(R.id.btnContact)).setText(LanguageHelper.get("MainMenu_ContactUs"));
        ((TextView)findViewById(R.id.btnLanguage)).setText(LanguageHelper.get("MainMenu_Lang"));
        ((TextView)findViewById(R.id.btnNewGame)).setText(LanguageHelper.get("MainMenu_NewGame"));
        btnContinue.setText(LanguageHelper.get("MainMenu_ContinueGame"));

        CareerAbilityHandler handler = CareerAbilityHandler.getInstance();

        // The badge is hidden without a token, and otherwise shown with alpha forced back to 1.
        if (!handler.isTokenAvailable()) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setAlpha(1);
        }
    }

    /**
     * The refreshUI call here runs during onCreate, and onResume runs it again afterwards. Music
     * starts only on the first call in the process that finds music enabled; later calls leave
     * playback alone.
     */
    private void initGameOptions() {
        boolean isMusic = GameOptions.isMusic();

        refreshUI();

        if (isMusic && _state == -1) {
            _state = 0;
            SoundPoolPlayer.restartMusic(this);
        }
    }

    /**
     * Loads the string table for the given language into LanguageHelper; a value with no case here
     * keeps the strings already loaded. With refresh true, recreate() rebuilds the activity, so
     * onCreate reloads the language from the stored index and resets every label.
     */
    protected void setLanguage(LanguagesSupported lang, boolean refresh) {
        switch (lang) {
            case LANG_ENG:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_eng);
                break;
            case LANG_ESP:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_esp);
                break;
            case LANG_FRA:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_fra);
                break;
            case LANG_GER:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_ger);
                break;
            case LANG_POR:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_por);
                break;
            case LANG_RUS:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_rus);
                break;
            case LANG_TUR:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_tur);
                break;
            case LANG_JPN:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_jpn);
                break;
            case LANG_CHN:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_chn);
                break;
            case LANG_ITA:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_ita);
                break;
            case LANG_KOR:
                LanguageHelper.readLanguageFile(this, R.raw.localizable_kor);
                break;
        }

        if (refresh) {
            recreate();
        }
    }

    private void refreshContinueBtn() {
        // Continue is dimmed to half alpha as well as disabled, so its state can be seen.
        if (isLoadAvailable()) {
            btnContinue.setEnabled(true);
            btnContinue.setAlpha(1f);
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setAlpha(0.5f);
        }
    }

    private boolean isLoadAvailable() {
        // A save counts as present only when the stored flag equals exactly "1"; any other value
        // reports no save.
        return FSDB.getInstance().getString("PERSIST_USER_PLAYER_SAVE").equals("1");
    }

    /**
     * Resets user state in this order before the intro: it deletes the download folder, drops
     * pending transfer offers, resets the user player and clears stored user defaults. This
     * activity is not finished, so it stays on the back stack, and its onResume re-checks
     * Continue.
     */
    private void startNewGame() {
        FileHelper.deleteDownloadFolder(this);
        FSApp.userManager.userTransferCentre.transferOffers.clear();
        FSApp.userManager.userPlayer.reset();
        UserDefaultsManager.clearData(this);

        startActivity(new Intent(this, IntroActivity.class));
    }

    @Override
    public void onCustomClick(View v) {
        switch (v.getId()) {
            case R.id.btnCareer:
                startActivity(new Intent(this, CareerAbilityActivity.class));
                break;
            case R.id.btnContact:
                // Yes runs the data export before emailBug. No calls emailGeneral without
                // exporting.
                FSAlertDialog alertDialog = new FSAlertDialog(this, LanguageHelper.get("MainMenu_ContactUsAttach"), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                    @Override
                    public void onYes() {
                        UserDefaultsImportExport.exportData(MainMenuActivity.this);
                        emailBug();
                    }

                    @Override
                    public void onNo() {
                        emailGeneral();
                    }
                });
                alertDialog.show();
                break;
            case R.id.btnContinue:
                loadGame();
                break;
            case R.id.btnHallOfFame:
                startActivity(new Intent(this, HallOfFameActivity.class));
                break;
            case R.id.btnLanguage:
                // Cycle to the next supported language; the new one is applied when the activity is recreated
                String lang = GameOptions.getPreferredLocale();

                // The index wraps past the last value: with N languages, index N-1 becomes N, and
                // N % N gives 0.
                int newLangIdx = Integer.parseInt(lang) + 1;
                newLangIdx = newLangIdx % LanguagesSupported.values().length;

                // The new index is stored first. setLanguage receives the previous language, but
                // with refresh true the recreated activity reads the stored index in onCreate, so
                // the strings shown come from the new index.
                GameOptions.setPreferredLocale("" + newLangIdx);
                LanguagesSupported supportedLang = LanguagesSupported.values()[Integer.parseInt(lang)];
                setLanguage(supportedLang, true);
                break;
            case R.id.btnMoreGames:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btnMusic:
                // shouldPlayMusic holds the value from before the toggle. If music was on, it is
                // switched off, labelled Off and the player is released. If it was off, it is
                // switched on, labelled On and restarted.
                boolean shouldPlayMusic = GameOptions.isMusic();

                GameOptions.setMusic(!shouldPlayMusic);
                btnMusic.setText(LanguageHelper.get(shouldPlayMusic ? "MainMenu_MusicOff" : "MainMenu_MusicOn"));

                if (!shouldPlayMusic) {
                    SoundPoolPlayer.restartMusic(this);
                } else {
                    SoundPoolPlayer.release();
                }

                break;
            case R.id.btnNewGame:
                // With an existing save, a confirmation dialog guards the reset and No does
                // nothing; without a save the new game starts at once.
                if (isLoadAvailable()) {
                    FSAlertDialog alertDialog2 = new FSAlertDialog(this, LanguageHelper.get("MainMenu_NewGameWarn"), true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                            startNewGame();
                        }

                        @Override
                        public void onNo() {}
                    });
                    alertDialog2.show();
                } else {
                    startNewGame();

                }
                break;
            case R.id.btnSound:
                // enable is the old value, so the label shows the new state: sound that was on is
                // labelled Off.
                boolean enable = GameOptions.isSound();
                GameOptions.setSound(!enable);
                btnSound.setText(LanguageHelper.get(enable ? "MainMenu_SoundOff" : "MainMenu_SoundOn"));
                break;
        }
    }

    private void loadGame()
    {
        Log.d("SB-DEBUG", "loadGame");
        try {
            // Buttons are disabled first so nothing else can be tapped while the save loads. On
            // success they stay disabled until onResume calls refreshUI.
            enableAllButtons(false);

            // The order is fixed: cached game data first, then the data manager preload, then
            // GameFactory.loadAll, and only after that the team swap, continueGame and the
            // national-squad rebuild.
            FSApp.userManager.gameData.loadCache();
            FSApp.dataManager.preLoad();

            GameFactory.loadAll();

            if (FSApp.userManager.userPlayer.team != null) {
                // Writes the user's team object into the teams list at the index parsed from its
                // uuid, so the list and the user player share one instance. For example, uuid "12"
                // replaces the entry at index 12.
                FSApp.userManager.gameData.teams.set(Integer.parseInt(FSApp.userManager.userPlayer.team.uuid), FSApp.userManager.userPlayer.team);
            }

            FSApp.userManager.continueGame();

            FSApp.userManager.gameData.rebuildNationalSquads();
            startActivity(new Intent(this, MessageActivity.class));
        } catch (Exception exc) {
            // Any exception, such as a non-numeric uuid or an index outside the teams list,
            // re-enables the buttons and shows the load-error dialog. Both of the dialog's
            // handlers are empty, so closing it just leaves the menu as it was.
            enableAllButtons(true);

            FSHorizontalImageDialog fsAlertDialog = new FSHorizontalImageDialog(this,
                    LanguageHelper.get("Misc_LoadError"),
                    getDrawable(R.drawable.information),
                    false,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                    new AlertResultHandler() {
                        @Override
                        public void onNo() {

                        }

                        @Override
                        public void onYes() {

                        }
                    });
            fsAlertDialog.show();
        }
    }

    /**
     * The Hall of Fame button is not included, so it stays tappable during a load. Passing true
     * also enables Continue whether or not a save exists, which is why refreshUI calls
     * refreshContinueBtn afterwards.
     */
    private void enableAllButtons(boolean status) {
        btnNewGame.setEnabled(status);
        btnContinue.setEnabled(status);
        btnSound.setEnabled(status);
        btnMusic.setEnabled(status);
        btnMoreGames.setEnabled(status);
        btnContact.setEnabled(status);
        btnLanguage.setEnabled(status);
        btnCareer.setEnabled(status);
    }
}
