/*
 * Groups a reward caption, overlay text and bitmap into one plain value object with public fields.
 */
package com.galvitor.footballsuperstar2.Models;

import android.graphics.Bitmap;

public class WillModel {
    public String rewardTxt;
    public String overlayTxt;
    public Bitmap bitmap;

    public WillModel(String rewardTxt, String overlayTxt, Bitmap bitmap) {
        this.rewardTxt = rewardTxt;
        this.overlayTxt = overlayTxt;
        this.bitmap = bitmap;

    }
}
