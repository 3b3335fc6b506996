/*
 * Helpers for clamped linear mapping and random picks. Every random helper builds on randomFloat
 * or randomInt, which create a new java.util.Random on each call. The list pickers differ in
 * whether they can repeat items and whether they reorder the list passed in.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.graphics.Point;
import android.util.Size;

import com.galvitor.footballsuperstar2.Models.FixtureEntry;
import com.galvitor.footballsuperstar2.Models.FootyPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HelperMaths {

    /**
     * Returns toBeg or toEnd for values outside the input range, otherwise interpolates linearly
     * and clamps for either output direction. For example, map(45, 30, 60, 30000, 220000) gives
     * 15/30 of 190000 plus 30000, which is 125000.
     */
    public static float map(float value, float fromBeg, float fromEnd, float toBeg, float toEnd) {
        if (value < fromBeg) {
            return toBeg;
        } else if (value > fromEnd) {
            return toEnd;
        } else if (toBeg == toEnd) {
            return toBeg;
        }

        float mapped = (((value - fromBeg) / (fromEnd - fromBeg)) * (toEnd - toBeg)) + toBeg;

        if (toBeg < toEnd) {
            return Math.min(toEnd, Math.max(toBeg, mapped));
        } else {
            return Math.min(toBeg, Math.max(toEnd, mapped));
        }
    }

    public static float randomFloat0to1(){
        return randomFloat(0f, 1f);
    }

    /**
     * Returns -1 for a null or empty list, otherwise an index from 0 to size minus 1.
     */
    public static int randomIndxFromList(ArrayList<FootyPlayer> players){
        if(players != null && players.size() != 0){
            return randomInt(0, players.size());
        } else return -1;
    }

    public static float oneToMinusOne(){
        return randomFloat(0, 2) - 1;
    }

    /**
     * The result lies in [val1, val2) because nextFloat is in [0, 1). Equal bounds return val1
     * without drawing.
     */
    public static float randomFloat(float val1, float val2){
        if (val1 == val2) return val1;
        else
            return new Random().nextFloat() * (val2 - val1) + val1;
    }

    /**
     * The upper bound is exclusive. A val2 below val1 makes nextInt throw
     * IllegalArgumentException.
     */
    public static int randomInt(int val1, int val2){
        if (val1 == val2) return val1;
        else
            return new Random().nextInt(val2 - val1) + val1;
    }

    public static boolean randomBoolean(){
        if(randomFloat0to1() < 0.5) return true;
        else return false;
    }

    /**
     * A zero width or height yields 0 on that axis, because randomInt returns its bound when both
     * bounds are equal.
     */
    public Point randomPointInSize(Size size){
        int w = size.getWidth();
        int h = size.getHeight();

        return new Point(randomInt(0, w), randomInt(0, h));
    }

    public static String pickRandomFromArray(ArrayList<String> arrayList){

        ArrayList<String> picks = pickRandomFromArray(arrayList, 1);
        if(picks.size() == 0) return null;
        else return picks.get(0);
    }

    public static <T> T getRandomElement(ArrayList<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Create a new Random object.
        Random random = new Random();

        // Generate a random index within the bounds of the list.
        int randomIndex = random.nextInt(list.size());

        // Return the element at the random index.
        return list.get(randomIndex);
    }

    public static int pickRandomIntFromArray(ArrayList<Integer> arrayList){

        ArrayList<Integer> picks = pickRandomIntFromArray(arrayList, 1);
        // A null or empty list yields 1 rather than an element.
        if(picks.size() == 0) return 1;
        else return picks.get(0);
    }

    /**
     * Shuffles a copy, so the caller's list keeps its order and no position is picked twice. An
     * amount of 0 or less gives an empty list.
     */
    public static ArrayList<Integer> pickRandomIntFromArray(ArrayList<Integer> arrayList, int amount) {

        ArrayList<Integer> picks = new ArrayList<>();

        if (arrayList == null || arrayList.size() == 0) return picks;

        ArrayList<Integer> copy = new ArrayList<>();
        copy.addAll(arrayList);

        Collections.shuffle(copy);

        for (int i = 0; i < Math.min(copy.size(), amount); i++) {
            picks.add(copy.get(i));
        }

        return picks;
    }

    public static FixtureEntry pickRandomFixtureFromArray(ArrayList<FixtureEntry> arrayList){

        ArrayList<FixtureEntry> picks = pickRandomFixtureFromArray(arrayList, 1);
        if(picks.size() == 0) return null;
        else return picks.get(0);
    }

    public static ArrayList<FixtureEntry> pickRandomFixtureFromArray(ArrayList<FixtureEntry> arrayList, int amount){

        ArrayList<FixtureEntry> picks = new ArrayList<>();

        if(arrayList == null || arrayList.size() == 0) return picks;

        // Draws with replacement, so the same fixture can appear more than once among the picks.
        for(int i = 0; i < Math.min(arrayList.size(), amount); i++) {
            picks.add(arrayList.get(randomInt(0, arrayList.size())));
        }

        return picks;
    }

    public static <T> ArrayList<T> pickRandomFromArray(ArrayList<T> itemList, int amount){

        if(itemList == null || itemList.isEmpty() || amount <= 0) {
            return new ArrayList<>();
        }

        List<T> picked = new ArrayList<T>();

        // Shuffles the caller's list in place, so its order changes after this call. The picks are
        // distinct positions.
        Collections.shuffle(itemList);

        int x = 0;
        while(x < amount && x < itemList.size()){
            picked.add(itemList.get(x));

            x++;
        }

        return new ArrayList<T>(picked);
    }

    public static ArrayList<FootyPlayer> pickRandomPlayerFromArray(ArrayList<FootyPlayer> players, int amount){

        ArrayList<FootyPlayer> picks = new ArrayList<>();

        if(players == null || players.size() == 0) return picks;

        // Draws with replacement, so a player can be picked more than once.
        for(int i = 0; i < Math.min(players.size(), amount); i++) {
            picks.add(players.get(randomInt(0, players.size())));
        }

        return picks;
    }

    /**
     * Walks the running sum until it passes a draw in [0, total). For example, weights 1 and 3
     * with a draw of 2.5 skip index 0 (sum 1) and stop at index 1 (sum 4). With all-zero weights
     * nothing passes and the clamp returns the last index. An empty list returns -1.
     */
    public static int pickWeightedRandomIndx(ArrayList<Float> weightedPicks){
        float total = 0;

        for (Float weight : weightedPicks) {
            total += weight;
        }

        float esc = randomFloat(0, total), rollingChance = 0;

        int i = 0;

        for (Float weight : weightedPicks) {

            rollingChance += weight;

            if(esc < rollingChance) break;

            i += 1;
        }

        return Math.min(i, weightedPicks.size() - 1);
    }

    /**
     * items and weightedPicks must line up, with one weight per item at the same index.
     */
    public static <T> T pickWeightedRandom(ArrayList<T> items, ArrayList<Float> weightedPicks){

        return items.get(pickWeightedRandomIndx(weightedPicks));
    }

    public static boolean oneInXChance(int odds) {

        if(odds <= 1) {
            return true;
        }
        // The draw is in [0, odds) and only the single value odds/2 wins, so the chance is 1 in
        // odds. For example, odds 4 wins only on a draw of 2.
        int possiblePick = randomInt(0, odds);
        if(possiblePick == odds / 2) {
            return true;
        }
        else return false;
    }

    public static boolean percentChance(float chanceWeight){
        // A weight of 1 or more always passes, because the draw is below 1.
        return randomFloat0to1() <= chanceWeight;
    }
}
