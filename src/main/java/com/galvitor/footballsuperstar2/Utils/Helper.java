/*
 * Static helpers shared across the game, falling into four groups. Number and money formatting
 * rounds values, inserts thousands commas, or shortens them to a unit tag. Text styling builds
 * coloured, styled or resized Spannable runs on TextViews and buttons. Lookups map roles, fixture
 * types and relationships to colours, localized strings or yes/no checks. List utilities work on
 * copies, and two calls read data from servers over HttpURLConnection. The class keeps no state:
 * moneyToShorthand hands off to toMoneyUnit and commasToLongLongNumber, user-facing words come
 * from LanguageHelper.get, and both server calls check isInternetConnectionAvailable first.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.FixtureType;
import com.galvitor.footballsuperstar2.Interfaces.FootyRole;
import com.galvitor.footballsuperstar2.KeyChain.GameKeyFactory;
import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;
import com.galvitor.footballsuperstar2.Other.domain.People.Relationship.RelationshipType;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Helper {

    /**
     * Rounds x half up to its two or three leading digits. It divides a copy by 10 while it is
     * above 100, multiplying round by 10 each time. Example: 123456 shrinks through 12345, 1234
     * and 123 to 12, so round becomes 10000, and (123456 + 5000) / 10000 * 10000 gives 120000.
     * Values of 100 or less, including negatives, keep round at 1 and come back unchanged.
     */
    public static long roundLongLongMoney(long x) {
        long tempX = x;
        long round = 1;

        while (tempX > 100) {
            tempX = tempX / 10;
            round = round * 10;
        }

        return ((x + (round / 2))/round)*round;
    }

    public static String moneyToShorthand(long moneyAmount) {
        return Helper.moneyToShorthand(moneyAmount, true);
    }

    /**
     * Same unit logic as moneyToShorthand but with no currency symbol, so 2500 gives "2.5k" in an
     * English locale.
     */
    public static String numberToShorthand(long number) {
        return Helper.moneyToShorthand(number, false);
    }

    /**
     * Checks units from largest to smallest and formats with the first one the absolute value
     * reaches. Below a thousand the full number is written with commas instead. The minus sign
     * goes after the symbol, so -500 with a symbol becomes the symbol followed by "-500".
     */
    public static String moneyToShorthand(long value, boolean withSymbol) {
        String minus = value < 0 ? "-" : "";
        long absValue = Math.abs(value);

        //Check if we are dealing with a number large enough to need shorthand at all
        if (absValue >= GameGlobals.QUADRILLION) {
            return toMoneyUnit(value, GameGlobals.QUADRILLION, "qd", withSymbol);
        }
        if (absValue >= GameGlobals.TRILLION) {
            return toMoneyUnit(value, GameGlobals.TRILLION, "tr", withSymbol);
        }
        if (absValue >= GameGlobals.BILLION) {
            return toMoneyUnit(value, GameGlobals.BILLION, "bn", withSymbol);
        }
        if (absValue >= GameGlobals.MILLION) {
            return toMoneyUnit(value, GameGlobals.MILLION, "m", withSymbol);
        }
        if (absValue >= GameGlobals.THOUSAND) {
            return toMoneyUnit(value, GameGlobals.THOUSAND, "k", withSymbol);
        }

        return (withSymbol ? GameOptions.getCurrencySymbol() : "") + minus + Helper.commasToLongLongNumber(absValue);
    }

    public static String suffix(int val) {
        return suffix(val, false);
    }

    /**
     * Ordinal suffix for val. Values ending in 11, 12 or 13 (11, 112, 213) fall through to "th",
     * and every other value picks its suffix from its last digit.
     */
    public static String suffix(int val, boolean includeCommas) {
        if (val % 10 == 1 && val % 100 != 11) {
            // commasToLongLongNumber adds thousands separators, so 1001 becomes "1,001st".
            if (includeCommas) {
                return commasToLongLongNumber(val) + "st";
            } else {
                return val + "st";
            }
        } else if (val % 10 == 2 && val % 100 != 12) {
            if (includeCommas) {
                return commasToLongLongNumber(val) + "nd";
            } else {
                return val + "nd";
            }
        } else if (val % 10 == 3 && val % 100 != 13) {
            if (includeCommas) {
                return commasToLongLongNumber(val) + "rd";
            } else {
                return val + "rd";
            }
        } else if (includeCommas) {
            return commasToLongLongNumber(val) + "th";
        } else {
            return val + "th";
        }
    }

    /**
     * Shuffles a new list and leaves the caller's order untouched. A null input throws
     * NullPointerException from the ArrayList copy constructor.
     */
    public static <T> ArrayList<T> shuffleNSArray(ArrayList<T> input) {
        ArrayList<T> returnArray = new ArrayList<T>(input);

        Collections.shuffle(returnArray);

        return  returnArray;
    }

    /**
     * Divides the absolute value by the unit size as a double, formats it in the device's default
     * locale, and then adds the sign, the optional symbol and labelTag. Rounding is always down,
     * so 1,999,999 with a million unit shows "1.9m", not "2m".
     */
    public static String toMoneyUnit(long value, long labelLevel, String labelTag, boolean withSymbol) {
        String minus = value < 0 ? "-" : "";

        double numberVal = (double) Math.abs(value) / labelLevel;

        NumberFormat format = NumberFormat.getInstance(Locale.getDefault(Locale.Category.FORMAT));
        // A whole quotient gets no decimals, so 3,000,000 shows "3m". Any other quotient allows
        // one decimal. Trailing zeros are not forced, so 2,040,000 gives 2.04, truncated to "2m".
        format.setMaximumFractionDigits(numberVal % 1 == 0 ? 0 : 1);
        format.setRoundingMode(RoundingMode.DOWN);

        return (withSymbol ? GameOptions.getCurrencySymbol() : "") + minus + format.format(numberVal) + labelTag;
    }

    /**
     * Inserts a comma every three digits from the right, always with ',' whatever the locale. It
     * works on the absolute value and puts the minus back at the end. i starts at the digit count
     * and steps down by 3. Each insert lands to the left of earlier ones, so earlier positions
     * stay valid. Example: 1234567 has length 7, so inserts at 4 and then 1 give "1,234,567"; i
     * then reaches -2 and the loop stops.
     */
    public static String commasToLongLongNumber(long num) {

        boolean isNegative = num < 0;

        String commaString = "" + Math.abs(num);

        int i = commaString.length();

        if (commaString.startsWith("-")) {
            i = i-1;
        }

        while ( (i -= 3) > 0 ) {
            if (i < commaString.length()) {
                commaString = new StringBuffer(commaString).insert(i, ",").toString();
            }
        }

        if (isNegative) {
            commaString = new StringBuffer(commaString).insert(0, "-").toString();
        }

        return commaString;
    }

    /**
     * Returns the mean reputation. A null or empty list gives 0 instead of dividing by zero.
     */
    public static float getAveragePlayerRep(ArrayList<FootyPlayer> players) {

        float rep = 0;

        if (players != null && players.size() != 0) {
            for (FootyPlayer p : players) {
                rep += p.getReputation();
            }
            rep = rep / players.size();
        }

        return rep;
    }

    /**
     * Truncates, without rounding, to the first maxSigDigs characters of the decimal string and
     * pads the rest with zeros. Example: 98765 with 2 keeps "98" and adds three zeros, giving
     * 98000. The minus sign counts as one of the kept characters, so -98765 with 2 gives -90000.
     */
    public static long roundDownToMostSignificantDigits(long value, int maxSigDigs) {
        String valueStr = value + "";

        if (valueStr.length() <= maxSigDigs) {
           return value;
        }

        StringBuilder sb = new StringBuilder(valueStr.substring(0, maxSigDigs));

        for (int i=0; i<(valueStr.length()-maxSigDigs); i++) {
            sb.append("0");
        }

        return Long.parseLong(sb.toString());
    }

    /**
     * Joins the items with ", ". With addAnd, the localized "MiscAnd" word, spaced on both sides,
     * goes before the last item in place of a comma, so ["A","B","C"] gives "A, B and C" in
     * English. With sort, the list is first replaced by SortHelper's ordering.
     */
    public static String arrayToStringList(ArrayList<String> array, boolean addAnd, boolean sort) {

        StringBuilder stringList = new StringBuilder();
        boolean first = true;

        if (sort) {
            array = SortHelper.sortStringsAlphabetically(array);
        }

        for (String item : array) {
            if (array.size() > 1 && item.equals(array.get(array.size()-1)) && addAnd) {
                stringList.append(" ").append(LanguageHelper.get("MiscAnd")).append(" ");
            } else if (!first){
                stringList.append(", ");
            }
            stringList.append(item);
            first = false;
        }

        return stringList.toString();
    }

    /**
     * Puts the currency symbol before the comma-formatted number, so a negative value reads as the
     * symbol, then "-", then the digits.
     */
    public static String commasToMoney(long number) {
        return GameOptions.getCurrencySymbol() + commasToLongLongNumber(number);
    }

    /**
     * Scales by 10, rounds half up with Math.round and scales back, so 3.14 gives 31.4, rounds to
     * 31 and returns 3.1.
     */
    public static float roundFloatTo1DecimalPlaces(float x) {
        return (float)Math.round(x * 10f) / 10f;
    }

    /**
     * Gives the three defender roles one shared colour and the three midfield roles another. MG
     * and any role not listed get the MG colour. Colours are read from FSApp.appContext, which
     * must be set before this is called.
     */
    public static int getColourForRole(FootyRole role) {
        switch (role) {
            case GK:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_GK);
            case DL:
            case DC:
            case DR:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_DF);
            case ML:
            case MC:
            case MR:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MD);
            case AT:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_AT);
            case MG:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG);
            default:
                return FSApp.appContext.getColor(R.color.COLOUR_ROLE_MG);
        }
    }

    public static String intToString(int number) {
        return "" + number;
    }

    /**
     * Picks a rounding step from the value's size and then rounds half up to a multiple of it.
     * Above 10,000,000 the step is 1,000,000. From 1,000,001 to 10,000,000 it is 100,000, and from
     * 150,000 to 1,000,000 it is 25,000. From 100,001 to 149,999 it is 10,000, from 50,000 to
     * 100,000 it is 5,000, and from 10,000 to 49,999 it is 1,000. From 1,000 to 9,999 it is 100,
     * from 100 to 999 it is 10, from 50 to 99 it is 5, and below 50 (negatives included) it is 1.
     */
    public static int roundMoney(int value) {

        int inc = 1000000;

        if (value <= 10000000) {
            inc = 100000;
            if (value <= 1000000) {
                if (value >= 150000) {
                    inc = 25000;
                } else {
                    inc = 10000;
                    if (value <= 100000) {
                        if (value >= 50000) {
                            inc = 5000;
                        } else {
                            inc = 1000;
                            if (value < 10000) {
                                inc = 100;
                                if (value < 1000) {
                                    if (value >= 100) {
                                        inc = 10;
                                    } else if (value >= 50) {
                                        inc = 5;
                                    } else {
                                        inc = 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: 137,000 uses a step of 10,000, so (137000 + 5000) / 10000 = 14, which returns
        // 140,000.
        return ((value + (inc / 2))/inc)*inc;
    }

    /**
     * Builds an upper-case identifier: the game UUID plus "B" when the purchase is unlocked or "A"
     * when it is not. With forEmail, a "-" and the upper-cased email game data are added.
     * Upper-casing uses Locale.UK so the result does not change with the device's locale.
     */
    public static String getUUIDWithExtraData(Context c, boolean forEmail) {
        String gameUUID = GameKeyFactory.getGameUUID(c);

        String uuidNoEmail = gameUUID + (GameKeyFactory.isIApUnlocked(c) ? "B" : "A");
        uuidNoEmail = uuidNoEmail.toUpperCase(Locale.UK);

        if (!forEmail) {
            return uuidNoEmail;
        } else {
            return uuidNoEmail + "-" + GameKeyFactory.getEmailGameData(c).toUpperCase(Locale.UK);
        }
    }

    /**
     * Swaps only one letter, the first occurrence of the first vowel in the order a, e, i, o, u
     * that appears in the input. Example: "bottle" has no 'a', so its 'e' becomes 'a', giving
     * "bottla". Matching is case-sensitive. Input with none of these letters comes back unchanged.
     */
    public static String mixUpString(String input) {
        List<String> before = new ArrayList<>();
        List<String> after = new ArrayList<>();

        before.add("a"); after.add("e");
        before.add("e"); after.add("a");
        before.add("i"); after.add("o");
        before.add("o"); after.add("i");
        before.add("u"); after.add("v");

        for (int i = 0; i < before.size(); i++) {
            String beforeLetter = before.get(i);
            String afterLetter = after.get(i);

            int index = input.indexOf(beforeLetter);
            if (index == -1) {
                continue;
            }
            int indexEnd = beforeLetter.length() + index;
            String begin = input.substring(0, index);
            String end = input.substring(indexEnd);

            input = begin + input.substring(index, indexEnd).replace(beforeLetter, afterLetter) + end;
            break;
        }

        return input;
    }

    /**
     * An instance method, unlike the rest, so it needs a Helper object. 1.237 becomes 123.7,
     * rounds to 124 and returns 1.24.
     */
    public float roundFloatTo2DecimalPlaces(float x) {
        return (float)Math.round(x * 100f) / 100f;
    }

    /**
     * Returns green for positive amounts, red for negative ones and the normal text colour for
     * zero.
     */
    public static int getColourForMoneyVal(Context avc, long val) {
        if (val > 0) {
            return avc.getColor(R.color.COLOUR_TEXT_MONEY_GREEN);
        } else if (val < 0) {
            return avc.getColor(R.color.COLOUR_TEXT_MONEY_RED);
        } else {
            return avc.getColor(R.color.COLOUR_TEXT_NORMAL);
        }
    }

    /**
     * Shows the reputation with one truncated decimal in two runs. The integer part and the point
     * use mainColour and replace the view's text. The decimal digit is appended in ninthColour at
     * 0.9 relative size.
     */
    public static void setReputationAttributedString(TextView textView, float reputation, int mainColour, int ninthColour) {
        // Locale.UK keeps '.' as the decimal point, so the split below always finds it. "%f" gives
        // six decimals, and cutting two characters past the point truncates: 7.96 becomes
        // "7.960000", then "7.9".
        String reputationString = String.format(Locale.UK, "%f", reputation);
        int decimalIndex = reputationString.indexOf('.') + 2;
        reputationString = reputationString.substring(0, decimalIndex);

        String[] numSplits = reputationString.split("\\.");

        Spannable wordtoSpan = new SpannableString(numSplits[0] + ".");
        wordtoSpan.setSpan(new ForegroundColorSpan(mainColour), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);

        wordtoSpan = new SpannableString(numSplits[1]);
        wordtoSpan.setSpan(new ForegroundColorSpan(ninthColour), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new RelativeSizeSpan(0.9f), 0, wordtoSpan.length(), 0);
        textView.append(wordtoSpan);
    }

    /**
     * Works like setReputationAttributedString, but "%.1f" rounds instead of truncating and the
     * decimal run ends with "%". For example, 45.67 gives "45." followed by "7%".
     */
    public static void setPercentAttributedString(TextView textView, float percent, int mainColour, int ninthColour) {
        String reputationString = String.format(Locale.UK, "%.1f", percent);

        String[] numSplits = reputationString.split("\\.");

        Spannable wordtoSpan = new SpannableString(numSplits[0] + ".");
        wordtoSpan.setSpan(new ForegroundColorSpan(mainColour), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);

        wordtoSpan = new SpannableString(numSplits[1] + "%");
        wordtoSpan.setSpan(new ForegroundColorSpan(ninthColour), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new RelativeSizeSpan(0.9f), 0, wordtoSpan.length(), 0);
        textView.append(wordtoSpan);
    }

    /**
     * Returns the localized long position name, or "" for any role not listed.
     */
    public static String positionToString(FootyRole role) {
        switch (role) {
            case GK:
                return LanguageHelper.get("MiscPlrPosLrgGK");
            case DC:
                return LanguageHelper.get("MiscPlrPosLrgDC");
            case DL:
                return LanguageHelper.get("MiscPlrPosLrgDL");
            case DR:
                return LanguageHelper.get("MiscPlrPosLrgDR");
            case MC:
                return LanguageHelper.get("MiscPlrPosLrgMC");
            case ML:
                return LanguageHelper.get("MiscPlrPosLrgML");
            case MR:
                return LanguageHelper.get("MiscPlrPosLrgMR");
            case AT:
                return LanguageHelper.get("MiscPlrPosLrgAT");
            case MG:
                return LanguageHelper.get("MiscPlrPosLrgMG");
            default:
                return "";
        }
    }

    /**
     * Returns the localized short position label, or "" for any role not listed.
     */
    public static String positionToStringShort(FootyRole role) {
        switch (role) {
            case GK:
                return LanguageHelper.get("MiscPlrPosSmlGK");
            case DC:
                return LanguageHelper.get("MiscPlrPosSmlDC");
            case DL:
                return LanguageHelper.get("MiscPlrPosSmlDL");
            case DR:
                return LanguageHelper.get("MiscPlrPosSmlDR");
            case MC:
                return LanguageHelper.get("MiscPlrPosSmlMC");
            case ML:
                return LanguageHelper.get("MiscPlrPosSmlML");
            case MR:
                return LanguageHelper.get("MiscPlrPosSmlMR");
            case AT:
                return LanguageHelper.get("MiscPlrPosSmlAT");
            case MG:
                return LanguageHelper.get("MiscPlrPosSmlMG");
            default:
                return "";
        }
    }

    /**
     * Appends the text to what the view already shows, as three runs: the text before the first
     * occurrence of highlight, the highlight, and the rest. Only the highlight uses
     * highlightColour. highlight must occur in string; otherwise indexOf gives -1 and substring
     * throws StringIndexOutOfBoundsException.
     */
    public static void appendHighlightWithAttribute(TextView textView, String string, String highlight,
                                                    int mainColour, int highlightColour) {

        int highlightStart = string.indexOf(highlight);
        String beginStr = string.substring(0, highlightStart);

        Spannable spannable = new SpannableString(beginStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);

        spannable = new SpannableString(highlight);
        spannable.setSpan(new ForegroundColorSpan(highlightColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);


        int highLightEnd = highlightStart + highlight.length();
        String endStr = string.substring(highLightEnd, string.length());

        spannable = new SpannableString(endStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * Returns a new list, in the original order, of players whose role matches filterRole.
     */
    public static ArrayList<FootyPlayer> getPlayers(ArrayList<FootyPlayer> fromArray, FootyRole filterRole) {
        ArrayList<FootyPlayer> filteredPlayers = new ArrayList<>();
        for (FootyPlayer p : fromArray) {
            if (p.role == filterRole) {
                filteredPlayers.add(p);
            }
        }
        return filteredPlayers;
    }

    /**
     * True for the qualifying, group and knockout fixture types of this competition. Every other
     * type is false.
     */
    public static boolean isChampsLeagueFixture(FixtureType fixtureType) {
        switch (fixtureType) {
            case FIXTURE_TYPE_CHAMPS_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_GROUPS:
            case FIXTURE_TYPE_CHAMPS_LEAGUE_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Same three-stage check for the Europa League fixture types.
     */
    public static boolean isEuropaLeagueFixture(FixtureType fixtureType) {
        switch (fixtureType) {
            case FIXTURE_TYPE_EUROPA_LEAGUE_QUALIFY:
            case FIXTURE_TYPE_EUROPA_LEAGUE_GROUPS:
            case FIXTURE_TYPE_EUROPA_LEAGUE_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Same three-stage check for the World Cup fixture types.
     */
    public static boolean isWorldCupFixture(FixtureType fixtureType) {
        switch (fixtureType) {
            case FIXTURE_TYPE_WORLD_CUP_QUALIFY:
            case FIXTURE_TYPE_WORLD_CUP_GROUPS:
            case FIXTURE_TYPE_WORLD_CUP_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Same three-stage check for the Euros fixture types.
     */
    public static boolean isEurosFixture(FixtureType fixtureType) {
        switch (fixtureType) {
            case FIXTURE_TYPE_EUROS_QUALIFY:
            case FIXTURE_TYPE_EUROS_GROUPS:
            case FIXTURE_TYPE_EUROS_KNOCKOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null input gives an empty list. Otherwise a reversed copy is returned and the input is not
     * changed.
     */
    public static <T> ArrayList<T> reverseArray(ArrayList<T> array) {
        ArrayList<T> myArray;
        if (array == null) {
            myArray = new ArrayList<>();
        } else {
            myArray = new ArrayList<>(array);
        }
        Collections.reverse(myArray);
        return myArray;
    }

    /**
     * Cuts the list into numGroups consecutive pots of numPerGroup = size / numGroups clubs each
     * and shuffles every pot. It then deals the clubs out so that each of the numPerGroup result
     * groups holds one club from each pot. Example: 8 clubs and 2 pots give 4 groups of 2. Clubs
     * past numGroups * numPerGroup are left out, and a list shorter than numGroups gives an empty
     * result. numGroups must be non-zero, or the division throws ArithmeticException.
     */
    public static ArrayList<ArrayList<String>> buildGroups(ArrayList<String> clubUUIDs, int numGroups) {
        int numPerGroup = clubUUIDs.size() / numGroups;
        ArrayList<ArrayList<String>> bigGroups = new ArrayList<>();

        for (int i = 0; i < numGroups; i++) {
            bigGroups.add(new ArrayList<>(clubUUIDs.subList(i * numPerGroup, (i * numPerGroup) + numPerGroup)));
        }

        for (ArrayList<String> group : bigGroups) {
            Collections.shuffle(group);
        }

        //Deal the shuffled entries of each big group round-robin into numPerGroup new groups
        ArrayList<ArrayList<String>> splitGroups = new ArrayList<>();
        for (int i = 0; i < numPerGroup; i++) {
            splitGroups.add(new ArrayList<>());
        }

        // Each pot holds exactly numPerGroup clubs and the counter keeps running across pots, so
        // the j-th shuffled club of every pot lands in group j.
        int currCountry = 0;
        for (ArrayList<String> bigGroup : bigGroups) {
            for (String UUID : bigGroup) {
                splitGroups.get(currCountry % numPerGroup).add(UUID);
                currCountry++;
            }
        }

        return splitGroups;
    }

    /**
     * Replaces the view's text with the string, colouring only the first occurrence of highlight
     * in highlightColour. An empty highlight gives the whole string in mainColour as a span. A
     * string without the highlight is shown plain after setTextColor, which also changes the
     * view's default colour for any later text.
     */
    public static void highlightWithAttribute(TextView textView, String string, String highlight,
                                              int mainColour, int highlightColour) {

        if (highlight.isEmpty()) {
            Spannable spannable = new SpannableString(string);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            return;
        }

        if (!string.contains(highlight)) {
            textView.setTextColor(mainColour);
            textView.setText(string);
            return;
        }

        int highlightStart = string.indexOf(highlight);

        if (highlightStart != -1) {
            String beginStr = string.substring(0, highlightStart);

            Spannable spannable = new SpannableString(beginStr);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        // The highlight run is appended after the leading run that setText put in place, so these
        // steps must stay in this order.
        Spannable spannable = new SpannableString(highlight);
        spannable.setSpan(new ForegroundColorSpan(highlightColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);


        int highLightEnd = highlightStart + highlight.length();
        String endStr = string.substring(highLightEnd, string.length());

        spannable = new SpannableString(endStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * Returns a copy of the first min(size, x) items, or an empty list for null or empty input. A
     * negative x makes subList throw.
     */
    public static <T> ArrayList<T> getFirstXItemsFromArray(ArrayList<T> array, int x) {
        ArrayList<T> newArray;
        if (array == null || array.size() == 0) {
            return new ArrayList<>();
        } else {
            newArray = new ArrayList<>(array.subList(0, Math.min(array.size(), x)));
        }
        return newArray;
    }

    /**
     * Same three-run layout as highlightWithAttribute, but each run also gets a StyleSpan built
     * from its font's style flags (bold and italic). The typeface itself is not set on the text.
     * Both fonts are loaded through the view's context before any span is made.
     */
    public static void highlightWithFontAttribute(TextView textView, String string, String highlight,
                                                  int mainColour, int highlightColour, int mainFontId, int highlightFontId) {

        if (highlight.isEmpty()) {
            Spannable spannable = new SpannableString(string);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            return;
        }

        if (!string.contains(highlight)) {
            textView.setTextColor(mainColour);
            textView.setText(string);
            return;
        }

        int highlightStart = string.indexOf(highlight);

        Typeface mainFont = ResourcesCompat.getFont(textView.getContext(), mainFontId);
        Typeface highlightFont = ResourcesCompat.getFont(textView.getContext(), highlightFontId);

        if (highlightStart != -1) {
            String beginStr = string.substring(0, highlightStart);

            Spannable spannable = new SpannableString(beginStr);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        Spannable spannable = new SpannableString(highlight);
        spannable.setSpan(new ForegroundColorSpan(highlightColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(highlightFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);


        int highLightEnd = highlightStart + highlight.length();
        String endStr = string.substring(highLightEnd, string.length());

        spannable = new SpannableString(endStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * Adds an AbsoluteSizeSpan to each run of the font variant. Built with a single int, that span
     * reads the size in pixels, so mainFontSize and highlightFontSize are pixel sizes.
     */
    public static void highlightWithFontSizeAttribute(TextView textView, String string, String highlight,
                                                      int mainColour, int highlightColour, int mainFontId, int highlightFontId,
                                                      int mainFontSize, int highlightFontSize) {

        if (highlight.isEmpty()) {
            Spannable spannable = new SpannableString(string);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            return;
        }

        if (!string.contains(highlight)) {
            textView.setTextColor(mainColour);
            textView.setText(string);
            return;
        }

        int highlightStart = string.indexOf(highlight);

        Typeface mainFont = ResourcesCompat.getFont(textView.getContext(), mainFontId);
        Typeface highlightFont = ResourcesCompat.getFont(textView.getContext(), highlightFontId);

        if (highlightStart != -1) {
            String beginStr = string.substring(0, highlightStart);

            Spannable spannable = new SpannableString(beginStr);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(mainFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        Spannable spannable = new SpannableString(highlight);
        spannable.setSpan(new ForegroundColorSpan(highlightColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(highlightFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(highlightFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);


        int highLightEnd = highlightStart + highlight.length();
        String endStr = string.substring(highLightEnd, string.length());

        spannable = new SpannableString(endStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(mainFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable);
    }

    /**
     * The same steps as highlightWithFontSizeAttribute, applied to an FSButton: setText for the
     * leading run, then append for the highlight and the tail.
     */
    public static void highlightButtonWithFontSizeAttribute(FSButton button, String string, String highlight,
                                                            int mainColour, int highlightColour, int mainFontId, int highlightFontId,
                                                            int mainFontSize, int highlightFontSize) {

        if (highlight.isEmpty()) {
            Spannable spannable = new SpannableString(string);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spannable);
            return;
        }

        if (!string.contains(highlight)) {
            button.setTextColor(mainColour);
            button.setText(string);
            return;
        }

        int highlightStart = string.indexOf(highlight);

        Typeface mainFont = ResourcesCompat.getFont(button.getContext(), mainFontId);
        Typeface highlightFont = ResourcesCompat.getFont(button.getContext(), highlightFontId);

        if (highlightStart != -1) {
            String beginStr = string.substring(0, highlightStart);

            Spannable spannable = new SpannableString(beginStr);
            spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(mainFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spannable);
        }

        Spannable spannable = new SpannableString(highlight);
        spannable.setSpan(new ForegroundColorSpan(highlightColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(highlightFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(highlightFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        button.append(spannable);


        int highLightEnd = highlightStart + highlight.length();
        String endStr = string.substring(highLightEnd, string.length());

        spannable = new SpannableString(endStr);
        spannable.setSpan(new ForegroundColorSpan(mainColour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(mainFont.getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(mainFontSize), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        button.append(spannable);
    }

    /**
     * month is zero-based and becomes a two-digit key, so 0 looks up "Month01" and 11 looks up
     * "Month12".
     */
    public static String getMonthName(Context c, int month) {
        return LanguageHelper.get(String.format("Month%02d", month+1));
    }

    /**
     * Returns the localized relationship name, or "" for any type not listed. RELATION_GOLDFISH
     * uses the "RShip_Fish" key.
     */
    public static String relationToString(RelationshipType relationshipType) {
        switch (relationshipType) {
            case RELATION_MUM:
                return LanguageHelper.get("RShip_Mum");
            case RELATION_DAD:
                return LanguageHelper.get("RShip_Dad");
            case RELATION_GIRLFRIEND:
                return LanguageHelper.get("RShip_Girlfriend");
            case RELATION_BOYFRIEND:
                return LanguageHelper.get("RShip_Boyfriend");
            case RELATION_WIFE:
                return LanguageHelper.get("RShip_Wife");
            case RELATION_HUSBAND:
                return LanguageHelper.get("RShip_Husband");
            case RELATION_CHILD:
                return LanguageHelper.get("RShip_Child");
            case RELATION_MANAGER:
                return LanguageHelper.get("RShip_Manager");
            case RELATION_TEAMMATES:
                return LanguageHelper.get("RShip_TeamMates");
            case RELATION_FANS:
                return LanguageHelper.get("RShip_Fans");
            case RELATION_AGENT:
                return LanguageHelper.get("RShip_Agent");
            case RELATION_CHEMIST:
                return LanguageHelper.get("RShip_Chemist");
            case RELATION_CAT:
                return LanguageHelper.get("RShip_Cat");
            case RELATION_DOG:
                return LanguageHelper.get("RShip_Dog");
            case RELATION_GAMBLE:
                return LanguageHelper.get("RShip_Gamble");
            case RELATION_SOCIAL_MEDIA:
                return LanguageHelper.get("RShip_SocialMedia");
            case RELATION_GOLDFISH:
                return LanguageHelper.get("RShip_Fish");
            default:
                return "";
        }
    }

    /**
     * Finds the first occurrence of each marker and returns null if either is missing. With
     * startWithEnd false, the result is the text between the markers: "a[bc]d" with "[" and "]"
     * gives start 1 and end 4, so substring(2, 4) is "bc". With startWithEnd true, begin stays at
     * start and the end index becomes end + 1, so the same input gives "[bc]".
     */
    public static String getSubString(String string, String startString, String endString, boolean startWithEnd) {
        int start = indexOfString(string, startString, 1);
        int end = indexOfString(string, endString, 1);

        if (start != -1 && end != -1) {
            int startOffset = startWithEnd ? 0 : startString.length();
            int endOffset = !startWithEnd ? startString.length() : -1;
            int begin = startOffset + start;
            return string.substring(begin, (end - start) + begin - endOffset);
        }

        return null;
    }

    /**
     * Finds the index of the occurrence-th match. After each hit it cuts the string one character
     * past that hit, so overlapping matches count. The index is then worked out from the length of
     * what is left. Example: "abab" and "b" with occurrence 2 hits at 1, which leaves "ab", then
     * hits again, which leaves "", so 4 - (0 + 1) = 3. It returns -1 when there are fewer matches,
     * and an occurrence of 0 or less still finds the first one.
     */
    public static int indexOfString(String string, String startString, int occurrence) {
        int count = 0;
        String subString = string;
        do {
            int index = subString.indexOf(startString);
            if (index == -1) {
                return index;
            }
            count++;
            subString = subString.substring(index + 1);
        } while (count < occurrence);
        return string.length() - (subString.length() + 1);
    }

    /**
     * True only when a connectivity manager exists and it reports an active network that is
     * connected.
     */
    public static boolean isInternetConnectionAvailable(Context c) {
        ConnectivityManager cm =
                (ConnectivityManager)
                        c.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Returns the server's time as a Date, or null when offline or on any failure, such as a
     * network error or a body that is not a number. The body's lines are joined and read as
     * seconds since the epoch, so a body of "60" gives one minute past the epoch.
     */
    public static Date getCurrentDateTimeFromLazyBoyServer(Context c) {

        if (!isInternetConnectionAvailable(c)) {
            return null;
        }

        // Android's default policy on the main thread rejects network use with
        // NetworkOnMainThreadException. Permitting everything lets this blocking request run on
        // whatever thread calls it, and the policy stays in place on that thread afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            URL url = new URL(GameGlobals.SERVER_DATE_TIME_URL);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            con.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String inputLine;
            String returnString = "";
            while ((inputLine = in.readLine()) != null)
                returnString += inputLine;
            in.close();

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(returnString) * 1000);
            return cal.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 135 gives "2 hours, 15 mins", 120 gives "2 hours" and 45 gives "45 mins". Zero or any
     * negative input gives "".
     */
    public static String minsToHoursAndMinsString(int minsToSubtract) {
        int hoursLeft = minsToSubtract / 60;
        int minsLeft = minsToSubtract % 60;

        if (hoursLeft > 0 && minsLeft > 0) {
            return String.format("%d hours, %d mins", hoursLeft, minsLeft);
        } else if (hoursLeft > 0 && minsLeft == 0) {
            return String.format("%d hours", hoursLeft);
        } else if (hoursLeft == 0 && minsLeft > 0) {
            return String.format("%d mins", minsLeft);
        } else {
            return "";
        }
    }

    //This will return negative if date1 is before date2
    public static int minsBetweenDates(Date date1, Date date2) {
        // The division by 60e3 is done in double, and the int cast truncates toward zero, so a
        // 90-second difference gives 1 and -90 seconds gives -1.
        long timeDiffMS = date1.getTime() - date2.getTime();
        return (int)(timeDiffMS / 60e3);
    }

    /**
     * Calls toHighlightedTextWithAtt with fixed colour and shadow arguments.
     */
    public static void toHighlightedText(TextView textView, String input) {
        toHighlightedTextWithAtt(textView, input, -1, -16777216, -4);
    }

    /**
     * Replaces the view's text with the input, coloured by one foreground span in mainColour.
     */
    public static void toHighlightedTextWithAtt(TextView textView, String input, int mainColour, int shadowColour, int shadowOffset) {
        Spannable wordToSpan = new SpannableString(input);
        wordToSpan.setSpan(new ForegroundColorSpan(mainColour), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(wordToSpan);
    }

    /**
     * Returns maxNumber counters that share numEach * maxNumber random increments. Once a slot
     * reaches maxOfEach it is dropped from the candidates, so no count goes above maxOfEach. The
     * candidates must not run out, so maxOfEach must be at least numEach. When the two are equal,
     * every slot ends at exactly numEach. For example, 3 slots with numEach 2 and maxOfEach 3
     * spread 6 increments, such as [3, 1, 2].
     */
    public static ArrayList<Integer> arrayOfNumbers(int maxNumber, int numEach, int maxOfEach) {
        ArrayList<Integer> requestedArray = new ArrayList<>();
        for (int i=0; i < maxNumber; i++) {
            requestedArray.add(0);
        }

        ArrayList<Integer> tempArray = new ArrayList<>();
        for (int i=0; i < maxNumber; i++) {
            tempArray.add(i);
        }

        for (int i=0; i < (numEach * maxNumber); i++) {
            // randomIndex is used with tempArray.get, so it must fall between 0 and size - 1.
            int randomIndex = HelperMaths.randomInt(0, tempArray.size());
            int indexVal = tempArray.get(randomIndex);
            int currentVal = requestedArray.get(indexVal) + 1;
            requestedArray.set(indexVal, currentVal);
            if (currentVal == maxOfEach) {
                tempArray.remove(randomIndex);
            }
        }

        return requestedArray;
    }

    /**
     * Adds one goal to the user's team when the fixture reports needWinner(), getWinnerTeamUUID()
     * is negative and the user's team is involved. Any other fixture is left unchanged.
     */
    public static void sbDrawHack(FixtureEntry fe) {
        if (fe.needWinner() && fe.getWinnerTeamUUID() < 0) {
            if (fe.involvesUserTeam()) {
                fe.addGoals(fe.getUserTeam(), 1);
            }
        }
    }


    /**
     * Downloads a list whose lines are joined with no separator and then split on ";". Each token
     * is compared with uuid after upper-casing both with Locale.UK, and the token after the match
     * is returned. Example: the body "ABC;100;DEF;200" with uuid "def" gives "200". Network errors
     * are logged and leave the content empty, which returns null, as do being offline and finding
     * no match.
     */
    public static String getRedeemValueForUUIDFromServer(Context c, String uuid) {
        if (!Helper.isInternetConnectionAvailable(c)) {
            return null;
        }

        StringBuilder fileContent = new StringBuilder();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            URL url = new URL(GameGlobals.REMOTE_DEV_CODES_URL);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            con.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String inputLine;

            while ((inputLine = in.readLine()) != null) {
                fileContent.append(inputLine);
            }
            in.close();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (fileContent.length() == 0) {
            return null;
        }

        String[] splits = fileContent.toString().split(";");

        for (int i=0; i<splits.length; i++) {
            String k = splits[i];
            if (k.toUpperCase(Locale.UK).equals(uuid.toUpperCase(Locale.UK))) {
                return splits[i+1];
            }
        }

        return null;
    }

    /**
     * Maps a rating to a star drawable. 10 or less gives starnew0, up to 30 gives starnew1, up to
     * 50 gives starnew2, up to 70 gives starnew3, up to 80 gives starnew4, up to 90 gives
     * starnew5, and anything higher gives starnew6. For example, 65 gives starnew3, and NaN fails
     * every comparison and gives starnew6.
     */
    public static int getStarImage(float rating) {
        if (rating <= 10) {
            return R.drawable.starnew0;
        } else if (rating <= 20) {
            return R.drawable.starnew1;
        } else if (rating <= 30) {
            return R.drawable.starnew1;
        } else if (rating <= 40) {
            return R.drawable.starnew2;
        } else if (rating <= 50) {
            return R.drawable.starnew2;
        } else if (rating <= 60) {
            return R.drawable.starnew3;
        } else if (rating <= 70) {
            return R.drawable.starnew3;
        } else if (rating <= 80) {
            return R.drawable.starnew4;
        } else if (rating <= 90) {
            return R.drawable.starnew5;
        } else {
            return R.drawable.starnew6;
        }
    }
}
