/*
 * Holds the player's queue of unread in-game messages, each stamped with the current week of the
 * year, and fills it as weeks pass with scheduled welcome notes, tips, seasonal greetings and
 * reminders. The plain add methods drop a message while the intro is in progress, whereas the
 * IgnoreIntro variants always queue it; the start-year welcome messages use the latter. A response
 * message also carries an id that selects its follow-up action and how many buttons it needs.
 * Reading a message removes it from the queue, and the queue is saved and restored as compressed
 * JSON.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Messages.Message;
import com.galvitor.footballsuperstar2.Other.domain.Messages.ResponseMessage;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * this class is used to display any text to the player.  This could be as simple as a tip/ warning
 */

public class UserMessages {
    public static final String PERSIST_MESSAGES_TAG = "UserMessages.weeklyMessages";

    public ArrayList<Message> weeklyMessages = new ArrayList<>();

    public void newGame() {
        weeklyMessages.clear();
        // Scheduling right after clearing lets the start-year, week-0 welcome messages appear at
        // once in a new game.
        addScheduledMessages();
    }

    public void newSeason() {

    }

    public void weeklyProcessing() {
        addScheduledMessages();
    }

    public void debug() {
        for (Message message : weeklyMessages) {
            Log.d(getClass().getName(), message.toString());
        }
    }

    public void addMessage(String encodedIconString, String messageString) {
        //do not display message if intro still in progress
        if (FSApp.userManager.introInProgress())
            return;

        Message message = new Message(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
        weeklyMessages.add(message);
    }

    public void addMessageIgnoreIntro(String encodedIconString, String messageString) {
        Message message = new Message(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo());
        weeklyMessages.add(message);
    }

    public void addResponseMessage(String encodedIconString, String messageString, ResponseMsgId responseId, String responseStringData) {
        //do not display message if intro still in progress
        if (FSApp.userManager.introInProgress())
            return;

        ResponseMessage message = new ResponseMessage(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), responseId, responseStringData);
        weeklyMessages.add(message);
    }

