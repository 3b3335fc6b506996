/*
 * Owns a set of per-user state components plus shared lookup helpers, and passes each lifecycle
 * event (new game, new season, weekly tick, load, save) to them in a fixed order. Construction
 * builds fresh components and the lookup grids. newGame resets the components and then refreshes
 * gameData's cache once all resets are done. Load and save build the same Gson configuration and
 * hand it, with the FSDB singleton, to each component in turn; save gathers every write in one
 * SharedPreferences editor and commits once. Other code reaches the components through the public
 * fields, as UserSeason does through FSApp.userManager.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvitor.footballsuperstar2.Enums.GameMode;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Game.GameLock;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.AvatarContainer;
import com.galvitor.footballsuperstar2.Models.UserPlayer;
import com.galvitor.footballsuperstar2.Other.domain.Career.HallOfFameHandler;
import com.galvitor.footballsuperstar2.Other.domain.Country.CountryFactory;
import com.galvitor.footballsuperstar2.Other.domain.Footy.International.NationalTeamBuilder;
import com.galvitor.footballsuperstar2.Other.domain.People.NameBuilder;
import com.galvitor.footballsuperstar2.Other.domain.People.User.GameUpgrades;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserAchievements;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEndorsements;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEquipment;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserEvents;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserFinance;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserGamble;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserInvestments;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserMessages;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserRelationships;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserSettings;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserSocialMedia;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserStats;
import com.galvitor.footballsuperstar2.Other.domain.People.User.UserTransferCentre;

import java.util.ArrayList;

/**
 * Holds the user's game entities, such as UserPlayer, and drives their
 * new game, new season, weekly processing, load and save steps.
 */


public class UserManager {
    public int sbTest = 0;
    public UserSeason userSeason;
    public GameData gameData;
    public UserStats userStats;
    public UserAchievements userAchievements;
    public UserMessages userMessages;
    public UserPlayer userPlayer;
    public UserFinance userFinance;
    public UserEquipment userEquipment;
    public GameUpgrades gameUpgrades;
    public UserInvestments userInvestments;
    public UserRelationships userRelationships;
    public UserGamble userGamble;
    public UserSocialMedia userSocialMedia;
    public UserEndorsements userEndorsements;
    public UserTransferCentre userTransferCentre;
    /**
     * Only loaded and saved here; newGame, newSeason and processWeek never call into it.
     */
    public GameLock gameLock;
    public UserEvents userEvents;
    public UserSettings userSettings;
    /**
     * countryFactory, nameBuilder, nationalTeamBuilder and gridLookupManager are created in
     * clearData but are not loaded, saved or reset by any method in this class.
     */
    public CountryFactory countryFactory;
    public NationalTeamBuilder nationalTeamBuilder;
    public NameBuilder nameBuilder;
    public GridLookupManager gridLookupManager;

    /**
     * Everything is created in clearData, so a new instance has non-null components before newGame
     * or load is called.
     */
    public UserManager() {
        clearData();
    } //Constructor
    /**
     * Replaces each component with a fresh instance and drops any earlier state; in this class
     * only the constructor calls it.
     */
    private void clearData() {
        userPlayer = new UserPlayer();
        userFinance = new UserFinance();
        userStats = new UserStats();
        userAchievements = new UserAchievements();
        userMessages = new UserMessages();
        userEquipment = new UserEquipment();
        gameUpgrades = new GameUpgrades();
        userInvestments = new UserInvestments();
        userRelationships = new UserRelationships();
        userGamble = new UserGamble();
        userSocialMedia = new UserSocialMedia();
        userEndorsements = new UserEndorsements();
        userTransferCentre = new UserTransferCentre();
        gameLock = new GameLock();
        userEvents = new UserEvents();
        userSettings = new UserSettings();

        gameData = new GameData();
        userSeason = new UserSeason();

        gridLookupManager = new GridLookupManager();
        countryFactory = new CountryFactory();
        nameBuilder = new NameBuilder();
        nationalTeamBuilder = new NationalTeamBuilder();

        // The lookup grids are built once, right after the GridLookupManager is created; nothing
        // else here rebuilds them.
        gridLookupManager.buildGrids();
    }

