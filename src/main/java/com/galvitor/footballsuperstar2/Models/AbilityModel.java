/*
 * Immutable pair of an ability's name and description, set once in the constructor and exposed
 * through getters.
 */
package com.galvitor.footballsuperstar2.Models;

public class AbilityModel {

    private String mName;
    private String mDescr;

    public AbilityModel(String name, String descr){
        mName=name;
        mDescr=descr;
    }

    public String getName() {
        return mName;
    }

    public String getDescr() {
        return mDescr;
    }

}
