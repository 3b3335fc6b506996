/*
 * Builds, in the constructor, a per-instance map from upper-case code to Country, so every new
 * CountryFactory holds its own copy of the table. getCountry is a hash lookup by code, while
 * getCountryByName scans every entry for an exact name match. getRandomCountryFootballBased draws
 * a code from a fixed shortlist and returns that map entry, and isGBR is a pure string test on a
 * code that needs no table. Callers read the returned Country objects straight from the map.
 */
package com.galvitor.footballsuperstar2.Other.domain.Country;

import static com.galvitor.footballsuperstar2.Interfaces.Continents.AFRICA;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.EASTERN_ASIA;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.EUROPE;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.NORTH_AMERICA;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.OCEANIA;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.SOUTH_AMERICA;
import static com.galvitor.footballsuperstar2.Interfaces.Continents.WESTERN_ASIA;

import com.galvitor.footballsuperstar2.Interfaces.Continents;
import com.galvitor.footballsuperstar2.Models.Country;
import com.galvitor.footballsuperstar2.Utils.HelperMaths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Fixed table of every country with a flag drawable, keyed by upper-case code. Names equal the
 * region folder names of the game data (e.g. "Czech Republic", "Ireland"), so getCountryByName
 * resolves a region directly. UEFA members (Israel, Kazakhstan, the Caucasus, Turkey, Cyprus) are
 * EUROPE for Euros qualifying; the Middle East and Central Asia are WESTERN_ASIA; South, South-East
 * and East Asia are EASTERN_ASIA; Guyana and Suriname are SOUTH_AMERICA.
 */
public class CountryFactory {

    /**
     * Keys equal each entry's Country.code. The map is public and mutable, so a change made
     * through it affects every later lookup on this instance.
     */
    public HashMap<String, Country> countries = new HashMap<>();

    /**
     * Nationalities drawn by getRandomCountryFootballBased; some of them have no name lists in
     * NameBuilder.
     */
    private static final ArrayList<String> FOOTBALL_NATIONS = new ArrayList<>(Arrays.asList(
            "ENG", "ESP", "GER", "ITA", "FRA", "POR", "NED", "BEL", "SCO", "WAL", "NIR", "IRL", "DEN", "SWE",
            "NOR", "SUI", "AUT", "CRO", "SRB", "POL", "CZE", "TUR", "UKR", "GRE", "ARG", "BRA", "URU", "COL",
            "MEX", "USA", "NGR", "GHA", "SEN", "CIV", "CMR", "MAR", "EGY", "JPN", "KOR", "AUS"));

