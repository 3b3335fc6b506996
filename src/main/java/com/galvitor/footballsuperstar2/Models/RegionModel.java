/*
 * Holds a region's code, flag and country strings, set once in the constructor and read through
 * getters, with no setters.
 */
package com.galvitor.footballsuperstar2.Models;

public class RegionModel {
    private String mCode;
    private String mFlag;
    private String mCountry;

    public RegionModel(String mCode, String mFlag, String mCountry) {
        this.mCode = mCode;
        this.mFlag = mFlag;
        this.mCountry = mCountry;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmFlag() {
        return mFlag;
    }

    public String getmCountry() {
        return mCountry;
    }
}
