/*
 * Chooses which game event to show the player, from two sources: scheduled follow-ups with a week
 * countdown, and a weekly pool of candidate event class names. popTodaysEvent first asks
 * getNextScheduledEvent for an entry whose countdown has reached zero. Only if none builds does it
 * fall back to getNewEvents, which walks the weekly pool in list order. findEvent is the shared
 * dispatcher that maps a class name to that class's static isEventTriggered, isMultipleAllowed and
 * buildEvent calls, and records one-off events in completedEvents. weeklyProcessing must run once
 * per game week, because it advances the countdowns and flags the pool for rebuilding. load and
 * save round-trip all three lists through FSDB as compressed JSON.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Equipment.GameEventEquipBoots;
import com.galvitor.footballsuperstar2.Other.domain.Events.Event;
import com.galvitor.footballsuperstar2.Other.domain.Events.EventResponse;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventAgentPromote;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventBetMatch;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventBetMatchResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventContractExpiring;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventDesignLogo;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventElderlyFan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventInjureRival;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventInjuryOperation;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventLocalInterview;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventNationalCallUp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventNationalMissed;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventNotPlayedMuch;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventPlayerAffair;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventRuleBreach;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSellMedal;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSellStoryGamble;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSellStoryGambleResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSellTop;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventShirtAuction;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventShirtAuctionResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSportEventTalk;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventSportExpo;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeamBustUp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateBustUp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateComment;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateDebt;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateDrug;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateFireworks;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateHorseBet;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateNightOut;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTeammateNightOutResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTrainWithTeam;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventTvAd;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventUserNotGoodEnough;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventUserTooGood;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventWealthyBusinessman;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventWomensFooty;
import com.galvitor.footballsuperstar2.Other.domain.Events.Football.GameEventYouTubeSkills;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventAbuse;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventAgeEyesight;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventAutobiography;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventAutobiographyResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventAutograph;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBald;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBankBond;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBankBondResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBlackmailAssault;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBlackmailIndecent;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBuyCrypto;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBuyCryptoBustResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBuyCryptoResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBuyGold;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventBuyGoldResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventChampGift;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventCharity;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventCompanyStartup;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventCompanyStartupResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventCovid;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventCpuGame;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventDrugTest;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventExtraPractise;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventFamilyHelp;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventGrantAward1;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventGrantAward2;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventGrantAward3;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventHomeBurglary;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventInjuryTreatment;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventIntro;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventLockerMoney;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMemorabilia;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMemorabiliaFootballResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMemorabiliaGolfResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMotorAccident;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMovieCameo;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMugged;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMusicVideo;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMusicVideoResult1;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventMusicVideoResult2;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventParentWinLottery;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventPowerPill;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventRivalDrugTake;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventScam1;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventScam2;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventScam2Result;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventSportScience;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventTaxDodge;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventTaxDodgeCaughtResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventThanksPlaying;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventThreat;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventThreatResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventTrainWealthy;
import com.galvitor.footballsuperstar2.Other.domain.Events.Generic.GameEventTvComentator;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLife4x4Steal;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeBoatLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeCrusierLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeDelivery;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeGoKartLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeGolfBuggyLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeHypercarLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeJetLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeJetSkiLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeMotorBikeLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeScooterLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeSell;
import com.galvitor.footballsuperstar2.Other.domain.Events.Lifestyle.GameEventLifeSupercarLoan;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventAskOut;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayBoyfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayChild;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayDad;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayHusband;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayMum;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBirthdayWife;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBuyCat;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBuyDog;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventBuyFish;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventCheatBoyfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventCheatGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventChildBraces;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventChildSchool;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventComeOutAsGay;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathBoyfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathChild;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathDad;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathHusband;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathMum;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathPet;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDeathWife;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDogAttack;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDogAttackResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventDogShow;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventGraveClean;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventIllness;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventIllnessPet;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventIntroRelationship;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventLeaveBoyfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventLeaveGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventLeaveHusband;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventLeaveWife;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventNewBoyfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventNewGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventNightOutPartner;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPartnerBusiness;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPartnerBusinessResult1;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPartnerBusinessResult2;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPregnantBirthResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPregnantGirlfriend;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPregnantWife;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventPropose;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventProposeResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventReporterBlackmail;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventReporterBlackmailResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventSocialMediaIntro;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventWeekOff;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventWifeCourt;
import com.galvitor.footballsuperstar2.Other.domain.Events.Relationship.GameEventWifeCourtResult;
import com.galvitor.footballsuperstar2.Other.domain.Events.ScheduledEvent;
import com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor.GameEventEndorseEvent;
import com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor.GameEventEndorsement;
import com.galvitor.footballsuperstar2.Other.domain.Events.Sponsor.GameEventInterviewDodgyProduct;
import com.galvitor.footballsuperstar2.Utils.ContainChecker;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds per-player event state in three lists and one flag. scheduledEvents, completedEvents and
 * weeklyEvents change both during play and on load. The lists are public and are replaced outright
 * by load, so callers should not keep references to them across a load.
 */
public class UserEvents {
    /**
     * Storage key for completedEvents. load and save must use the same three keys, or a saved game
     * reads back lists from the wrong slots.
     */
    public static final String PERSIST_COMPLETED_EVENTS_TAG = "UserEvents.completedEvents";
    /**
     * Storage key for scheduledEvents. The value stored under it is the Gson JSON of the
     * ScheduledEvent list, compressed by StringCompressUtil.
     */
    public static final String PERSIST_SCHEDULED_EVENTS_TAG = "UserEvents.scheduledEvents";
    /**
     * Storage key for weeklyEvents. Saving the partly used pool lets a restored game continue the
     * same week without offering already-tried names again.
     */
    public static final String PERSIST_WEEKLY_EVENTS_TAG = "UserEvents.weeklyEvents";

