/*
 * Tracks a game lock: whether the season has reached the locked point, and how many minutes remain
 * before unlocking, measured from the first server date seen after a reset. That start date lives
 * in lockTime and is persisted through FSDB as epoch milliseconds, with -1 standing for unset.
 */
package com.galvitor.footballsuperstar2.Game;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.Calendar;
import java.util.Date;

public class GameLock {
    public Date lockTime;
    public final int GAME_LOCK_FREE_YEAR_COUNT = 3;
    private final int NOT_SET = -1;
    public final static String PERSIST_LOCK_TIME = "lockTime";

    public GameLock() {
        resetGameLock();
    }

    public boolean checkGameLock() {
        // Example: start year 2020 gives endYear 2023, so the lock applies at week index 0 of 2023
        // and of every later year.
        int endYear = GameFactory.getStartYear() + GAME_LOCK_FREE_YEAR_COUNT;
        return (FSApp.userManager.userSeason.getCurrentYear() >= endYear) && (FSApp.userManager.userSeason.getCurrentWeekOfYearNo() == 0);
    }

    public void resetGameLock() {
        lockTime = null;
    }

    public int getMinsUntilUnlocked(Date serverDate) {
        // Save the first date retrieved
        if (lockTime == null)
            lockTime = serverDate;

        // Later calls keep the stored lockTime, so the remaining time counts down from the first
        // date instead of restarting on each call.
        return getLockMinsRemainingRemote(serverDate.getTime(), lockTime);
    }

    // MARK: - Persistence
    public void load(FSDB fsdb, Gson gson) {
        long lockTimeVal = fsdb.getLong(PERSIST_LOCK_TIME);
        // The NOT_SET value written by save maps back to null, so an unset lock stays unset across
        // restarts.
        lockTime = (lockTimeVal == NOT_SET) ? null : new Date(lockTimeVal);
    }

    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        long lockTimeVal = (lockTime == null) ? NOT_SET : lockTime.getTime();
        fsdb.putLong(PERSIST_LOCK_TIME, lockTimeVal, editor);
    }

    public int getLockMinsRemainingRemote(long selectedServerTmStamp, Date bankAccountCreated) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedServerTmStamp);
        Date selectedServerDate = cal.getTime();

        // The date bound to add to the lock time that was set
        Calendar calLock = Calendar.getInstance();
        calLock.setTime(bankAccountCreated);
        calLock.add(Calendar.MINUTE, GameGlobals.GAME_BANK_MINS_TO_UNLOCK);
        Date lockExpiryDate = calLock.getTime();

        // Return number of minutes between selected server date + lock expiry
        return Helper.minsBetweenDates(lockExpiryDate, selectedServerDate);
    }

    public boolean supportsSecureCoding() {
        return true;
    }
}
