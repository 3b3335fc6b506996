/*
 * Numeric stat base that keeps the value as a Number, prints it with toString and never reports
 * negative. Subclasses override both for their own format.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

public class StatEntryNumber extends StatEntry {
    public Number value;

    public StatEntryNumber(String str, Number number, String type){
        super(str, type);
        this.value = number;
    }

    @Override
    public String toValueString(){
        return value.toString();
    }

    public boolean isNegative(){ return false; }
}
