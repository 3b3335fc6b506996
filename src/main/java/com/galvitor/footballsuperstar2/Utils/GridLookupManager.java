/*
 * Builds a fixed set of named GridLookup tables and answers lookups against them by name.
 * buildGrids, or initGameGrids called directly, fills gridDict from the hard-coded row lists
 * below, and lookupGrid reads from it. reset and tidyUp empty it, after which every lookup returns
 * 0 until the grids are built again. Each table is made of rows of four floats: the first two
 * values form consecutive bands of the input, and the last two carry on from the previous row's
 * output.
 */
package com.galvitor.footballsuperstar2.Utils;

import com.galvitor.footballsuperstar2.Models.GridLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GridLookupManager {

    /**
     * Keyed by the GameGlobals grid name constants. A name put twice keeps only the last table.
     */
    public HashMap<String, GridLookup> gridDict = new HashMap<String, GridLookup>(){};


    public GridLookupManager(){
    }

    public void reset() {
        gridDict.clear();
    }

    public void tidyUp() {
        gridDict.clear();
    }

    /**
     * Clears first so a rebuild never mixes old and new tables. initGameGrids clears as well, so
     * either entry point gives the same result.
     */
    public void buildGrids() {
        reset();
        initGameGrids();
    }

    /**
     * Returns 0 for a name that is not in gridDict, such as before buildGrids has run or after
     * tidyUp. Otherwise the value comes from that GridLookup's getValue.
     */
    public double lookupGrid(String gridName, float value){
        GridLookup grid = gridDict.get(gridName);

        if(grid == null) return 0;
        else{
            return grid.getValue(value);
        }
    }

    public void load() {
    }

    public void save() {
    }



    @Override
    public String toString() {

        StringBuilder str = new StringBuilder();

        // HashMap iteration order is unspecified, so the tables appear in no fixed order. Each one
        // is headed by its key between two dashed lines.
        for (Map.Entry<String,GridLookup> entry : this.gridDict.entrySet()) {
            str.append(GameGlobals.NEW_LINE)
                    .append("----------------").append(GameGlobals.NEW_LINE)
                    .append(entry.getKey()).append(GameGlobals.NEW_LINE)
                    .append("----------------");

            str.append(entry.getValue().toString());
        }

        return str.toString();
    }


    /**
     * Eight tables are registered, each replacing any earlier table under the same key.
     */
    public void initGameGrids() {

        gridDict.clear();

        gridDict.put(GameGlobals.GRID_LOOKUP_GK_VALUATION, buildGKValuation());
        gridDict.put(GameGlobals.GRID_LOOKUP_GK_VALUATION_AGE_ADJ, buildGKValuationAgeAdjuster());

        gridDict.put(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION, buildOutfiledValuation());
        gridDict.put(GameGlobals.GRID_LOOKUP_OUTFIELD_VALUATION_AGE_ADJ, buildOutfiledValuationAgeAdjuster());

        gridDict.put(GameGlobals.GRID_LOOKUP_ABILITY_PROMOTE_COST, buildAbilityPromoteCost());

        gridDict.put(GameGlobals.GRID_LOOKUP_INVESTMENT_COST, buildInvestCost());

        gridDict.put(GameGlobals.GRID_LOOKUP_ENDORSEMENT_PER_WEEK, buildEndorseMoneyPerWeek());

        gridDict.put(GameGlobals.GRID_LOOKUP_PLAYER_WAGE, buildPlayerWage());

    }

    /**
     * Six rows cover inputs 0 to 99 and rise from 500 to 140,000,000. Each row's first and third
     * values repeat the previous row's second and fourth; for example, row two runs 30 to 60 on
     * the input side and 30,000 to 220,000 on the output side.
     */
    private GridLookup buildGKValuation() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 30f, 500f, 30000f});
        entries.add(new float[]{30f, 60f, 30000f, 220000f});
        entries.add(new float[]{60f, 80f, 220000f, 1500000f});
        entries.add(new float[]{80f, 90f, 1500000f, 20000000f});
        entries.add(new float[]{90f, 95f, 20000000f, 100000000f});
        entries.add(new float[]{95f, 99f, 100000000f, 140000000f});

        return new GridLookup(entries);
    }

    /**
     * Factors fall from 2.5 at input 0 to 0.05 at 60 over nine rows. They hold between 1.1 and 1
     * from 24 to 30 before dropping again.
     */
    private GridLookup buildGKValuationAgeAdjuster() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 15f, 2.5f, 2.2f});
        entries.add(new float[]{15f, 18f, 2.2f, 1.8f});
        entries.add(new float[]{18f, 21f, 1.8f, 1.3f});
        entries.add(new float[]{21f, 24f, 1.3f, 1.1f});
        entries.add(new float[]{24f, 30f, 1.1f, 1f});
        entries.add(new float[]{30f, 33f, 1f, 0.75f});
        entries.add(new float[]{33f, 38f, 0.75f, 0.3f});
        entries.add(new float[]{38f, 45f, 0.3f, 0.1f});
        entries.add(new float[]{45f, 60f, 0.1f, 0.05f});

        return new GridLookup(entries);
    }

    /**
     * Uses the same input bands as the goalkeeper table but has higher outputs throughout, ending
     * at 200,000,000 for the 95 to 99 band.
     */
    private GridLookup buildOutfiledValuation() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 30f, 500f, 40000f});
        entries.add(new float[]{30f, 60f, 40000f, 300000f});
        entries.add(new float[]{60f, 80f, 300000f, 2000000f});
        entries.add(new float[]{80f, 90f, 2000000f, 25000000f});
        entries.add(new float[]{90f, 95f, 25000000f, 100000000f});
        entries.add(new float[]{95f, 99f, 100000000f, 200000000f});

        return new GridLookup(entries);
    }

    /**
     * Ten rows from 0 to 60 with the same opening factors as the goalkeeper adjuster. The fall
     * from 1 begins at 28 rather than 30, and the last row, 50 to 60, stays flat at 0.05.
     */
    private GridLookup buildOutfiledValuationAgeAdjuster() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 15f, 2.5f, 2.2f});
        entries.add(new float[]{15f, 18f, 2.2f, 1.8f});
        entries.add(new float[]{18f, 21f, 1.8f, 1.3f});
        entries.add(new float[]{21f, 24f, 1.3f, 1.1f});
        entries.add(new float[]{24f, 28f, 1.1f, 1f});
        entries.add(new float[]{28f, 32f, 1f, 0.75f});
        entries.add(new float[]{32f, 36f, 0.75f, 0.25f});
        entries.add(new float[]{36f, 40f, 0.25f, 0.1f});
        entries.add(new float[]{40f, 50f, 0.1f, 0.05f});
        entries.add(new float[]{50f, 60f, 0.05f, 0.05f});

        return new GridLookup(entries);
    }

    /**
     * Eleven rows: ten-wide bands up to 90, then 90 to 95 and 95 to 99, climbing from 50 to
     * 1,000,000.
     */
    private GridLookup buildAbilityPromoteCost() {
        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 10f, 50f, 250f});
        entries.add(new float[]{10f, 20f, 250f, 600f});
        entries.add(new float[]{20f, 30f, 600f, 1500f});
        entries.add(new float[]{30f, 40f, 1500f, 4000f});
        entries.add(new float[]{40f, 50f, 4000f, 8000f});
        entries.add(new float[]{50f, 60f, 8000f, 15000f});
        entries.add(new float[]{60f, 70f, 15000f, 30000f});
        entries.add(new float[]{70f, 80f, 30000f, 80000f});
        entries.add(new float[]{80f, 90f, 80000f, 200000f});
        entries.add(new float[]{90f, 95f, 200000f, 400000f});
        entries.add(new float[]{95f, 99f, 400000f, 1000000f});

        return new GridLookup(entries);
    }

    /**
     * Ten bands of width 10, except the last one, 90 to 99. Outputs go from 50,000 to 10,000,000.
     */
    private GridLookup buildInvestCost() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 10f, 50000f, 100000f});
        entries.add(new float[]{10f, 20f, 100000f, 200000f});
        entries.add(new float[]{20f, 30f, 200000f, 380000f});
        entries.add(new float[]{30f, 40f, 380000f, 500000f});
        entries.add(new float[]{40f, 50f, 500000f, 800000f});
        entries.add(new float[]{50f, 60f, 800000f, 1500000f});
        entries.add(new float[]{60f, 70f, 1500000f, 2000000f});
        entries.add(new float[]{70f, 80f, 2000000f, 3000000f});
        entries.add(new float[]{80f, 90f, 3000000f, 6000000f});
        entries.add(new float[]{90f, 99f, 6000000f, 10000000f});

        return new GridLookup(entries);
    }

    /**
     * The only table whose last band ends at 100 rather than 99. Outputs run from 100 to 40,000.
     */
    private GridLookup buildEndorseMoneyPerWeek() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 10f, 100f, 250f});
        entries.add(new float[]{10f, 20f, 250f, 500f});
        entries.add(new float[]{20f, 30f, 500f, 750f});
        entries.add(new float[]{30f, 40f, 750f, 1200f});
        entries.add(new float[]{40f, 50f, 1200f, 1800f});
        entries.add(new float[]{50f, 60f, 1800f, 2600f});
        entries.add(new float[]{60f, 70f, 2600f, 4000f});
        entries.add(new float[]{70f, 80f, 4000f, 8000f});
        entries.add(new float[]{80f, 90f, 8000f, 14000f});
        entries.add(new float[]{90f, 95f, 14000f, 25000f});
        entries.add(new float[]{95f, 100f, 25000f, 40000f});

        return new GridLookup(entries);
    }

    /**
     * Twelve rows. The 80 to 90 band is split into 80 to 85 and 85 to 90, and outputs run from 300
     * to 410,000.
     */
    private GridLookup buildPlayerWage() {

        ArrayList<float[]> entries = new ArrayList<>();
        entries.add(new float[]{0f, 10f, 300f, 600f});
        entries.add(new float[]{10f, 20f, 600f, 1000f});
        entries.add(new float[]{20f, 30f, 1000f, 1500f});
        entries.add(new float[]{30f, 40f, 1500f, 2000f});
        entries.add(new float[]{40f, 50f, 2000f, 3500f});
        entries.add(new float[]{50f, 60f, 3500f, 7500f});
        entries.add(new float[]{60f, 70f, 7500f, 15000f});
        entries.add(new float[]{70f, 80f, 15000f, 30000f});
        entries.add(new float[]{80f, 85f, 30000f, 60000f});
        entries.add(new float[]{85f, 90f, 60000f, 120000f});
        entries.add(new float[]{90f, 95f, 120000f, 250000f});
        entries.add(new float[]{95f, 99f, 250000f, 410000f});

        return new GridLookup(entries);
    }



}