    /**
     * Pending follow-up events. Each entry carries a class name, a week countdown and an optional
     * data string. Entries leave this list only in getNextScheduledEvent (once due), in newGame,
     * or when load replaces the list.
     */
    public ArrayList<ScheduledEvent> scheduledEvents = new ArrayList<>();
    /**
     * Names of events that must not reappear. findEvent appends a name here when that event is
     * built and its class says multiple occurrences are not allowed. getNewEvents subtracts these
     * names from each fresh weekly pool. Duplicate names are harmless, because removeAll drops
     * every match.
     */
    public ArrayList<String> completedEvents = new ArrayList<>();
    /**
     * This week's remaining candidate names, in priority order. getNewEvents rebuilds it only when
     * isNewWeek is set, then strips every name it tries. As a result, each name is offered at most
     * once between two weekly rebuilds.
     */
    public ArrayList<String> weeklyEvents = new ArrayList<>();

    /**
     * Set by weeklyProcessing and cleared by getNewEvents after the rebuild. The rebuild is
     * therefore lazy: it happens on the first getNewEvents call of the week, not in
     * weeklyProcessing itself. The flag is not persisted, so after load the saved weeklyEvents
     * stays in use until the next weeklyProcessing.
     */
    public boolean isNewWeek = false;

    public UserEvents() {
    }

    /**
     * Returns a fresh list on each call, so getNewEvents can remove names from its copy without
     * touching later weeks. Order is priority. getNewEvents tries names front to back and stops at
     * the first that builds. For example, if both GameEventIntro and GameEventScam1 trigger, Intro
     * wins, and Scam1 stays in the pool for a later call the same week. The names ending in Result
     * are not in this list, so findEvent reaches them only through scheduled entries or direct
     * calls.
     */
    public ArrayList<String> buildEventClassNames() {
        return new ArrayList<>(Arrays.asList(
                "GameEventIntro",
                "GameEventIntroRelationship",
                "GameEventGrantAward1",
                "GameEventGrantAward2",
                "GameEventGrantAward3",
                "GameEventCompanyStartup",
                "GameEventScam1",
                "GameEventScam2",
                "GameEventCharity",
                "GameEventAutograph",
                "GameEventBald",
                "GameEventMugged",
                "GameEventThanksPlaying",
                "GameEventMusicVideo",
                "GameEventFamilyHelp",
                "GameEventCpuGame",
                "GameEventTaxDodge",
                "GameEventAgeEyesight",
                "GameEventBlackmailAssault",
                "GameEventBlackmailIndecent",
                "GameEventMemorabilia",
                "GameEventChampGift",
                "GameEventTrainWealthy",
                "GameEventTvComentator",
                "GameEventPowerPill",
                "GameEventRivalDrugTake",
                "GameEventDrugTest",
                "GameEventExtraPractise",
                "GameEventInjuryTreatment",
                "GameEventLockerMoney",
                "GameEventAutobiography",
                "GameEventParentWinLottery",
                "GameEventReporterBlackmail",
                "GameEventAbuse",
                "GameEventBankBond",
                "GameEventHomeBurglary",
                "GameEventSportScience",
                "GameEventCovid",
                "GameEventMotorAccident",
                "GameEventBuyGold",
                "GameEventMovieCameo",
                "GameEventThreat",
                "GameEventBuyCrypto",
                "GameEventDeathDad",
                "GameEventDeathMum",
                "GameEventDeathPet",
                "GameEventDeathBoyfriend",
                "GameEventDeathHusband",
                "GameEventDeathWife",
                "GameEventDeathGirlfriend",
                "GameEventDeathChild",
                "GameEventBirthdayMum",
                "GameEventBirthdayDad",
                "GameEventBirthdayChild",
                "GameEventBirthdayWife",
                "GameEventBirthdayGirlfriend",
                "GameEventBirthdayBoyfriend",
                "GameEventBirthdayHusband",
                "GameEventWeekOff",
                "GameEventGraveClean",
                "GameEventIllness",
                "GameEventIllnessPet",
                "GameEventBuyCat",
                "GameEventBuyDog",
                "GameEventBuyFish",
                "GameEventLeaveBoyfriend",
                "GameEventLeaveGirlfriend",
                "GameEventLeaveWife",
                "GameEventLeaveHusband",
                "GameEventPropose",
                "GameEventPregnantGirlfriend",
                "GameEventPregnantWife",
                "GameEventNightOutPartner",
                "GameEventAskOut",
                "GameEventNewBoyfriend",
                "GameEventNewGirlfriend",
                "GameEventChildSchool",
                "GameEventChildBraces",
                "GameEventCheatGirlfriend",
                "GameEventCheatBoyfriend",
                "GameEventDogShow",
                "GameEventDogAttack",
                "GameEventPartnerBusiness",
                "GameEventWifeCourt",
                "GameEventComeOutAsGay",
                "GameEventSocialMediaIntro",
                "GameEventLifeBoatLoan",
                "GameEventLifeGoKartLoan",
                "GameEventLifeGolfBuggyLoan",
                "GameEventLifeJetLoan",
                "GameEventLifeJetSkiLoan",
                "GameEventLifeSupercarLoan",
                "GameEventLifeScooterLoan",
                "GameEventLifeMotorBikeLoan",
                "GameEventLifeHypercarLoan",
                "GameEventLifeCrusierLoan",
                "GameEventLifeSell",
                "GameEventLifeDelivery",
                "GameEventLife4x4Steal",
                "GameEventEndorsement",
                "GameEventEndorseEvent",
                "GameEventInterviewDodgyProduct",
                "GameEventEquipBoots",
                "GameEventSportExpo",
                "GameEventTvAd",
                "GameEventTrainWithTeam",
                "GameEventPlayerAffair",
                "GameEventWomensFooty",
                "GameEventAgentPromote",
                "GameEventRuleBreach",
                "GameEventSellStoryGamble",
                "GameEventInjureRival",
                "GameEventNotPlayedMuch",
                "GameEventContractExpiring",
                "GameEventSportEventTalk",
                "GameEventInjuryOperation",
                "GameEventWealthyBusinessman",
                "GameEventSellTop",
                "GameEventLocalInterview",
                "GameEventDesignLogo",
                "GameEventTeammateBustUp",
                "GameEventTeammateDrug",
                "GameEventElderlyFan",
                "GameEventUserTooGood",
                "GameEventUserNotGoodEnough",
                "GameEventTeammateFireworks",
                "GameEventYouTubeSkills",
                "GameEventTeammateNightOut",
                "GameEventTeammateDebt",
                "GameEventTeammateHorseBet",
                "GameEventShirtAuction",
                "GameEventSellMedal",
                "GameEventBetMatch",
                "GameEventTeamBustUp",
                "GameEventTeammateComment",
                "GameEventNationalMissed",
                "GameEventNationalCallUp"
        ));
    }

