/*
 * Immutable ability entry that adds a key alongside the name and description shown for selection.
 */
package com.galvitor.footballsuperstar2.Models;

public class AbilitySelectModel {
    private String mKey;
    private String mName;
    private String mDescr;

    public AbilitySelectModel(String key, String name, String descr){
        mKey=key;
        mName=name;
        mDescr=descr;
    }

    public String getKey() {
        return mKey;
    }
    public String getName() {
        return mName;
    }
    public String getDescr() {
        return mDescr;
    }

}
