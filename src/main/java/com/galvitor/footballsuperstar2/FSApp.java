package com.galvitor.footballsuperstar2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvitor.footballsuperstar2.Activities.BaseActivity;
import com.galvitor.footballsuperstar2.Activities.MainMenuActivity;
import com.galvitor.footballsuperstar2.Managers.DataManager;
import com.galvitor.footballsuperstar2.Other.domain.RemoteCfg.RemoteConfigFactory;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.UserManager;

/**
 * Application class: holds the process-wide managers and saves or resets the game when the app
 * goes to the background or comes back.
 */
public class FSApp extends Application {

    /**
     * Set once in onCreate and null before that, so nothing may read them earlier.
     */
    public static Context appContext;
    public static UserManager userManager;
    public static DataManager dataManager;
    public static RemoteConfigFactory remoteConfigFactory;

    /**
     * Number of activities between onStart and onStop; zero means the app is in the background.
     */
    private int startedCount = 0;
    /**
     * True from the last real stop until the next start. It is false at first launch, so the first
     * activity is never reset.
     */
    private boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // The managers below read resources and preferences through appContext while they are
        // built, so it must be set first.
        appContext = getApplicationContext();
        remoteConfigFactory = new RemoteConfigFactory();
        dataManager = new DataManager();
        userManager = new UserManager();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Back from the background: screens that could not be saved restart at the menu.
                if (startedCount == 0 && inBackground) {
                    inBackground = false;
                    // The activity being started decides the reset, not the one that went to the
                    // background.
                    if (activity instanceof BaseActivity && ((BaseActivity) activity).isResetOnForeground()) {
                        Intent intent = new Intent(activity, MainMenuActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task,
                        // leaving the menu as the only screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }
                // Counted after the check, so the check sees the count from before this start.
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // The last visible activity stopped (not for a rotation): the app went to the
                // background.
                if (startedCount == 0 && !activity.isChangingConfigurations()) {
                    inBackground = true;
                    // The stopping activity decides whether to save. A rotation never saves,
                    // because inBackground is not set.
                    if (activity instanceof BaseActivity && ((BaseActivity) activity).isSaveOnBackground()) {
                        GameFactory.saveAll();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
