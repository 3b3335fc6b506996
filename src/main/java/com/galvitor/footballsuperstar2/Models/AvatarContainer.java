/*
 * Holds the chosen index for each avatar feature. Hair types 0 and 7 count as shaved, and makeBald
 * moves the hair to one of those two indexes.
 */
package com.galvitor.footballsuperstar2.Models;

import java.io.Serializable;

public class AvatarContainer implements Serializable {
    // stores the indxes for the Player images in the Avatar slideshow
    public int curSkin;
    public int curHairColor;
    public int curHairType;
    public int curEye;
    public int curEyeBrowColor;
    public int curEyeBrowType;
    public int curMustechColor;
    public int curMustechType;

    public AvatarContainer(int curSkin, int curHairColor, int curHairType, int curEye,
                           int curEyeBrowColor, int curEyeBrowType, int curMustechColor, int curMustechType) {
        this.curSkin=curSkin;
        this.curHairColor=curHairColor;
        this.curHairType=curHairType;
        this.curEye=curEye;
        this.curEyeBrowColor=curEyeBrowColor;
        this.curEyeBrowType=curEyeBrowType;
        this.curMustechColor=curMustechColor;
        this.curMustechType=curMustechType;
    }

    public boolean isShaved() {
        // Both indexes that getBaldIndx can return count as shaved here.
        return (curHairType==0 || curHairType==7);
    }
    public void makeBald(boolean isMale) {
        curHairType=getBaldIndx(isMale);
    }
    public int getBaldIndx(boolean isMale) {
        // A hair type that is already shaved is kept. Otherwise males get 0 and females 7, e.g. a
        // male with hair type 3 becomes 0.
        return isShaved() ? curHairType : (isMale ? 0 : 7);
    }
}
