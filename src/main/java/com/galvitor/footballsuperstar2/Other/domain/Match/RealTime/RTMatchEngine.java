/*
 * Runs a real-time match as a loop on an Android Handler: each tick calls the activity's
 * processMin and, while it returns true, posts runnable again after a delay chosen from the user's
 * match speed. Both start and runnable go through scheduleMain, which cancels any pending tick and
 * replaces the Handler before the next tick runs. clearTimer stops the loop by removing the
 * callback and setting the Handler to null.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.RealTime;

import android.os.Handler;

import com.galvitor.footballsuperstar2.Activities.MatchActivity;
import com.galvitor.footballsuperstar2.FSApp;

public class RTMatchEngine {

    public Handler gameTimer = new Handler();
    public MatchActivity activity;

    public RTMatchEngine(MatchActivity act) {
        this.activity = act;
    }

    public Runnable runnable = new Runnable() {
        public void run() {
            scheduleMain();
        }
    };

    /**
     * Stays true after processMin ends the match, because only clearTimer sets the Handler to
     * null.
     */
    public boolean isRunning(){
        return gameTimer != null;
    }

    public void start() {
        scheduleMain();
    }

    public void scheduleMain() {
        clearTimer();
        gameTimer = new Handler();
        scheduleMinTick();
    }


    public void scheduleMinTick() {
        boolean matchFinished = !activity.processMin();
        if (matchFinished) {
            return;
        }

        gameTimer.postDelayed(runnable, getDurationForMinsSpeed());
    }

    public void clearTimer() {
        if (gameTimer != null) {
            gameTimer.removeCallbacks(runnable);
        }
        gameTimer = null;
    }

    public int getDurationForMinsSpeed() {
        switch (FSApp.userManager.userSettings.matchSpeed) {
            case RT_MATCH_SPEED_1:
                return 750;
            case RT_MATCH_SPEED_2:
                return 200;
            case RT_MATCH_SPEED_3:
                return 60;
            case RT_MATCH_SPEED_4:
                return 16;
            case RT_MATCH_SPEED_AUTO:
                return 16;
        }
        return 750;
    }
}
