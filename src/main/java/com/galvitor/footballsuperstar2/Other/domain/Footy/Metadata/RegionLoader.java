/*
 * Reads a region's property-list file once, at construction, into a map. It then answers lookups
 * for the region's cup name and, for each league, how many times teams meet, how many teams move
 * up or down, and into which league. Every per-league getter goes through getPropertiesForLeague,
 * which reads a nested map. The list of league file names is kept alongside the properties exactly
 * as it was passed in.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.Metadata;

import com.galvitor.footballsuperstar2.Utils.PlistReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class RegionLoader {
    /**
     * CupName and Leagues are keys at the top level of the region map; the other keys are looked
     * up inside each league's own map.
     */
    public final String REGION_PROPERTIES_CUP_NAME_KEY = "CupName";
    public final String REGION_PROPERTIES_LEAGUES_KEY = "Leagues";
    public final String REGION_PROPERTIES_LEAGUE_TIMES_KEY = "NumberTimesPlay";
    public final String REGION_PROPERTIES_PROMOTE_LEAGUE_KEY = "PromoteLeague";
    public final String REGION_PROPERTIES_PROMOTE_COUNT_KEY = "PromoteNumber";
    public final String REGION_PROPERTIES_RELEGATE_LEAGUE_KEY = "RelegateLeague";
    public final String REGION_PROPERTIES_RELEGATE_COUNT_KEY = "RelegateNumber";

    public ArrayList<String> leagueFilenames;
    public String name;
    public Map<String, Object> properties;

    public RegionLoader(String name, String propertiesFilename, ArrayList<String> leagueFilenames) {
        this.name = name;

        // The plist is parsed at once, so the file must exist and parse when the loader is built;
        // every getter then reads only this map.
        this.properties = PlistReader.parsePlist(new File(propertiesFilename));
        this.leagueFilenames = leagueFilenames;
    }


    public String getCupName() { return (String)this.properties.get(REGION_PROPERTIES_CUP_NAME_KEY); }

    /**
     * The stored value is unboxed by the int cast, so the league's NumberTimesPlay entry must hold
     * an integer.
     */
    public int getLeagueTimesPlay(String leagueName) {
        return (int)getPropertiesForLeague(leagueName).get(REGION_PROPERTIES_LEAGUE_TIMES_KEY);
    }

    public int getPropertyPromoteCount(String leagueName) {
        return (int)getPropertiesForLeague(leagueName).get(REGION_PROPERTIES_PROMOTE_COUNT_KEY);
    }

    public int getPropertyRelegateCount(String leagueName) {
        return (int)getPropertiesForLeague(leagueName).get(REGION_PROPERTIES_RELEGATE_COUNT_KEY);
    }

    public String getPropertyPromoteLeague(String leagueName) {
        // Trimming first makes an empty or whitespace-only name count as blank, and blank is
        // returned as null, meaning no league to promote into; for example "  " trims to "" and
        // yields null.
        String lName = ((String)getPropertiesForLeague(leagueName).get(REGION_PROPERTIES_PROMOTE_LEAGUE_KEY)).trim();

        if ((lName==null) || (lName.length()==0)) {
            return null;
        } else {
            return lName;
        }
    }

    public String getPropertyRelegateLeague(String leagueName) {
        // Follows the same rule as the promote lookup: a blank RelegateLeague entry comes back as
        // null.
        String lName = ((String)getPropertiesForLeague(leagueName).get(REGION_PROPERTIES_RELEGATE_LEAGUE_KEY)).trim();

        if ((lName==null) || (lName.length()==0)) {
            return null;
        } else {
            return lName;
        }
    }

    /**
     * Performs a two-level lookup: the Leagues entry is a map from league name to that league's
     * own map. An unknown league name gets null from the inner get, and every per-league getter
     * above relies on this lookup.
     */
    public Map<String, Object> getPropertiesForLeague(String leagueName) {
        return (Map<String, Object>)((Map<String, Object>)this.properties.get(REGION_PROPERTIES_LEAGUES_KEY)).get(leagueName);
    }
}
