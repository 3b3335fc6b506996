/*
 * Tracks the player's endorsement deals and how many endorsement slots are unlocked. Each week
 * every active entry is ticked, a message is posted when one has a month left or has expired,
 * expired ones are removed, and a reminder is posted when the next slot becomes affordable. Offers
 * are built from catalogue endorsements the player does not already hold; each is matched back to
 * a catalogue index by title and icon and given a random length and weekly pay, and accepting one
 * adds it only while a slot is free. Slot prices come from a fixed ten-entry list whose size is
 * also the slot cap. State is saved as an int plus a compressed JSON list.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.domain.Endorse.Endorsement;
import com.galvitor.footballsuperstar2.Other.domain.People.Agent.AgentClause;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Endorse.UserEndorsementEntry;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserEndorsements {

    /**
     * Keys shared by save and load; they must stay unchanged for existing saves to load.
     */
    public static final String PERSIST_CURRENT_ENDORSEMENTS_TAG                = "UserEndorsements.currentEndorsements";
    public static final String PERSIST_SLOTS_UNLOCKED_TAG                      = "UserEndorsements.slotsUnlocked";

    public ArrayList<UserEndorsementEntry> currentEndorsements = new ArrayList<>();
    /**
     * The starting slot count comes from the career ability handler, both at construction and
     * again in newGame.
     */
    public int slotsUnlocked = CareerAbilityHandler.getInstance().getEndorseSlots();
    /**
     * Counts consecutive weeks in which the next slot could be bought; it drives the reminder
     * schedule in handleEndorseSlotAvailableMsg and is not persisted.
     */
    public int weeksMsgEndorseSlotAv = 0;

    public void newGame()
    {
        currentEndorsements.clear();
        slotsUnlocked = CareerAbilityHandler.getInstance().getEndorseSlots();
        weeksMsgEndorseSlotAv = 0;
    }


    public void weeklyProcessing()
    {
        handleEndorsements();
        handleEndorseSlotAvailableMsg();
    }

    public void newSeason()
    {

    }

    /**
     * Turns the endorsement into its position in the catalogue and returns the first held entry
     * with that indexNo, or null if there is none. An endorsement missing from the catalogue gives
     * -1, which matches any entry that was built with index -1.
     */
    public UserEndorsementEntry getEntry(Endorsement endorsement)
    {
        int indexNo = FSApp.dataManager.getEndorsementHandler().endorsements.indexOf(endorsement);

        for(UserEndorsementEntry e : currentEndorsements)
        {
            if(e.indexNo == indexNo)
            {
                return e;
            }
        }

        return null;
    }

    public boolean offerEndorsement()
    {
        // The result comes entirely from the agent's chance roll for the sponsor-speed clause.
        if (FSApp.userManager.userPlayer.userAgent.allowChance(AgentClause.AGENT_SKILL_SPONSOR_SPEED))
        {
            return true;
        }

        return false;
    }


    /**
     * Returns null when every unlocked slot is filled, and may post a missed-offer message in that
     * case. Otherwise each picked endorsement becomes a fresh entry with its own random length and
     * pay.
     */
    public ArrayList<UserEndorsementEntry> getOfferedEndorsements(int totalEndorsments)
    {
        if(isEmptySlotAvailable())
        {
            ArrayList<Endorsement> list = pickEndorsements(totalEndorsments);
            ArrayList<UserEndorsementEntry> list2 = new ArrayList<>();

            for(Endorsement e : list)
            {
                // Stays -1 if no catalogue item has both the same title and the same icon.
                int index = -1;

                for(int i = 0; i < FSApp.dataManager.getEndorsementHandler().endorsements.size(); i++)
                {
                    if(FSApp.dataManager.getEndorsementHandler().endorsements.get(i).title.equals(e.title) &&
                            FSApp.dataManager.getEndorsementHandler().endorsements.get(i).icon.equals(e.icon))
                    {
                        index = i;
                        break;
                    }
                }

                // Length is stored in weeks, for example 12 months times WEEKS_IN_MONTH.
                int length = getEndorsmentLengthMonth() * GameGlobals.WEEKS_IN_MONTH;
                int payPerWeek = getEndorseMoneyPerWeek();

                list2.add(new UserEndorsementEntry(index, length, payPerWeek));
            }

            return list2;
        }
        else
        {
            // No missed-offer message is posted once every slot is unlocked, because there is
            // nothing left to buy.
            if(!isMaxSlotsUnlocked())
            {
                //tell them about a missed endorsement, unless the agent's stars let them off
                ArrayList<String> missedList = new ArrayList<>(Arrays.asList(LanguageHelper.get("Endorse_Missed1"), LanguageHelper.get("Endorse_Missed2"), LanguageHelper.get("Endorse_Missed3")));
                String missedEndorse = HelperMaths.pickRandomFromArray(missedList);

                // Three, four or five agent stars give a rising chance (0.10, 0.30, 0.60) of
                // suppressing the message. Any other star count always posts it.
                int stars = FSApp.userManager.userPlayer.userAgent.getStars(AgentClause.AGENT_SKILL_SPONSOR_SPEED);
                boolean offerMissed = false;
                if(stars == 3){     offerMissed = HelperMaths.percentChance(0.10f);  }
                else if(stars == 4){    offerMissed = HelperMaths.percentChance(0.30f);  }
                else if(stars == 5){    offerMissed = HelperMaths.percentChance(0.60f);  }

                if(!offerMissed)
                {
                    FSApp.userManager.userMessages.addResponseMessage(
                            "Money",
                            missedEndorse,
                            ResponseMsgId.MSG_RESP_NAV_LIFESTYLE);
                }
            }
            return null;
        }
    }

    /**
     * Defers the add until the Runnable runs. The free-slot check happens at run time, so if the
     * slots fill up in the meantime the offer is dropped silently.
     */
    public Runnable giveEndorsementRunnable(final UserEndorsementEntry offeredEndorsement)
    {
        return new Runnable() {
            @Override
            public void run()
            {
                if(isEmptySlotAvailable())
                {
                    currentEndorsements.add(offeredEndorsement);
                    handleEndorseAchievement();
                }
            }
        };
    }

    public void giveEndorsement(UserEndorsementEntry offeredEndorsement)
    {
        if(isEmptySlotAvailable())
        {
            currentEndorsements.add(offeredEndorsement);
            handleEndorseAchievement();
        }
    }

    public boolean isEmptySlotAvailable()
    {
        return currentEndorsements.size() < slotsUnlocked;
    }

    /**
     * Caps at the length of the cost list. The achievement check still runs when the cap is
     * already reached.
     */
    public void unlockSlot()
    {
        if(slotsUnlocked < getMaxSlots())
        {
            slotsUnlocked++;
        }
        handleEndorseAchievement();
    }

    public boolean isMaxSlotsUnlocked()
    {
        return slotsUnlocked == getMaxSlots();
    }

    /**
     * Index 0 costs 0. An index past the end throws IndexOutOfBoundsException from List.get.
     */
    public int getCostFotSlot(int index)
    {
        return getEndorseSlotCosts().get(index);
    }

    public int getMaxSlots()
    {
        return getEndorseSlotCosts().size();
    }

    public int getEmptyAvailableSlots()
    {
        return slotsUnlocked - currentEndorsements.size();
    }

    /**
     * A grid lookup keyed by lifestyle percent is scaled by a random factor from 0.7 to 1.3 and
     * truncated to a long. For example, 1000 at 1.25 gives 1250 before the rounding helper is
     * applied.
     */
    public int getEndorseMoneyPerWeek()
    {
        float lifeStylePercent = FSApp.userManager.userPlayer.getLifeStylePercent();
        float randomFactor = HelperMaths.randomFloat(0.7f, 1.3f);

        long amount = (long)(FSApp.userManager.gridLookupManager.lookupGrid(GameGlobals.GRID_LOOKUP_ENDORSEMENT_PER_WEEK, lifeStylePercent) * randomFactor);

        return (int) Helper.roundDownToMostSignificantDigits(amount, 2);
    }


    public int getEndorsmentLengthMonth()
    {
        // Values 0 to 6 each select a length, and any other value falls through to the final
        // 6-month return.
        int random = HelperMaths.randomInt(0, 7);

        if(random == 0){    return 6;    }
        else if(random == 1){   return 9;    }
        else if(random == 2){   return 12;    }
        else if(random == 3){   return 18;    }
        else if(random == 4){   return 24;    }
        else if(random == 5){   return 36;    }
        else if(random == 6){   return 48;    }

        return 6;
    }

    /**
     * Expired entries are gathered and removed after the loop, because removing from the list
     * during the for-each would throw ConcurrentModificationException.
     */
    public void handleEndorsements()
    {
        //handle existing endorsements
        List<UserEndorsementEntry> expiredEndorsements = new ArrayList<UserEndorsementEntry>();

        for(UserEndorsementEntry endorsement : currentEndorsements)
        {
            // The entry is ticked first, so the two checks below see this week's remaining time.
            endorsement.weeklyProcessing();


            // This is an else-if, so an entry in its final month gets the warning, not the expiry
            // handling, that week.
            if (endorsement.hasMonthRemaining())
            {
                Endorsement e = endorsement.getEndorsement();

                FSApp.userManager.userMessages.addResponseMessage(
                        e.icon,
                        LanguageHelper.get("Endorse_ExpireMonth", Arrays.asList(e.title)),
                        ResponseMsgId.MSG_RESP_NAV_LIFESTYLE);
            }
            else if(endorsement.hasExpired())
            {
                Endorsement e = endorsement.getEndorsement();

                FSApp.userManager.userMessages.addResponseMessage(
                        e.icon,
                        LanguageHelper.get("Endorse_Expired", Arrays.asList(e.title)),
                        ResponseMsgId.MSG_RESP_NAV_LIFESTYLE);
                expiredEndorsements.add(endorsement);
            }
        }

        currentEndorsements.removeAll(expiredEndorsements);
    }


    /**
     * The catalogue is copied so that removeAll, which matches by equals, does not alter the
     * shared catalogue list. Only endorsements the player does not already hold remain to be
     * picked from.
     */
    public ArrayList<Endorsement> pickEndorsements(int totalEndorsments)
    {
        ArrayList<Endorsement> list = new ArrayList<>();
        list.addAll(FSApp.dataManager.getEndorsementHandler().endorsements);
        ArrayList<Endorsement> existingList = new ArrayList<>();
        for(UserEndorsementEntry e : currentEndorsements)
        {
            existingList.add(e.getEndorsement());
        }
        list.removeAll(existingList);
        return HelperMaths.pickRandomFromArray(list, totalEndorsments);
    }


    /**
     * The thresholds are cumulative: five endorsements, for example, grant both the 2 and the 4
     * achievements. The counts are read through FSApp.userManager.userEndorsements.
     */
    public void handleEndorseAchievement()
    {
        int totalUnlocked = FSApp.userManager.userEndorsements.slotsUnlocked;
        int totalEndorsements = FSApp.userManager.userEndorsements.currentEndorsements.size();

        if(totalEndorsements >= 2)
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ENDORSEMENTS_2);
        }

        if(totalEndorsements >= 4)
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ENDORSEMENTS_4);
        }

        if(totalEndorsements >= 6)
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ENDORSEMENTS_6);
        }

        if(totalEndorsements >= 8)
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ENDORSEMENTS_8);
        }

        if(totalEndorsements == getMaxSlots())
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_ENDORSEMENTS_MAX);
        }

        if(totalUnlocked == getMaxSlots())
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_MAX_UNLOCK_ENDORSEMENTS);
        }
    }


    /**
     * The reminder posts on the 1st and 15th consecutive affordable week, with nothing after that.
     * Whenever the slot becomes unaffordable or the cap is reached, the counter resets to 0, so a
     * later affordable run starts the schedule again.
     */
    public void handleEndorseSlotAvailableMsg()
    {
        if(isEndorsementSlotUnlockable())
        {
            weeksMsgEndorseSlotAv++;

            if(weeksMsgEndorseSlotAv == 1 || weeksMsgEndorseSlotAv == 15)
            {
                String s = LanguageHelper.get("Message_EndorseSlotAvDesc");

                FSApp.userManager.userMessages.addResponseMessage(
                        "unlock",
                        s,
                        ResponseMsgId.MSG_RESP_NAV_LIFESTYLE);
            }

        }
        else
        {
            weeksMsgEndorseSlotAv = 0;
        }
    }



    /**
     * Because slotsUnlocked counts the slots already owned, it is also the index of the next
     * slot's price. With 3 unlocked, price 50000 is compared against the balance. The size guard
     * prevents an out-of-range get.
     */
    public boolean isEndorsementSlotUnlockable()
    {
        if(FSApp.userManager.userEndorsements.slotsUnlocked == getEndorseSlotCosts().size()){return false;}
        return getEndorseSlotCosts().get(FSApp.userManager.userEndorsements.slotsUnlocked) <= FSApp.userManager.userFinance.getBalance();
    }


    /**
     * A new list is built on each call. Its size, 10, is the maximum slot count.
     */
    public List<Integer> getEndorseSlotCosts()
    {
        return Arrays.asList(0, 10000, 20000, 50000, 100000, 200000, 400000, 600000, 800000, 1000000);
    }




    /**
     * Must read the same keys that save writes. The weekly reminder counter is not restored.
     */
    public void load(FSDB db, Gson gson)
    {
        slotsUnlocked = db.getInt(PERSIST_SLOTS_UNLOCKED_TAG);
        currentEndorsements = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_CURRENT_ENDORSEMENTS_TAG)), new TypeToken<ArrayList<UserEndorsementEntry>>() {}.getType());
    }

    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor)
    {
        db.putInt      (PERSIST_SLOTS_UNLOCKED_TAG,                slotsUnlocked, editor);
        db.putString   (PERSIST_CURRENT_ENDORSEMENTS_TAG,          StringCompressUtil.compressString(gson.toJson(currentEndorsements)), editor);
    }


}
