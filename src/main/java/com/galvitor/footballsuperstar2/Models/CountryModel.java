/*
 * Immutable flag and country pair used to fill country spinner lists.
 */
package com.galvitor.footballsuperstar2.Models;

public class CountryModel {
    //For spinner lists of countries

    private String mFlag;
    private String mCountry;

    public CountryModel(String flag, String country){
        mFlag=flag;
        mCountry=country;
    }

    public String getmFlag(){
        return mFlag;
    }

    public String getmCountry(){
        return mCountry;
    }
}
