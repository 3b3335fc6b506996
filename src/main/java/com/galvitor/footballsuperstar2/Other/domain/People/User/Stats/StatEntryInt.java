/*
 * Whole-number stat that formats the value's int conversion with %d and counts it as negative
 * below zero.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

public class StatEntryInt extends StatEntryNumber {

    public StatEntryInt(String str, Number number){
        super(str, number, "StatEntryInt");
    }


    @Override
    public String toValueString(){
        return String.format("%d", value.intValue());
    }

    @Override
    public boolean isNegative(){
        return value.intValue() < 0;
    }
}
