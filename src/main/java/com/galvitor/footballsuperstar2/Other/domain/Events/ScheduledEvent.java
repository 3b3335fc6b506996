/*
 * Holds an event class name, a week count and a string payload in public fields set by its
 * constructor.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events;

public class ScheduledEvent {

    public String eventClass;
    public int weeks;
    public String data;

    public ScheduledEvent(String eventClass, int weeks, String data) {
        this.eventClass = eventClass;
        this.weeks = weeks;
        this.data = data;
    }
}