    /**
     * Resets each component through its own newGame; gameLock and the helper builders keep their
     * state.
     */
    public void newGame() {
        userPlayer.newGame();
        userStats.newGame();
        gameData.newGame();
        userFinance.newGame();
        userSeason.newGame();
        userAchievements.newGame();
        userEquipment.newGame();
        gameUpgrades.newGame();
        userInvestments.newGame();
        userRelationships.newGame();
        userGamble.newGame();
        userSocialMedia.newGame();
        userEndorsements.newGame();
        userTransferCentre.newGame();
        userEvents.newGame();
        userSettings.newGame();
        userMessages.newGame();

        // Runs after all resets so the cache reflects the new-game state.
        gameData.refreshCachedData();
    }

    /**
     * Refreshes gameData's cache without resetting or loading any component.
     */
    public void continueGame() {
        gameData.refreshCachedData();
    }

    /**
     * gameData advances first. Unlike newGame, userSeason is not called and no cache refresh
     * follows.
     */
    public void newSeason() {
        gameData.newSeason();
        userPlayer.newSeason();
        userFinance.newSeason();
        userStats.newSeason();
        userAchievements.newSeason();
        userEquipment.newSeason();
        gameUpgrades.newSeason();
        userInvestments.newSeason();
        userRelationships.newSeason();
        userGamble.newSeason();
        userSocialMedia.newSeason();
        userEndorsements.newSeason();
        userTransferCentre.newSeason();
        userEvents.newSeason();
        userSettings.newSeason();
        userMessages.newSeason();
    }

    /**
     * Run each week to handle all data related changes.
     */
    public void processWeek() {
        // userFinance runs after every other component except userMessages, which runs last.
        // userSeason is not called here; its week count moves only through UserSeason.incWeek.
        gameData.weeklyProcessing();
        userPlayer.weeklyProcessing();
        userStats.weeklyProcessing();
        userAchievements.weeklyProcessing();
        userEquipment.weeklyProcessing();
        gameUpgrades.weeklyProcessing();
        userInvestments.weeklyProcessing();
        userRelationships.weeklyProcessing();
        userGamble.weeklyProcessing();
        userSocialMedia.weeklyProcessing();
        userEndorsements.weeklyProcessing();
        userTransferCentre.weeklyProcessing();
        userEvents.weeklyProcessing();
        userSettings.weeklyProcessing();
        userFinance.weeklyProcessing();
        userMessages.weeklyProcessing();
    }

    /* Set up the user's character */
    public void setUserCharacter(String fName, String lName, String nName, AvatarContainer avatarContainer,
                                 FootyRole role, int countryCode, ArrayList<String> specialityIds) {
        // Passes FSApp's application context rather than a context supplied by the caller.
        userPlayer.setUpUser(FSApp.appContext, fName, lName, nName, avatarContainer, role, countryCode, specialityIds);
    }

    public boolean introInProgress() {
        // True only in the start year while the week of the year is below INTRO_WEEK_COUNT; for
        // example, weeksPlayed 0 gives the start year and week 0, so this is true whenever
        // INTRO_WEEK_COUNT is positive.
        return userSeason.getCurrentYear() == GameFactory.getStartYear() &&
                userSeason.getCurrentWeekOfYearNo() < GameGlobals.INTRO_WEEK_COUNT;
    }

    public void tidyUp() {

    }

