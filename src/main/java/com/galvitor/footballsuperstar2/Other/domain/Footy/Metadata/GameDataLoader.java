/*
 * Turns the on-disk game data folders into loader objects. Each region folder under the root holds
 * Data/region.plist, a Leagues folder of league files whose content lists team files, and a Logos
 * folder. getLeague reads a league file plus its region's properties to find promotion and
 * relegation links, and getLeaguesByPriority walks those links from the top league down. The
 * static methods do the loading, while the instance methods only assemble logo paths.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// *** Loads game data in from file folder structure ***
public class GameDataLoader {
    // *** constants ***
    public static final String REGION_DATA_FOLDER = "Data";
    /**
     * Names of the sub-folders and properties file expected inside each region folder, joined with
     * File.separator by getRegion and getLeague.
     */
    public static final String REGION_LEAGUES_FOLDER = "Leagues";
    public static final String REGION_LOGOS_FOLDER = "Logos";
    public static final String REGION_PROPERTIES = "region.plist";
    public static final String REGION_TEAMS_FOLDER = "Teams";

    // -------------------------------------------------------------------------------------
    // method - load game data from filesystem, will construct in memory objects
    // -------------------------------------------------------------------------------------
    public static LoadedGameData loadFromFileSystem(boolean randomise) {
        // The randomise flag is passed straight through to the load, which hands it to every team
        // loader.
        LoadedGameData loadedGameData = new LoadedGameData();
        loadedGameData.load(randomise);

        return loadedGameData;
    }

    // *** get a list of the region names ***
    public static ArrayList<String> getRegionNames() {
        // Each directory under the root is one region; callers take the last "/" segment when the
        // entry is a full path.
        return FileHelper.getDirectoriesAtPath(getRootFolder());
    }

    public static ArrayList<String> getRegionLeagueFileNames(String regionName) {
        // Lists league files in regionName/Leagues that have the league file extension, then
        // copies the names into a new list.
        ArrayList<String> leagueFileNames = FileHelper.getFilesWithExtension(regionName + File.separator + GameDataLoader.REGION_LEAGUES_FOLDER, GameGlobals.TMS_EXTENSION);

        ArrayList<String> retVal = new ArrayList<>();
        for (String s : leagueFileNames) {
            retVal.add(s);
        }

        return retVal;
    }

    // *** get a single region from the filesystem ***
    public static RegionLoader getRegion(String regionName) {
        String regionFolder = getRootFolder() + File.separator + regionName;
        String regionDataFolder = regionFolder + File.separator + REGION_DATA_FOLDER;
        String regionPropertiesFile = regionDataFolder + File.separator + REGION_PROPERTIES;

        // Builds the region from its properties file and the names of its league files.
        return new RegionLoader(regionName, regionPropertiesFile, getRegionLeagueFileNames(regionName));
    }

    public static LeagueLoader getLeague(String filePath) {
        // The league name is the last path segment without ".tms", and the region is the third
        // segment from the end. For example, "Root/England/Leagues/Premier.tms" gives "Premier"
        // and "England". A path with fewer than three "/" segments throws
        // ArrayIndexOutOfBoundsException.
        String leagueName = filePath.split("/")[filePath.split("/").length - 1].replace(".tms", "");
        String regionName = filePath.split("/")[filePath.split("/").length - 3];
        RegionLoader region = getRegion(regionName);

        // This logo path is relative to the region name and does not start with the root folder.
        String logoLocation = region.name + File.separator + REGION_LOGOS_FOLDER + File.separator + leagueName + "." + GameGlobals.PNG_EXTENSION;
        String leagueLogo = logoLocation;
        String teamStringsArray = FileHelper.readFromFileSystem(filePath);
        // A league file's content is a comma-separated list of team file names.
        ArrayList<String> teamFileNames = new ArrayList<>(Arrays.asList(teamStringsArray.split(",")));

        int promoteItems = region.getPropertyPromoteCount(leagueName);
        int relegationItems = region.getPropertyRelegateCount(leagueName);
        int numTimesPlay = region.getLeagueTimesPlay(leagueName);
        // Each link becomes region/Leagues/<name>.<ext>, or null when the region properties give
        // no league in that direction.
        String promoteLeague = (region.getPropertyPromoteLeague(leagueName) == null) ? null : region.name + File.separator + REGION_LEAGUES_FOLDER + File.separator + region.getPropertyPromoteLeague(leagueName) + "." + GameGlobals.TMS_EXTENSION;
        String relegateLeague = (region.getPropertyRelegateLeague(leagueName) == null) ? null : region.name + File.separator + REGION_LEAGUES_FOLDER + File.separator + region.getPropertyRelegateLeague(leagueName) + "." + GameGlobals.TMS_EXTENSION;

        return new LeagueLoader(
                filePath,
                leagueName,
                leagueLogo,
                teamFileNames,
                promoteItems,
                relegationItems,
                numTimesPlay,
                getRootFolder() + File.separator + promoteLeague,
                getRootFolder() + File.separator + relegateLeague
        );
    }

    /**
     * Returns the region's leagues ordered from the top down, or null when no league has a promote
     * count of 0. The first league found with promoteCount 0 is taken as the top.
     */
    public static ArrayList<LeagueLoader> getLeaguesByPriority(String regionName) {
        ArrayList<String> leagueNames = getRegionLeagueFileNames(regionName);

        // get first league
        LeagueLoader topLeague = null;
        for (String leagueName : leagueNames) {
            LeagueLoader currentLeague = getLeague(leagueName);
            if (currentLeague.promoteCount == 0) {
                topLeague = currentLeague;

                break;
            }
        }

        // failed to find a top league
        if (topLeague == null) {
            return null;
        }

        // -------------------------------------------------------------------------------------------
        // Walk down the league pyramid following the relegation links
        // -------------------------------------------------------------------------------------------
        ArrayList<LeagueLoader> buildLeagues = new ArrayList<>();
        buildLeagues.add(topLeague);

        // Follows relegation links until it reaches a league with relegateCount 0. The walk
        // depends on the data ending in such a league; a circular chain of links would never stop.
        while (topLeague.relegateCount > 0) {
            topLeague = getLeague(topLeague.relegateLeagueFilename);
            buildLeagues.add(topLeague);
        }

        return buildLeagues;
    }

    // *** get a team from the teams folder in filesystem ***
    public static TeamLoader getTeam(String filePath, boolean randomise) {
        // The team path is resolved against the root folder, while the original relative path is
        // also kept in the loader.
        String teamFile = getRootFolder() + File.separator + filePath;
        return new TeamLoader(filePath, teamFile, randomise);
    }

    public String getPathForRegionLogos(String regionName) {
        String path = getRootFolder() + File.separator + regionName;
        return path + File.separator + REGION_LOGOS_FOLDER;
    }

    public String getGenericLogo(String name) {
        // The file name is the given name followed by the literal text "%@.png"; nothing here
        // substitutes the "%@".
        String filename = name + "%@.png";
        return FileHelper.getGameDataGenericFolder(FSApp.appContext) + File.separator + REGION_LOGOS_FOLDER + File.separator + filename;
    }

    public String getTeamLogo(String regionName, String logoName) {
        String filename = logoName + "%@.png";
        return getPathForRegionLogos(regionName) + File.separator + filename;
    }

    public String getRegionLogo(String regionName) {
        return getPathForRegionLogos(regionName) + File.separator + "Region.png";
    }

    public String getRegionCupLogo(String regionName) {
        return getPathForRegionLogos(regionName) + File.separator + "Cup.png";
    }

    public String getRegionLeagueLogo(String regionName, String leagueName) {
        String filename = leagueName + "%@.png";
        return getPathForRegionLogos(regionName) + File.separator + filename;
    }

    public static String getRootFolder() {
        // Every absolute path in this class starts from this folder, which FileHelper resolves
        // through the application context.
        return FileHelper.getGameDataRegionFolder(FSApp.appContext);
    }
}
