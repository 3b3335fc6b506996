/*
 * Resolves images and colours for the UI: drawables by file path or by resource name, star rating
 * image names, and a colour for each player role.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.R;

import java.util.Locale;

public class ResourceUtil {

    public static Drawable getPathDrawable(String absImgPath) {
        Drawable d = Drawable.createFromPath(absImgPath);

        return d;
    }

    public static Drawable getDrawable(Context context, String src_name) {
        Drawable image = null;

        try {
            // Names are lowercased with a fixed UK locale, so the lookup does not depend on the
            // device locale. An unknown name gives id 0, whose getDrawable call throws; the
            // exception is caught and null is returned.
            int resID = context.getResources().getIdentifier(src_name.toLowerCase(Locale.UK) , "drawable", context.getPackageName());
            image = context.getDrawable(resID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    public static int getDrawableId(Context context, String src_name) {
        // Returns 0 when no drawable has that name. Nothing is caught here.
        return context.getResources().getIdentifier(src_name.toLowerCase(Locale.UK) , "drawable", context.getPackageName());
    }

    public static String getImageForStars(int stars) {
        String name = "";

        // Only 1 to 5 map to a rated name. 0, negatives and anything above 5 fall back to
        // StarLight00.
        switch (stars) {
            case 1:
                name = "StarLight10";
                break;
            case 2:
                name = "StarLight20";
                break;
            case 3:
                name = "StarLight30";
                break;
            case 4:
                name = "StarLight40";
                break;
            case 5:
                name = "StarLight50";
                break;
            default:
                name = "StarLight00";
        }

        return name;
    }

    public static int getRoleColor(Context context, FootyRole role) {
        // DC, DL and DR share one colour, as do MC, ML and MR. MG and any other role use the MG
        // colour, and a null role throws when switched on.
        switch (role) {
            case AT:
                return context.getColor(R.color.COLOUR_ROLE_AT);
            case DC:
            case DL:
            case DR:
                return context.getColor(R.color.COLOUR_ROLE_DF);
            case GK:
                return context.getColor(R.color.COLOUR_ROLE_GK);
            case MC:
            case ML:
            case MR:
                return context.getColor(R.color.COLOUR_ROLE_MD);
            case MG:
                return context.getColor(R.color.COLOUR_ROLE_MG);
            default:
                return context.getColor(R.color.COLOUR_ROLE_MG);
        }
    }
}