    /**
     * Resets state for a new career: no pending follow-ups and no exhausted one-off events.
     * weeklyEvents is not cleared here. With isNewWeek false, getNewEvents keeps using whatever
     * pool is in it until the next weeklyProcessing call triggers a rebuild.
     */
    public void newGame() {
        scheduledEvents.clear();
        completedEvents.clear();
        isNewWeek = false;
    }

    /**
     * Advances the game by one week. Call it exactly once per week, because each call moves every
     * countdown one step closer to due.
     */
    public void weeklyProcessing() {

        // Only marks the pool as stale. The rebuild itself is deferred to getNewEvents, so
        // completedEvents additions made before that call still shape the new pool.
        isNewWeek = true;

        // Counts every pending entry down by one week. For example, an entry added with weeks 2
        // becomes due after two calls, and getTodayScheduledEvent then returns it.
        for (ScheduledEvent scheduledEvent : scheduledEvents) {
            // The guard floors the countdown at zero, so an overdue entry stays at zero and
            // remains due rather than drifting negative and never matching weeks == 0. An entry
            // created with a negative count is never decremented and therefore never becomes due.
            if (scheduledEvent.weeks > 0) {
                scheduledEvent.weeks -= 1;
            }
        }
    }

    public void newSeason() {

    }

    /**
     * Applies the player's choice and then runs any follow-up action attached to it. The same
     * EventResponse object supplies both.
     */
    public void handleResponse(EventResponse response) {
        // Runs synchronously and before the block is queued. The block therefore sees the state
        // left by responseSelected.
        response.responseSelected();

        // If we have a block, call it now.
        if (response.selectedBlock != null) {
            // The no-argument Handler binds to the calling thread's Looper. This method must
            // therefore be called from a thread that has one, such as the main thread, or the
            // constructor throws.
            Handler handler = new Handler();
            // Posting, rather than running the block directly, delays it until the current message
            // finishes. This lets the caller finish handling the response first.
            handler.post(response.selectedBlock);
        }
    }

    /// Get the current events to display.
    public Event popTodaysEvent() {

        // Due scheduled entries always take precedence over the weekly pool. A follow-up that has
        // come due is shown before any new random event that day.
        Event event = getNextScheduledEvent();

        // A non-null event means a due entry built successfully. That entry has already been
        // removed from scheduledEvents, so it cannot come back.
        if (event != null) {
            return event;
        }

        // Reached when no due entry built an event. It may also return null, for example during
        // the intro or when nothing in the pool triggers. Callers must handle a null result.
        return getNewEvents();
    }

    /**
     * The argument order differs from the ScheduledEvent constructor, which takes (className,
     * weeks, data). Keep the two in step when editing. With weeks 0 the entry is due at once, on
     * the next popTodaysEvent, even within the same week. The data string reaches only the Result
     * cases in findEvent; the other cases build with null.
     */
    public void addEventScheduled (String className, String data, int weeks) {
        scheduledEvents.add(new ScheduledEvent(className, weeks, data));
    }

