package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;

/**
 * sp to pixels; same conversion as SizeUtil.sp2int.
 */
public class PixelConverter {

    public static int convertSpToInt(Context context, int sp) {
        return SizeUtil.sp2int(context, sp);
    }
}
