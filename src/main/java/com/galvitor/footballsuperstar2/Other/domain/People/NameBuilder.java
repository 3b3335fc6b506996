/*
 * Loads first-name and surname lists for each supported country from bundled text files into a map
 * when the builder is constructed, then picks random names from those lists. Each three-letter
 * code yields two cache keys, for example eng_firstnamesmale.txt and eng_surnames.txt. Lookups by
 * code read only the cache and never the files, so refreshCache must run again after clearCache
 * before names can be drawn.
 */
package com.galvitor.footballsuperstar2.Other.domain.People;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class NameBuilder {
    private final String NAMES_FIRST_MALE = "firstnamesmale.txt";
    private final String NAMES_SURNAMES = "surnames.txt";
    /**
     * Keyed by lowercase filename; a value is null when the file gave no lines, and empty when
     * every line was blank or a comment.
     */
    public HashMap<String, ArrayList<String>> cache = new HashMap<>();

    public NameBuilder() {
        refreshCache();
    }

    public void clearCache() {
        this.cache.clear();
    }

    public boolean isCountrySupported(String code) {
        return getSupportedCountries().contains(code);
    }

    public String pickRandomCountry() {
        return HelperMaths.pickRandomFromArray(getSupportedCountries());
    }

    public String getMaleFirstName() {
        return getMaleFirstNameFromCountry(pickRandomCountry());
    }

    /**
     * If this country's list is missing or empty, a name is taken from a randomly chosen supported
     * country instead, and that lookup can fall back again in the same way.
     */
    public String getMaleFirstNameFromCountry(String code) {
        String name = pickRandomName(readFirstMaleFromFile(code));
        if (name != null) {
            return name;
        }
        return getMaleFirstName();
    }

    public String getSurname() {
        return getSurnameFromCountry(pickRandomCountry());
    }

    /**
     * Falls back to a random supported country in the same way as the first-name lookup.
     */
    public String getSurnameFromCountry(String code) {
        String name = pickRandomName(readSurnamesForCountry(code));
        if (name != null) {
            return name;
        }
        return getSurname();
    }

    /**
     * Builds a new list on each call, so callers may change it; the same codes decide which files
     * refreshCache loads.
     */
    public ArrayList<String> getSupportedCountries() {
        return new ArrayList<>(Arrays.asList("ALB", "ARG", "AUS", "AUT", "BEL", "BIH", "BRA", "CHN", "CIV", "CMR", "COD", "COL", "CRO", "CYP", "CZE", "DEN", "ENG", "ESP", "FIN", "FRA", "GER", "GHA", "GRE", "HUN", "IND", "IRL", "ISL", "ITA", "JPN", "MAR", "MLI", "MNE", "NED", "NGR", "NIR", "NOR", "POL", "POR", "ROU", "RUS", "SCO", "SEN", "SLO", "SRB", "SUI", "SVK", "SWE", "TUR", "UKR", "USA", "WAL"));
    }

    public String getFilenameForCountryCode(String code, boolean isFirstnamesMale) {
        // A fixed Locale.UK makes the lowercasing independent of the device locale; "ENG" with
        // true gives eng_firstnamesmale.txt.
        return (code + "_" + (isFirstnamesMale ? NAMES_FIRST_MALE : NAMES_SURNAMES)).toLowerCase(Locale.UK);
    }

    public ArrayList<String> readSurnamesForCountry(String code) {
        return read(getFilenameForCountryCode(code, false));
    }

    public ArrayList<String> readFirstMaleFromFile(String code) {
        return read(getFilenameForCountryCode(code, true));
    }

    public ArrayList<String> read(String codeAndFilename) {
        // Reads only the cache, so a code outside the supported list returns null.
        return this.cache.get(codeAndFilename);
    }

    public ArrayList<String> readNames(ArrayList<String> lines) {
        ArrayList<String> names = new ArrayList<>();
        // Returns null rather than an empty list when there are no lines, and pickRandomName
        // treats both cases as having no name.
        if (lines == null || lines.size() == 0) {
            return null;
        }
        for (String line : lines) {
            String name = line.trim();
            // Checks are made after trimming, so indented comment lines and whitespace-only lines
            // are also dropped.
            if (!name.startsWith(GameGlobals.COMMENT) && name.length() != 0) {
                names.add(name);
            }
        }
        return names;
    }

    public String pickRandomName(ArrayList<String> names) {
        if (names == null || names.size() == 0) {
            return null;
        }
        return HelperMaths.pickRandomFromArray(names);
    }

    public void refreshCache() {
        for (String code : getSupportedCountries()) {
            String filename = getFilenameForCountryCode(code, true);
            ArrayList<String> names = readNames(FileHelper.readFileFromBundleStringLines(FSApp.appContext, filename));
            // put replaces any earlier entry, so running this again refreshes each key instead of
            // adding a second one.
            this.cache.put(filename, names);
            String filenameSurname = getFilenameForCountryCode(code, false);
            ArrayList<String> surnames = readNames(FileHelper.readFileFromBundleStringLines(FSApp.appContext, filenameSurname));
            this.cache.put(filenameSurname, surnames);
        }
    }
}
