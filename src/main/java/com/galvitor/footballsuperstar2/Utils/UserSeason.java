/*
 * Tracks game time as one count of weeks played and derives the year, week of the year, month and
 * season label from it, with game months offset by a fixed start month of 6. It also decides
 * whether the transfer window is open for a given week of the year. When incWeek crosses a window
 * boundary, it posts a message through the shared UserManager naming the month the window next
 * changes. The count is stored under one FSDB key by load and save.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Match.MatchReport;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Provides various timekeeping and analysis based on the current calendar and day configuration of game period.
 */

public class UserSeason {
    public static ArrayList<MatchReport> matchReports;
    public static MatchReport report;
    public static final String PERSIST_WEEKS_PLAYED = "UserSeason.weeksPlayed";

    private int weeksPlayed;

    public UserSeason() {
        reset();
    }

    public void newGame() {
        reset();
    }

    public int getCurrentYear() {
        // Adds the number of whole years played to the start year and ignores the leftover weeks.
        return GameFactory.getStartYear() + (weeksPlayed / GameGlobals.WEEKS_IN_YEAR);
    }

    public int getCurrentGameYear() {
        return getGameYear(weeksPlayed);
    }

    public String getGameDateString(Context context) {
        return getFixtureGameDateString(context, weeksPlayed);
    }

    public String getFixtureGameDateString(Context context, int fixtureNo) {
        int monthNo = getMonthNo(fixtureNo, true);
        return Helper.getMonthName(context, monthNo) + " " + getGameYear(fixtureNo);
    }

    public String getSeasonDate() {
        // A current year Y gives "Y/" followed by (Y + 1) % 100 printed as a plain int.
        return "" + getCurrentYear() + "/" + ((getCurrentYear() + 1) % 100);
    }

    public void reset() {
        weeksPlayed = 0;
    }

    public int getMonthNo(int fixtureNo, boolean withOffset) {

        // weekNo holds a month index here: fixtureNo / WEEKS_IN_MONTH, optionally shifted by the
        // start month 6, then wrapped by MONTHS_IN_YEAR.
        int weekNo = fixtureNo / GameGlobals.WEEKS_IN_MONTH;
        if (withOffset) {
            weekNo += getGameStartMonthNo();
        }

        return weekNo % GameGlobals.MONTHS_IN_YEAR;
    }

    public int getGameYear(int fixtureNo) {
        // Uses the month without offset; once it reaches the start month 6, the result is one past
        // getCurrentYear. The base year comes from the current weeksPlayed, not from fixtureNo.
        int monthNo = getMonthNo(fixtureNo, false);
        int year = getCurrentYear();

        if (monthNo >= getGameStartMonthNo()) {
            year++;
        }

        return year;
    }

    public int getMonthWeekNo() {
        return weeksPlayed % GameGlobals.WEEKS_IN_MONTH;
    }

    public boolean isEndOfSeason() {
        return getCurrentWeekOfYearNo() == GameGlobals.WEEKS_IN_YEAR - 1;
    }

    public boolean isTransferWindowOpen() {
        return isTransferWindowOpenForWeek(this.getCurrentWeekOfYearNo());
    }

    public int getNextOpenWindowMonth() {
        // An offset month of 8 or later gives 0, any other gives 6; the argument is the week of
        // the year, not weeksPlayed.
        return (getMonthNo(getCurrentWeekOfYearNo(), true) >= 8 ? 0 : 6);
    }

    public int getNextCloseWindowMonth() {
        return (getMonthNo(getCurrentWeekOfYearNo(), true) != 0 ? 8 : 1);
    }

    public void msgTransferWindowOpeningOrClosing() {
        // Previous week of the year; week 0 wraps to WEEKS_IN_YEAR - 1, so the first week is
        // compared with the last.
        int weekOfYearNo = getCurrentWeekOfYearNo() - 1;
        if (weekOfYearNo < 0) {
            weekOfYearNo = GameGlobals.WEEKS_IN_YEAR - 1;
        }

        boolean isTransferWindowOpenLastWeek = isTransferWindowOpenForWeek(weekOfYearNo);
        boolean isTransferWindowOpen = isTransferWindowOpen();

        if (isTransferWindowOpenLastWeek && !isTransferWindowOpen) {
            //transfer window has closed
            String monthName = Helper.getMonthName(FSApp.appContext, getNextOpenWindowMonth());
            FSApp.userManager.userMessages.addMessageIgnoreIntro("signclosed",
                    LanguageHelper.get("Message_XferClosingDesc", Arrays.asList(new String[]{monthName})));
        }
        if (!isTransferWindowOpenLastWeek && isTransferWindowOpen) {
            //transfer window has opened
            String monthName = Helper.getMonthName(FSApp.appContext, getNextCloseWindowMonth());
            FSApp.userManager.userMessages.addMessageIgnoreIntro("signopen",
                    LanguageHelper.get("Message_XferOpeningDesc", Arrays.asList(new String[]{monthName})));
        }
    }

    public int getCurrentWeekOfYearNo() {
        return this.weeksPlayed % GameGlobals.WEEKS_IN_YEAR;
    }

    public void incWeek() {
        weeksPlayed++;
        // Runs after the increment, so the week just reached is compared with the week just left.
        msgTransferWindowOpeningOrClosing();
    }

    public int getCurrentMonthNo() {
        return getCurrentWeekOfYearNo() / GameGlobals.WEEKS_IN_MONTH;
    }

    public boolean isInitialSeason() {
        return getCurrentYear() == GameFactory.getStartYear();
    }

    public void load(FSDB fsdb, Gson gson) {
        weeksPlayed = fsdb.getInt(PERSIST_WEEKS_PLAYED);
    }

    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor save) {
        fsdb.putInt(PERSIST_WEEKS_PLAYED, weeksPlayed, save);
    }

    public int getGameStartMonthNo() {
        return 6;
    }

    public boolean isTransferWindowOpenForWeek(int weekNo) {
        // Open for weeks 0 to 8 inclusive and 24 to 27; for example, week 8 is open, 9 closed, 24
        // open, 28 closed.
        return (weekNo < 28 && weekNo >= 24) || (weekNo <= 8 && weekNo >= 0);
    }

}
