/*
 * Holds one achievement's type, reward money and earned and claimed flags, and turns them into a
 * localized title, a description and an icon name. Most achievements build their text keys from a
 * per-mode local id. Career-token achievements use a fixed key instead, and their description
 * includes the reputation currently needed for the next token, read from the CareerAbilityHandler
 * singleton. Icons cycle through a fixed set of trophy images chosen by the type's ordinal.
 */
package com.galvitor.footballsuperstar2.Other.domain.Achievements;

import android.util.Log;

import com.galvitor.footballsuperstar2.Other.domain.Career.CareerAbilityHandler;
import com.galvitor.footballsuperstar2.Other.enums.AchievementType;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.Arrays;

public class Achievement {
    public final int MAX_TROPHIE_IMAGES = 22;

    public AchievementType achieveType;
    public boolean earned;
    public boolean claimed;
    /**
     * Only used to build text keys, so it must match the numbering of the localized strings.
     */
    private int localId;//just a local id for this game type
    public int money;

    public Achievement(AchievementType achieveType, int money, int localId) {
        this.achieveType = achieveType;
        this.earned = false;
        this.claimed = false;
        this.money = money;
        this.localId = localId;
    }


    public String getTitle() {
        if (achieveType == AchievementType.ACHIEVE_CAREER_TOKEN) {
            return LanguageHelper.get("Achieve047");
        }

        // The id is zero-padded to three digits, so localId 5 looks up "Achieve005".
        String lookup = String.format("Achieve%03d", localId);
        return LanguageHelper.get(lookup);

    }
    public String getDesc() {
        if (achieveType == AchievementType.ACHIEVE_CAREER_TOKEN) {
            // Calling getInstance here loads the career ability state from preferences if it has
            // not been loaded yet.
            String token = Helper.intToString(CareerAbilityHandler.getInstance().getRepNeededForToken());
            String desc = LanguageHelper.get("Achieve047desc", Arrays.asList(token));
            return desc;
        }

        String lookup = String.format("Achieve%03ddesc", localId);
        return LanguageHelper.get(lookup);
    }

    public String getIcon() {
        if (achieveType == AchievementType.ACHIEVE_CAREER_TOKEN) {
            return "CareerMedal";
        } else {
            // The ordinal is shifted and wrapped into 1..MAX_TROPHIE_IMAGES: ordinal 0 gives
            // Trophy02, ordinal 20 gives Trophy22, and ordinal 21 wraps to Trophy01. Claimed
            // achievements add the "bw" suffix.
            int trophieId = achieveType.ordinal();
            trophieId += 1;
            trophieId %= MAX_TROPHIE_IMAGES;
            trophieId += 1;
            return String.format("Trophy%02d", trophieId) + (claimed ? "bw" : "");
        }

    }

    public void debug() {
        Log.d(this.getClass().getName(), "" + achieveType + " - earned[" + (earned ? "Y" : "N") + "]  claimed[" + (claimed ? "Y" : "N") + ")]");
    }
}
