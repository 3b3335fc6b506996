/*
 * Holds what GameDataLoader.getLeague reads for one league: where the league's file and logo are,
 * which team files it lists, its promotion and relegation settings and how often teams meet.
 * getLeaguesByPriority uses the counts and linked file names to order a region's leagues.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata;

import java.util.ArrayList;

public class LeagueLoader {
    public String fileName;
    public String name;
    public String logoPath;
    public ArrayList<String> teamFilenames;
    /**
     * promoteCount 0 marks the top league and relegateCount 0 the bottom one when the pyramid is
     * walked.
     */
    public int promoteCount, relegateCount;
    public int numTimesPlay;
    public String promoteLeagueFilename;
    /**
     * The path that getLeaguesByPriority loads next when moving one league down.
     */
    public String relegateLeagueFilename;

    public LeagueLoader(
            String fileName,
            String name,
            String logoPath,
            ArrayList<String> teamFilenames,
            int promoteCount,
            int relegateCount,
            int numTimesPlay,
            String promoteLeagueFilename,
            String relegateLeagueFileName
    ) {
        this.fileName = fileName;
        this.name = name;
        this.logoPath = logoPath;
        this.teamFilenames = teamFilenames;
        this.promoteCount = promoteCount;
        this.relegateCount = relegateCount;
        this.numTimesPlay = numTimesPlay;
        this.promoteLeagueFilename = promoteLeagueFilename;
        this.relegateLeagueFilename = relegateLeagueFileName;
    }
}
