/*
 * Shows the splash screen: it starts the logo frame animation, asks the remote config to load in
 * the background, and extracts game data for the configured start year. Then it runs the progress
 * bar with a duration of 2000, and when that finishes it opens the main menu.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.DataExtractor;
import com.galvitor.footballsuperstar2.Utils.FSProgressBar;

public class LoadActivity extends BaseActivity {

    private FSProgressBar fsprogressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        fsprogressBar = findViewById(R.id.fsprogressBar);

        ImageView imageView = findViewById(R.id.logoView);

        imageView.setImageResource(R.drawable.logo_animation);

        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        // Start the animation
        frameAnimation.start();

        // Read config in background
        FSApp.remoteConfigFactory.readConfigInBackgroundThread();

        // Extraction runs synchronously on this thread. A failure is only logged, and startup
        // continues to the progress bar and main menu anyway.
        try {
            DataExtractor.extractData(this, false, GameOptions.getStartYear());
        } catch (Exception e) {
            Log.d("SB-DEBUG", e.getMessage());
        }

        fsprogressBar.startAnimation(2000, () -> {
            startActivity(new Intent(this, MainMenuActivity.class));
            // Finishing removes the splash from the back stack, so Back from the main menu does
            // not return here.
            finish();
        }) ;
    }
}
