/*
 * Labelled stat with a type tag that names the subclass. toValueString returns null here and is
 * overridden by the numeric subclasses.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

public class StatEntry {
    public String title;
    public String type;

    public StatEntry(String title, String type){
        this.title = title;
        this.type = type;
    }

    public String toValueString(){  return null; }
}
