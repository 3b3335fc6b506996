/*
 * Unpacks the per-region game data zips from the app's assets into the internal files folder
 * GameData/Regions. The versionYear argument chooses which of three parallel asset lists to use.
 * Each list names the same 27 regions in the same order, and the lists differ only by a file-name
 * suffix.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class DataExtractor {

    /**
     * Asset file names of the zips, passed one at a time to ZipUtils.extractZipFromAssets.
     */
    private static final String[] regions2023 = {"Austria.zip", "Belgium.zip", "Croatia.zip", "Cyprus.zip", "Czech Republic.zip",
            "Denmark.zip", "England.zip", "France.zip", "Germany.zip", "Greece.zip",
            "Hungary.zip", "Ireland.zip", "Italy.zip", "Netherlands.zip", "Northern Ireland.zip",
            "Norway.zip", "Poland.zip", "Portugal.zip", "Romania.zip", "Russia.zip",
            "Scotland.zip", "Serbia.zip", "Spain.zip",
            "Sweden.zip", "Switzerland.zip", "Turkey.zip", "Ukraine.zip"};

    private static final String[] regions2025 = {"Austria_2025.zip", "Belgium_2025.zip", "Croatia_2025.zip", "Cyprus_2025.zip", "Czech Republic_2025.zip",
            "Denmark_2025.zip", "England_2025.zip", "France_2025.zip", "Germany_2025.zip", "Greece_2025.zip",
            "Hungary_2025.zip", "Ireland_2025.zip", "Italy_2025.zip", "Netherlands_2025.zip", "Northern Ireland_2025.zip",
            "Norway_2025.zip", "Poland_2025.zip", "Portugal_2025.zip", "Romania_2025.zip", "Russia_2025.zip",
            "Scotland_2025.zip", "Serbia_2025.zip", "Spain_2025.zip",
            "Sweden_2025.zip", "Switzerland_2025.zip", "Turkey_2025.zip", "Ukraine_2025.zip"};

    private static final String[] regions2026 = {"Austria_2026.zip", "Belgium_2026.zip", "Croatia_2026.zip", "Cyprus_2026.zip", "Czech Republic_2026.zip",
            "Denmark_2026.zip", "England_2026.zip", "France_2026.zip", "Germany_2026.zip", "Greece_2026.zip",
            "Hungary_2026.zip", "Ireland_2026.zip", "Italy_2026.zip", "Netherlands_2026.zip", "Northern Ireland_2026.zip",
            "Norway_2026.zip", "Poland_2026.zip", "Portugal_2026.zip", "Romania_2026.zip", "Russia_2026.zip",
            "Scotland_2026.zip", "Serbia_2026.zip", "Spain_2026.zip",
            "Sweden_2026.zip", "Switzerland_2026.zip", "Turkey_2026.zip", "Ukraine_2026.zip"};

    /**
     * The old region folder is deleted first when asked, so files from a previous data set are not
     * mixed with the new ones. Only versionYear 2025 or 2026 picks a suffixed list; any other
     * value falls back to the unsuffixed list. Any exception from extraction stops the loop, so
     * regions later in the list are not unpacked.
     */
    public static void extractData(Context context, boolean shouldRemovePreviousData, int versionYear) throws Exception {
        if (shouldRemovePreviousData) {
            FileHelper.deleteGameDataRegionFolder(context);
        }

        String[] regions;
        switch (versionYear) {
            case 2025:
                Log.d("SB-DEBUG", "Loading 2025 data.");
                regions = regions2025;
                break;
            case 2026:
                Log.d("SB-DEBUG", "Loading 2026 data.");
                regions = regions2026;
                break;
            default:
                Log.d("SB-DEBUG", "Loading 2023 data.");
                regions = regions2023;
                break;
        }

        for (String region : regions) {
            // Every region is unpacked into the same target folder under getFilesDir().
            ZipUtils.extractZipFromAssets(context, region, context.getFilesDir().getAbsolutePath() + File.separator + "GameData" + File.separator + "Regions");
        }
    }


}