    public void load() {

        long time = System.currentTimeMillis();
        FSDB fsdb = FSDB.getInstance();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Skips fields with these names and any field declared as Context, so Gson neither writes
        // nor fills those Android framework objects; shouldSkipClass excludes nothing.
        Gson gson = gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if (f.getName().equals("rect") || f.getName().equals("mLifecycleRegistry") || f.getName().equals("mAccessibilityDelegate")
                        || f.getName().equals("mResumed") || f.getName().equals("mStopped") || f.getName().equals("mFragments")
                        || f.getName().equals("mResources") || f.getName().equals("context") || f.getName().equals("c")) {
                    return true;
                }

                if (f.getDeclaredClass().equals(Context.class)) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        // gameData loads first; userStats reads from FSDB without the Gson instance.
        gameData.load(fsdb, gson);
        userPlayer.load(fsdb, gson);
        userStats.load(fsdb);
        userFinance.load(fsdb, gson);
        userSeason.load(fsdb, gson);
        userAchievements.load(fsdb, gson);
        userEquipment.load(fsdb, gson);
        gameUpgrades.load(fsdb, gson);
        userInvestments.load(fsdb, gson);
        userRelationships.load(fsdb, gson);
        userGamble.load(fsdb, gson);
        userSocialMedia.load(fsdb, gson);
        userEndorsements.load(fsdb, gson);
        userTransferCentre.load(fsdb, gson);
        userMessages.load(fsdb, gson);
        userEvents.load(fsdb, gson);
        userSettings.load(fsdb, gson);
        gameLock.load(fsdb, gson);

        // Needs userSeason and userPlayer already loaded. Only in the start season, a player who
        // has a team and a reputation below 12.0 is passed to ensurePlayerPlays; at 12.0 or with
        // no team nothing happens.
        if (userSeason.getCurrentYear() == GameFactory.getStartYear()) {
            if (userPlayer.hasTeam() && userPlayer.getReputation() < 12.0f) {
                userPlayer.team.ensurePlayerPlays(userPlayer);
            }
        }

        Log.d("SB-DEBUG", "Load Pref Complete: " + (System.currentTimeMillis() - time));

    }

    public void save() {

        long time = System.currentTimeMillis();
        FSDB fsdb = FSDB.getInstance();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Same exclusion rules as load, so saved and loaded JSON cover the same fields.
        final Gson gson = gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if (f.getName().equals("rect") || f.getName().equals("mLifecycleRegistry") || f.getName().equals("mAccessibilityDelegate")
                        || f.getName().equals("mResumed") || f.getName().equals("mStopped") || f.getName().equals("mFragments")
                        || f.getName().equals("mResources") || f.getName().equals("context") || f.getName().equals("c")) {
                    return true;
                }

                if (f.getDeclaredClass().equals(Context.class)) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        // One editor collects every component's writes, and nothing reaches storage until the
        // single commit, which is SharedPreferences' synchronous write.
        SharedPreferences.Editor par = fsdb.getEditor();
        gameData.save(fsdb, gson, par);
        userPlayer.save(fsdb, gson, par);
        userStats.save(fsdb, par);
        userFinance.save(fsdb, gson, par);
        userSeason.save(fsdb, gson, par);
        userAchievements.save(fsdb, gson, par);
        userEquipment.save(fsdb, gson, par);
        gameUpgrades.save(fsdb, gson, par);
        userInvestments.save(fsdb, gson, par);
        userRelationships.save(fsdb, gson, par);
        userGamble.save(fsdb, gson, par);
        userSocialMedia.save(fsdb, gson, par);
        userEndorsements.save(fsdb, gson, par);
        userTransferCentre.save(fsdb, gson, par);
        userMessages.save(fsdb, gson, par);
        userEvents.save(fsdb, gson, par);
        userSettings.save(fsdb, gson, par);
        gameLock.save(fsdb, gson, par);
        par.commit();

        Log.d("SB-DEBUG", "Save Pref Complete: " + (System.currentTimeMillis() - time));
        // Runs after the commit. A player without a team is recorded with an empty team name,
        // always under the traditional game mode.
        HallOfFameHandler.getInstance().updateEntry(userPlayer.getName(), userPlayer.countryCode, userPlayer.role,
                userPlayer.hasTeam() ? userPlayer.team.teamName : "", userPlayer.getReputation(), GameMode.GAME_MODE_TRADITIONAL);
        // Reputation is truncated to an int, so 11.9 becomes 11.
        GameKeyFactory.setEmailGameData(FSApp.appContext, userSeason.getCurrentGameYear(), userPlayer.age, (int)userPlayer.getReputation());
    }
}
