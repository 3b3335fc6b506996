/*
 * Holds one ranking-file entry: a country code, its zero-based rank by file order (lower is
 * better) and its team colour string.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International;

public class NationalTeamLoadContainer {

    public String countryCode;
    public int rank;
    public String colour;

    public NationalTeamLoadContainer(String countryCode, int rank, String colour) {
        this.countryCode = countryCode;
        this.rank = rank;
        this.colour = colour;
    }
}