    public void addResponseMessage(String encodedIconString, String messageString, ResponseMsgId responseId) {
        //do not display message if intro still in progress
        if (FSApp.userManager.introInProgress())
            return;

        ResponseMessage message = new ResponseMessage(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), responseId);
        weeklyMessages.add(message);
    }

    public void addResponseMessageIgnoreIntro(String encodedIconString, String messageString, ResponseMsgId responseId, String responseStringData) {
        ResponseMessage message = new ResponseMessage(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), responseId, responseStringData);
        weeklyMessages.add(message);
    }

    public void addResponseMessageIgnoreIntro(String encodedIconString, String messageString, ResponseMsgId responseId) {
        ResponseMessage message = new ResponseMessage(encodedIconString, messageString, FSApp.userManager.userSeason.getCurrentWeekOfYearNo(), responseId);
        weeklyMessages.add(message);
    }

    public void readMessageAtIndx(int indx) {
        // Removal is by position, so indx must be between 0 and size-1, or ArrayList throws
        // IndexOutOfBoundsException.
        weeklyMessages.remove(indx);
    }

    public void readMessage(Message message) {
        // Removes the first element equal to message and does nothing if none matches.
        weeklyMessages.remove(message);
    }

    public void readAllMessages() {
        weeklyMessages.clear();
    }

    public boolean isAllRead() {
        return (weeklyMessages.size() == 0);
    }

    /**
     * The review question needs two buttons (answer and decline); every other id gets a single
     * button.
     */
    public int getResponseButtonsNeeded(ResponseMsgId id) {
        switch (id) {
            case MSG_RESP_QUESTION_REVIEW_GAME:
                return 2;

            default:
                return 1;
        }
    }

    /**
     * Each condition is checked on its own, so several can fire in one week. For example, week 2
     * of the start year queues two welcome messages plus the hourly reward message if a prize is
     * available.
     */
    public void addScheduledMessages() {
        int currentYear = FSApp.userManager.userSeason.getCurrentYear();
        int currentWeekOfYear = FSApp.userManager.userSeason.getCurrentWeekOfYearNo();

        // The first four weeks of the start year use the IgnoreIntro variants, so this guidance is
        // queued even while the intro is still running.
        if (currentYear == GameFactory.getStartYear() && currentWeekOfYear == 0) {
            addMessageIgnoreIntro("msg_tip", LanguageHelper.get("Message_WelcomeDesc1"));
            addMessageIgnoreIntro("msg_messages", LanguageHelper.get("Message_WelcomeDesc2"));
            addMessageIgnoreIntro("msg_calendar", LanguageHelper.get("Message_WelcomeDesc3"));
        }

        if (currentYear == GameFactory.getStartYear() && currentWeekOfYear == 1) {
            addMessageIgnoreIntro("msg_calendar", LanguageHelper.get("Messages_WelcomeDesc4"));
            addMessageIgnoreIntro("msg_handup", LanguageHelper.get("Messages_WelcomeDesc5"));
        }

        if (currentYear == GameFactory.getStartYear() && currentWeekOfYear == 2) {
            addMessageIgnoreIntro("msg_handleft", LanguageHelper.get("Messages_WelcomeDesc6"));
            addResponseMessageIgnoreIntro("msg_ability", LanguageHelper.get("Messages_WelcomeDesc7"), ResponseMsgId.MSG_RESP_NAV_ABILITY);
        }

        if (currentYear == GameFactory.getStartYear() && currentWeekOfYear == 3) {
            addMessageIgnoreIntro("msg_kickoff", LanguageHelper.get("Messages_WelcomeDesc8"));
        }

        // A random tip is added twice a year, in weeks 15 and 45, in every season.
        if (currentWeekOfYear == 15 || currentWeekOfYear == 45) {
            addRandomGameTipMessage();
        }

        // In week 2 of the third year only, and only if the game is not yet reviewed; the remote
        // flag picks the text that quotes the review bonus money.
        if (currentYear == GameFactory.getStartYear()+2 && currentWeekOfYear == 2 && !GameOptions.isReviewed() ) {
            if (FSApp.remoteConfigFactory.reviewReward) {
                addResponseMessage("msg_rategame", LanguageHelper.get("Messages_RateGameDesc", Arrays.asList(Helper.moneyToShorthand(GameGlobals.GAME_REVIEW_BONUS_MONEY))), ResponseMsgId.MSG_RESP_QUESTION_REVIEW_GAME);
            } else {
                addResponseMessage("msg_rategame", LanguageHelper.get("Messages_RateGame1Desc"), ResponseMsgId.MSG_RESP_QUESTION_REVIEW_GAME);
            }
        }

        //christmas
        if (currentWeekOfYear == 23) {
            addMessage("msg_xmas", LanguageHelper.get("Messages_XmasDesc"));
        }

        //new year
        if (currentWeekOfYear == 24) {
            addMessage("msg_newyear", LanguageHelper.get("Messages_NewYearDesc"));
        }

        addHourlyRewardMessage();

        // Week numbers start at 0, so WEEKS_IN_YEAR-1 is the season's final week.
        if (currentWeekOfYear == GameGlobals.WEEKS_IN_YEAR-1) {
            addEndOfSeasonMessages();
        }

        // From the second year on, the first week of each year checks whether practice stars
        // remain unspent.
        if (currentYear > GameFactory.getStartYear() && currentWeekOfYear == 0) {
            addPractiseReminderMsg();
        }


        if (currentWeekOfYear == 6) {
            addCustomDateMsg();
        }
    }

    public void addRandomGameTipMessage() {
        ArrayList<String> tips = new ArrayList<>();
        // Builds the keys Tip_Desc01 to Tip_Desc41; %02d pads single digits with a zero so they
        // match the key names.
        int tipsNeeded = 41;

        for (int i = 1; i <= tipsNeeded; ++i) {
            tips.add(String.format("Tip_Desc%02d", i));
        }

        //only add tip if the feature is enabled
        if (!FSApp.remoteConfigFactory.allowLogoImport)
            tips.remove("Tip_Desc29");

        // One key is picked at random and resolved to its text; this goes through addMessage, so
        // it is dropped during the intro.
        addMessage("msg_tip", LanguageHelper.get(HelperMaths.pickRandomFromArray(tips)));
    }

    public void addHourlyRewardMessage() {
        if (FSApp.userManager.userPlayer.isSeasonPrizeAvialable()) {
            // Uses the intro-respecting variant, so no reward prompt appears while the intro runs.
            FSApp.userManager.userMessages.addResponseMessage("spinwheel", LanguageHelper.get("Message_HourlyDesc"), ResponseMsgId.MSG_RESP_NAV_STORE);
        }
    }

    public void addEndOfSeasonMessages() {
        addYearlyAwardsMsg();

    }

    public void addPractiseReminderMsg() {
        // Each ability allows two practice stars, so 10 ability keys give a total of 20, and the
        // reminder shows while fewer than 20 are held.
        int totalStars = FSApp.userManager.userPlayer.abilities.listOfAbilityKeys(false).size()*2;  //two practise stars per ability
        int currentPractiseStars = FSApp.userManager.userPlayer.abilities.getCurrentPractiseStars();
        if (currentPractiseStars < totalStars) {
            FSApp.userManager.userMessages.addResponseMessage("trainingstar", LanguageHelper.get("Message_PractiseReminderDesc"), ResponseMsgId.MSG_RESP_NAV_ABILITY);
        }
    }

    public void addYearlyAwardsMsg() {
        if (FSApp.userManager.userPlayer.hasTeam()) {
            addMessage("toty", LanguageHelper.get("Messages_TOTYDesc"));
        }
    }

    public void addCustomDateMsg() {
        // Prompts for the data editor only when the remote config allows imports and no custom
        // file has been loaded yet.
        if (FSApp.remoteConfigFactory.allowLogoImport) {
            if (!FSApp.userManager.userSettings.customFileLoaded) {
                addResponseMessage("Editor", LanguageHelper.get("Messages_DataEditorDesc"), ResponseMsgId.MSG_RESP_NAV_DATA_IMPORT);
            }
        }
    }

    //LOAD/ SAVE METHODS
    public void load(FSDB db, Gson gson) {
        // Replaces the whole queue with the decoded list.
        weeklyMessages = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_MESSAGES_TAG)), new TypeToken<ArrayList<Message>>() {}.getType());
    }

    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor) {
        db.putString(PERSIST_MESSAGES_TAG, StringCompressUtil.compressString(gson.toJson(weeklyMessages)), editor);
    }
}