    /**
     * Matches on exact class name and ignores the countdown. It returns true for an entry due now
     * or many weeks out, and false once getNextScheduledEvent has removed the entry. Callers can
     * use it to avoid queuing the same follow-up twice.
     */
    public boolean isEventScheduled (String className) {
        for (ScheduledEvent scheduledEvent : scheduledEvents) {
            if (scheduledEvent.eventClass.equals(className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Offers events from the weekly pool, consuming each name it tries. It returns the first event
     * built, or null when the pool is empty or nothing in it triggers.
     */
    public Event getNewEvents() {

        // While the intro is running, the pool is neither rebuilt nor consumed. isNewWeek stays
        // set, so the rebuild happens on the first call after the intro ends. Scheduled entries
        // are still processed by popTodaysEvent before this point.
        if (FSApp.userManager.introInProgress()) {
            return null;
        }

        // Rebuilds at most once per weekly flag. Without clearing the flag, every call would
        // restore the full pool and the same early names would be retried repeatedly within the
        // week.
        if (isNewWeek) {
            // The list is already new from buildEventClassNames. Wrapping it again yields a second
            // independent copy, so weeklyEvents never shares storage with other callers.
            weeklyEvents = new ArrayList<>(buildEventClassNames());
            // One-off events already shown are excluded here. This subtraction is what keeps a
            // non-repeatable event from returning in later weeks, since the rebuild would
            // otherwise restore it.
            weeklyEvents.removeAll(completedEvents);
            isNewWeek = false;
        }

        // Collects every name tried in this call, including the one that finally builds. They are
        // removed after the loop, because removing from weeklyEvents inside the for-each would
        // throw ConcurrentModificationException.
        ArrayList<String> eventsTriggered = new ArrayList<>();

        Event event = null;

        // Front-to-back order gives earlier names priority. For example, with a pool of A, B, C
        // where only B triggers, A and B are tried, B is returned, and C is left for the next
        // call.
        for (String eventClass : weeklyEvents) {

            // Recorded before the lookup, so a name whose trigger check fails is also dropped for
            // the rest of this week. It gets another chance only after the next weekly rebuild,
            // and only if it is not in completedEvents.
            eventsTriggered.add(eventClass);

            // Pool events are looked up without data. For pool names the data argument is not used
            // anyway; only the Result cases read it.
            event = findEvent(eventClass, null);

            // Stopping at the first built event means at most one event per call. The remaining
            // names stay in weeklyEvents for later calls the same week.
            if (event != null) {
                break;
            }
        }

        // Removes every tried name, including the returned one. An event that allows multiple
        // occurrences is therefore still limited to once per week, and it reappears only after the
        // next rebuild.
        weeklyEvents.removeAll(eventsTriggered);

        return event;
    }

    /**
     * Central dispatcher from class-name string to event class. Non-Result cases consult
     * isEventTriggered, and their builders receive null. Result cases skip the trigger check and
     * pass data through. A name with no case falls through the switch and yields null. The switch
     * order has no effect on priority; priority comes from list order in getNewEvents or countdown
     * order in scheduledEvents.
     */
    public Event findEvent(String eventClass, String data) {

        Event event = null;

        switch (eventClass) {
            // Typical trigger-checked case. The class decides whether its conditions hold now; if
            // not, event stays null and nothing is recorded.
            case "GameEventThreat":
                if (GameEventThreat.isEventTriggered()) {
                    // The name is recorded as soon as the trigger check passes, before buildEvent
                    // runs. The record is added whatever buildEvent then returns.
                    if (!GameEventThreat.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    // FSApp.appContext is the shared context every case passes to its builder.
                    // Builders in trigger-checked cases always get null data here, even if the
                    // name came from a scheduled entry carrying data.
                    event = GameEventThreat.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCheatGirlfriend":
                if (GameEventCheatGirlfriend.isEventTriggered()) {
                    if (!GameEventCheatGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCheatGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLockerMoney":
                if (GameEventLockerMoney.isEventTriggered()) {
                    if (!GameEventLockerMoney.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLockerMoney.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBankBond":
                if (GameEventBankBond.isEventTriggered()) {
                    if (!GameEventBankBond.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBankBond.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDesignLogo":
                if (GameEventDesignLogo.isEventTriggered()) {
                    if (!GameEventDesignLogo.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDesignLogo.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventIllnessPet":
                if (GameEventIllnessPet.isEventTriggered()) {
                    if (!GameEventIllnessPet.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventIllnessPet.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventInjureRival":
                if (GameEventInjureRival.isEventTriggered()) {
                    if (!GameEventInjureRival.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventInjureRival.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventPlayerAffair":
                if (GameEventPlayerAffair.isEventTriggered()) {
                    if (!GameEventPlayerAffair.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPlayerAffair.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventPregnantGirlfriend":
                if (GameEventPregnantGirlfriend.isEventTriggered()) {
                    if (!GameEventPregnantGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPregnantGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMemorabilia":
                if (GameEventMemorabilia.isEventTriggered()) {
                    if (!GameEventMemorabilia.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventMemorabilia.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeammateHorseBet":
                if (GameEventTeammateHorseBet.isEventTriggered()) {
                    if (!GameEventTeammateHorseBet.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateHorseBet.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDogShow":
                if (GameEventDogShow.isEventTriggered()) {
                    if (!GameEventDogShow.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDogShow.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventWealthyBusinessman":
                if (GameEventWealthyBusinessman.isEventTriggered()) {
                    if (!GameEventWealthyBusinessman.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventWealthyBusinessman.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeJetSkiLoan":
                if (GameEventLifeJetSkiLoan.isEventTriggered()) {
                    if (!GameEventLifeJetSkiLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeJetSkiLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventIllness":
                if (GameEventIllness.isEventTriggered()) {
                    if (!GameEventIllness.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventIllness.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBlackmailIndecent":
                if (GameEventBlackmailIndecent.isEventTriggered()) {
                    if (!GameEventBlackmailIndecent.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBlackmailIndecent.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSellTop":
                if (GameEventSellTop.isEventTriggered()) {
                    if (!GameEventSellTop.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSellTop.buildEvent(FSApp.appContext, null);
                }
                break;
            // Result cases have no trigger check: a due scheduled entry is shown as long as
            // buildEvent returns non-null. The data string given to addEventScheduled is handed
            // straight to the builder.
            case "GameEventWifeCourtResult":
                // Recording a Result name in completedEvents does not shrink the weekly pool,
                // because no Result name appears in buildEventClassNames. The removeAll in
                // getNewEvents simply finds nothing to remove.
                if (!GameEventWifeCourtResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventWifeCourtResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventThanksPlaying":
                if (GameEventThanksPlaying.isEventTriggered()) {
                    if (!GameEventThanksPlaying.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventThanksPlaying.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventHomeBurglary":
                if (GameEventHomeBurglary.isEventTriggered()) {
                    if (!GameEventHomeBurglary.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventHomeBurglary.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeammateNightOut":
                if (GameEventTeammateNightOut.isEventTriggered()) {
                    if (!GameEventTeammateNightOut.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateNightOut.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventIntroRelationship":
                if (GameEventIntroRelationship.isEventTriggered()) {
                    if (!GameEventIntroRelationship.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventIntroRelationship.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventElderlyFan":
                if (GameEventElderlyFan.isEventTriggered()) {
                    if (!GameEventElderlyFan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventElderlyFan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeammateDebt":
                if (GameEventTeammateDebt.isEventTriggered()) {
                    if (!GameEventTeammateDebt.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateDebt.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeammateDrug":
                if (GameEventTeammateDrug.isEventTriggered()) {
                    if (!GameEventTeammateDrug.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateDrug.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventFamilyHelp":
                if (GameEventFamilyHelp.isEventTriggered()) {
                    if (!GameEventFamilyHelp.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventFamilyHelp.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAbuse":
                if (GameEventAbuse.isEventTriggered()) {
                    if (!GameEventAbuse.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAbuse.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCovid":
                if (GameEventCovid.isEventTriggered()) {
                    if (!GameEventCovid.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCovid.buildEvent(FSApp.appContext, null);
                }
                break;
            // First name in buildEventClassNames, so when it triggers it wins over every other
            // pool name that week. getNewEvents returns null while an intro is in progress, but a
            // scheduled entry for this name would still reach this case through
            // getNextScheduledEvent.
            case "GameEventIntro":
                if (GameEventIntro.isEventTriggered()) {
                    if (!GameEventIntro.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventIntro.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventNewGirlfriend":
                if (GameEventNewGirlfriend.isEventTriggered()) {
                    if (!GameEventNewGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNewGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventScam1":
                if (GameEventScam1.isEventTriggered()) {
                    if (!GameEventScam1.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventScam1.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventScam2":
                if (GameEventScam2.isEventTriggered()) {
                    if (!GameEventScam2.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventScam2.buildEvent(FSApp.appContext, null);
                }
                break;
            // Reached when a due scheduled entry or a direct call names it. The data string is
            // whatever was stored with the scheduled entry, possibly null if addEventScheduled was
            // given null.
            case "GameEventProposeResult":
                if (!GameEventProposeResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventProposeResult.buildEvent(FSApp.appContext, data);
                break;
            // If this builder returns null for a popped scheduled entry, that entry is already
            // gone from scheduledEvents. getNextScheduledEvent then moves on to the next due
            // entry; it does not retry this one later.
            case "GameEventReporterBlackmailResult":
                if (!GameEventReporterBlackmailResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventReporterBlackmailResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventPowerPill":
                if (GameEventPowerPill.isEventTriggered()) {
                    if (!GameEventPowerPill.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPowerPill.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTrainWithTeam":
                if (GameEventTrainWithTeam.isEventTriggered()) {
                    if (!GameEventTrainWithTeam.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTrainWithTeam.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeGolfBuggyLoan":
                if (GameEventLifeGolfBuggyLoan.isEventTriggered()) {
                    if (!GameEventLifeGolfBuggyLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeGolfBuggyLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventComeOutAsGay":
                if (GameEventComeOutAsGay.isEventTriggered()) {
                    if (!GameEventComeOutAsGay.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventComeOutAsGay.buildEvent(FSApp.appContext, null);
                }
                break;
            // This Golf variant and the Football variant further down have separate names. Each
            // gets its own completedEvents record, so recording one does not stop the other from
            // being built.
            case "GameEventMemorabiliaGolfResult":
                if (!GameEventMemorabiliaGolfResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventMemorabiliaGolfResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventLifeGoKartLoan":
                if (GameEventLifeGoKartLoan.isEventTriggered()) {
                    if (!GameEventLifeGoKartLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeGoKartLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            // Timing follows the scheduled countdown. For example, an entry added with weeks 1 is
            // due after one weeklyProcessing, and the next popTodaysEvent builds it here ahead of
            // any pool event.
            case "GameEventDogAttackResult":
                if (!GameEventDogAttackResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventDogAttackResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventBirthdayDad":
                if (GameEventBirthdayDad.isEventTriggered()) {
                    if (!GameEventBirthdayDad.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayDad.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayMum":
                if (GameEventBirthdayMum.isEventTriggered()) {
                    if (!GameEventBirthdayMum.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayMum.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventPregnantWife":
                if (GameEventPregnantWife.isEventTriggered()) {
                    if (!GameEventPregnantWife.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPregnantWife.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLeaveBoyfriend":
                if (GameEventLeaveBoyfriend.isEventTriggered()) {
                    if (!GameEventLeaveBoyfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLeaveBoyfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventWifeCourt":
                if (GameEventWifeCourt.isEventTriggered()) {
                    if (!GameEventWifeCourt.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventWifeCourt.buildEvent(FSApp.appContext, null);
                }
                break;
            // PartnerBusinessResult1 and PartnerBusinessResult2 are distinct names. A scheduled
            // entry must use the exact string of the one it wants, since matching is by equals.
            case "GameEventPartnerBusinessResult1":
                if (!GameEventPartnerBusinessResult1.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventPartnerBusinessResult1.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventPartnerBusinessResult2":
                if (!GameEventPartnerBusinessResult2.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventPartnerBusinessResult2.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventLifeCrusierLoan":
                if (GameEventLifeCrusierLoan.isEventTriggered()) {
                    if (!GameEventLifeCrusierLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeCrusierLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            // If isMultipleAllowed is true, nothing is recorded. The same Result name can then be
            // scheduled and shown any number of times.
            case "GameEventThreatResult":
                if (!GameEventThreatResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventThreatResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventShirtAuctionResult":
                if (!GameEventShirtAuctionResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventShirtAuctionResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventTaxDodge":
                if (GameEventTaxDodge.isEventTriggered()) {
                    if (!GameEventTaxDodge.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTaxDodge.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeammateComment":
                if (GameEventTeammateComment.isEventTriggered()) {
                    if (!GameEventTeammateComment.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateComment.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDrugTest":
                if (GameEventDrugTest.isEventTriggered()) {
                    if (!GameEventDrugTest.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDrugTest.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventChampGift":
                if (GameEventChampGift.isEventTriggered()) {
                    if (!GameEventChampGift.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventChampGift.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventNightOutPartner":
                if (GameEventNightOutPartner.isEventTriggered()) {
                    if (!GameEventNightOutPartner.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNightOutPartner.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTvComentator":
                if (GameEventTvComentator.isEventTriggered()) {
                    if (!GameEventTvComentator.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTvComentator.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventUserNotGoodEnough":
                if (GameEventUserNotGoodEnough.isEventTriggered()) {
                    if (!GameEventUserNotGoodEnough.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventUserNotGoodEnough.buildEvent(FSApp.appContext, null);
                }
                break;
            // The two MusicVideo result cases share the same shape but have separate classes.
            // Which one applies is decided by whatever scheduled it, not by this switch.
            case "GameEventMusicVideoResult1":
                if (!GameEventMusicVideoResult1.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventMusicVideoResult1.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventMusicVideoResult2":
                if (!GameEventMusicVideoResult2.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventMusicVideoResult2.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventTeammateBustUp":
                if (GameEventTeammateBustUp.isEventTriggered()) {
                    if (!GameEventTeammateBustUp.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateBustUp.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCheatBoyfriend":
                if (GameEventCheatBoyfriend.isEventTriggered()) {
                    if (!GameEventCheatBoyfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCheatBoyfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLeaveWife":
                if (GameEventLeaveWife.isEventTriggered()) {
                    if (!GameEventLeaveWife.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLeaveWife.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAutograph":
                if (GameEventAutograph.isEventTriggered()) {
                    if (!GameEventAutograph.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAutograph.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventChildBraces":
                if (GameEventChildBraces.isEventTriggered()) {
                    if (!GameEventChildBraces.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventChildBraces.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMotorAccident":
                if (GameEventMotorAccident.isEventTriggered()) {
                    if (!GameEventMotorAccident.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventMotorAccident.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventExtraPractise":
                if (GameEventExtraPractise.isEventTriggered()) {
                    if (!GameEventExtraPractise.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventExtraPractise.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayGirlfriend":
                if (GameEventBirthdayGirlfriend.isEventTriggered()) {
                    if (!GameEventBirthdayGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAgentPromote":
                if (GameEventAgentPromote.isEventTriggered()) {
                    if (!GameEventAgentPromote.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAgentPromote.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSellStoryGamble":
                if (GameEventSellStoryGamble.isEventTriggered()) {
                    if (!GameEventSellStoryGamble.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSellStoryGamble.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeScooterLoan":
                if (GameEventLifeScooterLoan.isEventTriggered()) {
                    if (!GameEventLifeScooterLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeScooterLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSocialMediaIntro":
                if (GameEventSocialMediaIntro.isEventTriggered()) {
                    if (!GameEventSocialMediaIntro.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSocialMediaIntro.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventUserTooGood":
                if (GameEventUserTooGood.isEventTriggered()) {
                    if (!GameEventUserTooGood.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventUserTooGood.buildEvent(FSApp.appContext, null);
                }
                break;
            // The data string is passed unparsed. Its format is agreed between the code that
            // schedules this name and the builder.
            case "GameEventScam2Result":
                if (!GameEventScam2Result.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventScam2Result.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventBlackmailAssault":
                if (GameEventBlackmailAssault.isEventTriggered()) {
                    if (!GameEventBlackmailAssault.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBlackmailAssault.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventPropose":
                if (GameEventPropose.isEventTriggered()) {
                    if (!GameEventPropose.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPropose.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventParentWinLottery":
                if (GameEventParentWinLottery.isEventTriggered()) {
                    if (!GameEventParentWinLottery.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventParentWinLottery.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeDelivery":
                if (GameEventLifeDelivery.isEventTriggered()) {
                    if (!GameEventLifeDelivery.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeDelivery.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCompanyStartup":
                if (GameEventCompanyStartup.isEventTriggered()) {
                    if (!GameEventCompanyStartup.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCompanyStartup.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTeamBustUp":
                if (GameEventTeamBustUp.isEventTriggered()) {
                    if (!GameEventTeamBustUp.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeamBustUp.buildEvent(FSApp.appContext, null);
                }
                break;
            // Like the other Result cases, this one is reachable through getNewEvents only if its
            // name is added to buildEventClassNames. Without that, scheduling is the only path.
            case "GameEventSellStoryGambleResult":
                if (!GameEventSellStoryGambleResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventSellStoryGambleResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventTeammateNightOutResult":
                if (!GameEventTeammateNightOutResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventTeammateNightOutResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventDeathDad":
                if (GameEventDeathDad.isEventTriggered()) {
                    if (!GameEventDeathDad.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathDad.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDeathMum":
                if (GameEventDeathMum.isEventTriggered()) {
                    if (!GameEventDeathMum.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathMum.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDeathPet":
                if (GameEventDeathPet.isEventTriggered()) {
                    if (!GameEventDeathPet.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathPet.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventChildSchool":
                if (GameEventChildSchool.isEventTriggered()) {
                    if (!GameEventChildSchool.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventChildSchool.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventInjuryTreatment":
                if (GameEventInjuryTreatment.isEventTriggered()) {
                    if (!GameEventInjuryTreatment.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventInjuryTreatment.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDeathGirlfriend":
                if (GameEventDeathGirlfriend.isEventTriggered()) {
                    if (!GameEventDeathGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            // Two scheduled entries for this name can both become due on the same day.
            // getNextScheduledEvent shows only one per popTodaysEvent call, so the second waits
            // for a later call, still at weeks 0.
            case "GameEventBankBondResult":
                if (!GameEventBankBondResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventBankBondResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventDeathHusband":
                if (GameEventDeathHusband.isEventTriggered()) {
                    if (!GameEventDeathHusband.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathHusband.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMovieCameo":
                if (GameEventMovieCameo.isEventTriggered()) {
                    if (!GameEventMovieCameo.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventMovieCameo.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLife4x4Steal":
                if (GameEventLife4x4Steal.isEventTriggered()) {
                    if (!GameEventLife4x4Steal.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLife4x4Steal.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventWomensFooty":
                if (GameEventWomensFooty.isEventTriggered()) {
                    if (!GameEventWomensFooty.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventWomensFooty.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventReporterBlackmail":
                if (GameEventReporterBlackmail.isEventTriggered()) {
                    if (!GameEventReporterBlackmail.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventReporterBlackmail.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeMotorBikeLoan":
                if (GameEventLifeMotorBikeLoan.isEventTriggered()) {
                    if (!GameEventLifeMotorBikeLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeMotorBikeLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            // The BuyCrypto result has two outcomes, this Bust name and BuyCryptoResult further
            // down, each built from the data of its own scheduled entry.
            case "GameEventBuyCryptoBustResult":
                if (!GameEventBuyCryptoBustResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventBuyCryptoBustResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventEndorseEvent":
                if (GameEventEndorseEvent.isEventTriggered()) {
                    if (!GameEventEndorseEvent.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventEndorseEvent.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSportScience":
                if (GameEventSportScience.isEventTriggered()) {
                    if (!GameEventSportScience.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSportScience.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeSell":
                if (GameEventLifeSell.isEventTriggered()) {
                    if (!GameEventLifeSell.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeSell.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventShirtAuction":
                if (GameEventShirtAuction.isEventTriggered()) {
                    if (!GameEventShirtAuction.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventShirtAuction.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyFish":
                if (GameEventBuyFish.isEventTriggered()) {
                    if (!GameEventBuyFish.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBuyFish.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyGold":
                if (GameEventBuyGold.isEventTriggered()) {
                    if (!GameEventBuyGold.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBuyGold.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTrainWealthy":
                if (GameEventTrainWealthy.isEventTriggered()) {
                    if (!GameEventTrainWealthy.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTrainWealthy.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSportEventTalk":
                if (GameEventSportEventTalk.isEventTriggered()) {
                    if (!GameEventSportEventTalk.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSportEventTalk.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLeaveGirlfriend":
                if (GameEventLeaveGirlfriend.isEventTriggered()) {
                    if (!GameEventLeaveGirlfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLeaveGirlfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSellMedal":
                if (GameEventSellMedal.isEventTriggered()) {
                    if (!GameEventSellMedal.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSellMedal.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventRivalDrugTake":
                if (GameEventRivalDrugTake.isEventTriggered()) {
                    if (!GameEventRivalDrugTake.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventRivalDrugTake.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventRuleBreach":
                if (GameEventRuleBreach.isEventTriggered()) {
                    if (!GameEventRuleBreach.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventRuleBreach.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayWife":
                if (GameEventBirthdayWife.isEventTriggered()) {
                    if (!GameEventBirthdayWife.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayWife.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeBoatLoan":
                if (GameEventLifeBoatLoan.isEventTriggered()) {
                    if (!GameEventLifeBoatLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeBoatLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyCryptoResult":
                if (!GameEventBuyCryptoResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventBuyCryptoResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventTaxDodgeCaughtResult":
                if (!GameEventTaxDodgeCaughtResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventTaxDodgeCaughtResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventDogAttack":
                if (GameEventDogAttack.isEventTriggered()) {
                    if (!GameEventDogAttack.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDogAttack.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventGraveClean":
                if (GameEventGraveClean.isEventTriggered()) {
                    if (!GameEventGraveClean.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventGraveClean.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLeaveHusband":
                if (GameEventLeaveHusband.isEventTriggered()) {
                    if (!GameEventLeaveHusband.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLeaveHusband.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyCrypto":
                if (GameEventBuyCrypto.isEventTriggered()) {
                    if (!GameEventBuyCrypto.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBuyCrypto.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAgeEyesight":
                if (GameEventAgeEyesight.isEventTriggered()) {
                    if (!GameEventAgeEyesight.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAgeEyesight.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayChild":
                if (GameEventBirthdayChild.isEventTriggered()) {
                    if (!GameEventBirthdayChild.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayChild.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayHusband":
                if (GameEventBirthdayHusband.isEventTriggered()) {
                    if (!GameEventBirthdayHusband.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayHusband.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventEquipBoots":
                if (GameEventEquipBoots.isEventTriggered()) {
                    if (!GameEventEquipBoots.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventEquipBoots.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventNewBoyfriend":
                if (GameEventNewBoyfriend.isEventTriggered()) {
                    if (!GameEventNewBoyfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNewBoyfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCharity":
                if (GameEventCharity.isEventTriggered()) {
                    if (!GameEventCharity.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCharity.buildEvent(FSApp.appContext, null);
                }
                break;
            // Builds from scheduled data with no trigger check. An entry queued for this name is
            // shown on its due day even if conditions that held at scheduling time have since
            // changed.
            case "GameEventPregnantBirthResult":
                if (!GameEventPregnantBirthResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventPregnantBirthResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventDeathWife":
                if (GameEventDeathWife.isEventTriggered()) {
                    if (!GameEventDeathWife.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathWife.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLocalInterview":
                if (GameEventLocalInterview.isEventTriggered()) {
                    if (!GameEventLocalInterview.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLocalInterview.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventGrantAward1":
                if (GameEventGrantAward1.isEventTriggered()) {
                    if (!GameEventGrantAward1.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventGrantAward1.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventGrantAward2":
                if (GameEventGrantAward2.isEventTriggered()) {
                    if (!GameEventGrantAward2.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventGrantAward2.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventGrantAward3":
                if (GameEventGrantAward3.isEventTriggered()) {
                    if (!GameEventGrantAward3.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventGrantAward3.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBald":
                if (GameEventBald.isEventTriggered()) {
                    if (!GameEventBald.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBald.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventTvAd":
                if (GameEventTvAd.isEventTriggered()) {
                    if (!GameEventTvAd.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTvAd.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventContractExpiring":
                if (GameEventContractExpiring.isEventTriggered()) {
                    if (!GameEventContractExpiring.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventContractExpiring.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventNationalCallUp":
                if (GameEventNationalCallUp.isEventTriggered()) {
                    if (!GameEventNationalCallUp.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNationalCallUp.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventSportExpo":
                if (GameEventSportExpo.isEventTriggered()) {
                    if (!GameEventSportExpo.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventSportExpo.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMusicVideo":
                if (GameEventMusicVideo.isEventTriggered()) {
                    if (!GameEventMusicVideo.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventMusicVideo.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeHypercarLoan":
                if (GameEventLifeHypercarLoan.isEventTriggered()) {
                    if (!GameEventLifeHypercarLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeHypercarLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventLifeSupercarLoan":
                if (GameEventLifeSupercarLoan.isEventTriggered()) {
                    if (!GameEventLifeSupercarLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeSupercarLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventCpuGame":
                if (GameEventCpuGame.isEventTriggered()) {
                    if (!GameEventCpuGame.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventCpuGame.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventInterviewDodgyProduct":
                if (GameEventInterviewDodgyProduct.isEventTriggered()) {
                    if (!GameEventInterviewDodgyProduct.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventInterviewDodgyProduct.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBetMatch":
                if (GameEventBetMatch.isEventTriggered()) {
                    if (!GameEventBetMatch.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBetMatch.buildEvent(FSApp.appContext, null);
                }
                break;
            // A single-occurrence Result name recorded in completedEvents is not blocked from
            // being scheduled again. completedEvents only filters the weekly pool, not
            // scheduledEvents or direct findEvent calls.
            case "GameEventBetMatchResult":
                if (!GameEventBetMatchResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventBetMatchResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventNotPlayedMuch":
                if (GameEventNotPlayedMuch.isEventTriggered()) {
                    if (!GameEventNotPlayedMuch.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNotPlayedMuch.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAskOut":
                if (GameEventAskOut.isEventTriggered()) {
                    if (!GameEventAskOut.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAskOut.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMemorabiliaFootballResult":
                if (!GameEventMemorabiliaFootballResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventMemorabiliaFootballResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventEndorsement":
                if (GameEventEndorsement.isEventTriggered()) {
                    if (!GameEventEndorsement.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventEndorsement.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyCat":
                if (GameEventBuyCat.isEventTriggered()) {
                    if (!GameEventBuyCat.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBuyCat.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyDog":
                if (GameEventBuyDog.isEventTriggered()) {
                    if (!GameEventBuyDog.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBuyDog.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventNationalMissed":
                if (GameEventNationalMissed.isEventTriggered()) {
                    if (!GameEventNationalMissed.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventNationalMissed.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventPartnerBusiness":
                if (GameEventPartnerBusiness.isEventTriggered()) {
                    if (!GameEventPartnerBusiness.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventPartnerBusiness.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventYouTubeSkills":
                if (GameEventYouTubeSkills.isEventTriggered()) {
                    if (!GameEventYouTubeSkills.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventYouTubeSkills.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventWeekOff":
                if (GameEventWeekOff.isEventTriggered()) {
                    if (!GameEventWeekOff.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventWeekOff.buildEvent(FSApp.appContext, null);
                }
                break;
            // Same pattern as the other Result cases: the isMultipleAllowed check, then a build
            // with data. A new Result class must get a case shaped like this one, or its scheduled
            // entries build nothing and are discarded when due.
            case "GameEventCompanyStartupResult":
                if (!GameEventCompanyStartupResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventCompanyStartupResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventLifeJetLoan":
                if (GameEventLifeJetLoan.isEventTriggered()) {
                    if (!GameEventLifeJetLoan.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventLifeJetLoan.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAutobiography":
                if (GameEventAutobiography.isEventTriggered()) {
                    if (!GameEventAutobiography.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventAutobiography.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBuyGoldResult":
                if (!GameEventBuyGoldResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventBuyGoldResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventTeammateFireworks":
                if (GameEventTeammateFireworks.isEventTriggered()) {
                    if (!GameEventTeammateFireworks.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventTeammateFireworks.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventMugged":
                if (GameEventMugged.isEventTriggered()) {
                    if (!GameEventMugged.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventMugged.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventInjuryOperation":
                if (GameEventInjuryOperation.isEventTriggered()) {
                    if (!GameEventInjuryOperation.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventInjuryOperation.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventAutobiographyResult":
                if (!GameEventAutobiographyResult.isMultipleAllowed()) {
                    completedEvents.add(eventClass);
                }
                event = GameEventAutobiographyResult.buildEvent(FSApp.appContext, data);
                break;
            case "GameEventDeathChild":
                if (GameEventDeathChild.isEventTriggered()) {
                    if (!GameEventDeathChild.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathChild.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventBirthdayBoyfriend":
                if (GameEventBirthdayBoyfriend.isEventTriggered()) {
                    if (!GameEventBirthdayBoyfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventBirthdayBoyfriend.buildEvent(FSApp.appContext, null);
                }
                break;
            case "GameEventDeathBoyfriend":
                if (GameEventDeathBoyfriend.isEventTriggered()) {
                    if (!GameEventDeathBoyfriend.isMultipleAllowed()) {
                        completedEvents.add(eventClass);
                    }
                    event = GameEventDeathBoyfriend.buildEvent(FSApp.appContext, null);
                }
                break;
        }

        // Null when the name matched no case, when a trigger check failed, or when the builder
        // returned null. getNewEvents and getNextScheduledEvent both treat null as "try the next
        // name or entry".
        return event;
    }

    /**
     * Replaces all three lists with freshly deserialized ones; any list references held elsewhere
     * go stale. Each value is read from FSDB, decompressed, then parsed by Gson with a TypeToken,
     * so the generic element type, String or ScheduledEvent, is known at runtime. isNewWeek is
     * untouched.
     */
    public void load(FSDB fsdb, Gson gson) {
        completedEvents = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_COMPLETED_EVENTS_TAG)), new TypeToken<ArrayList<String>>(){}.getType());
        weeklyEvents = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_WEEKLY_EVENTS_TAG)), new TypeToken<ArrayList<String>>(){}.getType());
        // ScheduledEvent entries are rebuilt by Gson reflection. Their field names must stay
        // compatible with data written by earlier saves, or eventClass, weeks and data come back
        // unset.
        scheduledEvents = gson.fromJson(StringCompressUtil.decompressString(fsdb.getString(PERSIST_SCHEDULED_EVENTS_TAG)), new TypeToken<ArrayList<ScheduledEvent>>(){}.getType());
    }

    /**
     * Mirror of load: each list is turned into JSON, compressed, and written under its own key.
     * Everything is written through the caller's editor, so the caller controls when the three
     * values are committed together.
     */
    public void save(FSDB fsdb, Gson gson, SharedPreferences.Editor editor) {
        fsdb.putString(PERSIST_COMPLETED_EVENTS_TAG, StringCompressUtil.compressString(gson.toJson(completedEvents)), editor);
        fsdb.putString(PERSIST_WEEKLY_EVENTS_TAG, StringCompressUtil.compressString(gson.toJson(weeklyEvents)), editor);
        fsdb.putString(PERSIST_SCHEDULED_EVENTS_TAG, StringCompressUtil.compressString(gson.toJson(scheduledEvents)), editor);
    }

    //
    /// Scheduled events
    //

    public Event getNextScheduledEvent() {

        // Finds the first entry, in insertion order, whose countdown is zero.
        ScheduledEvent scheduledEvent = getTodayScheduledEvent();

        // Loops so that a due entry whose builder returns null does not block the other due
        // entries that day. The loop ends when no due entry remains.
        while (scheduledEvent != null) {
            // The entry is taken out before it is built. If it stayed in the list,
            // getTodayScheduledEvent would return the same entry again whenever findEvent returned
            // null, and the loop would never end. As a consequence, a due entry that builds
            // nothing is discarded rather than kept for later.
            ContainChecker.remove(scheduledEvents, scheduledEvent);

            // The entry's stored data is passed here. Only the Result cases in findEvent use it;
            // other cases build with null.
            Event event = findEvent(scheduledEvent.eventClass, scheduledEvent.data);

            if (event != null) {
                return event;
            }

            // Re-reads from the start of the list after each removal. For example, with entries
            // A(0), B(2), C(0) where A builds nothing, A is removed and C is found next.
            scheduledEvent = getTodayScheduledEvent();
        }

        return null;
    }

    /**
     * Linear scan in insertion order, so among several due entries the earliest added is returned
     * first. The empty-list check returns early with the same null the loop would give.
     */
    public ScheduledEvent getTodayScheduledEvent() {
        if (scheduledEvents.size() == 0) {
            return null;
        }

        for (ScheduledEvent scheduledEvent : scheduledEvents) {
            // Only an exact zero counts as due. weeklyProcessing never takes a count below zero,
            // so positive entries always reach zero, while entries created negative never match.
            if (scheduledEvent.weeks == 0) {
                return scheduledEvent;
            }
        }

        return null;
    }

    public boolean supportsSecureCoding() {
        return true;
    }
}