    public CountryFactory() {
        // Entries follow alphabetical code order for reading only, since a HashMap keeps no order.
        add("AFG", "Afghanistan", WESTERN_ASIA);
        // Netherlands Antilles keeps its own entry even though it no longer exists, because it has
        // a flag drawable.
        add("AHO", "Netherlands Antilles", NORTH_AMERICA);
        add("ALB", "Albania", EUROPE);
        add("ALG", "Algeria", AFRICA);
        add("AND", "Andorra", EUROPE);
        add("ANG", "Angola", AFRICA);
        add("ANT", "Antigua and Barbuda", NORTH_AMERICA);
        add("ARG", "Argentina", SOUTH_AMERICA);
        add("ARM", "Armenia", EUROPE);
        add("ARU", "Aruba", NORTH_AMERICA);
        add("ASA", "American Samoa", OCEANIA);
        // Australia is OCEANIA here, not EASTERN_ASIA, along with New Zealand and the Pacific
        // islands.
        add("AUS", "Australia", OCEANIA);
        add("AUT", "Austria", EUROPE);
        add("AZE", "Azerbaijan", EUROPE);
        add("BAH", "Bahamas", NORTH_AMERICA);
        add("BAN", "Bangladesh", EASTERN_ASIA);
        add("BAR", "Barbados", NORTH_AMERICA);
        add("BDI", "Burundi", AFRICA);
        add("BEL", "Belgium", EUROPE);
        add("BEN", "Benin", AFRICA);
        add("BER", "Bermuda", NORTH_AMERICA);
        add("BHU", "Bhutan", EASTERN_ASIA);
        add("BIH", "Bosnia and Herzegovina", EUROPE);
        add("BIZ", "Belize", NORTH_AMERICA);
        add("BLR", "Belarus", EUROPE);
        add("BOL", "Bolivia", SOUTH_AMERICA);
        add("BOT", "Botswana", AFRICA);
        add("BRA", "Brazil", SOUTH_AMERICA);
        add("BRN", "Bahrain", WESTERN_ASIA);
        add("BRU", "Brunei", EASTERN_ASIA);
        add("BUL", "Bulgaria", EUROPE);
        add("BUR", "Burkina Faso", AFRICA);
        add("CAF", "Central African Republic", AFRICA);
        add("CAM", "Cambodia", EASTERN_ASIA);
        add("CAN", "Canada", NORTH_AMERICA);
        add("CAY", "Cayman Islands", NORTH_AMERICA);
        // Congo and DR Congo are separate entries with distinct names, so
        // getCountryByName("Congo") finds only CGO.
        add("CGO", "Congo", AFRICA);
        add("CHA", "Chad", AFRICA);
        add("CHI", "Chile", SOUTH_AMERICA);
        add("CHN", "China", EASTERN_ASIA);
        // Stored as "Ivory Coast", so a name lookup with any other spelling returns null.
        add("CIV", "Ivory Coast", AFRICA);
        add("CMR", "Cameroon", AFRICA);
        add("COD", "DR Congo", AFRICA);
        add("COK", "Cook Islands", OCEANIA);
        add("COL", "Colombia", SOUTH_AMERICA);
        add("COM", "Comoros", AFRICA);
        add("CPV", "Cape Verde", AFRICA);
        // Central America and the Caribbean all sit under NORTH_AMERICA together with Canada, the
        // United States and Mexico.
        add("CRC", "Costa Rica", NORTH_AMERICA);
        add("CRO", "Croatia", EUROPE);
        add("CUB", "Cuba", NORTH_AMERICA);
        add("CYP", "Cyprus", EUROPE);
        add("CZE", "Czech Republic", EUROPE);
        add("DEN", "Denmark", EUROPE);
        add("DJI", "Djibouti", AFRICA);
        add("DMA", "Dominica", NORTH_AMERICA);
        add("DOM", "Dominican Republic", NORTH_AMERICA);
        add("ECU", "Ecuador", SOUTH_AMERICA);
        // Egypt and the other North African entries are AFRICA, not WESTERN_ASIA.
        add("EGY", "Egypt", AFRICA);
        add("ENG", "England", EUROPE);
        add("ERI", "Eritrea", AFRICA);
        add("ESA", "El Salvador", NORTH_AMERICA);
        add("ESP", "Spain", EUROPE);
        add("EST", "Estonia", EUROPE);
        add("ETH", "Ethiopia", AFRICA);
        add("FIJ", "Fiji", OCEANIA);
        add("FIN", "Finland", EUROPE);
        add("FRA", "France", EUROPE);
        add("FRO", "Faroe Islands", EUROPE);
        add("FSM", "Micronesia", OCEANIA);
        add("GAB", "Gabon", AFRICA);
        add("GAM", "Gambia", AFRICA);
        // Great Britain has an entry of its own besides England, Scotland, Wales and Northern
        // Ireland; isGBR counts it with the first three.
        add("GBR", "Great Britain", EUROPE);
        add("GBS", "Guinea-Bissau", AFRICA);
        add("GEO", "Georgia", EUROPE);
        add("GEQ", "Equatorial Guinea", AFRICA);
        add("GER", "Germany", EUROPE);
        add("GHA", "Ghana", AFRICA);
        add("GIB", "Gibraltar", EUROPE);
        add("GRE", "Greece", EUROPE);
        add("GRN", "Grenada", NORTH_AMERICA);
        add("GUA", "Guatemala", NORTH_AMERICA);
        add("GUI", "Guinea", AFRICA);
        add("GUM", "Guam", OCEANIA);
        add("GUY", "Guyana", SOUTH_AMERICA);
        add("HAI", "Haiti", NORTH_AMERICA);
        add("HKG", "Hong Kong", EASTERN_ASIA);
        add("HON", "Honduras", NORTH_AMERICA);
        add("HUN", "Hungary", EUROPE);
        add("INA", "Indonesia", EASTERN_ASIA);
        add("IND", "India", EASTERN_ASIA);
        add("IRI", "Iran", WESTERN_ASIA);
        add("IRL", "Ireland", EUROPE);
        add("IRQ", "Iraq", WESTERN_ASIA);
        add("ISL", "Iceland", EUROPE);
        add("ISR", "Israel", EUROPE);
        add("ISV", "US Virgin Islands", NORTH_AMERICA);
        add("ITA", "Italy", EUROPE);
        add("IVB", "British Virgin Islands", NORTH_AMERICA);
        add("JAM", "Jamaica", NORTH_AMERICA);
        add("JOR", "Jordan", WESTERN_ASIA);
        add("JPN", "Japan", EASTERN_ASIA);
        add("KAZ", "Kazakhstan", EUROPE);
        add("KEN", "Kenya", AFRICA);
        // Central Asian entries such as Kyrgyzstan are WESTERN_ASIA, except Kazakhstan, which is
        // EUROPE.
        add("KGZ", "Kyrgyzstan", WESTERN_ASIA);
        add("KIR", "Kiribati", OCEANIA);
        // South Korea and North Korea (PRK) are two codes with distinct names; KOR is the one on
        // the football shortlist.
        add("KOR", "South Korea", EASTERN_ASIA);
        add("KOS", "Kosovo", EUROPE);
        add("KSA", "Saudi Arabia", WESTERN_ASIA);
        add("KUW", "Kuwait", WESTERN_ASIA);
        add("LAO", "Laos", EASTERN_ASIA);
        add("LAT", "Latvia", EUROPE);
        add("LBA", "Libya", AFRICA);
        add("LBR", "Liberia", AFRICA);
        add("LCA", "Saint Lucia", NORTH_AMERICA);
        add("LES", "Lesotho", AFRICA);
        add("LIB", "Lebanon", WESTERN_ASIA);
        add("LIE", "Liechtenstein", EUROPE);
        add("LTU", "Lithuania", EUROPE);
        add("LUX", "Luxembourg", EUROPE);
        add("MAD", "Madagascar", AFRICA);
        add("MAR", "Morocco", AFRICA);
        add("MAS", "Malaysia", EASTERN_ASIA);
        add("MAW", "Malawi", AFRICA);
        add("MDA", "Moldova", EUROPE);
        add("MDV", "Maldives", EASTERN_ASIA);
        add("MEX", "Mexico", NORTH_AMERICA);
        add("MGL", "Mongolia", EASTERN_ASIA);
        add("MHL", "Marshall Islands", OCEANIA);
        add("MKD", "North Macedonia", EUROPE);
        add("MLI", "Mali", AFRICA);
        add("MLT", "Malta", EUROPE);
        add("MNE", "Montenegro", EUROPE);
        add("MON", "Monaco", EUROPE);
        add("MOZ", "Mozambique", AFRICA);
        add("MRI", "Mauritius", AFRICA);
        add("MTN", "Mauritania", AFRICA);
        add("MYA", "Myanmar", EASTERN_ASIA);
        add("NAM", "Namibia", AFRICA);
        add("NCA", "Nicaragua", NORTH_AMERICA);
        add("NED", "Netherlands", EUROPE);
        add("NEP", "Nepal", EASTERN_ASIA);
        add("NGR", "Nigeria", AFRICA);
        add("NIG", "Niger", AFRICA);
        add("NIR", "Northern Ireland", EUROPE);
        add("NOR", "Norway", EUROPE);
        add("NRU", "Nauru", OCEANIA);
        add("NZL", "New Zealand", OCEANIA);
        add("OMA", "Oman", WESTERN_ASIA);
        // Pakistan joins India and the rest of South Asia under EASTERN_ASIA, while neighbouring
        // Afghanistan is WESTERN_ASIA.
        add("PAK", "Pakistan", EASTERN_ASIA);
        add("PAN", "Panama", NORTH_AMERICA);
        add("PAR", "Paraguay", SOUTH_AMERICA);
        add("PER", "Peru", SOUTH_AMERICA);
        add("PHI", "Philippines", EASTERN_ASIA);
        add("PLE", "Palestine", WESTERN_ASIA);
        add("PLW", "Palau", OCEANIA);
        add("PNG", "Papua New Guinea", OCEANIA);
        add("POL", "Poland", EUROPE);
        add("POR", "Portugal", EUROPE);
        add("PRK", "North Korea", EASTERN_ASIA);
        add("PUR", "Puerto Rico", NORTH_AMERICA);
        add("QAT", "Qatar", WESTERN_ASIA);
        add("ROU", "Romania", EUROPE);
        add("RSA", "South Africa", AFRICA);
        // Russia is EUROPE here, so any grouping by continent puts it with the European entries.
        add("RUS", "Russia", EUROPE);
        add("RWA", "Rwanda", AFRICA);
        add("SAM", "Samoa", OCEANIA);
        add("SCO", "Scotland", EUROPE);
        add("SEN", "Senegal", AFRICA);
        add("SEY", "Seychelles", AFRICA);
        add("SIN", "Singapore", EASTERN_ASIA);
        add("SKN", "Saint Kitts and Nevis", NORTH_AMERICA);
        add("SLE", "Sierra Leone", AFRICA);
        add("SLO", "Slovenia", EUROPE);
        add("SMR", "San Marino", EUROPE);
        add("SOL", "Solomon Islands", OCEANIA);
        add("SOM", "Somalia", AFRICA);
        add("SRB", "Serbia", EUROPE);
        add("SRI", "Sri Lanka", EASTERN_ASIA);
        add("STP", "Sao Tome and Principe", AFRICA);
        add("SUD", "Sudan", AFRICA);
        add("SUI", "Switzerland", EUROPE);
        add("SUR", "Suriname", SOUTH_AMERICA);
        add("SVK", "Slovakia", EUROPE);
        add("SWE", "Sweden", EUROPE);
        add("SWZ", "Eswatini", AFRICA);
        add("SYR", "Syria", WESTERN_ASIA);
        add("TAN", "Tanzania", AFRICA);
        add("TGA", "Tonga", OCEANIA);
        add("THA", "Thailand", EASTERN_ASIA);
        add("TJK", "Tajikistan", WESTERN_ASIA);
        add("TKM", "Turkmenistan", WESTERN_ASIA);
        add("TLS", "Timor-Leste", EASTERN_ASIA);
        add("TOG", "Togo", AFRICA);
        add("TPE", "Chinese Taipei", EASTERN_ASIA);
        add("TRI", "Trinidad and Tobago", NORTH_AMERICA);
        add("TUN", "Tunisia", AFRICA);
        add("TUR", "Turkey", EUROPE);
        add("TUV", "Tuvalu", OCEANIA);
        add("UAE", "United Arab Emirates", WESTERN_ASIA);
        add("UGA", "Uganda", AFRICA);
        add("UKR", "Ukraine", EUROPE);
        add("URU", "Uruguay", SOUTH_AMERICA);
        add("USA", "United States", NORTH_AMERICA);
        add("UZB", "Uzbekistan", WESTERN_ASIA);
        add("VAN", "Vanuatu", OCEANIA);
        add("VEN", "Venezuela", SOUTH_AMERICA);
        add("VIE", "Vietnam", EASTERN_ASIA);
        add("VIN", "Saint Vincent and the Grenadines", NORTH_AMERICA);
        add("WAL", "Wales", EUROPE);
        add("YEM", "Yemen", WESTERN_ASIA);
        add("ZAM", "Zambia", AFRICA);
        add("ZIM", "Zimbabwe", AFRICA);
    }

