/*
 * Shows an intro screen with two independent image sliders and buttons to start a new career or
 * leave. Each slider pairs two stacked ImageViews and a counter over the same five pictures. A
 * self-reposting runnable loads the next picture into the hidden view every 10 seconds and
 * cross-fades the pair, until onDestroy removes it. Next fixes the start year, rebuilds game data,
 * starts a new game and opens character creation; Back closes the screen.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.DataExtractor;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class IntroActivity extends BaseActivity implements FSButton.CustomOnClickListener {
    private TextView lblDescr;
    private FSButton btnNext;
    private FSButton btnBack;
    ImageView slide_0;
    ImageView slide_1;
    ImageView slide_2;
    ImageView slide_3;

    /**
     * The five slide pictures; both counters index into them modulo 5.
     */
    Vector<Integer> imageIds;

    private final Handler timerHandler1 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setCustomClickListener(this);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setCustomClickListener(this);
        lblDescr = findViewById(R.id.lblDescr);

        TextView rules = findViewById(R.id.btnBack);
        rules.setText(LanguageHelper.get("MiscBack"));
        String desc = LanguageHelper.get("Intro_GameDesc",  Arrays.asList(GameGlobals.PLAYER_STARTING_AGE + ""));
        lblDescr.setText(desc);

        btnNext.setText(LanguageHelper.get("MiscNext"));

        initSlider1();

        if (GameGlobals.DEVELOPER_MODE_JUMP_TO_GAME) {
            findViewById(R.id.btnNext).performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are disabled while Next prepares a game, so returning to this screen re-enables
        // them.
        enableAllButtons(true);

        // A global quit flag closes this screen when it returns to the front.
        if (GameGlobals.IS_QUIT_AND_EXIT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending slide runnable, which would otherwise keep reposting itself after
        // the screen is gone.
        timerHandler1.removeCallbacks(timer1);
        super.onDestroy();
    }

    /**
     * The picture index and currently visible view of the first slider, slide_0 and slide_1.
     */
    int count = 0;
    ImageView lastSlide;

    private void initSlider1() {
        slide_0 = findViewById(R.id.slide_1);
        slide_1 = findViewById(R.id.slide_2);
        slide_2 = findViewById(R.id.slide_3);
        slide_3 = findViewById(R.id.slide_4);

        imageIds = new Vector<>();
        imageIds.add(R.drawable.intro1);
        imageIds.add(R.drawable.intro2);
        imageIds.add(R.drawable.intro3);
        imageIds.add(R.drawable.intro4);
        imageIds.add(R.drawable.intro5);

        // Both generators are seeded from the clock at almost the same moment, so they often
        // match. If both give 4, for example, count1 becomes (4 + 1) % 5 = 0.
        count = new Random(System.currentTimeMillis()).nextInt(5);
        count1 = new Random(System.currentTimeMillis()).nextInt(5);

        // Make the two sliders start on different images
        if (count == count1) {
            count1 = (count + 1) % 5;
        }

        slide_0.setImageResource(imageIds.get(count));
        slide_2.setImageResource(imageIds.get(count1));

        // slide_0 and slide_2 are recorded as the visible views, so their partners take the next
        // picture on the first tick.
        lastSlide = slide_0;
        lastSlide1 = slide_2;

        timerHandler1.postDelayed(timer1, 10*1000);
    }

    /**
     * The picture index and currently visible view of the second slider, slide_2 and slide_3.
     */
    int count1;
    ImageView lastSlide1;

    // Cross-fades both sliders to their next image every 10 seconds
    private final Runnable timer1 = new Runnable() {
        @Override
        public void run() {
            count = (count + 1) % 5;

            // The hidden view of the pair gets the new picture first, then the two swap opacity
            // over one second; from picture 4, the count wraps to 0.
            if (lastSlide == slide_0) {
                slide_1.setImageResource(imageIds.get(count));
                slide_0.animate().alpha(0.0f).setDuration(1000).start();
                slide_1.animate().alpha(1.0f).setDuration(1000).start();
                lastSlide = slide_1;
            } else {
                slide_0.setImageResource(imageIds.get(count));
                slide_1.animate().alpha(0.0f).setDuration(1000).start();
                slide_0.animate().alpha(1.0f).setDuration(1000).start();
                lastSlide = slide_0;

            }

            count1 = (count1 + 1) % 5;

            if (lastSlide1 == slide_2) {
                slide_3.setImageResource(imageIds.get(count1));
                slide_2.animate().alpha(0.0f).setDuration(1000).start();
                slide_3.animate().alpha(1.0f).setDuration(1000).start();
                lastSlide1 = slide_3;
            } else {
                slide_2.setImageResource(imageIds.get(count1));
                slide_3.animate().alpha(0.0f).setDuration(1000).start();
                slide_2.animate().alpha(1.0f).setDuration(1000).start();
                lastSlide1 = slide_2;
            }

            timerHandler1.postDelayed(timer1, 10*1000);
        }
    };

    /**
     * Closes the game factory first, then builds the lookup grids and preloads the data manager.
     * It runs after data extraction and before newGame.
     */
    private void initGame() {
        GameFactory.closeFactory();

        FSApp.userManager.gridLookupManager.buildGrids();
        FSApp.dataManager.preLoad();
    }

    @Override
    public void onCustomClick(View view) {

        try {
            if (view.getId() == R.id.btnNext) {
                Log.d("SB-DEBUG", "btnNext");

                // Buttons stay disabled until onResume, so repeated taps can't start a second game
                // build.
                enableAllButtons(false);

                GameOptions.setStartYear(2026);
                GameFactory.resetStartYear();

                // An extraction failure is only logged, and the game build carries on.
                try {
                    DataExtractor.extractData(this, true, GameOptions.getStartYear());
                }
                catch(Exception e){
                    Log.d("SB-DEBUG", e.getMessage());
                }

                initGame();

                FSApp.userManager.newGame();

                startActivity(new Intent(this, CreateCharacterActivity.class));
            }

            if (view.getId() == R.id.btnBack) {
                Log.d("SB-DEBUG", "btnBack");
                finish();
            }
        } catch (Exception e) {
            errorDialog("ERROR: building initial game data.", true);
        }
    }

    private void enableAllButtons(boolean enabled) {
        btnNext.setEnabled(enabled);
        btnBack.setEnabled(enabled);
    }
}
