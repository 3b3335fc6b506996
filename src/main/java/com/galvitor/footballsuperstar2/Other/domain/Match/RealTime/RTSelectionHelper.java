/*
 * Translates between formations, localized short position labels and FootyRole values for match
 * team selection. getFormationPositons gives a formation's ordered labels, toFootyRole turns one
 * label back into a role by exact match, getColourForFormationPositon picks a colour by label
 * prefix, and getRoleForPosition maps a slot index straight to a role without any labels. The
 * label lists and getRoleForPosition use the same slot order for all three formations. Index i of
 * a formation's list and getRoleForPosition(formation, i) therefore name the same role for i from
 * 0 to 10.
 */
package com.galvitor.footballsuperstar2.Other.domain.Match.RealTime;

import android.content.Context;

import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.Interfaces.TeamFormation;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;

import java.util.Arrays;
import java.util.List;

public class RTSelectionHelper {

    /**
     * Returns 16 labels for each known formation: 11 slot labels, then the sub label with 1 to 5
     * appended. The lists come from Arrays.asList and are fixed-size, so add or remove throws
     * UnsupportedOperationException. Labels are fetched from LanguageHelper on each call, so they
     * follow whatever language it currently serves.
     */
    public static List<String> getFormationPositons(Context context,TeamFormation formation) {
        switch (formation) {
            // Keeper at 0, then DL, DC, DC, DR at 1 to 4, ML, MC, MC, MR at 5 to 8 and two AT at 9
            // and 10.
            case FORMATION_442: return Arrays.asList(
                    LanguageHelper.get("MiscPlrPosSmlGK"),
                    LanguageHelper.get("MiscPlrPosSmlDL"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDR"),
                    LanguageHelper.get("MiscPlrPosSmlML"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMR"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlSub")+"1",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"2",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"3",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"4",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"5");
            // Same back four as FORMATION_442, then three MC at 5 to 7 and three AT at 8 to 10.
            case FORMATION_433: return Arrays.asList(
                    LanguageHelper.get("MiscPlrPosSmlGK"),
                    LanguageHelper.get("MiscPlrPosSmlDL"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDR"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlSub")+"1",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"2",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"3",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"4",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"5");
            // Three DC at 2 to 4 push DR to 5, followed by three MC at 6 to 8 and two AT at 9 and
            // 10.
            case FORMATION_532: return Arrays.asList(
                    LanguageHelper.get("MiscPlrPosSmlGK"),
                    LanguageHelper.get("MiscPlrPosSmlDL"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDC"),
                    LanguageHelper.get("MiscPlrPosSmlDR"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlMC"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlAT"),
                    LanguageHelper.get("MiscPlrPosSmlSub")+"1",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"2",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"3",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"4",
                    LanguageHelper.get("MiscPlrPosSmlSub")+"5");
            // Any other formation gets an empty list, so callers that read it by slot index fail
            // on the first read.
            default: return Arrays.asList(new String[0]);
        }
    }

    /**
     * Matches by prefix rather than equality, testing labels in the order written, so the first
     * label a position starts with decides the colour. A numbered sub label such as the sub label
     * followed by 2 reaches the final sub colour branch unless it begins with one of the earlier
     * labels.
     */
    public static int getColourForFormationPositon(Context context,String position) {
        if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlGK"))) {
            return context.getColor(R.color.COLOUR_ROLE_GK);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlDL"))) {
            return context.getColor(R.color.COLOUR_ROLE_DF);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlDC"))) {
            return context.getColor(R.color.COLOUR_ROLE_DF);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlDR"))) {
            return context.getColor(R.color.COLOUR_ROLE_DF);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlML"))) {
            return context.getColor(R.color.COLOUR_ROLE_MD);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlMC"))) {
            return context.getColor(R.color.COLOUR_ROLE_MD);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlMR"))) {
            return context.getColor(R.color.COLOUR_ROLE_MD);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlAT"))) {
            return context.getColor(R.color.COLOUR_ROLE_AT);
        } else if (position.startsWith(LanguageHelper.get("MiscPlrPosSmlMG"))) {
            return context.getColor(R.color.COLOUR_ROLE_MG);
        } else {

            return context.getColor(R.color.COLOUR_ROLE_SUB);
        }
    }

    /**
     * Needs an exact match, unlike the colour lookup, so a numbered sub label such as the sub
     * label followed by 1 matches none of the branches and falls through to MG.
     */
    public static FootyRole toFootyRole(Context context,String position) {
        if (position.equals(LanguageHelper.get("MiscPlrPosSmlGK"))) {
            return FootyRole.GK;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlDL"))) {
            return FootyRole.DL;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlDC"))) {
            return FootyRole.DC;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlDR"))) {
            return FootyRole.DR;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlML"))) {
            return FootyRole.ML;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlMC"))) {
            return FootyRole.MC;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlMR"))) {
            return FootyRole.MR;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlAT"))) {
            return FootyRole.AT;
        } else if (position.equals(LanguageHelper.get("MiscPlrPosSmlMG"))) {
            // The MG label and any unmatched input both give MG, so an MG result does not tell
            // which case occurred.
            return FootyRole.MG;
        } else {
            return FootyRole.MG;
        }
    }

    /**
     * Index-based counterpart of combining getFormationPositons with toFootyRole, and it makes no
     * LanguageHelper lookups. Indices 0 to 10 cover the eleven starters.
     */
    public static FootyRole getRoleForPosition(TeamFormation formation, int position) {
        switch (formation) {
            case FORMATION_442:
                switch (position) {
                    case 0: return FootyRole.GK;
                    case 1: return FootyRole.DL;
                    case 2: return FootyRole.DC;
                    case 3: return FootyRole.DC;
                    case 4: return FootyRole.DR;
                    case 5: return FootyRole.ML;
                    case 6: return FootyRole.MC;
                    case 7: return FootyRole.MC;
                    case 8: return FootyRole.MR;
                    case 9: return FootyRole.AT;
                    case 10: return FootyRole.AT;
                    // Any other index, including bench slots 11 to 15 and negatives, falls back to
                    // GK instead of failing.
                    default: return FootyRole.GK;
                }
            case FORMATION_433:
                switch (position) {
                    case 0: return FootyRole.GK;
                    case 1: return FootyRole.DL;
                    case 2: return FootyRole.DC;
                    case 3: return FootyRole.DC;
                    case 4: return FootyRole.DR;
                    case 5: return FootyRole.MC;
                    case 6: return FootyRole.MC;
                    case 7: return FootyRole.MC;
                    case 8: return FootyRole.AT;
                    case 9: return FootyRole.AT;
                    case 10: return FootyRole.AT;
                    default: return FootyRole.GK;
                }
            case FORMATION_532:
                switch (position) {
                    case 0: return FootyRole.GK;
                    case 1: return FootyRole.DL;
                    case 2: return FootyRole.DC;
                    case 3: return FootyRole.DC;
                    case 4: return FootyRole.DC;
                    case 5: return FootyRole.DR;
                    case 6: return FootyRole.MC;
                    case 7: return FootyRole.MC;
                    case 8: return FootyRole.MC;
                    case 9: return FootyRole.AT;
                    case 10: return FootyRole.AT;
                    default: return FootyRole.GK;
                }
            // An unknown formation gives GK for every index.
            default: return FootyRole.GK;
        }
    }

}