    /**
     * A repeated code would replace the earlier entry, because put overwrites by key.
     */
    private void add(String code, String name, Continents continent) {
        countries.put(code, new Country(code, name, continent));
    }

    /**
     * Null for an unknown code.
     */
    public Country getCountry(String code) {
        // Keys are upper case and the lookup is case-sensitive, so "eng" returns null while "ENG"
        // returns England.
        return countries.get(code);
    }

    /**
     * Looks a country up by its exact display name, e.g. a region folder name; null when none
     * matches.
     */
    public Country getCountryByName(String name) {
        // Worst case a full scan of the table per call; the match is exact and case-sensitive, so
        // "england" or a null name returns null.
        for (Country country : countries.values()) {
            if (country.name.equals(name)) {
                return country;
            }
        }
        return null;
    }

    public Country getRandomCountryFootballBased() {
        // Returns the shared map entry, not a new Country, so changing its fields changes the
        // table for this instance.
        return countries.get(HelperMaths.pickRandomFromArray(FOOTBALL_NATIONS));
    }

    /**
     * True for England, Scotland, Wales and GBR itself; Northern Ireland (UK but not Great
     * Britain) counts only when includeNorthernIreland is set.
     */
    public boolean isGBR(String code, boolean includeNorthernIreland) {
        // Examples: "SCO" gives true either way; "NIR" gives false with the flag off and true with
        // it on; "IRL" gives false either way. The check is case-sensitive, and a null code throws
        // because code.equals is called on it.
        return code.equals("ENG") || code.equals("SCO") || code.equals("WAL") || code.equals("GBR")
                || (includeNorthernIreland && code.equals("NIR"));
    }
}
