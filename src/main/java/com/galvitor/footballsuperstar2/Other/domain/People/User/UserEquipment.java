/*
 * Holds the boot and shin-pad shop offers and the single boot and single pad the player owns.
 * newGame, which the constructor also runs, fills both offer lists, and weekly processing replaces
 * them on every week of the year divisible by 12. After each match, the owned boot and pad each
 * lose one remaining match and are dropped with a message when they reach zero. Only the boot adds
 * ability bonuses, applied through getAbilityWithEquipment and getBonusForAbility. State is
 * persisted as four compressed JSON strings, and saves with no pad entry get freshly generated
 * pads.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentBoot;
import com.galvitor.footballsuperstar2.Other.domain.Equipment.EquipmentPad;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;
import com.galvitor.footballsuperstar2.Utils.FSDB;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.ResourceUtil;
import com.galvitor.footballsuperstar2.Utils.SortHelper;
import com.galvitor.footballsuperstar2.Utils.StringCompressUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UserEquipment
{

    ////////// AVAILABLE STATE VARIABLES /////////
    public  ArrayList<EquipmentBoot>    equipmentAvailable;                     //boots currently on offer
    public  EquipmentBoot               userBoot;                               //user current boot

    public  ArrayList<EquipmentPad>     padsAvailable;                          //all available pads
    public  EquipmentPad                userPad;                                //only 1 pad

    /**
     * generateBoots splits this into two runs of BOOT_COUNT / 2 levels each.
     */
    public int BOOT_COUNT = 10;

    public static final String PERSIST_EQUIPMENT_AV = "UserEquipment.equipmentAvailable";
    public static final String PERSIST_USER_BOOT = "UserEquipment.userBoot";
    public static final String PERSIST_PADS_AV = "UserEquipment.padsAvailable";
    public static final String PERSIST_USER_PAD = "UserEquipment.userPad";


    /**
     * Running newGame here means every list is non-null before load replaces them.
     */
    public UserEquipment()
    {
        newGame();
    }


    ////////// EXTERNAL DATA CONTROL /////////

    public void newGame()
    {
        equipmentAvailable = generateBoots();
        userBoot = null;
        padsAvailable = generatePads();
        userPad = null;
    }


    public void weeklyProcessing()
    {
        handleEquipmentRegeneration();
    }

    public void debug()
    {
        Log.d(getClass().getName(), "-------------------");
        Log.d(getClass().getName(), "BootsAv         : " + equipmentAvailable.size());
        Log.d(getClass().getName(), "_userBoot       : " + userBoot);
        Log.d(getClass().getName(), "PadsAv          : " + padsAvailable.size());
        Log.d(getClass().getName(), "_userPad        : " + userPad);
        Log.d(getClass().getName(), "-------------------");
    }










    ////////// BOOT EXTERNAL CONTROL /////////

    public void matchPlayed()
    {
        handleBootExpiry();
        handlePadExpiry();
    }

    public boolean hasBoot()
    {
        return userBoot != null;
    }

    /**
     * Replaces any boot already owned. A free gift skips the charge and the achievement but still
     * counts toward the boots-bought stat. Removal from the offer list uses equals.
     */
    public void buyBoot(EquipmentBoot boot, boolean isFreeGift)
    {
        if(!isFreeGift)
        {
            FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_EQUIP_PURCHASE, -boot.cost);
        }

        userBoot = boot;
        equipmentAvailable.remove(boot);

        //free gifts don't give the buy boots achievement
        if(!isFreeGift)
        {
            FSApp.userManager.userAchievements.achievementGained(AchievementType.ACHIEVE_BUY_BOOTS);
        }

        FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_EQUIP_BOOTS_BOUGHT, 1);
    }

    public String getUserBootImageName()
    {
        if(hasBoot())
        {
            return userBoot.image;
        }

        return "BootDefault";
    }

    public Drawable getUserBootImage()
    {
        return ResourceUtil.getDrawable(FSApp.appContext, getUserBootImageName());
    }


    /**
     * The ability's current level plus the owned boot's bonus for that ability, or the bare level
     * when no boot is owned.
     */
    public int getAbilityWithEquipment(String name)
    {
        int current = FSApp.userManager.userPlayer.abilities.getAbility(name).currentLevel;

        if(!hasBoot()){
            return current;
        }
        else
        {
            return current + userBoot.getBonusForAbility(name);
        }
    }

    public int getBonusForAbility(String name)
    {
        if(!hasBoot()){
            return 0;
        }
        else
        {
            return userBoot.getBonusForAbility(name);
        }
    }


    public void handleEquipmentRegeneration()
    {
        // Fires on weeks 12, 24, 36 and so on. Offers not bought are discarded, while owned items
        // stay.
        if(FSApp.userManager.userSeason.getCurrentWeekOfYearNo() % 12 == 0)
        {
            equipmentAvailable = generateBoots();

            padsAvailable = generatePads();

            // A random fancy boot image serves as the message icon.
            String s = HelperMaths.pickRandomFromArray(getBootImagesFancy());
            String desc = LanguageHelper.get("Equipment_RegeneratedDesc");
            FSApp.userManager.userMessages.addResponseMessage(
                    s,
                    desc,
                    ResponseMsgId.MSG_RESP_NAV_EQUIPMENT);
        }
    }






    ////////// GENERATION HELPERS //////////

    public ArrayList<EquipmentBoot> generateBoots()
    {
        ArrayList<String> imagesFancy = getBootImagesFancy();
        ArrayList<String> imagesNormal = getBootImagesNormal();

        ArrayList<EquipmentBoot> boots = new ArrayList<>();

        for (int i=0; i<BOOT_COUNT; i++)
        {
            // With 10 boots the levels run 0,1,2,3,4,0,1,2,3,4. Levels 2 to 4 take 6 distinct
            // fancy images out of 7, and levels 0 to 1 take 4 distinct normal images out of 6.
            int level = i % (BOOT_COUNT / 2);
            String image;

            // Each chosen image is removed from its pool, so no two boots in one batch share an
            // image.
            if (level >= 2)
            {
                image = HelperMaths.getRandomElement(imagesFancy);
                imagesFancy.remove(image);
            }
            else
            {
                image = HelperMaths.getRandomElement(imagesNormal);
                imagesNormal.remove(image);
            }

            boots.add(new EquipmentBoot(image, level));
        }

        return SortHelper.sortEquipmentBootsByCost(boots);
    }

    public void handleBootExpiry()
    {
        if(hasBoot())
        {
            // One match used. The owned boot is cleared once its count reaches zero or below.
            userBoot.matches--;

            if (userBoot.matches<=0)
            {
                String desc = LanguageHelper.get("Equipment_BootExpiredDesc");

                FSApp.userManager.userMessages.addResponseMessage(
                        userBoot.image,
                        desc,
                        ResponseMsgId.MSG_RESP_NAV_EQUIPMENT);
                userBoot = null;
            }
        }
    }

    private ArrayList<String> getBootImagesFancy()
    {
        return new ArrayList<String>(Arrays.asList("Boot0", "Boot1", "Boot2", "Boot3", "Boot4", "Boot5",  "Boot6"));
    }


    private ArrayList<String> getBootImagesNormal()
    {
        return new ArrayList<String>(Arrays.asList("Boot7", "Boot8", "Boot9", "Boot10", "Boot11", "Boot12"));
    }

    ////////// PADS EXTERNAL ///////////
    private ArrayList<EquipmentPad> generatePads()
    {
        // Five images are shuffled and only the first four get levels 0 to 3, so one image goes
        // unused in each batch.
        ArrayList<String> imageList = Helper.shuffleNSArray((getPadImages()));
        ArrayList<EquipmentPad> pads = new ArrayList<EquipmentPad>();
        pads.add(new EquipmentPad(imageList.get(0), 0));
        pads.add(new EquipmentPad(imageList.get(1), 1));
        pads.add(new EquipmentPad(imageList.get(2), 2));
        pads.add(new EquipmentPad(imageList.get(3), 3));
        return SortHelper.sortEquipmentPadsByCost(pads);
    }

    /**
     * Always charges the pad's cost and replaces any pad already owned. It grants no achievement.
     */
    public void buyPad(EquipmentPad pad)
    {

        FSApp.userManager.userFinance.addEntry(GameGlobals.FINANCE_EQUIP_PURCHASE, -pad.cost);
        userPad = pad;
        padsAvailable.remove(pad);
        FSApp.userManager.userStats.incInt(GameGlobals.STATS_GAME_EQUIP_BOOTS_BOUGHT, 1);
    }


    public boolean hasPad()
    {
        return userPad != null;
    }


    public String getUserPadImageName()
    {
        if(hasPad())
        {
            return userPad.image;
        }

        return "ShinDefault";
    }


    public Drawable getUserPadImage()
    {
        return ResourceUtil.getDrawable(FSApp.appContext, getUserPadImageName());
    }


    ////////// PADS HELPERS ///////////
    private ArrayList<String> getPadImages()
    {
        return new ArrayList<String>(Arrays.asList("Shin0", "Shin1", "Shin2", "Shin3", "Shin4"));
    }


    public void handlePadExpiry()
    {
        if(hasPad())
        {
            // One match used. The owned pad is cleared once its count reaches zero or below.
            userPad.matches--;

            if (userPad.matches<=0)
            {
                String desc = LanguageHelper.get("Equipment_PadsExpiredDesc");

                FSApp.userManager.userMessages.addResponseMessage(
                        userPad.image,
                        desc,
                        ResponseMsgId.MSG_RESP_NAV_EQUIPMENT);
                userPad = null;
            }
        }
    }





    public void load(FSDB db, Gson gson)
    {
        // Must read the same keys that save writes.
        equipmentAvailable = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_EQUIPMENT_AV)), new TypeToken<ArrayList<EquipmentBoot>>() {}.getType());
        userBoot = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_USER_BOOT)), EquipmentBoot.class);

        // A save without the pad key gets freshly generated pads and no owned pad.
        if(!db.objectExists(PERSIST_PADS_AV))
        {
            padsAvailable = generatePads();
            userPad = null;
        }
        else
        {
            padsAvailable = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_PADS_AV)), new TypeToken<ArrayList<EquipmentPad>>() {}.getType());
            userPad = gson.fromJson(StringCompressUtil.decompressString(db.getString(PERSIST_USER_PAD)), EquipmentPad.class);

        }
    }

    /**
     * When no boot or pad is owned, the corresponding null field is written through Gson as well.
     */
    public void save(FSDB db, Gson gson, SharedPreferences.Editor editor)
    {
        db.putString   (PERSIST_EQUIPMENT_AV,   StringCompressUtil.compressString(gson.toJson(equipmentAvailable)), editor);
        db.putString   (PERSIST_USER_BOOT,      StringCompressUtil.compressString(gson.toJson(userBoot)), editor);
        db.putString   (PERSIST_PADS_AV,        StringCompressUtil.compressString(gson.toJson(padsAvailable)), editor);
        db.putString   (PERSIST_USER_PAD,       StringCompressUtil.compressString(gson.toJson(userPad)), editor);
    }

    public void newSeason()
    {

    }
}
