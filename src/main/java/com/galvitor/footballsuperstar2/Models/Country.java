package com.galvitor.footballsuperstar2.Models;

import com.galvitor.footballsuperstar2.Interfaces.Continents;

/**
 * One country of the CountryFactory table. The code is upper case and, lower-cased, names the
 * flag drawable; names are unique because national teams are matched by name.
 */
public class Country {
    /**
     * Upper case, e.g. "ENG"; lower-cased, "eng" names the flag drawable.
     */
    public String code;
    /**
     * Must stay unique, since national teams are matched by this name.
     */
    public String name;
    public Continents continent;

    public Country(String code, String name, Continents continent) {
        this.code = code;
        this.name = name;
        this.continent = continent;
    }
}
